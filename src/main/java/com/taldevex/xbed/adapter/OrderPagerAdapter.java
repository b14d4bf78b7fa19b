/*
 * Presents five order-list fragments as pages of a ViewPager, in a fixed order from all orders to
 * orders awaiting evaluation. The fragments are created once in the constructor and held in a
 * list. instantiateItem keeps that list pointing at the instance the FragmentManager actually
 * attaches. getItemPosition returning POSITION_NONE makes every page count as changed whenever the
 * adapter is notified.
 */
package com.taldevex.xbed.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.taldevex.xbed.ui.AllOrderFragment;
import com.taldevex.xbed.ui.CheckedInOrderFragment;
import com.taldevex.xbed.ui.ToBeCheckInOrderFragment;
import com.taldevex.xbed.ui.ToBeEvaluateOrderFragment;
import com.taldevex.xbed.ui.ToBePaidOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final static String TAG = OrderPagerAdapter.class.getName();

    /**
     * Page order is fixed by the insertion order in the constructor: position 0 is
     * AllOrderFragment and position 4 is ToBeEvaluateOrderFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(new AllOrderFragment());
        fragments.add(new ToBePaidOrderFragment());
        fragments.add(new ToBeCheckInOrderFragment());
        fragments.add(new CheckedInOrderFragment());
        fragments.add(new ToBeEvaluateOrderFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager to rebuild each page on notifyDataSetChanged instead
        // of keeping the current one.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already held by the FragmentManager, such as one
        // restored after recreation, instead of calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The list entry is replaced with the live instance so that later getItem calls return the
        // fragment actually on screen.
        if (fragment != getItem(position))
            fragments.set(position, fragment);
        return fragment;
    }
}
