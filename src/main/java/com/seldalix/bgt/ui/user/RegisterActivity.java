/*
 * Runs the registration screen, where the user enters a phone number, the password twice, a
 * picture captcha and an SMS code, and must accept the agreement. A captcha image is fetched at
 * creation under a time-based key, and that key together with the typed captcha gates the SMS
 * request; any SMS failure fetches a fresh captcha. After the client-side checks, register sends
 * the hashed password. On success, saveToken logs in with the same username and hashed password,
 * caches the user and token in the application and MMKV, finishes the tracked activities and opens
 * the success page.
 */
package com.seldalix.bgt.ui.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestparm.RegistParam;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.AppManager;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.view.RegisterXYDialog;
import com.seldalix.bgt.utils.MD5Util;
import com.seldalix.bgt.utils.MmkvHelper;
import com.hjq.toast.ToastUtils;
import com.shuhao.wbkeyboardlistener.KeyBoardListener;

import java.util.HashMap;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.getCode)
    CountdownView getCode;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_graphic_code)
    EditText etGraphicCode;
    @BindView(R.id.iv_graphic_code)
    ImageView ivGraphicCode;

    /**
     * Key under which the current captcha image was requested. It is replaced on every load and
     * sent as checkKey with the SMS request, so the typed captcha must match the latest image
     * shown.
     */
    private String graphicCodeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the focused field visible above the soft keyboard instead of resizing the
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        KeyBoardListener.getInstance().init(this);
        // The captcha is requested once on creation; later images come only from taps on it or
        // from a failed SMS request.
        loadGraphicCode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The agreement dialog is shown whenever the view is initialised, and declining it closes
        // the screen.
        showDialong();
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.getCode, R.id.register, R.id.checkBoxAgree, R.id.haveUser, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // Only emptiness and a length of exactly 11 characters are checked, so a
                // 10-character entry is rejected here before any request is made.
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                } else if (loginname.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.register:
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                } else if (loginname.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // The username is always derived from the phone and overwrites whatever the field
                // held: phone 10000000000 becomes BGT10000000000. saveToken later logs in with
                // this same value.
                etUsername.setText("BGT" + loginname.getText().toString());
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    toast("请输入用户名");
                    return;
                } else if (TextUtils.isEmpty(loginpwd.getText().toString())) {
                    toast("请输入密码");
                    return;
                } else if (loginpwd.getText().length() < 8) {
                    toast("密码至少8位");
                    return;
                } else if (!loginpwd.getText().toString().matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$")) {
                    toast("密码必须包含大小写字母和数字");
                    return;
                } else if (TextUtils.isEmpty(loginpwd2.getText().toString())) {
                    toast("请再次输入密码");
                    return;
                } else if (!loginpwd.getText().toString().equals(loginpwd2.getText().toString())) {
                    toast("两次密码输入不一致");
                    return;
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入6位验证码");
                    return;
                } else if (!checkBoxAgree.isChecked()) {
                    toast("请勾选注册协议");
                    return;
                }
                register();
                break;
            case R.id.haveUser:
                finish();
                break;
            case R.id.tv_protocol:
                // Opens the agreement page through the router, passing the URL and the page title
                // as extras.
                ARouter.getInstance().build("/user/webviewnew_abount").withString("url", Constant.RegistURL).
                        withString("key", "用户协议").navigation();
                break;
        }
    }


    /**
     * 加载图形验证码
     */
    private void loadGraphicCode() {
        // The current time in milliseconds serves as the key, so each load gets a new key.
        // Appending it to the request URL ties the image to it.
        graphicCodeKey = String.valueOf(System.currentTimeMillis());
        new OkHttpUtils<>(this).postGet(Constant.randomImage + graphicCodeKey, new HashMap<>(), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject result) {
                        String base64Code = result.getString("result");
                        // A missing or empty result leaves the previous image in place.
                        if (base64Code == null || base64Code.length() == 0) return;
                        // Text up to the first comma is dropped so that a data-URI prefix such as
                        // data:image/png;base64, does not reach the decoder; a plain Base64 string
                        // passes through unchanged.
                        if (base64Code.contains(",")) base64Code = base64Code.substring(base64Code.indexOf(",") + 1);

                        try {
                            // Malformed Base64 or undecodable bytes are swallowed below, and a
                            // null bitmap is skipped, so a bad response leaves the old image
                            // showing.
                            byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (bitmap != null) ivGraphicCode.setImageBitmap(bitmap);

                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                }
        );
    }

    /**
     * 刷新图形验证码
     */
    private void refreshGraphicCode() {
        // Clearing the field first keeps an answer typed for the old image from being sent with
        // the new key.
        etGraphicCode.setText("");
        loadGraphicCode();
    }

    @OnClick(R.id.iv_graphic_code)
    public void onGraphicCodeClick() {
        refreshGraphicCode();
    }

    private void getCode() {
        String captcha = etGraphicCode.getText().toString();
        // The captcha is accepted only at exactly 4 characters; otherwise nothing is sent.
        if (TextUtils.isEmpty(captcha) || captcha.length() != 4) {
            ToastUtils.show("请输入4位图形验证码");
            return;
        }
        showDialog();
        MsgCode msgCode = new MsgCode();
        msgCode.mobile = loginname.getText().toString();
        msgCode.smsmode = "1";
        msgCode.captcha = captcha;
        // Pairs the typed captcha with the key of the image it was read from.
        msgCode.checkKey = graphicCodeKey;
        new OkHttpUtils<>(this).postJson(msgCode, Constant.getCode, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                // The success flag decides the branch, and the server's message is shown in both
                // branches.
                BaseResult data = JSON.toJavaObject(result, BaseResult.class);
                if (data.success) {
                    toast(data.message);
                    // The countdown starts only after the server reports success for the SMS
                    // request.
                    getCode.start();
                } else {
                    toast(data.message);
                    // 获取验证码失败，刷新图形验证码
                    refreshGraphicCode();
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                hideDialog();
                // 获取验证码失败，刷新图形验证码
                refreshGraphicCode();
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        showDialog();
        RegistParam param = new RegistParam();
        param.phone = loginname.getText().toString();
        // The password is sent as its MD5 digest from MD5Util. saveToken hashes the same field the
        // same way, so both requests carry matching values.
        param.password = MD5Util.MD5Encode(loginpwd.getText().toString());
        param.smscode = code.getText().toString();
        param.roleSource = "1";
        param.userType = "1";
        param.deviceType = "1";
        param.username = etUsername.getText().toString();

        new OkHttpUtils<>(this).postJson(param, Constant.register, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult data = JSON.toJavaObject(result, BaseResult.class);
                if (data.success) {
                    // A successful registration is followed straight away by a login request, and
                    // the server's message is shown whatever the outcome.
                    saveToken();
                }
                toast(data.message);
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                hideDialog();
            }
        });
    }

    private void saveToken() {
        // The register callback has already hidden its dialog, so a new one covers the login
        // request.
        showDialog();
        RegistParam param = new RegistParam();
        // Only the username, the hashed password and roleSource are set for the login request.
        param.password = MD5Util.MD5Encode(loginpwd.getText().toString());
        param.roleSource = "1";
        param.username = etUsername.getText().toString();

        new OkHttpUtils<>(this).postJson(param, Constant.getToken, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult data = JSON.toJavaObject(result, BaseResult.class);
                if (data.success) {
                    String resultString = result.getString("result");
                    // The result field is a JSON string that is parsed twice: once into
                    // LoginUserResult and once to read its token field.
                    LoginUserResult loginUserResult = JSON.toJavaObject(JSONObject.parseObject(resultString), LoginUserResult.class);
                    MyApplication.getInstance().setLoginUserResult(loginUserResult);
                    String token =JSONObject.parseObject(resultString).getString("token");
                    MyApplication.getInstance().setTocken(token);
                    // This cached USERLOGIN object is what RegisterSuccessActivity reads back when
                    // either of its buttons is pressed.
                    MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);//保存用户信息
                    MmkvHelper.getInstance().putString("phone", loginname.getText().toString());
                    MmkvHelper.getInstance().putPhoneString("psw", loginpwd.getText().toString());
                    MmkvHelper.getInstance().putBoolean("isLogin", true);
                    // Every activity tracked by AppManager is finished before the success page
                    // opens. The username travels as an extra that the success page's injector
                    // reads.
                    AppManager.getInstance().finishAllActivity();
                    ARouter.getInstance().build("/user/RegisterSuccess")
                            .withString("username", etUsername.getText().toString()).navigation();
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


    /**
     * Shows the agreement dialog. Confirming ticks the agreement box that register requires, and
     * cancelling closes the screen.
     */
    public void showDialong() {
        RegisterXYDialog dialog = new RegisterXYDialog(this, new RegisterXYDialog.OnListener() {
            @Override
            public void onConfirm() {
                checkBoxAgree.setChecked(true);
            }

            @Override
            public void onCancel() {
                // The caller receives RESULT_OK when the agreement is declined.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.showDialog();
    }
}
