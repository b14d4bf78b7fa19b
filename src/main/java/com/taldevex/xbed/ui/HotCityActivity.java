/*
 * Shows the cached recommended cities in a three-column grid. loadHotCities runs once from
 * onCreate, after the layout is set. It builds the recycler's layout and adapter first, then fills
 * the adapter from the cached recommendation JSON, so the screen still shows an empty grid when
 * nothing is cached.
 */
package com.taldevex.xbed.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.AllCityAdapter;
import com.taldevex.xbed.bean.RecommendInfo;
import com.taldevex.xbed.cache.DataCache;
import com.taldevex.xbed.component.LoadingView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.StringUtils;

public class HotCityActivity extends SwipeBackActivity {

    @org.xutils.view.annotation.ViewInject(R.id.view_loading)
    private LoadingView loadingView;

    @org.xutils.view.annotation.ViewInject(R.id.ry_hot_city)
    private RecyclerView cityRecycler;

    private AllCityAdapter cityAdapter;

    private GridLayoutManager layoutManager;

    private void loadHotCities() {
        // Three cities per row, scrolling vertically.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(layoutManager);
        cityAdapter = new AllCityAdapter(this);
        cityRecycler.setAdapter(cityAdapter);

        // If the cached JSON is empty or parses to null, the adapter is never given cities and the
        // grid stays empty.
        String cityJson = DataCache.getRecommendInfoJson();
        if (!StringUtils.isEmpty(cityJson)) {
            RecommendInfo temp = JSON.parseObject(cityJson, RecommendInfo.class);
            if (temp != null) {
                cityAdapter.setCities(temp.getCities(), "");
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_city);
        loadHotCities();
    }

}
