/*
 * Lets the user browse location tags for a place across three tabs: district or area, business
 * circle and building. The tag lists come from a Location extra, and the current tag from a Tag
 * extra. A LocationTabFragment is built for each tab with its type number, its list and the
 * current tag. The fragments are put in a ViewPager that follows a RadioGroup. When a tag is
 * passed, its type picks the starting tab and the right-side text is shown. That text answers with
 * result code 100.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.LocationPagerAdapter;
import com.taldevex.xbed.bean.Location;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener {
    @org.xutils.view.annotation.ViewInject(R.id.tab_menu)
    private RadioGroup tabMenu;

    @org.xutils.view.annotation.ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    @org.xutils.view.annotation.ViewInject(R.id.tv_right)
    private TextView rightText;

    /**
     * Page order 0 area, 1 business circle, 2 building; onCheckedChanged and the type number in
     * each bundle depend on it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Current selection; null hides the right-side action.
     */
    private Tag positionTag;

    private List<Tag> areaTags;
    private List<Tag> buildingTags;
    private List<Tag> businessCircleTags;

    /**
     * Both values go in as serializable extras under the keys readPosition reads.
     */
    public static Intent createIntent(Context packageContext, Location location, Tag positionTag) {
        Intent intent = new Intent(packageContext, SelectLocationActivity.class);
        intent.putExtra("extra_position", location);
        intent.putExtra("extra_position_tag", positionTag);
        return intent;
    }

    @org.xutils.view.annotation.Event({R.id.tv_right})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Result code 100 with no data; the caller must check for this code.
                setResult(100);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        readPosition();
        setupPages();
    }

    private void readPosition() {
        positionTag = (Tag) getIntent().getSerializableExtra("extra_position_tag");
        Location locationInfo = (Location) getIntent().getSerializableExtra("extra_position");
        // Without a Location extra all three lists stay null, and each fragment gets a null list.
        if (locationInfo != null) {
            areaTags = locationInfo.getArea();
            buildingTags = locationInfo.getBuilding();
            businessCircleTags = locationInfo.getBusinessCircle();
        }
    }

    private void setupPages() {

        LocationTabFragment page1 = new LocationTabFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extra_search_area_type", 0);
        // Each list is cast to Serializable, so its runtime type must implement it when non-null;
        // each tab uses its own key for the list.
        bundle1.putSerializable("extra_area_list", (Serializable) areaTags);
        bundle1.putSerializable("extra_position_tag", positionTag);
        page1.setArguments(bundle1);

        LocationTabFragment page2 = new LocationTabFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("extra_search_area_type", 1);
        bundle2.putSerializable("extra_business_circle", (Serializable) businessCircleTags);
        bundle2.putSerializable("extra_position_tag", positionTag);
        page2.setArguments(bundle2);

        LocationTabFragment page3 = new LocationTabFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("extra_search_area_type", 2);
        bundle3.putSerializable("extra_building_list", (Serializable) buildingTags);
        bundle3.putSerializable("extra_position_tag", positionTag);
        page3.setArguments(bundle3);

        fragments.add(page1);
        fragments.add(page2);
        fragments.add(page3);
        LocationPagerAdapter adapter = new LocationPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // The listener is set before the preselection below, so setChecked switches the pager as
        // well as the button.
        tabMenu.setOnCheckedChangeListener(this);

        if (positionTag == null) {
            rightText.setVisibility(View.GONE);
        } else {
            // Type 12 opens the business circle tab (child 1) and type 13 the building tab (child
            // 2); any other type leaves the pager on page 0.
            switch (positionTag.getType()) {
                // business circle tag
                case 12:
                    ((RadioButton) tabMenu.getChildAt(1)).setChecked(true);
                    break;
                // building tag
                case 13:
                    ((RadioButton) tabMenu.getChildAt(2)).setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_district:
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.btn_business_circle:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.btn_building:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

}
