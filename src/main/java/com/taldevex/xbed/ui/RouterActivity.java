/*
 * Plans routes between a start point and a room with AMap route search and lists each returned
 * path. createIntent packs the coordinates, city code and room address into extras. onCreate reads
 * them, fills the destination text, builds drive, bus and walk queries and fires an async drive
 * search. Tab changes run the query stored for the chosen mode. The switch button swaps the
 * endpoints, rebuilds the queries and reruns the checked tab. The drive, bus and walk callbacks
 * each clear the shared routes list, turn paths into RouteInfo rows holding RouteDetailInfo steps,
 * and refresh the adapter.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.RouteInfoAdapter;
import com.taldevex.xbed.bean.RouteDetailInfo;
import com.taldevex.xbed.bean.RouteInfo;
import com.taldevex.xbed.component.CustomRadioGroup;
import com.taldevex.xbed.component.swipebacklayout.lib.app.SwipeBackActivity;
import com.taldevex.xbed.utils.DateUtils2;
import com.taldevex.xbed.utils.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 交通路线规划
 */
public class RouterActivity extends SwipeBackActivity implements RouteSearch.OnRouteSearchListener, CustomRadioGroup.OnCheckedChangeListener {
    private static final String TAG = RouterActivity.class.getSimpleName();

    /**
     * Extra keys shared by createIntent and loadExtras; both must use the same constants.
     */
    private static final String EXTRA_START_LATITUDE = "extra_start_latitude";
    private static final String EXTRA_START_LONGITUDE = "extra_start_longitude";
    private static final String EXTRA_ROOM_LATITUDE = "extra_room_latitude";
    private static final String EXTRA_ROOM_LONGITUDE = "extra_room_longitude";
    private static final String EXTRA_CITY_CODE = "extra_city_code";
    private static final String EXTRA_ROOM_ADDR = "extra_room_addr";

    @ViewInject(R.id.tv_current)
    private TextView currentView;
    @ViewInject(R.id.tv_destination)
    private TextView destinationView;
    @ViewInject(R.id.lv_router)
    private ListView listView;
    @ViewInject(R.id.tab_menu)
    private CustomRadioGroup tabMenu;

    /**
     * Given the routes list on every callback, and then told to redraw.
     */
    private RouteInfoAdapter adapter;

    /**
     * Filled by loadExtras. Any coordinate absent from the intent stays 0.
     */
    private double startLatitude;
    private double startLongitude;
    private double roomLatitude;
    private double roomLongitude;
    private String cityCode;
    private String roomAddress;

    /**
     * Queries are built once by buildQueries and reused by calculateRoute, so they must exist
     * before any tab change or swap runs a search.
     */
    private RouteSearch routeSearch;
    private RouteSearch.DriveRouteQuery driveQuery;
    private RouteSearch.BusRouteQuery busQuery;
    private RouteSearch.WalkRouteQuery walkQuery;
    /**
     * Shared by all three result callbacks. Each one clears it first, so it only ever holds the
     * latest search's paths.
     */
    private List<RouteInfo> routes = new ArrayList<>();
    // 1 驾车, 2 公交, 3 步行
    private int routeType = 1;

    /**
     * For example, createIntent(ctx, 30.1, 120.2, 30.3, 120.4, code, addr) yields an intent whose
     * extras loadExtras maps back into the four coordinate fields, cityCode and roomAddress.
     */
    public static Intent createIntent(Context context, double startLat, double startLon, double roomLat, double roomLon, String cityCode, String roomAddr) {
        Intent intent = new Intent(context, RouterActivity.class);
        intent.putExtra(EXTRA_START_LATITUDE, startLat);
        intent.putExtra(EXTRA_START_LONGITUDE, startLon);
        intent.putExtra(EXTRA_ROOM_LATITUDE, roomLat);
        intent.putExtra(EXTRA_ROOM_LONGITUDE, roomLon);
        intent.putExtra(EXTRA_CITY_CODE, cityCode);
        intent.putExtra(EXTRA_ROOM_ADDR, roomAddr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_planning);

        // Order matters: initViews shows roomAddress, and initRouteSearch builds its queries from
        // the coordinates and cityCode, so the extras must be loaded first.
        loadExtras(getIntent());
        initViews();
        initRouteSearch();
    }

    /**
     * xUtils binds this method to btn_switch clicks. The switch has a single case because the
     * annotation lists only that id.
     */
    @Event(R.id.btn_switch)
    private void onSwitchClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // 俩位置互换
                CharSequence currentText = currentView.getText();
                CharSequence destinationText = destinationView.getText();
                currentView.setText(destinationText);
                destinationView.setText(currentText);

