/*
 * Holds one organisation record: names in several forms, codes and category, contact details, a
 * parent id link and bookkeeping fields, mostly as strings.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class Departs extends BaseQuery implements Serializable {
    public String status;
    /**
     * Boxed Integer, so it is null when no order was set, and unboxing it to int then throws
     * NullPointerException.
     */
    public Integer departOrder;
    public String address;
    /**
     * Typed Object, so its runtime type depends on whatever assigned it, and callers must check
     * before casting.
     */
    public Object description;
    public String memo;
    public String parentId;
    public String orgCode;
    public String departNameAbbr;
    public String departNameEn;
    public String orgType;
    public String fax;
    public String createTime;
    public String orgCategory;
    public String delFlag;
    public String id;
    public String departName;
    public String mobile;
    public String updateBy;
    public String updateTime;
    public String createBy;

}
