/*
 * Shows reservation records (PreInOut) in a RecyclerView, one row per record, and reports taps on
 * a row's cancel and QR-code icons to a listener. addData replaces the whole backing list and
 * redraws every row. onBindViewHolder then fills the row's text views from the record, passing
 * each string through checkValue so that missing values show as empty text. Row 0 also shows a
 * header with the in-gate and exit-gate channel types of the first record. The listener is read
 * when a tap happens, so it may be set before or after binding.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.home.PreInOut.RecyclerCilckListener;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已预约修改Adapter
 */
public class PredAdapter extends BaseRecyclerAdapter {

    private Context mContext;

    /**
     * Stays null until the first addData, and getItemCount treats null as zero rows.
     */
    private List<PreInOut> mList;

    public void setRecyclerCilckListener(RecyclerCilckListener recyclerCilckListener) {
        this.recyclerCilckListener = recyclerCilckListener;
    }

    /**
     * Receives (1, position) for a cancel tap and (2, position) for a QR-code tap; while it is
     * null, taps are ignored.
     */
    private RecyclerCilckListener recyclerCilckListener;

    public PredAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_preinout_ed_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mList == null || mList.size() == 0) {
            return;
        }

        if (position > mList.size()) {
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        PreInOut item = mList.get(position);
        // Only row 0 shows the channel-type header. Every other row has to hide it explicitly,
        // because a recycled holder that last showed row 0 would otherwise keep it visible.
        if (position == 0) {
            itemHolder.llChannelType.setVisibility(View.VISIBLE);
            itemHolder.tvInChannelType.setText("进闸通道类型：" + checkValue(item.inChannelType));
            itemHolder.tvExitChannelType.setText("出闸通道类型：" + checkValue(item.exitChannelType));
        } else {
            itemHolder.llChannelType.setVisibility(View.GONE);
        }

        if (item != null) {
            itemHolder.tvTitle.setText(checkValue(item.pln_rsno));
            // The port code is looked up in the map stored under "mapPort". When that map is
            // missing the port line is blank, and when the code has no entry checkValue turns the
            // null result into empty text.
            if (MmkvHelper.getInstance().getInfo("mapPort") == null) {
                itemHolder.tvPort.setText("");
            } else {
                itemHolder.tvPort.setText("码头：" + checkValue((String) MmkvHelper.getInstance().getInfo("mapPort").get(item.port)));
            }

            itemHolder.tvTotalWeight.setText(checkValue(item.iyc_cweight));

            itemHolder.tvDagger.setText("危类：" + checkValue(item.pln_dg_type));
            itemHolder.tvCntNo.setText(checkValue(item.rt_pln_ctn_no));

            itemHolder.tvQianfeng.setText("铅封：" + checkValue(item.pln_sealno));
            itemHolder.tvCtnSize.setText("箱型尺寸：" + checkValue(item.rt_pln_ctn_size) + checkValue(item.rt_pln_ctn_type));
            // A record with an error message (not empty and not the literal text "null") shows its
            // error status in the location slot instead of the yard location.
            if(!TextUtils.isEmpty(item.errorMessage) && !"null".equals(item.errorMessage)){
                itemHolder.tvLocation.setText(checkValue(item.errorStatus));
            }else{
                itemHolder.tvLocation.setText(checkValue(item.iyc_ylocation));
            }
            StringBuffer stringBuffer = new StringBuffer()
                    .append("提单号：" + checkValue(item.pln_billno) + "\n")
                    .append("船名航次:" + checkValue(item.pln_vsl_cnname) + "/" + checkValue(item.pln_voyage));

            // Built as HTML so that the reservation start and end times render in red; line breaks
            // use <br> because HTML ignores "\n".
            StringBuffer htmlBuffer = new StringBuffer();
            htmlBuffer.append("作业类型： " + checkValue(item.rt_pln_type_name) + "<br>");
            htmlBuffer.append("<font color='red'>预约开始时间： " + checkValue(item.rs_start) + "</font> <br>");
            htmlBuffer.append("<font color='red'>预约结束时间： " + checkValue(item.rs_end) + "</font>");

            itemHolder.tvContent.setText(stringBuffer);
            itemHolder.tvContent1.setText(htmlBuffer);
            // This HTML-rendered value is what stays on screen; it replaces the plain text set on
            // the line before.
            itemHolder.tvContent1.setText(Html.fromHtml(htmlBuffer.toString()));

            itemHolder.tvBoxHolder.setText("持箱人：" + checkValue(item.pln_ctn_owner));
            itemHolder.tvTradeType.setText("贸易类型：" + checkValue(item.tradeType));

            // rt_tk_method "I" shows "送" on a red circle; any other value, including null or
            // empty, shows "提" on a yellow circle.
            if (!TextUtils.isEmpty(item.rt_tk_method) && "I".equals(item.rt_tk_method)) {
                itemHolder.tvStatus.setText("送");
                itemHolder.tvStatus.setBackground(mContext.getDrawable(R.drawable.circle_red));
            } else {
                itemHolder.tvStatus.setText("提");
                itemHolder.tvStatus.setBackground(mContext.getDrawable(R.drawable.circle_yellow));
            }
        }

        // The listener gets the position captured at bind time. addData and clearData redraw every
        // row, so this position is renewed on each full update.
        itemHolder.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerCilckListener != null) {
                    recyclerCilckListener.click(1, position);//预约取消
                }
            }
        });

        itemHolder.ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerCilckListener != null) {
                    recyclerCilckListener.click(2, position);
                }
            }
        });
    }

    /**
     * Replaces rather than appends: the current list is emptied before the new records are copied
     * in, so the caller's list is not kept by the adapter.
     */
    public void addData(List<PreInOut> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Redraws even when no data was ever set.
     */
    public void clearData() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public boolean isDataEmpty() {
        return mList == null || mList.isEmpty();
    }

    /**
     * Turns empty text, null, the literal "null" and "N/A" into "". For example, a pln_sealno of
     * "N/A" displays "铅封：" with nothing after it.
     */
    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) || "N/A".equals(value) ? "" : value;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_channel_type)
        LinearLayout llChannelType;

        @BindView(R.id.tv_in_channel_type)
        TextView tvInChannelType;

        @BindView(R.id.tv_exit_channel_type)
        TextView tvExitChannelType;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_port)
        TextView tvPort;


        @BindView(R.id.tv_total_weight)
        TextView tvTotalWeight;

        @BindView(R.id.tv_dagger)
        TextView tvDagger;

        @BindView(R.id.tv_cnt_no)
        TextView tvCntNo;

        @BindView(R.id.tv_qianfeng)
        TextView tvQianfeng;

        @BindView(R.id.tv_ctn_size)
        TextView tvCtnSize;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.iv_cancle)
        ImageView ivCancle;

        @BindView(R.id.iv_qrcode)
        ImageView ivQrcode;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.tv_content1)
        TextView tvContent1;

        @BindView(R.id.tv_box_holder)
        TextView tvBoxHolder;

        @BindView(R.id.tv_trade_type)
        TextView tvTradeType;

        @BindView(R.id.btn_guide)
        Button btnGuide;

        /**
         * ButterKnife.bind fills the annotated view fields from itemView once, when the holder is
         * created.
         */
        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
