/*
 * Lets the user see and change the enterprise their account is bound to. initData takes the user
 * from the "userInfo" intent extra, or from the logged-in session if there is none, and starts two
 * requests. In the first, a status field sets the bound-company label and decides which of the
 * bind and unbind buttons is shown. The second fills the recycler with the binding history.
 * Tapping the search field opens SearchCarActivity for a result, and the returned name and shop id
 * go into etSearch and shopId for bindCompany to post. A successful bind reloads the history; a
 * successful unbind checks the status again.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.user.BindCompanyInfo;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.user.adapter.BindCompanyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 绑定公司
 */
public class CompanyBindActivity extends BaseActivity {
    /**
     * These view fields are set by CompanyBindActivity_ViewBinding, which looks each one up by id,
     * and they are set back to null on unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_bind_company)
    TextView tvBindCompany;
    @BindView(R.id.btn_unbind)
    Button btnUnBind;
    @BindView(R.id.btn_bind)
    Button btnBind;
    @BindView(R.id.topview)
    TopView topview;
    /**
     * Binding history rows. Each successful load in getData replaces this list with the parsed
     * server list and builds a new adapter around it.
     */
    private List<BindCompanyInfo> mList;
    private BindCompanyAdapter mAdapter;
    private int page = 1;
    /**
     * Shop id that SearchCarActivity returns under "key1". It stays null until a search result
     * comes back, and bindCompany sends it as it is.
     */
    private String shopId;
    /**
     * The user whose bindings are shown. It is set in initData, and its id goes into every
     * request.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_bind;
    }

    @Override
    protected void initView() {
        // The title-bar back arrow only finishes. The hardware back key in onKeyDown also sets
        // RESULT_OK first.
        topview.setOnBackClickListener(() -> finish());

        recycler.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {

        // A "userInfo" extra takes precedence. Without one, the user comes from MyApplication's
        // login result, and userInfo.id is read from whichever was found.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");

        if (userInfo == null) {
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
        }

        // The status request runs without the dialog. Only getData's callbacks hide it, so the
        // showDialog call here pairs with the history request.
        getCompanyName(userInfo.id);
        showDialog();
        getData(userInfo.id);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // RESULT_OK is set before finishing, so the caller's onActivityResult sees a success
            // code when the user leaves with the back key.
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 获取绑定企业
    private void getCompanyName(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Sends userId to queryBindCompany. On success, the status in the "result" object picks
        // the label and button state; a missing result object leaves the views unchanged.
        // onFailure is empty, so after a network error the layout keeps its initial state.
        new OkHttpUtils<>(this).postGet(Constant.queryBindCompany, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.success) {

                    if (response.getJSONObject("result") != null) {
                        String status = response.getJSONObject("result").getString("status");
                        // Status "1" offers unbind. It shows the company name when companyCname is
                        // non-empty, and the not-bound label otherwise.
                        if ("1".equals(status)) {
                            btnBind.setVisibility(View.GONE);
                            btnUnBind.setVisibility(View.VISIBLE);
                            String companyName = response.getJSONObject("result").getString("companyCname");
                            if (!TextUtils.isEmpty(companyName)) {
                                tvBindCompany.setText("已绑定企业：" + companyName);
                            } else {
                                tvBindCompany.setText("绑定企业：未绑定");
                            }
                        } else if ("2".equals(status)) {
                            tvBindCompany.setText("绑定企业：未绑定");
                            btnBind.setVisibility(View.GONE);
                            btnUnBind.setVisibility(View.VISIBLE);
                        } else if ("3".equals(status)) {
                            tvBindCompany.setText("绑定企业：未绑定");
                            btnBind.setVisibility(View.VISIBLE);
                            btnUnBind.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An unsuccessful result is handled like status "3": not-bound label and the
                    // bind button.
                    tvBindCompany.setText("绑定企业：未绑定");
                    btnBind.setVisibility(View.VISIBLE);
                    btnUnBind.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * Loads the binding history for id and replaces the recycler's adapter. An empty id sends no
     * userId parameter at all. Both callbacks call hideDialog, which closes the dialog opened in
     * initData.
     */
    private void getData(String id) {
        // The list is created or emptied before the request, so it is not null while the request
        // is in flight.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("userId", id);
        }
        new OkHttpUtils<>(this).postGet(Constant.queryBindHistory, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.success) {

                    String historyJson = response.getString("result");

                    // parseArray turns the "result" string into BindCompanyInfo objects. The
                    // adapter is built again each time rather than notified of a change.
                    mList = JSON.parseArray(historyJson, BindCompanyInfo.class);

                    mAdapter = new BindCompanyAdapter(CompanyBindActivity.this, mList);
                    recycler.setAdapter(mAdapter);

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

    // 绑定
    private void bindCompany() {

        // Builds the bind request from the current user id, the shopId chosen on the search screen
        // and the text in etSearch. onViewClicked has already rejected an empty etSearch.
        BindCompanyInfo bindCompanyInfo = new BindCompanyInfo();
        bindCompanyInfo.applyId = userInfo.id;
        bindCompanyInfo.bindShopId = shopId;
        bindCompanyInfo.bindCompanyName = etSearch.getText().toString();

        showDialog();
        // Posts the object as JSON and shows the server message whether or not it succeeds. On
        // success, the history is reloaded and the unbind button is shown directly, without asking
        // getCompanyName for the status again.
        new OkHttpUtils<>(this).postJson(bindCompanyInfo, Constant.bindCompany, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {

                hideDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                toast(result.message);
                if (result.success) {

                    getData(userInfo.id);
                    btnBind.setVisibility(View.GONE);
                    btnUnBind.setVisibility(View.VISIBLE);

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
     * 解绑
     */
    private void unBindCompany() {

        // If userInfo was never set, falls back to the logged-in user so that there is an id to
        // send.
        if (userInfo == null) {
            userInfo = MyApplication.getInstance().getLoginUserResult().userInfo;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.id);

        showDialog();
        // Sends a delete with userId. After success, getCompanyName refreshes the label and
        // buttons; the history list is not reloaded here.
        new OkHttpUtils<>(this).delete(Constant.deleteBindCompany, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                toast(result.message);
                if (result.success) {
                    getCompanyName(userInfo.id);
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
     * Handles clicks on three ids. ButterKnife's listeners send each click here, and the switch
     * chooses the action by view id.
     */
    @OnClick({R.id.btn_bind, R.id.btn_unbind, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_bind: // 绑定
                // Binding needs a company name in the field. Because the field is filled from the
                // search screen, this usually means a search has returned a result.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    toast("请输入企业名称");
                    return;
                }
                bindCompany();
                break;
            case R.id.btn_unbind: // 解绑
                unBindCompany();
                break;
            case R.id.et_search:
                // Opens the search screen with tag "CompanyBindActivity" and, if the field has
                // text, passes that text as "content". Request code 100 matches the check in
                // onActivityResult.
                Intent intent = new Intent(this, SearchCarActivity.class);
                intent.putExtra("tag", "CompanyBindActivity");
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    intent.putExtra("content", etSearch.getText().toString());
                }
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        // Only a RESULT_OK reply to request 100 that carries data is used. "key" becomes the
        // displayed company name and "key1" becomes the shopId that bindCompany sends.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            if (i != null) {
                etSearch.setText(i.getStringExtra("key"));
                shopId = i.getStringExtra("key1");
            }

        }
    }
}
