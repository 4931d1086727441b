/*
 * Lists a notice's attached files, showing each NoticeQueryByIdBean's file name, and opens a
 * DownloadFileDialog for a file when its row is tapped. The adapter keeps the caller's list, which
 * addData appends to.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.NoticeQueryByIdBean;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.view.DownloadFileDialog;
import com.seldalix.bgt.utils.OnSingleClickListener;

import java.util.List;

public class NewsBrowserFileListadapter extends BaseRecyclerAdapter {
    List<NoticeQueryByIdBean> list;

    public NewsBrowserFileListadapter(Context context, List<NoticeQueryByIdBean> list) {
        super(context);
        this.list = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_news_browser_file_list_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Matches getItemCount, which reports 0 for a null or empty list.
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        NoticeQueryByIdBean itemData = list.get(position);
        // A null entry leaves the row's name as it was; the listener is still installed below.
        if (itemData != null) {
            itemHolder.textview1.setText(itemData.getFileName());
        }

        // A tap on a row whose item is null or has an empty file URL does nothing. Otherwise a
        // dialog is built from the adapter's context with the item and its URL, and shown at once.
        itemHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemData == null || TextUtils.isEmpty(itemData.getFileUrl())) {

                } else {
                    Log.e("hxl", "开始下载数据");
                    new DownloadFileDialog.Builder(mContext, itemData).setDownloadUrl(itemData.getFileUrl())
                    .show();
                }


            }
        });
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview1)
        TextView textview1;
        @BindView(R.id.textview2)
        TextView textview2;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the held list and refreshes all rows; nothing happens if the constructor received
     * null.
     */
    public void addData(List<NoticeQueryByIdBean> list) {
        if (this.list != null) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * Reports empty for both a null and an empty list.
     */
    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }
}
