/*
 * Shows HomeTitle entries in a RecyclerView, each as an icon and a name. The list passed to the
 * constructor is kept by reference, so addData and clear change the caller's list as well. A row's
 * icon comes from the entry's own image id when it has one; otherwise it comes from the
 * TitleTypeTwo constant whose value matches the entry's code.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.home.HomeTitle;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.enums.TitleTypeTwo;

import java.util.List;

public class TitleAdapter extends BaseRecyclerAdapter {


    /**
     * May be null; the adapter then shows no rows, and addData does nothing.
     */
    private List<HomeTitle> list;

    public TitleAdapter(Context context, List<HomeTitle> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is the context kept by BaseRecyclerAdapter, since this class declares none of
        // its own.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_title_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        HomeTitle item = list.get(position);
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }

        // An image id of 0 means the entry has no icon of its own. For example, an entry with
        // imageId 0 and a code equal to TitleTypeTwo.MORE.getValue() gets MORE's image.
        if (item.imageId != 0) {
            itemHolder.personalIvIcon.setImageResource(item.imageId);
        } else {
            setImage(item.code, itemHolder.personalIvIcon);
        }

        itemHolder.personalTvTitle.setText(item.name);
    }


    /**
     * Checks the constants in order and applies the image of the first one whose value equals
     * code. A code that matches none of them leaves the image unchanged.
     */
    private void setImage(String code, ImageView itemIv) {
        if (TitleTypeTwo.TLSQ.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.TLSQ.getImage());
        } else if (TitleTypeTwo.ZKYX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.ZKYX.getImage());
        } else if (TitleTypeTwo.EIRWZH.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.EIRWZH.getImage());
        } else if (TitleTypeTwo.JCZYY.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.JCZYY.getImage());
        } else if (TitleTypeTwo.TLSQCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.TLSQCX.getImage());
        } else if (TitleTypeTwo.MTCLZYQK.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.MTCLZYQK.getImage());
        } else if (TitleTypeTwo.MTCQCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.MTCQCX.getImage());
        } else if (TitleTypeTwo.ZCXXXCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.ZCXXXCX.getImage());
        } else if (TitleTypeTwo.YDBGCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.YDBGCX.getImage());
        } else if (TitleTypeTwo.JCMXXCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.JCMXXCX.getImage());
        } else if (TitleTypeTwo.MORE.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.MORE.getImage());
        } else if (TitleTypeTwo.QCWLCX.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.QCWLCX.getImage());
        } else if (TitleTypeTwo.HTSJSB.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.HTSJSB.getImage());
        } else if (TitleTypeTwo.YANXIANG.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.YANXIANG.getImage());
        } else if (TitleTypeTwo.ZDHYY.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.ZDHYY.getImage());
        } else if (TitleTypeTwo.HUANXIANG.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.HUANXIANG.getImage());
        } else if (TitleTypeTwo.XIANGMANAGE.getValue().equals(code)) {
            itemIv.setImageResource(TitleTypeTwo.XIANGMANAGE.getImage());
        }
    }

    /**
     * Appends in place, unlike PredAdapter.addData, which replaces the list. Nothing happens if
     * the adapter was built with a null list.
     */
    public void addData(List<HomeTitle> list) {
        if (this.list == null) {
            return;
        }

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place without notifying the RecyclerView, so rows already on
     * screen stay until the next refresh.
     */
    public void clear() {
        if (this.list != null) {
            this.list.clear();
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

        @BindView(R.id.personal_iv_icon)
        ImageView personalIvIcon;

        @BindView(R.id.personal_tv_title)
        TextView personalTvTitle;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
