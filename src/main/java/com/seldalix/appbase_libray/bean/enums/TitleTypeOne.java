/*
 * Lists four menu groups, each with a display text and a code equal to its constant name; getValue
 * gives the code used for matching, while the text is read from the public field.
 */
package com.seldalix.appbase_libray.bean.enums;

/**
 * Groups of the server's home menu. value is matched against HomeTitleTwo.code; name is the group
 * title (a web page with the ZHXXCX title gets a blank title bar).
 */
public enum TitleTypeOne {
    SHYW("散货业务", "SHYW"),
    JZXYW("集装箱业务", "JZXYW"),
    CGSYW("船公司业务", "CGSYW"),
    ZHXXCX("综合信息查询", "ZHXXCX"),
    ;

    public String name;

    public String value;

    public String getValue() {
        return value;
    }

    TitleTypeOne(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
