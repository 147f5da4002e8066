/* Stand-in for AMap's LatLngBounds (the AMap 3D map SDK is a native renderer and not served):
   the box around the points given to its Builder, which only a renderer would read, so none is kept. */
package com.amap.api.maps.model;

public class LatLngBounds {
    LatLngBounds() {
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
