/*
 * Shows meter change records fetched through RfClient in a RecyclerView, and lets the user filter
 * them and, when the stored is_approver preference is "true", accept or reject pending ones.
 * onCreateView reads the role, binds an inner adapter over itemsOriginal and starts the first
 * fetch: approvers wait for the activity-scoped SDO LiveData and query pending records for the
 * first SDO code, while others query their own pending records by user id. The filter dialog and
 * the approval dialog both report back through onActivityResult with result code 1, told apart by
 * request code. A filter result starts a new query, and an approval result posts the decision and
 * updates that row in place. Every network call runs on the io scheduler, delivers on the main
 * thread and is tracked in one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.seldarex.fame.fragment;

import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.MeterChangeApproval;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeCreate;
import ralvidex.retrofit.http_pojo.ResponseMeterChangeList;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MeterApproval extends Fragment implements TextWatcher, View.OnClickListener {

    private static final String TAG = "Fragment_MeterChange_Li";
    /**
     * Request code given to the approval dialog through setTargetFragment; onActivityResult uses
     * it to route that dialog's result to checkAndSubmitData.
     */
    private final int KEY_METERCHANGE_APPROVAL = 123;
    /**
     * Request code for the filter dialog; onActivityResult uses it to route the result into the
     * URL-building branch.
     */
    private final int KEY_METERCHANGE_FILTER = 445;


    RecyclerView rvMeterChangeList;
    FloatingActionButton fabDate;
    ConstraintLayout clLoading;

    /**
     * Replaced by a fresh LinearLayoutManager in onCreateView before it is set on the
     * RecyclerView, so this initial instance is never attached.
     */
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    /**
     * Declared with the base adapter type, so every call to updateAdapterList or itemsInAdapter
     * casts it to Adapter_RcMeterChange first.
     */
    RecyclerView.Adapter<ViewHolder_RcMeterChange> adapterRvMchange;

    /**
     * Unfiltered rows from the last non-empty fetch; the text filter and the date picker both read
     * from it. After the startup fetch the adapter holds this same list object, so clearing it
     * also empties what the adapter would draw until the next notify.
     */
    List<ResponseMeterChangeList.MeterChange> itemsOriginal = new ArrayList<ResponseMeterChangeList.MeterChange>();

    /**
     * Set once per onCreateView; the ViewHolder constructor and onBindViewHolder both branch on it
     * to decide between accept/reject buttons and a status label.
     */
    private boolean approver = false;
    /**
     * Replaced on every LiveData emission and read by getSDOName while rows bind. Rows bound
     * before the first emission show an empty SDO name, because assigning this field does not
     * notify the adapter.
     */
    List<Sdo> sdoNameList = new ArrayList<>();

    /**
     * Each request adds its Disposable in onSubscribe, so onDestroyView can cancel every request
     * still in flight at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inflates the layout, wires the adapter to itemsOriginal and fires the first query, whose
     * shape depends on the role read from preferences.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_meterapproval, container, false);

        rvMeterChangeList = view.findViewById(R.id.rvMeterChangeList);
        fabDate = view.findViewById(R.id.fabFilter);
        clLoading = view.findViewById(R.id.clLoading);


        // Compared case-insensitively, so a stored "TRUE" or "True" also makes the user an
        // approver.
        approver = TSPreferenceManager.getString("is_approver", getActivity()).equalsIgnoreCase("true") ? true : false;

        // The adapter receives itemsOriginal itself, not a copy, so both start out as one list.
        adapterRvMchange = new Adapter_RcMeterChange(getContext(), itemsOriginal);

        layoutManager = new LinearLayoutManager(getContext());
        rvMeterChangeList.setLayoutManager(layoutManager);
        rvMeterChangeList.setAdapter(adapterRvMchange);

        fabDate.setOnClickListener(this);


        /**
         * Get meter details based on ROle
         */
        if (approver) {

            // The ViewModel is scoped to the activity but observed with this fragment as owner.
            // Every non-empty emission starts a new fetch, so a LiveData update reloads the list.
            ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().observe(this, new android.arch.lifecycle.Observer<List<Sdo>>() {
                @Override
                public void onChanged(@Nullable List<Sdo> sdoList) {

                    sdoNameList = sdoList;

                    // On a null or empty SDO list no request is made and the loading overlay is
                    // never shown, so the list stays empty.
                    if (sdoList != null && sdoList.size() > 0) {

                        String sdoCode = sdoList.get(0).getCode();

                        // Produces Constant.METER_SEARCH_LIST followed by
                        // "approval_status=P&sdoCode=<first code>&role=<stored role>". Only the
                        // first SDO in the list is queried.
                        getMcListFrmWS_ALLSTATUS(Constant.METER_SEARCH_LIST + "approval_status=" + "P"
                                + "&sdoCode=" + sdoCode + "&role=" + TSPreferenceManager.getString("user_role", getActivity()));

                    }
                }
            });


        } else {

            // Non-approvers still observe the SDO list, but only so that rows can show SDO names;
            // their fetch below does not wait for it.
            ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().observe(this, sdoList1 -> {

                sdoNameList = sdoList1;

            });

            // Pending records for the logged-in user: "approval_status=P&userId=<stored user_id>"
            // appended to METER_SEARCH_LIST.
            getMcListFrmWS_ALLSTATUS(Constant.METER_SEARCH_LIST + "approval_status=" + "P"
                    + "&userId=" + TSPreferenceManager.getString("user_id", getActivity()));

        }


        return view;
    }

    @Override
    public void onDestroyView() {
        // The observers were registered with the fragment as owner, and that owner outlives the
        // view. Removing them here keeps the next onCreateView from adding a second observer next
        // to the old one.
        ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().removeObservers(this);
        // clear() disposes the pending requests but leaves the container usable, so a recreated
        // view can add new subscriptions to it.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Once more than two characters are typed, shows only rows whose account number starts with
     * the text. One or two characters leave the current list as it is, and an empty text restores
     * itemsOriginal.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Log.i(TAG, "onTextChanged: " + s);


        if (s.length() > 2) {

            List<ResponseMeterChangeList.MeterChange> items = new ArrayList<ResponseMeterChangeList.MeterChange>();


            for (ResponseMeterChangeList.MeterChange meterChange : itemsOriginal) {

                // The match is case-sensitive and anchored at the start: typing "123" keeps
                // account "12345" but drops "01234".
                if (meterChange.getAccountNo().startsWith(s.toString()))
                    items.add(meterChange);
            }
            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(items);

        } else if (s.length() == 0) {

            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(itemsOriginal);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

        // The fab is the only view wired to this listener.
        if (v.getId() == R.id.fabFilter)
            showFilterDialog();

    }


    /**
     * Setting this fragment as target makes the dialog's result arrive in onActivityResult with
     * KEY_METERCHANGE_FILTER.
     */
    private void showFilterDialog() {

        DialogFragment dialogFilter = new Fragment_Dialog_Filter();
        dialogFilter.setTargetFragment(this, KEY_METERCHANGE_FILTER);
        dialogFilter.show(getActivity().getSupportFragmentManager(), "tag_dialog_filter");
    }

    /**
     * Handles only resultCode 1; any other result code from either dialog is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1 && requestCode == KEY_METERCHANGE_FILTER) {


            // Missing extras fall back to "", so the length checks further down simply skip them.
            String mobileNo = data.getExtras().getString("mobile_no", "");
            String accountNo = data.getExtras().getString("account_no", "");
            String fromDate = data.getExtras().getString("from_date", "");
            String toDate = data.getExtras().getString("to_date", "");


            // Each flag defaults to true, so a status whose flag is absent is included in the
            // query.
            boolean bool_accepted = data.getExtras().getBoolean("filter_accepted", true);
            boolean bool_pending = data.getExtras().getBoolean("filter_pending", true);
            boolean bool_rejected = data.getExtras().getBoolean("filter_rejected", true);


            // Letters are appended in the fixed order A, P, R. Accepted plus rejected gives "AR",
            // and with every flag off the string is empty, which sends "approval_status=" with no
            // value.
            StringBuilder appStatus = new StringBuilder();
            if (bool_accepted)
                appStatus.append("A");
            if (bool_pending)
                appStatus.append("P");
            if (bool_rejected)
                appStatus.append("R");

            String approvalStatus = appStatus.toString();

            //URL make with filter
            StringBuffer mUrl = new StringBuffer();
            // Only the query part is built here; getAndFilterMcList puts
            // Constant.METER_SEARCH_LIST in front of it.
            mUrl.append("approval_status=" + approvalStatus);


            // Reads the role from preferences again instead of using the approver field; both come
            // from the same "is_approver" key.
            if (!TSPreferenceManager.getString("is_approver", getActivity()).equalsIgnoreCase("true")) {

                mUrl.append("&userId=" + TSPreferenceManager.getString("user_id", getContext()));

            } else {

                // The SDO code is appended only when the LiveData already holds a non-empty list.
                List<Sdo> sdoList = ViewModelProviders.of(getActivity()).get(ViewModel_MeterChange.class).getmAllSDO().getValue();

                if (sdoList != null && sdoList.size() > 0) {

                    // As at startup, only the first SDO's code is used.
                    mUrl.append("&sdoCode=" + sdoList.get(0).getCode());

                }
                // The role is appended even when no SDO list is available yet.
                mUrl.append("&role=" + TSPreferenceManager.getString("user_role", getContext()));
            }

            //URL make with userID
            if (mobileNo != null && mobileNo.length() > 0)
                mUrl.append("&userId=" + mobileNo);

            //URL make with consumer Number
            if (accountNo != null && accountNo.length() > 0)
                mUrl.append("&accNo=" + accountNo);

            //URL make with  from date
            if (fromDate != null) {

                // The placeholder text "from Date" (any case) counts as no date, so the fromDate
                // parameter is left out of the query.
                fromDate = fromDate.equalsIgnoreCase("from Date") ? "" : fromDate;

                if (fromDate.length() > 0)
                    mUrl.append("&fromDate=" + fromDate);
            }

            //URL make with  to date
            if (toDate != null) {

                // The same placeholder rule applies to "to Date"; only a real picked value adds
                // toDate.
                toDate = toDate.equalsIgnoreCase("to Date") ? "" : toDate;

                if (toDate.length() > 0)
                    mUrl.append("&toDate=" + toDate);

            }



            /*
             * Get meter change list based on filter
             */
            getAndFilterMcList(mUrl.toString());



        } else if (resultCode == 1 && requestCode == KEY_METERCHANGE_APPROVAL) {

            // Reject clicks never send old_meter_unit, so it arrives here as "" and only an
            // accepted row takes it as its old unit.
            String status = data.getExtras().getString("status", "");
            // Like the other extras, a missing id falls back to "".
            String infiRefId = data.getExtras().getString("infi_ref_id", "");
            String comment = data.getExtras().getString("comment", "");
            String oldMeterUnit = data.getExtras().getString("old_meter_unit", "");

            // The index points into the adapter's current itemsInAdapter, which is the list
            // checkAndSubmitData updates on success.
            int position = data.getExtras().getInt("position", -1);

            checkAndSubmitData(status, infiRefId, position, comment, oldMeterUnit);
        }

    }

    /**
     * Fetches with the filter query. On a non-empty response it rebuilds itemsOriginal from
     * scratch, as getMcListFrmWS_ALLSTATUS also does.
     */
    private void getAndFilterMcList(String url) {

        // The overlay is hidden again in every outcome: non-empty, empty and error.
        clLoading.setVisibility(View.VISIBLE);

        // The key stored in preferences is sent with every request made in this class.
        String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
        String finalUrl = Constant.METER_SEARCH_LIST + url;

        // The request runs on an io thread and results come back on the main thread, which the
        // view updates in the callbacks need.
        RfClient.getRfInstance().getMcListFrmWS(base64Key, finalUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMeterChangeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseMeterChangeList responseMc) {

                        Log.i(TAG, "Got response");


                        // A null or empty response shows an empty list but leaves itemsOriginal
                        // untouched, so clearing the search text later brings back the rows from
                        // the previous fetch.
                        if (responseMc != null && responseMc.getMeterChanges() != null && responseMc.getMeterChanges().size() > 0) {

                            itemsOriginal.clear();

                            for (ResponseMeterChangeList.MeterChange meterChange : responseMc.getMeterChanges()) {

                                // Rows already accepted or rejected are flagged so that approver
                                // rows show a status label instead of buttons. The startup fetch
                                // does not set this flag.
                                if (meterChange.getApprovalStatus().equalsIgnoreCase("A") || meterChange.getApprovalStatus().equalsIgnoreCase("R"))
                                    meterChange.setTypeApproved(true);

                                // A null fgResponse stays null. A non-null one is parsed only for
                                // status "A", and for every other status it is set to null, so the
                                // bind step hides the fg group for all non-accepted rows.
                                if (meterChange.getFgResponse() == null) {

                                    meterChange.setFgResponse(null);

                                } else if (meterChange.getApprovalStatus().equalsIgnoreCase("A")) {

                                    try {
                                        JSONObject object = new JSONObject(meterChange.getFgResponse());

                                        // getString throws when a key is absent. Both setters run
                                        // only after both reads succeed, so a missing "Remarks"
                                        // also leaves fgStatus unset while fgResponse stays
                                        // non-null.
                                        String fgStatus = object.getString("Status");
                                        String fgRemarks = object.getString("Remarks");

                                        meterChange.setFgStatus(fgStatus);
                                        meterChange.setFgRemark(fgRemarks);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else
                                    meterChange.setFgResponse(null);


                                itemsOriginal.add(meterChange);

                            }

                            //Sort by opening date, newest first
                            List<ResponseMeterChangeList.MeterChange> items = new ArrayList<>(itemsOriginal);
                            // Only the copy is sorted, so itemsOriginal keeps the server order,
                            // and a later text filter or cleared search shows rows in that order.
                            sortBasedOnDate(items);

                            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(items);

                            clLoading.setVisibility(View.GONE);


                        } else {

                            // A fresh empty list is handed over, so itemsOriginal keeps its old
                            // rows.
                            List<ResponseMeterChangeList.MeterChange> items = new ArrayList<ResponseMeterChangeList.MeterChange>();
                            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(items);

                            clLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An IOException gets the no-network toast; any other error is also
                        // reported to Crashlytics before a generic toast.
                        clLoading.setVisibility(View.GONE);

                        if (e instanceof IOException) {
                            Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();

                        } else {

                            Crashlytics.logException(e);
                            Toast.makeText(getActivity(), "Try again later", Toast.LENGTH_SHORT).show();

                        }


                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts one accept or reject decision along with the stored user_id and device_id. On a true
     * status it updates the row at position in place instead of refetching.
     */
    private void checkAndSubmitData(String status, String infiRefId, int position, String remarks, String oldMeterUnit) {


        MeterChangeApproval meterChangeApproval = new MeterChangeApproval(infiRefId, status, TSPreferenceManager.getString("user_id", getActivity()),
                TSPreferenceManager.getString("device_id", getActivity()), remarks, oldMeterUnit);

        String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());

        RfClient.getRfInstance().postMcApprovalFrmWS(base64Key, meterChangeApproval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMeterChangeCreate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseMeterChangeCreate responseMc) {

                        Log.i(TAG, "Got response");


                        // A null response returns without any message and leaves the row as it
                        // was.
                        if (responseMc == null) {


                            return;


                        } else if (responseMc.getStatus()) {

                            ((Adapter_RcMeterChange) adapterRvMchange).itemsInAdapter.get(position).setTypeApproved(true);
                            // Only an accept carries the old meter unit onto the row; a reject
                            // keeps the row's existing value.
                            if (status.equalsIgnoreCase("A"))
                                ((Adapter_RcMeterChange) adapterRvMchange).itemsInAdapter.get(position).setOldUnit(oldMeterUnit);
                            ((Adapter_RcMeterChange) adapterRvMchange).itemsInAdapter.get(position).setApprovalStatus(status);
                            // Rebinding this single row lets onBindViewHolder see isTypeApproved
                            // and swap the buttons for the APPROVED or REJECTED label.
                            adapterRvMchange.notifyItemChanged(position);
                        } else {
                            // A false status leaves the row unchanged and only shows a toast.
                            Toast.makeText(getContext(), "No data", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Uses the same error split as the list fetches: network failures get a
                        // toast, anything else is also logged to Crashlytics.
                        if (e instanceof IOException) {
                            Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
                        } else {
                            Crashlytics.logException(e);
                            Toast.makeText(getActivity(), "Try again later", Toast.LENGTH_SHORT).show();
                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the startup list. A non-empty result replaces the contents of itemsOriginal. The
     * list is then sorted in place and handed to the adapter itself, so both share one list.
     */
    public void getMcListFrmWS_ALLSTATUS(String url) {


        // Unlike getAndFilterMcList, the url must already contain Constant.METER_SEARCH_LIST; both
        // callers in onCreateView build it that way.
        String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
        clLoading.setVisibility(View.VISIBLE);
        RfClient.getRfInstance().getMcListFrmWS(base64Key, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMeterChangeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseMeterChangeList responseMc) {
                        Log.i(TAG, "Got response");


                        // On a null or empty response the adapter keeps whatever it already shows;
                        // the overlay is hidden either way once the branch ends.
                        if (responseMc != null && responseMc.getMeterChanges() != null && responseMc.getMeterChanges().size() > 0) {

                            itemsOriginal.clear();

                            for (ResponseMeterChangeList.MeterChange meterChange : responseMc.getMeterChanges()) {


                                // This path does not set typeApproved, so approver rows loaded
                                // here show accept and reject buttons whatever their status.
                                if (meterChange.getFgResponse() == null) {

                                    meterChange.setFgResponse(null);

                                } else if (meterChange.getApprovalStatus().equalsIgnoreCase("A")) {

                                    try {
                                        JSONObject object = new JSONObject(meterChange.getFgResponse());

                                        String fgStatus = object.getString("Status");
                                        String fgRemarks = object.getString("Remarks");

                                        meterChange.setFgStatus(fgStatus);
                                        meterChange.setFgRemark(fgRemarks);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    meterChange.setFgResponse(null);


                                itemsOriginal.add(meterChange);
                            }


                            // Sorts in place, newest opening date first, so itemsOriginal itself
                            // is reordered and the same object becomes the adapter's list again.
                            sortBasedOnDate(itemsOriginal);

                            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(itemsOriginal);

                        }

                        clLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path hides the overlay before picking the toast, so the
                        // loading state never sticks after a failure.
                        clLoading.setVisibility(View.GONE);

                        if (e instanceof IOException)
                            Toast.makeText(getActivity(), R.string.msg_no_network, Toast.LENGTH_SHORT).show();
                        else {
                            Crashlytics.logException(e);
                            Toast.makeText(getActivity(), "Try again later", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows a dialog titled "Confirm <str> ?" with a fixed message. Its single OK button does
     * nothing beyond closing the dialog.
     */
    public void showConfirmation(String str) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle("Confirm " + str + " ?");

        // set dialog message
        alertDialogBuilder
                .setMessage("Please filled all the inputs")
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        // show it
        alertDialogBuilder.show();


    }

    /**
     * Orders rows newest first by parsing opening dates as dd-MM-yyyy and comparing o2 against o1.
     * For example, a row opened on day 10 sorts ahead of one opened on day 3 of the same month.
     */
    public void sortBasedOnDate(List<ResponseMeterChangeList.MeterChange> list) {

        Collections.sort(list, (o1, o2) -> {

            try {
                // The formatters are created inside the comparator, so each comparison gets its
                // own instances instead of sharing one.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                Date d1 = sdf1.parse(o1.getOpeningDate());

                return sdf2.parse(o2.getOpeningDate()).compareTo(d1);

            } catch (ParseException e) {

                // Reached when either date fails to parse: rows with a parsable date go first, and
                // two unparsable rows compare equal. For valid o1 and invalid o2 this gives
                // compare(false, true) = -1, which puts o1 first.
                return Boolean.compare(isOpeningDateValid(o2), isOpeningDateValid(o1));

            }

        });

    }

    /**
     * True when the opening date parses with the same dd-MM-yyyy pattern the sort uses, so the
     * fallback ordering agrees with the main comparison.
     */
    private boolean isOpeningDateValid(ResponseMeterChangeList.MeterChange meterChange) {
        try {
            new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(meterChange.getOpeningDate());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Hides the keyboard, opens a date picker preset to today and shows only rows whose opening
     * date equals the picked date.
     */
    private void dateSelect() {

        Calendar mcurrentDate = Calendar.getInstance();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        final int mYear = mcurrentDate.get(Calendar.YEAR);
        final int mMonth = mcurrentDate.get(Calendar.MONTH);
        final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        // DatePickerDialog months start at 0, hence the +1 below.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            // No zero padding is added: day 5 of month index 2 gives "5-3-" followed by the year,
            // and only opening dates written exactly that way match.
            String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

            List<ResponseMeterChangeList.MeterChange> items = new ArrayList<ResponseMeterChangeList.MeterChange>();

            for (ResponseMeterChangeList.MeterChange meterChange : itemsOriginal) {

                if (meterChange.getOpeningDate().equalsIgnoreCase(date))
                    items.add(meterChange);
            }

            ((Adapter_RcMeterChange) adapterRvMchange).updateAdapterList(items);

        }, mYear, mMonth, mDay);

        datePicker.setTitle("Select Opening date");
        datePicker.show();

    }

    /**
     * Formats epoch milliseconds as dd-MM-yyyy in the device's default time zone; onBindViewHolder
     * uses it for the activity datetime.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time);
        return DateFormat.format("dd-MM-yyyy", cal).toString();
    }

    /**
     * Scans the whole list and returns the name of the last SDO whose code equals sdoCode, or ""
     * when nothing matches. The caller appends "" to the code, so a null code reaches here as the
     * text "null" and simply finds no match.
     */
    private String getSDOName(@Nullable List<Sdo> sdoList, String sdoCode) {

        String sdoName = "";
        for (Sdo sdo : sdoList) {
            if (sdoCode != null && sdo.getCode().equals(sdoCode))
                sdoName = sdo.getName();
        }
        return sdoName;
    }

    /**
     * Draws whichever list it was last given, keeping the reference rather than a copy, so changes
     * to that list show up on the next notify.
     */
    private class Adapter_RcMeterChange extends RecyclerView.Adapter<ViewHolder_RcMeterChange> {

        Context context;
        ViewHolder_RcMeterChange holder;
        List<ResponseMeterChangeList.MeterChange> itemsInAdapter;

        public Adapter_RcMeterChange(Context context, List<ResponseMeterChangeList.MeterChange> list) {
            this.context = context;
            this.itemsInAdapter = list;

        }

        /**
         * Swaps the list reference and redraws every row; filters use it to switch between
         * itemsOriginal and filtered copies.
         */
        public void updateAdapterList(List<ResponseMeterChangeList.MeterChange> list) {
            this.itemsInAdapter = list;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public ViewHolder_RcMeterChange onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meterchange_list, parent, false);
            // Stores the newest holder in a field as well as returning it.
            holder = new ViewHolder_RcMeterChange(view);
            return holder;
        }

        /**
         * Fills every text field by appending "", so a null value shows as the text "null".
         * Visibility of the fg group, the comment and the status controls is set on every bind
         * because holders are reused across rows.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder_RcMeterChange diHolder, int position) {

            diHolder.tvSubmittedByVal.setText(itemsInAdapter.get(position).getUserId() + "");
            diHolder.tvSubDateVal.setText(getDate(itemsInAdapter.get(position).getActivityDatetime()) + "");
            diHolder.tvSdo.setText(getSDOName(sdoNameList, itemsInAdapter.get(position).getSdoCode() + ""));
            diHolder.tvCardCode.setText(itemsInAdapter.get(position).getCardCode() + "");
            diHolder.tvDivCode.setText(itemsInAdapter.get(position).getDivCode() + "");
            diHolder.tvBook.setText(itemsInAdapter.get(position).getBook() + "");
            diHolder.tvAccNo.setText(itemsInAdapter.get(position).getAccountNo() + "");
            diHolder.tvChangeCode.setText(itemsInAdapter.get(position).getChangeCode() + "");
            diHolder.tvOldMeterNo.setText(itemsInAdapter.get(position).getOldMeterNo() + "");
            diHolder.tvOldUnit.setText(itemsInAdapter.get(position).getOldUnit() + "");
            diHolder.tvNewMeterNo.setText(itemsInAdapter.get(position).getNewMeterNo() + "");
            diHolder.tvMultFac.setText(itemsInAdapter.get(position).getMultiplyingFactor() + "");
            diHolder.tvOpeningReading.setText(itemsInAdapter.get(position).getOpeningReading() + "");
            diHolder.tvOpeningDate.setText(itemsInAdapter.get(position).getOpeningDate() + "");
            diHolder.tvClosingReading.setText(itemsInAdapter.get(position).getClosingReading() + "");
            diHolder.tvClosingDate.setText(itemsInAdapter.get(position).getClosingDate() + "");
            diHolder.tvOldSupplyType.setText(itemsInAdapter.get(position).getOldSupplyType() + "");
            diHolder.tvNewSupplyType.setText(itemsInAdapter.get(position).getNewSupplyType() + "");
            diHolder.tvMeterMake.setText(itemsInAdapter.get(position).getMeterMake() + "");
            diHolder.tvTestLabNo.setText(itemsInAdapter.get(position).getTestLabNo() + "");

            // This unconditional set is overwritten below whenever the comment is non-null, and
            // the view is hidden when it is null.
            diHolder.tvSdoComment.setText(itemsInAdapter.get(position).getApproverComment() + "");

            // fgResponse is non-null only for accepted rows after a fetch, so the fg status and
            // remark show only on those rows.
            if (itemsInAdapter.get(position).getFgResponse() == null) {

                diHolder.group_fg.setVisibility(View.GONE);

            } else {

                diHolder.group_fg.setVisibility(View.VISIBLE);

                diHolder.tvFgRemark.setText(itemsInAdapter.get(position).getFgRemark());
                diHolder.tvFgStatus.setText(itemsInAdapter.get(position).getFgStatus());

                // Only "Fail" (any case) is drawn in Beige. Every other status, including null, is
                // drawn in green because equalsIgnoreCase(null) is false.
                if ("Fail".equalsIgnoreCase(itemsInAdapter.get(position).getFgStatus())) {

                    diHolder.tvFgRemark.setTextColor(getResources().getColor(R.color.Beige));
                    diHolder.tvFgStatus.setTextColor(getResources().getColor(R.color.Beige));

                } else {

                    diHolder.tvFgRemark.setTextColor(getResources().getColor(R.color.green_material));
                    diHolder.tvFgStatus.setTextColor(getResources().getColor(R.color.green_material));

                }

            }

            //SHOWING APPROVER COMMENTS
            if (itemsInAdapter.get(position).getApproverComment() == null) {


                // Both the label and the value are hidden together, so no empty comment heading
                // remains.
                diHolder.tvSdoComment_L.setVisibility(View.GONE);
                diHolder.tvSdoComment.setVisibility(View.GONE);


            } else {

                diHolder.tvSdoComment_L.setVisibility(View.VISIBLE);
                diHolder.tvSdoComment.setVisibility(View.VISIBLE);
                diHolder.tvSdoComment.setText(itemsInAdapter.get(position).getApproverComment());
            }


            //UPDATING ACCEPT AND REJECT STATUS
            if (approver) {

                // For approvers, a decided row shows a coloured APPROVED or REJECTED label and
                // hides the buttons, while an undecided row shows both buttons.
                if (itemsInAdapter.get(diHolder.getAdapterPosition()).isTypeApproved()) {

                    diHolder.tvStatus.setVisibility(View.VISIBLE);
                    diHolder.tvAccept.setVisibility(View.GONE);
                    diHolder.tvReject.setVisibility(View.GONE);

                    if (itemsInAdapter.get(diHolder.getAdapterPosition()).getApprovalStatus().equalsIgnoreCase("A")) {

                        diHolder.tvStatus.setText("APPROVED");
                        diHolder.tvStatus.setBackgroundColor(getResources().getColor(R.color.green_material));

                    } else if (itemsInAdapter.get(diHolder.getAdapterPosition()).getApprovalStatus().equalsIgnoreCase("R")) {

                        diHolder.tvStatus.setText("REJECTED");
                        diHolder.tvStatus.setBackgroundColor(getResources().getColor(R.color.Beige));
                    }

                } else {

                    diHolder.tvStatus.setVisibility(View.GONE);
                    diHolder.tvAccept.setVisibility(View.VISIBLE);
                    diHolder.tvReject.setVisibility(View.VISIBLE);

                }

            } else {


                // Non-approvers never get buttons, since the ViewHolder constructor hides them.
                // Any status other than A or R shows as a grey PENDING label.
                if (itemsInAdapter.get(diHolder.getAdapterPosition()).getApprovalStatus().equalsIgnoreCase("A")) {

                    diHolder.tvStatus.setText("APPROVED");
                    diHolder.tvStatus.setBackgroundColor(getResources().getColor(R.color.green_material));

                } else if (itemsInAdapter.get(diHolder.getAdapterPosition()).getApprovalStatus().equalsIgnoreCase("R")) {

                    diHolder.tvStatus.setText("REJECTED");
                    diHolder.tvStatus.setBackgroundColor(getResources().getColor(R.color.Beige));
                } else {
                    diHolder.tvStatus.setText("PENDING");
                    diHolder.tvStatus.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

                }

            }

            // Listeners are set again on every bind and read getAdapterPosition at click time, so
            // the dialog receives the row's current index and id.
            diHolder.tvAccept.setOnClickListener(v -> {

                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment addMemDialogFrag = new Fragment_Dialog_Approval();

                Bundle args = new Bundle();
                args.putString("status", "A");
                // The row's current old unit is passed to the dialog and comes back as the
                // old_meter_unit extra.
                args.putString("old_meter_unit", itemsInAdapter.get(diHolder.getAdapterPosition()).getOldUnit());
                args.putInt("position", diHolder.getAdapterPosition());
                args.putString("infi_ref_id", itemsInAdapter.get(diHolder.getAdapterPosition()).getInfiniteRefId());
                addMemDialogFrag.setArguments(args);


                addMemDialogFrag.setTargetFragment(Fragment_MeterApproval.this, KEY_METERCHANGE_APPROVAL);
                addMemDialogFrag.show(fm, "approval");

            });

            // Sends the same arguments as accept, minus old_meter_unit, with status "R".
            diHolder.tvReject.setOnClickListener(v -> {

                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment addMemDialogFrag = new Fragment_Dialog_Approval();

                Bundle args = new Bundle();
                args.putString("status", "R");
                args.putInt("position", diHolder.getAdapterPosition());
                args.putString("infi_ref_id", itemsInAdapter.get(diHolder.getAdapterPosition()).getInfiniteRefId());
                addMemDialogFrag.setArguments(args);


                addMemDialogFrag.setTargetFragment(Fragment_MeterApproval.this, KEY_METERCHANGE_APPROVAL);
                addMemDialogFrag.show(fm, "approval");


            });


        }

        @Override
        public int getItemCount() {
            // Counts the current list reference, so it changes whenever updateAdapterList swaps
            // lists.
            return itemsInAdapter.size();
        }


    }

    /**
     * Looks up every row view once per holder so that binding only sets text, colours and
     * visibility.
     */
    private class ViewHolder_RcMeterChange extends RecyclerView.ViewHolder {

        Group group_fg;
        TextView tvSubmittedByVal,
                tvSdo,
                tvSubDateVal,
                tvAccNo,
                tvCardCode,
                tvDivCode,
                tvBook,
                tvChangeCode,
                tvOldMeterNo,
                tvNewMeterNo,
                tvMultFac,
                tvOpeningReading,
                tvClosingReading,
                tvClosingDate,
                tvOpeningDate,
                tvOldSupplyType,
                tvNewSupplyType,
                tvMeterMake,
                tvTestLabNo,
                tvCreatedDate,
                tvOldUnit,
                tvFgStatus,
                tvFgRemark,
                tvSdoComment, tvSdoComment_L, tvStatus, tvAccept, tvReject;

        public ViewHolder_RcMeterChange(View itemView) {
            super(itemView);

            tvSubmittedByVal = itemView.findViewById(R.id.tvSubmittedByVal);
            tvSubDateVal = itemView.findViewById(R.id.tvSubDateVal);
            tvSdo = itemView.findViewById(R.id.tvSdo);
            tvCardCode = itemView.findViewById(R.id.tvCardCode);
            tvDivCode = itemView.findViewById(R.id.tvDivCode);
            tvMultFac = itemView.findViewById(R.id.tvMultFac);
            tvOpeningReading = itemView.findViewById(R.id.tvOpeningReading);
            tvOpeningDate = itemView.findViewById(R.id.tvOpeningDate);
            tvOldSupplyType = itemView.findViewById(R.id.tvOldSupplyType);
            tvAccNo = itemView.findViewById(R.id.tvAccNo);
            tvChangeCode = itemView.findViewById(R.id.tvChangeCode);
            tvMeterMake = itemView.findViewById(R.id.tvMeterMake);
            tvTestLabNo = itemView.findViewById(R.id.tvTestLabNo);
            tvClosingReading = itemView.findViewById(R.id.tvClosingReading);
            tvClosingDate = itemView.findViewById(R.id.tvClosingDate);
            tvNewSupplyType = itemView.findViewById(R.id.tvNewSupplyType);
            tvOldMeterNo = itemView.findViewById(R.id.tvOldMeterNo);
            tvNewMeterNo = itemView.findViewById(R.id.tvNewMeterNo);
            tvBook = itemView.findViewById(R.id.tvBook);
            tvOldUnit = itemView.findViewById(R.id.tvOldUnit);
            tvFgStatus = itemView.findViewById(R.id.tvFgStatus);
            tvFgRemark = itemView.findViewById(R.id.tvFgRemark);
            tvAccept = itemView.findViewById(R.id.tvAccept);
            tvReject = itemView.findViewById(R.id.tvReject);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvSdoComment = itemView.findViewById(R.id.tvSdoComment);
            tvSdoComment_L = itemView.findViewById(R.id.tvSdoComment_L);
            group_fg = itemView.findViewById(R.id.group_fg);

            //UPDATING APPROVE AND REJECT TYPE BUTTONS FOR  APPROVER
            if (approver) {

                // The starting visibility follows the role: approvers begin with buttons and
                // non-approvers with the status label. onBindViewHolder then adjusts approver rows
                // to their decision state.
                tvStatus.setVisibility(View.GONE);
                tvAccept.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);

            } else {

                tvStatus.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);


            }


        }


    }


}
