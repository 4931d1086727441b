/*
 * Lists in-progress PreInOut reservations in a RecyclerView, each row with a checkbox, three
 * change links and a call button. The list comes from the constructor or from setData and is kept
 * as given, not copied, so the caller and the adapter share the same items. onBindViewHolder fills
 * the text and shows the action bar only for one tk_method value. It then attaches listeners that
 * pass the row's position or record to the OnChangeClickListener set through
 * setOnChangeClickListener. The adapter itself never changes isSelect; it only reads it.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldalix.appbase_libray.bean.enums.CtnType;
import com.seldalix.appbase_libray.bean.home.PreInOut;
import com.seldalix.appbase_libray.ui.BaseRecyclerAdapter;
import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.view.CallPhoneDialog;
import com.seldalix.bgt.utils.MmkvHelper;

import java.util.List;

public class PreIngAdapter extends BaseRecyclerAdapter {

    private List<PreInOut> mList;
    private OnChangeClickListener mOnChangeClickListener;

    public PreIngAdapter(Context context, List<PreInOut> list) {
        super(context);
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preinout_ing_adapter, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Returns before the cast when the list is null or empty.
        if (mList == null || mList.size() == 0)
            return;
        ItemHolder itemHolder = (ItemHolder) holder;
        PreInOut bean = mList.get(position);
        if (bean != null) {
            itemHolder.tvTitle.setText("预约号：" + checkValue(bean.pln_rsno));
            // Size and type are cleaned separately and then joined, so 40 and GP give 40GP after
            // the label; a size that concatenates to the text null is blanked by checkValue.
            itemHolder.tvSize.setText("规格：" + checkValue(bean.pln_ctn_size + "") + checkValue(bean.pln_ctn_type));
            if (null == MmkvHelper.getInstance().getInfo("mapPort")) {
                itemHolder.tvPort.setText("码头：");
            } else {
                // Here checkValue runs on the port code before the lookup, so a placeholder code
                // becomes the key "". The looked-up name is appended as it is, without checkValue.
                itemHolder.tvPort.setText("码头：" + MmkvHelper.getInstance().getInfo("mapPort").get(checkValue(bean.port)));
            }
            itemHolder.tvWeight.setText("总重：" + checkValue(bean.iyc_cweight));
            itemHolder.tvTradeType.setText("贸易类型：" + checkValue(bean.tradeType));
            // Builds the detail text with one labelled line per field, each ending in a line break
            // except the last, so tvContent shows eight lines.
            StringBuffer stringBuffer = new StringBuffer()
                    .append("危类：" + checkValue(bean.pln_dg_type) + "\n")
                    .append("提单号：" + checkValue(bean.pln_billno) + " \n")
                    .append("箱号：" + checkValue(bean.pln_ctn_no) + " \n")
                    .append("箱型尺寸：" + checkValue(bean.pln_ctn_size + "") + checkValue(bean.pln_ctn_type) + " \n")
                    .append("航名航次：" + checkValue(bean.pln_vsl_cnname) + "/" + checkValue(bean.pln_voyage) + " \n")
                    .append("作业类型：" + checkValue(bean.pln_type_name) + " \n")
                    .append("铅封号：" + checkValue(bean.pln_sealno) + "\n")
                    .append("持箱人：" + checkValue(bean.pln_ctn_owner));
            itemHolder.tvContent.setText(stringBuffer);

            // The action bar with the three change links appears only when tk_method equals the
            // value of CtnType.SX. Otherwise it is GONE, so it takes no space.
            if (!TextUtils.isEmpty(bean.tk_method) && CtnType.SX.getValue().equals(bean.tk_method)) {
                itemHolder.llBottom.setVisibility(View.VISIBLE);
            } else {
                itemHolder.llBottom.setVisibility(View.GONE);
            }

        }

        // The check state comes from the record's isSelect flag and is set again on every bind.
        if (mList.get(position).isSelect) {
            itemHolder.checkBox.setChecked(true);
        } else {
            itemHolder.checkBox.setChecked(false);
        }

        // The previous listener is still attached when setChecked runs above, so the isPressed
        // test keeps those programmatic changes from being reported; only a user's touch reaches
        // the callback.
        itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && mOnChangeClickListener != null && mList != null) {
                    // The position is the one captured at bind time; the bounds check skips a
                    // position that is stale after the list shrank.
                    if (position < mList.size()) {
                        mOnChangeClickListener.onCheckedChanged(position);
                    }
                }
            }
        });

        itemHolder.tvChangeSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChangeClickListener != null && mList != null) {
                    if (position < mList.size()) {
                        // Type code 1 comes from the seal link, 2 from the weight link and 3 from
                        // the voyage link; the listener tells them apart only by this number.
                        mOnChangeClickListener.onChangeClick(1, mList.get(position));
                    }
                }
            }
        });

        itemHolder.tvChangeWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChangeClickListener != null && mList != null) {
                    if (position < mList.size()) {
                        mOnChangeClickListener.onChangeClick(2, mList.get(position));
                    }
                }
            }
        });

        itemHolder.tvChangeVoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnChangeClickListener != null && mList != null) {
                    if (position < mList.size()) {
                        mOnChangeClickListener.onChangeClick(3, mList.get(position));
                    }
                }
            }
        });

        itemHolder.iv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a CallPhoneDialog built with the code FCJS; its left button only dismisses
                // it.
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(v.getContext(), "FCJS");
                callPhoneDialog.setLeftListener(view -> {
                    callPhoneDialog.dismiss();
                });
                callPhoneDialog.show();
            }
        });
    }

    // 刷新
    public void setData(List<PreInOut> list) {
        // The caller's list is kept as it is. A null list is stored, but no refresh is requested,
        // even though getItemCount then reports zero.
        this.mList = list;
        if (this.mList != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public boolean isDataEmpty() {
        return mList == null || mList.isEmpty();
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        mOnChangeClickListener = onChangeClickListener;
    }

    private String checkValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value) || "N/A".equals(value)) {
            return "";
        } else {
            return value;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView hands a holder back only to the same
        // position and creates a new one for every position not yet shown.
        return position;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.tv_port)
        TextView tvPort;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_trade_type)
        TextView tvTradeType;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_change_seal)
        TextView tvChangeSeal;
        @BindView(R.id.tv_change_weight)
        TextView tvChangeWeight;
        @BindView(R.id.tv_change_voy)
        TextView tvChangeVoy;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.call_phone)
        ImageView iv_call_phone;

        ItemHolder(View v) {
            super(v);
            // ButterKnife.bind fills the fields through PreIngAdapter$ItemHolder_ViewBinding;
            // every setter in onBindViewHolder needs them to be non-null.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Callback for row actions: onChangeClick receives a type code from 1 to 3 together with the
     * row's record, and onCheckedChanged receives the position of a checkbox the user toggled.
     */
    public interface OnChangeClickListener {
        void onChangeClick(int type, PreInOut preInOut);

        void onCheckedChanged(int position);
    }

}
