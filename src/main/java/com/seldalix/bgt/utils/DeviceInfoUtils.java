/*
 * Static getters for the device brand, the model and the Android release text, read straight from
 * android.os.Build; the release is the user-facing version, not the API level.
 */
package com.seldalix.bgt.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Android 系统版本
     */
    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
