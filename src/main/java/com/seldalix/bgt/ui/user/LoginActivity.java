/*
 * Lets the user sign in with a phone number and password, and request an SMS code that must first
 * pass an image captcha. initView fetches a captcha image when the SMS section is visible, and
 * initData pre-fills the phone and password from the last saved login. onViewClicked checks the
 * input before handing off to getCode, login, or the register and forgot-password routes.
 * graphicCodeKey links each fetched image to the later SMS request, so every load makes a new key.
 * A successful login stores the session in MyApplication and MMKV, then either asks for a password
 * reset or opens the main screen; onActivityResult closes this screen when the reset or
 * registration screen returns RESULT_OK.
 */
package com.seldalix.bgt.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.AuthInfo;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.utils.MD5Util;
import com.seldalix.bgt.utils.MmkvHelper;
import com.seldalix.bgt.utils.PermissionsUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

/**
 * 登录页面
 * */

public class LoginActivity extends BaseActivity {
    /**
     * Phone number field: the login path requires exactly 11 characters, while the SMS path only
     * requires it to be non-empty.
     */
    @BindView(R.id.et_mobilenum)
    EditText etMobilenum;
    //登录密码
    @BindView(R.id.et_password)
    EditText etPassword;
    //短信验证码
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Send-code button whose clicks also go through onViewClicked; its countdown starts only after
     * the server accepts the SMS request.
     */
    @BindView(R.id.btn_send_code)
    CountdownView btnSendCode;
    //图形验证码
    @BindView(R.id.et_graphic_code)
    EditText etGraphicCode;
    /**
     * Shows the decoded captcha image; tapping it loads a new image through onGraphicCodeClick.
     */
    @BindView(R.id.iv_graphic_code)
    ImageView ivGraphicCode;

