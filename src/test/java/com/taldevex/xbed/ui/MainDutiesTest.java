/*
 * Runs MainActivity and the screens it opens under Robolectric against the test backend, covering
 * four jobs the app does unasked: offering and installing an update, moving the user to a waiting
 * screen during server maintenance, clearing an ended session, and acting on push payloads. await
 * drains started activities from the application shadow into the started list and keeps the
 * intents it did not match, so a later await can still find them. call changes backend state
 * through POSTs to debug endpoints. After each test, maintenance is turned off and the RxJava
 * scheduler hooks are reset, so the next test starts with a normal server and real schedulers.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.service.XbedGTIntentService;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The duties MainActivity and the app carry out by themselves: update, server maintenance,
 * expired session, push.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDutiesTest {

    /**
     * Started activities and services are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screens the app has started, oldest first, that no {@link #await} has taken yet. */
    private final List<Intent> started = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void services() {
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    @After
    public void serverBackToNormal() {
        // Runs even when a test failed midway, so no later test starts while the server is in
        // maintenance.
        call("debug/maintenance", "on=false", null);
        // Undoes the computation scheduler hook that the maintenance test installs.
        RxJavaPlugins.reset();
    }

    /** The installed version 13 finds version 14 on the server, downloads it and hands it to the installer. */
    @Test
    public void anUpdateFoundOnStartIsDownloadedAndInstalled() throws Exception {
        // Lowers the installed versionCode to 13 so that the version 14 offered by the server
        // counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 13;
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent offer = await(GlobalDialogActivity.class.getName());
        String apkUrl = offer.getStringExtra("extra_app_path");
        // The URL is passed as the assert message so a failure shows what was offered.
        assertTrue(apkUrl, apkUrl.endsWith("/files/app/app-release-14.apk"));

        GlobalDialogActivity dialog = Robolectric.buildActivity(GlobalDialogActivity.class, offer).setup().get();
        View upgrade = dialog.getFragmentManager().findFragmentByTag("dialog_version_upgrade").getView();
        assertEquals(app.getString(R.string.new_version_msg), ((TextView) upgrade.findViewById(R.id.tv_content)).getText().toString());
        upgrade.findViewById(R.id.confirm_tv).performClick();

        Intent install = await(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppConstants.appApkPath);
        assertTrue(apk.getPath(), apk.exists());
        // The saved file must be the whole APK: its size has to equal the bytes fetched directly
        // from the same URL.
        assertEquals(download(apkUrl).length, apk.length());
        // After handing the APK to the installer, the app starts MainActivity again with
        // extra_close_main set.
        assertTrue(await(MainActivity.class.getName()).getBooleanExtra("extra_close_main", false));
    }

    /** During maintenance any reply sends the user to the waiting screen, which goes back to Main once it ends. */
    @Test
    public void maintenanceIsWaitedOutOnTheWaitingScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request returns the TestScheduler, so timed work there runs
        // only when the test advances clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        call("debug/maintenance", "on=true", null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent wait = await(SystemUpdateActivity.class.getName());
        // The waiting screen is started with FLAG_ACTIVITY_CLEAR_TASK, so it replaces the task's
        // back stack.
        assertTrue((wait.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        SystemUpdateActivity update = Robolectric.buildActivity(SystemUpdateActivity.class, wait).setup().get();
        // One minute of virtual time with maintenance still on; settle then gives any request this
        // triggers about 1 s of real time, and the screen must stay open.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        settle(10);
        assertFalse(update.isFinishing());

        call("debug/maintenance", "on=false", null);
        // With maintenance off, the next minute of virtual time must send the user back to
        // MainActivity and finish the waiting screen.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(await(MainActivity.class.getName()).getBooleanExtra("extra_back_to_main", false));
        assertTrue(update.isFinishing());
    }

    /** A session the server has ended is cleared, and the user is asked to log in again. */
    @Test
    public void anExpiredSessionLogsOutAndAsksToLogInAgain() throws Exception {
        // Logs in and then ends that session on the server, so the app holds a token the server no
        // longer accepts.
        String token = TestBackend.login("13800000000");
        call("api/user/v2/logout", "", token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the personal-center tab makes the app meet the ended session, and it answers by
        // starting InvalidTokenActivity.
        main.get().findViewById(R.id.rdoBtn_person_center).performClick();
        Intent expired = await(InvalidTokenActivity.class.getName());
        assertFalse(AppApplication.getInstance().isLoggedIn());
        assertEquals("", AppApplication.getInstance().getPhone());
        // Pausing and resuming lets MainActivity show the cleared profile, which then reads as not
        // logged in.
        main.pause().resume();
        assertEquals("未登录", ((TextView) main.get().findViewById(R.id.tv_lodger_name)).getText().toString());

        InvalidTokenActivity screen = Robolectric.buildActivity(InvalidTokenActivity.class, expired).setup().get();
        screen.findViewById(R.id.btn_login_again).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** An ID-check result refreshes the ID screen and shows the message; a review reminder opens the review prompt. */
    @Test
    public void pushedIdResultAndReviewReminderReachTheUser() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        String phone = "13600000006";
        TestBackend.login(phone);
        IDAuthenticationMainActivity ids = Robolectric.buildActivity(IDAuthenticationMainActivity.class).setup().get();
        TextView idState = ids.findViewById(R.id.tv_ID_authentication_status);
        assertEquals(app.getString(R.string.unverified), idState.getText().toString());

        // The server's ID state is set to 2 before the push arrives. customContent is a JSON
        // string nested inside the payload, hence the double escaping.
        call("debug/verify", "phone=" + phone + "&state=2", null);
        push("{\"method\":\"id.verify.push\",\"description\":\"您的实名认证已通过\","
                + "\"customContent\":\"{\\\"phone\\\":\\\"" + phone + "\\\",\\\"state\\\":2}\"}");
        assertEquals(app.getString(R.string.verified), idState.getText().toString());
        Intent result = await(GlobalDialogActivity.class.getName());
        // Other GlobalDialogActivity starts may be queued ahead of the ID result, so the loop
        // skips them until the one tagged dialog_id_verify; await fails the test if it never
        // comes.
        while (!"dialog_id_verify".equals(result.getStringExtra("extra_dialog_tag"))) {
            result = await(GlobalDialogActivity.class.getName());
        }
        GlobalDialogActivity dialog = Robolectric.buildActivity(GlobalDialogActivity.class, result).setup().get();
        // The message itself sits in a fragment tagged dialog_quit inside that dialog activity.
        View message = dialog.getFragmentManager().findFragmentByTag("dialog_quit").getView();
        assertEquals("您的实名认证已通过", ((TextView) message.findViewById(R.id.tv_content)).getText().toString());

        TestBackend.login("13800000000");
        // After switching users, polls up to 150 rounds of 100 ms for the app to record evaluate
        // state 1, then lets 5 more rounds pass so screens started by that login have been
        // started.
        for (int i = 0; i < 150 && AppApplication.getInstance().getEvaluateState() != 1; i++) {
            settle(1);
        }
        settle(5);
        // Drops every screen started so far, so the await below can only match one that the review
        // push starts.
        shadowOf(app).clearNextStartedActivities();
        started.clear();
        push("{\"method\":\"need.evaluate.push\",\"customContent\":\"13800000000\"}");
        await(UnEvaluateDialogActivity.class.getName());
    }

    /** Hands a payload to the app as the push SDK does, and runs the intent service it starts. */
    private void push(String payload) throws InterruptedException {
        // The SDK's delivery only queues service intents on the application shadow; the loop below
        // runs the right one by hand.
        PushManager.getInstance().deliverPayload(app, "task", "message", payload.getBytes(StandardCharsets.UTF_8));
        // Takes queued services in order and runs only the first one whose CMD_ACTION is
        // GET_MSG_DATA; any taken before it are discarded, and with none the test fails.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getIntExtra(PushConsts.CMD_ACTION, 0) == PushConsts.GET_MSG_DATA) {
                Robolectric.buildService(XbedGTIntentService.class, service).create().get().onHandleIntent(service);
                settle(1);
                return;
            }
        }
        fail("no push delivered");
    }

    /** Waits for the app to start the screen with this class name or action; the others stay in {@link #started}. */
    private Intent await(String what) throws InterruptedException {
        // Up to 150 rounds, each idling the main looper and then sleeping 100 ms, about 15 s in
        // all.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> latestFirst = new ArrayList<>();
            // The shadow hands out the latest start first, so each intent is put at the front to
            // restore oldest-first order: if A then B started, the shadow yields B, A and
            // latestFirst becomes [A, B].
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                latestFirst.add(0, next);
            }
            started.addAll(latestFirst);
            for (Intent next : started) {
                // Matches either an action such as ACTION_VIEW or a component class name; an
                // intent with no component is matched only by its action.
                if (what.equals(next.getAction())
                        || next.getComponent() != null && what.equals(next.getComponent().getClassName())) {
                    // Returning right after the removal ends the iteration, so the list is never
                    // iterated again after being changed.
                    started.remove(next);
                    return next;
                }
            }
            Thread.sleep(100);
        }
        fail(what + " not started");
        // fail always throws, so this return only satisfies the method's return type.
        return null;
    }

    /**
     * Each round gives background replies 100 ms of real time, then runs what they posted to the
     * main looper.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A POST to the backend, with the session token in the "Right" header when given. */
    private static byte[] call(String path, String form, String token) {
        // Sends form as the POST body to baseUrl plus a slash plus path; any I/O failure, an HTTP
        // error status included, becomes an AssertionError so the test fails here.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + "/" + path).openConnection();
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("Right", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] download(String url) throws IOException {
        // Fetches the APK straight from the server so its size can be compared with the saved
        // file.
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream; with a non-empty buffer it
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        }
    }
}
