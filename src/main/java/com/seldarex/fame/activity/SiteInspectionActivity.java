/*
 * Records a field inspection of one consumer's electricity meter and stores it locally. Consumer
 * details come from three paths that fill the same text views and shared consumer fields: intent
 * extras on launch, a local database search driven by the account-number autocomplete, and a
 * network lookup by account number behind the search icon. The meter-number-correct spinner
 * switches which input rows are shown and which ones the submit handler requires. The mRun poll
 * writes GPS coordinates into etLatLong every 10 s through mHandler, and the camera or gallery
 * flow stores a site photo path in FilePath. Submit builds a SiteInspectionModel from the visible
 * views, asks for confirmation, saves it through DbHelper and restarts the screen.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.fragment.Fragment_Dialog_GalleryCamera;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.SiteInspectionModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.GPSTracker;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements spinner selection for the two form spinners, clicks for the checking-date field, and
 * the gallery/camera choice coming back from Fragment_Dialog_GalleryCamera.
 */
public class SiteInspectionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, Fragment_Dialog_GalleryCamera.GalCamCallback {

    //Intent data
    private String scNo;
    private String town;
    private String gisPoleNo;
    private String load;
    private String address;
    private String bookNo;
    private String strMasterAccountNo;
    private String division;
    private String strSelectedDiscom;
    private String name, labNumber;
    private String subStation;
    private String supplyType;
    private String lastPayDate;
    private String lastPayAmt;
    /**
     * Zero is treated as "no amount" everywhere it is displayed, so a real outstanding of exactly
     * 0 also shows the no-data text.
     */
    private float totalOutStanding;
    private String strDivCode;
    private String strSdo, strSdoName;
    /**
     * Path of the chosen site photo, or null while none is set. Submit only blocks on a null value
     * in the branch where the meter-number spinner is neither NO nor YES. clearUI sets it back to
     * null.
     */
    private String FilePath;
    private ImageView imgSearch;
    private EditText etCheckingDate, etMeterSerialReading, etConsumption, etLatLong, etRemarks;
    private EditText etDifference, etCheckMeterReading;
    private EditText etLabNumber, etMeterNumber, etReading, etDigitInMeter;
    TextView tvMeterSerialNumber, tvCheckMeterReading, tvMeterStatus;
    private EditText etCalculatedAvg;
    private AutoCompleteTextView atvConsumerAcNo;
    boolean isContinue = false;
    TextView tvConsumption, tvDifference, tvCaptureSitePhoto;
    private TextView tvName, tvAddress, tvBookNo, tvAccountNo, tvDiscom, tvDivision, tvSubDivision, tvTotalOutStanding, tvLastPayAmount, tvMobileNo;
    private TextView tvConMeterSerialNumber, tvConMeterMake;
    private ConsumerListDataAdapter consumerListDataAdapter;
    /**
     * The background local search replaces this reference with a new list, so any adapter built on
     * the old list has to be rebuilt afterwards, which onPostExecute does.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    private Spinner MeterMakeSpinner, supplyTypeSpinner;
    private Spinner sprMeterStatus, sprMeterNumberCorrected;
    private LinearLayout llConsumerDetails;
    private String strConsumerAcNo, strCheckingDate, strMeterSerialReading, strLatLong, strRemarks;
    private String strMeterNumber, strMeterMake, strDigitInMeter, strReading, strCheckMeterReading, strMeterStatus, strMeterNumberCorrected;
    LinearLayout llstatus, llserialNumber, llmeterReading;
    private String mobileNo;
    private String strSelectedConsumerAccountNo;
    private String strMasterDiscom;
    private String strMeterMakeExtra, strMeterSerialNoExtra;
    /**
     * Filled by the LiveData observer in onCreate and searched by getSDOName to turn strSdo into a
     * sub-division name.
     */
    List<Sdo> sdoNameList = new ArrayList<>();
    private ImageView imgProfilePhoto;
    /**
     * Currency prefix placed in front of amounts. For example, mRs followed by 1250.5 is shown as
     * the outstanding text.
     */
    private String mRs;
    private TextView etMultiplyingFactor;
    private ViewModel_MeterChange viewModelMeterChange;
    /**
     * Set once in onCreate with hh, a 12-hour clock field that has no AM/PM marker in this
     * pattern.
     */
    private String currentTimeStamp;
    /**
     * Last value picked in the meter-number-correct spinner. changeUIMeterNumberCorrectSpinner
     * compares it against "NO", so it must be set before that method runs.
     */
    private String strMeterNumberCorrect;
    private GPSTracker gpsTracker;
    private String path;
    private String[] disom;
    /**
     * LinearLayout
     */
    private LinearLayout llMeterNumber;
    private LinearLayout llMeterMake;
    private LinearLayout llReading;
    private LinearLayout llDigitInMeter;
    private LinearLayout llSupplyType, llMultiplyingFactor;
    /**
     * TextView
     */
    private TextView tvMeterNumber;
    private TextView tvMeterMake, tvSupplyType, tvMultiplyingFactor;
    private TextView tvReading;
    private TextView tvDigitsInNumbers;
    /**
     * Shares the value 0 with MY_PERMISSIONS_REQUEST_ALL, so any permission result with request
     * code 0 is treated as the location request.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;
    //gallery related
    private RelativeLayout ly_profileImageTake;
    /**
     * Read from the extras with a default of 0 when the key is absent.
     */
    private int key_Item;
    /**
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE comes from captureImage, and CROP_PIC_REQUEST_CODE comes
     * from startCropActionForUri. onActivityResult treats the camera code the same way as
     * KEY_CAMERA.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100, GALLERY_IMAGE_REQUEST_CODE = 200, CROP_PIC_REQUEST_CODE = 844;
    /**
     * Request codes used by galCamSelected, one for the camera intent and one for the gallery
     * chooser.
     */
    private static final int KEY_CAMERA = 287, KEY_GALLERY = 921;
    /**
     * uriFrCamAndGal is where the camera writes, or where the gallery copy lives. Every result
     * branch reads it, so it has to survive from launch until onActivityResult.
     */
    private Uri imageUri, uriFrCamAndGal;
    /**
     * A single picker instance is reused for every tap. The isAdded checks in the photo click
     * handler keep it from being added twice.
     */
    private DialogFragment imgPickerFragment = new Fragment_Dialog_GalleryCamera();
    /**
     * ImageView that receives the photo. The result branches only load an image when its id is
     * imgProfilePhoto.
     */
    private ImageView clicked_iv;
    private int clicked_id;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 827;
    private static final int MY_PERMISSIONS_REQUEST_ALL = 0;
    /**
     * While this is false, the result branches go straight to setUriToImageView and the crop
     * intent is never launched from them.
     */
    private static final boolean IS_CROP_NEED = false;//Toggle to use crop or not
    /**
     * Static, and replaced with a new Handler on every onCreate. mRun always sends to the instance
     * that is current at that moment.
     */
    private static Handler mHandler;
    /**
     * Created while the activity is constructed on the main thread, so every rescheduled mRun tick
     * runs on the main thread.
     */
    private final Handler mRepeatHandler = new Handler();
    /**
     * Shared by both async tasks. getConsumerFromLocalDb replaces it with a non-cancelable dialog,
     * and the network task later shows whichever instance is current.
     */
    private ProgressDialog pDialog;
    /**
     * Index 0 is always a "Select" placeholder. Submit falls back to the supply type from the
     * extras or the chosen consumer while the placeholder is selected.
     */
    ArrayList<MasterData_SupplyType> supplyTypeItems = new ArrayList<>();

    /**
     * Runnable that polls GPS. When coarse location is granted, it posts the current lat/long to
     * mHandler and reschedules itself every 10 s. When not granted, it requests location, storage
     * and camera together under request code 0 and does not reschedule; onRequestPermissionsResult
     * starts polling once location is granted.
     */
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            // If the rationale check returns true, this branch does nothing: no request is made
            // and nothing is rescheduled. Polling then stays off until startRepeatingTask is
            // called again from onRestart or a granted location result.
            if (ActivityCompat.checkSelfPermission(SiteInspectionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(SiteInspectionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                } else {
                    ActivityCompat.requestPermissions(SiteInspectionActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    }, MY_PERMISSIONS_REQUEST_LOCATION);

                }
            } else {

                // The loop body runs exactly once per tick.
                for (int i = 0; i < 1; i++) {
                    double lat = gpsTracker.getLatitude();
                    double lan = gpsTracker.getLongitude();
                    Message m = new Message();
                    Bundle b = new Bundle();
                    b.putString("lat", String.valueOf(lat));
                    b.putString("lang", String.valueOf(lan));
                    m.setData(b);
                    // The message is sent before the next tick is scheduled. A tick reschedules
                    // only when permission is held, so losing permission stops the chain.
                    mHandler.sendMessage(m);
                    mRepeatHandler.postDelayed(this, 10000);
                    // getLocation is called after the values were read, so this tick posts
                    // whatever the tracker already held.
                    gpsTracker.getLocation();
                }

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.site_inspection);
        mRs = getString(R.string.str_rs);

