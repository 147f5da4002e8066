/* Stand-in for AMap's CameraUpdate (the AMap 3D map SDK is a native renderer and not served):
   a camera move, which the stand-in map has no camera to apply. */
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
