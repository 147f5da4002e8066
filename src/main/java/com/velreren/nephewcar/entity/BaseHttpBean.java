package com.velreren.nephewcar.entity;

/**
 * Every backend answer carries a code (1000 = success) and a message.
 */
public class BaseHttpBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
