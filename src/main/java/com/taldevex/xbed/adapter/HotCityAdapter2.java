/*
 * Fills a grid with city names, one TextView cell per string given to setCities. Each cell is
 * inflated once and its TextView is cached as the view tag, so a recycled cell only has its text
 * replaced. setCities does not refresh, so the caller notifies after changing the list.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.List;

public class HotCityAdapter2 extends BaseAdapter {
    private List<String> cities;

    public HotCityAdapter2() {
    }

    public String getCity(int position) {
        return cities.get(position);
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells rather than failing, so the grid can be shown before data
        // arrives.
        return null == cities ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;

        if (null == convertView) {
            holder = new HotCityViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.hot_city_grid_item, null);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_hot_city);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        holder.cityText.setText(getCity(position));

        return convertView;
    }

    private static class HotCityViewHolder {
        TextView cityText;
    }

}
