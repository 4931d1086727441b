/*
 * Shows a tow-boat settlement registration form, fills it from a TowBoatRegisterResult passed in
 * the launching Intent under the key "bean", and posts the edited form to
 * Constant.tugboatRegister. initData fills the fields, locks the identity fields, and then calls
 * setHasRegistered to lock or unlock the rest according to registerFlag. A tap on the submit view
 * runs checkInfo, and apply runs only if every check passes; it copies all fields and the checked
 * area boxes into a TowBoatRegister and sends it. A successful reply opens the main route and
 * closes this screen; a rejected one leaves the form open for another try.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatRegister;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.TowBoatRegisterResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.utils.VerifyUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 落户拖轮（注册）
 */
public class TowBoatRegisterActivity extends BaseActivity {

    /**
     * Views assigned by TowBoatRegisterActivity_ViewBinding from activity_tow_boat_register; each
     * id must exist in that layout with the matching type, or binding throws. When a bean is
     * passed, initData locks six of them: company name, work address, legal person name, contact
     * name, contact phone and credit code. They stay locked whether or not the record is
     * registered.
     */
    @BindView(R.id.et_home_boat_username)
    EditText etHomeBoatUsername;
    @BindView(R.id.et_home_boat_password)
    EditText etHomeBoatPassword;
    @BindView(R.id.et_home_boat_shipAgentCompanyName)
    EditText etHomeBoatShipAgentCompanyName;
    @BindView(R.id.et_home_boat_actualWorkAddress)
    EditText etHomeBoatActualWorkAddress;
    @BindView(R.id.et_home_boat_officePhone)
    EditText etHomeBoatOfficePhone;
    @BindView(R.id.et_home_boat_fax)
    EditText etHomeBoatFax;
    @BindView(R.id.et_home_boat_legalPersonName)
    EditText etHomeBoatLegalPersonName;
    @BindView(R.id.et_home_boat_legalPersonPhone)
    EditText etHomeBoatLegalPersonPhone;
    @BindView(R.id.et_home_boat_contactPersonName)
    EditText etHomeBoatContactPersonName;
    @BindView(R.id.et_home_boat_contactPersonPhone)
    EditText etHomeBoatContactPersonPhone;
    @BindView(R.id.et_home_boat_contactPersonQq)
    EditText etHomeBoatContactPersonQq;
    @BindView(R.id.et_home_boat_email)
    EditText etHomeBoatEmail;
    @BindView(R.id.et_home_boat_financialStaffName)
    EditText etHomeBoatFinancialStaffName;
    @BindView(R.id.et_home_boat_financialStaffPhone)
    EditText etHomeBoatFinancialStaffPhone;
    @BindView(R.id.et_home_boat_businessScope)
    EditText etHomeBoatBusinessScope;
    @BindView(R.id.et_home_boat_socialCreditCode)
    EditText etHomeBoatSocialCreditCode;
    @BindView(R.id.et_home_boat_shipAgentShortName)
    EditText etHomeBoatShipAgentShortName;
    @BindView(R.id.et_home_boat_concurrentlyPngagedScope)
    EditText etHomeBoatConcurrentlyPngagedScope;
    @BindView(R.id.et_home_boat_businessPort)
    EditText etHomeBoatBusinessPort;
    @BindView(R.id.et_home_boat_bankName)
    EditText etHomeBoatBankName;
    @BindView(R.id.et_home_boat_bankAccount)
    EditText etHomeBoatBankAccount;

