/*
 * Connects the QR code screen's image and text views to fields of ShowQrCodeActivity, and releases
 * them later. The constructor looks up each required view by id in the given root and assigns it
 * to its field, and unbind clears the same fields. The binding holds the activity until unbind is
 * called, which may happen only once.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class ShowQrCodeActivity_ViewBinding implements Unbinder {
  private ShowQrCodeActivity target;

  public ShowQrCodeActivity_ViewBinding(ShowQrCodeActivity target) {
    // With no root given, the whole window's decor view is searched, so the content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShowQrCodeActivity_ViewBinding(ShowQrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has a different class, so a layout change fails at bind time instead of leaving
    // a null.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvRsId = Utils.findRequiredViewAsType(source, R.id.tv_rs_id, "field 'tvRsId'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.tvCtnNo = Utils.findRequiredViewAsType(source, R.id.tv_ctn_no, "field 'tvCtnNo'", TextView.class);
    target.tvJobNo = Utils.findRequiredViewAsType(source, R.id.tv_job_no, "field 'tvJobNo'", TextView.class);
    target.tvDagger = Utils.findRequiredViewAsType(source, R.id.tv_dagger, "field 'tvDagger'", TextView.class);
    target.tvVoy = Utils.findRequiredViewAsType(source, R.id.tv_voy, "field 'tvVoy'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvCtnLocation = Utils.findRequiredViewAsType(source, R.id.tv_ctn_location, "field 'tvCtnLocation'", TextView.class);
    target.tvIsoCode = Utils.findRequiredViewAsType(source, R.id.tv_iso_code, "field 'tvIsoCode'", TextView.class);
    target.tvExceptionInfo = Utils.findRequiredViewAsType(source, R.id.tv_exception_info, "field 'tvExceptionInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowQrCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected even while the activity object is
    // still alive.
    target.ivQrcode = null;
    target.tvRsId = null;
    target.tvWorkType = null;
    target.tvPort = null;
    target.tvCtnNo = null;
    target.tvJobNo = null;
    target.tvDagger = null;
    target.tvVoy = null;
    target.tvSize = null;
    target.tvType = null;
    target.tvTotalWeight = null;
    target.tvCtnLocation = null;
    target.tvIsoCode = null;
    target.tvExceptionInfo = null;
  }
}
