/*
 * Lets the user view and edit their profile and open account screens. initData fills the phone,
 * name and ID fields from the login record stored under "USERLOGIN". Each resume starts two server
 * requests that copy fresh values into the app-wide login result and into this screen's userInfo;
 * only findAuthUserInfo writes that record back to storage. The top bar action checks the name and
 * ID, then saveUserInfo posts the edited user and replaces the stored record's user on success.
 * Row taps route to other screens with userInfo, and company binding requires the authenticated
 * status first.
 */
package com.seldalix.bgt.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.AuthStatus;
import com.seldalix.appbase_libray.bean.requestparm.BaseQuery;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.VerifyUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.topview)
    TopView topview;

    /**
     * Taken from the stored login record. It stays null when nothing is stored, in which case
     * saving returns at once and navigation passes null.
     */
    private UserInfo userInfo;

    private String phone;
    /**
     * Used as the "userId" parameter in queryUserById.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        topview.setOpertateTileColor(ContextCompat.getColor(this, R.color.blue1));
        topview.setOperateClickListener(() -> {
            // Checks run in order and stop at the first failure: the name must not be empty, then
            // the ID number must be non-empty and pass VerifyUtils.personIdValidation. Only after
            // both pass is the data saved.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                toast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(etIdCard.getText().toString()) || !VerifyUtils.personIdValidation(etIdCard.getText().toString())) {
                toast("请输入正确的身份证号码");
                return;
            }

            saveUserInfo();

        });
    }

    @Override
    protected void initData() {
        // Without a stored login record, the fields stay empty and userInfo stays null.
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResult != null && loginUserResult.userInfo != null) {
            userInfo = loginUserResult.userInfo;
            phone = userInfo.phone;
            id = userInfo.id;
            etPhone.setText(phone);
            // Phone and name are locked, but the ID card field stays editable.
            etPhone.setEnabled(false);
            etName.setEnabled(false);
            etName.setText(userInfo.realname);
            etIdCard.setText(userInfo.idCard);
        }
    }

    private void setDrawLeft(EditText editText, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to an
        // 80 by 80 pixel box.
        drawable.setBounds(0, 0, 80, 80);
        editText.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick({R.id.rl_idetify, R.id.rl_car_manager, R.id.rl_truck_manager,R.id.rl_company_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_car_manager://车辆管理
                ARouter.getInstance()
                        .build("/user/carmanager")
                        .withSerializable("userInfo", userInfo)
                        .navigation();
                break;
            case R.id.rl_company_bind://企业绑定
                // Company binding opens only when userInfo exists and its authStatus equals
                // AuthStatus.YRZ.value; any other case shows a toast asking for personal
                // authentication first.
                if (userInfo!=null && !TextUtils.isEmpty(userInfo.authStatus) &&  AuthStatus.YRZ.value.equals(userInfo.authStatus)){
                    ARouter.getInstance()
                            .build("/user/companybind")
                            .withSerializable("userInfo", userInfo)
                            .navigation();
                }else {
                    toast("请您先去进行个人认证！");
                }
                break;
            case R.id.rl_truck_manager://专车管理
                ARouter.getInstance()
                        .build("/user/truckmanager")
                        .withSerializable("userInfo", userInfo)
                        .navigation();
                break;
            case R.id.rl_idetify://身份申请
                ARouter.getInstance()
                        .build("/user/Indetify")
                        .withSerializable("userInfo", userInfo)
                        .navigation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the identity or binding screens
        // refreshes the data. They run independently and may finish in either order.
        queryUserById();
        findAuthUserInfo();
    }

    private void queryUserById() {

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", id);
        new OkHttpUtils<UserInfo>(this).postGet(Constant.queryByUserId, stringMap, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                BaseResult base = JSON.toJavaObject(result, BaseResult.class);
                if (base.success) {
                    // This local variable hides the field of the same name, so the field is
                    // reached through PersonalActivity.this.
                    UserInfo userInfo = JSON.toJavaObject(result.getJSONObject("result"), UserInfo.class);

                    LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                    // The seven fields are copied into the app-wide record and this screen's user
                    // only when the app holds a login result. This path does not save to storage.
                    if (loginUserResult != null) {
                        loginUserResult.userInfo.realname = userInfo.realname;
                        loginUserResult.userInfo.idCard = userInfo.idCard;
                        loginUserResult.userInfo.isDriver = userInfo.isDriver;
                        loginUserResult.userInfo.facadeIdcard = userInfo.facadeIdcard;
                        loginUserResult.userInfo.obverseIdcard = userInfo.obverseIdcard;
                        loginUserResult.userInfo.driverLicenseImage = userInfo.driverLicenseImage;
                        loginUserResult.userInfo.mobile = userInfo.mobile;

                        PersonalActivity.this.userInfo.realname = userInfo.realname;
                        PersonalActivity.this.userInfo.idCard = userInfo.idCard;
                        PersonalActivity.this.userInfo.isDriver = userInfo.isDriver;
                        PersonalActivity.this.userInfo.facadeIdcard = userInfo.facadeIdcard;
                        PersonalActivity.this.userInfo.obverseIdcard = userInfo.obverseIdcard;
                        PersonalActivity.this.userInfo.driverLicenseImage = userInfo.driverLicenseImage;
                        PersonalActivity.this.userInfo.mobile = userInfo.mobile;
                    }

                    // The name and ID fields are refreshed from this screen's user, whether or not
                    // the copy above took place.
                    if (PersonalActivity.this.userInfo != null) {

                        PersonalActivity.this.etName.setText(PersonalActivity.this.userInfo.realname);
                        PersonalActivity.this.etIdCard.setText(PersonalActivity.this.userInfo.idCard);
                    }


                }
            }

            @Override
            public void onFailure(String msg) {


            }
        });
    }

    private void findAuthUserInfo() {
        // Posts an empty BaseQuery. On success it copies the role and authentication fields into
        // the app-wide record, copies some of them into this screen's user, and saves the record
        // under "USERLOGIN", which initData reads next time.
        new OkHttpUtils<UserInfo>(this).postJson(new BaseQuery(), Constant.findAuthUserInfo, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                UserInfo userInfo;
                BaseResult br = JSON.toJavaObject(result, BaseResult.class);
                if (br.success) {
                    userInfo = JSON.toJavaObject(result.getJSONObject("result"), UserInfo.class);
                    LoginUserResult loginUserResult = MyApplication.getInstance().getLoginUserResult();
                    if (loginUserResult != null) {
                        loginUserResult.userInfo.isDriver = userInfo.isDriver;
                        loginUserResult.userInfo.roleNames = userInfo.roleNames;
                        loginUserResult.userInfo.authStatus = userInfo.authStatus;
                        loginUserResult.userInfo.vailType = userInfo.vailType;

                        if (PersonalActivity.this.userInfo != null) {
                            // isDriver is taken from the app-wide record just updated, while
                            // authStatus and isIdentify come straight from the response.
                            PersonalActivity.this.userInfo.isDriver = loginUserResult.userInfo.isDriver;
                            PersonalActivity.this.userInfo.authStatus = userInfo.authStatus;
                            PersonalActivity.this.userInfo.isIdentify = userInfo.isIdentify;
                        }
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                    }

                } else {
                    toast(br.message);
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
     * 更改个人信息
     */
    private void saveUserInfo() {
        // The form values are written into userInfo before the request, so the in-memory user
        // changes even if saving fails.
        showDialog();
        if (userInfo == null) {
            hideDialog();
            return;
        }
        userInfo.idCard = etIdCard.getText().toString();
        userInfo.realname = etName.getText().toString();

        new OkHttpUtils<UserInfo>(this).postJson(userInfo, Constant.portalUserInfoedit, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult br = JSON.toJavaObject(result, BaseResult.class);
                if (br.success) {
                    toast(br.message);
                    LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
                    if (loginUserResult != null) {
                        // On success the stored record's user is replaced as a whole by this
                        // screen's object.
                        loginUserResult.userInfo = userInfo;
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUserResult);
                    }
                } else {
                    toast(br.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
                hideDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }
}
