/*
 * Acts as a hub screen that fixes the user whose vehicles are managed and opens the bind-plate or
 * add-plate page for that user through ARouter routes. initData takes the user from the "userInfo"
 * extra or falls back to the logged-in user, and the same object is passed on to both routes.
 * Pressing back reports RESULT_OK to the caller.
 */
package com.seldalix.bgt.ui.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;

/**
 * 车辆管理
 */
public class TruckManagerActivity extends BaseActivity {


    private UserInfo userInfo;
    private String dr_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_truck_manager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The phone number comes from a different field depending on the source: phone for the
        // logged-in user, mobile for a passed-in one.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null) {
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
            dr_mobile = userInfo.phone;
            LogUtils.d("result", "userInfo = null:" + dr_mobile);
        } else {
            dr_mobile = userInfo.mobile;
            LogUtils.d("result", "userInfo != null:" + dr_mobile);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always sets RESULT_OK before finishing, so the caller receives RESULT_OK rather
        // than the default RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();


        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_car_manager, R.id.rl_idetify})
    public void onViewClicked(View view) {
        // Both routes pass the userInfo chosen in initData, so initData must have run before any
        // click arrives.
        switch (view.getId()) {
            case R.id.rl_car_manager:
                //绑定车牌号

                ARouter.getInstance().build("/user/bindtruckmanager")
                        .withSerializable("userInfo", userInfo)
                        .navigation();

                break;
            case R.id.rl_idetify:
                //添加车牌号

                ARouter.getInstance().build("/user/addtruckmanager")
                        .withSerializable("userInfo", userInfo)
                        .navigation();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
