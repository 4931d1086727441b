/*
 * Shows a list of PortQuery entries, one text label per row inside a clickable container, and
 * reports the tapped entry to the Handler given at construction. getView reuses rows through a
 * ViewHolder kept in each row's tag. A click wraps the chosen entry in a Bundle under the key
 * selectItem and sends it as a Message whose what is 2, so the Handler's owner must check that
 * code and read the bundle.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.requestparm.PortQuery;
import com.seldalix.bgt.R;

import java.io.Serializable;
import java.util.List;

public class PortQueryAdapter extends BaseAdapter implements ListAdapter {

    private Context mContext;
    private List<PortQuery> mList;
    private Handler handler;

    public PortQueryAdapter(Context context, List<PortQuery> list, Handler handler) {
        this.mContext = context;
        this.mList = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is never
        // reached with a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_port_query, null);
            holder.tvPort = convertView.findViewById(R.id.tv_port);
            holder.llPort = convertView.findViewById(R.id.ll_port);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PortQuery bean = mList.get(position);
        holder.tvPort.setText(bean.portlocnnm);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.llPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                // The list is read at click time, so the entry sent is whatever sits at that
                // position then; the cast fails unless PortQuery is Serializable.
                bundle.putSerializable("selectItem", (Serializable) mList.get(position));
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tvPort;
        LinearLayout llPort;
    }

}
