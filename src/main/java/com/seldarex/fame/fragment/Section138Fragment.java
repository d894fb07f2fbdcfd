/*
 * Collects a report for one consumer account (meter reading, direct supply, police station and FIR
 * details, an evidence photo, GPS coordinates and remarks) and saves it locally through
 * DbHelper.addRecordSection138Data. The account is found in one of three ways: fragment arguments,
 * suggestions from the local database while the user types, or a server lookup from the search
 * icon. Each way fills the summary views and the same consumer fields, then fetches the account's
 * disconnection history from the server. Submit copies those shared fields, plus strStatus,
 * strDisconnectionMeterStatus and FilePath, into a Section138ConsumerDataModel, so a lookup must
 * succeed before submit, and any edit of the account text blanks them again. Meanwhile a repeating
 * runnable writes GPS coordinates into the lat/long box every 10 seconds; it starts in
 * onCreateView, is cancelled in onStop and is resumed in onStart.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.Section138ConsumerDataModel;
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
 * Serves as the shared listener for its four spinners (onItemSelected) and for its two date fields
 * (onClick). Every other control gets its own anonymous listener inside onCreateView.
 */
public class Section138Fragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Only this request code is checked in onActivityResult. Any other result, including one under
     * the gallery code below, is ignored there.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 200;
    /**
     * The literal 00 is an octal zero, so this request code is 0. It tags the combined location,
     * storage and camera request that mRun makes, and onRequestPermissionsResult matches it to
     * restart polling.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 00;
    private ImageView imgProfilePhoto;
    /**
     * Stays null until onActivityResult has processed a camera capture. Submit refuses to save
     * while it is null, and clearUI sets it back to null so every new report needs a new photo.
     */
    private String FilePath;
    /**
     * The MediaStore entry created in captureImage and handed to the camera as its output target.
     * On RESULT_OK, onActivityResult reads the image location from this field, not from the result
     * intent.
     */
    private Uri imageUri;
    /**
     * Shared by every task in this class. getConsumerFromLocalDb replaces it with a new
     * non-cancelable dialog, and from then on the server lookups show and dismiss that
     * replacement.
     */
    private ProgressDialog pDialog;

    private GPSTracker gpsTracker;

    private ImageView imgSearch;
    private LinearLayout llConsumerDetails;
    /**
     * Consumer values kept for the submit. They come from the arguments, a chosen suggestion or a
     * server lookup. The account text watcher resets all of them to empty strings, and
     * totalOutStanding to 0, on every edit.
     */
    private String scNo, supplyType, load, mobileNo, bookNo, name, strDivCode,
            address, subStation, town, gisPoleNo, lastPayAmt, lastPayDate;


    /**
     * Submit fills most of these from the form. strStatus and strDisconnectionMeterStatus are set
     * by the disconnection history task, not by the status spinners. That task's onPreExecute sets
     * both to null, so they stay null unless a history record arrives.
     */
    private String strDiscom, strConsumerAcNo, strDisconnectionStatus, strMeterStatus, strCurrentReading,
            strPresentElectricityUse, strDirectSupply, strLatLong, strRemarks, strSelectedConsumerAccountNo,
            strStatus, strDisconnectionMeterStatus;
    private AutoCompleteTextView atvConsumerAcNo;
    private RelativeLayout ly_profileImageTake;
    private TextView tvAccountNo, tvTotalOutStanding, tvLastPayAmount, tvMobileNo, tvDisSlipNo;
    private EditText etConsumerDate, etCurrentReading, etDirectSupply, etPoliceStationName, etFirDate,
            etFirNumber, etLatLong, etRemarks;
    private LinearLayout llDisconnectionHistory;
    private Spinner sprDiscom, sprPresentElectricityUse;
    /**
     * currentTimeStamp is fixed once in onCreateView and passed with every captured photo to
     * Utils.previewCapturedImage. mRs is the currency prefix placed before amounts.
     */
    private String currentTimeStamp, mRs;
    private String strSdo, path;
    private String[] disom;
    /**
     * A value of 0 means no figure: every path that displays it shows the no-data string for 0.
     */
    private float totalOutStanding;
    private String item;
    private Handler mHandler;
    /**
     * Read from the KEY_ITEM1 argument. A value of 2 makes a successful save finish the activity;
     * any other value clears the form and restarts the activity instead.
     */
    private int mKeyItem;
    private TextView tvDisconectionAddress, tvDisconnectionBookNo, tvDisconnection_AccountNo, tvDisconnection_TotalOutStanding,
            tvDiscconection_LastPayAmt, tvDiscconection_MobileNo, tvDisconnectionName;
    private TextView tvName, tvAddress, tvBookNo;
    private TextView tvDisconnectionSlipNumber, tvDisconnectionDate, tvDisconnectionStatus, tvMeterStatus, tvDisconnectionRemarks;
    private String strFirDate, strFirNumber, strPoliceStationName;

    boolean isContinue = false;
    /**
     * True only between onStop and the next onStart. This way onStart restarts polling once after
     * a stop, but not on the first start, because onCreateView has already started it.
     */
    private boolean mPollStopped = false;
    /**
     * Backing list for the account suggestions. getConsumerFromLocalDb swaps in a new list object,
     * so the adapter has to be rebuilt every time the list changes.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    private ConsumerListDataAdapter consumerListDataAdapter;
    /**
     * One polling pass: check the location permission, send the current coordinates to mHandler,
     * and schedule the next pass after 10000 ms. Its first pass runs on an AsyncTask worker
     * thread, so it hands the values to the handler instead of writing to the view itself.
     */
    Runnable mRun = new Runnable() {

        public void run() {
            // If location permission is not granted then ask for it.
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Neither branch here posts mRun again, so the 10-second loop ends until
                // startRepeatingTask is called again. Location, storage and camera are asked for
                // in one request under MY_PERMISSIONS_REQUEST_LOCATION, and
                // onRequestPermissionsResult restarts the loop once location is granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                } else {
                    // The request is made from whatever thread this pass runs on, and the answer
                    // comes back through onRequestPermissionsResult under request code 0.
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }

            } else {
                // message for displaying latitude and longitude.
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();
                // The coordinates travel as strings under the keys lat and lang. handleMessage
                // reads the same keys, so both sides must change together.
                Message message = new Message();
                Bundle bundle = new Bundle();

                bundle.putString("lat", String.valueOf(latitude));
                bundle.putString("lang", String.valueOf(longitude));
                message.setData(bundle);
                // sending messages into Handler queue.
                mHandler.sendMessage(message);
                // Posting through mHandler puts every later pass on the main thread, because
                // mHandler was built on the main thread in onCreateView. stopRepeatingTask removes
                // exactly this pending post.
                mHandler.postDelayed(mRun, 10000);
                // The refresh is called after the values above were read, so what was just sent is
                // whatever the tracker held before this call.
                gpsTracker.getLocation();
            }
        }
    };


    /**
     * All inputs reach the fragment through its argument bundle, which onCreateView reads; nothing
     * is passed through this constructor.
     */
    public Section138Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds views, copies consumer values from the arguments, wires every
     * listener and starts GPS polling. getArguments() is used without a null check, so the
     * fragment must always be created with an argument bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.section_138, container, false);

        mRs = getString(R.string.str_rs);

        atvConsumerAcNo = (AutoCompleteTextView) rootView.findViewById(R.id.etCosumerAcNo);
        imgSearch = (ImageView) rootView.findViewById(R.id.imgSearch);

        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        tvBookNo = (TextView) rootView.findViewById(R.id.tvBookNo);
        tvAccountNo = (TextView) rootView.findViewById(R.id.tvAccountNo);
        tvTotalOutStanding = (TextView) rootView.findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = (TextView) rootView.findViewById(R.id.tvLastPayAmt);
        tvMobileNo = (TextView) rootView.findViewById(R.id.tvMobileNo);

        //Disconnection TextView
        tvDisconnectionSlipNumber = (TextView) rootView.findViewById(R.id.tvDisconnectionSlipNumber);
        tvDisconnectionDate = (TextView) rootView.findViewById(R.id.tvDisconnectionDate);
        tvDisconnectionStatus = (TextView) rootView.findViewById(R.id.tvDisconnectionStatus);
        tvMeterStatus = (TextView) rootView.findViewById(R.id.tvMeterStatus);
        tvDisconnectionRemarks = (TextView) rootView.findViewById(R.id.tvDisconectionRemarks);
        tvDisSlipNo = (TextView) rootView.findViewById(R.id.txtDisSlipNo);

        //Disconnection
        tvDisconnectionName = (TextView) rootView.findViewById(R.id.tvDisconnectionName);
        tvDisconectionAddress = (TextView) rootView.findViewById(R.id.tvDisconectionAddress);
        tvDisconnectionBookNo = (TextView) rootView.findViewById(R.id.tvDisconnectionBookNo);
        tvDisconnection_AccountNo = (TextView) rootView.findViewById(R.id.tvDisconnection_AccountNo);
        tvDisconnection_TotalOutStanding = (TextView) rootView.findViewById(R.id.tvDisconnection_TotalOutStanding);
        tvDiscconection_LastPayAmt = (TextView) rootView.findViewById(R.id.tvDiscconection_LastPayAmt);
        tvDiscconection_MobileNo = (TextView) rootView.findViewById(R.id.tvDiscconection_MobileNo);


        TextView tvDisconnectionHeader = (TextView) rootView.findViewById(R.id.Disconnection);
        TextView txtCosumerAcNo = (TextView) rootView.findViewById(R.id.txtCosumerAcNo);
        TextView txtPresentElectricityUse = (TextView) rootView.findViewById(R.id.txtPresentElectricityUse);
        TextView txtMeterReading = (TextView) rootView.findViewById(R.id.txtMeterReading);
        TextView txtDirectSupply = (TextView) rootView.findViewById(R.id.txtDirectSupply);
        TextView txtPoliceStationName = (TextView) rootView.findViewById(R.id.txtPoliceStationName);
        TextView txtFirDate = (TextView) rootView.findViewById(R.id.txtFirDate);
        TextView txtFirNumber = (TextView) rootView.findViewById(R.id.txtFirNumber);
        TextView txtCaptureSitePhoto = (TextView) rootView.findViewById(R.id.txtCaptureSitePhoto);

        TextView txtLatLong = (TextView) rootView.findViewById(R.id.txtLatLong);
        TextView txtRemarks = (TextView) rootView.findViewById(R.id.txtRemarks);
        Button btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);

        // Loads the bold font from the app's assets once and applies it to the labels and the
        // submit button.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Montserrat-Bold.ttf");
        tvDisconnectionHeader.setTypeface(typeface);
        txtCosumerAcNo.setTypeface(typeface);
        tvDisSlipNo.setTypeface(typeface);
        txtPresentElectricityUse.setTypeface(typeface);
        txtMeterReading.setTypeface(typeface);
        txtDirectSupply.setTypeface(typeface);
        txtPoliceStationName.setTypeface(typeface);
        txtFirDate.setTypeface(typeface);
        txtFirNumber.setTypeface(typeface);
        txtCaptureSitePhoto.setTypeface(typeface);
        txtLatLong.setTypeface(typeface);
        txtRemarks.setTypeface(typeface);
        btnSubmit.setTypeface(typeface);

        // The disconnection history block and its header stay hidden until
        // getDisconnectionDetailsByAccountNo receives records.
        llDisconnectionHistory = (LinearLayout) rootView.findViewById(R.id.sync_data_ll);
        tvDisSlipNo.setVisibility(View.GONE);
        llDisconnectionHistory.setVisibility(View.GONE);

        /*All Editable textView */
        etConsumerDate = (EditText) rootView.findViewById(R.id.etConsumerDates);
        etCurrentReading = (EditText) rootView.findViewById(R.id.etCurrentReading);
        etDirectSupply = (EditText) rootView.findViewById(R.id.etDirectSupply);
        etPoliceStationName = (EditText) rootView.findViewById(R.id.etPoliceStationName);
        etFirDate = (EditText) rootView.findViewById(R.id.etFirDates);
        etFirNumber = (EditText) rootView.findViewById(R.id.etFirNumber);
        etLatLong = (EditText) rootView.findViewById(R.id.etLatLong);
        etRemarks = (EditText) rootView.findViewById(R.id.etRemarks);

        llConsumerDetails = (LinearLayout) rootView.findViewById(R.id.check_reading_ll);

        sprDiscom = (Spinner) rootView.findViewById(R.id.disconnectionSpinner);
        Spinner sprStatus = (Spinner) rootView.findViewById(R.id.disconnectionStatusSpinner);
        Spinner sprMeterStatus = (Spinner) rootView.findViewById(R.id.meterStatusSpineer);
        sprPresentElectricityUse = (Spinner) rootView.findViewById(R.id.ssPresentElectricityUse);

        llConsumerDetails.setVisibility(View.GONE);

        // This first dialog can be dismissed with back but not by touching outside it.
        // getConsumerFromLocalDb later swaps in one that cannot be dismissed at all.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        imgSearch.setVisibility(View.VISIBLE);

        // Used twice later: onStart preselects this discom in sprDiscom, and onItemSelected clears
        // the form when a different discom is picked.
        strMasterDiscom = getArguments().getString(Constant.EXTRA_ALL_DISCOM, "");
        String strAccountNo = getArguments().getString("master.consumer.account.no", "");

        name = getArguments().getString("master.consumer.name", "");
        address = getArguments().getString("master.consumer.address", "");
        bookNo = getArguments().getString("master.consumer.book.no", "");
        // The outstanding amount is read as a float under this key, and the last payment amount as
        // a string under the sdo key on the next line. The keys stand as the caller writes them.
        // getFloat returns 0 when the key is absent.
        totalOutStanding = getArguments().getFloat("master.consumer.division.code");
        lastPayAmt = getArguments().getString("master.consumer.sdo.code", "");
        mobileNo = getArguments().getString("master.consumer.meter.mobile.no", "");

        strDivCode = getArguments().getString(Constant.EXTRA_DIVISION_CODE, "");
        strSdo = getArguments().getString(Constant.EXTRA_SDO_CODE, "");
        scNo = getArguments().getString(Constant.EXTRA_SC_NO, "");
        town = getArguments().getString(Constant.EXTRA_TOWN, "");
        gisPoleNo = getArguments().getString(Constant.EXTRA_GIS_POLE_NO, "");
        load = getArguments().getString(Constant.EXTRA_LOAD, "");
        subStation = getArguments().getString(Constant.EXTRA_SUBSTATION, "");
        supplyType = getArguments().getString(Constant.EXTRA_SUPPLY_TYPE, "");
        // Defaults to the text 0 rather than an empty string when no date was passed.
        lastPayDate = getArguments().getString(Constant.EXTRA_LAST_PAY_DATE, "0");

        // The pattern uses hh, a 12-hour clock with no AM/PM marker, so a morning and an evening
        // capture at the same clock time give the same stamp.
        currentTimeStamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault()).format(new Date());
        System.out.println("Current time stap" + currentTimeStamp);

        mKeyItem = getArguments().getInt("KEY_ITEM1");
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        // An account number passed in the arguments skips the search. Details come from the
        // arguments and only the disconnection history is fetched. This setText runs before the
        // text watcher is attached further down, so the argument values are not wiped by it.
        if (strAccountNo != null && strAccountNo.length() != 0) {
            atvConsumerAcNo.setText(strAccountNo);
            strConsumerAcNo = strAccountNo;
            new getDisconnectionDetailsByAccountNo().execute();
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);
            // Values that arrive as the literal text null are shown as the no-data string rather
            // than printed.
            if (!name.equalsIgnoreCase("null")) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }

            // For example, 1250.5 displays as the mRs prefix followed by 1250.5, while 0 (also the
            // value when the key is absent) displays as no data.
            if (totalOutStanding != 0) {
                String outStanding = mRs + totalOutStanding;
                tvTotalOutStanding.setText(outStanding);
            } else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }

            if (!address.equalsIgnoreCase("null")) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }

            if (!strAccountNo.equals("null")) {
                tvAccountNo.setText(strAccountNo);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }

            if (!bookNo.equalsIgnoreCase("null")) {
                tvBookNo.setText(bookNo.replaceAll("'", ""));
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }

            // The line is shown unless both parts are null. An amount of 500 with a date of null
            // still shows the prefix, then 500 | null.
            if (!lastPayAmt.equalsIgnoreCase("null") || !lastPayDate.equalsIgnoreCase("null")) {
                String lastPayDateAmt = mRs + lastPayAmt + " | " + lastPayDate;
                tvLastPayAmount.setText(lastPayDateAmt);
            } else {
                tvLastPayAmount.setText(R.string.str_no_data);
            }

            if (!mobileNo.trim().equalsIgnoreCase("null")) {
                tvMobileNo.setText(mobileNo);
            } else {
                tvMobileNo.setText(R.string.str_no_data);
            }
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }

        // Must be set before the polling task below starts, because mRun reads coordinates from it
        // on its first pass.
        gpsTracker = GPSTracker.getInstance(getActivity());

        etConsumerDate.setOnClickListener(this);
        etFirDate.setOnClickListener(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Copies the current form into fields, validates it step by step, and saves only
                // after the user confirms in a second dialog.
                strDiscom = sprDiscom.getSelectedItem().toString();
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strCurrentReading = etCurrentReading.getText().toString();
                strDisconnectionStatus = strStatus;
                strMeterStatus = strDisconnectionMeterStatus;
                strPresentElectricityUse = sprPresentElectricityUse.getSelectedItem().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();


                strDirectSupply = etDirectSupply.getText().toString();
                strPoliceStationName = etPoliceStationName.getText().toString();
                strFirDate = etFirDate.getText().toString();
                strFirNumber = etFirNumber.getText().toString();

                // The tests are joined with &&, so this alert appears only when every listed field
                // is empty. A single filled field is enough to move on to the checks below.
                if (strConsumerAcNo.length() == 0 && strCurrentReading.length() == 0 && strRemarks.length() == 0 && FilePath == null
                        && strDirectSupply.length() == 0 && strPoliceStationName.length() == 0
                        && strFirDate.length() == 0 && strFirNumber.length() == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Please filled all the inputs");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }


                    });

                    builder.show();

                } else if (strConsumerAcNo.length() >= 10 && strConsumerAcNo.length() != 11) {
                    // Reached only when the account length passes: 10 characters, or 12 and more,
                    // while 11 is refused. For example, 9 fails, 10 passes, 11 fails and 12
                    // passes. The checks then run in screen order, each stopping at the first gap
                    // with a snackbar anchored to the field it names.
                    if (strCurrentReading.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etCurrentReading, "enter the meter current reading", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strDirectSupply.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etDirectSupply, "You want direct supply ?", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strPoliceStationName.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etPoliceStationName, "Police station name", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strFirDate.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etFirDate, "Select the FIR date", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strFirNumber.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etFirNumber, "Give the FIR number", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (FilePath == null) {
                        // A photo counts as present only once onActivityResult has set FilePath.
                        // Simply tapping the camera without finishing a capture leaves it null.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Alert");
                        builder.setMessage("Please capture evidence image");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }


                        });

                        builder.show();
                    } else if (strLatLong.length() == 0 || strLatLong.equalsIgnoreCase("0.0,0.0")) {
                        // Only an exact match is rejected: 0.0,0.0 is what handleMessage writes
                        // when the tracker reports zero for both coordinates, so it counts as no
                        // location.
                        Snackbar snackbar = Snackbar
                                .make(etRemarks, " please take the location co-oridantes from gps tracker ", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strRemarks.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(etRemarks, "Please write the remarks ", Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strSdo != null && strSdo.length() == 0) {
                        // Any edit of the account text empties strSdo and strDivCode. These two
                        // checks therefore pass only after a suggestion was picked or a search
                        // succeeded since the last edit, or, with no edit at all, when the
                        // arguments supplied them.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Alert");
                        builder.setMessage("Account details not found please validate account no, by clicking search.");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }


                        });

                        builder.show();
                    } else if (strDivCode.length() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Alert");
                        builder.setMessage("Account details not found please search validate account no, by clicking search");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }


                        });

                        builder.show();
                    } else {
                        // Builds the record from the form and from the consumer fields kept by the
                        // last lookup. The two status values come from the disconnection history
                        // task, not the spinners, so they are null when no history record arrived.
                        final DbHelper db = DbHelper.getInstance(getActivity());
                        final Section138ConsumerDataModel section138ConsumerDataModel = new Section138ConsumerDataModel();

                        section138ConsumerDataModel.setId(1);
                        section138ConsumerDataModel.setDisconnectionSpinner(strDiscom);
                        section138ConsumerDataModel.setPresentElectricityUse(strPresentElectricityUse);
                        section138ConsumerDataModel.setConCurrentReading(strCurrentReading);
                        section138ConsumerDataModel.setConPoliceStationName(strPoliceStationName);
                        section138ConsumerDataModel.setConDirectSupply(strDirectSupply);
                        section138ConsumerDataModel.setConFirDate(strFirDate);
                        section138ConsumerDataModel.setConFirNumber(strFirNumber);
                        section138ConsumerDataModel.setLatLong(strLatLong);
                        section138ConsumerDataModel.setRemarks(strRemarks);
                        section138ConsumerDataModel.setSpinnerMeterStatus(strMeterStatus);
                        section138ConsumerDataModel.setSpinnerDisStatus(strDisconnectionStatus);
                        section138ConsumerDataModel.setImgProfile(FilePath);
                        section138ConsumerDataModel.setAccountNo(strConsumerAcNo);
                        section138ConsumerDataModel.setUserId(TSPreferenceManager.getString("user_id", getActivity()));
                        section138ConsumerDataModel.setDeviceId(TSPreferenceManager.getString("device_id", getActivity()));
                        section138ConsumerDataModel.setSdo(strSdo);
                        section138ConsumerDataModel.setDivision(strDivCode);

                        section138ConsumerDataModel.setScNo(scNo);
                        section138ConsumerDataModel.setName(name);
                        section138ConsumerDataModel.setAddress(address);
                        section138ConsumerDataModel.setSupplyType(supplyType);
                        section138ConsumerDataModel.setLoad(load);
                        section138ConsumerDataModel.setBookNo(bookNo);
                        section138ConsumerDataModel.setMobileNo(mobileNo);
                        section138ConsumerDataModel.setTotalOutStanding(totalOutStanding);
                        section138ConsumerDataModel.setLastPayDate(lastPayDate);
                        section138ConsumerDataModel.setTown(town);
                        section138ConsumerDataModel.setGisPoleNo(gisPoleNo);
                        section138ConsumerDataModel.setLastPayAmt(lastPayAmt);
                        section138ConsumerDataModel.setSubStation(subStation);
                        // Creation time is recorded as epoch milliseconds at the moment submit
                        // passes validation, not when the user confirms.
                        section138ConsumerDataModel.setCreatedTime(new Date().getTime());

                        // The dialog cannot be dismissed by back or an outside touch. Nothing is
                        // written until the positive button is pressed; the negative button just
                        // closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.section_138_alert)
                                .setCancelable(false)
                                .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The write happens before the thank-you dialog is built,
                                        // so that dialog appears after the save call returns.
                                        db.addRecordSection138Data(section138ConsumerDataModel);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("Alert");
                                        builder.setMessage("Thank You !! Your data has been successfully saved in our database.");
                                        builder.setIcon(R.drawable.ic_done);
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // With mKeyItem 2 the hosting activity is closed.
                                                // Otherwise the form is cleared, and the activity is
                                                // started again with its own launch intent.
                                                if (mKeyItem == 2) {
                                                    getActivity().finish();
                                                } else {
                                                    clearUI();
                                                    getActivity().startActivity(getActivity().getIntent());
                                                }
                                            }


                                        });

                                        builder.show();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    Snackbar snackbar = Snackbar
                            .make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                }
            }
        });

        // Holds the same array that feeds the sprDiscom adapter below, so a position in disom
        // matches a position in the spinner; onStart relies on this to preselect the master
        // discom.
        disom = getResources().getStringArray(R.array.discom_list_array);
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.discom_list_array,
                R.layout.disconnection_cat_item);
        arrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(arrayAdapter);


        ArrayAdapter disStatusArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.dicsonnection_status_array,
                R.layout.disconnection_cat_item);
        disStatusArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprStatus.setAdapter(disStatusArrayAdapter);

        ArrayAdapter meterStatusArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.disconnection_meter_status_array
                , R.layout.disconnection_cat_item);
        meterStatusArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterStatus.setAdapter(meterStatusArrayAdapter);


        ArrayAdapter useElectricityArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.section_138_electricity_use_array
                , R.layout.disconnection_cat_item);
        useElectricityArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprPresentElectricityUse.setAdapter(useElectricityArrayAdapter);
        mHandler = new Handler();

        // This handler replaces the one created on the line above, and it is built on the main
        // thread. Messages sent from the worker-thread first pass of mRun are therefore handled
        // here, where writing to the view is allowed.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // Writes latitude first, then longitude, joined by a comma. For example, 26.9 and
                // 75.8 become 26.9,75.8, and zeros become 0.0,0.0, which submit rejects.
                Bundle bundle = msg.getData();
                String mylang = bundle.getString("lang");
                String mylat = bundle.getString("lat");
                // getting location in every 10 seconds and storing into EditText.
                etLatLong.setText(mylat + "," + mylang);

            }
        };

        // Both branches hide the details and show the search icon. The summary block appears only
        // after a lookup sets it visible.
        if (atvConsumerAcNo.getText().length() == 0) {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        } else {
            llConsumerDetails.setVisibility(View.GONE);
            imgSearch.setVisibility(View.VISIBLE);
        }

        // Each edit of the account field throws away the consumer values kept for submit and may
        // start a local suggestion search.
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This also fires for programmatic setText calls, such as those in onItemClick and
                // clearUI, so those calls also wipe the kept fields.
                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                    llConsumerDetails.setVisibility(View.GONE);
                } else {
                    llConsumerDetails.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.VISIBLE);
                }

                // Clearing these forces a fresh lookup before submit, because the sdo and division
                // checks refuse empty values.
                strDivCode = "";
                strSdo = "";
                scNo = "";
                name = "";
                address = "";
                supplyType = "";
                load = "";
                bookNo = "";
                mobileNo = "";
                totalOutStanding = 0;
                lastPayDate = "";
                subStation = "";
                town = "";
                gisPoleNo = "";
                lastPayAmt = "";
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local search runs from 4 characters up, and not while suggestions show.
                if (atvConsumerAcNo.getText().length() > 3) {
                    // Starts a query when no suggestions are loaded or when the popup is closed,
                    // so typing while the list is showing does not start another query. The search
                    // text and the selected discom are passed as the two task parameters.
                    if ((atvConsumerAcNo.getAdapter().getCount() == 0) || (!atvConsumerAcNo.isPopupShowing())) {
                        new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString(), sprDiscom.getSelectedItem().toString());
                    }
                }
            }

        });

        atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Order matters here. The setText below triggers the text watcher, which blanks
                // the consumer fields, so they are refilled from the chosen Consumer only after
                // that call.
                Consumer getConsumerList = consumerListDataAdapter.getItem(position);
                strSelectedConsumerAccountNo = getConsumerList.getAcctId();
                atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
                llConsumerDetails.setVisibility(View.VISIBLE);
                strConsumerAcNo = atvConsumerAcNo.getText().toString();

                if (!getConsumerList.getName().equalsIgnoreCase("null")) {
                    tvName.setText(getConsumerList.getName());
                } else {
                    tvName.setText(R.string.str_no_data);
                }

                // An outstanding figure of 0 shows no data; any other figure is shown after the
                // mRs prefix, as in the argument path.
                if (getConsumerList.getTotalOutStanding() != 0) {
                    String outStanding = mRs + getConsumerList.getTotalOutStanding();
                    tvTotalOutStanding.setText(outStanding);
                } else {
                    tvTotalOutStanding.setText(R.string.str_no_data);
                }

                if (!getConsumerList.getMobileNo().equalsIgnoreCase("null")) {
                    tvMobileNo.setText(getConsumerList.getMobileNo());
                } else {
                    tvMobileNo.setText(R.string.str_no_data);
                }

                if (!getConsumerList.getAddress().equalsIgnoreCase("null")) {
                    tvAddress.setText(getConsumerList.getAddress());
                } else {
                    tvAddress.setText(R.string.str_no_data);
                }

                if (!getConsumerList.getAcctId().equals("null")) {
                    tvAccountNo.setText(getConsumerList.getAcctId());
                } else {
                    tvAccountNo.setText(R.string.str_no_data);
                }

                if (!getConsumerList.getBookNo().equalsIgnoreCase("null")) {
                    String chacheBook = getConsumerList.getBookNo().replace("'", "");
                    tvBookNo.setText(chacheBook);
                } else {
                    tvBookNo.setText(R.string.str_no_data);
                }

                // As in the argument path, the line is shown unless both amount and date are the
                // text null.
                if (!getConsumerList.getLastPayAmt().equalsIgnoreCase("null") || !getConsumerList.getLastPayDate().equalsIgnoreCase("null")) {
                    String payAmt = mRs + getConsumerList.getLastPayAmt() + " | " + getConsumerList.getLastPayDate();
                    tvLastPayAmount.setText(payAmt);
                } else {
                    tvLastPayAmount.setText(R.string.str_no_data);
                }

                // These assignments must stay after the setText above, otherwise the watcher it
                // triggers would erase them.
                strDivCode = getConsumerList.getDivCode();
                strSdo = getConsumerList.getSdoCode();
                scNo = getConsumerList.getScNo();
                name = getConsumerList.getName();
                address = getConsumerList.getAddress();
                supplyType = getConsumerList.getSupplyType();
                mobileNo = getConsumerList.getMobileNo();
                totalOutStanding = getConsumerList.getTotalOutStanding();
                lastPayDate = getConsumerList.getLastPayDate();
                subStation = getConsumerList.getSubStation();
                town = getConsumerList.getTown();
                gisPoleNo = getConsumerList.getGisPoleNo();
                lastPayAmt = getConsumerList.getLastPayAmt();
                bookNo = getConsumerList.getBookNo();
                load = getConsumerList.getLoad();
                // The history lookup reads strConsumerAcNo, which was set just above from the
                // chosen suggestion.
                new getDisconnectionDetailsByAccountNo().execute();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the checks so the lookup task, which reads this field on its worker
                // thread, uses the text as it was when the icon was tapped.
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A network connection is required only for this server lookup; local suggestions
                // and the save work offline.
                if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Wi-Fi or 3G/4G data connection is required" + "Please check your internet connection.");
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }


                    });

                    builder.show();
                } else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    Snackbar snackbar = Snackbar
                            .make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.GRAY);
                    snackbar.show();

                } else {
                    // The three parameters are not read: doInBackground builds the request from
                    // strConsumerAcNo instead.
                    new getConsumerDetailsByAccountNo().execute("0", "", "");
                }
            }
        });

        sprDiscom.setOnItemSelectedListener(this);
        sprStatus.setOnItemSelectedListener(this);
        sprMeterStatus.setOnItemSelectedListener(this);
        sprPresentElectricityUse.setOnItemSelectedListener(this);

        ly_profileImageTake = (RelativeLayout) rootView.findViewById(R.id.ly_profileImageTake);
        ly_profileImageTake.setVisibility(View.GONE);
        imgProfilePhoto = (ImageView) rootView.findViewById(R.id.imgProfilePhoto);
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture starts only when both camera and external-storage write permission are
                // held. If the rationale for the camera should be shown, the user gets only a
                // toast; otherwise permission is requested under MY_PERMISSIONS_REQUEST_CAMERA,
                // and onRequestPermissionsResult starts the capture once it is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(),
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            android.Manifest.permission.CAMERA)) {
                        Toast.makeText(getActivity(), "Please check the permission", Toast.LENGTH_SHORT).show();
                    } else {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }

        });

        //Start Async Task
        mPollStopped = false;
        // Runs the first polling pass on a worker thread. Later passes run on the main thread
        // through mHandler.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                startRepeatingTask();
                return null;
            }
        }.execute();

        return rootView;
    }

    /**
     * Runs one pass immediately on the caller's thread; that pass schedules the next one itself
     * when the location permission is held.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    /**
     * Removes only the pending delayed pass. A pass that is already running still completes and
     * reposts itself.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mRun);
    }

    /**
     * Cancels the pending location poll. onStart restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopRepeatingTask();
        mPollStopped = true;
    }

    /**
     * Filled in onCreateView from the EXTRA_ALL_DISCOM argument, with an empty string as default,
     * so it is never null afterwards.
     */
    private String strMasterDiscom;

    @Override
    public void onStart() {
        // On the first start mPollStopped is false, because onCreateView already began polling.
        // After a stop, polling is restarted here exactly once.
        super.onStart();
        if (mPollStopped) {
            mPollStopped = false;
            startRepeatingTask();
        }
        // Reselects the argument discom on every start, by finding its position in
        // discom_list_array, the same array that backs this spinner.
        sprDiscom.setSelection(Arrays.asList(disom).indexOf(strMasterDiscom));
    }

    /**
     * Resets the account field, suggestions, typed inputs and the photo. The lat/long box, the
     * spinners and the summary text views are left as they are.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        // Clearing the account text fires the watcher, which empties every kept consumer field and
        // hides the details. A new lookup is therefore needed before the next submit.
        atvConsumerAcNo.setText("");
        etConsumerDate.setText("");
        etDirectSupply.setText("");
        etPoliceStationName.setText("");
        etCurrentReading.setText("");
        etFirDate.setText("");
        etFirNumber.setText("");
        imgProfilePhoto.setImageDrawable(null);
        FilePath = null;
        etRemarks.setText("");

    }


    /**
     * Looks up one consumer by account number on the server, fills the summary views and keeps its
     * values for the submit.
     */
    class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {
        /**
         * The response body. It stays null when the request fails, and onPostExecute parses this
         * field rather than its parameter.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it on one of its branches.
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;
            InputStream inputStream;
            try {

                // Built from the account number as typed, read on the worker thread when the task
                // runs.
                url = new URL(Constant.GET_CONSUMER_LIST_URL + "accountNo=" + strConsumerAcNo);
                System.out.println("GET URl Sec:: " + url);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Sends the stored BASE_64_KEY preference value as the Authorization header.
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // HttpURLConnection throws here for error statuses, so mJsonData stays null and
                // the catch below only logs.
                inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        // readLine drops line breaks, which makes no difference for the JSON
                        // parsed later.
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }

                    mJsonData = buffer.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // A missing or malformed body makes this throw, which ends in the catch below with
                // the retry toast.
                JSONObject jsonObject = new JSONObject(mJsonData);
                JSONArray jsonArray;
                // JSONObject.NULL equals null, so this tests for an explicit JSON null under
                // consumers. A missing consumers key makes get throw JSONException, which also
                // goes to the catch.
                if (!jsonObject.get("consumers").equals(null)) {
                    jsonArray = jsonObject.getJSONArray("consumers");
                    boolean success = jsonObject.getBoolean("status");
                    // Only the first consumer in the array is used. An empty array makes
                    // getJSONObject(0) throw into the catch.
                    if (success && jsonArray != null) {
                        pDialog.dismiss();
                        JSONObject getConsumerObject = jsonArray.getJSONObject(0);
                        Consumer consumerModel = new Consumer();
                        consumerModel.setId(1);
                        // getString throws when a key is absent, so every key read here must be
                        // present in the response. Explicit JSON nulls come back as the text null,
                        // which the display checks below look for.
                        consumerModel.setDiscom(getConsumerObject.getString("discom"));
                        consumerModel.setDivCode(getConsumerObject.getString("divCode"));
                        consumerModel.setSdoCode(getConsumerObject.getString("sdoCode"));
                        consumerModel.setAcctId(getConsumerObject.getString("acctId"));
                        consumerModel.setkNo(getConsumerObject.getString("kNo"));
                        consumerModel.setMobileNo(getConsumerObject.getString("mobileNo"));
                        consumerModel.setLandLineNo(getConsumerObject.getString("landLineNo"));
                        consumerModel.setBookNo(getConsumerObject.getString("bookNo"));
                        consumerModel.setScNo(getConsumerObject.getString("scNo"));
                        consumerModel.setSupplyType(getConsumerObject.getString("supplyType"));
                        consumerModel.setLoad(getConsumerObject.getString("load"));
                        consumerModel.setName(getConsumerObject.getString("name"));
                        consumerModel.setAddress(getConsumerObject.getString("address"));
                        consumerModel.setLoadUnit(getConsumerObject.getString("loadUnit"));
                        consumerModel.setDoc(getConsumerObject.getString("doc"));
                        consumerModel.setSecurityAmt(getConsumerObject.getString("securityAmt"));
                        consumerModel.setConStatus(getConsumerObject.getString("conStatus"));

                        // Unlike the other keys, serialNo is checked for JSON null and stored as
                        // NO DATA in that case.
                        if (!getConsumerObject.isNull("serialNo")) {
                            consumerModel.setSerialNo(getConsumerObject.getString("serialNo"));
                        } else {
                            consumerModel.setSerialNo("NO DATA");
                        }
                        consumerModel.setMultiplyFactor(getConsumerObject.getString("multiplyFactor"));
                        consumerModel.setMeterStatus(getConsumerObject.getString("meterStatus"));
                        consumerModel.setLastBillDate(getConsumerObject.getString("lastBillDate"));
                        consumerModel.setCloaseReading(getConsumerObject.getString("cloaseReading"));
                        consumerModel.setMdi(getConsumerObject.getString("mdi"));
                        consumerModel.setBillBasis(getConsumerObject.getString("billBasis"));
                        consumerModel.setBillType(getConsumerObject.getString("billType"));
                        consumerModel.setConsumptionCurrtMonth(getConsumerObject.getString("consumptionCurrtMonth"));
                        consumerModel.setConsumptionPreMonth(getConsumerObject.getString("consumptionPreMonth"));
                        consumerModel.setConsumptionPrevToPrevMonth(getConsumerObject.getString("consumptionPrevToPrevMonth"));
                        consumerModel.setArrear(getConsumerObject.getString("arrear"));
                        consumerModel.setLpse(getConsumerObject.getString("lpse"));
                        consumerModel.setCurrentAssessment(getConsumerObject.getString("currentAssesment"));
                        consumerModel.setLastOkReading(getConsumerObject.getString("lastOkReading"));
                        consumerModel.setLastOkReadStatus(getConsumerObject.getString("lastOkReadStatus"));
                        consumerModel.setMeterReadFltyCnt(getConsumerObject.getString("meterReadFltyCnt"));
                        consumerModel.setLastPayAmt(getConsumerObject.getString("lastPayAmt"));
                        consumerModel.setLastPayDate(getConsumerObject.getString("lastPayDate"));
                        consumerModel.setSubStation(getConsumerObject.getString("subStation"));
                        consumerModel.setGisSubStation(getConsumerObject.getString("gisSubStation"));
                        consumerModel.setFeeder(getConsumerObject.getString("feeder"));
                        consumerModel.setGisFeeder(getConsumerObject.getString("gisFeeder"));
                        consumerModel.setDt(getConsumerObject.getString("dt"));
                        consumerModel.setGisDt(getConsumerObject.getString("gisDt"));
                        consumerModel.setPoleNo(getConsumerObject.getString("poleNo"));
                        consumerModel.setGisPoleNo(getConsumerObject.getString("gisPoleNo"));
                        consumerModel.setOprFlag(getConsumerObject.getString("oprFlag"));
                        consumerModel.setBillAfterDate(getConsumerObject.getString("billAfterDate"));
                        consumerModel.setMeterReadRemark(getConsumerObject.getString("meterReadRemark"));
                        consumerModel.setInstallationDate(getConsumerObject.getString("installationDate"));
                        consumerModel.setSbmBillDate(getConsumerObject.getString("sbmBillDate"));
                        consumerModel.setSbmMachineId(getConsumerObject.getString("sbmMachineId"));
                        consumerModel.setBillCycCd(getConsumerObject.getString("billCycCd"));
                        consumerModel.setTown(getConsumerObject.getString("town"));
                        consumerModel.setServiceCycCd(getConsumerObject.getString("serviceCycCd"));
                        consumerModel.setCtRatio(getConsumerObject.getString("ctRatio"));
                        consumerModel.setPtRatio(getConsumerObject.getString("ptRatio"));
                        consumerModel.setMrSourceCd(getConsumerObject.getString("mrSourceCd"));

                        // Latitude and longitude are optional: they are copied only when present
                        // and not null, and otherwise left as the model's default.
                        if (getConsumerObject.has("latitude") && !getConsumerObject.isNull("latitude")) {
                            consumerModel.setLatitude(getConsumerObject.getString("latitude"));
                        }
                        if (getConsumerObject.has("longitude") && !getConsumerObject.isNull("longitude")) {
                            consumerModel.setLongitude(getConsumerObject.getString("longitude"));
                        }

                        // The figure arrives as a string and is parsed to float. When it is null
                        // or not numeric the setter is skipped, and 0 shows as no data below.
                        if (!getConsumerObject.isNull("totalOutStanding")) {
                            try {
                                consumerModel.setTotalOutStanding(Float.parseFloat(getConsumerObject.getString("totalOutStanding")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                        // Copies into the fields that submit reads, which overrides whatever the
                        // arguments or an earlier lookup supplied.
                        name = consumerModel.getName();
                        address = consumerModel.getAddress();
                        bookNo = consumerModel.getBookNo();
                        String accountNo = consumerModel.getAcctId();
                        totalOutStanding = consumerModel.getTotalOutStanding();
                        mobileNo = consumerModel.getMobileNo();
                        lastPayAmt = consumerModel.getLastPayAmt();
                        lastPayDate = consumerModel.getLastPayDate();
                        scNo = consumerModel.getScNo();
                        supplyType = consumerModel.getSupplyType();
                        load = consumerModel.getLoad();
                        subStation = consumerModel.getSubStation();
                        town = consumerModel.getTown();
                        gisPoleNo = consumerModel.getGisPoleNo();

                        strDivCode = consumerModel.getDivCode();
                        strSdo = consumerModel.getSdoCode();
                        // The history request starts before the views below are filled, and it
                        // shows the shared progress dialog again.
                        new getDisconnectionDetailsByAccountNo().execute();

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
                            tvBookNo.setText(bookNo.replace("'", ""));
                        } else {
                            tvBookNo.setText(R.string.str_no_data);
                        }

                        // For example, a parsed 1250.5 shows the mRs prefix followed by 1250.5. A
                        // missing, null or non-numeric figure leaves 0, which shows no data.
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

                        // Here the no-data text needs both parts to be the text null. Otherwise
                        // amount and date are joined with a bar and no currency prefix, for
                        // example 500 | null.
                        if (lastPayAmt.equals("null") && lastPayDate.equals("null")) {
                            tvLastPayAmount.setText(R.string.str_no_data);
                        } else {
                            tvLastPayAmount.setText(lastPayAmt + " | " + lastPayDate);
                        }

                    }

                } else {
                    // Reached only when consumers is an explicit JSON null. The user is told that
                    // no consumer exists for this number.
                    pDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                // Covers a null body, a missing key and an empty array alike: the dialog closes
                // and the user is asked to retry.
                e.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View pView, int position, long id) {
        // All four spinners share this listener, so item holds the text of whichever spinner
        // changed last.
        item = parent.getItemAtPosition(position).toString();
        System.out.println("PLEASDR CHECK THE VALUIE :: " + strMasterDiscom + item);
        // Only the discom spinner has an effect here. Picking any discom other than the one from
        // the arguments clears the form through clearUI, which also empties the kept consumer
        // fields.
        if (parent.getId() == R.id.disconnectionSpinner) {
            try {
                if (strMasterDiscom.equals(item)) {


                } else {
                    clearUI();

                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
        }
    }

    //Async Task For Autocomplete Account no
    public class getConsumerFromLocalDb extends AsyncTask<String, String, String> {
        /**
         * Searches the local database for accounts matching the typed text within the selected
         * discom, then shows the matches as suggestions.
         */
        @Override
        protected void onPreExecute() {
            /****** Create Progress Dialog box ******/
            pDialog = new ProgressDialog(getActivity());
            // Replaces the shared pDialog with a new non-cancelable one, which all later tasks
            // use.
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            final DbHelper db = DbHelper.getInstance(getActivity());
            // This replaces the list object rather than filling it, so the adapter built in
            // onCreateView keeps the old list. onPostExecute builds a new adapter for this one.
            // strings[0] is the search text and strings[1] the discom the spinner shows.
            consumerAutoSelectList = db.searchConsumer(Constant.FAME_ACTIVITY.SEC_138, strings[0], strings[1]);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Here we will update the progress
            pDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String jsonString) {
            // The new list from doInBackground needs a new adapter, because the earlier adapter
            // still holds the old list object.
            if (pDialog != null) {
                consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();
            }
            // Dismissing after the drop-down opens keeps the dialog up until the suggestions are
            // attached.
            pDialog.dismiss();
        }
    }

    /**
     * Handles only the camera request. It resolves where the image lives, shows it, and records
     * the path that submit needs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // obtain image uri
            Uri profileImage = null;
            // A cancelled capture and any other failure both show the same toast and leave
            // FilePath unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // Image captured successfully, use the default return value
                profileImage = imageUri;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }

            if (profileImage != null) {
                try {
                    // get path from uri
                    String imagePath = profileImage.getPath();
                    // A resolved file path from Utils.getPath is preferred; the raw Uri path is
                    // used only when that returns null.
                    String realPath = Utils.getPath(getActivity(), profileImage);
                    // if real path not null assign it to path
                    if (realPath != null) {
                        path = realPath;
                    } else if (imagePath != null) {
                        // if imagepath not null assign it to path
                        path = imagePath;
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Alert");
                        builder.setMessage("Unknown path.Please check once.");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }


                        });

                        builder.show();
                    }

                    // path is a field, so it still holds the previous capture's value when neither
                    // source gives a path this time.
                    if (path != null) {
                        //decode bitmap from path
                        Bitmap bitmap = Utils.decodeFile(path);

                        // setting bitmap to imageview
                        imgProfilePhoto.setImageBitmap(bitmap);
                        // The decoded preview is set before FilePath. If
                        // Utils.previewCapturedImage throws, the photo shows but FilePath keeps
                        // its earlier value.
                        final Uri uri = Uri.fromFile(new File(path));
                        // The value returned here is what submit checks and stores. Every capture
                        // in this view passes the same currentTimeStamp.
                        FilePath = Utils.previewCapturedImage("section138", TSPreferenceManager.getString("user_id", getActivity()), currentTimeStamp, path, uri, getActivity());
                    }

                } catch (Exception e) {
                    // Any failure in path resolution, decoding or storing ends in this generic
                    // alert.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Internal error.");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });
                    builder.show();
                }
            }
        }

    }

    /*
     * capturing Camera Image will lauch camera app requrest image capture
     */
    private void captureImage() {
        // Inserts an empty MediaStore image entry and asks the camera app to write into it. The
        // entry's Uri is kept in imageUri for onActivityResult, and the result comes back under
        // CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
        ly_profileImageTake.setVisibility(View.GONE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Opens a date picker for either date field, preset to today and limited to today or later.
     */
    @Override
    public void onClick(View view) {

        // show dialog
        if (view == etConsumerDate) {

            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        // The month from the picker is zero-based, hence the +1, and there is no
                        // zero padding. For example, dayOfMonth 5 with monthOfYear 2 writes 5-3-
                        // followed by the year.
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Display Selected date in textbox
                            etConsumerDate.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            // The minimum is set one second before now, so today stays selectable while every
            // earlier day is blocked.
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dpd.show();
        }

        // show dialog fir date
        if (view == etFirDate) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Process to get Current Date
            final Calendar c = Calendar.getInstance();
            // The FIR date uses the same format and minimum as the consumer date; only the target
            // field differs.
            final int mYear = c.get(Calendar.YEAR);
            final int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date From Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // Display Selected date in textbox
                            etFirDate.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            // As above, any FIR date before today cannot be chosen in this picker.
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dpd.show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera request resumes capture once camera and storage are granted. The combined
        // request made in mRun uses MY_PERMISSIONS_REQUEST_LOCATION and restarts polling here.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA && isDeviceSupportCamera()
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The checks read the current permission state rather than grantResults, so capture
            // also starts if camera and storage were already held before this request.
            captureImage();
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Stopping first removes any pending pass, so the restart does not leave two repeating
            // chains running side by side.
            stopRepeatingTask();
            startRepeatingTask();
        }
    }

    /**
     * FEATURE_CAMERA reports a camera facing away from the screen. Without one, a granted camera
     * permission does not start a capture.
     */
    private boolean isDeviceSupportCamera() {
        if (getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts location updates whenever the fragment becomes visible again. This pairs with
        // stopListener in onPause.
        if (gpsTracker != null) {
            gpsTracker.getLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while the fragment is paused, but mRun keeps being posted until
        // onStop and reads whatever the tracker last held.
        gpsTracker.stopListener();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the server's disconnection records for strConsumerAcNo and fills the history block.
     * It also sets strStatus and strDisconnectionMeterStatus, which submit saves.
     */
    class getDisconnectionDetailsByAccountNo extends AsyncTask<String, String, String> {
        /**
         * The response body. It stays null when the request fails, which then ends in the catch in
         * onPostExecute.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Cleared on every lookup so a submit never carries a status from a previously viewed
            // account.
            strStatus = null;
            strDisconnectionMeterStatus = null;
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;
            InputStream inputStream;
            try {

                // The account number is appended straight to the base URL, as typed.
                url = new URL(Constant.GET_DISCONNECTION_CONSUMER_LIST_URL + strConsumerAcNo);
                System.out.println("CHECK THE URL ::" + url);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Sends the same stored Authorization value as the consumer lookup.
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }

                    mJsonData = buffer.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // A missing or malformed body throws here and ends in the silent catch below,
                // which hides the history block without an alert.
                JSONObject jsonObject = new JSONObject(mJsonData);
                JSONArray jsonArray;

                System.out.println("CHECK THE DISCONNECTION :: " + mJsonData);

                // As in the consumer lookup, this tests for an explicit JSON null; a missing
                // disconnections key throws into the catch.
                if (!jsonObject.get("disconnections").equals(null)) {
                    jsonArray = jsonObject.getJSONArray("disconnections");
                    boolean success = jsonObject.getBoolean("status");
                    // The history block is shown even when the array is empty, in which case the
                    // loop runs zero times and the views keep their previous text.
                    if (success && jsonArray != null) {
                        pDialog.dismiss();
                        tvDisSlipNo.setVisibility(View.VISIBLE);
                        llDisconnectionHistory.setVisibility(View.VISIBLE);

                        // Every record writes to the same views, so the last one stays on screen
                        // and its statuses stay in the fields. With three records, the third is
                        // displayed and saved.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject getDisconnectionObject = jsonArray.getJSONObject(i);
                            String disSlipNumber = getDisconnectionObject.getString("discSlipNumber");
                            String disDate = getDisconnectionObject.getString("discDate");
                            // These two fields feed the saved record, so the last record's status
                            // and meter status are what submit stores.
                            strStatus = getDisconnectionObject.getString("discStatus");
                            strDisconnectionMeterStatus = getDisconnectionObject.getString("meterStatus");
                            String disRemarks = getDisconnectionObject.getString("remarks");
                            String disName = getDisconnectionObject.getString("name");
                            String disAddress = getDisconnectionObject.getString("address");
                            String disBookNo = getDisconnectionObject.getString("bookNumber");
                            String disTotalOutStanding = getDisconnectionObject.getString("totalOutStanding");
                            String disLastPayAmt = getDisconnectionObject.getString("lastPayAmount");
                            String disLastPayDate = getDisconnectionObject.getString("lastPayDate");
                            String disMobileNumber = getDisconnectionObject.getString("mobileNumber");
                            String disAccountNumber = getDisconnectionObject.getString("consumerAccNumber");

                            if (!disName.equals("null")) {
                                tvDisconnectionName.setText(disName);
                            } else {
                                tvDisconnectionName.setText(R.string.str_no_data);
                            }

                            if (!disAddress.equals("null")) {
                                tvDisconectionAddress.setText(disAddress);
                            } else {
                                tvDisconectionAddress.setText(R.string.str_no_data);
                            }

                            if (!disBookNo.equals("null")) {
                                // Single quotes are stripped from the book number here, as in the
                                // summary views.
                                disBookNo = disBookNo.replace("'", "");
                                tvDisconnectionBookNo.setText(disBookNo);
                            } else {
                                tvDisconnectionBookNo.setText(R.string.str_no_data);
                            }

                            if (!disAccountNumber.equals("null")) {
                                tvDisconnection_AccountNo.setText(disAccountNumber);
                            } else {
                                tvDisconnection_AccountNo.setText(R.string.str_no_data);
                            }

                            if (!disTotalOutStanding.equals("null")) {
                                tvDisconnection_TotalOutStanding.setText(disTotalOutStanding);
                            } else {
                                tvDisconnection_TotalOutStanding.setText(R.string.str_no_data);
                            }

                            if (!disLastPayAmt.equals("null")) {
                                // Only the amount is tested for the text null. The date is
                                // appended after a tab-padded bar whatever its value.
                                tvDiscconection_LastPayAmt.setText(disLastPayAmt + " \t|\t" + disLastPayDate);
                            } else {
                                tvDiscconection_LastPayAmt.setText(R.string.str_no_data);
                            }

                            if (!disMobileNumber.equals("null")) {
                                tvDiscconection_MobileNo.setText(disMobileNumber);
                            } else {
                                tvDiscconection_MobileNo.setText(R.string.str_no_data);
                            }

                            if (!disSlipNumber.equals("null")) {
                                tvDisconnectionSlipNumber.setText(disSlipNumber);
                            } else {
                                tvDisconnectionSlipNumber.setText(R.string.str_no_data);
                            }

                            if (!disDate.equals("null")) {
                                tvDisconnectionDate.setText(disDate);
                            } else {
                                tvDisconnectionDate.setText(R.string.str_no_data);
                            }

                            // The field keeps the text null even when the view shows no data, so a
                            // null status is still saved as that text.
                            if (!strStatus.equals("null")) {
                                tvDisconnectionStatus.setText(strStatus);
                            } else {
                                tvDisconnectionStatus.setText(R.string.str_no_data);
                            }

                            if (!strDisconnectionMeterStatus.equals("null")) {
                                tvMeterStatus.setText(strDisconnectionMeterStatus);
                            } else {
                                tvMeterStatus.setText(R.string.str_no_data);
                            }

                            if (!disRemarks.equals("null")) {
                                tvDisconnectionRemarks.setText(disRemarks);
                            } else {
                                tvDisconnectionRemarks.setText(R.string.str_no_data);
                            }
                        }

                    }

                } else {
                    // An explicit null list hides the history block and tells the user that no
                    // disconnection record exists for this number.
                    pDialog.dismiss();
                    tvDisSlipNo.setVisibility(View.GONE);
                    llDisconnectionHistory.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Sorry! No Disconnection Consumer details are available for this Account number");
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    });

                    builder.show();
                }

            } catch (NullPointerException | JSONException e) {
                // The statuses keep whatever was set before the failure: null if it happened
                // before the loop, or the values of the last record read.
                e.printStackTrace();
                pDialog.dismiss();
                tvDisSlipNo.setVisibility(View.GONE);
                llDisconnectionHistory.setVisibility(View.GONE);
            }

        }
    }
}
