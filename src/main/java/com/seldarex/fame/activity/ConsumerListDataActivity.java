/*
 * Shows the locally stored consumer master list and narrows it by account-number text, by book
 * number within a chosen SDO, or by an outstanding-amount range. onCreate wires the views and
 * fills the SDO spinner from a ViewModel's LiveData, keeping only SDO codes held in the local
 * database. It also starts a background task that loads every consumer. When that task finishes,
 * getConsumerList builds the list adapter, and the search button, the filter toggle and the text
 * watcher then update that adapter in place. Choosing an SDO fills the book spinner, and the radio
 * group switches between the book and amount search panels.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.MasterListDataAdapter;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and spinner-selection listener, so onClick and onItemSelected both
 * dispatch on the view id of the event.
 */
public class ConsumerListDataActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
    private ProgressDialog pDialog;
    private ListView listConsumerProfileList;
    /**
     * Created only in getConsumerList after the background load; the search branches, the filter
     * toggle and the text watcher all push their results into this one adapter.
     */
    private MasterListDataAdapter consumerListDataAdapter;
    /**
     * Full consumer set, loaded off the main thread by getConsumerFromLocalDb; the filter toggle
     * restores the adapter to it.
     */
    List<Consumer> allConsumerList;
    private EditText etConsumerAcNo;
    private RelativeLayout disconnection_ll, rr_offline_search,rr_search_outstanding;
    private ImageView item_home, item_profile, item_filter;
    /**
     * False while the search panel is shown; each tap on item_filter flips it, and true hides the
     * search controls and shows disconnection_ll instead.
     */
    private boolean filterFlag = false;
    private Button btnSearch;
    /**
     * Currency label read from resources once in onCreate and handed to the adapter when it is
     * built.
     */
    private String mRs;
    private RadioGroup rd_group;
    private RadioButton rd_outstanding, rd_book;
    private Spinner sprBookNo, sprSdo;
    ArrayAdapter<String> sdoAdapter,bookNumberAdapter;
    /**
     * Parallel to the SDO spinner items without the leading "Select" entry, so spinner position p
     * maps to index p - 1 here.
     */
    List<String> sdoCodeList = new ArrayList<>();
    private RelativeLayout ra0;
    private EditText etMaximumAmount,etMinimumAmount;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_138_consumer_data);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        headerName.setText(R.string.str_master_list);
        mRs = getString(R.string.str_rs);
        etConsumerAcNo = (EditText) findViewById(R.id.etCosumerAcNo);
        item_home = (ImageView) findViewById(R.id.item_home);
        item_profile = (ImageView) findViewById(R.id.item_Profile);
        item_filter = (ImageView) findViewById(R.id.item_filter);
        disconnection_ll = (RelativeLayout) findViewById(R.id.disconnection_ll);
        rr_offline_search = (RelativeLayout) findViewById(R.id.rr_offline_search);
        rr_offline_search = (RelativeLayout) findViewById(R.id.rr_offline_search);
        ra0 = (RelativeLayout) findViewById(R.id.ra0);
        rr_search_outstanding=(RelativeLayout)findViewById(R.id.rr_search_outstanding);
        etMaximumAmount=(EditText)findViewById(R.id.etMaximumAmount);
        etMinimumAmount=(EditText)findViewById(R.id.etMinimumAmount);

        rd_group = (RadioGroup) findViewById(R.id.rd_group);
        rd_outstanding = (RadioButton) findViewById(R.id.rd_outstanding);
        rd_book = (RadioButton) findViewById(R.id.rd_book);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        sprBookNo = (Spinner) findViewById(R.id.sprBookNo);
        sprSdo = (Spinner) findViewById(R.id.sprSdo);
        sprSdo.setOnItemSelectedListener(this);
        List mySdoList;
        // SDO codes already held in the local database; the observer below keeps only ViewModel
        // SDOs whose code appears in this list.
        mySdoList=DbHelper.getInstance(ConsumerListDataActivity.this).getSdoList();
        // The observer is tied to this activity's lifecycle and runs again on every emission, each
        // time rebuilding both lists and replacing the spinner adapter.
        ViewModelProviders.of(this).get(ViewModel_MeterChange.class).getmAllSDO().observe(this, new Observer<List<Sdo>>() {
            @Override
            public void onChanged(@Nullable List<Sdo> sdos) {
                ArrayList<String>    Sdo_Name_List = new ArrayList<String>();
                ArrayList<String>    Sdo_Id_List  = new ArrayList<String>();
                // The codes are rebuilt with the names on every emission, so they stay in step.
                sdoCodeList.clear();
                // The placeholder always sits at position 0, so a null or empty emission leaves
                // the spinner showing only "Select".
                Sdo_Name_List.add(0,"Select");
                if (sdos == null || sdos.size() == 0) {

                } else {
                    for (Sdo sdo : sdos) {
                        if (sdo != null) {
                            // Only offer SDOs that are present in the local database
                            if(mySdoList.contains(sdo.getCode())){
                                // For example, if the ViewModel emits codes A, B and C and the
                                // database holds only B, the spinner shows "Select" and B's name,
                                // and sdoCodeList holds just B.
                                Sdo_Name_List.add(sdo.getName());
                                sdoCodeList.add(sdo.getCode());
                            }

                        }
                    }
                }
                // Setting a fresh adapter resets the selection to position 0, which onItemSelected
                // ignores, so the book spinner keeps whatever it held before.
                sdoAdapter = new ArrayAdapter<String>(ConsumerListDataActivity.this, R.layout.disconnection_cat_item,
                        Sdo_Name_List);
                sdoAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                sprSdo.setAdapter(sdoAdapter);

            }
        });
        TextView tvMinimumAmount=(TextView)findViewById(R.id.tvMinimun_amount);
        TextView tvMaximumAmount=(TextView)findViewById(R.id.tvMaximum_amount);
        TextView tvDisconnection=(TextView)findViewById(R.id.Disconnection);
        // Loads the bold font from the app assets once and applies it to the radio buttons, the
        // search button and the labels.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Montserrat-Bold.ttf");
        rd_outstanding.setTypeface(typeface);
        rd_book.setTypeface(typeface);
        btnSearch.setTypeface(typeface);
        tvMinimumAmount.setTypeface(typeface);
        tvMaximumAmount.setTypeface(typeface);
        tvDisconnection.setTypeface(typeface);
        // Initial state matches the book-number search: its panel is shown, the amount and
        // disconnection panels are hidden, and rd_book is checked.
        rr_offline_search.setVisibility(View.VISIBLE);
        disconnection_ll.setVisibility(View.GONE);
        rr_search_outstanding.setVisibility(View.GONE);
        rd_book.setChecked(true);
        rd_outstanding.setClickable(true);

        item_home.setOnClickListener(this);
        item_profile.setOnClickListener(this);
        item_filter.setOnClickListener(this);
        btnSearch.setOnClickListener(this);


        // Returns to DrawerActivity with FLAG_ACTIVITY_CLEAR_TOP and also finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ConsumerListDataActivity.this, DrawerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        rd_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_book:
                        //By Book Number
                        if (rd_book.isChecked()) {
                            disconnection_ll.setVisibility(View.GONE);
                            rr_search_outstanding.setVisibility(View.GONE);
                            rr_offline_search.setVisibility(View.VISIBLE);
                            listConsumerProfileList.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rd_outstanding:
                        //By Outstanding
                        if (rd_outstanding.isChecked()) {
                            disconnection_ll.setVisibility(View.GONE);
                            rr_search_outstanding.setVisibility(View.VISIBLE);
                            rr_offline_search.setVisibility(View.GONE);
                            // Switching to the amount search clears both amount fields, so earlier
                            // bounds never carry over into a new search.
                            etMaximumAmount.setText("");
                            etMinimumAmount.setText("");
                            listConsumerProfileList.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // Loads every consumer in the background; getConsumerList runs from onPostExecute once
        // loading finishes, so the list adapter does not exist before then.
        new getConsumerFromLocalDb().execute();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread after the background load. It warns when no consumers are stored but
     * still builds the adapter, so the list and the text filter also work on an empty list.
     */
    public void getConsumerList() {

        if (allConsumerList.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerListDataActivity.this);
            builder.setTitle("Alert");
            builder.setMessage("No Consumer Data." + "\n" + "Please Download the Consumer Data");
            builder.setPositiveButton("YES", (dialog, which) -> {
                // Only users whose is_approver preference is not "true" (in any case) are sent to
                // ConsumerDetailsActivity to download data; approvers get a toast and stay here.
                if (!TSPreferenceManager.getString("is_approver", this).equalsIgnoreCase("true")) {
                    this.startActivity(new Intent(this, ConsumerDetailsActivity.class));
                    this.finish();
                } else {
                    Toast.makeText(this, "Not authorised for this", Toast.LENGTH_SHORT).show();
                }
            });
            // Declining opens a second alert whose only button offers the same download path under
            // the same approver check.
            builder.setNegativeButton("NO", (dialog, which) -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Sorry!! You do not have any Consumer Data.");
                alertDialog.setPositiveButton("SYNC DATA", (dialog1, which1) -> {
                    if (!TSPreferenceManager.getString("is_approver", this).equalsIgnoreCase("true")) {
                        this.startActivity(new Intent(this, ConsumerDetailsActivity.class));
                        this.finish();
                    } else {
                        Toast.makeText(this, "Not authorised for this", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.show();
            });
            builder.show();
        }
        consumerListDataAdapter = new MasterListDataAdapter(ConsumerListDataActivity.this, allConsumerList, mRs);
        listConsumerProfileList.setAdapter(consumerListDataAdapter);

        etConsumerAcNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the adapter's filter with the whole current text, not only the
                // characters that changed.
                consumerListDataAdapter.getFilter().filter(etConsumerAcNo.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the footer icons and the search button share this
        // listener.
        switch (v.getId()) {
            case R.id.item_home:
                // Unlike the toolbar's navigation, this path does not call finish() on this
                // activity itself.
                Intent i = new Intent(ConsumerListDataActivity.this, DrawerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.item_Profile:
                AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerListDataActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");
                // The labels are swapped relative to the button roles: the positive button reads
                // NO and does nothing, and the negative button reads YES and logs out.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // TSPreferenceManager.Logout runs before RMNActivity starts and before the
                        // tracked activities are finished.
                        TSPreferenceManager.Logout(ConsumerListDataActivity.this);
                        Intent intent = new Intent(ConsumerListDataActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // Finishing from an array snapshot leaves the shared collection unchanged
                        // during the loop. It is cleared afterwards in one step, and this activity
                        // finishes last.
                        Object[] originalArray = MyApplication.activities.toArray();

                        if (originalArray != null) {
                            for (int i = 0; i < originalArray.length; i++) {
                                Activity activity = (Activity) originalArray[i];
                                if (activity != null)
                                    activity.finish();
                            }
                        }
                        MyApplication.activities.clear();
                        ConsumerListDataActivity.this.finish();
                    }
                });
                builder.show();
                break;
            case R.id.item_filter:
                // Trace: filterFlag starts false, so the first tap makes it true and shows
                // disconnection_ll with the full list restored. The second tap makes it false and
                // reopens whichever search panel matches the checked radio button.
                filterFlag = !filterFlag;
                if (!filterFlag) {
                    if (rd_book.isChecked()) {
                        rr_offline_search.setVisibility(View.VISIBLE);
                        disconnection_ll.setVisibility(View.GONE);
                        rd_group.setVisibility(View.VISIBLE);
                        rr_search_outstanding.setVisibility(View.GONE);
                        btnSearch.setVisibility(View.VISIBLE);
                    } else if(rd_outstanding.isChecked()){
                        rr_offline_search.setVisibility(View.GONE);
                        disconnection_ll.setVisibility(View.GONE);
                        rd_group.setVisibility(View.VISIBLE);
                        rr_search_outstanding.setVisibility(View.VISIBLE);
                        // Reopening the amount search clears both bounds, just as switching radio
                        // buttons does.
                        etMaximumAmount.setText("");
                        etMinimumAmount.setText("");
                        btnSearch.setVisibility(View.VISIBLE);

                    }
                } else {
                    rr_offline_search.setVisibility(View.GONE);
                    rd_group.setVisibility(View.GONE);
                    disconnection_ll.setVisibility(View.VISIBLE);
                    rr_search_outstanding.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.GONE);
                    // Restores the complete list from allConsumerList and drops any book or amount
                    // search result; it relies on the adapter that getConsumerList creates.
                    consumerListDataAdapter.updateMaster(allConsumerList);
                }
                break;
            case R.id.btnSearch:
                Utils.hideSoftKeyboard(ConsumerListDataActivity.this);
                List<Consumer> consumer;
                if (rd_book.isChecked()) {
                    // No book list is loaded until an SDO has been chosen
                    Object selectedBook = sprBookNo.getSelectedItem();
                    String bookNo = selectedBook == null ? "Select" : selectedBook.toString();
                    // The placeholder check ignores case, so both a null selection and any item
                    // spelled "select" raise the alert instead of running a query.
                    if(bookNo.equalsIgnoreCase("Select")){
                        AlertDialog.Builder bookdialog = new AlertDialog.Builder(ConsumerListDataActivity.this);
                        bookdialog.setTitle("Alert");
                        bookdialog.setMessage("Please select the book number");
                        bookdialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        bookdialog.show();
                    }else if (!bookNo.equalsIgnoreCase("Select")) {
                        System.out.println("33333 :: ");
                        // The book search replaces the adapter contents even when no rows match
                        // and shows a count of 0. The amount searches instead keep the current
                        // list and only show a toast.
                        consumer = DbHelper.getInstance(ConsumerListDataActivity.this).searchByBookNoConsumer(bookNo);
                        final Snackbar consumerCount = Snackbar.make(ra0, "You have " + consumer.size() + " matched records", Snackbar.LENGTH_LONG);
                        consumerCount.getView()
                                .setBackgroundColor(Color.GRAY);
                        consumerCount.show();
                        consumerListDataAdapter.updateMaster(consumer);
                    }

                } else {
                    // The raw strings, not the parsed floats, go to DbHelper; parseAmount is used
                    // only to check the order of the two bounds.
                    String MaximumText = etMaximumAmount.getText().toString();
                    String MinimumText = etMinimumAmount.getText().toString();
                    if (MinimumText.length() != 0 && MaximumText.length() != 0) {
                        // Equal bounds fail here: 100 and 100 give 100 < 100, which is false, so
                        // the toast appears. A bound that does not parse becomes NaN, and any
                        // comparison with NaN is false, so it also ends at the toast.
                        if (parseAmount(MinimumText) < parseAmount(MaximumText)) {
                            consumer = DbHelper.getInstance(ConsumerListDataActivity.this).
                                    searchByMaxAndMinOutstanding(MinimumText, MaximumText);
                            if (consumer.size() == 0) {
                                Toast.makeText(ConsumerListDataActivity.this, " No Consumer Record found.", Toast.LENGTH_SHORT).show();
                            } else {
                                System.out.println("LIST OF 1111 :: " + consumer.size());
                                final Snackbar consumerCount = Snackbar.make(ra0, "You have " + consumer.size() + " matched records", Snackbar.LENGTH_LONG);
                                consumerCount.getView()
                                        .setBackgroundColor(Color.GRAY);
                                consumerCount.show();
                                consumerListDataAdapter.updateMaster(consumer);
                            }
                        } else {
                            Toast.makeText(ConsumerListDataActivity.this, " Minimum amount should be lesser than Maximum Amount.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (MinimumText.length() != 0 && MaximumText.length() == 0) {
                        // Only a minimum was entered, so the single-bound query is used and no
                        // order check applies.
                        consumer = DbHelper.getInstance(ConsumerListDataActivity.this).searchByMinOutstanding(MinimumText);
                        if (consumer.size() == 0) {
                            Toast.makeText(ConsumerListDataActivity.this, " No Consumer Record found.", Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println("LIST OF 2222:: " + consumer.size());
                            final Snackbar consumerCount = Snackbar.make(ra0, "You have " + consumer.size() + " matched records", Snackbar.LENGTH_LONG);
                            consumerCount.getView()
                                    .setBackgroundColor(Color.GRAY);
                            consumerCount.show();
                            consumerListDataAdapter.updateMaster(consumer);
                        }
                    } else if (MaximumText.length() != 0 && MinimumText.length() == 0) {
                        // Only a maximum was entered, so the minimum defaults to "0"; entering 500
                        // calls the two-bound query with "0" and "500".
                        consumer = DbHelper.getInstance(ConsumerListDataActivity.this).searchByMaxAndMinOutstanding("0", MaximumText);
                        if (consumer.size() == 0) {
                            Toast.makeText(ConsumerListDataActivity.this, " No Consumer Record found.", Toast.LENGTH_SHORT).show();
                        } else {
                            final Snackbar consumerCount = Snackbar.make(ra0, "You have " + consumer.size() + " matched records", Snackbar.LENGTH_LONG);
                            consumerCount.getView()
                                    .setBackgroundColor(Color.GRAY);
                            consumerCount.show();
                            System.out.println("LIST OF 3333 :: " + consumer.size());
                            consumerListDataAdapter.updateMaster(consumer);
                        }
                    } else {
                        // Both fields are empty, so no query runs and the list stays as it was.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(ConsumerListDataActivity.this);
                        dialog.setTitle("Alert");
                        dialog.setMessage("Please Enter the minimum and maximum amount.");
                        dialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Returns Float.NaN instead of throwing for text that is not a float. For example, "12.5"
     * gives 12.5f and "abc" gives NaN, and the caller's less-than check is then false.
     */
    private static float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    /**
     * Drops every tracked DashboardListDetailsActivity from MyApplication.activities without
     * finishing it, then finishes only this activity rather than calling super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        // Iterating a snapshot array lets the loop remove entries from the shared collection while
        // it runs.
        Object[] originalArray = MyApplication.activities.toArray();
        for (Object activity : originalArray) {
            if (activity != null) {
                if (activity instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(activity);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        this.finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the SDO spinner registers this listener. Position 0 is ignored, and that includes
        // the selection made each time a new SDO adapter is set.
        switch (parent.getId()) {
            case R.id.sprSdo:
                if (sprSdo.getSelectedItemPosition() != 0) {
                    // Position 0 is the "Select" placeholder, so codes are offset by one
                    String sdo = sdoCodeList.get(sprSdo.getSelectedItemPosition() - 1);
                    DbHelper dbHelper = DbHelper.getInstance(ConsumerListDataActivity.this);

                    // For example, selecting position 2 reads sdoCodeList index 1, the second kept
                    // SDO, and the book spinner is refilled on the main thread with the list
                    // getBookListFromConsumer returns for that code.
                    bookNumberAdapter = new ArrayAdapter<String>(ConsumerListDataActivity.this, R.layout.disconnection_cat_item,
                            dbHelper.getBookListFromConsumer(sdo));
                    bookNumberAdapter.setDropDownViewResource(R.layout.disconnection_cat_item);
                    sprBookNo.setAdapter(bookNumberAdapter);
                    bookNumberAdapter.notifyDataSetChanged();

                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Loads consumers off the main thread while a progress dialog blocks the screen; the result
     * reaches the UI only through the allConsumerList field.
     */
    private class getConsumerFromLocalDb extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(ConsumerListDataActivity.this);
            pDialog.setMessage("Loading consumers," + "Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // Neither back nor an outside touch can dismiss the dialog, so the user waits until
            // onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            DbHelper dbhelper = DbHelper.getInstance(ConsumerListDataActivity.this);
            // Writes the shared field on the worker thread; AsyncTask then runs onPostExecute on
            // the main thread, where the field is read.
            allConsumerList = dbhelper.getAllConsumer(Constant.FAME_ACTIVITY.ALL);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... paramString) {
            pDialog.setMessage(paramString[0]);
        }

        @Override
        protected void onPostExecute(String paramFilePath) {

            // onPreExecute creates pDialog before this runs, so in the normal flow the adapter is
            // built before the dialog closes.
            if (pDialog != null) {
                getConsumerList();
            }
            pDialog.dismiss();
        }
    }
}
