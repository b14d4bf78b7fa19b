/*
 * On every measure pass, measures each attached page with unbounded height and records the
 * resulting heights, which getMap exposes to callers. The first time the pager has children, it
 * reports the current item to the registered listener, so the caller can size the pager from the
 * recorded heights. The pager then measures itself with the normal ViewPager rules.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CustomViewPager extends ViewPager {

    //记录每个子页面测量出的高度
    private Map<Integer, Integer> heights = new HashMap<Integer, Integer>();
    /**
     * Ensures the listener fires only on the first measure pass that finds children. The listener
     * must be registered before that pass, because it is called without a null check.
     */
    private boolean firstMeasure = true;

    private PageMeasureListener measureListener;

    public interface PageMeasureListener {
        void onPagesMeasured(int positon);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map<Integer, Integer> getMap() {
        return heights;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);

            // An UNSPECIFIED height spec lets each child report its full content height rather
            // than one clipped to the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();

            Log.v("height", i + "/" + h);
            // Keys are child indices from getChildAt, and each pass overwrites earlier entries; a
            // key left over from a removed child is not cleared.
            heights.put(i, h);


        }
        if (this.getChildCount() != 0) {
            if (firstMeasure) {
                measureListener.onPagesMeasured(this.getCurrentItem());

            }
            firstMeasure = false;
            Log.v("height", this.getChildCount() + "/");

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnChildViewAddedListener(PageMeasureListener listener) {
        measureListener = listener;
    }
}
