// Stand-in for the AMap search SDK's bus station: only the name the route screen reads (the route stand-in finds no bus lines).
package com.amap.api.services.busline;

public class BusStationItem {

    private String busStationName;

    public String getBusStationName() {
        return busStationName;
    }
}
