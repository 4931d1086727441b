/*
 * Shows one paged list of PreInOut records from Constant.queryDoneAppointmentTask, filtered by the
 * stored login's phone and vl_vno and by optional search text. Pages count from 0: refresh and
 * searchCtn reset pageNo to 0, load more raises it before the request, and an empty or failed
 * load-more reply lowers it again. A page-0 reply clears mTaskList before adding to it, later
 * pages append, and the whole list goes to the adapter each time.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.PreCompleteAdapter;
import com.seldalix.bgt.utils.MmkvHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreCompleteFragment extends MyFragment<PreInOutActivity> {

    @BindView(R.id.recycler_lift)
    XRecyclerView recyclerLift;
    private List<PreInOut> mTaskList;
    private PreCompleteAdapter mAdapter;
    /**
     * Counts from 0, unlike CheckBillFragment's counters, and names the page just requested rather
     * than the next one; e.g. after page 0 and one load more it is 1, and a second load more asks
     * for 2.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private String phone = "";
    private String vl_vno = "";
    private String pln_ctn_no = "";
    private String port = "";

    @Override
    protected void initView() {
        recyclerLift.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLift.setLoadingMoreProgressStyle(2);
        recyclerLift.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                getData();
                recyclerLift.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. An empty response or a failure steps it back.
                pageNo++;
                getData();
            }
        });
        mTaskList = new ArrayList<>();
        // The adapter is made once here, unlike in CheckBillFragment, and data reaches it only
        // through addData.
        mAdapter = new PreCompleteAdapter(getActivity());
        recyclerLift.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null) {
            if (result.userInfo != null) {
                phone = result.userInfo.phone;
                vl_vno = result.vl_vno;
            }
        }
        // Reset so that the first request loads page 0, which replaces anything already in
        // mTaskList.
        pageNo = 0;

        getData();
    }

    private void getData() {
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null) {
            if (result.userInfo != null) {
                phone = result.userInfo.phone;
                vl_vno = result.vl_vno;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("dr_mobile", "" + phone);
        map.put("vl_vno", "" + vl_vno);
        if (!TextUtils.isEmpty(port)) {
            map.put("port", port);
        }
        if (!TextUtils.isEmpty(pln_ctn_no)) {
            // Sent only while non-empty, so an empty search sends no filter.
            map.put("pln_ctn_no", "" + pln_ctn_no);
        }
        new OkHttpUtils(getContext())
                .postGet(Constant.queryDoneAppointmentTask, map, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) {
                        hideDialog();
                        recyclerLift.refreshComplete();

                        BaseResult result = JSONObject.toJavaObject(object, BaseResult.class);
                        if (result.success) {
                            String records = object.getJSONObject("result").getString("records");
                            List<PreInOut> preOrders = JSONObject.parseArray(records, PreInOut.class);
                            if (preOrders != null && preOrders.size() != 0) {
                                // e.g. a refresh (pageNo 0) returning 10 records clears the old
                                // rows first, while a load more with pageNo 2 appends its 10 after
                                // the 20 already held.
                                if (pageNo == 0) {
                                    mTaskList.clear();
                                }
                                mTaskList.addAll(preOrders);
                                mAdapter.addData(mTaskList);
                            } else {
                                // An empty later page undoes the onLoadMore increment, so the same
                                // page is requested next time, and shows the end footer. An empty
                                // page 0 (a search without match) empties the list.
                                if (pageNo > 0) {
                                    pageNo--;
                                    recyclerLift.setFootViewText("", "到底了");
                                } else {
                                    mTaskList.clear();
                                    mAdapter.addData(mTaskList);
                                }
                                recyclerLift.setNoMore(true);
                            }
                        } else {
                            // When the server reports failure, pageNo stays at the page requested;
                            // unlike an empty page or a transport failure, it is not stepped back.
                            toast(result.message);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                        // A failed load more undoes its increment, as an empty page does.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        recyclerLift.loadMoreComplete();
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_complete;
    }

    /**
     * Sets the search text and reloads from page 0, replacing the list.
     */
    public void searchCtn(String ctnNo) {
        pln_ctn_no = ctnNo;
        pageNo = 0;
        getData();

    }
}
