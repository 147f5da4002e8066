/* Stand-in for AMap's UiSettings (the AMap 3D map SDK is a native renderer and not served):
   remembers whether the zoom buttons are wanted; the stand-in map shows none either way. */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
