/*
 * Looks up the RecyclerView by id and stores it in TowBoatDetailActivity's recycler field, and
 * clears it again on unbind; a missing view or one of the wrong class throws during binding.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TowBoatDetailActivity_ViewBinding implements Unbinder {
  private TowBoatDetailActivity target;

  public TowBoatDetailActivity_ViewBinding(TowBoatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TowBoatDetailActivity_ViewBinding(TowBoatDetailActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TowBoatDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