    /**
     * Timestamp string sent both as the captcha URL suffix and as checkKey in the SMS request, so
     * the server can match the typed answer to the image it served; it is null until the first
     * load.
     */
    private String graphicCodeKey;
    private static final int mRequestCodeCar = 0x00000064;
    /**
     * Request code for the register screen; a RESULT_OK under this code closes this screen in
     * onActivityResult.
     */
    private static final int mRequestCodeRegist = 0x00000065;
    /**
     * Set only by getDeviceId_2, and only after its permission check passes.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Pads the title view below the status bar for the immersive layout.
        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_title));

        // The captcha is fetched only when the SMS section is visible, so a layout that hides it
        // makes no image request.
        View layoutSmsCode = findViewById(R.id.layout_sms_code);
        if (layoutSmsCode.getVisibility() == View.VISIBLE) {
            loadGraphicCode();
        }
    }

    @Override
    protected void initData() {
        // Reads the last successful login that login() stored under USERLOGIN; on a first run it
        // is null and both fields stay empty.
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN",LoginUserResult.class);
        if(loginUserResult!=null){
            UserInfo userInfo = loginUserResult.userInfo;
            if(userInfo!=null){
                etMobilenum.setText(userInfo.phone);
                // The password comes from a separate entry written by putPhoneString in login(),
                // not from the stored result object.
                etPassword.setText(MmkvHelper.getInstance().getPhoneString("psw"));
            }
        }
    }


    /**
     * Shared click handler: each branch checks only what its own action needs and returns with a
     * toast at the first failure.
     */
    @OnClick({R.id.btn_send_code, R.id.btn_login, R.id.tv_register, R.id.tv_findpasswd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (TextUtils.isEmpty(etMobilenum.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }

                getCode();
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(etMobilenum.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // This checks length only, so any 11 characters pass, while a 10-digit number is
                // rejected here before any request is sent.
                if(etMobilenum.getText().toString().length()!=11){
                    ToastUtils.show(getString(R.string.phone_error_hint));
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    toast("请输入密码");
                    return;
                }
                // Exceptions thrown while building the request are shown as a toast instead of
                // crashing; network failures arrive later through onFailure.
                try {
                    login();
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(e.getMessage());
                }

                break;
            case R.id.tv_register:
                //跳转到注册
                ARouter.getInstance().build("/user/Register").navigation(LoginActivity.this,mRequestCodeRegist);
                break;
            case R.id.tv_findpasswd:
                ARouter.getInstance().build("/user/Forgetpsw").navigation();
                break;
        }
    }

    /**
     * 加载图形验证码
     */
    private void loadGraphicCode() {
        // A fresh key on every load means the answer to an older image no longer matches the key
        // sent with the SMS request.
        graphicCodeKey = String.valueOf(System.currentTimeMillis());
        new OkHttpUtils<>(this)
                .postGet(Constant.randomImage + graphicCodeKey, new HashMap<>(), new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onResponse(JSONObject result) {
                        // If the text has a prefix ending in a comma, only the part after the
                        // first comma is treated as Base64; text without a comma is decoded whole.
                        String data = result.getString("result");

                        if (data != null && data.length() != 0) {
                            String base64Code = data;
                            if (data.contains(",")) {
                                base64Code = data.substring(data.indexOf(",") + 1);
                            }

                            try {
                                // Invalid Base64 throws into the empty catch, and bytes that are
                                // not an image give a null bitmap; in both cases the previous
                                // image stays shown.
                                byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                if (bitmap != null) {
                                    ivGraphicCode.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {

                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load only shows the message, while graphicCodeKey has already
                        // been replaced by the new timestamp.
                        toast(message);
                    }

                });
    }

    /**
     * 刷新图形验证码
     */
    private void refreshGraphicCode() {
        // Clears the typed answer because it belongs to the image being replaced.
        etGraphicCode.setText("");
        loadGraphicCode();
    }

    /**
     * 图形验证码点击事件
     */
    @OnClick(R.id.iv_graphic_code)
    public void onGraphicCodeClick() {
        refreshGraphicCode();
    }

    private void getCode() {
        String graphicCode = etGraphicCode.getText().toString();
        // Requires exactly four characters before any request is sent; for example, "ab1" shows
        // the hint and sends nothing.
        if (!TextUtils.isEmpty(graphicCode) && graphicCode.length() == 4) {
            // The progress dialog is hidden again in both callbacks.
            showDialog();
            MsgCode msgCode = new MsgCode();
            msgCode.mobile = etMobilenum.getText().toString();
            msgCode.smsmode = "2";
            msgCode.captcha = graphicCode;
            // The key must be the one from the image currently shown, or the server cannot pair it
            // with the typed captcha.
            msgCode.checkKey = graphicCodeKey;

            new OkHttpUtils<>(this).postJson(msgCode, Constant.getCode, new OkHttpUtils.HttpCallBack() {
                @Override
                public void onResponse(JSONObject result) {
                    hideDialog();
                    BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                    if (baseResult.success) {
                        toast(baseResult.message);
                        // The countdown starts only on server success, so a rejected captcha
                        // leaves the button usable.
                        btnSendCode.start();
                    } else {
                        toast(baseResult.message);
                        // A rejected request clears the answer and loads a new image under a new
                        // key for the next attempt.
                        refreshGraphicCode();
                    }
                }

                @Override
                public void onFailure(String message) {
                    toast(message);
                    hideDialog();
                    refreshGraphicCode();
                }
            });
        } else {
            ToastUtils.show("请输入4位图形验证码");
        }
    }


    /**
     * Sends the phone number, the typed SMS code and the MD5 hash of the password; the request
     * carries only the hash, never the plain password.
     */
    private void login() {
        showDialog();
        MsgCode msgCode = new MsgCode();
        msgCode.phone = etMobilenum.getText().toString();
        // The SMS code is sent even when empty, because onViewClicked does not check it before
        // calling login.
        msgCode.captcha = etCode.getText().toString();
        msgCode.password = (MD5Util.MD5Encode(etPassword.getText().toString()));
        msgCode.deviceType = "3";
        new OkHttpUtils<>(this).postJson(msgCode, Constant.phoneLogin, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                if (baseResult.success) {
                    // The nested "result" string is parsed twice: once into LoginUserResult and
                    // once to read its token.
                    String resultString = result.getString("result");
                    JSONObject resultJo = JSONObject.parseObject(resultString);
                    LoginUserResult loginUserResult = JSON.toJavaObject(resultJo, LoginUserResult.class);
                    //保存登录状态
                    MyApplication.getInstance().setLoginUserResult(loginUserResult);
                    MyApplication.getInstance().setTocken(JSONObject.parseObject(resultString).getString("token"));
                    MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult );
                    MmkvHelper.getInstance().putString("phone", etMobilenum.getText().toString());
                    MmkvHelper.getInstance().putPhoneString("psw", etPassword.getText().toString());
                    // Nothing in this class sets isLogin back to false.
                    MmkvHelper.getInstance().putBoolean("isLogin", true);
                    AuthInfo authInfo = loginUserResult.authInfo;
                    if(authInfo!=null){
                        int retPasswordStatus= authInfo.retPassStatus;
                        // A retPassStatus of 0 shows the reset prompt; any other value goes
                        // straight to the main screen.
                        if(retPasswordStatus == 0){
                            new MessageDialog.Builder(LoginActivity.this)
                                    .setTitle("提示")
                                    .setMessage("请重置登录密码")
                                    .setConfirm("确定")
                                    .setCancel("取消")
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            //跳转到修改密码
                                            Bundle bundle = new Bundle();
                                            bundle.putString("IsFrom",LoginActivity.class.getName());
                                            Intent intent = new Intent(LoginActivity.this,ChangePswActivity.class);
                                            intent.putExtras(bundle);
                                            // Request code 100 is matched in onActivityResult,
                                            // which opens the main screen once the change returns
                                            // RESULT_OK.
                                            startActivityForResult(intent,100);
                                        }

                                        // Cancelling keeps the user on this screen, even though
                                        // the login has already been stored.
                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                        }
                                    })
                                    .show();
                        }else{
                            toast(baseResult.message);
                            ARouter.getInstance().build("/main/Main").navigation();
                            finish();
                        }
                    } else {
                        // No auth info asks for no password reset.
                        toast(baseResult.message);
                        ARouter.getInstance().build("/main/Main").navigation();
                        finish();
                    }
                } else {
                    // On a server rejection only the message is shown, and nothing is stored.
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String message) {
                toast(message);
                hideDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK does anything, so a cancelled reset or registration keeps this screen
        // open.
        if(resultCode==RESULT_OK){
            if(requestCode== 100){
                //跳转到首页
                ARouter.getInstance().build("/main/Main").navigation();
                finish();
            }else if(requestCode==mRequestCodeRegist){
                Log.e("hxl", "执行了这里????");
                 finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the device identifier when the permissions are granted; otherwise it returns
     * whatever an earlier call stored (possibly null), and returns an empty string if anything
     * throws.
     */
    public String getDeviceId_2() {
        LogUtils.d("result", "getDeviceId");
        try {
            if (PermissionsUtil.checkAndRequestPermission(this, 10, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // On API 28 and below it reads the telephony device ID; on later versions it reads
                // ANDROID_ID instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    //系统版本 <= 28时的处理
                    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                } else {
                    //系统版本 >= 29时的处理
                    deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                LogUtils.d("result", "deviceId:" + deviceId);
            }
            return deviceId;
        } catch (Exception e) {
        }
        return "";
    }
}
