/*
 * Lists notices as rows with a title and a time, using the same HomeNews items as the news list
 * but with no image or summary. Tapping a row whose item has an appUrl opens the same web view
 * route as the news list, with a different fixed title string. The adapter holds the caller's
 * list, and addData appends to it.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldalix.appbase_libray.bean.home.HomeNews;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.OnSingleClickListener;

import java.util.List;

public class HomeNoticeAdapter extends BaseRecyclerAdapter {
    private List<HomeNews> list;


    public HomeNoticeAdapter(Context context, List<HomeNews> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_notice_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Matches getItemCount, which is 0 for a null or empty list.
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        HomeNews itemData = list.get(position);
        // A null item leaves the row's text as it was; only the listener below is set.
        if (itemData != null) {
            itemHolder.tvTitle.setText(itemData.title);
            itemHolder.tvTime.setText(itemData.createTime);
        }
        // The listener is set anew on every bind, so a recycled row routes for its current item.
        // key1 carries the item id, turned into text by string concatenation.
        itemHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemData == null || TextUtils.isEmpty(itemData.appUrl)) {
                    return;
                } else {
                    ARouter.getInstance()
                            .build("/user/news_webview")
                            .withString("key", "公告详情")
                            .withString("key1", itemData.id+"")
                            .withString("url", itemData.appUrl)
                            .navigation();
                }
            }
        });
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the held list and refreshes all rows; does nothing if the constructor got null.
     */
    public void addData(List<HomeNews> list) {
        if (this.list != null) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }

}
