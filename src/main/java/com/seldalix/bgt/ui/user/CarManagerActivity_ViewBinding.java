/*
 * Connects CarManagerActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in source, casts it to the field type, and gives et_search, btn_unbink and btn_submit a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes all of this and may run
 * only once.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
  private CarManagerActivity target;

  /**
   * These are kept only so unbind can detach their listeners; btn_submit has no field in the
   * activity.
   */
  private View etSearchClickView;
  private View btnUnbinkClickView;
  private View btnSubmitClickView;

  public CarManagerActivity_ViewBinding(CarManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarManagerActivity_ViewBinding(final CarManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once, with the quoted text naming the field or method that needed it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClickView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession before calling
    // the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvBindCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbink, "field 'btnUnbink' and method 'onViewClicked'");
    target.btnUnbink = Utils.castView(view, R.id.btn_unbink, "field 'btnUnbink'", Button.class);
    btnUnbinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarManagerActivity target = this.target;
    // target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.etSearch = null;
    target.tvBindCar = null;
    target.btnUnbink = null;
    target.topview = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    btnUnbinkClickView.setOnClickListener(null);
    btnUnbinkClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
