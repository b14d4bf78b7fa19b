/*
 * An adapter base whose getView forwards each call unchanged to getCoverFlowItem, so subclasses
 * build and reuse page views there.
 */
package com.taldevex.xbed.component.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow 的适配器, 子类在 getCoverFlowItem 里创建每一页
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);
}
