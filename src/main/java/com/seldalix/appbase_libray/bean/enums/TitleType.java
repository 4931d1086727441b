/*
 * Lists six home menu entries as display text plus a string code; TLSQ and TLSQCX share the same
 * display text but keep distinct codes, so matching must use value.
 */
package com.seldalix.appbase_libray.bean.enums;

/**
 * Entries of the locally built home menu. value equals the constant name, as in TitleTypeTwo.
 */
public enum TitleType {
    TLSQ("拖轮申请", "TLSQ"),
    JCZYY("进出闸预约", "JCZYY"),
    EIRWZH("EIR无纸化", "EIRWZH"),
    ZKYX("验箱", "ZKYX"),
    TLSQCX("拖轮申请", "TLSQCX"),
    ZDCZX("转堆拆装箱", "ZDCZX"),
    ;

    public String name;

    public String value;

    TitleType(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
