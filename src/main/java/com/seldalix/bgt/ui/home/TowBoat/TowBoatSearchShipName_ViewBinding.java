/*
 * Points the activity's etSearch and recycler fields at their views by id, and clears both on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is typed, so
 * a missing id or a view of another class stops the binding.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TowBoatSearchShipName_ViewBinding implements Unbinder {
  private TowBoatSearchShipName target;

  @UiThread
  public TowBoatSearchShipName_ViewBinding(TowBoatSearchShipName target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowBoatSearchShipName_ViewBinding(TowBoatSearchShipName target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TowBoatSearchShipName target = this.target;
    // target is set to null on the first call, so a repeated unbind throws here and never clears
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recycler = null;
  }
}
