/*
 * Supplies a list widget with one row per hot city, each row showing only the city's cname. The
 * owner hands over the list through setCities, which keeps the reference and does not copy it. The
 * widget then reads getCount and getView. Each row's text view is cached in a holder stored in the
 * row's tag, so a recycled row skips the lookup.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.HotCityListInfo;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setCities is called. getCount treats null as zero rows, so the widget never asks
     * getView for a row before a list exists.
     */
    private List<HotCityListInfo> cities;

    public HotCityAdapter(Context context) {
        this.context = context;
    }

    public HotCityListInfo getHotCity(int position) {
        return cities.get(position);
    }

    public void setCities(List<HotCityListInfo> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getHotCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotCityHolder holder;
        // Only a newly inflated row creates a holder and looks up its text view. A recycled row
        // takes the holder back out of its tag, so the tag must always hold a HotCityHolder.
        if(convertView == null) {
            holder = new HotCityHolder();
            convertView = View.inflate(context, R.layout.search_hot_city_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_search_hot_city_item);
            convertView.setTag(holder);
        }else {
            holder = (HotCityHolder) convertView.getTag();
        }

        HotCityListInfo hotCity = getHotCity(position);
        holder.nameView.setText(hotCity.getCname());

        return convertView;
    }

    private static class HotCityHolder {
        TextView nameView;
    }

}
