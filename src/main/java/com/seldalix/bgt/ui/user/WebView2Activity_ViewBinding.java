/*
 * Binds WebView2Activity's title bar, the container that hosts the web view and the bottom
 * navigation bar by id, using the window's decor view when no source is given. All three are
 * required, so a layout missing any of them fails when the binding is built; unbind clears the
 * fields and throws if the binding was already cleared.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class WebView2Activity_ViewBinding implements Unbinder {
  private WebView2Activity target;

  public WebView2Activity_ViewBinding(WebView2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebView2Activity_ViewBinding(WebView2Activity target, View source) {
    this.target = target;

    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    WebView2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.llContent = null;
    target.bottomView = null;
  }
}
