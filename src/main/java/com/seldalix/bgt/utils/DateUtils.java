/*
 * Static date formatting for server requests.
 */
package com.seldalix.bgt.utils;

import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Date text sent to the server, yyyy-MM-dd. The month is zero-based as Calendar.MONTH and
     * DatePicker give it, so 2024, 2, 5 gives "2024-03-05".
     */
    public static String getYearMonthDayToServer(int year, int month, int day) {
        // Locale.US keeps ASCII digits under any device language; with zero padding, 2024, 0, 1
        // gives "2024-01-01".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
