/* Stand-in for AMap's CameraUpdateFactory (the AMap 3D map SDK is a native renderer and not
   served): builds a camera move to the given bounds. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** The bounds and padding (pixels around them) only matter to a renderer, so they are not kept. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }
}
