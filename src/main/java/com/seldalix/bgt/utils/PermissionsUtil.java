/*
 * Checks runtime permissions for an activity and asks for all the missing ones in a single system
 * request; the outcome reaches the caller later, through the permission-result callback with the
 * same request code.
 */
package com.seldalix.bgt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查
 */
public class PermissionsUtil {

    private PermissionsUtil() {
    }

    /**
     * True when every permission is granted. Otherwise the missing ones are requested with
     * requestCode (the answer reaches the activity's onRequestPermissionsResult) and false is
     * returned. From Android 13 the system grants READ/WRITE_EXTERNAL_STORAGE to no app, and the
     * pictures and files this app handles need neither there, so those two are not checked.
     */
    public static boolean checkAndRequestPermission(Activity activity, int requestCode, String... permissions) {
        // Only the permissions not yet granted are requested, so a partly granted set asks for
        // just the rest; with no permissions passed the list stays empty and true comes back at
        // once.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // requestPermissions returns at once, and false tells the caller to wait for the callback
        // instead of going on.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }
}
