/*
 * Main screen hosting three fragments loaded through ARouter in a pager tied to a bottom tab bar.
 * onCreate registers a local broadcast receiver that onDestroy unregisters. initData, and again a
 * granted phone-state permission request, sends the JPush registration ID with the logged-in user
 * id to the server. Back needs a double press to move the task to the background and finish all
 * activities, and the static isForeground flag follows onResume and onPause.
 */
package com.seldalix.bgt;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.editPushChannelId;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.ActivityStackManager;
import com.seldalix.appbase_libray.utils.DoubleClickHelper;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.adapter.MainPageAdapter;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.ItemFragment;
import com.seldalix.bgt.ui.home.dummy.DummyContent;
import com.seldalix.bgt.ui.receiver.LocalBroadcastManager;
import com.seldalix.bgt.ui.view.CustomNoTouchViewPager;
import com.seldalix.bgt.utils.ColorUtils;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.just.agentweb.AgentWebConfig;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class MainActivity extends BaseActivity implements ItemFragment.OnListFragmentInteractionListener {


    @BindView(R.id.cv_content_view)
    CustomNoTouchViewPager cvContentView;
    @BindView(R.id.bottom_view)
    PageNavigationView bottomView;
    private NavigationController mNavigationController;
    private MainPageAdapter adapter;
    private List<Fragment> fragments;
    private static final String TAG = MainActivity.class.getName();
    /**
     * Public and static so other code can tell whether this screen is between onResume and
     * onPause.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    /**
     * The single action MessageReceiver filters on; onReceive also checks it again before acting.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the Activity.
        registerMessageReceiver();
        // A failure while clearing the web disk cache is only printed, so start-up continues.
        try {
            AgentWebConfig.clearDiskCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {
        // Tab order here is home, message, user, which must match the order initFragment adds
        // fragments, since setupWithViewPager ties each tab index to the pager page with the same
        // index.
        mNavigationController = this.bottomView.material()
                .addItem(R.mipmap.main_home_unselect, R.mipmap.main_home_select, "首页", ColorUtils.getColor(this, R.color.blue))
                .addItem(R.mipmap.main_message_unselect, R.mipmap.main_message_select, "消息中心", ColorUtils.getColor(this, R.color.blue))
                .dontTintIcon()
                .addItem(R.mipmap.main_user_unselect, R.mipmap.main_user_select, "我的", ColorUtils.getColor(this, R.color.blue))
                .setDefaultColor(ColorUtils.getColor(this, R.color.main_bottom_default_color))
                .dontTintIcon()
                .enableAnimateLayoutChanges()
                .build();
        // The adapter starts without pages; initFragment supplies them at the end of initView.
        adapter = new MainPageAdapter(getSupportFragmentManager(), 0);
        cvContentView.setOffscreenPageLimit(1);
        cvContentView.setAdapter(adapter);
        mNavigationController.setupWithViewPager(cvContentView);
        mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // The guard covers a selection before initFragment has filled the list and any
                // index past its end; for example, selecting tab 1 calls onResume on the message
                // fragment so it can refresh.
                if (fragments != null && index < fragments.size()) {
                    fragments.get(index).onResume();
                }
            }
        });
        initFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(TAG, "onNewIntent:" + intent.getStringExtra("key"));
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // navigation() returns an Object, cast here to Fragment, for each registered route path.
        Fragment homeFragment = (Fragment) ARouter.getInstance().build("/home/Home").navigation();
        Fragment messageFragment = (Fragment) ARouter.getInstance().build("/message/Message").navigation();
        Fragment userFragment = (Fragment) ARouter.getInstance().build("/user/User").navigation();
        fragments.add(homeFragment);
        fragments.add(messageFragment);
        fragments.add(userFragment);
        // Pages reach the adapter only after all three fragments have been added, keeping page
        // indexes aligned with the tab order.
        adapter.setData(fragments);

    }

    @Override
    protected void initData() {
        addChannalId();
    }


    @Override
    public void onBackPressed() {
        // The first press only shows a hint; a second press counted by DoubleClickHelper moves the
        // task back and, 300 ms later, finishes every Activity on the stack.
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 移到后台
            moveTaskToBack(false);
            postDelayed(() -> {
                // 销毁掉所有的界面
                ActivityStackManager.getInstance().finishAllActivities();
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy so the receiver cannot be called on a
        // destroyed Activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * 设备 id
     */
    String deviceId = "";

    /**
     * Reads the id only when the permissions are already granted; otherwise a request is started
     * and the current field value, initially an empty string, is returned. Up to Android P (API
     * 28) the telephony device id is used, on later versions the ANDROID_ID setting, and any
     * exception makes the method return an empty string.
     */
    public String getDeviceId_2() {
        try {
            // 1、获取手机的 IMEI
            if (PermissionsUtil.checkAndRequestPermission(
                    this,
                    PERMISSION_REQUEST_READ_PHONE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } else {
                    deviceId = Settings.System.getString(this.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            }


        } catch (Exception e) {
            return "";
        }
        return deviceId;
    }

    /**
     * Request code shared with the check in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_READ_PHONE = 0x0a;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so the channel binding is sent again as soon as
        // that first entry is granted.
        if (requestCode == PERMISSION_REQUEST_READ_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addChannalId();
            LogUtils.d("result", "onRequestPermissionsResult");
        }

    }

    //绑定极光推送
    private void addChannalId() {
        String jpushID = JPushInterface.getRegistrationID(this);
        // The dialog is hidden in onResponse and onFailure. Requires the logged-in user result to
        // be present, because userInfo.id is read directly.
        showDialog();
        // The request carries the user id, a fixed platform type and the JPush registration ID
        // read above.
        editPushChannelId push = new editPushChannelId();
        push.userid = MyApplication.getInstance().getLoginUserResult().userInfo.id;
        push.type = "Android";
        push.pushid = jpushID;
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        // Apart from hiding the dialog, the server result is not used on either success or
        // failure.
        okHttpUtils.postJson(push, Constant.editPushChannelId, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                hideDialog();
            }

            @Override
            public void onResponse(JSONObject result) {
                hideDialog();

            }
        });
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {

    }

    /**
     * Index follows the initFragment order: 0 home, 1 message, 2 user.
     */
    public void setCurrentItem(int key) {
        cvContentView.setCurrentItem(key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 switches pages; the "key" extra defaults to 0, so
        // a missing key selects home and key 2 selects the user page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    int key = data.getIntExtra("key", 0);
                    setCurrentItem(key);
                    break;
            }
        }
    }

    /**
     * Inner class so it shares the Activity's constants; a matching broadcast is only logged, and
     * any exception in onReceive is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    if (!TextUtils.isEmpty(extras)) {
                        // 自定义消息不会展示到通知栏，完全要开发者写代码去处理
                    }
                    LogUtils.d(TAG, "MessageReceiver");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 动态注册广播接收器
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with the same LocalBroadcastManager instance that onDestroy later unregisters
        // from.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
}
