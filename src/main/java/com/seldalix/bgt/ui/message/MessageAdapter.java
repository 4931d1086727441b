/*
 * Binds system messages into a RecyclerView, each row showing the title, the content rendered as
 * HTML and the send time, and passes taps to an optional listener. setData copies the given
 * messages into the adapter's own list, so later changes to the caller's list do not show until
 * setData is called again. The click reads the listener field at tap time, so rows bound before
 * setOnItemClickListener still reach it.
 */
package com.seldalix.bgt.ui.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalix.appbase_libray.bean.requestresult.Message;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message centre: title, content and send time of each pushed system message.
 */
public class MessageAdapter extends BaseRecyclerAdapter {

    /**
     * Owned by the adapter and never null; setData clears and refills it instead of replacing it.
     */
    private List<Message> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Captured as final so the click reports the message this row showed when it was bound;
        // rebinding a recycled row installs a new handler.
        final Message item = mList.get(position);
        itemHolder.tvTitle.setText(checkValue(item.title));
        // The content may carry simple markup, so it is shown as HTML text.
        itemHolder.tvContent.setText(Html.fromHtml(checkValue(item.notes)));
        itemHolder.tvTime.setText(checkValue(item.sendTime));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Replaces the rows; a null list shows none.
     */
    public void setData(List<Message> list) {
        // Each call replaces all rows, so two messages passed after five leave two rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Maps null, "" and the literal "null" to "", so the rows show blanks instead of the word
     * null.
     */
    private String checkValue(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? "" : value;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        TextView tvContent;

        TextView tvTime;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Implemented by the owner and given the bound Message of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(Message message);
    }
}
