/*
 * Drives the home tab: check-in and check-out dates, destination city, a banner, a three-column
 * hot-city grid and a horizontal list of featured rooms. Dates and destination are shared with
 * other screens through the AppApplication singleton; the fragment reads them on setup, resume and
 * calendar return, and writes them before it opens search and category screens. onActivityCreated
 * creates HomePresenter and then builds the views. Stored JSON from AppPrefs is shown first, and
 * the presenter's results come back through showHotCities, showHomePage and showMessage. The
 * located city arrives from LocationFragment through onLocationChanged.
 */
package com.taldevex.xbed.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.ExcellentRoomAdapter;
import com.taldevex.xbed.adapter.RecomentCityAdapter;
import com.taldevex.xbed.bean.ChoiceInfo;
import com.taldevex.xbed.bean.HomePageContent;
import com.taldevex.xbed.bean.HotCity;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.component.convenientbanner.ConvenientBanner;
import com.taldevex.xbed.contract.HomePageContract;
import com.taldevex.xbed.presenter2.HomePresenter;
import com.taldevex.xbed.prefs.AppPrefs;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewHomeFragment extends LocationFragment implements HomePageContract.HomePageView {

    @BindView(R.id.checkin_title)
    TextView mCheckinTitle;
    @BindView(R.id.checkin_date)
    TextView mCheckinDate;
    @BindView(R.id.checkout_title)
    TextView mCheckoutTitle;
    @BindView(R.id.checkout_date)
    TextView mCheckoutDate;
    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    @BindView(R.id.city_title)
    TextView mCityTitle;
    @BindView(R.id.home_market)
    CardView mHomeMarket;
    @BindView(R.id.view_left)
    ImageView mViewLeft;
    @BindView(R.id.cd_food)
    CardView mCdFood;
    @BindView(R.id.cd_tour)
    CardView mCdTour;
    @BindView(R.id.view_right)
    ImageView mViewRight;
    @BindView(R.id.icon_location)
    ImageView mIconLocation;
    @BindView(R.id.destination)
    TextView mDestination;
    @BindView(R.id.location_now)
    TextView mLocationNow;
    @BindView(R.id.city_ry)
    RecyclerView mCityRy;
    @BindView(R.id.room_ry)
    RecyclerView mRoomRy;
    @BindView(R.id.cl_discover)
    ConstraintLayout mClDiscover;
    @BindView(R.id.room_discover)
    ConstraintLayout mRoomDiscover;
    @BindView(R.id.search_cons)
    ConstraintLayout mSearchCons;

    /**
     * The context from onAttach, used to build intents and dialogs.
     */
    private Context hostContext;
    /**
     * Base date for the calendar picker, taken from showMessage. When empty, the business date is
     * used instead.
     */
    private String calendarDate;
    private RecomentCityAdapter cityAdapter;
    private GridLayoutManager cityLayoutManager;
    private ExcellentRoomAdapter roomAdapter;
    private LinearLayoutManager roomLayoutManager;
    private Date checkinDate;
    private Date checkoutDate;
    private HomePresenter homePresenter;
    /**
     * Request codes that onActivityResult uses to tell the room detail, calendar and city search
     * results apart.
     */
    private static final int REQUEST_ROOM_DETAIL = 11;
    private static final int REQUEST_CALENDAR = 5;
    private static final int REQUEST_SEARCH_CITY = 6;


    /**
     * After setup this holds two dates, check-in then check-out, and is passed to the calendar
     * picker as the current choice.
     */
    private List<Date> selectedDates = new ArrayList<>();

    /**
     * Last city reported by onLocationChanged. It is empty until a location arrives.
     */
    private String locatedCity;


    private void setupViews() {
        // App-wide dates are used only when both are set. Otherwise the stay defaults to the
        // business date and the day after.
        if (AppApplication.getInstance().getCheckinTime() != null && AppApplication.getInstance().getCheckoutTime() != null) {
            syncDatesFromApp();
        } else {
            checkinDate = DateUtils2.parseDate(DateUtils2.getBusinessDate());
            checkoutDate = DateUtils2.getTomorrow(checkinDate);
            selectedDates.clear();
            selectedDates.add(checkinDate);
            selectedDates.add(checkoutDate);
            mCheckinDate.setText(DateUtils2.formatDateWith(checkinDate, "MM月dd日"));
            mCheckoutDate.setText(DateUtils2.formatDateWith(checkoutDate, "MM月dd日"));
        }

//目的地
        if (!TextUtils.isEmpty(AppApplication.getInstance().getDestinationCity())) {
            mDestination.setText(AppApplication.getInstance().getDestinationCity());
        } else if (!TextUtils.isEmpty(locatedCity)) {
            mDestination.setText(locatedCity);

        } else {
            mDestination.setText("广州市");
        }
        mHomeBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // Vertical scrolling is turned off so the grid never scrolls on its own inside the page.
        cityLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCityRy.setLayoutManager(cityLayoutManager);
        cityAdapter = new RecomentCityAdapter(getActivity());
        mCityRy.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps for which isFastClick returns true are ignored. Choosing a city stores its
                // name through setDestinationCity, so it becomes the destination on later screens.
                if (!ClickUtils.isFastClick()) {
                    HotCity city = cityAdapter.getItem(position);
                    AppApplication.getInstance().setDestinationCity(city.getCityName());
                    startActivity(RoomStoreListActivity.createIntent(hostContext, city.getCityName(), DateUtils2.formatIsoDate(checkinDate), DateUtils2.formatIsoDate(checkoutDate)));
                }
            }
        });
        roomLayoutManager = new LinearLayoutManager(getActivity());
        roomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roomAdapter = new ExcellentRoomAdapter(getActivity());
        mRoomRy.setLayoutManager(roomLayoutManager);
        mRoomRy.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    RoomItem item = roomAdapter.getItem(position);
                    startActivityForResult(DetailOfRoomActivity.createIntentWithPrice(
                            getContext(),
                            item.getRoomId(),
                            item.getPrice() == null && item.getMonthPrice() == null ?
                                    0 : (item.getPrice() != null ? item.getPrice() : item.getMonthPrice()),
                            item.getPrice() != null ? "起/晚" : "起/月", item.getRentType()), REQUEST_ROOM_DETAIL);
                }
            }
        });
        // Stored content is drawn once the adapters exist, since showHotCities and showHomePage
        // write into them.
        loadHomeContent();
