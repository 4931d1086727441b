/*
 * Shows tug application records in a RecyclerView, binding each record's ship name, apply date and
 * state into a three-text row and routing a tap to the detail screen. onCreateViewHolder inflates
 * item_tow_boat_search, and ItemHolder looks up its three TextViews once, so onBindViewHolder only
 * sets text. Rows come from the list passed to the constructor, and addData appends to that same
 * list and then refreshes every row.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldalix.appbase_libray.bean.requestparm.TowBoatApply;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * 拖轮申请查询: one row per tug application (ship name, apply date, state). A tap opens the detail
 * screen with the application under "bean". The caller's list is kept by reference.
 */
public class TowBoatSearchAdapter extends BaseRecyclerAdapter {

    /**
     * May be null; getItemCount then reports zero rows and addData does nothing.
     */
    private List<TowBoatApply> list;

    public TowBoatSearchAdapter(Context context, List<TowBoatApply> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tow_boat_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        final TowBoatApply item = list.get(position);
        if (item != null) {
            // With no English name only the Chinese name shows, without a slash; otherwise
            // "Chinese/English", so shipNameCh "null" with shipNameEng "ABC" shows "/ABC".
            if (TextUtils.isEmpty(item.shipNameEng)) {
                itemHolder.tvShipName.setText(checkValue(item.shipNameCh));
            } else {
                itemHolder.tvShipName.setText(checkValue(item.shipNameCh) + "/" + item.shipNameEng);
            }
            itemHolder.tvTime.setText("申请时间：" + checkValue(item.applyDate));
            itemHolder.tvStatus.setText(checkValue(item.raise_flag));
            // Set on every bind, so a recycled row opens the item it shows now.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole TowBoatApply goes along as a Serializable extra, so the detail
                    // route gets every field of the record, not only the three shown.
                    ARouter.getInstance().build("/home/Detail").withSerializable("bean", item).navigation(mContext);
                }
            });
        }
    }

    /**
     * Appends a page to the shared list. If the adapter was built with a null list, it stays empty.
     */
    public void addData(List<TowBoatApply> list) {
        if (this.list != null) {
            this.list.addAll(list);
            // notifyDataSetChanged redraws all rows rather than only the appended range.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Null, empty and the literal text "null" all come back as ""; any other value is returned
     * unchanged.
     */
    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvShipName;

        TextView tvTime;

        TextView tvStatus;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvShipName = itemView.findViewById(R.id.tv_ship_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
