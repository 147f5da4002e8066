/*
 * Holds the position answer for one driver: data carries the latitude and longitude as doubles,
 * and it stays null when the answer has no data object.
 */
package com.velreren.nephewcar.entity;

public class DriverPositionBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
