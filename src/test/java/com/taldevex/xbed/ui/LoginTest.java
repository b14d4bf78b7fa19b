/*
 * Drives LoginActivity under Robolectric against the shared test backend. It types a mobile
 * number, taps for a code and reads the code the server recorded for that number. It first submits
 * a different code and checks the refusal dialog, then submits the real one. After the activity
 * finishes, it checks the result code, the profile held by AppApplication and AppPrefs, and that
 * the kept token still passes a live GET on the backend. The await helper runs the main looper
 * between polls so that callbacks posted from network work reach the UI.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Log in on LoginActivity with the mobile number and the code the server sends by SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void backend() {
        // Starts the backend before any test; the test method calls TestBackend.start again only
        // to get a BackendServer handle.
        TestBackend.start();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeLogsInAndKeepsTheSession() throws Exception {
        BackendServer server = TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button getCode = login.findViewById(R.id.btn_get_valid_code);
        EditText code = login.findViewById(R.id.editext_valid_code);
        Button submit = login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.editext_mobile)).setText(PHONE);
        // Once a number is typed, only the get-code button is usable; submit stays disabled until
        // a code is entered.
        assertTrue(getCode.isEnabled());
        assertFalse(submit.isEnabled());

        Thread.sleep(310); // xUtils drops a click within 300 ms (real time) of the last one
        getCode.performClick();
        // Both conditions are needed: the server has recorded a code for this number, and the
        // button shows a countdown containing 60, which also proves the tap was not dropped.
        await(() -> server.lastSmsCode(PHONE) != null && getCode.getText().toString().contains("60"));
        assertFalse(getCode.isEnabled());
        String sent = server.lastSmsCode(PHONE);

        // Picks a code that cannot match the sent one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        Thread.sleep(310); // xUtils drops a click within 300 ms (real time) of the last one
        submit.performClick();
        await(() -> login.getFragmentManager().findFragmentByTag("dialog_confirm") != null);
        DialogFragment refused = (DialogFragment) login.getFragmentManager().findFragmentByTag("dialog_confirm");
        assertEquals("验证码错误或已过期", ((TextView) refused.getDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(AppApplication.getInstance().isLoggedIn());
        // Closes the refusal dialog so the retry below runs on the screen alone.
        refused.getDialog().findViewById(R.id.confirm_tv).performClick();

        code.setText(sent);
        Thread.sleep(310);
        submit.performClick();
        // The screen finishing is the sign that the login succeeded.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AppApplication app = AppApplication.getInstance();
        assertEquals(PHONE, app.getPhone());
        assertEquals("张三", app.getRealName());
        assertEquals(2, app.getIdVerifyState());
        // kept: saved for the next start, and a live session on the server
        assertEquals(app.getToken(), AppPrefs.getToken());
        assertEquals(PHONE, AppPrefs.getMobileNum());
        // The saved token must still be accepted by an authenticated endpoint; get sends it in the
        // Right header.
        assertTrue(get("api/auth/personal/getHomePageInfo", app.getToken()).contains("\"retCode\":21020000"));
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), running pending main-looper tasks each
     * round; the final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A GET on the backend, with the token if one is given. */
    static String get(String path, String token) {
        try {
            // path is joined to baseUrl with a slash, so callers pass it without a leading one.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + "/" + path).openConnection();
            if (token != null) c.setRequestProperty("Right", token);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes next return the whole body as one token; an empty body
                // would make next throw NoSuchElementException.
                return s.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
