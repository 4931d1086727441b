/*
 * Binds the tow boat application screen's views into fields of a TowBoatApplyActivity and connects
 * its clickable rows to the activity's click handlers, then reverses both in unbind. The
 * constructor resolves each view by id under a root view and assigns it to the target's field.
 * Seven clickable views are also kept in this binder's own fields so that unbind can detach their
 * listeners later. Six of them forward the clicked view to onViewClicked(View), while the submit
 * view calls the no-argument onViewClicked(). unbind may run only once per binder; a second call
 * throws.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TowBoatApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were already cleared.
   */
  private TowBoatApplyActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners; each
   * listener captures the activity.
   */
  private View boatTypeClickView;

  private View lastDateClickView;

  private View nextDateClickView;

  private View portLineClickView;

  private View portLineIsClickView;

  private View applyWorkPortClickView;

  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the content view must already be set, or the required lookups fail.
   */
  public TowBoatApplyActivity_ViewBinding(TowBoatApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every required field before returning, so the activity may use them right after
   * binding; a missing id or a view of the wrong class makes the ButterKnife Utils call throw, and
   * the message names the field.
   */
  public TowBoatApplyActivity_ViewBinding(final TowBoatApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the view must exist under source and be castable to the given
    // class, and it is stored straight into the activity's field.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.etBoatCnName = Utils.findRequiredViewAsType(source, R.id.et_boat_cn_name, "field 'etBoatCnName'", TextView.class);
    target.etBoatEnName = Utils.findRequiredViewAsType(source, R.id.et_boat_en_name, "field 'etBoatEnName'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etBoatLength = Utils.findRequiredViewAsType(source, R.id.et_boat_length, "field 'etBoatLength'", EditText.class);
    target.etBoatWidth = Utils.findRequiredViewAsType(source, R.id.et_boat_width, "field 'etBoatWidth'", EditText.class);
    target.etBoatMaxWater = Utils.findRequiredViewAsType(source, R.id.et_boat_max_water, "field 'etBoatMaxWater'", EditText.class);
    target.tvHomeBoatType = Utils.findRequiredViewAsType(source, R.id.tv_home_boat_type, "field 'tvHomeBoatType'", TextView.class);
    // Found once as a plain View and then cast, because the same instance is needed both as the
    // typed field and as the host for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_home_boat_type, "field 'llHomeBoatType' and method 'onViewClicked'");
    target.llHomeBoatType = Utils.castView(view, R.id.ll_home_boat_type, "field 'llHomeBoatType'", LinearLayout.class);
    boatTypeClickView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicking, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the single onViewClicked(View) handler can tell the rows
        // apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.etBoatWeight = Utils.findRequiredViewAsType(source, R.id.et_boat_weight, "field 'etBoatWeight'", EditText.class);
    target.etLastBoat = Utils.findRequiredViewAsType(source, R.id.et_last_boat, "field 'etLastBoat'", EditText.class);
    target.tvHomePreDate = Utils.findRequiredViewAsType(source, R.id.tv_home_pre_date, "field 'tvHomePreDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_last_date, "field 'llLastDate' and method 'onViewClicked'");
    target.llLastDate = Utils.castView(view, R.id.ll_last_date, "field 'llLastDate'", LinearLayout.class);
    lastDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWork = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'etWork'", EditText.class);
    target.tvHomePreLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_home_pre_leave_date, "field 'tvHomePreLeaveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_date, "field 'llNextDate' and method 'onViewClicked'");
    target.llNextDate = Utils.castView(view, R.id.ll_next_date, "field 'llNextDate'", LinearLayout.class);
    nextDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNextPort = Utils.findRequiredViewAsType(source, R.id.et_next_port, "field 'etNextPort'", EditText.class);
    target.etHomeGoodsName = Utils.findRequiredViewAsType(source, R.id.et_home_goods_name, "field 'etHomeGoodsName'", EditText.class);
    target.tvHomePortLine = Utils.findRequiredViewAsType(source, R.id.tv_home_port_line, "field 'tvHomePortLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_port_line, "field 'llHomePortLine' and method 'onViewClicked'");
    target.llHomePortLine = Utils.castView(view, R.id.ll_home_port_line, "field 'llHomePortLine'", LinearLayout.class);
    portLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPortLineIs = Utils.findRequiredViewAsType(source, R.id.tv_port_line_is, "field 'tvPortLineIs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_port_line_is, "field 'homePortLineIs' and method 'onViewClicked'");
    target.homePortLineIs = Utils.castView(view, R.id.home_port_line_is, "field 'homePortLineIs'", LinearLayout.class);
    portLineIsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the other clickable rows: a TextView shows the value and the LinearLayout
    // around it takes the tap.
    target.tvApplyWorkPort = Utils.findRequiredViewAsType(source, R.id.tv_apply_work_port, "field 'tvApplyWorkPort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_apply_work_port, "field 'llHomeApplyWorkPort' and method 'onViewClicked'");
    target.llHomeApplyWorkPort = Utils.castView(view, R.id.ll_home_apply_work_port, "field 'llHomeApplyWorkPort'", LinearLayout.class);
    applyWorkPortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHomeLiftLineNum = Utils.findRequiredViewAsType(source, R.id.et_home_lift_line_num, "field 'etHomeLiftLineNum'", EditText.class);
    target.etHomeLeaveLineNum = Utils.findRequiredViewAsType(source, R.id.et_home_leave_line_num, "field 'etHomeLeaveLineNum'", EditText.class);
    target.etHomeInLineNum = Utils.findRequiredViewAsType(source, R.id.et_home_in_line_num, "field 'etHomeInLineNum'", EditText.class);
    target.etHomeBoatCompany = Utils.findRequiredViewAsType(source, R.id.et_home_boat_company, "field 'etHomeBoatCompany'", EditText.class);
    target.etHomeVpnCompany = Utils.findRequiredViewAsType(source, R.id.et_home_vpn_company, "field 'etHomeVpnCompany'", EditText.class);
    target.etHomeCompanyManager = Utils.findRequiredViewAsType(source, R.id.et_home_company_manager, "field 'etHomeCompanyManager'", EditText.class);
    target.etHomePhone = Utils.findRequiredViewAsType(source, R.id.et_home_phone, "field 'etHomePhone'", EditText.class);
    target.etHomeRemark = Utils.findRequiredViewAsType(source, R.id.et_home_remark, "field 'etHomeRemark'", EditText.class);
    target.etHomeBoatDepartEscortNumber = Utils.findRequiredViewAsType(source, R.id.et_home_boat_departEscortNumber, "field 'etHomeBoatDepartEscortNumber'", EditText.class);
    target.etHomeBoatCustodyNumber = Utils.findRequiredViewAsType(source, R.id.et_home_boat_custodyNumber, "field 'etHomeBoatCustodyNumber'", EditText.class);
    target.etHomeBoatMoveNumber = Utils.findRequiredViewAsType(source, R.id.et_home_boat_moveNumber, "field 'etHomeBoatMoveNumber'", EditText.class);
    target.etHomeBoatOthenNumber = Utils.findRequiredViewAsType(source, R.id.et_home_boat_othenNumber, "field 'etHomeBoatOthenNumber'", EditText.class);
    target.etHomeBoatNetWeight = Utils.findRequiredViewAsType(source, R.id.et_home_boat_netWeight, "field 'etHomeBoatNetWeight'", EditText.class);
    target.etHomeBoatTotalWeight = Utils.findRequiredViewAsType(source, R.id.et_home_boat_totalWeight, "field 'etHomeBoatTotalWeight'", EditText.class);
    // The submit button follows the same find and cast steps, but its listener calls a different
    // overload.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the submit handler never receives the clicked
        // view.
        target.onViewClicked();
      }
    });
    target.etHomeBoatMmsi = Utils.findRequiredViewAsType(source, R.id.et_home_boat_mmsi, "field 'etHomeBoatMmsi'", EditText.class);
    target.etHomeBoatVoyageNumber = Utils.findRequiredViewAsType(source, R.id.et_home_boat_voyage_number, "field 'etHomeBoatVoyageNumber'", EditText.class);
    target.etHomeBoatImo = Utils.findRequiredViewAsType(source, R.id.et_home_boat_imo, "field 'etHomeBoatImo'", EditText.class);
  }

  @Override
  public void unbind() {
    TowBoatApplyActivity target = this.target;
    // Guards against a second call: after the first unbind target is null, and repeating it would
    // dereference the cleared click view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStar = null;
    target.etBoatCnName = null;
    target.etBoatEnName = null;
    target.etCountry = null;
    target.etBoatLength = null;
    target.etBoatWidth = null;
    target.etBoatMaxWater = null;
    target.tvHomeBoatType = null;
    target.llHomeBoatType = null;
    target.etBoatWeight = null;
    target.etLastBoat = null;
    target.tvHomePreDate = null;
    target.llLastDate = null;
    target.etWork = null;
    target.tvHomePreLeaveDate = null;
    target.llNextDate = null;
    target.etNextPort = null;
    target.etHomeGoodsName = null;
    target.tvHomePortLine = null;
    target.llHomePortLine = null;
    target.tvPortLineIs = null;
    target.homePortLineIs = null;
    target.tvApplyWorkPort = null;
    target.llHomeApplyWorkPort = null;
    target.etHomeLiftLineNum = null;
    target.etHomeLeaveLineNum = null;
    target.etHomeInLineNum = null;
    target.etHomeBoatCompany = null;
    target.etHomeVpnCompany = null;
    target.etHomeCompanyManager = null;
    target.etHomePhone = null;
    target.etHomeRemark = null;
    target.etHomeBoatDepartEscortNumber = null;
    target.etHomeBoatCustodyNumber = null;
    target.etHomeBoatMoveNumber = null;
    target.etHomeBoatOthenNumber = null;
    target.etHomeBoatNetWeight = null;
    target.etHomeBoatTotalWeight = null;
    target.tvSubmit = null;
    target.etHomeBoatMmsi = null;
    target.etHomeBoatVoyageNumber = null;
    target.etHomeBoatImo = null;

    // Listeners are removed before the fields are nulled, because each anonymous listener holds
    // the activity through the captured target.
    boatTypeClickView.setOnClickListener(null);
    boatTypeClickView = null;
    lastDateClickView.setOnClickListener(null);
    lastDateClickView = null;
    nextDateClickView.setOnClickListener(null);
    nextDateClickView = null;
    portLineClickView.setOnClickListener(null);
    portLineClickView = null;
    portLineIsClickView.setOnClickListener(null);
    portLineIsClickView = null;
    applyWorkPortClickView.setOnClickListener(null);
    applyWorkPortClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
