/*
 * Drives the app's launch path under Robolectric against the test backend. The splash screen
 * starts the guide, and swiping to the guide's last page shows a start button that opens the main
 * screen with its tabs. A second splash launch then skips the guide, so whatever records the first
 * launch must persist across activity instances within the test. Robolectric only records started
 * activities and does not launch them, so each next screen is built here from the intent its
 * predecessor recorded.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The first launch goes through the guide pages to the main tabs, a later one straight in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the backend once for the whole class, before any per-test setup runs.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Runs before each test, after the class-wide backend start.
     */
    @Before
    public void services() {
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheTabsAndALaterLaunchGoesStraightToTheTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper's clock is moved 3 s ahead so that the splash screen's delayed start of
        // the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // the user swipes through the guide; on its last page the start button shows
        ViewPager guide = welcome.findViewById(R.id.view_pager);
        // Page 0 is already shown, so swiping starts at 1 and ends on the last page, count minus
        // one.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn_start).getVisibility());
        welcome.findViewById(R.id.btn_start).performClick();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four pages on the main view pager are the four tabs.
        assertEquals(4, ((ViewPager) tabs.findViewById(R.id.xbed_viewpager)).getAdapter().getCount());

        // Only idle() runs here, with no clock advance, so the test expects the later launch to
        // start the main screen without the 3 s wait.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
