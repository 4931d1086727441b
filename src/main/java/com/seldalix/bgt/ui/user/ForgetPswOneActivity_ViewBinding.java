/*
 * Connects ForgetPswOneActivity to its layout with ButterKnife helpers. The constructor looks up
 * each required view by id, casts it and stores it in the activity. The register button and the
 * getCode countdown get debounced listeners that call onViewClicked, while the picture-code image
 * calls onGraphicCodeClick. unbind clears target first, then nulls the six view fields and removes
 * all three listeners; calling it a second time throws IllegalStateException.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;

public class ForgetPswOneActivity_ViewBinding implements Unbinder {
  private ForgetPswOneActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's fields have been set to null.
   */
  private View registerView;
  private View getCodeView;
  private View ivGraphicCodeView;

  public ForgetPswOneActivity_ViewBinding(ForgetPswOneActivity target) {
    // The decor view is the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswOneActivity_ViewBinding(final ForgetPswOneActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler need only a typed lookup and no listener.
    target.loginname = Utils.findRequiredViewAsType(source, R.id.loginname, "field 'loginname'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getCode is a CountdownView, and the cast fails if the layout puts a different view type
    // under that id.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", CountdownView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGraphicCode = Utils.findRequiredViewAsType(source, R.id.et_graphic_code, "field 'etGraphicCode'", EditText.class);
    // The image is wired to its own no-argument handler, because onViewClicked only handles the
    // two button ids.
    view = Utils.findRequiredView(source, R.id.iv_graphic_code, "field 'ivGraphicCode' and method 'onGraphicCodeClick'");
    target.ivGraphicCode = Utils.castView(view, R.id.iv_graphic_code, "field 'ivGraphicCode'", ImageView.class);
    ivGraphicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGraphicCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswOneActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginname = null;
    target.code = null;
    target.register = null;
    target.getCode = null;
    target.etGraphicCode = null;
    target.ivGraphicCode = null;

    // Removing the listeners releases their captured reference to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ivGraphicCodeView.setOnClickListener(null);
    ivGraphicCodeView = null;
  }
}
