/*
 * Shows the current user's booking list with pull-to-refresh, and lets each row revoke a booking,
 * open its QR code screen, or open a navigation web page. initData reads the login record for the
 * phone and vehicle number, requests the navigation URL and shows a progress dialog. getData
 * re-reads the login record, queries the bookings and hands them to the adapter; it runs on
 * resume, when the fragment is shown again, and on refresh. Revoking posts the selected booking's
 * keys and reloads the list on success, so mBookingList must match the adapter's positions when a
 * row is tapped.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.home.Navigate;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.bean.user.UserInfo;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.appbase_libray.utils.LogUtils;
import com.seldalix.bgt.R;
import com.seldalix.bgt.application.MyApplication;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.PredAdapter;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.utils.MmkvHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PredFragment extends MyFragment<PreInOutActivity> {
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    /**
     * Last list returned by the server; adapter row positions index into it, and getData replaces
     * it on each successful load.
     */
    private List<PreInOut> mBookingList = new ArrayList<PreInOut>();
    private PredAdapter mAdapter;
    /**
     * Start empty and are filled from the stored login record in initData and getData.
     */
    private String phone = "";

    private String vl_vno = "";

    /**
     * Navigation page address from the navigate request; it stays null until that request
     * succeeds, and until then a type 3 tap does nothing.
     */
    private String url;

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading more is disabled, so onLoadMore below is not triggered and the whole list comes
        // from one request.
        recycler.setLoadingMoreProgressStyle(2);
        recycler.setLoadingMoreEnabled(false);
        mAdapter = new PredAdapter(getActivity());
        recycler.setAdapter(mAdapter);
        // Type codes from the adapter: 1 asks to confirm revocation, 2 opens the QR screen with
        // the row's booking, 3 opens the navigation page, and other values are ignored.
        mAdapter.setRecyclerCilckListener((type, position) -> {
            if (type == 1) {
                new MessageDialog.Builder(getContext()).setTitle("提示").setMessage("您确定要撤销这条预约吗？").setConfirm("确定撤销").setCancel("不撤销").
                        setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                cancel(position);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            } else if (type == 2) {
                // Passes the booking itself as a Serializable extra named bean, which
                // ShowQrCodeActivity reads back under the same key.
                ARouter.getInstance().build("/home/Showqrcode").withSerializable("bean", mBookingList.get(position)).navigation();
            } else if (type == 3) {
                if (!TextUtils.isEmpty(url))
                    ARouter.getInstance().build("/user/webview").withString("url", url).navigation();
            }
        });
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
                // Called right after getData starts its request, so the refresh spinner stops
                // before the response arrives; the rows change only when the callback runs.
                recycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void initData() {
        // Read before navigate so that request carries the user's phone and car number.
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResult != null && loginUserResult.userInfo != null) {
            phone = loginUserResult.userInfo.phone;
            vl_vno = loginUserResult.vl_vno;
        }
        navigate();
        // Closed by hideDialog in the callbacks of getData or cancel, not by navigate's callbacks.
        showDialog();
    }

    private void getData() {
        // Re-read on each load so a login change made since initData is picked up.
        LoginUserResult loginUserResult = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (loginUserResult != null && loginUserResult.userInfo != null) {
            phone = loginUserResult.userInfo.phone;
            vl_vno = loginUserResult.vl_vno;
        }
        Map<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a null value into the text null instead of
        // putting null into the map.
        map.put("dr_mobile", phone + "");
        map.put("vl_vno", vl_vno + "");
        new OkHttpUtils<>(getContext()).postGet(Constant.queryAppointmentTask, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                // Only a success flag changes the list; a failure shows the server message and
                // leaves the current rows and mBookingList as they were.
                if (baseResult.success) {
                    String result = json.getString("result");
                    mBookingList = JSON.parseArray(result, PreInOut.class);
                    // A null or empty list falls to the else branch and clears the adapter, so no
                    // stale rows stay on screen.
                    if (null != mBookingList && mBookingList.size() > 0) {
                        mAdapter.addData(mBookingList);
                    } else if (null != mAdapter) {
                        mAdapter.clearData();
                    }
                } else {
                    toast(baseResult.message);
                }

            }

            @Override
            public void onFailure(String message) {
                toast(message);
                hideDialog();
            }
        });
    }


    private void navigate() {
        Navigate navigate = new Navigate();
        navigate.phone = phone;
        navigate.carNo = vl_vno;
        // Current time in milliseconds, sent as text.
        navigate.timeSpan = System.currentTimeMillis() + "";
        new OkHttpUtils<>(getContext()).postJson(navigate, Constant.navigate, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                LogUtils.e("navigate", baseResult.message);
                if (baseResult.success) {
                    // Only a successful response sets url; failures are only logged, so type 3
                    // taps keep doing nothing.
                    url = json.getString("result");
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtils.e("navigate", message);
            }
        });
    }

    /**
     * 撤销预约
     *
     * @param position
     */
    private void cancel(int position) {
        showDialog();
        // position comes from the adapter, so it must index the same list the adapter shows.
        PreInOut booking = mBookingList.get(position);
        PreInOut query = new PreInOut();
        // The phone comes from the application's login record rather than the phone field; the
        // other keys are copied from the tapped booking.
        query.dr_mobile = MyApplication.getInstance().getLoginUserResult().userInfo.phone;
        query.rt_tk_id = booking.rt_tk_id;
        query.rs_id = booking.rs_id;
        query.port = booking.port;
        query.vl_vno = booking.vl_vno;
        new OkHttpUtils<>(getContext()).postJson(query, Constant.repealCheckbillforreleases, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                if (baseResult.success) {
                    toast(baseResult.message);
                    // Reloads from the server so the list shows the state after the revocation.
                    getData();
                } else {
                    toast(baseResult.message);
                }

            }

            @Override
            public void onFailure(String message) {
                toast(message);
                hideDialog();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the QR screen or the web page shows current
        // bookings.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pred;
    }
}
