/*
 * Keeps one shared timestamp for the whole process, so two calls from different places also count
 * as a pair.
 */
package com.seldalix.appbase_libray.utils;

import android.os.SystemClock;

/**
 * Detects a second click (e.g. a second back press) within a short time of the first.
 */
public final class DoubleClickHelper {

    /** Maximum time between the two clicks, in milliseconds */
    private static final long TIME_WINDOW = 1500;

    /** Uptime of the previous click; 0 when no click is pending */
    private static long sLastClickTime;

    private DoubleClickHelper() {
    }

    /**
     * Returns true when this call comes within TIME_WINDOW of the previous one. A detected double
     * click is consumed, so the next call starts a new pair.
     */
    public static synchronized boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Example: calls at 10000, 11000 and 11200 ms return false, true, false, because the true
        // result resets the stored time to 0.
        if (sLastClickTime != 0 && now - sLastClickTime < TIME_WINDOW) {
            sLastClickTime = 0;
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
