/*
 * Adapter for company search results: for each BindCompanyInfo, the base SearchAdapter shows the
 * text that getName derives from it.
 */
package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;

import com.seldalix.appbase_libray.bean.user.BindCompanyInfo;

import java.util.List;

/**
 * 企业搜索结果：the company name (companyCname) per row. Taps are handled by SearchCarActivity,
 * which returns that name and the shopId.
 */
public class SearchCompanyAdapter extends SearchAdapter<BindCompanyInfo> {

    public SearchCompanyAdapter(Context context, List<BindCompanyInfo> list) {
        super(context, list);
    }

    @Override
    protected String getName(BindCompanyInfo item) {
        // A null item gives an empty row instead of a NullPointerException.
        return item == null ? "" : item.companyCname;
    }
}
