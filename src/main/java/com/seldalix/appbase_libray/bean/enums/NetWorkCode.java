/*
 * Holds one server result with its own meaning, pairing a display text with the numeric code 401
 * in public fields without getters.
 */
package com.seldalix.appbase_libray.bean.enums;

/**
 * Server result codes with a meaning of their own. Logout: the login token has expired.
 */
public enum NetWorkCode {
    Logout("登录已过期", 401),
    ;

    public String name;

    public int value;

    NetWorkCode(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
