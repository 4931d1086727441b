/*
 * Holds one shared location reading in static fields, used without an instance.
 */
package com.seldalix.bgt.ui.home.PreInOut;

public class CurrentLocation {
    //经度
    public static double longitude;
    //纬度
    public static double latitude;
    //定位时间
    public static long locTime;
}
