/*
 * Search screen that lets the user pick a hot city, a past search or a live keyword result, then
 * opens the room list. onCreate reads the target city and cached history, wires all views, and
 * then creates the presenter with this activity as its SearchView. Each text edit strips spaces
 * and either shows the history header or asks the presenter for results for the current cityName.
 * The presenter can report back through showSearchResults and showError. Picking an item moves it
 * to the front of the cached history, returns its label data to the caller and finishes. Location
 * updates from the base class replace cityName for later searches and enable the nearby-rooms
 * button.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.CityListAdapter;
import com.taldevex.xbed.adapter.SearchHistoryAdapter;
import com.taldevex.xbed.adapter.SearchResultAdapter;
import com.taldevex.xbed.bean.RecommendInfo;
import com.taldevex.xbed.bean.SearchItemInfo;
import com.taldevex.xbed.bean.SearchResultInfo;
import com.taldevex.xbed.cache.DataCache;
import com.taldevex.xbed.component.MyGirdView;
import com.taldevex.xbed.component.MyListView;
import com.taldevex.xbed.presenter.SearchPresenter2;
import com.taldevex.xbed.utils.KeyboardUtils;
import com.taldevex.xbed.utils.StringUtils;
import com.taldevex.xbed.view.SearchView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends LocationActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView {
    /**
     * Tag for the error and debug logs below.
     */
    private static final String logTag = SearchActivity.class.getName();

    @org.xutils.view.annotation.ViewInject(R.id.gv_hot_city)
    private MyGirdView hotCityGrid;

    @org.xutils.view.annotation.ViewInject(R.id.lv_search_history)
    private MyListView historyList;

    @org.xutils.view.annotation.ViewInject(R.id.lv_search_result)
    private ExpandableListView resultList;

    @org.xutils.view.annotation.ViewInject(R.id.edtTxt_search)
    private EditText searchEdit;

    @org.xutils.view.annotation.ViewInject(R.id.view_header)
    private ScrollView headerScroll;

    @org.xutils.view.annotation.ViewInject(R.id.view_search_history)
    private View historyView;

    @org.xutils.view.annotation.ViewInject(R.id.tv_no_result)
    private TextView noResultView;

    @org.xutils.view.annotation.ViewInject(R.id.tv_no_record)
    private TextView noRecordView;

    @org.xutils.view.annotation.ViewInject(R.id.tv_clear_data)
    private TextView clearDataView;

    @org.xutils.view.annotation.ViewInject(R.id.btn_clear)
    private View clearButton;

    @org.xutils.view.annotation.ViewInject(R.id.view_hot_city)
    private View hotCityView;

    @org.xutils.view.annotation.ViewInject(R.id.tv_hot_city_interesting)
    private TextView hotCityHint;

    @org.xutils.view.annotation.ViewInject(R.id.tv_city)
    private TextView cityText;

    private SearchPresenter2 presenter;
    private CityListAdapter cityAdapter;
    private SearchResultAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Most recent first, at most five entries; null after the user clears history.
     */
    private LinkedList<SearchItemInfo> searchHistory;
    /**
     * City names from the cached recommendation JSON; empty, never null, after initViews.
     */
    private List<String> hotCities;

    /**
     * Set from the intent extra and overwritten by each location update; may stay null, and it is
     * passed as is to the presenter.
     */
    private String cityName;
    /**
     * Boxed so null can mean no location fix yet; only onLocationChanged sets them.
     */
    private Double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        readIntentData();
        initViews();

        presenter = new SearchPresenter2(this);
    }

    /**
     * Stores the city under the same key that readIntentData reads back.
     */
    public static Intent createIntent(Context packageContext, String currentCity) {
        Intent intent = new Intent(packageContext, SearchActivity.class);
        intent.putExtra("extra_city_name", currentCity);
        return intent;
    }

    private void readIntentData() {
        // Loaded before initViews, which decides the empty-history state and the history adapter
        // contents from it.
        searchHistory = DataCache.getSearchHistory();
        if (getIntent() != null) {
            cityName = getIntent().getStringExtra("extra_city_name");
        }
    }

    /**
     * Sets up three sources of choice: the hot-city grid, the history list and the expandable
     * result list. Each click handler first hides the soft keyboard.
     */
    private void initViews() {
        String cityJson = DataCache.getRecommendInfoJson();
        hotCities = new ArrayList<>();
        if (!StringUtils.isEmpty(cityJson)) {
            RecommendInfo temp = JSON.parseObject(cityJson, RecommendInfo.class);
            if (temp != null) {
                // Cities are copied into a list owned by this screen, so the grid adapter never
                // holds the parsed object's list.
                hotCities.addAll(temp.getCities());
            }
        }
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        cityAdapter = new CityListAdapter();
        cityAdapter.setCities(hotCities);
        hotCityGrid.setAdapter(cityAdapter);
        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideSoftInput(getBaseContext(), searchEdit);
                String cityName = cityAdapter.getCity(position);
                // A hot city skips the label flow, so it does not touch search history or set a
                // result; it opens the room list and closes this screen.
                startActivity(RoomListActivity.createIntent(getContext(), cityName, 1));
                finish();
            }
        });

        headerScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(getBaseContext(), searchEdit);
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after hiding the keyboard.
                return false;
            }
        });

        if ((hotCities != null) && (!hotCities.isEmpty())) {
            hotCityView.setVisibility(View.VISIBLE);
        } else {
            hotCityView.setVisibility(View.GONE);
        }

        //init result expandable listview
        resultAdapter = new SearchResultAdapter();
        resultList.setAdapter(resultAdapter);
        resultList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                KeyboardUtils.hideSoftInput(getBaseContext(), searchEdit);
                SearchItemInfo info = resultAdapter.getChildItem(groupPosition, childPosition);
                selectSearchItem(info);
                // Returning false lets the list run its default child-click handling after the
                // selection is made.
                return false;
            }
        });

        // With no history, the empty-record text and the hot-city hint show and the clear action
        // is disabled; otherwise the reverse.
        if (this.searchHistory == null || this.searchHistory.isEmpty()) {
            noRecordView.setVisibility(View.VISIBLE);
            clearDataView.setEnabled(false);
            hotCityHint.setVisibility(View.VISIBLE);
        } else {
            noRecordView.setVisibility(View.GONE);
            clearDataView.setEnabled(true);
            hotCityHint.setVisibility(View.GONE);

        }

        //init history listview
        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setItems(this.searchHistory);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideSoftInput(getBaseContext(), searchEdit);
                // The item is looked up by the row id, cast to int, not by the list position.
                SearchItemInfo info = historyAdapter.getSearchItem((int)id);
                selectSearchItem(info);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if ((actionId == EditorInfo.IME_NULL) || (actionId == EditorInfo.IME_ACTION_DONE)
                || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every space is removed before the check, e.g. " sh a " becomes "sha" and "   " becomes
        // empty.
        String keyWord = s.toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(keyWord)) {
            // Empty keyword: the header with hot cities and history returns and results and the
            // clear button hide.
            headerScroll.setVisibility(View.VISIBLE);
            historyView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        } else {
            headerScroll.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            Log.v("城市", String.valueOf(cityName));
            // A new request goes out on every change that leaves a non-empty keyword.
            presenter.fetchSearchResults(cityName, keyWord);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showKeywords(List<String> citys) {
    }

    @Override
    public void showSearchResults(List<SearchResultInfo> results) {
        historyView.setVisibility(View.GONE);
        // A null or empty result shows the no-result text; the adapter still gets the value, so
        // older groups are replaced.
        if ((results == null) || (results.isEmpty())) {
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
        }
        resultAdapter.setGroups(results);
        // Each group is expanded so every child row is visible without a tap.
        for (int i = 0; i < resultAdapter.getGroupCount(); i ++) {
            resultList.expandGroup(i);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        // Failures are only logged; the user sees no message for them.
        Log.e(logTag, "onGetHotCityListFailed, error = " + errorMsg);
    }

    @Override
    public void showMoreError(String msg) {
        // Unlike showError, this message goes to the user through the inherited showMessage.
        showMessage(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Opens the room list with the item's city, code, data type and name, records the item in
     * history, and returns the same code, type and name to the caller as RESULT_OK before
     * finishing.
     */
    private void selectSearchItem(SearchItemInfo info) {
        startActivity(RoomListActivity.createIntentWithLabel(getBaseContext(), info.getCity(), 1, info.getCode(), info.getDataType(), info.getCname()));
        addToHistory(info);
        // History is read back from the cache after saving, so the adapter shows the stored list.
        searchHistory = DataCache.getSearchHistory();
        historyAdapter.setItems(searchHistory);
        historyAdapter.notifyDataSetChanged();
        historyView.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.putExtra("extra_label_code", info.getCode());
        intent.putExtra("extra_data_type", info.getDataType());
        intent.putExtra("extra_cname", info.getCname());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Adds an item to the front of the history and saves the whole list. indexOf relies on
     * SearchItemInfo equality, so a repeated item is moved to the front rather than added twice.
     * For example, history [A,B,C,D,E] plus new F gives [F,A,B,C,D,E]; at size 6 E is dropped.
     * Adding C instead gives [C,A,B,D,E].
     */
    private void addToHistory(SearchItemInfo itemInfo) {
        if (searchHistory == null) {
            // History may be null after the user clears it or if the cache had none.
            searchHistory = new LinkedList<>();
        }
        if (searchHistory.indexOf(itemInfo) == -1) {
            searchHistory.addFirst(itemInfo);
            // keep at most five entries
            if (searchHistory.size() == 6) {
                searchHistory.removeLast();
            }
        } else {
            searchHistory.remove(itemInfo);
            searchHistory.addFirst(itemInfo);
        }
        DataCache.saveSearchHistory(searchHistory);
    }

    @Override
    protected void onLocationChanged(String province, String city, String district, double latitude, double longitute) {
        this.cityName = city;
        this.latitude = latitude;
        this.longitude = longitute;
        cityText.setText(city);
    }

    @org.xutils.view.annotation.Event({R.id.btn_rooms_nearby, R.id.tv_cancel, R.id.btn_clear, R.id.tv_clear_data})
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing the text runs onTextChanged with an empty keyword, which restores the
                // header and history views.
                searchEdit.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear_data:
                DataCache.clearSearchHistory();
                // Set to null, not emptied; addToHistory creates a new list the next time an item
                // is picked.
                searchHistory = null;
                historyAdapter.setItems(null);
                historyAdapter.notifyDataSetChanged();
                clearDataView.setEnabled(false);
                hotCityHint.setVisibility(View.VISIBLE);
                noRecordView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_rooms_nearby:
                // All three values must be known, and latitude and longitude only come from a
                // location update, so an intent city alone is not enough.
                if (cityName == null || longitude == null || latitude == null) {
                    showShortResToast(R.string.location_now);
                } else {
                    Log.d(logTag, "城市：" + cityName + ", longitude：" + longitude + ", latitude：" + latitude);
                    KeyboardUtils.hideSoftInput(this, searchEdit);
                    finish();
                }
                break;
        }
    }

}
