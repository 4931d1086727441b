/*
 * Binds ChangePswActivity's three password fields and its register button to the layout. Debounced
 * clicks on the button are forwarded to onViewClicked. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View registerClickView;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing, naming the field in the message.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etNewPswAgait = Utils.findRequiredViewAsType(source, R.id.et_new_psw_agait, "field 'etNewPswAgait'", EditText.class);
    // register is both a field and the click source, so one lookup fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etNewPswAgait = null;
    target.register = null;

    // Detaching the listener drops its reference to the activity.
    registerClickView.setOnClickListener(null);
    registerClickView = null;
  }
}
