package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.bean.user.BindCompanyInfo;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * 企业绑定记录：company, application time and review status of each binding application.
 */
public class BindCompanyAdapter extends BaseRecyclerAdapter {

    private List<BindCompanyInfo> list;

    public BindCompanyAdapter(Context context, List<BindCompanyInfo> list) {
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
        BindCompanyInfo item = list.get(position);
        if (item != null) {
            // companyCname is the registered name; an application made with a typed name only has
            // bindCompanyName.
            itemHolder.tvName.setText(TextUtils.isEmpty(item.companyCname) ? item.bindCompanyName : item.companyCname);
            itemHolder.tvTime.setText(item.createTime);
            itemHolder.tvStatus.setText(getStatusName(item.status));
        }
    }

    //"0"审核中  "1" 审核通过 "2" 审核不通过
    private String getStatusName(String status) {
        if ("0".equals(status)) {
            return "审核中";
        } else if ("1".equals(status)) {
            return "审核通过";
        } else if ("2".equals(status)) {
            return "审核不通过";
        }
        return "";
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
