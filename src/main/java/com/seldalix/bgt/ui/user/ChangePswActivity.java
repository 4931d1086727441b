/*
 * Validates an old and a new password, sends them for the logged-in user's phone, and closes on
 * success. The register button triggers onViewClicked, which checks the fields in order and stops
 * at the first failure with a toast. updatePassword then posts the three values after
 * MD5Util.MD5Encode and, on success, clears the stored isLogin flag. The launching intent must
 * carry extras, and RESULT_OK is returned only when its IsFrom names LoginActivity.
 */
package com.seldalix.bgt.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.MsgCode;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.utils.MD5Util;
import com.seldalix.bgt.utils.MmkvHelper;

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_new_psw_agait)
    EditText etNewPswAgait;
    @BindView(R.id.register)
    Button register;
    /**
     * Class name of the launching screen, read from the IsFrom extra and compared in
     * updatePassword.
     */
    private String isfrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initSoftKeyboard();
    }

    @Override
    protected void initData() {
        // getExtras() must return a bundle here. A missing IsFrom key simply gives null, which
        // never matches LoginActivity.
        isfrom = getIntent().getExtras().getString("IsFrom");
    }


    @OnClick(R.id.register)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etOldPsw.getText().toString())) {
            toast("请输入原登录密码");
            return;
        }
        // The old password only needs 6 characters, while a new one needs 8 plus the pattern
        // below.
        if(etOldPsw.getText().length()<6){
            toast("原登录密码至少6位");
            return;
        }

        if (TextUtils.isEmpty(etNewPsw.getText().toString()) || TextUtils.isEmpty(etNewPswAgait.getText().toString())) {
            toast("请输入新登录密码");
            return;
        }
        if(etNewPsw.getText().length()<8){
            toast("新登录密码至少8位");
            return;
        }
        // The lookaheads require at least one lowercase letter, one uppercase letter and one digit
        // anywhere. For example, "abcDEF12" passes, and "abcdefg1" fails for lacking an uppercase
        // letter.
        if (!etNewPsw.getText().toString().matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$")) {
            toast("密码必须包含大小写字母和数字");
            return;
        }

        // The match check runs last, so a mismatched confirmation is reported only after the first
        // entry passes every rule.
        if (!etNewPsw.getText().toString().equals(etNewPswAgait.getText().toString())) {
            toast("两次新密码输入不一致");
            return;
        }
        updatePassword();
    }

    private void updatePassword() {
        showDialog();
        MsgCode msgCode = new MsgCode();
        // All three values, the confirmation included, go through MD5Util.MD5Encode before
        // sending; the username is the logged-in user's phone.
        msgCode.oldpassword = MD5Util.MD5Encode(etOldPsw.getText().toString());
        msgCode.password = MD5Util.MD5Encode(etNewPsw.getText().toString());
        msgCode.confirmpassword = MD5Util.MD5Encode(etNewPswAgait.getText().toString());
        msgCode.username = MyApplication.getInstance().getLoginUserResult().userInfo.phone;
        new OkHttpUtils<BaseResult>(this).postPull(msgCode, Constant.updatePassword, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                if (baseResult.success) {
                    toast(baseResult.message);
                    MmkvHelper.getInstance().putBoolean("isLogin",false);
                    // Only a launch from LoginActivity gets RESULT_OK; other callers receive the
                    // default result.
                    if(LoginActivity.class.getName().equals(isfrom)){
                        setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
                hideDialog();
            }
        });
    }

}
