package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class BindTruck extends BaseQuery implements Serializable {
    /**
     * The text fields have no initializer and stay null until set, unlike the photo fields below.
     */
    public String licensePlate;  //车牌号
    public String vlLno;    //车辆列表信息
    public String vlType;  //吨位
    public String vlTlLno; //罐牌号
    public String vlTlVno; //罐体吨位
    public String vlVdate; //核定载重量
    public String bodyWeight; //车身自重
    public String maximumLoad; //允许载总质量
    public String ownerName;   //车辆所有人
    public String ownerIdCard; //所有人身份证号
    public String ownerPhone;  //所有人电话
    public String dangerousPermit; //是否允许装运危险品

    /**
     * Each image has a storage name and a file name. Both start as "", not null, so an unset image
     * reads as an empty string.
     */
    public String tractorStorageName = ""; //牵引车照片
    public String tractorFileName = ""; //牵引车照片
    public String trailerStorageName = ""; //半挂默认照片
    public String trailerFileName = ""; //半挂默认照片
    public String adrStorageName = "";  //ADR证
    public String adrFileName = "";  //ADR证
    public String tdgStorageName = "";  //TDG证
    public String tdgFileName = "";  //TDG证
    public String escortCertificateStorageName = "";  //押运员证
    public String escortCertificateFileName = "";  //押运员证
}
