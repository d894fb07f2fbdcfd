/*
 * Binds ReconnectionActivity's view fields to views found by id under a root view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so it must run after the layout is set. Every lookup is required, so a missing id fails at
 * bind time with the quoted field name in the message.
 */
package com.seldarex.fame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldarex.fame.R;

public class ReconnectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings are already cleared.
   */
  private ReconnectionActivity target;

  @UiThread
  public ReconnectionActivity_ViewBinding(ReconnectionActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconnectionActivity_ViewBinding(ReconnectionActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts it to the given class; the same 14 fields
    // are set here and cleared in unbind.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.et_arrear_amt = Utils.findRequiredViewAsType(source, R.id.et_arrear_amt, "field 'et_arrear_amt'", EditText.class);
    target.et_counter_receipt_no = Utils.findRequiredViewAsType(source, R.id.et_counter_receipt_no, "field 'et_counter_receipt_no'", EditText.class);
    target.et_online_transaction_no = Utils.findRequiredViewAsType(source, R.id.et_online_transaction_no, "field 'et_online_transaction_no'", EditText.class);
    target.et_reconnection_date = Utils.findRequiredViewAsType(source, R.id.et_reconnection_date, "field 'et_reconnection_date'", EditText.class);
    target.et_reconnection_fee = Utils.findRequiredViewAsType(source, R.id.et_reconnection_fee, "field 'et_reconnection_fee'", EditText.class);
    target.et_reconnection_fee_receipt_no = Utils.findRequiredViewAsType(source, R.id.et_reconnection_fee_receipt_no, "field 'et_reconnection_fee_receipt_no'", EditText.class);
    target.et_staff_name = Utils.findRequiredViewAsType(source, R.id.et_staff_name, "field 'et_staff_name'", EditText.class);
    target.et_staff_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_staff_mobile_number, "field 'et_staff_mobile_number'", EditText.class);
    target.et_agency_tkc_name = Utils.findRequiredViewAsType(source, R.id.et_agency_tkc_name, "field 'et_agency_tkc_name'", EditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.spinner_agency_employee = Utils.findRequiredViewAsType(source, R.id.spinner_agency_employee, "field 'spinner_agency_employee'", Spinner.class);
    target.spinner_reconnection_form = Utils.findRequiredViewAsType(source, R.id.spinner_reconnection_form, "field 'spinner_reconnection_form'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconnectionActivity target = this.target;
    // A second unbind throws here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind hits the check
    // above even though the activity object remains.
    this.target = null;

    // Clears exactly the fields the constructor set, which stops the activity from holding on to
    // its views after unbind.
    target.mProgressBar = null;
    target.et_arrear_amt = null;
    target.et_counter_receipt_no = null;
    target.et_online_transaction_no = null;
    target.et_reconnection_date = null;
    target.et_reconnection_fee = null;
    target.et_reconnection_fee_receipt_no = null;
    target.et_staff_name = null;
    target.et_staff_mobile_number = null;
    target.et_agency_tkc_name = null;
    target.et_remarks = null;
    target.spinner_agency_employee = null;
    target.spinner_reconnection_form = null;
    target.btnSubmit = null;
  }
}
