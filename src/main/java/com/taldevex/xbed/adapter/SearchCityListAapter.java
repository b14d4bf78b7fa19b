/*
 * Builds the city picker list: three fixed header rows followed by one row per city. Position 0
 * shows the located city, 1 a four-column grid of history cities, and 2 a four-column grid of hot
 * cities. Every later position maps to cityList at position minus 3. Taps on the location row, the
 * city rows and the history delete icon go to the single OnItemClickListener, with the position
 * (or -1 for delete) read from the view tag. Taps inside the two grids post a city name on RxBus
 * instead. The setters only store data, so rows change only after the caller notifies the adapter.
 */
package com.taldevex.xbed.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.utils.event.RxBus;

import java.util.List;

/** 搜索城市列表
 */
public class SearchCityListAapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View type ids. getItemViewType gives the first three only to positions 0, 1 and 2.
     */
    public static final int VIEW_TYPE_LOCATION = 1;
    public static final int VIEW_TYPE_HISTORY = 2;
    public static final int VIEW_TYPE_HOT_CITY = 3;
    public static final int VIEW_TYPE_CITY = 4;

    private LayoutInflater inflater;
    private Context context;
    private List<CityName> cityList;
    private String locationCity;
    private List<String> historyCities;
    private List<HotCity> hotCities;

    /**
     * Receives location-row, city-row and delete-icon taps; while it is null those taps are
     * ignored.
     */
    private OnItemClickListener listener;

    public SearchCityListAapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The three header rows are always counted, even when cityList is null. For example, 10
        // cities give 13 rows.
        return cityList != null
                ? cityList.size() + 3 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, never on the data, so the header rows exist even when
        // their lists are null.
        return position == 0 ? VIEW_TYPE_LOCATION
                : position == 1 ? VIEW_TYPE_HISTORY
                : position == 2 ?VIEW_TYPE_HOT_CITY : VIEW_TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if(viewType == VIEW_TYPE_LOCATION){
            View view = inflater.inflate(R.layout.location_city_item, parent, false);
            // Only the location row and the plain city rows get this adapter as click listener.
            // The history and hot-city rows handle taps in their own grids.
            view.setOnClickListener(this);
            viewHolder = new LocationViewHolder(view);
        } else if(viewType == VIEW_TYPE_HISTORY){
            View view = inflater.inflate(R.layout.history_list_item, parent, false);
            viewHolder = new HistoryViewHolder(view);
        } else if(viewType == VIEW_TYPE_HOT_CITY){
            View view = inflater.inflate(R.layout.hot_city_list_item, parent, false);
            viewHolder = new HotCityViewHolder(view);
        }  else {
            View view = inflater.inflate(R.layout.city_list_item, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        if(getItemViewType(position) == VIEW_TYPE_LOCATION){
            LocationViewHolder holder = (LocationViewHolder) viewHolder;
            // Tag 0 lets onClick report position 0, which getCityName maps to locationCity.
            holder.itemView.setTag(position);
            holder.mLocationCity.setText(locationCity);
        }
        else if(getItemViewType(position) == VIEW_TYPE_HISTORY){
            final HistoryViewHolder holder = (HistoryViewHolder) viewHolder;

            //清楚历史记录
            holder.mDeleteImage.setOnClickListener(this);
            // -1 is never a row position, so the listener can tell the clear-history tap apart
            // from row taps.
            holder.mDeleteImage.setTag(-1);

            // A new four-column layout manager and inner adapter are created on every bind of this
            // row.
            GridLayoutManager manager = new GridLayoutManager(context, 4);

            holder.mRyHistory.setLayoutManager(manager);
            //历史记录
            if(historyCities != null && historyCities.size() >0){

                // Hides the empty-state text because there is history to show.
                holder.mTvNull.setVisibility(View.GONE);

                final HistoryCityGirdItemAdapter adapter = new HistoryCityGirdItemAdapter(context);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String city = (String) adapter.getItem(position);
                        // Grid taps bypass OnItemClickListener and publish the plain city string
                        // on RxBus, the same kind of value the hot-city grid posts.
                        RxBus.getInstance().post(city);
                    }
                });

                holder.mRyHistory.setAdapter(adapter);
                adapter.setItems(historyCities);
            }
            else {
                // Dropping the inner adapter removes cities left from an earlier bind before the
                // empty text is shown.
                holder.mRyHistory.setAdapter(null);
                holder.mTvNull.setVisibility(View.VISIBLE);
            }
        }
        else if(getItemViewType(position) == VIEW_TYPE_HOT_CITY){
            HotCityViewHolder holder = (HotCityViewHolder) viewHolder;

            GridLayoutManager manager = new GridLayoutManager(context, 4);

            holder.mRyHotCity.setLayoutManager(manager);

            final CityGirdItemAdapter adapter = new CityGirdItemAdapter(context);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HotCity city = (HotCity) adapter.getItem(position);
                    // Posts only the city name, not the HotCity object.
                    RxBus.getInstance().post(city.getCityName());
                }
            });

            adapter.setItems(hotCities);
            holder.mRyHotCity.setAdapter(adapter);
        }
        else {
            ViewHolder holder = (ViewHolder) viewHolder;

            // The tag holds the absolute position, including the three header rows; getCityName
            // subtracts that offset.
            holder.itemView.setTag(position);
            // For example, position 3 shows cityList.get(0).getName().
            holder.mTvCity.setText(getCityName(position));

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setLocationCity(String city){
        // Only stored; row 0 shows it the next time it is bound.
        this.locationCity = city;
    }

    /**
     * Kept by reference; the list changes on screen only after the caller notifies the adapter.
     */
    public void setCities(List<CityName> cities){this.cityList=cities;}

    public void setHistory(List<String> cities) {this.historyCities = cities;}

    public void setHotCities(List<HotCity> cities) {this.hotCities = cities;}

    public String getLocationCity(){
        return locationCity;
    }

    public String getCityName(int position){
        // Maps an absolute position to a name: 0 gives locationCity, and 1 and 2 give null. For
        // example, position 5 gives cityList.get(2).getName(). A position past the end of the list
        // throws IndexOutOfBoundsException.
        return position == 0 ? locationCity
               : position == 1 || position == 2
                ? null : cityList.get(position - 3).getName();
    }

    public List<String> getHistory(){return historyCities;}

    public List<HotCity> getHotCities(){return hotCities;}

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (listener != null) {
            // Unboxes the tag set in onBindViewHolder or the -1 set on the delete icon.
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * This adapter's own callback type, separate from the BaseRecyclerAdapter.OnItemClickListener
     * used by the inner grids.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city)
        TextView mTvCity;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.location_city)
        TextView mLocationCity;
        LocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ry_history)
        RecyclerView mRyHistory;
        @BindView(R.id.delete_image)
        ImageView mDeleteImage;
        @BindView(R.id.tv_null)
        TextView mTvNull;
        HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class HotCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ry_hot_city)
        RecyclerView mRyHotCity;
        HotCityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
