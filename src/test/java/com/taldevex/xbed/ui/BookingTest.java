/*
 * Robolectric tests book an apartment stay with a coupon and two store rooms, each through its
 * confirmation screen, the pay popup and the UnionPay screen, whose result is handed back by hand.
 * Each flow ends with the app showing the pay-failed toast and moving on, and the server is then
 * asked through api() whether the order is still waiting for the full price. Before each test the
 * same phone number logs in and recorded taps are cleared, and the token is kept for api(). The
 * package-level helpers click, text, waitFor and api are also used by other test classes: click
 * advances both real and looper time before tapping, and waitFor polls the main looper until a
 * condition holds.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.component.WheelView;
import com.taldevex.xbed.utils.AppApplication;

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
import java.sql.Date;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Book an apartment stay and a store room, create the order and pay; the payment
 * stand-ins answer cancelled, so the order stays to be paid on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * The token of the user logged in before each test; it is sent with the server queries at the
     * end of each flow.
     */
    private String token;

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void login() throws Exception {
        token = TestBackend.login("13800000000");
        TestBackend.forgetTaps();
    }

    @Test
    public void bookAnApartmentWithACouponAndAnArrivalTimeLeavesTheOrderToBePaid() throws Exception {
        // Monday to Wednesday: two weekday nights at 198.00 each
        LocalDate monday = LocalDate.now().plusDays(14).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        // The apartment screen gets its stay dates from the application object, not from its
        // intent, so they are set before the activity is built.
        AppApplication.getInstance().setCheckinTime(Date.valueOf(monday));
        AppApplication.getInstance().setCheckoutTime(Date.valueOf(monday.plusDays(2)));
        BookConfirmActivity book = Robolectric.buildActivity(BookConfirmActivity.class, BookConfirmActivity.createIntent(
                RuntimeEnvironment.getApplication(), 1003, null, "天汇·景观开间", 2, "开间", 1)).setup().get();
        // The pay button is waited for as the sign that the price request has answered.
        waitFor(() -> book.findViewById(R.id.btn_pay).isEnabled());
        // Two nights at 198.00 give 396.00; with no coupon yet, the actual price equals the total.
        assertEquals("￥396.00", text(book, R.id.tv_total_price));
        assertEquals("￥396.00", text(book, R.id.tv_actual_price));

        // choose the 50 yuan coupon
        click(book.findViewById(R.id.view_select_coupon));
        Intent pick = shadowOf(book).getNextStartedActivity();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        // Idling lets the coupon fragment attach and lay out its rows before its RecyclerView is
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectCouponFragment) list = f.getView().findViewById(R.id.list);
        }
        View row = null;
        // Only the attached child views are searched, and a row is matched by the end of its title
        // text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title.getText().toString().endsWith("新人立减50元")) row = list.getChildAt(i);
        }
        assertNotNull(row);
        assertEquals("￥50", ((TextView) row.findViewById(R.id.tv_discount_price)).getText().toString());
        row.findViewById(R.id.tv_introduce).performClick();
        select.findViewById(R.id.confirm_button).performClick();
        // The coupon screen's own result code and intent are passed back to the booking screen, as
        // the framework would do on return.
        shadowOf(book).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> book.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        assertEquals("新人立减50元", text(book, R.id.tv_activity_name));
        assertEquals("－￥50.00", text(book, R.id.tv_coupon));
        // 396.00 less the 50.00 coupon leaves 346.00.
        assertEquals("￥346.00", text(book, R.id.tv_actual_price));

        String arrival = pickArrivalTime(book);
        assertEquals(arrival, text(book, R.id.tv_arrive_time_content));

        // create the order, then pay with UnionPay, whose stand-in answers cancelled
        click(book.findViewById(R.id.btn_pay));
        payWithUnionPay(book);
        assertEquals(book.getString(R.string.pay_failed_msg), ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(book).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(book.isFinishing());
        // The order is looked up by the check-in id that the detail screen was opened with;
        // waitPay is in cents, so 34600 is the 346.00 shown.
        JsonObject order = api(token, "api/auth/order/v4/checkinOrderInfo", "checkinId=" + detail.getIntExtra("extra_check_in_id", 0));
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(34600, order.getAsJsonObject("payInfo").get("waitPay").getAsInt());
    }

    @Test
    public void bookTwoStoreRoomsLeavesTheOrderToBePaidAndGoesBackToTheOrders() throws Exception {
        LocalDate monday = LocalDate.now().plusDays(14).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        // Unlike the apartment screen, the store screen receives its stay dates in the intent as
        // ISO date strings.
        StoreBookConfirmActivity book = Robolectric.buildActivity(StoreBookConfirmActivity.class, StoreBookConfirmActivity.newIntent(
                RuntimeEnvironment.getApplication(), 9001, 501, null, "豪华大床房", 2, 1, "大床房",
                monday.toString(), monday.plusDays(2).toString())).setup().get();
        // Both the balance row and a non-empty total must appear, so the later price reads see
        // loaded data.
        waitFor(() -> book.findViewById(R.id.view_balance).getVisibility() == View.VISIBLE
                && !text(book, R.id.tv_total_price).isEmpty());
        assertEquals("￥398.00", text(book, R.id.tv_total_price));

        // the date row opens the calendar with the room type's month prices; each stay picked there is priced anew
        for (int nights : new int[]{3, 2}) {
            click(book.findViewById(R.id.select_checkin_date));
            waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
            Intent calendar = shadowOf(book).getNextStartedActivity();
            assertEquals(CalendarPickerActivity.class.getName(), calendar.getComponent().getClassName());
            // The calendar has been opened, so the loading dialog shown while fetching month
            // prices must already be gone.
            assertNull(book.getFragmentManager().findFragmentByTag("dialog_loading"));
            Map<String, CalendarItemInfo> days = (Map<String, CalendarItemInfo>) calendar.getSerializableExtra("extra_room_status");
            int total = 0;
            // The nightly prices are added from the check-in day onward; with nights = 3 that is
            // Monday, Tuesday and Wednesday, and the end date passed back is the Thursday.
            for (int i = 0; i < nights; i++) total += days.get(monday.plusDays(i).toString()).getPrice();
            shadowOf(book).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("extra_begin_date", monday.toString())
                    .putExtra("extra_end_date", monday.plusDays(nights).toString()));
            // The cents total is turned into yuan with two decimals, so 29700 would be expected as
            // ￥297.00.
            String shown = String.format("￥%.2f", total / 100.0);
            waitFor(() -> shown.equals(text(book, R.id.tv_total_price)));
        }
        assertNull(book.getFragmentManager().findFragmentByTag("dialog_loading"));

        click(book.findViewById(R.id.btn_add_room));
        // 600 ms of looper time are run after adding a room, so delayed work from the tap finishes
        // before the price is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After the loop the stay is two nights again, so two rooms at 398.00 give 796.00; this
        // field shows the amount without the currency sign.
        waitFor(() -> "796.00".equals(text(book, R.id.tv_actual_price)));
        assertEquals("2", text(book, R.id.tv_room_count));
        assertEquals("￥796.00", text(book, R.id.tv_total_price));
        String arrival = pickArrivalTime(book);
        assertEquals(arrival, text(book, R.id.tv_arrive_time_content));

        click(book.findViewById(R.id.btn_pay));
        payWithUnionPay(book);
        assertEquals(book.getString(R.string.pay_failed_msg), ShadowToast.getTextOfLatestToast());
        // After payment fails, the store flow goes back to Main's order list instead of opening
        // the order detail.
        Intent orders = shadowOf(book).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra("extra_back_to_order", false));
        // Store orders are looked up by the order number the screen kept, and the server must hold
        // two rooms and 79600 cents unpaid.
        JsonObject order = api(token, "api/auth/order/v4/checkinOrderInfo", "orderNo=" + book.orderNo);
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(2, order.getAsJsonObject("roomInfo").get("roomCount").getAsInt());
        assertEquals(79600, order.getAsJsonObject("payInfo").get("waitPay").getAsInt());
    }

    /** Drags the arrival-time wheel two rows up and confirms; returns the time the wheel shows. */
    private static String pickArrivalTime(Activity book) throws Exception {
        // The wheel dialog is looked up by tag right after click(), which has already idled the
        // main looper.
        click(book.findViewById(R.id.iv_select_arrive_time));
        DialogFragment dialog = (DialogFragment) book.getFragmentManager()
                .findFragmentByTag("dialog_select_arrive_time");
        WheelView<?> wheel = dialog.getDialog().findViewById(R.id.view_arrive_time_list);
        drag(wheel, -100);
        String arrival = wheel.getSelectedText();
        // After the drag, the wheel must no longer show the slot it opened on, so the returned
        // time is a real choice.
        assertNotEquals("14:00 ~ 15:00", arrival);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        // Idling after confirming lets the screen write the chosen time into its arrival field
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return arrival;
    }

    /** Picks UnionPay in the pay popup; its stand-in screen answers cancelled. */
    private static void payWithUnionPay(Activity book) throws Exception {
        // The pay popup opens only after the order request has answered, so the loop polls until
        // it is present and showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pay.getContentView().findViewById(R.id.view_union_pay));
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent union = shadowOf(book).getNextStartedActivity();
        // The UnionPay screen is built from the started intent, and its result code and intent are
        // then handed back to the booking screen.
        Activity unionPay = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, union).setup().get();
        shadowOf(book).receiveResult(union, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap a while after the last one: both the app and xUtils drop taps that come too fast. */
    static void click(View v) throws InterruptedException {
        // The 300 ms real sleep spaces out taps in wall-clock time, and idleFor moves the looper
        // clock forward and runs its pending work, so a throttle on either clock lets the tap
        // through.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow drag by dy pixels, as a finger moves the wheel. */
    private static void drag(View wheel, int dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // All three events share the same down time. The move and the release land at the same y,
        // with a real 250 ms pause between them, and a last idle lets the wheel settle on a row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        Thread.sleep(250);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // It polls up to 200 times, with a 50 ms real sleep and a looper idle between checks,
        // about 10 seconds in all. The last assertTrue evaluates the condition once more, so a
        // timeout fails the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** What the server holds for the signed-in user: the data of an API answer. */
    static JsonObject api(String token, String path, String form) throws Exception {
        // path must not start with a slash, because one is added between the base URL and the
        // path.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + "/" + path).openConnection();
        c.setRequestProperty("Right", token);
        // Enabling output makes the request a POST; the form string is sent as the UTF-8 body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Reads until read() returns -1; any non-positive count also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        // Only the data member of the answer is returned, so callers read fields straight from it.
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }
}
