/*
 * Maps one trip's full detail: its state, booking, boarding and arrival times as text, the driver
 * and car, and both endpoints by name and by coordinates. Every field is filled from the answer
 * and only read through getters.
 */
package com.velreren.nephewcar.entity;

/**
 * One trip with its car and driver (od/detail). state: 1 未分配, 2 已分配, 3 行程中, 4 已送达, 5 进行中.
 */
public class OrderDetailBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so an answer without a state leaves it null rather than 0; comparing it to an int
         * unboxes it and throws a NullPointerException when it is null.
         */
        private Integer state;
        private String orderTime;
        private String aboardTime;
        private String arriveTime;
        private String headUrl;
        private String vehicleNo;
        private String name;
        private String brand;
        private String model;
        private String vehicleColor;
        /**
         * Plain int, so an answer without a driver reads as 0 here, not null, unlike state.
         */
        private int driverId;
        private String origin;
        private String terminal;
        private String phone;
        /**
         * Plain doubles: a missing coordinate reads as 0.0, which is itself a valid point, so
         * these fields alone cannot show that a value was absent.
         */
        private double originLatitude;
        private double originLongitude;
        private double terminalLatitude;
        private double terminalLongitude;

        public Integer getState() {
            return state;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getAboardTime() {
            return aboardTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getVehicleColor() {
            return vehicleColor;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getPhone() {
            return phone;
        }

        public double getOriginLatitude() {
            return originLatitude;
        }

        public double getOriginLongitude() {
            return originLongitude;
        }

        public double getTerminalLatitude() {
            return terminalLatitude;
        }

        public double getTerminalLongitude() {
            return terminalLongitude;
        }
    }
}
