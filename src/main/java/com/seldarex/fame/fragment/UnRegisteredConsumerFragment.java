/*
 * Collects the details of a raid on an unregistered consumer through a form, checks them field by
 * field when Submit is tapped, and after a confirmation dialog stores them as one record in the
 * local database. A Runnable polls GPSTracker every 10 seconds and passes the coordinates through
 * mHandler into the lat/long field. onStart, onStop and the permission callback stop or restart
 * that poll, while onResume and onPause start and stop the tracker's own updates. Tapping the
 * photo asks for camera permission or launches the camera into a MediaStore entry, and
 * onActivityResult turns that image into FilePath, which submission requires. A date picker fills
 * the raid date, and after a save mKeyItem decides whether the activity finishes or the form is
 * cleared.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.UnRegisterRaidModel;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.GPSTracker;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment to record a raid on an unregistered consumer
 */
public class UnRegisteredConsumerFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    /**
     * camera intent request code
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * gallery intent request code
     */
    private static final int GALLERY_IMAGE_REQUEST_CODE = 200;
    boolean isContinue = false;
    /**
     * Form inputs; their text is copied into the str fields below only when Submit is tapped,
     * never while typing.
     */
    private EditText etConsumerName, etCompounding, etFatherName, etMobileNumber, etLandLineNumber, etRaidReportNo,
            etAdharNo, etDescription, etAddress, etLandMark, etLatLong, etRemarks, etRaidDate;
    /**
     * spinner to show discom
     */
    private Spinner sprDiscom;
    /**
     * Spinners whose selected item text is stored as the theft type and the case type of the saved
     * record.
     */
    private Spinner sprElectricityTheftType, sprCaseType;
    /**
     * an ImageView to hold user profile image
     */
    private ImageView imgProfilePhoto;
    /**
     * RelativeLayout to get camera and gallery option
     */
    private RelativeLayout ly_profileImageTake;
    /**
     * image uri
     */

    private Uri imageUri;
    /**
     * Formatted once in onCreateView, so every photo captured while this view exists passes the
     * same timestamp to Utils.previewCapturedImage.
     */
    private String currentTimeStamp;
    /**
     * to get tracked gps data
     */
    private GPSTracker gpsTracker;

    /**
     * path name
     */
    private String path;
    /**
     * Set from the return value of Utils.previewCapturedImage after a camera capture and reset to
     * null in clearUI. While null, Submit stops at the site-image alert; otherwise the value is
     * saved as the record's image.
     */
    private String FilePath;
    /**
     * Receives location messages from mRun and writes them into etLatLong; mRun also queues its
     * own next run on this same handler.
     */
    private Handler mHandler;
    /**
     * Read from the "KEY_ITEM" argument; after a save the value 3 finishes the activity, and any
     * other value clears the form and restarts the activity's intent.
     */
    private int mKeyItem;
    /**
     * True only between onStop and the next onStart, so onStart restarts polling that onStop
     * halted and does not add a second chain to the one onCreateView began.
     */
    private boolean mPollStopped;
    /**
     * Snapshots of the form taken at Submit; the same values feed both the validation chain and
     * the saved model.
     */
    private String strConsumerName;
    private String strCompounding;
    private String strFatherName;
    private String strMobileNumber;
    private String strLandLineNumber;
    private String strRaidReportNo;
    private String strAdharNo;
    private String strDiscom;
    private String strDescription;
    private String strAddress;
    private String strLandMark;
    private String strRaidDate;
    private String strElectricityTheft;
    private String strRemarks;
    private String strCaseType;
    private String strLatLong;
    /**
     * unique request code
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;


    /**
     * Inflates the form, binds the views, applies the bold font, fills four spinners from array
     * resources, wires validation and saving to Submit, creates the location handler, starts
     * polling and hooks the photo tap to the camera. getArguments() must not be null here, since
     * "KEY_ITEM" is read from it directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.un_register_consumer, container, false);
        etConsumerName = (EditText) view.findViewById(R.id.etUserName);
        etCompounding = (EditText) view.findViewById(R.id.etCompounding);
        // These labels are looked up only so the bold font can be set on them.
        final TextView txtUserName = (TextView) view.findViewById(R.id.txtUserName);
        final TextView txt_Compounding = (TextView) view.findViewById(R.id.txtCompounding);
        final TextView txt_FatherName = (TextView) view.findViewById(R.id.txtFatherHusbandName);
        final TextView txt_MobileNumber = (TextView) view.findViewById(R.id.txtMobileNumber);
        final TextView txt_LandLineNumber = (TextView) view.findViewById(R.id.txtLandLineNumber);
        final TextView txt_Address = (TextView) view.findViewById(R.id.txtAddress);
        final TextView txt_LandMark = (TextView) view.findViewById(R.id.txtLandMark);
        final TextView txt_RaidDate = (TextView) view.findViewById(R.id.txtRaidDate);
        final TextView txt_ElectricityType = (TextView) view.findViewById(R.id.txtElectricityThefTtype);
        final TextView txt_RaidReportNumber = (TextView) view.findViewById(R.id.txtRaidReportNumber);
        final TextView txt_AdharNumber = (TextView) view.findViewById(R.id.txtAadhaarNumber);
        final TextView txt_Description = (TextView) view.findViewById(R.id.txtDescription);
        final TextView txt_CaptureSitePhoto = (TextView) view.findViewById(R.id.txtCaptureSitePhoto);
        final TextView txt_LatLong = (TextView) view.findViewById(R.id.txtLatLong);
        final TextView txt_Remarks = (TextView) view.findViewById(R.id.txtRemarks);
        final TextView txt_CaseType = (TextView) view.findViewById(R.id.tv_case_type);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        final TextView txt_Disconnection_Disconnection = (TextView) view.findViewById(R.id.Disconnection);
        sprDiscom = (Spinner) view.findViewById(R.id.disconnectionSpinner);
        // The font is loaded from the app's assets each time the view is created and applied to
        // the Submit button and every label.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
                "Montserrat-Bold.ttf");
        btnSubmit.setTypeface(face);
        txt_MobileNumber.setTypeface(face);
        txt_LandLineNumber.setTypeface(face);
        txt_Address.setTypeface(face);
        txt_LandMark.setTypeface(face);
        txt_RaidDate.setTypeface(face);
        txt_ElectricityType.setTypeface(face);
        txt_Description.setTypeface(face);
        txt_AdharNumber.setTypeface(face);
        txt_RaidReportNumber.setTypeface(face);
        txt_CaptureSitePhoto.setTypeface(face);
        txt_LatLong.setTypeface(face);
        txt_Remarks.setTypeface(face);
        txtUserName.setTypeface(face);
        txt_Compounding.setTypeface(face);
        txt_FatherName.setTypeface(face);
        txt_CaseType.setTypeface(face);
        txt_Disconnection_Disconnection.setTypeface(face);
        etFatherName = (EditText) view.findViewById(R.id.etFatherName);
        etMobileNumber = (EditText) view.findViewById(R.id.etMobileNumber);
        etLandLineNumber = (EditText) view.findViewById(R.id.etLandLineNumber);
        etRaidReportNo = (EditText) view.findViewById(R.id.etMeterReading);
        etAdharNo = (EditText) view.findViewById(R.id.etAadhaarNumber);
        etDescription = (EditText) view.findViewById(R.id.etDesc);
        etAddress = (EditText) view.findViewById(R.id.etAddress);
        etLandMark = (EditText) view.findViewById(R.id.etLandMark);
        etLatLong = (EditText) view.findViewById(R.id.etLatLong);
        etRaidDate = (EditText) view.findViewById(R.id.etRaidDates);
        etRemarks = (EditText) view.findViewById(R.id.etRemarks);
        Spinner spin_status = (Spinner) view.findViewById(R.id.disconnectionStatusSpinner);
        sprElectricityTheftType = (Spinner) view.findViewById(R.id.meterStatusSpineer);
        sprCaseType = (Spinner) view.findViewById(R.id.spr_case_type);
        ly_profileImageTake = (RelativeLayout) view.findViewById(R.id.ly_profileImageTake);
        // The camera and gallery chooser starts hidden; captureImage hides it again before each
        // capture.
        ly_profileImageTake.setVisibility(View.GONE);
        imgProfilePhoto = (ImageView) view.findViewById(R.id.imgProfilePhoto);
        spin_status.setOnItemSelectedListener(this);
        sprElectricityTheftType.setOnItemSelectedListener(this);
        sprCaseType.setOnItemSelectedListener(this);
        // Taps on etRaidDate go to this fragment's onClick, which opens the date picker.
        etRaidDate.setOnClickListener(this);
        //get key item from bundle; it decides whether to finish after saving
        mKeyItem = getArguments().getInt("KEY_ITEM");
        // hh is the 12-hour clock and the pattern has no AM/PM marker, so a morning and an
        // afternoon time with the same hour, minute and second format identically.
        currentTimeStamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss",
                Locale.getDefault()).format(new Date());
        // The shared tracker: mRun reads coordinates from it, and onResume and onPause start and
        // stop its listener.
        gpsTracker = GPSTracker.getInstance(getActivity());
        // Each spinner gets an adapter built from a string-array resource, with the same item
        // layout used for the closed view and the drop-down.
        ArrayAdapter<CharSequence> categoryadapterDissconnection = ArrayAdapter
                .createFromResource(getActivity(), R.array.discom_list_array,
                        R.layout.disconnection_cat_item);
        categoryadapterDissconnection
                .setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(categoryadapterDissconnection);

        ArrayAdapter<CharSequence> categoryadapterStatus = ArrayAdapter
                .createFromResource(getActivity(), R.array.dicsonnection_status_array,
                        R.layout.disconnection_cat_item);
        categoryadapterStatus
                .setDropDownViewResource(R.layout.disconnection_cat_item);
        // spin_status is kept only in a local; apart from its adapter and listener nothing else in
        // this class reads it.
        spin_status.setAdapter(categoryadapterStatus);


        ArrayAdapter<CharSequence> categoryadapter_ElectricityType = ArrayAdapter
                .createFromResource(getActivity(), R.array.electricity_theft_status_array,
                        R.layout.disconnection_cat_item);
        categoryadapter_ElectricityType
                .setDropDownViewResource(R.layout.disconnection_cat_item);
        sprElectricityTheftType.setAdapter(categoryadapter_ElectricityType);


        ArrayAdapter<CharSequence> categoryadapter_CaseType = ArrayAdapter
                .createFromResource(getActivity(), R.array.raid_case_type_array,
                        R.layout.disconnection_cat_item);
        categoryadapter_CaseType
                .setDropDownViewResource(R.layout.disconnection_cat_item);
        sprCaseType.setAdapter(categoryadapter_CaseType);
        // All four spinners share this fragment as their selection listener.
        sprDiscom.setOnItemSelectedListener(this);
        // on click listener to save data into the local database
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first, using the tapped button's window token.
                imm.hideSoftInputFromWindow(arg0
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Every input is read into its field at once, before any check. getSelectedItem on
                // each spinner needs a non-empty array resource, because toString is called on the
                // selected item directly.
                strConsumerName = etConsumerName.getText().toString();
                strCompounding = etCompounding.getText().toString();
                strFatherName = etFatherName.getText().toString();
                strMobileNumber = etMobileNumber.getText().toString();
                strLandLineNumber = etLandLineNumber.getText().toString();
                strRaidReportNo = etRaidReportNo.getText().toString();
                strAdharNo = etAdharNo.getText().toString();
                strDescription = etDescription.getText().toString();
                strAddress = etAddress.getText().toString();
                strRaidDate = etRaidDate.getText().toString();
                // The spinner values are stored as their display text, not their positions.
                strElectricityTheft = sprElectricityTheftType.getSelectedItem().toString();
                strCaseType = sprCaseType.getSelectedItem().toString();
                strLatLong = etLatLong.getText().toString();
                strRemarks = etRemarks.getText().toString();
                strLandMark = etLandMark.getText().toString();
                strDiscom = sprDiscom.getSelectedItem().toString();
                // displays alert when user submits without filling any data
                if (strConsumerName.length() == 0 && strFatherName.length() == 0 && strCompounding.length() == 0 &&
                        strMobileNumber.length() == 0 && strLatLong.length() == 0
                        && strLandLineNumber.length() == 0 && strAdharNo.length() == 0
                        && strDescription.length() == 0 && strAddress.length() == 0 &&
                        strRaidDate.length() == 0 && strRaidReportNo.length() == 0 && strAdharNo.length() == 0
                        && strRemarks.length() == 0 && FilePath == null) {
                    // Reached only when every checked text field is empty and no photo has been
                    // taken; one general message is then shown instead of the field-specific ones.
                    // Landmark is not part of this test and is not required by any check below.
                    Snackbar mSnackbarWar = Snackbar.make(
                            view,
                            "please fill all the details",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strConsumerName.length() == 0) {
                    // From here on the checks run in a fixed order, and only the first failure is
                    // reported, anchored near a form field. Fixing that field and tapping Submit
                    // again shows the next failure.
                    Snackbar mSnackbarWar = Snackbar.make(
                            etConsumerName,
                            "Please enter the Consumer user name",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strCompounding.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etConsumerName,
                            "Please enter the consumer compounding",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strFatherName.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etFatherName,
                            "Please enter father name",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strMobileNumber.length() == 0 || strMobileNumber.length()<10) {
                    // Only short input is rejected. For example, 9 characters fails this check,
                    // while 10 or more pass it.
                    Snackbar mSnackbarWar = Snackbar.make(
                            etMobileNumber,
                            "Please enter 10 digits mobile number",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strAddress.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etAddress,
                            "Please enter the address ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strRaidDate.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etRaidDate,
                            "Please enter the raid date ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strRaidReportNo.length() == 0) {
                    // The raid report number is only checked for being non-empty.
                    Snackbar mSnackbarWar = Snackbar.make(
                            etRaidReportNo,
                            "Please enter the raid report number ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strAdharNo.length() == 0 || strAdharNo.length()<12) {
                    // The same minimum-length rule with 12: an 11-character entry is rejected, and
                    // 12 or more pass.
                    Snackbar mSnackbarWar = Snackbar.make(
                            etAdharNo,
                            "Please  enter 12 digits  Aadhar number",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else if (strDescription.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etAddress,
                            "Please enter the description ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                }else if (strLatLong.length() == 0 ||strLatLong.equalsIgnoreCase("0.0,0.0")) {
                    // String.valueOf(0.0) gives "0.0", so a tracker that reports zero for both
                    // axes fills the field with exactly "0.0,0.0". That value is rejected just
                    // like an empty field.
                    Snackbar mSnackbarWar = Snackbar.make(
                            etLatLong,
                            "Please take the gps co-ordinates ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                }  else if (FilePath == null) {
                    // A missing photo is reported with a dialog rather than a snackbar; its OK
                    // button only dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.title_alert);

                    builder.setMessage(R.string.alert_upload_site_image)
                            .setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    builder.show();
                } else if (strRemarks.length() == 0) {
                    Snackbar mSnackbarWar = Snackbar.make(
                            etRemarks,
                            "Please write the remarks ",
                            Snackbar.LENGTH_LONG);
                    mSnackbarWar.getView().setBackgroundColor(
                            Color.GRAY);
                    mSnackbarWar.show();

                } else {
                    // All checks have passed. The model is built now, but nothing is written until
                    // the user confirms in the dialog below.
                    final DbHelper db = DbHelper.getInstance(getActivity());
                    final UnRegisterRaidModel unRegisterRaids = new UnRegisterRaidModel();
                    // The id is set to 1 for every record built here.
                    unRegisterRaids.setId(1);
                    unRegisterRaids.setConsumerCompounding(strCompounding);
                    unRegisterRaids.setConsumerName(strConsumerName);
                    unRegisterRaids.setFatherName(strFatherName);
                    unRegisterRaids.setMobileNo(strMobileNumber);
                    unRegisterRaids.setLandLineNo(strLandLineNumber);
                    unRegisterRaids.setLatLong(strLatLong);
                    unRegisterRaids.setRemarks(strRemarks);
                    unRegisterRaids.setRaidReportNo(strRaidReportNo);
                    unRegisterRaids.setAdharNo(strAdharNo);
                    unRegisterRaids.setImgProfiles(FilePath);
                    unRegisterRaids.setDescription(strDescription);
                    unRegisterRaids.setAddress(strAddress);
                    unRegisterRaids.setLandmark(strLandMark);
                    unRegisterRaids.setRaidDate(strRaidDate);
                    unRegisterRaids.setSpinnerElectricityTheftType(strElectricityTheft);
                    unRegisterRaids.setCaseType(strCaseType);
                    unRegisterRaids.setDisconnectionSpinner(strDiscom);
                    // User and device ids come from stored preferences. The created time is the
                    // epoch milliseconds at Submit, not at confirmation.
                    unRegisterRaids.setUserId(TSPreferenceManager.getString("user_id", getActivity()));
                    unRegisterRaids.setDeviceId(TSPreferenceManager.getString("device_id", getActivity()));
                    unRegisterRaids.setCreatedTime(new Date().getTime());

                    // setCancelable(false) blocks the back key and outside taps, so the user must
                    // pick Cancel or Submit.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.unregistered_consumer_alert)
                            .setCancelable(false)
                            .setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton(R.string.alert_submit, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The insert runs inside the confirm button's click handler; a
                                    // second dialog then reports the save, and its OK button
                                    // decides what comes next.
                                    db.addUnRegisterRaid(unRegisterRaids);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle(R.string.title_alert);
                                    builder.setMessage(R.string.alert_your_data_saved);
                                    builder.setIcon(R.drawable.ic_done);
                                    builder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            // A key item of 3 ends the hosting activity. Any other
                                            // value empties the form and passes the activity's own
                                            // intent to startActivity.
                                            if (mKeyItem == 3)
                                                getActivity().finish();
                                            else {
                                                clearUI();
                                                getActivity().startActivity(getActivity().getIntent());
                                            }
                                        }
                                    });
                                    builder.show();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }

        });
        mHandler = new Handler();
        // The no-argument Handler binds to the looper of the thread running onCreateView, so
        // handleMessage updates etLatLong on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {


                Bundle b = msg.getData();
                // The keys "lang" and "lat" must match the ones mRun puts into the bundle, or the
                // field shows "null".
                String lon = b.getString("lang");
                String lat = b.getString("lat");
                // Written as latitude first. For example, latitude 12.5 and longitude 77.25 give
                // "12.5,77.25".
                etLatLong.setText(lat + "," + lon);
            }
        };
        // Runs the first poll right away on this thread. mHandler must already be assigned,
        // because the run posts to it.
        startRepeatingTask();
        ly_profileImageTake = (RelativeLayout) view.findViewById(R.id.ly_profileImageTake);
        ly_profileImageTake.setVisibility(View.GONE);
        imgProfilePhoto = (ImageView) view.findViewById(R.id.imgProfilePhoto);
        // A tap opens the camera when permission is already held. Otherwise it asks for
        // permission, and onRequestPermissionsResult starts the capture if it is granted.
        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture image from camera
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {

                    // The camera permission is requested on every tap until it is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, Constant.MY_PERMISSIONS_REQUEST_CAMERA);
                } else { // start camera activity

                    captureImage();
                }


            }
        });


        // Return the modified layout with data
        return view;
    }

    /**
     * Self-rescheduling location poll. Each run reads the tracker's current coordinates, hands
     * them to mHandler for display, queues itself again 10 seconds later and asks the tracker to
     * refresh. If coarse location is not granted it returns before queuing itself, so polling
     * stops until location is granted or the fragment starts again.
     */
    Runnable mRun = new Runnable() {
        public void run() {
            // Only coarse location decides whether the poll goes on; fine location is not checked.
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                } else {
                    // This asks for location, storage and camera in one request under code 0, but
                    // only when the system says no rationale is needed. When a rationale is due,
                    // nothing is requested and the poll simply stops. onRequestPermissionsResult
                    // restarts polling when location is granted in answer to this request.
                    requestPermissions(new String[]
                                    {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_LOCATION);

                }
                return;
            }

            // The values read here are whatever the tracker holds now. getLocation is called at
            // the end of the run, so any refresh it causes shows up only in a later run.
            double lati = gpsTracker.getLatitude();
            double longi = gpsTracker.getLongitude();

            // Coordinates travel as strings in a Bundle under "lat" and "lang", and the handler
            // reads them back by the same keys.
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("lat", String.valueOf(lati));
            b.putString("lang", String.valueOf(longi));
            msg.setData(b);
            mHandler.sendMessage(msg);
            // 10 * 1000 ms is 10 seconds between runs; removeCallbacks in stopRepeatingTask
            // cancels this pending post.
            mHandler.postDelayed(mRun, 10 * 1000);
            gpsTracker.getLocation();
        }
    };

    /**
     * Calls mRun synchronously on the caller's thread rather than posting it; that run then
     * schedules the later ones itself.
     */
    void startRepeatingTask() {
        mRun.run();
    }

    /**
     * Removes only queued runs of mRun. A run in progress is not interrupted, and messages already
     * sent to mHandler are still delivered.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mRun);
    }

    /**
     * Restarts the poll stopped in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        // On the first start mPollStopped is still false, so the chain begun in onCreateView is
        // not started twice.
        if (mPollStopped) {
            mPollStopped = false;
            startRepeatingTask();
        }
    }

    /**
     * Polling stops here and is restarted in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopRepeatingTask();
        mPollStopped = true;
    }

    /**
     * Empties the text inputs and the photo so the next record starts blank. With FilePath back to
     * null, a new photo is needed before the next save. The lat/long field, the spinners and
     * currentTimeStamp keep their values.
     */
    private void clearUI() {
        etConsumerName.setText("");
        etFatherName.setText("");
        etMobileNumber.setText("");
        etLandLineNumber.setText("");
        etRaidReportNo.setText("");
        etAdharNo.setText("");
        etDescription.setText("");
        etAddress.setText("");
        etRaidDate.setText("");
        etRemarks.setText("");
        etCompounding.setText("");
        etLandMark.setText("");
        imgProfilePhoto.setImageDrawable(null);
        FilePath = null;
    }

    /**
     * The chosen item's text goes into a local that is not kept, so a selection changes nothing
     * until Submit reads the spinners directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String selected = parent.getItemAtPosition(position).toString();
    }

    /**
     * Acts only on the camera request code. With RESULT_OK the uri inserted by captureImage is
     * used; any other result shows a toast and leaves FilePath as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

            Uri imageuri = null;
            if (resultCode == Activity.RESULT_OK) {
                imageuri = imageUri;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), R.string.toast_pic_was_not_taken,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Image capture failed, advise user
                Toast.makeText(getActivity(), R.string.toast_pic_was_not_taken,
                        Toast.LENGTH_SHORT).show();
            }
            if (imageuri != null) {
                try {
                    // There are two candidate paths. The one Utils.getPath resolves from the
                    // content uri is preferred, and the uri's own path is the fallback.
                    String imageuripath = imageuri.getPath();
                    String path_from_uri = Utils.getPath(getActivity(), imageuri);
                    // Check if media uri is not null
                    if (path_from_uri != null) {
                        //use path from uri
                        path = path_from_uri;

                    } else if (imageuripath != null) {
                        //use image uri path
                        path = imageuripath;

                    } else {
                        //Error
                        Toast.makeText(getActivity(), "Unknown path", Toast.LENGTH_LONG).show();
                    }


                    //chk path
                    if (path != null) {
                        // The bitmap from Utils.decodeFile is shown as a preview.
                        // Utils.previewCapturedImage then receives a label string, the user id,
                        // the view's timestamp, the path and a file uri, and its return value
                        // becomes FilePath.
                        Bitmap bm;
                        bm = Utils.decodeFile(path);
                        imgProfilePhoto.setImageBitmap(bm);

                        Uri mUri = Uri.fromFile(new File(path));
                        String strUserId = TSPreferenceManager.getString("user_id", getActivity());
                        FilePath = Utils.previewCapturedImage(getString(R.string.str_raid_unregistered), strUserId, currentTimeStamp, path, mUri, getActivity());


                    }

                } catch (Exception e) {
                    // Any exception while resolving, decoding or saving the image shows a generic
                    // alert. FilePath is assigned last, so here it keeps its previous value, which
                    // may be null.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.title_alert);

                    builder.setMessage(R.string.alert_internal_error)
                            .setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    builder.show();

                }
            }


        }

    }
    /**
     * checking device has camera hardware or not
     */
    private boolean isDeviceSupportCamera() {
        // Asks the PackageManager for the camera feature; it is called only from
        // onRequestPermissionsResult after camera permission is granted.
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
     * capturing Camera image will launch camera app request image capture
     */
    private void captureImage() {

        // An empty MediaStore image entry is created first so the camera app writes into it. The
        // returned uri is kept in imageUri, because onActivityResult reads it from there.
        ly_profileImageTake.setVisibility(View.GONE);
        String fileName = getString(R.string.file_new_photo_name);
        //Create parameters for Intent with filename
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
        //imageUri is kept for use when the result arrives
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        //create new Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full image to imageUri, which is why
        // onActivityResult never reads the result intent's data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // start the camera intent activity to capture image
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

    }

    /**
     * Required by OnItemSelectedListener; a cleared selection needs no handling.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onClick(View v) {
        // etRaidDate is the only view registered with this listener, and the identity check keeps
        // any other view out.
        if (v == etRaidDate) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // calender class's instance and get current date , month and year from calender
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, like the picker's month argument, so the picker opens
            // on today as is. onDateSet adds 1 only when it writes the month.
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // set day of month , month and year value in the edit text
                            etRaidDate.setText(Utils.convertDate(dayOfMonth) + "-" + (Utils.convertDate(monthOfYear + 1) + "-"
                                    + year));

                        }
                    }, mYear, mMonth, mDay);
            // The minimum is one second before now, so today is the earliest date that can be
            // picked and past dates are disabled.
            datePickerDialog.getDatePicker().setMinDate(System
                    .currentTimeMillis() - 1000);
            datePickerDialog.show();

        }
    }
    /**
     * On the camera request code, starts capture only if permission was granted and the device
     * reports a camera. On the location request code, restarts polling if location was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        if (requestCode == Constant.MY_PERMISSIONS_REQUEST_CAMERA) {
            // A denial gives no feedback, and the next photo tap asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && isDeviceSupportCamera()) {
                captureImage();
            }

        } else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            // Only the first result is checked, which is coarse location in mRun's combined
            // request; the storage and camera answers are not looked at here. Stopping before
            // starting leaves a single chain of runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                stopRepeatingTask();
                startRepeatingTask();
            }
        }
    }
    /**
     * Restarts tracker updates that onPause stopped. The poll stopped in onStop is restarted in
     * onStart.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Asks the tracker to fetch location again on every resume, after the null check.
        if (gpsTracker != null) {
            gpsTracker.getLocation();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the tracker's listener while paused. mRun keeps running until onStop and reads
        // whatever values the tracker last held.
        gpsTracker.stopListener();
    }


}
