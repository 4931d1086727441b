/*
 * Initializes the app's libraries at process start and holds session state. onCreate first stores
 * the singleton and hooks activity tracking, then sets up dialogs, toasts, MMKV, routing, push and
 * maps, and starts a background task that configures EasyHttp and writes a port-code map and the
 * home menu into MMKV, and finally configures RxHttp. The token and login result are cached in
 * fields and loaded lazily from MMKV on first read. Every RxHttp request gets the token as a
 * header through getInstance, so setApplication must run before any request is assembled.
 */
package com.seldalix.bgt.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.seldalix.appbase_libray.bean.enums.TitleType;
import com.seldalix.appbase_libray.bean.home.HomeTitle;
import com.seldalix.appbase_libray.bean.home.HomeTitleList;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.utils.ActivityStackManager;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.ReleaseServer;
import com.seldalix.bgt.http.RequestHandler;
import com.seldalix.bgt.utils.MmkvHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.Method;

public class MyApplication extends Application {
    /**
     * Set in onCreate to the application context; null before that.
     */
    public Context mContext = null;
    /**
     * Static, so shared across the process; written only through setsDebug and false until then.
     */
    private static boolean sDebug;
    private static final String tag = MyApplication.class.getName();
    /**
     * Assigned in setApplication during onCreate; getInstance throws before that point.
     */
    private static MyApplication sInstance;
    /**
     * In-memory copy of the MMKV "token" entry, filled lazily by getTocken.
     */
    private String tocken;
    /**
     * In-memory copy of the MMKV "USERLOGIN" object, filled lazily by getLoginUserResult.
     */
    private LoginUserResult loginUserResult;

    /**
     * Objects.requireNonNull throws a NullPointerException with this message if called before
     * onCreate has run setApplication.
     */
    public static MyApplication getInstance() {
        return Objects.requireNonNull(sInstance, "please inherit BaseApplication or call setApplication.");
    }


    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Matches this process's pid against the running-process list; returns null if the list is
        // unavailable or no entry with that pid has a name.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.pid == pid) {
                String processName = appProcess.processName;

