// Stand-in for the AMap search SDK's walking part of a bus route step: a walking path (the route stand-in finds no bus lines).
package com.amap.api.services.route;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {

    RouteBusWalkItem(float distance, long duration, List<WalkStep> steps) {
        super(distance, duration, steps);
    }
}
