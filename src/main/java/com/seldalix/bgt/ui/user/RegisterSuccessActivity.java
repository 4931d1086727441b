/*
 * Shows the page that follows registration, opened by route with the new username. It greets the
 * user and offers two actions. Both actions read the cached USERLOGIN object and do nothing if it
 * or its userInfo is missing. The free trial posts the user id and, on success, opens the main
 * page. Identity verification opens that page with the user info and a RegisterSuccess marker.
 * Either way, this page is finished and removed from AppManager.
 */
package com.seldalix.bgt.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.AppManager;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.utils.MmkvHelper;

/**
 * 注册成功页面
 */
@Route(path = "/user/RegisterSuccess")
public class RegisterSuccessActivity extends BaseActivity {

    /**
     * Filled from the intent extra of the same name; within this class it is read only by
     * initData.
     */
    @Autowired(name = "username")
    String username;

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.tv_tip1)
    TextView tvTip;
    @BindView(R.id.iv_register_success)
    ImageView ivSuccess;
    @BindView(R.id.btn_try_use)
    Button btnTry;
    @BindView(R.id.btn_personal_verify)
    Button btnVerify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView() {
        // With the back button hidden, the two action buttons are the way forward from this page.
        topView.setBackVisible(View.GONE);
    }

    @Override
    protected void initData() {
        // For username BGT10000000000, the greeting reads 尊敬的BGT10000000000会员.
        tvTip.setText("尊敬的" + username + "会员");
    }

    @OnClick({R.id.btn_try_use, R.id.btn_personal_verify})
    public void onViewClicked(View view) {
        UserInfo userInfo;
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        // Without cached user info, neither button responds and no message is shown.
        if (loginUserResult == null || loginUserResult.userInfo == null) {
            return;
        }

        userInfo = loginUserResult.userInfo;

        if (view.getId() == R.id.btn_try_use) {
            startTrials(userInfo);
        } else if (view.getId() == R.id.btn_personal_verify) {
            finish();
            // Besides finishing, the page is removed from AppManager's tracking before the next
            // page opens.
            AppManager.getInstance().removeActivity(this);

            // 跳转个人身份认证
            ARouter.getInstance().build("/user/Indetify")
                    .withSerializable("userInfo", userInfo)
                    .withString("RegisterSuccess", "1").navigation();

        }
    }

    /**
     *  免费试用
     */
    private void startTrials(UserInfo requestUserInfo) {
        // An empty user id stops the trial request before any dialog is shown.
        if (TextUtils.isEmpty(requestUserInfo.id)) return;

        showDialog();
        UserInfo paramUserInfo = new UserInfo();
        // The request body carries the id as userId in a fresh UserInfo rather than the cached
        // object.
        paramUserInfo.userId = requestUserInfo.id;

        new OkHttpUtils<>(this).postJson(paramUserInfo, Constant.startTrials, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult data = JSON.toJavaObject(result, BaseResult.class);
                // Only on success does the page close and open the main page; on failure it stays
                // open and shows the server's message.
                if (data.success) {
                    finish();
                    AppManager.getInstance().removeActivity(RegisterSuccessActivity.this);
                    ARouter.getInstance().build("/main/Main").navigation();
                } else {
                    toast(data.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                hideDialog();
            }
        });
    }
}
