/*
 * Runs one search screen for either plate numbers or companies, chosen by the "tag" intent extra,
 * and hands the picked item back to the caller as the activity result. initView sets the title and
 * hint for the mode, runs a first search when a "content" extra is given, and queries again on
 * every text change. getData posts the text to the mode's endpoint, and its callback swaps in a
 * fresh adapter built from the reply. The item click reads from whichever list the last accepted
 * reply filled, so positions map straight onto mCarList or mBindCompanyList.
 */
package com.seldalix.bgt.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.user.BindCompanyInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.appbase_libray.ui.action.RecyclerItemClickListener;
import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.user.adapter.SearchCarAdapter;
import com.seldalix.bgt.ui.user.adapter.SearchCompanyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCarActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.topview)
    TopView title;
    /**
     * Replaced with a new adapter by each accepted reply rather than updated in place.
     */
    private BaseRecyclerAdapter mSearchAdapter;
    /**
     * Request parameters, reused and cleared for each query; holds a single key that depends on
     * the mode.
     */
    private Map<String, String> map;
    private List<String> mCarList;

    /**
     * Mode selector from the intent; it decides the title, endpoint, request key, reply parsing
     * and the extras returned on click, and only "CarManagerActivity" and "CompanyBindActivity"
     * are handled.
     */
    private String tag;
    private List<BindCompanyInfo> mBindCompanyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("tag");
        if ("CarManagerActivity".equals(tag)) {
            title.setTitle("车牌号搜索");
            etSearch.setHint("请输入车牌号");
        } else if ("CompanyBindActivity".equals(tag)) {
            title.setTitle("企业搜索");
            etSearch.setHint("请输入企业名称");
        }
        // An initial query is sent only for non-empty content; setText runs before the watcher is
        // added below, so it does not send a second request.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etSearch.setText(content);
            getData(content);
        }


        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Every edit, including clearing the box to empty, sends a new request with the full
        // current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData(s.toString());
            }
        });
        // On tap, returns RESULT_OK with the chosen entry: in plate mode "key" is the plate
        // string, and in company mode "key" is companyCname and "key1" is shopId of the entry at
        // that position.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                if ("CarManagerActivity".equals(tag)) {
                    intent.putExtra("key", mCarList.get(position));
                } else if ("CompanyBindActivity".equals(tag)) {

                    intent.putExtra("key", mBindCompanyList.get(position).companyCname);
                    intent.putExtra("key1", mBindCompanyList.get(position).shopId);

                }


                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Resets the shared state and posts one query for searchtext; results are applied later in
     * onResponse. Example: in plate mode with text "A1", map becomes {vl_vno=A1} and the request
     * goes to Constant.querycar.
     */
    private void getData(String searchtext) {

        // Creates the list on the first call; on later calls it empties the list and refreshes the
        // current adapter before the new request goes out.
        if (mCarList == null) {
            mCarList = new ArrayList<>();
        } else {
            mCarList.clear();
            if (mSearchAdapter != null) {
                mSearchAdapter.notifyDataSetChanged();
            }
        }
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        String url = "";
        if ("CarManagerActivity".equals(tag)) {
            url = Constant.querycar;
            map.put("vl_vno", searchtext);
        } else if ("CompanyBindActivity".equals(tag)) {
            url = Constant.queryCompany;
            map.put("companyName", searchtext);
        }
        new OkHttpUtils<>(this)
                .postGet(url,
                        map,
                        new OkHttpUtils.HttpCallBack() {

                            @Override
                            public void onResponse(JSONObject result) {
                                hideDialog();
                                // A reply for an older text than the one now typed is dropped.
                                if (!searchtext.equals(etSearch.getText().toString())) {
                                    return;
                                }
                                // Success is judged by BaseResult.success; the payload is then
                                // read again as the raw "result" string from the same JSON and
                                // parsed into the mode's element type.
                                BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                                if (baseResult.success) {
                                    String resultJson = result.getString("result");

                                    if ("CarManagerActivity".equals(tag)) {
                                        // The list and adapter are replaced together, so the item
                                        // click always indexes the list behind the adapter now
                                        // shown.
                                        mCarList = JSON.parseArray(resultJson, String.class);
                                        mSearchAdapter = new SearchCarAdapter(SearchCarActivity.this, mCarList);
                                    } else if ("CompanyBindActivity".equals(tag)) {
                                        mBindCompanyList = JSON.parseArray(resultJson, BindCompanyInfo.class);
                                        mSearchAdapter = new SearchCompanyAdapter(SearchCarActivity.this, mBindCompanyList);
                                    }


                                    recycler.setAdapter(mSearchAdapter);
                                } else {
                                    // On a server-reported failure the previous adapter and list
                                    // stay as they were.
                                    toast(baseResult.message);
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                // On a failed request the message is shown and the current results
                                // are left untouched.
                                toast(msg);
                                hideDialog();
                            }
                        });

    }
}
