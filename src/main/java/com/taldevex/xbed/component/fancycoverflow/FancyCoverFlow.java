/*
 * A Gallery subclass that adds no behaviour: each of its three constructors only passes its
 * arguments to Gallery, so scrolling and layout are all Gallery's own.
 */
package com.taldevex.xbed.component.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的封面画廊, 页面由 FancyCoverFlowAdapter 提供
 */
public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
