/*
 * Maps a list answer shared by two endpoints: each entry has an order id as text, start and end
 * names, the sum due and a time string.
 */
package com.velreren.nephewcar.entity;

import java.util.List;

/**
 * Trip records (od/orderList) and unpaid orders (od/unPay). Amounts are in fen.
 */
public class UnpayOrderBean extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text here, while OrderBean carries a long id, so moving an id between the two needs a
         * conversion.
         */
        private String orderId;
        private String origin;
        private String terminal;
        /**
         * Plain int, so an entry without it reads 0.
         */
        private int sumDue;
        private String time;

        public String getOrderId() {
            return orderId;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTerminal() {
            return terminal;
        }

        public int getSumDue() {
            return sumDue;
        }

        public String getTime() {
            return time;
        }
    }
}
