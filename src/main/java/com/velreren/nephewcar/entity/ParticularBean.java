/*
 * Maps the fare breakdown of one trip: total distance, base money, extra distance with its fare, a
 * times count, the total due, and the promised times as text.
 */
package com.velreren.nephewcar.entity;

import java.util.List;

/**
 * Price detail of one trip (od/dueDetail). Distances in metres, amounts in fen.
 */
public class ParticularBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int distance;
        private int roughMoney;
        //null when the trip has no extra distance
        private Integer overMile;
        /**
         * A plain int, so it reads 0 when absent even though overMile is then null; check overMile
         * before relying on this.
         */
        private int overFare;
        private int times;
        /**
         * AmountUtils.feeToYuan turns this into text, for example 2350 becomes "23.50".
         */
        private int sumDue;
        /**
         * Raw strings in the order the answer lists them; null when the answer has no such array.
         */
        private List<String> promiseTime;

        public int getDistance() {
            return distance;
        }

        public int getRoughMoney() {
            return roughMoney;
        }

        public Integer getOverMile() {
            return overMile;
        }

        public int getOverFare() {
            return overFare;
        }

        public int getTimes() {
            return times;
        }

        public int getSumDue() {
            return sumDue;
        }

        public List<String> getPromiseTime() {
            return promiseTime;
        }
    }
}
