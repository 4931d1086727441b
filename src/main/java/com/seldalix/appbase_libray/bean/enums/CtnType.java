/*
 * Pairs the two booking directions with a display text and a one-letter code; only the code has a
 * getter, and the text is read from the public name field.
 */
package com.seldalix.appbase_libray.bean.enums;

/**
 * Container booking direction. value is sent as cbr_IE_Flag and compared with PreInOut.tk_method.
 */
public enum CtnType {
    TX("提箱", "E"),
    SX("送箱", "I"),
    ;

    public String name;

    public String value;

    public String getValue() {
        return value;
    }

    CtnType(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
