/*
 * Shows CheckBill records as cards in a RecyclerView, one ItemHolder per record. onBindViewHolder
 * fills a card from the record at its position. It cleans each string through checkValue, names
 * the status through getStatusCn and looks up the port in the "mapPort" map read through
 * MmkvHelper. The submit button shows only for a positive status and reports code 1 with the
 * position to the listener from setRecyclerCilckListener. addData appends to the held list and
 * redraws every row.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.CheckBill;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.home.PreInOut.RecyclerCilckListener;
import com.seldalix.bgt.utils.MmkvHelper;
import com.seldalix.bgt.utils.OnSingleClickListener;

import java.util.List;

/**
 * title: 公共核单表
 */
public class CheckBillAdapter extends BaseRecyclerAdapter {
    /**
     * Stored as given without a copy, so addData appends to the same list the caller passed in.
     */
    private List<CheckBill> list;
    private RecyclerCilckListener recyclerCilckListener;

    public CheckBillAdapter(Context context, List<CheckBill> list) {
        super(context);
        this.list = list;
    }

    public void setRecyclerCilckListener(RecyclerCilckListener recyclerCilckListener) {
        this.recyclerCilckListener = recyclerCilckListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever rows before it move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a row at another
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_bill_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        super.onBindViewHolder(holder, position);
        ItemHolder h = (ItemHolder) holder;

        CheckBill checkBill = list.get(position);
        if (checkBill != null) {
            // A missing map blanks the port line. A port code absent from the map still shows the
            // label with an empty value, because checkValue turns null into "".
            if (MmkvHelper.getInstance().getInfo("mapPort") == null) {
                h.tvPort.setText("");
            } else {
                h.tvPort.setText("码头：" + checkValue((String) MmkvHelper.getInstance().getInfo("mapPort").get(checkBill.port)));
            }

            //标题
            h.tvTitle.setText("核放单编号：" + checkValue(checkBill.cbr_id));

            //集装箱号 1
            h.tvCtn1.setText(checkValue(checkBill.cbr_f_ctn_no));
            //箱重1
            h.tvCtnWeight1.setText("箱重：" + checkValue(checkBill.cbr_f_ctn_weight));

            //集装箱号 2
            h.tvCtn2.setText(checkValue(checkBill.cbr_b_ctn_no));
            //箱重2
            h.tvCtnWeight2.setText("箱重：" + checkValue(checkBill.cbr_b_ctn_weight));

            //车重
            h.tvCarWeight.setText(checkValue(checkBill.cbr_vl_netweight));
            //货重
            h.tvGoodsWeight.setText("货重：" + checkValue(checkBill.cbr_goods_weight));

            // The text block is total weight, status, creation time and remark, one per line, with
            // a " \n" ending each of the first three.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("总重：" + checkValue(checkBill.cbr_total_weight) + " \n");
            stringBuffer.append("状态：" + getStatusCn(checkBill.cbr_status) + " \n");
            stringBuffer.append("创建时间：" + checkValue(checkBill.cbr_dt_created) + " \n");
            stringBuffer.append("备注：" + checkValue(checkBill.cbr_remark));

            h.tvContent.setText(stringBuffer);

            // Example: status 10 is positive, so the button shows. Status 0 or a negative value
            // hides it.
            if (checkBill.cbr_status > 0) {
                h.btnSubmit.setVisibility(View.VISIBLE);
            } else {
                h.btnSubmit.setVisibility(View.GONE);
            }

        }

        // Set even when the record is null. The position reported is the one captured when this
        // row was bound.
        h.btnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (recyclerCilckListener != null) {
                    recyclerCilckListener.click(1, position);
                }
            }
        });
    }

    /**
     * Does nothing when list is null. checkBillList must not be null, because addAll throws on
     * null.
     */
    public void addData(List<CheckBill> checkBillList) {
        if (list != null) {
            // The list is not checked for duplicates, so the same record passed twice shows twice.
            list.addAll(checkBillList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, the same rule isDataEmpty applies.
        return list == null ? 0 : list.size();
    }

    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.checkBox)
        AppCompatCheckBox checkBox;
        @BindView(R.id.tv_total_weight_title)
        TextView tvTotalWeightTitle;
        @BindView(R.id.tv_ctn_1)
        TextView tvCtn1;
        @BindView(R.id.tv_ctn_weight_1)
        TextView tvCtnWeight1;
        @BindView(R.id.tv_ctn_2_title)
        TextView tvCtn2Title;
        @BindView(R.id.tv_ctn_2)
        TextView tvCtn2;
        @BindView(R.id.tv_ctn_weight_2)
        TextView tvCtnWeight2;
        @BindView(R.id.tv_car_weight_title)
        TextView tvCarWeightTitle;
        @BindView(R.id.tv_car_weight)
        TextView tvCarWeight;
        @BindView(R.id.tv_goods_weight)
        TextView tvGoodsWeight;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn_submit)
        Button btnSubmit;
        @BindView(R.id.tv_port)
        TextView tvPort;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 验证传入的参数 为null、空、"null" 或 "N/A" 时返回空字符串
     */
    private String checkValue(String msg) {
        if (TextUtils.isEmpty(msg) || "null".equals(msg) || "N/A".equals(msg)) {
            return "";
        } else {
            return msg;
        }
    }

    /**
     * 获取状态
     */
    private String getStatusCn(int cbr_status) {
        // Any value other than 10, 20, 30 or 40, including 0 and negatives, falls through to the
        // last label.
        if (10 == cbr_status) {
            return "等待发送";
        } else if (20 == cbr_status) {
            return "已经发送";
        } else if (30 == cbr_status) {
            return "发送到海关";
        } else if (40 == cbr_status) {
            return "收到海关回执";
        } else {
            return "已退单";
        }
    }

}
