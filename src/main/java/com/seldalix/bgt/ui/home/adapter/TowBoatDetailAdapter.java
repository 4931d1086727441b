/*
 * Shows PreInOut records as pairs of title and content text, taken from each record's tilte and
 * content fields. The list given to the constructor is held by reference and addData appends to
 * it, so the caller's list grows too.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

public class TowBoatDetailAdapter extends BaseRecyclerAdapter {


    /**
     * May be null; then no rows are shown and addData has no effect.
     */
    private List<PreInOut> list;

    public TowBoatDetailAdapter(Context context, List<PreInOut> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tow_boat_detail_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        PreInOut item = list.get(position);
        // A null record leaves the row's text as it was.
        if (item != null) {
            itemHolder.tvTitle.setText(item.tilte);
            itemHolder.tvContent.setText(item.content);
        }
    }

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void addData(List<PreInOut> list) {
        if (this.list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
