/*
 * Login answer whose data holds the numeric passengerId; data stays null when the answer carries
 * no data object.
 */
package com.velreren.nephewcar.entity;

public class LoginBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long passengerId;

        public long getPassengerId() {
            return passengerId;
        }
    }
}
