/*
 * Adapter for plate-number search results: each item is already the text the base SearchAdapter
 * shows, so getName returns it unchanged.
 */
package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;

import java.util.List;

/**
 * 车牌号搜索结果：one licence plate per row. Taps are handled by SearchCarActivity.
 */
public class SearchCarAdapter extends SearchAdapter<String> {

    public SearchCarAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getName(String item) {
        return item;
    }
}
