/*
 * An abstract AdapterView base that declares its own click and selection listener types, whose
 * callbacks take this class as the parent instead of AdapterView. Its constructors only pass to
 * AdapterView; no listener is stored or called in this class.
 */
package com.taldevex.xbed.component.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 画廊类控件的基类, 带画廊自己的点击和选中回调
 */
public abstract class TimelineGalleryAdapterView<T extends Adapter> extends AdapterView<T> {

    /**
     * 点击了某一项
     */
    public interface OnItemClickListener {
        void onItemClick(TimelineGalleryAdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 选中项变化, 以及加载完成
     */
    public interface OnItemSelectedListener {
        void onItemSelected(TimelineGalleryAdapterView<?> parent, View view, int position, long id);

        void onGalleryNothingSelected(TimelineGalleryAdapterView<?> parent);

        /**
         * Takes no arguments, unlike the other callbacks, and so carries no position or view.
         */
        void onLoadingFinished();
    }

    public TimelineGalleryAdapterView(Context context) {
        super(context);
    }

    public TimelineGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
