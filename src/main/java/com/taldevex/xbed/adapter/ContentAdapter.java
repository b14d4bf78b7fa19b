/*
 * Renders a ledger of Content entries, each row showing a title, a creation date and an amount.
 * getView reads these from the Content at the position. It formats the date as year.month.day and
 * the amount through PriceUtils. The row's three TextViews are cached in a holder tag, so recycled
 * rows skip the lookups.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.Content;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.PriceUtils;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private List<Content> items;

    public ContentAdapter() {
    }

    public Content getContent(int position) {
        return items.get(position);
    }

    public void setItems(List<Content> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewHolder holder;

        if (null == convertView) {
            holder = new ContentViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.xdollar_list_item, null);
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.xdollar = (TextView) convertView.findViewById(R.id.tv_xdollar);
            convertView.setTag(holder);
        } else {
            holder = (ContentViewHolder) convertView.getTag();
        }

        Content content = getContent(position);

        holder.description.setText(content.getTitle());
        holder.date.setText(DateUtils2.formatDateWith(content.getCreatedAt(), "yyyy.MM.dd"));
        // Positive amounts get an explicit plus sign. Zero and negative amounts get no prefix here
        // and show exactly as formatPrice returns them.
        if (content.getAccrual() > 0) {
            holder.xdollar.setText(String.format("+%s", PriceUtils.formatPrice(content.getAccrual())));
        } else {
            holder.xdollar.setText(PriceUtils.formatPrice(content.getAccrual()));
        }
        // The view is enabled only for positive amounts, which lets state-dependent styling in the
        // layout distinguish them. An accrual of exactly 0 disables the view.
        holder.xdollar.setEnabled(content.getAccrual() > 0);

        return convertView;
    }

    private static class ContentViewHolder {
        TextView description;
        TextView date;
        TextView xdollar;
    }

}
