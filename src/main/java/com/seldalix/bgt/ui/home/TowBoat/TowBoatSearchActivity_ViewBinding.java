/*
 * Points the activity's recycler field at the R.id.recycler view and clears that field again on
 * unbind. The one-argument constructor searches the window's decor view. unbind can run only once,
 * because target is set to null on the first call.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TowBoatSearchActivity_ViewBinding implements Unbinder {
  private TowBoatSearchActivity target;

  @UiThread
  public TowBoatSearchActivity_ViewBinding(TowBoatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowBoatSearchActivity_ViewBinding(TowBoatSearchActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TowBoatSearchActivity target = this.target;
    // Because target is nulled below, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
