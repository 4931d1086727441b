package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;
import android.view.View;

import com.seldalix.appbase_libray.bean.user.BindCar;

import java.util.List;

/**
 * 车辆绑定历史：plate (dvh_vl_vno) and binding time of each vehicle the driver used. A tap, handled
 * by CarManagerActivity, copies the plate into the input.
 */
public class CarManagerAdapter extends BindHistoryAdapter<BindCar> {

    public CarManagerAdapter(Context context, List<BindCar> list) {
        super(context, list);
    }

    @Override
    protected void bind(ItemHolder holder, BindCar item) {
        holder.tvName.setText(item.dvh_vl_vno);
        holder.tvTime.setText(item.dvh_dt_created);
        // The history has no status of its own.
        holder.tvStatus.setVisibility(View.GONE);
    }
}
