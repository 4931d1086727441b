/*
 * One appointment time slot with start, end and slot label, plus an appointment count and a
 * threshold as ints.
 */
package com.seldalix.appbase_libray.bean.home;

public class appointmentTimeBean {

    /**
     * startTime : 13:00
     * appointmentCount : 0
     * threshold : 1
     * appointmentPort : 0
     * id : 8
     * endTime : 14:00
     * timeSlot : 13:00-14:00
     */

    public String startTime;
    public int appointmentCount;
    public int threshold;
    public String appointmentPort;
    public String id;
    public String endTime;
    /**
     * In the sample, the label joins startTime and endTime, e.g. 13:00-14:00.
     */
    public String timeSlot;
}
