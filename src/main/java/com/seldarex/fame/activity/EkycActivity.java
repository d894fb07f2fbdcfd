/*
 * Collects a consumer's identity details and photos of two identity documents, checks them, and
 * saves them as one record through DbHelper. Tapping either document image sets cameraKey, checks
 * camera and storage permissions, and captureImage creates an empty MediaStore entry for the
 * camera app to write into. onActivityResult resolves that entry to a file path, shows the bitmap,
 * and stores the processed path in IdProofImgFilePath or AddressProofImgFilePath, as cameraKey
 * directs. The search button runs a fixed chain of checks that stops at the first failure;
 * otherwise it builds an EkycModel and saves it after the user confirms. Only one cameraKey and
 * one imageUri are held, so each camera result goes to whichever image was tapped last.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity itself listens for view clicks and spinner selections, so onClick and
 * onItemSelected tell their sources apart by comparing views and item text.
 */
@SuppressWarnings("deprecation")
public class EkycActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private ImageView imgHome,imgLogOut,imgIdProof,imgAddressProof;
	private EditText etConsumerName, etIdProofNo, etAdharNo, etMobileNo, etRemarksOperation, etDivision;
	private AutoCompleteTextView atvConsumerAcNo;
	private Spinner sprDiscom,sprIdProof,sprAddressProof;
	private TextView tvAdharNo, tvIdProofNo;
	private Button btnSearch;
	/**
	 * onActivityResult compares against this value to pick out results of the capture intent
	 * started in captureImage.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * cameraKey is either "IdProofPhoto" or "AddressProofPhoto" and is set by the image click
	 * handlers. The two path fields stay null until a capture succeeds and are cleared by clearUI;
	 * the search checks test them for null before saving.
	 */
	private String IdProofImgFilePath,AddressProofImgFilePath,cameraKey;
	/**
	 * strConsumerAcNo starts empty and is re-read from the account field in captureImage and on
	 * search. It becomes part of the image file name and is passed to the image processing.
	 */
	private String strConsumerAcNo="",currentTimeStamp;
	/**
	 * This is the MediaStore entry created just before the camera launches. onActivityResult reads
	 * it, and deletes it again when no picture came back.
	 */
	private Uri imageUri;
	/**
	 * The path is never cleared, so it keeps the last resolved file path from one capture to the
	 * next.
	 */
	private String path;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ekyc);

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		TextView headerName = (TextView) findViewById(R.id.headerName);
		imgHome = (ImageView) findViewById(R.id.item_home);
		imgLogOut = (ImageView) findViewById(R.id.item_Profile);
		imgIdProof = (ImageView) findViewById(R.id.imgIdProof);
		imgAddressProof = (ImageView) findViewById(R.id.imgAddressProof);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		sprDiscom = (Spinner) findViewById(R.id.spr_discom);
		etDivision = (EditText) findViewById(R.id.etDivision);
		sprAddressProof = (Spinner) findViewById(R.id.spr_address_proof);
		sprIdProof = (Spinner) findViewById(R.id.spr_Id_proof);
		atvConsumerAcNo = (AutoCompleteTextView) findViewById(R.id.etConsumerAcNo);
		etConsumerName = (EditText) findViewById(R.id.etConsumerName);
		etRemarksOperation = (EditText) findViewById(R.id.etRemarksOperation);
		etMobileNo = (EditText) findViewById(R.id.etMobileNo);
		etAdharNo = (EditText) findViewById(R.id.etAdharNo);
		etIdProofNo = (EditText) findViewById(R.id.etIdProofNo);

		//	Text View for showing various details
		TextView tvConsumerData = (TextView) findViewById(R.id.tvConsumerData);
		TextView tvDisconnection = (TextView) findViewById(R.id.Disconnection);
		TextView tvDivision = (TextView) findViewById(R.id.tvDivision);
		TextView tvAddressProof = (TextView) findViewById(R.id.tvAddressProof);
		TextView tvIdProof = (TextView) findViewById(R.id.tvIdProof);
		TextView tvConsumerComplaintNo = (TextView) findViewById(R.id.tvConsumerComplaintNo);
		TextView tvConsumerName = (TextView) findViewById(R.id.tvConsumerName);
		TextView tvMobileNo = (TextView) findViewById(R.id.tvMobileNo);
		tvAdharNo = (TextView) findViewById(R.id.tvAdharNo);
		tvIdProofNo = (TextView) findViewById(R.id.tvIdProofNo);

		// createFromAsset throws if the font file is not among the app assets, so the screen needs
		// this exact asset name.
		Typeface alertTypeFace = Typeface.createFromAsset(this.getAssets(), "Montserrat-Bold.ttf");
		btnSearch.setTypeface(alertTypeFace);

		tvConsumerData.setTypeface(alertTypeFace);
		tvDisconnection.setTypeface(alertTypeFace);
		tvDivision.setTypeface(alertTypeFace);
		tvAddressProof.setTypeface(alertTypeFace);
		tvIdProof.setTypeface(alertTypeFace);
		tvConsumerComplaintNo.setTypeface(alertTypeFace);
		tvConsumerName.setTypeface(alertTypeFace);
		tvMobileNo.setTypeface(alertTypeFace);
		tvAdharNo.setTypeface(alertTypeFace);
		tvIdProofNo.setTypeface(alertTypeFace);

		headerName.setText("Consumer eKYC");
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing DrawerActivity in
				// the task instead of stacking a new one; this screen then finishes itself.
				Intent i = new Intent(EkycActivity.this, DrawerActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				EkycActivity.this.finish();
			}
		});

		currentTimeStamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss",Locale.getDefault()).format(new Date());

		imgHome.setOnClickListener(this);
		imgLogOut.setOnClickListener(this);

		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Downloading the data Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setCancelable(true);

		// Each spinner is filled from a string-array resource. The later checks treat an item
		// whose text is "Select" as no choice made.
		ArrayAdapter<CharSequence> adapter_discom = ArrayAdapter.createFromResource(this,
				R.array.discom_list_array, R.layout.disconnection_cat_item);
		adapter_discom.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprDiscom.setAdapter(adapter_discom);

		ArrayAdapter<CharSequence> adapter_address_proof = ArrayAdapter.createFromResource(this,
				R.array.array_address_proof, R.layout.disconnection_cat_item);
		adapter_address_proof.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprAddressProof.setAdapter(adapter_address_proof);

		ArrayAdapter<CharSequence> adapter_id_proof = ArrayAdapter.createFromResource(this,
				R.array.array_id_proof, R.layout.disconnection_cat_item);
		adapter_id_proof.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprIdProof.setAdapter(adapter_id_proof);

		imgIdProof.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Picture is taking from the camera
				cameraKey="IdProofPhoto";
				// The capture starts only when both camera and write-storage permission are
				// granted; if either is missing, both are requested and nothing else happens on
				// this tap.
				if (ContextCompat.checkSelfPermission(EkycActivity.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EkycActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {
					captureImage();
				} else {
					// Showing a permission hint
					if (ActivityCompat.shouldShowRequestPermissionRationale(EkycActivity.this, Manifest.permission.CAMERA)) {
						Toast.makeText(EkycActivity.this, "Please check the permission", Toast.LENGTH_SHORT).show();
						ActivityCompat.requestPermissions(EkycActivity.this,
								new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
								Constant.MY_PERMISSIONS_REQUEST_CAMERA);
					} else {
						ActivityCompat.requestPermissions(EkycActivity.this,
								new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
								Constant.MY_PERMISSIONS_REQUEST_CAMERA);
					}
				}
			}
		});

		imgAddressProof.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Picture is taking from the camera
				cameraKey="AddressProofPhoto";
				if (ContextCompat.checkSelfPermission(EkycActivity.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EkycActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {
					captureImage();
				} else {
					// Showing a permission hint
					if (ActivityCompat.shouldShowRequestPermissionRationale(EkycActivity.this, Manifest.permission.CAMERA)) {
						Toast.makeText(EkycActivity.this, "Please check the permission", Toast.LENGTH_SHORT).show();
						// This handler also requests READ_EXTERNAL_STORAGE, although its own check
						// above only tests camera and write storage.
						ActivityCompat.requestPermissions(EkycActivity.this,
								new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
								Constant.MY_PERMISSIONS_REQUEST_CAMERA);
					} else {
						ActivityCompat.requestPermissions(EkycActivity.this,
								new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
								Constant.MY_PERMISSIONS_REQUEST_CAMERA);
					}
				}
			}
		});


		// Adding item listener to the spinner object
		sprDiscom.setOnItemSelectedListener(this);
		sprAddressProof.setOnItemSelectedListener(this);
		sprIdProof.setOnItemSelectedListener(this);
		btnSearch.setOnClickListener(this);

	}


	/**
	 * Handles the camera result: shows the captured image
	 * and stores the path of the processed document image.
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes are left to the superclass only.
		super.onActivityResult(requestCode, resultCode, data);

		// if the result is capturing Image
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			// imgUri stays null unless the result is RESULT_OK, so only a successful capture
			// reaches the display and processing code below.
			Uri imgUri = null;
			if (resultCode == RESULT_OK) {
				// successfully captured the image
				// display it in image view
				imgUri = imageUri;
			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled Image capture
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
			} else {
				// failed to capture image
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
			}
			// After a cancel or failure, the entry inserted before launch would stay behind empty,
			// so it is deleted and imageUri is reset.
			if (imgUri == null && imageUri != null) {
				getContentResolver().delete(imageUri, null, null);
				imageUri = null;
			}
			try {
				if (imgUri != null) {
					String imagePath = imgUri.getPath();
					String docAddressPic;
					String filePathFromUri = Utils.getPath(this, imgUri);
					if (filePathFromUri != null) {
						docAddressPic = filePathFromUri;
						path =docAddressPic;
					} else if (imagePath != null) {
						docAddressPic = imagePath;
						path = docAddressPic;
					} else {
						Toast.makeText(this, "Unknown path", Toast.LENGTH_LONG).show();
					}
					// If neither lookup yields a path, the path from an earlier capture is still
					// set and is used here.
					if (path != null) {
						Bitmap bm = Utils.decodeFile(path);
						// cameraKey decides which preview shows the bitmap and which field gets
						// the processed path. The string returned by previewCapturedImageEkyc is
						// what later goes into the model, not the camera path itself.
						if(cameraKey.equalsIgnoreCase("IdProofPhoto")){
							imgIdProof.setImageBitmap(bm);
							Uri fileUri = Uri.fromFile(new File(path));
							IdProofImgFilePath = Utils.previewCapturedImageEkyc(
									"kyc_id_proof", strConsumerAcNo,path,fileUri, EkycActivity.this);
						}else if(cameraKey.equalsIgnoreCase("AddressProofPhoto")){
							imgAddressProof.setImageBitmap(bm);
							Uri fileUri = Uri.fromFile(new File(path));
							AddressProofImgFilePath = Utils.previewCapturedImageEkyc(
									"kyc_address_proof", strConsumerAcNo,path,fileUri, EkycActivity.this);
						}
					}
				}
			} catch (Exception e) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Internal error.");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// These are three separate ifs, and the view is matched by identity against the stored
		// widgets.
		if(view==imgHome){
			onBackPressed();
		}
		if(view==imgLogOut){
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Log-Out");
			b.setMessage("Are you Sure?");
			// The positive button is labelled "NO" and does nothing; the negative "YES" button
			// carries out the log-out.
			b.setPositiveButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			b.setNegativeButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Logging out clears the stored session and starts RMNActivity. It then
					// finishes every activity tracked in MyApplication.activities, empties that
					// list, and finishes this screen too.
					TSPreferenceManager.Logout(EkycActivity.this);
					Intent i = new Intent(EkycActivity.this, RMNActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					for (Object act : MyApplication.activities.toArray()) {
						if (act != null)
							((Activity) act).finish();
					}

					MyApplication.activities.clear();
					EkycActivity.this.finish();
				}
			});
			b.show();
		}

		if  (view==btnSearch){
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the focused view's window token before the checks
			// run.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Each spinner value is its selected item's text, so the saved record holds display
			// strings such as the chosen proof type.
			String discom = sprDiscom.getSelectedItem().toString();
			String division = etDivision.getText().toString();
			String idProof = sprIdProof.getSelectedItem().toString();
			String addressProof = sprAddressProof.getSelectedItem().toString();
			strConsumerAcNo = atvConsumerAcNo.getText().toString();
			String adharNo = etAdharNo.getText().toString();
			String consumerName = etConsumerName.getText().toString();
			String mobileNo = etMobileNo.getText().toString();
			String remarksOperation = etRemarksOperation.getText().toString();
			String idProofNo = etIdProofNo.getText().toString();

			// This alert appears only when all eight values are empty together. If any one is
			// filled, the individual checks below run instead; for example, with only the name
			// filled, the division check fires next.
			if (AddressProofImgFilePath == null && IdProofImgFilePath == null && idProofNo.length()==0 && strConsumerAcNo.length()==0
					&& adharNo.length()==0 && consumerName.length()==0&& mobileNo.length()==0 && remarksOperation.length()==0) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please filled all the details.");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();

			}else if(division.length() == 0) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please enter the division code.");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
			else if(consumerName.length() == 0 ){
				Snackbar snackBar = Snackbar.make(etConsumerName, " Please enter consumer name ", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}
			else if(strConsumerAcNo.length() == 0) {
				Snackbar snackBar = Snackbar.make(atvConsumerAcNo, " Please enter consumer account no", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}
			else if (remarksOperation.length() == 0 ) {
				Snackbar snackBar = Snackbar.make(etRemarksOperation, " Please enter operation remarks", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}
			else if(mobileNo.length() == 0 || mobileNo.length()<10){
				Snackbar snackBar = Snackbar.make(etMobileNo, " Please enter valid mobile number", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}
			else if(adharNo.length() == 0 || adharNo.length()<12){
				Snackbar snackBar = Snackbar.make(etAdharNo, " Please enter proper 12 digits aadhar number", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}

			else if(addressProof.equalsIgnoreCase("Select")) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please select address proof");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
			else if(idProof.equalsIgnoreCase("Select")) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please select ID proof");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
			else if(idProofNo.length() == 0 ){
				Snackbar snackBar = Snackbar.make(etIdProofNo, " Please enter proper id proof number", Snackbar.LENGTH_LONG);
				snackBar.getView().setBackgroundColor(Color.GRAY);
				snackBar.show();
			}
			else if(AddressProofImgFilePath==null){
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please upload address proof image.");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
			else if(IdProofImgFilePath==null){
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Alert");
				b.setMessage("Please upload id proof image.");
				b.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				b.show();
			}
			else {
				final DbHelper db = DbHelper.getInstance(EkycActivity.this);
				final EkycModel model = new EkycModel();
				// Every record built here gets id 1.
				model.setId(1);
				model.setDisom(discom);
				model.setDivision(division);
				model.setConsumerName(consumerName);
				model.setConsumerAccountNo(strConsumerAcNo);
				model.setAddressDetails(remarksOperation);
				model.setConsumerMobileNo(mobileNo);
				model.setAddressProof(addressProof);
				model.setAadharNo(adharNo);
				model.setIdProof(idProof);
				model.setIdProofNo(idProofNo);
				model.setImgAddressProof(AddressProofImgFilePath);
				model.setImgIdProof(IdProofImgFilePath);
				// The user and device ids are read from preferences under these keys; the values
				// stored there are copied into the record unchanged.
				model.setUserId(TSPreferenceManager.getString("user_id",this));
				model.setDeviceId(TSPreferenceManager.getString("device_id",this));
				// The creation time is stored as epoch milliseconds.
				model.setCreatedTime(new Date().getTime());

				// setCancelable(false) keeps the back key from dismissing the prompt, so only
				// Cancel or Submit closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.ekyc_alert)
						.setCancelable(false)
						.setNegativeButton(R.string.alert_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})
						.setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The record is saved only when the user presses Submit; a success
								// dialog is shown afterwards.
								db.addEkycData(model);
								AlertDialog.Builder builder = new AlertDialog.Builder(EkycActivity.this);
								builder.setTitle(R.string.title_alert);
								builder.setMessage(R.string.alert_your_data_saved);
								builder.setIcon(R.drawable.ic_done);
								builder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
									/** Clears the form and restarts the screen */
									public void onClick(DialogInterface dialog, int which) {
										// clearUI resets the fields, then the screen relaunches
										// with its own intent and finishes. The new instance
										// starts with an empty form and fresh fields.
										clearUI();
										startActivity(getIntent());
										finish();
									}
								});
								builder.show();
							}
						});
				AlertDialog alert1 = builder.create();
				alert1.show();

			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// All three spinners share this listener, so the ID proof number label follows whichever
		// spinner's item text matches one of these names. A discom item that matches none leaves
		// the label unchanged; choosing "Pan Number" sets the label to "Pan Number".
		String item = parent.getItemAtPosition(position).toString();
		if(item.equalsIgnoreCase("Select")) {
			tvIdProofNo.setText(R.string.str_id_proof_number);
		}else if(item.equalsIgnoreCase("Aadhar Number")) {
			tvIdProofNo.setText("Aadhar Number");
		}else if(item.equalsIgnoreCase("Pan Number")) {
			tvIdProofNo.setText("Pan Number");
		}else if(item.equalsIgnoreCase("DL Number")) {
			tvIdProofNo.setText("DL Number");
		}else if(item.equalsIgnoreCase("Voter Id Number")) {
			tvIdProofNo.setText("Voter Id Number");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBackPressed() {
		// Any DashboardListDetailsActivity is removed from the tracked list but not finished. This
		// screen then finishes without calling the superclass. The home image also ends up here.
		for (Object act : MyApplication.activities.toArray()) {
			if (act instanceof DashboardListDetailsActivity) {
				MyApplication.activities.remove(act);
				System.out.println("DashboardListDetailsActivity removed");
			}
		}
		finish();
	}

	/**
	 * Spinner selections are left as they are; only the text fields, the image previews and the
	 * two stored image paths are reset.
	 */
	private void clearUI(){
		atvConsumerAcNo.setText("");
		etRemarksOperation.setText("");
		etConsumerName.setText("");
		etDivision.setText("");
		etMobileNo.setText("");
		etAdharNo.setText("");
		etIdProofNo.setText("");
		imgAddressProof.setImageDrawable(null);
		imgIdProof.setImageDrawable(null);
		AddressProofImgFilePath = null;
		IdProofImgFilePath =  null;
	}

	/**
	 * Capturing the image from the mobile camera
	 */
	private void captureImage() {
		// The account number has to be entered first because it forms the image file name and is
		// passed to the image processing.
		strConsumerAcNo = atvConsumerAcNo.getText().toString();
		if (strConsumerAcNo.length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title_alert);
			builder.setMessage("Please enter consumer account number before capturing the KYC documents");

			builder.setIcon(R.drawable.ic_done);
			builder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
		else if (strConsumerAcNo.length() < 9) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title_alert);
			builder.setMessage("Consumer account number must be minimum 9 digits");

			builder.setIcon(R.drawable.ic_done);
			builder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
		else {
			String fileName;
			// Any cameraKey other than "IdProofPhoto" gets the address proof name. With account
			// 123456789 and an ID tap, the title becomes kyc_id_proof_123456789.jpg.
			if( cameraKey.equalsIgnoreCase("IdProofPhoto")){
				fileName = "kyc_id_proof_"+ strConsumerAcNo +".jpg";
			}else {
				fileName = "kyc_address_proof_"+ strConsumerAcNo +".jpg";
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, fileName);
			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			// An empty MediaStore entry is inserted first so that EXTRA_OUTPUT can tell the camera
			// app where to write the full-size image. Its Uri is kept in imageUri for
			// onActivityResult.
			imageUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The result comes back to onActivityResult under request code 100, with cameraKey
			// still set from the tap that started it.
			startActivityForResult(intent,
					CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		}
	}


}
