/*
 * Shows a meter-change record passed in through the fragment arguments and lets the user approve
 * or reject it. getAllData fills every field from the bundle. Each button sets the success wording
 * and builds a MeterChangeApproval from the reference number, chosen status, stored user and
 * device ids and the old unit text. pushToWs posts that on an IO thread and handles the reply on
 * the main thread. A true status toasts and finishes the host activity, while a false status or an
 * error only toasts. Each request's subscription is kept in a CompositeDisposable and cleared in
 * onDestroy.
 */
package com.seldarex.fame.fragment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.MeterChangeApproval;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.room.entity.MeterChange;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.TSPreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Fragment_MeterApproval_old extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "Fragment_MeterChange";
    /**
     * Filled from infi_ref_no in getAllData, or "NA" when absent, and sent as the record reference
     * in every submission.
     */
    String infiniteReferenceNumber;
    private static final int JOB_ID = 431;
    private Button bApproval;
    private Button bReject;
    private RadioGroup rgChangeCode;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private EditText etSNo;
    private EditText etCardCode;
    private EditText etDivCode;
    private EditText etGroup;
    private EditText etBook;
    private EditText etConnectionNo;
    private EditText etAccountNo;
    private EditText etOldMeterNo;
    private EditText etOldUnit;
    private EditText etNewMeterNo;
    private EditText etMultiplyingFactor;
    private EditText etOpeningReading;
    private EditText etOpeningDate;
    private EditText etClosingReading;
    private EditText etClosingDate;
    private EditText etOldSupplyType;
    private EditText etNewSupplyType;
    private EditText etMeterMake;
    private EditText etTestLabNo;
    private ViewModel_MeterChange model_meterChange;
    private ArrayAdapter<CharSequence> spinDivCodeAdapter;
    private ArrayAdapter<CharSequence> spinGroupAdapter;

    private JobScheduler jobScheduler;
    private JobInfo jobInfo;
    /**
     * Set by onClick just before a request and read in onNext, so the success toast names the
     * action of the last button pressed.
     */
    private String responseMsg = "";
    /**
     * Holds each request's subscription so that onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_meterchange_approval_copy, container, false);
        etDivCode = view.findViewById(R.id.etDivCode);
        etGroup = view.findViewById(R.id.etGroup);
        rgChangeCode = view.findViewById(R.id.rgChangeCode);
        radioButton4 = view.findViewById(R.id.radioButton4);
        radioButton3 = view.findViewById(R.id.radioButton3);
        bApproval = view.findViewById(R.id.bApprove);
        bReject = view.findViewById(R.id.bReject);
        etSNo = view.findViewById(R.id.etSNo);
        etCardCode = view.findViewById(R.id.etCardCode);
        etBook = view.findViewById(R.id.etBook);
        etConnectionNo = view.findViewById(R.id.etConnectionNo);
        etAccountNo = view.findViewById(R.id.etAccountNo);
        etOldMeterNo = view.findViewById(R.id.etOldMeterNo);
        etOldUnit = view.findViewById(R.id.etOldUnit);
        etNewMeterNo = view.findViewById(R.id.etNewMeterNo);
        etMultiplyingFactor = view.findViewById(R.id.etMultiplyingFactor);
        etOpeningReading = view.findViewById(R.id.etOpeningReading);
        etOpeningDate = view.findViewById(R.id.etOpeningDate);
        etClosingReading = view.findViewById(R.id.etClosingReading);
        etClosingDate = view.findViewById(R.id.etClosingDate);
        etOldSupplyType = view.findViewById(R.id.etOldSupplyType);
        etNewSupplyType = view.findViewById(R.id.etNewSupplyType);
        etMeterMake = view.findViewById(R.id.etMeterMake);
        etTestLabNo = view.findViewById(R.id.etTestLabNo);

        // The model is scoped to this fragment. Its observer only logs, and the form is filled
        // from the arguments, not from this list.
        model_meterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        model_meterChange.getmAllMeterCh().observe(this, new Observer<List<MeterChange>>() {
            @Override
            public void onChanged(@Nullable List<MeterChange> meterChanges) {

                Log.i(TAG, "onChanged: ");

            }
        });

        bApproval.setOnClickListener(this);
        bReject.setOnClickListener(this);


        // Must run after all the findViewById calls above, because it writes into those views.
        getAllData();

        return view;
    }

    private void getAllData(){
        // The holder passes null arguments when started without extras (as MainActivity starts it).
        // Every missing key falls back to the text "NA".
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        infiniteReferenceNumber = bundle.getString("infi_ref_no", "NA");
        // A change code of "A", in any case, checks radioButton4. Anything else, including the
        // "NA" default, checks radioButton3.
        if(bundle.getString("key_changecode", "NA").equalsIgnoreCase("A")){
            radioButton4.setChecked(true);
        } else {
            radioButton3.setChecked(true);
        }etSNo.setText(bundle.getString("key_srno", "NA"));
        etCardCode.setText(bundle.getString("key_cardcode", "NA"));
        etDivCode.setText(bundle.getString("key_divisioncode", "NA"));
        etGroup.setText(bundle.getString("key_group", "NA"));
        etBook.setText(bundle.getString("key_book", "NA"));
        etConnectionNo.setText(bundle.getString("key_connectionno", "NA"));
        etAccountNo.setText(bundle.getString("key_accountno", "NA"));
        etOldMeterNo.setText(bundle.getString("key_oldmeterno", "NA"));
        etOldUnit.setText(bundle.getString("key_oldunit", "NA"));
        etNewMeterNo.setText(bundle.getString("key_newmeterno", "NA"));
        etMultiplyingFactor.setText(bundle.getString("key_multiplyingfactor", "NA"));
        etOpeningReading.setText(bundle.getString("key_openingreading", "NA"));
        etOpeningDate.setText(bundle.getString("key_openingdate", "NA"));
        etClosingReading.setText(bundle.getString("key_closingreading", "NA"));
        etClosingDate.setText(bundle.getString("key_closingdate", "NA"));
        etOldSupplyType.setText(bundle.getString("key_oldsupplytype", "NA"));
        etNewSupplyType.setText(bundle.getString("key_newsupplytype", "NA"));
        etMeterMake.setText(bundle.getString("key_metermake", "NA"));
        etTestLabNo.setText(bundle.getString("key_testlab", "NA"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bApprove:
                // Set before the request starts so the asynchronous onNext can read it.
                responseMsg = "Accepted";
                // "A" and "R" are the status codes sent to the service for approve and reject.
                checkAndSubmitData("A");
                break;
            case R.id.bReject:
                responseMsg = "Rejected";
                checkAndSubmitData("R");
                break;
        }
    }

    /**
     * The payload takes the reference number, the status, user_id and device_id from
     * TSPreferenceManager, an empty string and the old unit text as currently shown. Any edit to
     * that field is included.
     */
    private void checkAndSubmitData(String status) {
        pushToWs(new MeterChangeApproval(infiniteReferenceNumber, status, TSPreferenceManager.getString("user_id", getActivity()),
                TSPreferenceManager.getString("device_id", getActivity()), "", etOldUnit.getText().toString()));
    }

    public void pushToWs(MeterChangeApproval meterChangeApproval) {
        // The value stored under Config.BASE_64_KEY is passed as the first argument of the
        // request.
        String s = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
        // The call runs on the IO scheduler and its callbacks arrive on the main thread, which
        // lets them show toasts and finish the activity.
        RfClient.getRfInstance().postMcApprovalFrmWS(s, meterChangeApproval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResponseMeterChangeCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets onDestroy cancel a request still in
                        // flight, so none of its callbacks run later.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseMeterChangeCreate responseMeterChangeCreate) {

                        Log.i(TAG, "Got response");
                        // Only a true status ends the screen. A false status leaves it open with a
                        // toast, so the user can press a button again.
                        if (responseMeterChangeCreate.getStatus()) {
                            Toast.makeText(getContext(), "Record " + responseMsg, Toast.LENGTH_LONG).show();

                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "Oops somthing went wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // Network or parsing failures are logged, and the screen stays open.
                        Toast.makeText(getContext(), "Oops somthing went wrong", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear() disposes every tracked subscription but leaves the container usable. This stops
        // pending callbacks before the fragment goes away.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
