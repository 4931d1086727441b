/*
 * Binds NewsBrowserFileListActivity's recycler view field to its layout view by id and fails if it
 * is missing. unbind clears the field and the target, and throws if called twice.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsBrowserFileListActivity_ViewBinding implements Unbinder {
  private NewsBrowserFileListActivity target;

  public NewsBrowserFileListActivity_ViewBinding(NewsBrowserFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsBrowserFileListActivity_ViewBinding(NewsBrowserFileListActivity target, View source) {
    this.target = target;

    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsBrowserFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNotice = null;
  }
}
