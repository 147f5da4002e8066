/* Stand-in for AMap's CameraUpdateFactory (the AMap 3D map SDK is a native renderer and not
   served): builds a camera move that shows the given bounds. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** padding (pixels around the bounds) only matters to a renderer, so it is not kept. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
