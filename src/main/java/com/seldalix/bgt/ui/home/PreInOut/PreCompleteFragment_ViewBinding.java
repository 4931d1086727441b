/*
 * Binds PreCompleteFragment's one XRecyclerView by id into recyclerLift when constructed, and sets
 * that field back to null on unbind. target is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PreCompleteFragment_ViewBinding implements Unbinder {
  private PreCompleteFragment target;

  @UiThread
  public PreCompleteFragment_ViewBinding(PreCompleteFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_lift view of type XRecyclerView.
    target.recyclerLift = Utils.findRequiredViewAsType(source, R.id.recycler_lift, "field 'recyclerLift'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLift = null;
  }
}
