package com.seldalix.appbase_libray.bean.requestparm;

import java.io.Serializable;

/**
 * Tug company registration. Every sample key has a matching field, and all are Strings except the
 * two flags.
 */
public class TowBoatRegister extends BaseQuery implements Serializable {

    /**
     * id : 1
     * shipAgentShortName : 拖轮公司简称
     * shipAgentCompanyName : 拖轮公司全称
     * socialCreditCode : 1
     * businessPort : 1
     * businessScope : 1
     * concurrentlyPngagedScope : 1
     * username : 1
     * contactPersonName : 1
     * contactPersonPhone : 1
     * contactPersonQq : 1
     * legalPersonName : 1
     * legalPersonPhone : 1
     * financialStaffName : 1
     * financialStaffPhone : 1
     * actualWorkAddress : 1
     * fax : 1
     * bankName : 1
     * bankAccount : 1
     * shopId : 1
     * officePhone : 1
     * agentArea : area
     * email : email
     * password : 1
     * registerFlag : 1
     * createBy : test
     * createTime : 2020-04-20
     * updateBy : test
     * updateTime : 2020-04-20
     * delFlag : 0
     */

    public String id;
    public String shipAgentShortName;
    public String shipAgentCompanyName;
    public String socialCreditCode;
    public String businessPort;
    public String businessScope;
    public String concurrentlyPngagedScope;
    public String username;
    public String contactPersonName;
    public String contactPersonPhone;
    public String contactPersonQq;
    public String legalPersonName;
    public String legalPersonPhone;
    public String financialStaffName;
    public String financialStaffPhone;
    public String actualWorkAddress;
    public String fax;
    public String bankName;
    public String bankAccount;
    public String shopId;
    public String officePhone;
    public String agentArea;
    public String email;
    /**
     * The password is carried as a plain String inside the body.
     */
    public String password;
    /**
     * registerFlag and delFlag are ints, so unset values read 0. The sample shows 1 and 0.
     */
    public int registerFlag;
    public String createBy;
    /**
     * createTime and updateTime take date text here, not digit Strings like the home beans.
     */
    public String createTime;
    public String updateBy;
    public String updateTime;
    public int delFlag;
}
