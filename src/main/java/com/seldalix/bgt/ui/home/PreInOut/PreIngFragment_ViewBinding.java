/*
 * Binds PreIngFragment's views to its fields and click handler. Five text views are stored on the
 * fragment and wired to its onViewClicked through debouncing listeners, while the two
 * XRecyclerView lists are only stored. The source view is passed in rather than taken from a
 * window, so the fragment's inflated layout must contain every id. unbind reverses this exactly
 * once, nulling the seven fields and detaching the five listeners.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PreIngFragment_ViewBinding implements Unbinder {
  private PreIngFragment target;

  /**
   * Listener-bearing views, retained so unbind can detach their listeners.
   */
  private View tvLiftView;
  private View tvSentView;
  private View transpondView;
  private View tvRefuseView;
  private View tvApplyView;

  public PreIngFragment_ViewBinding(final PreIngFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if tv_lift is missing; castView then checks that the view is a
    // TextView.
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
    // The two lists get no listener here, which is why they are absent from the listener cleanup
    // in unbind.
    target.recyclerLift = Utils.findRequiredViewAsType(source, R.id.recycler_lift, "field 'recyclerLift'", XRecyclerView.class);
    target.recyclerSent = Utils.findRequiredViewAsType(source, R.id.recycler_sent, "field 'recyclerSent'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.transpond, "field 'transpond' and method 'onViewClicked'");
    target.transpond = Utils.castView(view, R.id.transpond, "field 'transpond'", TextView.class);
    transpondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreIngFragment target = this.target;
    // A repeated unbind throws instead of dereferencing the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLift = null;
    target.tvSent = null;
    target.recyclerLift = null;
    target.recyclerSent = null;
    target.transpond = null;
    target.tvRefuse = null;
    target.tvApply = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    tvLiftView.setOnClickListener(null);
    tvLiftView = null;
    tvSentView.setOnClickListener(null);
    tvSentView = null;
    transpondView.setOnClickListener(null);
    transpondView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
