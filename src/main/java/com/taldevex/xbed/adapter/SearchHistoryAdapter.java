/*
 * Renders past search entries as one-line rows in a list widget. The text depends on the entry's
 * data type: type 3 shows only the city, and any other type shows cname and city joined by a
 * full-width comma. Entries arrive by reference through setItems, and a null list means zero rows.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.SearchItemInfo;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchItemInfo> items;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public SearchItemInfo getSearchItem(int position) {
        return items.get(position);
    }

    public void setItems(List<SearchItemInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchHistoryHolder holder;
        if(convertView == null) {
            holder = new SearchHistoryHolder();
            // Inflated from the stored context with no parent, so the list widget attaches the row
            // itself.
            convertView = View.inflate(context, R.layout.search_history_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_history);
            convertView.setTag(holder);
        }else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }

        SearchItemInfo searchItem = getSearchItem(position);
        // For example, an entry of type 1 with cname A and city B reads A，B, while a type 3 entry
        // with city B reads just B.
        if (searchItem.getDataType() == 3) {
            holder.textView.setText(searchItem.getCity());
        }else {
            holder.textView.setText(searchItem.getCname() + "，" + searchItem.getCity());
        }

        return convertView;
    }

    private static class SearchHistoryHolder {
        TextView textView;
    }
}
