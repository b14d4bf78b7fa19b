/*
 * Drives OrderDetailActivity and the screens it opens (price list, booking, calendar, lodgers)
 * under Robolectric, each test first preparing its own order on the test backend through the API
 * the app itself calls. roomOrder, storeOrder, paid and checkedIn set that state and order reads
 * it back; api requires retCode 21020000 and returns the data, and call does the raw POST with the
 * token in the Right header. On the screen side, open starts an activity and lets replies arrive,
 * click spaces taps so neither double-tap guard drops them, and waitFor and waitForActivity poll
 * while running the main looper. Most tests end by cancelling or checking out the orders they
 * made.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.utils.ClickUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.TestPayments;

/**
 * What a user does on the order detail screen. Each test books its own stay on the backend (dates and rooms
 * of its own) and brings it to the state the job starts from; a paid state is set on the
 * backend's data from here alone (TestPayments), since the app's payment stand-ins always answer
 * cancelled and the backend pays no due order by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Token of the test user, set afresh by signIn before each test.
     */
    private String token;

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** A verified user of these tests alone: the seeded user's orders, X-dollars and messages stay as seeded. */
    @Before
    public void signIn() {
        // Logs in so the user exists, marks it verified with a name and ID number through the
        // debug endpoint (no token needed), then logs in again and keeps that second token.
        TestBackend.forgetTaps();
        TestBackend.login("13612340016");
        call(null, "/debug/verify", "phone=13612340016&name=王五&idNo=440106199205051234");
        token = TestBackend.login("13612340016");
    }

    // Price breakdown, contact phone and Wi-Fi of a stay in progress (a store room: no door lock)
    @Test
    public void detailShowsThePriceBreakdownTheContactAndTheWifi() {
        // A store order from today for 2 nights, paid and checked in; the price list below is
        // expected to hold 2 rows, matching the 2 nights.
        int id = checkedIn(paid(storeOrder(token, 9005, 0, 2)));
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        assertEquals(string(R.string.checked_in), text(detail, R.id.tv_order_status));
        assertEquals("悦居·天河体育中心店", text(detail, R.id.tv_room_title));
        // The backend's own payInfo is the reference for the price the screen must show.
        JsonObject pay = order(token, id).getAsJsonObject("payInfo");

        click(detail.findViewById(R.id.tv_look_detail));
        OrderDetailSubActivity sub = Robolectric.buildActivity(OrderDetailSubActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ListView) sub.findViewById(R.id.list_view)).getAdapter().getCount());
        // realPrice is in cents: 12800 is expected as ￥128.00.
        assertEquals(String.format("￥%.2f", pay.get("realPrice").getAsInt() / 100.0), text(sub, R.id.tv_actual_price));

        click(detail.findViewById(R.id.btn_check_phone));
        // The dial prompt must name the number; cancel closes it without dialling.
        assertTrue(texts(dialog(detail, "dialog_dial_phone")).contains("确定拨打电话：4000000000"));
        click(dialog(detail, "dialog_dial_phone").findViewById(R.id.cancel_tv));

        click(detail.findViewById(R.id.view_room_wifi));
        click(dialog(detail, "dialog_copy_wifi_password").findViewById(R.id.confirm_tv));
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only checks that something non-empty was copied, not the password's value.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().length() > 0);
        // Checks the stay out on the backend so the test leaves no stay in progress.
        api(token, "/api/auth/order/checkout", "checkinId=" + id);
    }

    // Paying an unpaid order, and an unpaid extension: the payment comes back cancelled, the debt stays
    @Test
    public void payingComesBackCancelledAndTheOrderStaysUnpaid() {
        // One order never paid, and one paid room from day 45 to 46 that is then extended to day
        // 47, so the extra night is owed.
        int unpaid = roomOrder(token, 1007, 45, 1);
        int extended = paid(roomOrder(token, 1022, 45, 1));
        api(token, "/api/auth/order/overStay/v2", "checkinId=" + extended + "&endDate=" + day(47) + "&rentType=1");
        for (int id : new int[]{unpaid, extended}) {
            // The amount owed before paying; it must be unchanged afterwards.
            int due = order(token, id).getAsJsonObject("payInfo").get("waitPay").getAsInt();
            OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
            assertEquals(string(R.string.to_be_paid), text(detail, R.id.tv_order_status));
            assertEquals(string(R.string.pay_the_order), text(detail, R.id.btn_bottom));
            click(detail.findViewById(R.id.btn_bottom));
            // The payment choices open in a popup window, read from the application shadow.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            click(popup.findViewById(R.id.view_ali_pay));
            // After the payment comes back cancelled, the app reopens the detail screen of the
            // same order.
            Intent next = waitForActivity(detail);
            assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(id, next.getIntExtra("extra_check_in_id", 0));
            JsonObject after = order(token, id);
            // The backend must still report type 1 and the same waitPay, so nothing was paid.
            assertEquals(1, after.get("type").getAsInt());
            assertEquals(due, after.getAsJsonObject("payInfo").get("waitPay").getAsInt());
        }
        // Nor does a UnionPay result that names the payment's TN pay it: the backend cannot check its signature.
        String tn = unionPayment(token, unpaid).get("payTN").getAsString();
        assertTrue(call(token, "/api/auth/order/unionValidZSign", "valid=" + tn).contains("支付结果校验失败"));
        assertEquals(1, order(token, unpaid).get("type").getAsInt());
        // Cancels both orders so their rooms and dates are not left booked.
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + unpaid);
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + extended);
    }

    // Cancelling a store order returns to the order tab; cancelling an unpaid extension keeps the stay
    @Test
    public void cancellingMarksTheOrderCancelledAndReturnsToTheOrderTab() {
        String orderNo = storeOrder(token, 9004, 50, 1);
        // Store orders are opened by order number rather than by check-in id.
        OrderDetailActivity detail = open(OrderDetailActivity.createIntentByOrderNo(context(), orderNo, 1));
        assertEquals(string(R.string.cancel_order), text(detail, R.id.tv_right));
        click(detail.findViewById(R.id.tv_right));
        click(dialog(detail, "dialog_cancel_order").findViewById(R.id.confirm_tv));
        Intent main = waitForActivity(detail);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Success sends the user back to MainActivity with extra_back_to_order, finishes the
        // detail screen and shows a toast.
        assertTrue(main.getBooleanExtra("extra_back_to_order", false));
        assertTrue(detail.isFinishing());
        assertEquals(string(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, api(token, "/api/auth/order/package/checkinOrderInfo", "orderNo=" + orderNo)
                .getAsJsonObject().get("type").getAsInt());

        // A paid stay from day 50 to 51 with an unpaid extension to day 52; cancelling from the
        // screen must drop only the extension.
        int stay = paid(roomOrder(token, 1021, 50, 1));
        api(token, "/api/auth/order/overStay/v2", "checkinId=" + stay + "&endDate=" + day(52) + "&rentType=1");
        OrderDetailActivity renewal = open(OrderDetailActivity.createIntent(context(), stay));
        assertEquals(string(R.string.overstay_cancel_please), text(renewal, R.id.tv_right));
        click(renewal.findViewById(R.id.tv_right));
        click(dialog(renewal, "dialog_cancel_order").findViewById(R.id.confirm_tv));
        // The stay must return to type 3 on the backend and to the to-be-checked-in label on the
        // screen, so the paid part is kept.
        waitFor(() -> order(token, stay).get("type").getAsInt() == 3
                && string(R.string.to_be_check_in).equals(text(renewal, R.id.tv_order_status)));
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + stay);
    }

    // A verified user checks in online: self check-in, then the stay is checked in
    @Test
    public void aVerifiedUserChecksInOnline() {
        // A paid room order starting today, whose bottom button offers online check-in.
        int id = paid(roomOrder(token, 1013, 0, 1));
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        assertEquals(string(R.string.handler_checkin), text(detail, R.id.btn_bottom));
        click(detail.findViewById(R.id.btn_bottom));
        // Without choosing who checks in, the button only shows a toast asking for a person.
        assertEquals(string(R.string.select_check_in_person), ShadowToast.getTextOfLatestToast());
        // Selecting self check-in satisfies that check, so the second tap goes through.
        click(detail.findViewById(R.id.tglBtn_self_checkin));
        click(detail.findViewById(R.id.btn_bottom));
        waitFor(() -> string(R.string.checked_in).equals(text(detail, R.id.tv_order_status)));
        JsonObject stay = order(token, id);
        assertEquals(7, stay.get("type").getAsInt());
        assertEquals(string(R.string.room_check_out), text(detail, R.id.btn_bottom));
        // The revealed password must equal openPwd from the backend's order info.
        detail.findViewById(R.id.btn_show_password).performClick();
        assertEquals(stay.getAsJsonObject("checkinOrderInfo").get("openPwd").getAsString(), text(detail, R.id.tv_password));
        api(token, "/api/auth/order/checkout", "checkinId=" + id);
    }

    // Check-out asks for confirmation, the server checks the stay out and the review opens
    @Test
    public void checkingOutAsksForConfirmationAndChecksTheStayOut() {
        // A paid room stay from today, checked in on the backend.
        int id = checkedIn(paid(roomOrder(token, 1003, 0, 1)));
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        assertEquals(string(R.string.room_check_out), text(detail, R.id.btn_bottom));
        click(detail.findViewById(R.id.btn_bottom));
        click(dialog(detail, "dialog_check_out_room").findViewById(R.id.confirm_tv));
        // Confirming starts the review screen, and the order reaches type 8, shown as to be
        // evaluated.
        Intent review = waitForActivity(detail);
        assertEquals(RoomEvaluationActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(8, order(token, id).get("type").getAsInt());
        assertEquals(string(R.string.to_be_evaluate), text(detail, R.id.tv_order_status));
    }

    // A stay checked out meanwhile (at the front desk): the app shows the server's reason
    @Test
    public void checkingOutAStayAlreadyCheckedOutShowsWhy() {
        int id = checkedIn(paid(roomOrder(token, 1005, 0, 1)));
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        // Checks the stay out on the backend behind the open screen, so the app's own check-out
        // meets a stay that is already checked out.
        api(token, "/api/auth/order/checkout", "checkinId=" + id);
        click(detail.findViewById(R.id.btn_bottom));
        click(dialog(detail, "dialog_check_out_room").findViewById(R.id.confirm_tv));
        // The server's refusal must appear in dialog_confirm, and the loading dialog must be gone.
        waitFor(() -> detail.getFragmentManager().findFragmentByTag("dialog_confirm") != null);
        assertTrue(texts(dialog(detail, "dialog_confirm")).contains("当前订单不可退房"));
        assertNull(detail.getFragmentManager().findFragmentByTag("dialog_loading"));
    }

    // Extending a stay: verifyOverstay, the booking screen in extend mode, an extension order
    @Test
    public void extendingTheStayCreatesAnExtensionOrder() {
        // A paid stay from day 55 to 56.
        int id = paid(roomOrder(token, 1002, 55, 1));
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        click(detail.findViewById(R.id.rl_view_renew));
        // Renewing opens BookConfirmActivity in extend mode, starting on day 56, the stay's end
        // date, and carrying the stay's check-in id.
        Intent extend = waitForActivity(detail);
        assertEquals(BookConfirmActivity.class.getName(), extend.getComponent().getClassName());
        assertEquals(day(56), extend.getStringExtra("extra_extend_start_date"));
        assertEquals(id, extend.getIntExtra("extra_check_in_id", 0));

        BookConfirmActivity book = open(extend);
        click(book.findViewById(R.id.btn_pay));
        // The first tap on the pay button opens the calendar; the test answers it as the calendar
        // would, with days 56 to 58.
        Intent calendar = waitForActivity(book);
        assertEquals(CalendarPickerActivity.class.getName(), calendar.getComponent().getClassName());
        shadowOf(book).receiveResult(calendar, Activity.RESULT_OK, new Intent()
                .putExtra("extra_begin_date", day(56)).putExtra("extra_end_date", day(58)));
        // Once dates are set, the button is enabled again, and the second tap creates the
        // extension and shows the payment popup.
        waitFor(() -> book.findViewById(R.id.btn_pay).isEnabled());
        click(book.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The backend records the extension on the original stay's order info.
        assertEquals(2, order(token, id).getAsJsonObject("checkinOrderInfo").get("overstay").getAsInt());
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + id);
    }

    // Re-booking opens the booking screen of the same room, or the same store
    @Test
    public void rebookingOpensTheSameRoomOrStore() {
        int room = roomOrder(token, 1012, 60, 1);
        // storeOrder returns an order number, so the order is looked up to get its check-in id.
        int store = order(token, storeOrder(token, 9002, 60, 1)).getAsJsonObject("checkinOrderInfo").get("checkinId").getAsInt();
        // Both orders are cancelled first, so the detail screen shows them as cancelled with
        // re-booking on the bottom button.
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + room);
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + store);

        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), room));
        assertEquals(string(R.string.canceled), text(detail, R.id.tv_order_status));
        click(detail.findViewById(R.id.btn_bottom));
        // Read straight after the tap, with no wait for the backend.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1012, next.getIntExtra("extra_room_id", 0));

        detail = open(OrderDetailActivity.createIntent(context(), store));
        click(detail.findViewById(R.id.btn_bottom));
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        // For room type 9002, the store is expected to have channel hotel id 501.
        assertEquals(501, next.getIntExtra("extra_channel_hotel_id", 0));
    }

    // Co-lodgers are listed and removed; the WeChat invite comes back cancelled
    @Test
    public void coLodgersAreListedAndRemovedAndTheInviteReportsCancelled() {
        int id = checkedIn(paid(storeOrder(token, 9001, 0, 1)));
        String orderNo = order(token, id).getAsJsonObject("checkinOrderInfo").get("orderNo").getAsString();
        // Adds a co-lodger through the share endpoint without a token, so the list below starts
        // with one entry.
        call(null, "/share/checkin", "orderNo=" + orderNo + "&name=赵六&phone=13700000009&idNo=440106199001010011");
        OrderDetailActivity detail = open(OrderDetailActivity.createIntent(context(), id));
        assertEquals(string(R.string.add_lodger), text(detail, R.id.tv_right));
        click(detail.findViewById(R.id.tv_right));
        AddCheckInPersonActivity lodgers = open(shadowOf(detail).getNextStartedActivity());
        ListView list = lodgers.findViewById(R.id.lv_lodger_info);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no convertView builds a row view so its texts can be read.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("赵六"));

        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete));
        click(dialog(lodgers, "dialog_delete_checkiner").findViewById(R.id.confirm_tv));
        // The list must empty on screen, and the backend's checkinerList must be empty too.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(string(R.string.delete_checkiner_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(token, id).getAsJsonArray("checkinerList").size());

        click(lodgers.findViewById(R.id.view_add_lodger));
        click(dialog(lodgers, "dialog_add_check_in_person").findViewById(R.id.btn_weixin));
        // The WeChat invite reports a cancelled share through a toast.
        assertEquals(string(R.string.share_cancelled), ShadowToast.getTextOfLatestToast());
        api(token, "/api/auth/order/checkout", "checkinId=" + id);
    }

    // ---- the state a job starts from, set on the backend ----

    static String day(int offset) {
        // Dates are counted in Asia/Shanghai, whatever the machine's zone, and returned as
        // yyyy-MM-dd; day(0) is today there and day(2) two days later.
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(offset).toString();
    }

    /** Books a room as BookConfirmActivity does; returns the unpaid order's check-in id. */
    static int roomOrder(String token, int roomId, int from, int nights) {
        return roomOrder(token, roomId, from, nights, "");
    }

    /**
     * more is appended to the form unchanged, so it has to start with & to add fields.
     */
    static int roomOrder(String token, int roomId, int from, int nights, String more) {
        // endDate is from + nights days ahead: from 45 with 1 night books day(45) to day(46), at
        // rentType 1.
        return api(token, "/api/auth/order/createOrder/v2", "roomId=" + roomId + "&rentType=1&beginDate=" + day(from)
                + "&endDate=" + day(from + nights) + more).getAsJsonObject().get("checkinId").getAsInt();
    }

    /** Books a store room as StoreBookConfirmActivity does; returns the unpaid order's number. */
    static String storeOrder(String token, int roomTypeId, int from, int nights) {
        // The answer's data is the order number itself, as a string.
        return api(token, "/api/ota/xbedChannelOrder/createOrder", "roomTypeId=" + roomTypeId + "&roomNum=1&beginDate="
                + day(from) + "&endDate=" + day(from + nights) + "&custName=张三").getAsString();
    }

    /** Opens a UnionPay payment of what the order owes and marks it paid on the backend (tests only). */
    int paid(String orderNo) {
        // Looks up the order number's check-in id, pays it and returns that id.
        return paid(order(token, orderNo).getAsJsonObject("checkinOrderInfo").get("checkinId").getAsInt());
    }

    int paid(int checkinId) {
        return paid(token, checkinId);
    }

    static int paid(String token, int checkinId) {
        // Opens the payment through the API, then marks its orderId paid directly in the backend's
        // data through TestPayments.
        TestPayments.markPaid(TestBackend.start(), unionPayment(token, checkinId).get("orderId").getAsString());
        // Returns the same id so calls chain, as in checkedIn(paid(...)).
        return checkinId;
    }

    /** Opens a UnionPay payment of what the order owes: its TN (payTN) and payment number (orderId). */
    static JsonObject unionPayment(String token, int checkinId) {
        JsonObject o = order(token, checkinId);
        // Asks for exactly what is owed: price is the order's current waitPay.
        return api(token, "/api/auth/order/getUnionPayParam", "orderNo=" + o.getAsJsonObject("checkinOrderInfo")
                .get("orderNo").getAsString() + "&payFor=1&price=" + o.getAsJsonObject("payInfo").get("waitPay").getAsInt())
                .getAsJsonObject();
    }

    int checkedIn(int checkinId) {
        // Checks the order in on the backend directly, without the screen, and returns the id for
        // chaining.
        api(token, "/api/auth/order/checkin", "checkinId=" + checkinId);
        return checkinId;
    }

    static JsonObject order(String token, int checkinId) {
        // Looks an order up by check-in id through the v4 endpoint; the overload below looks it up
        // by order number.
        return api(token, "/api/auth/order/v4/checkinOrderInfo", "checkinId=" + checkinId).getAsJsonObject();
    }

    static JsonObject order(String token, String orderNo) {
        return api(token, "/api/auth/order/package/checkinOrderInfo", "orderNo=" + orderNo).getAsJsonObject();
    }

    /** The data of a successful backend answer to the signed-in user. */
    static JsonElement api(String token, String path, String form) {
        // An answer that is not a JSON object throws here instead of reaching the assert.
        JsonObject answer = new JsonParser().parse(call(token, path, form)).getAsJsonObject();
        // Any retCode other than 21020000 fails the test, with the path and the server's msg in
        // the message.
        assertEquals(path + ": " + answer.get("msg"), 21020000, answer.get("retCode").getAsInt());
        return answer.get("data");
    }

    private static String call(String token, String path, String form) {
        try {
            // path is appended to baseUrl unchanged, so it has to begin with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("Right", token);
            }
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
            // The body is decoded as UTF-8; any failure, an HTTP error status from getInputStream
            // included, becomes an AssertionError.
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- the screen ----

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static String string(int id) {
        return context().getString(id);
    }

    /** Starts a screen and waits until its first backend answer is shown. */
    static <T extends Activity> T open(Intent intent) {
        // The activity class comes from the intent's component, so T is fixed only by the caller's
        // assignment; a mismatch shows up as a ClassCastException at the call site.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) (Class<?>) classOf(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Waits a fixed ten rounds, about 0.5 s of real time, rather than on a condition.
        for (int i = 0; i < 10; i++) {
            pause();
        }
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws NullPointerException here.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Rethrown as AssertionError so callers need not declare InterruptedException.
            throw new AssertionError(e);
        }
        idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of about 50 ms, about 15 s; the condition is checked before each pause,
        // so one already true returns at once.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        throw new AssertionError("timed out");
    }

    /** The next screen an activity starts, waiting for the backend and for delayed routes. */
    static Intent waitForActivity(Activity activity) {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pause();
            // Each round also moves the looper clock 100 ms ahead, so routes posted with a delay
            // fire; 300 rounds cover 30 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no screen started");
    }

    /**
     * A tap, after the time in which a second one counts as a double tap and is dropped: 300 ms of
     * real time for xUtils, 500 ms of the main looper's clock for ClickUtils.isFastClick.
     */
    static void click(View view) {
        try {
            // Sleeps only the rest of 310 ms since the last tap: after a tap 100 ms ago it sleeps
            // 210 ms, and after a long gap it sleeps 0.
            Thread.sleep(Math.max(0, lastClick + 310 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Moves the looper clock 510 ms ahead, past the 500 ms window of isFastClick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        view.performClick();
        // Taken after the tap, so the next gap is counted from it; idle then runs what the tap
        // posted.
        lastClick = System.currentTimeMillis();
        idle();
    }

    /**
     * Static, so the spacing holds across tests in the same JVM; it starts at 0, so the first tap
     * never waits.
     */
    private static long lastClick;

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View dialog(Activity activity, String tag) {
        android.app.DialogFragment f = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // A missing dialog fails with its tag as the message.
        assertNotNull(tag, f);
        // The decor view covers the whole dialog window, so both texts and buttons can be found in
        // it.
        return f.getDialog().getWindow().getDecorView();
    }

    /** Every text shown in a view tree. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or gone subtrees add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // EditText is a TextView but is skipped, so typed input does not count as shown text.
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
