/*
 * Lets the user pick a city from a scrollable list, a letter side bar or a prefix search, then
 * records the choice and returns it to the caller. onCreate binds views, loads the letter array,
 * builds both lists and reads saved history, hot cities and all cities from preferences when they
 * were saved less than an hour ago, otherwise it asks CityPresenter to fetch them, and the
 * presenter answers through showHotCities and showCityNames. The full city list in allCities feeds
 * the search popup, while only cities with rooms are shown in the main list and used for letter
 * jumps. Every path that picks a city ends in selectCity, which updates the history and finishes
 * with the result.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.AnchorPointAdapter;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.SearchCityListAapter;
import com.taldevex.xbed.adapter.SearchCityResultAdapter;
import com.taldevex.xbed.bean.CityName;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.component.TitleItemDecoration;
import com.taldevex.xbed.contract.CityContract;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.presenter2.CityPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.CityNameComparator;
import com.taldevex.xbed.utils.JsonUtils;
import com.taldevex.xbed.utils.StringUtil;
import com.taldevex.xbed.utils.event.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索城市 页面
 */
public class SearchCityActivity extends LocationActivity implements TextWatcher, CityContract.CityView {
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ry_search_city)
    RecyclerView mRySearchCity;
    @BindView(R.id.tv_all_city)
    TextView mTvAllCity;
    @BindView(R.id.ry_anchor_point)
    RecyclerView mRyAnchorPoint;
    private AnchorPointAdapter anchorPointAdapter;//侧栏字母 适配器
    private List<String> allLetters;//存放所有字母(由资源数组获取)
    /**
     * The room-filtered list shown in the main list; scrollToLetter searches it, so letter taps do
     * nothing while it is still null.
     */
    private List<CityName> cityNames;
    private io.reactivex.disposables.Disposable disposable;
    private io.reactivex.disposables.Disposable citySelectionDisposable;
    private LinearLayoutManager cityLayoutManager;
    private LinearLayoutManager anchorLayoutManager;
    private TitleItemDecoration cityNameAdapter;
    private SearchCityListAapter searchCityListAdapter;
    /**
     * Null until saved history is read or a city is picked; selectCity creates it on first use and
     * keeps the newest name first, with at most eight entries.
     */
    private List<String> historyCities;//历史城市
    private List<HotCity> hotCities;//热门城市
    private List<String> nameList;
    private CityPresenter cityDataManager;
    private CityNameComparator localCache;
    private TextView noResultView;
    private RecyclerView resultRecyclerView;
    private LinearLayoutManager resultLayoutManager;
    private SearchCityResultAdapter resultAdapter;
    /**
     * Location label shown until onLocationChanged reports a different city.
     */
    private String currentCity = "天津市";
    private List<String> searchHistory = new ArrayList<>();
    private String selectedCity;
    /**
     * Unfiltered list from showCityNames; filterCities returns early while it is null.
     */
    private List<CityName> allCities;
    /**
     * Built lazily by showPopup on the first search and reused afterwards.
     */
    private PopupWindow popupWindow;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty and closes the results popup; other input is
        // trimmed and prefixed with "^" before matching, so typing " bei " searches with "^bei".
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            filterCities("^" + editable.toString().trim());
        } else {
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        stopUpdates();
        // Views must be bound before initViews uses them, and initData must run first because
        // initViews hands allLetters to the side bar adapter.
        initData();
        initViews();
        subscribeCitySelection();
    }

    /**
     * 订阅城市选择 事件
     */
    private void subscribeCitySelection() {
        // Any String posted on the RxBus is treated as a chosen city, so it records history and
        // closes the screen; the subscription is disposed in onDestroy.
        citySelectionDisposable = RxBus.getInstance().observe(String.class).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) {
                selectCity(s);
            }
        });
    }

    /**
     * 初始化 数据
     */
    private void initData() {
        localCache = new CityNameComparator();
        allLetters = Arrays.asList(getResources().getStringArray(R.array.Letters));
    }

    /**
     * 初始化 view
     */
    private void initViews() {
        mEditSearch.addTextChangedListener(this);
        //所有城市列表 管理器
        cityLayoutManager = new LinearLayoutManager(this);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //侧边栏 管理器
        anchorLayoutManager = new LinearLayoutManager(this);
        anchorLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRyAnchorPoint.setLayoutManager(anchorLayoutManager);
        mRySearchCity.setLayoutManager(cityLayoutManager);
        //侧边字母 栏 适配器
        anchorPointAdapter = new AnchorPointAdapter(this);
        anchorPointAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override//当在侧栏选中改变时
            public void onItemClick(View view, int position) {
                Log.v("positioned", anchorPointAdapter.getItem(position) + "/");
                scrollToLetter(anchorPointAdapter.getItem(position));
            }
        });
        anchorPointAdapter.setItems(allLetters);
        mRyAnchorPoint.setAdapter(anchorPointAdapter);
        //滚动适配器
        searchCityListAdapter = new SearchCityListAapter(this);
        // historyCities is still null here; saved history, if any, replaces it below through
        // setHistory.
        searchCityListAdapter.setHistory(historyCities);
        if (currentCity != null) {
            searchCityListAdapter.setLocationCity(currentCity);
        }
        searchCityListAdapter.setOnItemClickListener(new SearchCityListAapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The delete icon empties the history list in place, refreshes the adapter and
                // writes the empty list back to preferences; any other item is looked up by
                // position and picked.
                if (view.getId() == R.id.delete_image) {
                    historyCities.clear();
                    setHistory(historyCities);
                    saveHistory();
                } else {
                    String s = searchCityListAdapter.getCityName(position);
                    selectCity(s);
                }
            }
        });
        mRySearchCity.setAdapter(searchCityListAdapter);
        //实例化 城市界面管理类
        cityDataManager = new CityPresenter();
        // Once attached, the presenter delivers its results through showHotCities and
        // showCityNames.
        cityDataManager.attachView(this);
        //获取缓存的搜索历史
        if (!TextUtils.isEmpty(AppPrefs.getSearchHistoryCity())) {
            List<String> historys = (List<String>) JsonUtils.getInstance().fromJson(AppPrefs.getSearchHistoryCity(), new com.google.gson.reflect.TypeToken<
                    List<String>>() {
            }.getType());
            // An empty saved list is ignored, which leaves historyCities null.
            if (historys != null && historys.size() > 0) {
                setHistory(historys);
            }
        }
        //判断 上次保存城市 到目前时间 是否超过设置的 间隔
        if (AppPrefs.getSearchAllCityTime() != 0 && System.currentTimeMillis() - AppPrefs.getSearchAllCityTime() < 3600000L) {
            //加载缓存的热门城市
            if (!TextUtils.isEmpty(AppPrefs.getSearchHotCity())) {
                // This branch runs only when the last save time is nonzero and under 3600000 ms
                // (one hour) old: a save 30 minutes ago (1,800,000 ms) reuses the cache, while one
                // two hours ago or a zero time fetches both lists instead.
                showHotCities((List<HotCity>) JsonUtils.getInstance().fromJson(AppPrefs.getSearchHotCity(), new com.google.gson.reflect.TypeToken<
                        List<HotCity>>() {
                }.getType()));
            } else {
                cityDataManager.fetchHotCities(8, false);
            }
            //加载缓存的 所有城市
            if (!TextUtils.isEmpty(AppPrefs.getSearchAllCity())) {
                showCityNames((List<CityName>) JsonUtils.getInstance().fromJson(AppPrefs.getSearchAllCity(), new com.google.gson.reflect.TypeToken<
                        List<CityName>>() {
                }.getType()));
            } else {
                // Each list falls back to a fetch on its own when its cached JSON is empty.
                cityDataManager.fetchCityNames(true);
            }
        } else {
            //缓存超时，立即更新
            cityDataManager.fetchCityNames(true);
            // Stale or never-saved cache: both lists are fetched.
            cityDataManager.fetchHotCities(8, false);
        }
    }

    /**
     * 展示 popupWindow
     */
    private void showPopup() {
        // The popup and its result list are built once and reused by later searches; filterCities
        // relies on this to have noResultView and resultAdapter set.
        if (popupWindow == null) {
            View view = View.inflate(this, R.layout.search_pop_window, null);
            noResultView = (TextView) view.findViewById(R.id.tv_none);
            resultRecyclerView = (RecyclerView) view.findViewById(R.id.ry_search_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping anywhere on the popup's root view closes it.
                    popupWindow.dismiss();
                }
            });
            resultLayoutManager = new LinearLayoutManager(this);
            resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            resultRecyclerView.setLayoutManager(resultLayoutManager);
            resultAdapter = new SearchCityResultAdapter(this);
            resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Dismissed before selectCity finishes the activity with the tapped city's
                    // name.
                    popupWindow.dismiss();
                    CityName cityName = resultAdapter.getItem(position);
                    selectCity(cityName.getName());
                }
            });
            resultRecyclerView.setAdapter(resultAdapter);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); //使其点击外部能收回
            popupWindow.setOutsideTouchable(true); //点击外部收起
            // Not focusable, so the search field keeps focus and the keyboard stays usable while
            // results show.
            popupWindow.setFocusable(false);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //设置输入法可用
        }
        // A showing popup is closed and reopened below mViewTop, so each call leaves it freshly
        // anchored.
        if (popupWindow.isShowing()) popupWindow.dismiss();
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAsDropDown(mViewTop);
        } else {
            VdsAgent.showAsDropDown((PopupWindow) popupWindow, mViewTop);
        }
    }

    /**
     * 滑动到 指定首字母
     */
    private void scrollToLetter(final String letter) {
        // Letter taps before the city data arrives are ignored.
        if (cityNames == null) return;
        disposable = io.reactivex.Observable.fromIterable(cityNames)
                .filter(new Predicate<CityName>() {
                    @Override
                    public boolean test(CityName cityName) {
                        // Every city whose initial matches the letter, ignoring case, yields its
                        // index in cityNames; indexOf returns the first equal entry.
                        return cityName.getInitial().equalsIgnoreCase(letter);
                    }
                }).map(new io.reactivex.functions.Function<CityName, Integer>() {
                    @Override
                    public Integer apply(CityName cityName) {
                        return cityNames.indexOf(cityName);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        if (!disposable.isDisposed()) {
                            // Disposing on the first delivered index stops the chain, so only the
                            // first matching city is scrolled to.
                            disposable.dispose();
                        }
                        Log.v("positioned", integer + "/");
                        // The list scrolls to three positions past that index with zero offset
                        // from the top; for example, index 10 scrolls to position 13.
                        cityLayoutManager.scrollToPositionWithOffset(integer + 3, 0);
                    }
                });
    }

    //筛选
    private void filterCities(final String keyword) {
        // No search happens until showCityNames has supplied allCities.
        if (allCities == null) return;
        Flowable.fromIterable(allCities)
                .filter(new Predicate<CityName>() {
                    @Override
                    public boolean test(CityName cityName) {
                        // A city matches when StringUtil.matches accepts the keyword against its
                        // name, initial, initials or pinyin.
                        return StringUtil.matches(keyword, cityName.getName()) || StringUtil.matches(keyword, cityName.getInitial()) ||
                                StringUtil.matches(keyword, cityName.getInitials()) || StringUtil.matches(keyword, cityName.getPinyin());
                    }
                }).toList().subscribe(new io.reactivex.functions.Consumer<List<CityName>>() {
            @Override
            public void accept(List<CityName> cityNames) {
                // No scheduler is set, so filtering and this callback run on the calling thread;
                // the popup is shown first because its views are created there.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showPopup();
                }

                // Keeps typing focus in the search field after the popup appears.
                mEditSearch.requestFocus();
                if (cityNames != null && cityNames.size() > 0) {
                    noResultView.setVisibility(View.GONE);
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    resultAdapter.setItems(cityNames);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    // An empty match list shows the no-result text and hides the list without
                    // clearing the adapter's previous items.
                    noResultView.setVisibility(View.VISIBLE);
                    resultRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    //筛选 该城市是否有房间
    private void filterByRoom(List<CityName> cityNames) {
        Flowable.fromIterable(cityNames)
                .filter(new Predicate<CityName>() {
                    @Override
                    public boolean test(CityName cityName) {
                        // Only cities whose hasRoom value equals 1 reach the main list.
                        return cityName.getHasRoom() == 1;
                    }
                }).toList().subscribe(new io.reactivex.functions.Consumer<List<CityName>>() {
            @Override
            public void accept(List<CityName> cityNames) {
                showCities(cityNames);
            }
        });
    }

    /**
     * 设置搜索 历史
     */
    private void setHistory(List<String> history) {
        this.historyCities = history;
        searchCityListAdapter.setHistory(history);
        searchCityListAdapter.notifyDataSetChanged();
    }

    /**
     * 展示所有城市 列表
     */
    private void showCities(List<CityName> cityNames) {
        this.cityNames = cityNames;
        // Each call creates a new TitleItemDecoration over the given list and adds it to the city
        // RecyclerView.
        cityNameAdapter = new TitleItemDecoration(this, cityNames);
        searchCityListAdapter.setCities(cityNames);
        mRySearchCity.addItemDecoration(cityNameAdapter);
        searchCityListAdapter.notifyDataSetChanged();
    }

    /**
     * 保存 搜索历史
     */
    private void saveHistory() {
        // Writes historyCities as JSON; initViews reads it back with Gson on the next launch.
        AppPrefs.setSearchHistoryCity(JsonUtils.getInstance().toJson(historyCities));
    }

    /**
     * 选择城市
     */
    private void selectCity(String s) {
        // A new name goes to the front and the oldest is dropped past eight: with eight stored,
        // adding a ninth gives nine, then the last is removed to leave eight. A name already in
        // the list is neither moved nor saved again.
        if (historyCities != null && !historyCities.contains(s)) {
            historyCities.add(0, s);
            if (historyCities.size() > 8) {
                historyCities.remove(historyCities.size() - 1);
            }
            saveHistory();
        } else if (historyCities == null) {
            historyCities = new ArrayList<>();
            historyCities.add(s);
            saveHistory();
        }
        //保存成功关闭 activity,返回结果，选择的城市
        //存储 当前的城市
        AppApplication.getInstance().setCityName(s);
        Intent intent = new Intent();
        intent.putExtra("extra_city", s);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 当定位 信息发生改变
     */
    @Override
    protected void onLocationChanged(String address, String city, String dictrict, double lat, double lon) {
        // Only a different city updates the location entry and refreshes the list.
        if (!currentCity.equals(city)) {
            ///切换城市
            currentCity = city;
            searchCityListAdapter.setLocationCity(currentCity);
            searchCityListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHotCities(List<HotCity> hotCities) {
        // Called from the cache path in initViews or by the presenter; replaces the hot city
        // entries and redraws.
        this.hotCities = hotCities;
        searchCityListAdapter.setHotCities(this.hotCities);
        searchCityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCityNames(List<CityName> cityNames) {
        // The full list is kept for searching, while only the room-filtered copy is displayed.
        this.allCities = cityNames;
        filterByRoom(cityNames);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter and disposes it, then disposes the RxBus subscription taken
        // in subscribeCitySelection.
        cityDataManager.detachView();
        cityDataManager.dispose();
        if (citySelectionDisposable != null) citySelectionDisposable.dispose();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Cancel closes the screen without setting a result.
        finish();
    }
}
