/*
 * Fills every view field of a CheckBillAdapter.ItemHolder from the item view it is given, and
 * clears them again on unbind. Each lookup is required and typed: a missing id or a view of
 * another class fails, and the message names the field. Fourteen fields are set in the constructor
 * and the same fourteen are nulled in unbind, so the two lists match field for field.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class CheckBillAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CheckBillAdapter.ItemHolder target;

  /**
   * Only a constructor that takes a source view exists, because the holder passes its own itemView
   * rather than a window.
   */
  @UiThread
  public CheckBillAdapter$ItemHolder_ViewBinding(CheckBillAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each string such as "field 'tvTitle'" is used only in the error raised when that view cannot
    // be found or cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", AppCompatCheckBox.class);
    target.tvTotalWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_weight_title, "field 'tvTotalWeightTitle'", TextView.class);
    target.tvCtn1 = Utils.findRequiredViewAsType(source, R.id.tv_ctn_1, "field 'tvCtn1'", TextView.class);
    target.tvCtnWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_ctn_weight_1, "field 'tvCtnWeight1'", TextView.class);
    target.tvCtn2Title = Utils.findRequiredViewAsType(source, R.id.tv_ctn_2_title, "field 'tvCtn2Title'", TextView.class);
    target.tvCtn2 = Utils.findRequiredViewAsType(source, R.id.tv_ctn_2, "field 'tvCtn2'", TextView.class);
    target.tvCtnWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_ctn_weight_2, "field 'tvCtnWeight2'", TextView.class);
    target.tvCarWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_weight_title, "field 'tvCarWeightTitle'", TextView.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBillAdapter.ItemHolder target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views of its item layout.
    target.tvTitle = null;
    target.checkBox = null;
    target.tvTotalWeightTitle = null;
    target.tvCtn1 = null;
    target.tvCtnWeight1 = null;
    target.tvCtn2Title = null;
    target.tvCtn2 = null;
    target.tvCtnWeight2 = null;
    target.tvCarWeightTitle = null;
    target.tvCarWeight = null;
    target.tvGoodsWeight = null;
    target.tvContent = null;
    target.btnSubmit = null;
    target.tvPort = null;
  }
}
