/*
 * Shows the splash layout for two seconds, then opens MainActivity when the stored isLogin flag is
 * true and a USERLOGIN result with userInfo is stored, and opens LoginActivity otherwise,
 * finishing itself in both cases. The delay is a message posted to mHandler from initData.
 */
package com.seldalix.bgt.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.MainActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.user.LoginActivity;
import com.seldalix.bgt.utils.MmkvHelper;

public class SplashActivity extends BaseActivity {

    private static final int WHAT_ENTER = 2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A 2000 ms delay; handleMessage does the routing when it fires.
        mHandler.sendEmptyMessageDelayed(WHAT_ENTER, 2000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // A splash screen left within the delay opens nothing.
        mHandler.removeMessages(WHAT_ENTER);
        super.onDestroy();
    }


    /**
     * A Handler built with no Looper argument uses the creating thread's looper, here the main
     * thread on which the activity is constructed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_ENTER) {
                Boolean isLogin = MmkvHelper.getInstance().getBoolean("isLogin");
                if (isLogin) {
                    LoginUserResult result = MmkvHelper.getInstance()
                            .getObject("USERLOGIN", LoginUserResult.class);
                    // A true isLogin with no stored userInfo still goes to the login screen.
                    if (result != null && result.userInfo != null) {
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        }
    };
}
