/*
 * Shows a paged list of tow boat applications in an XRecyclerView. initData shows a dialog and
 * asks for the first page. The loading listener asks for page 1 again on refresh and for the
 * current pageNo on load-more. getData posts pageNo and pageSize to Constant.queryTugboatList. Its
 * callback either builds a new adapter for page 1 or appends rows to the existing one, and
 * advances pageNo only after a page that returned rows. pageNo and the adapter are shared between
 * the listener and the callback, so the next request always depends on what the last successful
 * reply did.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatApply;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.BaseActivity;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.TowBoatSearchAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * title: 拖轮申请 查询
 */
public class TowBoatSearchActivity extends BaseActivity {
    /**
     * Next page to request, starting at 1. Only the success callback advances it, and only after a
     * page that returned rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Replaced by every successful reply, so it holds only the rows parsed from the latest page.
     */
    private List<TowBoatApply> towBoatApplyList;
    /**
     * Created anew on each page-1 reply. Later pages are appended to it through addData.
     */
    private TowBoatSearchAdapter towBoatSearchAdapter;

    @BindView(R.id.recycler)
    XRecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tow_boat_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        //加载更多的进度样式
        recycler.setLoadingMoreProgressStyle(2);
        initListener();
    }

    @Override
    protected void initData() {
        // Either callback of the request hides this dialog.
        showDialog();
        getData();
    }

    private void initListener() {
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 makes the reply build a new adapter instead of appending to the
                // old one.
                pageNo = 1;
                getData();
                // Called right away, before the reply arrives, and called again in the success
                // callback.
                recycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Asks for the current pageNo, which the last page that returned rows has already
                // moved forward.
                getData();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        new OkHttpUtils<>(this).postGet(Constant.queryTugboatList, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) {
                hideDialog();
                // The recycler field is null after the binding's unbind, so a late reply must not
                // touch it.
                if (recycler != null) {
                    recycler.refreshComplete();
                }

                // Only the success flag is checked. When it is false, the server message is shown
                // and the list is left as it was.
                BaseResult baseResult = JSON.toJavaObject(object, BaseResult.class);
                if (baseResult.success) {
                    JSONObject result = object.getJSONObject("result");
                    // The rows sit under result.records as a JSON array string.
                    String records = result.getString("records");
                    towBoatApplyList = JSON.parseArray(records, TowBoatApply.class);
                    // A missing records list, or an empty first page, leaves the shown rows and
                    // pageNo unchanged. An empty later page marks the end.
                    if (towBoatApplyList != null && (towBoatApplyList.size() > 0 || pageNo > 1)) {
                        //代表第一次请求
                        if (pageNo == 1) {
                            towBoatSearchAdapter = new TowBoatSearchAdapter(TowBoatSearchActivity.this, towBoatApplyList);
                            recycler.setAdapter(towBoatSearchAdapter);
                            // Example: page 1 returns 10 rows, so pageNo becomes 2 and the next
                            // load-more asks for page 2.
                            pageNo++;
                        } else {
                            //加载更多
                            if (towBoatApplyList != null && towBoatApplyList.size() != 0) {
                                pageNo++;
                                towBoatSearchAdapter.addData(towBoatApplyList);
                            } else {
                                // An empty later page leaves pageNo unchanged, so each later
                                // load-more asks for the same page again.
                                recycler.setFootViewText("", "到底了");
                                recycler.setNoMore(true);
                            }
                        }
                    }
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String e) {
                toast(e);
                hideDialog();
                if (recycler != null) {
                    // A failure ends only the load-more spinner. The refresh state is left to the
                    // listener's own refreshComplete call.
                    recycler.loadMoreComplete();
                }
            }
        });
    }
}
