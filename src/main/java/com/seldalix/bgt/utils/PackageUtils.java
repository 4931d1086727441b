/*
 * Reads the app's own version name from PackageManager and gives an empty string, never null, when
 * the name is missing or the package lookup fails.
 */
package com.seldalix.bgt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    private PackageUtils() {
    }

    /**
     * 当前应用的版本名，取不到时返回空字符串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
