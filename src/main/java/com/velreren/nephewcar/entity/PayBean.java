package com.velreren.nephewcar.entity;

/**
 * The signed Alipay order string (alipay/sign, alipay/alertSign), handed to PayTask as it is.
 */
public class PayBean extends BaseHttpBean {
    private String data;

    public String getData() {
        return data;
    }
}
