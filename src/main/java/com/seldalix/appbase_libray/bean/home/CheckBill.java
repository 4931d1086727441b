package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

/**
 * Bill check record. Every weight is a String even though the sample holds numbers such as
 * 13505.5, so parse it before doing any arithmetic.
 */
public class CheckBill  extends BaseQuery implements Serializable {
    public String port;
    public String vl_vno;

    public String cbr_IE_Flag;
    public String cbr_biz_mode;
    public String cbr_biz_type;
    public String cbr_b_ctn_feflag;
    public String cbr_b_ctn_no;
    public String cbr_b_ctn_weight;
    public String cbr_ctn_weight;
    public String cbr_vl_netweight;

    /**
     * This holds digits as text, such as 1570521600000. Parse it as a long before comparing.
     */
    public String cbr_dt_created;
    public String cbr_f_ctn_feflag;
    public String cbr_f_ctn_no;
    public String cbr_f_ctn_weight;
    public String cbr_goods_weight;
    public String cbr_id;
    public String cbr_remark;
    /**
     * cbr_status is the only int field. Left unset, it reads 0.
     */
    public int cbr_status;
    public String cbr_total_weight;
    public String cbr_vl_vno;

    /**
     * cbr_IE_Flag : E
     * cbr_b_ctn_feflag : E
     * cbr_b_ctn_weight : 0
     * cbr_biz_mode : 0
     * cbr_ctn_weight : 13505.5
     *
     *
     * cbr_biz_type : B9
     * cbr_dt_created : 1570521600000
     * cbr_f_ctn_feflag : E
     * cbr_f_ctn_no : CSNU3962035
     * cbr_f_ctn_weight : 13505.5
     * cbr_goods_weight : 13505.5
     * cbr_id : 20191008_1
     * cbr_remark : 注意提箱时间为11点或者4点 之间！ ,原记录编号:,再次对账记录编号:
     * cbr_status : 3
     * cbr_total_weight : 13505.5
     * cbr_vl_netweight : 13505.5
     * cbr_vl_vno : 圣威特99328
     */



}
