/*
 * Loads the queued tasks through getData, which rebuilds both lists in place. This happens once at
 * start, on pull-to-refresh in either list, when the tab is shown again, on a new filter and after
 * every successful change. The rows' check boxes set isSelect on the list items through
 * ChangeListener. apply, refuse and transpond gather the checked rows from both lists with
 * getCheckedTasks. Every change request is a PreInOut built by newTaskQuery and answered by a
 * reloadOnSuccess callback, and mVoyageTask carries the task being edited across the voyage
 * picker's round trip.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldalix.appbase_libray.bean.enums.CtnType;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.bean.home.appointmentTimeBean;
import com.seldalix.appbase_libray.bean.requestresult.BaseResult;
import com.seldalix.appbase_libray.bean.requestresult.LoginUserResult;
import com.seldalix.appbase_libray.common.Constant;
import com.seldalix.appbase_libray.ui.MyFragment;
import com.seldalix.appbase_libray.ui.dialog.BaseDialog;
import com.seldalix.bgt.R;
import com.seldalix.bgt.http.OkHttpUtils;
import com.seldalix.bgt.ui.home.adapter.PreIngAdapter;
import com.seldalix.bgt.ui.view.HXL_YuYueDialog;
import com.seldalix.bgt.ui.view.InputDialog;
import com.seldalix.bgt.ui.view.MessageDialog;
import com.seldalix.bgt.utils.MmkvHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待预约: the tasks queued for the bound plate, split into 提箱 (tk_method CtnType.TX) and 送箱
 * (CtnType.SX) lists. Checked rows of both lists can be booked into a time slot, given up or
 * forwarded; a 送箱 row's seal, weight and voyage can be changed.
 */
public class PreIngFragment extends MyFragment<PreInOutActivity> {

    /**
     * Request code for the voyage picker (VoySearchActivity).
     */
    private static final int REQUEST_VOYAGE = 101;

    @BindView(R.id.tv_lift)
    TextView tvLift;
    @BindView(R.id.tv_sent)
    TextView tvSent;
    @BindView(R.id.recycler_lift)
    XRecyclerView recyclerLift;
    @BindView(R.id.recycler_sent)
    XRecyclerView recyclerSent;
    @BindView(R.id.transpond)
    TextView transpond;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * Both lists keep their instances; a reload refills them, so the adapters and the check
     * listeners index the rows shown.
     */
    private List<PreInOut> mLiftList = new ArrayList<>();
    private List<PreInOut> mSentList = new ArrayList<>();
    private PreIngAdapter mLiftAdapter;
    private PreIngAdapter mSentAdapter;
    /**
     * Driver phone and plate from the stored login; they stay empty until getData reads them, and
     * they are sent with every request.
     */
    private String phone = "";
    private String vl_vno = "";
    /**
     * Container number filter set by searchCtn; not sent when empty.
     */
    private String pln_ctn_no = "";
    /**
     * The task whose voyage is being changed while VoySearchActivity is open.
     */
    private PreInOut mVoyageTask;

