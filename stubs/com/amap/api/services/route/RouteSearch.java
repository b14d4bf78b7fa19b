// Stand-in for the AMap search SDK's route search: straight-line walking and driving routes, no bus routes (the real one asks AMap's servers).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A walking or driving route is the straight line from start to end: one path with one step,
 * its great-circle distance, and the time that takes at 5 km/h walking or 30 km/h driving. A bus
 * route search finds no path. Each answer is posted to the main looper with result code 0, the
 * code the app's route screen reads as success.
 */
public class RouteSearch {

    private static final int CODE_SUCCESS = 0;
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;
    /** Metres per second. */
    private static final double WALK_SPEED = 5000 / 3600d;
    private static final double DRIVE_SPEED = 30000 / 3600d;
    /** What AMap calls a road without a name. */
    private static final String UNNAMED_ROAD = "无名道路";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored, whereas AMap's RouteSearch needs it to reach its servers.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int metres = (int) Math.round(distance(query.getFromAndTo()));
                List<WalkStep> steps = new ArrayList<>();
                steps.add(new WalkStep(UNNAMED_ROAD, "步行" + metres + "米到达终点"));
                WalkPath path = new WalkPath(metres, Math.round(metres / WALK_SPEED), steps);
                if (listener != null) {
                    listener.onWalkRouteSearched(new WalkRouteResult(Collections.singletonList(path)), CODE_SUCCESS);
                }
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int metres = (int) Math.round(distance(query.getFromAndTo()));
                List<DriveStep> steps = new ArrayList<>();
                steps.add(new DriveStep(UNNAMED_ROAD, "行驶" + metres + "米到达终点"));
                DrivePath path = new DrivePath(metres, Math.round(metres / DRIVE_SPEED), steps);
                if (listener != null) {
                    listener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path)), CODE_SUCCESS);
                }
            }
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(new BusRouteResult(new ArrayList<BusPath>()), CODE_SUCCESS);
                }
            }
        });
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(FromAndTo fromAndTo) {
        LatLonPoint from = fromAndTo.getFrom();
        LatLonPoint to = fromAndTo.getTo();
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {

        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class BusRouteQuery {

        private final FromAndTo fromAndTo;
        private final String city;

        /**
         * Mode and night flag are dropped, whereas AMap uses them with the city to pick bus lines.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public String getCity() {
            return city;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;

        /**
         * Only the start and end are kept; mode, passing points, avoid polygons and avoid road are
         * ignored, whereas AMap's route search plans around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
