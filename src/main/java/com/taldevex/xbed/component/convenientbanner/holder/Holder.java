package com.taldevex.xbed.component.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的一页: 先创建页面视图, 再把数据加载进去
 */
public interface Holder<T> {

    /**
     * @param flag 为 true 时创建可缩放的视图(大图浏览)
     */
    View createView(Context context, boolean flag);

    void loadImage(Context context, int position, T data);
}
