/*
 * Maps the WeChat prepay answer; PayUtils.wxPay copies each DataBean field one to one into a
 * PayReq, so a field missing here arrives at WeChat as null.
 */
package com.velreren.nephewcar.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat prepay order (wx/unifiedorder, wx/alertUnif), the fields of a PayReq.
 */
public class WXBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is the Java keyword package, so the field needs another name and this
         * annotation binds the key to it; without it packageValue would stay null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * A String because PayReq.timeStamp is a String and the value is copied over unchanged.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
