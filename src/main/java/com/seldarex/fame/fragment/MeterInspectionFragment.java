/*
 * Runs a screen that records one meter inspection for a consumer account and saves it to the local
 * database. The consumer is identified in one of three ways: launch extras, a local-database
 * autocomplete, or a server lookup by account number. Each of these fills the same set of consumer
 * fields, and the account TextWatcher clears them on every edit. A self-rescheduling Runnable
 * polls GPSTracker through mHandler and writes "lat,long" into the location field every 10
 * seconds; onStop stops it and onRestart starts it again. Submit checks the inputs in a fixed
 * order and stops at the first failure. After a second confirmation it builds a
 * MeterInspectionModel from the inputs and the consumer fields and passes it to
 * DbHelper.addMeterInspection.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.GPSTracker;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of the inspection-date field and as the item-selected listener
 * of the discom and meter-status spinners.
 */
public class MeterInspectionFragment extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener{
    private Spinner sprDiscom,sprMeterStatus;
    private AutoCompleteTextView atvConsumerAcNo;
    private ConsumerListDataAdapter consumerListDataAdapter;
    /**
     * Set by the search button and by submit, then read by getConsumerDetailsByAccountNo on its
     * worker thread to build the request.
     */
    private String strConsumerAcNo;
    private ImageView imgSearch,imgSitePhoto;
    /**
     * Shared by both AsyncTasks; each onPreExecute replaces it, so it always refers to the dialog
     * of the most recently started task.
     */
    private ProgressDialog pDialog;
    private TextView tvName,tvAddress,tvBookNo,tvAccountNo,tvTotalOutStanding,tvLastPayAmount,tvMobileNo;
    private LinearLayout llConsumerDetails;
    private EditText etMeterInspectionDate,etMeterReading,etLatLong,etRemarks;
    private String strDiscom,strMeterStatus,strMeterPerformance,strMeterInspectionDate,strMeterReading,strLatLong,strRemarks;
    /**
     * Submit refuses to save while this or strSdo is empty. Launch extras, an autocomplete pick or
     * a successful server lookup fill them, and every text change clears them to "".
     */
    private String strDivCode;
    private String strSdo;
    /**
     * mRs is the currency prefix from resources that goes before displayed amounts; FilePath stays
     * null until a photo has been processed in onActivityResult, and submit blocks while it is
     * null.
     */
    private String mRs, FilePath;
    /**
     * Discom passed in the launch extras (default "" when that key is missing, null when there are
     * no extras at all); onStart uses it to preselect the spinner, and onItemSelected compares it
     * with each new selection.
     */
    private String strMasterDiscom;
    /**
     * Loaded from the same array resource the discom spinner adapter uses, so an index in disom
     * matches a spinner position.
     */
    private String[] disom;
    /**
     * Stays null until the discom spinner reports a selection, and is passed as the discom filter
     * to the local consumer search.
     */
    private String strSelectedDiscom, item;
    private Spinner sprMeterPerformance;
    /**
     * MediaStore row created by captureImage and given to the camera as its output;
     * onActivityResult reads the photo back from it.
     */
    private Uri imageUri;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Consumer fields copied into the saved model at submit; all three consumer-lookup paths write
     * them and the TextWatcher clears them.
     */
    private String mobileNo, name,address,bookNo,lastPayDate,lastPayAmt,scNo,supplyType,
            subStation,load,town,gisPoleNo;
    /**
     * A value of 0 is shown as the no-data text rather than as an amount.
     */
    private float totalOutStanding;
    /**
     * From the "KEY_ITEM1" extra; 1 makes a successful save close the screen, and any other value,
     * including the 0 default, reloads it for another entry.
     */
    private int mKeyItem;

