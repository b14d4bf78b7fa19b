package com.taldevex.xbed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevex.xbed.query.QueryTask;
import com.taldevex.xbed.service.LocationService;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

/**
 * Starts the replacement backend (stubs/server) once for the test run at the address of the app's
 * backend setting (the pom gives it a free port of this machine), or on any free port, then
 * pointing the setting at it. Robolectric does not create a bound service by itself, so
 * {@link #bindServices()} hands the app's own LocationService binder to bindService, as the
 * system would. {@link #login(String)} signs a phone in with the code the server sends it, as
 * LoginActivity does, for tests of screens behind the login.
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

    /**
     * ClickUtils keeps the times of the last taps in static fields, which outlive a test while
     * Robolectric's clock starts again in the next one, so a first tap could count as a double tap.
     * xUtils' @Event handler keeps its last tap in real time, so a test's first tap could be dropped
     * within 300 ms of the last test's.
     */
    public static void forgetTaps() {
        try {
            for (String name : new String[]{"lastClickTime", "lastDoubleClickTime"}) {
                Field last = ClickUtils.class.getDeclaredField(name);
                last.setAccessible(true);
                last.setLong(null, -1);
            }
            Field xutils = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            xutils.setAccessible(true);
            xutils.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The application asks for its UI settings on every start. After a test shorter than that
     * request, the answer would wait on the main looper and run in the next test's setup, where
     * Robolectric has no activity thread yet. Waits for the requests and hands on their answers.
     */
    public static void settle() {
        try {
            for (String name : new String[]{"threadPool", "fixedThreadPool"}) {
                Field field = QueryTask.class.getDeclaredField(name);
                field.setAccessible(true);
                ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
                while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
                    Thread.sleep(10);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in on the server and keeps the session in the app as LoginActivity does. */
    public static String login(String phone) {
        post("api/user/getVerificationCode", "phone=" + phone);
        JsonObject data = post("api/user/v2/login", "phone=" + phone + "&password=" + start().lastSmsCode(phone))
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        String token = data.get("token").getAsString();
        AppApplication.getInstance().setMobile(phone);
        AppApplication.getInstance().setToken(token);
        AppApplication.getInstance().setIdVerifyState(user.get("state").getAsInt());
        AppApplication.getInstance().setFaceRecognitionPassed(user.get("faceRecognition").getAsBoolean());
        return token;
    }

    private static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start().baseUrl() + "/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
