/*
 * Holds three vehicle strings behind plain getters and setters that read and write the public
 * fields directly, so callers may use either the fields or the accessors with the same effect.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class VehicleBindingInfo extends BaseQuery implements Serializable {
    public String vlVdate;       //核定载重量
    public String licensePlate;    //车牌号
    public String vlLno;           //车辆列表信息

    public String getVlVdate() {
        return vlVdate;
    }

    /**
     * Stores the argument as given, null included, with no validation.
     */
    public void setVlVdate(String vlVdate) {
        this.vlVdate = vlVdate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getVlLno() {
        return vlLno;
    }

    public void setVlLno(String vlLno) {
        this.vlLno = vlLno;
    }
}
