/*
 * Drives the meter-change form: it shows one consumer's details, collects old and new meter
 * readings, dates, supply types, meter make and two photos, and submits them as a MeterChange
 * record. Consumer data reaches the form from the hosting activity's intent extras, from a
 * local-database suggestion list, or from an HTTP lookup by account number; the last two both end
 * in setConsumerDetails, which stores the values in fields and rebuilds the meter make and supply
 * type spinners from ViewModel LiveData. Submitting runs isvalidate, a background duplicate check,
 * a confirm dialog and then checkAndSubmitData, which queues a local insert and pushes the record
 * through an RxJava web call that marks it synced on success and clears the form once a response
 * or error arrives. While resumed, a Handler-posted runnable writes the current GPS position into
 * the form every ten seconds. Photos come back through onActivityResult into one of two image
 * views.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.text.Html;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.Repository;
import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.seldarex.fame.R;
import com.seldarex.fame.activity.WfmPreferenceActivity;
import com.seldarex.fame.adapter.ConsumerListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.GPSTracker;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class Fragment_MeterChange extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Tag for every Log call in this fragment.
     */
    private static final String TAG = "Fragment_MeterChange";
    /**
     * Display-only consumer fields, filled from extras in onCreateView or by setConsumerDetails
     * and emptied by clearData; isvalidate reads the account and book number views to decide
     * whether a consumer is loaded.
     */
    private TextView tvDiscom, tvDivision, tvSubDivision, tvScNoVal, tvName, tvAddress, tvBookNo, tvAccountNo, tvMobileNo,
            tvTotalOutStanding, tvLastPayAmount;
    /**
     * Consumer values kept between callbacks; the account text watcher blanks most of them on
     * every edit, so they only describe the last consumer applied. strSdo drives the sub-division
     * lookup and strDivCode and strSdo are sent with the record, while imgOldImage and imgNewImage
     * hold the saved photo paths that isvalidate checks.
     */
    private String strSdoName, strDivCode, division, subdivision, name, bookNo, address,
            mobileNo, strMasterDiscom, strMasterAccountNo, scNo, base64Key, strSelectedDiscom,
            strSdo, strSelectedMeterMake, strSelectedNewSupplyType, strSelectedOldSupplyType,
            strConsumerAcNo, strSelectedConsumerAccountNo, imgOldImage, imgNewImage, lastPayAmtmRs,
            lastPayAmt, strMeterPerformance;
    /**
     * Currency prefix read from resources in onCreateView and put in front of every amount shown.
     */
    private String mRs;
    /**
     * Captured once when the fragment object is created, so every date picker opens on that day
     * rather than the day of the click.
     */
    Calendar c = Calendar.getInstance();
    /**
     * The two meter image views also act as click targets that open the photo picker;
     * oldMeterImage becomes unclickable when the old supply type needs no old meter.
     */
    private ImageView oldMeterImage, imgOpeningDate, newMeterImage, imgClosingDate, imgSearch, imgSitePhoto;
    private ArrayAdapter<CharSequence> spinGroupAdapter, spinDivCodeAdapter;
    /**
     * sprChangeCode is never chosen by the user here: getSupplyType and onItemSelected set its
     * position to 1 or 2 and then disable it.
     */
    private Spinner sprMeterMake, sprNewSupplyType, sprOldSupplyType, sprChangeCode, sprMeterPerformance;
    private EditText etMeterMake, etOldMeterNo, etOldUnit, etNewMeterNo, etMultiplyingFactor, etOpeningReading,
            etOpeningDate, etClosingReading, etClosingDate, etGps, etTestLabNo;
    private Button bSubmitMeterChange;
    /**
     * File URI that camera and gallery results are written to; it is set before the capture intent
     * starts or when a gallery result arrives and read again in onActivityResult.
     */
    private Uri uriFrCamAndGal;
    private ViewModel_MeterChange viewModelMeterChange;
    /**
     * clicked_id is the image view id stored by galCamSelectedFragment; onActivityResult resolves
     * it to clicked_iv to decide which photo field a result fills.
     */
    private int clicked_id, mKeyItem;
    private ImageView clicked_iv;
    private AutoCompleteTextView atvConsumerAcNo;
    /**
     * Replaced, not mutated, by each local search; the suggestion adapter is rebuilt around the
     * new list in getConsumerFromLocalDb.onPostExecute.
     */
    List<Consumer> consumerAutoSelectList = new ArrayList<>();
    Consumer selectedConsumer;
    private ConsumerListDataAdapter consumerListDataAdapter;
    /**
     * Zero is shown as the no-data text, so an outstanding amount of exactly 0 cannot be told
     * apart from a missing one.
     */
    private float totalOutStanding;
    private ProgressDialog pDialog;
    /**
     * One picker instance is reused; the isAdded and tag checks in onClick stop it from being
     * added twice.
     */
    private DialogFragment imgPickerFragment = new Fragment_Dialog_GalleryCamera();
    /**
     * Request codes that onActivityResult compares to tell camera, gallery and crop results apart;
     * only their distinctness matters. The permission code identifies the request made by
     * askCameraPermission.
     */
    private static final int KEY_CAMERA = 287;
    private static final int KEY_GALLERY = 921;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_STORAGE = 827;
    private static final int CROP_PIC_REQUEST_CODE = 844;
    private static final boolean IS_CROP_NEED = false;
    private String currentTimeStamp, load, town, gisPoleNo, subStation, lastPayDate, strMeterSerialNo, supplyType;
    private String FilePath;
    /**
     * Last list emitted by the SDO LiveData, kept so getSDOName can be re-run whenever strSdo
     * changes without waiting for a new emission.
     */
    List<Sdo> sdoNameList = new ArrayList<>();

    /**
     * Builds the form in a fixed order: views are bound, extras are read and shown, observers and
     * listeners are attached, and the meter make spinner is filled. The account text watcher is
     * attached only after the extras are displayed, so loading the account number from extras does
     * not blank the consumer fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewDetail = inflater.inflate(R.layout.meter_change, container, false);
        // Must be set here, before the fragment resumes, because onResume starts location updates
        // and the GPS task only when gpsTracker is non-null.
        gpsTracker = GPSTracker.getInstance(getActivity());
        tvDiscom = viewDetail.findViewById(R.id.tv_discom_val);
        tvDivision = viewDetail.findViewById(R.id.tv_division_val);
        tvSubDivision = viewDetail.findViewById(R.id.tv_subdivision_val);
        tvScNoVal = viewDetail.findViewById(R.id.tv_sc_no_val);
        tvName = viewDetail.findViewById(R.id.tv_lbl_val);
        tvAddress = viewDetail.findViewById(R.id.tv_address_val);
        tvBookNo = viewDetail.findViewById(R.id.tv_book_no_val);
        tvAccountNo = viewDetail.findViewById(R.id.tv_acc_no_val);
        tvTotalOutStanding = viewDetail.findViewById(R.id.tv_total_outstanding_val);
        tvLastPayAmount = viewDetail.findViewById(R.id.tv_last_pay_amount_val);
        tvMobileNo = viewDetail.findViewById(R.id.tv_mobile_val);
        atvConsumerAcNo = viewDetail.findViewById(R.id.etCosumerAcNo);
        imgSearch = viewDetail.findViewById(R.id.imgSearch);
        imgOpeningDate = viewDetail.findViewById(R.id.img_opening_date);
        imgOpeningDate.setOnClickListener(this);
        imgClosingDate = viewDetail.findViewById(R.id.img_closing_date);
        imgClosingDate.setOnClickListener(this);
        oldMeterImage = viewDetail.findViewById(R.id.img_old_meter_iv);
        etOldMeterNo = viewDetail.findViewById(R.id.et_old_meter_no);
        oldMeterImage.setOnClickListener(this);
        newMeterImage = viewDetail.findViewById(R.id.img_new_meter);
        newMeterImage.setOnClickListener(this);
        etGps = viewDetail.findViewById(R.id.et_gps);

        // Reads the hosting activity's intent, not fragment arguments; extras is null when that
        // intent carried none, and every consumer field then stays null.
        Bundle extras = getActivity().getIntent().getExtras();
        // Authorization value sent by pushToWs; the HTTP lookup reads the same preference again at
        // request time.
        base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
        viewModelMeterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);

        mHandler = new Handler();
        // Created on the main thread, so handleMessage runs there and may write to etGps; mRun
        // sends a bundle with "lat" and "lang" keys, shown as "lat,lang", e.g. 26.85 and 80.94
        // become "26.85,80.94".
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                String lang = bundle.getString("lang");
                String lat = bundle.getString("lat");
                etGps.setText(lat + "," + lang);
            }
        };

        // The observer only logs; no view reacts to the meter change list.
        viewModelMeterChange.getmAllMeterCh().observe(this, meterChanges -> Log.i(TAG, "onChanged: "));
        // Must be read before the display block below, which prefixes amounts with it.
        mRs = getString(R.string.str_rs);

        // Each string extra falls back to the literal "null"; the display checks below compare
        // against that text ignoring case, so a missing extra and a server value of "null" both
        // show the no-data text.
        if (extras != null) {
            strMasterAccountNo = extras.getString("master.consumer.account.no", "null");
            division = extras.getString(Constant.EXTRA_DIVISION, "null");
            subdivision = extras.getString(Constant.EXTRA_SUBDIVISION, "null");
            name = extras.getString("master.consumer.name", "null");
            address = extras.getString("master.consumer.address", "null");
            bookNo = extras.getString("master.consumer.book.no", "null");
            // A float extra; when absent it reads as 0, which the display block treats as no data.
            totalOutStanding = extras.getFloat("master.consumer.division.code");
            lastPayAmt = extras.getString("master.consumer.sdo.code", "null");
            mobileNo = extras.getString("master.consumer.meter.mobile.no", "null");
            strSelectedDiscom = extras.getString(Constant.EXTRA_ALL_DISCOM, "null");

            strDivCode = extras.getString(Constant.EXTRA_DIVISION_CODE, "null");
            strSdo = extras.getString(Constant.EXTRA_SDO_CODE, "null");
            scNo = extras.getString(Constant.EXTRA_SC_NO, "null");
            town = extras.getString(Constant.EXTRA_TOWN, "null");
            gisPoleNo = extras.getString(Constant.EXTRA_GIS_POLE_NO, "null");
            load = extras.getString(Constant.EXTRA_LOAD, "null");
            subStation = extras.getString(Constant.EXTRA_SUBSTATION, "null");
            supplyType = extras.getString(Constant.EXTRA_SUPPLY_TYPE, "null");
            lastPayDate = extras.getString(Constant.EXTRA_LAST_PAY_DATE, "null");
            strMeterSerialNo = extras.getString(Constant.EXTRA_METER_SERIAL_NO, "null");
            currentTimeStamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.getDefault()).format(new Date());

            //** Get selected field index
            mKeyItem = extras.getInt("KEY_ITEM1");
        }

        // Shown by getConsumerDetailsByAccountNo before the request and dismissed on each path its
        // onPostExecute handles; back dismisses it, a touch outside does not.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        // Bound first to an empty list; each local search later creates a new adapter and sets it
        // on the field.
        consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
        atvConsumerAcNo.setAdapter(consumerListDataAdapter);

        consumerAutoSelectList = DbHelper.getInstance(getActivity()).searchConsumer(Constant.FAME_ACTIVITY.DISCONNECTION,
                strMasterAccountNo, strSelectedDiscom);


        // This observer is tied to the fragment's lifecycle. Each emission replaces sdoNameList
        // with the new list rather than merging it, and reruns the sub-division lookup.
        ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().removeObservers(this);
        // Observes the activity-scoped ViewModel, a different instance from the fragment-scoped
        // viewModelMeterChange, so the SDO list is shared with whatever else the activity hosts.
        ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().
                observe(this, sdos -> {
                    sdoNameList = sdos;
                    getSDOName(sdos);
                });
        // Runs only when an account number arrived; with extras present but no account key the
        // default "null" is non-empty, so the field shows "null" and the account view shows the
        // no-data text.
        if ((strMasterAccountNo != null) && (strMasterAccountNo.length() != 0)) {
            // No text watcher is attached yet, so this setText does not blank the consumer fields
            // the way later edits do.
            atvConsumerAcNo.setText(strMasterAccountNo);
            // The account is already loaded from extras, so the search icon is hidden; the first
            // edit of the field makes it visible again.
            imgSearch.setVisibility(View.GONE);

            if ((strSelectedDiscom != null) && (!strSelectedDiscom.equalsIgnoreCase("null"))) {
                tvDiscom.setText(strSelectedDiscom);
            } else {
                tvDiscom.setText(R.string.str_no_data);
            }

            if ((division != null) && (!division.equalsIgnoreCase("null"))) {
                tvDivision.setText(division);
            } else {
                tvDivision.setText(R.string.str_no_data);
            }

            if ((scNo != null) && (!scNo.equalsIgnoreCase("null"))) {
                tvScNoVal.setText(scNo);
            } else {
                tvScNoVal.setText(R.string.str_no_data);
            }

            if ((name != null) && (!name.equalsIgnoreCase("null"))) {
                tvName.setText(name);
            } else {
                tvName.setText(R.string.str_no_data);
            }

            // A zero amount shows the no-data text; otherwise the prefix is joined to the float's
            // text, e.g. 1250.5 becomes the currency prefix followed by "1250.5".
            if ((totalOutStanding == 0) && (totalOutStanding == 0)) {
                tvTotalOutStanding.setText(R.string.str_no_data);
            } else {
                String outStanding = mRs + totalOutStanding;
                tvTotalOutStanding.setText(outStanding);
            }

            if ((address != null) && (!address.equalsIgnoreCase("null"))) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(R.string.str_no_data);
            }

            if ((strMasterAccountNo != null) && (!strMasterAccountNo.equals("null"))) {
                tvAccountNo.setText(strMasterAccountNo);
            } else {
                tvAccountNo.setText(R.string.str_no_data);
            }

            if ((bookNo != null) && (!bookNo.equalsIgnoreCase("null"))) {
                // Single quotes are stripped for display, e.g. 'B12' is shown as B12.
                tvBookNo.setText(bookNo.replaceAll("'", ""));
            } else {
                tvBookNo.setText(R.string.str_no_data);
            }

            if ((lastPayAmt != null) && (!lastPayAmt.equalsIgnoreCase("null"))) {
                tvLastPayAmount.setText(mRs + lastPayAmt);
            } else {
                tvLastPayAmount.setText(R.string.str_no_data);
            }

            // The value is trimmed before comparison, so " null " also counts as missing here.
            if ((mobileNo != null) && (!mobileNo.trim().equalsIgnoreCase("null"))) {
                tvMobileNo.setText(mobileNo);
            } else {
                tvMobileNo.setText(R.string.str_no_data);
            }


            // Prefills the old meter number only when a serial number was supplied; otherwise the
            // field keeps its layout text.
            if ((strMeterSerialNo != null) && (!strMeterSerialNo.trim().equalsIgnoreCase("null"))) {
                etOldMeterNo.setText(strMeterSerialNo);
            }

            Handler handler = new Handler();
            // Re-runs the sub-division lookup one second later with whatever list the SDO observer
            // has stored by then, covering an emission that arrives after this point; strSdo must
            // still hold the code from extras at that time.
            handler.postDelayed(() -> getSDOName(sdoNameList),1000);

        } else {
            imgSearch.setVisibility(View.VISIBLE);
        }

        bSubmitMeterChange = viewDetail.findViewById(R.id.bSubmitMeterChange);
        sprMeterMake = viewDetail.findViewById(R.id.sp_meter_make);
        sprMeterMake.setOnItemSelectedListener(this);
        sprNewSupplyType = viewDetail.findViewById(R.id.sp_new_supply_type);
        sprOldSupplyType = viewDetail.findViewById(R.id.sp_old_supply_type);
        sprNewSupplyType.setOnItemSelectedListener(this);
        sprOldSupplyType.setOnItemSelectedListener(this);
        sprChangeCode = viewDetail.findViewById(R.id.sp_change_code);
        etOldUnit = viewDetail.findViewById(R.id.et_old_meter_unit);
        etNewMeterNo = viewDetail.findViewById(R.id.et_new_meter_no);
        etMultiplyingFactor = viewDetail.findViewById(R.id.et_mf);
        etOpeningReading = viewDetail.findViewById(R.id.et_opening_reading);
        etOpeningDate = viewDetail.findViewById(R.id.et_opening_date);
        etOpeningDate.setOnClickListener(this);
        etClosingReading = viewDetail.findViewById(R.id.et_closing_reading);
        etClosingDate = viewDetail.findViewById(R.id.et_closing_date);
        etClosingDate.setOnClickListener(this);
        etTestLabNo = viewDetail.findViewById(R.id.et_test_lab);

        viewModelMeterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        viewModelMeterChange.getmAllMeterCh().observe(this, meterChanges -> Log.i(TAG, "onChanged: "));
        bSubmitMeterChange.setOnClickListener(this);

        // Must run after every spinner and edit text above is bound, because its observer writes
        // to them; it uses supplyType from extras, or null when there were none.
        getSupplyType(supplyType);

        // atv complete view listener
        atvConsumerAcNo.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Locks the TextWatcher instance itself; the watcher callbacks arrive on the main
                // thread.
                synchronized (this) {
                    // The local search starts once more than three characters are typed, e.g. on
                    // the fourth, and only when the suggestion list is empty or its dropdown is
                    // closed.
                    if ((atvConsumerAcNo.getText().length() > 3)) {

                        System.out.println("acc atvConsumerAcNo.getAdapter().getCount() ==" + atvConsumerAcNo.getAdapter().getCount());
                        if (atvConsumerAcNo.getAdapter().getCount() == 0 || (!atvConsumerAcNo.isPopupShowing())) {
                            getConsumerFromLocalDb accFromLocal = new getConsumerFromLocalDb();
                            accFromLocal.execute(atvConsumerAcNo.getText().toString());
                        }

                    }
                }

                if (atvConsumerAcNo.getText().length() == 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                }

                // blank other Consumer data if consumer a/c changed
                strDivCode = "";
                // Blanking strSdo means getSDOName matches no sub-division code until a new
                // consumer is applied.
                strSdo = "";
                scNo = "";
                division = "";
                subdivision = "";
                strSelectedDiscom = "";
                name = "";
                address = "";
                // An empty supplyType is not in the isOldSupplyType set, so after an edit
                // isvalidate requires the old meter photo and number until the supply type is set
                // again.
                supplyType = "";
                load = "";
                bookNo = "";
                mobileNo = "";
                // Zero is the value the display code treats as no data.
                totalOutStanding = 0;
                lastPayDate = "";
                subStation = "";
                town = "";
                gisPoleNo = "";
                lastPayAmt = "";

            }
        });

        // Maps the tapped position into consumerListDataAdapter, which getConsumerFromLocalDb
        // replaces on every search, so the position refers to the latest suggestion list.
        atvConsumerAcNo.setOnItemClickListener((parent, view, position, id) -> {
            selectedConsumer = consumerListDataAdapter.getItem(position);
            setConsumerDetails(selectedConsumer);

        });


        imgSearch.setOnClickListener(v -> {
            // The lookup task reads this field for its URL, so it must be set before the task
            // starts.
            strConsumerAcNo = atvConsumerAcNo.getText().toString();
            // hide keyboard on serach A/c no
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // check wifi or 3g is on
            if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Alert");
                alert.setMessage("Wi-Fi or 3G/4G data connection is required" +
                        "Please check your internet connection.");
                alert.setIcon(android.R.drawable.ic_delete);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();
            } else {

                // Accepts 10 characters or 12 and more; e.g. "1234567890" passes, while
                // "12345678901" (11) and "123456789" (9) show the validation snackbar.
                if ((strConsumerAcNo.length() >= 10) && (strConsumerAcNo.length() != 11)) {

                    getConsumerDetailsByAccountNo consumerDetailsByAccountNo = new getConsumerDetailsByAccountNo();
                    // doInBackground builds its URL from strConsumerAcNo captured above, not from
                    // these arguments.
                    consumerDetailsByAccountNo.execute("0", "", "");


                } else {
                    Snackbar snackbar = Snackbar
                            .make(atvConsumerAcNo, R.string.acc_no_validation_message, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(Color.GRAY);
                    snackbar.show();

                }
            }

        });


        // The literal "null" from extras has length 4, so it reaches getMeterMake; no make matches
        // that discom and the spinner ends up holding only the "Select" entry. With no extras the
        // value is null and the placeholder branch below runs.
        if (strSelectedDiscom != null && strSelectedDiscom.length() > 0) {
            try {
                getMeterMake(strSelectedDiscom);
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        } else {
            // Initializing an ArrayAdapter
            List<MasterData_MeterMake> spinnerMeterMakeList = new ArrayList<>();
            // The "Select" placeholder sits at position 0 so isvalidate can reject position 0 as
            // no make chosen.
            MasterData_MeterMake meterMakeItem = new MasterData_MeterMake();
            meterMakeItem.setMeter_make_name("Select");
            spinnerMeterMakeList.add(meterMakeItem);
            ArrayAdapter<MasterData_MeterMake> meterMakeArrayMakeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerMeterMakeList);
            meterMakeArrayMakeAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            sprMeterMake.setAdapter(meterMakeArrayMakeAdapter);

        }

        return viewDetail;
    }

    /**
     * Scans the whole list and writes the name of every SDO whose code equals strSdo, so the last
     * match wins; no match leaves the sub-division text as it was. A name of "null" shows the
     * no-data text.
     */
    private void getSDOName(@Nullable List<Sdo> sdoNameList) {
        for (Sdo s : sdoNameList) {
            if (strSdo!=null && s.getCode().equals(strSdo)) {
                strSdoName = s.getName();
                if ((strSdoName != null) && (!strSdoName.equalsIgnoreCase("null"))) {
                    tvSubDivision.setText(strSdoName);
                } else {
                    tvSubDivision.setText(R.string.str_no_data);
                }
            }
        }
    }

    /**
     * Shared between mRun, which posts to it, and the handler replaced in onCreateView, which
     * writes coordinates into etGps.
     */
    Handler mHandler;
    GPSTracker gpsTracker;

    /**
     * Without coarse location permission the pass asks for location, storage and camera together,
     * or does nothing when a rationale should be shown, and in both cases does not reschedule
     * itself. With permission it sends the tracker's coordinates to mHandler and posts itself
     * again after 10000 ms, so the GPS field refreshes every ten seconds until stopRepeatingTask
     * removes it.
     */
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                } else {
                    // Requested through the activity with request code 0, so the result is
                    // delivered to the activity rather than this fragment.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                }
            } else {
                double currentLatitude = gpsTracker.getLatitude();
                double currentLongitude = gpsTracker.getLongitude();
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("lat", String.valueOf(currentLatitude));
                bundle.putString("lang", String.valueOf(currentLongitude));
                msg.setData(bundle);
                // Hands the coordinates to handleMessage, which writes them into etGps on the main
                // thread.
                mHandler.sendMessage(msg);

                // Reposts the same Runnable instance, which is what lets removeCallbacks in
                // stopRepeatingTask cancel it.
                mHandler.postDelayed(this, 10000);
            }
        }
    };

    void startRepeatingTask() {
        // Runs the first pass directly on the caller's thread; later passes come from mHandler.
        mRun.run();
    }

    void stopRepeatingTask() {
        // Removes only pending posts of this same mRun instance.
        mHandler.removeCallbacks(mRun);
    }

    @Override
    public void onResume() {
        super.onResume();

        // gpsTracker is set in onCreateView; location updates and the repeating GPS task start
        // together.
        if (gpsTracker != null) {
            gpsTracker.getLocation();
            startRepeatingTask();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener and the repeating task stop together, so no position is written while
        // paused; onResume restarts both.
        gpsTracker.stopListener();
        stopRepeatingTask();

    }

    /**
     * Applies a consumer to the form: views first, then the fields used for submission, then the
     * sub-division, meter make and supply type lookups that depend on those fields.
     */
    public void setConsumerDetails(Consumer selectedConsumer) {
        strSelectedConsumerAccountNo = selectedConsumer.getAcctId();
        // This setText fires the account text watcher, which blanks the consumer fields, so the
        // field assignments further down must stay after this call.
        atvConsumerAcNo.setText(strSelectedConsumerAccountNo);
        if ((selectedConsumer.getDiscom() != null) && (!selectedConsumer.getDiscom().equalsIgnoreCase("null"))) {
            tvDiscom.setText(selectedConsumer.getDiscom());
        } else {
            tvDiscom.setText(R.string.str_no_data);
        }

        if ((selectedConsumer.getDivisionName() != null) && (!selectedConsumer.getDivisionName().equalsIgnoreCase("null"))) {
            tvDivision.setText(selectedConsumer.getDivisionName());
        } else {
            tvDivision.setText(R.string.str_no_data);
        }

        if ((selectedConsumer.getName() != null) && (!selectedConsumer.getName().equalsIgnoreCase("null"))) {
            tvName.setText(selectedConsumer.getName());
        } else {
            tvName.setText(R.string.str_no_data);
        }

        // Zero shows the no-data text, as in onCreateView.
        if ((selectedConsumer.getTotalOutStanding() == 0) && (selectedConsumer.getTotalOutStanding() == 0)) {
            tvTotalOutStanding.setText(R.string.str_no_data);
        } else {
            String outStanding = mRs + selectedConsumer.getTotalOutStanding();
            tvTotalOutStanding.setText(outStanding);
        }

        if ((selectedConsumer.getMobileNo() != null) && (!selectedConsumer.getMobileNo().equalsIgnoreCase("null"))) {
            tvMobileNo.setText(selectedConsumer.getMobileNo());
        } else {
            tvMobileNo.setText(R.string.str_no_data);
        }


        // Written whenever non-null, including the "NO DATA" placeholder set by the server lookup
        // when serialNo is JSON null.
        if (selectedConsumer.getSerialNo() != null) {
            etOldMeterNo.setText(selectedConsumer.getSerialNo());
        }

        if ((selectedConsumer.getAddress() != null) && (!selectedConsumer.getAddress().equalsIgnoreCase("null"))) {
            tvAddress.setText(selectedConsumer.getAddress());
        } else {
            tvAddress.setText(R.string.str_no_data);
        }

        if ((selectedConsumer.getAcctId() != null) && (!selectedConsumer.getAcctId().equals("null"))) {
            tvAccountNo.setText(selectedConsumer.getAcctId());
        } else {
            tvAccountNo.setText(R.string.str_no_data);
        }

        if ((selectedConsumer.getBookNo() != null) && (!selectedConsumer.getBookNo().equalsIgnoreCase("null"))) {
            // Strips single quotes as the extras path does.
            String cleanBookNo = selectedConsumer.getBookNo().replace("'", "");
            tvBookNo.setText(cleanBookNo);
        } else {
            tvBookNo.setText(R.string.str_no_data);
        }

        if ((selectedConsumer.getLastPayAmt() != null) && (!selectedConsumer.getLastPayAmt().equalsIgnoreCase("null"))) {
            tvLastPayAmount.setText(mRs + selectedConsumer.getLastPayAmt());
        } else {
            tvLastPayAmount.setText(R.string.str_no_data);
        }
        strDivCode = selectedConsumer.getDivCode();
        // strSdo must be set before getSDOName, which matches on it.
        strSdo = selectedConsumer.getSdoCode();

        // Uses the list last stored by the SDO observer; while that list is still empty the
        // sub-division text is left unchanged.
        getSDOName(sdoNameList);

        scNo = selectedConsumer.getScNo();
        strSelectedDiscom = selectedConsumer.getDiscom();
        division = selectedConsumer.getDivisionName();
        name = selectedConsumer.getName();
        address = selectedConsumer.getAddress();
        supplyType = selectedConsumer.getSupplyType();
        mobileNo = selectedConsumer.getMobileNo();
        totalOutStanding = selectedConsumer.getTotalOutStanding();
        lastPayDate = selectedConsumer.getLastPayDate();
        subStation = selectedConsumer.getSubStation();
        town = selectedConsumer.getTown();
        gisPoleNo = selectedConsumer.getGisPoleNo();
        lastPayAmt = selectedConsumer.getLastPayAmt();
        bookNo = selectedConsumer.getBookNo();
        strMeterSerialNo = selectedConsumer.getSerialNo();
        strSelectedDiscom = selectedConsumer.getDiscom();
        try {
            // Rebuilds the meter make spinner for this consumer's discom.
            getMeterMake(strSelectedDiscom);

        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // Rebuilds both supply type spinners for this consumer's type, which also sets the change
        // code and the old meter fields.
        getSupplyType(selectedConsumer.getSupplyType());

    }

    /**
     * Replaces any earlier observer, so only the latest discom filter is applied. Each emission
     * builds a list with "Select" first and then every make whose discom matches ignoring case,
     * e.g. a filter of "ABC" keeps makes tagged "abc". A null or empty emission leaves the
     * spinner's current adapter in place.
     */
    private void getMeterMake(String strDiscom) {

        viewModelMeterChange.getmAllMeterMake().removeObservers(this);
        viewModelMeterChange.getmAllMeterMake().observe(
                this, meterMakes -> {
                    Log.i(TAG, "onChanged: " + meterMakes);
                    List<MasterData_MeterMake> spinnerMeterMakeList = new ArrayList<>();
                    MasterData_MeterMake meterMakeItem = new MasterData_MeterMake();
                    meterMakeItem.setMeter_make_name("Select");
                    spinnerMeterMakeList.add(meterMakeItem);
                    if ((meterMakes == null) || meterMakes.size() == 0) {

                    } else {

                        for (MasterData_MeterMake meterMake : meterMakes) {
                            if (meterMake.getDiscom().equalsIgnoreCase(strDiscom))
                                spinnerMeterMakeList.add(meterMake);
                        }
                        ArrayAdapter<MasterData_MeterMake> meterMakeArrayMakeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, spinnerMeterMakeList);
                        meterMakeArrayMakeAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                        sprMeterMake.setAdapter(meterMakeArrayMakeAdapter);
                    }
                });

    }

    /**
     * Reused across emissions; sprOldSupplyType's adapter is built from oldsupplyTypeItems with no
     * placeholder, so onItemSelected can index this list with the spinner position directly.
     */
    ArrayList<MasterData_SupplyType> oldsupplyTypeItems = new ArrayList<>();
    ArrayList<MasterData_SupplyType> newsupplyTypeItems = new ArrayList<>();

    /**
     * Fills both supply type spinners and derives the change code and old meter field state from
     * the first entry of the old list.
     */
    private void getSupplyType(String strSupplyType) {

        // One observer at a time, and each emission rebuilds both lists, so neither spinner
        // collects duplicates.
        viewModelMeterChange.getmAllSupplyType().removeObservers(this);
        viewModelMeterChange.getmAllSupplyType().observe(
                this, supplyTypes -> {
                    Log.i(TAG, "onChanged: " + supplyTypes);
                    oldsupplyTypeItems.clear();
                    newsupplyTypeItems.clear();
                    // Only the new list gets a "Select" placeholder; isvalidate rejects position 0
                    // of the new spinner.
                    MasterData_SupplyType item = new MasterData_SupplyType("Select");
                    newsupplyTypeItems.add(item);
                    // With no master supply data the user is sent to download it, and the spinners
                    // keep whatever they held.
                    if ((supplyTypes == null) || supplyTypes.size() == 0) {
                        getMasterData();
                    } else {

                        for (MasterData_SupplyType supplyType : supplyTypes) {
                            System.out.println(supplyType.getName() + " : " + supplyType.getCode());
                            // Codes in the isOldSupplyType set never appear as a new supply type.
                            if (!isOldSupplyType(supplyType.getCode()))
                                newsupplyTypeItems.add(supplyType);
                            // A known type, anything other than null, "", "null" or "NA", keeps
                            // only matching codes ignoring case, so e.g. "13" leaves just the
                            // entry coded "13"; an unknown type keeps every type in emission
                            // order.
                            if(strSupplyType!=null && !strSupplyType.equals("") && !strSupplyType.equals("null") && !strSupplyType.equals("NA")){
                                if (supplyType.getCode().equalsIgnoreCase(strSupplyType))
                                    oldsupplyTypeItems.add(supplyType);
                            }
                            else
                                oldsupplyTypeItems.add(supplyType);
                        }
                        if (oldsupplyTypeItems != null && oldsupplyTypeItems.size() > 0) {
                            ArrayAdapter<MasterData_SupplyType> supplyTypeArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, oldsupplyTypeItems);
                            supplyTypeArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                            sprOldSupplyType.setAdapter(supplyTypeArrayAdapter);
                            // A type that came with the consumer locks the old supply type
                            // spinner.
                            if(strSupplyType!=null && !strSupplyType.equals("") && !strSupplyType.equals("null") && !strSupplyType.equals("NA")){
                                sprOldSupplyType.setEnabled(false);
                            }
                            else{
                                sprOldSupplyType.setEnabled(true);
                            }
                            // The first old entry decides the form: a code in the isOldSupplyType
                            // set selects change code position 1 and fills the old meter fields
                            // with "0" and disables them; any other code selects position 2 and
                            // empties and enables them. When every type was kept, the first
                            // emitted type decides.
                            if (isOldSupplyType(oldsupplyTypeItems.get(0).getCode())) {
                                sprChangeCode.setSelection(1);
                                etOldMeterNo.setEnabled(false);
                                etOldMeterNo.setText("0");
                                etOldUnit.setEnabled(false);
                                etOldUnit.setText("0");
                                etClosingReading.setEnabled(false);
                                etClosingReading.setText("0");
                                etClosingDate.setEnabled(false);
                                etClosingDate.setText("0");
                                // The old supply type spinner is locked in this branch even when
                                // the consumer's type was unknown.
                                sprOldSupplyType.setEnabled(false);
                                oldMeterImage.setClickable(false);
                            } else {
                                sprChangeCode.setSelection(2);
                                // The old meter number is enabled but not cleared, so a serial
                                // number prefilled from the consumer survives.
                                etOldMeterNo.setEnabled(true);
                                etOldUnit.setEnabled(true);
                                etOldUnit.setText("");
                                etClosingReading.setEnabled(true);
                                etClosingReading.setText("");
                                etClosingDate.setEnabled(true);
                                etClosingDate.setText("");
                                sprOldSupplyType.setEnabled(true);
                                oldMeterImage.setClickable(true);
                            }
                            // The change code is always derived and then locked, never left for
                            // the user.
                            sprChangeCode.setEnabled(false);
                        } else {
                            // No type matched the given code, so the old spinner gets an empty
                            // adapter and stays enabled.
                            ArrayAdapter<MasterData_SupplyType> supplyTypeArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, oldsupplyTypeItems);
                            supplyTypeArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                            sprOldSupplyType.setAdapter(supplyTypeArrayAdapter);
                            sprOldSupplyType.setEnabled(true);
                        }
                        // The new supply type spinner is rebuilt on every non-empty emission.
                        ArrayAdapter<MasterData_SupplyType> supplyTypeArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, newsupplyTypeItems);
                        supplyTypeArrayAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                        sprNewSupplyType.setAdapter(supplyTypeArrayAdapter);


                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view id: date pickers, photo pickers and submit.
        switch (v.getId()) {

            case R.id.img_opening_date:

                InputMethodManager inm02 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inm02.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The picker opens on the date held by c, the Calendar captured when the fragment
                // was created.
                int year01 = c.get(Calendar.YEAR);
                int month01 = c.get(Calendar.MONTH);
                int day01 = c.get(Calendar.DAY_OF_MONTH);
                android.app.DatePickerDialog date01 = new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based and nothing is zero-padded, so day 5 of month
                        // index 2 is written as 5-3-yyyy.
                        etOpeningDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year01, month01, day01);
                // Opening dates are capped at now; closing dates below are capped at one second
                // before now.
                date01.getDatePicker().setMaxDate(System.currentTimeMillis());
                date01.show();
                break;

            case R.id.img_closing_date:

                InputMethodManager inm01 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inm01.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                int year02 = c.get(Calendar.YEAR);
                int month02 = c.get(Calendar.MONTH);
                int day02 = c.get(Calendar.DAY_OF_MONTH);
                android.app.DatePickerDialog date02 = new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        etClosingDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year02, month02, day02);
                date02.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                date02.show();
                break;

            case R.id.img_old_meter_iv:


                // The picker needs both storage write and camera permission; the clicked view id
                // travels in the "clicked_iv" argument.
                int status_code_1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int status_code_2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                if (status_code_1 == PackageManager.PERMISSION_GRANTED && status_code_2 == PackageManager.PERMISSION_GRANTED) {
                    if (!imgPickerFragment.isAdded()) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // call gallery_camera dialog
                        Bundle bundle = new Bundle();
                        bundle.putInt("clicked_iv", v.getId());
                        imgPickerFragment.setArguments(bundle);

                        Fragment prevFrag = getActivity().getSupportFragmentManager().findFragmentByTag("PickImage");
                        if (prevFrag != null && prevFrag.isAdded()) {
                            // Leaves onClick entirely when a picker tagged "PickImage" is already
                            // showing.
                            return;
                        }
                        ft.add(imgPickerFragment, "PickImage");
                        // Allows the commit after state has been saved, at the cost of the dialog
                        // possibly not being restored.
                        ft.commitAllowingStateLoss();
                    }
                } else if (status_code_2 == -1 || status_code_1 == -1) {
                    askCameraPermission();
                }

                break;

            case R.id.img_new_meter:

                status_code_1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                status_code_2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                if (status_code_1 == PackageManager.PERMISSION_GRANTED && status_code_2 == PackageManager.PERMISSION_GRANTED) {
                    if (!imgPickerFragment.isAdded()) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // call gallery_camera dialog
                        Bundle bundle = new Bundle();
                        bundle.putInt("clicked_iv", v.getId());
                        imgPickerFragment.setArguments(bundle);

                        Fragment prevFrag = getActivity().getSupportFragmentManager().findFragmentByTag("PickImage");
                        if (prevFrag != null && prevFrag.isAdded()) {
                            return;
                        }
                        ft.add(imgPickerFragment, "PickImage");
                        ft.commitAllowingStateLoss();
                    }
                } else if (status_code_2 == -1 || status_code_1 == -1) {
                    askCameraPermission();
                }

                break;

            case R.id.bSubmitMeterChange:

                // Validation runs on the main thread; the duplicate lookup then runs in
                // doInBackground and its result reaches confirmSubmit on the main thread.
                if (isvalidate()) {

                    // Read from the view before the task starts, so the background thread never
                    // touches views.
                    String accountNo = tvAccountNo.getText().toString();
                    new AsyncTask<Void, Void, MeterChange>() {
                        @Override
                        protected MeterChange doInBackground(Void... voids) {
                            return isAlreadySubmitted(accountNo);
                        }

                        @Override
                        protected void onPostExecute(MeterChange meterChange) {
                            confirmSubmit(meterChange);
                        }
                    }.execute();
                }
                break;

            case R.id.et_opening_date:


                InputMethodManager inm1 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Unlike the image buttons, these date fields hide the keyboard through the
                // currently focused view.
                inm1.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                android.app.DatePickerDialog date = new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        etOpeningDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, year, month, day);
                date.getDatePicker().setMaxDate(System.currentTimeMillis());
                date.show();
                break;

            case R.id.et_closing_date:


                InputMethodManager inm2 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inm2.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                int year_lst = c.get(Calendar.YEAR);
                int month_lst = c.get(Calendar.MONTH);
                int day_lst = c.get(Calendar.DAY_OF_MONTH);
                android.app.DatePickerDialog date_lst = new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        etClosingDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, year_lst, month_lst, day_lst);
                date_lst.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                date_lst.show();
                break;

        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false, so
     * reordering changes which message the user sees.
     */
    private boolean isvalidate() {

        // Rejects only when both the account and book number are empty; either one alone is enough
        // to continue.
        if (tvAccountNo.getText().toString().length() <= 0 && tvBookNo.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please load consumer data.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etNewMeterNo.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Enter New Meter Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((etMultiplyingFactor.getText().toString().length() == 0) || (Integer.parseInt(etMultiplyingFactor.getText().toString()) < 1)) {
            Toast.makeText(getActivity(), "Multiplying Factor should be greater than or equal to 1.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etMultiplyingFactor.getText().toString().startsWith("0")) {
            Toast.makeText(getActivity(), "Multiplying Factor should not start with 0.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etOpeningReading.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Enter Opening Reading", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etOpeningDate.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Choose Opening Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etClosingReading.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Enter Closing Reading", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etClosingDate.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Choose Closing Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isOldSupplyType(supplyType) && (imgOldImage == null || imgOldImage.isEmpty())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.str_load_old_meter), Toast.LENGTH_SHORT).show();
            return false;
        } else if (imgNewImage == null || imgNewImage.isEmpty()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.str_load_new_meter), Toast.LENGTH_SHORT).show();
            return false;
        } else if ((sprChangeCode.getSelectedItemPosition() == 0)) {
            Toast.makeText(getActivity(), "Please select Change Code.", Toast.LENGTH_SHORT).show();
            return false;
        } else if ((sprNewSupplyType.getSelectedItemPosition() == 0)) {
            Toast.makeText(getActivity(), "Please select New Supply Type.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sprMeterMake.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Invalid Meter make.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etTestLabNo.getText().toString().length() <= 0) {
            Toast.makeText(getActivity(), "Please Enter Test Lab Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isOldSupplyType(supplyType) && (etOldMeterNo.getText().toString().trim().length() <= 0)) {
            Toast.makeText(getActivity(), "Please Enter Old Meter Number", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first record the repository reports for this account, or null when there is
     * none; it is called from doInBackground, off the main thread.
     */
    private MeterChange isAlreadySubmitted(String acNo) {
        Repository repository = new Repository(getActivity().getApplication());
        List<MeterChange> mc = repository.getAlreadySubmittedRecord(acNo);
        if (mc.size() > 0)
            return mc.get(0);

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the record from the current form and fields, queues it for local storage and then
     * pushes it to the web service.
     */
    private void checkAndSubmitData() {

        String strChangeCode = "";
        // The code is taken from the selected item's text: text starting with "C" after trimming
        // gives "C", anything else gives "A".
        if (sprChangeCode.getSelectedItem().toString().trim().startsWith("C")) {
            strChangeCode = "C";
        } else
            strChangeCode = "A";

        // Arguments are positional and must follow the MeterChange constructor order. An empty old
        // unit is sent as "0", the activity time is the current milliseconds as text, and the last
        // id joins user id, "T" and milliseconds, e.g. user u1 at 1700000000000 gives
        // u1T1700000000000; the two millisecond reads may differ slightly.
        MeterChange meterChange = new MeterChange(TSPreferenceManager.getString("user_id", getActivity()),
                TSPreferenceManager.getString("device_id", getActivity()),
                System.currentTimeMillis() + "",
                "0",
                "12",
                strDivCode,
                "NA",
                tvBookNo.getText().toString(),
                "NA",
                tvAccountNo.getText().toString(),
                strChangeCode,
                etOldMeterNo.getText().toString(),
                etOldUnit.getText().length() == 0 ? "0" : etOldUnit.getText().toString(),
                etNewMeterNo.getText().toString(),
                etMultiplyingFactor.getText().toString(),
                etOpeningReading.getText().toString(),
                etOpeningDate.getText().toString(),
                etClosingReading.getText().toString(),
                etClosingDate.getText().toString(),
                ((MasterData_SupplyType) sprOldSupplyType.getSelectedItem()).getCode(),
                ((MasterData_SupplyType) sprNewSupplyType.getSelectedItem()).getCode(),
                sprMeterMake.getSelectedItem().toString(),
                etTestLabNo.getText().toString(),
                strSdo,
                imgOldImage,
                imgNewImage,
                "0",
                "0",
                TSPreferenceManager.getString("user_id", getActivity()) + "T" + System.currentTimeMillis(),
                etGps.getText().toString());

        // The local insert is queued before the push, so a local copy is requested whatever the
        // network outcome.
        viewModelMeterChange.insert(meterChange);

        // pushToWs updates this same object when the server accepts it.
        pushToWs(meterChange);
    }

    private static final int JOB_ID = 431;
    private JobScheduler jobScheduler;
    private JobInfo jobInfo;

    /**
     * Also runs when an adapter is set on a spinner and its first item gets selected, so
     * rebuilding sprOldSupplyType in getSupplyType re-runs the old supply type branch below.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.sp_meter_make:
                try {
                    // Only the name of the chosen make is kept; submission reads the spinner's
                    // selected item directly.
                    strSelectedMeterMake = ((MasterData_MeterMake) parent.getItemAtPosition(position)).getMeter_make_name();
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case R.id.sp_new_supply_type:
                try {
                    strSelectedNewSupplyType = parent.getItemAtPosition(position).toString();
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            case R.id.sp_old_supply_type:
                try {
                    strSelectedOldSupplyType = parent.getItemAtPosition(position).toString();
                } catch (NullPointerException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                // Every position, including the first entry, updates the supply type and the
                // form state here.
                if (parent.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                    // Indexes oldsupplyTypeItems with the spinner position, valid only while the
                    // spinner's adapter is built from that list. The new supplyType is what
                    // isvalidate checks; unlike getSupplyType, this path leaves the old unit and
                    // closing date untouched.
                    supplyType = oldsupplyTypeItems.get(parent.getSelectedItemPosition()).getCode();
                    if (isOldSupplyType(supplyType)) {
                        etOldMeterNo.setEnabled(false);
                        sprChangeCode.setSelection(1);
                        etClosingReading.setText("0");
                        etClosingReading.setEnabled(false);
                    } else {
                        etOldMeterNo.setEnabled(true);
                        sprChangeCode.setSelection(2);
                        etClosingReading.setText("");
                        etClosingReading.setEnabled(true);
                    }
                    sprChangeCode.setEnabled(false);
                }
                break;
        }


    }

    /**
     * Runs the request on an io thread and delivers results on the main thread. Success needs
     * status true, a status message of "success" ignoring case and a non-null reference id; the
     * local record is then marked synced with that id. Any other response only shows a toast, and
     * the form is cleared after a response or error.
     */
    public void pushToWs(MeterChange meterChange) {
        RfClient.getRfInstance().pushToWebService(base64Key, meterChange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMeterChangeCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseMeterChangeCreate res) {
                        Log.i(TAG, "Got response");

                        if (res.getStatus() && res.getStatusMsg().equalsIgnoreCase("success") && res.getRefId() != null) {
                            //update local record as synced
                            Repository repository = new Repository(getActivity().getApplication());
                            // Updates the same object that checkAndSubmitData queued for insert,
                            // now carrying the synced flag and the server reference id.
                            meterChange.setIsSynced("1");
                            meterChange.setReference_id(res.getRefId());
                            repository.updateMcSyncStatus(meterChange);
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle("Success");
                            alert.setMessage("Meter change request successfully created.");
                            alert.setPositiveButton("Ok", (dialog, which) -> {
                            });
                            alert.show();
                        } else {
                            // The server's own message is shown ahead of the fixed note.
                            Toast.makeText(getContext(), res.getMsg() + ",Record will be saved and will be synced later", Toast.LENGTH_SHORT).show();
                        }
                        clearData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The form is cleared before the error is reported, as after a response.
                        clearData();
                        // An IOException means the request did not complete at the transport
                        // level; any other throwable shows the generic dialog.
                        if (e instanceof IOException)
                            Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
                        else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle("Unknown error..!");
                            alert.setMessage("Record will be saved and will be synced later");
                            alert.setPositiveButton("Ok", (dialog, which) -> {
                            });
                            alert.show();
                        }
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * When a rationale is due for camera or storage only a toast is shown and nothing is
     * requested. Otherwise, on API 23 and later, both permissions are requested through the
     * fragment with MY_PERMISSIONS_REQUEST_CAMERA_STORAGE, so the result goes to this fragment;
     * older releases grant permissions at install time.
     */
    public void askCameraPermission() {
        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            Toast.makeText(getActivity(), "Enable Camera permission", Toast.LENGTH_SHORT).show();
        } else if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Enable Storage permission", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA_STORAGE);
        }
    }

    /**
     * Routes a photo result into the old or new meter slot: the saved path goes to imgOldImage or
     * imgNewImage and Picasso shows it in the clicked view. Gallery results are first copied to a
     * temporary file; camera results are already at uriFrCamAndGal.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // clicked_id was stored by galCamSelectedFragment before the intent started; a view id not
        // found in the activity leaves both photos unchanged.
        clicked_iv = getActivity().findViewById(clicked_id);
        if (requestCode == KEY_GALLERY && resultCode == Activity.RESULT_OK) {

            // A new temporary file receives the gallery copy, and uriFrCamAndGal is pointed at it
            // so the save step below reads the copy.
            File outputFile = Utils.getTempMediaPath(getActivity(), getString(R.string.prefix_nsc));
            uriFrCamAndGal = Uri.fromFile(outputFile);
            File file = new File(com.seldarex.fame.provider.Utils.getPathNew(getActivity(), intent.getData()));
            // copy the picked image to the temp file
            try {
                com.seldarex.fame.provider.Utils.copyFile(file, outputFile);
                if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_new_meter)) {

                    imgNewImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                    Picasso.with(getActivity()).load(new File(imgNewImage)).into(clicked_iv);

                } else if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_old_meter_iv)) {

                    imgOldImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_old_meter));
                    Picasso.with(getActivity()).load(new File(imgOldImage)).into(clicked_iv);
                }

            } catch (IOException e) {
                // A failed copy is only logged; the photo field keeps its earlier value.
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        } else if (requestCode == KEY_CAMERA && resultCode == Activity.RESULT_OK) {

            if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_new_meter)) {

                imgNewImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                Picasso.with(getActivity()).load(new File(imgNewImage)).into(clicked_iv);

            } else if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_old_meter_iv)) {

                imgOldImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_old_meter));
                Picasso.with(getActivity()).load(new File(imgOldImage)).into(clicked_iv);
            }

        } else if (requestCode == CROP_PIC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_new_meter)) {

                imgNewImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                Picasso.with(getActivity()).load(new File(imgNewImage)).into(clicked_iv);

            } else if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_old_meter_iv)) {

                imgOldImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_old_meter));
                Picasso.with(getActivity()).load(new File(imgOldImage)).into(clicked_iv);
            }

        } else if (resultCode == 0) {
            Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), "Picture was not taken", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Launches a crop activity for the image with a 7:9 aspect and output size taken from integer
     * resources, handled in onActivityResult under CROP_PIC_REQUEST_CODE. When no activity handles
     * the crop action it toasts and stores the uncropped image the same way onActivityResult does.
     */
    private void startCropActionForUri(Uri imageUri, String imagePath) {
        try {

            //Start a activity for cropping
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(imageUri, "image/*");
            //indicate image type and Uri
            cropIntent.putExtra("crop", "true");
            //set crop properties
            cropIntent.putExtra("aspectX", 7);
            // Output size comes from integer resources so it can vary per configuration.
            cropIntent.putExtra("aspectY", 9);
            //indicate output X and Y
            cropIntent.putExtra("outputX", getResources().getInteger(R.integer.img_dimen_width));
            cropIntent.putExtra("outputY", getResources().getInteger(R.integer.img_dimen_height));
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_PIC_REQUEST_CODE);

        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            Crashlytics.logException(anfe);
            //display an error message
            String errorMessage = "Your device doesn't support crop";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();

            // Same routing as onActivityResult, using the file at uriFrCamAndGal as it is.
            clicked_iv = getActivity().findViewById(clicked_id);
            if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_new_meter)) {

                imgNewImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_new_meter));
                Picasso.with(getActivity()).load(new File(imgNewImage)).into(clicked_iv);

            } else if ((clicked_iv != null) && (clicked_iv.getId() == R.id.img_old_meter_iv)) {


                imgOldImage = Utils.setUriToImageView(getActivity(), uriFrCamAndGal, getString(R.string.prefix_old_meter));
                Picasso.with(getActivity()).load(new File(imgOldImage)).into(clicked_iv);
            }
        }
    }

    /**
     * Records which image view asked for a photo and starts the matching intent: 1 starts the
     * camera, writing to a new temporary file via EXTRA_OUTPUT, and only when the device reports a
     * camera; 0 opens a gallery chooser; any other value starts nothing.
     */
    public void galCamSelectedFragment(int isSelectedCamera, int clicked_id) {

        Intent intent;
        this.clicked_id = clicked_id;
        if (isSelectedCamera == 1) {
            Log.i(TAG, "galCamSelected: CAMERA");
            if (Utils.isDeviceSupportCamera(getActivity())) {

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File outputFile = Utils.getTempMediaPath(getActivity(), getString(R.string.prefix_nsc));
                // Stored in the field because the camera writes straight to this file and
                // onActivityResult reads it from there.
                uriFrCamAndGal = Uri.fromFile(outputFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFrCamAndGal);
                startActivityForResult(intent, KEY_CAMERA);
            }
        } else if (isSelectedCamera == 0) {
            Log.i(TAG, "galCamSelected: GALLERY");
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "select picture"), KEY_GALLERY);
        }
    }

    /**
     * Shown when no supply type master data exists; YES opens the preferences screen and finishes
     * the current activity, and there is no negative button, only back.
     */
    public void getMasterData() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Alert");
        alert.setMessage("No Meter data.\nPlease Download the Master Data");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent mainIntent = new Intent(getActivity(), WfmPreferenceActivity.class);
                startActivity(mainIntent);
                getActivity().finish();

            }
        });

        alert.show();
    }

    /**
     * Resets the form after a push. Setting the account text to "" fires the text watcher, so the
     * consumer fields are blanked too, and the photo paths become null so isvalidate requires new
     * photos.
     */
    public void clearData() {
        atvConsumerAcNo.setText("");
        tvDiscom.setText("");
        tvDivision.setText("");
        tvSubDivision.setText("");
        tvName.setText("");
        tvAddress.setText("");
        tvBookNo.setText("");
        tvAccountNo.setText("");
        tvTotalOutStanding.setText("");
        tvLastPayAmount.setText("");
        tvMobileNo.setText("");
        // Position 0 leaves no change code selected until a supply type is applied again.
        sprChangeCode.setSelection(0);
        etOldMeterNo.setText("");
        etOldUnit.setText("");
        etNewMeterNo.setText("");
        etMultiplyingFactor.setText("");
        etOpeningReading.setText("");
        etClosingReading.setText("");
        etClosingDate.setText("");
        sprOldSupplyType.setSelection(0);
        sprNewSupplyType.setSelection(0);
        sprMeterMake.setSelection(0);
        etTestLabNo.setText("");
        // Restores the placeholder drawable on both photo views.
        newMeterImage.setImageDrawable(getResources().getDrawable(R.drawable.add_photo));
        oldMeterImage.setImageDrawable(getResources().getDrawable(R.drawable.add_photo));
        imgOldImage = null;
        imgNewImage = null;
    }

    /**
     * A null record gets a plain confirmation; an existing one gets a re-submit warning with its
     * account, new meter number and submission time. In both dialogs the negative button submits
     * and the positive button only dismisses.
     */
    private void confirmSubmit(MeterChange meterChange) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        String title;
        if (meterChange == null) {
            title = "Meter Change Submit";
            alert.setTitle(title);
            alert.setMessage("Are you sure you want to Submit ?");
            alert.setPositiveButton("EDIT", (dialog, which) -> {
            });
            alert.setNegativeButton("SUBMIT", (dialog, which) -> {
                checkAndSubmitData();
            });
        } else {
            title = "Re Submit Record";
            alert.setTitle(title);
            // The account number is shown in bold red; the stored activity time is converted back
            // to a date by Utils.millisecondsToDate.
            alert.setMessage(Html.fromHtml("Meter change already submitted for <br> Account number: <font " +
                    "color=RED><b>" + meterChange.getAccountNo() + "</b></font> <br>" +
                    "New Meter Serial No: <b>" + meterChange.getNewMeterNo() + "</b>" +
                    "<br>Submitted Date: <b>" + Utils.millisecondsToDate(meterChange.getActivity_datetime()) + "</b><br>" +
                    "<br>Are you sure that you want to re-submit ?"));

            alert.setPositiveButton("NO", (dialog, which) -> {
            });
            alert.setNegativeButton("YES", (dialog, which) -> {
                checkAndSubmitData();
            });
        }
        alert.show();
    }

    // supply type codes for which the old meter fields are disabled
    private boolean isOldSupplyType(String strSupplyType) {

        // Exact, case-sensitive match against ten fixed codes, e.g. "13B" is true but "13b" and ""
        // are false; the argument must not be null, since equals is called on it.
        if (strSupplyType.equals("81")
                || strSupplyType.equals("13")
                || strSupplyType.equals("30")
                || strSupplyType.equals("31")
                || strSupplyType.equals("32")
                || strSupplyType.equals("23")
                || strSupplyType.equals("13B")
                || strSupplyType.equals("82")
                || strSupplyType.equals("52A")
                || strSupplyType.equals("50")
        ) {
            return true;
        } else
            return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void dissableOldMeterValues() {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Searches local consumers in the METER_CHANGE mode on a background thread, filtered by the
     * typed text and by strSelectedDiscom as read when doInBackground runs, then shows the matches
     * as suggestions.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... param) {

            //** Search matching consumers in the local database

            DbHelper dbHelper = DbHelper.getInstance(getActivity());
            // Written on the background thread and read in onPostExecute on the main thread;
            // AsyncTask makes the write visible there.
            consumerAutoSelectList = dbHelper.searchConsumer(Constant.FAME_ACTIVITY.METER_CHANGE, param[0], strSelectedDiscom);

            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // A fresh adapter per search; the item click listener uses the field, so it always
            // reads this latest one.
            consumerListDataAdapter = new ConsumerListDataAdapter(getActivity(), R.layout.list_simple_item, consumerAutoSelectList);
            atvConsumerAcNo.setAdapter(consumerListDataAdapter);
            if (consumerListDataAdapter.getCount() > 0) {
                atvConsumerAcNo.showDropDown();
            }
        }
    }

    /**
     * Looks up one consumer on the server by account number with a GET request carrying the stored
     * Authorization value, then parses the first consumer in the reply and applies it through
     * setConsumerDetails.
     */
    class getConsumerDetailsByAccountNo extends AsyncTask<String, String, String> {

        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                String requestUrl = null;

                // The query string ends with accountNo= followed by the value captured when the
                // search icon was tapped.
                requestUrl = Constant.GET_CONSUMER_LIST_URL + "accountNo=" + strConsumerAcNo;

                System.out.println("GET URl DISCONNECTION:: " + requestUrl);
                URL url = new URL(requestUrl);

                HttpURLConnection httpUrlConn = (HttpURLConnection) url.openConnection();
                httpUrlConn.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity()));
                httpUrlConn.setRequestMethod("GET");
                httpUrlConn.setDoInput(true);
                httpUrlConn.connect();
                InputStream is = httpUrlConn.getInputStream();
                if (is != null) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    try {
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(is));
                        // Lines are joined without their newlines; JSON parsing does not depend on
                        // them.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();

                    } finally {
                        is.close();
                    }
                    mJsonData = sb.toString();
                    System.out.println("CHECK TACCCC RESPONCE :: " + mJsonData + requestUrl);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            // If the request or the read throws, mJsonData stays null. onPostExecute then dismisses
            // the dialog and reports a network problem.
            return mJsonData;

        }

        @Override
        protected void onPostExecute(String result) {

            // Checks the field, which holds the same value as result.
            if (mJsonData == null) {
                pDialog.dismiss();
                Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                JSONObject jsonObj = null;
                jsonObj = new JSONObject(mJsonData);

                // JSONObject.NULL.equals(null) is true, so this branch catches a consumers key
                // that is present with a JSON null value. A missing key makes get throw
                // JSONException, which the catch below reports.
                if (jsonObj.get("consumers").equals(null)) {
                    pDialog.dismiss();
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle("Alert");
                    alert.setMessage("Sorry! No Consumer details are available for this Account number");
                    alert.setIcon(android.R.drawable.ic_delete);
                    alert.setCancelable(false);
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.show();

                } else {
                    // Only index 0 is used; an empty array makes getJSONObject throw
                    // JSONException, which the catch below reports as a network problem.
                    JSONArray jArray = jsonObj.getJSONArray("consumers");
                    // Extract data from json into a Consumer
                    boolean status = jsonObj.getBoolean("status");
                    // A status of false shows a toast rather than the dialog used for a null
                    // consumers value.
                    if (!status || jArray == null) {
                        pDialog.dismiss();
                        Toast.makeText(getActivity(), "Sorry! No Consumer details are available for this Account number", Toast.LENGTH_SHORT).show();
                    } else {

                        pDialog.dismiss();

                        final JSONObject json = jArray.getJSONObject(0);
                        Consumer consumer = new Consumer();
                        // The id is fixed at 1 for a server-loaded consumer.
                        consumer.setId(Integer.parseInt("1"));
                        // getString throws JSONException for a missing key, so any absent required
                        // field sends the whole parse to the catch below; a JSON null comes back
                        // as the text "null", which the display checks treat as no data.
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
                        // When the server sends a JSON null for serialNo, the consumer gets the
                        // placeholder "NO DATA" at this point. serialNo is set again further down
                        // only when it is not null.
                        if (!json.isNull("serialNo"))
                            consumer.setSerialNo(json.getString("serialNo"));
                        else
                            consumer.setSerialNo("NO DATA");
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
                        // Puts the real serial number back when present, overwriting the value set
                        // above.
                        if (!json.isNull("serialNo"))
                            consumer.setSerialNo(json.getString("serialNo"));
                        // Latitude and longitude are optional, unlike most fields above, and are
                        // set only when present and not null.
                        if (json.has("latitude") && !json.isNull("latitude")) {
                            consumer.setLatitude(json.getString("latitude"));
                        }

                        if (json.has("longitude") && !json.isNull("longitude")) {
                            consumer.setLongitude(json.getString("longitude"));
                        }

                        // The outstanding amount arrives as a string and is parsed as a float.
                        // When it is absent, null or not a number it keeps the Consumer default.
                        if (!json.isNull("totalOutStanding")) {
                            try {
                                consumer.setTotalOutStanding(Float.parseFloat(json.getString("totalOutStanding")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                        // Applies the consumer on the main thread, which also rebuilds the meter
                        // make and supply type spinners.
                        setConsumerDetails(consumer);

                    }

                }

            } catch (NullPointerException | JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                // Dismissed here as well, so the progress dialog does not stay up after a
                // malformed reply.
                pDialog.dismiss();
                Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
