/* Stand-in for AMap's BitmapDescriptor (the AMap 3D map SDK is a native renderer and not served):
   names a marker picture by its drawable resource id; two descriptors of the same id are equal. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).resourceId == resourceId;
    }

    @Override
    public int hashCode() {
        return resourceId;
    }
}
