/*
 * Attaches a TowBoatDetailAdapter.ItemHolder to a row's title and content text views and detaches
 * it again. A missing id makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TowBoatDetailAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TowBoatDetailAdapter.ItemHolder target;

  public TowBoatDetailAdapter$ItemHolder_ViewBinding(TowBoatDetailAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TowBoatDetailAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
