/*
 * Fixed set of home-screen entries, each holding a display label, a value code and a drawable
 * resource id. The value is what tells entries apart: several labels repeat (TLSQ and TLSQCX, ZKYX
 * and YANXIANG, JCZYY and SHJCZYY), and XIANGMANAGE and ZDCZX share an icon.
 */
package com.seldalix.bgt.ui.enums;

import com.seldalix.bgt.R;

public enum TitleTypeTwo {
    TLSQ("拖轮申请","TLSQ", R.mipmap.home_tlsq_4),
    ZKYX("验箱","ZKYX", R.mipmap.home_yanxiang_4),
    EIRWZH("EIR无纸化","EIRWZH",R.mipmap.home_eirwzh_4),
    JCZYY("进出闸预约","JCZYY", R.mipmap.home_jtxyy_4),
    TLSQCX("拖轮申请","TLSQCX", R.mipmap.user_tlsqcx_4),
    MTCLZYQK("码头车辆作业情况","MTCLZYQK", R.mipmap.home_mtclzyqk_4),
    MTCQCX("码头船期查询","MTCQCX", R.mipmap.wharf_schedule),
    ZCXXXCX("在场箱信息查询","ZCXXXCX", R.mipmap.home_zcxxcx_4),
    YDBGCX("运抵报告查询","YDBGCX", R.mipmap.home_ydbgcx_4),
    QCWLCX("全程物流查询","QCWLCX", R.mipmap.user_ccwl_4),
    JCMXXCX("进出门信息查询","JCMXXCX", R.mipmap.home_jcmxxcx_4),

    HUANXIANG("换箱","HUANXIANG",R.mipmap.home_huanxiang),
    XIANGMANAGE("换箱审核","XIANGMANAGE", R.mipmap.home_shenpi),
    HTSJSB("海铁数据识别","HTSJSB", R.mipmap.home_htsb2),
    YANXIANG("验箱", "YANXIANG", R.mipmap.home_yx),
    ZDHYY("自动化预约", "ZDHYY", R.mipmap.home_zdhmt),
    MORE("更多", "MORE", R.mipmap.home_gengduo_4),   //更多
    SHJCZYY("进出闸预约","SHJCZYY", R.mipmap.szhjcyy),
    DSFCLYY("第三方车辆预约","DSFCLYY",R.mipmap.szhdsfyy),
    ZDCZX("转堆拆装箱","ZDCZX", R.mipmap.home_shenpi),

    /**
     * Unlike most entries, whose value equals the constant's own name, BDCX and YXSH carry an
     * "app-" key as their value.
     */
    BDCX("磅单查询","app-weightList",R.mipmap.icon_bdcx),  //磅单查询

    YXSH("验箱审核","app-boxChangeCheck",R.mipmap.icon_yxsh),  //验箱审核

    HTLYYY("海铁联运预约","HTLYYY", R.mipmap.home_htlyyy),
    ;



    /**
     * These public fields and setters change the single enum constant, so a new value is seen
     * everywhere the constant is used for the rest of the process.
     */
    public String name;

    public String value;

    public int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    TitleTypeTwo(String name, String value, int image) {
        this.name = name;
        this.value = value;
        this.image = image;
    }
}
