/*
 * Fills one item_search row per VoyQuery with "vessel/voyage" in tv_name and reports taps through
 * a Handler message instead of a listener interface. ArrayAdapter keeps the list and recycles the
 * rows, and getView only rewrites the text and the click handler.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.requestparm.VoyQuery;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * ListView adapter over voyage choices ("vessel/voyage" per row). A tap on a row is sent to the
 * handler given here as what == 1 with the VoyQuery under "selectItem".
 */
public class VoySearchAdapter extends ArrayAdapter<VoyQuery> {

    private Handler handler;

    public VoySearchAdapter(Context context, List<VoyQuery> list, Handler handler) {
        // Naming tv_name lets ArrayAdapter write its own toString text there first; getView then
        // overwrites it with the vessel and voyage.
        super(context, R.layout.item_search, R.id.tv_name, list);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final VoyQuery bean = getItem(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(bean.vslName + "/" + bean.voyage);
        // Replaced on every bind, so a recycled row reports its current item.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendMessage queues the message on the handler's looper, so the receiver handles
                // the selection after the click returns, not inside it.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectItem", bean);
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        return row;
    }
}
