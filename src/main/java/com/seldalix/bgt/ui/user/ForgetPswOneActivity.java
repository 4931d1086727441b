/*
 * First step of a password reset: the user enters a phone number, a four-character picture code
 * and an SMS code. onCreate loads the picture code under a fresh key taken from the clock. getCode
 * sends the phone, picture code and that key to request the SMS; it starts the countdown on
 * success and loads a new picture on any failure. checkCode verifies the phone and SMS code, then
 * uses ARouter to open "/user/Forgetpswtwo" with both values, expecting a result. When any result
 * comes back for that request, this screen finishes.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

//忘记密码
public class ForgetPswOneActivity extends BaseActivity {
    @BindView(R.id.loginname)
    EditText loginname;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.getCode)
    CountdownView getCode;
    @BindView(R.id.et_graphic_code)
    EditText etGraphicCode;
    @BindView(R.id.iv_graphic_code)
    ImageView ivGraphicCode;
    /**
     * Request code for the second step. onActivityResult finishes on it whatever the result code
     * is.
     */
    private static int requestCodeOne = 100;
    /**
     * Set from the current time on each image load. getCode sends it as checkKey together with the
     * typed picture code.
     */
    private String graphicCodeKey;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }



    @OnClick({R.id.getCode, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // Only emptiness and a length of exactly 11 are checked, so any 11 characters
                // pass.
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (loginname.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                getCode();
                break;
            case R.id.register:
                if (TextUtils.isEmpty(loginname.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                if (loginname.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // register requires the SMS code but not the picture code. The picture code only
                // matters for getCode.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }

                checkCode();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once at creation. After that, only a tap on the image or a failed SMS request
        // loads a new one.
        loadGraphicCode();
    }

    /**
     * 加载图形验证码
     */
    private void loadGraphicCode() {
        // The millisecond timestamp becomes the key and is appended directly to the randomImage
        // path.
        graphicCodeKey = String.valueOf(System.currentTimeMillis());
        new OkHttpUtils<>(this)
                .postGet(Constant.randomImage + graphicCodeKey, new HashMap<>(), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject result) {
                        String imageBase64 = result.getString("result");
                        if (imageBase64 == null || imageBase64.length() == 0) return;
                        String base64Data = imageBase64;
                        // Everything up to and including the first comma is dropped, so
                        // "prefix,payload" becomes "payload" and only the Base64 part is decoded.
                        if (base64Data.contains(",")) {
                            int index = base64Data.indexOf(",");
                            base64Data = base64Data.substring(index + 1);
                        }
                        // Invalid Base64 throws and is caught here. Bytes that are not an image
                        // give a null bitmap. In both cases the previous image stays.
                        try {
                            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (bitmap != null) ivGraphicCode.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            // 图片数据无效时忽略
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                    }
                });
    }

    /**
     * 刷新图形验证码
     */
    private void refreshGraphicCode() {
        // The typed picture code is cleared because it belongs to the image being replaced.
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

    //获取验证码
    private void getCode() {
        // 获取图形验证码
        String graphicCode = etGraphicCode.getText().toString();
        // The picture code must be exactly 4 characters before any request is sent.
        if (TextUtils.isEmpty(graphicCode) || graphicCode.length() != 4) {
            ToastUtils.show("请输入4位图形验证码");
            return;
        }

        showDialog();
        MsgCode msgCode = new MsgCode();
        msgCode.mobile = loginname.getText().toString();
        msgCode.smsmode = "2";
        msgCode.captcha = graphicCode;
        // The key from the last loadGraphicCode call is sent, so the typed code is checked against
        // the image currently shown.
        msgCode.checkKey = graphicCodeKey;
        new OkHttpUtils<>(this).postJson(msgCode, Constant.getCode, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                hideDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.success) {
                    toast(result.message);
                    // The countdown starts only after the server accepts the request. A rejected
                    // request shows the message, loads a new picture and clears the typed code.
                    getCode.start();
                } else {
                    toast(result.message);
                    refreshGraphicCode();
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                hideDialog();
                refreshGraphicCode();
            }
        });
    }


    //校验验证码
    private void checkCode() {
        showDialog();
        MsgCode msgCode = new MsgCode();
        // checkCode fills phone and smscode, while getCode filled mobile and captcha. The two
        // requests use different MsgCode fields.
        msgCode.phone = loginname.getText().toString();
        msgCode.smscode = code.getText().toString();
        new OkHttpUtils<>(this).postJson(msgCode, Constant.checkCode, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.success) {
                    toast(result.message);
                    // Code and phone are read again from the fields at navigation time. Navigating
                    // with requestCodeOne makes onActivityResult run when the next step returns.
                    ARouter.getInstance().build("/user/Forgetpswtwo")
                            .withString("code", code.getText().toString())
                            .withString("phone", loginname.getText().toString())
                            .navigation(ForgetPswOneActivity.this, requestCodeOne);

                } else {
                    toast(result.message);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                hideDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        if (requestCode == requestCodeOne) {
            finish();
        }
    }
}
