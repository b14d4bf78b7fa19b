// Stand-in for the AMap search SDK's riding route result: only the type of the listener's callback, since the app searches no riding route.
package com.amap.api.services.route;

public class RideRouteResult {
}