                // Swaps the two latitudes without a temporary. With start 30 and room 31: start
                // becomes 61, room becomes 61 - 31 = 30, then start becomes 61 - 30 = 31.
                // Longitudes follow the same three steps.
                startLatitude = startLatitude + roomLatitude;
                roomLatitude = startLatitude - roomLatitude;
                startLatitude = startLatitude - roomLatitude;

                startLongitude = startLongitude + roomLongitude;
                roomLongitude = startLongitude - roomLongitude;
                startLongitude = startLongitude - roomLongitude;

                // The queries hold the old endpoints, so they are rebuilt before the checked tab's
                // search reruns. If no known tab id is checked, calculateRoute does nothing.
                buildQueries();
                calculateRoute(tabMenu.getCheckedRadioButtonId());
                break;
        }
    }

    /**
     * A null intent leaves every field at its default. Absent string extras give null, so the
     * destination text and the bus query's city may be null.
     */
    private void loadExtras(Intent intent) {
        if (intent != null) {
            startLatitude = intent.getDoubleExtra(EXTRA_START_LATITUDE, 0);
            startLongitude = intent.getDoubleExtra(EXTRA_START_LONGITUDE, 0);
            roomLatitude = intent.getDoubleExtra(EXTRA_ROOM_LATITUDE, 0);
            roomLongitude = intent.getDoubleExtra(EXTRA_ROOM_LONGITUDE, 0);
            cityCode = intent.getStringExtra(EXTRA_CITY_CODE);
            roomAddress = intent.getStringExtra(EXTRA_ROOM_ADDR);
        }
    }

    /**
     * Ids other than the three tab buttons are ignored, with no search and no progress shown. The
     * progress shown here is hidden by whichever callback receives the result.
     */
    private void calculateRoute(int viewId) {
        switch (viewId) {
            case R.id.btn_drive:
                routeType = 1;
                showProgress();
                routeSearch.calculateDriveRouteAsyn(driveQuery);
                break;
            case R.id.btn_bus:
                routeType = 2;
                showProgress();
                routeSearch.calculateBusRouteAsyn(busQuery);
                break;
            case R.id.btn_walk:
                routeType = 3;
                showProgress();
                routeSearch.calculateWalkRouteAsyn(walkQuery);
                break;
        }
    }

    /**
     * Row clicks are only forwarded to the GrowingIO VdsAgent; no navigation happens on item
     * click.
     */
    private void initViews() {
        destinationView.setText(roomAddress);
        adapter = new RouteInfoAdapter(this);
        listView.setAdapter(adapter);
        tabMenu.setOnCheckedChangeListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
            }
        });
    }

    /**
     * All three queries share one FromAndTo and use mode 0. The bus query also takes cityCode and
     * a final 0. The drive query has no via points, no avoid polygons and an empty avoid-road
     * string.
     */
    private void buildQueries() {
        LatLonPoint start = new LatLonPoint(startLatitude, startLongitude);
        LatLonPoint end = new LatLonPoint(roomLatitude, roomLongitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        busQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, cityCode, 0);
        driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
    }

    /**
     * The listener is registered before the first async call, so its result reaches this
     * activity's callbacks. The first search is always a drive search.
     */
    private void initRouteSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        buildQueries();
        showProgress();
        routeSearch.calculateDriveRouteAsyn(driveQuery);
    }

    /**
     * checkedId is the id of the newly checked tab button, which calculateRoute maps to a search.
     */
    @Override
    public void onCheckedChanged(CustomRadioGroup rg, int checkedId) {
        calculateRoute(checkedId);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        // Only rCode 0 is treated as success. For any other code, or for no paths, the list stays
        // empty and the adapter still refreshes, so old rows disappear.
        hideProgress();
        routes.clear();
        if (rCode == 0) {
            if (busRouteResult != null && busRouteResult.getPaths() != null && !busRouteResult.getPaths().isEmpty()) {
                for (BusPath path : busRouteResult.getPaths()) {
                    RouteInfo route = new RouteInfo();
                    route.setNaviType(2);
                    // The description combines the path's total duration with its walking distance
                    // only.
                    route.setDescription(DateUtils2.formatHoursMinutes(path.getDuration()) + " | 步行" + DistanceUtils.formatDistance(path.getWalkDistance()));

                    // The title collects bus line names across all steps. Lines X then Y give "X -
                    // Y", and a path with no bus lines keeps an empty title.
                    String title = "";
                    // Each step's walking sub-steps are joined with a full-width comma into one
                    // type 3 detail, followed by one type 2 detail per bus line. A step with walk
                    // steps A and B, then line X, yields "A，B" and then X's ride line.
                    for(BusStep step : path.getSteps()) {
                        String instruction = "";
                        if(step.getWalk() != null) {
                            for(WalkStep walkStep : step.getWalk().getSteps()){
                                if(instruction.isEmpty()){
                                    instruction = walkStep.getInstruction();
                                }else {
                                    instruction += String.format("，%s", walkStep.getInstruction());
                                }
                            }

                        }
                        if(!instruction.isEmpty()){
                            RouteDetailInfo detailInfo = new RouteDetailInfo();
                            detailInfo.setInstruction(instruction);
                            detailInfo.setNaviType(3);
                            route.getStepList().add(detailInfo);
                        }

                        for(RouteBusLineItem bus : step.getBusLines()) {
                            if (title.isEmpty()) {
                                title = bus.getBusLineName();
                            } else {
                                title += String.format(" - %s", bus.getBusLineName());
                            }
                            // 出行方面建议
                            RouteDetailInfo detailInfo = new RouteDetailInfo();
                            detailInfo.setInstruction(instruction);
                            detailInfo.setNaviType(2);
                            // Overwrites the instruction set just above with the line name,
                            // boarding station, number of stations passed and alighting station.
                            detailInfo.setInstruction(String.format("乘坐%s，在%s站上车，经过%s站，到达%s站下车",
                                    bus.getBusLineName(),
                                    bus.getDepartureBusStation().getBusStationName(),
                                    bus.getPassStationNum(),
                                    bus.getArrivalBusStation().getBusStationName()));
                            route.getStepList().add(detailInfo);
                        }

                    }
                    route.setTitle(title);

                    // One RouteInfo is added per path, so the row count equals the number of bus
                    // paths returned.
                    routes.add(route);

                }
            }
        }
        adapter.setRoutes(routes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        hideProgress();
        routes.clear();
        if (rCode == 0) {
            // Same success and empty-result handling as the bus callback: any failure ends with an
            // empty, refreshed list.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    for (DrivePath path : driveRouteResult.getPaths()) {
                        RouteInfo route = new RouteInfo();
                        route.setNaviType(1);
                        route.setDescription(DateUtils2.formatHoursMinutes(path.getDuration()) + " | " + DistanceUtils.formatDistance(path.getDistance()));
                        List<DriveStep> steps = path.getSteps();
                        if(steps != null && !steps.isEmpty()) {
                            // The title names the road of the first step, plus the last step's
                            // road when there is more than one step. With roads R1, R2, R3 the
                            // title uses R1 and R3.
                            if (steps.size() == 1) {
                                route.setTitle(String.format("途经%s", steps.get(0).getRoad()));
                            } else {
                                route.setTitle(String.format("途经%s和%s", steps.get(0).getRoad(), steps.get(steps.size() - 1).getRoad()));
                            }
                        }
                        // Each drive step becomes one type 1 detail holding the step's
                        // instruction, in path order.
                        for(DriveStep step : steps) {
                            RouteDetailInfo detailInfo = new RouteDetailInfo();
                            detailInfo.setNaviType(1);
                            detailInfo.setInstruction(step.getInstruction());
                            route.getStepList().add(detailInfo);
                        }
                        routes.add(route);
                    }
                }
            }
        }
        adapter.setRoutes(routes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        hideProgress();
        routes.clear();
        // Same success and empty-result handling as the other callbacks.
        if (rCode == 0) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
                for (WalkPath path : walkRouteResult.getPaths()) {
                    RouteInfo route = new RouteInfo();
                    route.setNaviType(3);
                    route.setDescription(DateUtils2.formatHoursMinutes(path.getDuration()) + " | " + DistanceUtils.formatDistance(path.getDistance()));
                    List<WalkStep> steps = path.getSteps();
                    // The title is set again on each step but only reads the first and last step,
                    // so every pass sets the same text. A path with no steps gets no title.
                    for(WalkStep step: path.getSteps()) {
                        if (steps.size() == 1) {
                            route.setTitle(String.format("途经%s", steps.get(0).getRoad()));
                        } else {
                            route.setTitle(String.format("途经%s和%s", steps.get(0).getRoad(), steps.get(steps.size() - 1).getRoad()));
                        }
                        RouteDetailInfo detailInfo = new RouteDetailInfo();
                        detailInfo.setNaviType(3);
                        detailInfo.setInstruction(step.getInstruction());
                        route.getStepList().add(detailInfo);
                    }
                    routes.add(route);
                }
            }
        }
        // Pushes the same list instance to the adapter and redraws. Later searches clear and
        // refill this list.
        adapter.setRoutes(routes);
        adapter.notifyDataSetChanged();
    }
}
