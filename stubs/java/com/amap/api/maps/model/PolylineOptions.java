/* Stand-in for AMap's PolylineOptions (the AMap 3D map SDK is a native renderer and not served):
   the points of a line to add, which only a renderer would draw, so none is kept. */
package com.amap.api.maps.model;

public final class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> more) {
        return this;
    }
}
