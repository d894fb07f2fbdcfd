/*
 * Shows per-user counts for one field activity (such as reconnection or meter replacement) over a
 * date range, and opens a user's records when a row is tapped. onCreate reads the activity name,
 * division, SDO code and dates from the launching intent, maps the name to the activity key the
 * server expects, and starts the first fetch. The search button and the two date pickers rebuild
 * the date fields and fetch again. getDashboardDetails reads the shared fields strSdoCode,
 * strFromDate, strToDate and activityVal to build a GET request, then fills dashboardListViewItem
 * and the list adapter together. This screen is added to MyApplication.activities before it opens
 * a detail screen, and onDestroy removes it again.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDODashboardActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText etFromDate, etToDate;
    private Button btnSearch;
    private ImageView imgHome, imgLogOut;
    /**
     * Defaults are replaced by the launching extras in onCreate, even when an extra is missing and
     * getString returns null; strSdoCode may later be replaced by the first SDO code for
     * approvers.
     */
    private String strDivCode = "ALL", strSdoCode = "ALL", strFromDate, strToDate;
    private TextView tvReport;
    private String activityName;
    /**
     * Stays empty unless ACTIVITY_NAME matches a case in the switch below, and is sent as the
     * activity query parameter.
     */
    private String activityVal = "";
    private ListView listConsumerProfileList;

    DashboardListAdapter consumerListDataAdapter;
    private ProgressDialog pDialog;
    /**
     * Null until the first successful response, and rows only exist once it is set, so onItemClick
     * positions always index a filled list.
     */
    ArrayList<SdoItem> dashboardListViewItem;
    private AutoCompleteTextView etDivisionCode;
    private AutoCompleteTextView etSdoCode;
    /**
     * Filled by the LiveData observer in onCreate for approvers; otherwise it stays empty.
     */
    List<Sdo> sdoNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            activityName = b.getString("ACTIVITY_NAME");
            strDivCode = b.getString("TOWN_NAME");
            strSdoCode = b.getString("SUBSTATION_NAME");
            strFromDate = b.getString("FROM_DATE");
            strToDate = b.getString("TO_DATE");
        }
        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);
        etDivisionCode = (AutoCompleteTextView) findViewById(R.id.etDivCode);
        etSdoCode = (AutoCompleteTextView) findViewById(R.id.etSdoCode);
        imgHome = (ImageView) findViewById(R.id.item_home);
        imgLogOut = (ImageView) findViewById(R.id.item_Profile);
        etFromDate = (EditText) findViewById(R.id.etFromDates);
        etFromDate.setText(strFromDate);
        etToDate = (EditText) findViewById(R.id.etToDates);
        etToDate.setText(strToDate);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        TextView tvDivCode = (TextView) findViewById(R.id.tvDivCode);
        TextView tvSdoCode = (TextView) findViewById(R.id.tvSdoCode);
        tvReport = (TextView) findViewById(R.id.tvReport);
        tvReport.setVisibility(View.GONE);
        Typeface montserrat_bold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        btnSearch.setTypeface(montserrat_bold);
        tvDivCode.setTypeface(montserrat_bold);
        tvSdoCode.setTypeface(montserrat_bold);
        tvReport.setTypeface(montserrat_bold);
        headerName.setText(R.string.str_header_my_report);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        imgLogOut.setOnClickListener(this);
        listConsumerProfileList.setOnItemClickListener(this);

        // One dialog is shared by every fetch: onPreExecute shows it and onPostExecute dismisses
        // it. Because it is cancelable, Back hides it while the request keeps running.
        pDialog = new ProgressDialog(SDODashboardActivity.this);
        pDialog.setMessage("Downloading the data Please wait..."); // Setting Message
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        // Maps the display name to the server's activity key, for example "NEW METER INSTALLATION"
        // becomes "meter_installation" with the header "METER INSTALLATION". An unmatched name
        // leaves activityVal empty and the header at str_header_my_report.
        switch (activityName) {
            case "RE-CONNECTION":

                activityVal = "reconnection";
                headerName.setText(activityName);
                break;
            case "SECTION 138":

                activityVal = "section138";
                headerName.setText(activityName);
                break;
            case "DISCONNECTION":

                activityVal = "disconnection";
                headerName.setText(activityName);
                break;
            case "RAID REGISTERED":

                activityVal = "raid_registered_consumer";
                headerName.setText(activityName);
                break;
            case "RAID UN REGISTERED":

                activityVal = "raid_unregistered_consumer";
                headerName.setText("RAID UN REGISTERED");
                break;
            case "NEW METER INSTALLATION":

                activityVal = "meter_installation";
                headerName.setText("METER INSTALLATION");
                break;
            case "METER REPLACEMENT":

                activityVal = "meter_replacement";
                headerName.setText("METER REPLACEMENT");
                break;
            case "CHECK READING":

                activityVal = "check_reading";
                headerName.setText(activityName);
                break;
            case "EKYC":

                activityVal = "e_kyc";
                headerName.setText(activityName);
                break;
            case "METER INSPECTION":

                activityVal = "meter_inspection";
                headerName.setText(activityName);
                break;
            default:
                break;
        }
        //to get the SDO Code
        String isApprover = TSPreferenceManager.getString("is_approver", SDODashboardActivity.this);
        // For approvers, strSdoCode becomes the code of the first SDO in the stored list whenever
        // the list is delivered non-empty. A request reads strSdoCode only when its background
        // work runs, so it uses whichever code is held at that moment.
        if (isApprover.equalsIgnoreCase("true")) {
            ViewModelProviders.of(this).get(ViewModel_MeterChange.class).getmAllSDO().observe(this, sdoNameList -> {
                this.sdoNameList = sdoNameList;
                if (sdoNameList != null && sdoNameList.size() > 0) {
                    strSdoCode = sdoNameList.get(0).getCode();
                }
            });

        }
        //to get the data from the API
        if (!ConnectionDetector.isConnectingToInternet(SDODashboardActivity.this)) {
            Toast.makeText(SDODashboardActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
        } else {
            // Fetches straight away using the dates passed in, without waiting for a search.
            new getDashboardDetails().execute("0", "", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Each date field opens a picker preset to today. The result is written as day-month-year,
        // which the request later passes to Utils.format_dd_mm_yyyy_to_yyyy_mm_dd.
        if (v == etFromDate) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpD = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1: picking 5 March 2024
                    // delivers monthOfYear 2 and writes convertDate(5) + "-" + convertDate(3) +
                    // "-2024".
                    etFromDate.setText(Utils.convertDate(dayOfMonth) + "-" + Utils.convertDate(monthOfYear + 1) + "-" + year);
                }
            }, mYear, mMonth, mDay);
            // Caps the picker at the current time so no future date can be chosen.
            dpD.getDatePicker().setMaxDate(System.currentTimeMillis());
            dpD.show();

        }
        if (v == etToDate) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpD = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    etToDate.setText(Utils.convertDate(dayOfMonth) + "-" + Utils.convertDate(monthOfYear + 1) + "-" + year);

                }
            }, mYear, mMonth, mDay);
            dpD.getDatePicker().setMaxDate(System.currentTimeMillis());
            dpD.show();

        }
        if (v == imgHome) {
            onBackPressed();
        }
        // The button labelled "NO" is the positive button and does nothing; "YES" is the negative
        // button and performs the log-out.
        if (v == imgLogOut) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Log-Out");
            alertBuilder.setMessage("Are you Sure?");
            alertBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TSPreferenceManager.Logout(SDODashboardActivity.this);
                    Intent intent = new Intent(SDODashboardActivity.this, RMNActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // for closing all the activities....
                    Object[] objects = MyApplication.activities.toArray();
                    for (Object object : objects) {
                        if (object != null) {
                            ((Activity) object).finish();
                        }
                    }
                    // Clearing the list drops references to the finished screens, so a later
                    // log-out does not finish them again.
                    MyApplication.activities.clear();
                    finish();
                }
            });
            alertBuilder.show();
        }
        if (v == btnSearch) {
            // The typed dates are copied into the shared fields here; getDashboardDetails and
            // onItemClick read these fields, not the text boxes.
            strFromDate = etFromDate.getText().toString();
            strToDate = etToDate.getText().toString();
            System.out.println("FROM CHECK DATE  :: " + Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate));
            System.out.println("TO CHECK DATE  :: " + Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate));
            // Validation checks both dates empty first, then each date alone, so exactly one
            // message appears per press and the request only starts when both are filled.
            if (strFromDate.length() == 0 && strToDate.length() == 0) {
                Toast.makeText(SDODashboardActivity.this, "Please enter all the values", Toast.LENGTH_SHORT).show();
            } else if (strFromDate.length() == 0) {
                Toast.makeText(SDODashboardActivity.this, "Please enter the FROM Date", Toast.LENGTH_SHORT).show();
            } else if (strToDate.length() == 0) {
                Toast.makeText(SDODashboardActivity.this, "Please enter the TO Date", Toast.LENGTH_SHORT).show();
            } else {
                if (!ConnectionDetector.isConnectingToInternet(SDODashboardActivity.this)) {
                    Toast.makeText(SDODashboardActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
                } else {
                    new getDashboardDetails().execute("0", "", "");
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes dashboardListViewItem, which is replaced together with the adapter.
        SdoItem mCp = dashboardListViewItem.get(position);
        System.out.println("SIZE THE L:IST " + mCp.getCount());
        if (mCp.getCount() == 0) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SDODashboardActivity.this);
            alertBuilder.setTitle("Alert");
            alertBuilder.setMessage("Sorry!! There is no record available.");
            alertBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertBuilder.show();
        } else {
            Intent i = new Intent(SDODashboardActivity.this, DashboardListDetailsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("ACTIVITY_NAME", activityName);
            // The header was built as "USER: " + userId in onPostExecute, so dropping the first
            // five characters and trimming recovers the id: "USER: 42" becomes " 42" and then
            // "42".
            i.putExtra("USER_ID", mCp.getHeader().substring(5, mCp.getHeader().length()).trim());
            i.putExtra("TOWN_NAME", strDivCode);
            i.putExtra("SUBSTATION_NAME", strSdoCode);
            // Passes the dates on already converted from day-month-year by the Utils helper.
            i.putExtra("FROM_DATE", Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate));
            i.putExtra("TO_DATE", Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate));
            startActivity(i);
            // Registered so a log-out from a later screen can finish this one. Each row opened
            // adds it again, which is why onDestroy removes it in a loop.
            MyApplication.activities.add(this);
        }
    }


    /**
     * A new task is created for every fetch, so mJsonData starts as null on each run. It stays
     * null if the request fails, throws or returns no stream.
     */
    private class getDashboardDetails extends AsyncTask<String, String, String> {
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {

                String baseUrl = Constant.GET_SDO_DASHBOARD_DETAILS_URL;
                String data;

                // The query string is added directly to the end of the constant base URL. The from
                // and to values are widened to cover whole days, from 00:00:01 on the first day to
                // 23:59:59 on the last.
                data = "sdo=" + URLEncoder.encode(strSdoCode, "utf-8")
                        + "&from=" + URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strFromDate) + " 00:00:01", "utf-8")
                        + "&to=" + URLEncoder.encode(URLEncoder.encode(Utils.format_dd_mm_yyyy_to_yyyy_mm_dd(strToDate) + " 23:59:59", "utf-8"), "utf-8")
                        + "&activity=" + URLEncoder.encode(activityVal, "utf-8");
                baseUrl = baseUrl + data;

                URL url = new URL(baseUrl);
                System.out.println("CHECK URL :: " + baseUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The stored value is sent as the Authorization header exactly as saved, so it
                // must already hold the complete header value.
                String basicAuth = TSPreferenceManager.getString(Config.BASE_64_KEY, SDODashboardActivity.this);
                urlConnection.setRequestProperty("Authorization", basicAuth);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // Any status other than 200 ends the task early with mJsonData still null, and
                // onPostExecute handles that in its catch blocks.
                if (urlConnection.getResponseCode() != 200) {
                    return "";
                }
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        // Lines are joined without separators; this is harmless for JSON, where
                        // line breaks between tokens carry no meaning.
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = buffer.toString();
                    System.out.println("CHECK THE DASHBOARD RESPONSE :: " + mJsonData + baseUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            //To received the response
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            try {
                // This parses mJsonData, not result. After a failed request it is null, the parse
                // throws, and a catch below clears the list, hides the report label and shows an
                // error message.
                JSONObject jsonObject = new JSONObject(mJsonData);

                ArrayList<SdoItem> items = new ArrayList<SdoItem>();
                // get throws JSONException if the key is absent. The else branch runs only when
                // userReports holds JSON null or the string "null".
                if (!jsonObject.get("userReports").equals("null") && !JSONObject.NULL.equals(jsonObject.get("userReports"))) {
                    JSONArray ja = jsonObject.getJSONArray("userReports");
                    // The status must be the text "true". On any other status the message is shown
                    // but the list keeps whatever the previous search loaded.
                    if (jsonObject.getString("status").contentEquals("true") && ja != null) {
                        tvReport.setVisibility(View.VISIBLE);
                        tvReport.setText("SDO REPORT");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject report = ja.getJSONObject(i);
                            // getInt and getString throw JSONException if a report lacks count or
                            // userId, and that catch clears the whole list.
                            int count = report.getInt("count");
                            String userId = report.getString("userId");
                            // The "USER: " prefix is what onItemClick strips off to get the user
                            // id back.
                            items.add(new SdoItem(activityName, "USER: " + userId, count));
                        }

                        // The list and the adapter are replaced together, so the positions
                        // reported by onItemClick match dashboardListViewItem.
                        dashboardListViewItem = items;
                        consumerListDataAdapter = new DashboardListAdapter(SDODashboardActivity.this, dashboardListViewItem);
                        listConsumerProfileList.setAdapter(consumerListDataAdapter);
                    } else {
                        tvReport.setVisibility(View.GONE);
                        Toast.makeText(SDODashboardActivity.this, "Sorry!!No Dashboard Details available,Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvReport.setVisibility(View.GONE);
                    Toast.makeText(SDODashboardActivity.this, "Something went wrong,Try again", Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                tvReport.setVisibility(View.GONE);
                listConsumerProfileList.setAdapter(null);
                Toast.makeText(SDODashboardActivity.this, "Something went wrong,Try again", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                tvReport.setVisibility(View.GONE);
                listConsumerProfileList.setAdapter(null);
                Toast.makeText(SDODashboardActivity.this, "Something went wrong,Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // List.remove takes out one occurrence per call and returns false once none are left, so
        // the loop clears every entry onItemClick added.
        while (MyApplication.activities.remove(SDODashboardActivity.this)) {
        }
    }
}
