/*
 * Looks up every IdentifyActivity view under one root and stores it in the activity. Nine views
 * also get debounced listeners that all call onViewClicked(View), so that method has to tell the
 * tapped view apart by its id. Seven of the nine are also fields, cast from the same lookup, while
 * tv_company and btn_login serve only as click sources. The binder keeps all nine views so that
 * unbind can detach their listeners after nulling the sixteen fields.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

/**
 * Binds IdentifyActivity's @BindView fields and routes the @OnClick ids to onViewClicked. The
 * activity binds once more itself in onCreate; a second binding sets the same fields again.
 */
public class IdentifyActivity_ViewBinding implements Unbinder {
  private IdentifyActivity target;

  /**
   * Held so unbind can reach the views after the activity fields are nulled; viewTvCompany and
   * viewBtnLogin are the only references the binder has to those two views.
   */
  private View ivIdCardOneView;
  private View ivIdCardTwoView;
  private View ivDrvierCardOneView;
  private View btnSubmitView;
  private View ivDrvierSJOneView;
  private View ll_check_permissionView;
  private View ivIdCardFourUploadView;
  private View viewTvCompany;
  private View viewBtnLogin;

  public IdentifyActivity_ViewBinding(IdentifyActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; a missing
    // id throws IllegalStateException with the field or method named in the description.
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyActivity_ViewBinding(final IdentifyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_id_card_one, "field 'ivIdCardOne' and method 'onViewClicked'");
    // castView checks the found view against ImageView; a view of another class throws rather than
    // being assigned.
    target.ivIdCardOne = Utils.castView(view, R.id.iv_id_card_one, "field 'ivIdCardOne'", ImageView.class);
    ivIdCardOneView = view;
    // A tap on this image reaches the same handler as the other eight views; the view is passed so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_two, "field 'ivIdCardTwo' and method 'onViewClicked'");
    target.ivIdCardTwo = Utils.castView(view, R.id.iv_id_card_two, "field 'ivIdCardTwo'", ImageView.class);
    ivIdCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drvier_card_one, "field 'ivDrvierCardOne' and method 'onViewClicked'");
    target.ivDrvierCardOne = Utils.castView(view, R.id.iv_drvier_card_one, "field 'ivDrvierCardOne'", ImageView.class);
    ivDrvierCardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and id-card inputs are fields only and take no click.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // btnSubmit is both a field and a click source, so the activity can change the button while
    // its taps still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drvier_sj_one, "field 'ivDrvierSJOne' and method 'onViewClicked'");
    target.ivDrvierSJOne = Utils.castView(view, R.id.iv_drvier_sj_one, "field 'ivDrvierSJOne'", ImageView.class);
    ivDrvierSJOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener here; taps are bound on its surrounding row
    // ll_check_permission instead.
    target.cb_check_permission = Utils.findRequiredViewAsType(source, R.id.cb_check_permission, "field 'cb_check_permission'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_check_permission, "field 'll_check_permission' and method 'onViewClicked'");
    target.ll_check_permission = Utils.castView(view, R.id.ll_check_permission, "field 'll_check_permission'", LinearLayout.class);
    ll_check_permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the fourth upload image is clickable; the first three are bound as display fields.
    target.ivIdCardOneUpload = Utils.findRequiredViewAsType(source, R.id.iv_id_card_one_upload, "field 'ivIdCardOneUpload'", ImageView.class);
    target.ivIdCardTwoUpload = Utils.findRequiredViewAsType(source, R.id.iv_id_card_two_upload, "field 'ivIdCardTwoUpload'", ImageView.class);
    target.ivIdCardThreeUpload = Utils.findRequiredViewAsType(source, R.id.iv_id_card_three_upload, "field 'ivIdCardThreeUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_four_upload, "field 'ivIdCardFourUpload' and method 'onViewClicked'");
    target.ivIdCardFourUpload = Utils.castView(view, R.id.iv_id_card_four_upload, "field 'ivIdCardFourUpload'", ImageView.class);
    ivIdCardFourUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ll_sjzplr = Utils.findRequiredViewAsType(source, R.id.ll_sjzplr, "field 'll_sjzplr'", LinearLayout.class);
    // Cast to the androidx LinearLayoutCompat, so the layout must declare that class or a subclass
    // under ll_drive_license.
    target.llDriveLicense = Utils.findRequiredViewAsType(source, R.id.ll_drive_license, "field 'llDriveLicense'", LinearLayoutCompat.class);
    // Bound by id for the click alone; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'onViewClicked'");
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind stops here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCardOne = null;
    target.ivIdCardTwo = null;
    target.ivDrvierCardOne = null;
    target.etName = null;
    target.etIdCard = null;
    target.btnSubmit = null;
    target.ivDrvierSJOne = null;
    target.cb_check_permission = null;
    target.ll_check_permission = null;
    target.ivIdCardOneUpload = null;
    target.ivIdCardTwoUpload = null;
    target.ivIdCardThreeUpload = null;
    target.ivIdCardFourUpload = null;
    target.tvStatus = null;
    target.ll_sjzplr = null;
    target.llDriveLicense = null;

    // Every kept view has its listener removed, since each listener captured the activity.
    ivIdCardOneView.setOnClickListener(null);
    ivIdCardOneView = null;
    ivIdCardTwoView.setOnClickListener(null);
    ivIdCardTwoView = null;
    ivDrvierCardOneView.setOnClickListener(null);
    ivDrvierCardOneView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivDrvierSJOneView.setOnClickListener(null);
    ivDrvierSJOneView = null;
    ll_check_permissionView.setOnClickListener(null);
    ll_check_permissionView = null;
    ivIdCardFourUploadView.setOnClickListener(null);
    ivIdCardFourUploadView = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
