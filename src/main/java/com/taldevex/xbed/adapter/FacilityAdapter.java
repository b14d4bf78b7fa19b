/*
 * Supplies a sticky-header grid with one cell per ProvServInfo, grouping cells under headers keyed
 * by facility type. getHeaderId and getHeaderView both read the item's facility type, so the
 * header text always matches the group its id selects. Each cell shows the item's name and an
 * image whose selected state reflects getIsNormal(). The list reference is shared with the caller,
 * and setFacilities swaps it without notifying, so the caller decides when to refresh.
 */
package com.taldevex.xbed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ProvServInfo;
import com.taldevex.xbed.component.stickygridheaders.StickyHeaderAdapter;

import java.util.List;

public class FacilityAdapter extends BaseAdapter implements StickyHeaderAdapter {

    public FacilityAdapter(List<ProvServInfo> facilities) {
        this.facilities = facilities;
    }

    public static class HeaderViewHolder {
        public TextView headerView;
    }

    public static class ItemViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    private List<ProvServInfo> facilities;

    @Override
    public long getHeaderId(int position) {
        // The facility type is used directly as the header id, so adjacent items of the same type
        // share one header. A null list yields 0, though getCount is then 0 as well.
        return facilities == null ? 0 : facilities.get(position).getFacilityType();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FacilityAdapter.HeaderViewHolder holder;

        // Header views are inflated once and their TextView is cached in the tag, so a recycled
        // view skips findViewById.
        if (convertView == null) {
            holder = new FacilityAdapter.HeaderViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.room_facility_gridview_header, null);
            holder.headerView = (TextView) convertView.findViewById(R.id.facility_gridview_header);
            convertView.setTag(holder);
        } else {
            holder = (FacilityAdapter.HeaderViewHolder) convertView.getTag();
        }
        // Type 1 shows the infrastructure label, and every other type value shows the
        // service-supply label.
        holder.headerView.setText(facilities.get(position).getFacilityType() == 1 ? R.string.infrastructure : R
                .string.service_supply);
        return convertView;
    }

    /**
     * Only the reference changes here, so notifyDataSetChanged must be called afterwards for the
     * grid to redraw.
     */
    public void setFacilities(List<ProvServInfo> facilities) {
        this.facilities = facilities;
    }

    public ProvServInfo getFacility(int position) {
        return facilities.get(position);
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
        // Ids are plain positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FacilityAdapter.ItemViewHolder holder;

        if (convertView == null) {
            holder = new FacilityAdapter.ItemViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.room_facility_gridview_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.facility_gridview_item_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.facility_gridview_item_image);
            convertView.setTag(holder);
        } else {
            holder = (FacilityAdapter.ItemViewHolder) convertView.getTag();
        }

        ProvServInfo info = getFacility(position);

        // The selected state is set on every bind, true only when getIsNormal() is 1, so a
        // recycled image never keeps the previous row's state.
        holder.imageView.setSelected(info.getIsNormal() == 1);
        holder.textView.setText(info.getName());

        return convertView;
    }
}
