/*
 * Searches rentals in a city for a check-in and check-out date and shows the results in one of
 * three modes, chosen by a radio group and held in listMode: a paged room list, a paged store
 * list, or a map with price markers. The filter state lives in fields: rent type, whole-room,
 * live-now, area, business district, chain, price, bed and bedroom counts, and service codes.
 * Every filter change funnels into reloadData, which resets paging and the ignore flags and then
 * asks HotelSearchPresenter for the current mode's data. The presenter answers through the
 * SearchContract.SearchView callbacks, which fill the adapters, the map markers, the suggestion
 * popup, or the empty and failure views. Each programmatic setChecked is paired with an ignore
 * flag so that its listener does not start an extra reload. The popups are built lazily on first
 * use and dismissed in onDestroy.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.xrecyclerview.XRecyclerView;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.AreaListAdapter;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.MapRoomListAdapter;
import com.taldevex.xbed.adapter.ResultSearchAdapter;
import com.taldevex.xbed.adapter.RoomListAdapter;
import com.taldevex.xbed.adapter.StoreListAdapter;
import com.taldevex.xbed.bean.ChoiceInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.SearchListContent;
import com.taldevex.xbed.bean.SearchListInfo;
import com.taldevex.xbed.bean.StoreRoomItem;
import com.taldevex.xbed.bean.StoreRoomTypeInfo;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.component.CustomRadioButtonSize;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.contract.SearchContract;
import com.taldevex.xbed.presenter2.HotelSearchPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.InvoiceTagCache;
import com.taldevex.xbed.utils.JsonParams;
import com.taldevex.xbed.utils.JsonUtils;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.utils.MapUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能：房间门店列表
 */
