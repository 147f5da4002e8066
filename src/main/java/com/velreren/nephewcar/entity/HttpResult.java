package com.velreren.nephewcar.entity;

/**
 * Answer of od/add.
 */
public class HttpResult extends BaseHttpBean {
}
