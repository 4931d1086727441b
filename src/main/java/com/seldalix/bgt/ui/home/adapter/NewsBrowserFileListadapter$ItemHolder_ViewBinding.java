/*
 * Attaches the two TextViews of a NewsBrowserFileListadapter.ItemHolder row, found by id in the
 * row view, to the holder's fields, and nulls them on unbind.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class NewsBrowserFileListadapter$ItemHolder_ViewBinding implements Unbinder {
  private NewsBrowserFileListadapter.ItemHolder target;

  @UiThread
  public NewsBrowserFileListadapter$ItemHolder_ViewBinding(
      NewsBrowserFileListadapter.ItemHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the row or the view found is not a
    // TextView.
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsBrowserFileListadapter.ItemHolder target = this.target;
    // A repeated unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
    target.textview2 = null;
  }
}
