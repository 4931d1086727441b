/*
 * Binds the title and time TextViews of a HomeNoticeAdapter.ItemHolder from its row view by id,
 * and clears both fields on unbind.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class HomeNoticeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeNoticeAdapter.ItemHolder target;

  @UiThread
  public HomeNoticeAdapter$ItemHolder_ViewBinding(HomeNoticeAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNoticeAdapter.ItemHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
  }
}
