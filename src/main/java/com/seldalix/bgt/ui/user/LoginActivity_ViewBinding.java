/*
 * Connects LoginActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by ID and stores it in the activity's field. For clickable views
 * it also installs a DebouncingOnClickListener that forwards to onViewClicked or
 * onGraphicCodeClick, and it keeps the view so unbind can detach that listener later. unbind
 * clears the activity's fields and every listener, and it may run only once.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View view7f080099;

  private View view7f08019b;

  private View view7f080093;

  private View view7f08035d;

  private View view7f080388;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has a different type, so a
    // layout that drops one of these IDs fails at bind time rather than later.
    target.etMobilenum = Utils.findRequiredViewAsType(source, R.id.et_mobilenum, "field 'etMobilenum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_send_code is both a field and a click source, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", CountdownView.class);
    view7f080099 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGraphicCode = Utils.findRequiredViewAsType(source, R.id.et_graphic_code, "field 'etGraphicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_graphic_code, "field 'ivGraphicCode' and method 'onGraphicCodeClick'");
    target.ivGraphicCode = Utils.castView(view, R.id.iv_graphic_code, "field 'ivGraphicCode'", ImageView.class);
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGraphicCodeClick();
      }
    });
    // btn_login, tv_findpasswd and tv_register have no field; their views are kept only so unbind
    // can remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpasswd, "method 'onViewClicked'");
    view7f08035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view7f080388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobilenum = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.etGraphicCode = null;
    target.ivGraphicCode = null;

    // Removing the listeners drops the views' references to the activity, whose fields were
    // already cleared.
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f08035d.setOnClickListener(null);
    view7f08035d = null;
    view7f080388.setOnClickListener(null);
    view7f080388 = null;
  }
}