    /**
     * Sets up both recyclers the same way: vertical lists with pull-to-refresh on, each with its
     * own adapter and a ChangeListener over its own list.
     */
    @Override
    protected void initView() {
        recyclerLift.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLift.setLoadingMoreProgressStyle(2);
        // Loading more is off because one request returns the whole list.
        recyclerLift.setLoadingMoreEnabled(false);
        recyclerSent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerSent.setLoadingMoreProgressStyle(2);
        recyclerSent.setLoadingMoreEnabled(false);

        mLiftAdapter = new PreIngAdapter(getActivity(), mLiftList);
        mLiftAdapter.setOnChangeClickListener(new ChangeListener(mLiftList));
        recyclerLift.setAdapter(mLiftAdapter);
        mSentAdapter = new PreIngAdapter(getActivity(), mSentList);
        mSentAdapter.setOnChangeClickListener(new ChangeListener(mSentList));
        recyclerSent.setAdapter(mSentAdapter);

        // One listener serves both lists, so pulling either one reloads both.
        XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        };
        recyclerLift.setLoadingListener(loadingListener);
        recyclerSent.setLoadingListener(loadingListener);
    }

    @Override
    protected void initData() {
        // The loading dialog covers the first load; later pulls show only the list's own refresh
        // indicator.
        showDialog();
        getData();
    }

    /**
     * GET the queued tasks of the bound plate and split them by tk_method: CtnType.SX's value goes
     * to the 送箱 list, anything else to the 提箱 list. Checks are lost on reload.
     */
    private void getData() {
        // The login is read on every call, so a plate changed elsewhere is picked up on the next
        // reload.
        LoginUserResult result = MmkvHelper.getInstance().getObject("USERLOGIN", LoginUserResult.class);
        if (result != null && result.userInfo != null) {
            phone = result.userInfo.phone;
            vl_vno = result.vl_vno;
        }
        Map<String, String> map = new HashMap<>();
        map.put("dr_mobile", "" + phone);
        map.put("vl_vno", "" + vl_vno);
        // An empty filter omits the key instead of sending an empty value.
        if (!TextUtils.isEmpty(pln_ctn_no)) {
            map.put("pln_ctn_no", pln_ctn_no);
        }
        new OkHttpUtils<>(getContext()).postGet(Constant.queueTobeTasks, map, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                // The dialog is hidden first on every path, including a pull-to-refresh that never
                // showed it.
                hideDialog();
                // The bindings may have been cleared before the answer arrived.
                if (recyclerLift == null) {
                    return;
                }
                // Both indicators are stopped because either list may have started the pull.
                recyclerLift.refreshComplete();
                recyclerSent.refreshComplete();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                // The lists are cleared only on success; on an error answer or a failure, the
                // previous rows and checks stay.
                if (baseResult.success) {
                    // result is parsed separately as an array of PreInOut; a missing result gives
                    // null, which leaves both lists empty.
                    List<PreInOut> tasks = JSON.parseArray(json.getString("result"), PreInOut.class);
                    mLiftList.clear();
                    mSentList.clear();
                    if (tasks != null) {
                        for (PreInOut task : tasks) {
                            // For example, a task whose tk_method equals CtnType.SX's value goes
                            // to 送箱, while a null or any other tk_method goes to 提箱, since calling
                            // equals on the constant side copes with null.
                            if (CtnType.SX.getValue().equals(task.tk_method)) {
                                mSentList.add(task);
                            } else {
                                mLiftList.add(task);
                            }
                        }
                    }
                    // Each adapter is handed back the list it was built with, now refilled.
                    mLiftAdapter.setData(mLiftList);
                    mSentAdapter.setData(mSentList);
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String message) {
                hideDialog();
                // The views may be gone by now, so the indicators are stopped only while still
                // bound.
                if (recyclerLift != null) {
                    recyclerLift.refreshComplete();
                    recyclerSent.refreshComplete();
                }
                toast(message);
            }
        });
    }

    @OnClick({R.id.tv_lift, R.id.tv_sent, R.id.transpond, R.id.tv_refuse, R.id.tv_apply})
    public void onViewClicked(View view) {
        // The two tabs only switch visibility. Both lists stay loaded, and checks on the hidden
        // list still count for apply, refuse and transpond.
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
            case R.id.transpond:
                transpond();
                break;
            case R.id.tv_refuse:
                refuse();
                break;
            case R.id.tv_apply:
                apply();
                break;
        }
    }

    /**
     * Checked rows of both lists, 提箱 first.
     */
    private List<PreInOut> getCheckedTasks() {
        // Returns a new list on each call; an empty list means nothing is checked, which every
        // caller rejects with a toast.
        List<PreInOut> checked = new ArrayList<>();
        for (PreInOut task : mLiftList) {
            if (task.isSelect) {
                checked.add(task);
            }
        }
        for (PreInOut task : mSentList) {
            if (task.isSelect) {
                checked.add(task);
            }
        }
        return checked;
    }

    /**
     * The identifying fields of a task as sent in every change request.
     */
    private PreInOut newTaskQuery(PreInOut task) {
        // Only the identifiers are set, so a request carries just the fields its caller adds.
        // Plate and phone come from the last getData, not from the task.
        PreInOut query = new PreInOut();
        query.tk_id = task.tk_id;
        query.port = task.port;
        query.vl_vno = vl_vno;
        query.dr_mobile = phone;
        return query;
    }

    /**
     * 预约: the checked tasks must share one terminal, whose time slots are offered in
     * HXL_YuYueDialog; the chosen slot is booked for all of them.
     */
    private void apply() {
        // The checked rows are captured before the slot request, so the booking uses the rows
        // checked at tap time.
        final List<PreInOut> checked = getCheckedTasks();
        if (checked.isEmpty()) {
            toast("请选择要预约的任务");
            return;
        }
        // For example, ports A, A, B stop here with a toast, while A, A, A go on with A.
        // TextUtils.equals also treats two null ports as equal.
        String port = checked.get(0).port;
        for (PreInOut task : checked) {
            if (!TextUtils.equals(port, task.port)) {
                toast("请选择同一码头的任务");
                return;
            }
        }
        showDialog();
        // The terminal is appended to the slot URL, and no parameters are sent.
        new OkHttpUtils<>(getContext()).postGet(Constant.appointmentTime + port, new HashMap<String, String>(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                if (baseResult.success) {
                    List<appointmentTimeBean> times = JSON.parseArray(json.getString("result"), appointmentTimeBean.class);
                    // Null or empty slot lists end here, so the dialog never opens without
                    // choices.
                    if (times == null || times.isEmpty()) {
                        toast("当前没有可预约的时间段");
                        return;
                    }
                    new HXL_YuYueDialog(getContext(), new HXL_YuYueDialog.OnListener() {
                        @Override
                        public void onConfirm(appointmentTimeBean time) {
                            // Booking starts only after a slot is confirmed; cancelling the dialog
                            // sends nothing.
                            appointment(checked, time);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, times).showDialog();
                } else {
                    toast(baseResult.message);
                }
            }

            @Override
            public void onFailure(String message) {
                hideDialog();
                toast(message);
            }
        });
    }

    private void appointment(List<PreInOut> checked, appointmentTimeBean time) {
        // Every task gets the same slot id and slot text, and all of them go in one postList
        // request.
        List<Object> tasks = new ArrayList<>();
        for (PreInOut task : checked) {
            PreInOut query = newTaskQuery(task);
            query.appointment_time_id = time.id;
            query.appointment_time_slot = time.timeSlot;
            tasks.add(query);
        }
        showDialog();
        new OkHttpUtils<>(getContext()).postList(tasks, Constant.appointment, reloadOnSuccess());
    }

    /**
     * 放弃任务 for the checked rows, after confirmation.
     */
    private void refuse() {
        final List<PreInOut> checked = getCheckedTasks();
        if (checked.isEmpty()) {
            toast("请选择要放弃的任务");
            return;
        }
        // Nothing is sent until the dialog is confirmed; cancelling leaves the checks as they
        // were.
        new MessageDialog.Builder(getContext()).setTitle("提示").setMessage("您确定要放弃选中的任务吗？").setConfirm("确定放弃").setCancel("不放弃").
                setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        refuseTasks(checked);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void refuseTasks(List<PreInOut> checked) {
        // Only identifiers are sent, one query per checked task, all in a single request.
        List<Object> tasks = new ArrayList<>();
        for (PreInOut task : checked) {
            tasks.add(newTaskQuery(task));
        }
        showDialog();
        new OkHttpUtils<>(getContext()).postList(tasks, Constant.refuseTasks, reloadOnSuccess());
    }

    /**
     * 转发: shares the container numbers of the checked rows as text.
     */
    private void transpond() {
        List<PreInOut> checked = getCheckedTasks();
        if (checked.isEmpty()) {
            toast("请选择要转发的任务");
            return;
        }
        // Numbers are joined one per line with no trailing newline, so two rows give two lines.
        StringBuilder text = new StringBuilder();
        for (PreInOut task : checked) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(task.pln_ctn_no);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lists the apps that accept plain text and is shown on every share.
        startActivity(Intent.createChooser(intent, "转发"));
    }

    /**
     * Seal (1) and weight (2) are typed into an InputDialog; voyage (3) is picked in
     * VoySearchActivity, whose result arrives in onActivityResult.
     */
    private void onChange(int type, final PreInOut task) {
        // Each type handles one field; any other type does nothing.
        if (type == 1) {
            // The dialog starts with the current seal, and a placeholder such as N/A is shown as
            // empty. Blank input is rejected, and the rest is trimmed.
            new InputDialog.Builder(getContext())
                    .setTitle("修改铅封号")
                    .setHint("请输入铅封号")
                    .setContent(checkValue(task.pln_sealno))
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String text) {
                            if (TextUtils.isEmpty(text.trim())) {
                                toast("请输入铅封号");
                                return;
                            }
                            PreInOut query = newTaskQuery(task);
                            query.pln_sealno = text.trim();
                            modify(query);
                        }
                    }).show();
        } else if (type == 2) {
            new InputDialog.Builder(getContext())
                    .setTitle("修改重量")
                    .setHint("请输入总重（吨）")
                    // The dialog's limits compare whole numbers, so the weight is typed in whole
                    // tonnes and starts empty (a stored weight such as 26.5 is no whole number).
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setLimit("总重不能超过40吨", "总重不能小于1吨", 40, 1)
                    .setConfirm(getString(R.string.confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new InputDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String text) {
                            PreInOut query = newTaskQuery(task);
                            query.iyc_cweight = text.trim();
                            modify(query);
                        }
                    }).show();
        } else if (type == 3) {
            // Kept so that onActivityResult knows which task the picked voyage belongs to.
            mVoyageTask = task;
            // Built through the route so the fragment itself receives the result.
            Postcard postcard = ARouter.getInstance().build("/home/Seachvoy")
                    .withString("key", task.port)
                    .withString("key1", checkValue(task.pln_vsl_cnname))
                    .withString("key2", checkValue(task.pln_voyage));
            // completion fills in the route's destination class and extras, which the Intent then
            // copies.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, REQUEST_VOYAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass; a cancelled picker, a missing Intent or a lost task leaves
        // the task unchanged.
        if (requestCode == REQUEST_VOYAGE && resultCode == Activity.RESULT_OK && data != null && mVoyageTask != null) {
            PreInOut query = newTaskQuery(mVoyageTask);
            // Picker extras key to key3 hold the voyage id, voyage, vessel name and vessel code.
            query.voyId = data.getStringExtra("key");
            query.pln_voyage = data.getStringExtra("key1");
            query.pln_vsl_cnname = data.getStringExtra("key2");
            query.vslCode = data.getStringExtra("key3");
            // The unload port is only returned when one was picked.
            query.unloadPort = data.getStringExtra("key4");
            // Cleared before the request so that a later picker result cannot be applied to this
            // task again.
            mVoyageTask = null;
            modify(query);
        }
    }

    /**
     * POST one changed task; on success the lists reload.
     */
    private void modify(PreInOut query) {
        showDialog();
        // One changed task is sent as a JSON body, and its answer runs through reloadOnSuccess.
        new OkHttpUtils<>(getContext()).postJson(query, Constant.toDoTasksModify, reloadOnSuccess());
    }

    /**
     * Answer to a change request: its message is shown and, on success, the lists reload.
     */
    private OkHttpUtils.HttpCallBack reloadOnSuccess() {
        // A new callback is made per request. The reload also clears every check, since getData
        // rebuilds the lists from the answer.
        return new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                hideDialog();
                BaseResult baseResult = JSON.toJavaObject(json, BaseResult.class);
                toast(baseResult.message);
                if (baseResult.success) {
                    getData();
                }
            }

            @Override
            public void onFailure(String message) {
                hideDialog();
                toast(message);
            }
        };
    }

    private String checkValue(String value) {
        // Treats the literal strings null and N/A as empty: N/A gives an empty string, and ABC
        // stays ABC.
        return TextUtils.isEmpty(value) || "null".equals(value) || "N/A".equals(value) ? "" : value;
    }

    /**
     * Sets the container filter (an empty string clears it) and reloads.
     */
    public void searchCtn(String ctnNo) {
        // Reloads at once even when the tab is hidden; the filter then applies to every later
        // reload until it is cleared.
        pln_ctn_no = ctnNo;
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again the list reloads, so changes made elsewhere appear; checks
        // are dropped.
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_ing;
    }

    /**
     * Row callbacks of one list: a check box tap flips the row's isSelect, the change buttons go to
     * onChange.
     */
    private class ChangeListener implements PreIngAdapter.OnChangeClickListener {
        /**
         * The list whose positions this listener's callbacks refer to; there is one instance per
         * recycler.
         */
        private final List<PreInOut> list;

        ChangeListener(List<PreInOut> list) {
            this.list = list;
        }

        @Override
        public void onChangeClick(int type, PreInOut preInOut) {
            onChange(type, preInOut);
        }

        @Override
        public void onCheckedChanged(int position) {
            // The value is flipped, not set, so each tap must be reported once and the position
            // must match the row in this list.
            PreInOut task = list.get(position);
            task.isSelect = !task.isSelect;
        }
    }
}
