/* Replacement for AMap's BusRouteResult (the AMap route web service is not reachable): named by
   RouteSearch.OnRouteSearchListener; only drive routes are planned, so none is ever made. */
package com.amap.api.services.route;

public class BusRouteResult {
    private BusRouteResult() {
    }
}
