/*
 * Finds the icon ImageView and title TextView of a HomeTitleAdapter.ItemHolder in its row view by
 * id and assigns them. Unbind then nulls both fields, so the holder no longer references the row.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class HomeTitleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeTitleAdapter.ItemHolder target;

  @UiThread
  public HomeTitleAdapter$ItemHolder_ViewBinding(HomeTitleAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.personalIvIcon = Utils.findRequiredViewAsType(source, R.id.personal_iv_icon, "field 'personalIvIcon'", ImageView.class);
    target.personalTvTitle = Utils.findRequiredViewAsType(source, R.id.personal_tv_title, "field 'personalTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTitleAdapter.ItemHolder target = this.target;
    // Guards against unbinding twice: the first call clears target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalIvIcon = null;
    target.personalTvTitle = null;
  }
}
