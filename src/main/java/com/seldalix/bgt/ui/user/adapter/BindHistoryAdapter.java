/*
 * RecyclerView asks getItemCount for the size, inflates one ItemHolder per row and calls
 * onBindViewHolder, which hands the holder and the record at that position to the subclass's bind.
 * The list is held by reference, so changes the caller makes to it appear after a notify call.
 */
package com.seldalix.bgt.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.List;

/**
 * A binding history in item_bind_history rows (name, time, status); a subclass fills a row from
 * one record.
 */
public abstract class BindHistoryAdapter<T> extends BaseRecyclerAdapter {

    private List<T> list;

    public BindHistoryAdapter(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView attaches the row itself, while parent still supplies
        // the layout params.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bind_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list reports zero items, so this guard only matters if the list shrank
        // before a refresh.
        if (list == null || list.size() == 0) {
            return;
        }
        T item = list.get(position);
        if (item != null) {
            // Null records are skipped, so bind never receives one.
            bind((ItemHolder) holder, item);
        }
    }

    protected abstract void bind(ItemHolder holder, T item);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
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
