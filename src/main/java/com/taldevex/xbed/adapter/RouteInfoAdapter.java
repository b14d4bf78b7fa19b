/*
 * Shows a numbered list of routes, each row holding a step number, a title and a description from
 * a RouteInfo. setRoutes stores the list by reference, and a null list gives zero rows. Rows are
 * reused through a holder kept in the view's tag, so the three text views are looked up only once
 * per inflated row.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RouteInfo;

import java.util.List;

public class RouteInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RouteInfo> routes;

    public RouteInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public RouteInfo getRoute(int position) {
        return routes.get(position);
    }

    public void setRoutes(List<RouteInfo> routes) {
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes == null ? 0 : routes.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoute(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RouteItemHolder holder;
        if(convertView == null) {

            holder = new RouteItemHolder();
            // Inflated without a parent, so the list widget attaches the row itself.
            convertView = inflater.inflate(R.layout.route_search_list_item, null);
            holder.stepView = (TextView) convertView.findViewById(R.id.tv_step);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);

        }else {
            holder = (RouteItemHolder) convertView.getTag();
        }

        RouteInfo route = getRoute(position);
        // The step label is the one-based position, not a field of the route. The first row reads
        // 1 and the tenth reads 10, so the numbering always follows list order.
        holder.stepView.setText(String.valueOf(position + 1));
        holder.titleView.setText(route.getTitle());
        holder.descriptionView.setText(route.getDescription());

        return convertView;
    }

    private static class RouteItemHolder {
        TextView stepView;
        TextView titleView;
        TextView descriptionView;
    }
}
