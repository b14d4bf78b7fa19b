/*
 * A rounded image view that ignores the parent's size constraints and always measures itself at
 * 74.4% of the screen width reported by the application singleton, with a height of two thirds of
 * that width.
 */
package com.taldevex.xbed.component;

import android.content.Context;
import android.util.AttributeSet;

import com.joooonho.SelectableRoundedImageView;
import com.taldevex.xbed.utils.AppApplication;

public class FancyCoverFlowImageView extends SelectableRoundedImageView {

    public FancyCoverFlowImageView(Context context) {
        super(context);
    }

    public FancyCoverFlowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyCoverFlowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (AppApplication.getInstance().getScreenWidth() * 0.744F);
        // For example, a 1080-pixel screen gives a width of 803 (803.52 truncated) and a height of
        // 803 * 2 / 3 = 535 in integer math.
        setMeasuredDimension(width, width * 2 / 3);
    }
}