    /**
     * Its click runs onViewClicked; setHasRegistered hides it once the record is registered.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The three area boxes: checkInfo needs at least one of them checked, and apply turns their
     * checked states into the comma-joined agentArea, always in the order these boxes are
     * declared.
     */
    @BindView(R.id.cb_beihai)
    AppCompatCheckBox cbBeihai;
    @BindView(R.id.cb_qinzhou)
    AppCompatCheckBox cbQinzhou;
    @BindView(R.id.cb_fangchenggan)
    AppCompatCheckBox cbFangchenggan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tow_boat_register;
    }

    @Override
    protected void initView() {

    }

    /**
     * Requires the launching Intent to carry extras, because requireNonNull throws
     * NullPointerException when there are none. A missing or null "bean" entry is accepted and
     * leaves every field and the submit view as the layout defines them.
     */
    @Override
    protected void initData() {
        // 获取传入的落户拖轮申请详情
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        TowBoatRegisterResult towBoatRegisterResult = (TowBoatRegisterResult) bundle.getSerializable("bean");
        if (towBoatRegisterResult != null) {
            // These six identity fields are filled and disabled here, and setHasRegistered never
            // enables them again, so they stay read-only for registered and unregistered records
            // alike.
            etHomeBoatActualWorkAddress.setText(towBoatRegisterResult.actualWorkAddress);
            etHomeBoatActualWorkAddress.setEnabled(false);
            etHomeBoatShipAgentCompanyName.setText(towBoatRegisterResult.shipAgentCompanyName);
            etHomeBoatShipAgentCompanyName.setEnabled(false);
            etHomeBoatLegalPersonName.setText(towBoatRegisterResult.legalPersonName);
            etHomeBoatLegalPersonName.setEnabled(false);
            etHomeBoatContactPersonName.setText(towBoatRegisterResult.contactPersonName);
            etHomeBoatContactPersonName.setEnabled(false);
            etHomeBoatContactPersonPhone.setText(towBoatRegisterResult.contactPersonPhone);
            etHomeBoatContactPersonPhone.setEnabled(false);
            etHomeBoatSocialCreditCode.setText(towBoatRegisterResult.socialCreditCode);
            etHomeBoatSocialCreditCode.setEnabled(false);
            // agentArea is split on commas, and a box is ticked only when its area string resource
            // appears as an exact element of the result. For example, a value holding two matching
            // names ticks two boxes. This code only ever checks boxes and never clears them.
            if (!TextUtils.isEmpty(towBoatRegisterResult.agentArea)) {
                List<String> agentAreaList = Arrays.asList(towBoatRegisterResult.agentArea.split(","));
                if (agentAreaList.contains(getString(R.string.home_boat_agent_area_beihai)))
                    cbBeihai.setChecked(true);
                if (agentAreaList.contains(getString(R.string.home_boat_agent_area_qinzhou)))
                    cbQinzhou.setChecked(true);
                if (agentAreaList.contains(getString(R.string.home_boat_agent_area_fangchenggan)))
                    cbFangchenggan.setChecked(true);
            }
            // registerFlag 0 means not yet registered, so the supplementary fields stay editable;
            // any other value locks them and hides submit.
            if (towBoatRegisterResult.registerFlag == 0) {
                setHasRegistered(false);
            } else {
                setHasRegistered(true);
            }
            // 可补充信息
            etHomeBoatUsername.setText(towBoatRegisterResult.username);
            etHomeBoatOfficePhone.setText(towBoatRegisterResult.officePhone);
            etHomeBoatFax.setText(towBoatRegisterResult.fax);
            etHomeBoatLegalPersonPhone.setText(towBoatRegisterResult.legalPersonPhone);
            etHomeBoatContactPersonQq.setText(towBoatRegisterResult.contactPersonQq);
            etHomeBoatEmail.setText(towBoatRegisterResult.email);
            etHomeBoatFinancialStaffName.setText(towBoatRegisterResult.financialStaffName);
            etHomeBoatFinancialStaffPhone.setText(towBoatRegisterResult.financialStaffPhone);
            etHomeBoatBusinessScope.setText(towBoatRegisterResult.businessScope);
            etHomeBoatShipAgentShortName.setText(towBoatRegisterResult.shipAgentShortName);
            etHomeBoatBusinessPort.setText(towBoatRegisterResult.businessPort);
            etHomeBoatConcurrentlyPngagedScope.setText(towBoatRegisterResult.concurrentlyPngagedScope);
            etHomeBoatBankName.setText(towBoatRegisterResult.bankName);
            etHomeBoatBankAccount.setText(towBoatRegisterResult.bankAccount);
        }
    }

    /**
     * 未注册时补充信息可输入，已注册时不可
     */
    private void setHasRegistered(boolean registered) {
        etHomeBoatUsername.setEnabled(!registered);
        etHomeBoatPassword.setEnabled(!registered);
        etHomeBoatOfficePhone.setEnabled(!registered);
        etHomeBoatFax.setEnabled(!registered);
        etHomeBoatLegalPersonPhone.setEnabled(!registered);
        etHomeBoatContactPersonQq.setEnabled(!registered);
        etHomeBoatEmail.setEnabled(!registered);
        etHomeBoatFinancialStaffName.setEnabled(!registered);
        etHomeBoatFinancialStaffPhone.setEnabled(!registered);
        etHomeBoatBusinessScope.setEnabled(!registered);
        etHomeBoatShipAgentShortName.setEnabled(!registered);
        etHomeBoatConcurrentlyPngagedScope.setEnabled(!registered);
        etHomeBoatBusinessPort.setEnabled(!registered);
        etHomeBoatBankName.setEnabled(!registered);
        etHomeBoatBankAccount.setEnabled(!registered);
        cbBeihai.setEnabled(!registered);
        cbQinzhou.setEnabled(!registered);
        cbFangchenggan.setEnabled(!registered);
        // 注册成功的不能再重复注册，隐藏提交按钮
        if (registered)
            tvSubmit.setVisibility(View.GONE);
        else
            tvSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Runs through the listener TowBoatRegisterActivity_ViewBinding puts on tv_submit; apply is
     * reached only when checkInfo returns true, so a form that fails a check never reaches the
     * network.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (checkInfo()) {
            apply();
        }
    }

    // 检查空
    private boolean checkInfo() {
        // Checks run top to bottom and stop at the first failure, so only that field's message is
        // shown; the order of these blocks decides which problem the user sees first.
        if (TextUtils.isEmpty(etHomeBoatShipAgentCompanyName.getText().toString())) {
            toast(getString(R.string.home_boat_shipAgentCompanyName_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatActualWorkAddress.getText().toString())) {
            toast(getString(R.string.home_boat_actualWorkAddress_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatLegalPersonName.getText().toString())) {
            toast("请输入法人姓名");
            return false;
        }

        // The legal person phone is optional: an empty value passes, and only a non-empty one must
        // satisfy VerifyUtils.isTelPhoneNumber.
        if (!TextUtils.isEmpty(etHomeBoatLegalPersonPhone.getText().toString()) && !VerifyUtils.isTelPhoneNumber(etHomeBoatLegalPersonPhone.getText().toString())) {
            toast("请输入正确的法人手机号");
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatContactPersonName.getText().toString())) {
            toast(getString(R.string.home_boat_contactPersonName_hint));
            return false;
        }
        // Unlike the legal person phone, the contact phone is required and is then format-checked.
        if (TextUtils.isEmpty(etHomeBoatContactPersonPhone.getText().toString())) {
            toast(getString(R.string.home_boat_contactPersonPhone_hint));
            return false;
        }
        if (!VerifyUtils.isTelPhoneNumber(etHomeBoatContactPersonPhone.getText().toString())) {
            toast("请输入正确的联系人手机号");
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatFinancialStaffName.getText().toString())) {
            toast(getString(R.string.home_boat_financialStaffName_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatFinancialStaffPhone.getText().toString())) {
            toast(getString(R.string.home_boat_financialStaffPhone_hint));
            return false;
        }
        if (!VerifyUtils.isTelPhoneNumber(etHomeBoatFinancialStaffPhone.getText().toString())) {
            toast("请输入正确的财务手机号");
            return false;
        }
        // The finance phone must also be exactly 11 characters long. This test comes after the
        // format test, so a 10-character entry fails here even if isTelPhoneNumber accepted it.
        // Its message goes through ToastUtils.show directly rather than the base toast helper.
        if (etHomeBoatFinancialStaffPhone.getText().toString().length() != 11) {
            ToastUtils.show(getString(R.string.phone_error_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatBusinessScope.getText().toString())) {
            toast(getString(R.string.home_boat_businessScope_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatSocialCreditCode.getText().toString())) {
            toast(getString(R.string.home_boat_socialCreditCode_hint));
            return false;
        }
        // Passes when any of the three boxes is checked; with none checked, control takes the else
        // branch and the user is asked to choose an area.
        if (cbBeihai.isChecked() || cbFangchenggan.isChecked() || cbQinzhou.isChecked()) {
        } else {
            toast("请选择代理区域");
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatShipAgentShortName.getText().toString())) {
            toast(getString(R.string.home_boat_shipAgentShortName_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatBankName.getText().toString())) {
            toast(getString(R.string.home_boat_bankName_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatBankAccount.getText().toString())) {
            toast(getString(R.string.home_boat_bankAccount_hint));
            return false;
        }

        // Username, password, office phone, fax, QQ, email, business port and the concurrent scope
        // field are never checked, so they may be submitted empty.
        return true;
    }

    private void apply() {
        // Both callbacks below close this progress dialog, so every outcome of the request hides
        // it.
        showDialog();
        // Every text field is copied as its current string, so optional fields left blank are sent
        // as empty strings.
        TowBoatRegister registerBean = new TowBoatRegister();
        registerBean.username = etHomeBoatUsername.getText().toString();
        registerBean.password = etHomeBoatPassword.getText().toString();
        registerBean.shipAgentCompanyName = etHomeBoatShipAgentCompanyName.getText().toString();
        registerBean.actualWorkAddress = etHomeBoatActualWorkAddress.getText().toString();
        registerBean.legalPersonName = etHomeBoatLegalPersonName.getText().toString();
        registerBean.contactPersonName = etHomeBoatContactPersonName.getText().toString();
        registerBean.contactPersonPhone = etHomeBoatContactPersonPhone.getText().toString();
        registerBean.financialStaffName = etHomeBoatFinancialStaffName.getText().toString();
        registerBean.financialStaffPhone = etHomeBoatFinancialStaffPhone.getText().toString();
        registerBean.businessScope = etHomeBoatBusinessScope.getText().toString();
        registerBean.socialCreditCode = etHomeBoatSocialCreditCode.getText().toString();
        registerBean.shipAgentShortName = etHomeBoatShipAgentShortName.getText().toString();
        registerBean.bankName = etHomeBoatBankName.getText().toString();
        registerBean.bankAccount = etHomeBoatBankAccount.getText().toString();
        registerBean.officePhone = etHomeBoatOfficePhone.getText().toString();
        registerBean.fax = etHomeBoatFax.getText().toString();
        registerBean.legalPersonPhone = etHomeBoatLegalPersonPhone.getText().toString();
        registerBean.contactPersonQq = etHomeBoatContactPersonQq.getText().toString();
        registerBean.email = etHomeBoatEmail.getText().toString();
        registerBean.concurrentlyPngagedScope = etHomeBoatConcurrentlyPngagedScope.getText().toString();
        registerBean.businessPort = etHomeBoatBusinessPort.getText().toString();
        // Areas are added in fixed box order, whatever order the user ticked them in.
        List<String> areaList = new ArrayList<>();
        if (cbBeihai.isChecked())
            areaList.add("北海");
        if (cbQinzhou.isChecked())
            areaList.add("钦州");
        if (cbFangchenggan.isChecked())
            areaList.add("防城港");
        // Joins the list with commas; after checkInfo at least one box is checked, so the size
        // here is 1 to 3. Example: with the first and third boxes checked, the list has two names
        // and agentArea is those two separated by one comma. The empty default would remain only
        // if apply ran with no box checked.
        String agentArea = "";
        if (areaList.size() == 1)
            agentArea = areaList.get(0);
        if (areaList.size() == 2)
            agentArea = areaList.get(0) + "," + areaList.get(1);
        if (areaList.size() == 3)
            agentArea = areaList.get(0) + "," + areaList.get(1) + "," + areaList.get(2);
        registerBean.agentArea = agentArea;
        // The callback gets the raw JSONObject, which fastjson converts into BaseResult.
        OkHttpUtils<BaseResult> okHttpUtils = new OkHttpUtils<>(TowBoatRegisterActivity.this);
        okHttpUtils.postJson(registerBean, Constant.tugboatRegister, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                // On success the server message is shown, ARouter opens the main route, and this
                // activity finishes, so pressing back does not return to the submitted form.
                if (baseResult.success) {
                    toast(baseResult.message);
                    ARouter.getInstance().build("/main/Main").navigation();
                    finish();
                } else {
                    // A rejected submission keeps the form and its values on screen, so the user
                    // can correct them and submit again.
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On a transport failure the message is shown before the dialog is hidden, and the
                // form is left as it was.
                toast(msg);
                hideDialog();
            }
        });
    }

}
