/*
 * Shows a dashboard of activity counts for a chosen date range and opens a detail screen when a
 * row is tapped. onCreate wires the views and, for approver users, watches a LiveData list of SDO
 * records so that strSdoCode takes the first record's code. The search button checks both dates
 * and connectivity, then starts getDashboardDetails. That task builds a GET URL whose parameters
 * depend on the approver flag, reads the JSON reply and fills the list with ten fixed rows.
 * strFromDate, strToDate and strSdoCode are set here and reused by onItemClick, and
 * MyApplication.activities tracks screens so logout can finish them all.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.DashboardListAdapter;
import com.seldarex.fame.model.SdoItem;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listener interfaces live on the activity itself, so one onClick handles every registered
 * view by comparing the clicked view's identity against each field.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listConsumerProfileList;
    private AutoCompleteTextView etDivisionCode, etSdoCode;
    private EditText etFromDate, etToDate;
    private Button btnSearch;
    private ImageView imgHome, imgLogOut;
    private ProgressDialog pDialog;
    DashboardListAdapter consumerListDataAdapter;
    ArrayList<SdoItem> dashboardListViewItem;
    /**
     * Nothing shown here reassigns strDivCode, so it stays "ALL". strSdoCode keeps "ALL" unless
     * the approver observer delivers a non-empty SDO list.
     */
    private String strDivCode = "ALL";
    private String strSdoCode = "ALL";
    /**
     * Set only when Search is pressed and then reused by onItemClick, so a row tap uses the dates
     * of the last search even if the fields were edited afterwards.
     */
    private String strFromDate, strToDate;
    /**
     * Replaced wholesale by each LiveData delivery in onCreate.
     */
    List<Sdo> sdoNameList = new ArrayList<>();
    private TextView tvReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);

        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);
        etDivisionCode = findViewById(R.id.etDivCode);
        etSdoCode = findViewById(R.id.etSdoCode);
        imgHome = (ImageView) findViewById(R.id.item_home);
        imgLogOut = (ImageView) findViewById(R.id.item_Profile);


        etFromDate = (EditText) findViewById(R.id.etFromDates);
        etToDate = (EditText) findViewById(R.id.etToDates);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        TextView tvDivCode = findViewById(R.id.tvDivCode);
        TextView tvSdoCode = findViewById(R.id.tvSdoCode);
        tvReport = findViewById(R.id.tvReport);
        tvReport.setVisibility(View.GONE);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        btnSearch.setTypeface(typeface);
        tvDivCode.setTypeface(typeface);
        tvSdoCode.setTypeface(typeface);
        tvReport.setTypeface(typeface);
        headerName.setText(R.string.str_header_my_report);
        // The toolbar navigation icon returns to DrawerActivity. FLAG_ACTIVITY_CLEAR_TOP clears
        // activities above an existing DrawerActivity in the task, and finish() closes this screen
        // as well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        imgHome.setOnClickListener(this);
        imgLogOut.setOnClickListener(this);


        listConsumerProfileList.setOnItemClickListener(this);

        // One dialog is shared by every search run. Back can cancel it, but a touch outside
        // cannot. Cancelling only hides the dialog, because the task keeps running and
        // onPostExecute dismisses it again.
        pDialog = new ProgressDialog(DashboardActivity.this);
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);


        // The approver flag is a stored string compared case-insensitively with "true". This same
        // check picks the query parameters in doInBackground and the target screen in onItemClick.
        if (TSPreferenceManager.getString("is_approver", this).equalsIgnoreCase("true")) {
            ViewModel_MeterChange viewModel = ViewModelProviders.of(DashboardActivity.this).get(ViewModel_MeterChange.class);

            // The observer runs on every change to the SDO list. Each delivery replaces
            // sdoNameList and resets strSdoCode to the first entry's code, while a null or empty
            // list leaves the previous code in place. The lambda parameter shadows the field, so
            // the assignment qualifies it with DashboardActivity.this.
            viewModel.getmAllSDO().observe(DashboardActivity.this, sdoNameList -> {
                DashboardActivity.this.sdoNameList = sdoNameList;
                if (sdoNameList != null && sdoNameList.size() > 0)
                    strSdoCode = sdoNameList.get(0).getCode();

            });

        }


    }

    @Override
    public void onClick(View v) {
        // These are separate if blocks rather than else-if. A view equals at most one field, so
        // only one block runs.
        if (v == etFromDate) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            // The picker opens on today's date, taken from a fresh Calendar on each click.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {

                            // DatePicker months are zero-based, so one is added. Picking 5 March
                            // gives monthOfYear 2, and the text becomes convertDate(5) + "-" +
                            // convertDate(3) + "-" + year, which is the dd-mm-yyyy form that the
                            // search later converts.
                            etFromDate.setText(Utils.convertDate(dayOfMonth) + "-" + Utils.convertDate(monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);

            //restrict calendar from future date
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            datePickerDialog.show();

        }

        // Mirrors the From picker but writes etToDate. Nothing compares the two dates, so To may
        // be earlier than From.
        if (v == etToDate) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {

                            etToDate.setText(Utils.convertDate(dayOfMonth) + "-" + Utils.convertDate(monthOfYear + 1) + "-" + year);

                        }
                    }, mYear, mMonth, mDay);

            //restrict calendar from future date
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            datePickerDialog.show();

        }

        // The home icon goes through onBackPressed, so it performs the same registry cleanup
        // before finishing.
        if (v == imgHome) {
            onBackPressed();
        }

        if (v == imgLogOut) {
            // The dialog puts "NO" on the positive button, which only dismisses. "YES" sits on the
            // negative button and performs the logout.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this);
            alertDialog.setTitle("Log-Out");
            alertDialog.setMessage("Are you Sure?");
            alertDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the session, starts RMNActivity, then finishes every activity in the
                    // registry. It walks a toArray snapshot, so removals during finish() do not
                    // disturb the loop. The registry is cleared at the end.
                    TSPreferenceManager.Logout(DashboardActivity.this);
                    Intent intent = new Intent(DashboardActivity.this, RMNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    for (Object activity : MyApplication.activities.toArray()) {
                        if (activity != null) {
                            ((Activity) activity).finish();
                        }
                    }
                    MyApplication.activities.clear();
                    finish();
                }
            });
            alertDialog.show();
        }

        // Only emptiness is validated here, not format or order. Both values are stored in the
        // fields that the task and later row clicks read.
        if (v == btnSearch) {
            strFromDate = etFromDate.getText().toString();
            strToDate = etToDate.getText().toString();

            // These lines log the yyyy-mm-dd conversion of each date before validation, so they
            // also run when a field is empty.
            System.out.println("FROM CHECK DATE  :: " + Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate));
            System.out.println("TO CHECK DATE  :: " + Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate));
            if (strFromDate.length() == 0 && strToDate.length() == 0) {
                // If both dates are empty
                Toast.makeText(DashboardActivity.this, "Please enter all the values", Toast.LENGTH_SHORT).show();
            } else if (strFromDate.length() == 0) {
                // If from date is empty
                Toast.makeText(DashboardActivity.this, "Please enter the FROM Date", Toast.LENGTH_SHORT).show();
            } else if (strToDate.length() == 0) {
                // If to date is empty
                Toast.makeText(DashboardActivity.this, "Please enter the TO Date", Toast.LENGTH_SHORT).show();
            } else {
                // A new task object is created for each search, because an AsyncTask instance can
                // execute only once.
                if (ConnectionDetector.isConnectingToInternet(DashboardActivity.this)) {
                    new getDashboardDetails().execute(new String[]{"0", "", ""});
                } else {
                    Toast.makeText(DashboardActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
                }
            }

        }


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes dashboardListViewItem directly. This works because the adapter was
        // built from this same list in onPostExecute, so row positions and list indexes match.
        SdoItem getItem = dashboardListViewItem.get(position);
        System.out.println("SIZE THE L:IST " + getItem.getCount());
        // A row with a zero count shows an alert and does not navigate.
        if (getItem.getCount() == 0) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Sorry!! There is no record available.");
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();
        } else if (TSPreferenceManager.getString("is_approver", DashboardActivity.this).equalsIgnoreCase("true")) {

            // The approver path passes the row header, the SDO code and the raw dd-mm-yyyy dates
            // as entered.
            Intent myIntent = new Intent(DashboardActivity.this, SDODashboardActivity.class);
            myIntent.putExtra("ACTIVITY_NAME", getItem.getHeader());
            myIntent.putExtra("SUBSTATION_NAME", strSdoCode);
            myIntent.putExtra("FROM_DATE", strFromDate);
            myIntent.putExtra("TO_DATE", strToDate);
            startActivity(myIntent);


        } else {
            // The non-approver path also passes the division, the stored user id, and dates
            // converted to yyyy-mm-dd.
            Intent myIntent = new Intent(DashboardActivity.this, DashboardListDetailsActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.putExtra("ACTIVITY_NAME", getItem.getHeader());
            myIntent.putExtra("TOWN_NAME", strDivCode);
            myIntent.putExtra("SUBSTATION_NAME", strSdoCode);
            myIntent.putExtra("USER_ID", TSPreferenceManager.getString("user_id", this));
            myIntent.putExtra("FROM_DATE", Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate));
            myIntent.putExtra("TO_DATE", Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate));
            startActivity(myIntent);
            // Registered here so logout can finish this screen. onBackPressed removes only
            // DashboardListDetailsActivity entries; this one is removed in onDestroy.
            if (!MyApplication.activities.contains(DashboardActivity.this)) {
                // The contains check keeps repeated row taps from adding this activity to the
                // registry more than once.
                MyApplication.activities.add(DashboardActivity.this);
            }
        }

    }

    /**
     * Runs the dashboard fetch. onPreExecute shows the progress dialog, doInBackground makes the
     * HTTP call off the main thread, and onPostExecute parses the reply and updates the list on
     * the UI thread. It reads the activity's date and code fields directly, so they must be set
     * before execute, as the search handler does.
     */
    private class getDashboardDetails extends AsyncTask<String, String, String> {
        /**
         * Holds the response body. onPostExecute parses this field, not the string passed to it.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpURLConnection conn = null;
            try {


                String mUrlTotal = Constant.GET_DASHBOARD_DETAILS_URL;

                String MyParams;

                // Approvers send sdo, from, to and role=SDO. Everyone else sends division, sdo,
                // from, to and userId, and userId is appended without encoding.
                if (TSPreferenceManager.getString("is_approver", DashboardActivity.this).equalsIgnoreCase("true")) {
                    // From gets " 00:00:01" and To gets " 23:59:59" so that the range spans whole
                    // days. The To value goes through URLEncoder twice. The space, which the first
                    // pass turns into "+", is therefore sent as "%2B", and an encoded ":" of "%3A"
                    // becomes "%253A".
                    MyParams = "sdo=" + URLEncoder.encode(strSdoCode, "utf-8") + "&from="
                            + URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate) + " 00:00:01", "utf-8") + "&to="
                            + URLEncoder.encode(URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate) + " 23:59:59", "utf-8"), "utf-8") + "&role=" + URLEncoder.encode("SDO", "utf-8");

                    mUrlTotal = mUrlTotal + MyParams;

                } else {
                    MyParams = "division=" + URLEncoder.encode(strDivCode, "utf-8") + "&sdo=" + URLEncoder.encode(strSdoCode, "utf-8") + "&from="
                            + URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate) + " 00:00:01", "utf-8") + "&to="
                            + URLEncoder.encode(URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate) + " 23:59:59", "utf-8"), "utf-8") + "&userId=" + TSPreferenceManager.getString("user_id", DashboardActivity.this);

                    mUrlTotal = mUrlTotal + MyParams;
                }


                URL url = new URL(mUrlTotal);
                System.out.println("CHECK URL :: " + mUrlTotal);
                conn = (HttpURLConnection) url.openConnection();
                // The Authorization header carries the string stored under Config.BASE_64_KEY,
                // exactly as stored.
                conn.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, DashboardActivity.this));
                conn.setRequestMethod("GET");

                conn.setDoInput(true);
                conn.connect();

                int status = conn.getResponseCode();
                // Any status other than 200 returns "" at once and leaves mJsonData unset, while
                // the finally block still disconnects.
                if (status == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    if (inputStream != null) {
                        StringBuilder buffer = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            String line;
                            // readLine drops line breaks, so the body is rebuilt as one line. That
                            // is harmless for JSON.
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }
                            reader.close();
                        } finally {
                            // The inner finally closes the stream even if reading throws.
                            inputStream.close();

                        }
                        mJsonData = buffer.toString();
                        System.out.println("CHECK THE DASHBOARD RESPONSE :: " + mJsonData + mUrlTotal);
                    }
                } else {
                    return "";
                }
            } catch (
                    Exception e) {
                // Exceptions are logged and swallowed, and the method then returns whatever
                // mJsonData holds at that point.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    // Disconnecting in finally covers every exit path, including the early return
                    // for a non-200 status.
                    conn.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.dismiss();
            try {
                // Parses the body kept in the field. A body that is not a JSON object throws
                // JSONException, which the catch below reports.
                JSONObject json = new JSONObject(mJsonData);
                // The old rows and adapter are dropped before any checks, so a failed search never
                // leaves previous results on screen.
                dashboardListViewItem = new ArrayList<>();
                listConsumerProfileList.setAdapter(null);
                // If the response has no "dashboard" key, get throws JSONException. The catch
                // below handles it, with a toast and the list cleared.
                if (!(json.get("dashboard").equals("null") || json.get("dashboard") == JSONObject.NULL)) {
                    JSONObject jsonObjectDashboard = json.getJSONObject("dashboard");
                    // status is read as a string, so both the JSON boolean true and the string
                    // "true" match.
                    if (json.getString("status").contentEquals("true")) {
                        if (jsonObjectDashboard != null) {
                            tvReport.setVisibility(View.VISIBLE);
                            // Each getInt throws JSONException if its key is missing or not
                            // numeric, and one bad field sends the whole reply to the catch.
                            int recoredDisconnectionCount = jsonObjectDashboard.getInt("recoredDisconnectionCount");
                            int reConnectionCount = jsonObjectDashboard.getInt("reConnectionCount");
                            int section138 = jsonObjectDashboard.getInt("section138");
                            int registeredConsumers = jsonObjectDashboard.getInt("registeredConsumers");
                            int unRegisteredConsumers = jsonObjectDashboard.getInt("unRegisteredConsumers");
                            int newMeterInstallation = jsonObjectDashboard.getInt("newMeterInstallation");
                            int meterReplacement = jsonObjectDashboard.getInt("meterReplacement");
                            int checkReading = jsonObjectDashboard.getInt("checkReading");
                            int ekyc = jsonObjectDashboard.getInt("ekyc");
                            int meterInspection = jsonObjectDashboard.getInt("meterInspection");

                            // The ten rows are always added in this fixed order, and onItemClick
                            // reads the row at the tapped position, so any reordering here changes
                            // what each tap opens.
                            dashboardListViewItem.add(new SdoItem("disconnection", "DISCONNECTION", recoredDisconnectionCount));
                            dashboardListViewItem.add(new SdoItem("reconnection", "RE-CONNECTION", reConnectionCount));
                            dashboardListViewItem.add(new SdoItem("", "SECTION 138", section138));
                            dashboardListViewItem.add(new SdoItem("", "RAID REGISTERED", registeredConsumers));
                            dashboardListViewItem.add(new SdoItem("", "RAID UN REGISTERED", unRegisteredConsumers));
                            dashboardListViewItem.add(new SdoItem("", "NEW METER INSTALLATION", newMeterInstallation));
                            dashboardListViewItem.add(new SdoItem("", "METER REPLACEMENT", meterReplacement));
                            dashboardListViewItem.add(new SdoItem("", "CHECK READING", checkReading));
                            dashboardListViewItem.add(new SdoItem("", "EKYC", ekyc));
                            dashboardListViewItem.add(new SdoItem("", "METER INSPECTION", meterInspection));

                            // A new adapter is built over the freshly filled list on every
                            // successful search.
                            consumerListDataAdapter = new DashboardListAdapter(DashboardActivity.this, dashboardListViewItem);
                            listConsumerProfileList.setAdapter(consumerListDataAdapter);
                        } else {
                            tvReport.setVisibility(View.GONE);
                            Toast.makeText(DashboardActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        tvReport.setVisibility(View.GONE);
                        Toast.makeText(DashboardActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This branch runs when "dashboard" is JSON null or the literal string "null".
                    tvReport.setVisibility(View.GONE);
                    Toast.makeText(DashboardActivity.this, "Something went wrong,Try again", Toast.LENGTH_SHORT).show();
                }
            } catch (
                    NullPointerException | JSONException e) {
                // Parse errors and null failures end the same way: the report title is hidden, the
                // list is emptied and a generic toast is shown.
                e.printStackTrace();
                tvReport.setVisibility(View.GONE);
                listConsumerProfileList.setAdapter(null);
                Toast.makeText(DashboardActivity.this, "Something went wrong,Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back removes only DashboardListDetailsActivity entries from the registry. It iterates a
        // toArray snapshot, so removing entries from the collection does not affect the array
        // being walked.
        for (Object activity : MyApplication.activities.toArray()) {
            if (activity != null) {
                if (activity instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(activity);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing this activity on destroy keeps the registry from holding a finished screen. The
        // entry is added only on the non-approver row tap.
        MyApplication.activities.remove(DashboardActivity.this);
        super.onDestroy();
    }
}
