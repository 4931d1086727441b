/*
 * Binds the register-success screen's views to RegisterSuccessActivity fields and sends clicks on
 * its two buttons to the activity's single onViewClicked handler, which tells them apart by the
 * clicked view. The constructor looks up each required view in the source tree, so a missing id or
 * wrong view type fails when the binding is built rather than later. unbind must run only once; it
 * clears the fields and detaches both listeners.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as cleared, so a second unbind throws.
   */
  private RegisterSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener set on the try-use button.
   */
  private View tryView;

  private View verifyView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_register_success, "field 'ivSuccess'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_try_use, "field 'btnTry' and method 'onViewClicked'");
    target.btnTry = Utils.castView(view, R.id.btn_try_use, "field 'btnTry'", Button.class);
    tryView = view;
    // Uses a debouncing listener, which filters repeated taps in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_personal_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_personal_verify, "field 'btnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivSuccess = null;
    target.tvTip = null;
    target.btnTry = null;
    target.btnVerify = null;

    tryView.setOnClickListener(null);
    tryView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
