/*
 * Shows a MIS summary screen where the user picks a division code, an SDO code and a from/to date
 * range, then fetches nine activity counts from a web service and lists them. onCreate wires the
 * views and one shared progress dialog. onClick handles the date pickers, navigation, log-out and
 * the search button, which validates input and starts the getDashboardDetails task. The search
 * handler copies the four inputs into fields that the task reads on its background thread, so they
 * must be set before execute. onPostExecute parses the JSON reply and fills the list through
 * DashboardListAdapter, or hides the report label and shows a toast on failure.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the date fields, search button and header icons, and as the
 * list's item listener.
 */
public class FameMisAllReportActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Lists the dashboard rows; its adapter is replaced on each successful search.
     */
    private ListView listConsumerProfileList;
    private EditText etFromDate, etToDate;
    private Button btnSearch;
    private ProgressDialog pDialog;
    /**
     * Rows built from the last successful reply, rebuilt from scratch each time.
     */
    ArrayList<SdoItem> dashboardListViewItem;
    DashboardListAdapter consumerListDataAdapter;
    /**
     * Snapshot of the four inputs taken when Search is tapped; the background task builds its
     * query from these fields rather than from the views.
     */
    private String strFromDate, strToDate, strDivCode, strSdoCode;
    private ImageView imgHome, imgLogOut;
    private AutoCompleteTextView etDivisionCode, etSdoCode;
    private TextView tvReport;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView tvTitle = (TextView) findViewById(R.id.headerName);
        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);
        etDivisionCode = (AutoCompleteTextView) findViewById(R.id.etDivCode);
        etSdoCode = (AutoCompleteTextView) findViewById(R.id.etSdoCode);
        imgHome = (ImageView) findViewById(R.id.item_home);
        imgLogOut = (ImageView) findViewById(R.id.item_Profile);
        etFromDate = (EditText) findViewById(R.id.etFromDates);
        etToDate = (EditText) findViewById(R.id.etToDates);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        TextView tvDivCode = (TextView) findViewById(R.id.tvDivCode);
        TextView tvSdoCode = (TextView) findViewById(R.id.tvSdoCode);
        tvReport = (TextView) findViewById(R.id.tvReport);
        // Stays hidden until a reply arrives, so the report heading does not show over an empty
        // list.
        tvReport.setVisibility(View.GONE);

        // The name must match a font file in the app's assets folder.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),
                "Montserrat-Bold.ttf");
        btnSearch.setTypeface(custom_font);
        tvDivCode.setTypeface(custom_font);
        tvSdoCode.setTypeface(custom_font);
        tvReport.setTypeface(custom_font);

        tvTitle.setText("FAME MIS REPORT");
        // The navigation icon returns to DrawerActivity. FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing instance forward and closes the activities above it, then this screen finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent homeScreen = new Intent(FameMisAllReportActivity.this, DrawerActivity.class);
                homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeScreen);
                finish();

            }
        });
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        imgLogOut.setOnClickListener(this);
        listConsumerProfileList.setOnItemClickListener(this);
        // One dialog is shared by every search; the task only shows and dismisses it.
        pDialog = new ProgressDialog(this);

        // Progress dialog shown while the report is downloading
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        // Back can dismiss the dialog, but no cancel listener is set, so a running task still
        // completes and updates the screen.
        pDialog.setCancelable(true);
    }

    /**
     * Dispatches on view identity; the branches are separate if statements, and each one matches a
     * single view.
     */
    @Override
    public void onClick(View v)
    {
        if (v == etFromDate) {
            // Opens the picker at today's date.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence the +1, so month 0 is
                            // written as 1. The text is day-month-year joined by hyphens, the form
                            // the request converts to year-month-day.
                            etFromDate.setText(Utils.convertDate(dayOfMonth) + "-"
                                    + Utils.convertDate(monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);

            // Future dates cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

        if (v == etToDate) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // Same format as the FROM date, so both pass through the same
                            // conversion in the request.
                            etToDate.setText(Utils.convertDate(dayOfMonth) + "-"
                                    + Utils.convertDate(monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);

            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
        // The home icon goes through onBackPressed, so tracked detail screens are pruned before
        // this one finishes.
        if (v == imgHome) {
            onBackPressed();
        }
        if (v == imgLogOut) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(FameMisAllReportActivity.this);

            // Setting Dialog Title
            alertDialog.setTitle("Log-Out");

            // Setting Dialog Message
            alertDialog.setMessage("Are you Sure?");

            // Setting Positive "NO" Button
            alertDialog.setPositiveButton("NO",
                    new DialogInterface.OnClickListener() {
                        // Empty handler: choosing NO just lets the dialog close.
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });

            // Setting Negative "YES" Button
            alertDialog.setNegativeButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Clears the stored session, then opens RMNActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP.
                            TSPreferenceManager.Logout(FameMisAllReportActivity.this);
                            Intent goToLogOut = new Intent(FameMisAllReportActivity.this, RMNActivity.class);
                            goToLogOut.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(goToLogOut);
                            // Walks an array copy of the app-wide activity list and finishes each
                            // entry, so the list can be cleared afterwards without disturbing the
                            // loop.
                            for (Object object : MyApplication.activities.toArray()) {
                                Activity activity = (Activity) object;
                                if (activity != null)
                                    activity.finish();
                            }
                            MyApplication.activities.clear();
                            // Finishes this screen as well, whether or not it appears in the
                            // tracked list.
                            finish();
                        }
                    });

            // Showing Alert Message
            alertDialog.show();
        }
        if (v == btnSearch)
        {
            // Hides the soft keyboard using the window token of the focused view.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            strFromDate = etFromDate.getText().toString();
            strToDate = etToDate.getText().toString();
            strDivCode = etDivisionCode.getText().toString();
            strSdoCode = etSdoCode.getText().toString();
            // Checks run in order and only the first failing one shows a toast. If all four are
            // empty a general message appears; otherwise the first blank field in the order
            // division, SDO, FROM, TO is named, and the network is checked last. For example, a
            // filled division with a blank SDO code reports only the SDO message.
            if (strFromDate.length() == 0
                    && strToDate.length() == 0 && strDivCode.length() == 0 && strSdoCode.length() == 0) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Please enter all the values", Toast.LENGTH_SHORT)
                        .show();

            } else if (strDivCode.length() == 0) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Please enter the Division Code ", Toast.LENGTH_SHORT)
                        .show();

            } else if (strSdoCode.length() == 0) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Please enter the Sdo Code ", Toast.LENGTH_SHORT)
                        .show();

            } else if (strFromDate.length() == 0) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Please enter the FROM Date", Toast.LENGTH_SHORT).show();

            } else if (strToDate.length() == 0) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Please enter the TO Date", Toast.LENGTH_SHORT).show();

            } else if (!ConnectionDetector.isConnectingToInternet(FameMisAllReportActivity.this)) {
                Toast.makeText(FameMisAllReportActivity.this,
                        "Sorry !! Please check internet connection",
                        Toast.LENGTH_LONG).show();

            } else {
                // Reached only when every field is non-empty and a connection exists.
                new getDashboardDetails().execute("0", "", "");

            }


        }

    }

    /**
     * Fetches the dashboard counts over HTTP on a background thread and renders them on the UI
     * thread; it reads the activity's fields and views directly.
     */
    private class getDashboardDetails extends AsyncTask<String,String,String>
    {
        /**
         * Raw reply body. It stays null if the request fails before a body is read, and
         * onPostExecute parses this field instead of its result argument.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Showing progress dialog before making http request
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Calling Webservices
            HttpURLConnection urlConnection = null;
            try {

                String strcall = Constant.GET_DASHBOARD_DETAILS_URL;
                // The query carries division, sdo, from, to and a fixed userId of ALL. Each date
                // is converted by Utils from day-month-year to year-month-day and widened to whole
                // days, from 00:00:01 on the first date to 23:59:59 on the last.
                strcall = strcall + "division=" + URLEncoder.encode(strDivCode,"utf-8") + "&sdo="
                        + URLEncoder.encode(strSdoCode,"utf-8") + "&from="
                        + URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate)+ " 00:00:01","utf-8")+"&to="
                        + URLEncoder.encode(URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate)+ " 23:59:59","utf-8"),"utf-8")
                        +"&userId="+"ALL";

                URL url = new URL(strcall);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The Authorization header is the value saved in preferences under
                // Config.BASE_64_KEY.
                urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, FameMisAllReportActivity.this));
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // Only a 200 reply is read; any other status returns an empty string and leaves
                // mJsonData unchanged.
                if (urlConnection.getResponseCode() == 200) {
                    InputStream stream = urlConnection.getInputStream();
                    if (stream != null) {
                        // Converting inputstream to string
                        StringBuilder buffer = new StringBuilder();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            String line;
                            // Lines are joined without separators, which leaves a JSON body
                            // intact.
                            while ((line = reader.readLine()) != null)
                                buffer.append(line);

                            reader.close();
                        } finally {
                            stream.close();
                        }
                        mJsonData = buffer.toString();
                        System.out.println("CHECK THE DASHBOARD RESPONSE :: "+mJsonData +strcall);
                    }
                } else {
                    return "";
                }
            } catch (Exception e) {
                // Any failure is only logged; execution falls through and returns mJsonData as it
                // stands.
                e.printStackTrace();
            } finally {
                // Runs on every path, so the connection is released whether or not the request
                // succeeded.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return mJsonData;
        }

        /**
         * Dismisses the dialog first, then either builds the list or hides the label and shows the
         * same toast on each failure path.
         */
        protected void onPostExecute(String result) {
            // Dismiss the progress dialog after getting the data
            pDialog.dismiss();
            // The report label is shown here and hidden again if parsing fails.
            tvReport.setVisibility(View.VISIBLE);
            try {

                // A JSONException from bad text or missing keys, or a NullPointerException, lands
                // in the catch below.
                JSONObject jsonObject = new JSONObject(mJsonData);
                dashboardListViewItem = new ArrayList<SdoItem>();
                // Compares the dashboard value with the text null; when they match, the else
                // branch reports that no data is available.
                if (!jsonObject.get("dashboard").equals("null")) {
                    JSONObject jsonDashboardobj = jsonObject.getJSONObject("dashboard");
                    // Requires status to be the string true; getJSONObject above has already
                    // thrown if dashboard is not an object.
                    if (jsonObject.getString("status").contentEquals("true") && jsonDashboardobj != null) {

                        // Each getInt throws JSONException if its key is missing or not numeric,
                        // so one absent counter sends the whole reply to the catch and no rows are
                        // shown.
                        int DisconnectionCount = jsonDashboardobj.getInt("recoredDisconnectionCount");
                        int Section138Count = jsonDashboardobj.getInt("section138");
                        int RaidRegisteredCount = jsonDashboardobj.getInt("registeredConsumers");
                        int RaidUnRegisteredCount = jsonDashboardobj.getInt("unRegisteredConsumers");
                        int NewMeterInstallCount = jsonDashboardobj.getInt("newMeterInstallation");
                        int MeterReplacementCount = jsonDashboardobj.getInt("meterReplacement");
                        int CheckReadingCount = jsonDashboardobj.getInt("checkReading");
                        int EkycCount = jsonDashboardobj.getInt("ekyc");
                        int MeterInspectionCount = jsonDashboardobj.getInt("meterInspection");

                        // Rows are added in a fixed order with an empty first field, and the list
                        // shows them in that order.
                        dashboardListViewItem.add(new SdoItem("", "DISCONNECTION", DisconnectionCount));
                        dashboardListViewItem.add(new SdoItem("", "SECTION 138 B", Section138Count));
                        dashboardListViewItem.add(new SdoItem("", "RAID REGISTERED", RaidRegisteredCount));
                        dashboardListViewItem.add(new SdoItem("", "RAID UN REGISTERED", RaidUnRegisteredCount));
                        dashboardListViewItem.add(new SdoItem("", "NEW METER INSTALLATION", NewMeterInstallCount));
                        dashboardListViewItem.add(new SdoItem("", "METER REPLACEMENT", MeterReplacementCount));
                        dashboardListViewItem.add(new SdoItem("", "CHECK READING", CheckReadingCount));
                        dashboardListViewItem.add(new SdoItem("", "EKYC", EkycCount));
                        dashboardListViewItem.add(new SdoItem("", "METER INSPECTION", MeterInspectionCount));

                        // A new adapter replaces the previous one, so earlier results are dropped.
                        consumerListDataAdapter = new DashboardListAdapter(FameMisAllReportActivity.this, dashboardListViewItem);
                        listConsumerProfileList.setAdapter(consumerListDataAdapter);
                    } else {
                        tvReport.setVisibility(View.GONE);
                        Toast.makeText(FameMisAllReportActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    tvReport.setVisibility(View.GONE);
                    Toast.makeText(FameMisAllReportActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (NullPointerException | JSONException e) {
                e.printStackTrace();
                tvReport.setVisibility(View.GONE);
                Toast.makeText(FameMisAllReportActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }





    /**
     * Removes every DashboardListDetailsActivity from the app-wide list, then finishes without
     * calling super, so the default back handling does not run.
     */
    public void onBackPressed() {
        for (Object object : MyApplication.activities.toArray()) {
            if (object != null) {
                if (object instanceof DashboardListDetailsActivity) {
                    // Removing inside the loop is allowed because the loop walks the toArray copy,
                    // not the list itself.
                    MyApplication.activities.remove(object);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        finish();
    }
}
