/*
 * Feeds a ViewPager from a fixed list of fragments, where page i is the fragment at index i. A
 * null list yields no pages.
 */
package com.taldevex.xbed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default FragmentPagerAdapter answer treats every page as unchanged. Because of that,
        // notifyDataSetChanged does not recreate pages that already exist, even after the list
        // changes.
        return super.getItemPosition(object);
    }
}
