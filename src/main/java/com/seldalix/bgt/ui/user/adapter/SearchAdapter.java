/*
 * getItemCount sizes the list, onCreateViewHolder inflates a row with one text view, and
 * onBindViewHolder sets that view to the subclass's getName for the record at the position. The
 * list is kept by reference.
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
 * Search results in item_search rows, one name each; a subclass says which name a record shows.
 * Taps are handled by the activity.
 */
public abstract class SearchAdapter<T> extends BaseRecyclerAdapter {

    private List<T> list;

    public SearchAdapter(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list getItemCount is zero, so no binding is requested; this check
        // guards a list emptied before a refresh.
        if (list == null || list.size() == 0) {
            return;
        }
        ((ItemHolder) holder).tvName.setText(getName(list.get(position)));
    }

    /**
     * Receives the record as stored, null included, since no null check comes first.
     */
    protected abstract String getName(T item);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
