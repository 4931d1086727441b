/*
 * Holds the current truck binding and the list of past bind records as public fields with getters;
 * neither field is initialised here, so both stay null until something fills them.
 */
package com.seldalix.appbase_libray.bean.user;

import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;

import java.io.Serializable;
import java.util.List;

/**
 * Result of gettruckBindingInfo: the truck bound now and the history of bind/unbind operations.
 */
public class GetBindingInfoBean extends BaseQuery implements Serializable {
    public VehicleBindingInfo vehicleBindingInfo;
    public List<VehicleRecords> vehicleRecords;

    public VehicleBindingInfo getVehicleBindingInfo() {
        return vehicleBindingInfo;
    }

    public List<VehicleRecords> getVehicleRecords() {
        return vehicleRecords;
    }
}