//初始化缓存
    }


    private void loadHomeContent() {
        // Each part is drawn only when its stored JSON string is non-empty. The hot cities parse
        // as a list of HotCity, and the banner and featured rooms as one HomePageContent.
        if (!TextUtils.isEmpty(AppPrefs.getHomeHotCity())) {
            showHotCities(JsonUtils.getInstance().fromJson(AppPrefs.getHomeHotCity(), new TypeToken<List<HotCity>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(AppPrefs.getHomeBannerRoom())) {
            HomePageContent content = JsonUtils.getInstance().fromJson(AppPrefs.getHomeBannerRoom(), HomePageContent.class);
            showHomePage(content);
        }
    }

    //时间
    private void syncDatesFromApp() {
        // Both app dates are copied without a null check, so callers decide when they are usable.
        checkinDate = AppApplication.getInstance().getCheckinTime();
        checkoutDate = AppApplication.getInstance().getCheckoutTime();
        selectedDates.clear();
        selectedDates.add(checkinDate);
        selectedDates.add(checkoutDate);
        mCheckinDate.setText(DateUtils2.formatDateWith(checkinDate, "MM月dd日"));
        mCheckoutDate.setText(DateUtils2.formatDateWith(checkoutDate, "MM月dd日"));
    }

    private void initPresenter() {
        // An earlier presenter is disposed before its replacement is attached, so only one
        // presenter posts results to this view.
        if (homePresenter != null) {
            homePresenter.dispose();
        }
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        homePresenter.fetchHotCities(6, true);
        homePresenter.fetchUnreadCount();
        homePresenter.fetchHomePage();
    }

    private Fragment getRootFragment() {
        Fragment fragment = getParentFragment();
        // Walks up the parent chain to the topmost fragment. The first getParentFragment result is
        // dereferenced, so this fragment must be nested.
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    @Override
    public void showProgress() {
        // Re-reads the dates from AppApplication whenever the presenter reports progress.
        syncDatesFromApp();
    }


    @Override
    public void showHomePage(HomePageContent content) {
        roomAdapter.setItems(content.getChoice());
        roomAdapter.notifyDataSetChanged();
        if (content.getChoice() != null && content.getChoice().size() > 0) {
            // Scrolls to a position that is a multiple of the list size, about half of
            // Integer.MAX_VALUE. For 5 items, 2147483647 / 10 = 214748364, and times 5 gives
            // 1073741820, which leaves remainder 0 when divided by 5.
            int startValue = Integer.MAX_VALUE / (content.getChoice().size() * 2) * content.getChoice().size();
            Log.v("开始值", startValue + "");
            roomLayoutManager.scrollToPositionWithOffset(startValue, 0);
        }
        mHomeBanner.setPages(content.getBanner());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onLocationChanged(String province, String cityName, String district, double latitude, double longtitude) {
        // This only acts when the city changes. The located city is shown only if no city has been
        // stored through setDestinationCity. cityName must not be null, since equals is called on it.
        if (!cityName.equals(locatedCity)) {
            locatedCity = cityName;
            //只有在没有已选城市时才显示定位城市
            if (TextUtils.isEmpty(AppApplication.getInstance().getDestinationCity())) {
                mDestination.setText(locatedCity);
            }
        }
    }

    @Override
    public void showHotCities(List<HotCity> cities) {
        cityAdapter.setItems(cities);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {

        // The presenter's message is kept as the base date for the calendar picker.
        calendarDate = msg;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created before setupViews, and setupViews builds the adapters that its
        // callbacks fill.
        initPresenter();
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar result re-reads the dates from the app whatever the result code is, when the app holds both.
        switch (requestCode) {
            case REQUEST_SEARCH_CITY:
                // Only the shown destination changes; the city is saved through setDestinationCity
                // when search is pressed.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String cityName = data.getStringExtra("extra_city");
                    mDestination.setText(cityName);
                }
                break;
            case REQUEST_CALENDAR:
                //日历
                if (AppApplication.getInstance().getCheckinTime() != null && AppApplication.getInstance().getCheckoutTime() != null) {
                    syncDatesFromApp();
                }
                break;
            //详情
            case REQUEST_ROOM_DETAIL:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The detail page returns the room id and its new favourite state. The room id
                    // defaults to -1 when it is missing.
                    boolean collectState = data.getBooleanExtra("extra_collect_state", false);
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<RoomItem> items = roomAdapter.getItems();
                    if (items != null && !items.isEmpty()) {
                        ChoiceInfo info = new ChoiceInfo();
                        info.setRoomId(roomId);
                        // List.indexOf calls ChoiceInfo.equals against each RoomItem, so the match
                        // depends on how those beans compare a carrier that holds only the room
                        // id.
                        int index = items.indexOf(info);
                        if (index != -1) {
                            items.get(index).setCollected(collectState);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is disposed here, after onDestroyView has already detached it.
        homePresenter.dispose();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and the presenter is detached together, so no callback reaches views
        // that have been released.
        unbinder.unbind();
        homePresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner pages every 5000 ms while the fragment is visible; onStop stops it.
        mHomeBanner.startTurning(5000L);
        // Picks up dates another screen has stored in AppApplication since the last visit.
        if (AppApplication.getInstance().getCheckinTime() != null && AppApplication.getInstance().getCheckoutTime() != null) {
            syncDatesFromApp();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHomeBanner.stopTurning();
    }


    Unbinder unbinder;

    @OnClick({R.id.checkin_title, R.id.checkin_date, R.id.checkout_title, R.id.checkout_date,
            R.id.location_now, R.id.destination, R.id.icon_location,
            R.id.btn_search, R.id.cd_food, R.id.cd_tour, R.id.home_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //时间日历
            case R.id.checkin_title:
            case R.id.checkout_date:
            case R.id.checkin_date:
            case R.id.checkout_title:
                // With no date from the presenter yet, the picker falls back to the business date.
                if (TextUtils.isEmpty(calendarDate)) {
                    calendarDate = DateUtils2.getBusinessDate();
                }
                if (!ClickUtils.isFastClick()) {
                    startActivityForResult(CalendarPickerActivity.createIntent(hostContext, calendarDate, selectedDates), REQUEST_CALENDAR);
                }
                break;

            //定位
            case R.id.location_now:
            case R.id.icon_location:
                // The location buttons only copy the located city into the label; they do not save
                // it as the destination.
                if (TextUtils.isEmpty(locatedCity)) {
                    ClickUtils.showMessage(hostContext, "定位失败，请开启定位权限");
                } else {
                    mDestination.setText(locatedCity);
                }
                break;
            //搜索
            case R.id.destination:
                if (!ClickUtils.isFastClick()) {
                    // Dates are written to the app before search opens, so the search screen and
                    // later screens see the same stay.
                    saveDatesToApp();
                    startActivityForResult(new Intent(getActivity(), SearchCityActivity.class), REQUEST_SEARCH_CITY);
                }
                break;

            case R.id.btn_search:
                if (!ClickUtils.isFastClick()) {
                    //设置缓存
                    saveDatesToApp();
                    // The shown label becomes the stored destination city, so it takes priority in
                    // setupViews from then on.
                    AppApplication.getInstance().setDestinationCity(mDestination.getText().toString());
                    // The page index is reset to 1 only for stays shorter than 30 days. Longer
                    // stays keep the current value.
                    if (DateUtils2.daysBetween(checkinDate, checkoutDate) < 30) {
                        AppApplication.getInstance().setPageIndex(1);
                    }
                    // The search history is written only while it is empty, as a JSON list holding
                    // just this city.
                    if (TextUtils.isEmpty(AppPrefs.getSearchHistoryCity())) {
                        List<String> strings = new ArrayList<String>();
                        strings.add(mDestination.getText().toString());
                        AppPrefs.setSearchHistoryCity(JsonUtils.getInstance().toJson(strings));
                    }
                    startActivity(RoomStoreListActivity.createIntent(hostContext, mDestination.getText().toString(), DateUtils2.formatIsoDate(checkinDate), DateUtils2.formatIsoDate(checkoutDate)));
                }
                break;
            case R.id.cd_food:
                if (!ClickUtils.isFastClick()) {
                    saveDatesToApp();
                    startActivity(FoodAndRoomActivity.createIntent(hostContext));
                }
                break;
            case R.id.home_market:
                // Shows a confirm dialog built from two string resources; nothing is opened from
                // here.
                DialogHelper.showConfirmDialogByTwoResIds(hostContext, R.string.app_tip, R.string.go_to_wei_xin);
                break;
            case R.id.cd_tour:
                if (!ClickUtils.isFastClick()) {
                    saveDatesToApp();
                    startActivity(new Intent(hostContext, TourActivity.class));
                }
                break;
        }
    }

    private void saveDatesToApp() {
        // App dates already set are kept. The fragment's dates fill in only when either one is
        // missing.
        if (AppApplication.getInstance().getCheckinTime() == null || AppApplication.getInstance().getCheckoutTime() == null) {
            AppApplication.getInstance().setCheckinTime(checkinDate);
            AppApplication.getInstance().setCheckoutTime(checkoutDate);
        }
    }
}
