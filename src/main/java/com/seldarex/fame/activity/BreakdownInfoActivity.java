/*
 * Loads the signed-in user's substation details from a web service, collects a work type, feeder,
 * date, start time and duration, and then either posts a composed message to a service or opens
 * the phone's SMS app with a similar text. onCreate starts getBreakdownShutdownJeDetails only when
 * the device is online and the stored "je_ss_id" is not "0"; that task fills the discom,
 * substation and phone fields and builds the feeder spinner beside a parallel id list.
 * onItemSelected and the two pickers copy choices into the tvSelected* views, which the Send SMS
 * path reads. Submit instead stores its message in fields that submitSdBd reads on its background
 * thread.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the click listener for the header icons, both pickers and both buttons, and the
 * item-selected listener for all three spinners. onClick tells views apart by reference, and
 * onItemSelected by resource id.
 */
public class BreakdownInfoActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private Button btnSubmit, btnSendSms;
    private ImageView imgHome, imgLogOut;
    private TextView tvSelectedDiscom, tvSelectedDates, tvSelectedSubstation, tvSelectedFeeder, tvSelectedShutdownHours, tvSelectedShutdownTimeFrom;
    private Spinner sprOperation, sprFeeder, sprShutdownDuration;
    private EditText et_discom, et_substation, etAeJe, etShutdownTime, etSdBdDates;
    /**
     * The Submit handler writes smsMessageStr, strDiscom and strAeJePhoneNo just before it starts
     * submitSdBd, which reads them in doInBackground. FinalDate is written only by the date picker
     * and stays null until a date is chosen.
     */
    private String smsMessageStr, strDiscom, strAeJePhoneNo, submitUrl, FinalDate;
    /**
     * Parallel to the feeder names shown in sprFeeder. Index 0 is "0" for the "Select"
     * placeholder, so a spinner position is also an index into this list. It is assigned only in
     * getBreakdownShutdownJeDetails.onPostExecute.
     */
    List<String> feederIdArrayList;
    ArrayAdapter<String> feederAdapter;
    /**
     * ssID keeps "0" until read from preferences, and "0" means the user may not use this screen.
     * format is appended after the picked time and is never changed from empty.
     */
    private String ssID = "0", format = "";
    /**
     * Shared progress dialog. It is built in onCreate and shown by the details task, and
     * submitSdBd replaces it with a new instance.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakdown_info);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        TextView headerName = findViewById(R.id.headerName);
        imgHome = findViewById(R.id.item_home);
        imgLogOut = findViewById(R.id.item_Profile);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSendSms = findViewById(R.id.btnSendSms);
        sprOperation = findViewById(R.id.spr_choose_operation);
        et_discom = findViewById(R.id.et_discom);
        sprShutdownDuration = findViewById(R.id.spr_shutdown_duration);
        et_substation = findViewById(R.id.et_substation);
        sprFeeder = findViewById(R.id.spr_feeder);
        etAeJe = findViewById(R.id.etAeJe);
        etShutdownTime = findViewById(R.id.etShutdownTime);
        etSdBdDates = findViewById(R.id.etSdBdDates);
        tvSelectedDates = findViewById(R.id.tvSelectedDates);
        TextView tv_pwr_shutdown = findViewById(R.id.tvPowerShutdown);
        TextView tv_division = findViewById(R.id.tvDivision);
        TextView tv_discom = findViewById(R.id.Disconnection);
        TextView tv_Substation = findViewById(R.id.tvSubstation);
        TextView tv_Feeders = findViewById(R.id.tvFeeder);
        TextView tv_je_ae_phone_no = findViewById(R.id.tvPhoneNoJEAE);
        TextView tv_choose_operation = findViewById(R.id.chooseOperation);
        TextView tvShutdownTime = findViewById(R.id.tvShutdownTime);
        TextView tvShutdownHours = findViewById(R.id.tvShutdownHours);
        tvSelectedDiscom = findViewById(R.id.tvSelectedDiscom);
        tvSelectedSubstation = findViewById(R.id.tvSelectedSubstation);
        tvSelectedFeeder = findViewById(R.id.tvSelectedFeeder);
        tvSelectedShutdownHours = findViewById(R.id.tvSelectedShutdownHours);
        tvSelectedShutdownTimeFrom = findViewById(R.id.tvSelectedShutdownTimeFrom);
        TextView tvSdBdDate = findViewById(R.id.tvSdBdDate);
        // Loads a bold font from the app's assets and applies it to the labels and both buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        tv_pwr_shutdown.setTypeface(tf);
        tv_division.setTypeface(tf);
        tv_discom.setTypeface(tf);
        tv_Substation.setTypeface(tf);
        tv_Feeders.setTypeface(tf);
        tv_je_ae_phone_no.setTypeface(tf);
        tv_choose_operation.setTypeface(tf);
        btnSubmit.setTypeface(tf);
        btnSendSms.setTypeface(tf);
        tvShutdownHours.setTypeface(tf);
        tvShutdownTime.setTypeface(tf);
        tvSdBdDate.setTypeface(tf);

        headerName.setText("SHUTDOWN & BREAKDOWN");
        // The toolbar's navigation icon returns to DrawerActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // then closes this screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BreakdownInfoActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // The dialog can be dismissed with the back key but not by touching outside it. It is only
        // configured here and is shown later by the task's onPreExecute.
        pDialog = new ProgressDialog(BreakdownInfoActivity.this);
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        // When offline, the code only shows an alert and loads nothing. The listeners below are
        // still attached, so the form stays usable, but the feeder spinner has no adapter.
        if (!ConnectionDetector.isConnectingToInternet(BreakdownInfoActivity.this)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.title_alert);
            dialog.setMessage("Sorry !! Please check internet connection.");
            dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        } else {
            // The substation id comes from preferences. The value "0" blocks the screen: the
            // alert's OK button finishes the activity, and no load starts.
            ssID = TSPreferenceManager.getString("je_ss_id", BreakdownInfoActivity.this);
            System.out.println("ssID === " + ssID);
            if (ssID.equals("0")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.title_alert);
                dialog.setMessage("You are not authorized to do this activity");
                dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.show();
            } else {
                // The three arguments are never read by doInBackground, which takes ssID from the
                // field instead.
                new getBreakdownShutdownJeDetails().execute("0", "", "");
            }
        }
        // These listeners and the spinner adapters below are attached on every path through the
        // checks above.
        imgHome.setOnClickListener(this);
        imgLogOut.setOnClickListener(this);

        // The work-type choices come from a string array resource. Submit and Send SMS both treat
        // the label "Select Work" as meaning no choice was made.
        ArrayAdapter<CharSequence> operationAdapter = ArrayAdapter.createFromResource(BreakdownInfoActivity.this,
                R.array.breakdown_choose_operation, R.layout.disconnection_cat_item);
        operationAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprOperation.setAdapter(operationAdapter);

        // The duration choices come from a resource array. The label "Select (In Hours)" counts as
        // no choice, and onItemSelected maps it to "0".
        ArrayAdapter<CharSequence> shutDownTimeAdapter = ArrayAdapter.createFromResource(BreakdownInfoActivity.this,
                R.array.array_shutdown_time, R.layout.disconnection_cat_item);
        shutDownTimeAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprShutdownDuration.setAdapter(shutDownTimeAdapter);

        sprOperation.setOnItemSelectedListener(this);
        sprFeeder.setOnItemSelectedListener(this);
        sprShutdownDuration.setOnItemSelectedListener(this);
        etShutdownTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        etSdBdDates.setOnClickListener(this);
        btnSendSms.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each check is a separate if rather than an else-if, but a view matches at most one
        // branch because the listeners are all distinct views.
        if (view == imgHome) {
            // onBackPressed is used instead of a plain finish, so the DashboardListDetailsActivity
            // entries are also dropped from the shared activity list.
            onBackPressed();
        }
        if (view == imgLogOut) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.alert_tittle_log_out);
            dialog.setMessage("Are you Sure?");
            // The positive button, labelled with the "no" string, only closes the dialog. Logout
            // happens on the negative button, labelled with the OK string.
            dialog.setPositiveButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the stored session through TSPreferenceManager, then starts
                    // RMNActivity before finishing every activity recorded in
                    // MyApplication.activities. The loop walks a toArray snapshot, so changes to
                    // the list while activities finish do not affect the loop.
                    TSPreferenceManager.Logout(BreakdownInfoActivity.this);
                    Intent intent = new Intent(BreakdownInfoActivity.this, RMNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    for (Object currentActivity : MyApplication.activities.toArray()) {
                        if (currentActivity != null) {
                            final Activity activity = (Activity) currentActivity;
                            activity.finish();
                        }
                    }
                    // The list is emptied after the loop, so no finished activity stays
                    // referenced.
                    MyApplication.activities.clear();
                    finish();
                }
            });
            dialog.show();
        }
        if (view == etShutdownTime) {
            final Dialog dialog = new Dialog(BreakdownInfoActivity.this);
            dialog.setTitle("Select Time");
            dialog.setContentView(R.layout.dialog_time_picker);
            final TimePicker simpleTimePicker = dialog.findViewById(R.id.simpleTimePicker); // initiate a time picker
            // A 24-hour view means the hour value is 0 to 23, and no AM/PM suffix is needed.
            simpleTimePicker.setIs24HourView(true);
            Button btnYes = dialog.findViewById(R.id.btnYes);
            Button btnNo = dialog.findViewById(R.id.btnNo);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentHour = simpleTimePicker.getCurrentHour();
                    int currentMinute = simpleTimePicker.getCurrentMinute();
                    // The visible field shows hour and minute joined by " : ", and
                    // tvSelectedShutdownTimeFrom gets the same two parts with no separator.
                    // Because format is empty, stripping " : " from the field gives exactly the
                    // hidden value. For example, convertDate(hour) + convertDate(minute) for 14:30
                    // is what both Submit and Send SMS end up using.
                    etShutdownTime.setText(new StringBuilder().append(Utils.convertDate(currentHour)).append(" : ").append(Utils.convertDate(currentMinute)).append(format));
                    tvSelectedShutdownTimeFrom.setText(Utils.convertDate(currentHour) + Utils.convertDate(currentMinute));
                    dialog.dismiss();
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        if (view == etSdBdDates) {
            // The picker opens on today's date, taken from the device clock.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);    // current year
            int mMonth = c.get(Calendar.MONTH);  // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH);  // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(BreakdownInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, hence month + 1. The field ends up as
                    // convertDate(day) + "-" + convertDate(month) + "-" + year.
                    etSdBdDates.setText(Utils.convertDate(dayOfMonth) + "-" + Utils.convertDate(month + 1) + "-" + year);
                    String DatedateStr = etSdBdDates.getText().toString();
                    // The text is split on "-", and only the first two tokens are kept. The year
                    // is dropped, so FinalDate is the day part followed by the month part. For
                    // example, with parts "a" and "b", FinalDate becomes "ab".
                    StringTokenizer token = new StringTokenizer(DatedateStr, "-");
                    String FirstDATE = token.nextToken();
                    String SecondDATE = token.nextToken();
                    FinalDate = FirstDATE + SecondDATE;
                    System.out.println("DATE :: " + FinalDate);
                    tvSelectedDates.setText(FinalDate);
                }
            }, mYear, mMonth, mDay);
            // The minimum date is the current moment, so days before today cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
        if (view == btnSubmit) {
            String strOperation = sprOperation.getSelectedItem().toString();
            strDiscom = et_discom.getText().toString();
            String strSubstation = et_substation.getText().toString();
            // If the details load failed, sprFeeder has no adapter and getSelectedItem is null.
            // That case is treated like the "Select" placeholder.
            String strFeeder = sprFeeder.getSelectedItem() == null ? "Select" : sprFeeder.getSelectedItem().toString();
            // This is the feeder id that onItemSelected copied from feederIdArrayList, not the
            // feeder name. It is what goes into the message.
            String strSelectedFeeder = tvSelectedFeeder.getText().toString();
            strAeJePhoneNo = etAeJe.getText().toString();
            // Removing " : " turns the displayed time back into the bare digits that the picker
            // also wrote to tvSelectedShutdownTimeFrom.
            String strShutdownTime = etShutdownTime.getText().toString().replace(" : ", "");
            String strShutdownDuration = sprShutdownDuration.getSelectedItem().toString();
            String strSdBdDate = etSdBdDates.getText().toString();
            // This alert appears only when all four text fields are empty at the same time.
            // Otherwise the else-if chain below reports just the first missing item, in this
            // order: work, discom, substation, feeder, date, phone, time and duration.
            if (strDiscom.length() == 0 && strSubstation.length() == 0 && strAeJePhoneNo.length() == 0 && strShutdownTime.length() == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                dialog.setTitle(R.string.title_alert);
                dialog.setMessage("Please fill all inputs.");
                dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
            } else {
                if (strOperation.equalsIgnoreCase("Select Work")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the work");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strDiscom.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Discom should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSubstation.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Substation  should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSubstation.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Substation  should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strFeeder.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the feeder name.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSdBdDate.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select date.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strAeJePhoneNo.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Je phone number should not be empty.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strShutdownTime.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the shutdown time.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strShutdownDuration.equalsIgnoreCase("Select (In Hours)")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle("Alert");
                    dialog.setMessage("Please select the shutdown hours.");
                    dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    // The message joins discom, work label, feeder id, duration label, time digits
                    // and FinalDate with single spaces. This field, strDiscom and strAeJePhoneNo
                    // are read by submitSdBd after it starts.
                    smsMessageStr = strDiscom + " " + strOperation + " " + strSelectedFeeder + " " + strShutdownDuration + " " + strShutdownTime + " " + FinalDate;
                    System.out.println("smsMessageStr ==" + strShutdownTime);
                    System.out.println("smsMessageStr ==" + FinalDate);
                    // The arguments are ignored; submitSdBd reads the fields set just above.
                    new submitSdBd().execute("0", "", "");
                }
            }
        }
        // Reads both the visible inputs and the tvSelected* copies. The checks use both sets, but
        // the SMS text is built only from the copies and the work label.
        if (view == btnSendSms) {
            String strSdBdDate = etSdBdDates.getText().toString();
            String strOperation = sprOperation.getSelectedItem().toString();
            String strDiscom = et_discom.getText().toString();
            String strSubstation = et_substation.getText().toString();
            String strFeeder = sprFeeder.getSelectedItem() == null ? "Select" : sprFeeder.getSelectedItem().toString();
            String strSelectedFeeder = tvSelectedFeeder.getText().toString();
            String strAeJePhoneNo = etAeJe.getText().toString();
            String strShutdownTime = etShutdownTime.getText().toString().replace(" : ", "");
            String strShutdownDuration = sprShutdownDuration.getSelectedItem().toString();

            // These copies are filled by onItemSelected, the date and time pickers, and the
            // details load, which sets the discom code.
            String strSelectedDiscom = tvSelectedDiscom.getText().toString();
            String strSelectedShutdownDuration = tvSelectedShutdownHours.getText().toString();
            String strSelectedShutdownTime = tvSelectedShutdownTimeFrom.getText().toString().replace(" : ", "");
            String strSelectedDate = tvSelectedDates.getText().toString();

            // If any of these conditions holds, one generic alert is shown. Only when all of them
            // pass does the ordered else-if chain below run its more specific checks.
            if (strSelectedFeeder.equalsIgnoreCase("Select") || (strOperation.equalsIgnoreCase("Select Work")) || (strSelectedDiscom.equalsIgnoreCase("")) || (strSelectedShutdownDuration.length() == 0) || (strAeJePhoneNo.length() == 0) || (strSubstation.length() == 0) || (strSelectedShutdownTime.equalsIgnoreCase("Select(In Hours)"))) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                dialog.setTitle(R.string.title_alert);
                dialog.setMessage("Please filled all inputs");
                dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
            } else {
                if (strOperation.equalsIgnoreCase("Select Work")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the work");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strDiscom.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Discom should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSubstation.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Substation  should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSubstation.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Substation  should not be empty");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strFeeder.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the feeder .");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSdBdDate.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select date.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strAeJePhoneNo.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Je phone number should not be empty.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strShutdownTime.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle(R.string.title_alert);
                    dialog.setMessage("Please select the shutdown time.");
                    dialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strShutdownDuration.equalsIgnoreCase("Select (In Hours)")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle("Alert");
                    dialog.setMessage("Please select the shutdown hours.");
                    dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else if (strSelectedDate.length() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle("Alert");
                    dialog.setMessage("Please set the date.");
                    dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.show();
                } else {
                    // Uses the copied values: the discom code from the load, the feeder id, the
                    // hours (where the placeholder became "0"), the time digits and the day-month
                    // text.
                    String smsSdBdStr = strSelectedDiscom + " " + strOperation + " " + strSelectedFeeder + " " + strSelectedShutdownDuration + " " + strSelectedShutdownTime + " " + strSelectedDate;
                    // ACTION_VIEW with an "sms:" URI opens a messaging app addressed to the number
                    // in the string resource. The "sms_body" extra pre-fills the text, and this
                    // code sends nothing by itself.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + getString(R.string.str_complaint_sms_no)));
                    smsIntent.putExtra("sms_body", smsSdBdStr);
                    startActivity(smsIntent);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // This is the label of the chosen row. For the feeder spinner it is the feeder name, which
        // is replaced by the id below.
        String selectedVal = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.spr_choose_operation:
                // The work-type label is stored in tvSelectedSubstation.
                tvSelectedSubstation.setText(selectedVal);
                break;
            case R.id.spr_discom:
                tvSelectedDiscom.setText(selectedVal);
                break;
            case R.id.spr_feeder:
                // Positions line up with feederIdArrayList because onPostExecute adds the names
                // and ids in the same order, each list starting with a placeholder. Choosing
                // position 0, "Select", therefore copies "0".
                if (feederIdArrayList.size() > 0) {
                    tvSelectedFeeder.setText(feederIdArrayList.get(position));
                }
                System.out.println(feederIdArrayList.get(position));
                break;
            case R.id.spr_shutdown_duration:
                // The placeholder row maps to "0". Any other row copies its label as shown, for
                // example a label such as "2" is copied as "2".
                if (selectedVal.equals("Select (In Hours)")) {
                    tvSelectedShutdownHours.setText("0");
                } else {
                    tvSelectedShutdownHours.setText(selectedVal);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        // Entries that are DashboardListDetailsActivity instances are only removed from the shared
        // list, not finished. The loop walks a toArray copy, so removing entries while iterating
        // is allowed. super.onBackPressed is not called, so finish() is what closes this screen.
        for (Object currentActivity : MyApplication.activities.toArray()) {
            if (currentActivity != null) {
                if (currentActivity instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(currentActivity);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        finish();
    }


    /**
     * Fetches the JE's substation record for ssID and, on success, fills the discom, substation
     * and phone fields and the feeder spinner. Any failure ends in a retry-or-leave dialog.
     */
    private class getBreakdownShutdownJeDetails extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // This shows the shared pDialog. After a submit it is the "Please wait..." dialog
            // built by submitSdBd, not the one from onCreate.
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            URL url;
            try {
                // The stored substation id is appended as the substationId query parameter.
                String urlstr = "https://fame.example:9002/urbanfameservices/jesubstation/get?substationId=" + ssID;
                url = new URL(urlstr);
                System.out.println("URL :: " + url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The Authorization header carries the value stored in preferences under
                // Config.BASE_64_KEY, sent exactly as stored.
                String base64 = TSPreferenceManager.getString(Config.BASE_64_KEY, BreakdownInfoActivity.this);
                conn.setRequestProperty("Authorization", base64);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                int responseCode = conn.getResponseCode();
                // A non-200 response returns "". An exception leaves mJsonData null. onPostExecute
                // treats both as failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream stream = conn.getInputStream();
                    if (stream != null) {
                        StringBuilder builder = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            String line;
                            // Lines are joined without newlines, which does not change how the
                            // JSON parses.
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                            }
                            reader.close();
                        } finally {
                            stream.close();
                        }
                        mJsonData = builder.toString();
                    }
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            System.out.println("JSON RESULT =" + result);
            // A null or empty result skips parsing and goes to the retry dialog below.
            if (result != null && !result.equalsIgnoreCase("")) {
                try {
                    // Both lists are rebuilt on each successful load, each starting with the
                    // placeholder, so a spinner position is always a valid index into the id list.
                    List<String> feederArray = new ArrayList<>();
                    feederIdArrayList = new ArrayList<>();
                    feederIdArrayList.add("0");
                    feederArray.add("Select");
                    JSONObject jsonObject;
                    // This parses the mJsonData field, which holds the same text as result.
                    jsonObject = new JSONObject(mJsonData);
                    // Only a "status" of "true", in any letter case, fills the form. Any other
                    // status leaves the fields and spinner unchanged and shows no alert, but
                    // feederIdArrayList has already been reset to just "0".
                    if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                        System.out.println("JSON RESULT RESULT =" + jsonObject.getString("status"));
                        String strDiscomCode = jsonObject.getString("discomCode");
                        String strSubstation = jsonObject.getString("substation");
                        String strPhoneNo = jsonObject.getString("phoneNo");
                        et_discom.setText(strDiscomCode);
                        et_substation.setText(strSubstation);
                        etAeJe.setText(strPhoneNo);
                        // Every feeder object needs both "feeder" and "feederId". A missing key
                        // throws a JSONException, which is caught below after the three text
                        // fields have already been filled.
                        JSONArray jsonArray = jsonObject.getJSONArray("feeders");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject c = jsonArray.getJSONObject(j);
                            String strFeeders = c.getString("feeder");
                            String strFeederId = c.getString("feederId");
                            System.out.println("FEEDER ID ::" + strFeederId);
                            feederArray.add(strFeeders);
                            feederIdArrayList.add(strFeederId);
                        }
                        feederAdapter = new ArrayAdapter<>(BreakdownInfoActivity.this, R.layout.disconnection_cat_item, feederArray);
                        feederAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                        // Setting a new adapter causes the spinner to report a selection through
                        // onItemSelected, which copies the matching id into tvSelectedFeeder.
                        sprFeeder.setAdapter(feederAdapter);
                        feederAdapter.notifyDataSetChanged();
                        // tvSelectedDiscom is set only here. This is the value Send SMS checks and
                        // places at the start of its text.
                        tvSelectedDiscom.setText(strDiscomCode);
                    }
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                dialog.setTitle("Alert");
                dialog.setMessage(R.string.message_something_went_wrong);
                // "Yes" starts a fresh task, because an AsyncTask instance can execute only once.
                // "No" closes the screen.
                dialog.setPositiveButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new getBreakdownShutdownJeDetails().execute("0", "", "");
                    }
                });
                dialog.setNegativeButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Posts the message composed by the Submit handler and reports the service's reply in a
     * dialog.
     */
    private class submitSdBd extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Replaces the shared dialog. Later detail reloads, including the retry offered on
            // failure below, show this instance.
            pDialog = new ProgressDialog(BreakdownInfoActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The body has three keys: "mobile" is the JE phone number, "msg" is the composed
                // text, and "keyword" is the discom value from the form.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobile", strAeJePhoneNo);
                    jsonObject.put("msg", smsMessageStr);
                    jsonObject.put("keyword", strDiscom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("OBJ:: " + jsonObject.toString());
                // The task result is whatever Constant.performPostCall returns. If it throws,
                // mJsonData stays null for this new task instance.
                mJsonData = Constant.performPostCall("https://fame.example:9002/urbanfameservices/mobineers_service/", jsonObject, BreakdownInfoActivity.this);
                System.out.println("SUBMIT SD BD REPORT ===== 16842798");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            System.out.println("RESULT OF SUBMIT :: " + result);
            try {
                // A null or empty reply is parsed as "{}". Both optString calls then give "", and
                // the failure dialog is shown. A reply that is not JSON throws, which is caught
                // below, and then no dialog appears at all.
                JSONObject jsonObject = new JSONObject(result == null || result.isEmpty() ? "{}" : result);
                // "msg" is read before the status check; a reply without it gives an empty
                // message instead of throwing.
                String msg = jsonObject.optString("msg");
                // The success test is an exact, case-sensitive match on "success".
                if (jsonObject.optString("statusMsg").equals("success")) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle("Alert");
                    dialog.setMessage(msg);
                    dialog.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(BreakdownInfoActivity.this);
                    dialog.setTitle("Alert");
                    dialog.setMessage(R.string.message_something_went_wrong);
                    dialog.setPositiveButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "Yes" choice reloads the substation details; it does not resend
                            // the submission.
                            new getBreakdownShutdownJeDetails().execute("0", "", "");
                        }
                    });
                    dialog.setNegativeButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
