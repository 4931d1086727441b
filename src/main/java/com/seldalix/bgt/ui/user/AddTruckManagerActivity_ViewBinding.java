/*
 * Wires AddTruckManagerActivity's form to its layout. Twenty-four views are looked up under one
 * root view and stored straight into the activity's fields, from the checkwxwp box and the text
 * inputs to the document header, the time-picker row and five document image previews. Six views
 * also get click listeners: the truck_manager_car view passes itself to onViewClicked(View), while
 * each of the five document rows calls its own no-argument upload method. The binder keeps those
 * six views so that unbind, which may run just once, can detach their listeners after nulling
 * every field.
 */
package com.seldalix.bgt.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.bgt.R;

public class AddTruckManagerActivity_ViewBinding implements Unbinder {
  private AddTruckManagerActivity target;

  /**
   * Kept only so unbind can remove the listeners; none of these six views is stored in an activity
   * field.
   */
  private View viewTruckManagerCar;
  private View viewDocumentTractor;
  private View viewDocumentTrailer;
  private View viewDocumentAdr;
  private View viewDocumentTdg;
  private View viewDocumentEscortCertificate;

  public AddTruckManagerActivity_ViewBinding(AddTruckManagerActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs; an id
    // missing from it makes a required lookup throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public AddTruckManagerActivity_ViewBinding(final AddTruckManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view; a view of a different class from the one named
    // here throws instead of being assigned.
    target.checkwxwp = Utils.findRequiredViewAsType(source, R.id.check_wxwp, "field 'checkwxwp'", CheckBox.class);
    target.etcarname = Utils.findRequiredViewAsType(source, R.id.et_carname, "field 'etcarname'", EditText.class);
    target.etcarnumber = Utils.findRequiredViewAsType(source, R.id.et_carnumber, "field 'etcarnumber'", EditText.class);
    target.etcarphone = Utils.findRequiredViewAsType(source, R.id.et_carphone, "field 'etcarphone'", EditText.class);
    target.etid = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etid'", EditText.class);
    target.etxsz = Utils.findRequiredViewAsType(source, R.id.et_xsz, "field 'etxsz'", EditText.class);
    target.etzz = Utils.findRequiredViewAsType(source, R.id.et_zz, "field 'etzz'", EditText.class);
    target.etgccph = Utils.findRequiredViewAsType(source, R.id.et_gccph, "field 'etgccph'", EditText.class);
    target.etgcxszbh = Utils.findRequiredViewAsType(source, R.id.et_gcxszbh, "field 'etgcxszbh'", EditText.class);
    target.etzdzz = Utils.findRequiredViewAsType(source, R.id.et_zdzz, "field 'etzdzz'", EditText.class);
    target.textcarphone = Utils.findRequiredViewAsType(source, R.id.text_carphone, "field 'textcarphone'", TextView.class);
    target.textid = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textid'", TextView.class);
    // Bound as a plain View with no cast, so a view of any class is accepted under this id.
    target.ll_show_time_picker = Utils.findRequiredView(source, R.id.ll_show_time_picker, "field 'll_show_time_picker'");
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.ll_car3 = Utils.findRequiredViewAsType(source, R.id.ll_car3, "field 'll_car3'", LinearLayout.class);
    target.ll_car2 = Utils.findRequiredViewAsType(source, R.id.ll_car2, "field 'll_car2'", LinearLayout.class);
    // etcllx is bound as a RadioGroup, so the layout's view under et_cllx must be one.
    target.etcllx = Utils.findRequiredViewAsType(source, R.id.et_cllx, "field 'etcllx'", RadioGroup.class);
    target.ll_car_header = Utils.findRequiredViewAsType(source, R.id.ll_car_header, "field 'll_car_header'", LinearLayout.class);
    target.ll_document = Utils.findRequiredViewAsType(source, R.id.ll_document, "field 'll_document'", LinearLayout.class);
    target.iv_tractor = Utils.findRequiredViewAsType(source, R.id.iv_tractor, "field 'iv_tractor'", ImageView.class);
    target.iv_trailer = Utils.findRequiredViewAsType(source, R.id.iv_trailer, "field 'iv_trailer'", ImageView.class);
    target.iv_adr = Utils.findRequiredViewAsType(source, R.id.iv_adr, "field 'iv_adr'", ImageView.class);
    target.iv_tdg = Utils.findRequiredViewAsType(source, R.id.iv_tdg, "field 'iv_tdg'", ImageView.class);
    target.iv_escortCertificate = Utils.findRequiredViewAsType(source, R.id.iv_escortCertificate, "field 'iv_escortCertificate'", ImageView.class);
    // The local view is reused for each listener; the clickable views are kept in the fields
    // above.
    view = Utils.findRequiredView(source, R.id.truck_manager_car, "method 'onViewClicked'");
    viewTruckManagerCar = view;
    // A debounced listener drops a quick second tap, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view; the upload handlers below are called
        // without it.
        target.onViewClicked(p0);
      }
    });
    // The five document rows follow the same pattern, each tied to its own upload method rather
    // than to a shared handler.
    view = Utils.findRequiredView(source, R.id.ll_document_tractor, "method 'onUploadTractor'");
    viewDocumentTractor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadTractor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_trailer, "method 'onUploadTrailer'");
    viewDocumentTrailer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadTrailer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_adr, "method 'onUploadADR'");
    viewDocumentAdr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadADR();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_tdg, "method 'onUploadTDG'");
    viewDocumentTdg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadTDG();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_escortCertificate, "method 'onUploadEscortCertificate'");
    viewDocumentEscortCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadEscortCertificate();
      }
    });
  }

  @Override
  public void unbind() {
    AddTruckManagerActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.checkwxwp = null;
    target.etcarname = null;
    target.etcarnumber = null;
    target.etcarphone = null;
    target.etid = null;
    target.etxsz = null;
    target.etzz = null;
    target.etgccph = null;
    target.etgcxszbh = null;
    target.etzdzz = null;
    target.textcarphone = null;
    target.textid = null;
    target.ll_show_time_picker = null;
    target.tv_car_time = null;
    target.ll_car3 = null;
    target.ll_car2 = null;
    target.etcllx = null;
    target.ll_car_header = null;
    target.ll_document = null;
    target.iv_tractor = null;
    target.iv_trailer = null;
    target.iv_adr = null;
    target.iv_tdg = null;
    target.iv_escortCertificate = null;

    // Removing each listener breaks the link from the view to the activity that the anonymous
    // class captured.
    viewTruckManagerCar.setOnClickListener(null);
    viewTruckManagerCar = null;
    viewDocumentTractor.setOnClickListener(null);
    viewDocumentTractor = null;
    viewDocumentTrailer.setOnClickListener(null);
    viewDocumentTrailer = null;
    viewDocumentAdr.setOnClickListener(null);
    viewDocumentAdr = null;
    viewDocumentTdg.setOnClickListener(null);
    viewDocumentTdg = null;
    viewDocumentEscortCertificate.setOnClickListener(null);
    viewDocumentEscortCertificate = null;
  }
}
