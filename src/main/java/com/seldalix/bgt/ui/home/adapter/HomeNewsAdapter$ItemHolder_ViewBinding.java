/*
 * Looks up the four views of a HomeNewsAdapter.ItemHolder row by id in the given root view and
 * assigns them to the holder's fields. On unbind it clears those fields again, so the holder stops
 * referring to the row's views.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.ui.view.RoundImageView;
import com.seldalix.bgt.R;

public class HomeNewsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeNewsAdapter.ItemHolder target;

  @UiThread
  public HomeNewsAdapter$ItemHolder_ViewBinding(HomeNewsAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the row layout
    // or the view found has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsAdapter.ItemHolder target = this.target;
    // Unbind may run only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
