/*
 * Shows HomeNews items in a RecyclerView, each row with a Glide-loaded image, a title, a summary
 * and a time. Tapping a row opens a web view route for that item. The adapter keeps the list it
 * was given, not a copy, and addData appends to that same list, so the caller's list and the
 * adapter change together.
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
import com.seldalix.appbase_libray.ui.view.RoundImageView;
import com.seldalix.bgt.R;
import com.seldalix.bgt.utils.OnSingleClickListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeNewsAdapter extends BaseRecyclerAdapter {
    private List<HomeNews> list;


    public HomeNewsAdapter(Context context, List<HomeNews> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_home_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 for a null or empty list, and this guard matches that count.
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        HomeNews itemData = list.get(position);
        // A null entry leaves the holder's views as they were, but the click listener below is
        // still set.
        if (itemData != null) {
            itemHolder.tvTitle.setText(itemData.title);
            itemHolder.tvContent.setText(itemData.summaryi);
            itemHolder.tvTime.setText(itemData.createTime);
            Glide.with(mContext).load(itemData.picUrl).into(itemHolder.image);
        }
        // The listener is replaced on each bind, so a recycled row acts on the item it now shows.
        // A tap does nothing when the item or its appUrl is empty; otherwise it routes to
        // /user/news_webview with a fixed title under key, the item id as text under key1 and
        // appUrl under url.
        itemHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemData == null || TextUtils.isEmpty(itemData.appUrl)) {
                    return;
                } else {
                    ARouter.getInstance()
                            .build("/user/news_webview")
                            .withString("key", "新闻详情")
                            .withString("key1", itemData.id+"")
                            .withString("url", itemData.appUrl)
                            .navigation();
                }

            }
        });
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        RoundImageView image;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the held list and redraws every row; if the constructor got no list, the call is
     * ignored.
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
