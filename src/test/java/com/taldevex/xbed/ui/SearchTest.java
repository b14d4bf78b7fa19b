/*
 * Tests the home tab's destination picker, stay-date picker and room search under Robolectric,
 * backed by TestBackend. Each test opens MainActivity, follows the activity it starts via started
 * or open, and hands results back with receiveResult as the platform would. Because backend
 * replies arrive asynchronously, waits go through await, which idles the main looper between
 * checks. tapDay and collectDays work the calendar by scrolling and clicking real day cells, and
 * drag sends touch events to the price bar. roomIds and rowText read the list's current contents,
 * and rowText needs its row laid out first.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.adapter.RoomListAdapter;
import com.taldevex.xbed.adapter.RoomListAdapter2;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.SeekBarPressure;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.timessquare.CalendarCellView;
import com.taldevex.xbed.component.timessquare.CalendarPickerView;
import com.taldevex.xbed.utils.DateUtils2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Destination city, stay dates and the room search from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Before
    public void services() throws Exception {
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    /**
     * Polls up to 200 rounds, each idling the main looper, checking done and sleeping 50 ms, so it
     * gives up with an AssertionError after about ten seconds of sleeping.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Builds the screen the activity started last, passing over the upgrade prompt MainActivity may have opened. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // setup() runs the full create-to-visible lifecycle on the intent the source activity
        // started.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /**
     * Pops started intents in order until one names the wanted class; any passed over, such as the
     * upgrade prompt, are discarded.
     */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void typedCityIsChosenAndBecomesTheDestination() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.destination).performClick();
        // typed as soon as the picker is up, before the looper has brought the city list
        ActivityController<SearchCityActivity> picker = Robolectric.buildActivity(SearchCityActivity.class,
                started(main, SearchCityActivity.class)).create().start().postCreate(null).resume();
        ((EditText) picker.get().findViewById(R.id.edit_search)).setText("shang");
        // visible() comes only after the text is set, so the search text is present before the
        // screen is shown.
        SearchCityActivity cities = picker.visible().get();
        final RecyclerView list = (RecyclerView) cities.findViewById(R.id.ry_search_city);
        await(() -> list.getAdapter().getItemCount() > 3);
        assertEquals(3 + 3, list.getAdapter().getItemCount()); // location, history and hot cities rows, the cities with rooms

        ((EditText) cities.findViewById(R.id.edit_search)).setText("shang");
        // Setting the text again and idling lets the suggestion popup open; it is read back as the
        // latest popup the application shadow saw.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(cities.getApplication()).getLatestPopupWindow();
        ((RecyclerView) popup.getContentView().findViewById(R.id.ry_search_item)).getChildAt(0).performClick();
        // Tapping the first suggestion finishes the picker with RESULT_OK and the city in
        // extra_city.
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent chosen = shadowOf(cities).getResultIntent();
        assertEquals("上海", chosen.getStringExtra("extra_city"));

        // receiveResult needs the intent that started the picker to match the result to
        // MainActivity's request.
        shadowOf(main).receiveResult(cities.getIntent(), Activity.RESULT_OK, chosen);
        assertEquals("上海", ((TextView) main.findViewById(R.id.destination)).getText().toString());
    }

    /** Scrolls the day's month into view and taps the day's cell, as a user does. */
    static void tapDay(CalendarPickerView calendar, Date first, Date day) {
        // The scroll position is the month offset from the calendar's first month: with first in
        // month 10 of a year and day in month 0 of the next year, (Y+1)*12+0 - (Y*12+10) = 2.
        // Calendar.MONTH counts from 0.
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTime(first);
        b.setTime(day);
        calendar.setSelection(b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.YEAR) * 12 - a.get(Calendar.MONTH));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> cells = new ArrayList<>();
        // After scrolling, child 0 is taken as the shown month; only visible cells are collected,
        // in layout order, so index DAY_OF_MONTH - 1 is the day's cell.
        collectDays((ViewGroup) calendar.getChildAt(0), cells);
        cells.get(b.get(Calendar.DAY_OF_MONTH) - 1).performClick();
    }

    /**
     * Depth-first walk that keeps visible CalendarCellViews and recurses into other groups; a
     * hidden cell is skipped and not descended into.
     */
    static void collectDays(ViewGroup group, List<View> cells) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarCellView && child.getVisibility() == View.VISIBLE) cells.add(child);
            else if (child instanceof ViewGroup) collectDays((ViewGroup) child, cells);
        }
    }

    @Test
    public void pickedStayComesBackToTheHomeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.checkin_date).performClick();
        CalendarPickerActivity picker = open(main, CalendarPickerActivity.class);
        Date first = DateUtils2.parseDate(picker.getIntent().getStringExtra("extra_begin_date"));
        // Check-in is two days after the first selectable day and check-out two days after that, a
        // two-night stay.
        Date in = DateUtils2.getTomorrow(DateUtils2.getTomorrow(first)), out = DateUtils2.getTomorrow(DateUtils2.getTomorrow(in));
        CalendarPickerView calendar = (CalendarPickerView) picker.findViewById(R.id.calendar_view);
        tapDay(calendar, first, in);
        // With only check-in picked, confirm stays disabled until the second tap.
        assertFalse(picker.findViewById(R.id.confirm_btn).isEnabled());
        tapDay(calendar, first, out);
        picker.findViewById(R.id.confirm_btn).performClick();
        Intent stay = shadowOf(picker).getResultIntent();
        assertEquals(DateUtils2.formatIsoDate(in), stay.getStringExtra("extra_begin_date"));
        assertEquals(DateUtils2.formatIsoDate(out), stay.getStringExtra("extra_end_date"));

        shadowOf(main).receiveResult(picker.getIntent(), Activity.RESULT_OK, stay);
        // The home tab shows each date in the pattern passed here, so the expected text is built
        // the same way.
        assertEquals(DateUtils2.formatDateWith(in, "MM月dd日"), ((TextView) main.findViewById(R.id.checkin_date)).getText().toString());
        assertEquals(DateUtils2.formatDateWith(out, "MM月dd日"), ((TextView) main.findViewById(R.id.checkout_date)).getText().toString());
    }

    /**
     * findViewHolderForAdapterPosition returns a holder only for a laid-out row, which is why
     * callers scroll and idle first.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static List<Integer> roomIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (RoomItem room : ((RoomListAdapter) list.getAdapter()).getItems()) ids.add(room.getRoomId());
        return ids;
    }

    /** Drags a price bar thumb from one progress (0..100) to another. */
    static void drag(SeekBarPressure bar, int from, int to) {
        // The usable track excludes the padding and a 12 dp thumb radius on each side; x = left +
        // width * progress / 100, so with a 300 px track 100 lands at left + 300 and 13 at left +
        // 39.
        float radius = 12 * bar.getResources().getDisplayMetrics().density, left = bar.getPaddingLeft() + radius;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * radius, y = bar.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at the from position, then move and up at the to position, with event times 0,
            // 1 and 2.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], left + width * (i == 0 ? from : to) / 100, y, 0));
        }
    }

    @Test
    public void searchListsTheCitysRoomsSortsFiltersAndTogglesAFavourite() throws Exception {
        TestBackend.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView hotCities = (RecyclerView) main.findViewById(R.id.city_ry);
        await(() -> hotCities.getChildCount() > 0);
        hotCities.getChildAt(0).performClick();
        RoomStoreListActivity rooms = open(main, RoomStoreListActivity.class);
        final RecyclerView list = (RecyclerView) rooms.findViewById(R.id.ry_room_list);
        // 广州's short-stay rooms, the best rated first
        await(() -> list.getAdapter().getItemCount() == 6);
        // The best-rated order is kept so the wait below ends only once sorting has changed it.
        List<Integer> rated = roomIds(list);

        rooms.findViewById(R.id.sort).performClick();
        shadowOf(rooms.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_lowest_price).performClick();
        await(() -> !roomIds(list).equals(rated));
        assertEquals(Arrays.asList(1005, 1003, 1007, 1001, 1002, 1004), roomIds(list));
        assertEquals("价格从低到高", ((TextView) rooms.findViewById(R.id.sort)).getText().toString());
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        int in = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // the stay starts today; Friday and Saturday nights cost more
        String night = in == Calendar.FRIDAY || in == Calendar.SATURDAY ? "￥318" : "￥268";
        assertEquals(night + "起/晚", rowText(list, 3, R.id.price) + rowText(list, 3, R.id.price_type)); // 1001 also lets by the month

        rooms.findViewById(R.id.more_requirement).performClick();
        FilterActivity filter = open(rooms, FilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling the upper thumb from 100 to 13 sets the maximum price the label then shows.
        drag((SeekBarPressure) filter.findViewById(R.id.select_price_bar), 100, 13);
        assertEquals("￥260", ((TextView) filter.findViewById(R.id.tv_max_price)).getText().toString());
        filter.findViewById(R.id.btn_confirm).performClick();
        // The filter's result is passed to the room list by hand, as with the pickers above.
        shadowOf(rooms).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only the three cheapest rooms of the price order stay under the new maximum.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(1005, 1003, 1007), roomIds(list));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's item is held directly, since both favourite taps change its flag in place and
        // await polls it.
        final RoomItem first = ((RoomListAdapter) list.getAdapter()).getItem(0);
        assertFalse(first.isCollected());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_favorite).performClick();
        await(first::isCollected);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_favorite).performClick();
        await(() -> !first.isCollected());
    }

    @Test
    public void theOldRoomListSendsTheBedroomCountPickedInTheFilter() throws Exception {
        // The older room list is built from its own createIntent with the city and 3, and loads
        // seven rooms.
        RoomListActivity rooms = Robolectric.buildActivity(RoomListActivity.class,
                RoomListActivity.createIntent(RuntimeEnvironment.getApplication(), "广州", 3)).setup().get();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the room
        // adapter is unwrapped from it.
        final RoomListAdapter2 list = (RoomListAdapter2) ((HeaderViewListAdapter) ((PullToRefreshListView)
                rooms.findViewById(R.id.lv_room_list)).getRefreshableView().getAdapter()).getWrappedAdapter();
        await(() -> list.getRooms() != null && !list.getRooms().isEmpty());
        assertEquals(7, list.getRooms().size());

        // what the filter screen hands back for 两居室 on its 居室 wheel
        rooms.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("extra_bedroom_count", 2).putExtra("extra_max_price", 2000));
        // The reload is awaited by the size change, leaving room 1002 as the one match.
        await(() -> list.getRooms().size() != 7);
        assertEquals(1, list.getRooms().size());
        assertEquals(1002, list.getRooms().get(0).getRoomId());
    }
}
