/* Stand-in for AMap's Polyline (the AMap 3D map SDK is a native renderer and not served):
   a line on the stand-in map; remove() takes it off. */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> map;

    /** Made by AMap.addPolyline: map is the map's polyline list this line is in. */
    public Polyline(List<Polyline> map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
