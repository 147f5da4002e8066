/*
 * Maps a paged trip list: data is a list of trips, each with a numeric id, start and end place
 * names, and a booking time kept as text.
 */
package com.velreren.nephewcar.entity;

import java.util.List;

/**
 * One page of the passenger's trips in one state (od/psglist).
 */
public class OrderBean extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private String origin;
        private String terminal;
        //yyyy-MM-dd HH:mm:ss
        private String orderTime;

        public long getId() {
            return id;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTerminal() {
            return terminal;
        }

        /**
         * Returned as the raw text; DateUtils.convertTimeToLong parses that exact pattern into
         * milliseconds and gives 0 when it does not match.
         */
        public String getOrderTime() {
            return orderTime;
        }
    }
}
