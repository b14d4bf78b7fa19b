/*
 * Shows the rooms of one city either as a paged, filterable list or as price markers on an AMap
 * map, and lets the user switch between the two. The search settings live in activity fields:
 * city, dates, price range, bed counts, feature codes, position tag, sort code, rent type and
 * instant check-in. The calendar, location and filter screens return their edits through
 * onActivityResult, and each change leads into requestRooms or into one of the presenter's map
 * requests. The presenter answers through the RoomListView callbacks: list results update the
 * adapter and the paging mode, map results redraw markers, and a marker tap loads that building's
 * rooms into a bottom panel. Camera moves request rooms around the new centre, with a counter and
 * flags that skip the moves the code makes itself.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.FloorRoomAdapter;
import com.taldevex.xbed.adapter.RoomListAdapter2;
import com.taldevex.xbed.bean.FloorMapInfo;
import com.taldevex.xbed.bean.FloorMapInfoItem;
import com.taldevex.xbed.bean.Location;
import com.taldevex.xbed.bean.RoomItem;
import com.taldevex.xbed.bean.RoomListInfo;
import com.taldevex.xbed.bean.Tag;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshBase;
import com.taldevex.xbed.component.pulltorefresh.library.PullToRefreshListView;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.presenter.RoomListPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.KeyboardUtils;
import com.taldevex.xbed.utils.StringUtils;
import com.taldevex.xbed.view.RoomListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

/**
 * Acts as its own presenter view, map location source and scroll, marker, camera and sort-group
 * listener, so every callback reads and writes the same search fields declared throughout the
 * class.
 */
