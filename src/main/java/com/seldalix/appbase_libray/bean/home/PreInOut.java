package com.seldalix.appbase_libray.bean.home;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

/**
 * Gate pre-entry and exit record. Sample keys without a field here, such as tk_id1 and
 * hazardous_list, have nowhere to land.
 */
public class PreInOut extends BaseQuery implements Serializable {


    /**
     * inChannelType : 正常进闸
     * loadWeight : 0.5
     * pln_ctn_type : FT
     * pln_voyage : W0010
     * appointment_start_date : 1592236800000
     * tk_id : 057630211
     * imo : 529180822
     * pln_id : 057630211
     * pln_vsl_code : CXOW
     * rt_pln_ctn_type : FT
     * exitChannelType : 正常进闸
     * vasList : 0
     * port : CN109
     * iyc_ylocation :
     * shipType :
     * rt_pln_id : 057630211
     * shipAgent :
     * shipDraught :
     * appointment_time_id : 12
     * rt_tk_id : 057630211
     * vl_vno :
     * rt_tk_method : 预录单
     * status : 已取封条
     * vslEnName : COSCO SHIPPING SYDNEY
     * rs_end : 1592236800000
     * tk_ctn_iso : 4500
     * tk_method : 预录单
     * rt_pln_ctn_no : MRSU8403830
     * shipNameEng :
     * tk_status : 已受理
     * rt_pln_ctn_size : 40
     * totalWeight : 0.5
     * shipWidth :
     * content : 1
     * pln_type_name :
     * port_name : 青岛港
     * rs_start : 1592208000000
     * appointment_time_slot : 08:00-09:00
     * netWeight : 2000
     * unloadPort :
     * shipNameCh :
     * rt_pln_type_name :
     * vslCnName : 椰子湾
     * shipOwner :
     * nationality : 中国
     * nextPort :
     * tk_pln_acc_name : 海
     * voyId : BO
     * appointment_end_date : 1592236800000
     * rs_dt_created : 1592128457000
     * tk_id1 : 1592209099592
     * tk_pln_id : 057630211
     * pln_vsl_enname : alexandria bridge
     * voyage :
     * vasCode :
     * uname : dr
     * tk_pln_acc_code : BOBC87
     * vasName :
     * description : 1
     * unloadPortName :
     * imoNo :
     * mmsi :
     * title : 预处理
     * rs_id : 2
     * errorStatus :
     * hazardous_list : [{"classify_name":"危险品等级","pln_dg_type":"1类"}]
     * pln_vsl_cnname : 亚历山大桥
     * outChannelType : 正常进闸
     * storageTime :
     * pln_accno : BOBC87
     * shipLength :
     * tk_dt_expired : 0
     * tk_dt_assigned : 0
     * pln_billno : 057630211
     * outprohibit : true
     * pln_vsl_code : BOBC87
     * maxStay : 0
     * pln_ctn_size : 20
     * voyageType :
     * cnCountry :
     * pln_ctn_no : TEST1234567
     * vslCode : CXOW
     * pln_rsno : 057630211
     * tk_trove_id : 1592209098592
     * vasPrice :
     * pln_dg_type : 1类
     * weight : 0.5
     * pln_ctn_owner : BOBC
     * realDays :
     * pln_sealno : GSUSK339443
     * TEST : false
     * fileId : 057630211
     * tk_pln_type : 进
     * vslName : 椰子湾
     * rt_pln_ctn_weight : 1.0
     * pln_type : I
     */

    public String inChannelType;
    public String loadWeight;
    public String pln_ctn_type;
    public String dr_mobile;
    public String pln_voyage;
    /**
     * The start, end and created dates are digit Strings such as 1592236800000. Parse them as
     * longs before comparing.
     */
    public String appointment_start_date;
    /**
     * In the sample, tk_id, rt_tk_id, rt_pln_id, tk_pln_id and pln_billno all hold 057630211. They
     * are still separate fields, so set each one.
     */
    public String tk_id;
    public String imo;
    public String rt_pln_ctn_type;
    public String exitChannelType;
    public String tk_trkno;
    public String port;
    public String iyc_ylocation;
    public String shipType;
    public String rt_pln_id;
    public String shipAgent;
    public String shipDraught;
    public String appointment_time_id;
    public String rt_tk_id;
    public String vl_vno;
    public String rt_tk_method;
    public String vslEnName;
    public String rs_end;
    public String tk_ctn_iso;
    public String tk_method;
    public String rt_pln_ctn_no;
    public String shipNameEng;
    public String tk_status;
    public String rt_pln_ctn_size;
    /**
     * totalWeight, loadWeight, netWeight and weight are Strings ("0.5", "2000"). Parse them before
     * summing or comparing.
     */
    public String totalWeight;
    public String shipWidth;
    public String content;
    public String pln_type_name;
    public String rs_start;
    /**
     * The slot is text like 08:00-09:00. appointment_time_id is a separate String id, such as 12.
     */
    public String appointment_time_slot;
    public String netWeight;
    public String unloadPort;
    public String shipNameCh;
    public String rt_pln_type_name;
    public String vslCnName;
    public String shipOwner;
    public String nationality;
    public String tk_pln_acc_name;
    public String voyId;
    public String appointment_end_date;
    public String rs_dt_created;
    public String tk_pln_id;
    public String pln_vsl_enname;
    public String voyage;
    public String vslCode;
    public String tk_pln_acc_code;
    public String unloadPortName;
    /**
     * This is filled only from a key spelled tilte. The sample's title key does not map here.
     */
    public String tilte;
    public String rs_id;
    public String errorStatus;
    public String pln_vsl_cnname;
    public String pln_accno;
    public String shipLength;
    public String pln_billno;
    /**
     * pln_ctn_size is the only int field, with sample sizes of 20 or 40, and an unset value reads
     * 0. rt_pln_ctn_size stays a String.
     */
    public int pln_ctn_size;
    public String pln_ctn_no;
    public String vslName;
    public String weight;
    public String pln_ctn_owner;
    public String pln_sealno;
    public String pln_type;

    /**
     * This is a String, although the sample shows 0.
     */
    public String tk_dt_assigned;
    /**
     * message : 没有查到预录单信息
     * code : 9001
     */

    public String errorMessage;

    /**
     * classify_name : 危险品等级
     * pln_dg_type : 1类
     */

    public String pln_dg_type;

    /**
     * No sample key matches isSelect. It defaults to false.
     */
    public boolean isSelect;

    public String iyc_cweight;
    public String mmsi;
    public String pln_rsno;
    public String tradeType;
}
