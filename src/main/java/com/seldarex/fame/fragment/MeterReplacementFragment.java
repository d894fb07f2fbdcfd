/*
 * Collects a meter-replacement record for one consumer account and saves it through DbHelper after
 * a confirmation dialog. Consumer details come from one of three places: the fragment arguments,
 * local-database autocomplete suggestions, or a GET request started from the search icon. All
 * three write the same shared consumer fields, and any edit of the account text blanks those
 * fields again. A self-reposting Runnable on mHandler refreshes the latitude/longitude field every
 * ten seconds. Three image views launch the camera, and cameraKey decides which slot receives the
 * returned photo before submit validates everything in a fixed order.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.Service;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.MeterReplacementModel;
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
 * Acts as the OnItemSelectedListener for the three spinners and as the OnClickListener for the
 * installation-date field. The submit button, search icon, account field and photo views use their
 * own anonymous listeners instead.
 */
public class MeterReplacementFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    /**
     * Backing list for the autocomplete adapter. getConsumerFromLocalDb replaces this reference
     * with a fresh query result, and clearUI empties it. Because the adapter is constructed over
     * the list reference, a new ConsumerListDataAdapter is built each time the reference changes.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    private ProgressDialog pDialog;
    private AutoCompleteTextView atvConsumerAcNo;
    private String strConsumerAcNo;
    private ImageView imgSearch;
    private LinearLayout llConsumerDetails;
    private TextView tvAccountNo;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvBookNo;
    private TextView tvTotalOutStanding;
    private TextView tvMobileNo;
    /**
     * Account id of the last suggestion picked from the dropdown. It keeps its previous value when
     * the picked adapter item is null.
     */
    private String strSelectedConsumerAccountNo;
    /**
     * Division and sdo codes of the consumer currently looked up. Submit refuses to save while
     * either one is empty, and the account text watcher resets both to empty. A lookup therefore
     * has to complete after the last edit of the account number.
     */
    private String strDivCode;
    private String strSdo;
    private GPSTracker gpsTracker;
    private Handler mHandler;
    /**
     * Set in onStop and read in onStart, so polling restarts only after a real stop. The first
     * onStart after onCreateView finds it false and leaves the poll already started there alone.
     */
    private boolean mPollStopped;
    private EditText etLatLong;
    private TextView tvLastPayAmount;
    private EditText etServiceConnectionNumber;
    private EditText etMeterInstallationDate;
    private EditText etEditTxtMeterSerialNo;
    private EditText etMeterManufacturer;
    private EditText etMeterInitialReading;
    private EditText etMeterPaperSealNumber;
    private EditText etMeterBodySealNumber;
    private EditText etMeterMF;
    private EditText etOldMeterNo;
    private EditText etRemarks;
    private EditText etMeterFornNumber;
    private String strRemarks;
    private EditText etDigitInMeter;
    private String strOldMeterNo;
    private Spinner sprMeterStatus;
    private String strServiceConnectionNumber;
    private String strMeterInstallationDate;
    private String strMeterMF;
    private String strMeterPaperSealNumber;
    private String strMeterSerialNo;
    private String strMeterManufacturer;
    private String strMeterInitialReading;
    private String strMeterBodySealNumber;
    private String strDigitInMeter;
    private String strMeterFornNumber;
    private String strLatLong;
    private String strMeterStatus;

    /**
     * Read from the KEY_ITEM1 argument. After a successful save, the value 5 just finishes the
     * host activity. Any other value clears the form and relaunches the activity with its own
     * intent.
     */
    private int mKeyItem;
    /**
     * Request code shared by all three photo slots. onActivityResult tells the slots apart through
     * cameraKey, not through this code.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Content Uri of the MediaStore row created by captureImage for the camera app to write into.
     * onActivityResult reads the picture back from it on RESULT_OK.
     */
    private Uri imageUri;
    private String path;
    private ImageView imgNewMeter;
    private ImageView imgOldMeter;
    private ImageView imgMForm;
    /**
     * Holds one of "NewMeterPhoto", "OldMeterPhoto" or "MFormPhoto". It is set by the tapped image
     * view before the camera starts and compared case-insensitively when the result comes back.
     */
    private String cameraKey;
    /**
     * Saved photo paths returned by Utils.previewCapturedImage for each slot. Null means no photo
     * has been stored yet; submit requires all three, and clearUI resets them to null.
     */
    private String NewMeterImgFilePath;
    private String OldMeterImgFilePath;
    private String MFormImgFilePath;
    private String strMasterDiscom;
    /**
     * Formatted once when the view is created, using the pattern dd-MM-yyyy-hh-mm-ss, where hh is
     * a 12-hour clock with no AM/PM marker. Every photo saved by this fragment instance receives
     * the same value, alongside a per-slot prefix.
     */
    private String currentTimeStamp;
    private String item;
    private String strDiscom;
    /**
     * Last value picked in the discom spinner. It is passed to the local consumer search as a
     * filter, and while it is still null, onStart keeps applying the initial discom selection.
     */
    private String strSelectedDiscom;
    private ConsumerListDataAdapter consumerListDataAdapter;
    private String scNo;
    private String town;
    private String gisPoleNo;
    private String load;
    private String subStation;
    private String supplyType;
    private String name;
    private String address;
    private String bookNo;
    private float totalOutStanding;
    private String lastPayDate;
    private String mobileNo;
    private String lastPayAmt;
    /**
     * Same array resource as the discom spinner adapter. It maps strMasterDiscom to a spinner
     * position.
     */
    private String[] disom;
    private final static int MY_PERMISSIONS_REQUEST_LOCATION = 0;
    private String strMeterType;
    private Spinner sprDiscom;
    /**
     * Currency prefix read from the str_rs string resource and placed in front of the amounts
     * shown in the details panel.
     */
    private String mRs;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all data
     * arrives through getArguments instead of constructor parameters.
     */
    public MeterReplacementFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the form, prefills the consumer panel from the arguments, wires every listener and
     * starts location polling. Wiring order matters: mHandler is created before startRepeatingTask
     * runs mRun. The account text watcher is added only after the prefilled account id has been
     * written, so that write does not blank the prefilled consumer fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.meter_replacement, container, false);
        mRs=getString(R.string.str_rs);
        llConsumerDetails = (LinearLayout) view.findViewById(R.id.check_reading_ll);
        llConsumerDetails.setVisibility(View.GONE);
        atvConsumerAcNo = (AutoCompleteTextView) view.findViewById(R.id.etCosumerAcNo);
        imgSearch = (ImageView)view.findViewById(R.id.imgSearch);
        imgSearch.setVisibility(View.VISIBLE);
        //Second LinearLayout
        tvName= (TextView) view.findViewById(R.id.tvName);
        tvAddress= (TextView) view.findViewById(R.id.tvAddress);
        tvBookNo= (TextView) view.findViewById(R.id.tvBookNo);
        tvAccountNo= (TextView) view.findViewById(R.id.tvAccountNo);
        tvTotalOutStanding= (TextView) view.findViewById(R.id.tvTotalOutStanding);
        tvLastPayAmount= (TextView) view.findViewById(R.id.tvLastPayAmt);
        tvMobileNo= (TextView) view.findViewById(R.id.tvMobileNo);

        // Arguments are read without a null check, so the fragment must be created with a Bundle.
        // Name, address, book number, amount and mobile are read without defaults. When an account
        // id is present they are compared to "null", so callers passing an account id must pass
        // these keys as well.
        Bundle bundle = getArguments();
        String consumerAcctId = bundle.getString("master.consumer.account.no");
        name = bundle.getString("master.consumer.name");
        address = bundle.getString("master.consumer.address");
        bookNo = bundle.getString("master.consumer.book.no");
        totalOutStanding = bundle.getFloat("master.consumer.division.code");
        lastPayAmt = bundle.getString("master.consumer.sdo.code");
        mobileNo = bundle.getString("master.consumer.meter.mobile.no");
        strMasterDiscom = bundle.getString(Constant.EXTRA_ALL_DISCOM);
        System.out.println("SPINNER VALUE IS ::"+strMasterDiscom);

        // These keys default to the empty string. The submit checks on strSdo and strDivCode then
        // see "empty" rather than null when a caller omits them.
        strDivCode = bundle.getString(Constant.EXTRA_DIVISION_CODE,"");
        strSdo = bundle.getString(Constant.EXTRA_SDO_CODE,"");
        scNo = bundle.getString(Constant.EXTRA_SC_NO,"");
        town = bundle.getString(Constant.EXTRA_TOWN,"");
        gisPoleNo = bundle.getString(Constant.EXTRA_GIS_POLE_NO,"");
        load = bundle.getString(Constant.EXTRA_LOAD,"");
        subStation = bundle.getString(Constant.EXTRA_SUBSTATION,"");
        supplyType = bundle.getString(Constant.EXTRA_SUPPLY_TYPE,"");

        lastPayDate = bundle.getString(Constant.EXTRA_LAST_PAY_DATE,"");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault());
        Date mPrsDate = new Date();
        currentTimeStamp = dateFormat.format(mPrsDate);
         mKeyItem = bundle.getInt("KEY_ITEM1");

        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        System.out.println("TOTAL OUT :: "+totalOutStanding);
        // A non-empty prefilled account hides the search icon and shows the details panel
        // directly. Each value is displayed as is, unless it equals the text "null", in which case
        // the no-data string is shown.
        if (consumerAcctId != null && consumerAcctId.length() != 0){
            atvConsumerAcNo.setText(consumerAcctId);
            imgSearch.setVisibility(View.GONE);
            llConsumerDetails.setVisibility(View.VISIBLE);
            if (!name.equalsIgnoreCase("null")){
                tvName.setText(name);
            }else {
                tvName.setText(R.string.str_no_data);
            }
           // Zero displays as no-data rather than as an amount. A value of 1520.75 shows mRs
           // followed by "1520.75".
           if (totalOutStanding != 0){
                tvTotalOutStanding.setText(mRs+totalOutStanding);
            }else {
                tvTotalOutStanding.setText(R.string.str_no_data);
            }
            if(!address.equalsIgnoreCase("null"))
            {
                tvAddress.setText(address);
            }else {
                tvAddress.setText(R.string.str_no_data);
            }

            // The account id uses case-sensitive equals, so only the exact lowercase text "null"
            // counts as missing. The other fields use equalsIgnoreCase.
            if(!consumerAcctId.equals("null"))
            {
                tvAccountNo.setText(consumerAcctId);
            }else{
                tvAccountNo.setText(R.string.str_no_data);
            }
            if(!bookNo.equalsIgnoreCase("null"))
            {
                // Single quotes are removed for display only, so 'B12' appears as B12. The bookNo
                // field itself keeps the quotes and is saved that way.
                tvBookNo.setText(bookNo.replaceAll("'",""));
            }else{
                tvBookNo.setText(R.string.str_no_data);
            }

            // No-data appears only when both amount and date are "null". An amount of "500" with a
            // date of "null" shows mRs + "500 | null".
            if (!(lastPayAmt.equalsIgnoreCase("null") && lastPayDate.equalsIgnoreCase("null"))){
                tvLastPayAmount.setText(mRs+lastPayAmt + " | " + lastPayDate);
            }else {
                tvLastPayAmount.setText(R.string.str_no_data);
            }

            // The value is trimmed only for the comparison, so " null " with spaces also counts as
            // missing. The number displayed is the untrimmed string.
            if(!mobileNo.trim().equalsIgnoreCase("null"))
            {
                tvMobileNo.setText(mobileNo);
            }else{
                tvMobileNo.setText(R.string.str_no_data);
            }
        }else {
            imgSearch.setVisibility(View.VISIBLE);
            llConsumerDetails.setVisibility(View.GONE);
        }

        // Single shared tracker instance. mRun reads latitude and longitude from it, and onResume
        // and onPause call getLocation and stopListener on it.
        gpsTracker = GPSTracker.getInstance(getActivity());
        etServiceConnectionNumber = (EditText)view.findViewById(R.id.etServiceConnectionNumber);
        etMeterInstallationDate= (EditText)view.findViewById(R.id.etMeterInstallationDates);
        etEditTxtMeterSerialNo=(EditText)view.findViewById(R.id.etMeterReading);
        etMeterManufacturer=(EditText)view.findViewById(R.id.etMeterManufacturer);
        etMeterInitialReading=(EditText)view.findViewById(R.id.etMeterInitialReading);
        etMeterPaperSealNumber=(EditText)view.findViewById(R.id.etMeterPaperSealNumber);
        etMeterBodySealNumber=(EditText)view.findViewById(R.id.etMeterBodySealNumber);
        etMeterMF=(EditText)view.findViewById(R.id.etMeterMF);
        etOldMeterNo=(EditText)view.findViewById(R.id.etOldMeterNo);
        etLatLong=(EditText)view.findViewById(R.id.etLatLong);
        etRemarks= (EditText)view.findViewById(R.id.etRemarks);
        etMeterFornNumber=(EditText)view.findViewById(R.id.etMeterFornNumber);
        etDigitInMeter=(EditText)view.findViewById(R.id.etDigit_in_meter);
        sprMeterStatus=(Spinner)view.findViewById(R.id.meterStatusSpineer);
        final Spinner sprMeterType=(Spinner)view.findViewById(R.id.spr_meter_type);
        Button btnSubmit=(Button)view.findViewById(R.id.btnSubmit);
        TextView txtCosumerAcNo=(TextView)view.findViewById(R.id.txtCosumerAcNo);
        TextView txtServiceConnectionNumber=(TextView)view.findViewById(R.id.txtServiceConnectionNumber);
        TextView txtMeterInstallationDate=(TextView)view.findViewById(R.id.txtMeterInstallationDate);
        TextView txtSupplyType=(TextView)view.findViewById(R.id.txtSupplyType);
        TextView txtOpeningDate=(TextView)view.findViewById(R.id.txtOpeningDate);
        TextView txtMeterManufacturer=(TextView)view.findViewById(R.id.txtMeterManufacturer);
        TextView txtMeterInitialReading =(TextView)view.findViewById(R.id.txtMeterInitialReading);
        TextView txtMeterPaperSealNumber=(TextView)view.findViewById(R.id.txtMeterPaperSealNumber);
        TextView txtMeterBodySealNumber=(TextView)view.findViewById(R.id.txtMeterBodySealNumber);
        TextView txtMeterMF=(TextView)view.findViewById(R.id.txtMeterMF);
        TextView txtCaptureSitePhoto=(TextView)view.findViewById(R.id.txtCaptureSitePhoto);
        TextView txtLatLong=(TextView)view.findViewById(R.id.txtLatLong);
        TextView txtRemarks=(TextView)view.findViewById(R.id.txtRemarks);
        TextView txtOldMeterNo=(TextView)view.findViewById(R.id.txtOldMeterNo);
        TextView tvDigitsInNumbers=(TextView)view.findViewById(R.id.tv_digits_in_numbers);
        TextView tvMeterType=(TextView)view.findViewById(R.id.tv_meter_type);
        TextView tvMeterMFormNumber=(TextView)view.findViewById(R.id.tv_meter_m_form_number);
        TextView tvOldMeter=(TextView)view.findViewById(R.id.tvOldMeter);
        TextView tvNewMeter=(TextView)view.findViewById(R.id.tvNewMeter);
        TextView tvMForm=(TextView)view.findViewById(R.id.tv_M_Form);
        imgNewMeter=(ImageView)view.findViewById(R.id.imgNewMeter);
        imgOldMeter=(ImageView)view.findViewById(R.id.imgOldMeter);
        imgMForm=(ImageView)view.findViewById(R.id.imgMForm);
        TextView tvDisconnection=(TextView)view.findViewById(R.id.Disconnection);
        sprDiscom=(Spinner)view.findViewById(R.id.disconnectionSpinner);

        // One bold typeface loaded from the app assets and applied to the submit button and the
        // section labels.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Montserrat-Bold.ttf");
        btnSubmit.setTypeface(typeface);
        txtCosumerAcNo.setTypeface(typeface);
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
        txtOldMeterNo.setTypeface(typeface);
        tvMeterType.setTypeface(typeface);
        tvDigitsInNumbers.setTypeface(typeface);
        tvMeterMFormNumber.setTypeface(typeface);
        tvOldMeter.setTypeface(typeface);
        tvNewMeter.setTypeface(typeface);
        tvMForm.setTypeface(typeface);
        tvDisconnection.setTypeface(typeface);

        // The meter status and meter type spinners share this fragment's onItemSelected, which
        // acts only on the discom spinner. Their values are read directly from the spinners at
        // submit.
        sprMeterStatus.setOnItemSelectedListener(this);
        sprMeterType.setOnItemSelectedListener(this);
        etMeterInstallationDate.setOnClickListener(this);
        disom = getResources().getStringArray(R.array.discom_list_array);
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.discom_list_array, R.layout.disconnection_cat_item);
        arrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(arrayAdapter);

        ArrayAdapter<CharSequence> meterStatusAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.disconnection_meter_status_array, R.layout.disconnection_cat_item);
        meterStatusAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterStatus.setAdapter(meterStatusAdapter);

        ArrayAdapter<CharSequence> sprMeterType_Adapter = ArrayAdapter.createFromResource(getActivity(), R.array.meter_type_installation, R.layout.disconnection_cat_item);
        sprMeterType_Adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprMeterType.setAdapter(sprMeterType_Adapter);

        // Registered after the adapter is set. onStart then moves the selection to the discom the
        // screen was opened with.
        sprDiscom.setOnItemSelectedListener(this);

        // Snapshots every input into fields, then walks an else-if chain where the first failing
        // check shows its message and returns. The order is: all-empty form, account length, text
        // fields, coordinates, the three photos, remarks, then the looked-up codes and the
        // timestamp. Only when every check passes is the model built and the confirmation dialog
        // shown.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager= (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                strConsumerAcNo = atvConsumerAcNo.getText().toString();
                strServiceConnectionNumber=etServiceConnectionNumber.getText().toString();
                strMeterInstallationDate=etMeterInstallationDate.getText().toString();
                strMeterSerialNo=etEditTxtMeterSerialNo.getText().toString();
                strMeterManufacturer=etMeterManufacturer.getText().toString();
                strMeterInitialReading=etMeterInitialReading.getText().toString();
                strMeterPaperSealNumber=etMeterPaperSealNumber.getText().toString();
                strMeterBodySealNumber=etMeterBodySealNumber.getText().toString();
                strMeterMF=etMeterMF.getText().toString();

                strLatLong = etLatLong.getText().toString();
                strRemarks=  etRemarks.getText().toString();
                strOldMeterNo= etOldMeterNo.getText().toString();

                strMeterFornNumber=etMeterFornNumber.getText().toString();
                strDigitInMeter = etDigitInMeter.getText().toString();
                // Spinner values are stored as their displayed text. getSelectedItem returns null
                // for an empty spinner, so each array resource needs at least one entry for
                // toString to succeed.
                strMeterStatus=sprMeterStatus.getSelectedItem().toString();
                strMeterType=sprMeterType.getSelectedItem().toString();
                strDiscom=sprDiscom.getSelectedItem().toString();


                // The generic alert appears only when every field is empty and no photo was taken.
                // A partly filled form falls through to the specific checks below.
                if (strConsumerAcNo.length() == 0 && strServiceConnectionNumber.length()==0
                        && strMeterInstallationDate.length()==0 && strLatLong.length()==0
                        && strMeterSerialNo.length()==0 && strMeterManufacturer.length()==0
                        && strMeterInitialReading.length()==0 && strMeterPaperSealNumber.length()==0
                        && strMeterBodySealNumber.length()==0 && strMeterMF.length()==0
                        && strRemarks.length()==0 && NewMeterImgFilePath == null
                        && strDigitInMeter.length()==0 && strMeterFornNumber.length()==0
                        && strOldMeterNo.length()==0 && OldMeterImgFilePath == null
                        && MFormImgFilePath == null   )
                {

                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Please filled all the details.");
                    builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                    return;

                }else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11){

                    // Lengths below 10 and exactly 11 are rejected, so 10 and 12 or more pass. For
                    // example, "1234567890" passes and "12345678901" is refused. The search icon
                    // applies the same rule.
                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }

               else if (strServiceConnectionNumber.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etServiceConnectionNumber, "Please enter service connection number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterInstallationDate.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterInstallationDate, "Please enter the installation date",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }
                else if (strMeterSerialNo.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etEditTxtMeterSerialNo, "Please enter meter serial number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterManufacturer.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterManufacturer, "Please enter meter Manufacturer number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterInitialReading.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterInitialReading, "Please enter meter initial reading ",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterPaperSealNumber.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterPaperSealNumber, "Please enter meter paper seal number ",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterBodySealNumber.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterBodySealNumber, "Please enter meter body seal number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strDigitInMeter.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterBodySealNumber, "Please enter the  digits in meter",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterFornNumber.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterFornNumber, "Please enter the meter M form number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strMeterMF.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterMF, "Please enter  the meter MF",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strOldMeterNo.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etMeterMF, "Please enter the old meter number",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }


                else if (strLatLong.length()==0 || strLatLong.equalsIgnoreCase("0.0,0.0"))
                {

                    // The handler writes latitude and longitude joined by a comma.
                    // String.valueOf(0.0) is "0.0", so a tracker returning zeros yields exactly
                    // "0.0,0.0", which is treated the same as an empty field.
                    Snackbar snackbar = Snackbar.make(etLatLong, "Please take  the google co-ordinates",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (NewMeterImgFilePath == null){

                // Photo presence is judged by the saved path, which only onActivityResult sets
                // after a successful capture, not by the image shown in the view.
                AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                builder5.setTitle("Alert");
                builder5.setMessage("Please upload New meter image");
                builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder5.show();
                return;


            }else if (OldMeterImgFilePath == null){

                AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                builder5.setTitle("Alert");
                builder5.setMessage("Please upload Old meter image");
                builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder5.show();
                return;


            }else if (MFormImgFilePath == null){

                AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                builder5.setTitle("Alert");
                builder5.setMessage("Please upload M form image");
                builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder5.show();
                return;


            }else if (strRemarks.length()==0)
                {
                    Snackbar snackbar = Snackbar.make(etRemarks, "Please enter remarks",
                            Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }else if (strSdo.length() == 0){
                    // An empty sdo or division code means no lookup has completed since the
                    // account text last changed, because the text watcher empties both. The
                    // message therefore asks the user to search again.
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Account details not found please validate account no, by clicking search.");
                    builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                    return;
                }else if (strDivCode.length() == 0){
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Account details not found please validate account no, by clicking search.");
                    builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                    return;
                }
                else if (currentTimeStamp.length() == 0){
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("current time should not be null.");
                    builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                    return;
                }

                // The model is filled now and captured by the positive button below. Nothing is
                // written if the user cancels the confirmation.
                final DbHelper db = DbHelper.getInstance(getActivity());
                final MeterReplacementModel meterReplacementModel = new MeterReplacementModel();
                // Each submission built here uses id 1, and its createdTime is the current epoch
                // milliseconds taken while building the model.
                meterReplacementModel.setId(1);
                meterReplacementModel.setDisconnectionSpinner(strDiscom);
                meterReplacementModel.setServiceConnectionNumber(strServiceConnectionNumber);
                meterReplacementModel.setMeterInstallationDate(strMeterInstallationDate);
                meterReplacementModel.setMeterSerialNo(strMeterSerialNo);
                meterReplacementModel.setMeterManufacturer(strMeterManufacturer);
                meterReplacementModel.setLatLong(strLatLong);
                meterReplacementModel.setmRemarks(strRemarks);
                meterReplacementModel.setMeterStatusSpineer(strMeterStatus);
                meterReplacementModel.setMeterInitialReading(strMeterInitialReading);
                meterReplacementModel.setMeterBodySealNumber(strMeterBodySealNumber);
                meterReplacementModel.setMeterMF(strMeterMF);
                meterReplacementModel.setOldMeterNo(strOldMeterNo);
                meterReplacementModel.setCosumerAcNo(strConsumerAcNo);
                meterReplacementModel.setMeterPaperSealNumber(strMeterPaperSealNumber);
                // User and device ids come from shared preferences under the keys "user_id" and
                // "device_id". The same "user_id" is passed when photos are saved.
                meterReplacementModel.setUserId(TSPreferenceManager.getString("user_id", getActivity()));
                meterReplacementModel.setDeviceId(TSPreferenceManager.getString("device_id", getActivity()));
                meterReplacementModel.setSdo(strSdo);
                meterReplacementModel.setDivision(strDivCode);
                meterReplacementModel.setDigitInMeter(strDigitInMeter);
                meterReplacementModel.setMeterMFormNumber(strMeterFornNumber);
                meterReplacementModel.setMeterType(strMeterType);
                meterReplacementModel.setImgMFormUpload(MFormImgFilePath);
                meterReplacementModel.setImgNewMeter(NewMeterImgFilePath);
                meterReplacementModel.setImgOldMeter(OldMeterImgFilePath);
                meterReplacementModel.setScNo(scNo);
                meterReplacementModel.setName(name);
                meterReplacementModel.setAddress(address);
                meterReplacementModel.setSupplyType(supplyType);
                meterReplacementModel.setLoad(load);
                meterReplacementModel.setBookNo(bookNo);
                meterReplacementModel.setMobileNo(mobileNo);
                meterReplacementModel.setTotalOutStanding(totalOutStanding);
                meterReplacementModel.setLastPayDate(lastPayDate);
                meterReplacementModel.setTown(town);
                meterReplacementModel.setGisPoleNo(gisPoleNo);
                meterReplacementModel.setLastPayAmt(lastPayAmt);
                meterReplacementModel.setSubStation(subStation);
                meterReplacementModel.setCreatedTime(new Date().getTime());

                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the only exits are the cancel and submit buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.meter_replacement_alert)
                        .setCancelable(false)
                        .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Called directly from the click on the main thread. The thank-you
                                // dialog is built only after this call returns.
                                db.addMeterReplacementData(meterReplacementModel);
                                AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                                builder5.setTitle("Alert");
                                builder5.setMessage("Thank You !! Your data has been successfully saved in our database.");
                                builder5.setIcon(R.drawable.ic_done);
                                builder5.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // When KEY_ITEM1 is 5, the host activity simply finishes.
                                        // Otherwise clearUI empties the form, the activity is
                                        // relaunched with the same intent, and the current
                                        // instance finishes, leaving a fresh form.
                                        if (mKeyItem == 5) {
                                            getActivity().finish();
                                        } else {
                                            clearUI();
                                            getActivity().startActivity(getActivity().getIntent());
                                            getActivity().finish();
                                        }
                                    }
                                });
                                AlertDialog alert = builder5.show();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        mHandler = new Handler();
        // The Handler is created on the main thread inside onCreateView, so handleMessage and
        // every reposted mRun run there and may update views directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                // Keys match the bundle built in mRun: "lat" holds latitude and "lang" holds
                // longitude. Latitude 1.5 and longitude 2.25 give the text "1.5,2.25".
                String lang = bundle.getString("lang");
                String lat = bundle.getString("lat");
                etLatLong.setText(lat + "," + lang);
            }
        };

        // Any change to the account text hides the details panel and blanks every consumer field,
        // including strDivCode and strSdo. This also applies to programmatic setText calls from
        // clearUI or a picked suggestion. Only a completed lookup can make the form submittable
        // again.
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void afterTextChanged(Editable s) {

                // Queries the local database once the text is longer than three characters, for
                // example at the fourth typed character. While the dropdown is already showing
                // suggestions, no new query starts.
                if (atvConsumerAcNo.getText().length() > 3) {
                    System.out.println("acc atvConsumerAcNo.getAdapter().getCount() == " + atvConsumerAcNo.getAdapter().getCount());
                    if (atvConsumerAcNo.getAdapter().getCount() == 0 || !atvConsumerAcNo.isPopupShowing())
                    {
                        new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());

                    }
                }
            }
        });

        //getting consumer details on click search button
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strConsumerAcNo is the value getConsumerDetailsByAccountNo puts into its request
                // URL in doInBackground, so it must be set before the task executes.
                strConsumerAcNo = atvConsumerAcNo.getText().toString();

                InputMethodManager inputMethodManager= (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The remote lookup needs a network connection. Without one, an alert is shown and
                // nothing else happens. The account-length rule is the same as in submit.
                if(!ConnectionDetector.isConnectingToInternet(getActivity())){
                    //showing alert dialog.
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Wi-Fi or 3G/4G data connection is required" + "Please check your internet connection.");
                    builder5.setIcon(android.R.drawable.ic_delete);
                    builder5.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                    return;
                }else if (strConsumerAcNo.length() < 10 || strConsumerAcNo.length() == 11){

                    Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.GRAY);
                    snackbar.show();
                    return;
                }

                // Starts the remote lookup. Its onPostExecute fills the consumer fields and codes
                // that submit later checks.
                new getConsumerDetailsByAccountNo().execute("0", "", "");


            }
        });

        //getting consumer details on selected list item.
        atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is read from consumerListDataAdapter, which is the adapter built over
                // the latest search result, so the position matches the entries in the dropdown.
                Consumer consumer = consumerListDataAdapter.getItem(position);
                if (consumer != null) {
                    strSelectedConsumerAccountNo = consumer.getAcctId();
                }
                // setText runs the text watcher, which blanks all consumer fields and hides the
                // panel. That is why the panel is shown and the fields are assigned after this
                // call, not before it.
                atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
                llConsumerDetails.setVisibility(View.VISIBLE);
                if (!consumer.getName().equalsIgnoreCase("null")) {
                    tvName.setText(consumer.getName());
                } else {
                    tvName.setText(R.string.str_no_data);
                }
                // Zero outstanding shows no-data here too, matching the prefilled path.
                if (consumer.getTotalOutStanding() != 0) {
                    String outStanding= mRs+consumer.getTotalOutStanding();

                    tvTotalOutStanding.setText(outStanding);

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
                    String bookNoText = consumer.getBookNo().replace("'", "");
                    tvBookNo.setText(bookNoText);
                } else {
                    tvBookNo.setText(R.string.str_no_data);
                }

                if (! ((consumer.getLastPayAmt().equalsIgnoreCase("null") && consumer.getLastPayDate().equalsIgnoreCase("null")))){
                    tvLastPayAmount.setText(mRs+consumer.getLastPayAmt() + " | " + consumer.getLastPayDate());
                }else {
                    tvLastPayAmount.setText(R.string.str_no_data);
                }

                // These field copies are what submit puts into the model. The panel texts set
                // above are for display only.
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
        // Runs the first poll synchronously. mHandler must already exist at this point because
        // mRun sends a message and reposts itself through it.
        startRepeatingTask();
        // Camera and write-storage permissions must both be granted to open the camera straight
        // away. Otherwise a toast appears when the system suggests a rationale, or camera and both
        // storage permissions are requested. onRequestPermissionsResult then opens the camera for
        // the slot held in cameraKey.
        imgNewMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any permission branch, so the capture still lands in the new-meter
                // slot when it starts from the permission callback.
                cameraKey="NewMeterPhoto";

                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    captureImage();

                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.CAMERA)) {

                        Toast.makeText(getActivity(), "Please check the permission", Toast.LENGTH_SHORT).show();

                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }
        });

        // Same permission and capture flow as the new-meter slot, with cameraKey pointing at the
        // old-meter image.
        imgOldMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraKey="OldMeterPhoto";
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                    captureImage();

                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.CAMERA)) {

                        Toast.makeText(getActivity(), "Please check the permission", Toast.LENGTH_SHORT).show();

                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                }
            }
        });

        // This slot checks and requests only the camera permission. When the system suggests a
        // rationale, it shows nothing and makes no request.
        imgMForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraKey = "MFormPhoto";
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    captureImage();

                } else {

                    if (!ActivityCompat.shouldShowRequestPermissionRationale
                            (getActivity(), Manifest.permission.CAMERA)) {
                        requestPermissions(
                                new String[]{Manifest.permission.CAMERA},
                                Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                    }

                }
            }
        });
        return view;
    }

    //Starting a runnable function in every 10 seconds
    void startRepeatingTask() {
        // Runs mRun immediately on the calling thread; later runs come from its own postDelayed.
        // It is called from onCreateView, from onStart after a stop, and after a granted location
        // request.
        mRun.run();
    }

    //Stopping runnable function by method onStop
    void stopRepeatingTask() {
        // After onStop, onStart restarts polling.
        mHandler.removeCallbacks(mRun);
    }

    @Override
    public void onStop() {
        // Pending mRun posts are removed here. A location message already queued for handleMessage
        // is still delivered.
        super.onStop();
        stopRepeatingTask();
        mPollStopped = true;
    }

    /**
     * One poll: checks the coarse location permission, reads latitude and longitude from
     * gpsTracker, and sends them to mHandler for display. It then reposts itself 1000 * 10 = 10000
     * ms later.
     */
    Runnable mRun = new Runnable() {
        @Override
        public void run() {

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                } else {
                    // Location is requested together with storage and camera under
                    // MY_PERMISSIONS_REQUEST_LOCATION. onRequestPermissionsResult checks only
                    // grantResults[0], which is the location entry because it is listed first.
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
                // Returns without posting itself again, so polling ends here until a granted
                // location request, onStart after onStop, or onCreateView starts it again.
                return;
            }
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            // A new Message and Bundle are built on every tick. The send comes before the repost,
            // so the field updates on the very first run.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(latitude));
            bundle.putString("lang", String.valueOf(longitude));
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            mHandler.postDelayed(this, 1000 * 10);
            // Called after the values are read, so the coordinates shown on this tick are the ones
            // the tracker held before this call.
            gpsTracker.getLocation();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Restarts polling only after onStop has stopped it. The flag is cleared first, so a
        // second onStart without a stop does not start it again.
        if (mPollStopped) {
            mPollStopped = false;
            startRepeatingTask();
        }

        // Selects the discom the screen was opened with, so the selection event that follows
        // matches strMasterDiscom and does not wipe the form. The spinner adapter and disom come
        // from the same array resource, so the indices line up. Applied only until a discom has
        // been selected.
        if (strSelectedDiscom == null) {
            sprDiscom.setSelection(Arrays.asList(disom).indexOf(strMasterDiscom));
        }
        System.out.println("SPINNER VALUE IS ::"+Arrays.asList(disom).indexOf("PVVNL") + disom[1] + strMasterDiscom);

    }

    /**
     * Empties the autocomplete list and rebuilds its adapter, blanks the text inputs, and drops
     * the three photos and their paths. Setting the account text to empty triggers the text
     * watcher, which also clears the consumer fields and codes. Spinners and the
     * latitude/longitude field are left unchanged; the poll rewrites the coordinates on its next
     * tick.
     */
    private void clearUI() {
        consumerAutoSelectList.clear();
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);
        atvConsumerAcNo.setText("");
        etServiceConnectionNumber.setText("");
        etMeterInstallationDate.setText("");
        etEditTxtMeterSerialNo.setText("");
        etMeterManufacturer.setText("");
        etMeterInitialReading.setText("");
        etMeterPaperSealNumber.setText("");
        etMeterBodySealNumber.setText("");
        etMeterMF.setText("");
        etOldMeterNo.setText("");
        etRemarks.setText("");
        etDigitInMeter.setText("");
        etMeterFornNumber.setText("");
        imgMForm.setImageDrawable(null);
        imgNewMeter.setImageDrawable(null);
        imgOldMeter.setImageDrawable(null);
        MFormImgFilePath = null;
        NewMeterImgFilePath = null;
        OldMeterImgFilePath = null;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // item holds the text of whichever spinner fired. Only the discom spinner leads to any
        // action below.
        item = parent.getItemAtPosition(position).toString();
        System.out.println("PLEASDR CHECK THE VALUIE :: "+strMasterDiscom + item);
        if (parent.getId() == R.id.disconnectionSpinner) {
            try {

                strSelectedDiscom = item;
                // Picking the discom the screen was opened with keeps the form. Any other choice
                // wipes it, because local account suggestions are filtered by the selected discom.
                // strMasterDiscom is null when the arguments lack Constant.EXTRA_ALL_DISCOM, and
                // equals on it then throws the NullPointerException caught below.
                if (strMasterDiscom.equals(strSelectedDiscom)){
                    strSelectedDiscom = item;
                }
                else {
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
     * Fetches one consumer by account number over HTTP GET, then on the main thread fills the
     * shared consumer fields and the details panel. A ProgressDialog covers the request; it can be
     * dismissed with back but not by an outside tap.
     */
    private class getConsumerDetailsByAccountNo extends AsyncTask<String,String,String>
    {

        private String mJsonData;
        @Override
        protected void onPreExecute() {
            // pDialog is a fragment field shared with getConsumerFromLocalDb, so whichever task
            // ran onPreExecute last owns the dialog that later gets dismissed.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Downloading the data Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try
            {
                StringBuilder sb = new StringBuilder();
                // The URL is the constant prefix followed directly by "accountNo=" and the number,
                // so any "?" or "&" separator has to come from GET_CONSUMER_LIST_URL itself.
                sb.append(Constant.GET_CONSUMER_LIST_URL);
                sb.append("accountNo=" + strConsumerAcNo);
                System.out.println("GET URl REPLCEMENT:: "+sb.toString());

                URL url = new URL(sb.toString());
                connection = (HttpURLConnection) url.openConnection();
                // The Authorization header value is sent exactly as stored in preferences under
                // Config.BASE_64_KEY.
                connection.setRequestProperty("Authorization",TSPreferenceManager.getString(Config.BASE_64_KEY,getActivity()));
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();

                // HttpURLConnection.getInputStream throws for HTTP error statuses. Control then
                // lands in the catch below, leaving mJsonData null.
                InputStream mInputStream = connection.getInputStream();

                if (mInputStream!= null)
                {
                    StringBuilder builder = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));

                        String line = null;
                        // Lines are appended without separators. JSON does not depend on line
                        // breaks, so parsing is unaffected.
                        while ((line = reader.readLine()) != null) {

                            builder.append(line);
                        }

                        reader.close();
                    } finally {
                        mInputStream.close();
                    }
                    mJsonData = builder.toString();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Returns null after any failure. onPostExecute reads the mJsonData field either way.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // A null body makes JSONObject parsing throw. The final catch handles it by
                // dismissing the dialog and showing a retry toast.
                JSONObject jsonObject = new JSONObject(mJsonData);
                // get throws JSONException when "consumers" is absent. A JSON null is stored as
                // JSONObject.NULL, whose equals(null) returns true, so that case goes to the
                // no-details alert.
                if(!jsonObject.get("consumers").equals(null))
                {
                    JSONArray jsonArray = null;
                    jsonArray = jsonObject.getJSONArray("consumers");

                    //checking the status and that the consumer array is present.
                    if((jsonObject.getBoolean("status")) && (jsonArray!= null))
                    {
                        // Every branch below, and the catch at the end, dismisses pDialog.
                        pDialog.dismiss();
                        // Only the first consumer in the array is used. An empty array makes
                        // getJSONObject throw JSONException, which the catch at the end reports.
                        JSONObject consumerobj = jsonArray.getJSONObject(0);
                        Consumer consumer = new Consumer();
                        consumer.setId(1);
                        // getString throws JSONException for any missing key, which aborts the
                        // whole fill. A JSON null is returned as the text "null", which is what
                        // the display checks below compare against.
                        consumer.setDiscom(consumerobj.getString("discom"));
                        consumer.setDivCode(consumerobj.getString("divCode"));
                        consumer.setSdoCode(consumerobj.getString("sdoCode"));
                        consumer.setAcctId(consumerobj.getString("acctId"));
                        consumer.setkNo(consumerobj.getString("kNo"));
                        consumer.setMobileNo(consumerobj.getString("mobileNo"));
                        consumer.setLandLineNo(consumerobj.getString("landLineNo"));
                        consumer.setBookNo(consumerobj.getString("bookNo"));
                        consumer.setScNo(consumerobj.getString("scNo"));
                        consumer.setSupplyType(consumerobj.getString("supplyType"));
                        consumer.setLoad(consumerobj.getString("load"));
                        consumer.setName(consumerobj.getString("name"));
                        consumer.setAddress(consumerobj.getString("address"));
                        consumer.setLoadUnit(consumerobj.getString("loadUnit"));
                        consumer.setDoc(consumerobj.getString("doc"));
                        consumer.setSecurityAmt(consumerobj.getString("securityAmt"));
                        consumer.setConStatus(consumerobj.getString("conStatus"));
                        // A null serialNo is stored as "NO DATA" rather than as the text "null".
                        if(!consumerobj.isNull("serialNo"))
                            consumer.setSerialNo(consumerobj.getString("serialNo"));
                        else
                            consumer.setSerialNo("NO DATA");
                        consumer.setMultiplyFactor(consumerobj.getString("multiplyFactor"));
                        consumer.setMeterStatus(consumerobj.getString("meterStatus"));
                        consumer.setLastBillDate(consumerobj.getString("lastBillDate"));
                        consumer.setCloaseReading(consumerobj.getString("cloaseReading"));
                        consumer.setMdi(consumerobj.getString("mdi"));
                        consumer.setBillBasis(consumerobj.getString("billBasis"));
                        consumer.setBillType(consumerobj.getString("billType"));
                        consumer.setConsumptionCurrtMonth(consumerobj.getString("consumptionCurrtMonth"));
                        consumer.setConsumptionPreMonth(consumerobj.getString("consumptionPreMonth"));
                        consumer.setConsumptionPrevToPrevMonth(consumerobj.getString("consumptionPrevToPrevMonth"));
                        consumer.setArrear(consumerobj.getString("arrear"));
                        consumer.setLpse(consumerobj.getString("lpse"));
                        consumer.setCurrentAssessment(consumerobj.getString("currentAssesment"));
                        consumer.setLastOkReading(consumerobj.getString("lastOkReading"));
                        consumer.setLastOkReadStatus(consumerobj.getString("lastOkReadStatus"));
                        consumer.setMeterReadFltyCnt(consumerobj.getString("meterReadFltyCnt"));
                        consumer.setLastPayAmt(consumerobj.getString("lastPayAmt"));
                        consumer.setLastPayDate(consumerobj.getString("lastPayDate"));
                        consumer.setSubStation(consumerobj.getString("subStation"));
                        consumer.setGisSubStation(consumerobj.getString("gisSubStation"));
                        consumer.setFeeder(consumerobj.getString("feeder"));
                        consumer.setGisFeeder(consumerobj.getString("gisFeeder"));
                        consumer.setDt(consumerobj.getString("dt"));
                        consumer.setGisDt(consumerobj.getString("gisDt"));
                        consumer.setPoleNo(consumerobj.getString("poleNo"));
                        consumer.setGisPoleNo(consumerobj.getString("gisPoleNo"));
                        consumer.setOprFlag(consumerobj.getString("oprFlag"));
                        consumer.setBillAfterDate(consumerobj.getString("billAfterDate"));
                        consumer.setMeterReadRemark(consumerobj.getString("meterReadRemark"));
                        consumer.setInstallationDate(consumerobj.getString("installationDate"));
                        consumer.setSbmBillDate(consumerobj.getString("sbmBillDate"));
                        consumer.setSbmMachineId(consumerobj.getString("sbmMachineId"));
                        consumer.setBillCycCd(consumerobj.getString("billCycCd"));
                        consumer.setTown(consumerobj.getString("town"));
                        consumer.setServiceCycCd(consumerobj.getString("serviceCycCd"));
                        consumer.setCtRatio(consumerobj.getString("ctRatio"));
                        consumer.setPtRatio(consumerobj.getString("ptRatio"));
                        consumer.setMrSourceCd(consumerobj.getString("mrSourceCd"));
                        // Coordinates are optional: a missing or null key leaves the consumer's
                        // latitude or longitude unset instead of throwing.
                        if(consumerobj.has("latitude") && !consumerobj.isNull("latitude"))
                            consumer.setLatitude(consumerobj.getString("latitude"));
                        if(consumerobj.has("longitude") && !consumerobj.isNull("longitude"))
                            consumer.setLongitude(consumerobj.getString("longitude"));

                        // The amount arrives as a JSON string and is parsed, e.g. "1520.75"
                        // becomes 1520.75f. A JSON null or a non-numeric value skips the setter.
                        if(!consumerobj.isNull("totalOutStanding"))
                            try {
                                consumer.setTotalOutStanding(Float.parseFloat(consumerobj.getString("totalOutStanding")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        // These copies are what submit later puts into the model. Once strDivCode
                        // and strSdo are non-empty, submit can pass its lookup check.
                        name = consumer.getName();
                        address = consumer.getAddress();
                        bookNo = consumer.getBookNo();
                        String consumerAcId2 = consumer.getAcctId();
                        totalOutStanding =consumer.getTotalOutStanding();
                        mobileNo = consumer.getMobileNo();
                        lastPayAmt = consumer.getLastPayAmt();
                        lastPayDate = consumer.getLastPayDate();
                        strDivCode = consumer.getDivCode();
                        strSdo = consumer.getSdoCode();
                        scNo = consumer.getScNo();
                        supplyType = consumer.getSupplyType();
                        load = consumer.getLoad();
                        subStation = consumer.getSubStation();
                        town = consumer.getTown();
                        gisPoleNo = consumer.getGisPoleNo();

                        //setting up second layout data.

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
                            String bookNoText = bookNo.replace("'", "");
                            tvBookNo.setText(bookNoText);
                        } else {
                            tvBookNo.setText(R.string.str_no_data);
                        }


                        if (totalOutStanding != 0) {
                            tvTotalOutStanding.setText(mRs+totalOutStanding);

                        } else {
                            tvTotalOutStanding.setText(R.string.str_no_data);
                        }

                        if (!consumerAcId2.equalsIgnoreCase("null")) {
                            tvAccountNo.setText(consumerAcId2);
                        } else {
                            tvAccountNo.setText(R.string.str_no_data);
                        }

                        if (!((lastPayAmt.equals("null") && lastPayDate.equals("null")))) {
                            tvLastPayAmount.setText(lastPayAmt + " | " + lastPayDate);
                        } else {
                            tvLastPayAmount.setText(R.string.str_no_data);
                        }

                    } else {
                        // A false status closes the dialog and reports with a toast, while a null
                        // consumers value gets the alert dialog below.
                        pDialog.dismiss();
                        Toast.makeText(getActivity(), "Sorry! No Consumer details are available for this Account number", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    pDialog.dismiss();
                    //showing alert dialog.
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Sorry! No Consumer details are available for this Account number");
                    builder5.setIcon(android.R.drawable.ic_delete);
                    builder5.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Searches the local database for consumers matching the typed text and shows them in the
     * dropdown. Its dialog cannot be cancelled, so it blocks input until onPostExecute dismisses
     * it.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading consumers,Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            DbHelper dbHelper = DbHelper.getInstance(getActivity());
            // Replaces the list reference off the main thread. The adapter is rebuilt from it in
            // onPostExecute on the main thread. Results are filtered by the discom selected in the
            // spinner.
            consumerAutoSelectList = dbHelper.searchConsumer(Constant.FAME_ACTIVITY.METER_REPLACEMENT,params[0],strSelectedDiscom);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            pDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            if(pDialog != null)
            {
                // A new adapter is needed because doInBackground replaced the list reference, and
                // the previous adapter still points at the old list.
                consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(),R.layout.list_simple_item,consumerAutoSelectList);
                atvConsumerAcNo.setAdapter(consumerListDataAdapter);
                atvConsumerAcNo.showDropDown();
            }
            pDialog.dismiss();
        }
    }

    /**
     * Handles only CAMERA_CAPTURE_IMAGE_REQUEST_CODE. On RESULT_OK the picture is at imageUri; a
     * cancelled or failed capture shows a toast and leaves every slot unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            Uri mUri = null;
            if (resultCode == Activity.RESULT_OK){

                mUri=imageUri;
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getActivity(),
                        "Picture was not taken", Toast.LENGTH_SHORT).show();

            } else {
                // failed to capture image
                Toast.makeText(getActivity(),
                        "Picture was not taken", Toast.LENGTH_SHORT).show();
            }

            if(mUri != null){
                try {
                    String uri  = mUri.getPath();
                    // Prefers the file path resolved by Utils.getPath and falls back to the Uri's
                    // own path when that returns null.
                    String filePath = Utils.getPath(getActivity(),mUri);

                    if(filePath!= null){
                        path = filePath;
                    }else if(uri != null){
                        path = uri;
                    }else{
                        Toast.makeText(getActivity(), "Unknown path", Toast.LENGTH_LONG).show();

                    }

                    if(path != null){

                        // The decoded bitmap goes to the image view selected by cameraKey. The
                        // slot's saved path comes from Utils.previewCapturedImage, which receives
                        // a slot-specific prefix, the user id, currentTimeStamp, the source path
                        // and its file Uri.
                        Bitmap bitmap = Utils.decodeFile(path);

                        if (cameraKey.equalsIgnoreCase("NewMeterPhoto")){
                            imgNewMeter.setImageBitmap(bitmap);
                            Uri mUriSav = Uri.fromFile(new File(path));
                            NewMeterImgFilePath = Utils.previewCapturedImage("replacement_new_meter_image", TSPreferenceManager.getString("user_id", getActivity()), currentTimeStamp, path,mUriSav, getActivity());

                        }

                        else if (cameraKey.equalsIgnoreCase("OldMeterPhoto")){
                            imgOldMeter.setImageBitmap(bitmap);
                            Uri mUriSav = Uri.fromFile(new File(path));
                            OldMeterImgFilePath = Utils.previewCapturedImage("replacement_old_meter_image", TSPreferenceManager.getString("user_id", getActivity()), currentTimeStamp, path,mUriSav, getActivity());
                        }

                        else if (cameraKey.equalsIgnoreCase("MFormPhoto")){
                            imgMForm.setImageBitmap(bitmap);
                            Uri mUriSav = Uri.fromFile(new File(path));
                            MFormImgFilePath = Utils.previewCapturedImage("replacement_mForm_image", TSPreferenceManager.getString("user_id", getActivity()), currentTimeStamp, path,mUriSav, getActivity());
                        }

                    }
                } catch (Exception ex) {
                    // Any exception while decoding or saving shows a generic alert. The slot's
                    // stored path keeps its previous value, so submit still treats the slot as
                    // before.
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(getActivity());
                    builder5.setTitle("Alert");
                    builder5.setMessage("Internal error.");
                    builder5.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder5.show();

                }
            }
        }
    }

    /*
        * Checking device has camera hardware or not
        * */
    private boolean isDeviceSupportCamera() {
        // Checked only on the permission-result path. Taps that already hold the permission call
        // captureImage without this check.
        if (getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /*
        * Capturing Camera Image will lauch camera app request image capture
        */
    private void captureImage(){
        // Inserts a MediaStore image entry to obtain a content Uri and passes it as EXTRA_OUTPUT,
        // so the camera app writes the full-size picture there. onActivityResult reads the picture
        // from imageUri, not from the result intent.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Starting the activity from the fragment routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent,CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {

        // Only the installation-date field is registered with this listener, so other views
        // reaching it do nothing.
        if (v == etMeterInstallationDate) {
            InputMethodManager inputMethodManager= (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS );
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // month is zero-based, hence the +1. Parts are not zero-padded, so dayOfMonth
                    // 5 with month 2 gives "5-3-" followed by the year.
                    etMeterInstallationDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);
            // The minimum date is one second before now, so past days are disabled while today
            // stays selectable.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePickerDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // cameraKey was set by the tap that asked for the permission, so the capture lands in that
        // slot. A granted location request restarts polling.
        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            // grantResults[0] is the camera entry, which is listed first in every camera request
            // made here. Storage results are not examined.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isDeviceSupportCamera()) {
                //Open camera
                captureImage();
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRepeatingTask();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is asked for a location each time the fragment resumes. onPause calls
        // stopListener on the same instance.
        if (gpsTracker != null) {
            gpsTracker.getLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        gpsTracker.stopListener();
    }
}
