/*
 * Binds news items into list rows that show the content, the formatted creation time and an action
 * label chosen by the item's type. The list is installed with setNewsItems and grown in place with
 * addNewsItems. Neither method notifies the list, so callers trigger the redraw.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.NewsInfoItem;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.utils.DateUtils2;

import java.util.List;

public class NewsInfoAdapter extends BaseAdapter {

    private List<NewsInfoItem> newsItems;
    private LoadingView loadingView;

    private static class ViewHolder {
        TextView contentView;
        TextView timeView;
        TextView actionView;
    }

    public NewsInfoItem getNewsItem(int position) {
        return newsItems.get(position);
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setNewsItems(List<NewsInfoItem> newsItems) {
        this.newsItems = newsItems;
    }

    /**
     * Appends into the existing list object only. While no list has been set, the call does
     * nothing, so setNewsItems must run first.
     */
    public void addNewsItems(List<NewsInfoItem> newsItems) {
        if (this.newsItems != null)
            this.newsItems.addAll(newsItems);
    }

    @Override
    public int getCount() {
        return newsItems == null ? 0 : newsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getNewsItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.frament_news_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_news_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_news_time);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_to_go);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsInfoItem item = getNewsItem(position);

        // Visibility is reset on each bind because the default branch below hides this view, and a
        // recycled row would otherwise stay hidden.
        holder.actionView.setVisibility(View.VISIBLE);
        holder.contentView.setText(item.getContent());

        // Types 1 to 5 each get an action label, and types 1 and 2 share the same text. Any other
        // type hides the action.
        switch (item.getType()) {
            case 1:
                holder.actionView.setText("申请在住清洁>>");
                break;
            case 2:
                holder.actionView.setText("申请在住清洁>>");
                break;
            case 3:
                holder.actionView.setText("查看订单>>");
                break;
            case 4:
                holder.actionView.setText("马上评价>>");
                break;
            case 5:
                holder.actionView.setText("点我评价>>");
                break;
            default:
                holder.contentView.setText(item.getContent());
                // INVISIBLE rather than GONE keeps the label's space, so rows of every type keep
                // the same layout.
                holder.actionView.setVisibility(View.INVISIBLE);
                break;
        }

        // The creation time is formatted by DateUtils2.formatDateTime on every bind.
        holder.timeView.setText(DateUtils2.formatDateTime(item.getCreateTime()));

        return convertView;
    }
}
