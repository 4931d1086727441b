/*
 * Holds one company-binding application record: applicant, auditor and shop identifiers, company
 * names, audit time and status, plus record bookkeeping fields.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class BindCompanyInfo extends BaseQuery implements Serializable {

    public String id;
    public String delFlag;
    public String remarks;
    public String createTime;
    public String createBy;
    public String updateTime;
    public String updateBy;
    public String applyIdCard;
    public String applyId;
    public String applyName;
    public String applyPhone;
    public String auditId;
    public String auditTime;
    public String bindCompanyName;
    /**
     * The codes are strings, so compare them with equals against "0", "1", "2" or "-1", not with
     * ==.
     */
    public String status;  //"0"审核中  "1" 审核通过 "2" 审核不通过， "-1" 未绑定 （不用请求接口，为了前端方便，便于处理消息）
    public String shopId;
    public String bindShopId;
    public String companyCname;
    public String auditPhone;


}
