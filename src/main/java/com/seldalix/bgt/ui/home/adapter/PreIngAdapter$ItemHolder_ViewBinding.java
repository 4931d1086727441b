/*
 * Fills and clears the view fields of a PreIngAdapter.ItemHolder. The constructor looks up twelve
 * views inside source by id: nine TextViews, a CheckBox, a LinearLayout and an ImageView. It
 * checks each one's type and writes it into the holder, and unbind sets every field back to null.
 * ButterKnife.bind in ItemHolder runs the constructor, so each id must be present in the row
 * layout with the declared type.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class PreIngAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PreIngAdapter.ItemHolder target;

  public PreIngAdapter$ItemHolder_ViewBinding(PreIngAdapter.ItemHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if the view is missing or of another type, so a layout change
    // that drops the checkBox id fails as soon as the holder is created.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvChangeSeal = Utils.findRequiredViewAsType(source, R.id.tv_change_seal, "field 'tvChangeSeal'", TextView.class);
    target.tvChangeWeight = Utils.findRequiredViewAsType(source, R.id.tv_change_weight, "field 'tvChangeWeight'", TextView.class);
    target.tvChangeVoy = Utils.findRequiredViewAsType(source, R.id.tv_change_voy, "field 'tvChangeVoy'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The field iv_call_phone is bound to the call_phone id, so the field name in an error message
    // differs from the id.
    target.iv_call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'iv_call_phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreIngAdapter.ItemHolder target = this.target;
    // Guards against a second unbind: target is set to null on the first call, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.tvTitle = null;
    target.checkBox = null;
    target.tvPort = null;
    target.tvWeight = null;
    target.tvTradeType = null;
    target.tvContent = null;
    target.tvSize = null;
    target.tvChangeSeal = null;
    target.tvChangeWeight = null;
    target.tvChangeVoy = null;
    target.llBottom = null;
    target.iv_call_phone = null;
  }
}
