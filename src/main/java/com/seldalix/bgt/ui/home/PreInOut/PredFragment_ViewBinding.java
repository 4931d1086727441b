/*
 * Stores the fragment's recycler view from its layout, throwing if the id is missing or the view
 * is not an XRecyclerView; unbind nulls it once and throws on a second call.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PredFragment_ViewBinding implements Unbinder {
  private PredFragment target;

  public PredFragment_ViewBinding(PredFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
