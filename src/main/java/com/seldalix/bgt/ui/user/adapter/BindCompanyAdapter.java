package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.seldalix.appbase_libray.bean.user.BindCompanyInfo;

import java.util.List;

/**
 * 企业绑定记录：company, application time and review status of each binding application.
 */
public class BindCompanyAdapter extends BindHistoryAdapter<BindCompanyInfo> {

    public BindCompanyAdapter(Context context, List<BindCompanyInfo> list) {
        super(context, list);
    }

    @Override
    protected void bind(ItemHolder holder, BindCompanyInfo item) {
        // companyCname is the registered name; an application made with a typed name only has
        // bindCompanyName.
        holder.tvName.setText(TextUtils.isEmpty(item.companyCname) ? item.bindCompanyName : item.companyCname);
        holder.tvTime.setText(item.createTime);
        holder.tvStatus.setText(getStatusName(item.status));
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
}
