/*
 * Records the reconnection of an electricity consumer and stores it in the local database. A
 * consumer is found in one of two ways: typing more than three characters searches the local
 * database and offers suggestions, and the search icon fetches the account from the server. The
 * chosen Consumer goes through setConsumerDetails, which fills the details panel and the cached
 * fields. Submit runs isvalidate, builds a ReconnectionModel in callReconnectionAPI, asks for
 * confirmation, saves the record with DbHelper and then restarts the screen. Sub-division names
 * come from an observed list of Sdo rows.
 */
package com.seldarex.fame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.servicecall.NetworkListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields cache values from the currently selected consumer. The account-number
 * TextWatcher blanks them on every edit, and setConsumerDetails fills them again.
 */
public class ReconnectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these form views in onCreate, and only after setContentView. They are null
     * before ButterKnife.bind runs.
     */
    @BindView(R.id.et_reconnection_date)
    EditText et_reconnection_date;
    @BindView(R.id.et_arrear_amt)
    EditText et_arrear_amt;
    @BindView(R.id.et_counter_receipt_no)
    EditText et_counter_receipt_no;
    @BindView(R.id.et_online_transaction_no)
    EditText et_online_transaction_no;
    @BindView(R.id.et_reconnection_fee)
    EditText et_reconnection_fee;
    @BindView(R.id.et_reconnection_fee_receipt_no)
    EditText et_reconnection_fee_receipt_no;
    @BindView(R.id.et_staff_name)
    EditText et_staff_name;
    @BindView(R.id.et_staff_mobile_number)
    EditText et_staff_mobile_number;
    @BindView(R.id.spinner_agency_employee)
    Spinner spinner_agency_employee;
    @BindView(R.id.et_agency_tkc_name)
    EditText et_agency_tkc_name;
    @BindView(R.id.spinner_reconnection_form)
    Spinner spinner_reconnection_form;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Shown when submit passes validation. The confirmation dialog's cancel button, the network
     * callbacks and the restart after a save hide it again.
     */
    @BindView(R.id.login_progress_bar)
    ProgressBar mProgressBar;
    private ImageView imgHome, imgLogOut, imgSearch;
    private AutoCompleteTextView atvConsumerAcNo;
    /**
     * strDivCode and strSdo are copied from the selected consumer into the saved record. strSdo is
     * also the key that getSDOName matches against Sdo codes. strSelectedDiscom is passed to the
     * local consumer search as a filter.
     */
    private String strDiscom, strMasterDiscom, strConsumerAcNo, strSelectedConsumerAccountNo,
            strSelectedNewSupplyType, strSelectedOldSupplyType, strMeterSerialNo,
            strSelectedMeterMake, strSelectedDiscom, strMasterAccountNo, strMeterPerformance,
            strDivCode, strSdoName, strSdo;
    private RelativeLayout agency_tkc_name_Layout;

    /**
     * These per-consumer values are captured by setConsumerDetails and reset to empty strings
     * whenever the account text changes. Of them, only name is copied into the saved
     * ReconnectionModel.
     */
    private String scNo, division, subdivision, town, subStation, lastPayAmt, lastPayAmtmRs,
            lastPayDate, mobileNo, bookNo, load, supplyType, address, name, gisPoleNo;

    private LinearLayout llConsumerDetails;
    private TextView tvDiscom, tvDivision, tvSubDivision, tvName, tvAddress, tvBookNo,
            tvAccountNo, tvMobileNo, tvTotalOutStanding, tvLastPayAmount;
    private ConsumerListDataAdapter consumerListDataAdapter;
    private String base64Key, imgOldImage, imgNewImage, FilePath, mRs, item;
    private String currentTimeStamp;

    Consumer selectedConsumer;
    /**
     * Set to true while setConsumerDetails writes the account number into the text box. The
     * TextWatcher then skips its local search, so picking a suggestion does not start a new search
     * for the same number.
     */
    private boolean isSettingConsumerAcNo;
    /**
     * Replaced as a whole by each background local search. Its onPostExecute then wraps the new
     * list in a fresh adapter.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    /**
     * Replaced on each LiveData emission. It starts empty, so a consumer chosen before the first
     * emission gets no sub-division name.
     */
    List<Sdo> sdoNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconnection);

        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);

        Toolbar mToolBar = findViewById(R.id.tool_bar);
        TextView tvScreenHeader = findViewById(R.id.headerName);
        ImageView imgHome = findViewById(R.id.item_home);
        ImageView img_log_out = findViewById(R.id.item_Profile);

        llConsumerDetails = findViewById(R.id.check_reading_ll);

        tvDiscom = findViewById(R.id.tv_discom_val);
        tvDivision = findViewById(R.id.tv_division_val);
        tvSubDivision = findViewById(R.id.tv_subdivision_val);
        tvName = findViewById(R.id.tv_lbl_val);
        tvAddress = findViewById(R.id.tv_address_val);
        tvBookNo = findViewById(R.id.tv_book_no_val);
        tvAccountNo = findViewById(R.id.tv_acc_no_val);
        tvMobileNo = findViewById(R.id.tv_mobile_val);
        atvConsumerAcNo = findViewById(R.id.etCosumerAcNo);
        tvTotalOutStanding = findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = findViewById(R.id.tvLastPayAmt);
        imgSearch = findViewById(R.id.imgSearch);

        View mView = findViewById(R.id.view);
        // The home and profile icons and the divider in the shared toolbar layout are hidden on
        // this screen.
        imgHome.setVisibility(View.INVISIBLE);
        img_log_out.setVisibility(View.INVISIBLE);
        mView.setVisibility(View.INVISIBLE);
        tvScreenHeader.setText("RE-CONNECTION");

        // Stays hidden until setConsumerDetails makes it visible for a chosen consumer.
        llConsumerDetails.setVisibility(View.GONE);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP brings back an existing DrawerActivity and removes the activities
                // above it. finish() also closes this screen when DrawerActivity is not already in
                // the stack.
                Intent i = new Intent(ReconnectionActivity.this, DrawerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        agency_tkc_name_Layout = findViewById(R.id.agency_tkc_name_Layout);

        // The agency/employee choice is filled from a resource array, set to index 0 and disabled,
        // so the user cannot change it from here.
        ArrayAdapter<CharSequence> agencyEmpAdapter = ArrayAdapter
                .createFromResource(this, R.array.agency_employee_array,
                        R.layout.disconnection_cat_item);
        agencyEmpAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        spinner_agency_employee.setAdapter(agencyEmpAdapter);
        spinner_agency_employee.setSelection(0);
        spinner_agency_employee.setEnabled(false);

        // isvalidate rejects a selected id of 0. For an ArrayAdapter the id equals the position,
        // so the first array entry acts as a prompt and cannot be submitted.
        ArrayAdapter<CharSequence> reconnectionFormAdapter = ArrayAdapter
                .createFromResource(this, R.array.reconnection_form_array,
                        R.layout.disconnection_cat_item);
        reconnectionFormAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        spinner_reconnection_form.setAdapter(reconnectionFormAdapter);

        spinner_agency_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 shows the agency name field. callReconnectionAPI also sends the
                // agency name only when the selected id is 1, so the two checks must stay in step.
                if (position == 1) {
                    agency_tkc_name_Layout.setVisibility(View.VISIBLE);
                } else {
                    agency_tkc_name_Layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The date field opens a picker on tap instead of being typed into. Both views are routed
        // through onClick(View).
        et_reconnection_date.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Prefill the staff mobile number with the logged-in user id
        et_staff_mobile_number.setText(TSPreferenceManager.getString("user_id", this) + "");

        // Starts with the empty list. Each local search installs a new adapter over its own result
        // list.
        consumerListDataAdapter = new ConsumerListDataAdapter(this, R.layout.list_simple_item,
                consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                synchronized (this) {
                    // More than three characters starts a search, so "1234" does and "123" does
                    // not. A search is started only when there are no suggestions yet or the popup
                    // is closed. This avoids restarting the query while the user is choosing from
                    // visible results.
                    if (atvConsumerAcNo.getText().length() > 3 && !isSettingConsumerAcNo) {
                        System.out.println(
                                "acc atvConsumerAcNo.getAdapter().getCount() ==" + atvConsumerAcNo.getAdapter()
                                        .getCount());

                        if (atvConsumerAcNo.getAdapter().getCount() == 0 || !atvConsumerAcNo.isPopupShowing()) {

                            // Runs on a background thread and reads the current text as its only
                            // parameter.
                            new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());
                        }
                    }
                }

                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                }

                // Every edit blanks the cached consumer values, including the programmatic one in
                // setConsumerDetails. That method therefore reassigns them only after it sets the
                // text. strSelectedDiscom is blanked too, so the next local search passes an empty
                // discom filter.
                strDivCode = strSdo = scNo = division = subdivision = strSelectedDiscom = name = address
                        = supplyType = load = bookNo = mobileNo = lastPayDate = subStation = town =
                        gisPoleNo = lastPayAmt = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        atvConsumerAcNo.setOnItemClickListener((AdapterView.OnItemClickListener) (adapterView, view, i, l) -> {
            // The adapter item at the tapped index is the full Consumer row, so no further lookup
            // is needed.
            selectedConsumer = consumerListDataAdapter.getItem(i);
            setConsumerDetails(selectedConsumer);
        });

        imgSearch.setOnClickListener((View.OnClickListener) v -> {

            // The value is captured into a field because getConsumerDetailsByAccountNo builds its
            // URL from strConsumerAcNo, not from its execute arguments.
            strConsumerAcNo = atvConsumerAcNo.getText().toString();
            InputMethodManager mgr = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);


            // Without connectivity only an alert is shown and no request starts.
            if (!ConnectionDetector.isConnectingToInternet(ReconnectionActivity.this)) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        ReconnectionActivity.this);
                builder1.setTitle("Alert");
                builder1.setMessage(
                        "Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
                builder1.setIcon(android.R.drawable.ic_delete);
                builder1.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing will be happened when clicked on no button of Dialog
                            }
                        });
                AlertDialog alert11 = builder1.create();
                alert11.show();
            } else if (strConsumerAcNo.length() >= 10 && strConsumerAcNo.length()!=11) {
                // doInBackground ignores these three arguments and reads the strConsumerAcNo
                // captured above.
                new getConsumerDetailsByAccountNo().execute("0", "", "");
            } else {
                Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(Color.GRAY);
                snackbar.show();
            }
        });

        //get Observer db call
        ViewModel_MeterChange meterChangeViewModel = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        // The observer is bound to this activity's lifecycle. A later emission replaces the list
        // but does not refresh the sub-division already shown, because getSDOName runs only from
        // setConsumerDetails.
        meterChangeViewModel.getmAllSDO().observe(ReconnectionActivity.this, new Observer<List<Sdo>>() {
            @Override
            public void onChanged(@Nullable List<Sdo> sdoNameLists) {
                sdoNameList = sdoNameLists;
            }
        });

    }

    @Override
    public void onClick(View mView) {
        // Views are told apart by identity. In onCreate only the date field and the submit button
        // register this listener.
        if (mView == imgHome) {
            onBackPressed();

        } else if (mView == et_reconnection_date) {
            openDatePicker();

        } else if (mView == btnSubmit) {

            // The progress bar appears before the confirmation dialog. It is hidden when the user
            // cancels, and the screen is restarted after a save.
            if (isvalidate()) {
                mProgressBar.setVisibility(View.VISIBLE);

                callReconnectionAPI();

            }

        } else if (mView == imgLogOut) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Log-Out");
            alertDialogBuilder.setMessage("Are you Sure?")

                    .setPositiveButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })

                    .setNegativeButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Log out and close all open activities
                            TSPreferenceManager.Logout(ReconnectionActivity.this);
                            Intent mIntent = new Intent(ReconnectionActivity.this,
                                    RMNActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            // The tracked activities are copied to an array first, so the loop
                            // does not walk the live collection while each activity finishes. The
                            // collection is then cleared, and this screen closes last.
                            Object[] objects = MyApplication.activities.toArray();
                            for (Object object : objects) {
                                if (object != null) {
                                    ((Activity) object).finish();
                                }
                            }
                            MyApplication.activities.clear();
                            ReconnectionActivity.this.finish();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }

    /**
     * Checks run in a fixed order. The first empty field shows a toast and stops the check. Only
     * emptiness is tested, not format or numeric value. The account check reads tvAccountNo, which
     * only setConsumerDetails fills, so a consumer must be chosen before submitting.
     */
    private boolean isvalidate() {
        if (tvAccountNo.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Valid Consumer Account Number.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_arrear_amt.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Arrears Amount Paid.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_counter_receipt_no.getText().toString().length() <= 0 &&
                et_online_transaction_no.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Counter Receipt Number or Online Transaction Number.",
                    Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_reconnection_date.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Choose Reconnection Data.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_reconnection_fee.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Reconnection Processing Fee.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_reconnection_fee_receipt_no.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Reconnection Fee Receipt Number.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_staff_name.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Staff Name.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_staff_mobile_number.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Staff Mobile Number", Toast.LENGTH_SHORT).show();
            return false;

        } else if (spinner_reconnection_form.getSelectedItemId() == 0) {
            Toast.makeText(this, "Please Select Reconnection From.", Toast.LENGTH_SHORT).show();
            return false;

        } else if (et_remarks.getText().toString().length() <= 0) {
            Toast.makeText(this, "Please Enter Meter Remarks", Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }


    /**
     * Hides the keyboard, then opens a picker set to today. getCurrentFocus must return a view
     * here, because its window token is used.
     */
    public void openDatePicker() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Get Current Date
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        Calendar c1 = Calendar.getInstance();
        Date d1 = c1.getTime();

        final DatePickerDialog datePickerDialog = new DatePickerDialog(ReconnectionActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1. Day and month are not
                        // zero-padded, so day 7 of month 0 becomes "7/1/" followed by the year.
                        et_reconnection_date.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Builds the record from the displayed text and cached fields, then saves it to the local
     * database after confirmation. This method makes no network call. Discom and account number
     * come from the details panel, while division and SDO codes come from the cached fields set by
     * setConsumerDetails.
     */
    private void callReconnectionAPI() {

        final DbHelper db = DbHelper.getInstance(ReconnectionActivity.this);

        final ReconnectionModel reconnectionModel = new ReconnectionModel();
        reconnectionModel.setDiscom(tvDiscom.getText().toString());
        reconnectionModel.setDivision(strDivCode);
        reconnectionModel.setSdo(strSdo);
        reconnectionModel.setAccountNo(tvAccountNo.getText().toString());
        reconnectionModel.setName(name);
        reconnectionModel.setArrearAmtPaid(et_arrear_amt.getText().toString());
        reconnectionModel.setCounterReceiptNo(et_counter_receipt_no.getText().toString());
        reconnectionModel.setOnlineTransNo(et_online_transaction_no.getText().toString());
        reconnectionModel.setReconnectionDate(et_reconnection_date.getText().toString());
        reconnectionModel.setReconnectionProcessingFee(et_reconnection_fee.getText().toString());
        reconnectionModel.setReconnectionFeeReceiptNumber(et_reconnection_fee_receipt_no.getText().toString());
        reconnectionModel.setStaffName(et_staff_name.getText().toString());
        reconnectionModel.setStaffMobileNumber(et_staff_mobile_number.getText().toString());
        reconnectionModel.setAgencyOrEmployee(spinner_agency_employee.getSelectedItem().toString());
        // The agency name is attached only for selected id 1. Otherwise the model keeps whatever
        // default ReconnectionModel gives that field.
        if (spinner_agency_employee.getSelectedItemId() == 1) {
            reconnectionModel.setAgencyName(et_agency_tkc_name.getText().toString());
        }
        reconnectionModel.setReconnectionFrom(spinner_reconnection_form.getSelectedItem().toString());
        reconnectionModel.setReconnectionRemarks(et_remarks.getText().toString());
        reconnectionModel.setUserId(TSPreferenceManager.getString("user_id", ReconnectionActivity.this));
        reconnectionModel.setDeviceId(TSPreferenceManager.getString("device_id", ReconnectionActivity.this));
        reconnectionModel.setAppVersion("1.1.7");
        // The creation time is epoch milliseconds as text.
        reconnectionModel.setCreationTime(new Date().getTime() + "");
        // The reference id joins the user id, "T" and the current milliseconds, so user "U1" at
        // 123 ms gives "U1T123". This clock read is separate from the creation time above, so the
        // two can differ by a millisecond.
        reconnectionModel.setMobRefId(TSPreferenceManager.getString("user_id", ReconnectionActivity.this) + "T" + System.currentTimeMillis());

        // The dialog cannot be dismissed by tapping outside, so the user must choose cancel or
        // submit. Only submit writes the record.
        AlertDialog.Builder builder = new AlertDialog.Builder(ReconnectionActivity.this);
        builder.setMessage(R.string.record_reconnection_alert)
                .setCancelable(false)
                .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mProgressBar.setVisibility(View.GONE);
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // The insert runs on the UI thread inside the click handler, before the
                        // success dialog is built.
                        db.addReconnection(reconnectionModel);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(
                                ReconnectionActivity.this);
                        builder1.setTitle("Alert");
                        builder1.setMessage(
                                "Thank You !! Your data has been successfully saved in our database.");
                        builder1.setCancelable(false);
                        builder1.setIcon(R.drawable.ic_done);
                        builder1.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Relaunching the same intent and finishing gives a fresh
                                        // instance with a blank form for the next entry.
                                        startActivity(getIntent());
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both callbacks post to the UI thread before touching views. The status field is compared as
     * the text "true". On success only the RECONNECTION api type shows a message. A false status
     * shows the server's msg whatever the type. A JSON parse error is ignored after the progress
     * bar is hidden.
     */
    NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onSuccess(final String result, int apiType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);

                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getString("status").contentEquals("true")) {
                            if (apiType == Constant.RECONNECTION) {
                                displayAlert(json.getString("msg"), true);
                            }
                        } else {
                            displayAlert(json.getString("msg"), false);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public void onFailure(final String result, int apiType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ReconnectionActivity.this, result, Toast.LENGTH_SHORT).show();
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * OK closes the screen only when status is true. On failure the dialog just dismisses and the
     * form stays for correction.
     */
    private void displayAlert(String msg, final boolean status) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_alert);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (status) {
                    finish();
                }
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Fills the panel from a Consumer, either a local suggestion or a server result. The account
     * number is written under the isSettingConsumerAcNo guard. The TextWatcher still blanks the
     * cached fields, so they are reassigned at the end. Text fields that are null or the literal
     * "null" show the no-data string. org.json returns "null" from getString for JSON nulls, which
     * is why that literal is checked.
     */
    public void setConsumerDetails(Consumer selectedConsumer) {
        // A currency prefix loaded from resources and put in front of both amount fields.
        mRs = getString(R.string.str_rs);

        strSelectedConsumerAccountNo = selectedConsumer.getAcctId();
        isSettingConsumerAcNo = true;
        atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
        isSettingConsumerAcNo = false;

        float totalOutstanding = selectedConsumer.getTotalOutStanding();
        lastPayAmt = selectedConsumer.getLastPayAmt();
        llConsumerDetails.setVisibility(View.VISIBLE);
        if (selectedConsumer.getDiscom() != null &&
                !selectedConsumer.getDiscom().equalsIgnoreCase("null")) {
            tvDiscom.setText(selectedConsumer.getDiscom());

        } else {
            tvDiscom.setText(R.string.str_no_data);
        }

        if (selectedConsumer.getDivisionName() != null &&
                !selectedConsumer.getDivisionName().equalsIgnoreCase("null")) {
            tvDivision.setText(selectedConsumer.getDivisionName());
        } else {
            tvDivision.setText(R.string.str_no_data);
        }

        if (selectedConsumer.getName() != null &&
                !selectedConsumer.getName().equalsIgnoreCase("null")) {
            tvName.setText(selectedConsumer.getName());
        } else {
            tvName.setText(R.string.str_no_data);
        }

        if (selectedConsumer.getMobileNo() != null &&
                !selectedConsumer.getMobileNo().equalsIgnoreCase("null")) {
            tvMobileNo.setText(selectedConsumer.getMobileNo());
        } else {
            tvMobileNo.setText(R.string.str_no_data);
        }

        // 0 counts as missing. A total of 1250.5 shows as the prefix followed by "1250.5".
        if (totalOutstanding != 0) {
            String tOutstanding = mRs + totalOutstanding;
            tvTotalOutStanding.setText(tOutstanding);
        } else {
            tvTotalOutStanding.setText(R.string.str_no_data);
        }

        // A missing last payment shows as the prefix followed by "0.00", not as no data.
        if (lastPayAmt != null &&
                !lastPayAmt.equalsIgnoreCase("null")) {
            tvLastPayAmount.setText(mRs + lastPayAmt);
        } else {
            tvLastPayAmount.setText(mRs + "0.00");
        }

        if (selectedConsumer.getAddress() != null &&
                !selectedConsumer.getAddress().equalsIgnoreCase("null")) {
            tvAddress.setText(selectedConsumer.getAddress());
        } else {
            tvAddress.setText(R.string.str_no_data);
        }

        // Unlike the other fields, this comparison is case-sensitive, so only exactly "null"
        // counts as missing.
        if (selectedConsumer.getAcctId() != null &&
                !selectedConsumer.getAcctId().equals("null")) {
            tvAccountNo.setText(selectedConsumer.getAcctId());
        } else {
            tvAccountNo.setText(R.string.str_no_data);
        }

        if (selectedConsumer.getBookNo() != null &&
                !selectedConsumer.getBookNo().equalsIgnoreCase("null")) {
            // Apostrophes are removed for display, so "'B12'" shows as "B12". The cached bookNo
            // below keeps them.
            String acctId = selectedConsumer.getBookNo().replace("'", "");
            tvBookNo.setText(acctId);
        } else {
            tvBookNo.setText(R.string.str_no_data);
        }

        // strSdo must be set before getSDOName, which matches against it.
        strDivCode = selectedConsumer.getDivCode();
        strSdo = selectedConsumer.getSdoCode();

        // If no Sdo list has arrived yet, the loop finds nothing and the sub-division view keeps
        // its previous text.
        getSDOName(sdoNameList);

        scNo = selectedConsumer.getScNo();
        strSelectedDiscom = selectedConsumer.getDiscom();
        division = selectedConsumer.getDivisionName();
        name = selectedConsumer.getName();
        address = selectedConsumer.getAddress();
        supplyType = selectedConsumer.getSupplyType();
        mobileNo = selectedConsumer.getMobileNo();
        lastPayDate = selectedConsumer.getLastPayDate();
        subStation = selectedConsumer.getSubStation();
        town = selectedConsumer.getTown();
        gisPoleNo = selectedConsumer.getGisPoleNo();
        lastPayAmt = selectedConsumer.getLastPayAmt();
        bookNo = selectedConsumer.getBookNo();

        strMeterSerialNo = selectedConsumer.getSerialNo();
        strSelectedDiscom = selectedConsumer.getDiscom();

    }

    /**
     * Scans the whole list, and every Sdo whose code equals strSdo overwrites the view, so the
     * last match wins. A matched but null or "null" name shows no data. With no match the view is
     * left unchanged.
     */
    private void getSDOName(@Nullable List<Sdo> sdoNameList) {
        for (Sdo sdoName : sdoNameList
        ) {
            if (strSdo != null && sdoName.getCode().equals(strSdo)) {
                strSdoName = sdoName.getName();
                if (strSdoName != null && !strSdoName.equalsIgnoreCase("null")) {
                    tvSubDivision.setText(strSdoName);
                } else {
                    tvSubDivision.setText(R.string.str_no_data);
                }
            }
        }
    }

    /**
     * Fetches consumer details from the server by account number
     */
    class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {

        /**
         * Stays null when the request or the read fails. onPostExecute relies on that to reach its
         * retry message.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... string) {

            HttpURLConnection urlConnection = null;
            try {
                // The account number is appended directly to the base lookup URL.
                String urlString = Constant.GET_CONSUMER_LIST_URL
                        + "accountNo=" + strConsumerAcNo;
                System.out.println("GET URl DISCONNECTION:: " + urlString);

                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();

                // Sent as the Authorization header. The value is the stored key from preferences,
                // used as it is.
                urlConnection.setRequestProperty("Authorization",
                        TSPreferenceManager.getString(Config.BASE_64_KEY, ReconnectionActivity.this));
                urlConnection.setRequestMethod("GET");

                urlConnection.setDoInput(true);
                urlConnection.connect();
                InputStream in = urlConnection.getInputStream();

                if (in != null) {
                    StringBuilder sb = new StringBuilder();
                    try {
                        String line;

                        // Lines are joined without separators, which keeps the JSON body intact
                        // but drops its line breaks.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        reader.close();
                    } finally {
                        in.close();
                    }
                    mJsonData = sb.toString();
                    System.out.println("CHECK TACCCC RESPONCE :: " + mJsonData + urlString);
                }

            } catch (Exception e) {
                // Any connection, status or read error is logged and swallowed. The result stays
                // null, and the UI handles that in onPostExecute.
                Crashlytics.logException(e);
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Returns the field, which holds the same value that onPostExecute reads.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // mJsonData stays null when the request or read fails. The constructor then
                // throws, and the NullPointerException catch shows a retry message.
                JSONObject jsonObj = new JSONObject(mJsonData);
                // org.json's JSONObject.NULL equals null, so a JSON null "consumers" value goes to
                // the "not available" dialog. A missing key throws JSONException instead, and the
                // catch below reports it.
                if (!jsonObj.get("consumers").equals(null)) {
                    // Only the first array element is used. An empty array makes getJSONObject(0)
                    // throw JSONException, which shows the retry toast.
                    JSONArray consumerObjs = jsonObj
                            .getJSONArray("consumers");

                    // When status is false, a "not available" message is shown.
                    if (jsonObj.getBoolean("status")) {
                        if (consumerObjs != null) {
                            JSONObject consumerObj = consumerObjs.getJSONObject(0);
                            // The id is fixed at 1 for a server result. Each getString below
                            // throws JSONException if its key is absent, so one missing field
                            // fails the whole lookup with the retry message.
                            Consumer consumerDetails = new Consumer();
                            consumerDetails.setId(1);
                            consumerDetails.setDiscom(consumerObj.getString("discom"));
                            consumerDetails.setDivCode(consumerObj.getString("divCode"));
                            consumerDetails.setDivisionName(consumerObj.getString("divisionName"));
                            consumerDetails.setSdoCode(consumerObj.getString("sdoCode"));
                            consumerDetails.setAcctId(consumerObj.getString("acctId"));
                            consumerDetails.setkNo(consumerObj.getString("kNo"));
                            consumerDetails.setMobileNo(consumerObj.getString("mobileNo"));
                            consumerDetails.setLandLineNo(consumerObj.getString("landLineNo"));
                            consumerDetails.setBookNo(consumerObj.getString("bookNo"));
                            consumerDetails.setScNo(consumerObj.getString("scNo"));
                            consumerDetails.setSupplyType(consumerObj.getString("supplyType"));
                            consumerDetails.setLoad(consumerObj.getString("load"));
                            consumerDetails.setName(consumerObj.getString("name"));
                            consumerDetails.setAddress(consumerObj.getString("address"));
                            consumerDetails.setLoadUnit(consumerObj.getString("loadUnit"));
                            consumerDetails.setDoc(consumerObj.getString("doc"));
                            consumerDetails.setSecurityAmt(consumerObj.getString("securityAmt"));
                            consumerDetails.setConStatus(consumerObj.getString("conStatus"));
                            // A JSON null serial number becomes "NO DATA" instead of the text
                            // "null".
                            if (!consumerObj.isNull("serialNo")) {
                                consumerDetails.setSerialNo(consumerObj.getString("serialNo"));
                            } else {
                                consumerDetails.setSerialNo("NO DATA");
                            }
                            consumerDetails.setMultiplyFactor(consumerObj.getString("multiplyFactor"));
                            consumerDetails.setMeterStatus(consumerObj.getString("meterStatus"));
                            consumerDetails.setLastBillDate(consumerObj.getString("lastBillDate"));
                            consumerDetails.setCloaseReading(consumerObj.getString("cloaseReading"));
                            consumerDetails.setMdi(consumerObj.getString("mdi"));
                            consumerDetails.setBillBasis(consumerObj.getString("billBasis"));
                            consumerDetails.setBillType(consumerObj.getString("billType"));
                            consumerDetails.setConsumptionCurrtMonth(consumerObj.getString("consumptionCurrtMonth"));
                            consumerDetails.setConsumptionPreMonth(consumerObj.getString("consumptionPreMonth"));
                            consumerDetails.setConsumptionPrevToPrevMonth(consumerObj.getString("consumptionPrevToPrevMonth"));
                            consumerDetails.setArrear(consumerObj.getString("arrear"));
                            consumerDetails.setLpse(consumerObj.getString("lpse"));
                            consumerDetails.setCurrentAssessment(consumerObj.getString("currentAssesment"));
                            consumerDetails.setLastOkReading(consumerObj.getString("lastOkReading"));
                            consumerDetails.setLastOkReadStatus(consumerObj.getString("lastOkReadStatus"));
                            consumerDetails.setMeterReadFltyCnt(consumerObj.getString("meterReadFltyCnt"));
                            consumerDetails.setLastPayAmt(consumerObj.getString("lastPayAmt"));
                            consumerDetails.setLastPayDate(consumerObj.getString("lastPayDate"));
                            consumerDetails.setSubStation(consumerObj.getString("subStation"));
                            consumerDetails.setGisSubStation(consumerObj.getString("gisSubStation"));
                            consumerDetails.setFeeder(consumerObj.getString("feeder"));
                            consumerDetails.setGisFeeder(consumerObj.getString("gisFeeder"));
                            consumerDetails.setDt(consumerObj.getString("dt"));
                            consumerDetails.setGisDt(consumerObj.getString("gisDt"));
                            consumerDetails.setPoleNo(consumerObj.getString("poleNo"));
                            consumerDetails.setGisPoleNo(consumerObj.getString("gisPoleNo"));
                            consumerDetails.setOprFlag(consumerObj.getString("oprFlag"));
                            consumerDetails.setBillAfterDate(consumerObj.getString("billAfterDate"));
                            consumerDetails.setMeterReadRemark(consumerObj.getString("meterReadRemark"));
                            consumerDetails.setInstallationDate(consumerObj.getString("installationDate"));
                            consumerDetails.setSbmBillDate(consumerObj.getString("sbmBillDate"));
                            consumerDetails.setSbmMachineId(consumerObj.getString("sbmMachineId"));
                            consumerDetails.setBillCycCd(consumerObj.getString("billCycCd"));
                            consumerDetails.setTown(consumerObj.getString("town"));
                            consumerDetails.setServiceCycCd(consumerObj.getString("serviceCycCd"));
                            consumerDetails.setCtRatio(consumerObj.getString("ctRatio"));
                            consumerDetails.setPtRatio(consumerObj.getString("ptRatio"));
                            consumerDetails.setMrSourceCd(consumerObj.getString("mrSourceCd"));
                            if (!consumerObj.isNull("serialNo")) {
                                consumerDetails.setSerialNo(consumerObj.getString("serialNo"));
                            }

                            // Latitude and longitude are optional and left unset when absent or
                            // null, unlike the required keys above.
                            if (consumerObj.has("latitude") && !consumerObj.isNull("latitude")) {
                                consumerDetails.setLatitude(consumerObj.getString("latitude"));
                            }
                            if (consumerObj.has("longitude") && !consumerObj.isNull("longitude")) {
                                consumerDetails.setLongitude(consumerObj.getString("longitude"));
                            }

                            // When the value is null or not a number, the total stays at the default, and
                            // setConsumerDetails shows "no data" for 0.
                            if (!consumerObj.isNull("totalOutStanding")) {
                                try {
                                    consumerDetails.setTotalOutStanding(Float.parseFloat(consumerObj.getString("totalOutStanding")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only consumers whose discom matches this single code, ignoring case,
                            // reach the details panel. Any other discom gets the "not available"
                            // dialog even when the server returned data.
                            if (consumerDetails.getDiscom().equalsIgnoreCase("MVVNL")) {
                                setConsumerDetails(consumerDetails);
                            } else {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                                        ReconnectionActivity.this);
                                builder1.setTitle("Alert");
                                builder1.setMessage(
                                        "Sorry! No Consumer details are available for this Account number");
                                builder1.setIcon(android.R.drawable.ic_delete);
                                builder1.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Nothing will be happened when clicked on no button of Dialog
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            }
                        }
                    } else {
                        // A false status with a non-null consumers value only shows a toast, not a
                        // dialog.
                        Toast.makeText(ReconnectionActivity.this, "Sorry! No Consumer details are available for this Account number", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Reached when consumers is JSON null. The dialog cannot be dismissed except
                    // by OK.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(
                            ReconnectionActivity.this);
                    builder1.setTitle("Alert");
                    builder1.setMessage(
                            "Sorry! No Consumer details are available for this Account number");
                    builder1.setIcon(android.R.drawable.ic_delete);
                    builder1.setCancelable(false);
                    builder1.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Nothing will be happened when clicked on no button of Dialog

                                }
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            } catch (NullPointerException | JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                Toast.makeText(ReconnectionActivity.this, "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Method to get consumer details from local database
     */
    @SuppressLint("StaticFieldLeak")
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... parameters) {
            DbHelper dbHelper = DbHelper.getInstance(ReconnectionActivity.this);
            // Runs off the UI thread. It passes the typed text and strSelectedDiscom, which the
            // TextWatcher has just reset to an empty string, together with the METER_CHANGE
            // activity constant. The result replaces the shared list field.
            consumerAutoSelectList = dbHelper.searchConsumer(Constant.FAME_ACTIVITY.METER_CHANGE, parameters[0], strSelectedDiscom);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progressText) {
        }

        @Override
        protected void onPostExecute(String resultText) {
            // Runs on the UI thread after doInBackground, so the list it replaced is visible here.
            // A new adapter is installed each time instead of updating the old one.
            consumerListDataAdapter = new ConsumerListDataAdapter(ReconnectionActivity.this,
                    R.layout.list_simple_item, consumerAutoSelectList);
            atvConsumerAcNo.setAdapter(consumerListDataAdapter);

            // The dropdown opens only when the search found rows. An empty result leaves
            // suggestions closed.
            if (consumerListDataAdapter.getCount() > 0) {
                atvConsumerAcNo.showDropDown();
            }

        }
    }

}
