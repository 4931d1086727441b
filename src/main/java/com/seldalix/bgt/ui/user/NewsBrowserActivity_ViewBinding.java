/*
 * Connects NewsBrowserActivity's four annotated view fields to the views in its layout. The
 * constructor looks up each id under the source view, which defaults to the window's decor view,
 * and fails if a view is missing or has the wrong type. unbind clears those fields and the stored
 * target, so a second unbind throws.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class NewsBrowserActivity_ViewBinding implements Unbinder {
  private NewsBrowserActivity target;

  public NewsBrowserActivity_ViewBinding(NewsBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsBrowserActivity_ViewBinding(NewsBrowserActivity target, View source) {
    this.target = target;

    target.btnxz = Utils.findRequiredViewAsType(source, R.id.btn_xz, "field 'btnxz'", Button.class);
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    NewsBrowserActivity target = this.target;
    // The target is cleared first, so any later unbind call fails here instead of writing to a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnxz = null;
    target.topview = null;
    target.llContent = null;
    target.bottomView = null;
  }
}
