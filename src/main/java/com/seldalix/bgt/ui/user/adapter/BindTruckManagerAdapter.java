package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.bean.user.VehicleRecords;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * 车辆绑定记录：plate, time and whether the truck was bound or unbound. The list is the
 * activity's own, refilled in place before notifyDataSetChanged().
 */
public class BindTruckManagerAdapter extends BaseRecyclerAdapter {

    /**
     * VehicleRecords.operation of a binding; any other value is an unbinding.
     */
    public static final int OPERATION_BIND = 1;

    private List<VehicleRecords> list;

    public BindTruckManagerAdapter(Context context, List<VehicleRecords> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bind_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        VehicleRecords item = list.get(position);
        if (item != null) {
            itemHolder.tvName.setText(item.getLicensePlate());
            itemHolder.tvTime.setText(item.getCreateAt());
            itemHolder.tvStatus.setText(item.getOperation() == OPERATION_BIND ? "绑定" : "解绑");
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
