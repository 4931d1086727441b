/*
 * Plain key-value pair; both parts are set once in the constructor and only read afterwards.
 */
package com.seldalix.bgt.http;

/**
 * One form field (key and value) for the form posts of OkHttpUtils.
 */
public class Param {

    private String key;
    private String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
