/* Stand-in for AMap's Polyline (the AMap 3D map SDK is a native renderer and not served):
   a line on the stand-in map; remove() takes it off. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;

    /** Made by AMap.addPolyline: map is the map's polyline list this line is in. */
    public Polyline(List<Polyline> map, List<LatLng> points) {
        this.map = map;
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        map.remove(this);
    }
}
