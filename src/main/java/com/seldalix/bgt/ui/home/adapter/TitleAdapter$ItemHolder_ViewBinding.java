/*
 * Attaches a TitleAdapter.ItemHolder to the icon and title views of one row and detaches it again.
 * The constructor throws if either id is missing from the row, and unbind throws when it is called
 * a second time.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TitleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TitleAdapter.ItemHolder target;

  public TitleAdapter$ItemHolder_ViewBinding(TitleAdapter.ItemHolder target, View source) {
    this.target = target;

    target.personalIvIcon = Utils.findRequiredViewAsType(source, R.id.personal_iv_icon, "field 'personalIvIcon'", ImageView.class);
    target.personalTvTitle = Utils.findRequiredViewAsType(source, R.id.personal_tv_title, "field 'personalTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleAdapter.ItemHolder target = this.target;
    // Because target is cleared first, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalIvIcon = null;
    target.personalTvTitle = null;
  }
}
