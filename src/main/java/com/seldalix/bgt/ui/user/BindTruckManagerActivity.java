/*
 * Shows the user's current truck binding and lets them bind a plate or unbind. initView builds the
 * record list and adapter, and sets the annual-check tile. initData picks the user passed in the
 * intent or falls back to the logged-in user. Each onResume calls gettruckBindingInfo, which fills
 * the plate, licence and validity labels, refills the record list and switches between lltop and
 * llbotton. Binding and unbinding each post a BindTruck, call showDialog before the request and
 * hideDialog in its callbacks, and on success fetch the binding info again so the screen reflects
 * the change.
 */
package com.seldalix.bgt.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.user.BindTruck;
import com.seldalix.appbase_libray.bean.user.GetBindingInfoBean;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.bean.user.VehicleRecords;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.user.adapter.BindTruckManagerAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绑定车辆管理
 */
public class BindTruckManagerActivity extends BaseActivity {


    /**
     * lltop and llbotton are toggled by gettruckBindingInfo: lltop is visible when the server
     * returns no binding result, and llbotton when it returns one.
     */
    @BindView(R.id.ll_top)
    LinearLayout lltop;
    @BindView(R.id.ll_botton)
    LinearLayout llbotton;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_bind_car)
    TextView tvbindcar;
    @BindView(R.id.tv_bind_carxsz)
    TextView tvbindcarxsz;
    @BindView(R.id.tv_limit_time)
    TextView tv_limit_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.fl_click)
    FrameLayout fl_click;
    @BindView(R.id.btn_unbink)
    Button btnUnbink;

    /**
     * Built in initView over mRecordList. gettruckBindingInfo refills that same list in place and
     * then calls notifyDataSetChanged on this adapter.
     */
    private BindTruckManagerAdapter mRecordAdapter;

    private List<VehicleRecords> mRecordList;

    /**
     * Only read when the server reports that the plate does not exist. It is then handed to the
     * add-truck route.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_truck_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The list is created only if absent and then cleared, so the adapter starts empty until
        // the first binding-info response fills it.
        if (mRecordList == null) {
            mRecordList = new ArrayList<>();
        }
        mRecordList.clear();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new BindTruckManagerAdapter(this, mRecordList);
        recycler.setAdapter(mRecordAdapter);

        // Opens the web route with the login token appended directly to Constant.annualCheck to
        // form the URL.
        fl_click.setOnClickListener(view -> {
            //年审
            ARouter.getInstance()
                    .build("/user/webviewnew2")
                    .withString("url", Constant.annualCheck + MyApplication.getInstance().getLoginUserResult().token)
                    .navigation(getActivity());
        });

    }

    @Override
    protected void initData() {
        // A caller may pass a specific user under "userInfo". Without one, the logged-in user's
        // info is used.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null){
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets RESULT_OK before finishing, so an activity that launched this screen for a result
        // gets OK instead of the default RESULT_CANCELED.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 解除绑定  绑定车辆
     */
    @OnClick({R.id.btn_submit, R.id.btn_unbink, R.id.et_search})
    public void onViewClicked(View view) {
        // et_search is also routed here but has no case, so tapping the field triggers no request.
        switch (view.getId()) {
            case R.id.btn_unbink:
                unbindingtruck();
                break;
            case R.id.btn_submit:
                // A blank plate gives a toast and sends no request.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    toast("请输入车牌");
                    return;
                }
                bindingtruck();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from the web pages or the
        // add-truck screen shows the current binding.
        gettruckBindingInfo();
    }

    /**
     * 解除绑定
     */
    public void unbindingtruck() {
        // Sent with no fields set. Only the endpoint, Constant.unbindingtruck, separates this
        // request from a bind request.
        BindTruck truck = new BindTruck();

        showDialog();
        new OkHttpUtils<>(this)
                .postJson(truck, Constant.unbindingtruck, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialog();
                        BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);

                        // On success, the binding info is fetched again so the labels and list
                        // match the server.
                        if (result.success) {
                            toast(result.message);
                            gettruckBindingInfo();
                        } else {
                            // Result code 10006 opens a dialog whose confirm button opens the web
                            // route with the token and "&page=done" appended to Constant.SHJCZYY.
                            // Any other failure only shows the server message.
                            if (result.code == 10006) {

                                MessageDialog.show("提示", result.message, "去评价", "取消")
                                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                                            @Override
                                            public boolean onClick(MessageDialog baseDialog, View v) {
                                                ARouter.getInstance()
                                                        .build("/user/webviewnew2")
                                                        .withString("url", Constant.SHJCZYY + MyApplication.getInstance().getLoginUserResult().token + "&page=done")
                                                        .navigation(BindTruckManagerActivity.this.getActivity());
                                                return false;
                                            }
                                        });


                            } else {
                                toast(result.message);

                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                        hideDialog();
                    }
                });

    }

    /**
     * 绑定车辆
     */
    public void bindingtruck() {
        // Re-checked here because this public method can be called without going through
        // onViewClicked.
        String plate = etSearch.getText().toString();
        if (TextUtils.isEmpty(plate)) {
            toast("请输入车牌号");
            return;
        }
        BindTruck truck = new BindTruck();
        // The plate is the only field set on the request body.
        truck.licensePlate = plate;

        showDialog();
        new OkHttpUtils<>(this)
                .postJson(truck, Constant.bindingtruck, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideDialog();
                        BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);

                        if (result.success) {
                            toast(result.message);
                            gettruckBindingInfo();
                        } else {
                            // The failure message text is matched for "不存在". A match offers the
                            // add-truck route, carrying userInfo, and any other failure is
                            // toasted.
                            if (result.message.contains("不存在")) {
                                MessageDialog.show("提示", "绑定的车辆信息不存在，请先注册车辆信息", "注册车辆", "取消")
                                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                                            @Override
                                            public boolean onClick(MessageDialog baseDialog, View v) {
                                                ARouter.getInstance().build("/user/addtruckmanager").withSerializable("userInfo", userInfo).navigation();
                                                return false;
                                            }
                                        });
                            } else {
                                toast(result.message);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                        hideDialog();
                    }
                });

    }

    /**
     * 获取绑定车辆信息
     */
    public void gettruckBindingInfo() {

        showDialog();
        // The map stays empty, so no query parameters are passed.
        HashMap<String, String> map = new HashMap<>();

        new OkHttpUtils<>(this)
                .postGet(Constant.gettruckBindingInfo, map, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Any exception thrown while parsing or filling views is caught below and
                        // ignored, which leaves the labels and list as they were.
                        try {
                            System.out.println("请求数据:" + jsonObject.toString());
                            hideDialog();
                            BaseResult result = JSON.toJavaObject(jsonObject, BaseResult.class);

                            if (result.success) {
                                // A missing "result" object means there is no binding, so the else
                                // branch shows lltop and hides llbotton.
                                JSONObject resultJson = jsonObject.getJSONObject("result");

                                if (resultJson != null) {
                                    GetBindingInfoBean bindingInfo = JSON.toJavaObject(resultJson, GetBindingInfoBean.class);
                                    System.out.println("请求数据解析数据:" + bindingInfo);
                                    // Each label gets a fixed Chinese prefix followed by the value
                                    // from the vehicle binding info. The status text is always set
                                    // to "年审".
                                    tvbindcar.setText("车牌号：" + bindingInfo.getVehicleBindingInfo().getLicensePlate());
                                    tvbindcarxsz.setText("行驶证：" + bindingInfo.getVehicleBindingInfo().getVlLno());
                                    tv_limit_time.setText("有效期：" + bindingInfo.getVehicleBindingInfo().getVlVdate());
                                    tv_status.setText("年审");

                                    List<VehicleRecords> records = bindingInfo.getVehicleRecords();
                                    // The list is refilled in place rather than replaced, because
                                    // the adapter was given this list object in initView.
                                    if (mRecordList == null)
                                        mRecordList = new ArrayList<>();
                                    mRecordList.clear();
                                    mRecordList.addAll(records);
                                    // The null check covers a response that arrives before
                                    // initView has created the adapter.
                                    if (mRecordAdapter != null)
                                        mRecordAdapter.notifyDataSetChanged();
                                    lltop.setVisibility(View.GONE);
                                    llbotton.setVisibility(View.VISIBLE);
                                } else {
                                    lltop.setVisibility(View.VISIBLE);
                                    llbotton.setVisibility(View.GONE);
                                }
                            } else {
                                toast(result.message);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the message is toasted and the dialog hidden, and the
                        // existing labels, list and visibility are left unchanged.
                        toast(error);
                        hideDialog();
                    }
                });

    }


}