public class RoomStoreListActivity extends LocationActivity
        implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener,
        AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,
        SearchContract.SearchView {
    /**
     * Views injected by ButterKnife.bind in onCreate. None of them may be touched before that
     * call.
     */
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.rg_rent_type)
    RadioGroup mRgRentType;
    @BindView(R.id.rg_room_type)
    RadioGroup mRgRoomType;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.sort)
    TextView mSort;
    @BindView(R.id.find_room)
    ImageView mFindRoom;
    @BindView(R.id.btn_location)
    ImageButton mBtnLocation;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.more_requirement)
    TextView mMoreRequirement;
    @BindView(R.id.line_center)
    View mLineCenter;
    @BindView(R.id.line_right)
    View mLineRight;
    @BindView(R.id.button_search)
    TextView mButtonSearch;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.search_view)
    View mSearchView;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.sl_rent)
    ScrollView mSlRent;
    @BindView(R.id.area_city)
    TextView mAreaCity;
    @BindView(R.id.business_center)
    TextView mBusinessCenter;
    @BindView(R.id.ry_area)
    RecyclerView mRyArea;
    @BindView(R.id.ry_business)
    RecyclerView mRyBusiness;
    @BindView(R.id.ry_store_list)
    XRecyclerView mRyStoreList;
    @BindView(R.id.ry_room)
    RecyclerView mRyRoom;
    @BindView(R.id.ry_room_list)
    XRecyclerView mRyRoomList;
    @BindView(R.id.ll_no_date)
    LinearLayout mLlNoDate;
    @BindView(R.id.no_data_sc)
    ScrollView mNoDataSc;
    @BindView(R.id.failed_no_data)
    FailedAndNoDataView mFailedNoData;
    @BindView(R.id.rd_short)
    RadioButton mRdShort;
    @BindView(R.id.rd_long)
    RadioButton mRdLong;
    @BindView(R.id.rd_only_room)
    CheckBox mRdOnlyRoom;
    @BindView(R.id.rd_live_now)
    CheckBox mRdLiveNow;
    @BindView(R.id.rd_choose_store)
    RadioButton mRdChooseStore;
    @BindView(R.id.rd_choose_map)
    RadioButton mRdChooseMap;
    @BindView(R.id.rd_choose_room)
    RadioButton mRdChooseRoom;
    @BindView(R.id.rl_left)
    LinearLayout mRlLeft;
    @BindView(R.id.tv_floor_name)
    TextView mTvFloorName;
    @BindView(R.id.tv_floor_address)
    TextView mTvFloorAddress;
    @BindView(R.id.rl_room_map)
    RelativeLayout mRlRoomMap;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_room_map_list)
    RelativeLayout mRlRoomMapList;

    /**
     * Request codes that onActivityResult uses to tell apart results from the filter, calendar,
     * city and room-detail screens.
     */
    private static final int REQUEST_FILTER = 2; // 筛选
    private static final int REQUEST_CALENDAR = 5; // 日期选择
    private static final int REQUEST_CITY = 10; // 城市选择
    private static final int REQUEST_ROOM_DETAIL = 11; // 房间详情

    /**
     * Dates are kept as strings and parsed with DateUtils2 wherever a Date is needed. locatedCity
     * is only written by onLocationChanged and is applied to city only when the location button is
     * pressed.
     */
    private String city, startDate, endDate, locatedCity;
    /**
     * Device coordinates from onLocationChanged, sent as strings in every list request. They stay
     * 0.0 until the first location fix arrives.
     */
    private double latitude;
    private double longitude;
    private int rentType = 1; // 租住方式, 默认短租
    /**
     * Days between startDate and endDate. Switching to long rent is refused while this is below
     * 30.
     */
    private int rentDays;
    private PopupWindow sortPopup;
    private CustomRadioButtonSize lowestPriceButton;
    private CustomRadioButtonSize defaultSortButton;
    private CustomRadioButtonSize highestPriceButton;
    private RadioGroup sortGroup;
    /**
     * Index of the child in sortGroup to check when the sort popup opens: 0 is default, 1 is
     * lowest price and 2 is highest price, matching the three sort button cases.
     */
    private int sortIndex;
    private LinearLayoutManager areaLayoutManager;
    private LinearLayoutManager businessLayoutManager;
    private PopupWindow searchPopup;
    private RecyclerView searchList;
    private TextView searchEmptyText;
    private LinearLayoutManager popupLayoutManager;
    /**
     * Labels for the filters in force, rebuilt by buildActiveTags. Whether this list is empty
     * decides which no-data message showNoRoomState shows.
     */
    private List<Tag> activeTags = new ArrayList<>();
    /**
     * A ceiling of 2000 means no upper price limit (see isPriceUnlimited and resetMaxPrice), and a
     * minPrice of 0 means no lower limit.
     */
    private int maxPrice = 2000;
    private int minPrice;
    /**
     * For both counts, 0 means no filter and -1 is shown as "更多" in the filter labels.
     */
    private int bedCount; // 床数量
    private int bedroomCount; // 几居室
    /**
     * Holds exactly two entries, check-in then check-out. It is rebuilt from the date strings and
     * passed to the calendar screen.
     */
    private List<Date> selectedDates = new ArrayList<>();
    /**
     * Date string received in showError. Comparing it with startDate decides whether the live-now
     * boxes are enabled.
     */
    private String selectedDate;
    private LinearLayoutManager roomLayoutManager;
    private RoomListAdapter roomAdapter;
    private LinearLayoutManager storeLayoutManager;
    private StoreListAdapter storeAdapter;
    private PopupWindow mapFilterWindow;
    private RadioGroup mapRentTypeGroup;
    private CheckBox mapOnlyRoomBox;
    private CheckBox mapLiveNowBox;
    private RadioButton mapLongRadio;
    private RadioButton mapShortRadio;
    private int chainId;
    private String chainName;
    private Tag selectedArea;
    private Tag selectedBusiness;
    private AreaListAdapter areaAdapter;
    private AreaListAdapter businessAdapter;
    private int listMode; // 列表模式,  0表示房间列表，1表示门店列表，2表示地图
    private int onlyRoomFlag;  //只看整租  0 全部 1只看整租
    private boolean liveNowOnly; // 只看即刻可订的
    private HotelSearchPresenter presenter;
    private List<String> selectedCodes = new ArrayList<>();
    private ResultSearchAdapter searchAdapter;
    /**
     * -1 is the recommended order, 0 lowest price first, 1 highest price first. The values are set
     * together with sortIndex in the sort button cases.
     */
    private int sortOrder = -1;
    /**
     * The ignore flags are set just before a programmatic setChecked so that the matching listener
     * skips its reload. reloadData clears all eight flags; the map listeners also clear their own
     * flag when they consume it.
     */
    private boolean ignoreLiveNowChange;
    private boolean ignoreMapLiveNowChange;
    private boolean ignoreOnlyRoomChange;
    private boolean ignoreMapOnlyRoomChange;
    private AMap aMap;
    /**
     * Result of geocodeCity, used to centre the map on the chosen city.
     */
    private LatLng targetLocation;
    // 房间分页
    private int roomPage;
    private int roomTotal;
    // 门店分页
    private int storePage;
    private int storeTotal;
    /**
     * Reused on every map refresh: showFloorMarkers clears it and then refills it with one entry
     * per building.
     */
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
    /**
     * The marker that is currently highlighted and its title (the price text), kept so that
     * refreshSelectedMarkerIcon can redraw it unselected when another marker is tapped.
     */
    private Marker selectedMarker;
    private String markerPrice;
    private boolean ignoreShortRentChange;
    private boolean ignoreLongRentChange;
    private boolean ignoreMapShortRentChange;
    private boolean ignoreMapLongRentChange;
    private MapRoomListAdapter mapRoomAdapter;
    private LinearLayoutManager mapRoomLayoutManager;
    /**
     * Set by a tap on the date, so that the next server date arriving in showError opens the
     * calendar instead of only updating the live-now box.
     */
    private boolean awaitingDatePick;
    /**
     * Hotel id from the last showStoreInfo call, passed on when a room type in the map bottom list
     * is opened.
     */
    private int storeId;
    /**
     * Trimmed search text, sent for suggestions and handed to the suggestion adapter so that it
     * can mark the keyword.
     */
    private String searchKeyword;
    /**
     * Set before the search box text is cleared in code, so that afterTextChanged skips the
     * suggestion request once. afterTextChanged resets it after every change.
     */
    private boolean ignoreSearchTextChange;
    /**
     * When true, showFloorMarkers adds a marker at the device position and centres the map there
     * with a fixed zoom.
     */
    private boolean hasTargetLocation;

    /**
     * Builds the launch intent. initData reads these same three extra keys, and the date strings
     * must be in a form DateUtils2 can parse.
     */
    public static Intent createIntent(Context context, String city, String startDate, String endDate) {
        Intent intent = new Intent(context, RoomStoreListActivity.class);
        intent.putExtra("extra_city", city);
        intent.putExtra("extra_rent_start_date", startDate);
        intent.putExtra("extra_rent_end_date", endDate);

        return intent;
    }

    /**
     * Forwards the activity's onCreate to the MapView, which the map view needs before it can
     * draw. It is called after initMapIfNeeded in onCreate.
     */
    private void onMapCreate(Bundle savedInstanceState) {
        mMap.onCreate(savedInstanceState);
    }

    /**
     * Drops the chain filter. Area and business picks call this so that a chain and an area never
     * filter together; when chainId is already 0 it does nothing.
     */
    private void clearChain() {
        if (chainId != 0) {
            chainId = 0;
            chainName = null;
        }
    }

    /**
     * Maps sortOrder to the sort label: -1 shows the recommended label, 0 the lowest-price label
     * and any other value the highest-price label.
     */
    private void refreshSortLabel() {
        if (sortOrder == -1) {
            mSort.setText(R.string.recommend_sort);
        } else {
            mSort.setText(sortOrder == 0 ? R.string.lowest_price : R.string.highest_price);
        }
    }

    /**
     * Applies new dates. It rebuilds selectedDates and rentDays from the strings, rewrites the
     * header as "MM.dd-MM.dd", resets the whole-room and live-now boxes and reloads. Live-now
     * stays enabled only when check-in falls on the same day as the server date in selectedDate.
     */
    private void refreshDates() {
        selectedDates.clear();

        selectedDates.add(DateUtils2.parseDate(startDate));
        selectedDates.add(DateUtils2.parseDate(endDate));
        rentDays = DateUtils2.daysBetweenStrings(startDate, endDate);

        mDate.setText(String.format("%s-%s", DateUtils2.formatDateWith(selectedDates.get(0), "MM.dd"),
                DateUtils2.formatDateWith(selectedDates.get(1), "MM.dd")));

        // In map mode the bottom room sheet belongs to the old dates, so it is hidden. The map
        // popup boxes are null until that popup has been opened once, hence the null check.
        if (listMode == 2) {
            mRlRoomMapList.setVisibility(View.GONE);

            //地图即刻可订 只看整租按钮
            if (mapLiveNowBox != null && mapOnlyRoomBox != null) {
                // setChecked only calls the listener when the state really changes, so these flags
                // may stay set. reloadData below clears them either way, which leaves exactly one
                // reload.
                ignoreMapLiveNowChange = true;
                ignoreMapOnlyRoomChange = true;
                mapLiveNowBox.setChecked(false);
                mapOnlyRoomBox.setChecked(false);
                mapLiveNowBox.setEnabled(DateUtils2.isSameDay(DateUtils2.parseDate(selectedDate), DateUtils2.parseDate(startDate)));
            }
            reloadData();
        } else {
            // Same reset for the main filter bar. Both flags keep the two unchecks from each
            // reloading before the single reloadData call.
            ignoreLiveNowChange = true;
            ignoreOnlyRoomChange = true;
            mRdOnlyRoom.setChecked(false);
            mRdLiveNow.setChecked(false);
            mRdLiveNow.setEnabled(DateUtils2.isSameDay(DateUtils2.parseDate(selectedDate), DateUtils2.parseDate(startDate)));
            reloadData();
        }
    }

    /**
     * 当前城市无门店数据
     */
    private void showNoStoreState() {
        // resetEmptyView comes first so the list views are hidden and old labels are removed
        // before the message is set.
        resetEmptyView();
        String noDataText = String.format(getString(R.string.city_no_store), city);
        String replaceText = getString(R.string.city_no_stosre_replace);
        SpannableString spannableString = new SpannableString(noDataText + "\n" + replaceText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_primary));
        // The span starts at noDataText.length() + 1 to skip the newline, so only the second line
        // gets the primary colour. For example, with a 10-character first line and a 6-character
        // second line, the span covers 11 to 17.
        spannableString.setSpan(colorSpan, noDataText.length() + 1, noDataText.length() + 1 + replaceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mFailedNoData.setContentText(spannableString);
    }

    /**
     * 显示没有房间数据 or没有门店数据
     */
    private void showNoRoomState() {
        // resetEmptyView also rebuilds activeTags, so the emptiness check below reflects the
        // current checkboxes and fields.
        resetEmptyView();
        // 非条件筛选没有数据
        if (activeTags.isEmpty()) {                               //无筛选条件状态
            String noDataText = "";
            String replaceText = "";
            // In map mode (listMode 2) neither branch matches, so both strings stay empty and the
            // message is blank.
            if (listMode == 0) {                                                   //房间列表
                noDataText = String.format(getString(R.string.city_no_room), city, rentType == 1 ? getString(R.string.short_rent) : getString(R.string.long_rent));
                replaceText = getString(R.string.city_no_room_replace);
            } else if (listMode == 1) {                                           //门店列表
                noDataText = String.format(getString(R.string.city_no_store), city);
                replaceText = getString(R.string.city_no_stosre_replace);
            }


            // Unlike showNoStoreState, no newline is inserted here, so the coloured span begins
            // exactly at the end of noDataText.
            SpannableString spannableString = new SpannableString(noDataText + replaceText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_primary));
            spannableString.setSpan(colorSpan, noDataText.length(), noDataText.length() + replaceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mFailedNoData.setContentText(spannableString);
        } else {                         //带着筛选条件
            // The filtered case shows a headline naming rooms or store rooms, followed by a hint
            // line drawn smaller (0.9×) and in a lighter gray.
            String changeConditionString = getString(R.string.city_no_room_condition_replace);
            String noDataString = String.format(getString(R.string.city_no_room_condition), listMode == 1 ? getString(R.string.store_room) : getString(R.string.room));
            SpannableString spannableString = new SpannableString(String.format("%s\n%s", noDataString, changeConditionString));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.light_gray10));
            spannableString.setSpan(colorSpan, noDataString.length() + 1, noDataString.length() + 1 + changeConditionString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), noDataString.length() + 1, noDataString.length() + 1 + changeConditionString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mFailedNoData.setContentText(spannableString);

            // A line stating the current rent type is inserted at index 0 of mLlNoDate, so it sits
            // above the filter labels added next.
            TextView textView = new TextView(this);
            textView.setTextSize(13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ClickUtils.dpToPx(this, 8.0f), 0, 0, ClickUtils.dpToPx(this, 10.0f));
            textView.setLayoutParams(layoutParams);
            textView.setText(String.format(getString(R.string.rent_type_detail), rentType == 1 ? getString(R.string.short_rent) : getString(R.string.long_rent)));
            mLlNoDate.addView(textView, 0);
            // One clickable label is added per active tag. The listener reads the clicked view's
            // tag as a Tag, clears that single filter in state and then reloads, so that filter's
            // label drops out of the rebuilt list.
            LabelLayoutUtils.addSelectedTags(this, mLlNoDate, activeTags, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 条件筛选
                    Tag tag = v.getTag() != null ? ((Tag) v.getTag()) : null;
                    if (tag != null) {                            //点击筛选条件移除条件, 移除标签
                        switch (tag.getType()) {
                            //移除区县
                            case 11:
                                // Area and business removals must also refresh the header
                                // highlight and the adapter selection, so updateAreaSelection
                                // follows.
                                selectedArea = null;
                                updateAreaSelection();
                                break;
                            //移除商圈
                            case 12:
                                selectedBusiness = null;
                                updateAreaSelection();
                                break;
                            //移除居室:
                            case 21:
                                bedroomCount = 0;
                                break;
                            //移除床数
                            case 22:
                                bedCount = 0;
                                break;
                            //移除更多需求筛选
                            case 23:
                                // Unchecking the cached tag as well matters: buildActiveTags
                                // re-adds every checked cache tag, and onActivityResult rebuilds
                                // selectedCodes from those checks.
                                selectedCodes.remove(tag.getCode());
                                tag.setChecked(false);
                                break;
                            //移除价格筛选
                            case 200:
                                // Resetting both ends brings the price back to the "no filter"
                                // state tested in buildActiveTags (min 0, ceiling 2000).
                                minPrice = 0;
                                resetMaxPrice();
                                break;
                            //移除即刻可订
                            case 300:
                                // The flag stops the live-now listener from reloading on its own.
                                // It still sets liveNowOnly to false, and the reload happens once
                                // below.
                                ignoreLiveNowChange = true;
                                mRdLiveNow.setChecked(false);
                                break;
                            //移除集团
                            case 400:
                                chainId = 0;
                                chainName = null;
                                break;
                            //一整间住
                            case 500:
                                // As with live-now, the listener only updates onlyRoomFlag here
                                // and leaves the reload to the code after the switch.
                                ignoreOnlyRoomChange = true;
                                mRdOnlyRoom.setChecked(false);
                                break;
                        }
                        // The empty view is hidden before reloading, so the list callbacks can
                        // show the new result or the empty state can rebuild itself.
                        mNoDataSc.setVisibility(View.GONE);
                        reloadData();  //重新加载数据
                    }
                }
            });
        }
    }

    /**
     * 清空无数据显示
     */
    private void resetEmptyView() {
        // The order matters: make the empty view visible, rebuild the tags, hide both lists, then
        // remove the previous labels so that repeated calls do not stack them.
        mNoDataSc.setVisibility(View.VISIBLE);
        buildActiveTags();
        mRyRoomList.setVisibility(View.GONE);
        mRyStoreList.setVisibility(View.GONE);
        mLlNoDate.removeAllViews();
    }

    /**
     * 生成当前筛选条件tag
     */
    private void buildActiveTags() {
        // Label types used by the removal listener in showNoRoomState: 500 whole-room, 300
        // live-now, 400 chain, 11 area, 12 business district, 200 price, 21 bedrooms, 22 beds, 23
        // service tags. Labels appear in the order they are added below.
        activeTags.clear();
        if (mRdOnlyRoom.isChecked()) {
            Tag tag = new Tag();
            tag.setCname(mRdOnlyRoom.getText().toString());
            tag.setType(500);
            activeTags.add(tag);
        }
        if (mRdLiveNow.isChecked()) {
            Tag tag = new Tag();
            tag.setCname(mRdLiveNow.getText().toString());
            tag.setType(300);
            activeTags.add(tag);
        }
        if (chainId != 0 && !TextUtils.isEmpty(chainName)) {
            Tag tag = new Tag();
            tag.setCname(chainName);
            tag.setType(400);
            activeTags.add(tag);
        }
        // An area tag whose code is "-1" is not treated as a filter. The tag object itself is
        // added and given a type, so the adapter's item is changed in place.
        if (selectedArea != null && !selectedArea.getCode().equals("-1")) {
            selectedArea.setType(11);
            activeTags.add(selectedArea);
        }
        if (selectedBusiness != null && !selectedBusiness.getCode().equals("-1")) {
            selectedBusiness.setType(12);
            activeTags.add(selectedBusiness);
        }
        // Examples: min 0 with ceiling 2000 adds no label; min 300 with ceiling 2000 gives "￥300 -
        // 不限"; min 300 with ceiling 800 gives "￥300 - ￥800".
        if (minPrice != 0 || !isPriceUnlimited()) {
            Tag tag = new Tag();
            if (isPriceUnlimited()) {
                tag.setCname(String.format(Locale.CHINA, "￥%d - 不限", minPrice));
            } else {
                tag.setCname(String.format(Locale.CHINA, "￥%d - ￥%d", minPrice, maxPrice));
            }
            tag.setType(200);
            activeTags.add(tag);
        }
        if (bedroomCount != 0) {
            Tag tag = new Tag();
            if (bedroomCount == -1) {
                tag.setCname("更多");
            } else {
                tag.setCname(String.valueOf(bedroomCount));
            }
            tag.setType(21);
            activeTags.add(tag);
        }
        if (bedCount != 0) {
            Tag tag = new Tag();
            if (bedCount == -1) {
                tag.setCname("更多");
            } else {
                tag.setCname(String.valueOf(bedCount));
            }
            tag.setType(22);
            activeTags.add(tag);
        }
        // Every cached service tag gets type 23, but only the checked ones are added. The objects
        // are shared with the cache, so unchecking one elsewhere removes it here too.
        if (InvoiceTagCache.selectedTags != null && !InvoiceTagCache.selectedTags.isEmpty()) {
            for (Tag tag : InvoiceTagCache.selectedTags) {
                tag.setType(23);
                if (tag.isChecked()) {
                    activeTags.add(tag);
                }
            }
        }
    }

    /**
     * Restarts the current mode from its first page. Resetting the page counters makes the next
     * list callback replace the items instead of appending them. Clearing all ignore flags assumes
     * every programmatic check change made before this call has already fired its listener.
     */
    private void reloadData() {
        showLoadingDialog();
        mRlRoomMapList.setVisibility(View.GONE);
        roomPage = 0;  //房间页码
        mRyRoomList.reset();
        mRyStoreList.reset();
        storePage = 0;  //门店页码
        ignoreLongRentChange = false;  //长租改变
        ignoreMapLongRentChange = false;
        ignoreShortRentChange = false;
        ignoreMapShortRentChange = false;
        ignoreLiveNowChange = false;
        ignoreMapLiveNowChange = false; //即刻预定改变
        ignoreMapOnlyRoomChange = false;  //地图只整租改变
        ignoreOnlyRoomChange = false;//只整租改变
        // Map mode sends only city, dates, whole-room, live-now and rent type. The area, chain,
        // price, bed and sort filters apply only to the two lists.
        if (listMode == 0) {  //房间
            requestRooms();
        } else if (listMode == 1) {  //门店
            requestStores();
        } else if (listMode == 2) { //地图
            presenter.fetchFloorMap(city, endDate, startDate, onlyRoomFlag, liveNowOnly, rentType);
        }
    }

    /**
     * Built on first use. Tapping the popup's background dismisses it, and the button group
     * reports to this activity's RadioGroup listener, where the three sort button ids are handled.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            View popup = View.inflate(this, R.layout.popup_window_sort, null);
            sortGroup = (RadioGroup) popup.findViewById(R.id.pop_menu);
            defaultSortButton = (CustomRadioButtonSize) popup.findViewById(R.id.btn_default_sort);
            lowestPriceButton = (CustomRadioButtonSize) popup.findViewById(R.id.btn_lowest_price);
            highestPriceButton = (CustomRadioButtonSize) popup.findViewById(R.id.btn_highest_price);
            popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopup.dismiss();
                }
            });
            sortPopup = new PopupWindow(popup, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            sortPopup.setOutsideTouchable(true);
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
            sortGroup.setOnCheckedChangeListener(this);
        }
        // Each call toggles the popup. When it opens, the button at sortIndex is checked so the
        // popup reflects the current order.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.showAsDropDown(mViewTop);
            if (sortIndex < sortGroup.getChildCount()) {
                RadioButton button = (RadioButton) sortGroup.getChildAt(sortIndex);
                button.setChecked(true);
            }
        }
    }

    /**
     * Built on first use, like the sort popup. Its rent-type group and two checkboxes report to
     * this activity's two onCheckedChanged methods under the *_map ids.
     */
    private void showMapFilterPopup() {
        if (mapFilterWindow == null) {
            View popup = View.inflate(this, R.layout.map_filtter_pop_window, null);
            popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapFilterWindow.dismiss();
                }
            });
            mapRentTypeGroup = (RadioGroup) popup.findViewById(R.id.rg_rent_type_map);
            mapShortRadio = (RadioButton) popup.findViewById(R.id.rd_short_map);
            mapLongRadio = (RadioButton) popup.findViewById(R.id.rd_long_map);
            mapOnlyRoomBox = (CheckBox) popup.findViewById(R.id.rd_only_room_map);
            mapLiveNowBox = (CheckBox) popup.findViewById(R.id.rd_live_now_map);
            if (rentType == 1) {
                mapShortRadio.setChecked(true);
            }
            mapLiveNowBox.setOnCheckedChangeListener(this);
            mapOnlyRoomBox.setOnCheckedChangeListener(this);

            // Live-now in the map popup follows the same rule as the main bar: enabled only when
            // check-in is on the server's date.
            mapLiveNowBox.setEnabled(DateUtils2.isSameDay(DateUtils2.parseDate(selectedDate), DateUtils2.parseDate(startDate)));

            mapRentTypeGroup.setOnCheckedChangeListener(this);
            popupLayoutManager = new LinearLayoutManager(this);
            popupLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mapFilterWindow = new PopupWindow(popup, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            mapFilterWindow.setBackgroundDrawable(new BitmapDrawable());
            mapFilterWindow.setOutsideTouchable(true);
        }
        if (mapFilterWindow.isShowing()) {
            mapFilterWindow.dismiss();
        } else {
            mapFilterWindow.showAsDropDown(mViewTop);
        }
        // Runs on every call, whether the popup is opening or closing. It syncs the popup widgets
        // with rentType, liveNowOnly and onlyRoomFlag, setting each map ignore flag first so that
        // the listener consumes it instead of reloading.
        if (rentType == 1 && !mapShortRadio.isChecked()) {
            ignoreMapShortRentChange = true;
            ignoreMapLongRentChange = true;
            mapShortRadio.setChecked(true);
        } else if (rentType == 2 && !mapLongRadio.isChecked()) {
            ignoreMapShortRentChange = true;
            ignoreMapLongRentChange = true;
            mapLongRadio.setChecked(true);
        }
        if (liveNowOnly != mapLiveNowBox.isChecked()) {
            ignoreMapLiveNowChange = true;
            mapLiveNowBox.setChecked(liveNowOnly);
        }
        if (onlyRoomFlag == 1 && !mapOnlyRoomBox.isChecked()) {
            ignoreMapOnlyRoomChange = true;
            mapOnlyRoomBox.setChecked(true);
        }
        if (onlyRoomFlag == 0 && mapOnlyRoomBox.isChecked()) {
            ignoreMapOnlyRoomChange = true;
            mapOnlyRoomBox.setChecked(false);
        }
    }

    /**
     * 搜索栏下拉框
     */
    private void showSearchPopup() {
        // Built on first use. It is not focusable and only takes input when needed, so the search
        // EditText keeps focus and the user can keep typing while suggestions show.
        if (searchPopup == null) {
            View popup = View.inflate(this, R.layout.search_pop_window, null);
            popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchPopup.dismiss();
                }
            });
            searchList = (RecyclerView) popup.findViewById(R.id.ry_search_item);
            searchEmptyText = (TextView) popup.findViewById(R.id.tv_none);
            popupLayoutManager = new LinearLayoutManager(this);
            popupLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchList.setLayoutManager(popupLayoutManager);
            searchAdapter = new ResultSearchAdapter(this);
            searchAdapter.setListener(new ResultSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each suggestion is one of three kinds by data type: 11 area, 12 business
                    // district, 14 chain. Any other type changes no filter but still reloads and
                    // clears the box.
                    SearchListContent searchListContent = (SearchListContent) searchAdapter.getItemAt(position);
                    // A chain pick (14) clears area and business. An area or business pick clears
                    // the chain via clearChain, here as in the list click handlers, so the chain
                    // and area filters never apply together.
                    switch (searchListContent.getDataType()) {
                        case 11: //区县筛选
                            Tag fromTag = new Tag();
                            fromTag.setCode(searchListContent.getCode());
                            fromTag.setCname(searchListContent.getCname());
                            selectedArea = fromTag;
                            clearChain();
                            break;
                        case 12://商圈筛选
                            Tag toTag = new Tag();
                            toTag.setCode(searchListContent.getCode());
                            toTag.setCname(searchListContent.getCname());
                            selectedBusiness = toTag;
                            clearChain();
                            break;
                        case 14://集团筛选
                            chainId = searchListContent.getChainId();
                            chainName = searchListContent.getChainName();
                            selectedArea = null;
                            selectedBusiness = null;
                            break;
                    }
                    // Set before setText(null) so that clearing the box does not fire a new
                    // suggestion request. updateAreaSelection and reloadData run first so the hint
                    // and the list use the new filter.
                    ignoreSearchTextChange = true;
                    updateAreaSelection();
                    reloadData();
                    mEditSearch.setText(null);
                    mEditSearch.clearFocus();
                    searchPopup.dismiss();
                }
            });
            searchList.setAdapter(searchAdapter);
            searchPopup = new PopupWindow(popup, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            searchPopup.setOutsideTouchable(true);
            searchPopup.setFocusable(false);
            searchPopup.setBackgroundDrawable(new BitmapDrawable());
            searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }
        if (searchPopup.isShowing()) {
            searchPopup.dismiss();
        } else {
            searchPopup.showAsDropDown(mSearchView);
        }
    }

    /**
     * A header counts as selected only for a real choice; null or code "-1" means all. Both
     * adapters also receive the current tag to highlight, including null.
     */
    private void updateAreaSelection() {
        mAreaCity.setSelected(!(selectedArea == null || selectedArea.getCode().equals("-1")));
        areaAdapter.setSelectedTag(selectedArea);

        mBusinessCenter.setSelected(!(selectedBusiness == null || selectedBusiness.getCode().equals("-1")));
        businessAdapter.setSelectedTag(selectedBusiness);
    }

    /**
     * The ceiling value 2000 stands for no upper limit. onActivityResult also defaults to it when
     * the filter result has no max price.
     */
    private boolean isPriceUnlimited() {
        return maxPrice == 2000;
    }

    private void resetMaxPrice() {
        maxPrice = 2000;
    }

    /**
     * Redraws the previously highlighted marker with its saved price in the unselected colours.
     * Before the first marker tap both fields are null and nothing happens.
     */
    private void refreshSelectedMarkerIcon() {
        if (selectedMarker != null && markerPrice != null) {
            View markerView = View.inflate(this, R.layout.view_mark_room_list, null);
            TextView textView_title_view = (TextView) markerView.findViewById(R.id.tv_price_title);
            TextView textView_view = (TextView) markerView.findViewById(R.id.tv_room_price);
            TextView textView_end = (TextView) markerView.findViewById(R.id.tv_end);
            textView_view.setText(markerPrice);
            textView_title_view.setTextColor(getResources().getColor(R.color.clean_rule_color));
            textView_view.setTextColor(getResources().getColor(R.color.clean_rule_color));
            textView_end.setTextColor(getResources().getColor(R.color.clean_rule_color));
            textView_end.setText(rentType == 1 ? "起/晚" : "起/月");
            markerView.setSelected(false);
            // Caps the price text at 80% of the screen width; for example, a 1080-pixel-wide
            // screen allows at most 864 pixels.
            textView_view.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * 0.8f));
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        }
    }

    /**
     * The order matters: views are bound first, location is started through the base
     * LocationActivity, initData sets city, dates and the presenter before setupViews uses them,
     * and the map is set up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_room);
        ButterKnife.bind(this);
        startLocation();
        initData();
        setupViews();
        initMapIfNeeded();
        onMapCreate(savedInstanceState);
    }

    /**
     * Reads city and dates from the intent. selectedDates is filled only when both date strings
     * are present.
     */
    private void initData() {
        if (getIntent() != null) {      //有上个页面的intent
            Intent intent = getIntent();
            city = intent.getStringExtra("extra_city");             //获取城市
            startDate = intent.getStringExtra("extra_rent_start_date");   //获取入住离开日期
            endDate = intent.getStringExtra("extra_rent_end_date");

            if (startDate != null && endDate != null) {
                selectedDates.clear();
                selectedDates.add(DateUtils2.parseDate(startDate));
                selectedDates.add(DateUtils2.parseDate(endDate));
            }
            rentDays = DateUtils2.daysBetweenStrings(startDate, endDate);  //居住天数
        }

        // Page index 2 starts the screen in long rent. The rent-type listeners are bound later in
        // setupViews, so this check change fires no callback here; the flag stays set until the
        // next reloadData.
        if (AppApplication.getInstance().getPageIndex() == 2) {
            // 长租
            ignoreLongRentChange = true; //长租改变
            rentType = 2;
            mRdLong.setChecked(true); //选中长租
        }

        // The presenter must be attached before setupViews, which makes the first requests through
        // it.
        presenter = new HotelSearchPresenter();
        presenter.attachView(this);
    }

    /**
     * 初始化界面数据
     */
    private void setupViews() {
        // 设置日期和城市
        refreshHeader();
        // 初始化房间列表,门店列表
        setupAdapters();
        // 绑定筛选事件--》房间，门店
        bindFilterListeners();
        // 设置加载更多和下拉刷新监听
        setupLoadMore();
        // 设置搜索事件
        setupSearch();
        // First load: the dialog, the room tags for the area and business lists and the services
        // cache, page 1 of rooms, and the server date, which arrives in showError and sets whether
        // live-now is enabled.
        showLoadingDialog();
        // 加载房间标签
        presenter.fetchRoomTags(city);
        // 加载房间列表数据
        requestRooms();
        // 获取服务器日期
        presenter.fetchTimestamp();
    }

    /**
     * 设置日期和城市
     */
    private void refreshHeader() {
        // Formats the intent's date strings as "MM.dd-MM.dd" for the date button.
        mDate.setText(String.format("%s-%s", DateUtils2.formatDateString(startDate, "MM.dd"),
                DateUtils2.formatDateString(endDate, "MM.dd")));
        mCity.setText(city);
    }

    private void setupSearch() {
        // With focus, the bar switches to keyword entry with a search button. Losing focus hides
        // the keyboard and restores the filter summary hint through refreshSearchHint.
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTvSearch.setVisibility(View.GONE);
                    mLineCenter.setVisibility(View.GONE);
                    mLineRight.setVisibility(View.VISIBLE);
                    mButtonSearch.setVisibility(View.VISIBLE);
                    mEditSearch.setHint(R.string.search_keywords);
                } else {
                    ClickUtils.hideSoftInput(getContext(), mEditSearch);
                    mTvSearch.setVisibility(View.VISIBLE);
                    mLineCenter.setVisibility(View.VISIBLE);
                    mLineRight.setVisibility(View.GONE);
                    mButtonSearch.setVisibility(View.GONE);
                    refreshSearchHint();
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text asks the presenter for suggestions, which arrive in
                // showSearchSuggestions or showEmpty. Empty text only closes the popup.
                if (!ignoreSearchTextChange) {
                    if (!TextUtils.isEmpty(s)) {
                        searchKeyword = s.toString().trim();
                        presenter.fetchSearchSuggestions(city, searchKeyword);
                    } else {
                        if (searchPopup != null) {
                            if (searchPopup.isShowing()) searchPopup.dismiss();
                        }
                    }
                }
                ignoreSearchTextChange = false;
            }
        });
    }

    /**
     * The hint summarises the filters. A chain overrides everything; otherwise it reads
     * "area/business/condition". For example, no area, business district "X" and a selected
     * more-requirement header give "全部区县/X/指定条件".
     */
    private void refreshSearchHint() {
        String hint;
        if (chainId != 0) {
            hint = chainName;
        } else {
            StringBuilder builder = new StringBuilder();
            if (selectedArea == null || selectedArea.getCode().equals("-1")) {
                builder.append("全部区县/");
            } else {
                builder.append(selectedArea.getCname()).append("/");
            }
            if (selectedBusiness == null || selectedBusiness.getCode().equals("-1")) {
                builder.append("全部景点商圈/");
            } else {
                builder.append(selectedBusiness.getCname() + "/");
            }
            builder.append(mMoreRequirement.isSelected() ? "指定条件" : "不限条件");
            hint = builder.toString();
        }
        mEditSearch.setHint(hint);
    }

    /**
     * 初始化地图
     */
    private void initMapIfNeeded() {
        // Only the first call fetches the map from the view and applies configureMap.
        if (aMap == null) {
            aMap = mMap.getMap();
            configureMap();
        }
    }

    /**
     * 设置地图属性
     */
    private void configureMap() {
        // Turns off the built-in location, compass and zoom controls and rotation gestures, turns
        // on the my-location layer, and routes marker taps to onMarkerClick.
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-wide check-in and check-out times may have been changed on another screen. When
        // either differs from this screen's strings, both strings are taken from the app and
        // refreshDates reloads.
        if (!DateUtils2.formatDate(AppApplication.getInstance().getCheckinTime()).equals(startDate)
                || !DateUtils2.formatDate(AppApplication.getInstance().getCheckoutTime()).equals(endDate)) {
            startDate = DateUtils2.formatDate(AppApplication.getInstance().getCheckinTime());
            endDate = DateUtils2.formatDate(AppApplication.getInstance().getCheckoutTime());
            refreshDates();
        }
    }

    //地图
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state and needs this forwarding along with the activity's
        // saved state.
        mMap.onSaveInstanceState(outState);
    }


    /**
     * 初始化事件
     */
    private void bindFilterListeners() {
        // The activity handles both the radio groups (RadioGroup variant) and the two checkboxes
        // (CompoundButton variant).
        mRgRoomType.setOnCheckedChangeListener(this);
        mRgRentType.setOnCheckedChangeListener(this);

        mRdOnlyRoom.setOnCheckedChangeListener(this);
        mRdLiveNow.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Whole-room and live-now exclude each other. Checking one unchecks the other under an
        // ignore flag, so only one reload results. For example, with live-now on, checking
        // whole-room sets onlyRoomFlag to 1, the nested callback clears liveNowOnly without
        // reloading, and then this case reloads once.
        switch (buttonView.getId()) {
            case R.id.rd_only_room: //一整间住
                onlyRoomFlag = isChecked ? 1 : 0;
                if (isChecked && liveNowOnly) {
                    ignoreLiveNowChange = true;
                    mRdLiveNow.setChecked(false);
                }
                // The non-map flags are not cleared in this method; reloadData clears them.
                if (!ignoreOnlyRoomChange) {
                    reloadData();
                }
                break;
            case R.id.rd_live_now: //即刻可定
                liveNowOnly = isChecked;
                if (isChecked && onlyRoomFlag == 1) {
                    ignoreOnlyRoomChange = true;
                    mRdOnlyRoom.setChecked(false);
                }
                if (!ignoreLiveNowChange) {
                    reloadData();
                }
                break;
            case R.id.rd_only_room_map: //地图一整间住
                // The map variants close the filter popup first and clear their own ignore flag
                // once it is consumed, so that flag only blocks one callback.
                mapFilterWindow.dismiss();
                onlyRoomFlag = isChecked ? 1 : 0;
                if (isChecked && liveNowOnly) {
                    ignoreMapLiveNowChange = true;
                    mapLiveNowBox.setChecked(false);
                }
                if (ignoreMapOnlyRoomChange) {
                    ignoreMapOnlyRoomChange = false;
                } else {
                    reloadData();
                }
                break;
            case R.id.rd_live_now_map: //地图即刻可定
                mapFilterWindow.dismiss();
                liveNowOnly = isChecked;
                if (isChecked && onlyRoomFlag == 1) {
                    ignoreMapOnlyRoomChange = true;
                    mapOnlyRoomBox.setChecked(false);
                }
                if (ignoreMapLiveNowChange) {
                    ignoreMapLiveNowChange = false;
                } else {
                    reloadData();
                }
                break;
        }
    }


    /**
     * 设置下拉刷新和加载更多监听
     */
    private void setupLoadMore() {
        // Pull-to-refresh starts again from page 1. Load-more asks for the next page only while
        // roomPage is below roomTotal; otherwise it marks the end of the list.
        mRyRoomList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {   //刷新
                roomPage = 0;
                requestRooms();
            }

            @Override
            public void onLoadMore() {  //加载
                if (roomPage < roomTotal) {
                    requestRooms();
                } else {
                    mRyRoomList.noMoreLoading();
                }
            }
        });

        // Same paging logic for stores, using storePage and storeTotal.
        mRyStoreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                storePage = 0;
                requestStores();
            }

            @Override
            public void onLoadMore() {
                if (storePage < storeTotal) {
                    requestStores();
                } else {
                    mRyStoreList.noMoreLoading();
                }
            }
        });
    }


    /**
     * 请求房间数据
     */
    private void requestRooms() {
        // Updates the hint, then requests 20 rooms for page roomPage + 1 (pages start at 1). A
        // null area or business tag sends a null code.
        refreshSearchHint();
        presenter.fetchRoomList(bedCount, bedroomCount, chainId, city,
                selectedArea == null ? null : selectedArea.getCode(), endDate,
                selectedCodes, onlyRoomFlag, liveNowOnly, String.valueOf(latitude),
                String.valueOf(longitude), maxPrice, minPrice, sortOrder, rentType,
                20, roomPage + 1, startDate, selectedBusiness == null ? null : selectedBusiness.getCode());
    }


    /**
     * 请求门店数据
     */
    private void requestStores() {
        // Same as requestRooms for stores, except live-now is always sent as false and a fixed 3
        // goes in place of a rent type argument.
        refreshSearchHint();
        presenter.fetchStoreList(bedCount, bedroomCount, chainId, city,
                selectedArea == null ? null : selectedArea.getCode(), endDate, selectedCodes,
                onlyRoomFlag, false, String.valueOf(latitude),
                String.valueOf(longitude), maxPrice, minPrice, sortOrder,
                3, 20, storePage + 1,
                startDate, selectedBusiness == null ? null : selectedBusiness.getCode());
    }

    /**
     * 当更换城市时重置筛选条件
     */
    private void resetFilters() {
        // Called when the city changes, because the old city's area and business tags no longer
        // apply. The flags keep the two unchecks from each reloading. Price, bed, bedroom, chain
        // and sort values are left unchanged.
        selectedArea = null;
        selectedBusiness = null;
        onlyRoomFlag = 0;
        ignoreOnlyRoomChange = true;
        liveNowOnly = false;
        ignoreLiveNowChange = true;
        mRdLiveNow.setChecked(false);
        mRdOnlyRoom.setChecked(false);
        updateAreaSelection();
        selectedCodes.clear();
    }

    /**
     * 初始化列表
     */
    private void setupAdapters() {
        // Room and store lists are vertical XRecyclerViews, and each has its own layout manager.
        roomLayoutManager = new LinearLayoutManager(this);
        roomLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRyRoomList.setLayoutManager(roomLayoutManager);


        storeLayoutManager = new LinearLayoutManager(this);
        storeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRyStoreList.setLayoutManager(storeLayoutManager);

        areaLayoutManager = new LinearLayoutManager(this);
        areaLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        businessLayoutManager = new LinearLayoutManager(this);
        businessLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomAdapter = new RoomListAdapter(this);
        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fast double taps are ignored so that a detail screen does not open twice.
                if (!ClickUtils.isFastDoubleClick()) {
                    RoomItem item = (RoomItem) roomAdapter.getItem(position);
                    // Uses the nightly price when present, with unit "起/晚", and otherwise the
                    // monthly price with "起/月". intValue drops any fraction. The result comes back
                    // under REQUEST_ROOM_DETAIL to update the favourite state.
                    startActivityForResult(DetailOfRoomActivity.createIntentWithPrice(RoomStoreListActivity.this, item.getRoomId(), (item.getPrice() != null ? item.getPrice() : item.getMonthPrice()).intValue(), item.getPrice() != null ? "起/晚" : "起/月", rentType), REQUEST_ROOM_DETAIL);
                }
            }
        });
        mRyRoomList.setAdapter(roomAdapter);

        storeAdapter = new StoreListAdapter(this);
        storeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtils.isFastDoubleClick()) {
                    StoreRoomItem storeRoomItem = (StoreRoomItem) storeAdapter.getItem(position);
                    startActivity(StoreDetailActivity.newIntent(getBaseContext(), storeRoomItem.getChannelHotelId(), startDate, endDate));
                }
            }
        });
        mRyStoreList.setAdapter(storeAdapter);


        areaAdapter = new AreaListAdapter(this);
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped adapter item becomes the filter itself. Only a real area (not the all
                // code) lights the header and clears the chain; clearFocus restores the summary
                // hint before the reload.
                selectedArea = (Tag) areaAdapter.getItem(position);
                areaAdapter.setSelectedTag(selectedArea);
                if (selectedArea.getCode().equals(getString(R.string.area_all_code))) {
                    mAreaCity.setSelected(false);
                } else {
                    mAreaCity.setSelected(true);
                    clearChain();
                }
                refreshSearchHint();
                mEditSearch.clearFocus();
                reloadData();
            }
        });
        mRyArea.setLayoutManager(areaLayoutManager);
        mRyArea.setAdapter(areaAdapter);

        businessAdapter = new AreaListAdapter(this);
        businessAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same flow as the area list, for business districts.
                selectedBusiness = (Tag) businessAdapter.getItem(position);
                businessAdapter.setSelectedTag(selectedBusiness);
                //商圈
                if (selectedBusiness.getCode().equals(getString(R.string.area_all_code))) {
                    mBusinessCenter.setSelected(false);
                } else {
                    mBusinessCenter.setSelected(true);
                    clearChain();
                }
                refreshSearchHint();
                mEditSearch.clearFocus();
                reloadData();
            }
        });
        mRyBusiness.setLayoutManager(businessLayoutManager);
        mRyBusiness.setAdapter(businessAdapter);
    }


    @Override
    public void onDestroy() {
        // Popups still showing would leak their windows, so each one is dismissed and dropped. The
        // presenter is disposed before it is detached.
        super.onDestroy();
        mMap.onDestroy();
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
        }

        if (searchPopup != null) {
            searchPopup.dismiss();
            searchPopup = null;
        }

        if (mapFilterWindow != null) {
            mapFilterWindow.dismiss();
            mapFilterWindow = null;
        }

        presenter.dispose();
        presenter.detachView();

    }

    @Override
    public void showCount(int roomCount) {
        // A count of 1 shows the city-has-no-store message. Any other value shows the no-room
        // state, and only on the first store page.
        if (roomCount == 1) {
            showNoStoreState();
        } else {
            if (storePage == 0) {
                showNoRoomState();
            }
        }
    }

    @Override
    public void showStoreInfo(int hotelId, String floorAddress, String floorName, List<StoreRoomTypeInfo> roomTypes, List<RoomItem> roomItemList) {
        // Fills the map's bottom sheet for the tapped building. storeId is kept for room-type
        // clicks. mapRoomAdapter already exists because onMarkerClick creates it before requesting
        // this data.
        hideLoadingDialog();
        storeId = hotelId;
        mRlRoomMapList.setVisibility(View.VISIBLE);
        mTvFloorName.setText(floorName);
        mTvFloorAddress.setText(floorAddress); //门店地址
        mapRoomAdapter.setRoomTypes(roomTypes);
        mapRoomAdapter.setRooms(roomItemList);
        mapRoomAdapter.notifyDataSetChanged();
        mRyRoom.scrollToPosition(0);
    }


    @Override
    public void showError(String date) {
        // The argument is the server date. After a date tap it opens the calendar with that date,
        // the current two dates and the rent type; otherwise it only decides whether live-now is
        // enabled.
        selectedDate = date;
        if (awaitingDatePick) {
            awaitingDatePick = false;
            hideLoadingDialog();
            startActivityForResult(CalendarPickerActivity.createIntent(this, selectedDate, selectedDates, rentType), REQUEST_CALENDAR);
        } else {
            mRdLiveNow.setEnabled(DateUtils2.isSameDay(DateUtils2.parseDate(selectedDate), DateUtils2.parseDate(startDate)));
        }
    }

    @Override
    protected void onLocationChanged(String province, String city, String district, double latitude, double longitude) {
        // The city parameter hides the field. The located city is only stored here and is applied
        // when the location button is pressed.
        this.latitude = latitude;
        this.longitude = longitude;
        locatedCity = city;
    }

    @Override
    public void showSearchSuggestions(List<SearchListInfo> searchListInfo) {
        // Opens the popup when it is not yet showing, then keeps focus on the search box so that
        // typing continues while the list shows.
        if (searchPopup == null || !searchPopup.isShowing()) {
            showSearchPopup();
        }
        mEditSearch.requestFocus();
        searchEmptyText.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        searchAdapter.setKeyword(searchKeyword);
        searchAdapter.setItems(searchListInfo);
        searchAdapter.setItems(searchListInfo);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRoomList(List<RoomItem> rooms, int totalCount) {
        // Page 0 replaces the items and makes the room list the visible view; later pages append.
        // roomPage goes up after each response, so the first response moves it to 1 and the next
        // load-more asks for page 2.
        mRyRoomList.refreshComplete();
        if (roomPage == 0) {      //房间第一页
            if (mNoDataSc.getVisibility() == View.VISIBLE) {
                mNoDataSc.setVisibility(View.GONE);
            }
            if (mRyRoomList.getVisibility() == View.GONE) {
                mRyRoomList.setVisibility(View.VISIBLE);
            }
            if (mRyStoreList.getVisibility() == View.VISIBLE) {
                mRyStoreList.setVisibility(View.GONE);
            }
            roomAdapter.setItems(rooms);
        } else {
            roomAdapter.addItems(rooms);
        }
        roomPage++;
        roomAdapter.notifyDataSetChanged();
        roomTotal = totalCount;
    }


    @Override
    public void showRoomTags(List<Tag> selectCitys, List<Tag> hotelServices, List<Tag> tradeAreas) {
        // hotelServices goes into the static InvoiceTagCache, which buildActiveTags and the filter
        // result handling read for service tags.
        areaAdapter.setItems(selectCitys);
        areaAdapter.notifyDataSetChanged();

        businessAdapter.setItems(tradeAreas);
        businessAdapter.notifyDataSetChanged();

        InvoiceTagCache.selectedTags = hotelServices;
    }


    @Override
    public void showFloorMap(List<FloorMapInfoItem> floorMapInfoItemList) {
        showFloorMarkers(floorMapInfoItemList);

    }

    @Override
    public void showStoreList(List<StoreRoomItem> list, int totalCount) {
        // Mirror of showRoomList for stores. On page 0 the store list replaces the room list and
        // the empty view on screen.
        mRyStoreList.refreshComplete();
        if (storePage == 0) { //第一页
            if (mRyRoomList.getVisibility() == View.VISIBLE) {
                mRyRoomList.setVisibility(View.GONE);
            }
            if (mNoDataSc.getVisibility() == View.VISIBLE) {
                mNoDataSc.setVisibility(View.GONE);
            }
            if (mRyStoreList.getVisibility() == View.GONE) {
                mRyStoreList.setVisibility(View.VISIBLE);
            }

            storeAdapter.setItems(list);
        } else {
            storeAdapter.addItems(list);
        }
        storeTotal = totalCount;
        storePage++;
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() { //搜索无结果提示
        // No suggestions: the popup is opened if needed and shows its empty text instead of the
        // list.
        if (searchPopup == null || !searchPopup.isShowing()) {
            showSearchPopup();
        }
        searchEmptyText.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code applies its result and reloads only when the returned values change
        // the state. A cancelled result changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILTER: //数据筛选
                if (resultCode == RESULT_OK) {
                    // The filter screen's values replace the current ones, with the same defaults
                    // as the fields (0 counts, 0 to 2000 price) when an extra is absent.
                    mMoreRequirement.setSelected(true);
                    refreshSearchHint();
                    if (data != null) {
                        bedCount = data.getIntExtra("extra_bed_count", 0);     //床数
                        bedroomCount = data.getIntExtra("extra_bedroom_count", 0);//几居室
                        minPrice = data.getIntExtra("extra_min_price", 0);     //价格区间小
                        maxPrice = data.getIntExtra("extra_max_price", 2000); //价格区间大
                    }
                    // selectedCodes is rebuilt from the checked service tags in the shared cache,
                    // so the sent codes match the labels.
                    if (InvoiceTagCache.selectedTags != null) {        //其他需求
                        selectedCodes.clear();    //清空筛选条件
                        for (Tag item : InvoiceTagCache.selectedTags) {
                            if (item.isChecked()) {
                                selectedCodes.add(item.getCode());
                            }
                        }
                    }
                    reloadData();
                }
                break;
            case REQUEST_CALENDAR: //修改日期后回传
                if (resultCode == RESULT_OK && data != null) {
                    // When the condition on the app-wide check-in and check-out times holds, the
                    // returned date strings replace the current ones and refreshDates reloads.
                    if (!AppApplication.getInstance().getCheckinTime().equals(DateUtils2.parseDate(startDate)) || AppApplication.getInstance().getCheckoutTime().equals(DateUtils2.parseDate(endDate))) {
                        startDate = data.getStringExtra("extra_begin_date");
                        endDate = data.getStringExtra("extra_end_date");
                        refreshDates();
                    }
                }
                break;
            case REQUEST_CITY: //搜索修改城市后回传
                if (resultCode == RESULT_OK && data != null) {
                    // Filters are cleared, and data and area tags reloaded, only when the chosen
                    // city differs from the current one.
                    String newCity = data.getStringExtra("extra_city");
                    if (!city.equals(newCity)) {
                        resetFilters();
                        city = newCity;
                        mCity.setText(city);
                        reloadData();
                        presenter.fetchRoomTags(city);
                    }
                }
                break;
            case REQUEST_ROOM_DETAIL: //房间详情数据回传
                if (resultCode == RESULT_OK && data != null) {
                    boolean isCollect = data.getBooleanExtra("extra_collect_state", false);//收藏状态
                    // A ChoiceInfo holding only the returned room id is the probe for indexOf.
                    // When a room matches, its favourite state is updated in place and the list is
                    // redrawn; with no match, including id -1, nothing changes.
                    int roomId = data.getIntExtra("extra_room_id", -1);                   //获取房间id
                    List<RoomItem> roomItems = roomAdapter.getItems();
                    if (roomItems != null && !roomItems.isEmpty()) {
                        ChoiceInfo choiceInfo = new ChoiceInfo();
                        choiceInfo.setRoomId(roomId);
                        int index = roomItems.indexOf(choiceInfo);
                        if (index != -1) {
                            roomItems.get(index).setCollected(isCollect);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }


    @OnClick({R.id.city, R.id.find_room, R.id.image_back, R.id.failed_no_data, R.id.sort,
            R.id.date, R.id.button_search, R.id.area_city, R.id.business_center, R.id.more_requirement,
            R.id.btn_location, R.id.iv_close})
    public void onViewClicked(View view) {
        // One handler for every clickable header and control, dispatched by view id.
        switch (view.getId()) {
            case R.id.city:
                startActivityForResult(new Intent(this, SearchCityActivity.class), REQUEST_CITY);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.find_room:
                // Closes both dropdown lists and shows the rent filter panel.
                if (mRyBusiness.getVisibility() != View.GONE) {
                    mRyBusiness.setVisibility(View.GONE);
                }
                if (mRyArea.getVisibility() != View.GONE) {
                    mRyArea.setVisibility(View.GONE);
                }
                mSlRent.setVisibility(View.VISIBLE);
                break;
            case R.id.sort:
                // In map mode the sort button opens the map filter popup instead, since the map
                // has no sort order.
                if (listMode == 2) {
                    showMapFilterPopup();
                    break;
                }
                showSortPopup();
                break;
            case R.id.date:
                // The calendar does not open here. The server date is fetched first, and showError
                // opens the calendar when awaitingDatePick is set.
                showLoadingDialog();
                awaitingDatePick = true;
                presenter.fetchTimestamp();
                break;
            case R.id.button_search:
                if (searchPopup != null && searchPopup.isShowing()) {
                    searchPopup.dismiss();
                }
                mEditSearch.clearFocus();
                break;
            case R.id.area_city: //展开区县
                // Toggles the area list and closes the business list. The rent panel is hidden
                // while the area list is open.
                mRyArea.setVisibility(mRyArea.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (mRyBusiness.getVisibility() != View.GONE) {
                    mRyBusiness.setVisibility(View.GONE);
                }
                mSlRent.setVisibility(mRyArea.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.business_center: //展开商圈
                mRyBusiness.setVisibility(mRyBusiness.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (mRyArea.getVisibility() != View.GONE) {
                    mRyArea.setVisibility(View.GONE);
                }
                mSlRent.setVisibility(mRyBusiness.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.more_requirement:
                startActivityForResult(FilterActivity.createIntent(this, minPrice, maxPrice, //跳转筛选界面
                        bedCount, bedroomCount, rentType), REQUEST_FILTER);
                break;
            case R.id.btn_location:  //更换城市点击定位图标
                // Switches to the located city only when it is known and differs from the current
                // one, and also stores it app-wide. The reload happens in every case.
                if (!TextUtils.isEmpty(locatedCity) && !city.equals(locatedCity)) {   //当前城市不为定位城市
                    city = locatedCity;
                    mCity.setText(city);
                    AppApplication.getInstance().setCity(city);
                }
                reloadData();
                break;
            case R.id.iv_close:
                mRlRoomMapList.setVisibility(View.GONE);
                break;
            case R.id.failed_no_data: // 请求数据失败界面点击事件
                reloadData();
                break;
        }
    }

    @Override
    public void showProgress() {
        // Stops both pull spinners. The failure view replaces the list only on the first page of
        // the current list mode; a failed later page keeps the items already loaded.
        mRyRoomList.refreshComplete();
        mRyStoreList.refreshComplete();
        if (listMode == 0 && roomPage == 0) { //房间列表
            mNoDataSc.setVisibility(View.VISIBLE);
            mFailedNoData.showFailed();
            mLlNoDate.removeAllViews();
        } else if (listMode == 1 && storePage == 0) { //门店列表
            mNoDataSc.setVisibility(View.VISIBLE); //列表失败
            mFailedNoData.showFailed();
            mLlNoDate.removeAllViews();
        }
    }

    @Override
    public void hideProgress() {
        showNoRoomState();
    }

    @Override
    public void showRefreshing() {
        // Shows the no-matching-rooms message and still centres the map on the city.
        showErrorText("暂时没有符合条件的房间");
        geocodeCity(city);
    }

    @Override
    public void hideRefreshing() {
        geocodeCity(city);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Handles the mode group, both rent-type groups and the three sort buttons, all by checked
        // id.
        switch (checkedId) {
            case R.id.rd_choose_room: //房间
                // Room mode restores long rent, syncs the rent radios to rentType under ignore
                // flags, clears whole-room and live-now, and reloads once.
                listMode = 0;
                refreshSortLabel();
                mNoDataSc.setVisibility(View.GONE);
                mRyRoomList.setVisibility(View.VISIBLE);
                mRyStoreList.setVisibility(View.GONE);
                mRlRoomMap.setVisibility(View.GONE);
                mRdLiveNow.setEnabled(DateUtils2.isSameDay(DateUtils2.parseDate(selectedDate), DateUtils2.parseDate(startDate)));
                mRdLong.setEnabled(true);
                if (rentType == 1 && !mRdShort.isChecked()) {
                    ignoreShortRentChange = true;
                    mRdShort.setChecked(true);
                } else if (rentType == 2 && !mRdLong.isChecked()) {
                    ignoreLongRentChange = true;
                    mRdLong.setChecked(true);
                }
                ignoreLiveNowChange = true;
                ignoreOnlyRoomChange = true;
                mRdOnlyRoom.setChecked(false);
                mRdLiveNow.setChecked(false);
                onlyRoomFlag = 0;
                liveNowOnly = false;
                reloadData();
                break;
            case R.id.rd_choose_store: //门店列表
                listMode = 1;
                refreshSortLabel();
                // Stores are listed for short rent only. Long rent and live-now are disabled in
                // this mode. Leaving it re-enables long rent; live-now comes back in room mode
                // only when check-in is on the server's current day.
                if (mRdLong.isChecked()) {
                    ignoreShortRentChange = true;
                    mRdShort.setChecked(true);
                }
                ignoreLiveNowChange = true;
                ignoreOnlyRoomChange = true;
                mRdOnlyRoom.setChecked(false);
                mRdLiveNow.setChecked(false);
                onlyRoomFlag = 0;
                liveNowOnly = false;
                mRdLong.setEnabled(false);
                mRdLiveNow.setEnabled(false);
                mNoDataSc.setVisibility(View.GONE);
                mRyRoomList.setVisibility(View.GONE);
                mRyStoreList.setVisibility(View.VISIBLE);
                mRlRoomMap.setVisibility(View.GONE);
                reloadData();
                break;
            case R.id.rd_choose_map: //地图
                // Map mode shows the filter label on the sort button, because that button opens
                // the map filter popup in this mode.
                listMode = 2;
                mRdLong.setEnabled(true);
                mSort.setText(R.string.filter);  //显示筛选条件
                mNoDataSc.setVisibility(View.GONE);
                mRyRoomList.setVisibility(View.GONE);
                mRyStoreList.setVisibility(View.GONE);
                mRlRoomMap.setVisibility(View.VISIBLE);
                reloadData();
                break;
            case R.id.rd_short: //短租
                rentType = 1;
                if (!ignoreShortRentChange) {
                    reloadData();
                }
                break;
            case R.id.rd_long: //长租
                // Long rent needs at least 30 days. With rentDays of 20, the group is put back on
                // short rent under the ignore flag, a message is shown, and rentType is left as it
                // was.
                if (rentDays < 30) {
                    ignoreShortRentChange = true;
                    mRdShort.setChecked(true);
                    showErrorText("长租请至少选择30天日期");
                    break;
                }
                rentType = 2;
                if (!ignoreLongRentChange) {
                    reloadData();
                }
                break;
            case R.id.rd_short_map: //地图短租
                mapFilterWindow.dismiss();
                rentType = 1;
                if (ignoreMapShortRentChange) {
                    ignoreMapShortRentChange = false;
                } else {
                    reloadData();
                }
                break;
            case R.id.rd_long_map: //地图长租
                // Same 30-day rule inside the map popup. Here the popup stays open after a
                // refusal.
                if (rentDays < 30) {
                    ignoreMapShortRentChange = true;
                    mapShortRadio.setChecked(true);
                    showErrorText("长租请至少选择30天日期");
                    break;
                }
                rentType = 2;
                mapFilterWindow.dismiss();
                if (ignoreMapLongRentChange) {
                    ignoreMapLongRentChange = false;
                } else {
                    reloadData();
                }
                break;
            // Each sort button sets the index checked on the next popup open and the order sent to
            // the server, then closes the popup and reloads.
            case R.id.btn_default_sort: //默认排序
                sortIndex = 0;
                sortOrder = -1;
                refreshSortLabel();
                sortPopup.dismiss();
                reloadData();
                break;
            case R.id.btn_lowest_price:
                sortIndex = 1;
                sortOrder = 0;
                refreshSortLabel();
                sortPopup.dismiss();
                reloadData();
                break;
            case R.id.btn_highest_price:
                sortIndex = 2;
                sortOrder = 1;
                refreshSortLabel();
                sortPopup.dismiss();
                reloadData();
                break;
        }

    }


    /**
     * Geocodes the city name asynchronously. Only when the result code equals 1000 and at least
     * one address comes back does the camera move to the first address, with the zoom unchanged.
     */
    private void geocodeCity(String city) {       //地址转换成经纬度
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double lat = address.getLatLonPoint().getLatitude(); //纬度
                        double lng = address.getLatLonPoint().getLongitude();//经度
                        targetLocation = new LatLng(lat, lng);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(targetLocation));
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
        });
        GeocodeQuery query = new GeocodeQuery(city.trim(), null);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Replaces every marker with one per building. The label is the minimum price divided by 100,
     * and the snippet is JSON with building name, id and room count, which onMarkerClick parses
     * back.
     */
    private void showFloorMarkers(List<FloorMapInfoItem> rooms) {
        aMap.clear();
        markerOptions.clear();
        for (int i = 0; i < rooms.size(); i++) {
            FloorMapInfoItem roomItem = rooms.get(i);
            LatLng latLng = new LatLng(Double.valueOf(roomItem.getLatitude()).doubleValue(), Double.valueOf(roomItem.getLongitude()).doubleValue());
            markerOptions.add(MapUtils.createRoomListMarker(this,
                    latLng, roomItem.getMinPrice() / 100 + "", JsonParams.buildBuildingFilter(roomItem.getBuildingName(), roomItem.getBuildingId(), roomItem.getRoomCount()).toString(), rentType == 1 ? "起/晚" : "起/月"));
        }
        aMap.addMarkers(markerOptions, true);
        //移动标记位置
        if (hasTargetLocation) {
            LatLng location = new LatLng(latitude, longitude);
            MarkerOptions optionsFrom = MapUtils.createDefaultTargetMarker(this, location, "");
            aMap.addMarker(optionsFrom);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13.4f));
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        refreshSelectedMarkerIcon();
        showMarkerIcon(marker);
        mRlRoomMapList.setVisibility(View.GONE);

        String tempString = marker.getSnippet();
        final FloorMapInfoItem roomFilterBean = JsonUtils.getInstance().fromJson(tempString, FloorMapInfoItem.class);
        // The layout manager and adapter are created on the first tap and then reused.
        // showStoreInfo fills the adapter when the data arrives.
        if (mapRoomLayoutManager == null) {
            mapRoomLayoutManager = new LinearLayoutManager(getContext());
            mapRoomLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRyRoom.setLayoutManager(mapRoomLayoutManager);
        }
        if (mapRoomAdapter == null) {
            mapRoomAdapter = new MapRoomListAdapter(getContext());
            mapRoomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // View type 1 rows are store room types and open the room-type detail. Any
                    // other row is a room and opens the room detail with the same price and unit
                    // choice as the room list.
                    if (mapRoomAdapter.getItemViewType(position) == 1) {
                        StoreRoomTypeInfo item = (StoreRoomTypeInfo) mapRoomAdapter.getItem(position);
                        startActivity(StoreRoomDetailActivity.newIntent(getContext(), item.getCoverImgUrl(), storeId, item.getRoomTypeId(), startDate, endDate));
                    } else {
                        RoomItem item = (RoomItem) mapRoomAdapter.getItem(position);
                        startActivityForResult(DetailOfRoomActivity.createIntentWithPrice(
                                getContext(), item.getRoomId(), (item.getPrice() != null ? item.getPrice() : item.getMonthPrice()).intValue(), item.getPrice() != null ? "起/晚" : "起/月", rentType), REQUEST_ROOM_DETAIL);
                    }
                }
            });
            mRyRoom.setAdapter(mapRoomAdapter);
        }
        showLoadingDialog();
        presenter.fetchMapRoomStores(roomFilterBean.getBuildingId(), endDate, startDate, onlyRoomFlag, liveNowOnly, rentType);
        return true;
    }

    /**
     * Stores the marker and its title so that refreshSelectedMarkerIcon can restore it later, then
     * redraws it with white text in the selected state.
     */
    private void showMarkerIcon(Marker marker) {
        selectedMarker = marker;
        markerPrice = marker.getTitle();
        View markerView = View.inflate(this, R.layout.view_mark_room_list, null);
        TextView textView_title_view = (TextView) markerView.findViewById(R.id.tv_price_title);
        TextView textView_view = (TextView) markerView.findViewById(R.id.tv_room_price);
        TextView textView_end = (TextView) markerView.findViewById(R.id.tv_end);
        textView_view.setText(markerPrice);
        textView_title_view.setTextColor(Color.WHITE);
        textView_view.setTextColor(Color.WHITE);
        textView_end.setTextColor(Color.WHITE);
        textView_end.setText(rentType == 1 ? "起/晚" : "起/月");
        markerView.setSelected(true);
        textView_view.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * 0.8f));
        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
    }
}
