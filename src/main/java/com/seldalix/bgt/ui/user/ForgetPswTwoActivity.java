/*
 * Sets a new password after the SMS step. The two entries are checked in a fixed order, and each
 * failed check toasts one message and stops. Only when every check passes are both entries hashed
 * and posted, together with the phone and code, to the password-change endpoint. A successful
 * reply closes the screen with RESULT_OK.
 */
package com.seldalix.bgt.ui.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.utils.MD5Util;

/**
 * 忘记密码第二步：设置新密码
 * Opened by ForgetPswOneActivity after the SMS code was verified, with that code and the phone.
 */
@Route(path = "/user/Forgetpswtwo")
public class ForgetPswTwoActivity extends BaseActivity {

    /**
     * Filled from the intent extras by the router's injection; the field is null if the caller did
     * not pass the extra.
     */
    @Autowired(name = "code")
    String code;
    @Autowired(name = "phone")
    String phone;

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw_two;
    }

    @Override
    protected void initView() {
        initSoftKeyboard();
    }

    @Override
    protected void initData() {

    }

    // Same rules as ChangePswActivity for the new password.
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etPsw.getText().toString()) || TextUtils.isEmpty(etPswAgain.getText().toString())) {
            toast("请输入新登录密码");
            return;
        }
        // Checked only on the first entry; the equality check below carries the rule over to the
        // second.
        if (etPsw.getText().length() < 8) {
            toast("新登录密码至少8位");
            return;
        }
        // Three lookaheads require a lowercase letter, an uppercase letter and a digit anywhere in
        // the text: "Abcdefg1" passes, while "abcdefg1" fails because it has no uppercase letter.
        if (!etPsw.getText().toString().matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$")) {
            toast("密码必须包含大小写字母和数字");
            return;
        }
        // Compared last, so a mismatch is reported only for a first entry that already meets the
        // length and character rules.
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            toast("两次新密码输入不一致");
            return;
        }
        changePassword();
    }

    //重置密码
    private void changePassword() {
        showDialog();
        MsgCode msgCode = new MsgCode();
        msgCode.phone = phone;
        msgCode.smscode = code;
        // Each entry is hashed on its own; the entries were checked equal above, so the two hashes
        // match.
        msgCode.password = MD5Util.MD5Encode(etPsw.getText().toString());
        msgCode.confirmpassword = MD5Util.MD5Encode(etPswAgain.getText().toString());
        new OkHttpUtils<>(this).postJson(msgCode, Constant.passwordChange, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                // The server's message is shown whether or not the change succeeded.
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                toast(result.message);
                if (result.success) {
                    // Step one finishes on this result as well, so the user is back at the login
                    // screen.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                // The dialog shown at the start is hidden on both outcomes, so it never stays up.
                toast(error);
                hideDialog();
            }
        });
    }
}
