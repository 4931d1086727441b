/*
 * Connects RegistActivity to its layout as soon as it is constructed. Each view is looked up by id
 * in the source hierarchy and stored directly in the activity's package-private fields. Five views
 * get listeners that pass the clicked view to onViewClicked, whose switch then acts on the id. The
 * text passed with each lookup names the field or method it serves.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.b.ClickListener;
import butterknife.b.ViewUtils;

import com.seldalix.appbase_libray.view.CountdownView;
import com.seldalix.bgt.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * All lookups happen here, so every id must exist in source with the stated type.
   */
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    target.loginname = ViewUtils.findRequiredViewAsType(source, R.id.loginname, "field 'loginname'", EditText.class);
    target.loginpwd = ViewUtils.findRequiredViewAsType(source, R.id.loginpwd, "field 'loginpwd'", EditText.class);
    target.loginpwd2 = ViewUtils.findRequiredViewAsType(source, R.id.loginpwd2, "field 'loginpwd2'", EditText.class);
    target.code = ViewUtils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // A single local is reused for each clickable id. The view is found once, cast into the
    // activity's field where there is one, and then given its listener.
    View view;
    view = ViewUtils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = ViewUtils.castView(view, R.id.register, "field 'register'", AppCompatButton.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(View p0) {
        // The clicked view itself is passed on, so the activity's switch can tell which button
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = ViewUtils.castView(view, R.id.getCode, "field 'getCode'", CountdownView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.checkBoxAgree, "field 'checkBoxAgree' and method 'onViewClicked'");
    target.checkBoxAgree = ViewUtils.castView(view, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_username is only stored and gets no listener, like the password and code fields.
    target.etUsername = ViewUtils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    // haveUser and tv_protocol have no field; they are looked up only to attach a click listener.
    view = ViewUtils.findRequiredView(source, R.id.haveUser, "method 'onViewClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind does nothing, so the fields and listeners stay in place after it is called.
   */
  @Override
  public void unbind() {
  }
}
