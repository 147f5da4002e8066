/* Stand-in for AMap's LatLng (the AMap 3D map SDK is a native renderer and not served):
   a map position in degrees. */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