        // The same ViewModel instance supplies meter makes, supply types and SDO lists.
        // ViewModelProviders returns the same object for later calls on this activity.
        viewModelMeterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView toolBarCenterName = findViewById(R.id.headerName);
        toolBarCenterName.setText(R.string.str_header_site_inspection);
        // The toolbar back arrow and the home icon both go through onBackPressed, so they share
        // its cleanup of the tracked dashboard detail activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        atvConsumerAcNo = findViewById(R.id.etCosumerAcNo);
        imgSearch = findViewById(R.id.imgSearch);
        ImageView itemHomeImageView = findViewById(R.id.item_home);
        ImageView itemProfileImageView = findViewById(R.id.item_Profile);
        tvDiscom = findViewById(R.id.tv_discom_val);
        tvDivision = findViewById(R.id.tv_division_val);
        tvSubDivision = findViewById(R.id.tv_subdivision_val);
        tvName = findViewById(R.id.tvName);
        tvAddress = findViewById(R.id.tvAddress);
        tvBookNo = findViewById(R.id.tvBookNo);
        tvAccountNo = findViewById(R.id.tvAccountNo);
        tvTotalOutStanding = findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = findViewById(R.id.tvLastPayAmt);
        tvMobileNo = findViewById(R.id.tvMobileNo);
        tvConMeterSerialNumber = findViewById(R.id.tvconMeterSerialNo);
        tvConMeterMake = findViewById(R.id.tvconMeterMake);
        etCalculatedAvg = findViewById(R.id.etCalculate_avg);
        etCheckingDate = findViewById(R.id.etCheckingDates);
        sprMeterStatus = findViewById(R.id.meterStatusSpineer);
        sprMeterNumberCorrected = findViewById(R.id.spr_meter_number_corrected);
        etMeterSerialReading = findViewById(R.id.etMeterReading);
        etConsumption = findViewById(R.id.etConsumption);
        etDifference = findViewById(R.id.etDifference);
        etCheckMeterReading = findViewById(R.id.etCheckMeterReading);
        etLatLong = findViewById(R.id.etLat_long);
        etRemarks = findViewById(R.id.etRemarks);
        etLabNumber = findViewById(R.id.etLabNumber);
        etMeterNumber = findViewById(R.id.etMeterNumber);
        MeterMakeSpinner = findViewById(R.id.MeterMakeSpineer);
        supplyTypeSpinner = findViewById(R.id.supplyTypeSpineer);
        etReading = findViewById(R.id.etReading);
        etDigitInMeter = findViewById(R.id.etDigit_in_meter);
        etMultiplyingFactor = findViewById(R.id.etMultiplyingFactor);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        // Tapping the date field goes to this activity's onClick, which opens a date picker
        // instead of the keyboard.
        etCheckingDate.setOnClickListener(this);
        imgProfilePhoto = findViewById(R.id.imgProfilePhoto);

        // Both spinners report to onItemSelected, which tells them apart by view id.
        sprMeterStatus.setOnItemSelectedListener(this);
        sprMeterNumberCorrected.setOnItemSelectedListener(this);

        llConsumerDetails = findViewById(R.id.check_reading_ll);
        // Consumer details stay hidden until a consumer is known, from the extras, a list pick or
        // a network hit.
        llConsumerDetails.setVisibility(View.GONE);

        TextView txtCosumerAcNo = findViewById(R.id.txtCosumerAcNo);
        TextView txtCalculate_avg = findViewById(R.id.txtCalculate_avg);
        TextView txtCheckingDate = findViewById(R.id.txtCheckingDate);
        tvMeterStatus = findViewById(R.id.txtMeterStatus);
        tvCheckMeterReading = findViewById(R.id.txtCheckMeterReading);
        tvConsumption = findViewById(R.id.txtConsumption);
        tvDifference = findViewById(R.id.txtDifference);
        tvCaptureSitePhoto = findViewById(R.id.txtCaptureSitePhoto);
        tvMeterSerialNumber = findViewById(R.id.txtMeterSerialNumber);
        llstatus = findViewById(R.id.ll7);
        llserialNumber = findViewById(R.id.ivFameReport);
        llmeterReading = findViewById(R.id.ll9);


        TextView txtLatLong = findViewById(R.id.txtLatLong);
        TextView txtRemarks = findViewById(R.id.txtRemarks);
        TextView tv_check_reading = findViewById(R.id.tv_check_reading);
        TextView txtLabNumber = findViewById(R.id.txtLabNumber);
        TextView tv_meter_number_correct = findViewById(R.id.tv_meter_number_correct);

        tvMeterNumber = findViewById(R.id.tv_meter_number);
        tvSupplyType = findViewById(R.id.tv_supply_type);
        tvMultiplyingFactor = findViewById(R.id.txtMultiplyingFactor);
        llSupplyType = findViewById(R.id.ll_supply_type);
        llMultiplyingFactor = findViewById(R.id.ivMultiplyingFactor);
        tvMeterMake = findViewById(R.id.tv_meter_make);
        tvReading = findViewById(R.id.tv_reading);
        tvDigitsInNumbers = findViewById(R.id.tv_digits_in_numbers);
        llMeterNumber = findViewById(R.id.ll_meter_number);
        llMeterMake = findViewById(R.id.ll_meter_make);
        llReading = findViewById(R.id.ll_reading);
        llDigitInMeter = findViewById(R.id.ll_digits_in_meter);

        // Must be set before startRepeatingTask runs near the end of onCreate, because mRun reads
        // coordinates from it on its first, synchronous tick.
        gpsTracker = GPSTracker.getInstance(this);


        // For example, a moment at 3:05:09 PM is formatted with the hour as 03 because of hh.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault());
        currentTimeStamp = sdf.format(new Date());


        // The font is loaded once from assets and applied to the button and to every label below.
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        btnSubmit.setTypeface(custom_font2);

        txtCosumerAcNo.setTypeface(custom_font2);
        txtCheckingDate.setTypeface(custom_font2);
        tvMeterStatus.setTypeface(custom_font2);
        tvCheckMeterReading.setTypeface(custom_font2);
        tvConsumption.setTypeface(custom_font2);
        tvDifference.setTypeface(custom_font2);
        tvCaptureSitePhoto.setTypeface(custom_font2);
        txtLatLong.setTypeface(custom_font2);
        txtRemarks.setTypeface(custom_font2);
        txtCalculate_avg.setTypeface(custom_font2);
        tvMeterSerialNumber.setTypeface(custom_font2);
        txtLabNumber.setTypeface(custom_font2);
        tv_meter_number_correct.setTypeface(custom_font2);
        tvMeterMake.setTypeface(custom_font2);
        tvReading.setTypeface(custom_font2);
        tvDigitsInNumbers.setTypeface(custom_font2);
        tvMeterNumber.setTypeface(custom_font2);
        tvSupplyType.setTypeface(custom_font2);
        tvMultiplyingFactor.setTypeface(custom_font2);

        // This dialog is cancelable. The local search task later swaps in a non-cancelable one.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);


        // The search icon starts visible and is hidden only when an account number arrives in the
        // extras.
        imgSearch.setVisibility(View.VISIBLE);


        /*************************Dashboard data *********************************/
        Bundle extras = getIntent().getExtras();
        // Without extras every consumer field stays null, and the screen opens in search mode
        // through the else branch below.
        if (extras != null) {
            strMasterAccountNo = extras.getString("master.consumer.account.no");
            // Defaults to the text "null", which the display check below treats as missing.
            division = extras.getString(Constant.EXTRA_DIVISION, "null");
            strSelectedDiscom = extras.getString(Constant.EXTRA_ALL_DISCOM);
            name = extras.getString("master.consumer.name");
            address = extras.getString("master.consumer.address");
            bookNo = extras.getString("master.consumer.book.no");
            // A float extra that defaults to 0 when absent, which later shows as no data.
            totalOutStanding = extras.getFloat("master.consumer.division.code");
            lastPayAmt = extras.getString("master.consumer.sdo.code");
            strMeterMakeExtra = extras.getString(Constant.EXTRA_METER_MAKE);
            strMeterSerialNoExtra = extras.getString(Constant.EXTRA_METER_SERIAL_NO);
            mobileNo = extras.getString("master.consumer.meter.mobile.no");

            scNo = extras.getString(Constant.EXTRA_SC_NO);
            town = extras.getString(Constant.EXTRA_TOWN);
            gisPoleNo = extras.getString(Constant.EXTRA_GIS_POLE_NO);
            load = extras.getString(Constant.EXTRA_LOAD);
            subStation = extras.getString(Constant.EXTRA_SUBSTATION);
            supplyType = extras.getString(Constant.EXTRA_SUPPLY_TYPE);
            lastPayDate = extras.getString(Constant.EXTRA_LAST_PAY_DATE);
            key_Item = extras.getInt("key_Item");

            System.out.println("SELECTED LIST ITEM :: " + mobileNo);

            strDivCode = extras.getString(Constant.EXTRA_DIVISION_CODE);
            strSdo = extras.getString(Constant.EXTRA_SDO_CODE);

            // onItemSelected compares this value with a newly picked discom.
            strMasterDiscom = extras.getString(Constant.EXTRA_ALL_DISCOM);
        }

        // The adapter is built on the current consumerAutoSelectList object. The local search
        // later replaces both the list and the adapter.
        consumerListDataAdapter = new ConsumerListDataAdapter(this, R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);//Setting data to Auto text view

