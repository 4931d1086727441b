/*
 * Wires the two clickable rows of TruckManagerActivity to its onViewClicked handler without
 * storing them as activity fields. The views are kept here only so unbind can detach their
 * listeners. Lookups are required, so a missing id fails when the binding is built, and unbind may
 * run only once.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TruckManagerActivity_ViewBinding implements Unbinder {
  private TruckManagerActivity target;

  private View idetifyView;

  private View carManagerView;

  public TruckManagerActivity_ViewBinding(TruckManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TruckManagerActivity_ViewBinding(final TruckManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_idetify, "method 'onViewClicked'");
    idetifyView = view;
    // Debounced, so a burst of taps on the row forwards a single click to onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_manager, "method 'onViewClicked'");
    carManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TruckManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    idetifyView.setOnClickListener(null);
    idetifyView = null;
    carManagerView.setOnClickListener(null);
    carManagerView = null;
  }
}
