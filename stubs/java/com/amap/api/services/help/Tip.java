/* Replacement for AMap's Tip (the AMap input-tips web service is not reachable): one suggested
   place. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;

    Tip(String name, String district, String address, double latitude, double longitude) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = new LatLonPoint(latitude, longitude);
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
