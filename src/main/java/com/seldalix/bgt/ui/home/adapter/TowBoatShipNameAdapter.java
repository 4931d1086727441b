package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * Ship names found for the typed Chinese name, one "中文名/English name" row each. Taps are
 * handled by the activity through RecyclerItemClickListener, so the adapter only displays.
 */
public class TowBoatShipNameAdapter extends BaseRecyclerAdapter {

    private List<PreInOut> list;

    public TowBoatShipNameAdapter(Context context, List<PreInOut> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        PreInOut item = list.get(position);
        if (item != null) {
            if (TextUtils.isEmpty(item.vslEnName)) {
                itemHolder.tvName.setText(checkValue(item.vslCnName));
            } else {
                itemHolder.tvName.setText(checkValue(item.vslCnName) + "/" + item.vslEnName);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
