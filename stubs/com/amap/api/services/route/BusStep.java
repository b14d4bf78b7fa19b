// Stand-in for the AMap search SDK's bus route step: only what the route screen reads (the route stand-in finds no bus lines).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {

    private RouteBusWalkItem walk;
    private List<RouteBusLineItem> busLines = new ArrayList<>();

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }
}
