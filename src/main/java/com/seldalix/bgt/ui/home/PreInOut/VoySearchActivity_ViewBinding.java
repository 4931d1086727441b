/*
 * Binds the voyage search screen's search field, warehouse label and warehouse row to
 * VoySearchActivity. Taps on the warehouse row and the btn_unbink button go to its two click
 * methods. unbind clears the fields, detaches both listeners, and may run only once.
 */
package com.seldalix.bgt.ui.home.PreInOut;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class VoySearchActivity_ViewBinding implements Unbinder {
  private VoySearchActivity target;

  /**
   * Kept so that unbind can remove the listeners these views hold.
   */
  private View rlWareHouseView;
  private View btnUnbinkView;

  public VoySearchActivity_ViewBinding(VoySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoySearchActivity_ViewBinding(final VoySearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_voyage, "field 'etSearch'", EditText.class);
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_search_warehouse, "field 'tvWareHouse'", TextView.class);
    // The warehouse row is looked up once, then cast for the field and given the click listener,
    // so both use the same view.
    view = Utils.findRequiredView(source, R.id.rl_search_warehouse, "field 'rlWareHouse' and method 'onWareHouseClicked'");
    target.rlWareHouse = Utils.castView(view, R.id.rl_search_warehouse, "field 'rlWareHouse'", RelativeLayout.class);
    rlWareHouseView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in the same quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWareHouseClicked();
      }
    });
    // The button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_unbink, "method 'onViewClicked'");
    btnUnbinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VoySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvWareHouse = null;
    target.rlWareHouse = null;

    // Detaching the listeners stops a later click from calling into the activity after its fields
    // were nulled.
    rlWareHouseView.setOnClickListener(null);
    rlWareHouseView = null;
    btnUnbinkView.setOnClickListener(null);
    btnUnbinkView = null;
  }
}
