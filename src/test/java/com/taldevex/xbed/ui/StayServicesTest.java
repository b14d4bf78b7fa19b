/*
 * Walks the stay-service screens end to end under Robolectric: reviews, the waiting-review prompt,
 * cleaning, remote door opening and door password reset, all against one backend server started
 * for the class. Each test logs in as the same guest, opens a screen from an intent, and then
 * follows the intents each screen records. The helpers open, next, tap, confirm and await all idle
 * the main looper, so callbacks that backend answers post there get to run. Because Robolectric
 * does not hand results back between activities, tests pass result intents back by hand with
 * receiveResult. The backend data is shared, so state written by one test stays visible to tests
 * that run later.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.OrderItemInfo;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.callback.ResponseHandler;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.utils.ApiRequests;
import com.taldevex.xbed.utils.AppApplication;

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
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * The services of a stay, reached with the intents the order detail screen sends. The
 * seeded guest has two stays waiting for a review (check-in ids 30006, and 30007 in room 1007) and
 * one stay now (30008 in room 1012, with a clean done yesterday and not yet rated).
 */
@RunWith(RobolectricTestRunner.class)
public class StayServicesTest {

    /**
     * The guest every test logs in as; it is also the key under which the server records the SMS
     * and lock codes it sends.
     */
    private static final String GUEST = "13700000002";

    /**
     * Eighteen characters: the door test enters all of them, while the reset test enters
     * substring(12), which is the last six.
     */
    private static final String GUEST_ID_NO = "440305198806151235";

