/*
 * Checks the home tab of MainActivity, and the food and tour screens it opens, against
 * TestBackend. Waiting and opening started screens reuse SearchTest's helpers. imageOf reads which
 * picture Glide was asked to load, so the banner's image address can be checked without any image
 * actually loading.
 */
package com.taldevex.xbed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.taldevex.xbed.R;
import com.taldevex.xbed.TestBackend;
import com.taldevex.xbed.adapter.CollectRoomAdapter;
import com.taldevex.xbed.adapter.ExcellentRoomAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home tab's banner, hot cities and chosen rooms, and its food and tour lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Runs before each test, while backend() runs only once for the class.
     */
    @Before
    public void services() throws Exception {
        TestBackend.bindServices();
        TestBackend.forgetTaps();
    }

    /** The address Glide was asked to load into the view. */
    static Object imageOf(View view) throws Exception {
        // The view's tag holds the Glide request set up for it, and its private model field holds
        // the value passed to load, so reflection reads it back.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    @Test
    public void homeTabShowsBannerHotCitiesAndChosenRooms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView cities = (RecyclerView) main.findViewById(R.id.city_ry);
        final RecyclerView rooms = (RecyclerView) main.findViewById(R.id.room_ry);
        // The banner container holds its ViewPager as its first child.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        // Both the city list and the banner load from the server, so the wait covers both before
        // any count is read.
        SearchTest.await(() -> cities.getAdapter().getItemCount() > 0 && banner.getAdapter().getCount() > 0);
        assertEquals(4, cities.getAdapter().getItemCount());
        assertEquals(4, ((ExcellentRoomAdapter) rooms.getAdapter()).getItems().size());
        assertEquals(3, banner.getAdapter().getCount());
        String picture = String.valueOf(imageOf(banner.getChildAt(0)));
        // Only the end of the address is checked, and the whole address is the failure message.
        assertTrue(picture, picture.endsWith("/img/banner/1.png"));
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.destination)).getText().toString()); // the located city
    }

    @Test
    public void foodCardListsRoomsAndTourCardFindsGuides() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cd_food).performClick();
        FoodAndRoomActivity food = SearchTest.open(main, FoodAndRoomActivity.class);
        final RecyclerView rooms = (RecyclerView) food.findViewById(R.id.xry_food);
        SearchTest.await(() -> rooms.getAdapter().getItemCount() > 0);
        // Twelve rooms arrive from the server for the food card.
        assertEquals(12, rooms.getAdapter().getItemCount());
        rooms.getChildAt(0).performClick();
        Intent detail = shadowOf(food).getNextStartedActivity();
        assertEquals(DetailOfRoomActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is started for the same room as the first row, passed as
        // extra_room_id.
        assertEquals(((CollectRoomAdapter) rooms.getAdapter()).getItem(0).getRoomId(), detail.getIntExtra("extra_room_id", 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        main.findViewById(R.id.cd_tour).performClick();
        TourActivity tour = SearchTest.open(main, TourActivity.class);
        final RecyclerView guides = (RecyclerView) tour.findViewById(R.id.xry_food);
        SearchTest.await(() -> guides.getAdapter().getItemCount() == 4);
        ((EditText) tour.findViewById(R.id.edit_search)).setText("深圳");
        SearchTest.await(() -> guides.getAdapter().getItemCount() == 1);
        guides.getChildAt(0).performClick();
        // A guide opens through a generic ACTION_VIEW intent rather than a screen of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(tour).getNextStartedActivity().getAction());
    }
}
