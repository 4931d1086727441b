/*
 * Connects PersonalActivity to its layout. The constructor looks up the name, ID card and phone
 * fields and the top bar under a root view and stores them on the activity. It then attaches click
 * listeners to four rows, and all of them forward to the activity's onViewClicked, which tells
 * them apart by the clicked view's id. The row views are kept here only so that unbind can detach
 * their listeners. unbind clears the activity's fields and those listeners, and it may run only
 * once per instance; a second call throws.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Row views are held here because the activity has no field for them, yet unbind still needs
   * them to remove their listeners.
   */
  private View viewIdentify;

  private View viewCarManager;

  private View viewCompanyBind;

  private View viewTruckManager;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's current content or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    view = Utils.findRequiredView(source, R.id.rl_idetify, "method 'onViewClicked'");
    viewIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_manager, "method 'onViewClicked'");
    viewCarManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_bind, "method 'onViewClicked'");
    viewCompanyBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_truck_manager, "method 'onViewClicked'");
    viewTruckManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail at this
    // check instead of on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.topview = null;

    viewIdentify.setOnClickListener(null);
    viewIdentify = null;
    viewCarManager.setOnClickListener(null);
    viewCarManager = null;
    viewCompanyBind.setOnClickListener(null);
    viewCompanyBind = null;
    viewTruckManager.setOnClickListener(null);
    viewTruckManager = null;
  }
}
