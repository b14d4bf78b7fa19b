/*
 * Shows a grid of city names in a RecyclerView and marks the currently selected one. setCities
 * stores both the list and the selected name. onBindViewHolder compares each city with the
 * selected name and either applies the blue highlight or restores the look the row had when it was
 * inflated. A tap hands the city string to the listener set through setOnCityClickListener, which
 * has to be set before any row is clicked.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;

import java.util.List;

public class AllCityAdapter extends RecyclerView.Adapter {

    private OnCityClickListener listener = null;
    private List<String> cities;
    private String selectedCity;
    private final LayoutInflater inflater;
    private Context context;

    public AllCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setCities runs.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final String city = cities.get(position);
        AllCityViewHolder holder = (AllCityViewHolder) viewHolder;
        holder.cityView.setText(city);
        // selectedCity must be non-null when rows are bound, because equals is called on it. A
        // null entry in the list simply never matches.
        if (selectedCity.equals(city)) {
            holder.cityView.setTextColor(context.getResources().getColor(R.color.blue));
            holder.cityView.setBackgroundResource(R.drawable.room_list_btn_bg_checked);
        } else {
            // A recycled holder may still carry the highlight from an earlier city, so the colors
            // and background captured in the constructor are put back explicitly.
            holder.cityView.setTextColor(holder.defaultTextColors);
            holder.cityView.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The GrowingIO agent call records the click before the city is passed on.
                VdsAgent.onClick(this, v);
                listener.onCityClick(city);
            }
        });
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        public void onCityClick(String city);
    }

    /**
     * Neither value triggers a refresh, so call notifyDataSetChanged afterwards to rebind the
     * rows.
     */
    public void setCities(List<String> cities,String selectedCity) {
        this.cities = cities;
        this.selectedCity = selectedCity;
    }

    public AllCityViewHolder createCityHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.all_city_grid_item, parent, false);
        return new AllCityViewHolder(view);
    }

    class AllCityViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        /**
         * The text colors and background are read before any binding changes them, so they hold
         * the unselected look that onBindViewHolder restores.
         */
        public AllCityViewHolder(View itemView) {
            super(itemView);
            cityView = (TextView) itemView.findViewById(R.id.tv_hot_city);
            defaultTextColors = cityView.getTextColors();
            defaultBackground = cityView.getBackground();
        }
    }
}
