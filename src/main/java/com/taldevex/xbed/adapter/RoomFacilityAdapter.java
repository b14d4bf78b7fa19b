/*
 * Feeds a sticky-header grid of room facilities. Items are grouped under headers by facility type,
 * and each cell shows a name and an icon whose selected state follows the item's selection flag.
 * Tapping a cell flips that flag and notifies the adapter, which rebinds the cells so the icon
 * shows the new state. The list is held by reference, so the toggles change the caller's
 * RoomFacility objects.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RoomFacility;
import com.taldevex.xbed.component.stickygridheaders.StickyHeaderAdapter;

import java.util.List;

public class RoomFacilityAdapter extends BaseAdapter implements StickyHeaderAdapter {

    private LayoutInflater inflater;
    private List<RoomFacility> facilities;

    public RoomFacilityAdapter(Context context, List list) {
        this.inflater = LayoutInflater.from(context);
        this.facilities = list;
    }

    /**
     * Items with the same facility type get the same header id and so share one header; with no
     * list set, the id is 0.
     */
    @Override
    public long getHeaderId(int position) {
        return facilities == null ? 0 : facilities.get(position).getFacilityType();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FacilityHeaderHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.room_facility_gridview_header, parent, false);
            holder = new FacilityHeaderHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.facility_gridview_header);
            convertView.setTag(holder);
        } else {
            holder = (FacilityHeaderHolder) convertView.getTag();
        }

        // Type 1 gets the header "基础设施" and any other type gets "提供服务". This indexes the list
        // directly, so a list must be set.
        holder.headerText.setText(facilities.get(position).getFacilityType() == 1 ? "基础设施" : "提供服务");

        return convertView;
    }

    public static class FacilityHeaderHolder {
        public TextView headerText;
    }

    public void setFacilities(List<RoomFacility> rooms) {
        this.facilities = rooms;
    }

    @Override
    public int getCount() {
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public Object getItem(int position) {
        return facilities == null ? null : facilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FacilityItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new FacilityItemHolder();
            convertView = inflater.inflate(R.layout.room_facility_gridview_item, parent, false);
            itemHolder.nameText = (TextView) convertView.findViewById(R.id.facility_gridview_item_text);
            itemHolder.icon = (ImageView) convertView.findViewById(R.id.facility_gridview_item_image);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (FacilityItemHolder) convertView.getTag();
        }

        // A new listener is attached on every bind so that a recycled cell toggles the item at its
        // current position, not the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to VdsAgent before the selection is toggled.
                VdsAgent.onClick(this, v);
                if (facilities.get(position).isSelectd()) {
                    facilities.get(position).setSelectd(false);
                }
                else {
                    facilities.get(position).setSelectd(true);
                }
                // notifyDataSetChanged triggers a rebind, and the setSelected call below then
                // updates the icon.
                notifyDataSetChanged();
            }
        });
        itemHolder.icon.setSelected(facilities.get(position).isSelectd());
        itemHolder.nameText.setText(facilities.get(position).getName());

        return convertView;
    }

    private static class FacilityItemHolder {

        ImageView icon;
        TextView nameText;

    }

}
