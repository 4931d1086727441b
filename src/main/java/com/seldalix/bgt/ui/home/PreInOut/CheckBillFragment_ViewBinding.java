/*
 * Connects CheckBillFragment to its inflated layout. The constructor looks up the two tab
 * TextViews and both XRecyclerViews by id, stores them in the fragment's fields, and routes tab
 * clicks to onViewClicked through a debouncing listener. unbind reverses this by nulling the
 * fragment's fields and clearing both click listeners; the fragment's null checks on recyclerLift
 * and recyclerSent rely on that. target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CheckBillFragment_ViewBinding implements Unbinder {
  private CheckBillFragment target;

  /**
   * Kept so that unbind can remove the click listener from each tab.
   */
  private View tvLiftView;

  private View tvSentView;

  @UiThread
  public CheckBillFragment_ViewBinding(final CheckBillFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, this throws; the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_lift, "field 'tvLift' and method 'onViewClicked'");
    target.tvLift = Utils.castView(view, R.id.tv_lift, "field 'tvLift'", TextView.class);
    tvLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sent, "field 'tvSent' and method 'onViewClicked'");
    target.tvSent = Utils.castView(view, R.id.tv_sent, "field 'tvSent'", TextView.class);
    tvSentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLift = Utils.findRequiredViewAsType(source, R.id.recycler_lift, "field 'recyclerLift'", XRecyclerView.class);
    target.recyclerSent = Utils.findRequiredViewAsType(source, R.id.recycler_sent, "field 'recyclerSent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLift = null;
    target.tvSent = null;
    target.recyclerLift = null;
    target.recyclerSent = null;

    tvLiftView.setOnClickListener(null);
    tvLiftView = null;
    tvSentView.setOnClickListener(null);
    tvSentView = null;
  }
}
