/*
 * Binds ForgetPswTwoActivity's title bar, the two password inputs and the confirm button, and
 * routes taps on confirm to the no-argument onViewClicked. unbind nulls the four fields, detaches
 * the listener and throws if it is called a second time.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class ForgetPswTwoActivity_ViewBinding implements Unbinder {
  private ForgetPswTwoActivity target;

  private View btnConfirmClickView;

  public ForgetPswTwoActivity_ViewBinding(ForgetPswTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswTwoActivity_ViewBinding(final ForgetPswTwoActivity target, View source) {
    this.target = target;

    View view;
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
    // One lookup serves both the field and the click, so the id must exist and its view must be a
    // Button or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.etPsw = null;
    target.etPswAgain = null;
    target.btnConfirm = null;

    // The listener captures the activity, so it is removed to let the activity go.
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
