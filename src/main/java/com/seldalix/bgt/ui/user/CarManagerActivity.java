/*
 * Lets the user view a vehicle history list, pick a plate number, and bind it to or unbind it from
 * a driver's mobile number over HTTP. initData resolves the UserInfo and dr_mobile, draws the
 * bound-plate label from the application's LoginUserResult, then loads the history into the
 * RecyclerView. Tapping a history row or returning from SearchCarActivity fills etSearch, and
 * btn_submit sends that text to the bind endpoint. btn_unbink sends the currently cached vl_vno to
 * the unbind endpoint. After either call succeeds, the shared LoginUserResult is updated and
 * stored under "USERLOGIN", and checkBind redraws the label and button.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.BindCar;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.action.RecyclerItemClickListener;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.user.adapter.CarManagerAdapter;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarManagerActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Rows shown in the list. The parsed response replaces the whole list, and the item click
     * listener reads it by adapter position.
     */
    private List<BindCar> mHistoryList;
    private CarManagerAdapter mHistoryAdapter;
    private int page = 1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.tv_bind_car)
    TextView tvBindCar;
    /**
     * Mobile number sent as dr_mobile in every request. It is read from userInfo.phone or
     * userInfo.mobile depending on where userInfo came from.
     */
    private String dr_mobile;
    private UserInfo userInfo;
    @BindView(R.id.btn_unbink)
    Button btnUnbink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The top bar's back and the hardware back key both return RESULT_OK before finishing.
        topview.setOnBackClickListener(new TopView.BackClickListener() {
            @Override
            public void backClick() {
                setResult(RESULT_OK);
                finish();
            }
        });
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The guard ignores taps before the list has loaded or when it is empty. A tap
                // copies that row's dvh_vl_vno into the search field, ready for btn_submit.
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    etSearch.setText(mHistoryList.get(position).dvh_vl_vno);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void initData() {
        // An intent extra takes priority. Without one, the logged-in user is used and the mobile
        // number comes from phone rather than mobile.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo == null) {
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
            dr_mobile = userInfo.phone;
            LogUtils.d("result", "userInfo = null:" + dr_mobile);
        } else {
            dr_mobile = userInfo.mobile;
            LogUtils.d("result", "userInfo != null:" + dr_mobile);
        }
        // checkBind only reads cached state, so it runs before the request. The progress dialog
        // opened here is closed by either gettData callback.
        checkBind();
        showDialog();
        gettData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An empty cached vl_vno shows the unbound text and dims the unbind button to alpha 0.5 and
     * disables it. Otherwise the label shows the plate and the button returns to full alpha and
     * becomes clickable. This runs at start and after each successful bind or unbind.
     */
    private void checkBind() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserResult().vl_vno)) {
            tvBindCar.setText("绑定车辆：未绑定");
            btnUnbink.setAlpha(0.5f);
            btnUnbink.setEnabled(false);
            btnUnbink.setClickable(false);
        } else {
            tvBindCar.setText("绑定车辆：" + MyApplication.getInstance().getLoginUserResult().vl_vno);
            btnUnbink.setAlpha(1f);
            btnUnbink.setClickable(true);
            btnUnbink.setEnabled(true);
        }
    }

    private void gettData() {
        // Resetting to an empty list means the row click guard sees size 0 until the response
        // arrives.
        mHistoryList = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // dr_mobile is only added when userInfo is set; otherwise the request carries no
        // parameters.
        if (userInfo != null) {
            params.put("dr_mobile", dr_mobile);
        }
        new OkHttpUtils<>(this).postGet(Constant.queryDriverVehicleHistories, params, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                // The same JSON object is read twice: as a BaseResult for success and message, and
                // for its raw "result" field, which is parsed as a BindCar array.
                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                if (baseResult.success) {
                    String data = result.getString("result");
                    mHistoryList = JSON.parseArray(data, BindCar.class);
                    // Each successful response gets a fresh adapter rather than an update to the
                    // old one.
                    mHistoryAdapter = new CarManagerAdapter(CarManagerActivity.this, mHistoryList);
                    recycler.setAdapter(mHistoryAdapter);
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

    private void binkCar() {
        // The guard returns before the dialog is shown, so no dialog is left open.
        if (userInfo == null) {
            return;
        }
        BindCar carInfo = new BindCar();
        carInfo.dr_mobile = dr_mobile;
        // The plate comes straight from the search field; onViewClicked has already rejected an
        // empty value.
        carInfo.vl_vno = etSearch.getText().toString();
        showDialog();
        new OkHttpUtils<BaseResult>(this).postJson(carInfo, Constant.bindcar, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                if (baseResult.success) {
                    toast(baseResult.message);
                    LoginUserResult loginUser = MyApplication.getInstance().getLoginUserResult();
                    if (loginUser != null) {
                        // The field is read again at response time to update the cached plate. The
                        // cache is then saved through MmkvHelper under USERLOGIN, and checkBind
                        // redraws the label.
                        loginUser.vl_vno = etSearch.getText().toString();
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUser);
                        checkBind();
                    }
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
    private void unbinkCar() {
        if (userInfo == null) {
            return;
        }
        BindCar carInfo = new BindCar();
        carInfo.dr_mobile = dr_mobile;
        // This unbinds the plate held in the cached login, not the search field's text. checkBind
        // keeps this button disabled while that value is empty.
        carInfo.vl_vno = MyApplication.getInstance().getLoginUserResult().vl_vno;
        showDialog();
        new OkHttpUtils<BaseResult>(this).postJson(carInfo, Constant.unbindcar, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject result) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                if (baseResult.success) {
                    toast(baseResult.message);
                    LoginUserResult loginUser = MyApplication.getInstance().getLoginUserResult();
                    if (loginUser != null) {
                        // An empty vl_vno makes checkBind show the unbound state and disable this
                        // button.
                        loginUser.vl_vno = "";
                        MmkvHelper.getInstance().putObject("USERLOGIN", loginUser);
                        checkBind();
                    }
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

    /**
     * One handler serves three views; the bindings class routes each view's click here.
     */
    @OnClick({R.id.btn_submit, R.id.btn_unbink, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Binding with an empty plate is refused with a toast before any request.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    toast("请输入车牌");
                    return;
                }
                binkCar();
                break;
            case R.id.btn_unbink:
                unbinkCar();
                break;
            case R.id.et_search:
                // Tapping the search field opens SearchCarActivity with request code 100. Any
                // current text goes along as "content", and the chosen value comes back in
                // onActivityResult.
                Intent intent = new Intent(this, SearchCarActivity.class);
                intent.putExtra("tag", "CarManagerActivity");
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    intent.putExtra("content", etSearch.getText().toString());
                }
                startActivityForResult(intent, 100);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 that carries data replaces the field text with its
        // "key" extra.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            if(data!=null){
                etSearch.setText(data.getStringExtra("key"));
            }
        }
    }
}
