/*
 * Extends BaseResult, so the success flag, message and code arrive together with one registration
 * record: company names, contact people, bank details, account username and password, and audit
 * bookkeeping fields. Nearly every field is a String.
 */
package com.seldalix.appbase_libray.bean.requestresult;

import java.io.Serializable;

public class TowBoatRegisterResult extends BaseResult implements Serializable {
    public String agentArea;
    public String bankAccount;
    public String bankName;
    public String businessPort;
    public String businessScope;
    public String concurrentlyPngagedScope;
    public String contactPersonName;
    public String contactPersonPhone;
    public String contactPersonQq;
    public String createBy;
    public String createTime;
    /**
     * Typed int, unlike the string flags in BindCompanyInfo and Departs, so it reads 0 rather than
     * null until assigned; registerFlag below behaves the same way.
     */
    public int delFlag;
    public String email;
    public String fax;
    public String financialStaffName;
    public String financialStaffPhone;
    public String id;
    public String legalPersonName;
    public String legalPersonPhone;
    public String officePhone;
    public String password;
    public int registerFlag;
    public String shipAgentCompanyName;
    public String shipAgentShortName;
    public String shopId;
    public String socialCreditCode;
    public String updateBy;
    public String updateTime;
    public String username;
    public String actualWorkAddress;
}
