package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;

import com.seldalix.appbase_libray.bean.user.VehicleRecords;

import java.util.List;

/**
 * 车辆绑定记录：plate, time and whether the truck was bound or unbound. The list is the
 * activity's own, refilled in place before notifyDataSetChanged().
 */
public class BindTruckManagerAdapter extends BindHistoryAdapter<VehicleRecords> {

    /**
     * VehicleRecords.operation of a binding; any other value is an unbinding.
     */
    private static final int OPERATION_BIND = 1;

    public BindTruckManagerAdapter(Context context, List<VehicleRecords> list) {
        super(context, list);
    }

    @Override
    protected void bind(ItemHolder holder, VehicleRecords item) {
        holder.tvName.setText(item.getLicensePlate());
        holder.tvTime.setText(item.getCreateAt());
        holder.tvStatus.setText(item.getOperation() == OPERATION_BIND ? "绑定" : "解绑");
    }
}
