/*
 * Registers a raid against an electricity consumer account. The consumer can come from the
 * fragment arguments, from a local-database suggestion list under the account box, or from a
 * network lookup. Each of these writes the same shared consumer fields (strDivCode, strSdo, scNo,
 * name and the rest), any edit of the account box blanks them again, and the submit handler copies
 * whatever they hold into a RegisterRaidModel. Submit runs an ordered validation chain, asks for
 * confirmation and then stores the model through DbHelper. Alongside, a self-rescheduling Runnable
 * posts GPS coordinates into the lat-long field every 10 seconds; onCreateView starts it, onStop
 * stops it and onStart restarts it. A camera capture supplies the photo path that submit requires.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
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
import com.seldarex.fame.model.RegisterRaidModel;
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
import java.net.URLEncoder;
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
 * Acts as click listener only for the date field, and as item-selected listener for the discom and
 * case-type spinners; onItemSelected acts only for the discom spinner.
 */
public class RegisteredConsumerFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Passed to startActivityForResult in captureImage and matched in onActivityResult to
     * recognise the camera's reply.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 200;
    /**
     * etMeterReading is validated with the "description" message and saved with setDiscription, so
     * its text is the raid description rather than a reading.
     */
    private EditText
            etConsumerDate,
            etLatLong,
            etRemarks,
            etDisconnectionSlipNo,
            etUserName,
            etMeterReading,
            etRelationWithConsumer;
    /**
     * The consumer-detail strings (strDivCode through lastPayAmt) are shared state: arguments, a
     * suggestion pick or a network lookup fill them, the account-box watcher blanks them, and
     * submit saves them. FilePath stays null until a captured photo has been processed, and submit
     * refuses to continue while it is null.
     */
    private String
            strConsumerAcNo,
            strDiscom,
            strUserName,
            strRelationWithConsumer,
            strRaidReportNo,
            strMeterReading,
            strElectricityTheftType,
            strConsumerDate,
            strDivCode,
            strSdo,
            name,
            address,
            load,
            FilePath,
            subStation,
            supplyType,
            lastPayDate,
            gisPoleNo,
            town,
            bookNo,
            scNo,
            mobileNo,
            lastPayAmt,
            strCaseType,
            strLatLong,
            strRemarks,
            strSelectedDiscom,
            strMasterDiscom;
    /**
     * Entries of discom_list_array; onStart looks up strMasterDiscom in it to choose the starting
     * spinner position.
     */
    private String[] disom;
    /**
     * A value of exactly 0 is shown as "no data" rather than as an amount.
     */
    private float totalOutStanding;
    /**
     * Read from the "KEY_ITEM" argument; after a save, 3 finishes the host activity and any other
     * value clears the form and relaunches the activity's intent.
     */
    private int mKeyItem;

    /**
     * One tick of the GPS loop: it sends the tracker's current coordinates to mHandler and
     * reschedules itself. Because the tick reposts itself, exactly one pending callback exists
     * while the loop runs, and removeCallbacks in stopRepeatingTask is enough to end it.
     */
    Runnable mRun = new Runnable() {

        public void run() {

            // code to request new permission

            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // A request is made only when no rationale is due, so a tick where a rationale is
                // due asks for nothing. The request uses the location code but also asks for
                // storage and camera; onRequestPermissionsResult checks only the first result,
                // which is coarse location.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
                // Returning before postDelayed ends the loop. Without location permission the
                // position is not refreshed again until a granted location request, onStart after
                // onStop, or the next onCreateView starts the loop again.
                return;
            }

            // These are read before getLocation is called at the end of the tick, so whatever that
            // call produces is seen at the next tick, 10 seconds later.
            double lat = gpsTracker.getLatitude();
            double lang = gpsTracker.getLongitude();

            // The coordinates travel as strings under "lat" and "lang", the same keys
            // handleMessage reads; e.g. 26.85 and 80.95 become the field text "26.85,80.95".
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(lat));
            bundle.putString("lang", String.valueOf(lang));

            msg.setData(bundle);
            mHandler.sendMessage(msg);
            // The 10000 ms delay is the refresh period of the lat-long field.
            mHandler.postDelayed(this, 10000);
            gpsTracker.getLocation();
        }
    };
    boolean isContinue = false;
    private Button submitButton;
    private Spinner sprDiscom, sprElectricityTheftType, sprCaseType;
    private TextView tvName,
            tvAddress,
            tvAccountNo,
            tvTotalOutStanding,
            tvLastPayAmount,
            tvMobileNo,
            tvBookNo;
    private LinearLayout llConsumerDetails;
    // Progress dialog
    private ProgressDialog pDialog;
    /**
     * Holds the account number typed by the user or set from a suggestion; its text drives both
     * the local search and the network lookup.
     */
    private AutoCompleteTextView atvConsumerAcNo;
    private ConsumerListDataAdapter consumerListDataAdapter;
    private GPSTracker gpsTracker;
    /**
     * Currency prefix from R.string.str_rs, placed in front of outstanding and last-payment
     * amounts.
     */
    private String mRs;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;
    /**
     * Content URI of the MediaStore row created in captureImage; the camera writes the photo there
     * and onActivityResult reads it back.
     */
    private Uri imageUri;
    private ImageView imgProfilePhoto;
    private RelativeLayout ly_profileImageTake;
    /**
     * path is the resolved file path of the latest capture; because the submit handler's first
     * test accepts path != null, a captured photo alone counts as input having been given.
     */
    private String path, currentTimeStamp, item;
    private ImageView imgSearch;
    /**
     * Created in onCreateView on the main thread, so handleMessage runs there and may write to
     * etLatLong.
     */
    private Handler mHandler;
    /**
     * True only between onStop and the next onStart, so the first onStart does not start a second
     * loop beside the one onCreateView already started.
     */
    private boolean mPollStopped;
    private String strSelectedConsumerAccountNo;

    /**
     * doInBackground of the local search replaces this list object; the adapter is then rebuilt
     * around the new list.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();

    /**
     * Binds the views, loads the consumer passed in the arguments, wires the submit, search,
     * suggestion, date and photo listeners, and starts the GPS loop.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.register_consumer,
                container, false);

        mRs = getString(R.string.str_rs);

        atvConsumerAcNo = (AutoCompleteTextView) rootView.findViewById(R.id.etCosumerAcNo);

        etUserName = (EditText) rootView.findViewById(R.id.etUserName);

        etRelationWithConsumer = (EditText) rootView.findViewById(R.id.etRelatinWithConsumer);

        imgSearch = (ImageView) rootView.findViewById(R.id.imgSearch);

        tvName = (TextView) rootView.findViewById(R.id.tvName);

        tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);

        tvBookNo = (TextView) rootView.findViewById(R.id.tvBookNo);

        tvAccountNo = (TextView) rootView.findViewById(R.id.tvAccountNo);

        tvTotalOutStanding = (TextView) rootView.findViewById(R.id.tvTotalOutStanding);

        tvLastPayAmount = (TextView) rootView.findViewById(R.id.tvLastPayAmt);

        tvMobileNo = (TextView) rootView.findViewById(R.id.tvMobileNo);

        TextView txtUserName = (TextView) rootView.findViewById(R.id.txtUserName);
        TextView txtRelationWithConsumer = (TextView) rootView.findViewById(R.id.txtRelationWithConsumer);
        TextView txtCosumerAcNo = (TextView) rootView.findViewById(R.id.txtCosumerAcNo);
        TextView txtRaidReportNumber = (TextView) rootView.findViewById(R.id.txtRaidReportNumber);
        TextView txtRaidDate = (TextView) rootView.findViewById(R.id.txtRaidDate);
        TextView txt_dis_status = (TextView) rootView.findViewById(R.id.txtDisStatus);
        TextView txtMeterReading = (TextView) rootView.findViewById(R.id.txtMeterReading);
        TextView txtCapturePhoto = (TextView) rootView.findViewById(R.id.txtCaptureSitePhoto);
        TextView txtLatLong = (TextView) rootView.findViewById(R.id.txtLatLong);
        TextView txtRemarks = (TextView) rootView.findViewById(R.id.txtRemarks);
        TextView txt_case_type = (TextView) rootView.findViewById(R.id.txtCaseType);
        TextView disconnection = (TextView) rootView.findViewById(R.id.Disconnection);

        submitButton = (Button) rootView.findViewById(R.id.btnSubmit);
        sprDiscom = (Spinner) rootView.findViewById(R.id.disconnectionSpinner);

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "Montserrat-Bold.ttf");

        // Applying font
        submitButton.setTypeface(tf);
        txtCapturePhoto.setTypeface(tf);
        txtLatLong.setTypeface(tf);
        txtRemarks.setTypeface(tf);
        txtUserName.setTypeface(tf);
        txtRelationWithConsumer.setTypeface(tf);
        txtCosumerAcNo.setTypeface(tf);
        txtRaidReportNumber.setTypeface(tf);
        txtMeterReading.setTypeface(tf);
        txtRaidDate.setTypeface(tf);
        txt_dis_status.setTypeface(tf);
        txt_case_type.setTypeface(tf);
        disconnection.setTypeface(tf);

        etDisconnectionSlipNo = (EditText) rootView
                .findViewById(R.id.etDisSlipNo);

        etLatLong = (EditText) rootView.findViewById(R.id.etLatLong);

        etConsumerDate = (EditText) rootView
                .findViewById(R.id.etConsumerDates);

        etRemarks = (EditText) rootView.findViewById(R.id.etRemarks);

        etRemarks = (EditText) rootView.findViewById(R.id.etRemarks);

        etMeterReading = (EditText) rootView.findViewById(R.id.etMeterReading);

        llConsumerDetails = (LinearLayout) rootView
                .findViewById(R.id.check_reading_ll);

        // Consumer details stay hidden until a consumer is known from arguments, a pick or a
        // lookup.
        llConsumerDetails.setVisibility(View.GONE);

        // Back can cancel this dialog but a touch outside cannot; the local search later replaces
        // this field with its own non-cancelable dialog, and the network lookup then shows
        // whichever dialog the field holds.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        imgSearch.setVisibility(View.VISIBLE);

        // getArguments() must be non-null here; the fragment has to be created with an arguments
        // bundle.
        mKeyItem = getArguments().getInt("KEY_ITEM");
        sprElectricityTheftType = (Spinner) rootView.findViewById(R.id.ElectricityTheftTypeSpinner);
        sprCaseType = (Spinner) rootView.findViewById(R.id.spr_case_type);

        /*
         *
         * Reseving data from previous activity
         *
         * */

        String mAcctId = getArguments().getString("master.consumer.account.no", "");
        name = getArguments().getString("master.consumer.name", "");
        strMasterDiscom = getArguments().getString(Constant.EXTRA_ALL_DISCOM, "");
        address = getArguments().getString("master.consumer.address", "");
        bookNo = getArguments().getString("master.consumer.book.no", "");
        // getFloat yields 0.0f when the key is absent, which the display below treats as "no
        // data".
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
        lastPayDate = getArguments().getString(Constant.EXTRA_LAST_PAY_DATE);

        // Formatted once per view creation as day-month-year-hour-minute-second on a 12-hour
        // clock, so every photo captured in this view is named with the same stamp.
        currentTimeStamp = new SimpleDateFormat(
                "dd-MM-yyyy-hh-mm-ss", Locale.US)
                .format(new Date());

        // The adapter starts over the empty list; the local search installs a fresh adapter once
        // results arrive.
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),
                R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        // This setText runs before the text watcher is added further down, so the argument values
        // loaded above are not blanked by it.
        if (mAcctId != null &&
                mAcctId.length() != 0) {

            atvConsumerAcNo.setText(mAcctId);
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);

            // A value equal to the text "null", ignoring case, counts as missing and shows
            // str_no_data; the account number check below is case-sensitive.
            if (!name.equalsIgnoreCase("null")) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }
            // e.g. 1250.5 shows as the currency prefix followed by "1250.5", while 0.0 shows "no
            // data".
            if (totalOutStanding != 0.0) {
                tvTotalOutStanding.setText(mRs + totalOutStanding);
            } else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }
            if (!address.equalsIgnoreCase("null")) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }
            if (!mAcctId.equals("null")) {
                tvAccountNo.setText(mAcctId);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }
            if (!bookNo.equalsIgnoreCase("null")) {
                // Apostrophes are removed only for display; bookNo keeps them and is saved with
                // them.
                tvBookNo.setText(bookNo.replaceAll("'", ""));
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }
            // "No data" appears only when both values are "null"; with amount "500" and date
            // "null" the text is the prefix, "500 | null".
            if (lastPayAmt.equalsIgnoreCase("null") && lastPayDate.equalsIgnoreCase("null")) {
                tvLastPayAmount.setText(R.string.str_no_data);
            } else {
                tvLastPayAmount.setText(mRs + lastPayAmt + " | " + lastPayDate);
            }
            // The mobile number is trimmed only for the test; the untrimmed value is displayed and
            // saved.
            if (!mobileNo.trim().equalsIgnoreCase("null")) {
                tvMobileNo.setText(mobileNo);
            } else {
                tvMobileNo.setText(R.string.str_no_data);
            }
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }

        // GPSTracker is obtained through getInstance, which the GPS loop then reads on every tick.
        gpsTracker = GPSTracker.getInstance(getActivity());

        // Clicks on the date field go to this fragment's onClick, which opens the date picker.
        etConsumerDate
                .setOnClickListener(this);

        // Listening the button click event
        submitButton.setOnClickListener(new View.OnClickListener() {

            // On click the save button
            @Override
            public void onClick(View v) {

                // The keyboard is hidden first so the Snackbar or dialog that follows is visible.
                InputMethodManager
                        imm = (InputMethodManager) getActivity()
                        .getSystemService(
                                getActivity().INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                strConsumerAcNo = atvConsumerAcNo
                        .getText().toString();

                // getSelectedItem works here because each spinner has its adapter by the end of
                // onCreateView, before the user can press submit.
                strDiscom = sprDiscom.getSelectedItem().
                        toString();

                strUserName = etUserName.getText().toString();

                strRelationWithConsumer = etRelationWithConsumer.getText().toString();

                strRaidReportNo = etDisconnectionSlipNo
                        .getText().toString();

                strConsumerDate = etConsumerDate
                        .getText().toString();

                strMeterReading = etMeterReading
                        .getText().toString();

                strElectricityTheftType = sprElectricityTheftType.getSelectedItem().toString();
                strCaseType = sprCaseType.getSelectedItem().toString();

                strLatLong = etLatLong
                        .getText().toString();

                strRemarks = etRemarks
                        .getText().toString();

                // The form is treated as untouched only when every text input is empty and no
                // photo path exists; otherwise the checks below run in order and only the first
                // failing one is reported.
                if (strConsumerAcNo.length() != 0 ||
                        strRaidReportNo.length() != 0 ||
                        strRelationWithConsumer.length() != 0 ||
                        strUserName.length() != 0 ||
                        strConsumerDate.length() != 0 ||
                        strMeterReading.length() != 0 ||
                        strLatLong.length() != 0 ||
                        strRemarks.length() != 0 ||
                        path != null) {
                    if (strUserName.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etUserName, "Please enter the consumer user name", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strRelationWithConsumer.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etRelationWithConsumer, "Please enter the relationship with consumer", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strConsumerAcNo.length() < 10 ||
                            strConsumerAcNo.length() == 11) {
                        Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strRaidReportNo.length() == 0 || Integer.parseInt(strRaidReportNo) < 1) {
                        Snackbar snackbar = Snackbar.make(etDisconnectionSlipNo, "Please enter the raid report number", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strConsumerDate.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etConsumerDate, "Please select the date", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strMeterReading.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etMeterReading, "Please enter the description", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strLatLong.length() == 0 || strLatLong.equalsIgnoreCase("0.0,0.0")) {
                        Snackbar snackbar = Snackbar.make(etLatLong, "Please track the gps location co-ordinates ", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (FilePath == null) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Please upload  image.");
                        alertDialog.setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    } else if (strRemarks.length() == 0) {
                        Snackbar snackbar = Snackbar.make(etRemarks, " please write the remarks ", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    } else if (strSdo.length() == 0) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Account details not found please validate account no, by clicking search.");
                        alertDialog.setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    } else if (strDivCode.length() == 0) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Account details not found please validate account no, by clicking search.");
                        alertDialog.setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        alertDialog.show();
                    } else {
                        // Everything entered and the loaded consumer fields are copied into the
                        // model here; the id is always 1.
                        final DbHelper db = DbHelper.getInstance(getActivity());

                        final RegisterRaidModel registerRaidModel = new RegisterRaidModel();
                        registerRaidModel.setId(1);
                        registerRaidModel.setCosumerAcNo(strConsumerAcNo);
                        registerRaidModel.setDisconnectionSpinner(strDiscom);
                        registerRaidModel.setRelationshipWithConsumer(strRelationWithConsumer);
                        registerRaidModel.setCosumerUserName(strUserName);
                        registerRaidModel.setRaidReportNo(strRaidReportNo);
                        registerRaidModel.setRaidDate(strConsumerDate);
                        registerRaidModel.setDiscription(strMeterReading);
                        registerRaidModel.setLatLong(strLatLong);
                        registerRaidModel.setRemarks(strRemarks);
                        registerRaidModel.setImgProfiles(FilePath);
                        registerRaidModel.setelectricitTheftType(strElectricityTheftType);
                        registerRaidModel.setCaseType(strCaseType);
                        // User and device ids are read from saved preferences at the moment of
                        // submit.
                        registerRaidModel.setUserId(TSPreferenceManager.getString("user_id",
                                getActivity()));
                        registerRaidModel.setDeviceId(TSPreferenceManager.getString("device_id",
                                getActivity()));
                        registerRaidModel.setSdo(strSdo);
                        registerRaidModel.setDivision(strDivCode);

                        registerRaidModel.setScNo(scNo);
                        registerRaidModel.setName(name);
                        registerRaidModel.setAddress(address);
                        registerRaidModel.setSupplyType(supplyType);
                        registerRaidModel.setLoad(load);
                        registerRaidModel.setBookNo(bookNo);
                        registerRaidModel.setMobileNo(mobileNo);
                        registerRaidModel.setTotalOutStanding(totalOutStanding);
                        registerRaidModel.setLastPayDate(lastPayDate);
                        registerRaidModel.setTown(town);
                        registerRaidModel.setGisPoleNo(gisPoleNo);
                        registerRaidModel.setLastPayAmt(lastPayAmt);
                        registerRaidModel.setSubStation(subStation);
                        // Creation time in milliseconds since the epoch.
                        registerRaidModel.setCreatedTime(new Date().getTime());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // The dialog cannot be dismissed by back or outside touch, so the user
                        // must choose cancel or submit; only submit writes to the database.
                        builder.setMessage(R.string.registered_consumer_alert).setCancelable(false)
                                .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                })
                                .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                        // The write happens on the UI thread inside the click
                                        // handler, and the success dialog follows it directly.
                                        db.addRegisterRaid(registerRaidModel);

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                        alertDialog.setTitle("Alert");
                                        alertDialog.setMessage("Thank You !! Your data has been successfully saved in our database.");
                                        alertDialog.setIcon(R.drawable.ic_done);
                                        alertDialog.setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // With mKeyItem 3 the host activity closes;
                                                        // otherwise the form is cleared and the activity's
                                                        // own intent is started again.
                                                        if (mKeyItem == 3) {
                                                            getActivity().finish();
                                                        } else {
                                                            clearUI();
                                                            getActivity().startActivity(getActivity().getIntent());
                                                        }

                                                    }
                                                });

                                        alertDialog.show();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(rootView, "Please filled all the details", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                }
            }
        });
        // Kept for onStart, which maps strMasterDiscom to a spinner index using this same array
        // resource.
        disom = getResources().getStringArray(R.array.discom_list_array);

        final ArrayAdapter<CharSequence> disconnectionSpinnerAdapter = ArrayAdapter.createFromResource(
                getActivity(),
                R.array.discom_list_array,
                R.layout.disconnection_cat_item);

        disconnectionSpinnerAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(disconnectionSpinnerAdapter);

        // Both spinners share onItemSelected, which filters on the view id so that only the discom
        // spinner affects the form.
        sprCaseType.setOnItemSelectedListener(this);
        sprDiscom.setOnItemSelectedListener(this);

        final ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.electricity_theft_status_array,
                R.layout.disconnection_cat_item);
        arrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprElectricityTheftType.setAdapter(arrayAdapter);

        final ArrayAdapter<CharSequence> arrayAdapter1 = ArrayAdapter.createFromResource(getActivity(),
                R.array.raid_case_type_array,
                R.layout.disconnection_cat_item);
        arrayAdapter1.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprCaseType.setAdapter(arrayAdapter1);


        mHandler = new Handler();
        // This second Handler replaces the one created just above; a Handler made with no
        // arguments binds to the current thread's Looper, here the main thread, so handleMessage
        // can write to etLatLong.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Bundle bundle = msg.getData();
                String lang = bundle.getString("lang");
                String lat = bundle.getString("lat");
                etLatLong.setText(lat + "," + lang);

            }
        };

        /*
         *
         * Auto complete view No1
         *
         *
         */

        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


                // Both branches give the same result: details hidden and the search icon shown on
                // every change.
                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                    llConsumerDetails.setVisibility(View.GONE);
                } else {
                    llConsumerDetails.setVisibility(View.GONE);
                    imgSearch.setVisibility(View.VISIBLE);
                }

                strDivCode = "";
                strSdo = "";
                scNo = "";
                name = "";
                address = "";
                supplyType = "";
                load = "";
                bookNo = "";
                mobileNo = "";
                // Blanking totalOutStanding to 0 means it shows "no data" if displayed before a
                // new consumer is loaded.
                totalOutStanding = 0.0f;
                lastPayDate = "";
                subStation = "";
                town = "";
                gisPoleNo = "";
                lastPayAmt = "";

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

                // More than 3 characters start a local search unless suggestions exist and the
                // popup is already showing; e.g. a fourth character typed with no popup open
                // starts a search, while typing with results on screen does not.
                if (atvConsumerAcNo.getText().length() > 3) {
                    System.out.println("acc atvConsumerAcNo.getAdapter().getCount() == " + atvConsumerAcNo.getAdapter().getCount());
                    if (atvConsumerAcNo.getAdapter().getCount() != 0 && atvConsumerAcNo.isPopupShowing()) {
                        return;
                    } else {
                        new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());
                    }
                }
            }
        });

        atvConsumerAcNo
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // position indexes the adapter currently attached, which the local search
                    // rebuilds around each new result list.
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        Consumer consumerDetails = consumerListDataAdapter.getItem(position);


                        strSelectedConsumerAccountNo = consumerDetails.getAcctId();

                        // setText fires the text watcher, which blanks the consumer fields; they
                        // are refilled from this consumer further down, after this call, so that
                        // order must be kept.
                        atvConsumerAcNo.setText(strSelectedConsumerAccountNo);

                        llConsumerDetails.setVisibility(View.VISIBLE);

                        strConsumerAcNo = atvConsumerAcNo.getText().toString();

                        if (!consumerDetails.getName().equalsIgnoreCase("null")) {
                            tvName.setText(consumerDetails.getName());
                        } else {
                            tvName.setText(R.string.str_no_data);
                        }

                        // A total of exactly 0 is shown as "no data", as in the argument path.
                        if (consumerDetails.getTotalOutStanding() != 0.0) {
                            tvTotalOutStanding.setText(mRs + consumerDetails.getTotalOutStanding());
                        } else {
                            tvTotalOutStanding.setText(R.string.str_no_data);
                        }

                        if (!consumerDetails.getMobileNo().equalsIgnoreCase("null")) {
                            tvMobileNo.setText(consumerDetails.getMobileNo());
                        } else {
                            tvMobileNo.setText(R.string.str_no_data);
                        }

                        if (!consumerDetails.getAddress().equalsIgnoreCase("null")) {
                            tvAddress.setText(consumerDetails.getAddress());
                        } else {
                            tvAddress.setText(R.string.str_no_data);
                        }

                        if (!consumerDetails.getAcctId().equals("null")) {
                            tvAccountNo.setText(consumerDetails.getAcctId());
                        } else {
                            tvAccountNo.setText(R.string.str_no_data);
                        }

                        if (!consumerDetails.getBookNo().equalsIgnoreCase("null")) {
                            // Apostrophes are stripped from the displayed book number only; bookNo
                            // below keeps the raw value.
                            String billno = consumerDetails.getBookNo().replace("'", "");
                            tvBookNo.setText(billno);
                        } else {
                            tvBookNo.setText(R.string.str_no_data);
                        }

                        // "No data" appears only when both amount and date are "null"; otherwise
                        // both are joined with " | " after the currency prefix.
                        if (consumerDetails.getLastPayAmt().equalsIgnoreCase("null") && consumerDetails.getLastPayDate().equalsIgnoreCase("null")) {
                            tvLastPayAmount.setText(R.string.str_no_data);
                        } else {
                            tvLastPayAmount.setText(mRs + consumerDetails.getLastPayAmt() + " | " + consumerDetails.getLastPayDate());
                        }


                        // These assignments give the submit handler the data it saves and satisfy
                        // its strSdo and strDivCode checks.
                        strDivCode = consumerDetails.getDivCode();
                        strSdo = consumerDetails.getSdoCode();
                        scNo = consumerDetails.getScNo();
                        name = consumerDetails.getName();
                        address = consumerDetails.getAddress();
                        supplyType = consumerDetails.getSupplyType();
                        mobileNo = consumerDetails.getMobileNo();
                        totalOutStanding = consumerDetails.getTotalOutStanding();
                        lastPayDate = consumerDetails.getLastPayDate();
                        subStation = consumerDetails.getSubStation();

                        town = consumerDetails.getTown();
                        gisPoleNo = consumerDetails.getGisPoleNo();
                        lastPayAmt = consumerDetails.getLastPayAmt();

                        bookNo = consumerDetails.getBookNo();
                        load = consumerDetails.getLoad();
                    }
                });

        // Looks up the typed account over the network; it requires a connection and the same
        // length rule as submit.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                strConsumerAcNo = atvConsumerAcNo
                        .getText().toString();

                InputMethodManager
                        imm = (InputMethodManager) getActivity()
                        .getSystemService(
                                getActivity().INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                if (ConnectionDetector
                        .isConnectingToInternet(getActivity())) {

                    // The first condition is covered by the length of at least 10; e.g. 12
                    // characters pass and 11 are rejected.
                    if (strConsumerAcNo.length() != 0 &&
                            strConsumerAcNo.length() >= 10 &&
                            strConsumerAcNo.length() != 11) {
                        // The arguments are not read by the task; doInBackground uses
                        // strConsumerAcNo, set at the top of this handler.
                        new getConsumerDetailsByAccountNo().execute("0", "", "");
                    } else {
                        Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(Color.GRAY);
                        snackbar.show();
                    }

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Wi-Fi or 3G/4G data connection is required" +
                            "Please check your internet connection.");
                    builder.setIcon(android.R.drawable.ic_delete);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }

        });
        // Runs the first GPS tick at once on the main thread; that tick then schedules the
        // following ones.
        startRepeatingTask();


        // For camera capture option
        ly_profileImageTake = (RelativeLayout) rootView.findViewById(R.id.ly_profileImageTake);
        // The photo area starts hidden, and captureImage hides it again.
        ly_profileImageTake.setVisibility(View.GONE);

        imgProfilePhoto = (ImageView) rootView.findViewById(R.id.imgProfilePhoto);
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With camera permission granted the capture starts at once; without it a request
                // is made only when no rationale is due, so a tap may do nothing.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CAMERA)) {
                        // The request is made through the activity, so its result arrives at the
                        // activity's onRequestPermissionsResult; this fragment's handler sees the
                        // camera result only if it is passed on.
                        ActivityCompat.requestPermissions(getActivity(), new
                                        String[]{Manifest.permission.CAMERA},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                } else {
                    captureImage();
                }
            }
        });

        return rootView;
    }

    /**
     * Calling the Runnable directly runs one tick immediately instead of waiting 10 seconds for
     * the first fix.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    /**
     * Removes the pending tick, which is what ends the loop because each tick reposts itself.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mRun);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the GPS loop. onStart restarts it.
        stopRepeatingTask();
        // Records the stop so onStart knows to restart the loop.
        mPollStopped = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPollStopped) {
            mPollStopped = false;
            startRepeatingTask();
        }
        // Selects the spinner entry equal to the discom passed in the arguments, until a discom
        // has been selected. A change of selection calls onItemSelected, which clears the form
        // when the entry differs from that discom.
        if (strSelectedDiscom == null) {
            // Applied only while no discom has been selected; once onItemSelected has set
            // strSelectedDiscom, later starts keep the user's choice.
            sprDiscom.setSelection(Arrays.asList(disom).indexOf(strMasterDiscom));
        }
        // Reading disom[1] requires the discom array to have at least two entries.
        System.out.println("SPINNER VALUE IS ::" + Arrays.asList(disom).indexOf("PVVNL") + disom[1] + strMasterDiscom);
    }

    /**
     * Resets the account box with a new empty adapter and clears the entered text, the photo
     * preview and FilePath. The empty setText fires the text watcher, which also blanks the loaded
     * consumer fields. The lat-long field, the spinners and path are left as they are.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),
                R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        atvConsumerAcNo.setText("");
        etDisconnectionSlipNo.setText("");
        etConsumerDate.setText("");
        etMeterReading.setText("");
        etRemarks.setText("");
        etRelationWithConsumer.setText("");
        etUserName.setText("");
        imgProfilePhoto.setImageDrawable(null);
        FilePath = null;
    }

    /**
     * item keeps the label of the last selection from either spinner; only the discom spinner's
     * selection changes state.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        item = parent.getItemAtPosition(position).toString();
        System.out.println("PLEASDR CHECK THE VALUIE :: " + strMasterDiscom + item);

        if (parent.getId() == R.id.disconnectionSpinner) {

            try {
                // strSelectedDiscom is set on every discom selection; it also filters the local
                // consumer search and stops onStart from reselecting the master discom.
                strSelectedDiscom = item;
                // Choosing the discom passed in the arguments keeps the form; any other discom
                // clears it, since loaded consumer data belongs to the discom it came from.
                if (strMasterDiscom.equals(strSelectedDiscom)) {
                    strSelectedDiscom = item;
                } else {
                    clearUI();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches consumer details for strConsumerAcNo from the server and loads the first consumer of
     * the reply into the shared fields and the detail views.
     */
    private class getConsumerDetailsByAccountNo extends AsyncTask<String,
            String, String> {

        /**
         * Stays null when the request fails or the body cannot be read; onPostExecute parses this
         * field, not its parameter.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {

                // The account is appended as "accountNo=" plus its URL-encoded value, so
                // GET_CONSUMER_LIST_URL must already end where a query parameter can begin.
                String uri_get = Constant.GET_CONSUMER_LIST_URL +
                        "accountNo=" + URLEncoder.encode(strConsumerAcNo, "UTF-8");

                System.out.println("GET URl RG CONS:: " + uri_get);

                URL url;
                url = new URL(uri_get);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The Authorization header value is the string stored under Config.BASE_64_KEY,
                // sent exactly as stored.
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();

                // Read the input stream into a String
                if (inputStream != null) {

                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        // Lines are joined without separators, which a JSON body tolerates.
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
                // Any failure is printed and leaves mJsonData as it was, so onPostExecute receives
                // null.
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return mJsonData;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            try {
                JSONObject jsonObject = new JSONObject(mJsonData);

                // get throws JSONException when "consumers" is absent; when it is JSON null,
                // JSONObject.NULL.equals(null) is true and the "no consumer" alert is shown.
                if (!jsonObject.get("consumers").equals(null)) {
                    JSONArray consumerListArray = jsonObject
                            .getJSONArray("consumers");

                    if (jsonObject.getBoolean("status")) {

                        if (consumerListArray != null) {

                            pDialog.dismiss();

                            // Only the first consumer is used; an empty array makes
                            // getJSONObject(0) throw JSONException, caught below and reported with
                            // a toast.
                            JSONObject consumerDetails = consumerListArray
                                    .getJSONObject(0);

                            Consumer consumerModel = new Consumer();


                            consumerModel.setId(1);
                            // getString throws JSONException for any missing key, so all of these
                            // keys must be present; a JSON null comes back as the text "null",
                            // which is why the display code tests for "null".
                            consumerModel.setDiscom(consumerDetails.getString("discom"));
                            consumerModel.setDivCode(consumerDetails.getString("divCode"));
                            consumerModel.setSdoCode(consumerDetails.getString("sdoCode"));
                            consumerModel.setAcctId(consumerDetails.getString("acctId"));
                            consumerModel.setkNo(consumerDetails.getString("kNo"));
                            consumerModel.setMobileNo(consumerDetails.getString("mobileNo"));
                            consumerModel.setLandLineNo(consumerDetails.getString("landLineNo"));
                            consumerModel.setBookNo(consumerDetails.getString("bookNo"));
                            consumerModel.setScNo(consumerDetails.getString("scNo"));
                            consumerModel.setSupplyType(consumerDetails.getString("supplyType"));
                            consumerModel.setLoad(consumerDetails.getString("load"));
                            consumerModel.setName(consumerDetails.getString("name"));
                            consumerModel.setAddress(consumerDetails.getString("address"));
                            consumerModel.setLoadUnit(consumerDetails.getString("loadUnit"));
                            consumerModel.setDoc(consumerDetails.getString("doc"));
                            consumerModel.setSecurityAmt(consumerDetails.getString("securityAmt"));
                            consumerModel.setConStatus(consumerDetails.getString("conStatus"));

                            // serialNo is the only field given an explicit fallback, "NO DATA",
                            // when it is JSON null.
                            if (!consumerDetails.isNull("serialNo")) {
                                consumerModel.setSerialNo(consumerDetails.getString("serialNo"));
                            } else {
                                consumerModel.setSerialNo("NO DATA");
                            }

                            consumerModel.setMultiplyFactor(consumerDetails.getString("multiplyFactor"));
                            consumerModel.setMeterStatus(consumerDetails.getString("meterStatus"));
                            consumerModel.setLastBillDate(consumerDetails.getString("lastBillDate"));
                            consumerModel.setCloaseReading(consumerDetails.getString("cloaseReading"));
                            consumerModel.setMdi(consumerDetails.getString("mdi"));
                            consumerModel.setBillBasis(consumerDetails.getString("billBasis"));
                            consumerModel.setBillType(consumerDetails.getString("billType"));
                            consumerModel.setConsumptionCurrtMonth(consumerDetails.getString("consumptionCurrtMonth"));
                            consumerModel.setConsumptionPreMonth(consumerDetails.getString("consumptionPreMonth"));
                            consumerModel.setConsumptionPrevToPrevMonth(consumerDetails.getString("consumptionPrevToPrevMonth"));
                            consumerModel.setArrear(consumerDetails.getString("arrear"));
                            consumerModel.setLpse(consumerDetails.getString("lpse"));
                            consumerModel.setCurrentAssessment(consumerDetails.getString("currentAssesment"));
                            consumerModel.setLastOkReading(consumerDetails.getString("lastOkReading"));
                            consumerModel.setLastOkReadStatus(consumerDetails.getString("lastOkReadStatus"));
                            consumerModel.setMeterReadFltyCnt(consumerDetails.getString("meterReadFltyCnt"));
                            consumerModel.setLastPayAmt(consumerDetails.getString("lastPayAmt"));
                            consumerModel.setLastPayDate(consumerDetails.getString("lastPayDate"));
                            consumerModel.setSubStation(consumerDetails.getString("subStation"));
                            consumerModel.setGisSubStation(consumerDetails.getString("gisSubStation"));
                            consumerModel.setFeeder(consumerDetails.getString("feeder"));
                            consumerModel.setGisFeeder(consumerDetails.getString("gisFeeder"));
                            consumerModel.setDt(consumerDetails.getString("dt"));
                            consumerModel.setGisDt(consumerDetails.getString("gisDt"));
                            consumerModel.setPoleNo(consumerDetails.getString("poleNo"));
                            consumerModel.setGisPoleNo(consumerDetails.getString("gisPoleNo"));
                            consumerModel.setOprFlag(consumerDetails.getString("oprFlag"));
                            consumerModel.setBillAfterDate(consumerDetails.getString("billAfterDate"));
                            consumerModel.setMeterReadRemark(consumerDetails.getString("meterReadRemark"));
                            consumerModel.setInstallationDate(consumerDetails.getString("installationDate"));
                            consumerModel.setSbmBillDate(consumerDetails.getString("sbmBillDate"));
                            consumerModel.setSbmMachineId(consumerDetails.getString("sbmMachineId"));
                            consumerModel.setBillCycCd(consumerDetails.getString("billCycCd"));
                            consumerModel.setTown(consumerDetails.getString("town"));
                            consumerModel.setServiceCycCd(consumerDetails.getString("serviceCycCd"));
                            consumerModel.setCtRatio(consumerDetails.getString("ctRatio"));
                            consumerModel.setPtRatio(consumerDetails.getString("ptRatio"));
                            consumerModel.setMrSourceCd(consumerDetails.getString("mrSourceCd"));

                            // Latitude and longitude may be absent or null; they are then left
                            // unset on the model.
                            if (consumerDetails.has("latitude") && !consumerDetails.isNull("latitude")) {
                                consumerModel.setLatitude(consumerDetails.getString("latitude"));
                            }

                            if (consumerDetails.has("longitude") && !consumerDetails.isNull("longitude")) {
                                consumerModel.setLongitude(consumerDetails.getString("longitude"));
                            }


                            // A non-numeric value makes parseFloat throw NumberFormatException; the
                            // amount is then left unset.
                            if (!consumerDetails.isNull("totalOutStanding")) {
                                try {
                                    consumerModel.setTotalOutStanding(Float.parseFloat(consumerDetails
                                            .getString("totalOutStanding")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Local copies feed both the shared fields below and the detail views.
                            String mName = consumerModel.getName();
                            String mAddress = consumerModel.getAddress();
                            String mBookNo = consumerModel.getBookNo();
                            String mAcctId = consumerModel.getAcctId();
                            float mTotalOutStanding = consumerModel.getTotalOutStanding();
                            String mMobileNo = consumerModel.getMobileNo();
                            String mLastPayAmt = consumerModel.getLastPayAmt();
                            String mLastPayDate = consumerModel.getLastPayDate();

                            // These copies are what the submit handler saves, as for a local pick.
                            strDivCode = consumerModel.getDivCode();
                            strSdo = consumerModel.getSdoCode();
                            scNo = consumerModel.getScNo();
                            name = mName;
                            address = mAddress;
                            supplyType = consumerModel.getSupplyType();
                            mobileNo = mMobileNo;
                            totalOutStanding = mTotalOutStanding;
                            lastPayDate = mLastPayDate;
                            subStation = consumerModel.getSubStation();
                            town = consumerModel.getTown();
                            gisPoleNo = consumerModel.getGisPoleNo();
                            lastPayAmt = mLastPayAmt;
                            bookNo = mBookNo;
                            load = consumerModel.getLoad();

                            llConsumerDetails.setVisibility(View.VISIBLE);

                            // Same "null" handling as the suggestion path, so all three sources
                            // display consistently.
                            if (!mName.equalsIgnoreCase("null")) {
                                tvName.setText(mName);
                            } else {
                                tvName.setText(R.string.str_no_data);
                            }
                            tvAddress.setText(mAddress);

                            if (!mAddress.equalsIgnoreCase("null")) {
                                tvAddress.setText(mAddress);
                            } else {
                                tvAddress.setText(R.string.str_no_data);
                            }

                            if (!mMobileNo.equalsIgnoreCase("null")) {
                                tvMobileNo.setText(mMobileNo);
                            } else {
                                tvMobileNo.setText(R.string.str_no_data);
                            }

                            if (!mBookNo.equalsIgnoreCase("null")) {
                                String billno = mBookNo.replace("'", "");
                                tvBookNo.setText(billno);
                            } else {
                                tvBookNo.setText(R.string.str_no_data);
                            }

                            if (mTotalOutStanding != 0.0) {
                                tvTotalOutStanding.setText(mRs + mTotalOutStanding);
                            } else {
                                tvTotalOutStanding.setText(R.string.str_no_data);
                            }

                            if (!mAcctId.equalsIgnoreCase("null")) {
                                tvAccountNo.setText(mAcctId);
                            } else {
                                tvAccountNo.setText(R.string.str_no_data);
                            }

                            // Unlike the other two paths, this test is case-sensitive and the
                            // amount has no currency prefix; e.g. "500" and "NULL" show "500 |
                            // NULL".
                            if (mLastPayAmt.equals("null") && mLastPayDate.equals("null")) {
                                tvLastPayAmount.setText(R.string.str_no_data);
                            } else {
                                tvLastPayAmount.setText(mLastPayAmt + " | " + mLastPayDate);
                            }
                        }

                    }

                } else {

                    // Reached when "consumers" is JSON null: the dialog is closed and the user is
                    // told the account has no details.
                    pDialog.dismiss();

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Sorry! No Consumer details are available for this Account number");
                    builder.setIcon(android.R.drawable.ic_delete);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }

            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles only the camera reply. On success it takes the imageUri chosen in captureImage,
     * resolves it to a file path (Utils.getPath first, the URI's own path as fallback), shows a
     * decoded preview, and stores the path returned by Utils.previewCapturedImage in FilePath for
     * submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            // Stays null on cancel or any other result, which skips all processing below.
            Uri mImageUri = null;

            if (resultCode == Activity.RESULT_OK) {

                mImageUri = imageUri;
            } else if (resultCode == Activity.RESULT_CANCELED) {

                Toast.makeText(getActivity(),
                        "Picture was not taken",
                        Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(getActivity(),
                        "Picture was not taken",
                        Toast.LENGTH_SHORT).show();
            }

            if (mImageUri != null) {

                try {
                    String uriPath = mImageUri.getPath();

                    // Utils.getPath is preferred; the URI's raw path is used only when it yields
                    // null.
                    String realFilePath = Utils.getPath(getActivity(), mImageUri);

                    if (realFilePath != null) {

                        path = realFilePath;

                    } else if (uriPath != null) {
                        path = uriPath;
                    } else {
                        Toast.makeText(getActivity(), "Unknown path",
                                Toast.LENGTH_LONG).show();
                    }

                    // path can still hold an earlier capture's value when neither source resolves.
                    if (path != null) {

                        Bitmap bitmap = Utils.decodeFile(path);
                        imgProfilePhoto.setImageBitmap(bitmap);
                        Uri uri = Uri.fromFile(new File(path));
                        // The returned path is what submit saves as the image; "raid_registered",
                        // the user id and the view's timestamp are passed along with the file.
                        FilePath = Utils.previewCapturedImage("raid_registered", TSPreferenceManager.getString("user_id", getActivity()),
                                         currentTimeStamp, path, uri, getActivity());
                    }

                } catch (Exception e) {

                    // Any exception in resolving, decoding or saving shows a generic alert and
                    // leaves FilePath unchanged.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("internal error.");
                    alertDialog.setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    alertDialog.show();

                }
            }
        }
    }

    /**
     * Used only after a camera permission reply, to decide whether to launch the capture.
     */
    private boolean isDeviceSupportCamera() {
        if (getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Activating Camera To capture the Image
     */

    private void captureImage() {

        ly_profileImageTake.setVisibility(View.GONE);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        // imageUri is kept in a field because the camera reply does not carry it back;
        // onActivityResult reads it from here.
        imageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent mCaptureImageIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        mCaptureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mCaptureImageIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(mCaptureImageIntent,
                CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    // onClick view event
    @Override
    public void onClick(View v) {

        // Only the date field is registered with this listener.
        if (v == etConsumerDate) {

            InputMethodManager
                    imm = (InputMethodManager) getActivity()
                    .getSystemService(
                            getActivity().INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view,
                                              int year,
                                              int monthOfYear,
                                              int dayOfMonth) {

                            // Calendar months start at 0, hence monthOfYear + 1; the text is day,
                            // month and year joined by "-", each day and month passed through
                            // Utils.convertDate.
                            etConsumerDate
                                    .setText(Utils.convertDate(dayOfMonth)
                                            + "-" + Utils.convertDate(monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);

            // The minimum is one second before now, so earlier days cannot be chosen and today
            // can.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

            datePickerDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Capture starts for any result of the camera request as long as the device has a camera;
        // grantResults is not examined. A granted location request restarts the GPS loop.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Stopping first removes any pending tick, so restarting leaves exactly one loop
            // running.
            stopRepeatingTask();
            startRepeatingTask();
        }
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {

            if (isDeviceSupportCamera()) {
                captureImage();
            }
        }
    }

    /**
     * Searches the local database for consumers matching the typed text and shows the matches as
     * suggestions under the account box.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String,
            String, String> {


        @Override
        protected void onPreExecute() {

            // Showing progress dialog while searching the local database

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            DbHelper db = DbHelper.getInstance(getActivity());
            // The search is limited to the raid-registration activity and to strSelectedDiscom,
            // null until a discom is selected; the list field is replaced here and read back on
            // the UI thread in onPostExecute.
            consumerAutoSelectList = db.searchConsumer(Constant.FAME_ACTIVITY.RAID_REG, params[0], strSelectedDiscom);

            return null;
        }

        @Override
        protected void onProgressUpdate(String... data) {

            // Sets the dialog's text to the first value of a progress update.
            pDialog.setMessage(data[0]);
        }

        @Override
        protected void onPostExecute(String jsonString) {

            // onPreExecute always assigns pDialog, so this block runs after every search.
            if (pDialog != null) {
                // A new adapter is built because the list field now refers to a different object
                // than the one the old adapter holds.
                consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),
                        R.layout.list_simple_item, consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();
            }
            pDialog.dismiss();

        }
    }
}
