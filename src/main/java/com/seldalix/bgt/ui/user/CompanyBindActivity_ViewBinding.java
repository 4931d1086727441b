/*
 * Connects CompanyBindActivity to its layout with ButterKnife helpers. The constructor finds each
 * required view by id under source, casts it and stores it in the activity's field. It also
 * attaches debouncing click listeners to et_search, btn_unbind and btn_bind, and all three call
 * onViewClicked. unbind is meant to run once: it clears target, nulls the activity's view fields
 * and removes the three listeners, and a second call throws.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.appbase_libray.view.TopView;
import com.seldalix.bgt.R;

public class CompanyBindActivity_ViewBinding implements Unbinder {
  private CompanyBindActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are set to null.
   */
  private View etSearchView;
  private View btnUnBindView;
  private View btnBindView;

  public CompanyBindActivity_ViewBinding(CompanyBindActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyBindActivity_ViewBinding(final CompanyBindActivity target, View source) {
    this.target = target;

    View view;
    // A missing id is reported with the quoted description, which names the field and any method
    // it feeds.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same view is looked up once and reused both as the typed field and for attaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    // The listener passes on the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindCompany = Utils.findRequiredViewAsType(source, R.id.tv_bind_company, "field 'tvBindCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnBind' and method 'onViewClicked'");
    target.btnUnBind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnBind'", Button.class);
    btnUnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
  }

  @Override
  public void unbind() {
    CompanyBindActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.etSearch = null;
    target.tvBindCompany = null;
    target.btnUnBind = null;
    target.btnBind = null;
    target.topview = null;

    // Removing the listeners drops their references to the activity through the captured target.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnUnBindView.setOnClickListener(null);
    btnUnBindView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
