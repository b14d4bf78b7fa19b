/*
 * Lists plain text lines in one of two row layouts, chosen by the constructor argument: 0 selects
 * remind_list_item and 1 selects checkin_notice_list_item. Both layouts must contain
 * tv_description, which getView fills with the string at the position. Any other type fails at
 * construction.
 */
package com.taldevex.xbed.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private int layoutRes = 0;
    private List<String> texts;

    public TextListAdapter(int type) {
        if (type == 0) {
            layoutRes = R.layout.remind_list_item;
        } else if (type == 1) {
            layoutRes = R.layout.checkin_notice_list_item;
        } else {
            // An unknown type throws Resources.NotFoundException right away instead of failing
            // later at inflation.
            throw new Resources.NotFoundException();
        }
    }

    public CharSequence getText(int position) {
        return texts.get(position);
    }

    /**
     * Reuses the held list object. If that list came from setTexts, the caller's list is cleared
     * and left holding only this text. A null list is first replaced by a new one. No refresh is
     * raised.
     */
    public void setSingleItem(String text) {
        if (texts == null) {
            texts = new ArrayList<String>();
        }
        texts.clear();
        texts.add(text);
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts == null ? 0 : texts.size();
    }

    @Override
    public Object getItem(int position) {
        return getText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;

        if (null == convertView) {
            holder = new TextViewHolder();
            // layoutRes is fixed at construction, so all rows share one layout and a recycled view
            // always matches it.
            convertView = View.inflate(parent.getContext(), layoutRes, null);
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        CharSequence text = getText(position);

        holder.description.setText(text);

        return convertView;
    }

    private static class TextViewHolder {
        TextView description;
    }

}
