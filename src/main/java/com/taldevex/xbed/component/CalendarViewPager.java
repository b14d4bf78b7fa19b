/*
 * ViewPager for calendar pages that never reacts to touch and takes a fixed height derived from
 * the screen width.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;

public class CalendarViewPager extends ViewPager {

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onTouchEvent means swipes never change the page, while child
     * views still receive their touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is a header row of screenWidth/7, plus six rows of (screenWidth − 70dp)/7, plus
        // five 5dp gaps. With a 1080px screen and 3px per dp that is about 154 + 746 + 75 = 975px.
        int margin = ClickUtils.dpToPx(getContext(), 5);
        float headerHeight = AppApplication.getInstance().getScreenWidth() / 7.0F;
        int padding = ClickUtils.dpToPx(getContext(), 10);
        int totalPadding = padding * 7;
        float totalVerticalSpace = (AppApplication.getInstance().getScreenWidth() - totalPadding) * 6 / 7.0F + margin * 5;
        int totalHeight = (int) (totalVerticalSpace + headerHeight);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
