/*
 * Drives a form that records one disconnection visit: it identifies a consumer, collects the slip
 * number, date, statuses, meter reading, GPS position, remarks and a site photo, checks them, and
 * after confirmation stores a RecordDisconnectionModel through DbHelper. Consumer details come
 * from the fragment arguments, from picking a local-database suggestion in the account field, or
 * from a server lookup, and all three fill the same fields that the submit check and the saved
 * record read. Typing in the account field clears those fields, so a lookup or selection has to
 * come after the last edit. Location arrives through a Runnable that reposts itself every 10
 * seconds and hands coordinates to a Handler that writes the coordinate field. The photo path
 * flows from the picker dialog through onActivityResult into captureImg.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.GPSTracker;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
 * Registered as the listener for both spinners (via onItemSelected) and for the date field and
 * calendar icon (via onClick); the submit button gets its own anonymous listener.
 */
public class RecordDisconnectionFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "RecordDisconnection";

    /**
     * Both this and MY_PERMISSIONS_REQUEST_ALL are 0; onRequestPermissionsResult here reacts to
     * neither of them, only to Constant.MY_PERMISSIONS_REQUEST_CAMERA.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;

    private static final int MY_PERMISSIONS_REQUEST_ALL = 0;
    private ImageView imgProfilePhoto, imgSearch;
    private EditText etRemarks, etDisSlipNo, etConsumerDate, etLatLong, etMeterReading;
    private Spinner sprDisconnectionStatus, sprMeterStatus;
    /**
     * Request code used by captureImage; onActivityResult handles it in the same branch as
     * KEY_CAMERA.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Request code that askCameraPermission passes when asking for camera and storage together.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 827;
    /**
     * The first group is a snapshot of the form taken when submit is pressed; the consumer group
     * (division, SDO, name, address and so on) comes from the arguments, a picked suggestion or
     * the server lookup, and the account-field watcher resets it to empty text on every edit.
     */
    private String strDiscom, strConsumerAcNo, strDisconnectionSlipNo, strConsumerDate, strDisconnectionStatus,
            strMeterStatus, strLatLong, strRemarks, strSelectedConsumerAccountNo,
            strDivCode, strSdo, scNo, name, address, supplyType, mobileNo, mRs, lastPayDate, subStation, town,
            gisPoleNo, lastPayAmt, bookNo, strMeterReading, strSelectedDiscom, strMasterDiscom;
    /**
     * Text of the item last chosen in either spinner; the OK buttons of the "Only in PD cases"
     * alerts read it later for their toast.
     */
    private String item;

    private Uri imageUri;

    private LinearLayout llConsumerDetails, llMeterReading;
    private TextView tvDiscom, tvMeterReading, tvDivision, tvSubDivision, tvConMeterSerialNumber,
            tvConMeterMake, tvMobileNo, tvName, tvAddress, tvBookNo, tvAccountNo, tvLastPayAmount, tvTotalOutStanding;
    /**
     * File path of the chosen site photo as returned by Utils.setUriToImageView; submit refuses to
     * save while it is null or empty, and it is stored as the record's image.
     */
    private String captureImg;
    private String division;
    /**
     * Outstanding amount shown with the currency prefix; a value of 0 is displayed as the no-data
     * string instead.
     */
    private float totalOutStanding;
    /**
     * Set by previewCapturedImage to the renamed WEBP file and reset by clearUI; submit's
     * all-empty check also requires it to be null.
     */
    private String path;
    private Bitmap bitmap;
    private static final int CROP_PIC_REQUEST_CODE = 844;
    /**
     * Being false, camera results skip the crop step and go straight to the image view in
     * onActivityResult.
     */
    private static final boolean IS_CROP_NEED = false;
    private static final int KEY_GALLERY = 921;
    private static final int KEY_CAMERA = 287;
    /**
     * Created once in the constructor and reused; the photo click adds it with tag "PickImage"
     * only when it is not already added.
     */
    private DialogFragment imgPickerFragment;//DialogFragment for gallery & camera selection
    /**
     * URI of the file the camera writes into, or of the temp copy of a gallery pick;
     * onActivityResult reads the photo from here.
     */
    private Uri uriFrCamAndGal;
    /**
     * View id of the ImageView that should show the returned photo; onActivityResult looks it up
     * in the activity and only fills it when it is imgProfilePhoto.
     */
    private int clicked_id;
    private ImageView clicked_iv;
    /**
     * Taken from argument "KEY_ITEM1"; value 2 makes a successful save finish the activity, any
     * other value clears the form and restarts it.
     */
    private int mKeyItem;
    private AutoCompleteTextView atvConsumerAcNo;
    private ConsumerListDataAdapter consumerListDataAdapter;
    /**
     * Suggestion source for the account field; getConsumerFromLocalDb replaces the whole list and
     * a new adapter is built around it.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    Consumer selectedConsumer;
    private GPSTracker gpsTracker;
    /**
     * Created in onCreateView on the main thread; it both receives coordinate messages from mRun
     * and holds mRun's delayed reposts.
     */
    private Handler mHandler;
    private ProgressDialog pDialog;
    /**
     * Fixed once per onCreateView with pattern "dd-MM-yyyy-hh-mm-ss"; hh is a 12-hour field with
     * no AM/PM marker, and every photo file named while this view lives gets the same stamp.
     */
    private String currentTimeStamp;

    /**
     * Builds the gallery/camera picker up front so the photo click only has to add it to the
     * fragment manager.
     */
    public RecordDisconnectionFragment() {
        // Required empty public constructor
        imgPickerFragment = new Fragment_Dialog_GalleryCamera();


    }

    /**
     * Wires the whole screen; the order matters because the account number from the arguments is
     * written into the field before the text watcher is attached, so the prefilled consumer fields
     * are not wiped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.record_disconnection, container, false);
        atvConsumerAcNo = (AutoCompleteTextView) v.findViewById(R.id.etCosumerAcNo);
        imgSearch = (ImageView) v.findViewById(R.id.imgSearch);
        ImageView imgCalendar = (ImageView) v.findViewById(R.id.imgCalander);

        tvDiscom = (TextView) v.findViewById(R.id.tv_discom_val);
        tvDivision = (TextView) v.findViewById(R.id.tv_division_val);
        tvSubDivision = (TextView) v.findViewById(R.id.tv_subdivision_val);
        tvConMeterSerialNumber = (TextView) v.findViewById(R.id.tvconMeterSerialNo);
        tvConMeterMake = (TextView) v.findViewById(R.id.tvconMeterMake);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvAddress = (TextView) v.findViewById(R.id.tvAddress);
        tvBookNo = (TextView) v.findViewById(R.id.tvBookNo);
        tvAccountNo = (TextView) v.findViewById(R.id.tvAccountNo);
        tvTotalOutStanding = (TextView) v.findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = (TextView) v.findViewById(R.id.tvLastPayAmt);
        tvMobileNo = (TextView) v.findViewById(R.id.tvMobileNo);
        TextView txtCosumerAcNo = (TextView) v.findViewById(R.id.txtCosumerAcNo);
        TextView txtDisSlipNo = (TextView) v.findViewById(R.id.txtDisSlipNo);
        TextView txtConsumerDate = (TextView) v.findViewById(R.id.txtConsumerDate);
        TextView txtDisStatus = (TextView) v.findViewById(R.id.txtDisStatus);
        TextView txtSupplyType = (TextView) v.findViewById(R.id.txtSupplyType);
        tvMeterReading = (TextView) v.findViewById(R.id.txtMeterReading);
        TextView txtCaptureSitePhoto = (TextView) v.findViewById(R.id.txtCaptureSitePhoto);
        TextView txtLatLong = (TextView) v.findViewById(R.id.txtLatLong);
        TextView txtRemarks = (TextView) v.findViewById(R.id.txtRemarks);
        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);

        // Currency prefix joined in front of every amount shown on the card.
        mRs = getString(R.string.str_rs);
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "Montserrat-Bold.ttf");
        txtCosumerAcNo.setTypeface(myFont);
        txtDisSlipNo.setTypeface(myFont);
        txtConsumerDate.setTypeface(myFont);
        txtDisStatus.setTypeface(myFont);
        txtSupplyType.setTypeface(myFont);
        tvMeterReading.setTypeface(myFont);
        txtLatLong.setTypeface(myFont);
        txtCaptureSitePhoto.setTypeface(myFont);
        txtRemarks.setTypeface(myFont);
        btnSubmit.setTypeface(myFont);

        etDisSlipNo = (EditText) v.findViewById(R.id.etDisSlipNo);
        etLatLong = (EditText) v.findViewById(R.id.etLatLong);
        etConsumerDate = (EditText) v.findViewById(R.id.etConsumerDates);
        etRemarks = (EditText) v.findViewById(R.id.etRemarks);
        etMeterReading = (EditText) v.findViewById(R.id.etMeterReading);
        sprDisconnectionStatus = (Spinner) v.findViewById(R.id.disconnectionStatusSpinner);
        sprMeterStatus = (Spinner) v.findViewById(R.id.meterStatusSpineer);
        llConsumerDetails = (LinearLayout) v.findViewById(R.id.check_reading_ll);
        llMeterReading = (LinearLayout) v.findViewById(R.id.ivFameReport);
        llConsumerDetails.setVisibility(View.GONE);
        // Shown by getConsumerDetailsByAccountNo before the request and dismissed in each branch
        // of its result handling.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);
        imgSearch.setVisibility(View.VISIBLE);

        // SDO codes and names come from the view model as LiveData; each emission replaces
        // sdoNameList, which getSDOName scans to turn strSdo into a sub-division name.
        ViewModel_MeterChange viewModel_meterChange =
                ViewModelProviders.of(this)
                        .get(ViewModel_MeterChange.class);
        viewModel_meterChange.getmAllSDO().observe(this, sdoNameList -> {
            this.sdoNameList = sdoNameList;
        });
        // One shared tracker instance; mRun reads coordinates from it and onPause stops its
        // listener.
        gpsTracker = GPSTracker.getInstance(getActivity());

        // getArguments() must be non-null, so the fragment has to be created with a Bundle
        // carrying these keys.
        mKeyItem = getArguments().getInt("KEY_ITEM1");
        String accountNo = getArguments().getString("master.consumer.account.no");
        strMasterDiscom = getArguments().getString(Constant.EXTRA_ALL_DISCOM);
        division = getArguments().getString(Constant.EXTRA_DIVISION);
        strSelectedDiscom = getArguments().getString(Constant.EXTRA_ALL_DISCOM);
        name = getArguments().getString("master.consumer.name");
        address = getArguments().getString("master.consumer.address");
        bookNo = getArguments().getString("master.consumer.book.no");
        // The outstanding total is read as a float from key "master.consumer.division.code" and
        // the last payment amount from "master.consumer.sdo.code", so callers must put those
        // values under these keys.
        totalOutStanding = getArguments().getFloat("master.consumer.division.code");
        lastPayAmt = getArguments().getString("master.consumer.sdo.code");
        mobileNo = getArguments().getString("master.consumer.meter.mobile.no");
        // These keys default to "" so the submit checks can call length() on them even when the
        // caller left them out.
        strDivCode = getArguments().getString(Constant.EXTRA_DIVISION_CODE, "");
        strSdo = getArguments().getString(Constant.EXTRA_SDO_CODE, "");
        scNo = getArguments().getString(Constant.EXTRA_SC_NO, "");
        town = getArguments().getString(Constant.EXTRA_TOWN, "");
        gisPoleNo = getArguments().getString(Constant.EXTRA_GIS_POLE_NO, "");
        load = getArguments().getString(Constant.EXTRA_LOAD, "");
        subStation = getArguments().getString(Constant.EXTRA_SUBSTATION, "");
        supplyType = getArguments().getString(Constant.EXTRA_SUPPLY_TYPE, "");
        lastPayDate = getArguments().getString(Constant.EXTRA_LAST_PAY_DATE, "");

        // Example: pattern fields for hour, minute and second give a tail such as "07-04-09"
        // appended after the day, month and year parts.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault());
        Date today = new Date();
        currentTimeStamp = sdf.format(today);

        consumerListDataAdapter =
                new ConsumerListDataAdapter(getActivity(),
                        R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        // With an account number passed in, the details card is shown from the arguments and the
        // search icon hidden; name, address and bookNo are compared without a null check, so
        // callers must supply them whenever they supply the account number.
        if (accountNo != null && accountNo.length() != 0) {
            atvConsumerAcNo.setText(accountNo);
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);
            // The text "null" (any case) is treated the same as a missing value, because upstream
            // data can carry it as a literal string.
            if (strSelectedDiscom == null || strSelectedDiscom.equalsIgnoreCase("null")) {
                tvDiscom.setText(R.string.str_no_data);
            } else {
                tvDiscom.setText(strSelectedDiscom);
            }
            if (division == null || division.equalsIgnoreCase("null")) {
                tvDivision.setText(R.string.str_no_data);
            } else {
                tvDivision.setText(division);
            }

            if (name.equalsIgnoreCase("null")) {
                tvName.setText(R.string.str_no_data);
            } else {
                tvName.setText(name);
            }

            // Both comparisons test the same float zero; for example 0.0f shows the no-data string
            // while 1520.5f shows the currency prefix followed by "1520.5".
            if (totalOutStanding == 0 || totalOutStanding == 0.0) {
                tvTotalOutStanding.setText(R.string.str_no_data);
            } else {
                tvTotalOutStanding.setText(mRs + totalOutStanding);
            }
            if (address.equalsIgnoreCase("null")) {
                tvAddress.setText(R.string.str_no_data);
            } else {
                tvAddress.setText(address);
            }
            if (accountNo.equals("null")) {
                tvAccountNo.setText(R.string.str_no_data);
            } else {
                tvAccountNo.setText(accountNo);
            }
            if (bookNo.equalsIgnoreCase("null")) {
                tvBookNo.setText(R.string.str_no_data);
            } else {
                // Single quotes are stripped for display, so a stored value "'B12'" is shown as
                // "B12".
                tvBookNo.setText(bookNo.replaceAll("'", ""));
            }
            if (lastPayAmt == null || lastPayAmt.equalsIgnoreCase("null")) {
                // A missing last payment is shown as the currency prefix plus "0.00" rather than
                // the no-data string.
                tvLastPayAmount.setText(mRs + "0.00");
            } else {
                tvLastPayAmount.setText(mRs + lastPayAmt);
            }
            if (mobileNo == null || mobileNo.trim().equalsIgnoreCase("null")) {
                tvMobileNo.setText(R.string.str_no_data);
            } else {
                tvMobileNo.setText(mobileNo);
            }

        } else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }
        // This listener is replaced by the anonymous one set just below, because a view keeps only
        // its latest click listener.
        btnSubmit.setOnClickListener(this);
        etConsumerDate.setOnClickListener(this);
        // Hides the keyboard, snapshots every input, then runs the checks in order; the first
        // failing check shows its message and nothing is saved.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The discom saved is whatever the details card currently shows, which can be the
                // no-data string if no discom was known.
                strDiscom = tvDiscom.getText().toString();
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strDisconnectionSlipNo = etDisSlipNo.getText().toString();
                strConsumerDate = etConsumerDate.getText().toString();
                strMeterReading = etMeterReading.getText().toString();
                // getSelectedItem() needs the spinners to have adapters, which getAdaper sets
                // later in onCreateView before any click can happen.
                strDisconnectionStatus = sprDisconnectionStatus.getSelectedItem().toString();
                strMeterStatus = sprMeterStatus.getSelectedItem().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();
                // Check validation

                if (strConsumerAcNo.length() == 0 && strDisconnectionSlipNo.length() == 0 && strConsumerDate.length() == 0 &&
                        strMeterReading.length() == 0 && strLatLong.length() == 0 && strRemarks.length() == 0 && path == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Please filled all the inputs");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo,
                            R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strDisconnectionSlipNo.length() == 0 || strDisconnectionSlipNo.length() == 10) {
                    Snackbar snackbar = Snackbar.make(etDisSlipNo, "Please enter the proper disconnection slip number", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strConsumerDate.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etConsumerDate, "Please select the date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strLatLong.length() == 0 || strLatLong.equalsIgnoreCase("0.0,0.0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Please take your gps co-ordinates.");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (captureImg == null || captureImg.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Please Capture the image");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (strRemarks.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etRemarks, "Please write the remarks ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strSdo.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Account details not found please validate account no, by clicking search");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (strDivCode.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Account details not found please validate account no, by clicking search");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (!strMeterStatus.equals("Not OK") && strMeterReading.length() == 0) {
                    Snackbar snackbar = Snackbar.make(etConsumerDate, "Please enter the meter reading", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else {
                    // Build the record and save it locally after confirmation
                    DbHelper db = DbHelper.getInstance(getActivity());
                    RecordDisconnectionModel recordDisconnectionModel = new RecordDisconnectionModel();
                    // Every record gets id 1, so a distinct row identity has to come from DbHelper
                    // or from the mobile reference id below.
                    recordDisconnectionModel.setId(1);
                    recordDisconnectionModel.setDisconnection(strDiscom);
                    recordDisconnectionModel.setMeterReading(strMeterReading);
                    recordDisconnectionModel.setConDate(strConsumerDate);
                    recordDisconnectionModel.setLatLong(strLatLong);
                    recordDisconnectionModel.setmRemarks(strRemarks);
                    recordDisconnectionModel.setSpinnerMeterStatus(strMeterStatus);
                    recordDisconnectionModel.setSpinnerDisStatus(strDisconnectionStatus);
                    recordDisconnectionModel.setImgProfiles(captureImg);
                    recordDisconnectionModel.setConsumerAcNo(strConsumerAcNo);
                    recordDisconnectionModel.setSlipNo(strDisconnectionSlipNo);
                    recordDisconnectionModel.setUserId(TSPreferenceManager.getString("user_id", getActivity()));
                    recordDisconnectionModel.setDeviceId(TSPreferenceManager.getString("device_id", getActivity()));
                    recordDisconnectionModel.setSdo(strSdo);
                    recordDisconnectionModel.setDivision(strDivCode);
                    recordDisconnectionModel.setScNo(scNo);
                    recordDisconnectionModel.setName(name);
                    recordDisconnectionModel.setAddress(address);
                    recordDisconnectionModel.setSupplyType(supplyType);
                    recordDisconnectionModel.setLoad(load);
                    recordDisconnectionModel.setBookNo(bookNo);
                    recordDisconnectionModel.setMobileNo(mobileNo);
                    recordDisconnectionModel.setTotalOutStanding(totalOutStanding);
                    recordDisconnectionModel.setLastPayDate(lastPayDate);
                    recordDisconnectionModel.setTown(town);
                    recordDisconnectionModel.setGisPoleNo(gisPoleNo);
                    recordDisconnectionModel.setLastPayAmt(lastPayAmt);
                    recordDisconnectionModel.setSubStation(subStation);
                    recordDisconnectionModel.setCreatedTime((new Date()).getTime());
                    // Example: user id "u7" at System.currentTimeMillis() 123456 gives mobile
                    // reference "u7T123456".
                    recordDisconnectionModel.setMobRefId(TSPreferenceManager.getString("user_id", getActivity()) + "T" + System.currentTimeMillis());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The dialog cannot be dismissed by touching outside it; only the submit
                    // button writes the record, cancel just closes it.
                    builder.setMessage(R.string.record_disconnection_alert).setCancelable(false)
                            .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            }).setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            db.addRecordDisconnection(recordDisconnectionModel);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Alert");
                            builder.setMessage("Thank You !! Your data has been successfully saved in our database.");
                            builder.setCancelable(false);
                            builder.setIcon(R.drawable.ic_done);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With mKeyItem 2 the hosting activity simply closes;
                                    // otherwise the form is cleared and the activity relaunches
                                    // itself with its own intent before finishing.
                                    if (mKeyItem == 2) {
                                        getActivity().finish();
                                    } else {
                                        clearUI();
                                        getActivity().startActivity(getActivity().getIntent());
                                        getActivity().finish();
                                    }

                                }
                            });
                            builder.show();
                        }
                    });
                    AlertDialog d = builder.create();
                    d.show();

                }
            }
        });


        etConsumerDate.setOnClickListener(this);

        imgCalendar.setOnClickListener(this);

        imgProfilePhoto = (ImageView) v.findViewById(R.id.imgProfilePhoto);
        sprDisconnectionStatus.setOnItemSelectedListener(this);
        sprMeterStatus.setOnItemSelectedListener(this);

        // Both storage-write and camera permissions must be granted before the picker opens; -1 is
        // PackageManager.PERMISSION_DENIED, so a denial of either asks again.
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permissionCheck1 = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck2 = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CAMERA);
                if (permissionCheck1 == PackageManager.PERMISSION_GRANTED &&
                        permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                    if (!imgPickerFragment.isAdded()) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle args = new Bundle();
                        // The clicked view's id travels to the picker in its arguments, and comes
                        // back through galCamSelectedFragment as clicked_id.
                        args.putInt("clicked_iv", view.getId());
                        imgPickerFragment.setArguments(args);
                        android.support.v4.app.Fragment prevFragCD = getActivity().getSupportFragmentManager().findFragmentByTag("PickImage");
                        // A picker already attached under tag "PickImage" blocks a second one, for
                        // example after a quick double tap.
                        if (prevFragCD != null && prevFragCD.isAdded()) return;
                        ft.add(imgPickerFragment, "PickImage");
                        // commitAllowingStateLoss lets the add go through even if the activity
                        // state was already saved, at the cost of losing it on restore.
                        ft.commitAllowingStateLoss();
                    }
                } else if (permissionCheck2 == -1 || permissionCheck1 == -1) {
                    askCameraPermission();
                }
            }
        });

        getAdaper();

        mHandler = new Handler();
        // The first Handler is discarded right away; this subclass is the one mRun posts to, and
        // it expects bundle keys "lat" and "lang".
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle1 = msg.getData();
                String lang = bundle1.getString("lang");
                String lat = bundle1.getString("lat");

                // Writes "latitude,longitude", for example "26.85,80.94", which submit checks
                // against empty and "0.0,0.0".
                etLatLong.setText(lat + "," + lang);

            }
        };

        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The lock is on the anonymous watcher itself, which only the UI thread calls
                // into.
                synchronized (this) {

                    // Local suggestions are searched once more than 3 characters are typed, and
                    // only when the current adapter is empty or its popup is not already open, so
                    // an open list is not rebuilt on every keystroke.
                    if (atvConsumerAcNo.getText().length() > 3) {
                        System.out.println("acc atvConsumerAcNo.getAdapter().getCount() ==" + atvConsumerAcNo.getAdapter().getCount());
                        if (atvConsumerAcNo.getAdapter().getCount() == 0 || !atvConsumerAcNo.isPopupShowing()) {
                            new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());
                        }
                    }

                }
                // Both branches keep the search icon visible.
                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                }
                // Any edit, including setText from setConsumerDetails, wipes the consumer fields;
                // submit then fails on the empty SDO code until a new lookup or selection refills
                // them.
                strDivCode = "";
                strSdo = "";
                scNo = "";
                strSelectedDiscom = "";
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
            public void afterTextChanged(Editable arg0) {

            }
        });



        // Picking a suggestion copies that Consumer into the card and the fields, replacing
        // anything left by the text watcher.
        atvConsumerAcNo.setOnItemClickListener((adapterView, clickedView, position, id) -> {
            selectedConsumer = consumerListDataAdapter.getItem(position);
            setConsumerDetails(selectedConsumer);

        });

        // The server lookup needs a network connection and the same account-length rule as submit;
        // the task ignores the arguments it is given and reads strConsumerAcNo.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
                    alertDialog.setIcon(android.R.drawable.ic_delete);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo,
                            R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else {
                    new getConsumerDetailsByAccountNo().execute("0", "", "");
                }
            }
        });

        // After one second the sub-division label is resolved from whatever SDO list the view
        // model has delivered by then; setConsumerDetails repeats this on each selection.
        new Handler().postDelayed(() -> getSDOName(sdoNameList), 1000);

        // Only explains and offers the settings screen; the runtime requests themselves happen in
        // onResume and mRun.
        requestLocationPermission();

        return v;
    }

    /**
     * If either coarse or fine location is denied, a dialog offers to open this app's details page
     * in system settings; "No" just closes it.
     */
    public void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_DENIED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {

            DialogInterface.OnClickListener onDialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //proceed to settings
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings
                            // screen out of this app's back stack and out of the recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            //cancel
                            break;
                    }
                }
            };

            new AlertDialog.Builder(getActivity())
                    .setMessage("This application needs LOCATION SERVICE,CAMERA,EXTERNAL STORAGE permissions in order to make it work" +
                            ", denying will disable this application, Please enable permissions by going to SETTINGS > APPS > PERMISSIONS and " +
                            "restart the app. Do you want to allow permission now?")
                    .setPositiveButton("Yes", onDialogClickListener)
                    .setNegativeButton("No", onDialogClickListener)
                    .show();
        }
    }

    /**
     * Loads both spinners from string-array resources with the same item layout for the closed and
     * drop-down views.
     */
    private void getAdaper() {
        ArrayAdapter<CharSequence> disconnectionAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.dicsonnection_status_array,
                R.layout.disconnection_cat_item);
        disconnectionAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDisconnectionStatus.setAdapter(disconnectionAdapter);

        ArrayAdapter<CharSequence> meterStatusAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.disconnection_meter_status_array,
                R.layout.disconnection_cat_item);
        meterStatusAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterStatus.setAdapter(meterStatusAdapter);

    }

    /**
     * Runs mRun directly on the calling thread; onResume calls this from an AsyncTask worker, and
     * every later run is posted to mHandler.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    /**
     * Removes any pending mRun repost so the 10-second loop stops; onPause calls this.
     */
    void stopRepeatingTask() {
        if (mHandler != null)
            mHandler.removeCallbacks(mRun);

    }

    /**
     * With both location permissions granted the GPS loop starts; otherwise, if none of the five
     * permissions should show a rationale, all of Constant.PERMISSIONS_ALL are requested with code
     * 0.
     */
    @Override
    public void onResume() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... arg0) {
                    startRepeatingTask();
                    return null;
                }
            }.execute();

        } else if (

                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
            ActivityCompat.requestPermissions(getActivity(),
                    Constant.PERMISSIONS_ALL,
                    MY_PERMISSIONS_REQUEST_ALL);
        }
        super.onResume();
    }

    // Publishes the current GPS position every 10 seconds
    Runnable mRun = new Runnable() {

        @Override
        public void run() {


            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert");
                    builder.setMessage("Please check the permission.");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                            },
                            MY_PERMISSIONS_REQUEST_LOCATION);

                }
            }
            double lat, lang;

            // These values are read before gpsTracker.getLocation() is called below, so each
            // message carries the position from the previous refresh.
            lat = gpsTracker.getLatitude();
            lang = gpsTracker.getLongitude();
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(lat));
            bundle.putString("lang", String.valueOf(lang));
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            // Reposting onto mHandler is what keeps the loop going; removing it in
            // stopRepeatingTask is what ends it.
            mHandler.postDelayed(this, 10000);
            gpsTracker.getLocation();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops both the reposting loop and the tracker's listener; onResume starts the loop again
     * when permissions allow.
     */
    @Override
    public void onPause() {
        stopRepeatingTask();
        if (gpsTracker != null) {
            gpsTracker.stopListener();
        }

        super.onPause();
    }


    /**
     * Connected load, filled from the arguments or a lookup and cleared by the text watcher like
     * the other consumer fields.
     */
    private String load;

    /**
     * Empties the suggestions and the main inputs and drops the photo preview and path;
     * captureImg, the coordinates and the consumer fields are left as they are.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),
                R.layout.list_simple_item, consumerAutoSelectList);
        // A fresh adapter around the emptied list makes the field stop offering stale suggestions.
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        // Setting empty text goes through the account watcher, which also resets the consumer
        // fields.
        atvConsumerAcNo.setText("");
        etDisSlipNo.setText("");
        etConsumerDate.setText("");
        etMeterReading.setText("");

        imgProfilePhoto.setImageDrawable(null);
        path = null;
        etRemarks.setText("");

    }

    /**
     * Both spinners call this, and so does the first automatic selection when the adapters are
     * set, so the meter-reading row is shown or hidden from the start.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        item = parent.getItemAtPosition(position).toString();
        System.out.println("PLEASDR CHECK THE VALUIE :: " + strMasterDiscom + item);
        // When the chosen item differs from the discom passed in the arguments the form is
        // cleared; a null master discom throws and is only logged.
        if (parent.getId() == R.id.disconnectionSpinner) {

            try {


                strSelectedDiscom = item;
                if (strMasterDiscom.equals(strSelectedDiscom)) {
                    strSelectedDiscom = item;
                } else {
                    clearUI();
                }

            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        }

        // "Cable Removed" and "Meter Removed" each show the same notice, and its OK button toasts
        // the item chosen.
        if (item.equalsIgnoreCase("Cable Removed")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert");
            builder.setMessage("Only in PD cases");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getActivity(), item, Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();
        } else if (item.equalsIgnoreCase("Meter Removed")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Alert");
            builder.setMessage("Only in PD cases");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getActivity(), item, Toast.LENGTH_SHORT).show();
                }
            });
            builder.show();
        } else if (item.equalsIgnoreCase("Not OK")) {
            tvMeterReading.setVisibility(View.GONE);
            llMeterReading.setVisibility(View.GONE);
            etMeterReading.setText("");
        } else {
            // Any other item, from either spinner, shows the reading row again.
            tvMeterReading.setVisibility(View.VISIBLE);
            llMeterReading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Looks up the file-system path of a media URI through the DATA column of the first row;
     * returns null when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Reads only the bounds first, then halves both sides until each is under 1024 to pick a
     * power-of-two sample size; for example 4000x3000 goes to 2000x1500, then 1000x750, giving
     * inSampleSize 4.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(filePath, o2);

        // The reduced bitmap is shown first, and the file is then handed to previewCapturedImage
        // for compression and renaming.
        imgProfilePhoto.setImageBitmap(bitmap);

        Uri uri = Uri.fromFile(new File(filePath));
        previewCapturedImage(uri, getActivity());

    }


    /**
     * Compresses the image to WEBP at quality 100 inside Pictures/fame_urban, deletes the file
     * path pointed to, then renames the result to "disconnection_<user id>_<timestamp>.webp" and
     * stores that path, or null if the rename fails.
     */
    private void previewCapturedImage(Uri fileUri, Context mContext) {
        try {
            // Compress to WEBP in the app's pictures folder and rename it per user
            File destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "fame_urban");
            File selectedFile = new File(fileUri.getPath());
            File actualImage = new Compressor(mContext)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(destFolder.getAbsolutePath())
                    .compressToFile(selectedFile);
            // new File(null) throws NullPointerException, so when path is still null the catch
            // below ends the method with path unchanged.
            boolean result = new File(path).delete();

            File f = new File(actualImage.getAbsolutePath());
            String fName = "disconnection_" + TSPreferenceManager.getString("user_id", getActivity()) + "_" + currentTimeStamp + ".webp";
            File newf = new File(destFolder, fName);

            boolean success = f.renameTo(newf);

            if (success) {
                path = newf.getAbsolutePath();
            } else {
                path = null;
            }

        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checking device has camera hardware or not
     */
    private boolean isDeviceSupportCamera() {
        // onRequestPermissionsResult is the only caller; galCamSelectedFragment checks through
        // Utils.isDeviceSupportCamera instead.
        if (getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Capturing Camera Image will lauch camera app requrest image capture
     */
    private void captureImage() {

        // The name uses whatever strConsumerAcNo last held; it is only assigned by submit, search
        // or picking a consumer, and is null before any of those.
        String fileName = "disconnection_" + strConsumerAcNo + "_" + currentTimeStamp + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        // Inserting a MediaStore row yields a content URI that the camera app writes the full-size
        // photo into.
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result goes through the camera branch of onActivityResult, which reads the photo
        // from uriFrCamAndGal and shows it in the view that clicked_id names.
        uriFrCamAndGal = imageUri;
        clicked_id = R.id.imgProfilePhoto;

        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * The date field and the calendar icon open identical pickers; both write the chosen date into
     * the date field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etConsumerDates:
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // c is a Calendar created with the fragment, so the picker opens on the day the
                // fragment was built rather than the current moment.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is 0-based and nothing is zero-padded, so day 5 with
                                // month index 2 is written as "5-3-" followed by the year.
                                etConsumerDate.setText(dayOfMonth + "-" + (monthOfYear + 1)
                                        + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                // Capping the maximum at one second before now keeps today selectable while
                // blocking any future date.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();

                break;
            case R.id.imgCalander:
                InputMethodManager imgManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imgManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePicker = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etConsumerDate.setText(dayOfMonth + "-" + (monthOfYear + 1)
                                        + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                datePicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reacts only to Constant.MY_PERMISSIONS_REQUEST_CAMERA and opens the camera when it was
        // granted and the hardware exists. Other request codes are not handled here.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isDeviceSupportCamera())
                captureImage();
        }
    }

    /**
     * If the system says a rationale should be shown for camera or storage, only a toast is shown;
     * otherwise both permissions are requested with code 827 on Android 6.0 and later, and nothing
     * happens below that.
     */
    public void askCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA)) {
            Toast.makeText(getActivity(), "Enable Camera permission", Toast.LENGTH_SHORT).show();

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Enable Storage permission", Toast.LENGTH_SHORT).show();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]
                            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
        }

    }

    /**
     * The target ImageView is found by clicked_id in the activity layout; every success branch
     * fills it only when it is imgProfilePhoto, storing the returned path in captureImg and
     * loading that file with Picasso.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receive Gallery image handler
        clicked_iv = (ImageView) getActivity().findViewById(clicked_id);
        if (requestCode == KEY_GALLERY && resultCode == Activity.RESULT_OK) {
            // A gallery pick is first copied into a temp media file so the same
            // Utils.setUriToImageView step as the camera branch can run on a file URI.
            File f = Utils.getTempMediaPath(getActivity(), getString(R.string.prefix_nsc));
            uriFrCamAndGal = Uri.fromFile(f);
            File src = new File(Utils.getPathNew(getActivity(), data.getData()));
            try {
                // A failed copy is reported to Crashlytics and leaves captureImg as it was, so
                // submit still refuses if no photo was set before.
                Utils.copyFile(src, f);
                if (clicked_iv != null && clicked_iv.getId() == R.id.imgProfilePhoto) {
                    captureImg = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                    Picasso.with(getActivity())
                            .load(new File(captureImg))
                            .into(clicked_iv);

                }
            } catch (IOException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        } else if ((requestCode == KEY_CAMERA || requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
                && resultCode == Activity.RESULT_OK) {
            // Start crop activity if need of resize & crop
            if (IS_CROP_NEED) {
                // Unreachable while IS_CROP_NEED is false; the crop step would otherwise run
                // before the image is shown.
                startCropActionForUri(uriFrCamAndGal, getString(R.string.prefix_nsc));

            } else {
                if (clicked_iv != null && clicked_iv.getId() == R.id.imgProfilePhoto) {
                    captureImg = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                    Picasso.with(getActivity())
                            .load(new File(captureImg))
                            .into(clicked_iv);

                }
            }

        } else if (requestCode == CROP_PIC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (clicked_iv != null && clicked_iv.getId() == R.id.imgProfilePhoto) {
                captureImg = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                Picasso.with(getActivity())
                        .load(new File(captureImg))
                        .into(clicked_iv);

            }
        } else if (resultCode == 0) {
            Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks a system crop activity for a 7:9 crop at the dimensions from R.integer resources; when
     * no app handles the intent, the uncropped image is shown and stored instead.
     */
    private void startCropActionForUri(Uri picUri, String prefix) {

        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 7);
            cropIntent.putExtra("aspectY", 9);
            // indicate output X and Y
            cropIntent.putExtra("outputX", getResources().getInteger(R.integer.img_dimen_width));
            cropIntent.putExtra("outputY", getResources().getInteger(R.integer.img_dimen_height));

            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_PIC_REQUEST_CODE);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            Crashlytics.logException(anfe);
            Toast toast = Toast
                    .makeText(getActivity(), "Your device doesn't support crop", Toast.LENGTH_SHORT);
            toast.show();
            clicked_iv = (ImageView) getActivity().findViewById(clicked_id);
            if (clicked_iv != null && clicked_iv.getId() == R.id.imgProfilePhoto) {
                captureImg = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                Picasso.with(getActivity())
                        .load(new File(captureImg))
                        .into(clicked_iv);

            }
        }
    }


    /*
     * Receives the gallery or camera choice from the picker dialog fragment
     */
    public void galCamSelectedFragment(int mode, int clicked_id) {

        // mode 1 opens the camera writing into a new temp file, mode 0 opens a gallery chooser,
        // and any other mode does nothing beyond storing clicked_id.
        this.clicked_id = clicked_id;
        if (mode == 1) {
            // For camera
            Log.i(TAG, "galCamSelected: CAMERA");
            if (Utils.isDeviceSupportCamera(getActivity())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes straight into this file, and onActivityResult reads it back
                // through uriFrCamAndGal.
                uriFrCamAndGal = Uri.fromFile(Utils.getTempMediaPath(getActivity(), getString(R.string.prefix_nsc)));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFrCamAndGal);
                startActivityForResult(intent, KEY_CAMERA);
            }
        } else if (mode == 0) {
            // For gallery
            Log.i(TAG, "galCamSelected: GALLERY");
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "select picture"), KEY_GALLERY);

        }
    }

    /**
     * Fills the details card and the consumer fields from one Consumer; the account text is set
     * first because the watcher clears all consumer fields, and the assignments further down
     * restore them.
     */
    public void setConsumerDetails(Consumer consumer) {
        strSelectedConsumerAccountNo = consumer.getAcctId();
        atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
        llConsumerDetails.setVisibility(View.VISIBLE);

        strConsumerAcNo = atvConsumerAcNo.getText().toString();
        if (consumer.getDiscom() == null || consumer.getDiscom().equalsIgnoreCase("null")) {
            tvDiscom.setText(R.string.str_no_data);
        } else {
            tvDiscom.setText(consumer.getDiscom());
        }
        if (consumer.getDivisionName() == null || consumer.getDivisionName().equalsIgnoreCase("null")) {
            tvDivision.setText(R.string.str_no_data);
        } else {
            tvDivision.setText(consumer.getDivisionName());
        }

        if (consumer.getName() == null || consumer.getName().equalsIgnoreCase("null")) {
            tvName.setText(R.string.str_no_data);
        } else {
            tvName.setText(consumer.getName());
        }

        // Both comparisons test float zero, so only an outstanding of exactly 0 shows the no-data
        // string.
        if (consumer.getTotalOutStanding() == 0 && consumer.getTotalOutStanding() == 0.0) {
            tvTotalOutStanding.setText(R.string.str_no_data);
        } else {
            tvTotalOutStanding.setText(mRs + consumer.getTotalOutStanding());
        }

        if (consumer.getMobileNo() == null || consumer.getMobileNo().equalsIgnoreCase("null")) {
            tvMobileNo.setText(R.string.str_no_data);
        } else {
            tvMobileNo.setText(consumer.getMobileNo());
        }
        if (consumer.getAddress() == null || consumer.getAddress().equalsIgnoreCase("null")) {
            tvAddress.setText(R.string.str_no_data);
        } else {
            tvAddress.setText(consumer.getAddress());
        }
        if (consumer.getAcctId() == null || consumer.getAcctId().equals("null")) {
            tvAccountNo.setText(R.string.str_no_data);
        } else {
            tvAccountNo.setText(consumer.getAcctId());
        }
        if (consumer.getBookNo() == null || consumer.getBookNo().equalsIgnoreCase("null")) {
            tvBookNo.setText(R.string.str_no_data);
        } else {

            // Single quotes are removed only for display; the field bookNo below keeps the value
            // as received.
            String bookNo = consumer.getBookNo();
            bookNo = bookNo.replace("'", "");
            tvBookNo.setText(bookNo);
        }

        if (consumer.getLastPayAmt() == null || consumer.getLastPayAmt().equalsIgnoreCase("null")) {
            tvLastPayAmount.setText(R.string.str_no_data);
        } else {
            tvLastPayAmount.setText(mRs + consumer.getLastPayAmt());
        }
        // These two codes are what the submit check needs to pass the "Account details not found"
        // alerts.
        strDivCode = consumer.getDivCode();
        strSdo = consumer.getSdoCode();

        // This shows the sub-division name kept from an earlier lookup; the getSDOName call below
        // replaces it when the new SDO code is found in the list.
        if (strSdoName == null || strSdoName.equalsIgnoreCase("null")) {
            tvSubDivision.setText(R.string.str_no_data);
        } else {
            tvSubDivision.setText(strSdoName);
        }
        getSDOName(sdoNameList);
        scNo = consumer.getScNo();

        strSelectedDiscom = consumer.getDiscom();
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
        strSelectedDiscom = consumer.getDiscom();
    }

    private String strSdoName;

    /**
     * Scans the list for entries whose code equals strSdo and shows the matching name, or the
     * no-data string when it is null or "null"; with no match the label is left unchanged.
     */
    private void getSDOName(@Nullable List<Sdo> sdoNameList) {

        for (Sdo sdo : sdoNameList) {
            if (strSdo != null) {
                if (sdo.getCode().equals(strSdo)) {
                    strSdoName = sdo.getName();
                    if (strSdoName == null || strSdoName.equalsIgnoreCase("null")) {
                        tvSubDivision.setText(R.string.str_no_data);
                    } else {
                        tvSubDivision.setText(strSdoName);
                    }
                }
            }
        }
    }

    /**
     * Created when the fragment object is built and never refreshed; both date pickers start from
     * it.
     */
    Calendar c = Calendar.getInstance();
    List<Sdo> sdoNameList = new ArrayList<>();

    /**
     * Searches the local database in the background with the typed text and strSelectedDiscom as
     * read when the worker runs, then shows the matches in the account field's drop-down.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            DbHelper dbHelper = DbHelper.getInstance(getActivity());
            // The list field is replaced, not filled, so adapters built earlier keep pointing at
            // the old list until onPostExecute builds a new one.
            consumerAutoSelectList =
                    dbHelper.searchConsumer(Constant.FAME_ACTIVITY.METER_CHANGE, arg0[0], strSelectedDiscom);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),
                    R.layout.list_simple_item, consumerAutoSelectList);
            atvConsumerAcNo.setAdapter(consumerListDataAdapter);

            // The drop-down opens only when at least one consumer matched.
            if (consumerListDataAdapter.getCount() > 0) {
                atvConsumerAcNo.showDropDown();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }
    }

    // Fetches the consumer details for the entered account number from the server
    class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            HttpURLConnection con = null;
            try {

                // The account number is URL-encoded as UTF-8 and appended to the base URL as the
                // accountNo query value.
                String url = Constant.GET_CONSUMER_LIST_URL + "accountNo=" + URLEncoder.encode(strConsumerAcNo, "UTF-8");
                System.out.println("GET URl DISCONNECTION:: " + url);
                URL object = new URL(url);

                con = (HttpURLConnection) object.openConnection();
                // The Authorization header is the value stored in preferences under
                // Config.BASE_64_KEY.
                con.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));
                con.setRequestMethod("GET");
                con.setDoInput(true);
                con.connect();

                // reading response from server
                InputStream is = con.getInputStream();

                if (is != null) {

                    StringBuilder buf = new StringBuilder();
                    String line = null;
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        // Lines are joined without separators, which JSON parsing does not need.
                        while ((line = reader.readLine()) != null) {
                            buf.append(line);
                        }
                        reader.close();
                    } finally {
                        is.close();
                    }

                    mJsonData = buf.toString();

                    System.out.println("CHECK TACCCC RESPONCE :: " + mJsonData + url);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // mJsonData is used instead of result; both hold the same value when
                // doInBackground finished normally.
                JSONObject obj = new JSONObject(mJsonData);


                // Only proceed when the response carries a non-null "consumers" entry



                if (!obj.get("consumers").equals(null)) {

                    JSONArray jsonArray = obj.getJSONArray("consumers");


                    // The response must also have "status" true; only the first array element is
                    // used, and an empty array throws JSONException into the catch.
                    if (obj.getBoolean("status") && jsonArray != null) {
                        pDialog.dismiss();

                        JSONObject json = jsonArray.getJSONObject(0);

                        Consumer consumer = new Consumer();
                        consumer.setId(1);
                        consumer.setDiscom(json.getString("discom"));
                        consumer.setDivCode(json.getString("divCode"));
                        consumer.setDivisionName(json.getString("divisionName"));
                        consumer.setSdoCode(json.getString("sdoCode"));
                        consumer.setAcctId(json.getString("acctId"));
                        consumer.setkNo(json.getString("kNo"));
                        consumer.setMobileNo(json.getString("mobileNo"));
                        consumer.setLandLineNo(json.getString("landLineNo"));
                        consumer.setBookNo(json.getString("bookNo"));
                        consumer.setScNo(json.getString("scNo"));
                        consumer.setSupplyType(json.getString("supplyType"));
                        consumer.setLoad(json.getString("load"));
                        consumer.setName(json.getString("name"));
                        consumer.setAddress(json.getString("address"));
                        consumer.setLoadUnit(json.getString("loadUnit"));
                        consumer.setDoc(json.getString("doc"));
                        consumer.setSecurityAmt(json.getString("securityAmt"));
                        consumer.setConStatus(json.getString("conStatus"));
                        // A JSON null serial number is stored as the text "NO DATA".
                        if (!json.isNull("serialNo")) {
                            consumer.setSerialNo(json.getString("serialNo"));
                        } else {
                            consumer.setSerialNo("NO DATA");
                        }
                        consumer.setMultiplyFactor(json.getString("multiplyFactor"));
                        consumer.setMeterStatus(json.getString("meterStatus"));
                        consumer.setLastBillDate(json.getString("lastBillDate"));
                        consumer.setCloaseReading(json.getString("cloaseReading"));
                        consumer.setMdi(json.getString("mdi"));
                        consumer.setBillBasis(json.getString("billBasis"));
                        consumer.setBillType(json.getString("billType"));
                        consumer.setConsumptionCurrtMonth(json.getString("consumptionCurrtMonth"));
                        consumer.setConsumptionPreMonth(json.getString("consumptionPreMonth"));
                        consumer.setConsumptionPrevToPrevMonth(json.getString("consumptionPrevToPrevMonth"));
                        consumer.setArrear(json.getString("arrear"));
                        consumer.setLpse(json.getString("lpse"));
                        consumer.setCurrentAssessment(json.getString("currentAssesment"));
                        consumer.setLastOkReading(json.getString("lastOkReading"));
                        consumer.setLastOkReadStatus(json.getString("lastOkReadStatus"));
                        consumer.setMeterReadFltyCnt(json.getString("meterReadFltyCnt"));
                        consumer.setLastPayAmt(json.getString("lastPayAmt"));
                        consumer.setLastPayDate(json.getString("lastPayDate"));
                        consumer.setSubStation(json.getString("subStation"));
                        consumer.setGisSubStation(json.getString("gisSubStation"));
                        consumer.setFeeder(json.getString("feeder"));
                        consumer.setGisFeeder(json.getString("gisFeeder"));
                        consumer.setDt(json.getString("dt"));
                        consumer.setGisDt(json.getString("gisDt"));
                        consumer.setPoleNo(json.getString("poleNo"));
                        consumer.setGisPoleNo(json.getString("gisPoleNo"));
                        consumer.setOprFlag(json.getString("oprFlag"));
                        consumer.setBillAfterDate(json.getString("billAfterDate"));
                        consumer.setMeterReadRemark(json.getString("meterReadRemark"));
                        consumer.setInstallationDate(json.getString("installationDate"));
                        consumer.setSbmBillDate(json.getString("sbmBillDate"));
                        consumer.setSbmMachineId(json.getString("sbmMachineId"));
                        consumer.setBillCycCd(json.getString("billCycCd"));
                        consumer.setTown(json.getString("town"));
                        consumer.setServiceCycCd(json.getString("serviceCycCd"));
                        consumer.setCtRatio(json.getString("ctRatio"));
                        consumer.setPtRatio(json.getString("ptRatio"));
                        consumer.setMrSourceCd(json.getString("mrSourceCd"));


                        // Latitude and longitude are optional and left unset when missing or null.
                        if (json.has("latitude") && !json.isNull("latitude")) {
                            consumer.setLatitude(json.getString("latitude"));
                        }
                        if (json.has("longitude") && !json.isNull("longitude")) {
                            consumer.setLongitude(json.getString("longitude"));
                        }
                        if (!json.isNull("totalOutStanding")) {
                            // The outstanding amount arrives as text and is parsed to float; a
                            // null leaves the Consumer's default.
                            consumer.setTotalOutStanding(Float.parseFloat(json.getString("totalOutStanding")));
                        }


                        // Consumers whose discom is not the one name accepted here (compared
                        // ignoring case) are not shown, and an alert says no details are
                        // available.
                        if (consumer.getDiscom().equalsIgnoreCase("MVVNL")) {
                            setConsumerDetails(consumer);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setTitle("Alert");
                            alertDialog.setMessage("Sorry! No Consumer details are available for this Account number");
                            alertDialog.setIcon(android.R.drawable.ic_delete);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }

                    } else {
                        pDialog.dismiss();
                        Toast.makeText(getActivity(), "Sorry! No Consumer details are available for this Account number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pDialog.dismiss();
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Sorry! No Consumer details are available for this Account number");
                    alertDialog.setIcon(android.R.drawable.ic_delete);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Unable to get consumer details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
