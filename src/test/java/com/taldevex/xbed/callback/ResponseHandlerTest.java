/*
 * Checks that ResponseHandler acts on a reply's retCode before passing it to the hook for its
 * result type. The anonymous subclass appends a line to hooks for each overridden hook it calls.
 * deliver wraps a response in a JsonResult with status 1 and the given result type. reply sets
 * both retCode and msg to the same number, so a recorded msg shows which reply reached a hook.
 * Started activities and broadcasts are read from the shadow application.
 */
package com.taldevex.xbed.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.bean.BaseResponse;
import com.taldevex.xbed.bean.ConfigImagesResponse;
import com.taldevex.xbed.bean.LoginResponse;
import com.taldevex.xbed.bean.VersionInfo;
import com.taldevex.xbed.bean.VersionResponse;
import com.taldevex.xbed.query.request.JsonResult;
import com.taldevex.xbed.ui.InvalidTokenActivity;
import com.taldevex.xbed.ui.SystemUpdateActivity;
import com.taldevex.xbed.utils.AppApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The result codes every reply is sorted by before its request's own hooks: 21020000, 41020003, 50000000. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @After
    public void settle() {
        // Waits for QueryTask's pools and drains the main looper, so that answers still pending
        // are not delivered during the next test's setup.
        TestBackend.settle();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> hooks = new ArrayList<>();
    private final ResponseHandler handler = new ResponseHandler(Robolectric.setupActivity(Activity.class)) {
        @Override
        protected void showVersion(VersionInfo info) {
            hooks.add("version " + info.getId());
        }

        @Override
        protected void onFailure114(String msg) {
            hooks.add("version failed");
        }

        @Override
        protected void onRestored() {
            hooks.add("restored");
        }

        @Override
        protected void onLoginFailed(String msg) {
            hooks.add("login failed");
        }

        @Override
        protected void onConfigImagesFailed(String msg) {
            hooks.add("config failed " + msg);
        }
    };

    @Test
    public void successExpiredSessionAndMaintenanceAreSortedOutBeforeTheRequestsHooks() {
        VersionInfo version = new VersionInfo();
        version.setId(14);
        VersionResponse found = reply(new VersionResponse(), 21020000);
        found.setData(version);
        // A 21020000 reply for type 114 reaches showVersion, which is recorded with the id 14 set
        // above.
        deliver(114, found);
        assertEquals("version 14", hooks.remove(0));
        // A successful reply starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A token and a phone are set first, so that the 41020003 reply has a session to clear.
        AppApplication.getInstance().setToken("token");
        AppApplication.getInstance().setMobile("13800000000");
        deliver(114, reply(new VersionResponse(), 41020003));
        // That one reply calls onRestored, logs the user out, empties the phone, broadcasts
        // INVALID_TOKEN and starts InvalidTokenActivity.
        assertEquals("restored", hooks.remove(0));
        assertFalse(AppApplication.getInstance().isLoggedIn());
        assertEquals("", AppApplication.getInstance().getPhone());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.taldevex.action.INVALID_TOKEN".equals(sent.getAction())));
        assertEquals(InvalidTokenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        deliver(114, reply(new VersionResponse(), 50000000));
        Intent maintenance = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemUpdateActivity.class.getName(), maintenance.getComponent().getClassName());
        // The flag is tested as a bit, so any other flags on the intent do not affect the check.
        assertTrue((maintenance.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the login probe of the maintenance screen stays put, and the start-up settings go to their own hook
        deliver(4, reply(new LoginResponse(), 50000000));
        deliver(134, reply(new ConfigImagesResponse(), 50000000));
        // Only one entry is in hooks, so the type 4 reply called none of the recorded hooks, and
        // the type 134 reply passed its msg "50000000" on to onConfigImagesFailed.
        assertEquals("[config failed 50000000]", hooks.toString());
        // Neither of these two maintenance replies started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static <T extends BaseResponse> T reply(T response, int retCode) {
        response.setRetCode(retCode);
        // The msg is the code's digits; for example, 50000000 becomes "50000000", the text that
        // the config hook records.
        response.setMsg(String.valueOf(retCode));
        return response;
    }

    private void deliver(int type, BaseResponse response) {
        JsonResult result = new JsonResult();
        result.setResultType(type);
        result.setStatus(1);
        result.setData(response);
        handler.onResult(result);
    }
}
