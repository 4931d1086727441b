/*
 * Shows two paged lists of check bills, one requested with CtnType.TX and one with CtnType.SX,
 * each in its own XRecyclerView, and lets the user cancel a bill from either list after a
 * confirmation dialog by posting it to Constant.chargebackCheckbillforreleases. initData reads the
 * stored login for phone and vl_vno and starts both loads. Refresh, load more, showing the
 * fragment again, searchCtn and a successful cancel all go back through getLiftData and
 * getSentData. Each loader has its own page counter, list, adapter and call number, so a reply
 * updates only its own list. The two tabs only switch which list is visible.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.CtnType;
import com.seldalix.appbase_libray.bean.home.CheckBill;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.CheckBillAdapter;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.utils.MmkvHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckBillFragment extends MyFragment<PreInOutActivity> {

    /**
     * Bound by CheckBillFragment_ViewBinding, which also routes tvLift and tvSent clicks to
     * onViewClicked and sets all four views back to null in unbind.
     */
    @BindView(R.id.tv_lift)
    TextView tvLift;
    @BindView(R.id.tv_sent)
    TextView tvSent;
    @BindView(R.id.recycler_lift)
    XRecyclerView recyclerLift;
    @BindView(R.id.recycler_sent)
    XRecyclerView recyclerSent;
    /**
     * These are the lists the adapters show: page 1 replaces each with the parsed response and
     * later pages append to it, so a click position indexes them directly.
     */
    private List<CheckBill> mLiftList;
    private List<CheckBill> mSentList;
    /**
     * liftPageNo pages the lift list and sentPageNo the sent list. Each holds the next page to request
     * and starts at 1. A page-1 response replaces the list and its adapter; each later non-empty
     * page is appended and advances the counter.
     */
    private int liftPageNo = 1;
    private int sentPageNo = 1;
    /**
     * The number of the latest lift and sent request. A reply to an earlier one, which a refresh,
     * search or reload has replaced, changes nothing.
     */
    private int liftCall, sentCall;
    /**
     * Rows asked for per page, sent as pageSize with every list request.
     */
    private int pageSize = 10;
    /**
     * phone and vl_vno are re-read from the stored USERLOGIN result before every list request;
     * when no login with userInfo is stored they keep their last value, which is empty at first.
     */
    private String phone = "";
    private String vl_vno = "";
    private String port = "";
    private CheckBillAdapter mLiftAdapter;
    private CheckBillAdapter mSentAdapter;
    private CheckBill mSelectBill;
    /**
     * Search text set by searchCtn; while it is empty, the pln_ctn_no parameter is left out of
     * both list requests.
     */
    private String pln_ctn_no = "";

    @Override
    protected void initView() {
        recyclerLift.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLift.setLoadingMoreProgressStyle(2);
        recyclerSent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerSent.setLoadingMoreProgressStyle(2);

        // Refresh restarts at page 1. Load more requests whatever liftPageNo currently holds.
        recyclerLift.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                liftPageNo = 1;
                getLiftData();
                // This runs right after the request starts, so the pull indicator closes before
                // the reply arrives; onResponse calls refreshComplete again.
                recyclerLift.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // No increment here, because liftPageNo already names the next page after each
                // successful load; e.g. after pages 1 and 2 it holds 3, so this asks for page 3.
                getLiftData();
            }
        });

        // The sent list uses the same refresh and load-more handling, with sentPageNo.
        recyclerSent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sentPageNo = 1;
                getSentData();
                recyclerSent.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                getSentData();
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the stored login for the first requests; both loaders read it again anyway.
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null) {
            if (result.userInfo != null) {
                phone = result.userInfo.phone;
                vl_vno = result.vl_vno;
            }
        }
        // Empty until a page-1 reply for each list replaces it.
        mLiftList = new ArrayList<>();
        mSentList = new ArrayList<>();

        // One dialog covers both first requests; whichever reply arrives first calls hideDialog.
        showDialog();
        getLiftData();
        getSentData();
    }

    /**
     * Requests page liftPageNo of the lift list. port and pln_ctn_no are added only when non-empty.
     */
    private void getLiftData() {
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null) {
            if (result.userInfo != null) {
                phone = result.userInfo.phone;
                vl_vno = result.vl_vno;
            }
        }
        Map<String, String> map = new HashMap<>();
        // Page numbers here count from 1, unlike PreCompleteFragment's pageNo, which starts at 0.
        map.put("pageNo", "" + liftPageNo);
        map.put("pageSize", "" + pageSize);
        // cbr_IE_Flag is what tells the two lists apart: TX here, SX in getSentData, while both
        // use the same query endpoint.
        map.put("cbr_IE_Flag", CtnType.TX.getValue());
        map.put("dr_mobile", "" + phone);
        map.put("vl_vno", "" + vl_vno);
        if (!TextUtils.isEmpty(port)) {
            map.put("port", port);
        }
        if (!TextUtils.isEmpty(pln_ctn_no)) {
            map.put("pln_ctn_no", pln_ctn_no);
        }
        // The number is taken before the request so the reply can check it is still the latest;
        // e.g. a refresh after a load more makes liftCall 2, and the load-more reply, holding 1,
        // is then dropped.
        final int call = ++liftCall;
        new OkHttpUtils(getContext())
                .postGet(Constant.queryCheckbillforreleases, map, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // hideDialog runs even for a dropped reply, so the dialog opened by
                        // initData or submit still closes.
                        hideDialog();
                        // The view binding nulls recyclerLift on unbind, and a response can arrive
                        // after that. A reply that a later request has replaced is dropped too.
                        if (recyclerLift == null || call != liftCall) {
                            return;
                        }
                        recyclerLift.refreshComplete();
                        // success picks the branch; when it is false, only the server's message is
                        // shown and the list and page counter stay as they were.
                        BaseResult result = JSONObject.toJavaObject(object, BaseResult.class);
                        if (result.success) {
                            // The records array is read as JSON text and then parsed into
                            // CheckBill objects.
                            String records = object.getJSONObject("result").getString("records");
                            List<CheckBill> checkBills = JSONObject.parseArray(records, CheckBill.class);
                            // Page 1 builds a new adapter over the new list, so list positions in
                            // the click handler match what is shown. liftPageNo then moves to 2.
                            if (liftPageNo == 1) {
                                mLiftList = checkBills;
                                mLiftAdapter = new CheckBillAdapter(getActivity(), mLiftList);
                                mLiftAdapter.setHasStableIds(true);
                                recyclerLift.setAdapter(mLiftAdapter);
                                // Each row click opens a confirm dialog; only Confirm calls
                                // submit, and Cancel does nothing.
                                mLiftAdapter.setRecyclerCilckListener(new RecyclerCilckListener() {
                                    @Override
                                    public void click(int type, int position) {
                                        MessageDialog.Builder builder = new MessageDialog.Builder(getContext())
                                                .setTitle("退单")
                                                .setMessage("确认是否退单")
                                                .setConfirm(getString(R.string.confirm))
                                                .setCancel(getString(R.string.common_cancel));
                                        builder.setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                // position indexes mLiftList, the same list the adapter
                                                // shows, including pages appended later.
                                                submit(mLiftList.get(position));
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        }).show();
                                    }
                                });
                                liftPageNo++;
                            } else {
                                // A null or empty later page shows the end footer and stops load
                                // more. liftPageNo is not advanced in that case.
                                if (checkBills != null && checkBills.size() != 0) {
                                    mLiftList.addAll(checkBills);
                                    liftPageNo++;
                                    mLiftAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerLift.setFootViewText("", "到底了");
                                    recyclerLift.setNoMore(true);
                                }
                            }
                        } else {
                            toast(result.message);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A transport failure shows the error and ends the load-more spinner; the
                        // page counter is untouched, so the next load more asks for the same page
                        // again.
                        toast(error);
                        hideDialog();
                        if (recyclerLift != null) {
                            recyclerLift.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Same as getLiftData, but for the sent list with CtnType.SX and sentPageNo.
     */
    private void getSentData() {
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null) {
            if (result.userInfo != null) {
                phone = result.userInfo.phone;
                vl_vno = result.vl_vno;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + sentPageNo);
        map.put("pageSize", "" + pageSize);
        map.put("dr_mobile", "" + phone);
        map.put("vl_vno", "" + vl_vno);
        map.put("cbr_IE_Flag", CtnType.SX.getValue());
        if (!TextUtils.isEmpty(port)) {
            map.put("port", port);
        }
        if (!TextUtils.isEmpty(pln_ctn_no)) {
            map.put("pln_ctn_no", pln_ctn_no);
        }
        // sentCall counts apart from liftCall, so reloading one list never drops a reply for the
        // other.
        final int call = ++sentCall;
        new OkHttpUtils(getContext())
                .postGet(Constant.queryCheckbillforreleases, map, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) {
                        hideDialog();
                        // Same unbound-view and stale-reply check as the lift list.
                        if (recyclerSent == null || call != sentCall) {
                            return;
                        }
                        recyclerSent.refreshComplete();
                        BaseResult result = JSONObject.toJavaObject(object, BaseResult.class);
                        if (result.success) {
                            String records = object.getJSONObject("result").getString("records");
                            List<CheckBill> checkBills = JSONObject.parseArray(records, CheckBill.class);
                            if (sentPageNo == 1) {
                                mSentList = checkBills;
                                mSentAdapter = new CheckBillAdapter(getActivity(), mSentList);
                                mSentAdapter.setHasStableIds(true);
                                recyclerSent.setAdapter(mSentAdapter);
                                mSentAdapter.setRecyclerCilckListener(new RecyclerCilckListener() {
                                    @Override
                                    public void click(int type, int position) {
                                        MessageDialog.Builder builder = new MessageDialog.Builder(getContext())
                                                .setTitle("退单")
                                                .setMessage("确认是否退单")
                                                .setConfirm(getString(R.string.confirm))
                                                .setCancel(getString(R.string.common_cancel));
                                        builder.setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                // mSentList is read when Confirm is pressed, so
                                                // position indexes the list the adapter shows at
                                                // that moment.
                                                submit(mSentList.get(position));
                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        }).show();
                                    }
                                });
                                sentPageNo++;
                            } else {
                                // e.g. after pages 1 and 2 sentPageNo is 3; if page 3 comes back
                                // empty it stays 3 and the end footer is shown.
                                if (checkBills != null && checkBills.size() != 0) {
                                    mSentList.addAll(checkBills);
                                    sentPageNo++;
                                    mSentAdapter.notifyDataSetChanged();

                                } else {
                                    recyclerSent.setFootViewText("", "到底了");
                                    recyclerSent.setNoMore(true);
                                }
                            }
                        } else {
                            toast(result.message);

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                        hideDialog();
                        if (recyclerSent != null) {
                            recyclerSent.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * Only swaps tab colours and which recycler is visible; it starts no request, so each list
     * keeps its loaded pages and counter.
     */
    @OnClick({R.id.tv_lift, R.id.tv_sent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lift:
                tvLift.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvLift.setBackground(getDrawable(R.drawable.button_shape_15));
                tvSent.setBackground(null);
                tvSent.setTextColor(ContextCompat.getColor(getContext(), R.color.blue1));
                recyclerSent.setVisibility(View.GONE);
                recyclerLift.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sent:
                tvLift.setTextColor(ContextCompat.getColor(getContext(), R.color.blue1));
                tvLift.setBackground(getDrawable(R.drawable.button_shape_white_20));
                tvSent.setBackground(getDrawable(R.drawable.button_shape_15));
                tvSent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                recyclerSent.setVisibility(View.VISIBLE);
                recyclerLift.setVisibility(View.GONE);
                break;
        }
    }

    private void hide() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(
                0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_bill;
    }

    /**
     * Returns the last key, in HashMap iteration order, whose value equals value, or null if none
     * does; a null value stored in the map throws NullPointerException.
     */
    public String getKey(Map<String, String> map, String value) {
        String key = null;
        // Map,HashMap并没有实现Iteratable接口.不能用于增强for循环.
        for (String candidate : map.keySet()) {
            if (map.get(candidate).equals(value)) {
                key = candidate;
            }
        }
        return key;
    }

    /**
     * Showing the fragment again reloads both lists from page 1 and keeps any search text in
     * pln_ctn_no.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            liftPageNo = 1;
            sentPageNo = 1;
            getLiftData();
            getSentData();
        }
    }

    /**
     * Sends only cbr_id and port from the chosen bill, plus the logged-in vl_vno, in a new
     * CheckBill.
     */
    private void submit(CheckBill bill) {
        showDialog();
        CheckBill chargeback = new CheckBill();
        chargeback.cbr_id = bill.cbr_id;
        chargeback.vl_vno = vl_vno;
        chargeback.port = bill.port;
        new OkHttpUtils(getActivity())
                .postJson(chargeback, Constant.chargebackCheckbillforreleases, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject object) {
                        hideDialog();

                        BaseResult result = JSONObject.toJavaObject(object, BaseResult.class);
                        if (result.success) {
                            toast(result.message);
                            // On success both lists are reloaded from page 1, replacing what was
                            // shown; on failure they are left as they were.
                            liftPageNo = 1;
                            sentPageNo = 1;
                            getSentData();
                            getLiftData();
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

    /**
     * Sets the search text, where an empty string removes the filter, and restarts both lists at
     * page 1; the new call numbers make any replies still pending be dropped.
     */
    public void searchCtn(String searchCtn) {
        pln_ctn_no = searchCtn;
        liftPageNo = 1;
        sentPageNo = 1;
        getLiftData();
        getSentData();
    }
}
