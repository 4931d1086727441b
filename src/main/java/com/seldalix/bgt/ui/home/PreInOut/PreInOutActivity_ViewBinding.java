/*
 * Connects PreInOutActivity's layout to its fields and click handler. The constructor looks up
 * each view by id and stores it on the activity. It also attaches a debouncing click listener to
 * eight views, and every one of them forwards to the single onViewClicked method, which must tell
 * them apart by the view it receives. Views that carry a listener are kept in private fields so
 * unbind can detach those listeners later. unbind may run only once, after construction; it nulls
 * the activity's fields and listeners so the views stop referencing the activity.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class PreInOutActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PreInOutActivity target;

  /**
   * Views that hold click listeners, kept only so unbind can remove the listeners; the activity's
   * own fields would not cover the five views bound only for the click method.
   */
  private View llPreingView;
  private View llPredView;
  private View llSearchClickView;
  private View preCompleteLayoutView;
  private View cancelLayoutView;
  private View backView;
  private View closeView;
  private View searchView;

  public PreInOutActivity_ViewBinding(PreInOutActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PreInOutActivity_ViewBinding(final PreInOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type, so a layout change fails here at startup rather than
    // later as a null.
    target.fLayout = Utils.findRequiredViewAsType(source, R.id.fLayout, "field 'fLayout'", FrameLayout.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_preing, "field 'llPreing' and method 'onViewClicked'");
    target.llPreing = Utils.castView(view, R.id.ll_preing, "field 'llPreing'", LinearLayout.class);
    llPreingView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pred, "field 'llPred' and method 'onViewClicked'");
    target.llPred = Utils.castView(view, R.id.ll_pred, "field 'llPred'", LinearLayout.class);
    llPredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", RelativeLayout.class);
    target.txtTopTitle = Utils.findRequiredViewAsType(source, R.id.txt_top_title, "field 'txtTopTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_click, "field 'llSearchClick' and method 'onViewClicked'");
    target.llSearchClick = Utils.castView(view, R.id.ll_search_click, "field 'llSearchClick'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPred = Utils.findRequiredViewAsType(source, R.id.iv_pred, "field 'ivPred'", ImageView.class);
    target.tvPreing = Utils.findRequiredViewAsType(source, R.id.tv_preing, "field 'tvPreing'", TextView.class);
    target.ivPreComlepe = Utils.findRequiredViewAsType(source, R.id.iv_pre_comlepe, "field 'ivPreComlepe'", ImageView.class);
    target.tvPreComlepe = Utils.findRequiredViewAsType(source, R.id.tv_pre_comlepe, "field 'tvPreComlepe'", TextView.class);
    target.ivPreCancle = Utils.findRequiredViewAsType(source, R.id.iv_pre_cancle, "field 'ivPreCancle'", ImageView.class);
    target.tvPreCancle = Utils.findRequiredViewAsType(source, R.id.tv_pre_cancle, "field 'tvPreCancle'", TextView.class);
    target.ivPreing = Utils.findRequiredViewAsType(source, R.id.iv_preing, "field 'ivPreing'", ImageView.class);
    target.tvPred = Utils.findRequiredViewAsType(source, R.id.tv_pred, "field 'tvPred'", TextView.class);
    target.lLayout = Utils.findRequiredViewAsType(source, R.id.lLayout, "field 'lLayout'", LinearLayout.class);
    // From here on, views are bound only for the click method; the activity has no field for them,
    // so the private field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_pre_comlepe, "method 'onViewClicked'");
    preCompleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancle, "method 'onViewClicked'");
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topview_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreInOutActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity once unbind has started.
    this.target = null;

    target.fLayout = null;
    target.llPreing = null;
    target.llPred = null;
    target.topview = null;
    target.txtTopTitle = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llSearchClick = null;
    target.ivPred = null;
    target.tvPreing = null;
    target.ivPreComlepe = null;
    target.tvPreComlepe = null;
    target.ivPreCancle = null;
    target.tvPreCancle = null;
    target.ivPreing = null;
    target.tvPred = null;
    target.lLayout = null;

    // Each listener is an anonymous class that captures target, so removing it drops the view's
    // reference to the activity.
    llPreingView.setOnClickListener(null);
    llPreingView = null;
    llPredView.setOnClickListener(null);
    llPredView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    preCompleteLayoutView.setOnClickListener(null);
    preCompleteLayoutView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
