package com.seldalix.bgt;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seldalix.bgt.application.MyApplication;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app as a device holds it after its first launch: ARouter keeps its router map in
 * SP_AROUTER_CACHE (the host has no dex files for ARouter to scan). Before the app's classes
 * read Constant, the backend stand-in is started on this machine and the app pointed at it.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        Backend.server();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