    /**
     * currentTimeStamp is fixed once in onCreate; path keeps the last resolved file path of a
     * captured photo.
     */
    private String strSelectedConsumerAccountNo,currentTimeStamp,path;
    /**
     * Backing list for the autocomplete; getConsumerFromLocalDb replaces it with each search
     * result.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    String strMasterAccountNo;

    private GPSTracker gpsTracker;
    /**
     * Request code for the combined location, storage and camera permission request that mRun
     * makes.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;

    /**
     * Binds the views and applies the header font, then prefills the consumer from the extras,
     * builds the spinners and attaches every listener. It ends by starting the location polling
     * loop.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_meter_inspection);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        ImageView imgHome = (ImageView) findViewById(R.id.item_home);
        ImageView imgProfile = (ImageView) findViewById(R.id.item_Profile);
        View v = findViewById(R.id.view);
        // The shared toolbar layout's home and profile icons and the view beside them are hidden
        // on this screen; only back navigation stays.
        imgHome.setVisibility(View.GONE);
        imgProfile.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        headerName.setText("Meter Inspection");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRs = getString(R.string.str_rs);

        llConsumerDetails = (LinearLayout) findViewById(R.id.inspectionDetails_ll);
        // The consumer details panel stays hidden until a consumer has been matched by one of the
        // lookup paths.
        llConsumerDetails.setVisibility(View.GONE);
        atvConsumerAcNo = (AutoCompleteTextView) findViewById(R.id.etCosumerAcNo);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setVisibility(View.VISIBLE);

        // details items
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvBookNo = (TextView) findViewById(R.id.tvBookNo);
        tvAccountNo = (TextView) findViewById(R.id.tvAccountNo);
        tvTotalOutStanding = (TextView) findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = (TextView) findViewById(R.id.tvLastPayAmt);
        tvMobileNo = (TextView) findViewById(R.id.tvMobileNo);
        sprDiscom = (Spinner) findViewById(R.id.sprDiscomValue);
        etMeterInspectionDate = (EditText) findViewById(R.id.etMeterInstallationDates);

        //consumer details
        atvConsumerAcNo = (AutoCompleteTextView) findViewById(R.id.etConsumerAcNo);
        sprMeterStatus = (Spinner) findViewById(R.id.spr_meterStatus);
        etMeterReading = (EditText) findViewById(R.id.etMeterInitialReading);
        etLatLong = (EditText) findViewById(R.id.etLatLong);
        etRemarks = (EditText) findViewById(R.id.etRemarks);
        imgSitePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        sprMeterPerformance = (Spinner)findViewById(R.id.spr_meterPerformance);

        //TextViews
        TextView lblDisconnection = (TextView) findViewById(R.id.Disconnection);
        TextView lblDateInspection = (TextView) findViewById(R.id.txtDateInspection);
        TextView lblConsumerAcNo = (TextView) findViewById(R.id.txtConsumerAcNo);
        TextView lblSupplyType = (TextView) findViewById(R.id.txtSupplyType);
        TextView lblMeterReading = (TextView) findViewById(R.id.txtMeterReading);
        TextView lblMeterPerformance = (TextView) findViewById(R.id.txtMeterPerformance);
        TextView lblLatLong = (TextView) findViewById(R.id.txtLatLong);
        TextView lblCaptureSitePhoto = (TextView) findViewById(R.id.txtCaptureSitePhoto);
        TextView lblRemarks = (TextView) findViewById(R.id.txtRemarks);
        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        //Fonts
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        lblDisconnection.setTypeface(typeFace);
        lblDateInspection.setTypeface(typeFace);
        lblConsumerAcNo.setTypeface(typeFace);
        lblSupplyType.setTypeface(typeFace);
        lblMeterReading.setTypeface(typeFace);
        lblMeterPerformance.setTypeface(typeFace);
        lblLatLong.setTypeface(typeFace);
        lblCaptureSitePhoto.setTypeface(typeFace);
        lblRemarks.setTypeface(typeFace);
        btnSubmit.setTypeface(typeFace);

        // Part of the photo file name and checked at submit. The pattern uses a 12-hour clock with
        // no AM/PM, so 14:05:09 and 02:05:09 both give a time part of "02-05-09".
        currentTimeStamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault()).format(new Date());
        // Each getString has a "" default, so a missing key gives "" rather than null; with no
        // extras at all, every one of these fields stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strMasterAccountNo = extras.getString("master.consumer.account.no", "");
            name = extras.getString("master.consumer.name", "");
            address = extras.getString("master.consumer.address", "");
            bookNo = extras.getString("master.consumer.book.no", "");
            // getFloat gives 0 when the key is absent, and the display below then shows the
            // no-data text.
            totalOutStanding = extras.getFloat("master.consumer.division.code");
            lastPayAmt = extras.getString("master.consumer.sdo.code", "");
            mobileNo = extras.getString("master.consumer.meter.mobile.no", "");
            strMasterDiscom = extras.getString(Constant.EXTRA_ALL_DISCOM, "");
            strDivCode = extras.getString(Constant.EXTRA_DIVISION_CODE, "");
            strSdo = extras.getString(Constant.EXTRA_SDO_CODE, "");
            scNo = extras.getString(Constant.EXTRA_SC_NO,"");
            town = extras.getString(Constant.EXTRA_TOWN,"");
            gisPoleNo = extras.getString(Constant.EXTRA_GIS_POLE_NO,"");
            load = extras.getString(Constant.EXTRA_LOAD,"");
            subStation = extras.getString(Constant.EXTRA_SUBSTATION,"");
            supplyType = extras.getString(Constant.EXTRA_SUPPLY_TYPE,"");
            lastPayDate = extras.getString(Constant.EXTRA_LAST_PAY_DATE,"");
            // getInt gives 0 when the key is absent, which makes a successful save reload this
            // screen rather than close it.
            mKeyItem = extras.getInt("KEY_ITEM1");
        }

        // Account number autofill feature on activity start.
        if (strMasterAccountNo != null && strMasterAccountNo.length() != 0) {
            atvConsumerAcNo.setText(strMasterAccountNo);
            imgSearch.setVisibility(View.GONE); // Disabled search button
            llConsumerDetails.setVisibility(View.VISIBLE);

            // The literal text "null" (any case) counts as missing data, as org.json getString
            // returns it for JSON nulls.
            if (!name.equalsIgnoreCase("null")) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }
            // An amount of 1520.5 shows as mRs followed by "1520.5"; exactly 0 shows the no-data
            // text.
            if (totalOutStanding != 0) {
                String total = mRs + totalOutStanding;
                tvTotalOutStanding.setText(total);
            } else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }
            if (!address.equalsIgnoreCase("null")) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }
            if (!strMasterAccountNo.equals("null")) {
                tvAccountNo.setText(strMasterAccountNo);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }
            if (!bookNo.equalsIgnoreCase("null")) {
                // Apostrophes are removed before display, so a stored book number "'B12'" shows as
                // "B12".
                String bookNUmber = bookNo.replaceAll("'", "");
                tvBookNo.setText(bookNUmber);
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }

            // The no-data text appears only when both amount and date are "null"; if only one of
            // them is, the other's "null" text still appears inside "amount | date".
            if (lastPayAmt.equalsIgnoreCase("null") && lastPayDate.equalsIgnoreCase("null")) {
                tvLastPayAmount.setText(R.string.str_no_data);
            } else  {
                tvLastPayAmount.setText(mRs+lastPayAmt + " | "+lastPayDate);
            }

            // Unlike the other fields, the mobile number is trimmed before the "null" comparison,
            // so " null " also counts as missing.
            if (!mobileNo.trim().equalsIgnoreCase("null")) {
                tvMobileNo.setText(mobileNo);
            } else {
                tvMobileNo.setText(R.string.str_no_data);
            }
        }else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);

        }
        gpsTracker =  GPSTracker.getInstance(MeterInspectionFragment.this);
        mHandler = new Handler();
        // Replaces the plain Handler created on the line above. A no-argument Handler binds to the
        // looper of the thread that creates it, here the main thread, so handleMessage can write
        // to etLatLong.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String lang = b.getString("lang");
                String lat = b.getString("lat");
                // The field gets the form "lat,long", for example "26.8,80.9". Submit rejects
                // "0.0,0.0", which is what appears when the tracker reports zero for both values.
                etLatLong.setText(lat + "," + lang);
            }

        };


        /*
        set discom array
         */
        disom = getResources().getStringArray(R.array.discom_list_array);
        // The adapter and disom come from the same array resource, so spinner positions line up
        // with disom indexes.
        ArrayAdapter<CharSequence> discomAdapter = ArrayAdapter.createFromResource(this, R.array.discom_list_array, R.layout.disconnection_cat_item);
        discomAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(discomAdapter);

