/*
 * Lets a user pick a discom, data source, division, SDO and book number, then downloads that
 * book's consumer records into the local database through DbHelper. The spinners cascade: each
 * selection listener refills the adapter of the spinner below it, either from rows cached in
 * DbHelper or, when the cache is empty, from a web request that stores rows and then re-reads
 * them. Approvers (the is_approver preference equal to "true") choose every level and download
 * through the getConsumerMasterList task. Other users have discom and data source fixed, get SDOs
 * from the ViewModel and books from getRMNWS, and download through the paged Retrofit call in
 * getConsumerListWS. The spinner listeners are attached only once the observed SDO list arrives
 * non-empty, and each request shows its own progress dialog held in the shared pDialog field.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseBookNo;
import ralvidex.retrofit.http_pojo.ResponseConsumerList;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.toptoche.searchablespinner.SearchableSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the home icon, the logout icon and the search button all arrive in onClick; the
 * toolbar navigation icon uses its own listener set in onCreate.
 */
public class ConsumerDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private Spinner sprDiscom, sprDivisionCode, sprSdoCode, sprDataSource;
    private SearchableSpinner sprBookNo;
    /**
     * Current selections. strDiscomValue and strDataSource are set by the discom and data-source
     * listeners and read by getDivisionCode. btnSearch re-reads discom, book, division and SDO
     * from the spinners just before a download, so the request code sees the values that were
     * validated there. strDataSource is only ever set by the data-source listener.
     */
    private String strDiscomValue, strDivisionCode, strSdoCode, strBookNo, strDataSource;
    /**
     * Backing lists for the spinner adapters. Each refill first assigns a brand-new list to the
     * field and only then clears the adapter, so adapter.clear() never empties the list that is
     * about to be added back. Most refills put the placeholder "Select" at index 0, which the
     * validation in onClick treats as no choice made.
     */
    List<String> divCodeList = new ArrayList<>();
    /**
     * sdoCodeList is filled only by the non-approver observer in onCreate, in step with
     * sdoNameList, so a position in the SDO spinner indexes the matching code. Both lists hold
     * "Select" at index 0 in that flow.
     */
    List<String> sdoCodeList = new ArrayList<>(), sdoNameList = new ArrayList<>(), booNoList = new ArrayList<>();
    String TAG = "ConsumerDetailsActivity";
    /**
     * Paging state for getConsumerListWS: downloadedCount is the offset of the next page to
     * request and totalCount the server's total from the latest response. The approver task keeps
     * its own local counters instead.
     */
    int downloadedCount = 0, totalCount = 0;
    /**
     * Shared progress dialog. Every request path assigns a new dialog to this field before showing
     * it, and that path's callbacks dismiss whatever the field holds at that moment.
     */
    ProgressDialog pDialog;
    ArrayAdapter<String> sdoCodeAdapter, bookNoAdapter, divisionCodeAdapter;
    ArrayAdapter<CharSequence> discomAdapter, dataSourceAdapter;
    private TextView tvSdoCode, tvDivCode;
    RelativeLayout divisionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumer_fetch_data);

        Typeface fontBold;
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView tvHeaderName = findViewById(R.id.headerName),
                tvDisconnection = findViewById(R.id.Disconnection);
        tvDivCode = findViewById(R.id.tvDivCode);
        tvSdoCode = findViewById(R.id.tvSdoCode);
        TextView tvBookNo = findViewById(R.id.tvBookNo),
                tvDataSource = findViewById(R.id.tvDataSource);
        // Kept as divisionLayout and hidden below for non-approvers, who never choose a division.
        divisionLayout = findViewById(R.id.consumerNameLayout);
        sprDiscom = findViewById(R.id.spDiscom);
        sprDivisionCode = findViewById(R.id.sprDiviisionCode);
        sprSdoCode = findViewById(R.id.sprSdoCode);
        sprBookNo = findViewById(R.id.sprBookNo);
        sprDataSource = findViewById(R.id.sprDataSource);
        Button btnSearch = findViewById(R.id.btnSearch);
        ImageView ivHome = findViewById(R.id.item_home),
                ivLogout = findViewById(R.id.item_Profile);

        tvHeaderName.setText(R.string.str_sync_consumers);
        btnSearch.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivLogout.setOnClickListener(this);

        // Toolbar navigation returns to DrawerActivity with FLAG_ACTIVITY_CLEAR_TOP and closes
        // this screen. The home icon in onClick starts the same intent but does not call finish().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent drawerAct = new Intent(ConsumerDetailsActivity.this, DrawerActivity.class);
                drawerAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(drawerAct);
                finish();
            }
        });

        // One bold font loaded from the app's assets is applied to the headings and the search
        // button.
        fontBold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        tvDisconnection.setTypeface(fontBold);
        btnSearch.setTypeface(fontBold);
        tvDivCode.setTypeface(fontBold);
        tvSdoCode.setTypeface(fontBold);
        tvBookNo.setTypeface(fontBold);
        tvDataSource.setTypeface(fontBold);

        // Each of the three dependent lists starts with only the "Select" placeholder, so the
        // division, SDO and book spinners show a single entry until a choice higher up fills them.
        divCodeList = new ArrayList<>();
        divCodeList.add(0, "Select");

        sdoNameList = new ArrayList<>();
        sdoNameList.add(0, "Select");

        booNoList = new ArrayList<String>();
        booNoList.add(0, "Select");

        // Discom and data-source entries come from fixed string-array resources.
        // discomAdapter.getPosition later maps the stored user_discom text to its index in that
        // array.
        discomAdapter = ArrayAdapter.createFromResource(this, R.array.discom_list_array,
                R.layout.disconnection_cat_item);
        discomAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDiscom.setAdapter(discomAdapter);
        discomAdapter.notifyDataSetChanged();

        dataSourceAdapter = ArrayAdapter.createFromResource(this, R.array.data_source_list_array, R.layout.disconnection_cat_item);
        dataSourceAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDataSource.setAdapter(dataSourceAdapter);
        dataSourceAdapter.notifyDataSetChanged();

        // The division, SDO and book adapters start over the placeholder lists. Every later refill
        // goes through clear, addAll and notifyDataSetChanged on these same adapter objects, so
        // the spinners never need a new adapter.
        divisionCodeAdapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, divCodeList);
        divisionCodeAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprDivisionCode.setAdapter(divisionCodeAdapter);
        divisionCodeAdapter.notifyDataSetChanged();

        sdoCodeAdapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, sdoNameList);
        sdoCodeAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprSdoCode.setAdapter(sdoCodeAdapter);

        bookNoAdapter = new ArrayAdapter<String>(this, R.layout.disconnection_cat_item, booNoList);
        bookNoAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
        sprBookNo.setAdapter(bookNoAdapter);

        // Non-approvers get a fixed form: the discom is set to the user_discom preference and
        // locked, the data source is forced to entry 2 and locked, and the division row is hidden.
        // Their SDO names and codes then come from the ViewModel instead of from the division
        // listener.
        if (!TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true")) {

            sprDiscom.setSelection(discomAdapter.getPosition(TSPreferenceManager.getString("user_discom", ConsumerDetailsActivity.this)));
            sprDiscom.setEnabled(false);
            sprDataSource.setSelection(2);
            sprDataSource.setEnabled(false);
            divisionLayout.setVisibility(View.GONE);
            ViewModel_MeterChange viewModel;
            // ViewModelProviders.of(this) returns the ViewModel scoped to this activity, so this
            // lookup and the later one in onCreate reach the same ViewModel_MeterChange instance.
            viewModel = ViewModelProviders.of(ConsumerDetailsActivity.this).get(ViewModel_MeterChange.class);
            viewModel.getmAllSDO().observe(ConsumerDetailsActivity.this, new Observer<List<Sdo>>() {
                @Override
                public void onChanged(@Nullable List<Sdo> sdos) {
                    // Each emission rebuilds both lists from scratch with "Select" at index 0 and
                    // appends names and codes in the same order, so sdoNameList.get(i) and
                    // sdoCodeList.get(i) describe the same Sdo. For example, with two SDOs, row 2
                    // of the spinner shows the second name and maps to the second code. A null or
                    // empty emission leaves only the placeholder.
                    sdoNameList = new ArrayList<>();
                    sdoCodeList = new ArrayList<>();
                    sdoNameList.add(0, "Select");
                    sdoCodeList.add(0, "Select");
                    if (sdos != null && sdos.size() != 0) {
                        for (Sdo sdo : sdos) {
                            sdoNameList.add(sdo.getName());
                            sdoCodeList.add(sdo.getCode());
                        }
                    }

                    // Only the names are shown in the spinner. The codes stay in sdoCodeList,
                    // where the SDO listener and btnSearch look them up by the selected position.
                    sdoCodeAdapter.clear();
                    sdoCodeAdapter.addAll(sdoNameList);
                    sdoCodeAdapter.notifyDataSetChanged();

                }
            });


        }
        // Created for every user, but each request path replaces pDialog with its own dialog
        // before calling show(), so this instance is not the one shown by any shown call.
        pDialog = new ProgressDialog(ConsumerDetailsActivity.this);
        pDialog.setMessage("Downloading data... Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);

        // Registered for approvers and non-approvers alike. A non-empty SDO list attaches the
        // spinner listeners. A null or empty one shows a non-cancelable alert whose OK button
        // finishes the activity, so the cascade is never wired up for a user without an office
        // mapping.
        ViewModel_MeterChange viewModel;
        viewModel = ViewModelProviders.of(ConsumerDetailsActivity.this).get(ViewModel_MeterChange.class);
        viewModel.getmAllSDO().observe(ConsumerDetailsActivity.this, new Observer<List<Sdo>>() {
            @Override
            public void onChanged(@Nullable List<Sdo> sdos) {
                if (sdos != null && sdos.size() > 0) {
                    // setListeners runs again on each non-empty emission. Each call replaces the
                    // previous listener on every spinner rather than adding a second one.
                    setListeners();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder.setTitle(R.string.title_alert);
                    builder.setCancelable(false);
                    builder.setMessage("User-Office Mapping doesn't exist. Please contact Administrator");
                    builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Wires the selection cascade. Discom resets everything below it, data source fills divisions,
     * division fills SDOs and the first SDO's books, SDO fills books, and book records strBookNo.
     * Each listener writes only the adapters below its own spinner.
     */
    private void setListeners() {
        sprDiscom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only approvers react here. For other users the discom spinner is locked to the
                // preference value, and strDiscomValue is not set by this listener; btnSearch
                // reads the discom from the spinner instead.
                if (TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true")) {
                    strDiscomValue = parent.getItemAtPosition(position).toString();

                    // A new discom invalidates every lower choice. The division, SDO and book
                    // lists return to the lone placeholder, and the four dependent spinners move
                    // back to index 0.
                    divCodeList = new ArrayList<>();
                    divCodeList.add(0, "Select");
                    divisionCodeAdapter.clear();
                    divisionCodeAdapter.addAll(divCodeList);
                    divisionCodeAdapter.notifyDataSetChanged();


                    sdoNameList = new ArrayList<>();
                    sdoNameList.add(0, "Select");
                    sdoCodeAdapter.clear();
                    sdoCodeAdapter.addAll(sdoNameList);
                    sdoCodeAdapter.notifyDataSetChanged();


                    booNoList = new ArrayList<>();
                    booNoList.add(0, "Select");
                    bookNoAdapter.clear();
                    bookNoAdapter.addAll(booNoList);
                    bookNoAdapter.notifyDataSetChanged();

                    // The data source goes back to its first entry, which the data-source listener
                    // treats as no source chosen, so the user must pick a source again before
                    // divisions load.
                    sprDataSource.setSelection(0);
                    sprDivisionCode.setSelection(0);
                    sprSdoCode.setSelection(0);
                    sprBookNo.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sprDataSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);

                // strDataSource holds the entry text. It is compared case-insensitively with
                // "RAPDRP" and "NON-RAPDRP" here, in both download tasks and in the division
                // validation message.
                strDataSource = (parent.getSelectedItem()).toString();

                // Position 0 is the unselected entry: the division list is reset to the
                // placeholder and nothing is fetched.
                if (position == 0) {

                    divCodeList = new ArrayList<>();
                    divCodeList.add(0, "Select");
                    divisionCodeAdapter.clear();
                    divisionCodeAdapter.addAll(divCodeList);
                    divisionCodeAdapter.notifyDataSetChanged();
                } else {
                    // RAPDRP renames the two headings to DIVISION and SDO. No branch here sets
                    // them back when another source is chosen.
                    if (strDataSource.equalsIgnoreCase("RAPDRP")) {
                        tvDivCode.setText("DIVISION");
                        tvSdoCode.setText("SDO");
                    }

                    // Cached divisions for this discom and source are tried first. The network is
                    // used only when the cache returns null or an empty list.
                    divCodeList = db.getDivList(strDiscomValue, strDataSource);

                    if (divCodeList == null || divCodeList.size() == 0) {

                        if (ConnectionDetector.isConnectingToInternet(ConsumerDetailsActivity.this)) {

                            // Both known sources reset the division list and start
                            // getDivisionCode, which picks the urban or rural URL from
                            // strDataSource itself. A source that matches neither name fetches
                            // nothing. The three execute arguments are not read by doInBackground.
                            if (strDataSource.equalsIgnoreCase("RAPDRP")) {
                                divCodeList = new ArrayList<>();
                                divCodeList.add(0, "Select");
                                divisionCodeAdapter.clear();
                                divisionCodeAdapter.addAll(divCodeList);
                                divisionCodeAdapter.notifyDataSetChanged();
                                new getDivisionCode().execute("0", "", "");
                            } else if (strDataSource.equalsIgnoreCase("NON-RAPDRP")) {
                                divCodeList = new ArrayList<>();
                                divCodeList.add(0, "Select");
                                divisionCodeAdapter.clear();
                                divisionCodeAdapter.addAll(divCodeList);
                                divisionCodeAdapter.notifyDataSetChanged();
                                new getDivisionCode().execute("0", "", "");
                            }
                        } else {
                            // Offline with an empty cache, an alert is shown. The division adapter
                            // is not touched in this branch, so the spinner keeps whatever entries
                            // it showed before.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                            builder.setTitle("Alert");
                            builder.setMessage("Sorry !! Please check internet connection.");
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }
                    } else {
                        // Cached list: it is sorted first and "Select" is inserted at 0
                        // afterwards, so the placeholder stays on top whatever the sort order. For
                        // example, a cached [D2, D1] becomes [Select, D1, D2], and the spinner is
                        // moved back to the placeholder.
                        Collections.sort(divCodeList);
                        divCodeList.add(0, "Select");
                        divisionCodeAdapter.clear();
                        divisionCodeAdapter.addAll(divCodeList);
                        divisionCodeAdapter.notifyDataSetChanged();
                        sprDivisionCode.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sprDivisionCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Placeholder division: the SDO and book spinners both return to just "Select".
                if (position == 0) {
                    sdoNameList = new ArrayList<>();
                    sdoNameList.add(0, "Select");
                    sdoCodeAdapter.clear();
                    sdoCodeAdapter.addAll(sdoNameList);
                    sdoCodeAdapter.notifyDataSetChanged();

                    booNoList = new ArrayList<>();
                    booNoList.add(0, "Select");
                    bookNoAdapter.clear();
                    bookNoAdapter.addAll(booNoList);
                    bookNoAdapter.notifyDataSetChanged();
                } else {
                    DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                    // The selected division's text is the lookup key for its SDOs in the local
                    // cache that getDivisionCode fills.
                    sdoNameList = db.getSdoList(parent.getItemAtPosition(position).toString());
                    if (sdoNameList != null && sdoNameList.size() != 0) {
                        // Unlike most refills, no "Select" is inserted here, so index 0 is the
                        // first SDO in sorted order. btnSearch reads the approver's SDO from
                        // sdoNameList by spinner position, which matches this list entry for
                        // entry.
                        sdoCodeAdapter.clear();
                        Collections.sort(sdoNameList);
                        sdoCodeAdapter.addAll(sdoNameList);
                        sdoCodeAdapter.notifyDataSetChanged();
                        // Books for the SDO at index 0 are loaded at once, sorted and also without
                        // a placeholder, so the book spinner is filled before the user touches the
                        // SDO spinner.
                        if (sdoNameList.size() > 0) {
                            booNoList = db.getBookList(sdoNameList.get(0));
                            bookNoAdapter.clear();
                            Collections.sort(booNoList);
                            bookNoAdapter.addAll(booNoList);
                            bookNoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // No cached SDOs for this division: only the placeholder is shown. The
                        // book list is not reset in this branch.
                        sdoNameList = new ArrayList<>();
                        sdoNameList.add(0, "Select");
                        sdoCodeAdapter.clear();
                        sdoCodeAdapter.addAll(sdoNameList);
                        sdoCodeAdapter.notifyDataSetChanged();

                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sprSdoCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("sdo selected pos === " + position);
                // Approvers, and any user on row 0, take books from the local cache keyed by the
                // selected entry's text. Non-approvers on a real SDO row fetch the books online
                // through getRMNWS instead.
                if (TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true") || position == 0) {
                    DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                    // The key is the entry text: an SDO name in the approver flow, or "Select" for
                    // a non-approver on row 0. A null or empty result resets the book list to the
                    // placeholder; otherwise the books are sorted and shown without one.
                    booNoList = db.getBookList(parent.getItemAtPosition(position).toString());
                    if (booNoList == null || booNoList.size() == 0) {
                        booNoList = new ArrayList<>();
                        booNoList.add(0, "Select");
                        bookNoAdapter.clear();
                        bookNoAdapter.addAll(booNoList);
                        bookNoAdapter.notifyDataSetChanged();
                    } else {
                        bookNoAdapter.clear();
                        Collections.sort(booNoList);
                        bookNoAdapter.addAll(booNoList);
                        bookNoAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (ConnectionDetector.isConnectingToInternet(ConsumerDetailsActivity.this)) {
                        // sdoCodeList.get(position) relies on the observer in onCreate keeping
                        // codes parallel to the displayed names, so the code sent belongs to the
                        // SDO the user sees selected.
                        getRMNWS(sdoCodeList.get(position));
                    } else {
                        // Offline, an alert is shown and the book spinner keeps its previous
                        // entries.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                        builder.setTitle("Alert");
                        builder.setMessage("Sorry !! Please check internet connection.");
                        builder.setNegativeButton("OK", (dialog, which) -> {
                        });
                        builder.show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sprBookNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recorded on each selection, but btnSearch reads the book spinner again before
                // validating, so this value is overwritten whenever a search starts.
                strBookNo = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the home icon, the logout icon and the search button
        // have cases; any other view falls through and nothing happens.
        switch (v.getId()) {
            case R.id.item_home:
                // Returns to DrawerActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes
                // activities above an existing DrawerActivity in the task. This screen does not
                // call finish() itself here.
                Intent drawerAct = new Intent(ConsumerDetailsActivity.this, DrawerActivity.class);
                drawerAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(drawerAct);
                break;
            case R.id.item_Profile:
                AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                builder.setTitle(R.string.alert_tittle_log_out);
                builder.setMessage("Are you Sure?");
                // The positive button carries the no label and only closes the dialog. The
                // negative button carries the yes label and performs the logout.
                builder.setPositiveButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNegativeButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls TSPreferenceManager.Logout, opens RMNActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP, then finishes every activity held in
                        // MyApplication.activities and finally this one.
                        TSPreferenceManager.Logout(ConsumerDetailsActivity.this);
                        Intent Profile = new Intent(ConsumerDetailsActivity.this, RMNActivity.class);
                        Profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(Profile);
                        // The loop walks an array copy of the shared list, so the list is not
                        // modified while it is being iterated and can be cleared right afterwards.
                        // Null entries are skipped.
                        for (Activity activity : MyApplication.activities.toArray(new Activity[0])) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        MyApplication.activities.clear();
                        ConsumerDetailsActivity.this.finish();
                    }
                });
                builder.show();
                break;
            case R.id.btnSearch:
                // Discom and book are read from the spinners at click time, not from the listener
                // fields. strDataSource is not re-read here and still comes from the data-source
                // listener.
                strDiscomValue = sprDiscom.getSelectedItem().toString();
                strBookNo = sprBookNo.getSelectedItem().toString();
                if (TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true")) {
                    strDivisionCode = sprDivisionCode.getSelectedItem().toString();
                    // Approvers send the SDO entry text from sdoNameList, which in their flow
                    // holds the values read by getSdoList. Non-approvers send the code from
                    // sdoCodeList at the same position, since their spinner shows only names.
                    // strDivisionCode is set only for approvers.
                    strSdoCode = sdoNameList.get(sprSdoCode.getSelectedItemPosition());
                } else {
                    strSdoCode = sdoCodeList.get(sprSdoCode.getSelectedItemPosition());
                }

                // Checks run in a fixed order and the first failure shows a single alert and
                // stops: discom, division (approvers only), SDO, book, then connectivity. A field
                // still on "Select" counts as unset.
                if (strDiscomValue.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder1.setTitle(R.string.title_alert);
                    builder1.setMessage("Please select discom code.");
                    builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.show();
                } else if (TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true") && strDivisionCode.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder1.setTitle("Alert");
                    // The wording follows the data source: "division code" for RAPDRP, "div name"
                    // for any other source.
                    if (strDataSource.equalsIgnoreCase("RAPDRP")) {
                        builder1.setMessage("Please select division code.");
                    } else {
                        builder1.setMessage("Please select div name.");
                    }

                    builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.show();
                } else if (strSdoCode.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder1.setTitle("Alert");
                    builder1.setMessage("Please select sdo code.");
                    builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.show();
                } else if (strBookNo.equalsIgnoreCase("Select")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder1.setTitle(R.string.title_alert);
                    builder1.setMessage("Please select book number.");
                    builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.show();
                } else if (!ConnectionDetector.isConnectingToInternet(ConsumerDetailsActivity.this)) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder1.setTitle(R.string.title_alert);
                    builder1.setMessage("Sorry !! Please check internet connection.");
                    builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder1.show();
                } else {
                    // Non-approvers restart paging from offset 0 and download through Retrofit.
                    // Approvers run the AsyncTask, which keeps its own counters and picks its URL
                    // from strDataSource; its three execute arguments are not read.
                    if (!TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true")) {
                        downloadedCount = 0;
                        getConsumerListWS();
                    } else {
                        new getConsumerMasterList().execute("0", "", "");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Removes every DashboardListDetailsActivity from the shared activity list, then finishes
        // this screen. Iterating over an array copy lets remove() change the list without
        // disturbing the loop. Those activities are only dropped from tracking here, not finished.
        Activity[] activities = MyApplication.activities.toArray(new Activity[0]);
        for (Object o: activities) {
            if (o != null && (o instanceof DashboardListDetailsActivity)) {
                MyApplication.activities.remove(o);
                System.out.println("DashboardListDetailsActivity removed");
            }
        }
        finish();
    }

    /**
     * Fetches division, SDO and book rows for the current discom and source, stores them through
     * DbHelper.addDivCode, and on success reloads the division spinner from the cache.
     * doInBackground returns a marker string that onPostExecute turns into either a refill or an
     * alert.
     */
    private class getDivisionCode extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The dialog is non-cancelable, so the
            // user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(ConsumerDetailsActivity.this);
            pDialog.setMessage("Loading Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {


                // Only the discom goes into the query string. The data source selects the endpoint
                // instead: the urban URL for RAPDRP, the rural URL for any other value.
                String input = "discom=" + URLEncoder.encode(strDiscomValue, "utf-8");

                URL url;
                if (strDataSource.equalsIgnoreCase("RAPDRP")) {
                    url = new URL(Constant.GET_URBAN_DIVISION_CODE_URL + input);
                    System.out.println("URL ::" + url);
                } else {
                    url = new URL(Constant.GET_RURAL_DIVISION_CODE_URL + input);
                    System.out.println("URL ::" + url);
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The Authorization header is the value stored under Config.BASE_64_KEY, sent
                // unchanged. getRMNWS and both consumer downloads send the same header.
                connection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, ConsumerDetailsActivity.this));
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();

                int responseCode = connection.getResponseCode();

                // Any status other than 200 returns an empty string, which onPostExecute reports
                // as something went wrong.
                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();

                    if (inputStream != null) {
                        // readLine drops line terminators, so lines are joined with nothing
                        // between them. JSON text parses the same either way.
                        StringBuilder buffer = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }
                            reader.close();
                        } finally {
                            inputStream.close();
                        }

                        mJsonData = buffer.toString();
                        System.out.println("CHECK THE CONSUMER RESPONSE :: " + mJsonData + Constant.GET_URBAN_DIVISION_CODE_URL);
                        try {
                            JSONObject rootObj = new JSONObject(mJsonData);
                            JSONArray feedArray = null;
                            // get throws JSONException when the key is absent, which the outer
                            // catch handles. When the key is present but JSON null, get returns
                            // JSONObject.NULL, whose equals(null) is true, so this test tells a
                            // real array apart from an explicit null.
                            if (!rootObj.get("divCodeList").equals(null)) {
                                feedArray = rootObj.getJSONArray("divCodeList");

                                // Rows are stored only when status is true, yet "success" is
                                // returned either way, and onPostExecute then refills the spinner
                                // from whatever the cache already holds.
                                Boolean status = rootObj.getBoolean("status");

                                if (status && feedArray != null) {
                                    DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                                    for (int i = 0; i < feedArray.length(); i++) {
                                        JSONObject json = feedArray.getJSONObject(i);
                                        // Each entry is stored as a divCode, sdoCode and bookNo
                                        // together with the current discom and source. getDivList
                                        // in onPostExecute reads back by the same discom and
                                        // source.
                                        db.addDivCode(json.getString("divCode"), json.getString("sdoCode"),
                                                json.getString("bookNo"), strDiscomValue, strDataSource);
                                    }
                                }
                                return "success";
                            } else if (rootObj.get("divCodeList").equals(null)) {
                                // An explicit null list returns a label such as "ABC(RAPDRP)" for
                                // discom ABC and source RAPDRP. Its closing parenthesis is what
                                // onPostExecute looks for to show "No data found under ABC(RAPDRP)
                                // discom."
                                return strDiscomValue + "(" + strDataSource + ")";
                            }

                        } catch (NullPointerException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }

                } else {
                    return "";
                }
            } catch (Exception e) {
                // Any other failure, including JSONException and I/O errors, is logged and falls
                // through to return mJsonData: null when no body was read, or the raw body when
                // parsing failed after reading it.
                Crashlytics.logException(e);
                e.printStackTrace();
            }


            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.dismiss();

            try {
                // A null result means the request failed before a body was read. It falls through
                // to the something-went-wrong message.
                if (s != null && s.equalsIgnoreCase("success")) {

                    DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                    // The cache is re-read using the discom currently shown in the spinner and the
                    // stored source, then sorted, with "Select" put back at index 0 after sorting.
                    divCodeList = db.getDivList(sprDiscom.getSelectedItem().toString(), strDataSource);
                    Collections.sort(divCodeList);
                    divCodeList.add(0, "Select");
                    divisionCodeAdapter.clear();
                    divisionCodeAdapter.addAll(divCodeList);
                    divisionCodeAdapter.notifyDataSetChanged();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                    builder.setTitle("Alert");
                    // A result containing ")" is taken as the no-data label built in
                    // doInBackground. An empty string, null, or a body without ")" gives the
                    // generic message instead.
                    if (s != null && s.contains(")")) {
                        builder.setMessage("No data found under " + s + " discom.");
                    } else {
                        builder.setMessage(R.string.message_something_went_wrong_try_later);
                    }
                    builder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

            } catch (NullPointerException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }
    }


    /**
     * Fetches the book numbers for one SDO code of the selected discom through Retrofit and
     * refills the book spinner. The request runs on the io scheduler and its results arrive on the
     * main thread, so the adapter is changed only on the UI thread. This dialog is cancelable,
     * unlike the AsyncTask ones.
     */
    public void getRMNWS(String sdoCode) {
        pDialog = new ProgressDialog(ConsumerDetailsActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);
        pDialog.show();

        try {
            String header = TSPreferenceManager.getString(Config.BASE_64_KEY, ConsumerDetailsActivity.this);
            // The path is the rural book URL with discom and sdoCode appended as plain text,
            // without URLEncoder.
            String path = Constant.GET_RURAL_BOOK_URL + "discom="
                    + sprDiscom.getSelectedItem().toString() + "&sdoCode=" + sdoCode;
            RfClient.getRfInstance().getBookWS(header, path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResponseBookNo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBookNo responseBookNo) {
                    pDialog.dismiss();
                    Log.i(TAG, "Got response");

                    // A true status with at least one book builds a fresh list with "Select" at 0
                    // followed by the books in response order, unsorted. Anything else resets the
                    // list to the placeholder and shows a short toast.
                    if (responseBookNo.getStatus() && responseBookNo.getBooks() != null && responseBookNo.getBooks().size() > 0) {
                        booNoList = new ArrayList<>();
                        booNoList.add(0, "Select");
                        for (int i = 0; i < responseBookNo.getBooks().size(); i++) {
                            booNoList.add(responseBookNo.getBooks().get(i).getBookNo());
                        }
                        bookNoAdapter.clear();
                        bookNoAdapter.addAll(booNoList);
                        bookNoAdapter.notifyDataSetChanged();

                    } else {
                        booNoList = new ArrayList<>();
                        booNoList.add(0, "Select");
                        bookNoAdapter.clear();
                        bookNoAdapter.addAll(booNoList);
                        bookNoAdapter.notifyDataSetChanged();
                        Toast.makeText(ConsumerDetailsActivity.this, "Books not available.", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onError(Throwable e) {
                    // On error the dialog is closed and the failure logged. The book spinner keeps
                    // its previous entries and no alert is shown.
                    pDialog.dismiss();
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            // A failure while building the request is logged only; no alert is shown and the
            // dialog is not dismissed in this catch.
            Crashlytics.logException(e);
        }
    }

    /**
     * Non-approver download through Retrofit. The query asks for 500 records starting at the
     * offset held in downloadedCount; each page that leaves records over asks for the next one.
     */
    public void getConsumerListWS() {

            pDialog = new ProgressDialog(ConsumerDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();

            try {
                String header = TSPreferenceManager.getString(Config.BASE_64_KEY, ConsumerDetailsActivity.this);
                // Every value is URL-encoded except the numeric offset and limit. For the third
                // page of a 1,200-record book the query ends in offset=1000&limit=500.
                String query = "discom=" + URLEncoder.encode(strDiscomValue, "utf-8") + "&sdoCode="
                        + URLEncoder.encode(strSdoCode, "utf-8") + "&bookNo=" + URLEncoder.encode(strBookNo, "utf-8")
                        + "&offset=" + downloadedCount + "&limit=" + 500;
                String path = Constant.GET_RURAL_CONSUMER_LIST + query;
                System.out.println("CONSUMER URL::" + path);
                RfClient.getRfInstance().getConsumerDataWS(header, path)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResponseConsumerList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseConsumerList responseConsumerList) {
                        // The dialog for this page is dismissed first. A follow-up page creates
                        // and shows a new one through the recursive call.
                        pDialog.dismiss();
                        Log.i(TAG, "Got response");

                        // A response with zero consumers shows the no-consumers alert and stops
                        // paging at once.
                        if (responseConsumerList.getConsumers().size() > 0) {

                            // downloadedCount starts at 0 with each search, and totalCount is
                            // taken from the latest response.
                            downloadedCount = downloadedCount + responseConsumerList.getConsumers().size();
                            totalCount = responseConsumerList.getTotalCount();

                            for (int i = 0; i < responseConsumerList.getConsumers().size(); i++) {

                                // Records are stored one at a time through addConsumerRecord, in
                                // response order.
                                DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                                db.addConsumerRecord(responseConsumerList.getConsumers().get(i));
                            }
                            // More records remain: ask for the next page once this one is stored.
                            if (downloadedCount < totalCount) {
                                // Worked example with totalCount 1200: pages of 500, 500 and 200
                                // take downloadedCount to 500, 1000 and 1200. Only after the third
                                // page does 1200 < 1200 fail, so the saved alert appears once, at
                                // the end.
                                getConsumerListWS();
                                return;
                            }
                            // Last page stored: OK on this alert opens ConsumerListDataActivity
                            // with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                            builder.setTitle(R.string.title_alert);
                            builder.setMessage(R.string.message_consumer_data_saved);
                            builder.setNegativeButton(R.string.button_alert_ok, (dialog, which) -> {
                                Intent dashboardAct = new Intent(ConsumerDetailsActivity.this, ConsumerListDataActivity.class);
                                dashboardAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(dashboardAct);
                                finish();
                            });
                            builder.show();


                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                            builder1.setTitle(R.string.title_alert);
                            builder1.setMessage(R.string.alert_no_consumers_details);
                            builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder1.show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page closes the dialog and shows the generic error. Records
                        // from earlier pages are not removed here, and paging does not resume on
                        // its own.
                        pDialog.dismiss();
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                        builder1.setTitle(R.string.title_alert);
                        builder1.setMessage(R.string.message_something_went_wrong_try_later);
                        builder1.setNegativeButton(R.string.button_alert_ok, (dialog, which) -> {
                        });
                        builder1.show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } catch (Exception e) {
                // Reached when encoding or building the request throws. The dialog is dismissed
                // and the error logged, without an alert.
                pDialog.dismiss();
                Crashlytics.logException(e);
            }
    }


    /**
     * Approver download: pages through the master consumer list on a background thread, parses
     * each record into a Consumer and stores it, and publishes a progress message between pages.
     * RAPDRP uses GET_MASTER_CONSUMER_LIST and NON-RAPDRP uses GET_RURAL_MASTER_CONSUMER_LIST.
     */
    private class getConsumerMasterList extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Non-cancelable dialog whose text onProgressUpdate replaces as pages arrive.
            pDialog = new ProgressDialog(ConsumerDetailsActivity.this);
            pDialog.setMessage("Downloading consumers, Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String input = null, path = null;
            // downloadedRecords is the next offset, totalRecords the server total (0 until a good
            // page arrives), and pageStart the offset at which the current page began, used to
            // stop once a page adds nothing.
            int downloadedRecords = 0, totalRecords = 0, pageStart = 0;

            // Pages through the master list 500 records at a time until totalCount is reached or
            // a page adds no records.
            do {
                pageStart = downloadedRecords;
                try {
                    // The two sources differ only in base URL. Both send discom, divCode, sdoCode
                    // and bookNo URL-encoded, plus the numeric offset and a limit of 500.
                    if (strDataSource.equalsIgnoreCase("RAPDRP")) {
                        path = Constant.GET_MASTER_CONSUMER_LIST;
                        input = "discom=" + URLEncoder.encode(strDiscomValue, "utf-8") + "&divCode=" + URLEncoder.encode(strDivisionCode, "utf-8")
                                + "&sdoCode=" + URLEncoder.encode(strSdoCode, "utf-8") + "&bookNo=" + URLEncoder.encode(strBookNo, "utf-8") + "&offset=" + downloadedRecords + "&limit=" + 500;
                    } else if (strDataSource.equalsIgnoreCase("NON-RAPDRP")) {
                        path = Constant.GET_RURAL_MASTER_CONSUMER_LIST;
                        input = "discom=" + URLEncoder.encode(strDiscomValue, "utf-8") + "&divCode=" + URLEncoder.encode(strDivisionCode, "utf-8")
                                + "&sdoCode=" + URLEncoder.encode(strSdoCode, "utf-8") + "&bookNo=" + URLEncoder.encode(strBookNo, "utf-8") + "&offset=" + downloadedRecords + "&limit=" + 500;
                    }

                    // No progress text appears before the first page, since the total is still
                    // unknown. With totalRecords 1200 the second pass shows "Downloading consumers
                    // 500 of 1200, Please wait...".
                    if (totalRecords != 0) {
                        String msg = "Downloading consumers " + downloadedRecords + " of " + totalRecords + ", Please wait...";
                        // publishProgress hands the text to onProgressUpdate, which runs on the
                        // main thread.
                        publishProgress(msg);
                    }

                    path = path + input;
                    System.out.println("URL GETING USERS :: " + path);
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, ConsumerDetailsActivity.this));
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.connect();

                    // getInputStream throws an IOException for an HTTP error status. The outer
                    // catch logs it, and with no records added the loop condition ends the
                    // download.
                    InputStream inputStream = connection.getInputStream();

                    if (inputStream != null) {
                        StringBuilder buffer = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }
                            reader.close();
                        } finally {
                            inputStream.close();
                        }

                        mJsonData = buffer.toString();
                        System.out.println("mJsonData == " + mJsonData);
                        try {
                            JSONObject rootObj = new JSONObject(mJsonData);
                            JSONArray feedArray = null;
                            // An explicit null list or a false status stores nothing and leaves
                            // both counters unchanged, so the loop stops after this pass.
                            if (!rootObj.get("consumers").equals(null)) {
                                feedArray = rootObj.getJSONArray("consumers");
                                System.out.println("Data  ::" + feedArray.length() + ":: " + mJsonData);

                                Boolean status = rootObj.getBoolean("status");

                                if (status && feedArray != null) {
                                    // The counters advance before any row is parsed. A record that
                                    // cannot be read is skipped, and the loop moves on to the next
                                    // offset once the page's other rows are saved.
                                    downloadedRecords = downloadedRecords + feedArray.length();
                                    // totalCount is read on every page, so the latest value bounds
                                    // the loop. If it is absent, getInt throws a JSONException,
                                    // which escapes the inner catch to the outer one after
                                    // downloadedRecords has already moved on.
                                    totalRecords = rootObj.getInt("totalCount");

                                    for (int i = 0; i < feedArray.length(); i++) {
                                        try {
                                            JSONObject json = feedArray.getJSONObject(i);
                                            DbHelper db = DbHelper.getInstance(ConsumerDetailsActivity.this);
                                            Consumer consumer = new Consumer();
                                            consumer.setId(1);
                                            consumer.setDiscom(json.getString("discom"));
                                            consumer.setDivCode(json.getString("divCode"));
                                            // Division name comes from divisionName for
                                            // non-approvers and from divCode for approvers. Only
                                            // the approver branch of onClick starts this task.
                                            if (!TSPreferenceManager.getString("is_approver", ConsumerDetailsActivity.this).equalsIgnoreCase("true")) {
                                                consumer.setDivisionName(json.getString("divisionName"));
                                            } else {
                                                consumer.setDivisionName(json.getString("divCode"));
                                            }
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
                                            if (!json.isNull("serialNo")) {
                                                consumer.setSerialNo(json.getString("serialNo"));
                                            } else {
                                                consumer.setSerialNo("NO DATA");
                                            }
                                            consumer.setSerialNo(json.getString("meterMake"));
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
                                            consumer.setCtRatio(json.getString("ctRatio"));
                                            consumer.setPtRatio(json.getString("ptRatio"));
                                            // Every field above uses getString, which throws a
                                            // JSONException when a key is missing. That throw skips
                                            // this record only.
                                            consumer.setMrSourceCd(json.getString("mrSourceCd"));

                                            // Coordinates are optional: a missing or JSON-null key
                                            // leaves the Consumer's latitude or longitude unset
                                            // instead of throwing.
                                            if (json.has("latitude") && !json.isNull("latitude")) {
                                                consumer.setLatitude(json.getString("latitude"));
                                            }
                                            if (json.has("longitude") && !json.isNull("longitude")) {
                                                consumer.setLongitude(json.getString("longitude"));
                                            }

                                            System.out.println(consumer.getAcctId() + " == " + i);

                                            // The field is parsed only when it is not JSON null. A
                                            // non-numeric string makes Float.parseFloat throw a
                                            // NumberFormatException, which skips this record only.
                                            if (!json.isNull("totalOutStanding")) {
                                                consumer.setTotalOutStanding(Float.parseFloat(json.getString("totalOutStanding")));
                                            }

                                            // A record reaches this call only if every key read
                                            // with getString above was present.
                                            db.addConsumerRecord(consumer);
                                        } catch (JSONException | NumberFormatException e) {
                                            Crashlytics.logException(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } catch (NullPointerException | OutOfMemoryError e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                    System.out.println("downloadedCount = " + downloadedRecords);
                    System.out.println("totalCount = " + totalRecords);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } while (downloadedRecords < totalRecords && downloadedRecords > pageStart);


            // Returns the body of the last page read, or null if no pass read a body. The records
            // themselves are already in the database by this point.
            return mJsonData;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread and replaces the text of the dialog shown in onPreExecute.
            pDialog.setMessage(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // The test looks only at the returned body: non-null and non-empty leads to the saved
            // alert, null or empty to the no-consumers alert. Both paths dismiss the dialog first.
            if (s != null && !s.equalsIgnoreCase("")) {
                pDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                builder.setTitle(R.string.title_alert);
                builder.setMessage(R.string.message_consumer_data_saved);
                builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK opens ConsumerListDataActivity with FLAG_ACTIVITY_CLEAR_TOP and
                        // closes this screen, as the non-approver path does after its last page.
                        Intent dashboardAct = new Intent(ConsumerDetailsActivity.this, ConsumerListDataActivity.class);
                        dashboardAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(dashboardAct);
                        finish();
                    }
                });
                builder.show();
            } else {
                pDialog.dismiss();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(ConsumerDetailsActivity.this);
                builder1.setTitle(R.string.title_alert);
                builder1.setMessage(R.string.alert_no_consumers_details);
                builder1.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder1.show();
            }
        }
    }

}
