/*
 * This code prepares the application before MyApplication.onCreate runs. The order is fixed: the
 * backend is reached first, then static state is reset, then the ARouter cache preferences are
 * written, and only then does the parent onCreate run and read them.
 */
package com.seldalix.bgt;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seldalix.appbase_libray.utils.ActivityStackManager;
import com.seldalix.bgt.application.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The app as a device holds it after its first launch: ARouter keeps its router map in
 * SP_AROUTER_CACHE (the host has no dex files for ARouter to scan). Before the app's classes
 * read Constant, the backend stand-in is started on this machine and the app pointed at it.
 * Each test is a fresh process: the singletons a process keeps are dropped first.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        Backend.server();
        freshProcess();
        try {
            // The cached version name and code are read from the installed package so that they
            // match what the app compares them against.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit() writes the values synchronously, so they are stored before super.onCreate
            // runs.
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the application is not set up correctly, so setup
            // stops at once instead of continuing.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * ARouter's init flags are set back to false and its Warehouse is cleared, so that
     * initialisation runs again. The singleton instances are set to null so that new ones are
     * created for this application.
     */
    private static void freshProcess() {
        try {
            setStatic(Class.forName("com.alibaba.android.arouter.launcher.ARouter"), "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setStatic(ActivityStackManager.class, "sInstance", null);
            setStatic(com.seldalix.bgt.ui.receiver.LocalBroadcastManager.class, "instance", null);
            setStatic(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The field is made accessible and set on a null instance. This works only for static fields.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
