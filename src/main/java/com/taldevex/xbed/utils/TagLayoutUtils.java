package com.taldevex.xbed.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taldevex.xbed.bean.Tag;

import java.util.List;

/**
 * 已选筛选标签布局
 */
public final class TagLayoutUtils {

    private TagLayoutUtils() {
    }

    /**
     * Replaces the layout's children with one deletable label per tag, wrapped into rows. Each
     * delete button carries its Tag as view tag, so listener can tell which one was tapped.
     */
    public static void addTags(Context context, LinearLayout layout, List<Tag> tags, View.OnClickListener listener) {
        LabelLayoutUtils.addDeletableTags(context, layout, tags, listener);
    }
}