    /**
     * Kept so that tests can read the codes the server sent instead of receiving an SMS.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.start();
    }

    @Before
    public void login() {
        TestBackend.login(GUEST);
    }

    /** The order of a finished stay opens the review; once sent it is shown read-only. */
    @Test
    public void reviewAStayFromItsOrderThenSeeTheReview() throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 30007));
        // The detail screen of a finished stay starts the review screen once its data has loaded.
        RoomEvaluationActivity review = open(next(detail));
        rate(review, R.id.room_rating_bar, 4);
        rate(review, R.id.clean_rating_bar, 5);
        rate(review, R.id.safe_rating_bar, 5);
        // The photo is written before the picker opens so that the picker lists it.
        photo("room.png", Color.GRAY);
        tap(review, R.id.btn_upload_images);
        Intent pick = next(review);
        Activity picker = open(pick);
        // The picker has no ids to find, so its first list item (the newest photo) and the third
        // child of its root, the button that returns the pick, are reached by position.
        ViewGroup list = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) list.getChildAt(0)).performItemClick(null, 0, 0);
        list.getChildAt(2).performClick();
        // The picker's result intent is delivered to the review screen by hand, under the request
        // that started the picker.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        tap(review, R.id.btn_commit);
        // Committing without any comment text shows the comment dialog instead of sending.
        assertTrue(dialog(review, "dialog_comment_room").isShowing());
        ((EditText) review.findViewById(R.id.edit_text_room)).setText("房间有点小");
        tap(review, R.id.btn_commit);
        // await polls until non-null, so false is mapped to null and the poll continues until the
        // screen finishes.
        await(() -> review.isFinishing() ? true : null);
        assertEquals(review.getString(R.string.evaluate_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(review).getResultIntent().getSerializableExtra("extra_evaluated"));

        // Reopened directly for check-in 30007 in room 1007, the screen loads the stored review
        // rather than a blank form.
        RoomEvaluationActivity view = open(RoomEvaluationActivity.createIntent(detail, 30007, 1007, 1, null, "会展·商务一居", "", false));
        // The content view appears only after the backend answers, and findViewById gives null
        // until then.
        await(() -> view.findViewById(R.id.content_text_room));
        assertEquals("房间有点小", ((TextView) view.findViewById(R.id.content_text_room)).getText().toString());
        assertEquals(4, ((RatingView) view.findViewById(R.id.room_rating_bar)).getRating(), 0);
        assertEquals(View.GONE, view.findViewById(R.id.btn_commit).getVisibility());
        // The single image is the one uploaded above.
        assertEquals(1, ((GridView) view.findViewById(R.id.gv_images)).getAdapter().getCount());
    }

    /** The prompt for stays waiting for a review sends one with all stars, which the stay then shows. */
    @Test
    public void thePromptReviewsAWaitingStay() throws Exception {
        // A plain activity receives the waiting-review answer; its handler starts the prompt
        // screen, and the answer is also cached on the application.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ApiRequests.waitEvaluate(261, 1, 20, new ResponseHandler(main));
        UnEvaluateDialogActivity prompt = open(next(main));
        // The first cached waiting stay is the one the prompt shows.
        OrderItemInfo stay = AppApplication.getInstance().getWaitEvaluate().getContents().get(0);
        assertEquals(stay.getRoomInfo().getCustRoomName(), ((TextView) prompt.findViewById(R.id.tv_room_title)).getText().toString());
        tap(prompt, R.id.confirm);
        await(() -> prompt.isFinishing() ? true : null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("评价成功"));

        RoomEvaluationActivity view = open(RoomEvaluationActivity.createIntent(main, stay.getCheckinId(), 0, 1, null, "", "", false));
        await(() -> view.findViewById(R.id.content_text_room));
        assertEquals(5, ((RatingView) view.findViewById(R.id.safe_rating_bar)).getRating(), 0);
    }

    /** Rate yesterday's clean, apply for another (to be paid), read the rules, then cancel it. */
    @Test
    public void rateTheCleanerThenApplyForACleanAndCancelIt() throws Exception {
        // Check-in 30008 has yesterday's clean unrated, so the first tap on apply cleaning opens
        // the cleaner rating rather than the application.
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 30008));
        tap(detail, R.id.view_apply_cleaning);
        CleanEvaluationActivity rating = open(next(detail));
        assertEquals("李阿姨", ((TextView) rating.findViewById(R.id.tv_cleaner_name)).getText().toString());
        rate(rating, R.id.clean_rating_bar, 5);
        tap(rating, R.id.btn_commit);
        await(() -> rating.isFinishing() ? true : null);

        // With the clean rated, the same tap now opens the application screen.
        tap(detail, R.id.view_apply_cleaning);
        ApplyCleaningActivity apply = open(next(detail));
        tap(apply, R.id.tv_right);
        ApplyCleaningRuleActivity rules = open(next(apply));
        ListView list = ((PullToRefreshListView) rules.findViewById(R.id.lv_clean_rule)).getRefreshableView();
        // The pull-to-refresh list adds header rows, so headers are subtracted to count only the
        // three rules.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount());

        tap(apply, R.id.btn_tomorrow);
        idle();
        GridView times = (GridView) apply.findViewById(R.id.gv_times);
        // Choosing tomorrow and its first time slot is what enables submit.
        times.getChildAt(0).findViewById(R.id.btn_times).performClick();
        assertTrue(apply.findViewById(R.id.btn_submit).isEnabled());
        tap(apply, R.id.btn_submit);
        // The pay popup is fetched from the application shadow because it belongs to no activity.
        PopupWindow pay = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(pay.isShowing());
        assertTrue(((TextView) pay.getContentView().findViewById(R.id.tv_clean_order)).getText().toString().endsWith("30.0元"));

        // With a clean applied, the apply tap offers a cancel dialog instead; after it is
        // confirmed, the next tap opens the application again.
        tap(detail, R.id.view_apply_cleaning);
        confirm(detail, "dialog_cancel_cleaning");
        tap(detail, R.id.view_apply_cleaning);
        assertEquals(ApplyCleaningActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    /** The door opens with the guest's ID number and the SMS code; a wrong code is refused. */
    @Test
    public void openTheDoorRemotely() throws Exception {
        RemoteOpenDoorActivity door = open(RemoteOpenDoorActivity.createIntent(RuntimeEnvironment.getApplication(), 1012));
        ((EditText) door.findViewById(R.id.editext_id_no)).setText(GUEST_ID_NO);
        tap(door, R.id.btn_get_valid_code);
        String code = await(() -> server.lastSmsCode(GUEST));
        ((EditText) door.findViewById(R.id.verification_code_editext)).setText(code.equals("123456") ? "654321" : "123456");
        tap(door, R.id.confirm_remote_open_door);
        Dialog refused = await(() -> dialog(door, "dialog_confirm"));
        assertTrue(((TextView) refused.findViewById(R.id.tv_content)).getText().toString().contains("验证码错误"));
        // The refusal dialog is closed before the correct code is tried on the same screen.
        confirm(door, "dialog_confirm");

        ((EditText) door.findViewById(R.id.verification_code_editext)).setText(code);
        tap(door, R.id.confirm_remote_open_door);
        assertEquals(RemoteOpenDoorSuccessActivity.class.getName(), next(door).getComponent().getClassName());
        assertTrue(door.isFinishing());
    }

    /** A new door password is set with the last six ID digits and the code sent; the order shows it. */
    @Test
    public void resetTheDoorPassword() throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 30008));
        tap(detail, R.id.tv_reset_password);
        Intent start = next(detail);
        ResetPasswordActivity reset = open(start);
        ((EditText) reset.findViewById(R.id.id_card_edit)).setText(GUEST_ID_NO.substring(12));
        tap(reset, R.id.button_get);
        String code = await(() -> server.lastLockCode(GUEST));
        ((EditText) reset.findViewById(R.id.identifying_code)).setText(code);
        tap(reset, R.id.btn_reset_password);
        await(() -> reset.isFinishing() ? true : null);
        String password = shadowOf(reset).getResultIntent().getStringExtra("extra_password");
        assertEquals(6, password.length());

        // The reset result is fed back to the detail screen under the intent it started, which is
        // where the new password comes from.
        shadowOf(detail).receiveResult(start, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        tap(detail, R.id.btn_show_password);
        assertEquals(password, ((TextView) detail.findViewById(R.id.tv_password)).getText().toString());
    }

    /**
     * Builds the activity named by the intent's component with create, start and resume, then
     * idles so that work posted during setup runs.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen this one starts, once the backend has answered. */
    static Intent next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so consecutive calls yield
        // successive screens, and null while nothing has started yet.
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Taps a view as the user does: xUtils drops a click that comes within 300 ms of the one before. */
    static void tap(Activity a, int id) throws Exception {
        // The sleep runs on the real clock because the click guard measures real time; 310 ms
        // leaves a margin over its 300 ms window.
        Thread.sleep(310);
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Searches only the framework fragment manager and returns null while no fragment has that
     * tag, which lets await keep polling.
     */
    static Dialog dialog(Activity a, String tag) {
        android.app.DialogFragment f = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** Taps the confirm button of the dialog shown under the tag. */
    static void confirm(Activity a, String tag) throws Exception {
        await(() -> dialog(a, tag)).findViewById(R.id.confirm_tv).performClick();
        idle();
    }

    /** Touches the rating bar on the given star, as the user does. */
    static void rate(Activity a, int id, int stars) {
        RatingView v = (RatingView) a.findViewById(id);
        // Targets the middle of the chosen star out of five spread across the width; for example,
        // a width of 500 and 4 stars gives x = 350.
        float x = v.getWidth() * (stars - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and point, so the view sees a tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(stars, v.getRating(), 0);
    }

    /** A photo in the device's picture folder, newer than those before it. */
    static void photo(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A small solid-colour image is enough for the picker to list and the upload to send.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Dating the file one second ahead of now makes it newer than any photo written before it,
        // so it comes first.
        new File(dir, name).setLastModified(System.currentTimeMillis() + 1000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the backend answer until the value is there (5 s at most). */
    static <T> T await(Callable<T> what) throws Exception {
        // The deadline uses the real clock, because backend answers arrive on other threads in
        // real time.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper is idled before every check so that responses posted to the main thread
            // are handled.
            idle();
            T t = what.call();
            if (t != null) return t;
            // One more check runs after the deadline passes before the AssertionError is thrown.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The 50 ms pause gives backend threads time to answer between polls.
            Thread.sleep(50);
        }
    }
}
