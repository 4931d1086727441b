/*
 * Runs the sign-up screen. The user enters a phone number, a name, a password twice and an SMS
 * code, then ticks the agreement box. onViewClicked routes every click. The code button checks the
 * phone number and calls sendSmsCode. The register button checks every field in a fixed order and
 * calls doRegister. Each request shows a loading dialog first and hides it in both callbacks. A
 * successful registration hands the phone number back to the caller in the result intent and
 * closes the screen.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import c.a.a.a.d.Router;
import c.f.b.ToastUtil;
import c.g.a.Injector;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestparm.RegistParam;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.c.HttpRequest;
import com.seldalix.bgt.e.PasswordUtil;

@Route(path = "/user/Register")
public class RegistActivity extends BaseActivity {

    /**
     * These fields are filled by RegistActivity_ViewBinding; loginname holds the phone number that
     * is sent as both mobile and phone.
     */
    @BindView(R.id.loginname)
    EditText loginname;
    @BindView(R.id.loginpwd)
    EditText loginpwd;
    @BindView(R.id.loginpwd2)
    EditText loginpwd2;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.register)
    AppCompatButton register;
    /**
     * This one view is both the button tapped for a code and the countdown that starts only after
     * the server accepts the send.
     */
    @BindView(R.id.getCode)
    CountdownView getCode;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.et_username)
    EditText etUsername;

    //发送验证码
    private void sendSmsCode() {
        // The dialog opened here stays up until a callback runs, so both onSuccess and onError
        // must call hideDialog.
        showDialog();
        //利用创建的请求格式对象，封装一些请求参数
        MsgCode msgCode = new MsgCode();
        // This method does no checking of its own; onViewClicked has already required a non-empty,
        // 11-character number.
        msgCode.mobile = loginname.getText().toString();
        msgCode.smsmode = "1";
        HttpRequest httpRequest = new HttpRequest<>(this);
        httpRequest.request(msgCode, Constant.getCode, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideDialog();
                // The response is mapped to BaseResult, and its success flag picks the branch; the
                // server's message is toasted in either case.
                BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);
                if (result.success) {
                    toast(result.message);
                    // The countdown starts only on success, so a failed send leaves it unstarted.
                    getCode.start();
                } else {
                    toast(result.message);
                }
            }

            @Override
            public void onError(String message) {
                toast(message);
                hideDialog();
            }
        });
    }

    //注册
    private void doRegister() {
        showDialog();
        //利用创建的请求格式对象，封装一些请求参数
        RegistParam registParam = new RegistParam();

        // Every field was checked in onViewClicked before this method is reached.
        registParam.phone = loginname.getText().toString();
        registParam.realName = etUsername.getText().toString();
        // Only the first password box is sent, after PasswordUtil.encode; the second box was used
        // only for the equality check.
        registParam.password = PasswordUtil.encode(loginpwd.getText().toString());
        registParam.smscode = code.getText().toString();
        registParam.roleSource = "1";
        registParam.userType = "1";

        HttpRequest httpRequest = new HttpRequest<>(this);
        httpRequest.request(registParam, Constant.register, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideDialog();
                BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);
                if (result.success) {
                    toast(result.message);
                    // The launching intent is reused with the phone number under "key", and
                    // RESULT_OK is set, so an activity that started this one for a result receives
                    // the number.
                    Intent intent = getIntent();
                    intent.putExtra("key", loginname.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast(result.message);
                }
            }

            @Override
            public void onError(String message) {
                toast(message);
                hideDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘不要把 背景顶上去
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Injector.getInstance().inject(this);
    }

    /**
     * One handler serves five ids. A click on checkBoxAgree matches no case and does nothing; its
     * checked state is read only when register is tapped.
     */
    @OnClick({R.id.register, R.id.haveUser,R.id.getCode, R.id.checkBoxAgree, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode://获取验证码
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Only the character count is tested: 10 or 12 characters fail, while any 11
                // characters pass.
                if (loginname.getText().toString().length()!=11){
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                sendSmsCode();
                break;
            case R.id.register://用户注册
                // The checks run in order, and the first failure shows its message and returns.
                // For example, with the name empty and a 3-character password, only the name
                // message appears.
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (loginname.getText().toString().length()!=11){
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(loginpwd.getText().toString())) {
                    toast("请输入密码");
                    return;
                }
                // The check counts characters, so 5 characters are rejected and 6 pass.
                if (loginpwd.getText().length() < 6) {
                    toast("密码至少6位");
                    return;
                }
                if (TextUtils.isEmpty(loginpwd2.getText().toString())) {
                    toast("请再次输入密码");
                    return;
                }
                if (!loginpwd.getText().toString().equals(loginpwd2.getText().toString())) {
                    toast("两次密码输入不一致");
                    return;
                }
                // Only emptiness is checked here; whatever text is entered is sent as smscode.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入6位验证码");
                    return;
                }
                // The agreement is checked last, so messages about missing fields come before it.
                if (!checkBoxAgree.isChecked()) {
                    toast("请勾选注册协议");
                    return;
                }
                doRegister();
                break;
            case R.id.haveUser://已有账号
                // Finishing without setResult returns the default RESULT_CANCELED, so the caller
                // gets no phone number.
                finish();
                break;
            // Opens the "/user/webview" route with Constant.RegistURL passed as the "url" string.
            case R.id.tv_protocol:
                //注册协议

                Router.getInstance().build("/user/webview").withString("url", Constant.RegistURL).navigation();
                break;
        }
    }
}
