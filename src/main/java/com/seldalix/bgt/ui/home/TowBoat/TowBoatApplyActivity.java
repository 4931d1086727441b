/*
 * Collects a tug-request form for one vessel and posts it to the server as a TowBoatApply object.
 * initData puts today's date into both date labels and builds the fixed option lists that the pick
 * dialogs in onViewClicked(View) show; each pick writes its label, and the boat-type pick also
 * stores a server code. Tapping the Chinese ship-name field opens a ship search screen, whose
 * result comes back through onActivityResult into getData, which looks the ship up and fills the
 * vessel fields from the reply. Submitting runs checkInfo first and calls apply only when it
 * passes; apply reads every value from the views, maps chosen labels to the codes the server
 * expects, and closes the screen on a successful reply.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatApply;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.view.DatePickDialog;
import com.seldalix.bgt.ui.view.StringDialog;
import com.seldalix.bgt.utils.DateUtils;
import com.seldalix.bgt.utils.OnSingleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TowBoatApplyActivity
 * 拖轮申请
 */
public class TowBoatApplyActivity extends BaseActivity {
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Bound as a TextView rather than an EditText: initView makes a tap open the ship search
     * screen, and getData writes the name found there.
     */
    @BindView(R.id.et_boat_cn_name)
    TextView etBoatCnName;
    @BindView(R.id.et_boat_en_name)
    EditText etBoatEnName;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_boat_length)
    EditText etBoatLength;
    @BindView(R.id.et_boat_width)
    EditText etBoatWidth;
    @BindView(R.id.et_boat_max_water)
    EditText etBoatMaxWater;
    @BindView(R.id.et_boat_weight)
    EditText etBoatWeight;
    @BindView(R.id.et_last_boat)
    EditText etLastBoat;
    @BindView(R.id.et_work)
    EditText etWork;
    @BindView(R.id.et_next_port)
    EditText etNextPort;
    /**
     * Row that opens the date picker for the estimated arrival date shown in tvHomePreDate.
     */
    @BindView(R.id.ll_last_date)
    LinearLayout llLastDate;
    @BindView(R.id.tv_home_pre_date)
    TextView tvHomePreDate;
    /**
     * Row that opens the date picker for the estimated leaving date shown in tvHomePreLeaveDate.
     */
    @BindView(R.id.ll_next_date)
    LinearLayout llNextDate;
    @BindView(R.id.tv_home_pre_leave_date)
    TextView tvHomePreLeaveDate;
    @BindView(R.id.tv_apply_work_port)
    TextView tvApplyWorkPort;
    @BindView(R.id.ll_home_apply_work_port)
    LinearLayout llHomeApplyWorkPort;
    @BindView(R.id.et_home_goods_name)
    EditText etHomeGoodsName;
    @BindView(R.id.ll_home_boat_type)
    LinearLayout llHomeBoatType;
    @BindView(R.id.tv_home_boat_type)
    TextView tvHomeBoatType;
    @BindView(R.id.et_home_lift_line_num)
    EditText etHomeLiftLineNum;
    @BindView(R.id.et_home_leave_line_num)
    EditText etHomeLeaveLineNum;
    @BindView(R.id.et_home_in_line_num)
    EditText etHomeInLineNum;
    @BindView(R.id.et_home_boat_company)
    EditText etHomeBoatCompany;
    @BindView(R.id.et_home_vpn_company)
    EditText etHomeVpnCompany;
    @BindView(R.id.et_home_company_manager)
    EditText etHomeCompanyManager;
    @BindView(R.id.et_home_phone)
    EditText etHomePhone;
    @BindView(R.id.et_home_remark)
    EditText etHomeRemark;
    @BindView(R.id.home_port_line_is)
    LinearLayout homePortLineIs;
    @BindView(R.id.tv_port_line_is)
    TextView tvPortLineIs;
    @BindView(R.id.ll_home_port_line)
    LinearLayout llHomePortLine;
    @BindView(R.id.tv_home_port_line)
    TextView tvHomePortLine;
    @BindView(R.id.et_home_boat_departEscortNumber)
    EditText etHomeBoatDepartEscortNumber;
    @BindView(R.id.et_home_boat_custodyNumber)
    EditText etHomeBoatCustodyNumber;
    @BindView(R.id.et_home_boat_moveNumber)
    EditText etHomeBoatMoveNumber;
    @BindView(R.id.et_home_boat_othenNumber)
    EditText etHomeBoatOthenNumber;
    @BindView(R.id.et_home_boat_netWeight)
    EditText etHomeBoatNetWeight;
    @BindView(R.id.et_home_boat_totalWeight)
    EditText etHomeBoatTotalWeight;
    @BindView(R.id.et_home_boat_mmsi)
    EditText etHomeBoatMmsi;
    @BindView(R.id.et_home_boat_voyage_number)
    EditText etHomeBoatVoyageNumber;
    @BindView(R.id.et_home_boat_imo)
    EditText etHomeBoatImo;

    /**
     * Arrival and leaving dates as formatted by DateUtils.getYearMonthDayToServer; initDate sets
     * both to today, and each is replaced together with its label when a date is picked.
     */
    private String startDate;
    private String endDate;

    /**
     * Display labels for boat types, kept index-for-index with mBoatTypeKeyList so one dialog
     * position selects both a label and its code.
     */
    private List<String> mBoatTypeValueList;
    /**
     * Server codes for boat types; must keep the same length and order as mBoatTypeValueList, or a
     * pick would send the wrong code or go out of range.
     */
    private List<String> mBoatTypeKeyList;
    /**
     * Code of the chosen boat type; it stays null until the type dialog is used, and checkInfo
     * refuses to submit while it is empty.
     */
    private String mBoatTypeKey;
    /**
     * Options for the pilot question; apply compares the chosen label with the first entry to
     * decide between yes and no.
     */
    private List<String> mIsPortLineList;
    /**
     * Route options; apply sends mainland for the first label and international for any other
     * label text.
     */
    private List<String> mPortLineList;
    /**
     * Port options; apply sends the chosen label text itself, not a code.
     */
    private List<String> mApplyWorkPortList;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tow_boat_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        etBoatCnName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(TowBoatApplyActivity.this, TowBoatSearchShipName.class);
                // Request code 100 is the value onActivityResult checks before reading the chosen
                // ship names.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initData() {
        // Runs before the lists are built so both date labels already show today when the screen
        // opens.
        initDate();
        mBoatTypeValueList = new ArrayList<>();
        mBoatTypeValueList.add("集装箱船");
        mBoatTypeValueList.add("散货船");
        mBoatTypeValueList.add("油船");
        mBoatTypeValueList.add("液化气船");
        mBoatTypeValueList.add("杂货船");
        mBoatTypeValueList.add("化学品船");
        mBoatTypeValueList.add("其他");

        mBoatTypeKeyList = new ArrayList<>();
        mBoatTypeKeyList.add("container");
        mBoatTypeKeyList.add("bulk_cargo");
        mBoatTypeKeyList.add("oil_ship");
        mBoatTypeKeyList.add("liquefied_ship");
        mBoatTypeKeyList.add("groceries_ship");
        mBoatTypeKeyList.add("chemical_ship");
        mBoatTypeKeyList.add("other");

        mIsPortLineList = new ArrayList<>();
        mIsPortLineList.add("是");
        mIsPortLineList.add("否");
        mPortLineList = new ArrayList<>();
        mPortLineList.add("国内航线");
        mPortLineList.add("国际航线");
        mApplyWorkPortList = new ArrayList<>();
        mApplyWorkPortList.add("北海");
        mApplyWorkPortList.add("钦州");
        mApplyWorkPortList.add("防城");


    }

    private void initDate() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged, the same way the
        // picker's month is passed in onViewClicked.
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Both dates start equal to today; no ordering between arrival and leaving is enforced
        // anywhere here.
        startDate = DateUtils.getYearMonthDayToServer(year, month, day);
        endDate = DateUtils.getYearMonthDayToServer(year, month, day);
        tvHomePreDate.setText(startDate);
        tvHomePreLeaveDate.setText(endDate);
    }


    @OnClick({R.id.ll_last_date, R.id.ll_next_date, R.id.ll_home_boat_type,
            R.id.home_port_line_is, R.id.ll_home_port_line, R.id.ll_home_apply_work_port})
    public void onViewClicked(View view) {
        // Each case builds a fresh dialog on every tap; the callbacks write only into fields and
        // labels, which apply reads later.
        switch (view.getId()) {
            case R.id.ll_last_date:
                DatePickDialog arrivalDateDialog = new DatePickDialog(this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        // Field and label are updated together, keeping the label text and
                        // startDate the same.
                        startDate = DateUtils.getYearMonthDayToServer(year, month, day);
                        tvHomePreDate.setText(startDate);
                    }
                });
                arrivalDateDialog.showDialog();
                break;
            case R.id.ll_next_date:
                DatePickDialog leaveDateDialog = new DatePickDialog(this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        endDate = DateUtils.getYearMonthDayToServer(year, month, day);
                        tvHomePreLeaveDate.setText(endDate);
                    }
                });
                leaveDateDialog.showDialog();

                break;
            case R.id.ll_home_boat_type:
                StringDialog boatTypeDialog = new StringDialog(TowBoatApplyActivity.this, mBoatTypeValueList, new StringDialog.OnDailogListener() {
                    @Override
                    public void getPositon(int position) {
                        // One position indexes both parallel lists; for example position 2 sets
                        // the label to "油船" and mBoatTypeKey to "oil_ship".
                        tvHomeBoatType.setText(mBoatTypeValueList.get(position));
                        mBoatTypeKey = mBoatTypeKeyList.get(position);
                    }
                });
                boatTypeDialog.showDialog();
                break;
            case R.id.home_port_line_is:
                StringDialog portLineIsDialog = new StringDialog(TowBoatApplyActivity.this, mIsPortLineList, new StringDialog.OnDailogListener() {
                    @Override
                    public void getPositon(int position) {
                        // Only the label changes; apply later reads this label text to decide the
                        // isPilot value.
                        tvPortLineIs.setText(mIsPortLineList.get(position));
                    }
                });
                portLineIsDialog.showDialog();
                break;
            case R.id.ll_home_port_line:
                StringDialog portLineDialog = new StringDialog(TowBoatApplyActivity.this, mPortLineList, new StringDialog.OnDailogListener() {
                    @Override
                    public void getPositon(int position) {
                        // Only the label changes; apply later maps this label text to a route
                        // code.
                        tvHomePortLine.setText(mPortLineList.get(position));
                    }
                });
                portLineDialog.showDialog();
                break;
            case R.id.ll_home_apply_work_port:
                StringDialog applyWorkPortDialog = new StringDialog(TowBoatApplyActivity.this,
                        mApplyWorkPortList, new StringDialog.OnDailogListener() {
                    @Override
                    public void getPositon(int position) {
                        // The label text is the value apply sends as operationPort.
                        tvApplyWorkPort.setText(mApplyWorkPortList.get(position));
                    }
                });
                applyWorkPortDialog.showDialog();
                break;

        }
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (checkInfo()) {
            apply();
        }
    }

    private void apply() {
        // Every field is copied as raw text; numbers such as length or weight are not parsed, so
        // "12.5" is sent as the string "12.5".
        TowBoatApply towBoatApply = new TowBoatApply();
        towBoatApply.shipNameCh = etBoatCnName.getText().toString();
        towBoatApply.shipNameEng = etBoatEnName.getText().toString();
        towBoatApply.nationality = etCountry.getText().toString();
        towBoatApply.shipLength = etBoatLength.getText().toString();
        towBoatApply.shipWidth = etBoatWidth.getText().toString();
        towBoatApply.shipDraught = etBoatMaxWater.getText().toString();
        towBoatApply.loadWeight = etBoatWeight.getText().toString();

        towBoatApply.prePort = etLastBoat.getText().toString();
        towBoatApply.operationBerth = etWork.getText().toString();
        towBoatApply.nextPort = etNextPort.getText().toString();

        towBoatApply.goodsName = etHomeGoodsName.getText().toString();
        towBoatApply.berthingNumber = etHomeLiftLineNum.getText().toString();
        towBoatApply.unberthingNumber = etHomeLeaveLineNum.getText().toString();
        towBoatApply.enterEscortNumber = etHomeInLineNum.getText().toString();
        towBoatApply.shipOwner = etHomeBoatCompany.getText().toString();
        towBoatApply.shipAgent = etHomeVpnCompany.getText().toString();
        towBoatApply.operationPerson = etHomeCompanyManager.getText().toString();
        towBoatApply.contactPhone = etHomePhone.getText().toString();
        towBoatApply.memo = etHomeRemark.getText().toString();


        towBoatApply.departEscortNumber = etHomeBoatDepartEscortNumber.getText().toString();
        towBoatApply.custodyNumber = etHomeBoatCustodyNumber.getText().toString();
        towBoatApply.moveNumber = etHomeBoatMoveNumber.getText().toString();
        towBoatApply.othenNumber = etHomeBoatOthenNumber.getText().toString();
        towBoatApply.netWeight = etHomeBoatNetWeight.getText().toString();
        towBoatApply.totalWeight = etHomeBoatTotalWeight.getText().toString();
        towBoatApply.mmsi = etHomeBoatMmsi.getText().toString();
        towBoatApply.voyageNumber = etHomeBoatVoyageNumber.getText().toString();
        towBoatApply.imo = etHomeBoatImo.getText().toString();

        // The dates are read from the labels, which always hold the same text as startDate and
        // endDate.
        towBoatApply.estimatedArrivalDate = tvHomePreDate.getText().toString();
        towBoatApply.estimatedLeavelDate = tvHomePreLeaveDate.getText().toString();
        // The port is not checked by checkInfo, so this is the empty string when no port was
        // picked.
        towBoatApply.operationPort = tvApplyWorkPort.getText().toString();
        // checkInfo has already confirmed this code is non-empty, so it is always one of the
        // mBoatTypeKeyList entries.
        towBoatApply.shipType = mBoatTypeKey;
        // Only the exact label "是" gives "yes"; "否" and an unpicked empty label both give "no".
        towBoatApply.isPilot = tvPortLineIs.getText().toString().equals("是") ? "yes" : "no";
        // Only "国内航线" gives "mainland"; any other text, including an empty unpicked label, gives
        // "international".
        towBoatApply.shipLine = tvHomePortLine.getText().toString().equals("国内航线") ? "mainland" : "international";

        // The request object is posted as JSON to Constant.sendTugboat; the callback decides
        // whether the screen closes.
        new OkHttpUtils<>(this).postJson(towBoatApply, Constant.sendTugboat, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                // The reply is mapped to BaseResult, whose success flag picks the branch; its
                // message is shown either way.
                BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                if (baseResult.success) {
                    toast(baseResult.message);
                    // Closing the activity happens only on success; after a failure the form stays
                    // filled so the user can correct and resubmit.
                    finish();
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String error) {
                // A transport error shows the error text and hides the dialog, leaving the form
                // unchanged.
                toast(error);
                hideDialog();
            }
        });
    }

    /**
     * Returns the index of value in mBoatTypeValueList, or 0 when it is absent; for example "散货船"
     * gives 1, and an unknown label also gives 0, the same as "集装箱船".
     */
    private int getPosition(String value) {
        int position = 0;
        for (int i = 0; i < mBoatTypeValueList.size(); i++) {
            if (value.equals(mBoatTypeValueList.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing that field's hint; so
     * with several empty fields only the first one's message appears. Country, previous and next
     * port, dates, port, pilot and route are not checked here.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(etBoatCnName.getText().toString())) {
            toast(getString(R.string.home_boat_name_cn_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatEnName.getText().toString())) {
            toast(getString(R.string.home_boat_name_en_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatLength.getText().toString())) {
            toast(getString(R.string.home_boat_lenght_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatWidth.getText().toString())) {
            toast(getString(R.string.home_boat_width_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatMaxWater.getText().toString())) {
            toast(getString(R.string.home_boat_max_water_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatWeight.getText().toString())) {
            toast(getString(R.string.home_boat_weight_hint));
            return false;
        }
        if (TextUtils.isEmpty(etBoatWeight.getText().toString())) {
            toast(getString(R.string.home_boat_weight_hint));
            return false;
        }
        if (TextUtils.isEmpty(etWork.getText().toString())) {
            toast(getString(R.string.home_boat_working_hint));
            return false;
        }

        if (TextUtils.isEmpty(etHomeGoodsName.getText().toString())) {
            toast(getString(R.string.home_boat_goods_name_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeLiftLineNum.getText().toString())) {
            toast(getString(R.string.home_boat_lift_line_num_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeLeaveLineNum.getText().toString())) {
            toast(getString(R.string.home_boat_leave_line_num_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeInLineNum.getText().toString())) {
            toast(getString(R.string.home_boat_in_line_num_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatCompany.getText().toString())) {
            toast(getString(R.string.home_boat_boat_company_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeVpnCompany.getText().toString())) {
            toast(getString(R.string.home_boathome_vpn_company_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeCompanyManager.getText().toString())) {
            toast(getString(R.string.home_boat_company_manager_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomePhone.getText().toString())) {
            toast(getString(R.string.home_boat_phone_hint));
            return false;
        }
        // Length is counted in characters, not digits: a 10-character entry fails, and any 11
        // characters pass.
        if (etHomePhone.getText().toString().length() != 11) {
            ToastUtils.show(getString(R.string.phone_error_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatDepartEscortNumber.getText().toString())) {
            toast(getString(R.string.home_boat_departEscortNumber_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatCustodyNumber.getText().toString())) {
            toast(getString(R.string.home_boat_custodyNumber_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatMoveNumber.getText().toString())) {
            toast(getString(R.string.home_boat_moveNumber_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatOthenNumber.getText().toString())) {
            toast(getString(R.string.home_boat_othenNumber_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatNetWeight.getText().toString())) {
            toast(getString(R.string.home_oat_netWeight_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatTotalWeight.getText().toString())) {
            toast(getString(R.string.home_boat_totalWeight_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatMmsi.getText().toString())) {
            toast(getString(R.string.home_boat_mmsi_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatVoyageNumber.getText().toString())) {
            toast(getString(R.string.home_boat_voyage_number_hint));
            return false;
        }
        if (TextUtils.isEmpty(etHomeBoatImo.getText().toString())) {
            toast(getString(R.string.home_boat_imo_hint));
            return false;
        }
        // Both the label and the stored code must be set; the code is only ever assigned by the
        // boat-type dialog.
        if (TextUtils.isEmpty(tvHomeBoatType.getText().toString())
                || TextUtils.isEmpty(mBoatTypeKey)) {
            toast(getString(R.string.home_boat_type_hint));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen started with code 100 is handled, and only when it returned
        // RESULT_OK.
        if (requestCode == 100) {
            if (RESULT_OK == resultCode) {
                // The search screen returns the Chinese name under "key" and the English name
                // under "key1"; both are forwarded as the lookup parameters.
                String shipCnName = data.getStringExtra("key");
                String shipEnName = data.getStringExtra("key1");
                getData(shipCnName, shipEnName);
            }
        }
    }

    /**
     * Looks up a ship by its two names and pre-fills the vessel fields from the server's stored
     * record.
     */
    private void getData(String shipCnName, String shipEnName) {
        Map<String, String> parms = new HashMap<>();
        parms.put("vslCnname", shipCnName);
        parms.put("vslEnname", shipEnName);
        // The names go out as vslCnname and vslEnname parameters to Constant.queryShipDataByName.
        new OkHttpUtils<>(this).postGet(Constant.queryShipDataByName, parms, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(jsonObject, BaseResult.class);
                if (baseResult.success) {
                    // Vessel data sits under the reply's "result" object and is read as a
                    // PreInOut.
                    PreInOut body = JSON.toJavaObject(jsonObject.getJSONObject("result"), PreInOut.class);
                    // When the reply carries no result object, the form is left as it was.
                    if (null != body) {
                        // These setters overwrite anything the user already typed; boat type,
                        // dates and the other counts are left untouched and still have to be
                        // filled in.
                        etBoatCnName.setText(body.shipNameCh);
                        etBoatEnName.setText(body.shipNameEng);
                        etBoatLength.setText(body.shipLength);
                        etBoatWidth.setText(body.shipWidth);
                        etBoatWeight.setText(body.loadWeight);
                        etBoatMaxWater.setText(body.shipDraught);
                        etCountry.setText(body.nationality);
                        etHomeBoatCompany.setText(body.shipOwner);
                        etHomeVpnCompany.setText(body.shipAgent);
                        etHomeBoatNetWeight.setText(body.netWeight);
                        etHomeBoatTotalWeight.setText(body.totalWeight);
                        etHomeBoatImo.setText(body.imo);
                        etHomeBoatMmsi.setText(body.mmsi);
                    }
                } else {
                    // A failed lookup only shows the server message; the chosen names are not
                    // written into the form on this path.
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
