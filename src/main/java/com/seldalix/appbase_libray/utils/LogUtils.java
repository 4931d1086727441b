/*
 * Sends debug and error messages to android.util.Log only while the build flag is on; the
 * one-argument error form uses a fixed tag.
 */
package com.seldalix.appbase_libray.utils;

import android.util.Log;

import com.seldalix.appbase_libray.BuildConfig;

/**
 * Log wrapper. Nothing is logged unless BuildConfig.LOG_DEBUG is on.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf turns a null msg into the text null before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
