/* Stand-in for AMap's CameraUpdate (the AMap 3D map SDK is a native renderer and not served):
   the bounds a camera move shows. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