        /**
         * set Meter status spinner
         */
        ArrayAdapter<CharSequence> meterStatusAdapter = ArrayAdapter.createFromResource(this, R.array.disconnection_meter_status_array, R.layout.disconnection_cat_item);
        meterStatusAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterStatus.setAdapter(meterStatusAdapter);

        /**
         * set Meter performance spinner
         */
        ArrayAdapter<CharSequence> meterPerformanceAdapter;
        meterPerformanceAdapter = ArrayAdapter.createFromResource(this,R.array.meter_performance_array,R.layout.disconnection_cat_item);
        meterPerformanceAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterPerformance.setAdapter(meterPerformanceAdapter);
        /*
        set listener on spinner
         */

        sprMeterStatus.setOnItemSelectedListener(this);
        sprDiscom.setOnItemSelectedListener(this);

        // Clicks on the date field go to this activity's onClick(View), which opens the date
        // picker.
        etMeterInspectionDate.setOnClickListener(this);
        /**
         *  Start a Capture Image Intent
         */
        imgSitePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera permission is missing and a rationale is due, this tap does
                // nothing. Otherwise the system request follows, and onRequestPermissionsResult
                // starts the capture once it is granted.
                if (ContextCompat.checkSelfPermission(MeterInspectionFragment.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(MeterInspectionFragment.this,
                            Manifest.permission.CAMERA)) {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(MeterInspectionFragment.this,
                                new String[]{Manifest.permission.CAMERA}, Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                } else {
                    captureImage();
                }
            }
        });

        /*
        init array adapter
         */
        consumerListDataAdapter = new ConsumerListDataAdapter(MeterInspectionFragment.this,
                R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        /*
        textWatcher for account number
         */
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches hide the details panel and show the search button, so any edit
                // makes the user confirm the consumer again.
                if(atvConsumerAcNo.getText().length() == 0){
                    imgSearch.setVisibility(View.VISIBLE);
                    llConsumerDetails.setVisibility(View.GONE);
                }else {
                    llConsumerDetails.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.VISIBLE);
                }

                // Each keystroke drops the previously matched consumer. With strSdo and strDivCode
                // back to "", submit stops at the "Account details not found" alert until a new
                // match fills them.
                strDivCode = "";
                strSdo = "";
                scNo ="";
                name = "";
                address = "";
                supplyType = "";
                load ="";
                bookNo ="";
                mobileNo ="";
                totalOutStanding =0;
                lastPayDate ="";
                subStation ="";
                town ="";
                gisPoleNo = "";
                lastPayAmt ="";
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A local search starts only from the fourth character, so "123" does nothing and
                // "1234" searches. It runs when the adapter is empty or the popup is closed, and
                // each such keystroke starts a new task.
                if (atvConsumerAcNo.getText().length() > 3) {
                    System.out.println("acc atvConsumerAcNo.getAdapter().getCount() == " + atvConsumerAcNo.getAdapter().getCount());
                    if ((atvConsumerAcNo.getAdapter().getCount() == 0) || (!atvConsumerAcNo.isPopupShowing())) {
                        new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());
                    }
                }
            }
        });

        /**
         * OnItem click Binding Logic  with Auto complete text view
         */
        atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem can return null; strSelectedConsumerAccountNo then keeps whatever value
                // it had before.
                Consumer consumer = consumerListDataAdapter.getItem(position);
                if (consumer != null) {
                    strSelectedConsumerAccountNo = consumer.getAcctId();
                }
                // This setText fires the TextWatcher, which hides the details and clears every
                // consumer field. The lines after it show the details again and refill those
                // fields, so they must stay after this call.
                atvConsumerAcNo.setText(strSelectedConsumerAccountNo);

                llConsumerDetails.setVisibility(View.VISIBLE);
                if (!consumer.getName().equalsIgnoreCase("null")) {
                    tvName.setText(consumer.getName());
                } else {
                    tvName.setText(R.string.str_no_data);
                }
                if (consumer.getTotalOutStanding() != 0) {
                    String total = mRs + consumer.getTotalOutStanding();
                    tvTotalOutStanding.setText(total);
                } else {
                    tvTotalOutStanding.setText(R.string.str_no_data);
                }
                if (!consumer.getMobileNo().equalsIgnoreCase("null")) {
                    tvMobileNo.setText(consumer.getMobileNo());
                } else {
                    tvMobileNo.setText(R.string.str_no_data);
                }
                if (!consumer.getAddress().equalsIgnoreCase("null")) {
                    tvAddress.setText(consumer.getAddress());
                } else {
                    tvAddress.setText(R.string.str_no_data);
                }
                if (!consumer.getAcctId().equals("null")) {
                    tvAccountNo.setText(consumer.getAcctId());
                } else {
                    tvAccountNo.setText(R.string.str_no_data);
                }

                if (!consumer.getBookNo().equalsIgnoreCase("null")) {
                    String bookNUmber = consumer.getBookNo().replace("'", "");
                    tvBookNo.setText(bookNUmber);
                } else {
                    tvBookNo.setText(R.string.str_no_data);
                }
                if(consumer.getLastPayAmt().equalsIgnoreCase("null") && consumer.getLastPayDate().equalsIgnoreCase("null"))
                {
                    tvLastPayAmount.setText(R.string.str_no_data);
                }else {
                    tvLastPayAmount.setText(mRs+consumer.getLastPayAmt()+" | "+consumer.getLastPayDate());
                }

                // These picked-consumer values are what submit copies into the saved model.
                strDivCode = consumer.getDivCode();
                strSdo = consumer.getSdoCode();


                strDivCode = consumer.getDivCode();
                strSdo = consumer.getSdoCode();
                scNo = consumer.getScNo();

                name = consumer.getName();
                address = consumer.getAddress();
                supplyType = consumer.getSupplyType();
                mobileNo = consumer.getMobileNo();
                totalOutStanding = consumer.getTotalOutStanding();
                lastPayDate = consumer.getLastPayDate();
                subStation = consumer.getSubStation();
                town = consumer.getTown();
                gisPoleNo = consumer.getGisPoleNo();
                lastPayAmt = consumer.getLastPayAmt();
                bookNo = consumer.getBookNo();
                load = consumer.getLoad();
            }
        });

        /**
         * Account Number Search Button Click Listener
         */
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To get record by Account Number
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(MeterInspectionFragment.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Without a connection only an alert is shown and no request is made.
                if (!ConnectionDetector.isConnectingToInternet(MeterInspectionFragment.this)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
                    alertDialogBuilder.setIcon(android.R.drawable.ic_delete);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialogBuilder.show();
                } else {
                    // Same length rule as submit: 9 characters is refused, 10 is accepted, 11 is
                    // refused, and 12 or more is accepted. The task's doInBackground ignores these
                    // arguments and reads strConsumerAcNo instead.
                    if (strConsumerAcNo.length() >= 10 && strConsumerAcNo.length() != 11) {
                        new getConsumerDetailsByAccountNo().execute("0", "", "");
                    } else {
                        Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    }

                }
            }
        });
        // Runs the first polling cycle right away on the main thread; each cycle then reposts
        // itself through mHandler.
        startRepeatingTask();

        /**
         * Submit Button Click Listener
         */
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(MeterInspectionFragment.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Each spinner has an adapter from a resource array, so getSelectedItem returns
                // the visible entry here.
                strDiscom = sprDiscom.getSelectedItem().toString();
                strMeterPerformance = sprMeterPerformance.getSelectedItem().toString();
                strMeterStatus = sprMeterStatus.getSelectedItem().toString();
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strMeterInspectionDate = etMeterInspectionDate.getText().toString();
                strMeterReading = etMeterReading.getText().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();

                // The combined alert appears only when every input is empty and no photo exists.
                // Otherwise the checks run in order (date, account, reading, location, photo,
                // remarks, SDO code, division code) and only the first failure is reported.
                if (strConsumerAcNo.length() == 0 && strMeterInspectionDate.length() == 0 && strLatLong.length() == 0 && strMeterReading.length() == 0 && strRemarks.length() == 0 && FilePath == null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Please filled all the details.");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.show();
                }
                else if (strMeterInspectionDate.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etMeterInspectionDate, "Please enter the inspection date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                }
                else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo, "Please enter the consumer valid minimum 9 or 12 digits account number", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                }else if (strMeterReading.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etMeterReading, "Please enter meter reading ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strLatLong.length() == 0 || strLatLong.equalsIgnoreCase("0.0,0.0")) {
                    Snackbar snackbar = Snackbar.make(etLatLong, "Please take  the google co-ordinates", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                }
                else if (FilePath == null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Please upload New meter image");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialogBuilder.show();
                } else if (strRemarks.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etRemarks, "Please enter remarks", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strSdo.length() == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Account details not found please validate account no, by clicking search.");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.show();
                } else if (strDivCode.length() == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Account details not found please validate account no, by clicking search.");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.show();
                } else if (currentTimeStamp.length()==0){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("current time should not be null.");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialogBuilder.show();
                }else {
                    final DbHelper db = DbHelper.getInstance(MeterInspectionFragment.this);
                    final MeterInspectionModel meterInspectionModel = new MeterInspectionModel();
                    meterInspectionModel.setId(1);
                    meterInspectionModel.setDiscom(strDiscom);
                    // Stored as the string form of the value Utils.milliseconds returns for the
                    // picker's "d-M-yyyy" text.
                    meterInspectionModel.setInspectionDate(String.valueOf(Utils.milliseconds(strMeterInspectionDate)));
                    meterInspectionModel.setMeterPerformance(strMeterPerformance);
                    meterInspectionModel.setLatitudeLongitude(strLatLong);
                    meterInspectionModel.setRemarks(strRemarks);
                    meterInspectionModel.setMeterStatus(strMeterStatus);
                    meterInspectionModel.setMeterReading(strMeterReading);
                    meterInspectionModel.setConsumerAcNo(strConsumerAcNo);
                    // User and device ids come from the app's saved preferences, not from anything
                    // entered on this screen.
                    meterInspectionModel.setUserId(TSPreferenceManager.getString("user_id", MeterInspectionFragment.this));
                    meterInspectionModel.setDeviceId(TSPreferenceManager.getString("device_id", MeterInspectionFragment.this));

                    meterInspectionModel.setSdo(strSdo);
                    meterInspectionModel.setDivision(strDivCode);
                    meterInspectionModel.setImgSitePhotoUpload(FilePath);
                    meterInspectionModel.setScNo(scNo);
                    meterInspectionModel.setName(name);
                    meterInspectionModel.setAddress(address);
                    meterInspectionModel.setSupplyType(supplyType);
                    meterInspectionModel.setLoad(load);
                    meterInspectionModel.setBookNo(bookNo);
                    meterInspectionModel.setMobileNo(mobileNo);
                    meterInspectionModel.setTotalOutStanding(totalOutStanding);
                    meterInspectionModel.setLastPayDate(lastPayDate);
                    meterInspectionModel.setTown(town);
                    meterInspectionModel.setGisPoleNo(gisPoleNo);
                    meterInspectionModel.setLastPayAmt(lastPayAmt);
                    meterInspectionModel.setSubStation(subStation);
                    // Creation time is the epoch milliseconds at the moment the inputs pass the
                    // checks, before the user confirms.
                    meterInspectionModel.setCreatedTime(new Date().getTime());

                    // Nothing is saved until the positive button is pressed; cancel drops the
                    // built model. Because the dialog is not cancelable, back cannot dismiss it.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setMessage(R.string.meter_inspection_alert)
                            .setCancelable(false)
                            .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The thank-you dialog is shown right after this call returns.
                                    db.addMeterInspection(meterInspectionModel);
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                                    alertDialogBuilder.setTitle("Alert");
                                    alertDialogBuilder.setMessage("Thank You !! Your data has been successfully saved in our database.");
                                    alertDialogBuilder.setIcon(R.drawable.ic_done);
                                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // For any value other than 1, the form is cleared and
                                            // the same intent, with the same extras, is launched
                                            // again before this instance finishes, so a prefilled
                                            // account shows up again. For 1, the screen just
                                            // closes back to its caller.
                                            if (mKeyItem != 1) {
                                                clearUI();
                                                Intent intent = getIntent();
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                finish();
                                            }
                                    }
                                    });

                                    alertDialogBuilder.show();
                                }
                            });

                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                }
            }
        });
    }


    /**
     * Assigned in onCreate before the first startRepeatingTask call; mRun uses it both to deliver
     * coordinates and to reschedule itself.
     */
    private Handler mHandler;
    /**
     * While coarse location is granted, each run posts one coordinate message and queues itself
     * again 10000 ms later, so the location field refreshes about every 10 seconds.
     */
    Runnable mRun = new Runnable() {

        public void run() {
            // Without coarse location permission, this requests all four permissions at once, and
            // only when no rationale is due. It then returns without rescheduling itself, so
            // polling stops. Only onCreate, onRestart or a granted location request starts the
            // loop again.
            if (ActivityCompat.checkSelfPermission(MeterInspectionFragment.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MeterInspectionFragment.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(MeterInspectionFragment.this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }

                return;
            }

                // The tracker is read before getLocation is called at the end of the cycle, so
                // each message carries the values the tracker held from earlier calls.
                double lat = gpsTracker.getLatitude();
                double lang = gpsTracker.getLongitude();


                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("lat", String.valueOf(lat));
                b.putString("lang", String.valueOf(lang));
                msg.setData(b);
                mHandler.sendMessage(msg);
                // The next cycle is queued before getLocation runs, so the loop keeps going even
                // if that call does not return a fix.
                mHandler.postDelayed(mRun, 10000);
                gpsTracker.getLocation();

        }
    };

    /**
     * Calls run directly on the caller's thread rather than posting it, so the first cycle happens
     * at once.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    void stopRepeatingTask() {
        // Only onStop removes the callback. onRestart starts polling again.
        mHandler.removeCallbacks(mRun);
    }



    @Override
    public void onStop() {
        super.onStop();
        stopRepeatingTask();
    }

    /**
     * onRestart is not called on first launch, where onCreate starts the loop; here it restarts
     * polling that onStop removed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startRepeatingTask();
    }

    /**
     * Runs on every start. The preselection is applied only while strSelectedDiscom is null, so
     * after the first selection a return to the screen keeps the user's choice.
     */
    @Override
    public void onStart() {
        super.onStart();

        // indexOf gives -1 when the passed discom is not in the array, which includes the ""
        // default when the extra is missing. Applied only until a discom has been selected.
        if (strSelectedDiscom == null) {
            sprDiscom.setSelection(Arrays.asList(disom).indexOf(strMasterDiscom));
        }


        // disom[1] requires the discom array resource to hold at least two entries.
        System.out.println("SPINNER VALUE IS ::"+Arrays.asList(disom).indexOf("PVVNL")+disom[1]+strMasterDiscom);
    }


    /**
     * Empties the autocomplete list and binds a fresh adapter to it. It clears the text inputs and
     * forgets the photo path. Clearing the account text fires the TextWatcher, which hides the
     * details and clears the consumer fields. The spinners and the photo preview keep their state.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();

        consumerListDataAdapter = new ConsumerListDataAdapter(MeterInspectionFragment.this, R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        atvConsumerAcNo.setText("");
        etMeterInspectionDate.setText("");
        etMeterReading.setText("");
        etRemarks.setText("");
        etLatLong.setText("");
        FilePath = null;
    }



    @Override
    public void onClick(View v) {
        // Opens the picker at today's date. The chosen date is written as "d-M-yyyy" without zero
        // padding, so dayOfMonth 5, monthOfYear 2 and year Y give "5-3-Y", because monthOfYear is
        // zero-based.
        if (v == etMeterInspectionDate) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(MeterInspectionFragment.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            etMeterInspectionDate.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);
            // The minimum is one second before now, so today is selectable but earlier days are
            // not.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        }


    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Whichever spinner fired, item holds its selected text; only the discom case below uses
        // it.
        item = adapterView.getItemAtPosition(position).toString();
        System.out.println("PLEASDR CHECK THE VALUIE :: "+strMasterDiscom+item);
        // Only the discom spinner updates strSelectedDiscom. For any other spinner, only item
        // changes.
        switch (adapterView.getId()) {
            case R.id.sprDiscomValue:
                // A discom equal to strMasterDiscom keeps the form; any other discom runs clearUI.
                // When strMasterDiscom is null because there were no extras, equals throws, the
                // catch logs it, and strSelectedDiscom has already been updated.
                try {
                    strSelectedDiscom = item;
                    if (strMasterDiscom.equals(strSelectedDiscom)){
                        strSelectedDiscom = item;

                    } else {
                        clearUI();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * For Camera Image Capture
     */
    private void captureImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted camera request starts a capture if the device has a camera. A granted
        // location request starts polling.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            // Only the first grant result is checked. The device must also report a camera
            // feature; that check is made only on this path, not when the permission was already
            // granted at tap time.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isDeviceSupportCamera()) {
                captureImage();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            // The location request lists coarse location first, so grantResults[0] is its result;
            // the storage and camera results in the same array are not checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRepeatingTask();
            }
        }
    }

    /**
     * Checking device has camera hardware or not
     */
    private boolean isDeviceSupportCamera() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if the result is capturing Image

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                uri = imageUri;
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(this,
                        "Picture was not taken",
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(this,
                        "Picture was not taken",
                        Toast.LENGTH_SHORT).show();
            }

            if (uri != null) {
                try {
                    // Utils.getPath's resolved path is used first; the Uri's own path part is the
                    // fallback.
                    String uriPath = uri.getPath();
                    String resolvedPath = Utils.getPath(this, uri);
                    // Prefer the resolved file path, fall back to the raw uri path
                    if (resolvedPath != null) {
                        path = resolvedPath;
                    } else if (uriPath != null) {
                        path = uriPath;
                    } else {
                        Toast.makeText(this, "Unknown path", Toast.LENGTH_LONG).show();
                    }

                    if (path != null) {
                        // The decoded bitmap is only a preview on the site-photo view; the saved
                        // record uses the path returned by previewCapturedImage.
                        Bitmap bitmap = Utils.decodeFile(path);
                        imgSitePhoto.setImageBitmap(bitmap);
                        Uri imagPath = Uri.fromFile(new File(path));
                        // Stored as FilePath for submit. currentTimeStamp was fixed in onCreate,
                        // so every photo taken during this activity instance passes the same
                        // timestamp argument.
                        FilePath = Utils.previewCapturedImage("meter_inspection", TSPreferenceManager.getString("user_id", MeterInspectionFragment.this),currentTimeStamp,path,imagPath, MeterInspectionFragment.this);
                    }
                } catch (Exception ex) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Internal error.");
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialogBuilder.show();
                }
            }
        }
    }


    /**
     * Asks the tracker for location again on each resume, paired with stopListener in onPause.
     */
    public void onResume() {
        super.onResume();
        if (gpsTracker != null) {
            gpsTracker.getLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        gpsTracker.stopListener();
    }


    /*
     * Background Async Task to download consumers from local db
     * */
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(MeterInspectionFragment.this);
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting matching consumers from local database
         */
        protected String doInBackground(String... args) {

            final DbHelper db = DbHelper.getInstance(MeterInspectionFragment.this);
            // Replaces the list field on the worker thread. The adapter built earlier still holds
            // the old list object, which is why onPostExecute builds a new adapter on this one.
            // strSelectedDiscom may still be null here if no discom has been selected yet.
            consumerAutoSelectList = db.searchConsumer(Constant.FAME_ACTIVITY.METER_INSPECTION,args[0], strSelectedDiscom);

            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress message
            pDialog.setMessage(progress[0]);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting the consumers
            if (pDialog != null) {
                // A new adapter is needed because the list field now refers to a different list
                // object than the current adapter holds.
                consumerListDataAdapter = new ConsumerListDataAdapter(MeterInspectionFragment.this,
                        R.layout.list_simple_item, consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();

            }
            // Dismisses whatever dialog pDialog currently refers to, which is the latest task's
            // dialog if another task started meanwhile.
            pDialog.dismiss();
        }

    }

    /**
     * Background Async Task to download consumer details by making HTTP Request
     */
    private class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {
        private String mJsonData;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(MeterInspectionFragment.this);
            pDialog.setMessage("Downloading the data Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // Cancelable; onPostExecute dismisses it on every path.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading consumer details from url
         */
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {
                String getUrl = "";

                String strAccountNoConsumer = strConsumerAcNo;
                // The query is "accountNo=" plus the typed text, so "1234567890" requests
                // GET_CONSUMER_LIST_URL followed by "accountNo=1234567890".
                getUrl += "accountNo=" + strAccountNoConsumer;
                System.out.println("GET URl REPLCEMENT:: " + Constant.GET_CONSUMER_LIST_URL + getUrl);

                URL url = new URL(Constant.GET_CONSUMER_LIST_URL + getUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The Authorization header value is read from preferences under
                // Config.BASE_64_KEY.
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY,MeterInspectionFragment.this));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // HttpURLConnection throws here for error status codes of 400 and above. The catch
                // below then leaves mJsonData null, and onPostExecute ends in its catch with the
                // "Unable to get consumer details" toast.
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder builder = new StringBuilder();
                    try {
                        BufferedReader reader = new
                                BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        // readLine strips the line breaks, so the body is joined into one string,
                        // which is still valid input for JSON parsing.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }

                    mJsonData = builder.toString();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // onPostExecute reads the mJsonData field directly instead of its parameter; both hold
            // the same value.
            return mJsonData;
        }


        protected void onPostExecute(String file_url) {

            try {
                // A null mJsonData after a failed request raises NullPointerException or
                // JSONException here, and both are caught at the end.
                JSONObject jsonRootObject = new JSONObject(mJsonData);
                // In org.json, JSONObject.NULL.equals(null) is true, so a JSON null "consumers"
                // value takes the "no consumer" branch. A missing "consumers" key throws
                // JSONException instead, which is caught below with a message shown.
                if (!jsonRootObject.get("consumers").equals(null)) {
                    JSONArray consumerJsonArray = jsonRootObject.getJSONArray("consumers");
                    // getBoolean throws JSONException when "status" is missing or is not a
                    // boolean, and that path ends in the catch.
                    boolean success = jsonRootObject.getBoolean("status");
                    // Only the first consumer in the array is used. An empty array or a false
                    // status shows the no-consumer message.
                    if (success && consumerJsonArray != null && consumerJsonArray.length() > 0) {
                        pDialog.dismiss();

                        JSONObject jsonObject = consumerJsonArray.getJSONObject(0);
                        Consumer consumer = new Consumer();
                        consumer.setId(1);
                        // Each getString throws JSONException if its key is missing, so the whole
                        // record is dropped when any listed key is absent. A JSON null comes back
                        // as the text "null", which is why the display code compares against
                        // "null".
                        consumer.setDiscom(jsonObject.getString("discom"));
                        consumer.setDivCode(jsonObject.getString("divCode"));
                        consumer.setSdoCode(jsonObject.getString("sdoCode"));
                        consumer.setAcctId(jsonObject.getString("acctId"));
                        consumer.setkNo(jsonObject.getString("kNo"));
                        consumer.setMobileNo(jsonObject.getString("mobileNo"));
                        consumer.setLandLineNo(jsonObject.getString("landLineNo"));
                        consumer.setBookNo(jsonObject.getString("bookNo"));

                        consumer.setScNo(jsonObject.getString("scNo"));
                        consumer.setSupplyType(jsonObject.getString("supplyType"));
                        consumer.setLoad(jsonObject.getString("load"));
                        consumer.setName(jsonObject.getString("name"));
                        consumer.setAddress(jsonObject.getString("address"));

                        consumer.setLoadUnit(jsonObject.getString("loadUnit"));
                        consumer.setDoc(jsonObject.getString("doc"));

                        consumer.setSecurityAmt(jsonObject.getString("securityAmt"));
                        consumer.setConStatus(jsonObject.getString("conStatus"));

                        // isNull is true both for a missing key and for a JSON null, and either
                        // case stores "NO DATA".
                        if (!jsonObject.isNull("serialNo"))
                            consumer.setSerialNo(jsonObject.getString("serialNo"));
                        else
                            consumer.setSerialNo("NO DATA");

                        consumer.setMultiplyFactor(jsonObject.getString("multiplyFactor"));

                        consumer.setMeterStatus(jsonObject.getString("meterStatus"));
                        consumer.setLastBillDate(jsonObject.getString("lastBillDate"));
                        consumer.setCloaseReading(jsonObject.getString("cloaseReading"));
                        consumer.setMdi(jsonObject.getString("mdi"));
                        consumer.setBillBasis(jsonObject.getString("billBasis"));
                        consumer.setBillType(jsonObject.getString("billType"));

                        consumer.setConsumptionCurrtMonth(jsonObject.getString("consumptionCurrtMonth"));
                        consumer.setConsumptionPreMonth(jsonObject.getString("consumptionPreMonth"));
                        consumer.setConsumptionPrevToPrevMonth(jsonObject.getString("consumptionPrevToPrevMonth"));
                        consumer.setArrear(jsonObject.getString("arrear"));
                        consumer.setLpse(jsonObject.getString("lpse"));
                        consumer.setCurrentAssessment(jsonObject.getString("currentAssesment"));
                        consumer.setLastOkReading(jsonObject.getString("lastOkReading"));
                        consumer.setLastOkReadStatus(jsonObject.getString("lastOkReadStatus"));
                        consumer.setMeterReadFltyCnt(jsonObject.getString("meterReadFltyCnt"));
                        consumer.setLastPayAmt(jsonObject.getString("lastPayAmt"));
                        consumer.setLastPayDate(jsonObject.getString("lastPayDate"));

                        consumer.setSubStation(jsonObject.getString("subStation"));
                        consumer.setGisSubStation(jsonObject.getString("gisSubStation"));
                        consumer.setFeeder(jsonObject.getString("feeder"));
                        consumer.setGisFeeder(jsonObject.getString("gisFeeder"));
                        consumer.setDt(jsonObject.getString("dt"));
                        consumer.setGisDt(jsonObject.getString("gisDt"));

                        consumer.setPoleNo(jsonObject.getString("poleNo"));
                        consumer.setGisPoleNo(jsonObject.getString("gisPoleNo"));

                        consumer.setOprFlag(jsonObject.getString("oprFlag"));
                        consumer.setBillAfterDate(jsonObject.getString("billAfterDate"));
                        consumer.setMeterReadRemark(jsonObject.getString("meterReadRemark"));

                        consumer.setInstallationDate(jsonObject.getString("installationDate"));
                        consumer.setSbmBillDate(jsonObject.getString("sbmBillDate"));
                        consumer.setSbmMachineId(jsonObject.getString("sbmMachineId"));
                        consumer.setBillCycCd(jsonObject.getString("billCycCd"));
                        consumer.setTown(jsonObject.getString("town"));
                        consumer.setServiceCycCd(jsonObject.getString("serviceCycCd"));
                        consumer.setCtRatio(jsonObject.getString("ctRatio"));
                        consumer.setPtRatio(jsonObject.getString("ptRatio"));
                        consumer.setMrSourceCd(jsonObject.getString("mrSourceCd"));

                        // Latitude and longitude are optional: they are set only when the key is
                        // present and not null, and are otherwise left at the Consumer default.
                        if (jsonObject.has("latitude"))
                            if (!jsonObject.isNull("latitude"))
                                consumer.setLatitude(jsonObject.getString("latitude"));

                        if (jsonObject.has("longitude"))
                            if (!jsonObject.isNull("longitude"))
                                consumer.setLongitude(jsonObject.getString("longitude"));


                        // A non-numeric value makes parseFloat throw NumberFormatException; the
                        // amount is then left unset.
                        if (!jsonObject.isNull("totalOutStanding")) {
                            try {
                                consumer.setTotalOutStanding(Float.parseFloat(jsonObject.getString("totalOutStanding")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // These fields are the state submit reads, so after a successful lookup
                        // the record saves the server's values.
                        name = consumer.getName();
                        address = consumer.getAddress();
                        bookNo = consumer.getBookNo();
                        String accountNo = consumer.getAcctId();
                        totalOutStanding = consumer.getTotalOutStanding();
                        mobileNo =consumer.getMobileNo();
                        lastPayAmt = consumer.getLastPayAmt();
                        lastPayDate = consumer.getLastPayDate();
                        // The fetched consumer's values are the fields submit reads.
                        strDivCode = consumer.getDivCode();
                        strSdo = consumer.getSdoCode();
                        scNo = consumer.getScNo();
                        supplyType = consumer.getSupplyType();
                        load = consumer.getLoad();
                        subStation = consumer.getSubStation();
                        town = consumer.getTown();
                        gisPoleNo = consumer.getGisPoleNo();


                        llConsumerDetails.setVisibility(View.VISIBLE);
                        if (!name.equalsIgnoreCase("null")) {
                            tvName.setText(name);
                        } else {
                            tvName.setText(R.string.str_no_data);
                        }

                        tvAddress.setText(address);
                        if (!address.equalsIgnoreCase("null")) {
                            tvAddress.setText(address);
                        } else {
                            tvAddress.setText(R.string.str_no_data);
                        }

                        if (!mobileNo.equalsIgnoreCase("null")) {
                            tvMobileNo.setText(mobileNo);

                        } else {
                            tvMobileNo.setText(R.string.str_no_data);
                        }

                        if (!bookNo.equalsIgnoreCase("null")) {
                            String bookNUmber = bookNo.replace("'", "");
                            tvBookNo.setText(bookNUmber);
                        } else {
                            tvBookNo.setText(R.string.str_no_data);
                        }

                        // An amount of exactly 0, including one left unset after a parse failure,
                        // shows the no-data text.
                        if (totalOutStanding != 0) {
                            tvTotalOutStanding.setText(mRs + totalOutStanding);
                        } else {
                            tvTotalOutStanding.setText(R.string.str_no_data);
                        }

                        if (!accountNo.equalsIgnoreCase("null")) {
                            tvAccountNo.setText(accountNo);
                        } else {
                            tvAccountNo.setText(R.string.str_no_data);
                        }

                        // This check uses case-sensitive equals, and the amount here is shown
                        // without the mRs prefix that the other two display paths add.
                        if (lastPayAmt.equals("null") && lastPayDate.equals("null")) {
                            tvLastPayAmount.setText(R.string.str_no_data);
                        } else {
                            tvLastPayAmount.setText(lastPayAmt + " | " + lastPayDate);
                        }


                    } else {
                        // Reached when status is false or the consumers array is empty; the
                        // consumer fields keep the values the TextWatcher cleared them to.
                        pDialog.dismiss();
                        Toast.makeText(MeterInspectionFragment.this, "Sorry! No Consumer details are available for this Account number", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Reached when "consumers" is a JSON null. A missing key raises JSONException
                    // instead and takes the catch below.
                    pDialog.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeterInspectionFragment.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Sorry! No Consumer details are available for this Account number");
                    alertDialogBuilder.setIcon(android.R.drawable.ic_delete);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialogBuilder.show();
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(MeterInspectionFragment.this, "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
