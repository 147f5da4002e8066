/* Stand-in for AMap's Marker (the AMap 3D map SDK is a native renderer and not served):
   a marker on the stand-in map; remove() takes it off. */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private final MarkerOptions options;

    /** Made by AMap.addMarker: map is the map's marker list this marker is in. */
    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** null when no picture was set (the map's default pin). */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        map.remove(this);
    }
}
