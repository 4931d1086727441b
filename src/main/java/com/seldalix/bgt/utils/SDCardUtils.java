/*
 * Reports the device's total RAM, read in bytes from ActivityManager.MemoryInfo, as a size string
 * formatted for the context's locale.
 */
package com.seldalix.bgt.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

/**
 * 存储信息
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Total memory of the phone as readable text, e.g. "7.75 GB".
     */
    public static String getTotalRAM(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the object passed in; totalMem stays zero until that call.
        activityManager.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }
}
