/*
 * Position report: lat and lng as doubles, which default to 0.0 when unset, plus timeSpan, phone
 * and car number.
 */
package com.seldalix.appbase_libray.bean.requestparm;

import java.io.Serializable;

public class SendPosition extends BaseQuery implements Serializable {
    /**
     * lat : 0
     * timeSpan : 30
     * lng : 0
     */
    public double lat;
    public String timeSpan;
    public double lng;

    public String phone;
    public String carNo;
}
