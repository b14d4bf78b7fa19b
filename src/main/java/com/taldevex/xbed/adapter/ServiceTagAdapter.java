/*
 * Displays a list of service tag strings, one TextView row per tag. setTags stores the list by
 * reference, and a null list shows no rows. Rows are reused through a holder kept in each view's
 * tag, so the text view is looked up only when a row is first inflated.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.List;

public class ServiceTagAdapter extends BaseAdapter {

    private List<String> tags;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceTagHolder holder;
        if(convertView == null) {
            holder = new ServiceTagHolder();
            // Inflated from the parent's context with no parent view, so the list widget attaches
            // the row itself.
            convertView = View.inflate(parent.getContext(), R.layout.store_room_service_item, null);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tags);
            convertView.setTag(holder);
        }else {
            holder = (ServiceTagHolder) convertView.getTag();
        }

        // Text is rewritten on every bind, so a recycled row never keeps an earlier tag.
        String tag = tags.get(position);
        holder.tagView.setText(tag);

        return convertView;
    }

    private static class ServiceTagHolder {
        private TextView tagView;
    }
}
