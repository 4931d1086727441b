/*
 * Connects a PredAdapter.ItemHolder to the views inside one inflated row and later disconnects it.
 * The constructor finds each view id under the row's root and stores the cast view in the matching
 * holder field. unbind clears those same fields and the stored holder reference. Both methods must
 * cover the same fields, so a view added to the holder needs a lookup here and a matching null
 * assignment in unbind.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class PredAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private PredAdapter.ItemHolder target;

  /**
   * Every lookup is required: if the row layout lacks the id, or the view has another type, the
   * call throws, and the quoted field name appears in the error message.
   */
  public PredAdapter$ItemHolder_ViewBinding(PredAdapter.ItemHolder target, View source) {
    this.target = target;

    target.llChannelType = Utils.findRequiredViewAsType(source, R.id.ll_channel_type, "field 'llChannelType'", LinearLayout.class);
    target.tvInChannelType = Utils.findRequiredViewAsType(source, R.id.tv_in_channel_type, "field 'tvInChannelType'", TextView.class);
    target.tvExitChannelType = Utils.findRequiredViewAsType(source, R.id.tv_exit_channel_type, "field 'tvExitChannelType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvDagger = Utils.findRequiredViewAsType(source, R.id.tv_dagger, "field 'tvDagger'", TextView.class);
    target.tvCntNo = Utils.findRequiredViewAsType(source, R.id.tv_cnt_no, "field 'tvCntNo'", TextView.class);
    target.tvQianfeng = Utils.findRequiredViewAsType(source, R.id.tv_qianfeng, "field 'tvQianfeng'", TextView.class);
    target.tvCtnSize = Utils.findRequiredViewAsType(source, R.id.tv_ctn_size, "field 'tvCtnSize'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvBoxHolder = Utils.findRequiredViewAsType(source, R.id.tv_box_holder, "field 'tvBoxHolder'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
    target.btnGuide = Utils.findRequiredViewAsType(source, R.id.btn_guide, "field 'btnGuide'", Button.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are released, so a
    // repeated call finds null and throws.
    PredAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even while the holder itself
    // is still reachable.
    target.llChannelType = null;
    target.tvInChannelType = null;
    target.tvExitChannelType = null;
    target.tvTitle = null;
    target.tvPort = null;
    target.tvTotalWeight = null;
    target.tvDagger = null;
    target.tvCntNo = null;
    target.tvQianfeng = null;
    target.tvCtnSize = null;
    target.tvContent = null;
    target.ivCancle = null;
    target.ivQrcode = null;
    target.tvStatus = null;
    target.tvLocation = null;
    target.tvContent1 = null;
    target.tvBoxHolder = null;
    target.tvTradeType = null;
    target.btnGuide = null;
  }
}
