/*
 * Drives the room, store and room-type detail activities under Robolectric against a local
 * TestBackend, which the class starts once before any test. Each test builds its screen from the
 * activity's own intent factory, polls with await until the server data has reached the views,
 * then checks texts, counts and the intents the screen starts. Robolectric does not run started
 * activities, so each next screen is built by hand from getNextStartedActivity, and returned
 * results are passed in with receiveResult. Most taps go through tap so that a click is not
 * dropped as a double tap.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.bean.CalendarItemInfo;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Room, store and room-type detail screens. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Runs once for the whole class, before any test, so every test here talks to the same
     * backend.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Polls up to 200 rounds. Each round drains the main looper so posted callbacks, such as those
     * delivering a response, run first, then checks the condition, then sleeps 50 ms of real time
     * to let background work go on. That allows about 10 s before it fails with "timed out". The
     * condition is only checked after an idle, so the looper is always drained at least once.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** xUtils drops a click that comes within 300 ms (wall clock) of the one before, as a double tap. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(300);
        // Also moves the looper's clock one second ahead and runs whatever falls due in it, such
        // as delayed work left by the previous tap, before this click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The share popup's 取消 closes it. */
    private static void shareIsCancelled(Activity screen) throws InterruptedException {
        tap(screen.findViewById(R.id.view_share));
        // This is the most recent popup of the whole application, so it has to be read right after
        // the tap that shows it.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.btn_cancel));
        assertFalse(share.isShowing());
    }

    @Test
    public void roomDetailShowsTheRoomTogglesTheFavouriteOnTheServerAndOpensAllFacilities() throws Exception {
        // Signs in first so that the favourite calls below are made for a user and stored on the
        // server.
        TestBackend.login("13800000000");
        final DetailOfRoomActivity detail = Robolectric.buildActivity(DetailOfRoomActivity.class,
                DetailOfRoomActivity.createIntent(RuntimeEnvironment.getApplication(), 1001, 3)).setup().get();
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // The pager adapter stays null until the room has loaded, so its arrival is the sign that
        // the other fields are filled.
        await(() -> pager.getAdapter() != null);
        assertEquals("云庭·江畔一居", ((TextView) detail.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("￥268.00", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        final RadioButton reviews = (RadioButton) detail.findViewById(R.id.custom_evaluation);
        // The review count label can fill in after the pager, so it is awaited on its own rather
        // than asserted straight away.
        await(() -> "住客评价（2条）".equals(reviews.getText().toString()));

        // favourite: on, seen again on a new visit, then off again (the seed stays as it was)
        final CheckBox collect = (CheckBox) detail.findViewById(R.id.btn_collect);
        collect.performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isChecked());
        // A second screen for the same room reads the favourite state afresh, which shows the
        // toggle was saved on the server and not only on the first screen.
        DetailOfRoomActivity again = Robolectric.buildActivity(DetailOfRoomActivity.class,
                DetailOfRoomActivity.createIntent(RuntimeEnvironment.getApplication(), 1001, 3)).setup().get();
        final CheckBox collectAgain = (CheckBox) again.findViewById(R.id.btn_collect);
        await(() -> collectAgain.isChecked());
        collectAgain.performClick();
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collectAgain.isChecked());
        detail.finish();
        // The result reflects the first screen's own state: it still holds the checked box, since
        // only the second screen turned the favourite off, so extra_collect_state is true.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("extra_collect_state", false));

        // share to WeChat: the popup closes and the share ends cancelled
        detail.findViewById(R.id.view_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.view_weixin_friends).performClick();
        // Draining the looper lets the share callback run, and that callback closes the popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());

        // the last facility cell opens all facilities
        RecyclerView facilities = (RecyclerView) detail.findViewById(R.id.ry_room_facilities);
        // findViewHolderForAdapterPosition returns a holder only for a cell that is laid out. The
        // last cell is the one that opens the full list.
        facilities.findViewHolderForAdapterPosition(facilities.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        // The started intent is turned into a real screen here because Robolectric only records
        // it.
        AllFacilitiesActivity facilitiesScreen = Robolectric.buildActivity(AllFacilitiesActivity.class, all).setup().get();
        assertEquals("一室一厅", ((TextView) facilitiesScreen.findViewById(R.id.room_type_content)).getText().toString());
        assertEquals("12", ((TextView) facilitiesScreen.findViewById(R.id.tv_floor_content)).getText().toString());
        assertEquals("45.0m²", ((TextView) facilitiesScreen.findViewById(R.id.room_size_content)).getText().toString());
        assertEquals(4, ((RecyclerView) facilitiesScreen.findViewById(R.id.room_service_ry)).getAdapter().getItemCount());
    }

    @Test
    public void locationTabShowsTheRoomOnTheMapHandsTheRouteToTheMapAppAndOpensTheWayFinding() throws Exception {
        DetailOfRoomActivity detail = Robolectric.buildActivity(DetailOfRoomActivity.class,
                DetailOfRoomActivity.createIntentFromAddress(RuntimeEnvironment.getApplication(), 1001, 3, true)).setup().get();
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) detail.findViewById(R.id.room_location_introduce)).isChecked());
        // instantiateItem hands back the fragment the pager already holds for position 1, which
        // gives access to the tab's map.
        View tab = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        List<Marker> markers = ((MapView) tab.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.1195, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(113.3245, markers.get(0).getPosition().longitude, 1e-9);

        // no map app: the user is told so; with the map app: the route from here to the room
        tap(tab.findViewById(R.id.btn_map_navigation));
        PopupWindow nav = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No map app is installed yet, so this tap closes the popup, starts nothing, and shows a
        // dialog with the notice instead.
        tap(nav.getContentView().findViewById(R.id.btn_amap_navigation));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nav.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("您尚未安装高德地图！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering a package under this name lets the screen's installed-app check succeed on
        // the next attempt.
        shadowOf(detail.getPackageManager()).installPackage(amap);
        tap(tab.findViewById(R.id.btn_map_navigation));
        // The same popup object from the first attempt is tapped again, so the screen reuses one
        // navigation popup.
        tap(nav.getContentView().findViewById(R.id.btn_amap_navigation));
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The full URI is the failure message. The start point differs from the room, while the
        // end point below equals the marker position checked earlier.
        assertTrue(route.getDataString(), route.getDataString().contains("&slat=22.5431&slon=114.0579&"));
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=23.1195&dlon=113.3245&"));

        tap(tab.findViewById(R.id.btn_find_road));
        CellNaviActivity way = Robolectric.buildActivity(CellNaviActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("珠江新城云庭", ((TextView) way.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("广州市天河区华夏路10号", ((TextView) way.findViewById(R.id.tv_room_address)).getText().toString());
        assertEquals(2, ((ListView) way.findViewById(R.id.find_room)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) way.findViewById(R.id.total_view)).getChildCount());
    }

    @Test
    public void storeListsItsRoomTypesAndARoomTypeOpensItsPriceCalendarAndBooksWhileInStock() throws Exception {
        // a weekday night three weeks ahead, clear of the seed's and other tests' bookings
        String in = LocalDate.now().plusWeeks(3).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        String out = LocalDate.parse(in).plusDays(1).toString();
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class,
                StoreDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 501, in, out)).setup().get();
        final RecyclerView types = (RecyclerView) store.findViewById(R.id.ry_room_type);
        // Waits until both room types of store 501 have arrived before reading the header texts.
        await(() -> types.getAdapter().getItemCount() == 2);
        assertEquals("星栖酒店·琶洲会展店", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("全部房型（2）", ((TextView) store.findViewById(R.id.tv_room_type_all)).getText().toString());
        // A further idle lets the RecyclerView lay out its rows, so that position 0 has a view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        View first = types.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("豪华大床房", ((TextView) first.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("仅剩5间", ((TextView) first.findViewById(R.id.tv_room_less)).getText().toString());
        assertEquals("￥199", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        shareIsCancelled(store);
        first.performClick();

        final StoreRoomDetailActivity type = Robolectric.buildActivity(StoreRoomDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        final TextView price = (TextView) type.findViewById(R.id.tv_price);
        // The price text is empty until the room type's data arrives.
        await(() -> price.getText().length() > 0);
        assertEquals("￥199", price.getText().toString());
        assertEquals("豪华大床房", ((TextView) type.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(3, ((ViewPager) type.findViewById(R.id.view_pager)).getAdapter().getCount());
        final RadioButton reviews = (RadioButton) type.findViewById(R.id.custom_evaluation);
        await(() -> "住客评价（1条）".equals(reviews.getText().toString()));
        shareIsCancelled(type);

        // the price calendar of the next 90 days opens on the picker; the picked stay goes to booking
        tap(type.findViewById(R.id.checkin_date));
        // peek leaves the intent in the queue for the get on the next line. The wait covers the
        // price fetch that runs before the calendar is opened.
        await(() -> shadowOf(type).peekNextStartedActivity() != null);
        Intent calendar = shadowOf(type).getNextStartedActivity();
        assertEquals(CalendarPickerActivity.class.getName(), calendar.getComponent().getClassName());
        // The map is keyed by date strings in LocalDate.toString form, so it can be looked up with
        // in directly.
        Map<String, CalendarItemInfo> days = (Map<String, CalendarItemInfo>) calendar.getSerializableExtra("extra_room_status");
        assertEquals(90, days.size());
        // Prices are in hundredths of a yuan: 19900 is the ￥199 shown on the list and on this
        // screen.
        assertEquals(19900, days.get(in).getPrice());
        assertEquals(1, days.get(in).getState());
        // The picked stay starts on out, one day after in, and lasts one night.
        Intent picked = new Intent().putExtra("extra_begin_date", out).putExtra("extra_end_date", LocalDate.parse(out).plusDays(1).toString());
        // Handing back the picked dates makes the screen start booking at once, and the booking
        // carries the picked start date, out.
        shadowOf(type).receiveResult(calendar, Activity.RESULT_OK, picked);
        Intent book = shadowOf(type).getNextStartedActivity();
        assertEquals(9001, book.getIntExtra("extra_room_type_id", 0));
        assertEquals(501, book.getIntExtra("extra_channel_hotel_id", 0));
        assertEquals(out, book.getStringExtra("extra_rent_start_date"));

        // 预订 asks the server for the rooms left in the stay and books while there are some
        tap(type.findViewById(R.id.btn_book_now));
        // The stock query goes to the server first, so the confirm screen is only started once the
        // response has arrived.
        await(() -> shadowOf(type).peekNextStartedActivity() != null);
        book = shadowOf(type).getNextStartedActivity();
        assertEquals(StoreBookConfirmActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(9001, book.getIntExtra("extra_room_type_id", 0));
        assertEquals(501, book.getIntExtra("extra_channel_hotel_id", 0));
        // The booking uses in, the stay the store screen passed, and not the date picked in the
        // calendar above.
        assertEquals(in, book.getStringExtra("extra_rent_start_date"));
    }

    @Test
    public void legacyRoomDetailShowsTheRoomItsReviewsAndItsMap() throws Exception {
        // as BookConfirmActivity's "re-book" after a booking error opens it, to a signed-in user
        String token = TestBackend.login("13600000039");
        final RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class,
                RoomDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1002, 1)).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_room_name);
        // The name stays empty until the room has loaded, and the other fields are read only after
        // that.
        await(() -> name.getText().length() > 0);
        assertEquals("云庭·家庭两居", name.getText().toString());
        assertEquals("458起/晚", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("详细地址：广州市天河区华夏路10号", ((TextView) detail.findViewById(R.id.tv_room_addr)).getText().toString());
        assertEquals("1条点评", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());
        // This screen uses a TextureMapView where the other screens use a MapView, hence the
        // different cast.
        List<Marker> markers = ((TextureMapView) detail.findViewById(R.id.iv_maps)).getMap().getMapScreenMarkers();
        assertEquals(23.1195, markers.get(0).getPosition().latitude, 1e-9);

        // sharing ends cancelled by the share stand-in, and the user is told so
        tap(detail.findViewById(R.id.view_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share ends cancelled: the popup closes and a toast says so.
        tap(share.getContentView().findViewById(R.id.view_weixin_friends));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertEquals("已取消分享", ShadowToast.getTextOfLatestToast());

        // the way to the room, and the building's traffic list
        tap(detail.findViewById(R.id.btn_cell_map));
        assertEquals(CellNaviActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(detail.findViewById(R.id.btn_parking_info));
        // The dialog fragment is added through a transaction, and the idle lets it commit before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment traffic = (DialogFragment) detail.getFragmentManager().findFragmentByTag("dialog_parking_info");
        assertTrue(traffic.getDialog().isShowing());
        traffic.dismiss();

        // the heart toggles both ways with its toast, and the server follows
        CheckBox heart = (CheckBox) detail.findViewById(R.id.btn_collect);
        // Turns the favourite on and then off, leaving the room as seeded. Each round waits for
        // the matching toast, then checks both the box and the server's list.
        for (boolean on : new boolean[]{true, false}) {
            tap(heart);
            await(() -> (on ? "收藏成功" : "已取消收藏").equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(on, heart.isChecked());
            // The room counts as a favourite on the server only if its roomId appears in the first
            // page of up to 20 favourite rooms.
            assertEquals(on, BookingTest.api(token, "api/auth/user/v4/getCollectRooms", "page=1&size=20")
                    .getAsJsonArray("roomList").toString().contains("\"roomId\":1002"));
        }

        tap(detail.findViewById(R.id.btn_all_comments));
        AllRoomEvaluationActivity all = Robolectric.buildActivity(AllRoomEvaluationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final ListView comments = ((PullToRefreshListView) all.findViewById(R.id.lv_all_evaluation)).getRefreshableView();
        assertEquals("1条点评", ((TextView) all.findViewById(R.id.tv_comment_count)).getText().toString());
        // The pull-to-refresh list adds its own header and footer views, so one review with, say,
        // one header and one footer gives an adapter count of 3.
        await(() -> comments.getAdapter().getCount() == 1 + comments.getHeaderViewsCount() + comments.getFooterViewsCount());

        tap(detail.findViewById(R.id.view_map));
        // The map screen is built from the intent that the view_map tap started.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        markers = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(113.3245, markers.get(0).getPosition().longitude, 1e-9);
        tap(map.findViewById(R.id.btn_cell_map));
        // The way-finding screen opened from the map shows the same building as the one opened
        // from the location tab.
        CellNaviActivity way = Robolectric.buildActivity(CellNaviActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertEquals("珠江新城云庭", ((TextView) way.findViewById(R.id.tv_room_name)).getText().toString());
    }
}
