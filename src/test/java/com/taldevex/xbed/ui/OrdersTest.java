/*
 * Drives the orders tab of MainActivity under Robolectric against the shared TestBackend, seeding
 * orders through its API rather than the UI. The first test books orders for two users and checks
 * the all and to-pay pages of the order pager. It then finds the other user's order through the
 * command dialog, and finally empties the to-pay page. The second test recreates the activity and
 * posts a command event on RxBus, catching any error RxJava routes to its global handler. Helpers
 * such as click, waitFor, texts, dialog and roomOrder are borrowed from OrderDetailTest.
 */
package com.taldevex.xbed.ui;

import static com.taldevex.xbed.ui.OrderDetailTest.api;
import static com.taldevex.xbed.ui.OrderDetailTest.click;
import static com.taldevex.xbed.ui.OrderDetailTest.dialog;
import static com.taldevex.xbed.ui.OrderDetailTest.idle;
import static com.taldevex.xbed.ui.OrderDetailTest.roomOrder;
import static com.taldevex.xbed.ui.OrderDetailTest.texts;
import static com.taldevex.xbed.ui.OrderDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.adapter.OrderPagerAdapter;
import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.utils.event.RxBus;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The orders tab lists the signed-in user's orders by status, and finds an order by its command code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    /**
     * Runs once for the class, so every test here talks to the same backend process.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Before each test the app's services are bound to the backend again and its recorded taps are
     * cleared, so nothing recorded in one test is seen by the next.
     */
    @Before
    public void services() {
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    @Test
    public void theOrdersTabListsOrdersByStatusAndFindsOneByItsCommand() {
        // an order someone else booked for the user, who finds it with the command they were given
        String other = TestBackend.login("13900000001");
        // The other user books this order with command parameters appended to the request, so the
        // signed-in user can later find it only by that command and name.
        int shared = roomOrder(other, 1004, 40, 1, "&command=XB2026cmd&commandName=张三&commandPhone=13800000000");
        String token = TestBackend.login("13800000000");
        // An order is created and cancelled at once to give the list a cancelled row; the next one
        // stays unpaid.
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + roomOrder(token, 1013, 41, 1));
        int unpaid = roomOrder(token, 1012, 41, 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rdoBtn_my_order));
        // with a stay waiting for a review the tab opens on "to be evaluated"
        click(main.findViewById(R.id.btn_all_orders));
        // Page 0 of the adapter is the all-orders list and page 1 the to-pay list, matching the
        // buttons clicked.
        OrderPagerAdapter pages = (OrderPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_my_order)).getAdapter();
        View all = pages.getItem(0).getView();
        // Orders load asynchronously, so the test polls until all three expected texts have
        // appeared.
        waitFor(() -> texts(all).containsAll(Arrays.asList("南山·科技两居", "待支付", "已取消")));

        click(main.findViewById(R.id.btn_to_be_paid));
        View toPay = pages.getItem(1).getView();
        waitFor(() -> texts(toPay).containsAll(Arrays.asList("南山·科技两居", "待支付")));
        assertFalse(texts(toPay).contains("已取消"));

        click(main.findViewById(R.id.tv_input_command));
        View input = dialog(main, "dialog_input_command");
        ((EditText) input.findViewById(R.id.dialog_command)).setText("XB2026cmd");
        ((EditText) input.findViewById(R.id.dialog_command_name)).setText("张三");
        // Confirming replaces the all page with the order found by command, drops the user's own
        // order and moves the pager back to page 0.
        click(input.findViewById(R.id.tv_confirm));
        waitFor(() -> texts(all).contains("天汇·三居套房"));
        assertFalse(texts(all).contains("南山·科技两居"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_my_order)).getCurrentItem());

        // Both open orders are cancelled over the API, so the UI learns of it only on refresh.
        api(other, "/api/auth/order/cancelCheckinOrder", "checkinId=" + shared);
        api(token, "/api/auth/order/cancelCheckinOrder", "checkinId=" + unpaid);
        // with its one order cancelled, the refreshed to-pay tab is empty and offers the home page
        ((BaseOrderFragment) pages.getItem(1)).refresh();
        waitFor(() -> !texts(toPay).contains("南山·科技两居"));
        // Clearing first makes the next assertion see only the activity the empty page's button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        click(toPay.findViewById(R.id.btn_action));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedOrdersTabLeavesNoCommandSubscriberBehind() {
        TestBackend.login("13800000000");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get().findViewById(R.id.rdoBtn_my_order));
        // Recreating destroys and rebuilds the activity and its fragments, leaving only the new
        // fragments meant to receive posts.
        screen.recreate();
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of being thrown, and the handler
        // is reset in finally so later tests keep the default.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            RxBus.getInstance().post(new OrderCheckItem()); // what a row's command button posts
            idle();
        } finally {
            RxJavaPlugins.reset();
        }
        // No error and a command dialog shown by the rebuilt activity mean the post reached a live
        // subscriber.
        assertEquals(Collections.emptyList(), errors);
        assertNotNull(screen.get().getFragmentManager().findFragmentByTag("dialog_get_command"));
    }
}