                if (processName != null) {
                    return processName;
                }
            }

        }
        return null;
    }


    /**
     * Reads MMKV whenever the field is null or empty, so while nothing is stored each call reads
     * again.
     */
    public String getTocken() {
        if (TextUtils.isEmpty(tocken)) {
            tocken = MmkvHelper.getInstance().getString("token");
        }
        return tocken;
    }

    /**
     * Writes MMKV and the field together, so later getTocken calls and the RxHttp header see the
     * new value without a read.
     */
    public void setTocken(String tocken) {
        MmkvHelper.getInstance().putString("token", tocken);
        this.tocken = tocken;
    }

    /**
     * Loads from MMKV only while the field is null, so a null result is retried on the next call.
     */
    public LoginUserResult getLoginUserResult() {
        if(loginUserResult == null){
            loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        }
        return loginUserResult;
    }

    /**
     * Changes only the in-memory copy; the "USERLOGIN" entry is not written, so a new process
     * loads whatever that key holds.
     */
    public void setLoginUserResult(LoginUserResult loginUserResult) {
        this.loginUserResult = loginUserResult;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede the blankj ToastUtils and ColorUtils calls at the end of onCreate, which
        // belong to the same library.
        Utils.init(this);
        mContext = getApplicationContext();
        // Must come before initHttp, because the RxHttp parameter hook calls getInstance for the
        // token.
        setApplication(this);
        LogUtils.d(tag, " init in AppContext!");
        initDialogV3();
        init();
        initHttp();
        // Configures the blankj default toast: centered, semi-transparent black background, white
        // text.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, -1, -1);
        ToastUtils.getDefaultMaker().setBgResource(R.color.black1_transparent_50);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));

    }

    /**
     * MMKV is initialized here before the background task starts, since initData and initRoseMenu
     * write through MmkvHelper.
     */
    private void init() {
        LogUtils.d(tag, " init ARouter:false");
        // A second toast library from hjq, separate from the blankj toast configured in onCreate.
        com.hjq.toast.ToastUtils.init(this);

        /*初始化MMKV*/
        MMKV.initialize(this);

        ARouter.init(this);

        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // The map SDK is initialized and then set to GCJ-02 coordinates, so coordinates exchanged
        // with it use that system.
        SDKInitializer.initialize(getApplicationContext());
        //设置坐标类型为国测局坐标
        SDKInitializer.setCoordType(CoordType.GCJ02);

        String regId = JPushInterface.getRegistrationID(this);
        LogUtils.d(tag, "RegistrationID:" + regId);

        //异步初始化
        new AsyncTask<Void, Void, Void>() {
            // Runs off the main thread and onCreate does not wait for it, so the EasyHttp setup,
            // port map and home menu may not exist yet when the first activity starts.
            @Override
            protected Void doInBackground(Void... voids) {
                initData();
                return null;
            }
        }.execute();
    }

    private void initData() {
        RequestHandler requestHandler = new RequestHandler();

        // EasyHttp gets its own new OkHttpClient, so the cookie store and 60-second timeouts set
        // in initHttp do not apply to it; failed requests are retried up to 3 times, and into()
        // makes this configuration active.
        EasyConfig config = EasyConfig.with(new OkHttpClient())
                // 设置服务器配置
                .setServer(new ReleaseServer())
                // 设置请求处理策略
                .setHandler(requestHandler)
                // 设置请求重试次数
                .setRetryCount(3);
        // 启用配置
        config.into();

        // Activity tracking here is separate from the AppManager bookkeeping registered in
        // setApplication.
        ActivityStackManager.getInstance().init(this);


        //港口代码转中文名
        Map<String, Object> mapPort = new HashMap<>();
        // Port and terminal codes mapped to display names, saved under "mapPort" so other screens
        // can look a name up by code.
        mapPort.put("QZJS", "北集司");
        mapPort.put("FCJS", "防城港");
        mapPort.put("CNTSG", "铁山港");
        mapPort.put("CNBHY", "石埠岭");
        mapPort.put("DGJS", "铁山东岸");
        mapPort.put("01", "祥龙");
        mapPort.put("09", "志得");
        MmkvHelper.getInstance().saveInfo("mapPort", mapPort);
        // Still on the background thread, after the port map is saved.
        initRoseMenu();
    }

    //首页菜单
    private void initRoseMenu() {
        // Rebuilds the home menu on every launch as six entries in this order, each with an icon,
        // a label string and a TitleType value, then stores it under "homeTitleListBean".
        HomeTitleList homeTitleListBean = new HomeTitleList();
        List<HomeTitle> titles = new ArrayList<>();
        HomeTitle tlsqTitle = new HomeTitle();
        tlsqTitle.imageId = R.mipmap.home_tlsq_4;
        tlsqTitle.tilte = getString(R.string.home_tilte2);
        tlsqTitle.type = TitleType.TLSQ.value;
        titles.add(tlsqTitle);

        HomeTitle jczyyTitle = new HomeTitle();
        jczyyTitle.imageId = R.mipmap.home_jtxyy_4;
        jczyyTitle.tilte = getString(R.string.home_tilte1);
        jczyyTitle.type = TitleType.JCZYY.value;
        titles.add(jczyyTitle);

        HomeTitle eirwzhTitle = new HomeTitle();
        eirwzhTitle.imageId = R.mipmap.home_eirwzh_4;
        eirwzhTitle.tilte = getString(R.string.home_tilte7);
        eirwzhTitle.type = TitleType.EIRWZH.value;
        titles.add(eirwzhTitle);

        HomeTitle zkyxTitle = new HomeTitle();
        zkyxTitle.imageId = R.mipmap.home_yanxiang_4;
        zkyxTitle.tilte = getString(R.string.home_tilte8);
        zkyxTitle.type = TitleType.ZKYX.value;
        titles.add(zkyxTitle);


        HomeTitle tlsqcxTitle = new HomeTitle();
        tlsqcxTitle.imageId = R.mipmap.user_tlsqcx_4;
        tlsqcxTitle.tilte = getString(R.string.user_tilte33);
        tlsqcxTitle.type = TitleType.TLSQCX.value;
        titles.add(tlsqcxTitle);

        HomeTitle zdczxTitle = new HomeTitle();
        zdczxTitle.imageId = R.mipmap.home_shenpi;
        zdczxTitle.tilte = getString(R.string.home_tilte9);
        zdczxTitle.type = TitleType.ZDCZX.value;

        // The sixth entry is added last, after its fields are set.
        titles.add(zdczxTitle);
        homeTitleListBean.list = titles;
        MmkvHelper.getInstance().putObject("homeTitleListBean", homeTitleListBean);
    }

    private void initHttp() {

        // Request logging follows whether the installed app is debuggable.
        RxHttp.setDebug(AppUtils.isAppDebug());

        //以下是rxHttp的配置
        final File cacheDir = new File(getExternalCacheDir(), "RxHttpCookie");
        // Cookies persist in "RxHttpCookie" under the external cache dir, and connect, read and
        // write each time out after 60 seconds; the cache then set has a 100000-byte limit, tries
        // the network first and reads the cache only when the request fails, and leaves the "time"
        // parameter out of cache keys so requests differing only in it share an entry.
        RxHttp.init(new OkHttpClient.Builder()
                //设置 Cookie
                .cookieJar(new CookieStore(cacheDir))
                //设置超时
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());


        // ---十一 对全局请求添加 缓存功能START 用于网络不畅通的时候读取缓存数据 ---  //
        RxHttpPlugins.setCache(
                //设置缓存目录
                new File(getExternalCacheDir(), "RxHttpCache"),
                //设置缓存大小
                100000,
                //设置缓存策略
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // ---十一 对全局请求添加 缓存功能END--- //
        RxHttpPlugins.setExcludeCacheKeys("time");


        // ---十七 把一些公共信息组装http请求中（全局只须添加一次），无需手动一一添加，这样使用者在使用byHeader、byParam需要重复传入header和param--- //
        RxHttp.setOnParamAssembly(p -> {
            Method method = p.getMethod();
            if (method.isGet()) { //代表get请求
            } else if (method.isPost()) { //代表Post请求
            }
            // Runs for each request and adds the current token as X-Access-Token, so a token set
            // through setTocken applies to every later request.
            return p.addHeader("X-Access-Token", MyApplication.getInstance().getTocken());
        });
    }


    // 对话框初始化
    private void initDialogV3() {

        // cancelableTipDialog true lets the user dismiss tip dialogs.
        DialogX.init(this);
        DialogX.cancelableTipDialog = true;

    }


    /**
     * Publishes the singleton and registers callbacks that add each created activity to AppManager
     * and remove it when destroyed; the other lifecycle events are ignored.
     */
    private void setApplication(final MyApplication application) {
        sInstance = application;
        sInstance.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Returns the static flag, false until setsDebug is called.
     */
    public boolean issDebug() {
        return sDebug;
    }

    /**
     * Writes the static field, so the value is shared by every reference to the class.
     */
    public void setsDebug(boolean sDebug) {
        MyApplication.sDebug = sDebug;
    }

}
