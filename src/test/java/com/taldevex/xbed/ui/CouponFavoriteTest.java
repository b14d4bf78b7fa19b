/*
 * Robolectric tests open the coupon and favourite screens for a logged-in user and compare their
 * rows with the lists the server returns through BookingTest.api. Each test then changes
 * something, such as redeeming a code or clearing a heart, and checks both the screen and the
 * server again. Taps, text reads and polling come from BookingTest's helpers. row() idles the main
 * looper before asking the layout manager for a position, so it only finds rows that are laid out.
 */
package com.taldevex.xbed.ui;

import static com.taldevex.xbed.ui.BookingTest.click;
import static com.taldevex.xbed.ui.BookingTest.text;
import static com.taldevex.xbed.ui.BookingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My coupons and activities, redeem a code; favourite rooms and stores, remove them. */
@RunWith(RobolectricTestRunner.class)
public class CouponFavoriteTest {

    /**
     * Token of the default user logged in before each test; favourites() and the coupon queries
     * send it.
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
    public void couponsAndActivitiesAreListedAndARedeemedCodeJoinsTheCoupons() throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        RecyclerView list = coupons.findViewById(R.id.lv_coupon);
        // The activities tab is expected to end in a count of two, and coupon rows must be loaded
        // before the counts are compared.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && text(coupons, R.id.activity_radio).endsWith("（2）"));
        JsonObject held = BookingTest.api(token, "api/auth/v4/couponCard/getCouponCardList", "");
        int cards = held.getAsJsonArray("normals").size();
        // The coupon tab counts usable and disabled coupons together; for example, 3 normals and 1
        // disabled would show 卡券（4）.
        assertEquals("卡券（" + (cards + held.getAsJsonArray("disableds").size()) + "）", text(coupons, R.id.coupon_radio));

        click(coupons.findViewById(R.id.tv_right));
        DialogFragment dialog = (DialogFragment) coupons.getFragmentManager().findFragmentByTag("dialog_one_confirm");
        ((EditText) dialog.getDialog().findViewById(R.id.et_coupon_code)).setText("XB2025");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        // The wait ends once the first row is the redeemed coupon, which shows it is listed first.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && shown(row(list, 0), R.id.tv_title).endsWith("兑换立减30元"));
        // each shows its own face: an amount coupon its sum, an activity its reduction
        assertEquals("满减券 |兑换立减30元", shown(row(list, 0), R.id.tv_title));
        assertEquals("￥30", shown(row(list, 0), R.id.tv_discount_price));
        RecyclerView activities = coupons.findViewById(R.id.lv_activity);
        click(coupons.findViewById(R.id.activity_radio));
        assertEquals("￥80", shown(row(activities, 0), R.id.tv_discount_price));
        // The server's list of usable coupons must have grown by exactly one.
        assertEquals(cards + 1, BookingTest.api(token, "api/auth/v4/couponCard/getCouponCardList", "")
                .getAsJsonArray("normals").size());
    }

    /** A user without coupons sees the empty coupon tab, and going back to it closes the loading dialog. */
    @Test
    public void anEmptyCouponTabClosesItsLoadingDialog() throws Exception {
        // This login switches the app to a user with no coupons; the token field still belongs to
        // the user logged in before the test and is not used here.
        TestBackend.login("13700000002"); // a user who holds no coupons
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        waitFor(() -> text(coupons, R.id.coupon_radio).equals("卡券（0）") && text(coupons, R.id.activity_radio).endsWith("（2）"));
        // Switching to the activities tab and back must each leave no loading dialog open,
        // including when the coupon list is empty.
        click(coupons.findViewById(R.id.activity_radio));
        waitFor(() -> coupons.getFragmentManager().findFragmentByTag("dialog_loading") == null);
        click(coupons.findViewById(R.id.coupon_radio));
        waitFor(() -> coupons.getFragmentManager().findFragmentByTag("dialog_loading") == null);
        assertEquals("卡券（0）", text(coupons, R.id.coupon_radio));
    }

    @Test
    public void favouriteRoomsAndStoresAreListedAndOneOfEachIsRemoved() throws Exception {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class)).setup().get();
        RecyclerView rooms = favorites.findViewById(R.id.lv_collections);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        JsonArray held = favourites("api/auth/user/v4/getCollectRooms", "roomList");
        assertEquals(held.size(), rooms.getAdapter().getItemCount());
        // Rows are compared in the server's order, and each heart must be both visible and
        // checked.
        for (int i = 0; i < held.size(); i++) {
            assertEquals(held.get(i).getAsJsonObject().get("roomName").getAsString(), shown(row(rooms, i), R.id.room_name));
            CheckBox heart = row(rooms, i).findViewById(R.id.cb_favorite);
            assertTrue(heart.isShown() && heart.isChecked());
        }
        // un-favour the first room: its heart empties and the server forgets it
        click(row(rooms, 0).findViewById(R.id.cb_favorite));
        // The removal reaches the server asynchronously, so the test waits for the list there to
        // shrink by one.
        waitFor(() -> favourites("api/auth/user/v4/getCollectRooms", "roomList").size() == held.size() - 1);
        // The removed room keeps its row with an empty heart, while a removed store below drops
        // out of its list.
        assertFalse(((CheckBox) row(rooms, 0).findViewById(R.id.cb_favorite)).isChecked());

        // the stores tab: each favourite chain's store with its price and room types; its heart removes it
        click(favorites.findViewById(R.id.rd_store));
        RecyclerView stores = favorites.findViewById(R.id.lv_collections_store);
        waitFor(() -> stores.getAdapter().getItemCount() > 0);
        JsonArray chains = favourites("api/auth/user/getUserCollectChain", "chainList");
        assertEquals(chains.size(), stores.getAdapter().getItemCount());
        JsonObject store = chains.get(0).getAsJsonObject();
        assertEquals(store.get("channelHotelName").getAsString(), shown(row(stores, 0), R.id.tv_room_name));
        // The price is in cents, and integer division drops the fen: 19850 would be shown as ￥198.
        assertEquals("￥" + store.get("price").getAsInt() / 100, shown(row(stores, 0), R.id.tv_price));
        assertEquals(store.get("roomTypeCount").getAsInt() + "个房型", shown(row(stores, 0), R.id.tv_room_type_num));
        click(row(stores, 0).findViewById(R.id.cb_favorite));
        // Clearing a store's heart removes its row from the list, and the server list shrinks with
        // it.
        waitFor(() -> stores.getAdapter().getItemCount() == chains.size() - 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(chains.size() - 1, favourites("api/auth/user/getUserCollectChain", "chainList").size());
    }

    private JsonArray favourites(String path, String list) throws Exception {
        // Asks for the first page of up to 20 favourites and returns the named array from the
        // answer's data.
        return BookingTest.api(token, path, "page=1&size=20").getAsJsonArray(list);
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets pending adapter changes lay out; the layout manager returns null for a
        // position that has no attached view.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
