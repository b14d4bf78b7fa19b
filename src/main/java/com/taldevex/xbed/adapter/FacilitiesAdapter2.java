/*
 * Supplies a list of plain strings to a list or grid view, with one facility_grid_item cell per
 * string showing its text. The list is handed in by setFacilities and kept by reference, and the
 * count stays zero until a list is set.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;

import java.util.List;

public class FacilitiesAdapter2 extends BaseAdapter {

    private List<String> facilities;

    public FacilitiesAdapter2() {
        super();
    }

    /**
     * This throws if no list has been set; getCount returns zero in that case, so the view does
     * not ask for any position.
     */
    public String getFacility(int position) {
        return facilities.get(position);
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    @Override
    public int getCount() {
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public Object getItem(int position) {
        return getFacility(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its holder in the view tag, so the TextView lookup runs only once
        // per inflated cell.
        FacilitiesHolder holder = null;
        if (convertView == null) {
            holder = new FacilitiesHolder();
            convertView = View.inflate(parent.getContext(), R.layout.facilities_grid_item, null);
            holder.facilityText = (TextView) convertView.findViewById(R.id.tv_facilities);

            convertView.setTag(holder);
        } else {
            holder = (FacilitiesHolder) convertView.getTag();
        }

        holder.facilityText.setText(getFacility(position));

        return convertView;
    }

    private static class FacilitiesHolder {
        TextView facilityText;
    }

}
