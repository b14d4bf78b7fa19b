/*
 * Robolectric tests drive the Messages and Me tabs of MainActivity against a backend started once
 * per class, comparing what the screens show with what the server's API returns. Before each test,
 * services are bound and recorded taps are cleared; each test then logs in through TestBackend, or
 * stays logged out, and calls tab(). tab() builds a fresh MainActivity into the shared field main
 * and waits for the wanted fragment to have a view, so tab() must run before anything reads main.
 * Activities started for a result are not run; the test hands their result back with
 * receiveResult. Repeated taps sleep 310 ms of real time first, so the click throttle does not
 * drop them.
 */
package com.taldevex.xbed.ui;

import static com.taldevex.xbed.ui.LoginTest.await;
import static com.taldevex.xbed.ui.LoginTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.AppConstants;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The account on the Messages and Me tabs: messages, profile, settings, contact. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set only by tab(), which replaces it with a new activity on each call; every shadowOf(main)
     * lookup of started activities and results depends on tab() having run in the same test.
     */
    private MainActivity main;

    @BeforeClass
    public static void backend() {
        // Runs once before any test in the class, so the server is up before the first login
        // below.
        TestBackend.start();
    }

    @Before
    public void services() {
        // Both resets run before every test, so no test depends on the bindings or taps left
        // behind by the one before it.
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    /** The messages are listed with their type's action, each opens its own order, and cleared ones stay gone. */
    @Test
    public void messagesAreListedAndCleared() throws Exception {
        String token = TestBackend.login("13600000030"); // a new user: the welcome message, then those of two bookings
        // The first booking is only created, so it yields one message; the second is paid, checked
        // in and checked out, which yields four more.
        int stay = OrderDetailTest.roomOrder(token, 1011, 70, 1);
        OrderDetailTest.api(null, "/debug/verify", "phone=13600000030");
        int out = OrderDetailTest.paid(token, OrderDetailTest.roomOrder(token, 1003, 0, 1));
        OrderDetailTest.api(token, "/api/auth/order/checkin", "checkinId=" + out);
        OrderDetailTest.api(token, "/api/auth/order/checkout", "checkinId=" + out);
        View news = tab(R.id.rdoBtn_my_favorite, NewsFragment.class);
        ListView list = ((PullToRefreshListView) news.findViewById(R.id.lv_news)).getRefreshableView();
        // rows() leaves out the pull-to-refresh header and footer, so six means exactly the five
        // order messages plus the welcome.
        await(() -> rows(list) == 6);
        // Row five after the headers is the last and oldest entry, because the list is newest
        // first.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 5, null, list);
        assertEquals("欢迎加入！新人优惠券已放入您的账户。", ((TextView) row.findViewById(R.id.tv_news_content)).getText().toString());
        assertEquals(View.GONE, news.findViewById(R.id.view_loading).getVisibility());
        // newest first: checked out, checked in, paid, submitted, the other booking submitted, the welcome
        String[] actions = {"马上评价>>", "申请在住清洁>>", "查看订单>>", "查看订单>>", "查看订单>>", null};
        int[] orders = {out, out, out, out, stay, -1}; // each order's message opens its stay, the welcome nothing
        // For each row, the action text and its visibility are checked, then the row is clicked. A
        // null action expects INVISIBLE and no started activity, which maps to the sentinel -1.
        // For example, at i = 5 the welcome row starts nothing, so opened is null and -1 matches
        // orders[5].
        for (int i = 0; i < orders.length; i++) {
            TextView action = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.tv_to_go);
            assertEquals(actions[i] == null ? View.INVISIBLE : View.VISIBLE, action.getVisibility());
            if (actions[i] != null) {
                assertEquals(actions[i], action.getText().toString());
            }
            list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(orders[i], opened == null ? -1 : opened.getIntExtra("extra_check_in_id", -1));
        }
        OrderDetailTest.api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + stay);

        // The top-right action opens the confirm dialog tagged tag_delete_news; the empty view
        // then becomes visible once the list is cleared.
        news.findViewById(R.id.tv_right).performClick();
        dialogButton(main, "tag_delete_news", R.id.confirm_tv);
        View empty = news.findViewById(R.id.view_loading);
        await(() -> empty.getVisibility() == View.VISIBLE);

        Thread.sleep(310); // xUtils drops a click within 300 ms (real time) of the last one
        // Leaving the tab and coming back makes the list load again from the server, so zero rows
        // shows the messages were deleted there and not only on screen.
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        main.findViewById(R.id.rdoBtn_my_favorite).performClick();
        await(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** The Me tab shows the user after logging in there; a picked avatar is uploaded and saved. */
    @Test
    public void theMeTabShowsTheUserAfterLoginAndUploadsANewAvatar() throws Exception {
        // No login has happened in this test yet, so the tab starts in its logged-out state.
        View me = tab(R.id.rdoBtn_person_center, PersonalCenterFragment.class);
        TextView name = me.findViewById(R.id.tv_lodger_name);
        assertEquals("未登录", name.getText().toString());
        me.findViewById(R.id.btn_login).performClick();
        // LoginActivity is only recorded, not run; the backend login below plus a handed-back
        // RESULT_OK stand in for the user finishing it.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestBackend.login("13800000000"); // as LoginTest does it on the login screen
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("13800000000", name.getText().toString());
        // the profile, loaded when the tab shows again, fills the X-dollar line
        int xdollar = new JsonParser().parse(get("api/auth/personal/getHomePageInfo", AppApplication.getInstance().getToken()))
                .getAsJsonObject().getAsJsonObject("data").get("xdollarValue").getAsInt();
        // The server value is divided by 100.0 before formatting, so a stored 1200 is compared as
        // 12.0 passed through noDecimalFormat, the same path the screen is expected to use.
        TextView balance = me.findViewById(R.id.tv_xdollar);
        Thread.sleep(310);
        // Switching away from the Me tab and back makes it fetch the profile again; the await
        // covers the asynchronous load.
        main.findViewById(R.id.rdoBtn_my_favorite).performClick();
        main.findViewById(R.id.rdoBtn_person_center).performClick();
        await(() -> balance.getText().length() > 0);
        assertEquals(AppConstants.noDecimalFormat.format(xdollar / 100.0), balance.getText().toString());

        Thread.sleep(310);
        me.findViewById(R.id.iv_head_image).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(ImageSelectorActivity.MODE_SINGLE, pick.getIntExtra(ImageSelectorActivity.EXTRA_SELECT_MODE, 0));
        // A real 64 by 64 JPEG is written to the cache directory, so the image picker's result
        // points at a file that can actually be decoded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImageSelectorActivity.REQUEST_OUTPUT, paths));
        ImageView head = me.findViewById(R.id.iv_head_image);
        // A width of 64 shows that the head view holds the picked picture and not its earlier
        // drawable.
        assertEquals(64, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        // the Qiniu SDK sends the picture to the server's upload endpoint, then the profile takes its URL
        await(() -> String.valueOf(AppApplication.getInstance().getHeadImage()).contains("/files/Android/Photo/"));
        // Read only after the await, once the uploaded URL has replaced the previous head image.
        String url = AppApplication.getInstance().getHeadImage();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The loading dialog must be closed again once the upload has finished.
        assertNull(main.getFragmentManager().findFragmentByTag("dialog_loading"));
        // The server's profile must carry exactly the URL the app saved, compared as the quoted
        // JSON field.
        assertTrue(get("api/auth/personal/getHomePageInfo", AppApplication.getInstance().getToken()).contains("\"headImg\":\"" + url + "\""));
    }

    /** Feedback from the settings reaches the server; logging out ends the session there and here. */
    @Test
    public void feedbackIsStoredAndLogoutEndsTheSession() throws Exception {
        // The token is kept so the server can be asked after logout whether this same session
        // still works.
        String token = TestBackend.login("13800000000");
        View me = tab(R.id.rdoBtn_person_center, PersonalCenterFragment.class);
        TextView name = me.findViewById(R.id.tv_lodger_name);
        // Logging in before Main is built means the name comes from the stored session, not from a
        // login result.
        await(() -> name.getText().toString().equals("13800000000"));
        Thread.sleep(310);
        me.findViewById(R.id.btn_settings).performClick();
        Intent open;
        do { // Main may have started a review prompt first
            open = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (!open.getComponent().getClassName().equals(SettingsActivity.class.getName()));
        // Robolectric does not run started activities, so SettingsActivity is built from the
        // intent Main sent; the same intent is later used to return its result to Main.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        Thread.sleep(310);
        settings.findViewById(R.id.view_feed_back).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("门锁有点难开");
        // The counter shows the typed length over the 500-character limit; the suggestion is 6
        // characters long.
        assertEquals("6/500", ((TextView) feedback.findViewById(R.id.tv_input_count)).getText().toString());
        Thread.sleep(310);
        feedback.findViewById(R.id.btn_commit).performClick();
        // Committing finishes the screen only after the request, so waiting for isFinishing orders
        // the server check after the upload.
        await(feedback::isFinishing);
        assertTrue(TestBackend.start().feedback("13800000000").contains("门锁有点难开"));

        Thread.sleep(310);
        settings.findViewById(R.id.btn_logout).performClick();
        dialogButton(settings, "dialog_logout", R.id.confirm_tv);
        // Confirming the logout dialog finishes Settings with RESULT_OK and clears the in-app
        // login and the stored token at once.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(AppApplication.getInstance().isLoggedIn());
        assertEquals("", AppPrefs.getToken());
        // Awaited, because the server-side logout may still be in flight when the screen has
        // finished; the old token must then be refused.
        await(() -> get("api/auth/personal/getHomePageInfo", token).contains("\"retCode\":41020003"));
        // Settings' result is handed back to Main under the original request, which makes the Me
        // tab return to its logged-out name.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("未登录", name.getText().toString());
    }

    /** The hotline dialog places the call; the FAQ entry opens the FAQ page the server serves. */
    @Test
    public void theHotlineIsCalledAndTheFaqPageOpens() throws Exception {
        View me = tab(R.id.rdoBtn_person_center, PersonalCenterFragment.class);
        // The permission is granted first, so confirming the dialog goes straight to an
        // ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Thread.sleep(310);
        me.findViewById(R.id.view_customer_hotline).performClick();
        assertEquals("是否拨打客服热线？", text((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog_dial_phone")));
        dialogButton(main, "dialog_dial_phone", R.id.confirm_tv);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());

        Thread.sleep(310);
        me.findViewById(R.id.view_frequently_question).performClick();
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(AppConstants.FAQ_URL, faq.getDataString());
        // Stripping API_BASE_URL leaves the path that get() expects, so this check relies on
        // FAQ_URL starting with the API base URL.
        assertTrue(get(AppConstants.FAQ_URL.substring(AppConstants.API_BASE_URL.length()), null).contains("faq"));
    }

    /** Starts Main and opens a tab; returns the view of its fragment. */
    private View tab(int radio, Class<? extends Fragment> type) throws InterruptedException {
        // A new MainActivity is built on each call and kept in main for the test's later lookups.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        Fragment[] found = new Fragment[1];
        // The fragment is held in a one-element array because the lambda can only capture
        // effectively final locals. The wait lasts until a fragment of the type exists and its
        // view has been created.
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    private static int rows(ListView list) {
        // Only the data rows are counted; for example, an adapter count of 8 with one header and
        // one footer gives 6.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void dialogButton(Activity screen, String tag, int id) throws InterruptedException {
        // Dialogs are added to the fragment manager asynchronously, so the lookup waits for the
        // tag before clicking the view with the given id inside the dialog.
        await(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id).performClick();
    }

    private static String text(DialogFragment dialog) {
        // A missing dialog fails here as an assertion instead of a NullPointerException on the
        // next line.
        assertNotNull(dialog);
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString();
    }
}
