/* Stand-in for AMap's BitmapDescriptorFactory (the AMap 3D map SDK is a native renderer and not
   served). */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
