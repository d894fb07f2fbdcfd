/*
 * Records a meter check reading for one consumer account and stores it in the local database.
 * Consumer details come from one of three sources: intent extras, a pick from the local-database
 * autocomplete, or a network lookup by account number. All three fill the same activity fields
 * (name, address, strDivCode, strSdo and the rest). The text watcher resets those fields on every
 * edit of the account number, and submit reads them. Submit validates the form and builds a
 * CheckReadingModel, which DbHelper saves once the user confirms. A repeating runnable copies
 * GPSTracker coordinates into the location field every ten seconds, and the camera result supplies
 * the photo path that submit requires.
 */
package com.seldarex.fame.activity;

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

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.Consumer;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onItemSelected serves the discom, meter status and meter-number-corrected spinners, and the
 * onClick here is registered only on the checking date field.
 */
public class CheckReadingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener {
	private ImageView imgSearch;
	private TextView tvName,tvAddress,tvBookNo,tvMobileNo,tvTotalOutStanding,tvAccountNo,tvLastPayAmount;
	private Spinner sprDiscom;
	private Spinner sprMeterStatus;
	
	/**
	 * Consumer details from the intent extras, an autocomplete pick or a network lookup. The
	 * account text watcher resets them to empty strings, and submit copies them into the model.
	 */
	private String selectedItem,strDivCode,strSdo,name,address,bookNo,lastPayAmt,mobileNo,scNo,town,gisPoleNo,load,subStation,supplyType,lastPayDate;
	private String strRs;
	/**
	 * Discom names from the same array resource as the discom spinner's adapter, so an index here
	 * is a spinner position; onStart looks up strMasterDiscom in it.
	 */
	String[] disom;
	private String strSelectedConsumerAccountNo;
	/**
	 * Replaced wholesale by the local search's doInBackground with the database result;
	 * onPostExecute then wraps the new list in a fresh adapter.
	 */
	List<Consumer> consumerAutoSelectList = new ArrayList<>();
	/**
	 * Recreated after each local search and in clearUI, so it always wraps the current
	 * consumerAutoSelectList; onItemClick reads the picked consumer from it.
	 */
	private ConsumerListDataAdapter consumerListDataAdapter;
	private AutoCompleteTextView atvConsumerAcNo;
	private ProgressDialog pDialog;
	private LinearLayout llConsumerDetails;
	/**
	 * Created in onCreate on the main thread; mRun sends it bundles holding "lat" and "lang", and
	 * its handleMessage writes them into etLatLong.
	 */
	private static Handler mHandler;
	/**
	 * Schedules the next run of mRun; stopRepeatingTask removes pending runs from it.
	 */
	private final Handler mRepeatHandler = new Handler();
	private GPSTracker gpsTracker;
	private Uri imageUri;
	private ImageView imgProfilePhoto;
	/**
	 * Request codes checked in onActivityResult to tell a camera result from a gallery result.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int GALLERY_IMAGE_REQUEST_CODE = 200;
	private EditText etCalculatedAvg;
	private EditText etCheckingDate;
	private EditText etMeterSerialReading;
    private EditText etConsumption;
	private EditText etDifference;
	private EditText etCheckMeterReading;
	private EditText etLatLong;
	private EditText etRemarks;

	private EditText etCheckReading,etLabNumber,etMeterNumber,etMeterMake,etReading,etDigitInMeter;
	private TextView tvMeterNumber,tvMeterMake,tvReading,tvDigitsInNumbers;
	private LinearLayout llMeterNumber,llMeterMake,llReading,llDigitInMeter;

	private RelativeLayout ly_profileImageTake;
	/**
	 * Request code for the permission request made in mRun; onRequestPermissionsResult checks it
	 * and restarts location polling when the first permission was granted.
	 */
	private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;
    /**
     * Formatted once in onCreate and passed to Utils.previewCapturedImage, so every photo taken
     * during this activity instance gets the same timestamp.
     */
    String currentTimeStamp;

	/**
	 * strSelectedDiscom stays null until the discom spinner reports a selection; onStart reads
	 * that null to decide whether to apply the intent's discom, and the local search passes it to
	 * DbHelper.searchConsumer.
	 */
	private String strConsumerAcNo, strLatLong, strMeterSerialReading,
					strCheckMeterReading, strRemarks, strMasterAccountNo, strSelectedDiscom,labNumber;

