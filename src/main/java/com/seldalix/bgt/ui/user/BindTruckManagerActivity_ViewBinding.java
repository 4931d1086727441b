/*
 * Connects BindTruckManagerActivity's annotated view fields to views found by id under a root
 * view, and sends clicks on et_search, btn_unbink and btn_submit to onViewClicked. The constructor
 * resolves every view through ButterKnife's Utils, which throws when an id is missing or has the
 * wrong type. It keeps the three clickable views so unbind can detach their listeners. unbind
 * clears the target's fields and may run only once.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class BindTruckManagerActivity_ViewBinding implements Unbinder {
  private BindTruckManagerActivity target;

  private View etSearchView;
  private View btnUnbinkView;
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public BindTruckManagerActivity_ViewBinding(BindTruckManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindTruckManagerActivity_ViewBinding(final BindTruckManagerActivity target,
      View source) {
    this.target = target;

    // The description string only names the field in the exception thrown when the view is missing
    // or has the wrong type.
    target.lltop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'lltop'", LinearLayout.class);
    target.llbotton = Utils.findRequiredViewAsType(source, R.id.ll_botton, "field 'llbotton'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvbindcar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvbindcar'", TextView.class);
    target.tvbindcarxsz = Utils.findRequiredViewAsType(source, R.id.tv_bind_carxsz, "field 'tvbindcarxsz'", TextView.class);
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.fl_click = Utils.findRequiredViewAsType(source, R.id.fl_click, "field 'fl_click'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_unbink, "field 'btnUnbink' and method 'onViewClicked'");
    target.btnUnbink = Utils.castView(view, R.id.btn_unbink, "field 'btnUnbink'", Button.class);
    btnUnbinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_submit has no field on the activity, so only its view is kept here, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindTruckManagerActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltop = null;
    target.llbotton = null;
    target.recycler = null;
    target.etSearch = null;
    target.tvbindcar = null;
    target.tvbindcarxsz = null;
    target.tv_limit_time = null;
    target.tv_status = null;
    target.fl_click = null;
    target.btnUnbink = null;

    // Removing the listeners means the views no longer hold callbacks that refer to the activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnUnbinkView.setOnClickListener(null);
    btnUnbinkView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