        // Prefilled mode: the account number from the dashboard is shown and searching is turned
        // off. Each value below shows the no-data text when it is null or the literal text "null".
        if (strMasterAccountNo != null) {
            atvConsumerAcNo.setText(strMasterAccountNo);//setting the consumer account no
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);

            if ((strSelectedDiscom != null && !strSelectedDiscom.equalsIgnoreCase("null"))) {
                tvDiscom.setText(strSelectedDiscom);
            } else {
                tvDiscom.setText(R.string.str_no_data);
            }

            if ((division != null && !division.equalsIgnoreCase("null"))) {
                tvDivision.setText(division);
            } else {
                tvDivision.setText(R.string.str_no_data);
            }

            if ((name != null && !name.equalsIgnoreCase("null"))) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }

            // For example, an extra of 0.0 shows the no-data text, while 1250.5 shows mRs followed
            // by 1250.5.
            if (totalOutStanding != 0.00) {
                String str_outstandingAmt = mRs + totalOutStanding;
                tvTotalOutStanding.setText(str_outstandingAmt);
            } else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }

            if ((address != null && !address.equalsIgnoreCase("null"))) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }

            if ((strMasterAccountNo != null && !strMasterAccountNo.equals("null"))) {
                tvAccountNo.setText(strMasterAccountNo);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }

            if ((bookNo != null && !bookNo.equalsIgnoreCase("null"))) {
                // Removes every apostrophe from the book number, so 'B12' is shown as B12.
                String mBookNo = bookNo.replaceAll("'", "");
                tvBookNo.setText(mBookNo);
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }

            // The amount is shown with the currency prefix. Unlike the consumer-pick path, a
            // missing value here shows the no-data text rather than "0.00".
            if ((lastPayAmt != null && !lastPayAmt.equalsIgnoreCase("null"))) {
                String str_lastPaidAmt = mRs + lastPayAmt;
                tvLastPayAmount.setText(str_lastPaidAmt);
            } else {
                tvLastPayAmount.setText(R.string.str_no_data);
            }


            if ((strMeterMakeExtra != null && !strMeterMakeExtra.equalsIgnoreCase("null"))) {
                tvConMeterMake.setText(strMeterMakeExtra);
            } else {
                tvConMeterMake.setText(R.string.str_no_data);
            }

            if ((strMeterSerialNoExtra != null && !strMeterSerialNoExtra.equalsIgnoreCase("null"))) {
                tvConMeterSerialNumber.setText(strMeterSerialNoExtra);
            } else {
                tvConMeterSerialNumber.setText(R.string.str_no_data);
            }

            // Only mobileNo is trimmed before the "null" test, so " null" still counts as missing.
            if ((mobileNo != null && !mobileNo.trim().equalsIgnoreCase("null"))) {
                System.out.println("SELECTED LIST ITEM IF:: " + mobileNo);
                tvMobileNo.setText(mobileNo);
            } else {
                System.out.println("SELECTED LIST ITEM ELSE:: " + mobileNo);
                tvMobileNo.setText(R.string.str_no_data);
            }


        } else {
            // Search mode: the details panel stays hidden until a lookup succeeds.
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }

        /*************************Dashboard data *********************************/
        /******************************************************************/

        getSupplyType();

        // The anonymous Handler replaces the plain one at once. It must exist before
        // startRepeatingTask, because mRun's first tick sends to it synchronously.
        mHandler = new Handler();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String longi = b.getString("lang");
                String la = b.getString("lat");
                // Shows latitude and longitude joined by a comma. For example, 26.85 and 80.95
                // become "26.85,80.95".
                etLatLong.setText(la + "," + longi);

            }
        };

        /*************************************************************************/
        //get the SDO names
        ViewModel_MeterChange viewModel_meterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        // Each emission replaces sdoNameList. The delayed getSDOName at the end of onCreate reads
        // the field when it runs, so it sees whatever arrived within that second.
        viewModel_meterChange.getmAllSDO().observe(this, allSDO -> sdoNameList = allSDO);
        /*************************************************************************/


        //checking the status of the meter in spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.disconnection_meter_status_array, R.layout.disconnection_cat_item);
        adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        // The meter-status choice is only read at submit time and copied into the model.
        sprMeterStatus.setAdapter(adapter);


        // meter no correct or not
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.meter_number_corrected, R.layout.disconnection_cat_item);
        adapter1.setDropDownViewResource(R.layout.disconnection_cat_item);
        // Selection changes on this spinner drive changeUIMeterNumberCorrectSpinner, which swaps
        // the visible row sets.
        sprMeterNumberCorrected.setAdapter(adapter1);


        // Validates in a fixed order and stops at the first failure with a Snackbar or alert. The
        // spinner value picks which group of fields is required.
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard so the Snackbars below are not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strCheckingDate = etCheckingDate.getText().toString();
                strMeterSerialReading = etMeterSerialReading.getText().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();
                labNumber = etLabNumber.getText().toString();
                strMeterNumber = etMeterNumber.getText().toString();
                // The meter-make spinner always has at least the "Select" entry from
                // fetchMeterMake or getMeterMake, so getSelectedItem has an item here once an
                // adapter is set.
                strMeterMake = MeterMakeSpinner.getSelectedItem().toString();
                strDigitInMeter = etDigitInMeter.getText().toString();
                strReading = etReading.getText().toString();
                strCheckMeterReading = etCheckMeterReading.getText().toString();
                strMeterStatus = sprMeterStatus.getSelectedItem().toString();
                strMeterNumberCorrected = sprMeterNumberCorrected.getSelectedItem().toString();

                // This alert appears only when all seven inputs are empty together. If any one of
                // them is filled, checking moves on to the individual checks below.
                if (strConsumerAcNo.length() == 0 && strCheckingDate.length() == 0 && strLatLong.length() == 0 && strMeterSerialReading.length() == 0 && strCheckMeterReading.length() == 0 && strRemarks.length() == 0 && FilePath == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                    builder.setTitle("Alert");
                    builder.setMessage("Please filled all the fields.");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                    return;
                }
                // The check uses the displayed account number, not the typed text. Lengths below
                // 10 and exactly 11 are rejected, so 10 characters or 12 and more pass. For
                // example, 9 fails, 10 passes, 11 fails and 12 passes.
                if (tvAccountNo.getText().toString().length() < 10 || tvAccountNo.getText().toString().length() == 11) {
                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }
                // The date can only come from the picker, because tapping the field opens the
                // dialog.
                if (strCheckingDate.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etCheckingDate, "Please enter the Inspection  date", Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }
                // NO means a new meter is recorded. Number, make, current reading, digits,
                // multiplying factor and lab number are all required.
                if (strMeterNumberCorrected.equalsIgnoreCase("NO")) {

                    if (strMeterNumber.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etMeterNumber, " Please enter meter number ", Snackbar.LENGTH_LONG);

                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    // Position 0 is the "Select" placeholder added by fetchMeterMake and
                    // getMeterMake.
                    if ((MeterMakeSpinner != null) && (MeterMakeSpinner.getSelectedItemPosition() == 0)) {
                        Snackbar snackbar = Snackbar.make(MeterMakeSpinner, "Please select meter make ", Snackbar.LENGTH_LONG);

                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    if (strReading.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etReading, "Please enter current reading", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    if (strDigitInMeter.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter digits in meter ", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    // This Snackbar and the lab-number one are anchored to etDigitInMeter instead
                    // of the field being checked.
                    if (etMultiplyingFactor.getText().length() == 0) {
                        Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter multiplying factor ", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    if (etLabNumber.getText().toString().length() == 0) {
                        Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter test lab number ", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }

                } else if (strMeterNumberCorrected.equalsIgnoreCase("YES")) {
                    // YES means the existing meter is checked. Serial number, lab number and check
                    // reading are required.
                    if (etMeterSerialReading.getText().toString().length() == 0) {
                        Snackbar snackbar = Snackbar.make(etMeterNumber, " Please enter meter serial number ", Snackbar.LENGTH_LONG);

                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    if (etLabNumber.getText().toString().length() == 0) {
                        Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter test lab number ", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                    if (etCheckMeterReading.getText().toString().length() == 0) {
                        Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter meter reading", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }

                } else {
                    // Any spinner value other than NO or YES requires a site photo and remarks
                    // instead.
                    if (FilePath == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Please upload site image.");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        return;
                    }
                    if (strRemarks.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etRemarks, "Please enter remarks", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                        return;
                    }
                }

                // The helper and model are final so the confirmation dialog's listener can use
                // them after this method returns.
                final DbHelper db = DbHelper.getInstance(SiteInspectionActivity.this);
                // Every value is read from the views at tap time, so the record matches what is on
                // screen, including the no-data text where a value was missing.
                final SiteInspectionModel siteInspectionModel = new SiteInspectionModel();
                siteInspectionModel.setDiscom(tvDiscom.getText().toString());
                siteInspectionModel.setDivision(tvDivision.getText().toString());
                siteInspectionModel.setSubDivision(tvSubDivision.getText().toString());
                siteInspectionModel.setConsumerName(tvName.getText().toString());
                siteInspectionModel.setConsumerAccountNo(tvAccountNo.getText().toString());
                siteInspectionModel.setInspectionDate(etCheckingDate.getText().toString());
                siteInspectionModel.setIsMeterNoCorrect(sprMeterNumberCorrected.getSelectedItem().toString());
                siteInspectionModel.setMeterStatus(sprMeterStatus.getSelectedItem().toString());
                siteInspectionModel.setMeterSerialNo(etMeterSerialReading.getText().toString());
                siteInspectionModel.setLabNumber(etLabNumber.getText().toString());
                siteInspectionModel.setMeterReading(etCheckMeterReading.getText().toString());
                siteInspectionModel.setMeterNumber(etMeterNumber.getText().toString());
                siteInspectionModel.setOpeningReading(etReading.getText().toString());
                // The "Select" placeholder is never stored. The model's meter make stays unset in
                // that case.
                if (!strMeterMake.equalsIgnoreCase("Select"))
                    siteInspectionModel.setMeterMake(strMeterMake);
                siteInspectionModel.setDigitsInMeter(strDigitInMeter);
                // Supply type comes from the extras or the chosen consumer, unless a type other
                // than the "Select" placeholder is picked in supplyTypeSpinner.
                MasterData_SupplyType pickedSupplyType = (MasterData_SupplyType) supplyTypeSpinner.getSelectedItem();
                if (pickedSupplyType != null && !pickedSupplyType.getName().equalsIgnoreCase("Select"))
                    siteInspectionModel.setSupplyType(pickedSupplyType.getCode());
                else
                    siteInspectionModel.setSupplyType(supplyType);
                // The multiplying factor is stored as typed even when its row is hidden.
                siteInspectionModel.setMultiplyingFactor(etMultiplyingFactor.getText().toString());
                // May be null when the NO or YES branch passed without a photo.
                siteInspectionModel.setSitePhoto(FilePath);
                siteInspectionModel.setLatitudeLongitude(etLatLong.getText().toString());
                siteInspectionModel.setRemarks(etRemarks.getText().toString());
                // The user and device ids come from preferences stored by the login flow.
                siteInspectionModel.setUserId(TSPreferenceManager.getString("user_id", SiteInspectionActivity.this));
                // Creation time is epoch milliseconds written as decimal text.
                siteInspectionModel.setCreationTime(System.currentTimeMillis() + "");
                siteInspectionModel.setDeviceId(TSPreferenceManager.getString("device_id", SiteInspectionActivity.this));
                // Built as the user id, the letter T, then epoch milliseconds. Two saves by one
                // user in the same millisecond would get the same id.
                siteInspectionModel.setMobileRefId(TSPreferenceManager.getString("user_id", SiteInspectionActivity.this) + "T" + System.currentTimeMillis());


                // Nothing is saved until the user confirms, and cancel closes the dialog without
                // side effects.
                AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                builder.setMessage(R.string.site_inspection_alert)
                        .setCancelable(false)
                        .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Saving runs on the main thread inside the click handler.
                                db.addSiteInspectionData(siteInspectionModel);


                                AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                                builder.setTitle("Alert");
                                builder.setMessage("Thank You !! Your data has been successfully saved in our database.");
                                builder.setIcon(R.drawable.ic_done);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clearing, then restarting with the same intent, reopens
                                        // the screen with its original extras. A dashboard-opened
                                        // record therefore comes back prefilled with the same
                                        // consumer.
                                        clearUI();
                                        startActivity(getIntent());
                                        finish();
                                    }
                                });
                                builder.show();


                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();


                // Runs right after the confirmation dialog is shown, whatever the user chooses.
                atvConsumerAcNo.setDropDownBackgroundResource(R.color.WhiteSmoke);

            }

        });


        // Same exit path as the toolbar arrow.
        itemHomeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        itemProfileImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The positive button is labelled NO and does nothing; the negative button
                // labelled YES logs out.
                AlertDialog.Builder logout_alert = new AlertDialog.Builder(SiteInspectionActivity.this);
                logout_alert.setTitle("Log-Out");
                logout_alert.setMessage("Are you Sure?");
                logout_alert.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                logout_alert.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout from the current user
                        TSPreferenceManager.Logout(SiteInspectionActivity.this);

                        // CLEAR_TOP brings the login screen forward above an existing copy in the
                        // task, if there is one.
                        Intent loginPage = new Intent(SiteInspectionActivity.this, RMNActivity.class);
                        loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(loginPage);
                        // Every activity the application tracks is finished and the list is
                        // cleared, so going back from login does not return into the app.
                        for (Object act : MyApplication.activities.toArray()) {
                            if (act != null)
                                ((Activity) act).finish();
                        }
                        MyApplication.activities.clear();
                        finish();
                    }

                });

                logout_alert.show();

            }
        });


        // Each keystroke can start a local search and always clears the cached consumer fields, so
        // a submit after editing the account number no longer uses the earlier consumer's extras.
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                synchronized (this) {
                    // The search starts only from the fourth character. For example, "123" does
                    // nothing and "1234" searches when the adapter is empty or its popup is
                    // closed.
                    if (atvConsumerAcNo.getText().length() > 3) {
                        System.out.println("acc atvConsumerAcNo.getAdapter().getCount() ==" + atvConsumerAcNo.getAdapter().getCount());
                        if (atvConsumerAcNo.getAdapter().getCount() == 0 || (!atvConsumerAcNo.isPopupShowing())) {
                            String code = atvConsumerAcNo.getText().toString();
                            // A new task runs for every qualifying keystroke, and each one shows
                            // its own progress dialog.
                            new getConsumerFromLocalDb().execute(code);

                        }
                    }
                }

                // Both branches keep the search icon visible, even after prefilled mode hid it.
                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                }

                // Resetting strSelectedDiscom to empty makes a later fetchMeterMake fall into its
                // Select-only branch, and makes the local search run with an empty discom.
                strDivCode = "";
                strSdo = "";
                scNo = "";
                division = "";
                strSelectedDiscom = "";
                name = "";
                address = "";
                supplyType = "";
                load = "";
                bookNo = "";
                mobileNo = "";
                totalOutStanding = 0.00f;
                lastPayDate = "";
                subStation = "";
                town = "";
                gisPoleNo = "";

                lastPayAmt = "";
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Picking a suggestion fills the details panel and the shared consumer fields from the
        // chosen Consumer.
        atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Consumer consumer = consumerListDataAdapter.getItem(position);
                strSelectedConsumerAccountNo = consumer.getAcctId();
                // setText fires onTextChanged, which clears every cached consumer field. The
                // assignments further down must therefore stay after this call or they would be
                // wiped.
                atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
                llConsumerDetails.setVisibility(View.VISIBLE);
                strConsumerAcNo = atvConsumerAcNo.getText().toString();

                if ((consumer.getDiscom() != null && !consumer.getDiscom().equalsIgnoreCase("null"))) {
                    tvDiscom.setText(consumer.getDiscom());
                } else {
                    tvDiscom.setText(R.string.str_no_data);
                }

                if ((consumer.getDivisionName() != null && !consumer.getDivisionName().equalsIgnoreCase("null"))) {
                    tvDivision.setText(consumer.getDivisionName());
                } else {
                    tvDivision.setText(R.string.str_no_data);
                }

                // getName, getAddress, getAcctId and getBookNo are compared without a null check,
                // unlike discom, division and mobile number.
                if (!consumer.getName().equalsIgnoreCase("null"))
                    tvName.setText(consumer.getName());
                else
                    tvName.setText(R.string.str_no_data);

                if (consumer.getTotalOutStanding() != 0.00) {
                    String str_outstandingAmt = mRs + consumer.getTotalOutStanding();
                    tvTotalOutStanding.setText(str_outstandingAmt);
                } else {
                    tvTotalOutStanding.setText(R.string.str_no_data);
                }


                if ((consumer.getMobileNo() != null && !consumer.getMobileNo().equalsIgnoreCase("null"))) {
                    tvMobileNo.setText(consumer.getMobileNo());
                } else {
                    tvMobileNo.setText(R.string.str_no_data);
                }

                if (!consumer.getAddress().equalsIgnoreCase("null"))
                    tvAddress.setText(consumer.getAddress());
                else
                    tvAddress.setText(R.string.str_no_data);

                if (!consumer.getAcctId().equals("null"))
                    tvAccountNo.setText(consumer.getAcctId());
                else
                    tvAccountNo.setText(R.string.str_no_data);

                if (!consumer.getBookNo().equals("null")) {
                    String mBookNo = consumer.getBookNo().replace("'", "");
                    tvBookNo.setText(mBookNo);
                } else {
                    tvBookNo.setText(R.string.str_no_data);
                }

                if ((consumer.getLastPayAmt() != null && !consumer.getLastPayAmt().equalsIgnoreCase("null"))) {
                    String str_lastPaidAmt = mRs + consumer.getLastPayAmt();
                    tvLastPayAmount.setText(str_lastPaidAmt);
                } else {
                    // A missing last payment shows "0.00" with no currency prefix here, while the
                    // intent path shows the no-data text.
                    tvLastPayAmount.setText("0.00");
                }


                // strDivCode receives the division name here, while the network path stores the
                // division code.
                strDivCode = consumer.getDivisionName();
                strSdo = consumer.getSdoCode();
                // strSdo must be assigned on the line above first, because getSDOName matches
                // against it.
                getSDOName(sdoNameList);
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

                // strSelectedDiscom is not set in this handler and was cleared by the text
                // watcher. The meter-make list therefore shows only "Select" until the
                // meter-number spinner copies tvDiscom into strSelectedDiscom.
                fetchMeterMake();
            }
        });


        // Server lookup: needs a connection and an acceptable account length before the network
        // task starts.
        imgSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Without a connection only an alert is shown and no request is made.
                boolean isAvailable = ConnectionDetector.isConnectingToInternet(SiteInspectionActivity.this);
                if (!isAvailable) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                    builder.setTitle("Alert");
                    builder.setMessage("Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                } else {
                    // Same length rule as submit, applied here to the typed text. For example, an
                    // 11-character entry shows the validation message.
                    if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                        Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);

                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else {
                        // The arguments are ignored, because the task reads strConsumerAcNo, which
                        // was captured at the top of this handler.
                        new getConsumerDetailsByAccountNo().execute("0", "", "");
                    }
                }
            }

        });

        //latlong
        startRepeatingTask();


        // The capture container starts hidden, and captureImage hides it again.
        ly_profileImageTake = findViewById(R.id.ly_profileImageTake);
        ly_profileImageTake.setVisibility(View.GONE);
        imgProfilePhoto = findViewById(R.id.imgProfilePhoto);
        // With camera and storage granted, the picker dialog opens. If either is denied,
        // permission is requested instead.
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int permissionStorage = ContextCompat.checkSelfPermission(SiteInspectionActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCamera = ContextCompat.checkSelfPermission(SiteInspectionActivity.this,
                        Manifest.permission.CAMERA);

                boolean isPermitted = permissionStorage == PackageManager.PERMISSION_GRANTED &&
                        permissionCamera == PackageManager.PERMISSION_GRANTED;
                // The tapped view's id goes to the picker, which hands it back through
                // galCamSelected so the right ImageView gets the photo.
                if (isPermitted && !imgPickerFragment.isAdded()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putInt("clicked_iv", view.getId());
                    imgPickerFragment.setArguments(bundle);
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("PickImage");
                    // A second guard, by tag, against a picker dialog that is already showing.
                    if (prev != null && prev.isAdded()) {
                        return;
                    }
                    fragmentTransaction.add(imgPickerFragment, "PickImage");
                    fragmentTransaction.commitAllowingStateLoss();

                } else if (permissionCamera == PackageManager.PERMISSION_DENIED
                        || permissionStorage == PackageManager.PERMISSION_DENIED) {
                    // Granting here does not reopen the picker, so the user taps the photo again.
                    askCameraPermission();
                }

            }
        });

        // meter make dropdown
        fetchMeterMake();

        // sdo name
        new Handler().postDelayed(() -> getSDOName(sdoNameList), 1000);


    }//OnCreate ===============================================================================================================================

    /**
     * Fills the meter-make spinner for strSelectedDiscom. A null or empty discom gives a list
     * holding only the "Select" placeholder.
     */
    private void fetchMeterMake() {
        if (strSelectedDiscom != null && strSelectedDiscom.length() > 0) {
            try {
                // Any NullPointerException raised while setting up the observer is reported to
                // Crashlytics instead of crashing.
                getMeterMake(strSelectedDiscom);
            } catch (NullPointerException ee) {
                Crashlytics.logException(ee);
                ee.printStackTrace();
            }
        } else {
            // The placeholder-only list keeps getSelectedItem non-null and makes the NO-branch
            // check at position 0 fail until a real make exists.
            List<MasterData_MeterMake> list = new ArrayList<>();
            MasterData_MeterMake makes = new MasterData_MeterMake();
            makes.setMeter_make_name("Select");
            list.add(makes);
            ArrayAdapter<MasterData_MeterMake> arrayAdapter = new ArrayAdapter<>(SiteInspectionActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
            arrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            MeterMakeSpinner.setAdapter(arrayAdapter);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // GPS polling removed in onStop resumes when the activity comes back.
        startRepeatingTask();
    }


    /**
     * Resets the search adapter, the inputs and the photo. The consumer text views and spinner
     * selections keep their current values.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        // A new adapter is bound so the dropdown no longer shows the previous search's results.
        consumerListDataAdapter = new ConsumerListDataAdapter(SiteInspectionActivity.this, R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        //clear the view
        atvConsumerAcNo.setText("");
        etCalculatedAvg.setText("");
        etCheckingDate.setText("");
        etMeterSerialReading.setText("");
        etConsumption.setText("");
        etDifference.setText("");
        etRemarks.setText("");
        etCheckMeterReading.setText("");
        etDigitInMeter.setText("");
        etMeterNumber.setText("");
        etReading.setText("");
        etLabNumber.setText("");

        // Both the preview and FilePath are cleared, so the photo checks in submit see no photo.
        imgProfilePhoto.setImageDrawable(null);
        FilePath = null;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches by the id of the spinner that changed. Ids without a case are ignored.
        switch (parent.getId()) {

            // Handles a spinner with id disconnectionSpinner. Neither spinner registered in
            // onCreate has that id.
            case R.id.disconnectionSpinner:
                String strReason = parent.getItemAtPosition(position).toString();

                try {

                    strSelectedDiscom = strReason;

                    // A null strMasterDiscom throws here and the catch swallows it. By then
                    // strSelectedDiscom has already been changed and clearUI is skipped.
                    if (strMasterDiscom.equals(strSelectedDiscom)) {
                        strSelectedDiscom = strReason;
                    } else {
                        clearUI();
                    }

                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                break;

            // Remembers the yes/no choice, then rebuilds the visible rows for it.
            case R.id.spr_meter_number_corrected:
                strMeterNumberCorrect = parent.getItemAtPosition(position).toString();
                // The discom shown on screen becomes the filter for the meter-make list that the
                // NO branch reloads.
                strSelectedDiscom = tvDiscom.getText().toString();
                changeUIMeterNumberCorrectSpinner();
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * The first tick runs synchronously on the calling thread; later ticks come through
     * mRepeatHandler.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    void stopRepeatingTask() {
        // Only pending ticks are removed. A tick that is already running can still post the next
        // one.
        mRepeatHandler.removeCallbacks(mRun);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Polling stops while the activity is not visible, and onRestart starts it again.
        stopRepeatingTask();
    }

    /*********************************this function is the part of camera**************************************************/

    private void captureImage() {

        // The camera writes straight into a new MediaStore entry instead of a file in the app's
        // temp folder.
        ly_profileImageTake.setVisibility(View.GONE);

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");

        // insert reserves a row in external media storage and returns its content URI, which the
        // camera then fills.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // then we move to intent with the imageUri where picture will be saved
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result goes through the camera branch of onActivityResult, which reads the photo
        // from uriFrCamAndGal into clicked_iv.
        uriFrCamAndGal = imageUri;
        // The result is always routed to the profile photo view, whichever view started the
        // request.
        clicked_iv = findViewById(R.id.imgProfilePhoto);

        startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }


    @Override
    public void onClick(View v) {
        // Only the checking-date field is handled here. Clicks from other views fall through
        // without effect.
        if (v == etCheckingDate) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date.
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        // The date is written as day-month-year without zero padding, and the
                        // month is shifted by one because DatePicker months start at 0. For
                        // example, day 5 and monthOfYear 2 give "5-3-" followed by the year.
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Display Selected date in textbox
                            etCheckingDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);

            // One second is subtracted so that today stays selectable. Earlier days cannot be
            // picked.
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dpd.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A granted camera request opens the camera. A granted location result under
        // MY_PERMISSIONS_REQUEST_LOCATION starts GPS polling; results for
        // MY_PERMISSIONS_REQUEST_CAMERA_STORAGE get no handling in this method.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            // The camera opens only if the first permission was granted and the device reports a
            // camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isDeviceSupportCamera())
                captureImage();
        }
        // Only the first result is checked, and in mRun's request that is coarse location. Storage
        // or camera denied in the same request does not stop polling.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRepeatingTask();
        }
    }


    @Override
    public void onBackPressed() {
        // The loop runs over a snapshot array, so entries can be removed from the tracked
        // collection while iterating. Only DashboardListDetailsActivity entries are dropped, and
        // they are not finished.
        Object[] activities = MyApplication.activities.toArray();
        for (int i = 0; i < activities.length; i++) {
            if (activities[i] != null) {
                if (activities[i] instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(activities[i]);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        finish();
    }

    //get sdo name from code
    private void getSDOName(@Nullable List<Sdo> allSDO) {
        // Sets the sub-division text for every SDO whose code equals strSdo, so when codes repeat
        // the last match wins. If nothing matches, the text is left unchanged.
        for (Sdo sdo : allSDO
                ) {
            // A null strSdo skips every comparison, so the sub-division text keeps its layout
            // value.
            if (strSdo != null)
                if ((sdo.getCode().equals(strSdo))) {
                    strSdoName = sdo.getName();
                    if ((strSdoName != null && !strSdoName.equalsIgnoreCase("null")))
                        tvSubDivision.setText(this.strSdoName);
                    else
                        tvSubDivision.setText(R.string.str_no_data);
                }
        }
    }

    /**
     * Observes the whole meter-make table and keeps only the rows for the given discom. Every
     * emission rebuilds the spinner, and the selection is lost.
     */
    private void getMeterMake(String meter) {
        viewModelMeterChange.getmAllMeterMake().observe(this, meterMakes -> {

            List<MasterData_MeterMake> makes = new ArrayList<>();
            MasterData_MeterMake make = new MasterData_MeterMake();
            make.setMeter_make_name("Select");
            makes.add(make);
            // An empty or null emission leaves the spinner with only the "Select" entry.
            if (meterMakes == null || meterMakes.size() == 0) {
                ArrayAdapter<MasterData_MeterMake> selectOnlyAdapter = new ArrayAdapter<>(SiteInspectionActivity.this, android.R.layout.simple_spinner_dropdown_item, makes);
                selectOnlyAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                MeterMakeSpinner.setAdapter(selectOnlyAdapter);
                return;
            }
            for (MasterData_MeterMake meterMake : meterMakes) {
                // Matching ignores case. For example, rows tagged "mvvnl" are kept for the
                // argument "MVVNL".
                if (meterMake.getDiscom().equalsIgnoreCase(meter))
                    makes.add(meterMake);
            }

            ArrayAdapter<MasterData_MeterMake> arrayAdapter = new ArrayAdapter<>(SiteInspectionActivity.this, android.R.layout.simple_spinner_dropdown_item, makes);
            arrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            MeterMakeSpinner.setAdapter(arrayAdapter);

        });
    }

    /**
     * Rebuilds the supply-type spinner on each emission, with "Select" first and then every stored
     * type in emitted order.
     */
    private void getSupplyType() {
        viewModelMeterChange.getmAllSupplyType().observe(this, meterSupplyTypes -> {

            supplyTypeItems = new ArrayList<>();
            MasterData_SupplyType meterSupplyType = new MasterData_SupplyType("Select");
            supplyTypeItems.add(meterSupplyType);

            // An empty table sends the user to download master data, and the spinner gets no
            // adapter in that case.
            if (meterSupplyTypes == null || meterSupplyTypes.size() == 0) {
                getMasterData();
                return;
            }
            for (MasterData_SupplyType meter : meterSupplyTypes) {
                System.out.println(meter.getName() + " : " + meter.getCode());
                supplyTypeItems.add(meter);
            }

            ArrayAdapter<MasterData_SupplyType> supplyTypeArrayAdapter = new ArrayAdapter<>(SiteInspectionActivity.this, android.R.layout.simple_spinner_dropdown_item, supplyTypeItems);
            supplyTypeArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            supplyTypeSpinner.setAdapter(supplyTypeArrayAdapter);

        });
    }

    /**
     * Choosing YES opens the preferences screen and closes this one. The dialog has no other
     * button, so it can only be dismissed by the back key or by tapping outside it.
     */
    public void getMasterData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
        builder.setTitle("Alert");
        builder.setMessage("No Meter data.\nPlease Download the Master Data");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SiteInspectionActivity.this, WfmPreferenceActivity.class);
                startActivity(intent);
                // Finishing keeps a stale inspection screen from staying under the download
                // screen.
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked image is first copied into a new temp file so that later steps work on a file
        // URI the app owns.
        if (requestCode == KEY_GALLERY && resultCode == RESULT_OK) {

            File mFile = Utils.getTempMediaPath(this, getString(R.string.prefix_si));//Make a temp file
            uriFrCamAndGal = Uri.fromFile(mFile);
            // Resolves the content URI returned by the gallery to a file path. The copy below
            // reads from that path.
            String path = Utils.getPathNew(this, data.getData());
            File sourceFile = new File(path);

            try {
                // A copy failure shows a toast and leaves FilePath and the preview unchanged.
                Utils.copyFile(sourceFile, mFile);
                if (clicked_iv != null) {
                    if (clicked_iv.getId() == R.id.imgProfilePhoto) {
                        // With cropping off, the copied file is set as the site photo and shown.
                        if (IS_CROP_NEED)
                            startCropActionForUri(uriFrCamAndGal, getString(R.string.prefix_si));
                        else {
                            FilePath = Utils.setUriToImageView(this, uriFrCamAndGal, getString(R.string.prefix_si));
                            Picasso.with(this).load(new File(FilePath)).into(clicked_iv);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not copy the selected image", Toast.LENGTH_LONG).show();
            }

        } else if ((requestCode == KEY_CAMERA || requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
                && resultCode == RESULT_OK) {
            // Handles both camera request codes, because both write to uriFrCamAndGal before
            // launch.
            if (clicked_iv != null) {
                if (clicked_iv.getId() == R.id.imgProfilePhoto) {
                    if (IS_CROP_NEED)
                        startCropActionForUri(uriFrCamAndGal, getString(R.string.prefix_si));
                    else {
                        // The camera wrote to uriFrCamAndGal, set in galCamSelected or
                        // captureImage before launch.
                        // That field must still hold the same URI here.
                        FilePath = Utils.setUriToImageView(this, uriFrCamAndGal, getString(R.string.prefix_si));
                        // An empty path means no usable image was produced. FilePath is reset to
                        // null so the photo checks in submit still block.
                        if (FilePath.equalsIgnoreCase("")) {
                            Toast.makeText(this, "Problem creating image, check device permissions", Toast.LENGTH_LONG).show();
                            FilePath = null;
                            return;
                        }
                        Picasso.with(this).load(new File(FilePath)).into(clicked_iv);
                    }
                }
            }
        } else if (requestCode == CROP_PIC_REQUEST_CODE && resultCode == RESULT_OK) {
            // The crop result is read from uriFrCamAndGal, not from the returned intent data.
            if (clicked_iv != null)
                if (clicked_iv.getId() == R.id.imgProfilePhoto) {
                    FilePath = Utils.setUriToImageView(this, uriFrCamAndGal, getString(R.string.prefix_si));
                    Picasso.with(this).load(new File(FilePath)).into(clicked_iv);
                }
        } else if (resultCode == RESULT_CANCELED) {
            // Any result that is not RESULT_OK gets the same toast in both branches, including a
            // cancelled gallery pick.
            Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The callback we get from the fragment
     *
     * @param whichOne Returns int value from the presented callback
     */
    @Override
    public void galCamSelected(int whichOne, int id) {
        // The id comes from the bundle the photo click handler stored. whichOne 1 opens the camera
        // and 0 the gallery; other values only set clicked_iv.
        clicked_iv = findViewById(id);
        if (whichOne == 1) {
            //Make a intent for camera
            if (Utils.isDeviceSupportCamera(this)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                //We don't know where should we store the file lest offer some
                File mFile = Utils.getTempMediaPath(this, getResources().getString(R.string.prefix_si));
                // A null temp file means the folder could not be made. Nothing is launched and a
                // toast explains why.
                if (mFile != null) {
                    uriFrCamAndGal = Uri.fromFile(mFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFrCamAndGal);
                    startActivityForResult(intent, KEY_CAMERA);
                } else {
                    Toast.makeText(this, "Could not create folder, please check your device", Toast.LENGTH_LONG).show();
                }
            }
        } else if (whichOne == 0) {
            //when make intent to gallery
            Intent intent = new Intent();
            // The chooser lets the user pick any app that returns an image through
            // ACTION_GET_CONTENT.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "select picture"), KEY_GALLERY);
        }
    }

    //Show the warnings if declined the permissions
    public void askCameraPermission() {
        // When Android says a rationale should be shown, only a toast appears and no request is
        // made, so the user must enable the permission elsewhere.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Enable Camera permission", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Enable Storage permission", Toast.LENGTH_SHORT).show();

        } else {

            // Runtime requests exist only from Marshmallow on. onRequestPermissionsResult has no
            // branch for this request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
        }
    }


    /**
     * Method of make an intent for doing crop
     */
    private void startCropActionForUri(Uri picUri, String prefix) {

        // Uses an implicit crop intent. Devices without a matching activity fall to the catch
        // block, which shows the uncropped image instead.
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect ratio
            cropIntent.putExtra("aspectX", 7);
            // Aspect ratio 7 by 9, with the output size taken from integer resources.
            cropIntent.putExtra("aspectY", 9);

            //retrieve data on return
            cropIntent.putExtra("outputX", getResources().getInteger(R.integer.img_dimen_width));
            cropIntent.putExtra("outputY", getResources().getInteger(R.integer.img_dimen_height));
            // return-data asks the crop app to send the bitmap back, but the CROP result branch
            // reads uriFrCamAndGal instead.
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_PIC_REQUEST_CODE);
        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            //display an error message
            Toast toast = Toast.makeText(this, "Your device doesn't support crop", Toast.LENGTH_SHORT);
            toast.show();

            // The fallback uses the uncropped image so the flow still ends with a photo.
            if (clicked_iv != null)
                if (clicked_iv.getId() == R.id.imgProfilePhoto) {
                    FilePath = Utils.setUriToImageView(this, uriFrCamAndGal, getString(R.string.prefix_si));
                    Picasso.with(this).load(new File(FilePath)).into(clicked_iv);
                }

        }
    }

    private boolean isDeviceSupportCamera() {
        // FEATURE_CAMERA reports a back-facing camera, so a device with only a front camera
        // returns false.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Shared by the network task for an empty or failed lookup.
     */
    private void showNoConsumerAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
        builder.setTitle("Alert");
        builder.setMessage("Sorry! No Consumer details are available for this Account number");
        builder.setIcon(android.R.drawable.ic_delete);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /***********************************************************************/
    private void changeUIMeterNumberCorrectSpinner() {


        // NO shows the new-meter rows (number, make, reading, digits, supply type, multiplying
        // factor) and hides the serial-number and check-reading rows. Any other value shows the
        // second set.
        if (strMeterNumberCorrect.equalsIgnoreCase("NO")) {

            tvMeterNumber.setVisibility(View.VISIBLE);
            tvMeterMake.setVisibility(View.VISIBLE);
            tvReading.setVisibility(View.VISIBLE);
            tvDigitsInNumbers.setVisibility(View.VISIBLE);
            llDigitInMeter.setVisibility(View.VISIBLE);
            llMeterMake.setVisibility(View.VISIBLE);
            llMeterNumber.setVisibility(View.VISIBLE);
            llReading.setVisibility(View.VISIBLE);
            llSupplyType.setVisibility(View.VISIBLE);
            llMultiplyingFactor.setVisibility(View.VISIBLE);
            tvSupplyType.setVisibility(View.VISIBLE);
            tvMultiplyingFactor.setVisibility(View.VISIBLE);


            tvMeterSerialNumber.setVisibility(View.GONE);
            tvCheckMeterReading.setVisibility(View.GONE);
            llserialNumber.setVisibility(View.GONE);
            llmeterReading.setVisibility(View.GONE);

            // The make list is reloaded with the current strSelectedDiscom each time NO is chosen.
            fetchMeterMake();


        } else {

            // The supply-type row is left as it is here, so after a NO it stays visible.
            tvMeterNumber.setVisibility(View.GONE);
            tvMeterMake.setVisibility(View.GONE);
            tvReading.setVisibility(View.GONE);
            tvDigitsInNumbers.setVisibility(View.GONE);
            llDigitInMeter.setVisibility(View.GONE);
            llMeterMake.setVisibility(View.GONE);
            llMeterNumber.setVisibility(View.GONE);
            llReading.setVisibility(View.GONE);

            llMultiplyingFactor.setVisibility(View.GONE);
            tvMultiplyingFactor.setVisibility(View.GONE);

            sprMeterStatus.setVisibility(View.VISIBLE);
            tvMeterSerialNumber.setVisibility(View.VISIBLE);
            tvCheckMeterReading.setVisibility(View.VISIBLE);
            llstatus.setVisibility(View.VISIBLE);
            llserialNumber.setVisibility(View.VISIBLE);
            llmeterReading.setVisibility(View.VISIBLE);
            tvMeterStatus.setVisibility(View.VISIBLE);

        }

    }

    //Overriding this method to stop the loc fetch when user navigates the away
    @Override
    public void onPause() {
        // Stops the tracker's listener while the screen is in the background. onResume asks for a
        // location again.
        super.onPause();
        gpsTracker.stopListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // gpsTracker is set in onCreate, so this check only matters if onCreate stops early.
        if (gpsTracker != null) {
            gpsTracker.getLocation();
        }
    }

    /*** This class is used get the consumer details*/
    public class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {
        /**
         * Holds the raw response. It stays null when the request fails, and onPostExecute reads it
         * directly.
         */
        private String mJsonData;


        @Override
        protected void onPreExecute() {
            // Shows whichever progress dialog pDialog currently points to.
            pDialog.show();
        }


        @Override
        protected String doInBackground(String... fileName) {
            HttpURLConnection urlConnection = null;
            try {

                // The account number is appended to the base URL without encoding. The base
                // constant must already end in a form that accepts "accountNo=".
                URL getUrl = new URL(Constant.GET_CONSUMER_LIST_URL + "accountNo=" + strConsumerAcNo);
                System.out.println("GET URl CHECK READING:: " + getUrl);

                urlConnection = (HttpURLConnection) getUrl.openConnection();

                // The stored credential is sent as the Authorization header value as is.
                String base64Data = TSPreferenceManager.getString(Config.BASE_64_KEY, SiteInspectionActivity.this);

                urlConnection.setRequestProperty("Authorization", base64Data);

                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();

                if (inputStream != null) {
                    StringBuilder builder = new StringBuilder();
                    String line;
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                        // Lines are joined without separators, which is fine for JSON because line
                        // breaks between tokens carry no meaning.
                        while ((line = in.readLine()) != null) {
                            builder.append(line);
                        }
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        inputStream.close();
                    }

                    mJsonData = builder.toString();
                }
            } catch (Exception exception) {
                // Any failure, including an HTTP error that makes getInputStream throw, leaves
                // mJsonData null for onPostExecute to handle.
                exception.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Returning the field and reading it again in onPostExecute gives the same value.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {

            try {

                // mJsonData stays null when the request failed in doInBackground. new
                // JSONObject(null) then throws NullPointerException, which the catch below
                // handles by showing the "no details" alert.
                JSONObject jsonObject1 = new JSONObject(mJsonData);
                Object consumerObjNotNull = jsonObject1.get("consumers");
                // JSONObject.NULL.equals(null) returns true, so a "consumers" value of JSON null
                // takes the else branch and shows the "no details" alert. If the key is missing,
                // get() throws JSONException, which the catch at the end handles with the same alert.
                if (!consumerObjNotNull.equals(null)) {
                    // The status flag is read after the array, so a response without "status"
                    // throws JSONException and ends in the no-details alert.
                    JSONArray jsonArrayConsumer = jsonObject1.getJSONArray("consumers");
                    boolean consumerStatus = jsonObject1.getBoolean("status");
                    // The progress dialog is dismissed as soon as the response is usable, before
                    // any field is parsed.
                    if (consumerStatus && jsonArrayConsumer != null) {

                        pDialog.dismiss();
                        // Only the first consumer is used. An empty array throws JSONException and
                        // goes to the catch.
                        JSONObject fetchConsumerJsonObject = jsonArrayConsumer.getJSONObject(0);
                        Consumer consumer = new Consumer();
                        consumer.setId(1);
                        consumer.setDiscom(fetchConsumerJsonObject.getString("discom"));
                        consumer.setDivCode(fetchConsumerJsonObject.getString("divCode"));
                        consumer.setSdoCode(fetchConsumerJsonObject.getString("sdoCode"));
                        consumer.setDivisionName(fetchConsumerJsonObject.getString("divisionName"));
                        consumer.setAcctId(fetchConsumerJsonObject.getString("acctId"));

                        consumer.setkNo(fetchConsumerJsonObject.getString("kNo"));
                        consumer.setMobileNo(fetchConsumerJsonObject.getString("mobileNo"));
                        consumer.setLandLineNo(fetchConsumerJsonObject.getString("landLineNo"));
                        consumer.setBookNo(fetchConsumerJsonObject.getString("bookNo"));
                        consumer.setScNo(fetchConsumerJsonObject.getString("scNo"));

                        consumer.setSupplyType(fetchConsumerJsonObject.getString("supplyType"));
                        consumer.setLoad(fetchConsumerJsonObject.getString("load"));
                        consumer.setName(fetchConsumerJsonObject.getString("name"));
                        consumer.setAddress(fetchConsumerJsonObject.getString("address"));
                        consumer.setLoadUnit(fetchConsumerJsonObject.getString("loadUnit"));

                        consumer.setDoc(fetchConsumerJsonObject.getString("doc"));
                        consumer.setSecurityAmt(fetchConsumerJsonObject.getString("securityAmt"));
                        consumer.setConStatus(fetchConsumerJsonObject.getString("conStatus"));
                        // A JSON null for serial number or meter make becomes "NO DATA". A missing
                        // key throws and ends in the no-details alert.
                        if (!fetchConsumerJsonObject.isNull("serialNo")) {
                            consumer.setSerialNo(fetchConsumerJsonObject.getString("serialNo"));
                        } else {
                            consumer.setSerialNo("NO DATA");
                        }
                        if (!fetchConsumerJsonObject.isNull("meterMake")) {
                            consumer.setMeterMake(fetchConsumerJsonObject.getString("meterMake"));
                        } else {
                            consumer.setMeterMake("NO DATA");
                        }

                        consumer.setMultiplyFactor(fetchConsumerJsonObject.getString("multiplyFactor"));
                        consumer.setMeterStatus(fetchConsumerJsonObject.getString("meterStatus"));
                        consumer.setLastBillDate(fetchConsumerJsonObject.getString("lastBillDate"));
                        consumer.setCloaseReading(fetchConsumerJsonObject.getString("cloaseReading"));

                        consumer.setMdi(fetchConsumerJsonObject.getString("mdi"));
                        consumer.setBillBasis(fetchConsumerJsonObject.getString("billBasis"));
                        consumer.setBillType(fetchConsumerJsonObject.getString("billType"));
                        consumer.setConsumptionCurrtMonth(fetchConsumerJsonObject.getString("consumptionCurrtMonth"));
                        consumer.setConsumptionPreMonth(fetchConsumerJsonObject.getString("consumptionPreMonth"));

                        consumer.setConsumptionPrevToPrevMonth(fetchConsumerJsonObject.getString("consumptionPrevToPrevMonth"));
                        consumer.setArrear(fetchConsumerJsonObject.getString("arrear"));
                        consumer.setLpse(fetchConsumerJsonObject.getString("lpse"));
                        consumer.setCurrentAssessment(fetchConsumerJsonObject.getString("currentAssesment"));
                        consumer.setLastOkReading(fetchConsumerJsonObject.getString("lastOkReading"));

                        consumer.setLastOkReadStatus(fetchConsumerJsonObject.getString("lastOkReadStatus"));
                        consumer.setMeterReadFltyCnt(fetchConsumerJsonObject.getString("meterReadFltyCnt"));
                        consumer.setLastPayAmt(fetchConsumerJsonObject.getString("lastPayAmt"));
                        consumer.setLastPayDate(fetchConsumerJsonObject.getString("lastPayDate"));
                        consumer.setSubStation(fetchConsumerJsonObject.getString("subStation"));
                        consumer.setGisSubStation(fetchConsumerJsonObject.getString("gisSubStation"));
                        consumer.setFeeder(fetchConsumerJsonObject.getString("feeder"));
                        consumer.setGisFeeder(fetchConsumerJsonObject.getString("gisFeeder"));
                        consumer.setDt(fetchConsumerJsonObject.getString("dt"));
                        consumer.setGisDt(fetchConsumerJsonObject.getString("gisDt"));
                        consumer.setPoleNo(fetchConsumerJsonObject.getString("poleNo"));
                        consumer.setGisPoleNo(fetchConsumerJsonObject.getString("gisPoleNo"));
                        consumer.setOprFlag(fetchConsumerJsonObject.getString("oprFlag"));
                        consumer.setBillAfterDate(fetchConsumerJsonObject.getString("billAfterDate"));
                        consumer.setMeterReadRemark(fetchConsumerJsonObject.getString("meterReadRemark"));
                        consumer.setInstallationDate(fetchConsumerJsonObject.getString("installationDate"));
                        consumer.setSbmBillDate(fetchConsumerJsonObject.getString("sbmBillDate"));
                        consumer.setSbmMachineId(fetchConsumerJsonObject.getString("sbmMachineId"));
                        consumer.setBillCycCd(fetchConsumerJsonObject.getString("billCycCd"));
                        consumer.setTown(fetchConsumerJsonObject.getString("town"));
                        consumer.setServiceCycCd(fetchConsumerJsonObject.getString("serviceCycCd"));
                        consumer.setCtRatio(fetchConsumerJsonObject.getString("ctRatio"));
                        consumer.setPtRatio(fetchConsumerJsonObject.getString("ptRatio"));
                        consumer.setMrSourceCd(fetchConsumerJsonObject.getString("mrSourceCd"));


                        // Coordinates are optional. They are set only when present and not null.
                        if (fetchConsumerJsonObject.has("latitude") && !fetchConsumerJsonObject.isNull("latitude"))
                            consumer.setLatitude(fetchConsumerJsonObject.getString("latitude"));

                        if (fetchConsumerJsonObject.has("longitude") && !fetchConsumerJsonObject.isNull("longitude"))
                            consumer.setLongitude(fetchConsumerJsonObject.getString("longitude"));

                        // totalOutStanding keeps the model's default when the JSON value is null or
                        // not a number. Otherwise the text is parsed as a float, e.g. "1250.50" gives 1250.5.
                        if (!fetchConsumerJsonObject.isNull("totalOutStanding")) {
                            try {
                                consumer.setTotalOutStanding(Float.parseFloat(fetchConsumerJsonObject.getString("totalOutStanding")));
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        }
                        // The response's discom overwrites the selected discom whether or not the
                        // branch below accepts it.
                        strSelectedDiscom = consumer.getDiscom();
                        // Only consumers whose discom equals MVVNL, ignoring case, fill the form.
                        // Any other discom shows the no-details alert even though a record was
                        // found.
                        if (strSelectedDiscom.equalsIgnoreCase("MVVNL")) {

                            division = consumer.getDivisionName();
                            strSdo = consumer.getSdoCode();
                            strDivCode = consumer.getDivCode();
                            supplyType = consumer.getSupplyType();
                            // These locals shadow the activity fields of the same names; they are
                            // only displayed, and submit reads the text views.
                            String name = consumer.getName();
                            String address = consumer.getAddress();
                            String bookNo = consumer.getBookNo();
                            String accountNo = consumer.getAcctId();
                            float outstandingAmt = consumer.getTotalOutStanding();
                            String mobileNo1 = consumer.getMobileNo();
                            String lastPaidAmt = consumer.getLastPayAmt();
                            String lastPaidDate = consumer.getLastPayDate();
                            String meterMake = consumer.getMeterMake();
                            String serialNo = consumer.getSerialNo();



                            // The panel is shown before the fields are filled, so the values
                            // appear together.
                            llConsumerDetails.setVisibility(View.VISIBLE);
                            // strSdo was set a few lines above, so the sub-division lookup uses
                            // this consumer's code.
                            getSDOName(sdoNameList);

                            if ((strSelectedDiscom != null && !strSelectedDiscom.equalsIgnoreCase("null"))) {
                                tvDiscom.setText(strSelectedDiscom);
                            } else {
                                tvDiscom.setText(R.string.str_no_data);
                            }

                            if ((division != null && !division.equalsIgnoreCase("null"))) {
                                tvDivision.setText(division);
                            } else {
                                tvDivision.setText(R.string.str_no_data);
                            }

                            if (!name.equalsIgnoreCase("null"))
                                tvName.setText(name);
                            else
                                tvName.setText(R.string.str_no_data);

                            // This unconditional set is replaced right away by the "null"-aware
                            // set below.
                            tvAddress.setText(address);

                            if (!address.equalsIgnoreCase("null"))
                                tvAddress.setText(address);
                            else
                                tvAddress.setText(R.string.str_no_data);

                            if (!mobileNo1.equalsIgnoreCase("null"))
                                tvMobileNo.setText(mobileNo1);
                            else
                                tvMobileNo.setText(R.string.str_no_data);


                            if (!bookNo.equalsIgnoreCase("null")) {
                                String mBookNo = bookNo.replace("'", "");
                                tvBookNo.setText(mBookNo);
                            } else {
                                tvBookNo.setText(R.string.str_no_data);
                            }


                            if (outstandingAmt != 0.00) {
                                tvTotalOutStanding.setText(mRs + outstandingAmt);
                            } else {
                                tvTotalOutStanding.setText(R.string.str_no_data);
                            }


                            if (!accountNo.equalsIgnoreCase("null"))
                                tvAccountNo.setText(accountNo);
                            else
                                tvAccountNo.setText(R.string.str_no_data);

                            // The no-data text appears only when both values are "null". For
                            // example, amount "500" with date "null" shows "500 | null".
                            if ((lastPaidAmt.equals("null")) && (lastPaidDate.equals("null"))) {
                                tvLastPayAmount.setText(R.string.str_no_data);
                            } else {
                                tvLastPayAmount.setText(lastPaidAmt + " | " + lastPaidDate);
                            }


                            if (!meterMake.equals("null"))
                                tvConMeterMake.setText(meterMake);
                            else
                                tvConMeterMake.setText(R.string.str_no_data);


                            if (!serialNo.equals("null"))
                                tvConMeterSerialNumber.setText(serialNo);
                            else
                                tvConMeterSerialNumber.setText(R.string.str_no_data);

                            // Re-applies the row visibility for the current yes/no choice, which
                            // reads strMeterNumberCorrect as set by the spinner.
                            changeUIMeterNumberCorrectSpinner();


                        } else {
                            // Reached when a record exists but its discom is not MVVNL.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                            builder.setTitle("Alert");
                            builder.setMessage("Sorry! No Consumer details are available for this Account number");
                            builder.setIcon(android.R.drawable.ic_delete);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();


                        }

                        // Runs for both discom branches, so the rows match the spinner even after
                        // the rejection alert.
                        changeUIMeterNumberCorrectSpinner();

                    } else {
                        // A false status or a null array shows the no-details alert.
                        pDialog.dismiss();
                        showNoConsumerAlert();
                    }
                } else {
                    pDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(SiteInspectionActivity.this);
                    builder.setTitle("Alert");
                    builder.setMessage("Sorry! No Consumer details are available for this Account number");
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

            } catch (NullPointerException | JSONException e) {
                // A null response, a missing key or a bad array all end here. Dismissing again is
                // harmless if the dialog is already gone.
                e.printStackTrace();
                pDialog.dismiss();
                showNoConsumerAlert();
            }
        }
    }

    /*** Async task class to search consumers in the local database*/
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {

            // A new non-cancelable dialog replaces the shared one, so the network task later shows
            // this instance.
            pDialog = new ProgressDialog(SiteInspectionActivity.this);
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // Not cancelable: the user waits for the search to finish.
            pDialog.setCancelable(false);

            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            DbHelper dbHelper = DbHelper.getInstance(SiteInspectionActivity.this);

            // Replaces the list reference from the background thread. The adapter is rebuilt in
            // onPostExecute on the main thread.
            consumerAutoSelectList = dbHelper.searchConsumer(Constant.FAME_ACTIVITY.METER_CHANGE, arg0[0], strSelectedDiscom);

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            pDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            // pDialog was set in onPreExecute, so this branch runs and the dropdown opens with the
            // new results, even when the list is empty.
            if (pDialog != null) {
                consumerListDataAdapter = new ConsumerListDataAdapter(SiteInspectionActivity.this, R.layout.list_simple_item, consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();
            }

            // Dismisses the current shared dialog, which may belong to a newer search if several
            // are running at once.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }


    }
}
