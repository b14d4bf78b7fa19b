package com.taldevex.xbed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.taldevex.xbed.service.LocationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import server.BackendServer;

/**
 * Starts the replacement backend (stubs/server) once for the test run at the address of the app's
 * backend setting (the pom gives it a free port of this machine), or on any free port, then
 * pointing the setting at it. Robolectric does
 * not create a bound service by itself, so {@link #bindServices()} hands the app's own
 * LocationService binder to bindService, as the system would.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            String address = System.getProperty("xbed.backend");
            server = BackendServer.start(address == null ? 0 : URI.create(address).getPort());
            System.setProperty("xbed.backend", server.baseUrl());
        }
        return server;
    }

    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                Robolectric.buildService(LocationService.class, intent).create().get().onBind(intent));
    }
}
