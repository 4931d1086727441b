/*
 * Links TowBoatRegisterActivity's view fields to the views under a root view, attaches the submit
 * click handler, and undoes both on unbind. The constructor looks up each field's view by id and
 * assigns it into the activity, so those fields can be used only after construction and not after
 * unbind. The submit view is also kept in its own field so that unbind can detach the listener set
 * on it.
 */
package com.seldalix.bgt.ui.home.TowBoat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class TowBoatRegisterActivity_ViewBinding implements Unbinder {
  private TowBoatRegisterActivity target;

  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public TowBoatRegisterActivity_ViewBinding(TowBoatRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TowBoatRegisterActivity_ViewBinding(final TowBoatRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is not the requested type;
    // the quoted text names the field in that error, so a layout mismatch is reported field by
    // field.
    target.etHomeBoatUsername = Utils.findRequiredViewAsType(source, R.id.et_home_boat_username, "field 'etHomeBoatUsername'", EditText.class);
    target.etHomeBoatPassword = Utils.findRequiredViewAsType(source, R.id.et_home_boat_password, "field 'etHomeBoatPassword'", EditText.class);
    target.etHomeBoatShipAgentCompanyName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_shipAgentCompanyName, "field 'etHomeBoatShipAgentCompanyName'", EditText.class);
    target.etHomeBoatActualWorkAddress = Utils.findRequiredViewAsType(source, R.id.et_home_boat_actualWorkAddress, "field 'etHomeBoatActualWorkAddress'", EditText.class);
    target.etHomeBoatOfficePhone = Utils.findRequiredViewAsType(source, R.id.et_home_boat_officePhone, "field 'etHomeBoatOfficePhone'", EditText.class);
    target.etHomeBoatFax = Utils.findRequiredViewAsType(source, R.id.et_home_boat_fax, "field 'etHomeBoatFax'", EditText.class);
    target.etHomeBoatLegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_legalPersonName, "field 'etHomeBoatLegalPersonName'", EditText.class);
    target.etHomeBoatLegalPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_home_boat_legalPersonPhone, "field 'etHomeBoatLegalPersonPhone'", EditText.class);
    target.etHomeBoatContactPersonName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_contactPersonName, "field 'etHomeBoatContactPersonName'", EditText.class);
    target.etHomeBoatContactPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_home_boat_contactPersonPhone, "field 'etHomeBoatContactPersonPhone'", EditText.class);
    target.etHomeBoatContactPersonQq = Utils.findRequiredViewAsType(source, R.id.et_home_boat_contactPersonQq, "field 'etHomeBoatContactPersonQq'", EditText.class);
    target.etHomeBoatEmail = Utils.findRequiredViewAsType(source, R.id.et_home_boat_email, "field 'etHomeBoatEmail'", EditText.class);
    target.etHomeBoatFinancialStaffName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_financialStaffName, "field 'etHomeBoatFinancialStaffName'", EditText.class);
    target.etHomeBoatFinancialStaffPhone = Utils.findRequiredViewAsType(source, R.id.et_home_boat_financialStaffPhone, "field 'etHomeBoatFinancialStaffPhone'", EditText.class);
    target.etHomeBoatBusinessScope = Utils.findRequiredViewAsType(source, R.id.et_home_boat_businessScope, "field 'etHomeBoatBusinessScope'", EditText.class);
    target.etHomeBoatSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.et_home_boat_socialCreditCode, "field 'etHomeBoatSocialCreditCode'", EditText.class);
    target.etHomeBoatShipAgentShortName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_shipAgentShortName, "field 'etHomeBoatShipAgentShortName'", EditText.class);
    target.etHomeBoatConcurrentlyPngagedScope = Utils.findRequiredViewAsType(source, R.id.et_home_boat_concurrentlyPngagedScope, "field 'etHomeBoatConcurrentlyPngagedScope'", EditText.class);
    target.etHomeBoatBusinessPort = Utils.findRequiredViewAsType(source, R.id.et_home_boat_businessPort, "field 'etHomeBoatBusinessPort'", EditText.class);
    target.etHomeBoatBankName = Utils.findRequiredViewAsType(source, R.id.et_home_boat_bankName, "field 'etHomeBoatBankName'", EditText.class);
    target.etHomeBoatBankAccount = Utils.findRequiredViewAsType(source, R.id.et_home_boat_bankAccount, "field 'etHomeBoatBankAccount'", EditText.class);
    // tv_submit is looked up once as a plain View for the listener, then cast to TextView for the
    // field, so one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still pending
    // on the main thread, which cuts duplicate onViewClicked calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbBeihai = Utils.findRequiredViewAsType(source, R.id.cb_beihai, "field 'cbBeihai'", AppCompatCheckBox.class);
    target.cbQinzhou = Utils.findRequiredViewAsType(source, R.id.cb_qinzhou, "field 'cbQinzhou'", AppCompatCheckBox.class);
    target.cbFangchenggan = Utils.findRequiredViewAsType(source, R.id.cb_fangchenggan, "field 'cbFangchenggan'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the target is cleared first, so a second call finds null and
    // throws IllegalStateException.
    TowBoatRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to its views; any later access to these
    // fields in the activity throws NullPointerException.
    target.etHomeBoatUsername = null;
    target.etHomeBoatPassword = null;
    target.etHomeBoatShipAgentCompanyName = null;
    target.etHomeBoatActualWorkAddress = null;
    target.etHomeBoatOfficePhone = null;
    target.etHomeBoatFax = null;
    target.etHomeBoatLegalPersonName = null;
    target.etHomeBoatLegalPersonPhone = null;
    target.etHomeBoatContactPersonName = null;
    target.etHomeBoatContactPersonPhone = null;
    target.etHomeBoatContactPersonQq = null;
    target.etHomeBoatEmail = null;
    target.etHomeBoatFinancialStaffName = null;
    target.etHomeBoatFinancialStaffPhone = null;
    target.etHomeBoatBusinessScope = null;
    target.etHomeBoatSocialCreditCode = null;
    target.etHomeBoatShipAgentShortName = null;
    target.etHomeBoatConcurrentlyPngagedScope = null;
    target.etHomeBoatBusinessPort = null;
    target.etHomeBoatBankName = null;
    target.etHomeBoatBankAccount = null;
    target.tvSubmit = null;
    target.cbBeihai = null;
    target.cbQinzhou = null;
    target.cbFangchenggan = null;

    // The listener is removed from the view itself, because nulling tvSubmit alone would leave the
    // view holding a listener that refers to the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
