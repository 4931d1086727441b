/*
 * Connects MeFragment's fields and click handler to the views in the fragment's layout. The
 * constructor takes the fragment's root view as the search root and fills nine fields. Clicks on
 * tv_idetify, ll_top and btn_login_out are all routed to onViewClicked, while ll_jzxgl, ll_shclgl
 * and ll_clxx are bound as plain views with no listener. unbind clears the fields and listeners
 * once and throws if called again.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so the fields are cleared only once.
   */
  private MeFragment target;

  private View view7f080363;

  private View view7f0801f5;

  private View view7f080094;

  /**
   * Unlike the activity binding, there is no one-argument form; the caller supplies the inflated
   * root view to search.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view's type does not match, so the
    // layout must contain all of these views.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'recycleOrder'", RecyclerView.class);
    target.recycleOther = Utils.findRequiredViewAsType(source, R.id.recycle_other, "field 'recycleOther'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // tv_idetify is both a field and a click source, so its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_idetify, "field 'tvIdetify' and method 'onViewClicked'");
    target.tvIdetify = Utils.castView(view, R.id.tv_idetify, "field 'tvIdetify'", TextView.class);
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View, so any view type with the ID is accepted.
    target.ll_jzxgl = Utils.findRequiredView(source, R.id.ll_jzxgl, "field 'll_jzxgl'");
    target.ll_shclgl = Utils.findRequiredView(source, R.id.ll_shclgl, "field 'll_shclgl'");
    target.ll_clxx = Utils.findRequiredView(source, R.id.ll_clxx, "field 'll_clxx'");
    // ll_top and btn_login_out have no field; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.recycleOrder = null;
    target.recycleOther = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvIdetify = null;
    target.ll_jzxgl = null;
    target.ll_shclgl = null;
    target.ll_clxx = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}
