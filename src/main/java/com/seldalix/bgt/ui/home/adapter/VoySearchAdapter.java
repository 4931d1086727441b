package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.requestparm.VoyQuery;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * ListView adapter over voyage choices ("vessel/voyage" per row). A tap on a row is sent to the
 * handler given here as what == 1 with the VoyQuery under "selectItem".
 */
public class VoySearchAdapter extends BaseAdapter implements ListAdapter {

    private Context mContext;
    private List<VoyQuery> mList;
    private Handler handler;

    public VoySearchAdapter(Context context, List<VoyQuery> list, Handler handler) {
        this.mContext = context;
        this.mList = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoyQuery bean = mList.get(position);
        holder.tvName.setText(bean.vslName + "/" + bean.voyage);
        // Replaced on every bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectItem", mList.get(position));
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
    }

}
