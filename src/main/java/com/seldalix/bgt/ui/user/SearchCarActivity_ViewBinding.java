/*
 * Binds SearchCarActivity's search box, result list and title bar by id from the given view tree,
 * and nulls them again on unbind. Each lookup is required, so a layout lacking one of these ids or
 * holding a different view type fails when the binding is built; unbind throws if called a second
 * time.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class SearchCarActivity_ViewBinding implements Unbinder {
  private SearchCarActivity target;

  public SearchCarActivity_ViewBinding(SearchCarActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCarActivity_ViewBinding(SearchCarActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.topview, "field 'title'", TopView.class);
  }

  @Override
  public void unbind() {
    SearchCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recycler = null;
    target.title = null;
  }
}
