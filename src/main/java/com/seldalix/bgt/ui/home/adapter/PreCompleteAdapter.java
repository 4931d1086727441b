/*
 * Lists completed PreInOut reservations in a RecyclerView, one labelled card per record. addData
 * replaces the whole list and refreshes it. getItemCount and isDataEmpty read that same list.
 * onBindViewHolder passes each field through checkValue, so placeholder values show as blank. The
 * port name comes from a map that MmkvHelper stores under the key mapPort, looked up by the
 * record's port code.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.ArrayList;
import java.util.List;

public class PreCompleteAdapter extends BaseRecyclerAdapter {

    /**
     * This stays null until the first addData call; from then on the adapter owns its own list.
     */
    private List<PreInOut> mList;

    public PreCompleteAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preinout_complete_adapter, parent, false);
        return new PreCompleteAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is null or empty, nothing is written, so the views keep whatever an
        // earlier bind left.
        if (mList == null || mList.size() == 0 || position > mList.size())
            return;
        ItemHolder itemHolder = (ItemHolder) holder;
        PreInOut bean = mList.get(position);
        if (bean != null) {
            itemHolder.tvTitle.setText("预约号：" + checkValue(bean.pln_rsno));
            itemHolder.tvType.setText("作业类型：" + checkValue(bean.rt_pln_type_name));
            // With no stored map, the port line is blank, label included. With a map, a code that
            // has no entry gives the label with an empty value, because checkValue turns the null
            // lookup result into "".
            if (null == MmkvHelper.getInstance().getInfo("mapPort")) {
                itemHolder.tvPort.setText("");
            } else {
                itemHolder.tvPort.setText("码头：" + checkValue((String) MmkvHelper.getInstance().getInfo("mapPort").get(bean.port)));
            }
            itemHolder.pln_billno.setText("提单号：" + checkValue(bean.pln_billno));
            // The container number is the only field shown without a label.
            itemHolder.tvCtnNo.setText(checkValue(bean.rt_pln_ctn_no));
            itemHolder.tvSealno.setText("铅封号：" + checkValue(bean.pln_sealno));
            // Ship name and voyage are joined with a slash; for example, name X and voyage 12 give
            // X/12, and a blank name still leaves the slash.
            itemHolder.tvCnName.setText("船名航次：" + checkValue(bean.pln_vsl_cnname) + "/" + checkValue(bean.pln_voyage));
            itemHolder.tvDagger.setText("危类：" + checkValue(bean.pln_dg_type));
            itemHolder.tvTime.setText("预约时间：" + checkValue(bean.rs_dt_created));

        }
    }

    // 添加刷新
    public void addData(List<PreInOut> list) {
        // The given items are copied into the adapter's own list, so later changes to the caller's
        // list do not show. A null argument makes addAll throw.
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public boolean isDataEmpty() {
        return mList == null || mList.isEmpty();
    }

    private String checkValue(String value) {
        // Null, the empty string and the literal texts null and N/A all count as no value; for
        // example, "N/A" yields "" while "0" is kept.
        if (TextUtils.isEmpty(value) || "null".equals(value) || "N/A".equals(value)) {
            return "";
        } else {
            return value;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_port)
        TextView tvPort;
        @BindView(R.id.pln_billno)
        TextView pln_billno;
        @BindView(R.id.tv_ctn_no)
        TextView tvCtnNo;
        @BindView(R.id.tv_sealno)
        TextView tvSealno;
        @BindView(R.id.tv_cn_name)
        TextView tvCnName;
        @BindView(R.id.tv_dagger)
        TextView tvDagger;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ItemHolder(View v) {
            super(v);
            // ButterKnife.bind finds PreCompleteAdapter$ItemHolder_ViewBinding, whose constructor
            // fills the @BindView fields from v.
            ButterKnife.bind(this, v);
        }
    }

}
