/*
 * Looks up ship names by Chinese name while the user types, and returns the chosen pair to the
 * calling activity. Each edit of etSearch calls getData. getData clears the rows and the adapter,
 * posts the text to Constant.queryShipNameList and, if the reply still matches the field, shows
 * the parsed PreInOut rows. Tapping a row puts the Chinese name under "key" and the English name
 * under "key1" in the result intent, then finishes. mShipNameList is shared by the reply callback
 * and the tap handler, so a tap reads the rows of the last accepted reply.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.appbase_libray.ui.action.RecyclerItemClickListener;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.TowBoatShipNameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * title: 根据中文船名查询英文船名
 */
public class TowBoatSearchShipName extends BaseActivity {
    private TowBoatShipNameAdapter mTowBoatShipNameAdapter;
    /**
     * Indexed directly by the tapped adapter position, so it must hold the same rows the adapter
     * shows.
     */
    private List<PreInOut> mShipNameList;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tow_boat_search_ship_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a request, including clearing the field to empty. There is no
                // delay and no minimum length.
                String cnName = s.toString();

                getData(cnName);
            }
        });

        //点击返回所选船名
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // Example: tapping the third row returns the names from
                        // mShipNameList.get(2).
                        intent.putExtra("key", mShipNameList.get(position).vslCnName);
                        intent.putExtra("key1", mShipNameList.get(position).vslEnName);
                        //设置返回数据
                        setResult(RESULT_OK, intent);
                        // The caller gets RESULT_OK with both extras once this activity closes.
                        finish();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }
        ));
    }

    /**
     * Nothing loads here. The first request waits for the first text change.
     */
    @Override
    protected void initData() {

    }

    private void getData(String cnName) {
        // Replaced before the request is sent, and the rows shown go with it. It is filled again
        // only by a successful response.
        mShipNameList = new ArrayList<>();
        recycler.setAdapter(null);
        Map<String, String> map = new HashMap<>();
        map.put("cnName", cnName);
        new OkHttpUtils<>(this).postGet(Constant.queryShipNameList, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) {
                hideDialog();
                // A reply for text that has been edited since is dropped.
                if (!cnName.equals(etSearch.getText().toString())) {
                    // Example: typing "a" then "ab" sends two requests. If the reply for "a" comes
                    // last, it is dropped here because the field now reads "ab".
                    return;
                }
                BaseResult baseResult = JSON.toJavaObject(object, BaseResult.class);
                if (baseResult.success) {
                    // Unlike the paged tow boat list, result is the array itself, not an object
                    // holding records.
                    String result = object.getString("result");
                    mShipNameList = JSON.parseArray(result, PreInOut.class);
                    // Each response for the current text builds a new adapter.
                    mTowBoatShipNameAdapter = new TowBoatShipNameAdapter(TowBoatSearchShipName.this, mShipNameList);
                    recycler.setAdapter(mTowBoatShipNameAdapter);
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String e) {
                // On failure the rows stay cleared and no adapter is set, so the list stays empty
                // until the next edit.
                toast(e);
                hideDialog();
            }
        });
    }
}