	private String strCheckReading,strMeterNumber,strMeterMake,strReading,strDigitInMeter,strCheckingDate,strMeterStatus;
	private String strMeterNumberCorrected;
	private Spinner sprMeterNumberCorrected;
	/**
	 * Zero is treated as "no data" wherever it is shown.
	 */
	private float totalOutStanding;
	/**
	 * Read from the "key_Item" extra; after a successful save, 4 closes the screen and any other
	 * value reopens it with a fresh form.
	 */
	private int key_Item;
	/**
	 * Set only from the processed camera photo; submit refuses to save while it is null, and
	 * clearUI resets it.
	 */
	private String FilePath;
	boolean isContinue = false;
	/**
	 * Last resolved file path of a picked or captured image, used to decode the preview.
	 */
	private String path;
	/**
	 * Discom passed in the intent; onStart selects it, and onItemSelected clears the form when the
	 * user picks a different one.
	 */
	private String strMasterDiscom;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_reading);
		strRs= this.getString(R.string.str_rs);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		TextView tvHeader = (TextView) findViewById(R.id.headerName) ;
		tvHeader.setText(R.string.str_header_check_reading_name);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		atvConsumerAcNo = (AutoCompleteTextView) findViewById(R.id.etCosumerAcNo);
		imgSearch = (ImageView ) findViewById(R.id.imgSearch);
		ImageView item_home = (ImageView) findViewById(R.id.item_home);
		ImageView item_app_logo = (ImageView) findViewById(R.id.item_Profile);


		tvName = (TextView) findViewById(R.id.tvName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvBookNo = (TextView) findViewById(R.id.tvBookNo);
		tvAccountNo = (TextView) findViewById(R.id.tvAccountNo);
		tvTotalOutStanding = (TextView) findViewById(R.id.tvTotalOutStanding);
		tvLastPayAmount = (TextView) findViewById(R.id.tvLastPayAmt);

		tvMobileNo = (TextView) findViewById(R.id.tvMobileNo);

		etCalculatedAvg = (EditText)findViewById(R.id.etCalculate_avg);
		etCheckingDate = (EditText)findViewById(R.id.etCheckingDates);
		sprMeterStatus = (Spinner)findViewById(R.id.meterStatusSpineer);
		sprMeterNumberCorrected = (Spinner) findViewById(R.id.spr_meter_number_corrected);
		etMeterSerialReading = (EditText) findViewById(R.id.etMeterReading);
		etConsumption =  (EditText) findViewById(R.id.etConsumption);
		etDifference = (EditText) findViewById(R.id.etDifference);
		etCheckMeterReading = (EditText) findViewById(R.id.etMultiplyingFactor);
		etLatLong = (EditText) findViewById(R.id.etLat_long);
		etRemarks = (EditText) findViewById(R.id.etRemarks);

		etCheckReading = (EditText) findViewById(R.id.etCheckReading);
		etLabNumber = (EditText) findViewById(R.id.etLabNumber);
		etMeterNumber = (EditText) findViewById(R.id.etMeterNumber);
		etMeterMake = (EditText) findViewById(R.id.etMeterMake);
		etReading = (EditText) findViewById(R.id.etReading);
		etDigitInMeter = (EditText) findViewById(R.id.etDigit_in_meter);

		Button btnSubmit  = (Button)findViewById(R.id.btnSubmit);
		etCheckingDate.setOnClickListener(this);
		imgProfilePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);

		sprMeterStatus.setOnItemSelectedListener(this);
		sprMeterNumberCorrected.setOnItemSelectedListener(this);

		llConsumerDetails = (LinearLayout) findViewById(R.id.check_reading_ll);
		llConsumerDetails.setVisibility(View.GONE);
		TextView txtCosumerAcNo = (TextView) findViewById(R.id.txtCosumerAcNo);
		TextView tvDisconnection = (TextView) findViewById(R.id.Disconnection);
		TextView txtCalculateAvg = (TextView) findViewById(R.id.txtCalculate_avg);
		TextView txtInspectionDate = (TextView) findViewById(R.id.txtInspectionDate);
		TextView txtSupplyType = (TextView) findViewById(R.id.txtSupplyType);
		TextView txtMultiplyingFactor = (TextView) findViewById(R.id.txtMltiplyingFactor);
		TextView txtConsumption = (TextView) findViewById(R.id.txtConsumption);
		final TextView txtDifference = (TextView) findViewById(R.id.txtDifference);
		TextView txtCaptureSitePhoto = (TextView) findViewById(R.id.txtCaptureSitePhoto);
		TextView txtOpeningDate = (TextView) findViewById(R.id.txtOpeningDate);
		TextView txtLatLong = (TextView) findViewById(R.id.txtLatLong);
		TextView txtRemarks = (TextView) findViewById(R.id.txtRemarks);
		TextView tvCheckReading = (TextView) findViewById(R.id.tv_check_reading);
		TextView txtLabNumber = (TextView) findViewById(R.id.txtLabNumber);

		TextView tvMeterNumberCorrect = (TextView) findViewById(R.id.tv_meter_number_correct);
		tvMeterNumber = (TextView) findViewById(R.id.tv_meter_number);
		tvMeterMake = (TextView) findViewById(R.id.tv_meter_make);
		tvReading = (TextView) findViewById(R.id.tv_reading);
		tvDigitsInNumbers = (TextView) findViewById(R.id.tv_digits_in_numbers);

		llMeterNumber = (LinearLayout) findViewById(R.id.ll_meter_number);
		llMeterMake = (LinearLayout) findViewById(R.id.ll_meter_make);
		llReading = (LinearLayout) findViewById(R.id.ll_reading);
		llDigitInMeter = (LinearLayout) findViewById(R.id.ll_digits_in_meter);

	    sprDiscom= (Spinner)findViewById(R.id.disconnectionSpinner);
		gpsTracker = GPSTracker.getInstance(CheckReadingActivity.this);

        // hh is the 12-hour hour field and the pattern carries no AM/PM marker; the result feeds
        // photo naming through currentTimeStamp.
        String TIME_FORMAT = "dd-MM-yyyy-hh-mm-ss";
        SimpleDateFormat cal = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());

        currentTimeStamp = cal.format(new Date());

		Typeface tf = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
		btnSubmit.setTypeface(tf);
		tvDisconnection.setTypeface(tf);
		txtCosumerAcNo.setTypeface(tf);
		txtInspectionDate.setTypeface(tf);
		txtSupplyType.setTypeface(tf);
		txtMultiplyingFactor.setTypeface(tf);
		txtConsumption.setTypeface(tf);
		txtDifference.setTypeface(tf);
		txtCaptureSitePhoto.setTypeface(tf);
		txtLatLong.setTypeface(tf);
		txtRemarks.setTypeface(tf);
		txtCalculateAvg.setTypeface(tf);
		txtOpeningDate.setTypeface(tf);
		tvCheckReading.setTypeface(tf);
		txtLabNumber.setTypeface(tf);
		tvMeterNumberCorrect.setTypeface(tf);
		tvMeterMake.setTypeface(tf);
		tvReading.setTypeface(tf);
		tvDigitsInNumbers.setTypeface(tf);
		tvMeterNumber.setTypeface(tf);

		// The dialog the network lookup shows. The local search replaces pDialog with its own
		// non-cancelable dialog, so a lookup after a local search shows that newer dialog.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Downloading the data Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setCancelable(true);

		imgSearch.setVisibility(View.VISIBLE);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			strMasterAccountNo = extras.getString("master.consumer.account.no");
			name = extras.getString("master.consumer.name");
			address = extras.getString("master.consumer.address");
			bookNo = extras.getString("master.consumer.book.no");
			// Outstanding total is read from the float extra keyed
			// "master.consumer.division.code"; Bundle.getFloat gives 0 when the key is absent,
			// which is then shown as no data.
			totalOutStanding = extras.getFloat("master.consumer.division.code");
			// The last paid amount is read from the extra keyed "master.consumer.sdo.code".
			lastPayAmt = extras.getString("master.consumer.sdo.code");
			mobileNo = extras.getString("master.consumer.meter.mobile.no");
			scNo = extras.getString(Constant.EXTRA_SC_NO);
			town = extras.getString(Constant.EXTRA_TOWN);
			gisPoleNo = extras.getString(Constant.EXTRA_GIS_POLE_NO);
			load = extras.getString(Constant.EXTRA_LOAD);
			subStation = extras.getString(Constant.EXTRA_SUBSTATION);
			supplyType= extras.getString(Constant.EXTRA_SUPPLY_TYPE);
			lastPayDate= extras.getString(Constant.EXTRA_LAST_PAY_DATE);
            // getInt yields 0 when the extra is absent, so the save path then restarts the screen
            // rather than closing it.
            key_Item = extras.getInt("key_Item");
			System.out.println("SELECTED LIST ITEM :: "+mobileNo);


			strDivCode = extras.getString(Constant.EXTRA_DIVISION_CODE);
			strSdo = extras.getString(Constant.EXTRA_SDO_CODE);
			strMasterDiscom = extras.getString(Constant.EXTRA_ALL_DISCOM);
		}

		consumerListDataAdapter = new ConsumerListDataAdapter(this,R.layout.list_simple_item,consumerAutoSelectList);
		atvConsumerAcNo.setAdapter(consumerListDataAdapter);

		// A passed account number fills the field and hides search. The text watcher is attached
		// later in onCreate, so this setText neither resets the extras-based fields nor starts a
		// local search.
		if (strMasterAccountNo != null) {
			atvConsumerAcNo.setText(strMasterAccountNo);
			imgSearch.setVisibility(View.GONE);

			llConsumerDetails.setVisibility(View.VISIBLE);
			// Each detail treats both a Java null and the literal text "null" (any case) as
			// missing and shows str_no_data instead.
			if(name != null  && !(name.equalsIgnoreCase("null"))){
				tvName.setText(name);
				} else {
				tvName.setText(R.string.str_no_data);
			}

			if(totalOutStanding != 0.0){
				tvTotalOutStanding.setText(strRs + totalOutStanding);
			}else{
				tvTotalOutStanding.setText(R.string.str_no_data);
			}

			if(address != null && !(address.equalsIgnoreCase("null"))){
				tvAddress.setText(address);
			}else{
				tvAddress.setText(R.string.str_no_data);
			}

			// The account number check is case-sensitive, unlike the other fields, so only exactly
			// "null" counts as missing.
			if(strMasterAccountNo != null && !(strMasterAccountNo.equals("null"))){
				tvAccountNo.setText(strMasterAccountNo);
			}else{
				tvAccountNo.setText(R.string.str_no_data);
			}

			if(bookNo != null && !(bookNo.equalsIgnoreCase("null"))){
				// Single quotes are stripped from the book number before display, e.g. "'B12'" is
				// shown as B12; the stored bookNo keeps them.
				tvBookNo.setText(bookNo.replaceAll("\'",""));
			}else{
				tvBookNo.setText(R.string.str_no_data);
			}

			if(lastPayAmt != null && !(lastPayAmt.equalsIgnoreCase("null"))){
				tvLastPayAmount.setText(strRs+lastPayAmt);
			}else{
				tvLastPayAmount.setText(R.string.str_no_data);
			}

			if(mobileNo != null && !(mobileNo.trim().equalsIgnoreCase("null"))){
				System.out.println("SELECTED LIST ITEM IF:: "+mobileNo);
				tvMobileNo.setText(mobileNo);
			}else{
				System.out.println("SELECTED LIST ITEM ELSE:: "+mobileNo);

				tvMobileNo.setText(R.string.str_no_data);
			}
		} else {
			imgSearch.setVisibility(View.VISIBLE);
			llConsumerDetails.setVisibility(View.GONE);
		}

		mHandler = new Handler();
		// This handler replaces the one created just above; it joins latitude then longitude with
		// a comma, e.g. lat 12.5 and lang 77.25 give "12.5,77.25".
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				String _lonString = bundle.getString("lang");
				String _latString = bundle.getString("lat");
				etLatLong.setText(_latString+","+_lonString);
			}
		};

		// disom and the spinner adapter come from the same array resource, so indexes in disom
		// match spinner positions.
		disom = getResources().getStringArray(R.array.discom_list_array);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.discom_list_array, R.layout.disconnection_cat_item);
		adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprDiscom.setAdapter(adapter);

		// The meter status spinner only supplies strMeterStatus on submit; onItemSelected returns
		// early for it.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.disconnection_meter_status_array, R.layout.disconnection_cat_item);
		adapter1.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprMeterStatus.setAdapter(adapter1);

		// The selection of this spinner decides, in onItemSelected and in submit, whether the four
		// meter fields are shown and required.
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,R.array.meter_number_corrected, R.layout.disconnection_cat_item);
		adapter2.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprMeterNumberCorrected.setAdapter(adapter2);
		sprDiscom.setOnItemSelectedListener(this);


		// Reads every field and runs the checks in order, stopping at the first failure. Only when
		// all pass does it build the model and ask for confirmation before saving.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(
						v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// Submit works on copies of the field text taken here, so edits made while the
				// confirmation dialog is open are not saved.
				strConsumerAcNo = atvConsumerAcNo.getText().toString();
				strCheckingDate = etCheckingDate.getText().toString();
				strMeterSerialReading = etMeterSerialReading.getText().toString();
				strLatLong = etLatLong.getText().toString();
				strRemarks = etRemarks.getText().toString();
				labNumber = etLabNumber.getText().toString();
				strCheckReading = etCheckReading.getText().toString();


				strMeterNumber = etMeterNumber.getText().toString();
				strMeterMake =  etMeterMake.getText().toString();
				strDigitInMeter = etDigitInMeter.getText().toString();
				strReading = etReading.getText().toString();
				strCheckMeterReading = etCheckMeterReading.getText().toString();
				strMeterStatus = sprMeterStatus.getSelectedItem().toString();
				strMeterNumberCorrected = sprMeterNumberCorrected.getSelectedItem().toString();

				// The combined alert appears only when every listed field is empty and no photo
				// exists. Otherwise the single checks below run and report just the first failing
				// field.
				if(strConsumerAcNo.length() == 0 && strCheckingDate.length() == 0  && strLatLong.length() == 0 && strMeterSerialReading.length() == 0 &&
						strCheckMeterReading.length() == 0 && strRemarks.length() == 0 && FilePath == null ){

					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("Please filled all the fields.");
					builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();

					return;
				}else if(strConsumerAcNo.length()<10 || strConsumerAcNo.length() == 11){
					Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(strCheckingDate.length() == 0 ){
					Snackbar snackbar = Snackbar.make(etCheckingDate, "Please enter the checking  date", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(strCheckReading.length() == 0 ){
					Snackbar snackbar = Snackbar.make(etCheckReading, "Please enter proper check reading number", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(labNumber.length() == 0){
					Snackbar snackbar = Snackbar.make(etLabNumber, "Please enter Lab Number", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(strMeterSerialReading.length() == 0 ){
					Snackbar snackbar = Snackbar.make(etMeterSerialReading, "Please enter proper meter serial number", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(strCheckMeterReading.length() == 0 ){
					Snackbar snackbar = Snackbar.make(etMeterSerialReading, "Please enter proper meter reading", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;
				}else if(FilePath == null ){
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("Please upload site image.");
					builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();
					return;
				}else if(strRemarks.length() == 0 ){
					Snackbar snackbar = Snackbar.make(etRemarks, "Please enter remarks", Snackbar.LENGTH_LONG);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(Color.GRAY);
					snackbar.show();
					return;

				}else if(strSdo.length() == 0 ){
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("sdo code is null.");
					builder.setNegativeButton("OK", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){

						}
					});
					builder.show();
					return;
				}else if(strDivCode==null||strDivCode.length()==0){
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("division code is null.");
					builder.setNegativeButton("OK", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){

						}
					});
					builder.show();
					return;
				}else  {
					// Unless the corrected spinner reads "YES" (any case), the meter number, make,
					// reading and digits are required; these are the fields onItemSelected shows
					// for "NO".
					if(!strMeterNumberCorrected.equalsIgnoreCase("YES")){
						if(strMeterNumber.length() == 0){
							Snackbar snackbar = Snackbar.make(etMeterNumber, " Please enter meter number ", Snackbar.LENGTH_LONG);
							View snackbarView = snackbar.getView();
							snackbarView.setBackgroundColor(Color.GRAY);
							snackbar.show();
							return;
						}else  if(strMeterMake.length() == 0){
							Snackbar snackbar = Snackbar.make(etMeterMake, "Please enter meter make ", Snackbar.LENGTH_LONG);
							View snackbarView = snackbar.getView();
							snackbarView.setBackgroundColor(Color.GRAY);
							snackbar.show();
							return;
						}else  if(strReading.length() == 0){
							Snackbar snackbar = Snackbar.make(etReading, "Please enter reading", Snackbar.LENGTH_LONG);
							View snackbarView = snackbar.getView();
							snackbarView.setBackgroundColor(Color.GRAY);
							snackbar.show();
							return;
						}else  if(strDigitInMeter.length() == 0){
							Snackbar snackbar = Snackbar.make(etDigitInMeter, "Please enter digits in meter ", Snackbar.LENGTH_LONG);
							View snackbarView = snackbar.getView();
							snackbarView.setBackgroundColor(Color.GRAY);
							snackbar.show();
							return;
						}
					}

					// The model is built now but stored only if the user presses submit in the
					// confirmation dialog; cancel discards it.
					final DbHelper db = DbHelper.getInstance(CheckReadingActivity.this);
					final CheckReadingModel checkReadintModel = new CheckReadingModel();

					// Every model built here carries id 1.
					checkReadintModel.setId(1);
					checkReadintModel.setCalculateAvg(etCalculatedAvg.getText().toString());
					checkReadintModel.setConsumption(etConsumption.getText().toString());
					checkReadintModel.setDifference(etDifference.getText().toString());
					checkReadintModel.setCheckingDate(strCheckingDate);
					checkReadintModel.setMeterSerialReading(strMeterSerialReading);
					checkReadintModel.setLatLong(strLatLong);
					checkReadintModel.setRemarks(strRemarks);
					checkReadintModel.setImgProfile(FilePath);
					checkReadintModel.setConsumerAcNo(strConsumerAcNo);
					checkReadintModel.setCheckMeterReading(strCheckMeterReading);
					checkReadintModel.setMeterStatusSpinner(strMeterStatus);
					checkReadintModel.setIsMeterNoCorrected(strMeterNumberCorrected);

					checkReadintModel.setCheckReading(strCheckReading);
					checkReadintModel.setLabNumber(labNumber);
					checkReadintModel.setMeterNo(strMeterNumber);
					checkReadintModel.setMeterMake(strMeterMake);
					checkReadintModel.setDigitsInMeters(strDigitInMeter);
					checkReadintModel.setReading(strReading);
					// User and device ids come from saved preferences rather than from the form.
					checkReadintModel.setUserId(TSPreferenceManager.getString("user_id", CheckReadingActivity.this));
					checkReadintModel.setDeviceId(TSPreferenceManager.getString("device_id", CheckReadingActivity.this));
					checkReadintModel.setSdo(strSdo);
					checkReadintModel.setDivision(strDivCode);
					checkReadintModel.setScNo(scNo);
					checkReadintModel.setName(name);
					checkReadintModel.setAddress(address);
					checkReadintModel.setSupplyType(supplyType);
					checkReadintModel.setLoad(load);
					checkReadintModel.setBookNo(bookNo);
					checkReadintModel.setMobileNo(mobileNo);
					checkReadintModel.setTotalOutStanding(totalOutStanding);
					checkReadintModel.setLastPayDate(lastPayDate);
					checkReadintModel.setTown(town);
					checkReadintModel.setGisPoleNo(gisPoleNo);
					checkReadintModel.setLastPayAmt(lastPayAmt);
					checkReadintModel.setSubStation(subStation);
					// Creation time in milliseconds since the epoch, taken when the form passes
					// validation rather than when the user confirms.
					checkReadintModel.setCreatedTime(new Date().getTime());

					// Not cancelable, so the dialog closes only through its cancel or submit
					// button.
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setMessage(R.string.check_reading_alert)
							.setCancelable(false)
							.setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which){
									dialog.cancel();
								}
							})
							.setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which){

									// The save runs on the main thread inside the click handler,
									// and the thank-you dialog opens after the call returns.
									db.addCheckReadingData(checkReadintModel);

									AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
									builder.setTitle("Alert");
									builder.setMessage("Thank You !! Your data has been successfully saved in our database.");
									builder.setIcon(R.drawable.ic_done);
									builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// With key_Item 4 the screen just closes. Otherwise
											// the form is cleared and the same intent, extras
											// included, is relaunched, so a passed consumer is
											// filled in again.
											if (key_Item == 4) {
												finish();
											} else {
												clearUI();
												startActivity(getIntent());
												finish();
											}
										}
									});
									builder.show();

								}
							});
					builder.create().show();
				}

				// Reached only when validation passed, because every failing check returns
				// earlier.
				atvConsumerAcNo.setDropDownBackgroundResource(R.color.WhiteSmoke);

			}
		});

		item_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Logout confirmation: the positive slot is labelled "NO" and only dismisses, while the
		// negative slot labelled "YES" logs out.
		item_app_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
				builder.setTitle("Log-Out");
				builder.setMessage("Are you Sure?");

				builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the login through TSPreferenceManager and opens RMNActivity with
						// CLEAR_TOP. It then finishes every activity tracked in
						// MyApplication.activities, iterating over a toArray copy, and empties
						// that list before finishing itself.
						TSPreferenceManager.Logout(CheckReadingActivity.this);
						Intent launchNextActivity = new Intent(CheckReadingActivity.this, RMNActivity.class);
						launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(launchNextActivity);
						for (Object act : MyApplication.activities.toArray()) {
							if (act != null)
								((Activity) act).finish();
						}
						MyApplication.activities.clear();
						finish();
					}
				});
				builder.show();
			}
		});


		// Any change to the account text hides the details panel and resets all consumer fields,
		// so saved details must come from a pick or lookup made after the last edit.
		atvConsumerAcNo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (atvConsumerAcNo.getText().length() == 0) {
					imgSearch.setVisibility(View.VISIBLE);
					llConsumerDetails.setVisibility(View.GONE);
				} else {
					// Both branches hide the details panel and show the search icon.
					llConsumerDetails.setVisibility(View.GONE);
					imgSearch.setVisibility(View.VISIBLE);
				}
				strDivCode="";
				strSdo = "";
				scNo="";
				name="";
				address="";
				supplyType= "";
				load="";
				bookNo="";
				mobileNo="";
				totalOutStanding=0;
				lastPayDate= "";
				subStation= "";
				town = "";
				gisPoleNo= "";
				lastPayAmt= "";

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// A local search starts once the text has more than 3 characters, e.g. at "1234"
				// but not "123". It runs only when the adapter is empty or its dropdown is closed,
				// so typing with the list open does not queue another search.
				if (atvConsumerAcNo.getText().length() > 3) {
					System.out.println("acc atvConsumerAcNo.getAdapter().getCount() == " + atvConsumerAcNo.getAdapter().getCount());

					if ((atvConsumerAcNo.getAdapter().getCount() == 0) || (!atvConsumerAcNo.isPopupShowing())) {

							new getConsumerFromLocalDb().execute(atvConsumerAcNo.getText().toString());

					}
				}
			}
		});


		atvConsumerAcNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {

				// The picked consumer comes from the adapter by position, so the adapter must
				// still be the one whose list produced the dropdown.
				Consumer consumer = consumerListDataAdapter.getItem(selectedIndex);
				strSelectedConsumerAccountNo = consumer.getAcctId();
				// This setText fires the text watcher synchronously, which hides the panel and
				// resets the consumer fields. The panel is therefore shown again, and the fields
				// are reassigned, after this call.
				atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
				llConsumerDetails.setVisibility(View.VISIBLE);

				strConsumerAcNo = atvConsumerAcNo.getText().toString();

				// Consumer getters are compared only against the text "null"; each getter is
				// called directly, without a Java null test.
				if (!consumer.getName().equalsIgnoreCase("null")) {
					tvName.setText(consumer.getName());
				} else {
					tvName.setText(R.string.str_no_data);
				}

				if (consumer.getTotalOutStanding() != 0.0) {
					tvTotalOutStanding.setText(strRs + consumer.getTotalOutStanding());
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

				if (!consumer.getBookNo().equals("null")) {String bookno=consumer.getBookNo().replace("'","");
					tvBookNo.setText(bookno);
				} else {
					tvBookNo.setText(R.string.str_no_data);
				}

				// Shown as strRs, amount, " | ", date unless both are "null". E.g. amount "500"
				// and date "null" still display with "500 | null".
				if(consumer.getLastPayAmt().equalsIgnoreCase("null") && consumer.getLastPayDate().equalsIgnoreCase("null")){
					tvLastPayAmount.setText(R.string.str_no_data);
				}else{
					tvLastPayAmount.setText(strRs+consumer.getLastPayAmt()+" | "+consumer.getLastPayDate());
				}


				// Assigned after the setText above, so the watcher's reset does not wipe these
				// values.
				strDivCode = consumer.getDivCode();
				strSdo = consumer.getSdoCode();
				scNo=consumer.getScNo();
				name=consumer.getName();
				address=consumer.getAddress();
				supplyType= consumer.getSupplyType();
				mobileNo=consumer.getMobileNo();
				totalOutStanding= consumer.getTotalOutStanding();
				lastPayDate= consumer.getLastPayDate();

				subStation= consumer.getSubStation();
				town = consumer.getTown();
				gisPoleNo= consumer.getGisPoleNo();
				lastPayAmt= consumer.getLastPayAmt();

				bookNo= consumer.getBookNo();
				load= consumer.getLoad();

			}
		});


		// Needs a network connection and the same account length rule before starting the lookup.
		// The lookup reads strConsumerAcNo, set here, not the arguments given to execute.
		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strConsumerAcNo = atvConsumerAcNo.getText().toString();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

				if(ConnectionDetector.isConnectingToInternet(CheckReadingActivity.this)){
					if(strConsumerAcNo.length()<10 || strConsumerAcNo.length() == 11){
						Snackbar snackbar = Snackbar.make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
						View snackbarView = snackbar.getView();
						snackbarView.setBackgroundColor(Color.GRAY);
						snackbar.show();
					}else{
						new getConsumerDetailsByAccountNo().execute("0", "", "");
					}
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("Wi-Fi or 3G/4G data connection is requiredPlease check your internet connection.");
					builder.setIcon(android.R.drawable.ic_delete);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder.show();
				} }
		});
		// Runs mRun immediately on the main thread; it then reschedules itself while location
		// permission is held.
		startRepeatingTask();

		ly_profileImageTake  = (RelativeLayout) findViewById(R.id.ly_profileImageTake);
		ly_profileImageTake.setVisibility(View.GONE);

		imgProfilePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
		imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without camera permission, a request is made only when no rationale is due. If a
				// rationale is due, the click does nothing; with permission granted, capture
				// starts at once.
				if (ContextCompat.checkSelfPermission(CheckReadingActivity.this, Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					if (!ActivityCompat.shouldShowRequestPermissionRationale(CheckReadingActivity.this,
							Manifest.permission.CAMERA)) {
						ActivityCompat.requestPermissions(CheckReadingActivity.this,
								new String[]{Manifest.permission.CAMERA},
								Constant.MY_PERMISSIONS_REQUEST_CAMERA);
					}
				}else {
					captureImage();
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Selecting the discom passed in the intent also fires onItemSelected. The match found
		// there keeps the prefilled form instead of clearing it. Applied only until a discom has
		// been selected.
		if (strSelectedDiscom == null) {
			// indexOf returns -1 when the intent carried no discom or one not in the array.
			sprDiscom.setSelection(Arrays.asList(disom).indexOf(strMasterDiscom));
		}
	}

	/**
	 * Resets the autocomplete list and adapter, entry fields, photo preview and FilePath. Clearing
	 * the account text also fires the watcher, which resets consumer fields and hides the panel.
	 * The location field and spinner selections are left as they are.
	 */
	private  void clearUI(){
		consumerAutoSelectList.clear();
		consumerListDataAdapter = new ConsumerListDataAdapter(this,R.layout.list_simple_item,consumerAutoSelectList);
		atvConsumerAcNo.setAdapter(consumerListDataAdapter);

		atvConsumerAcNo.setText("");
		etCalculatedAvg.setText("");
		etCheckingDate.setText("");
		etMeterSerialReading.setText("");
		etConsumption.setText("");
		etDifference.setText("");
		etRemarks.setText("");
		etCheckMeterReading.setText("");

		etMeterMake.setText("");
		etDigitInMeter.setText("");
		etMeterNumber.setText("");
		etReading.setText("");
		etCheckReading.setText("");
		etLabNumber.setText("");

		imgProfilePhoto.setImageDrawable(null);
		FilePath = null;
	}

	 @Override
	 public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		 // selectedItem is set by whichever of the three spinners fired last; the "NO" test
		 // below reads it. The local consumer search reads
		 // strSelectedDiscom, which only the discom spinner sets.
		 selectedItem = parent.getItemAtPosition(position).toString();
		 // Only the discom spinner records strSelectedDiscom and may clear the form.
		 if (parent.getId() == R.id.disconnectionSpinner) {
		          try {
					  strSelectedDiscom=selectedItem;
		              // A different discom than the intent's clears the form. When strMasterDiscom
		              // is null, equals throws NullPointerException, which is caught, so the form
		              // is left untouched.
		              if (strMasterDiscom.equals(strSelectedDiscom)) {
		            	  strSelectedDiscom=selectedItem;
		              } else {
		            	  clearUI();
		              }
		          } catch (NullPointerException e) {
		              e.printStackTrace();
		          }
		      }

		 // The meter status and discom spinners stop here; only the corrected spinner changes
		 // field visibility.
		 if (parent.getId() != R.id.spr_meter_number_corrected) {
			 return;
		 }
		 // "NO" (any case) shows the four meter label and field pairs; any other choice hides
		 // them.
		 if(selectedItem.equalsIgnoreCase("NO")){
			 tvMeterNumber.setVisibility(View.VISIBLE);
			 tvMeterMake.setVisibility(View.VISIBLE);
			 tvReading.setVisibility(View.VISIBLE);
			 tvDigitsInNumbers.setVisibility(View.VISIBLE);

			llDigitInMeter.setVisibility(View.VISIBLE);
			llMeterMake.setVisibility(View.VISIBLE);
			llMeterNumber.setVisibility(View.VISIBLE);
			llReading.setVisibility(View.VISIBLE);

		 }else{
			 tvMeterNumber.setVisibility(View.GONE);
			 tvMeterMake.setVisibility(View.GONE);
			 tvReading.setVisibility(View.GONE);
			 tvDigitsInNumbers.setVisibility(View.GONE);

			 llDigitInMeter.setVisibility(View.GONE);
			 llMeterMake.setVisibility(View.GONE);
			 llMeterNumber.setVisibility(View.GONE);
			 llReading.setVisibility(View.GONE);

		 }
		 }


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GALLERY_IMAGE_REQUEST_CODE &&
				resultCode == RESULT_OK && data != null && data.getData() != null) {
			if (resultCode == RESULT_OK) {
				Uri contentURI = data.getData();
				path=Utils.getRealPathFromURI(CheckReadingActivity.this, contentURI);
				Bitmap bitmap = Utils.decodeSampledBitmapFromResource(path, 80, 60);
				imgProfilePhoto.setImageBitmap(bitmap);
			}
		} else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

			// On success the photo lives at imageUri, the MediaStore entry created in captureImage
			// and handed to the camera as output.
			Uri previewUri = null;
			if (resultCode == RESULT_OK) {
				previewUri = imageUri;
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_LONG).show();
			} else {
				// Image capture failed, advise user
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_LONG).show();
			}

			if (previewUri != null) {// Image saved successfully

				try {
					String fromOldVersion = previewUri.getPath();
					// The path from Utils.getPath is preferred, and the URI's own path is the
					// fallback when that returns null.
					String fromNewVersion = Utils.getPath(CheckReadingActivity.this, previewUri);

					if (fromNewVersion != null) {
						path = fromNewVersion;
					} else if (fromOldVersion != null) {
						path = fromOldVersion;
					} else {
						Toast.makeText(this, "Unknown path", Toast.LENGTH_LONG).show();
					}

					if (path != null) {

						// Decodes the preview and passes the module name, user id,
						// currentTimeStamp, path and file Uri to Utils.previewCapturedImage. Its
						// return value becomes FilePath; any exception shows "Internal error" and
						// leaves FilePath as it was.
						Bitmap preview_bitmap = Utils.decodeFile(path);
						imgProfilePhoto.setImageBitmap(preview_bitmap);
						Uri filePath = Uri.fromFile(new File(path));
						String MODULE = "check_reading";
						FilePath = Utils.previewCapturedImage(MODULE,
								TSPreferenceManager.getString("user_id", this),
								currentTimeStamp, path, filePath, this);
					}

				} catch (Exception e) {
					Toast.makeText(this, "Internal error", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Without coarse location, asks once for location, storage and camera permissions when no
	 * rationale is due, and does not reschedule. With it, posts the tracker's coordinates to
	 * mHandler, schedules itself again and asks the tracker to refresh.
	 */
	Runnable mRun = new Runnable() {

		@Override
		public void run() {
			if (ActivityCompat.checkSelfPermission(CheckReadingActivity.this,
					Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(CheckReadingActivity.this,
						Manifest.permission.ACCESS_COARSE_LOCATION)) {
					ActivityCompat.requestPermissions(CheckReadingActivity.this,
							new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.CAMERA},
							MY_PERMISSIONS_REQUEST_LOCATION);

				}
			} else {
				// Coordinates are read before getLocation is called, so each post carries values
				// from before this run's refresh request.
				final double latitude = gpsTracker.getLatitude();
				final double longitude = gpsTracker.getLongitude();
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("lat", String.valueOf(latitude));
				bundle.putString("lang", String.valueOf(longitude));
				msg.setData(bundle);
				mHandler.sendMessage(msg);
				// 10000 ms gives one location update every ten seconds while the task is running.
				mRepeatHandler.postDelayed(mRun, 10000);
				gpsTracker.getLocation();

			}
		};
	};

	/**
	 * Calling run directly executes the first pass synchronously on the caller's thread instead of
	 * posting it.
	 */
	void startRepeatingTask() {
		mRun.run();
	}

	void stopRepeatingTask() {
		// Removes pending location runs. The task is started from onCreate and started again
		// from onRestart after onStop.
		mRepeatHandler.removeCallbacks(mRun);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		startRepeatingTask();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopRepeatingTask();
	}

	/**
	 * Reports whether the device has a camera; only the camera permission result consults it.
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
	 * Inserts an empty MediaStore image row to obtain imageUri and passes it as EXTRA_OUTPUT, so
	 * the camera writes the full image there. onActivityResult then reads that field.
	 */
	private void captureImage() {
		ly_profileImageTake.setVisibility(View.GONE);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
		values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		Intent cameraIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}


	@Override
	public void onClick(View view) {
		if (view == etCheckingDate) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					etCheckingDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
				}
			}, mYear, mMonth, mDay);
			datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			datePickerDialog.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Capture starts for the camera request code when the permission was granted and the
		// device reports a camera.
		if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA && isDeviceSupportCamera()
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			captureImage();
		}
		// Only the first result is checked, which is ACCESS_COARSE_LOCATION in the array mRun
		// requests, and a grant restarts polling.
		if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startRepeatingTask();
		}
	}



	@Override
	public void onBackPressed() {
		for (Object object : MyApplication.activities.toArray()) {
			if (object != null) {
				if (object instanceof DashboardListDetailsActivity) {
					MyApplication.activities.remove(object);
					System.out.println("DashboardListDetailsActivity removed");
				}
			}
		}
		finish();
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

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}


	/**
	 * Shows a blocking dialog and searches the local database on a worker thread. The search uses
	 * the CHECK_READING activity, the typed text and strSelectedDiscom. Afterwards it swaps in a
	 * new adapter over the result and opens the dropdown.
	 */
	private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			// A new dialog replaces pDialog on every search, so later users of pDialog act on this
			// latest instance.
			pDialog = new ProgressDialog(CheckReadingActivity.this);
			pDialog.setMessage("Loading consumers,Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
			pDialog.show();
		}



		@Override
		protected String doInBackground(String... args) {
			DbHelper db = DbHelper.getInstance(CheckReadingActivity.this);
			// The result list replaces consumerAutoSelectList from the worker thread;
			// onPostExecute reads the field on the main thread after the task completes.
			consumerAutoSelectList= db.searchConsumer(Constant.FAME_ACTIVITY.CHECK_READING,
                    args[0],strSelectedDiscom);

			// Nothing is returned; the result travels through consumerAutoSelectList.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			pDialog.setMessage(progress[0]);
		}

		@Override
		protected void onPostExecute(String jsonData) {
			if (pDialog != null) {
				consumerListDataAdapter = new ConsumerListDataAdapter(CheckReadingActivity.this,
						R.layout.list_simple_item, consumerAutoSelectList);
				atvConsumerAcNo.setAdapter(consumerListDataAdapter);
				atvConsumerAcNo.showDropDown();
			}
			pDialog.dismiss();
		}
	}


	/**
	 * Fetches one consumer by account number over HTTP GET, with an Authorization header read from
	 * preferences. On the main thread it copies the first consumer into the activity fields that
	 * submit reads and fills the details panel.
	 */
	public class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {

		/**
		 * onPostExecute parses this field rather than its parameter; both hold the same value.
		 */
		private String mJsonData;

		@Override
		protected void onPreExecute() {
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HttpURLConnection connection = null;
			try {
				// The account parameter is appended to the constant URL without encoding.
				String url = Constant.GET_CONSUMER_LIST_URL+"accountNo="+strConsumerAcNo;
				System.out.println("GET URl CHECK READING:: " + url);
				URL mURL = new URL(url);
				connection = (HttpURLConnection) mURL.openConnection();
				connection.setRequestProperty ("Authorization", TSPreferenceManager.getString
						(Config.BASE_64_KEY, CheckReadingActivity.this));

				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.connect();

				// HttpURLConnection throws IOException here for error statuses such as 404, which
				// the outer catch handles, so the body is never read and mJsonData stays null.
				InputStream inputStream = connection.getInputStream();
				if (inputStream != null) {
					StringBuilder buffer = new StringBuilder();

                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        // Lines are joined without separators, which leaves JSON content intact.
                        while ((line = reader.readLine()) != null)

                            buffer.append(line);
                        // The reader is closed only after a complete read. The connection itself
                        // is disconnected in finally.
                        reader.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }

					mJsonData = buffer.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			return mJsonData;
		}

		@Override
		protected void onPostExecute(String jsonData) {
			pDialog.dismiss();
			try {
				// When the request failed, mJsonData is still null. The JSONObject constructor
				// then throws, and the NullPointerException/JSONException catch below shows a
				// retry message.
				JSONObject jObject = new JSONObject(mJsonData);
				// With org.json, a JSON null in "consumers" is stored as JSONObject.NULL, and
				// JSONObject.NULL.equals(null) returns true. So this branch runs only when the key
				// holds a real value. An explicit null goes to the "no consumer details" alert
				// below. A missing key makes get() throw JSONException, which the catch at the end
				// reports.
				if (!jObject.get("consumers").equals(null)){
					JSONArray jArray = jObject.getJSONArray("consumers");
					// getBoolean throws JSONException when "status" is missing or not boolean, and
					// that reaches the retry toast.
					boolean status = jObject.getBoolean("status");

					// When status is false, nothing is shown and no fields change.
					if (status && jArray != null) {
						pDialog.dismiss();

						// Only the first consumer in the array is used. An empty array makes
						// getJSONObject(0) throw JSONException, which is caught below, and a retry
						// message is shown.
						JSONObject jsonObject = jArray.getJSONObject(0);
						Consumer consumer = new Consumer();
						consumer.setId(1);
						// Each getString throws JSONException for a missing key, so one absent
						// field aborts the whole fill with the retry toast. A JSON null comes back
						// as the text "null", which the display checks below test for.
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
						// isNull is true both for a missing key and for JSON null, and either case
						// stores "NO DATA".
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
						// Coordinates are optional; without them the consumer keeps its unset
						// values.
						if (jsonObject.has("latitude") && !jsonObject.isNull("latitude")) {
							consumer.setLatitude(jsonObject.getString("latitude"));
						}
						if (jsonObject.has("longitude") && !jsonObject.isNull("longitude")) {
							consumer.setLongitude(jsonObject.getString("longitude"));
						}

						// The total is sent as a string and parsed here. When it is null or not a
						// number, the consumer keeps its default total.
						if (!jsonObject.isNull("totalOutStanding")) {
							try {
								consumer.setTotalOutStanding(Float.parseFloat(jsonObject.getString("totalOutStanding")));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}


						// These activity fields are the ones submit copies into the model, so a
						// successful lookup replaces whatever an earlier pick or the extras
						// supplied.
						name = consumer.getName();
						address = consumer.getAddress();
						bookNo = consumer.getBookNo();
						String acctId = consumer.getAcctId();
						totalOutStanding = consumer.getTotalOutStanding();
						mobileNo = consumer.getMobileNo();
						lastPayAmt = consumer.getLastPayAmt();
						lastPayDate = consumer.getLastPayDate();
						scNo = consumer.getScNo();
						supplyType = consumer.getSupplyType();
						load = consumer.getLoad();
						subStation = consumer.getSubStation();
						town = consumer.getTown();
						gisPoleNo = consumer.getGisPoleNo();

						// The fetched consumer's values above and its division and sdo codes are
						// the fields submit reads.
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

						if (!mobileNo.equalsIgnoreCase("null")) {
							tvMobileNo.setText(mobileNo);
						} else {
							tvMobileNo.setText(R.string.str_no_data);
						}


						if (!bookNo.equalsIgnoreCase("null")) {
							String bookno = bookNo.replace("'","");
							tvBookNo.setText(bookno);
						} else {
							tvBookNo.setText(R.string.str_no_data);
						}

						if (totalOutStanding != 0.0) {
							tvTotalOutStanding.setText(strRs + totalOutStanding);
						} else {
							tvTotalOutStanding.setText(R.string.str_no_data);
						}

						if (!acctId.equalsIgnoreCase("null")) {
							tvAccountNo.setText(acctId);
						} else {
							tvAccountNo.setText(R.string.str_no_data);
						}

						// Both parts must equal "null" exactly to show no data. Otherwise they are
						// joined without strRs, e.g. amount "500" and date "null" show "500 |
						// null".
						if (lastPayAmt.equals("null") && lastPayDate.equals("null")) {
							tvLastPayAmount.setText(R.string.str_no_data);
						} else {
							tvLastPayAmount.setText(lastPayAmt + " | " + lastPayDate);
						}
					}
				}else{
					// Reached when "consumers" holds JSON null; the panel stays hidden and the
					// alert reports no details.
					pDialog.dismiss();
					AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingActivity.this);
					builder.setTitle("Alert");
					builder.setMessage("Sorry! No Consumer details are available for this Account number");
					builder.setIcon(android.R.drawable.ic_delete);
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){

						}
					});
					builder.show();
				}
			} catch (NullPointerException | JSONException e) {
				e.printStackTrace();
				Toast.makeText(CheckReadingActivity.this, "Unable to get consumer details. Please try again.", Toast.LENGTH_LONG).show();
			}
		}
	}

}
