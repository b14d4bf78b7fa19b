/*
 * Provides a search filter screen that lets the user pick a price range, a bed count, a bedroom
 * count and feature tags, starting from values passed in the launching intent. onCreate runs
 * initData to fill the wheel item lists and read the starting values, then setupViews to push
 * those values into the widgets and register this activity as the listener. Listener callbacks
 * update the minPrice, maxPrice, bedCount and bedroomCount fields as the user moves the controls.
 * On confirm the counts and prices go back in the result intent, while the tag list travels
 * through the static InvoiceTagCache.selectedTags field.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.HouseTypeAdapter;
import com.taldevex.xbed.adapter.TagAdapter;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.component.SeekBarPressure;
import com.taldevex.xbed.component.timessquare.WheelView;
import com.taldevex.xbed.utils.InvoiceTagCache;
import com.taldevex.xbed.utils.LabelLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class FilterActivity extends BaseActivity
        implements SeekBarPressure.OnSeekBarChangeListener, WheelView.OnWheelItemSelectedListener {
    @ViewInject(R.id.gv_feature)
    private LinearLayout featureLayout;
    @ViewInject(R.id.scorll_view)
    private ScrollView scrollView;
    @ViewInject(R.id.wheelView)
    private WheelView bedCountWheel;
    @ViewInject(R.id.wheelView_bedroom)
    private WheelView bedroomCountWheel;
    @ViewInject(R.id.select_price_bar)
    private SeekBarPressure priceBar;
    @ViewInject(R.id.tv_max_price)
    private TextView maxPriceText;
    @ViewInject(R.id.tv_min_price)
    private TextView minPriceText;
    @ViewInject(R.id.tv_house_type)
    private TextView houseTypeText;
    @ViewInject(R.id.tv_bed_count)
    private TextView bedCountText;
    @ViewInject(R.id.view_bed_count)
    private View bedCountView;
    @ViewInject(R.id.tv_feature)
    private TextView featureText;
    private HouseTypeAdapter tagAdapter;
    private TagAdapter wheelAdapter;
    /**
     * Wheel index of a "不限" entry near the middle of the repeated item list, set by
     * calcDefaultPosition.
     */
    private int defaultPosition;
    private int offset;
    private int minPrice = 0;
    /**
     * 2000 is the top of the range and also the marker for no upper limit; see isPriceUnlimited.
     */
    private int maxPrice = 2000;
    /**
     * 0 stands for "不限", -1 for "更多", and 1 to 3 for the number shown on the wheel.
     */
    private int bedCount = 0;
    private int bedroomCount = 0;
    /**
     * Filled by initData with 1000 entries, 200 repeats of a five-item cycle.
     */
    private List<String> bedItems = new ArrayList<>(1400);
    private List<String> bedroomItems = new ArrayList<>(1400);
    /**
     * Holds the Tag objects taken from InvoiceTagCache, so checking or unchecking one also changes
     * the cached object.
     */
    private List<Tag> selectedTags = new ArrayList<>();
    private int rentType = 1;

    public static Intent createIntent(Context context, int minPrice, int maxPrice, int bedCount, int bedroomCount,
                                      int rentType) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("extra_bed_count", bedCount);
        intent.putExtra("extra_bedroom_count", bedroomCount);
        intent.putExtra("extra_min_price", minPrice);
        intent.putExtra("extra_max_price", maxPrice);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * tv_right resets every filter to its default, and btn_confirm returns the current choices to
     * the caller.
     */
    @Event({R.id.btn_confirm, R.id.tv_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                minPrice = 0;
                maxPrice = 2000;
                // Puts the bar back at its ends; the text and fields are reset by hand because the
                // bar's own change callback is not relied on to do it.
                priceBar.setProgressLow(0d);
                priceBar.setProgressHigh(maxPrice);
                minPriceText.setText(String.format("￥%s", minPrice));
                maxPriceText.setText("不限");
                bedCount = 0;
                bedroomCount = 0;
                // defaultPosition is a "不限" entry, which matches the count of 0 set above.
                bedCountWheel.setCurrentPosition(defaultPosition);
                bedroomCountWheel.setCurrentPosition(defaultPosition);
                // Tags are unchecked in place and then the checkbox layout is rebuilt so the
                // screen shows the cleared state.
                for (Tag tag : selectedTags) {
                    tag.setChecked(false);
                }
                LabelLayoutUtils.addFeatureCheckboxes(this, featureLayout, selectedTags);
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // The result carries only counts and prices; the rent type is not returned.
                intent.putExtra("extra_bed_count", bedCount);
                intent.putExtra("extra_bedroom_count", bedroomCount);
                intent.putExtra("extra_min_price", minPrice);
                intent.putExtra("extra_max_price", maxPrice);
                // The tags go back through the shared static field, not through the intent, as the
                // same list object.
                InvoiceTagCache.selectedTags = selectedTags;
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    private void calcDefaultPosition(List<String> items) {
        // With 1000 items, (1000 / 5 / 2) * 3 = 300, and 300 % 5 = 0, so the index lands on a "不限"
        // entry.
        defaultPosition = (items.size() / 5 / 2) * 3;
    }

    private void initData(Intent intent) {
        // Each pass adds "不限", "1", "2", "3", "更多", so an item's label depends only on its index %
        // 5.
        for (int i = 0; i < 200; i++) {
            bedItems.add("不限");
            for (int j = 1; j < 4; j++) {
                bedItems.add(j + "");
            }
            bedItems.add("更多");
        }
        // Both wheels share one list object rather than holding two copies.
        bedroomItems = bedItems;
        if (intent != null) {
            bedCount = intent.getIntExtra("extra_bed_count", 0);
            bedroomCount = intent.getIntExtra("extra_bedroom_count", 0);
            minPrice = intent.getIntExtra("extra_min_price", 0);
            maxPrice = intent.getIntExtra("extra_max_price", 2000);
            rentType = intent.getIntExtra("extra_rent_type", 1);
        }
        // Copies the cached tags into the local list so that a reset clears the screen's list
        // without replacing the cached one.
        if (InvoiceTagCache.selectedTags != null) {
            selectedTags.addAll(InvoiceTagCache.selectedTags);
        }
    }

    private void setupViews() {
        minPriceText.setText(String.format("￥%s", minPrice));
        updatePriceText();
        if (bedItems == null || bedItems.isEmpty()) {
            bedCountText.setVisibility(View.GONE);
            bedCountView.setVisibility(View.GONE);
        }
        // The feature section is hidden when no tags are cached.
        if (InvoiceTagCache.selectedTags != null && !InvoiceTagCache.selectedTags.isEmpty()) {
            LabelLayoutUtils.addFeatureCheckboxes(this, featureLayout, selectedTags);
        } else {
            featureText.setVisibility(View.GONE);
        }
        bedCountWheel.setItems(bedItems);
        bedroomCountWheel.setItems(bedroomItems);

        // The default position must be known before the offsets below can be added to it.
        calcDefaultPosition(bedItems);
        bedCountWheel.setCurrentPosition(defaultPosition);

        int bedroomPosition = 0;
        int bedPosition = 0;
        if (bedroomItems != null) {
            // The count is the offset from the default: bedroomCount 2 gives 302, which holds "2",
            // and -1 gives 299, which holds "更多".
            bedroomPosition = defaultPosition + bedroomCount;
        }
        if (bedItems != null) {
            bedPosition = defaultPosition + bedCount;
        }

        // A sum of 0 falls back to the default position.
        bedCountWheel.setCurrentPosition(bedPosition == 0 ? defaultPosition : bedPosition);
        bedroomCountWheel.setCurrentPosition(bedroomPosition == 0 ? defaultPosition : bedroomPosition);
        bedCountWheel.setOnWheelItemSelectedListener(this);
        bedroomCountWheel.setOnWheelItemSelectedListener(this);
        priceBar.setOnSeekBarChangeListener(this);
        //  将价格映射到0-100
        priceBar.setMax(2000);
        // Prices are divided by 20 before going to the bar; for example a minPrice of 400 sets the
        // low value to 20.
        priceBar.setProgressLow(minPrice / 20);
        priceBar.setProgressHigh(maxPrice / 20);
    }

    private void updatePriceText() {
        if (isPriceUnlimited()) {
            maxPriceText.setText("不限");
        } else {
            maxPriceText.setText(String.format("￥%s", maxPrice));
        }
    }

    private boolean isPriceUnlimited() {
        // The value is compared exactly, so any maximum below 2000 is shown as a price.
        return maxPrice == 2000;
    }


    @Override
    public void onStartTrackingTouch() {

    }

    @Override
    public void onStopTrackingTouch() {

    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {

    }

    @Override
    public void onPriceChanged(SeekBarPressure bar, double low, double high) {
        // The bar reports doubles, and the fractions are dropped when they are stored.
        minPrice = (int) low;
        maxPrice = (int) high;
        minPriceText.setText(String.format("￥%s", minPrice));
        updatePriceText();
    }

    @Override
    public void onWheelItemSelected(WheelView view, int position) {
        int count;
        // The view id tells the two wheels apart; any wheel other than the bed wheel is treated as
        // the bedroom wheel.
        if (view.getId() == R.id.wheelView) {
            String bedStr = view.getItems().get(position);
            if (bedStr.equals("不限")) {
                bedCount = 0;
            } else if (bedStr.equals("更多")) {
                // "更多" is stored as -1, the same value setupViews turns back into an offset of one
                // step before the default.
                bedCount = -1;
            } else {
                try {
                    // A label that fails to parse leaves the previous count in place.
                    count = Integer.parseInt(view.getItems().get(position));
                    bedCount = count;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String bedStr = view.getItems().get(position);
            if (bedStr.equals("不限")) {
                bedroomCount = 0;
            } else if (bedStr.equals("更多")) {
                bedroomCount = -1;
            } else {
                try {
                    count = Integer.parseInt(view.getItems().get(position));
                    bedroomCount = count;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initData(getIntent());
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting delays the scroll until after the pending layout pass, so each time the screen
        // resumes it opens at the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
}
