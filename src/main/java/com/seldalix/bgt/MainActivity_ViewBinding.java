/*
 * ButterKnife binding that looks up the pager and bottom tab bar in the activity's decor view, or
 * in a given source view, and assigns them to its fields. unbind clears both fields and the stored
 * target.
 */
package com.seldalix.bgt;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.seldalix.bgt.ui.view.CustomNoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding from the decor view means setContentView must already have run, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.cvContentView = Utils.findRequiredViewAsType(source, R.id.cv_content_view, "field 'cvContentView'", CustomNoTouchViewPager.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContentView = null;
    target.bottomView = null;
  }
}
