/*
 * Binds WebViewLocationMessageActivity's topview, llContent and bottomView fields to the views
 * with matching ids, and clears them on unbind. Without an explicit source, the lookup uses the
 * activity window's decor view. findRequiredViewAsType fails at bind time if a view is missing or
 * has the wrong type, naming the field in its message.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class WebViewLocationMessageActivity_ViewBinding implements Unbinder {
  private WebViewLocationMessageActivity target;

  public WebViewLocationMessageActivity_ViewBinding(WebViewLocationMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewLocationMessageActivity_ViewBinding(WebViewLocationMessageActivity target,
      View source) {
    this.target = target;

    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    WebViewLocationMessageActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.llContent = null;
    target.bottomView = null;
  }
}
