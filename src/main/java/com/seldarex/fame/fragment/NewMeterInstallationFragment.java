/*
 * Builds a meter-installation form. It resolves a consumer, collects meter details, two camera
 * photos and a live location, and saves the record to the local database through DbHelper once
 * every check passes. A consumer is resolved in one of three ways: from intent extras, from a pick
 * in the account autocomplete (filled by a background local-database search), or from a server
 * lookup by account number. All three fill the same consumer fields that the submit handler copies
 * into a NewMeterInstallationModel. Typing in the account field blanks those fields again, so
 * submit only passes once a consumer has been resolved after the last edit. The cameraKey field
 * routes each camera result to either the site-photo or the M-form slot, and a Handler-driven
 * Runnable keeps writing coordinates into the lat/long field until onStop.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.NewMeterInstallationModel;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although named as a fragment, this is an activity. It serves as the item-selected listener for
 * all three spinners (meter type, voltage, discom) and as the click listener for the
 * installation-date field, so both callbacks below must tell their sources apart.
 */
public class NewMeterInstallationFragment extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Editable inputs; their text is only read when Submit is tapped, so nothing here tracks edits
     * live.
     */
    private EditText etMeterInstallationDate, etMeterManufacturer, etMeterSerialNo, etMeterInitialReading,
            etMeterBodySealNumber, etMeterPaperSealNumber, etMeterMF, etLatLong, etRemarks, etDigitInMeter, etMeterFormNumber, etCtr;
    /**
     * Account-number field with autocomplete; its text watcher drives the local search and resets
     * the resolved consumer.
     */
    private AutoCompleteTextView atvConsumerAcNo;
    private EditText etServiceConnectionNumber;
    private ImageView imgProfilePhoto, imgSearch, imgMForm;
    private RelativeLayout ly_profileImageTake;
    private GPSTracker gpsTracker;
    private String currentTimeStamp;
    /**
     * Paths returned by Utils.previewCapturedImage for the site photo and the M-form photo. Each
     * stays null until its capture succeeds, submit refuses to save while either is null, and
     * clearUI sets both back to null.
     */
    private String FilePath, FilePathMForm;
    /**
     * Content URI created by captureImage for the camera app to write into; onActivityResult reads
     * the picture from here on RESULT_OK rather than from the returned intent.
     */
    private Uri imageUri;
    /**
     * Main-thread handler that both receives coordinate messages for etLatLong and schedules the
     * repeating mRun location task.
     */
    private Handler mHandler;
    /**
     * Request code matched in onActivityResult; the gallery and location codes below are separate
     * values so results can be told apart.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 200;
    /**
     * Request code for the location permission prompt issued from mRun; a grant under this code
     * restarts the location loop.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;
    /**
     * Snapshots of the form taken at the start of the submit handler; the validation chain and the
     * saved model both read these rather than the views.
     */
    private String strConsumerAcNo, strServiceConnectionNumber, strMeterInstallationDate, strMeterSerialNo, strMeterType, strCtr,
            strMeterManufacturer, strMeterInitialReading, strMeterMF, strLatLong, strRemarks, strDigitInMeter, strMeterFormNumber, strDiscom;
    /**
     * Taken from the KEY_ITEM1 extra (0 when absent). After a successful save, value 5 just closes
     * the activity, while any other value restarts it with a blank form.
     */
    private int mKeyItem;
    private TextView tvName, tvAddress, tvBookNo, tvAccountNo, tvTotalOutStanding, tvLastPayAmount, tvMobileNo;
    private LinearLayout llConsumerDetails;
    private ProgressDialog pDialog;
    /**
     * Account id of the consumer last picked from the autocomplete list.
     */
    private String strSelectedConsumerAccountNo;
    /**
     * path holds the file path resolved for the latest camera result. cameraKey is "sitePhoto" or
     * "MFormPhoto", set by whichever image was tapped, and decides which slot that result fills.
     */
    private String path, cameraKey;
    /**
     * Currency prefix from resources, placed in front of outstanding and last-paid amounts in the
     * details panel.
     */
    private String mRs;
    private ConsumerListDataAdapter consumerListDataAdapter;
    boolean isContinue = false;
    /**
     * Backing list for the autocomplete adapter. The local search replaces this reference with a
     * new list, so the adapter is rebuilt around it afterwards.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    /**
     * Division and SDO codes of the resolved consumer. Submit blocks with a "validate account no"
     * alert while either is empty, so they act as the marker that a consumer has been resolved.
     */
    private String strDivCode, strSdo, strVoltage;
    private String scNo;
    private String name;
    private String address;
    private String supplyType;
    private String load;
    private String bookNo;
    private String mobileNo;
    /**
     * Outstanding amount of the resolved consumer; 0 is shown as "no data" rather than as an
     * amount.
     */
    private float totalOutStanding;
    private String lastPayDate;
    private String town;
    private String gisPoleNo;
    private String lastPayAmt;
    private String subStation;
    private Spinner sprDiscom, sprVoltage;
    private String[] disom;
    /**
     * Discom passed in by the caller. onItemSelected compares the discom spinner against it, and a
     * different choice clears the form. Without extras it stays null, and that comparison's
     * NullPointerException is caught there.
     */
    private String strMasterDiscom;
    /**
     * Currently selected discom text, passed to the local consumer search as a filter.
     */
    private String strSelectedDiscom;
    /**
     * Account number passed in by the caller; when non-empty, the consumer panel is filled from
     * extras and the search icon is hidden.
     */
    String strMasterAccountNo;

    /**
     * Sets up the screen. It binds views, reads the caller's extras, optionally prefills the
     * consumer panel, and wires the adapters and listeners. It also starts the location loop,
     * which must come after mHandler is assigned because mRun posts to it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_meter_installation);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView tvHeaderName = (TextView) findViewById(R.id.headerName);
        ImageView imgHome = (ImageView) findViewById(R.id.item_home);
        ImageView imgProfile = (ImageView) findViewById(R.id.item_Profile);
        View view = findViewById(R.id.view);

        // The shared toolbar's home and profile icons and divider are hidden here; only back
        // navigation stays active.
        imgHome.setVisibility(View.GONE);
        imgProfile.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        tvHeaderName.setText(R.string.str_text_new_meter_installation);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewMeterInstallationFragment.this.onBackPressed();
            }
        });

        mRs = getString(R.string.str_rs);

        // The consumer details panel stays hidden until a consumer is resolved by extras,
        // autocomplete pick or server lookup.
        llConsumerDetails = (LinearLayout) findViewById(R.id.check_reading_ll);
        llConsumerDetails.setVisibility(View.GONE);
        //===Consumer Details
        atvConsumerAcNo = (AutoCompleteTextView) findViewById(R.id.etCosumerAcNo);
        etServiceConnectionNumber = (EditText) findViewById(R.id.etServiceConnectionNumber);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvBookNo = (TextView) findViewById(R.id.tvBookNo);
        tvAccountNo = (TextView) findViewById(R.id.tvAccountNo);
        tvTotalOutStanding = (TextView) findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount = (TextView) findViewById(R.id.tvLastPayAmt);
        tvMobileNo = (TextView) findViewById(R.id.tvMobileNo);
        //===Consumer Details close
        etMeterInstallationDate = (EditText) findViewById(R.id.etMeterInstallationDates);
        etMeterSerialNo = (EditText) findViewById(R.id.etMeterReading);
        etMeterManufacturer = (EditText) findViewById(R.id.etMeterManufacturer);
        etMeterInitialReading = (EditText) findViewById(R.id.etMeterInitialReading);
        etMeterPaperSealNumber = (EditText) findViewById(R.id.etMeterPaperSealNumber);
        etMeterBodySealNumber = (EditText) findViewById(R.id.etMeterBodySealNumber);
        etMeterMF = (EditText) findViewById(R.id.etMeterMF);
        etLatLong = (EditText) findViewById(R.id.etLatLong);
        etRemarks = (EditText) findViewById(R.id.etRemarks);
        etDigitInMeter = (EditText) findViewById(R.id.etDigit_in_meter);
        etMeterFormNumber = (EditText) findViewById(R.id.etMeterFornNumber);
        // Kept as a local because only the submit listener, which captures it, reads the meter
        // type selection.
        Spinner sprType = (Spinner) findViewById(R.id.spr_meter_type);
        sprVoltage = (Spinner) findViewById(R.id.spr_voltage);
        etCtr = (EditText) findViewById(R.id.etCtr);

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        TextView txtConsumerAcNo = (TextView) findViewById(R.id.txtCosumerAcNo);
        TextView txtServiceConnectionNumber = (TextView) findViewById(R.id.txtServiceConnectionNumber);
        TextView txtMeterInstallationDate = (TextView) findViewById(R.id.txtMeterInstallationDate);
        TextView txtSupplyType = (TextView) findViewById(R.id.txtSupplyType);
        TextView txtOpeningDate = (TextView) findViewById(R.id.txtOpeningDate);
        TextView txtMeterManufacturer = (TextView) findViewById(R.id.txtMeterManufacturer);
        TextView txtMeterInitialReading = (TextView) findViewById(R.id.txtMeterInitialReading);
        TextView txtMeterPaperSealNumber = (TextView) findViewById(R.id.txtMeterPaperSealNumber);
        TextView txtMeterBodySealNumber = (TextView) findViewById(R.id.txtMeterBodySealNumber);
        TextView txtMeterMF = (TextView) findViewById(R.id.txtMeterMF);
        TextView txtCaptureSitePhoto = (TextView) findViewById(R.id.txtCaptureSitePhoto);
        TextView txtLatLong = (TextView) findViewById(R.id.txtLatLong);
        TextView txtRemarks = (TextView) findViewById(R.id.txtRemarks);
        TextView tvDigitsInNumbers = (TextView) findViewById(R.id.tv_digits_in_numbers);
        TextView tvMeterType = (TextView) findViewById(R.id.tv_meter_type);
        TextView tvVoltage = (TextView) findViewById(R.id.tv_voltage);
        TextView tvCtr = (TextView) findViewById(R.id.tv_ctr);
        TextView tvUploadMForm = (TextView) findViewById(R.id.tv_upload_m_form);
        TextView tvMeterMFormNumber = (TextView) findViewById(R.id.tv_meter_m_form_number);
        imgMForm = (ImageView) findViewById(R.id.imgMForm);
        TextView tvDisconnection = (TextView) findViewById(R.id.Disconnection);
        sprDiscom = (Spinner) findViewById(R.id.disconnectionSpinner);

        // One bold typeface loaded from assets is shared by the submit button and every form
        // label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        btnSubmit.setTypeface(typeface);
        txtConsumerAcNo.setTypeface(typeface);
        txtServiceConnectionNumber.setTypeface(typeface);
        txtMeterInstallationDate.setTypeface(typeface);
        txtSupplyType.setTypeface(typeface);
        txtOpeningDate.setTypeface(typeface);
        txtMeterManufacturer.setTypeface(typeface);
        txtMeterInitialReading.setTypeface(typeface);
        txtMeterPaperSealNumber.setTypeface(typeface);
        txtMeterBodySealNumber.setTypeface(typeface);
        txtMeterMF.setTypeface(typeface);
        txtCaptureSitePhoto.setTypeface(typeface);
        txtLatLong.setTypeface(typeface);
        txtRemarks.setTypeface(typeface);
        tvDigitsInNumbers.setTypeface(typeface);
        tvMeterType.setTypeface(typeface);
        tvVoltage.setTypeface(typeface);
        tvCtr.setTypeface(typeface);
        tvUploadMForm.setTypeface(typeface);
        tvMeterMFormNumber.setTypeface(typeface);
        tvDisconnection.setTypeface(typeface);
        imgSearch.setVisibility(View.VISIBLE);

        // Extras are read with "" defaults for most strings so later equalsIgnoreCase checks do
        // not meet null. The master account number has no default and is null when missing. If no
        // bundle arrives at all, every one of these fields keeps its null initial value.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mKeyItem = bundle.getInt("KEY_ITEM1");
            strMasterAccountNo = bundle.getString("master.consumer.account.no");
            name = bundle.getString("master.consumer.name", "");
            address = bundle.getString("master.consumer.address", "");
            bookNo = bundle.getString("master.consumer.book.no", "");
            // getFloat returns 0 when the key is missing, and 0 later shows as "no data".
            totalOutStanding = bundle.getFloat("master.consumer.division.code");
            lastPayAmt = bundle.getString("master.consumer.sdo.code", "");
            mobileNo = bundle.getString("master.consumer.meter.mobile.no", "");
            strDivCode = bundle.getString(Constant.EXTRA_DIVISION_CODE, "");
            strSdo = bundle.getString(Constant.EXTRA_SDO_CODE, "");
            scNo = bundle.getString(Constant.EXTRA_SC_NO, "");
            town = bundle.getString(Constant.EXTRA_TOWN, "");
            gisPoleNo = bundle.getString(Constant.EXTRA_GIS_POLE_NO, "");
            load = bundle.getString(Constant.EXTRA_LOAD, "");
            subStation = bundle.getString(Constant.EXTRA_SUBSTATION, "");
            supplyType = bundle.getString(Constant.EXTRA_SUPPLY_TYPE, "");
            lastPayDate = bundle.getString(Constant.EXTRA_LAST_PAY_DATE, "");
            strMasterDiscom = bundle.getString(Constant.EXTRA_ALL_DISCOM, "");
        }

        //set current timestamp for image name
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault());
        // Computed once per activity instance, so the site photo and the M-form photo taken in one
        // session get the same timestamp in their saved names. The pattern uses hh, the 12-hour
        // clock.
        currentTimeStamp = sdf.format(new Date());

        //Auto complete textView for Consumer Account Number........
        consumerListDataAdapter = new ConsumerListDataAdapter(this,
                R.layout.list_simple_item, consumerAutoSelectList);
        // The adapter starts over the empty list; the first local search replaces both list and
        // adapter.
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        //=======Check with master account number
        if (strMasterAccountNo != null && strMasterAccountNo.length() != 0) {
            //Setting account no
            atvConsumerAcNo.setText(strMasterAccountNo);
            //Consumer details
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);
            //Name
            if (!name.equalsIgnoreCase("null")) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }
            //Total OutStanding
            if (totalOutStanding != 0) {
                // The float is appended as Java prints it, so a prefix plus 1250.5f shows as the
                // prefix followed by 1250.5, and 300f shows as 300.0.
                String outStandingText = mRs + totalOutStanding;
                tvTotalOutStanding.setText(outStandingText);
            } else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }
            //Address
            if (!address.equalsIgnoreCase("null")) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }
            //Account Number
            if (!strMasterAccountNo.equals("null")) {
                tvAccountNo.setText(strMasterAccountNo);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }
            //Book Number
            if (!bookNo.equalsIgnoreCase("null")) {
                // Apostrophes are stripped before display, so 'B12' appears as B12; the stored
                // bookNo keeps them.
                String bookNoText = bookNo.replaceAll("'", "");
                tvBookNo.setText(bookNoText);
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }
            //Last paid amount and date
            if (lastPayAmt.equalsIgnoreCase("null") && lastPayDate.equalsIgnoreCase("null")) {
                tvLastPayAmount.setText(R.string.str_no_data);
            } else {
                String lastPayDetails = mRs + lastPayAmt + " | " + lastPayDate;
                tvLastPayAmount.setText(lastPayDetails);
            }
            //Mobile Number
            if (!mobileNo.trim().equalsIgnoreCase("null")) {
                tvMobileNo.setText(mobileNo);
            } else {
                tvMobileNo.setText(R.string.str_no_data);
            }
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }

        // Shared tracker instance used by the location loop, onResume and onPause.
        gpsTracker = GPSTracker.getInstance(NewMeterInstallationFragment.this);

        // Meter type, voltage and discom spinners all route to this activity's onItemSelected,
        // which dispatches on the selected item text and the spinner id.
        sprType.setOnItemSelectedListener(this);
        etMeterInstallationDate.setOnClickListener(this);
        sprVoltage.setOnItemSelectedListener(this);
        disom = getResources().getStringArray(R.array.discom_list_array);

        ArrayAdapter<CharSequence> adapter_discom = ArrayAdapter.createFromResource(this,
                R.array.discom_list_array, R.layout.disconnection_cat_item);
        adapter_discom.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(adapter_discom);

        ArrayAdapter<CharSequence> adapter_voltage = ArrayAdapter.createFromResource(this,
                R.array.voltage_installation, R.layout.disconnection_cat_item);
        adapter_voltage.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprVoltage.setAdapter(adapter_voltage);

        ArrayAdapter<CharSequence> adapterMeterType = ArrayAdapter.createFromResource(this,
                R.array.meter_type_installation, R.layout.disconnection_cat_item);
        adapterMeterType.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprType.setAdapter(adapterMeterType);
        sprDiscom.setOnItemSelectedListener(this);

        // Submit handler. It snapshots every input, then walks a fixed validation chain where the
        // first failing check shows its own message and stops. Only when all pass does it build
        // the model and ask for confirmation before saving.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar;
                // The keyboard is hidden first so that snackbars anchored to lower fields are not
                // covered.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strServiceConnectionNumber = etServiceConnectionNumber.getText().toString();
                strMeterInstallationDate = etMeterInstallationDate.getText().toString();
                strMeterSerialNo = etMeterSerialNo.getText().toString();
                strMeterManufacturer = etMeterManufacturer.getText().toString();
                strMeterInitialReading = etMeterInitialReading.getText().toString();
                strMeterMF = etMeterMF.getText().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();
                strDigitInMeter = etDigitInMeter.getText().toString();
                strMeterFormNumber = etMeterFormNumber.getText().toString();
                strMeterType = sprType.getSelectedItem().toString();
                strDiscom = sprDiscom.getSelectedItem().toString();
                // Position 0 of the meter type list forces CTR to "1" whatever the CTR field
                // holds; other types take the typed value, which is not checked for emptiness.
                if (sprType.getSelectedItemPosition() == 0) {
                    strCtr = "1";
                } else {
                    strCtr = etCtr.getText().toString();
                }
                strVoltage = sprVoltage.getSelectedItem().toString();

                // This combined message fires only when every listed field is empty and no site
                // photo exists; a partly filled form falls through to the individual checks below.
                if (strConsumerAcNo.length() == 0 && strServiceConnectionNumber.length() == 0 && strMeterInstallationDate.length() == 0
                        && strLatLong.length() == 0 && strMeterSerialNo.length() == 0 && strMeterManufacturer.length() == 0
                        && strMeterInitialReading.length() == 0 && strMeterMF.length() == 0 && strRemarks.length() == 0 && FilePath == null) {
                    snackbar = Snackbar.make(etMeterFormNumber, "Please filled all the details", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strServiceConnectionNumber.length() == 0) {
                    snackbar = Snackbar.make(etServiceConnectionNumber, "Please enter the service connection number", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterInstallationDate.length() == 0) {
                    snackbar = Snackbar.make(etMeterInstallationDate, "Please enter the installation date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterSerialNo.length() == 0) {
                    snackbar = Snackbar.make(etMeterSerialNo, "Please enter the  meter serial number", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterManufacturer.length() == 0) {
                    snackbar = Snackbar.make(etMeterManufacturer, "Please enter the meter Manufacturer number", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterInitialReading.length() == 0) {
                    snackbar = Snackbar.make(etMeterInitialReading, "Please enter the meter initial reading ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strDigitInMeter.length() == 0) {
                    snackbar = Snackbar.make(etDigitInMeter, "Please enter the digits in meter ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterFormNumber.length() == 0) {
                    snackbar = Snackbar.make(etMeterFormNumber, "Please enter the meter M form number ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strMeterMF.length() == 0) {
                    snackbar = Snackbar.make(etMeterMF, "Please enter the mf ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strLatLong.length() == 0 || strLatLong.equalsIgnoreCase("0.0,0.0")) {
                    snackbar = Snackbar.make(etLatLong, "Please take  the google co-ordinates", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (FilePath == null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage(R.string.alert_upload_site_image);
                    alert.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                        }
                    });
                    alert.show();
                } else if (FilePathMForm == null) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage("Please upload M Form  image.");
                    alert.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                        }
                    });
                    alert.show();
                } else if (strRemarks.length() == 0) {
                    snackbar = Snackbar.make(etRemarks, "Please write the remarks ", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else if (strSdo.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage("Account details not found please validate account no, by clicking search");
                    alert.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                        }
                    });
                    alert.show();
                } else if (strDivCode.length() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage("Account details not found please validate account no, by clicking search.");
                    alert.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                        }
                    });
                    alert.show();
                } else {

                    // The model is assembled before confirmation, from the snapshots above plus
                    // the resolved consumer fields; user and device ids come from stored
                    // preferences at this moment.
                    final DbHelper db = DbHelper.getInstance(NewMeterInstallationFragment.this);
                    final NewMeterInstallationModel newMeterInstallationModel = new NewMeterInstallationModel();
                    // Every saved record is given id 1 here; what DbHelper does with that value is
                    // decided inside addNewMeterInstallation.
                    newMeterInstallationModel.setId(1);
                    newMeterInstallationModel.setDisconnectionSpinner(strDiscom);
                    newMeterInstallationModel.setServiceConnectionNumber(strServiceConnectionNumber);
                    newMeterInstallationModel.setMeterInstallationDate(strMeterInstallationDate);
                    newMeterInstallationModel.setMeterSerialNo(strMeterSerialNo);
                    newMeterInstallationModel.setMeterManufacturer(strMeterManufacturer);
                    newMeterInstallationModel.setLatLong(strLatLong);
                    newMeterInstallationModel.setRemarks(strRemarks);
                    newMeterInstallationModel.setMeterInitialReading(strMeterInitialReading);
                    newMeterInstallationModel.setMeterMF(strMeterMF);
                    newMeterInstallationModel.setImgProfiles(FilePath);
                    newMeterInstallationModel.setCosumerAcNo(strConsumerAcNo);
                    newMeterInstallationModel.setUserId(TSPreferenceManager.getString("user_id", NewMeterInstallationFragment.this));
                    newMeterInstallationModel.setDeviceId(TSPreferenceManager.getString("device_id", NewMeterInstallationFragment.this));
                    newMeterInstallationModel.setSdo(strSdo);
                    newMeterInstallationModel.setDivision(strDivCode);
                    newMeterInstallationModel.setDigitInMeter(strDigitInMeter);
                    newMeterInstallationModel.setMeterMformNumber(strMeterFormNumber);
                    newMeterInstallationModel.setMeterType(strMeterType);
                    newMeterInstallationModel.setVoltage(strVoltage);
                    newMeterInstallationModel.setCtr(strCtr);
                    newMeterInstallationModel.setImgMForm(FilePathMForm);
                    newMeterInstallationModel.setScNo(scNo);
                    newMeterInstallationModel.setName(name);
                    newMeterInstallationModel.setAddress(address);
                    newMeterInstallationModel.setSupplyType(supplyType);
                    newMeterInstallationModel.setLoad(load);
                    newMeterInstallationModel.setBookNo(bookNo);
                    newMeterInstallationModel.setMobileNo(mobileNo);
                    newMeterInstallationModel.setTotalOutStanding(totalOutStanding);
                    newMeterInstallationModel.setLastPayDate(lastPayDate);
                    newMeterInstallationModel.setTown(town);
                    newMeterInstallationModel.setGisPoleNo(gisPoleNo);
                    newMeterInstallationModel.setLastPayAmt(lastPayAmt);
                    newMeterInstallationModel.setSubStation(subStation);
                    newMeterInstallationModel.setCreatedTime(new Date().getTime());

                    // The confirmation cannot be dismissed by tapping outside. Only the submit
                    // button writes to the database, and cancel leaves the form untouched for
                    // editing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    builder.setMessage(R.string.meter_installation_alert)
                            .setCancelable(false)
                            .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    db.addNewMeterInstallation(newMeterInstallationModel);

                                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                                    alert.setTitle(R.string.title_alert);
                                    alert.setMessage(R.string.alert_your_data_saved);
                                    alert.setIcon(R.drawable.ic_done);
                                    alert.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // For any key other than 5, the form is cleared and
                                            // the same intent is started again before finishing.
                                            // The new instance reads the original extras, so a
                                            // master account is prefilled again.
                                            if (mKeyItem == 5) {
                                                finish();
                                            } else {
                                                clearUI();
                                                Intent i = getIntent();
                                                startActivity(i);
                                                finish();
                                            }
                                        }
                                    });
                                    alert.show();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // This first handler is replaced on the next statement by one that overrides
        // handleMessage; both bind to the looper of the thread running onCreate, the main thread.
        mHandler = new Handler();
        //Location update
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();

                String lang = b.getString("lang");
                String lat = b.getString("lat");
                // Messages from mRun carry both values as strings; they are written latitude
                // first, so 12.5 and 76.25 become "12.5,76.25".
                etLatLong.setText(lat + "," + lang);
            }
        };

        //Auto complete Account number
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            // Both branches produce the same visibility. This runs for programmatic setText calls
            // too, including the one in the item-click handler and the one in clearUI, so any code
            // that sets the text must assign consumer fields after the call.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Hide the consumer details until an account is picked again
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
                totalOutStanding = 0;
                lastPayDate = "";
                subStation = "";
                town = "";
                gisPoleNo = "";
                lastPayAmt = "";
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search starts once the text is longer than 3 characters, so typing a fourth
                // digit is the first trigger. It is skipped while suggestions are already listed
                // in a visible popup, which avoids re-querying on each keystroke during browsing.
                if (atvConsumerAcNo.getText().length() > 3) {
                    System.out.println("acc atvConsumerAcNo.getAdapter().getCount() == " + atvConsumerAcNo.getAdapter().getCount());
                    if (atvConsumerAcNo.getAdapter().getCount() == 0 || !atvConsumerAcNo.isPopupShowing()) {
                        new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());
                    }
                }
            }
        });

        // Handles a pick from the suggestion list. It writes the account id into the field, fills
        // the details panel, then copies the consumer into the fields that submit saves.
        atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Consumer consumer = consumerListDataAdapter.getItem(position);
                strSelectedConsumerAccountNo = consumer.getAcctId();
                // This setText fires the text watcher, which blanks all consumer fields; that is
                // why the copy into those fields happens at the end of this handler.
                atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
                llConsumerDetails.setVisibility(View.VISIBLE);
                strConsumerAcNo = atvConsumerAcNo.getText().toString();

                //Name
                if (!consumer.getName().equalsIgnoreCase("null")) {
                    tvName.setText(consumer.getName());
                } else {
                    tvName.setText(R.string.str_no_data);
                }
                //Total outStanding

                if (consumer.getTotalOutStanding() != 0) {
                    String strOutStanding = mRs + consumer.getTotalOutStanding();
                    tvTotalOutStanding.setText(strOutStanding);
                } else {
                    tvTotalOutStanding.setText(R.string.str_no_data);
                }
                //Mobile Number
                if (!(((consumer.getMobileNo())).equalsIgnoreCase("null"))) {
                    tvMobileNo.setText((consumer.getMobileNo()));
                } else {
                    tvMobileNo.setText(R.string.str_no_data);
                }
                //Address
                if (!consumer.getAddress().equalsIgnoreCase("null")) {
                    tvAddress.setText(consumer.getAddress());
                } else {
                    tvAddress.setText(R.string.str_no_data);
                }
                //Account Number
                if (!consumer.getAcctId().equals("null")) {
                    tvAccountNo.setText(consumer.getAcctId());
                } else {
                    tvAccountNo.setText(R.string.str_no_data);
                }
                //Book Number
                if (!consumer.getBookNo().equalsIgnoreCase("null")) {
                    // Unlike the prefill path, which uses replaceAll, this uses plain replace; for
                    // a single apostrophe both remove every occurrence.
                    String bookNoText = consumer.getBookNo().replace("'", "");
                    tvBookNo.setText(bookNoText);
                } else {
                    tvBookNo.setText(R.string.str_no_data);
                }

                //LastPayment Amount
                if ((consumer.getLastPayAmt()).equalsIgnoreCase("null") && consumer.getLastPayDate().equalsIgnoreCase("null")) {
                    tvLastPayAmount.setText(R.string.str_no_data);
                } else {
                    String lastDateAmtText = mRs + (consumer.getLastPayAmt()) + " | " + consumer.getLastPayDate();
                    tvLastPayAmount.setText(lastDateAmtText);
                }

                //Parameters below are for database
                strDivCode = consumer.getDivCode();
                strSdo = consumer.getSdoCode();
                scNo = (consumer.getScNo());
                name = (consumer.getName());
                address = (consumer.getAddress());
                supplyType = (consumer.getSupplyType());
                mobileNo = (consumer.getMobileNo());
                totalOutStanding = (consumer.getTotalOutStanding());
                lastPayDate = (consumer.getLastPayDate());
                subStation = (consumer.getSubStation());
                town = (consumer.getTown());
                gisPoleNo = (consumer.getGisPoleNo());
                lastPayAmt = (consumer.getLastPayAmt());
                bookNo = (consumer.getBookNo());
                load = (consumer.getLoad());
            }
        });

        // Server lookup for a typed account number. It requires a connection and the same length
        // rule as submit before starting the network task.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar snackbar;
                strConsumerAcNo = atvConsumerAcNo.getText().toString();

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                if (!ConnectionDetector.isConnectingToInternet(NewMeterInstallationFragment.this)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage("Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
                    alert.setIcon(android.R.drawable.ic_delete);
                    alert.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alert.show();
                } else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11) {
                    snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();
                } else {
                    // The three arguments are not read; doInBackground takes the account number
                    // from strConsumerAcNo, assigned at the top of this handler.
                    new getConsumerDetailsByAccountNo().execute("0", "", "");
                }
            }
        });

        // Runs the first location pass synchronously; later passes come from the handler every 10
        // seconds while permission is held.
        startRepeatingTask();

        //Site photo
        ly_profileImageTake = (RelativeLayout) findViewById(R.id.ly_profileImageTake);
        // The photo capture container starts hidden; the image view inside it is what receives
        // taps and shows the captured site photo.
        ly_profileImageTake.setVisibility(View.GONE);
        imgProfilePhoto = (ImageView) findViewById(R.id.imgProfile);
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraKey is set before any permission prompt, so a capture started later from
                // onRequestPermissionsResult still lands in the slot of the image that was tapped.
                cameraKey = "sitePhoto";
                if (ContextCompat.checkSelfPermission(NewMeterInstallationFragment.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the system reports that a rationale should be shown, this branch is
                    // empty, so the tap neither prompts nor opens the camera.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(NewMeterInstallationFragment.this,
                            Manifest.permission.CAMERA)) {
                    } else {
                        ActivityCompat.requestPermissions(NewMeterInstallationFragment.this,
                                new String[]{Manifest.permission.CAMERA},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                } else {
                    //Open the camera to capture image
                    captureImage();
                }
            }
        });

        imgMForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraKey = "MFormPhoto";
                if (ContextCompat.checkSelfPermission(NewMeterInstallationFragment.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(NewMeterInstallationFragment.this,
                            Manifest.permission.CAMERA)) {
                    } else {
                        ActivityCompat.requestPermissions(NewMeterInstallationFragment.this,
                                new String[]{Manifest.permission.CAMERA},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                } else {
                    //Open the camera to capture image
                    captureImage();
                }
            }
        });
    }

    //======================Location tracker====================================
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            if (ActivityCompat.checkSelfPermission(NewMeterInstallationFragment.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(NewMeterInstallationFragment.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return;
                }
                ActivityCompat.requestPermissions(NewMeterInstallationFragment.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},

                        MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                double latitude = gpsTracker.getLatitude();
                double longitude = gpsTracker.getLongitude();

                Message m = new Message();
                Bundle b = new Bundle();
                b.putString("lat", String.valueOf(latitude));
                b.putString("lang", String.valueOf(longitude));
                m.setData(b);

                // The message is posted before getLocation refreshes the tracker, so each pass
                // shows the reading obtained on the previous pass or earlier.
                mHandler.sendMessage(m);
                mHandler.postDelayed(this, 10000);
                gpsTracker.getLocation();
            }
        }
    };

    void startRepeatingTask() {
        // Calls run directly on the caller's thread, so permission checks and the first post
        // happen immediately instead of waiting for the handler.
        mRun.run();
    }

    void stopRepeatingTask() {
        // Removes only pending posts of mRun; coordinate messages already queued are still
        // delivered to handleMessage.
        mHandler.removeCallbacks(mRun);
    }
    //======================Location tracker close====================================

    @Override
    public void onStop() {
        super.onStop();
        // Pending runs of the location loop are removed here. onCreate, onRestart and a granted
        // location request start it through startRepeatingTask.
        stopRepeatingTask();
    }

    /**
     * Coming back from the stopped state restarts the loop that onStop cancelled; onCreate covers
     * the first start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startRepeatingTask();
    }

    /**
     * Resets the form for a new entry. It empties the suggestion list and gives the field a fresh
     * adapter. Clearing the account text fires the watcher, which also blanks the resolved
     * consumer. Location, remarks-free spinners and the photo container visibility are left as
     * they are.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        consumerListDataAdapter = new ConsumerListDataAdapter(this, R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        atvConsumerAcNo.setText("");
        etServiceConnectionNumber.setText("");
        etMeterInstallationDate.setText("");
        etMeterSerialNo.setText("");
        etMeterManufacturer.setText("");
        etMeterInitialReading.setText("");
        etMeterPaperSealNumber.setText("");
        etMeterBodySealNumber.setText("");
        etMeterMF.setText("");
        etMeterFormNumber.setText("");
        etCtr.setText("");
        etDigitInMeter.setText("");
        etRemarks.setText("");
        imgProfilePhoto.setImageDrawable(null);
        imgMForm.setImageDrawable(null);
        FilePathMForm = null;
        FilePath = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        if (parent.getId() == R.id.disconnectionSpinner) {
            try {
                strSelectedDiscom = item;
                // A discom equal to the caller's keeps the form. Any other choice clears it, since
                // the prefilled consumer belongs to the original discom. With no extras,
                // strMasterDiscom is null and the NullPointerException is caught below, leaving
                // the form intact.
                if (strMasterDiscom.equals(strSelectedDiscom)) {
                    strSelectedDiscom = item;
                } else {
                    clearUI();
                }
            } catch (NullPointerException n) {
                n.printStackTrace();
            }
        }

        // Each meter type installs a one-item voltage list and sets CTR. "1 Phase whole" offers
        // only 230 and locks CTR at 1. The other three types offer 415 or the high-voltage entry
        // and empty and unlock CTR for input. Replacing the voltage adapter makes that spinner
        // report its new item here, which matches no label.
        if (item.equalsIgnoreCase("1 Phase whole")) {
            ArrayList<String> arrayList = new ArrayList();
            arrayList.add("230");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, arrayList);
            adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            sprVoltage.setAdapter(adapter);
            etCtr.setText("1");
            etCtr.setEnabled(false);
        } else if (item.equalsIgnoreCase("2 Phase whole Current")) {
            ArrayList<String> arrayList = new ArrayList();
            arrayList.add("415");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, arrayList);
            adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            sprVoltage.setAdapter(adapter);
            etCtr.setText("");
            etCtr.setEnabled(true);
        } else if (item.equalsIgnoreCase("3 Phase LT.CT")) {
            ArrayList<String> arrayList = new ArrayList();
            arrayList.add("415");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, arrayList);
            adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            sprVoltage.setAdapter(adapter);
            etCtr.setText("");
            etCtr.setEnabled(true);
        } else if (item.equalsIgnoreCase("3 Phase HV.CT")) {
            ArrayList<String> arrayList = new ArrayList();
            arrayList.add("11kv/33kv/66kv");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, arrayList);
            adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            sprVoltage.setAdapter(adapter);
            etCtr.setText("");
            etCtr.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            Uri selectedImage = null;
            if (resultCode == RESULT_OK) {
                selectedImage = imageUri;
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
            if (selectedImage != null) {
                try {
                    String uriPath = selectedImage.getPath();
                    String resolvedPath = Utils.getPath(this, selectedImage);
                    //Prefer the resolved file path, fall back to the raw URI path
                    if (resolvedPath != null) {
                        path = resolvedPath;
                    } else if (uriPath != null) {
                        path = uriPath;
                    } else {
                        Toast.makeText(this, "Unknown path", Toast.LENGTH_LONG).show();
                    }

                    if (path != null) {
                        // The decoded bitmap is only for the on-screen preview; the stored path
                        // comes from Utils.previewCapturedImage, which receives a name prefix, the
                        // user id, the session timestamp, the source path and a file URI.
                        Bitmap bm = Utils.decodeFile(path);
                        if (cameraKey.equalsIgnoreCase("sitePhoto")) {
                            imgProfilePhoto.setImageBitmap(bm);
                            Uri uri = Uri.fromFile(new File(path));
                            FilePath = Utils.previewCapturedImage("installation_site_image", TSPreferenceManager.getString("user_id", NewMeterInstallationFragment.this), currentTimeStamp, path, uri, NewMeterInstallationFragment.this);
                        } else if (cameraKey.equalsIgnoreCase("MFormPhoto")) {
                            imgMForm.setImageBitmap(bm);
                            Uri uri = Uri.fromFile(new File(path));
                            FilePathMForm = Utils.previewCapturedImage("installation_mForm_image", TSPreferenceManager.getString("user_id", NewMeterInstallationFragment.this), currentTimeStamp, path, uri, NewMeterInstallationFragment.this);
                        }
                    }
                } catch (Exception e) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage("Internal error.Please check once");
                    alert.setIcon(android.R.drawable.ic_delete);
                    alert.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alert.show();
                }
            }
        }
    }

    /**
     * ------------ Helper Methods ----------------------
     */

    private boolean isDeviceSupportCamera() {
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Launching camera app to capture image
     */
    private void captureImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v == etMeterInstallationDate) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(NewMeterInstallationFragment.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1. Parts are not zero-padded,
                            // so day 5 of month index 2 is written as 5-3 followed by the year.
                            etMeterInstallationDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            // The minimum is set one second before now, so today stays selectable while any
            // earlier day is blocked.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs after the camera or location permission prompt. The cameraKey set by the tapped
        // image still picks the slot for the result.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isDeviceSupportCamera()) {
                //Open the camera to capture image
                captureImage();
            }
        }
        // A location grant restarts the loop that mRun left unscheduled while permission was
        // missing.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRepeatingTask();
        }
    }

    @Override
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

    /**
     * Looks up one consumer on the server by account number. The response JSON is read in the
     * background; on the main thread it fills the resolved consumer fields and the details panel,
     * or reports why nothing was found.
     */
    private class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {

        /**
         * Raw response body. It stays null when the request fails, and onPostExecute parses this
         * field rather than its argument.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // pDialog is shared with the local search task; whichever task started last owns it.
            // This one can be dismissed with back, although the request keeps running.
            pDialog = new ProgressDialog(NewMeterInstallationFragment.this);
            pDialog.setMessage(getString(R.string.dailog_daownloading_data));
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            try {
                // The typed account number is URL-encoded into the query, so digits pass through
                // unchanged and a space would become +. The Authorization header uses a key stored
                // in preferences.
                String encodedURL = Constant.GET_CONSUMER_LIST_URL + "accountNo=" + URLEncoder.encode(strConsumerAcNo, "UTF-8");
                System.out.println("GET URl NEW METER:: " + encodedURL);
                URL url = new URL(encodedURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, NewMeterInstallationFragment.this));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                //get the InputStream from URL which is JSON format
                InputStream inputStream = urlConnection.getInputStream();
                //create a StringBuilder to hold the JSON Response
                StringBuilder stringBuilder = new StringBuilder();
                if (inputStream != null) {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        // Lines are joined without separators, which is harmless for JSON but
                        // would merge lines of any other text.
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = stringBuilder.toString();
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
            JSONObject jObj;
            try {
                jObj = new JSONObject(mJsonData);
                // With org.json, a JSON null value equals null, so "consumers": null takes the
                // no-consumer alert branch. A missing key throws JSONException instead and shows
                // the lookup error.
                if (!jObj.get("consumers").equals(null)) {
                    JSONArray jsonArray = jObj.getJSONArray("consumers");
                    // A false status shows the generic lookup error even when a consumers array is
                    // present.
                    boolean jsonStatus = jObj.getBoolean("status");
                    if (jsonStatus) {
                        if (jsonArray != null) {
                            pDialog.dismiss();
                            // Only the first consumer in the array is used; an empty array throws
                            // JSONException here and ends in the lookup error toast.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            Consumer consumer = new Consumer();
                            consumer.setId(1);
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
                            // serialNo is the only field given a fallback text; the other required
                            // keys throw JSONException when absent, which aborts the whole lookup.
                            if (!jsonObject.isNull("serialNo")) {
                                consumer.setSerialNo(jsonObject.getString("serialNo"));
                            } else {
                                consumer.setSerialNo("NO DATA");
                            }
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
                            // Coordinates are optional and stay unset on the consumer when absent
                            // or null.
                            if (jsonObject.has("latitude") && !jsonObject.isNull("latitude"))
                                consumer.setLatitude(jsonObject.getString("latitude"));
                            if (jsonObject.has("longitude") && !jsonObject.isNull("longitude"))
                                consumer.setLongitude(jsonObject.getString("longitude"));
                            // The outstanding amount is parsed as a float only when present. Text
                            // that is not a number throws NumberFormatException; the amount is then
                            // left unset.
                            if (!jsonObject.isNull("totalOutStanding")) {
                                try {
                                    consumer.setTotalOutStanding(Float.parseFloat(jsonObject.getString("totalOutStanding")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The parsed consumer is copied into the same fields that the
                            // autocomplete pick and the extras fill, so submit saves a
                            // server-found consumer the same way. Setting strDivCode and strSdo is
                            // what lets submit pass its account check.
                            name = consumer.getName();
                            address = consumer.getAddress();
                            bookNo = consumer.getBookNo();
                            String accNumber = consumer.getAcctId();
                            totalOutStanding = consumer.getTotalOutStanding();
                            String mobile = mobileNo = consumer.getMobileNo();
                            lastPayAmt = consumer.getLastPayAmt();
                            lastPayDate = consumer.getLastPayDate();
                            scNo = consumer.getScNo();
                            supplyType = consumer.getSupplyType();
                            load = consumer.getLoad();
                            subStation = consumer.getSubStation();
                            town = consumer.getTown();
                            gisPoleNo = consumer.getGisPoleNo();
                            //Parameters below are for database
                            strDivCode = consumer.getDivCode();
                            strSdo = consumer.getSdoCode();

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
                            if (!mobile.equalsIgnoreCase("null")) {
                                tvMobileNo.setText(mobile);
                            } else {
                                tvMobileNo.setText(R.string.str_no_data);
                            }
                            if (!bookNo.equalsIgnoreCase("null")) {
                                String bookNoText = bookNo.replace("'", "");
                                tvBookNo.setText(bookNoText);
                            } else {
                                tvBookNo.setText(R.string.str_no_data);
                            }
                            if (totalOutStanding != 0) {
                                tvTotalOutStanding.setText(mRs + totalOutStanding);
                            } else {
                                tvTotalOutStanding.setText(R.string.str_no_data);
                            }
                            if (!accNumber.equalsIgnoreCase("null")) {
                                tvAccountNo.setText(accNumber);
                            } else {
                                tvAccountNo.setText(R.string.str_no_data);
                            }
                            // In this path the last payment text has no currency prefix, unlike
                            // the prefill and autocomplete paths.
                            if (lastPayAmt.equals("null") && lastPayDate.equals("null")) {
                                tvLastPayAmount.setText(R.string.str_no_data);
                            } else {
                                tvLastPayAmount.setText(lastPayAmt + " | " + lastPayDate);
                            }
                        }
                    } else {
                        showLookupError();
                    }
                } else {
                    pDialog.dismiss();
                    AlertDialog.Builder alert = new AlertDialog.Builder(NewMeterInstallationFragment.this);
                    alert.setTitle(R.string.title_alert);
                    alert.setMessage(R.string.alert_sorry_no_consumers_details_are_vailable_for_this_ac_no);
                    alert.setIcon(android.R.drawable.ic_delete);
                    alert.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alert.show();
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                showLookupError();
            }
        }

        /**
         * Closes the shared progress dialog and shows a toast; the consumer fields stay blank, so
         * submit keeps asking for validation.
         */
        private void showLookupError() {
            pDialog.dismiss();
            Toast.makeText(NewMeterInstallationFragment.this, "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Searches the local database for consumers matching the typed text within the selected
     * discom, then rebuilds the autocomplete adapter with the results and opens the dropdown.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            //Create the dialog
            pDialog = new ProgressDialog(NewMeterInstallationFragment.this);
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            DbHelper db = DbHelper.getInstance(NewMeterInstallationFragment.this);
            //Pass the search query and get the list of consumers
            consumerAutoSelectList = db.searchConsumer(Constant.FAME_ACTIVITY.NEW_METER_INSTALLATION, strings[0], strSelectedDiscom);
            return null;
        }

        @Override
        protected void onProgressUpdate(String[] values) {
            pDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // The adapter is rebuilt and the dropdown shown on the main thread, because views
            // cannot be touched from doInBackground.
            if (pDialog != null) {
                //Refresh the list view
                consumerListDataAdapter = new ConsumerListDataAdapter(NewMeterInstallationFragment.this,
                        R.layout.list_simple_item, consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();
            }
            // Dismiss Progress Dialog
            pDialog.dismiss();
        }
    }
}
