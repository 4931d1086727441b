/*
 * Stores the context given at construction so subclasses can inflate rows and load resources with
 * it. The empty onBindViewHolder means subclasses override it only when rows need filling, while
 * creating view holders and counting items stay abstract.
 */
package com.seldalix.appbase_libray.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the RecyclerView adapters: keeps the context for inflating and loading. Subclasses keep
 * their own data, count and view holders (they may extend it raw, with RecyclerView.ViewHolder).
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Subclasses override this to fill the row; the base has nothing of its own to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }
}
