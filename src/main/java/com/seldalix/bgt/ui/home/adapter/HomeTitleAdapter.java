/*
 * Shows HomeTitle entries as icon-and-name tiles in a RecyclerView. A tile's icon comes from the
 * entry's own imageId when that is nonzero. Otherwise setImage matches the entry's code against
 * the value of each TitleTypeTwo constant and uses that constant's image. The adapter works on the
 * list passed to its constructor, which addData grows and clear empties.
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

public class HomeTitleAdapter extends BaseRecyclerAdapter {
    private List<HomeTitle> list;


    public HomeTitleAdapter(Context context, List<HomeTitle> list) {
        super(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_title_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same condition under which getItemCount reports 0.
        if (list == null || list.size() == 0) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        HomeTitle homeTitle = list.get(position);
        if (homeTitle != null) {
            itemHolder.personalTvTitle.setText(homeTitle.name);
            // Zero is treated as no resource id set, so the code falls through to the code lookup.
            // For example, an entry with imageId 0 and a code equal to
            // TitleTypeTwo.MORE.getValue() gets MORE's image.
            if (homeTitle.imageId != 0) {
                itemHolder.personalIvIcon.setImageResource(homeTitle.imageId);
            } else {
                setImage(homeTitle.code, itemHolder.personalIvIcon);
            }
        }
    }

    /**
     * Holder for one tile; ButterKnife.bind fills its two fields from the inflated
     * item_home_title_adapter layout.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personal_iv_icon)
        ImageView personalIvIcon;
        @BindView(R.id.personal_tv_title)
        TextView personalTvTitle;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tries the constants in the order written and stops at the first whose value equals code.
     * When no constant matches, setImageResource is not called and the ImageView keeps whatever
     * image it showed before, which for a recycled tile is the previous entry's icon.
     */
    private void setImage(String code, ImageView imageView) {
        if (TitleTypeTwo.TLSQ.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.TLSQ.getImage());
        } else if (TitleTypeTwo.ZKYX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.ZKYX.getImage());
        } else if (TitleTypeTwo.EIRWZH.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.EIRWZH.getImage());
        } else if (TitleTypeTwo.JCZYY.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.JCZYY.getImage());
        } else if (TitleTypeTwo.TLSQCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.TLSQCX.getImage());
        } else if (TitleTypeTwo.MTCLZYQK.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.MTCLZYQK.getImage());
        } else if (TitleTypeTwo.MTCQCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.MTCQCX.getImage());
        } else if (TitleTypeTwo.ZCXXXCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.ZCXXXCX.getImage());
        } else if (TitleTypeTwo.YDBGCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.YDBGCX.getImage());
        } else if (TitleTypeTwo.JCMXXCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.JCMXXCX.getImage());
        } else if (TitleTypeTwo.MORE.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.MORE.getImage());
        } else if (TitleTypeTwo.QCWLCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.QCWLCX.getImage());
        } else if (TitleTypeTwo.HUANXIANG.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.HUANXIANG.getImage());
        } else if (TitleTypeTwo.XIANGMANAGE.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.XIANGMANAGE.getImage());
        } else if (TitleTypeTwo.HTSJSB.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.HTSJSB.getImage());
        } else if (TitleTypeTwo.YANXIANG.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.YANXIANG.getImage());
        } else if (TitleTypeTwo.ZDHYY.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.ZDHYY.getImage());
        } else if (TitleTypeTwo.SHJCZYY.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.SHJCZYY.getImage());
        } else if (TitleTypeTwo.DSFCLYY.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.DSFCLYY.getImage());
        } else if (TitleTypeTwo.BDCX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.BDCX.getImage());
        } else if (TitleTypeTwo.YXSH.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.YXSH.getImage());
        } else if (TitleTypeTwo.HTLYYY.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.HTLYYY.getImage());
        } else if (TitleTypeTwo.ZDCZX.getValue().equals(code)) {
            imageView.setImageResource(TitleTypeTwo.ZDCZX.getImage());
        }
    }

    /**
     * Appends to the held list and refreshes every tile; ignored when the held list is null.
     */
    public void addData(List<HomeTitle> list) {
        if (this.list != null) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the held list in place without notifying the RecyclerView. The shown tiles change
     * only after a later notify, such as the one in addData.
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

    /**
     * True for a null list as well as an empty one, matching getItemCount returning 0.
     */
    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }
}
