// Stand-in for the AMap search SDK's bus route path: only what the route screen reads (the route stand-in finds no bus lines).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {

    private long duration;
    private float walkDistance;
    private List<BusStep> steps = new ArrayList<>();

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Metres. */
    public float getWalkDistance() {
        return walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
