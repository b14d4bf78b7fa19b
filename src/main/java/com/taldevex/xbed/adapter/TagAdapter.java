/*
 * Shows selectable tags as a grid of checkboxes and writes each change straight back into the Tag
 * object. getView labels the box with the tag's name and sets its checked state from the tag. It
 * then installs a listener that stores later changes on that tag, so the caller reads the
 * selection from the Tag list itself.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.Tag;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private List<Tag> tags;

    public TagAdapter() {
    }

    public Tag getTagItem(int position) {
        return tags.get(position);
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return null == tags ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;

        if (null == convertView) {
            holder = new TagViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.feature_grid_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.btn_feature);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        final Tag tag = getTagItem(position);
        holder.checkBox.setText(tag.getCname());
        // A recycled box still carries the listener for the tag it showed before. Clearing that
        // listener first stops the next setChecked from writing this tag's state into the earlier
        // tag.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(tag.isChecked());
        // A new listener is created on every bind so that it captures the current tag. The
        // GrowingIO agent call records each change before it is stored.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                tag.setChecked(isChecked);
            }
        });

        return convertView;
    }

    private static class TagViewHolder {
        CheckBox checkBox;
    }

}
