/*
 * Drives the app under Robolectric from its launch screen to MainActivity against the local
 * backend, then reports what that screen shows. start() brings the server up and hands
 * LocationService's binder to bindService, builds SplashActivity, and then loops: it runs three
 * seconds of main-looper time, taps btn_start on WelcomeActivity, and builds whatever activity the
 * current one started, passing its intent. On MainActivity it lets pending work finish, prints
 * visible non-empty texts depth-first through printTexts, and tries to render the window into
 * target/screen.png.
 */
package com.taldevex.xbed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevex.xbed.ui.MainActivity;
import com.taldevex.xbed.ui.SplashActivity;
import com.taldevex.xbed.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): runs the replacement backend, launches SplashActivity as the launcher
 * does, follows the screens it starts (pressing the guide's start button on a first launch) to
 * MainActivity, then prints the screen's visible texts and saves target/screen.png. Not a test:
 * surefire leaves it out unless it is named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so requests made during
        // SplashActivity's setup already have a server to reach.
        System.out.println("backend: " + TestBackend.start().baseUrl());
        TestBackend.bindServices();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends only once a MainActivity is built; if a screen starts nothing, next is
        // null and next.getComponent() throws, which ends the run.
        while (!(screen instanceof MainActivity)) {
            System.out.println("on screen: " + screen.getClass().getSimpleName());
            // Moves the paused main-looper clock on by three seconds and runs work posted with
            // delays up to that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (screen instanceof WelcomeActivity) {
                // The started activity is read only after this click, so WelcomeActivity's next
                // screen is the one it starts on the tap.
                screen.findViewById(R.id.btn_start).performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        // Each round sleeps 100 ms of real time for background threads and then runs 100 ms of
        // looper time for the results they posted, about three seconds in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("on screen: " + screen.getClass().getSimpleName());
        // The decor view is the window's root, so the texts and the bitmap cover the whole window.
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no screenshot: " + e);
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown, or whose global visible rectangle is empty, is skipped
        // together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
