/*
 * Connects RegisterActivity to its layout. The constructor finds the form fields under a root view
 * and writes them into the activity. It attaches click listeners that forward to onViewClicked,
 * except the captcha image, which calls onGraphicCodeClick. Views that are both a field and a
 * click target are looked up once, cast to their field type and reused for the listener. unbind
 * reverses all of this once, and a second call throws.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each clickable view is kept here because unbind must detach its listener. haveUser and
   * tv_protocol have no activity field, so these fields are their only reference.
   */
  private View viewRegister;

  private View viewGetCode;

  private View viewCheckBoxAgree;

  private View viewGraphicCode;

  private View viewHaveUser;

  private View viewTvProtocol;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's layout
    // or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.loginname = Utils.findRequiredViewAsType(source, R.id.loginname, "field 'loginname'", EditText.class);
    target.loginpwd = Utils.findRequiredViewAsType(source, R.id.loginpwd, "field 'loginpwd'", EditText.class);
    target.loginpwd2 = Utils.findRequiredViewAsType(source, R.id.loginpwd2, "field 'loginpwd2'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    // castView checks the found view against AppCompatButton and names the field in the error if
    // the layout holds a different type.
    target.register = Utils.castView(view, R.id.register, "field 'register'", AppCompatButton.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", CountdownView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxAgree, "field 'checkBoxAgree' and method 'onViewClicked'");
    target.checkBoxAgree = Utils.castView(view, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    viewCheckBoxAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etGraphicCode = Utils.findRequiredViewAsType(source, R.id.et_graphic_code, "field 'etGraphicCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_graphic_code, "field 'ivGraphicCode' and method 'onGraphicCodeClick'");
    target.ivGraphicCode = Utils.castView(view, R.id.iv_graphic_code, "field 'ivGraphicCode'", ImageView.class);
    viewGraphicCode = view;
    // The captcha image is the one target routed to onGraphicCodeClick rather than onViewClicked,
    // so taps on it clear the typed captcha and fetch a new image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGraphicCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.haveUser, "method 'onViewClicked'");
    viewHaveUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw here instead of failing on
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginname = null;
    target.loginpwd = null;
    target.loginpwd2 = null;
    target.code = null;
    target.register = null;
    target.getCode = null;
    target.checkBoxAgree = null;
    target.etUsername = null;
    target.etGraphicCode = null;
    target.ivGraphicCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCheckBoxAgree.setOnClickListener(null);
    viewCheckBoxAgree = null;
    viewGraphicCode.setOnClickListener(null);
    viewGraphicCode = null;
    viewHaveUser.setOnClickListener(null);
    viewHaveUser = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
