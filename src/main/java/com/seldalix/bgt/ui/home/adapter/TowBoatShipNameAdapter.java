/*
 * Supplies SearchAdapter with the display text of each PreInOut ship record. SearchAdapter owns
 * the list and the row layout, and this subclass only builds the label from the Chinese and
 * English vessel names.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.bgt.ui.user.adapter.SearchAdapter;

import java.util.List;

/**
 * Ship names found for the typed Chinese name, one "中文名/English name" row each. Taps are
 * handled by the activity through RecyclerItemClickListener, so the adapter only displays.
 */
public class TowBoatShipNameAdapter extends SearchAdapter<PreInOut> {

    public TowBoatShipNameAdapter(Context context, List<PreInOut> list) {
        super(context, list);
    }

    @Override
    protected String getName(PreInOut item) {
        // A null item gives an empty label; a missing English name leaves only the Chinese one,
        // without a slash.
        if (item == null) {
            return "";
        }
        if (TextUtils.isEmpty(item.vslEnName)) {
            return checkValue(item.vslCnName);
        }
        return checkValue(item.vslCnName) + "/" + item.vslEnName;
    }

    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }
}