public class RoomListActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, RadioGroup.OnCheckedChangeListener
        , AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, RoomListView {

    private static final String TAG = RoomListActivity.class.getSimpleName();
    public static final int REQUEST_CODE_BASE = 100;
    /**
     * Positions of the sort radio buttons inside sortMenu; showSortMenu uses sortIndex directly as
     * a child index, so these values must follow the layout's button order.
     */
    private static final int SORT_DEFAULT = 0;
    private static final int SORT_LOWEST_PRICE = 1;
    private static final int SORT_HIGHEST_PRICE = 2;
    /**
     * Request code for the room detail screen, kept apart from 0, 1 and 2, which the date,
     * location and filter screens use.
     */
    private static final int REQUEST_CODE_ROOM_DETAIL = 10;
    @org.xutils.view.annotation.ViewInject(R.id.btn_default_sort)
    private RadioButton defaultSortButton;
    @org.xutils.view.annotation.ViewInject(R.id.view_date)
    private View dateView;
    @org.xutils.view.annotation.ViewInject(R.id.btn_check_now)
    private CheckBox checkNowBox;
    @org.xutils.view.annotation.ViewInject(R.id.btn_long_rent)
    private CheckBox longRentBox;
    @org.xutils.view.annotation.ViewInject(R.id.map)
    private MapView mapView;
    @org.xutils.view.annotation.ViewInject(R.id.rL_room_list)
    private RelativeLayout roomListLayout;
    @org.xutils.view.annotation.ViewInject(R.id.rl_room_map)
    private RelativeLayout roomMapLayout;
    @org.xutils.view.annotation.ViewInject(R.id.rl_room_map_list)
    private RelativeLayout roomMapListLayout;
    @org.xutils.view.annotation.ViewInject(R.id.ry_room)
    private RecyclerView roomRecyclerView;
    @org.xutils.view.annotation.ViewInject(R.id.tv_floor_name)
    private TextView floorNameText;
    @org.xutils.view.annotation.ViewInject(R.id.iv_to_map)
    private ImageView toMapImage;
    @org.xutils.view.annotation.ViewInject(R.id.view_sort)
    private RelativeLayout sortLayout;
    @org.xutils.view.annotation.ViewInject(R.id.view_location)
    private RelativeLayout locationLayout;
    /**
     * Today's date string handed to the calendar picker; falls back to DateUtil.getCurrentDate()
     * when the launching intent carries none.
     */
    private String currentDate;
    private String cityName;
    private String endDate;
    private String beginDate;
    private LatLng centerLatLng;
    private LatLng targetLatLng;
    private FloorRoomAdapter floorRoomAdapter;
    /**
     * Marker currently drawn in the highlighted style, with its title kept in selectedMarkerTitle
     * so the plain icon can be rebuilt when the highlight is removed.
     */
    private Marker selectedMarker;
    private String selectedMarkerTitle;
    /**
     * Callback the map passes to activate; forwarding a fix to it draws the location dot. Null
     * while the map has deactivated the source.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Obtained once from mapView in initAMap; all marker and camera calls go through it.
     */
    private AMap aMap;

    /**
     * Base launch intent carrying the city and the rent type; the other factories layer dates and
     * a label on top, and readIntentExtras reads the same extra keys back.
     */
    public static Intent createIntent(Context context, String cityName, int rentType) {
        Intent intent = new Intent(context, RoomListActivity.class);
        intent.putExtra("extra_city_name", cityName);
        intent.putExtra("extra_rent_type", rentType);
        return intent;
    }

    /**
     * Adds a label whose dataType decides its effect on arrival: 11, 12 or 13 turn it into the
     * position tag, 2 adds it to the room feature codes, and any other type is stored but sent
     * with no request.
     */
    public static Intent createIntentWithLabel(Context context, String cityName, int rentType, String labelCode, int dataType, String labelName) {
        Intent intent = createIntent(context, cityName, rentType);
        intent.putExtra("extra_label_code", labelCode);
        intent.putExtra("extra_data_type", dataType);
        intent.putExtra("extra_cname", labelName);
        return intent;
    }

    /**
     * Adds a stay range; readIntentExtras builds dateRange only when both begin and end are
     * present, and currentDate seeds the calendar picker.
     */
    public static Intent createIntentWithDates(Context context, String cityName, int rentType, String beginDate, String endDate, String currentDate) {
        Intent intent = createIntent(context, cityName, rentType);
        intent.putExtra("extra_begin_date", beginDate);
        intent.putExtra("extra_end_date", endDate);
        intent.putExtra("extra_curr_date", currentDate);
        return intent;
    }

    /**
     * Combines the dated and labelled variants; readIntentExtras reads the extras of both
     * independently.
     */
    public static Intent createIntentWithDatesAndLabel(Context context, String cityName, int rentType, String beginDate, String endDate, String currentDate, String labelCode, int dataType, String labelName) {
        Intent intent = createIntentWithDates(context, cityName, rentType, beginDate, endDate, currentDate);
        intent.putExtra("extra_label_code", labelCode);
        intent.putExtra("extra_data_type", dataType);
        intent.putExtra("extra_cname", labelName);
        return intent;
    }

    /**
     * Copies launch extras into the search fields and lights the matching filter buttons. It
     * touches view fields, so onCreate calls it after setContentView and before initViews, which
     * reads cityName, dateRange and coordinate.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            cityName = intent.getStringExtra("extra_city_name");
            // Makes the city name end in 市: 上海 becomes 上海市, while 上海市 is left as it is because it
            // already contains the character. An empty or null name is left untouched.
            if (!StringUtils.isEmpty(cityName) && !cityName.contains("市")) {
                cityName = cityName + "市";
            }

            if (intent.hasExtra("extra_begin_date")) {
                beginDate = intent.getStringExtra("extra_begin_date");
            }
            if (intent.hasExtra("extra_end_date")) {
                endDate = intent.getStringExtra("extra_end_date");
            }

            if (intent.hasExtra("extra_curr_date")) {
                currentDate = intent.getStringExtra("extra_curr_date");
            } else {
                currentDate = com.taldevex.xbed.utils.DateUtil.getCurrentDate();
            }

            // dateRange is filled only when both ends are known; with a single date the list stays
            // empty and the header shows no range.
            if (beginDate != null && endDate != null) {
                dateRange.clear();
                dateRange.add(com.taldevex.xbed.utils.DateUtil.parseDate(beginDate));
                dateRange.add(com.taldevex.xbed.utils.DateUtil.parseDate(endDate));
            }

            if (intent.hasExtra("extra_label_code")) {
                labelCode = intent.getStringExtra("extra_label_code");
            }
            if (intent.hasExtra("extra_data_type")) {
                dataType = intent.getIntExtra("extra_data_type", 1);
            }
            if (intent.hasExtra("extra_cname")) {
                labelName = intent.getStringExtra("extra_cname");
            }
            //附近房间坐标
            if (intent.hasExtra("extra_coordinate")) {
                coordinate = intent.getStringExtra("extra_coordinate");
            }
            // A label filters only when its dataType is one handled below; the location or filter
            // header button is lit so the preset filter is visible.
            if (labelCode != null) {
                //设置位置或者商圈
                if (dataType == 11 || dataType == 12 || dataType == 13) {
                    // Types 11 to 13 become a position tag of the same Tag kind
                    // SelectLocationActivity returns, so it is sent as positionTag and later shown
                    // as a removable chip.
                    positionTag = new Tag();
                    positionTag.setCname(labelName);
                    positionTag.setCode(labelCode);
                    positionTag.setType(dataType);

                    locationText.setSelected(true);
                    locationImage.setSelected(true);
                } else if (dataType == 2) {
                    // Type 2 codes go into roomFeatureCodes; onRoomListLoaded later ticks the
                    // matching tag in the returned feature list so the chips show it as checked.
                    roomFeatureCodes.add(labelCode);

                    filterText.setSelected(true);
                    filterImage.setSelected(true);
                }
            }
            // Starts from the 2000 ceiling that isMaxPriceUnlimited treats as no upper limit,
            // replacing the field's initial 1000.
            resetMaxPrice();
        }
    }

    /**
     * Starts the MapView lifecycle with the saved state; onResume, onPause, onSaveInstanceState
     * and onDestroy forward the later stages.
     */
    private void initMapView(final Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @org.xutils.view.annotation.Event({2131624168, 2131624462, 2131624465, 2131624468, 2131624470, 2131624473, 2131624476, 2131624479,
            2131624484, 2131624986, 2131624704, 2131624488, 2131624345, 2131624344})
    private void handleClick(View v) {
        // One click dispatcher for the header, filter bar, no-result and map buttons listed in the
        // @Event annotation above.
        switch (v.getId()) {
            // Closing the building panel also puts the highlighted marker back to its plain style,
            // rebuilt from the saved title, because a marker icon is a bitmap snapshot of an
            // inflated view and cannot be restyled in place.
            case R.id.iv_close:
                roomMapListLayout.setVisibility(View.GONE);
                if (selectedMarker != null && selectedMarkerTitle != null) {
                    View marker = View.inflate(getContext(), R.layout.view_mark_room_list, null);
                    TextView textView = (TextView) marker.findViewById(R.id.tv_room_price);
                    TextView light = (TextView) marker.findViewById(R.id.tv_end);
                    textView.setText(selectedMarkerTitle);
                    textView.setTextColor(getResources().getColor(R.color.clean_rule_color));
                    light.setTextColor(getResources().getColor(R.color.clean_rule_color));
                    marker.setSelected(false);
                    textView.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * .8f));
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromView(marker));

                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.map:
                roomMapListLayout.setVisibility(View.GONE);
                break;
            //一键定位
            case R.id.btn_location:
                //定位成功后发起地板请求
                if (lastLocation != null){
                    // Raising hasLocationMarker before the request makes addBuildingMarkers add
                    // the user's marker and centre on it, and makes onCameraChangeFinish skip the
                    // settle that centring causes, so it does not start a second search.
                    hasLocationMarker = true;
                    showLoadingDialog();
                    // Searches a radius of 5000 around the last fix with the current filters; the
                    // button does nothing until onLocationChanged has stored a location.
                    presenter.requestAmapRooms(5000, 20000, String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()), bedCount, bedroomCount, roomFeatureCodes, maxPrice, minPrice, endDate, beginDate);
                }
                break;
            case R.id.view_city:
                // City switching is offered only when the server listed at least two cities and
                // this is not a nearby search driven by a coordinate.
                if (cities != null && cities.size() > 1 && coordinate == null) {
                    com.taldevex.xbed.utils.DialogUtils.showCityDialog(this, cities, cityName, new com.taldevex.xbed.component.dialog.SelectDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(com.taldevex.xbed.component.dialog.CustomDialog dialog, View v, View itemView) {
                            dialog.close();
                            if (v.getTag() != null) {
                                String chosenCity = (String) v.getTag();
                                // A pick that contains the current name is ignored, so choosing
                                // the same city does not reload anything.
                                if (chosenCity != null && !chosenCity.contains(cityName)) {
                                    cityName = chosenCity;
                                    cityNameText.setText(cityName);
                                    // In map mode the filters and tag caches are reset inline and
                                    // the map is reloaded by area; in list mode resetFilters
                                    // clears the same state plus sort and position before a fresh
                                    // list request.
                                    if (isMapMode) {
                                        bedCount = 0;
                                        bedroomCount = 0;
                                        houseTypeCodes.clear();
                                        roomFeatureCodes.clear();
                                        maxPrice = 2000;
                                        minPrice = 0;
                                        beginDate = null;
                                        endDate = null;
                                        dateText.setText(R.string.date);
                                        dateRange.clear();
                                        if (bedCountTags != null) {
                                            bedCountTags.clear();
                                            bedCountTags = null;
                                        }
                                        if (com.taldevex.xbed.utils.FilterTagCache.houseTypeTags != null) {
                                            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags.clear();
                                            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags = null;
                                        }
                                        if (com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags != null) {
                                            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags.clear();
                                            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags = null;
                                        }
                                        //恢复筛选按钮 时间按钮状态
                                        filterText.setSelected(false);
                                        filterImage.setSelected(false);
                                        dateText.setSelected(false);
                                        dateImage.setSelected(false);

                                        roomMapListLayout.setVisibility(View.GONE);
                                        showLoadingDialog();
                                        presenter.requestRoomsByArea(cityName, bedCount, bedroomCount, roomFeatureCodes, maxPrice, minPrice, endDate, beginDate);
                                    } else {
                                        resetFilters();
                                        requestRooms();
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.view_near_room:
                // Resetting the counter makes the next two camera settles count as setup moves
                // rather than user pans.
                cameraChangeCount = 0;
                // isMapMode still holds the old mode here and flips only at the end of this case,
                // so this branch is the switch from list to map.
                if (!isMapMode) {
                    toMapImage.setImageDrawable(getResources().getDrawable(R.drawable.to_list));
                    roomListLayout.setVisibility(View.GONE);
                    roomMapLayout.setVisibility(View.VISIBLE);
                    sortLayout.setVisibility(View.GONE);
                    locationLayout.setVisibility(View.GONE);

                } else {
                    toMapImage.setImageDrawable(getResources().getDrawable(R.drawable.to_map));
                    roomListLayout.setVisibility(View.VISIBLE);
                    roomMapLayout.setVisibility(View.GONE);
                    sortLayout.setVisibility(View.VISIBLE);
                    locationLayout.setVisibility(View.VISIBLE);
                }
                //清除所选时间
                endDate = null;
                // Switching mode drops dates and filters, so both views start from the same
                // unfiltered search.
                beginDate = null;
                dateRange.clear();
                dateText.setSelected(false);
                dateImage.setSelected(false);
                dateText.setText(R.string.date);
                //清除筛选条件
                bedCount = 0;
                bedroomCount = 0;
                houseTypeCodes.clear();
                roomFeatureCodes.clear();
                maxPrice = 2000;
                minPrice = 0;
                // Entering map mode loads markers for the whole city; returning to the list clears
                // needsReload so the list request also refreshes cities and tags.
                if (!isMapMode) {
                    showLoadingDialog();
                    presenter.requestRoomsByArea(cityName, bedCount, bedroomCount, roomFeatureCodes, maxPrice, minPrice, endDate, beginDate);
                } else {
                    needsReload = false;
                    requestRooms();
                }
                isMapMode = !isMapMode;
                break;
            case R.id.view_date:
                // Request codes 0, 1 and 2 here match the cases handled in onActivityResult.
                startActivityForResult(CalendarPickerActivity.createIntent(this, currentDate, dateRange), 0);
                break;
            case R.id.view_location:
                startActivityForResult(SelectLocationActivity.createIntent(this, position, positionTag), 1);
                break;
            case R.id.view_filter:
                startActivityForResult(FilterActivity.createIntent(this, minPrice, maxPrice, bedCount, bedroomCount, rentType), 2);
                break;
            case R.id.view_sort:
                showSortMenu();
                break;
            case R.id.view_loading_failed:
                requestRooms();
                break;
            // Jumps to row 0 of the inner ListView, which is the header view.
            case R.id.btn_back_top:
                ((ListView) roomListView.getRefreshableView()).setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the latest successful fix; the locate button and addBuildingMarkers read it.
     */
    private void setLastLocation(AMapLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    //本地定位信息
    private AMapLocation lastLocation;
    private int mapRadius = 5000;
    /**
     * Camera settle events seen since the last reset; onCameraChangeFinish skips the ones counted
     * 0 and 1.
     */
    private int cameraChangeCount = 0;
    /**
     * Set when addFloorMarkers has just asked the map to fit its markers, so that settle does not
     * start a radius search; cleared on the next settle.
     */
    private boolean hasFloorMarkers = false;

    //显示地板
    private void addFloorMarkers(FloorMapInfo info, int searchMode) {
        // Rebuilds every marker: the map and the shared markerOptions list are cleared, then one
        // price marker is made per building. A null building list leaves the map empty.
        List<FloorMapInfoItem> list = info.getCityBuilding();
        //清除地图上所有Marker
        aMap.clear();
        cameraChangeCount = 0;
        markerOptions.clear();
        for (int i = 0; list != null && i < list.size(); i++) {
            FloorMapInfoItem item = list.get(i);
            // Coordinates arrive as strings and go through Double.valueOf, which throws
            // NumberFormatException on a blank or malformed value.
            LatLng point = new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()));
            // The label divides minPrice by 100, so 15800 gives a value of 158. onMarkerClick
            // parses the snippet back with fastjson into FloorMapInfoItem, so it must carry the
            // building name, id and room count in that JSON form.
            markerOptions.add(com.taldevex.xbed.utils.MarkerUtils.createPriceMarker(this, point, "￥" + item.getMinPrice() / 100, com.taldevex.xbed.utils.SnippetUtils.buildBuildingSnippet(item.getBuildingName(), item.getBuildingId(), item.getRoomCount()).toString()));
        }
        hasFloorMarkers = true;
        // True asks the map to move the camera so all markers fit; hasFloorMarkers, set just
        // before, keeps that move from starting a search.
        aMap.addMarkers(markerOptions, true);
        if (!TextUtils.isEmpty(info.getCityCoordinate().getLatitude()) && !TextUtils.isEmpty(info.getCityCoordinate().getLongitude())) {
        }

    }

    private void initAMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapListeners();
        }
    }

    /**
     * Location data from the first list response, passed on to SelectLocationActivity.
     */
    private Location position;
    /**
     * Page count from the latest list response; pull-up loading is allowed while pageIndex is
     * below it.
     */
    private int totalPages;
    /**
     * City names from the first list response; the city dialog and its arrow need at least two.
     */
    private List<String> cities;
    private String labelCode;
    private String labelName;
    /**
     * Coordinate of a nearby-rooms search; when set, the sort label defaults to distance priority
     * and city switching is turned off.
     */
    private String coordinate;
    /**
     * True while a pull-up page load is in flight, so onRoomListLoaded keeps the scroll position
     * instead of jumping to the top.
     */
    private boolean isPullingMore;
    private RoomListAdapter2 roomListAdapter;
    private RoomListPresenter presenter;

    //初始化地图marker
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * Set by the locate button so addBuildingMarkers adds the user's marker, and so the resulting
     * camera settle is not treated as a user pan.
     */
    private boolean hasLocationMarker = false;

    /**
     * Draws building markers without moving the camera, then, after a locate request, adds the
     * user's marker and centres there at zoom 13.4. It expects a non-null list and, when
     * hasLocationMarker is set, a stored lastLocation.
     */
    private void addBuildingMarkers(List<FloorMapInfoItem> list) {
        Log.v("定位成功", "add");
        aMap.clear();
        markerOptions.clear();
        for (int i = 0; i < list.size(); i++) {
            FloorMapInfoItem item = list.get(i);
            LatLng point = new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()));
            markerOptions.add(com.taldevex.xbed.utils.MarkerUtils.createPriceMarker(this, point, "￥" + item.getMinPrice() / 100, com.taldevex.xbed.utils.SnippetUtils.buildBuildingSnippet(item.getBuildingName(), item.getBuildingId(), item.getRoomCount()).toString()));
        }
        // False leaves the camera where it is, so markers found after a pan appear without pulling
        // the view away from where the user moved it.
        aMap.addMarkers(markerOptions, false);
        if (hasLocationMarker) {

            LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            MarkerOptions markerOption = com.taldevex.xbed.utils.MarkerUtils.createLocationMarker(this, point, "");
            aMap.addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13.4f));
        }


    }

    /**
     * Registers this activity as the location source, which leads the map to call activate once
     * my-location is enabled, and as the load, marker and camera listener. The built-in location
     * button, compass, zoom controls and rotation are switched off.
     */
    private void setupMapListeners() {

        //设置定位监听
        aMap.setLocationSource(this);
        //设置地图监听
        aMap.setOnMapLoadedListener(this);
        //设置定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);  //设置默认定位按钮是否显示
        aMap.getUiSettings().setCompassEnabled(false);   //是否显示指南针
        aMap.getUiSettings().setZoomControlsEnabled(false); //是否显示缩放控件
        aMap.setMyLocationEnabled(true);//显示定位小蓝点
        //设置定位模式
        aMap.setMyLocationType(aMap.LOCATION_TYPE_LOCATE);
        //设置Marker监听
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//屏蔽地图旋转功能
        //地图移动监听
        aMap.setOnCameraChangeListener(this);
    }

    //重置最高价格
    private void resetMaxPrice() {
        // 2000 is the value isMaxPriceUnlimited reads as no upper limit, and the default the
        // filter result falls back to.
        maxPrice = 2000;
    }

    /**
     * Fills the header from the fields readIntentExtras set, then wires the list's refresh, item
     * click and checkbox listeners.
     */
    private void initViews() {
        cityNameText.setText(cityName);
        // Rent type 2, the one the long-rent box sets, hides the city arrow and the date picker;
        // any other type shows the date button lit, and a two-date range is written as, for
        // example, 3/05至3/08.
        if (rentType == 2) {
            cityIndicator.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        } else {
            dateText.setSelected(true);
            dateImage.setSelected(true);
            if (dateRange.size() == 2) {
                dateText.setText(String.format("%s至%s", com.taldevex.xbed.utils.DateUtil.formatDate(dateRange.get(0), "M/dd"), com.taldevex.xbed.utils.DateUtil.formatDate(dateRange.get(1), "M/dd")));

            }
        }
        // 处理附近房间动态UI
        if (coordinate != null) {
            // A coordinate means a nearby search: the city cannot be changed and the sort label
            // reads distance priority.
            cityIndicator.setVisibility(View.GONE);
            cityView.setEnabled(false);
            sortText.setSelected(true);
            sortImage.setSelected(true);
            sortText.setText(R.string.distance_priority);
        }

        // The header is a separate view, so its annotated fields are bound only after this inject
        // call.
        View headerView = View.inflate(this, R.layout.room_list_header, null);
        x.view().inject(this, headerView);
        roomListView.setOnScrollListener(this);
        ((ListView) roomListView.getRefreshableView()).addHeaderView(headerView);
        roomListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 without a loading dialog and passes false where
                // requestRooms passes !needsReload; with pageIndex at 0 the response replaces the
                // rows.
                pageIndex = 0;
                String label = DateUtils.formatDateTime(getBaseContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

                presenter.requestFilteredRoomsPaged(cityName, sortCode, pageIndex + 1
                        , positionTag, bedCount
                        , bedroomCount, roomFeatureCodes
                        , maxPrice, minPrice
                        , endDate, beginDate
                        , false
                        , instantCheckin, coordinate, rentType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex counts pages already loaded, so pageIndex + 1 is the next one; with 3
                // pages and 2 loaded, page 3 is requested.
                if (pageIndex < totalPages) {
                    isPullingMore = true;

                    String label = DateUtils.formatDateTime(getBaseContext(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                            getString(R.string.pull_to_refresh_refreshing_label));

                    presenter.requestFilteredRoomsPaged(cityName, sortCode, pageIndex + 1
                            , positionTag, bedCount
                            , bedroomCount, roomFeatureCodes
                            , maxPrice, minPrice
                            , endDate, beginDate
                            , false
                            , instantCheckin, coordinate, rentType);
                } else {
                    // No more pages: shows the end label and finishes the refresh after 600 ms;
                    // removing the runnable first keeps repeated pulls from stacking callbacks.
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.no_more_rooms));
                    refreshView.removeCallbacks(endRefreshRunnable);
                    refreshView.postDelayed(endRefreshRunnable, 600L);
                }
            }
        });

        roomListAdapter = new RoomListAdapter2(this);
        roomListView.setAdapter(roomListAdapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                //防点击机制
                if (!KeyboardUtils.isFastClick()) {
                    // Uses id rather than pos, because pos is shifted by the header view added
                    // above; the tap is ignored when KeyboardUtils.isFastClick reports a double
                    // tap.
                    int roomId = roomListAdapter.getRoom((int) id).getRoomId();
                    // With the long-rent box on, the detail screen gets an extra true flag; either
                    // way the result comes back under REQUEST_CODE_ROOM_DETAIL.
                    if (longRentBox.isChecked()) {
                        startActivityForResult(RoomDetailActivity.createIntent(getBaseContext(), roomId, rentType, beginDate, endDate, roomListAdapter.getRoom((int) id).getPriceText(), true), REQUEST_CODE_ROOM_DETAIL);
                    } else {
                        startActivityForResult(RoomDetailActivity.createIntent(getBaseContext(), roomId, rentType, beginDate, endDate, roomListAdapter.getRoom((int) id).getPriceText()), REQUEST_CODE_ROOM_DETAIL);
                    }
                }
            }
        });

        checkNowBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Instant check-in and a stay range exclude each other: turning the box on wipes
                // the chosen dates.
                instantCheckin = isChecked;
                Log.v("标签列表", "及时入住");
                //点开及时入住清空时间
                if (isChecked) {
                    beginDate = null;
                    endDate = null;
                    dateRange.clear();
                    dateText.setSelected(false);
                    dateImage.setSelected(false);
                    dateText.setText(R.string.date);
                }
                checkNowBox.setTextColor(getResources().getColor(isChecked ? R.color.white : R.color.textColor_summary));

                // skipNextFetch is raised by code that unchecks the box and then fetches on its
                // own, so only one request goes out; requestRooms lowers it again.
                if (!skipNextFetch) {
                    requestRooms();
                }
            }
        });
        longRentBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                longRentBox.setTextColor(getResources().getColor(isChecked ? R.color.white : R.color.textColor_summary));
                Log.v("标签列表", "长租优惠");
                //点开长租优惠清空时间
                needsReload = false;
                // needsReload is cleared above so the next list response replaces cities and
                // filter tags. Checking the box also drops the dates, because long rent and a stay
                // range exclude each other here.
                if (isChecked) {
                    beginDate = null;
                    endDate = null;
                    dateRange.clear();
                    dateText.setSelected(false);
                    dateImage.setSelected(false);
                    dateText.setText(R.string.date);
                    // Rent type 2 while checked, back to 3, the field's default, when cleared.
                    rentType = 2;
                } else {
                    rentType = 3;
                }
                // Same single-request guard as the instant check-in box, with its own flag.
                if (!skipNextFetchLongRent) {
                    requestRooms();
                }
            }
        });
    }

    /**
     * Pages already loaded; 0 means the next response replaces the list, and onRoomListLoaded
     * increments it after each success.
     */
    private int pageIndex = 0;
    /**
     * Holds either no dates or two, begin then end, mirrored as strings by beginDate and endDate.
     */
    private List<Date> dateRange = new ArrayList<>();
    /**
     * -1 means no label; 2 and 11 to 13 are the label types readIntentExtras acts on.
     */
    private int dataType = -1;
    private int rentType = 3;//默认普通房间

    /**
     * Starts a fresh search at page 1 behind a loading dialog. It lowers both skip flags and
     * passes !needsReload, which is true on the first load and after any step that cleared
     * needsReload.
     */
    private void requestRooms() {
        pageIndex = 0;
        skipNextFetchLongRent = false;
        skipNextFetch = false;
        Log.v("ao", pageIndex + "=");
        showLoadingDialog();
        presenter.requestFilteredRoomsPaged(cityName, sortCode, pageIndex + 1
                , positionTag, bedCount
                , bedroomCount, roomFeatureCodes
                , maxPrice, minPrice
                , endDate, beginDate
                , !needsReload
                , instantCheckin, coordinate, rentType);
    }

    /**
     * Created on first use by showSortMenu, then dismissed and released in onDestroy.
     */
    private PopupWindow sortPopup;

    @org.xutils.view.annotation.ViewInject(R.id.pop_menu)
    private RadioGroup sortMenu;

    /**
     * Toggles the sort popup below the filter bar, building it once. In a nearby search the first
     * option reads distance priority instead of the default label.
     */
    private void showSortMenu() {
        if (sortPopup == null) {
            View view = View.inflate(this, R.layout.popup_window_sort, null);
            x.view().inject(this, view);
            //替换默认排序文字
            if (coordinate != null) {
                defaultSortButton.setText(R.string.distance_priority);
            }

            // Tapping the full-screen backdrop around the menu closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopup.dismiss();
                }
            });

            // Full size and focusable, so the backdrop takes every tap outside the menu.
            sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            sortPopup.setOutsideTouchable(true);

            sortMenu.setOnCheckedChangeListener(this);
        }

        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            sortPopup.showAsDropDown(horizontalBar);

            // Each time the popup opens, the button at sortIndex is checked again; the guard keeps
            // the index within the group's child count.
            if (sortIndex < sortMenu.getChildCount()) {
                RadioButton button = (RadioButton) sortMenu.getChildAt(sortIndex);
                button.setChecked(true);
            }
        }
    }

    /**
     * Radio button position of the active sort, kept apart from the sortCode sent with the
     * request.
     */
    private int sortIndex = SORT_DEFAULT;
    /**
     * Sort code sent to the presenter: 0 for default, 10 for lowest price, 11 for highest price,
     * set in onCheckedChanged.
     */
    private int sortCode = 0;
    private int bedCount = 0;
    private int bedroomCount = 0;
    /**
     * Codes of checked house-type tags, rebuilt from FilterTagCache when the filter screen
     * returns.
     */
    private List<String> houseTypeCodes = new ArrayList<>();
    private List<String> roomFeatureCodes = new ArrayList<String>();
    /**
     * Upper price bound; 2000 counts as unlimited, and readIntentExtras sets it to 2000 at launch.
     */
    private int maxPrice = 1000;
    private int minPrice = 0;
    /**
     * False means the next list response should store cities, position and filter tags;
     * onRoomListLoaded sets it true after doing so.
     */
    private boolean needsReload;
    /**
     * Bed-count tags from the first list response, used to label the bed-count chip.
     */
    private List<Tag> bedCountTags;
    /**
     * A range of 0 to 2000 therefore counts as no price filter and produces no price chip.
     */
    private boolean isMaxPriceUnlimited() {
        return maxPrice == 2000;
    }

    /**
     * Runs when the first page comes back empty: shows the no-result area with one removable chip
     * per active filter. Tapping a chip clears that filter and searches again.
     */
    private void showSelectedTags() {
        Log.v("没有数据", "显示标签");
        noResultScroll.setVisibility(View.VISIBLE);
        // Rebuilt from scratch on each call so old chips do not pile up.
        selectedTags.clear();

        // The date chip, type 100, takes the header's formatted range text.
        if (beginDate != null && endDate != null) {
            Tag tag = new Tag();
            tag.setCname(dateText.getText().toString());
            tag.setType(100);
            selectedTags.add(tag);
        }

        // The price chip, type 200, appears when either bound is set: min 100 with max 2000 reads
        // ￥100 - 不限, min 100 with max 500 reads ￥100 - ￥500.
        if (minPrice != 0 || !isMaxPriceUnlimited()) {
            Tag tag = new Tag();
            if (isMaxPriceUnlimited()) {
                tag.setCname(String.format(Locale.CHINA, "￥%d - 不限", minPrice));
            } else {
                tag.setCname(String.format(Locale.CHINA, "￥%d - ￥%d", minPrice, maxPrice));
            }
            tag.setType(200);
            selectedTags.add(tag);
        }

        // The position tag keeps its own type, 11 to 13, which the click handler below matches.
        if (positionTag != null) {
            selectedTags.add(positionTag);
        }

        // Checked tags from the static caches are added as the same objects, so the click handler
        // can uncheck the cached tag itself.
        if (com.taldevex.xbed.utils.FilterTagCache.houseTypeTags != null && !com.taldevex.xbed.utils.FilterTagCache.houseTypeTags.isEmpty()) {
            for (Tag tag : com.taldevex.xbed.utils.FilterTagCache.houseTypeTags) {
                if (tag.isChecked()) {
                    selectedTags.add(tag);
                }
            }
        }

        if (com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags != null && !com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags.isEmpty()) {
            for (Tag tag : com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags) {
                if (tag.isChecked()) {
                    selectedTags.add(tag);
                }
            }
        }

        // The bed-count chip reuses the server's tag: indexOf compares the list against a probe
        // Tag named after the count, so the match rests on Tag.equals; no match adds no chip.
        if (bedCount != 0 && bedCountTags != null && !bedCountTags.isEmpty()) {
            Tag tag = new Tag();
            tag.setCname(String.valueOf(bedCount));
            int index = bedCountTags.indexOf(tag);
            if (index != -1) {
                selectedTags.add(bedCountTags.get(index));
            }
        }

        // Instant check-in and long-rent chips use types 300 and 400 and take the checkboxes' own
        // text.
        if (checkNowBox.isChecked()) {
            Tag tag = new Tag();
            tag.setCname(checkNowBox.getText().toString());
            tag.setType(300);
            selectedTags.add(tag);
        }

        if (longRentBox.isChecked()) {
            Tag tag = new Tag();
            tag.setCname(longRentBox.getText().toString());
            tag.setType(400);
            selectedTags.add(tag);
        }
        if (selectedTags.isEmpty()) {
            labelsLayout.removeAllViews();
        } else {
            // Each chip carries its Tag as the view tag; the tag's type decides which field the
            // tap clears.
            com.taldevex.xbed.utils.TagLayoutUtils.addTags(this, labelsLayout, selectedTags, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tag tag = null;
                    if (v.getTag() != null) {
                        tag = (Tag) v.getTag();
                    }

                    if (tag != null) {
                        switch (tag.getType()) {
                            case 100:
                                beginDate = null;
                                endDate = null;
                                dateRange.clear();
                                dateText.setSelected(false);
                                dateImage.setSelected(false);
                                dateText.setText(R.string.date);
                                break;
                            case 200:
                                minPrice = 0;
                                resetMaxPrice();
                                break;
                            case 300:
                                // The flag goes up before unchecking so the checkbox listener does
                                // not fetch, leaving the requestRooms below as the only request.
                                skipNextFetch = true;
                                checkNowBox.setChecked(false);
                                instantCheckin = false;
                                break;
                            case 400:
                                // Same guard for the long-rent box; rentType returns to 3.
                                skipNextFetchLongRent = true;
                                longRentBox.setChecked(false);
                                rentType = 3;
                                break;
                            // Position types 11 to 13 all clear the position tag and its
                            // highlight.
                            case 11:
                            case 12:
                            case 13:
                                positionTag = null;
                                locationText.setSelected(false);
                                locationImage.setSelected(false);
                                break;
                            // 22 clears the bed count; 21 and 23 drop one house-type or
                            // room-feature code and uncheck the cached tag, so the next chip build
                            // and the code rebuild in onActivityResult leave it out.
                            case 22:
                                bedCount = 0;
                                break;
                            case 21:
                                houseTypeCodes.remove(tag.getCode());
                                tag.setChecked(false);
                                break;
                            case 23:
                                roomFeatureCodes.remove(tag.getCode());
                                tag.setChecked(false);
                                break;
                            default:
                                break;
                        }
                        // Hides the no-result area before searching; an empty answer shows it
                        // again.
                        noResultScroll.setVisibility(View.GONE);
                        requestRooms();
                    }
                }
            });
        }
    }

    /**
     * Clears every search field and filter highlight, including the static tag caches, before a
     * city change. Clearing needsReload makes the next list response reload cities, position and
     * tags. It sends no request; the caller does.
     */
    private void resetFilters() {
        needsReload = false;
        pageIndex = 0;

        minPrice = 0;
        resetMaxPrice();

        sortCode = 0;
        beginDate = null;
        endDate = null;
        positionTag = null;
        position = null;
        bedCount = 0;
        bedroomCount = 0;
        houseTypeCodes.clear();
        roomFeatureCodes.clear();
        labelCode = null;
        labelName = null;
        dataType = -1;
        dateRange.clear();
        if (bedCountTags != null) {
            bedCountTags.clear();
            bedCountTags = null;
        }
        if (com.taldevex.xbed.utils.FilterTagCache.houseTypeTags != null) {
            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags.clear();
            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags = null;
        }
        if (com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags != null) {
            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags.clear();
            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags = null;
        }

        dateText.setText(R.string.date);
        dateText.setSelected(false);
        dateImage.setSelected(false);
        locationText.setSelected(false);
        locationImage.setSelected(false);
        filterText.setSelected(false);
        filterImage.setSelected(false);
        sortText.setSelected(false);
        sortImage.setSelected(false);
    }

    /**
     * Answer to a city-wide area search; an empty result still goes through addFloorMarkers, so
     * the old markers are cleared.
     */
    @Override
    public void onFloorMapLoaded(FloorMapInfo floorMapInfo) {
        hideLoading();
        if (floorMapInfo.getCityBuilding() == null || floorMapInfo.getCityBuilding().isEmpty()) {
            showToast("未查询到相关房间");
        }


        addFloorMarkers(floorMapInfo, 1);

    }

    /**
     * List answer. The first response after a reset also stores cities, position and filter tags;
     * then page 0 replaces the rows and later pages append.
     */
    @Override
    public void onRoomListLoaded(RoomListInfo roomListInfo) {
        hideLoading();
        roomListView.onRefreshComplete();
        loadingFailedView.setVisibility(View.GONE);
        if (!needsReload) {
            needsReload = true;
            cities = roomListInfo.getCities();
            position = roomListInfo.getPosition();

            bedCountTags = roomListInfo.getBedCountTag();

            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags = roomListInfo.getHouseTypeTag();

            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags = roomListInfo.getRoomFeatureTag();

            // A type-2 launch label is ticked in the fresh feature tags so the chips and the
            // filter codes include it.
            if (roomListInfo.getRoomFeatureTag() != null && !roomListInfo.getRoomFeatureTag().isEmpty()) {
                if (labelCode != null && dataType == 2) {
                    for (Tag tag : roomListInfo.getRoomFeatureTag()) {
                        if (tag.getCode() != null && tag.getCode().equals(labelCode)) {
                            tag.setChecked(true);
                            break;
                        }
                    }
                }
            }
            // The city arrow shows only for two or more cities, matching the city dialog's own
            // check.
            if (cities != null && cities.size() > 1) {
                cityIndicator.setVisibility(View.VISIBLE);
            } else {
                cityIndicator.setVisibility(View.GONE);
            }
        }
        totalPages = roomListInfo.getTotalPages();
        // pageIndex 0 means a fresh search: an empty first page shows the filter chips, otherwise
        // the rows replace the old ones.
        if (pageIndex == 0) {
            if (roomListInfo.getRoomList() == null || roomListInfo.getRoomList().isEmpty()) {
                showSelectedTags();
                Log.v("没有数据", "没有");
            } else {
                Log.v("没有数据", "" + roomListInfo.getRoomList().isEmpty());
                noResultScroll.setVisibility(View.GONE);
            }
            roomListAdapter.setRooms(roomListInfo.getRoomList());
        } else {
            // A later page appends, and no-result chips never show for it.
            noResultScroll.setVisibility(View.GONE);
            roomListAdapter.addRooms(roomListInfo.getRoomList());
        }
        // After the increment pageIndex equals the pages loaded: with totalPages 3 the first
        // answer makes it 1 and pull-up stays on, the third makes it 3 and only pull-down remains.
        pageIndex++;
        roomListAdapter.notifyDataSetChanged();
        // A fresh search scrolls to the top; a page added by pull-up keeps the current position.
        if (isPullingMore) {
            isPullingMore = false;
        } else {
            ((ListView) roomListView.getRefreshableView()).setSelection(0);
        }

        if (pageIndex < totalPages) {
            roomListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            roomListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Only a failed first page shows the retry view; a failed extra page keeps the rows already
     * shown and just shows the message.
     */
    @Override
    public void onRoomListFailed(String msg) {
        isPullingMore = false;
        hideLoading();
        roomListView.onRefreshComplete();
        if (pageIndex == 0) {
            loadingFailedView.setVisibility(View.VISIBLE);
            noResultScroll.setVisibility(View.GONE);
        }
        showToast(msg);
    }

    /**
     * Fills the building panel opened by onMarkerClick; two or more rooms get a 240dp list, one or
     * none get 120dp.
     */
    @Override
    public void onFloorRoomsLoaded(List<RoomItem> list) {
        hideLoading();
        //根据房间数量调整列表高度
        if (list.size() > 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomRecyclerView.getLayoutParams();
            layoutParams.height = KeyboardUtils.dp2px(getContext(), 240.0F);
            roomRecyclerView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomRecyclerView.getLayoutParams();
            layoutParams.height = KeyboardUtils.dp2px(getContext(), 120.0F);
            roomRecyclerView.setLayoutParams(layoutParams);
        }
        floorRoomAdapter.setRoomList(list);
        floorRoomAdapter.notifyDataSetChanged();
        roomMapListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Position or area filter set by a launch label or the location screen; null when unset.
     */
    private Tag positionTag;

    /**
     * Finishes a pull-up that has nothing left to load; posted with a 600 ms delay.
     */
    private Runnable endRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            roomListView.onRefreshComplete();
        }
    };

    /**
     * One-shot guards that stop the checkbox listeners from fetching when code unchecks a box and
     * fetches on its own; requestRooms resets both.
     */
    private boolean skipNextFetch = false;
    private boolean skipNextFetchLongRent = false;
    /**
     * Sent with every list request; set by the instant check-in box.
     */
    private boolean instantCheckin = false;
    private boolean unusedFlag = false;
    /**
     * Pull-to-refresh wrapper; its refreshable view is the inner ListView that holds the header
     * and the room rows.
     */
    @org.xutils.view.annotation.ViewInject(R.id.lv_room_list)
    private PullToRefreshListView roomListView;

    @org.xutils.view.annotation.ViewInject(R.id.tv_city_name)
    private TextView cityNameText;
    @org.xutils.view.annotation.ViewInject(R.id.city_indicator)
    private ImageView cityIndicator;
    @org.xutils.view.annotation.ViewInject(R.id.tv_date)
    private TextView dateText;
    @org.xutils.view.annotation.ViewInject(R.id.tv_location)
    private TextView locationText;
    @org.xutils.view.annotation.ViewInject(R.id.tv_filter)
    private TextView filterText;
    @org.xutils.view.annotation.ViewInject(R.id.tv_sort)
    private TextView sortText;
    @org.xutils.view.annotation.ViewInject(R.id.iv_date)
    private ImageView dateImage;
    @org.xutils.view.annotation.ViewInject(R.id.iv_location)
    private ImageView locationImage;
    @org.xutils.view.annotation.ViewInject(R.id.iv_filter)
    private ImageView filterImage;
    @org.xutils.view.annotation.ViewInject(R.id.iv_sort)
    private ImageView sortImage;
    @org.xutils.view.annotation.ViewInject(R.id.view_labels)
    private LinearLayout labelsLayout;
    @org.xutils.view.annotation.ViewInject(R.id.view_horizontal_bar)
    private View horizontalBar;
    @org.xutils.view.annotation.ViewInject(R.id.sv_no_result)
    private ScrollView noResultScroll;
    @org.xutils.view.annotation.ViewInject(R.id.view_loading_failed)
    private View loadingFailedView;
    @org.xutils.view.annotation.ViewInject(R.id.btn_back_top)
    private ImageButton backTopButton;
    @org.xutils.view.annotation.ViewInject(R.id.view_city)
    private View cityView;
    /**
     * Chips built by showSelectedTags; cleared and refilled on every build.
     */
    private List<Tag> selectedTags = new ArrayList<>();

    /**
     * Uses one successful fix per activation: it draws the location dot, stores the fix and stops
     * the client. Failed fixes are only logged and the client keeps running. Fixes that arrive
     * while the map has deactivated the source are dropped.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                setLastLocation(aMapLocation);
                locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            } else {
                Log.e("Amap Error = ", String.format(Locale.US, "定位失败,%d: %s!!", aMapLocation.getErrorCode(), aMapLocation.getErrorInfo()));
            }
        }
    }


    /**
     * No work on map load; the method exists for OnMapLoadedListener.
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * Presenter error callbacks, this one and the next two, each close the loading dialog and show
     * the message.
     */
    @Override
    public void onCityError(String s) {
        hideLoading();
        showToast(s);
    }

    @Override
    public void onLoadError(String s) {
        hideLoading();
        showToast(s);
    }

    @Override
    public void onLocationError(String s) {
        Log.v("定位成功", "V+1");
        hideLoading();
        showToast(s);
    }

    /**
     * The map calls this once my-location is enabled; a client is created only when none exists,
     * set to high accuracy with a 10000 ms interval, and started.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(10000);//设置定位间隔,单位毫秒
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            locationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and drops it, so the next activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Gives the presenter and the helpers this activity as context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Applies the results of the date (0), location (1), filter (2) and room detail screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK) {
                    dateText.setSelected(true);
                    dateImage.setSelected(true);

                    if (data != null) {
                        beginDate = data.getStringExtra("extra_begin_date");
                        endDate = data.getStringExtra("extra_end_date");

                        // Both dates are parsed again into dateRange, so the calendar reopens on
                        // this range and the header shows, for example, 3/05至3/08.
                        dateRange.clear();
                        dateRange.add(com.taldevex.xbed.utils.DateUtil.parseDate(beginDate));
                        dateRange.add(com.taldevex.xbed.utils.DateUtil.parseDate(endDate));
                        dateText.setText(String.format("%s至%s", com.taldevex.xbed.utils.DateUtil.formatDate(dateRange.get(0), "M/dd"), com.taldevex.xbed.utils.DateUtil.formatDate(dateRange.get(1), "M/dd")));
                        //地图搜索时间
                        if (isMapMode) {
                            // Map mode reloads by area without a loading dialog; list mode turns
                            // off instant check-in and long rent, which exclude dates.
                            roomMapListLayout.setVisibility(View.GONE);
                            presenter.requestRoomsByArea(cityName, bedCount
                                    , bedroomCount, roomFeatureCodes
                                    , maxPrice, minPrice, endDate, beginDate);
                        } else {
                            // The flags go up before unchecking so neither checkbox listener
                            // fetches; one requestRooms runs instead.
                            skipNextFetchLongRent = true;
                            skipNextFetch = true;
                            checkNowBox.setChecked(false);
                            longRentBox.setChecked(false);
                            requestRooms();
                        }

                    }

                }
            }
            break;
            case 1: {
                if (resultCode == RESULT_OK) {
                    locationText.setSelected(true);
                    locationImage.setSelected(true);

                    if (data != null) {
                        // positionTag is replaced by the tag the location screen sends back.
                        positionTag = (Tag) data.getSerializableExtra("extra_position_tag");
                    }
                    requestRooms();
                } else if (resultCode == 100) {
                    // Result code 100 means the location filter was removed: the tag is cleared
                    // and the list reloaded.
                    locationText.setSelected(false);
                    locationImage.setSelected(false);
                    positionTag = null;
                    requestRooms();
                }
            }
            break;
            case 2: {
                if (resultCode == RESULT_OK) {
                    filterText.setSelected(true);
                    filterImage.setSelected(true);

                    if (data != null) {
                        // Missing extras fall back to no bed or bedroom limit and the 0 to 2000
                        // price range.
                        bedCount = data.getIntExtra("extra_bed_count", 0);
                        bedroomCount = data.getIntExtra("extra_bedroom_count", 0);
                        minPrice = data.getIntExtra("extra_min_price", 0);
                        maxPrice = data.getIntExtra("extra_max_price", 2000);
                    }

                    // Each code list is rebuilt from the checked flags in its static tag cache,
                    // and only when that cache exists.
                    if (com.taldevex.xbed.utils.FilterTagCache.houseTypeTags != null) {
                        houseTypeCodes.clear();
                        for (Tag tag : com.taldevex.xbed.utils.FilterTagCache.houseTypeTags) {
                            if (tag.isChecked()) {
                                houseTypeCodes.add(tag.getCode());
                            }
                        }
                    }

                    if (com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags != null) {
                        roomFeatureCodes.clear();
                        for (Tag tag : com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags) {
                            if (tag.isChecked()) {
                                roomFeatureCodes.add(tag.getCode());
                            }
                        }
                    }
                    // Map mode redraws markers for the area; list mode starts a fresh list search.
                    if (isMapMode) {
                        roomMapListLayout.setVisibility(View.GONE);
                        showLoadingDialog();
                        presenter.requestRoomsByArea(cityName, bedCount, bedroomCount, roomFeatureCodes, maxPrice, minPrice, endDate, beginDate);
                    } else {
                        requestRooms();
                    }
                }
            }
            break;
            // Copies the favourite state back from the detail screen: a probe RoomItem holding
            // only the returned id is found with indexOf, so the match rests on RoomItem.equals; a
            // room that is not found, index -1, is ignored.
            case REQUEST_CODE_ROOM_DETAIL:
                if (resultCode == RESULT_OK && data != null) {
                    boolean isCollected = data.getBooleanExtra("extra_collect_state", false);
                    int roomId = data.getIntExtra("extra_room_id", -1);
                    List<RoomItem> roomList = roomListAdapter.getRooms();
                    if (roomList != null && !roomList.isEmpty()) {
                        RoomItem room = new RoomItem();
                        room.setRoomId(roomId);
                        int index = roomList.indexOf(room);
                        if (index != -1) {
                            roomList.get(index).setCollected(isCollected);
                            roomListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any camera movement closes the building panel and draws the highlighted marker plain again;
     * the marker and title stay recorded, so later moves redraw it the same way.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.v("onCameraChange", cameraPosition + "");
        //房间列表消失
        roomMapListLayout.setVisibility(View.GONE);
        //之前选定的自定义Marker文字更改
        if (selectedMarker != null && selectedMarkerTitle != null) {
            View marker = View.inflate(getContext(), R.layout.view_mark_room_list, null);
            TextView textView = (TextView) marker.findViewById(R.id.tv_room_price);
            TextView light = (TextView) marker.findViewById(R.id.tv_end);
            textView.setText(selectedMarkerTitle);
            textView.setTextColor(getResources().getColor(R.color.clean_rule_color));
            light.setTextColor(getResources().getColor(R.color.clean_rule_color));
            marker.setSelected(false);
            textView.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * .8f));
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(marker));

        }
    }

    /**
     * When the camera settles, searches for rooms within half the screen width around the new
     * centre, unless the settle was a setup move.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        float scaleReal = aMap.getScalePerPixel();
        int screenWidth = KeyboardUtils.getScreenWidth(getContext());
        // getScalePerPixel gives metres per pixel, so 10 m per pixel on a 1080 px screen gives a
        // radius of 5400.
        int radia = ((int) (scaleReal * screenWidth / 2));
        Log.v("zoom", cameraPosition.zoom + "值" + scaleReal + "宽" + screenWidth);
        Log.v("zoom", "" + cameraChangeCount + hasFloorMarkers + hasLocationMarker);

        //跳过最初两次以及添加标记后引起的相机变化
        if (cameraChangeCount != 0 && cameraChangeCount != 1 && !hasFloorMarkers && !hasLocationMarker) {
            Log.v("zoom", cameraChangeCount + "请求" + radia);
            // Counts 0 and 1 after a reset are skipped, as are settles right after addFloorMarkers
            // or a locate; after a mode switch the third settle is the first that searches.
            presenter.requestAmapRooms(radia, 20000, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), bedCount, bedroomCount, roomFeatureCodes, maxPrice, minPrice, endDate, beginDate);
        }

        // The flags are one-shot and cover only the settle after the marker or locate move; the
        // counter grows on every settle.
        hasLocationMarker = false;
        hasFloorMarkers = false;
        cameraChangeCount = cameraChangeCount + 1;

    }

    /**
     * Maps the chosen sort button to sortIndex and sortCode, lights the sort button, closes the
     * popup and reloads from page 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn_default_sort: {
                sortIndex = SORT_DEFAULT;
                sortCode = 0;
                sortText.setText(coordinate == null ? R.string.sort : R.string.distance_priority);
            }
            break;
            case R.id.btn_lowest_price: {
                sortIndex = SORT_LOWEST_PRICE;
                sortCode = 10;
                sortText.setText(R.string.lowest_price);
            }
            break;
            case R.id.btn_highest_price: {
                sortIndex = SORT_HIGHEST_PRICE;
                sortCode = 11;
                sortText.setText(R.string.highest_price);
            }
            default:
                break;
        }
        sortText.setSelected(true);
        sortImage.setSelected(true);

        sortPopup.dismiss();
        requestRooms();
    }

    /**
     * Order matters: extras before views, since initViews reads cityName, dateRange and
     * coordinate, and the presenter before the first requestRooms.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        readIntentExtras(getIntent());
        initViews();
        presenter = new RoomListPresenter(this);
        initAMap();
        initMapView(savedInstanceState);

        // First list request; needsReload is still false, so it also loads cities and tags.
        requestRooms();
    }

    /**
     * Releases the map, the popup and the static tag caches so a new list screen starts without
     * old filter selections, then drops the image loader's memory cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
        }
        if (com.taldevex.xbed.utils.FilterTagCache.houseTypeTags != null) {
            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags.clear();
            com.taldevex.xbed.utils.FilterTagCache.houseTypeTags = null;
        }
        if (com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags != null) {
            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags.clear();
            com.taldevex.xbed.utils.FilterTagCache.roomFeatureTags = null;
        }

        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    /**
     * Keeps the MapView lifecycle in step with the activity, as onResume does below.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Saves map state, which initMapView passes back to the MapView on re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outContent) {
        super.onSaveInstanceState(outContent);
        mapView.onSaveInstanceState(outContent);
    }

    /**
     * Answer to radius searches from the locate button and from camera pans; markers are drawn
     * without moving the camera.
     */
    @Override
    public void onMapItemsLoaded(List<FloorMapInfoItem> list) {
        Log.v("定位成功", "V");
        hideLoading();
        addBuildingMarkers(list);
    }

    /**
     * True while the map layout is shown; handleClick flips it after swapping the layouts.
     */
    private boolean isMapMode = false;

    /**
     * Highlights the tapped building marker, restores the previous one, and loads that building's
     * rooms into the bottom panel.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        //之前选定的自定义Marker文字更改
        if (selectedMarker != null && selectedMarkerTitle != null) {
            View newMarker = View.inflate(getContext(), R.layout.view_mark_room_list, null);
            TextView textView = (TextView) newMarker.findViewById(R.id.tv_room_price);
            TextView end = (TextView) newMarker.findViewById(R.id.tv_end);
            textView.setText(selectedMarkerTitle);
            textView.setTextColor(getResources().getColor(R.color.clean_rule_color));
            end.setTextColor(getResources().getColor(R.color.clean_rule_color));
            newMarker.setSelected(false);
            textView.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * .8f));
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(newMarker));
        }
        // Remembered so camera moves, the close button and the next tap can undo the highlight.
        selectedMarker = marker;
        String markerSnip = marker.getSnippet();
        selectedMarkerTitle = marker.getTitle();
        View animatedMarker = View.inflate(getContext(), R.layout.view_mark_room_list, null);
        TextView textView = (TextView) animatedMarker.findViewById(R.id.tv_room_price);
        TextView end = (TextView) animatedMarker.findViewById(R.id.tv_end);
        textView.setText(selectedMarkerTitle);
        textView.setTextColor(Color.WHITE);
        end.setTextColor(Color.WHITE);
        animatedMarker.setSelected(true);
        //获取屏幕宽度80%的宽度作为Marker标题的最大宽度
        textView.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * .8f));
        //为选中Marker更改样式
        marker.setIcon(BitmapDescriptorFactory.fromView(animatedMarker));
        //房间列表消失
        roomMapListLayout.setVisibility(View.GONE);
        Log.v("title", selectedMarkerTitle + "");
        // The snippet is the JSON written when the building markers were built, holding name, id
        // and room count.
        FloorMapInfoItem floorMapInfoItem = JSON.parseObject(markerSnip, FloorMapInfoItem.class);
        // A building with 5 rooms shows its name followed by （5间房）.
        floorNameText.setText(floorMapInfoItem.getBuildingName() + " （" + floorMapInfoItem.getRoomCount() + "间房）");
        showLoadingDialog();
        // Rooms are fetched with the current filters; onFloorRoomsLoaded fills the list and opens
        // the panel.
        presenter.requestNearbyRooms(floorMapInfoItem.getBuildingId()
                , bedCount
                , bedroomCount, roomFeatureCodes
                , maxPrice, minPrice
                , endDate, beginDate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        roomRecyclerView.setLayoutManager(layoutManager);
        // A new adapter on each tap replaces the previous building's list; its rows open room
        // details without waiting for a result.
        floorRoomAdapter = new FloorRoomAdapter(getContext());
        roomRecyclerView.setAdapter(floorRoomAdapter);
        floorRoomAdapter.setOnItemClickListener(new FloorRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RoomItem roomItem) {
                startActivity(RoomDetailActivity.createIntent(getContext(), roomItem.getRoomId(), roomItem.getRentType(), beginDate, endDate, roomItem.getPriceText()));

            }
        });
        // Returning true marks the tap as handled, so the map skips its default marker-click
        // behaviour.
        return true;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i(TAG, "firstVisibleItem = " + firstVisibleItem
                + ", visibleItemCount" + visibleItemCount
                + ", totalItemCount" + totalItemCount);

        // The back-to-top button shows once the first visible row index passes 6, an index that
        // counts the header row too.
        if (firstVisibleItem > 6) {
            backTopButton.setVisibility(View.VISIBLE);
        } else {
            backTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * No scroll-state handling; only onScroll is used.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }
}
