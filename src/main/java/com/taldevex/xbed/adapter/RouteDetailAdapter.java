/*
 * Lists the steps of a route, each row pairing a NaviImageView set from the step's navi type with
 * the step's instruction text. setRoutes stores the list by reference, and a null list gives zero
 * rows. Rows are recycled through a holder kept in the row's tag, so views are looked up only when
 * a row is first inflated.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.RouteDetailInfo;
import com.taldevex.xbed.component.NaviImageView;

import java.util.List;

public class RouteDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RouteDetailInfo> routes;

    public RouteDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public RouteDetailInfo getRoute(int position) {
        return routes.get(position);
    }

    public void setRoutes(List<RouteDetailInfo> routes) {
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

        RouteDetailHolder holder;
        if(convertView == null) {

            holder = new RouteDetailHolder();
            // Inflated with no parent, so the row is not attached here. The list widget adds it
            // itself.
            convertView = inflater.inflate(R.layout.route_detail_list_item, null);
            holder.naviView = (NaviImageView) convertView.findViewById(R.id.iv_navi);
            holder.instructionView = (TextView) convertView.findViewById(R.id.tv_instruction);
            convertView.setTag(holder);

        }else {
            holder = (RouteDetailHolder) convertView.getTag();
        }

        RouteDetailInfo routeDetail = getRoute(position);
        // Both the icon and the text are set on every bind, so a recycled row never shows a
        // previous step's data.
        holder.naviView.setNaviType(routeDetail.getNaviType());
        holder.instructionView.setText(routeDetail.getInstruction());

        return convertView;
    }

    private static class RouteDetailHolder {
        NaviImageView naviView;
        TextView instructionView;
    }
}
