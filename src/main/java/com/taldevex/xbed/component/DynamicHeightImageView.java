/*
 * An ImageView whose height follows its width by a ratio read from a styled attribute. When the
 * ratio is positive, the measured height is the available width times the ratio; otherwise the
 * normal ImageView measurement applies.
 */
package com.taldevex.xbed.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.taldevex.xbed.R2;

public class DynamicHeightImageView extends ImageView {

    /**
     * Zero (the default, and the value kept by the one-argument constructor) disables ratio
     * sizing.
     */
    private float aspectRatio = 0;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R2.styleable.DynamicHeightImageView);
        if (a.hasValue(0)) {
            aspectRatio = a.getFloat(0, 0);
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            // The width comes from the spec size whatever the spec mode, and the product is
            // truncated. For example, a width of 1081 with a ratio of 0.5 gives 540.5, which
            // becomes a height of 540.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = (int) (width * aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
