/*
 * Pages through a fixed list of ready-made views in a ViewPager. instantiateItem adds the view for
 * a position to the pager and returns that same view as the page key. destroyItem removes it, and
 * isViewFromObject matches page keys by identity. The update and state hooks do nothing, and
 * saveState returns null, so no page state is saved.
 */
package com.taldevex.xbed.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(pages.get(position), 0);
        // The page view itself is the key, which is why isViewFromObject compares by reference.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object ;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no extra state for this adapter across restores.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
