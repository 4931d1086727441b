/*
 * Carries four driver images as strings (selfie, driving licence, and the front and back of the ID
 * card) on top of the fields inherited from BaseQuery, and is Serializable.
 */
package com.seldalix.bgt.bean;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

/**
 * Fields are public and also reachable through getters and setters that read and write them
 * directly; any left unset stays null.
 */
public class UploadImageBean extends BaseQuery implements Serializable {
    /*
    司机照片
     */
    public String selfieImage;
    /*
    驾驶证照片
     */
    public String driverLicenseImage;
    /*
    身份证正面照
    */
    public String obverseIdcard;
    /*
    身份证反面照
     */
    public String facadeIdcard;

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public String getFacadeIdcard() {
        return facadeIdcard;
    }

    public void setFacadeIdcard(String facadeIdcard) {
        this.facadeIdcard = facadeIdcard;
    }

    public String getObverseIdcard() {
        return obverseIdcard;
    }

    public void setObverseIdcard(String obverseIdcard) {
        this.obverseIdcard = obverseIdcard;
    }

    public String getSelfieImage() {
        return selfieImage;
    }

    public void setSelfieImage(String selfieImage) {
        this.selfieImage = selfieImage;
    }
}
