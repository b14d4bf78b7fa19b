/*
 * A ScrollView meant to sit inside a parent ScrollView, which decides on each touch move whether
 * the parent may intercept the gesture. While the inner view can still scroll in the drag
 * direction it blocks the parent; at the matching edge it lets the parent take over. scrollToChild
 * and resetOverScroll form a pair: the first scrolls a child near the top and remembers the
 * offset, and the second scrolls back by that offset.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
    private int overScrollOffset = 0;
    public ScrollView parentScrollView;
    private int currentScrollY;
    int lastTouchY;
    int topMargin = 10;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scroll range is the first child's height minus this view's height, floored at 0; with no
     * child it is 0.
     */
    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - getHeight());
        }
        return scrollRange;
    }

    /**
     * Passing true clears the disallow flag so the parent can intercept again. Nothing happens
     * when no parent is set.
     */
    private void setParentScrollAble(boolean able) {
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(!able);
        }
    }

    /**
     * Undoes the offset stored by the last scrollToChild call, then clears it; calling it without
     * a prior scrollToChild scrolls by 0.
     */
    public void resetOverScroll() {
        this.overScrollBy(0, -overScrollOffset, 0, this.getScrollY(), 0, getScrollRange(), 0, 0, true);
        overScrollOffset = 0;
    }

    public void scrollToChild(View child) {
        int offset = getScrollY();

        // Example: a child top of 500, a topMargin of 10 and a scrollY of 100 give an offset of
        // 390. Because the over-scroll limits are 0, overScrollBy clamps the target to the scroll
        // range.
        overScrollOffset = child.getTop() - topMargin - offset;
        this.overScrollBy(0, overScrollOffset, 0, this.getScrollY(), 0, getScrollRange(), 0, 0, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (parentScrollView == null)
            return super.onInterceptTouchEvent(ev);

        // Blocking the parent at touch down prevents it from taking the gesture before any move
        // has shown which way the finger goes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ((int) ev.getY());
            setParentScrollAble(false);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // offScrollY is the largest scroll position. When the finger moves down, the parent is
            // blocked while the content is more than 2px from the top; when it moves up, the
            // parent is blocked until the bottom is reached.
            int offScrollY = child.getMeasuredHeight() - getMeasuredHeight();
            int y = (int) ev.getY();
            if (lastTouchY < y) {
                if (currentScrollY > 2) {
                    setParentScrollAble(false);
                } else {
                    setParentScrollAble(true);
                }
            } else if (lastTouchY > y) {
                if (currentScrollY < offScrollY) {
                    setParentScrollAble(false);
                } else {
                    setParentScrollAble(true);
                }
            }
            lastTouchY = y;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Cached for use by onInterceptTouchEvent, which compares it against the top tolerance and
        // the bottom limit.
        currentScrollY = getScrollY();

    }

    /**
     * Passing null first re-allows interception on the previous parent, so clearing the parent
     * never leaves it blocked.
     */
    public void setParentScrollView(ScrollView scView) {

        if (scView != null) {
            parentScrollView = scView;
        } else {
            if (parentScrollView != null) {
                Log.v("停止滑动", "弧度");
                parentScrollView.requestDisallowInterceptTouchEvent(false);
            }
            parentScrollView = scView;
        }

    }
}
