/* Stand-in for AMap's UiSettings (the AMap 3D map SDK is a native renderer and not served):
   the stand-in map shows no zoom buttons, so whether they are wanted is not kept. */
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
