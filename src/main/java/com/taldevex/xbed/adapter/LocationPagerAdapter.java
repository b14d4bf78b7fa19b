package com.taldevex.xbed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the location screen (district, business circle, building), one fragment each, in list
 * order.
 */
public class LocationPagerAdapter extends FragmentListAdapter {

    public LocationPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
