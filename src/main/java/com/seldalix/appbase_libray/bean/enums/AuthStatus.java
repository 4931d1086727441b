/*
 * Pairs each verification state constant with a display text and a string code from "-1" to "2",
 * read through the getters or directly from the public fields.
 */
package com.seldalix.appbase_libray.bean.enums;

/**
 * Identity verification state of a user. value is the code the server sends in
 * UserInfo.isIdentify / authStatus; name is the text shown to the user.
 */
public enum AuthStatus {
    WRZ("未认证", "-1"),
    RZZ("认证中", "0"),
    YRZ("已认证", "1"),
    WTG("未通过", "2"),
    ;

    public String name;

    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    AuthStatus(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
