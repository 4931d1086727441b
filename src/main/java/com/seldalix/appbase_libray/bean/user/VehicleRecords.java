/*
 * Holds one vehicle record entry: a licence plate, an int operation code and a creation time
 * string, each exposed through a plain getter and setter over a public field.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;

public class VehicleRecords extends BaseQuery implements Serializable {

    public String licensePlate;
    /**
     * An int, so an unset value reads 0.
     */
    public int operation;
    public String createAt;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
