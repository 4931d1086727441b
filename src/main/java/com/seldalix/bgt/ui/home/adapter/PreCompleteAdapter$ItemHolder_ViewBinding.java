/*
 * Fills and clears the view fields of a PreCompleteAdapter.ItemHolder. The constructor looks up
 * nine TextViews inside source by id and writes them into the holder, and unbind sets them back to
 * null. ButterKnife.bind in ItemHolder runs the constructor, so every id must be present in the
 * row layout.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class PreCompleteAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PreCompleteAdapter.ItemHolder target;

  public PreCompleteAdapter$ItemHolder_ViewBinding(PreCompleteAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.pln_billno = Utils.findRequiredViewAsType(source, R.id.pln_billno, "field 'pln_billno'", TextView.class);
    target.tvCtnNo = Utils.findRequiredViewAsType(source, R.id.tv_ctn_no, "field 'tvCtnNo'", TextView.class);
    target.tvSealno = Utils.findRequiredViewAsType(source, R.id.tv_sealno, "field 'tvSealno'", TextView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tv_cn_name, "field 'tvCnName'", TextView.class);
    target.tvDagger = Utils.findRequiredViewAsType(source, R.id.tv_dagger, "field 'tvDagger'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PreCompleteAdapter.ItemHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.tvTitle = null;
    target.tvType = null;
    target.tvPort = null;
    target.pln_billno = null;
    target.tvCtnNo = null;
    target.tvSealno = null;
    target.tvCnName = null;
    target.tvDagger = null;
    target.tvTime = null;
  }
}
