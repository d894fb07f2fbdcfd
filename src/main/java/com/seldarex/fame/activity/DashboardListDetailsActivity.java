/*
 * Fetches one kind of field-work record for a date range and user, shows the records as a list,
 * and opens a matching detail screen when a row is tapped. onCreate reads the intent extras and
 * turns ACTIVITY_NAME into the activity value sent to the server and the header text. It then
 * wires the home, logout, back and row-tap handlers and, if a connection is present, starts
 * getDashboardDetails. That task downloads JSON on a worker thread, and on the UI thread parses it
 * into the list field for the chosen kind and binds an adapter. The row handler later reads that
 * same field by position. activityName selects the branch in every switch, and the shared
 * MyApplication.activities registry ties this screen to logout and back handling.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.CheckReadingDashboardDataAdapter;
import com.seldarex.fame.adapter.DashboardDataAdapter;
import com.seldarex.fame.adapter.EkycDashboardDataAdapter;
import com.seldarex.fame.adapter.MeterInspectionDashboardDataAdapter;
import com.seldarex.fame.adapter.MeterReplacementDashboardDataAdapter;
import com.seldarex.fame.adapter.NewMeterInstallationDashboardDataAdapter;
import com.seldarex.fame.adapter.ReconnectionDataAdapter;
import com.seldarex.fame.adapter.RegisterConsumerDashboardDataAdapter;
import com.seldarex.fame.adapter.Section138DashboardDataAdapter;
import com.seldarex.fame.adapter.UnRegisterConsumerDashboardDataAdapter;
import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.model.UnRegisterRaidModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen serves all ten record kinds, chosen by the ACTIVITY_NAME string. Each kind has its
 * own model list field, its own adapter class, its own JSON array key and its own detail activity.
 * Adding a kind means adding a matching case to the mapping switch in onCreate, to both switches
 * in the row handler, to the launch switch and to the parser in onPostExecute. If any one of them
 * is left out, that kind loses its header, its list or its detail screen.
 */
public class DashboardListDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Found in onCreate, and its navigation icon is routed to onBackPressed, so the toolbar back
     * arrow and the system back key behave the same way.
     */
    private Toolbar toolbar;
    /**
     * Built once in onCreate, shown by onPreExecute and dismissed first thing in onPostExecute, so
     * it stays up for the whole network round trip.
     */
    private ProgressDialog pDialog;
    /**
     * The date bounds and user id come straight from the intent extras and feed the query string
     * built in doInBackground. activityName selects the branch in every switch in this class.
     * activityVal is the server-side activity name set by the mapping switch; it keeps its initial
     * value when ACTIVITY_NAME matches none of the cases.
     */
    private String strFromDate, strToDate, userID, activityName, activityVal="";
    /**
     * Sent as the division and sdo query parameters. They are private and are never reassigned in
     * this class, so every request asks with these initial values.
     */
    private String strDivCode = "ALL", strSdoCode = "ALL";
    /**
     * Each of the record lists below is replaced with a fresh ArrayList whenever onPostExecute
     * parses its kind, and is passed to that kind's adapter. The row handler indexes the same
     * object by list position, so row order and list order line up. A list whose kind was never
     * parsed stays null.
     */
    private List<RecordDisconnectionModel> dashboardListViewItem;
    private List<ReconnectionModel> reconnectionListViewItem;
    private List<MeterInspectionModel> meterInspectionModelListItem;
    private List<CheckReadingModel> checkReadingModelListItem;
    private List<EkycModel> ekycModelListItem;
    private List<Section138ConsumerDataModel> Section138ListViewItem;
    private List<RegisterRaidModel> raidRegisterListViewItem;
    private List<UnRegisterRaidModel> raidUnRegisterListViewItem;
    private List<NewMeterInstallationModel> newMeterInstallationListItem;
    private List<MeterReplacementModel> meterReplacementModelsListItem;
    /**
     * Shows whichever adapter onPostExecute binds last; until then it has no adapter and shows no
     * rows.
     */
    private ListView listConsumerProfileList;
    /**
     * Set by the mapping switch in onCreate, usually to ACTIVITY_NAME itself. Two kinds get a
     * fixed text, and an unmatched name leaves the layout's own text.
     */
    private TextView headerName;
    /**
     * homeImage opens the drawer screen and profileImage asks whether to log out; both listeners
     * are attached in onCreate.
     */
    private ImageView homeImage, profileImage;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds the screen in a fixed order. Views are looked up before the extras are read, because
     * the mapping switch writes into headerName. The progress dialog is built before the
     * connectivity check, because that check may start the task, whose onPreExecute shows the
     * dialog. The list click listener is registered after the task starts, which is harmless: rows
     * can only appear after onPostExecute runs back on the UI thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_list_details);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);
        headerName = (TextView) findViewById(R.id.headerName);
        homeImage = (ImageView) findViewById(R.id.item_home);
        profileImage = (ImageView) findViewById(R.id.item_Profile);

        // When the activity is started without extras, none of the string fields are read, so
        // activityName, the dates and the user id stay null, and activityVal keeps its initial
        // value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityName = extras.getString("ACTIVITY_NAME");
            strFromDate = extras.getString("FROM_DATE");
            strToDate = extras.getString("TO_DATE");
            userID = extras.getString("USER_ID");

            // Map the dashboard item to the activity value expected by the API
            switch (activityName) {
                // Each case sets the server activity value and the header. The ten case labels
                // here must match, letter for letter, those in the row handler and in
                // onPostExecute, because all three switch on the same activityName.
                case "DISCONNECTION":
                    activityVal = "disconnection";
                    headerName.setText(activityName);
                    break;

                case "RE-CONNECTION":
                    activityVal = "reconnection";
                    headerName.setText(activityName);
                    break;

                case "SECTION 138":
                    activityVal = "section138";
                    headerName.setText(activityName);
                    break;

                case "RAID REGISTERED":
                    activityVal = "raid_registered_consumer";
                    headerName.setText(activityName);
                    break;

                // The header text is written as a literal rather than taken from activityName, but
                // it holds the same words as the case label.
                case "RAID UN REGISTERED":
                    activityVal = "raid_unregistered_consumer";
                    headerName.setText("RAID UN REGISTERED");
                    break;

                // Only the header is shortened. activityName keeps the full "NEW METER
                // INSTALLATION", which is the value the later switches test and the value
                // forwarded to the detail screen as ACTIVITY_NAME.
                case "NEW METER INSTALLATION":
                    activityVal = "meter_installation";
                    headerName.setText("METER INSTALLATION");
                    break;

                // Also set as a literal equal to the case label. The server value
                // meter_replacement pairs with the meterReplacements array key read in
                // onPostExecute.
                case "METER REPLACEMENT":
                    activityVal = "meter_replacement";
                    headerName.setText("METER REPLACEMENT");
                    break;

                // From here on each case follows the same pattern. The server value, such as
                // check_reading, goes into the activity query parameter, while the header repeats
                // activityName.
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
            }

        }

        // Opens DrawerActivity with FLAG_ACTIVITY_CLEAR_TOP. If a DrawerActivity is already in the
        // task, the activities above it are closed and it comes to the front instead of a second
        // copy being stacked. This screen is not finished explicitly here.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DashboardListDetailsActivity.this, DrawerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        // Asks for confirmation before logging out. The "NO" button's listener has an empty body,
        // so choosing it only closes the dialog.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DashboardListDetailsActivity.this);
                alertDialogBuilder.setTitle("Log-Out");
                alertDialogBuilder.setMessage("Are you Sure?");
                alertDialogBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // Runs the logout sequence. It clears the stored login through
                // TSPreferenceManager.Logout, starts RMNActivity, finishes every activity recorded
                // in MyApplication.activities, empties that registry, and finally finishes this
                // screen. The same steps appear again in onClick(View).
                alertDialogBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        TSPreferenceManager.Logout(DashboardListDetailsActivity.this);
                        Intent i = new Intent(DashboardListDetailsActivity.this, RMNActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        // Finishes each activity that a detail launch or another screen added to
                        // the registry. Null entries are skipped, so a stray null does not abort
                        // the loop part way through.
                        for (Activity activity : MyApplication.activities) {
                            if (activity != null)
                                activity.finish();
                        }

                        // Emptied only after the loop, so it is not changed while the for-each
                        // iterates over it; changing it during that loop would disturb the
                        // iteration.
                        MyApplication.activities.clear();
                        // This screen may not be in the registry, for example when no row was
                        // tapped, so it finishes itself explicitly.
                        finish();
                    }
                });
                alertDialogBuilder.show();
            }
        });

        // The spinner is indeterminate and cannot be closed by touching outside. It can still be
        // closed with the back key because it is cancelable, but closing it does not stop the
        // task. onPostExecute still runs later, binds the list and calls dismiss again.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Downloading the data Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);

        // Without a connection, only a toast is shown and the task is never started. The list
        // stays empty and there is no retry on this screen, so the user has to reopen it.
        if (!ConnectionDetector.isConnectingToInternet(DashboardListDetailsActivity.this)) {
            Toast.makeText(DashboardListDetailsActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();

        } else {
            // The three string arguments are handed to doInBackground. It builds its request from
            // the activity's fields instead, so these values do not change what is fetched.
            new getDashboardDetails().execute("0", "", "");
        }

        // Sends the toolbar's navigation icon through onBackPressed, so the registry clean-up
        // there also happens when the arrow is tapped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These fields live on the listener object, not on the activity. Each tap overwrites only
        // the field for the current kind, and the launch switch reads only that same field, so a
        // model left over from an earlier tap is never used for another kind.
        listConsumerProfileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            RecordDisconnectionModel recordDisconnectionModel;
            ReconnectionModel reconnectionModel;
            MeterInspectionModel meterInspectionModel;
            CheckReadingModel checkReadingModel;
            EkycModel ekycModel;
            Section138ConsumerDataModel section138ConsumerDataModel;
            RegisterRaidModel registerRaidModel;
            UnRegisterRaidModel unRegisterRaidModel;
            NewMeterInstallationModel newMeterInstallationModel;
            MeterReplacementModel meterReplacementModel;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is widened to long and cast back to int for each list lookup. Each
                // case assigns it again, so the value always equals i.
                long id;
                id = i;


                // Example: with activityName "CHECK READING" and the third row tapped, i is 2.
                // checkReadingModel becomes checkReadingModelListItem.get(2), and the other model
                // fields keep whatever they held before.
                switch (activityName) {
                    case "DISCONNECTION":
                        id = i;
                        recordDisconnectionModel = dashboardListViewItem.get((int) id);
                        break;
                    case "RE-CONNECTION":
                        id = i;
                        reconnectionModel = reconnectionListViewItem.get((int) id);
                        break;
                    case "SECTION 138":
                        id = i;
                        section138ConsumerDataModel = Section138ListViewItem.get((int) id);
                        break;
                    case "RAID REGISTERED":
                        id = i;
                        registerRaidModel = raidRegisterListViewItem.get((int) id);
                        break;
                    case "RAID UN REGISTERED":
                        id = i;
                        unRegisterRaidModel = raidUnRegisterListViewItem.get((int) id);
                        break;
                    case "NEW METER INSTALLATION":
                        id = i;
                        newMeterInstallationModel = newMeterInstallationListItem.get((int) id);
                        break;
                    case "METER REPLACEMENT":
                        id = i;
                        meterReplacementModel = meterReplacementModelsListItem.get((int) id);
                        break;
                    case "CHECK READING":
                        id = i;
                        checkReadingModel = checkReadingModelListItem.get((int) id);
                        break;
                    case "EKYC":
                        id = i;
                        ekycModel = ekycModelListItem.get((int) id);
                        break;
                    case "METER INSPECTION":
                        id = i;
                        meterInspectionModel = meterInspectionModelListItem.get((int) id);
                        break;
                }

                // The second switch only turns the same name into a number for the launch switch.
                // The numbers are not in the order of the first switch: METER INSPECTION gets 8
                // and EKYC gets 9. Any name not listed leaves -1, which matches no launch case, so
                // nothing opens.
                int detailType = -1;
                switch (activityName) {
                    case "DISCONNECTION":
                        detailType = 0;
                        break;

                    case "RE-CONNECTION":
                        detailType = 1;
                        break;

                    case "SECTION 138":
                        detailType = 2;
                        break;

                    case "RAID REGISTERED":
                        detailType = 3;
                        break;

                    case "RAID UN REGISTERED":
                        detailType = 4;
                        break;

                    case "NEW METER INSTALLATION":
                        detailType = 5;
                        break;

                    case "METER REPLACEMENT":
                        detailType = 6;
                        break;

                    case "CHECK READING":
                        detailType = 7;
                        break;

                    case "METER INSPECTION":
                        detailType = 8;
                        break;
                    case "EKYC":
                        detailType = 9;
                        break;

                }

                // Every case builds an explicit intent for its kind's detail activity and copies
                // the record's fields into string extras. It then starts that activity and adds
                // this screen to MyApplication.activities, so a later logout from any screen can
                // finish it. The registry entry is added on each launch, so tapping several rows
                // records this screen several times.
                switch (detailType) {
                    case 0:
                        // Disconnection rows send ten extras besides ACTIVITY_NAME. The discom
                        // value is read through getDisconnection, which onPostExecute filled from
                        // the "discom" key.
                        Intent intent = new Intent(DashboardListDetailsActivity.this, DisconnectionDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_DIS_DISCOM", recordDisconnectionModel.getDisconnection());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", recordDisconnectionModel.getConsumerAcNo());
                        intent.putExtra("CONSUMER_DIS_SLIP_NO", recordDisconnectionModel.getSlipNo());
                        intent.putExtra("CONSUMER_DIS_DATES", recordDisconnectionModel.getConDate());
                        intent.putExtra("CONSUMER_DIS_METER_STATUS", recordDisconnectionModel.getSpinnerMeterStatus());
                        intent.putExtra("CONSUMER_DIS_STATUS", recordDisconnectionModel.getSpinnerDisStatus());
                        intent.putExtra("CONSUMER_DIS_METER_READING", recordDisconnectionModel.getMeterReading());
                        intent.putExtra("CONSUMER_DIS_SITE_IMG_URL", recordDisconnectionModel.getImgProfile());
                        intent.putExtra("CONSUMER_DIS_LAT_LONG", recordDisconnectionModel.getLatLong());
                        intent.putExtra("CONSUMER_DIS_REMARKS", recordDisconnectionModel.getRemarks());
                        startActivity(intent);
                        // Added after startActivity. onDestroy and onBackPressed later remove this
                        // screen again, including any repeated entries.
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // Reconnection rows carry payment details, namely the arrear amount, the
                    // counter receipt and the online transaction number, along with staff name and
                    // mobile. Every value was read as a string from the reConnections array.
                    case 1:
                        intent = new Intent(DashboardListDetailsActivity.this, ReconnectionDashboardListDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_DISCOM", reconnectionModel.getDiscom());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", reconnectionModel.getAccountNo());
                        intent.putExtra("CONSUMER_NAME", reconnectionModel.getName());
                        intent.putExtra("CONSUMER_ARREAR_AMOUNT_PAID", reconnectionModel.getArrearAmtPaid());
                        intent.putExtra("CONSUMER_RECEIPT_NO", reconnectionModel.getCounterReceiptNo());
                        intent.putExtra("CONSUMER_TRANSACTION_NO", reconnectionModel.getOnlineTransNo());
                        intent.putExtra("CONSUMER_RECN_DATE", reconnectionModel.getReconnectionDate());
                        intent.putExtra("CONSUMER_PROCESSING_FEE", reconnectionModel.getReconnectionProcessingFee());
                        intent.putExtra("CONSUMER_REMARKS", reconnectionModel.getReconnectionRemarks());
                        intent.putExtra("CONSUMER_STAFF_NAME", reconnectionModel.getStaffName());
                        intent.putExtra("CONSUMER_STAF_MOB_NO", reconnectionModel.getStaffMobileNumber());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // The discom extra is read from the spinner field that onPostExecute filled
                    // from "discom". The account number came from the "consumerNumber" key, not
                    // from consumerAccNumber as in the other kinds.
                    case 2:
                        intent = new Intent(DashboardListDetailsActivity.this, Section138DashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_DIS_DISCOM", section138ConsumerDataModel.getDisconnectionSpinner());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", section138ConsumerDataModel.getAccountNo());
                        intent.putExtra("CONSUMER_SEC138_PRESENT_ELECTRICITY_USE", section138ConsumerDataModel.getPresentElectricityUse());
                        intent.putExtra("CONSUMER_SEC138_CURRENT_READING", section138ConsumerDataModel.getConCurrentReading());
                        intent.putExtra("CONSUMER_SEC138_DIRECT_SUPPLY", section138ConsumerDataModel.getConDirectSupply());
                        intent.putExtra("CONSUMER_SEC138_PS_NAME", section138ConsumerDataModel.getConPoliceStationName());
                        intent.putExtra("CONSUMER_SEC138_FIR_DATES", section138ConsumerDataModel.getConFirDate());
                        intent.putExtra("CONSUMER_SEC138_FIR_NO", section138ConsumerDataModel.getConFirNumber());
                        intent.putExtra("CONSUMER_SEC138_SITE_IMG_URL", section138ConsumerDataModel.getImgProfile());
                        intent.putExtra("CONSUMER_LAT_LONG", section138ConsumerDataModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", section138ConsumerDataModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // Registered-raid rows forward the raid report, date, irregularities and case
                    // type. The site image goes under the key CONSUMER_SEC138_SITE_IMG_URL, the
                    // same key name used by the Section 138 and new-installation launches.
                    case 3:
                        intent = new Intent(DashboardListDetailsActivity.this, RegisterConsumerDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_USER_NAME", registerRaidModel.getConsumerUserName());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", registerRaidModel.getCosumerAcNo());
                        intent.putExtra("CONSUMER_RELATION_WITH_CONSUMER", registerRaidModel.getRelationshipWithConsumer());
                        intent.putExtra("CONSUMER_RAID_REPORT_NO", registerRaidModel.getRaidReportNo());
                        intent.putExtra("CONSUMER_RAID_DATE", registerRaidModel.getRaidDate());
                        intent.putExtra("CONSUMER_IRREGULARITIES", registerRaidModel.getIrregularities());
                        intent.putExtra("CONSUMER_CASE_TYPE", registerRaidModel.getCaseType());
                        intent.putExtra("CONSUMER_DESC", registerRaidModel.getDiscription());
                        intent.putExtra("CONSUMER_SEC138_SITE_IMG_URL", registerRaidModel.getImgProfile());
                        intent.putExtra("CONSUMER_LAT_LONG", registerRaidModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", registerRaidModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // Unregistered-raid rows have no consumer account number, so identity extras
                    // such as father's name, Aadhaar number and address are sent in its place. The
                    // irregularities extra is taken from the theft-type spinner field, which was
                    // filled from "irregularities".
                    case 4:
                        intent = new Intent(DashboardListDetailsActivity.this, UnRegisterConsumerDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_USER_NAME", unRegisterRaidModel.getConsumerName());
                        intent.putExtra("CONSUMER_COMPOUNDING", unRegisterRaidModel.getCompounding());
                        intent.putExtra("CONSUMER_FATHER_NAME", unRegisterRaidModel.getFatherName());
                        intent.putExtra("CONSUMER_MOBILE_NO", unRegisterRaidModel.getMobileNo());
                        intent.putExtra("CONSUMER_LANDLINE_NO", unRegisterRaidModel.getLandLineNo());
                        intent.putExtra("CONSUMER_ADDRESS", unRegisterRaidModel.getAddress());
                        intent.putExtra("CONSUMER_LAND_MARK", unRegisterRaidModel.getLandmark());
                        intent.putExtra("CONSUMER_RAID_DATE", unRegisterRaidModel.getRaidDate());
                        intent.putExtra("CONSUMER_IRREGULARITIES", unRegisterRaidModel.getSpinnerElectricityTheftType());
                        intent.putExtra("CONSUMER_CASE_TYPE", unRegisterRaidModel.getCaseType());
                        intent.putExtra("CONSUMER_RAID_REPORT_NO", unRegisterRaidModel.getRaidReportNo());
                        intent.putExtra("CONSUMER_ADHAR_NO", unRegisterRaidModel.getAdharNo());
                        intent.putExtra("CONSUMER_DESC", unRegisterRaidModel.getDescription());
                        intent.putExtra("CONSUMER_SITE_IMG_URL", unRegisterRaidModel.getImgProfile());
                        intent.putExtra("CONSUMER_LAT_LONG", unRegisterRaidModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", unRegisterRaidModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // New installation rows forward meter details and two image values: the site
                    // photo under CONSUMER_SEC138_SITE_IMG_URL and the M-form image under
                    // CONSUMER_IMG_M_FORM.
                    case 5:
                        intent = new Intent(DashboardListDetailsActivity.this, NewInstallationDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_ACCOUNT_NO", newMeterInstallationModel.getCosumerAcNo());
                        intent.putExtra("CONSUMER_SERVICE_CON_NO", newMeterInstallationModel.getServiceConnectionNumber());
                        intent.putExtra("CONSUMER_INSTALLATION_DATES", newMeterInstallationModel.getMeterInstallationDate());
                        intent.putExtra("CONSUMER_METER_SERIAL_NO", newMeterInstallationModel.getMeterSerialNo());
                        intent.putExtra("CONSUMER_METER_MAKE", newMeterInstallationModel.getMeterManufacturer());
                        intent.putExtra("CONSUMER_METER_INITIAL_READING", newMeterInstallationModel.getMeterInitialReading());
                        intent.putExtra("CONSUMER_DIGITS_IN_METER", newMeterInstallationModel.getDigitInMeter());
                        intent.putExtra("CONSUMER_METER_TYPE", newMeterInstallationModel.getMeterType());
                        intent.putExtra("CONSUMER_VOLTAGE", newMeterInstallationModel.getVoltage());
                        intent.putExtra("CONSUMER_CTR", newMeterInstallationModel.getCtr());
                        intent.putExtra("CONSUMER_M_FORM_NO", newMeterInstallationModel.getMeterMformNumber());
                        intent.putExtra("CONSUMER_M_F", newMeterInstallationModel.getMeterMF());
                        intent.putExtra("CONSUMER_SEC138_SITE_IMG_URL", newMeterInstallationModel.getImgProfile());
                        intent.putExtra("CONSUMER_IMG_M_FORM", newMeterInstallationModel.getImgMForm());
                        intent.putExtra("CONSUMER_LAT_LONG", newMeterInstallationModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", newMeterInstallationModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // The replacement date travels as CONSUMER_REPLACEMENT_DATES but is read
                    // through getMeterInstallationDate. onPostExecute stored the "replacementDate"
                    // key in that field for this kind. The three image URL extras come from
                    // sitePhoto, oldMeterImg and mFormImg.
                    case 6:
                        intent = new Intent(DashboardListDetailsActivity.this, MeterReplacementDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_ACCOUNT_NO", meterReplacementModel.getCosumerAcNo());
                        intent.putExtra("CONSUMER_SERVICE_CON_NO", meterReplacementModel.getServiceConnectionNumber());
                        intent.putExtra("CONSUMER_REPLACEMENT_DATES", meterReplacementModel.getMeterInstallationDate());
                        intent.putExtra("CONSUMER_METER_SERIAL_NO", meterReplacementModel.getMeterSerialNo());
                        intent.putExtra("CONSUMER_METER_MAKE", meterReplacementModel.getMeterManufacturer());
                        intent.putExtra("CONSUMER_METER_INITIAL_READING", meterReplacementModel.getMeterInitialReading());
                        intent.putExtra("CONSUMER_DIGITS_IN_METER", meterReplacementModel.getDigitInMeter());
                        intent.putExtra("CONSUMER_METER_TYPE", meterReplacementModel.getMeterType());
                        intent.putExtra("CONSUMER_METER_STATUS", meterReplacementModel.getMeterStatusSpineer());
                        intent.putExtra("CONSUMER_PAPER_SEAL_NO", meterReplacementModel.getMeterPaperSealNumber());
                        intent.putExtra("CONSUMER_BODY_SEAL_NO", meterReplacementModel.getMeterBodySealNumber());
                        intent.putExtra("CONSUMER_OLD_METER_NO", meterReplacementModel.getOldMeterNo());
                        intent.putExtra("CONSUMER_M_FORM_NO", meterReplacementModel.getMeterMFormNumber());
                        intent.putExtra("CONSUMER_M_F", meterReplacementModel.getMeterMF());
                        intent.putExtra("CONSUMER_NEW_METER_IMG_URL", meterReplacementModel.getServerImgNewMeterUrl());
                        intent.putExtra("CONSUMER_OLD_METER_IMG_URL", meterReplacementModel.getServerImgOldMeterUrl());
                        intent.putExtra("CONSUMER_IMG_M_FORM_IMG_URL", meterReplacementModel.getServerImgMFormUrl());
                        intent.putExtra("CONSUMER_LAT_LONG", meterReplacementModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", meterReplacementModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;

                    // Check-reading rows send both the checked reading and the meter's own
                    // reading, plus the lab number and whether the meter number was corrected. All
                    // were stored as strings by onPostExecute.
                    case 7:
                        intent = new Intent(DashboardListDetailsActivity.this, CheckReadingDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_ACCOUNT_NO", checkReadingModel.getConsumerAcNo());
                        intent.putExtra("CONSUMER_CHECKING_DATES", checkReadingModel.getCheckingDate());

                        intent.putExtra("CONSUMER_METER_READING", checkReadingModel.getCheckMeterReading());
                        intent.putExtra("CONSUMER_METER_SERIAL_NO", checkReadingModel.getMeterSerialReading());
                        intent.putExtra("CONSUMER_METER_STATUS", checkReadingModel.getMeterStatusSpinner());
                        intent.putExtra("CONSUMER_CHECKING_READING", checkReadingModel.getCheckReading());

                        intent.putExtra("CONSUMER_LAB_NUMBER", checkReadingModel.getLabNumber());
                        intent.putExtra("CONSUMER_IS_METER_NO_CORRECTED", checkReadingModel.getIsMeterNoCorrected());
                        intent.putExtra("CONSUMER_METER_NO", checkReadingModel.getMeterNo());
                        intent.putExtra("CONSUMER_METER_MAKE", checkReadingModel.getMeterMake());
                        intent.putExtra("CONSUMER_READING", checkReadingModel.getReading());
                        intent.putExtra("CONSUMER_DIGITS_IN_METER", checkReadingModel.getDigitsInMeters());
                        intent.putExtra("CONSUMER_SITE_IMG_URL", checkReadingModel.getImgProfile());
                        intent.putExtra("CONSUMER_LAT_LONG", checkReadingModel.getLatLong());
                        intent.putExtra("CONSUMER_REMARKS", checkReadingModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;
                    // The site image extra comes from the "imageUrl" key. For this kind
                    // onPostExecute stored that key, not sitePhoto, in the image field.
                    case 8:
                        intent = new Intent(DashboardListDetailsActivity.this, MeterInspectionDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_DISCOM", meterInspectionModel.getDiscom());
                        intent.putExtra("CONSUMER_INSPECTION_DATE", meterInspectionModel.getInspectionDate());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", meterInspectionModel.getConsumerAcNo());
                        intent.putExtra("CONSUMER_METER_STATUS", meterInspectionModel.getMeterStatus());
                        intent.putExtra("CONSUMER_METER_READING", meterInspectionModel.getMeterReading());
                        intent.putExtra("CONSUMER_METER_PERFORMANCE", meterInspectionModel.getMeterPerformance());
                        intent.putExtra("CONSUMER_SITE_IMG_URL", meterInspectionModel.getImgSitePhotoUpload());
                        intent.putExtra("CONSUMER_LAT_LONG", meterInspectionModel.getLatitudeLongitude());
                        intent.putExtra("CONSUMER_REMARKS", meterInspectionModel.getRemarks());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;
                    // eKYC rows forward the identity and address proof documents and their image
                    // URLs. They carry no GPS or remarks extras, since none are parsed for this
                    // kind.
                    case 9:
                        intent = new Intent(DashboardListDetailsActivity.this, EkycDashboardListDetailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("ACTIVITY_NAME", activityName);
                        intent.putExtra("CONSUMER_DISCOM", ekycModel.getDisom());
                        intent.putExtra("CONSUMER_DIVISION", ekycModel.getDivision());
                        intent.putExtra("CONSUMER_NAME", ekycModel.getConsumerName());
                        intent.putExtra("CONSUMER_MOBILE_NO", ekycModel.getConsumerMobileNo());
                        intent.putExtra("CONSUMER_AADHAAR_NO", ekycModel.getAadharNo());
                        intent.putExtra("CONSUMER_ADDRESS_DETAILS", ekycModel.getAddressDetails());
                        intent.putExtra("CONSUMER_ACCOUNT_NO", ekycModel.getConsumerAccountNo());
                        intent.putExtra("CONSUMER_ADDRESS_PROOF", ekycModel.getAddressProof());
                        intent.putExtra("CONSUMER_ID_PROOF", ekycModel.getIdProof());
                        intent.putExtra("CONSUMER_ID_ROOF_NO", ekycModel.getIdProofNo());
                        intent.putExtra("CONSUMER_IMG_ID_PROOF_URL", ekycModel.getServerImgNIdProof());
                        intent.putExtra("CONSUMER_IMG_ADDRESS_PROOF_URL", ekycModel.getServerImgAddressProof());
                        startActivity(intent);
                        MyApplication.activities.add(DashboardListDetailsActivity.this);
                        break;
                }
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * List.remove(Object) removes one matching entry per call and returns true while one was
     * found. The loop therefore drops every copy that repeated row taps added. Without it,
     * finished instances would stay referenced by the registry and would be finished again on
     * logout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        while (MyApplication.activities.remove(DashboardListDetailsActivity.this)) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the home and profile view ids with the same actions as the anonymous listeners
     * attached in onCreate. It runs only for views that have this activity set as their click
     * listener.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            // Same as the home icon's listener. DrawerActivity is brought forward with
            // FLAG_ACTIVITY_CLEAR_TOP.
            case R.id.item_home:
                Intent i = new Intent(DashboardListDetailsActivity.this, DrawerActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            // Same confirmation dialog as the profile icon's listener. "NO" does nothing beyond
            // closing the dialog, and "YES" runs the logout sequence below.
            case R.id.item_Profile:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DashboardListDetailsActivity.this);
                alertDialogBuilder.setTitle("Log-Out");
                alertDialogBuilder.setMessage("Are you Sure?");
                alertDialogBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // Clears the stored login, opens RMNActivity, finishes each registered activity,
                // clears the registry and then finishes this screen. The order keeps the registry
                // unchanged while it is iterated.
                alertDialogBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        TSPreferenceManager.Logout(DashboardListDetailsActivity.this);
                        Intent i = new Intent(DashboardListDetailsActivity.this, RMNActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        for (Activity activity : MyApplication.activities) {
                            if (activity != null)
                                activity.finish();
                        }

                        MyApplication.activities.clear();
                        finish();
                    }
                });
                alertDialogBuilder.show();
                break;

        }
    }

    /**
     * Leaves the screen and removes its entries from the registry. It calls finish directly
     * instead of super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        // Iterating over a copied array lets the loop call remove on the registry. Removing from
        // the registry while iterating it directly could disturb that iteration.
        Object[] activityArray = MyApplication.activities.toArray();

        if (activityArray != null) {
            for (int j = 0; j < activityArray.length; j++) {

                if (activityArray[j] != null) {
                    // Removes any DashboardListDetailsActivity found, not only this instance. If
                    // two of these screens are registered, both entries go, and each remove call
                    // takes out one occurrence of the entry at hand.
                    if (activityArray[j] instanceof DashboardListDetailsActivity) {
                        MyApplication.activities.remove(activityArray[j]);
                        System.out.println("DashboardListDetailsActivity removed");
                    }
                }
            }
        }

        // Finishing also triggers onDestroy, whose removal loop then finds nothing left for this
        // instance.
        finish();
    }


    /**
     * Dashboard details API called
     */
    public class getDashboardDetails extends AsyncTask<String, String, String> {

        /**
         * Holds the response text. getDashboardDetails fetches the records for activityVal over
         * the date range with a GET, and onPostExecute parses this field, which holds the same
         * text returned as result. It stays null if the request throws before a body is read, and
         * becomes empty text on a reply other than 200. In either case the list and adapter are
         * left as they were: null shows a connection message, and empty text fails parsing.
         */
        private String mJsonData;

        /**
         * Runs on the UI thread before doInBackground, so the dialog is already visible while the
         * request is in progress.
         */
        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        /**
         * Runs on a worker thread and returns the response body. It appends the query to the list
         * URL and sends a GET with the stored Authorization value. On HTTP 200 it reads the whole
         * body into mJsonData; on any other code mJsonData is set to empty text. Any exception is
         * printed and leaves mJsonData unchanged, and the connection is always released in the
         * finally block.
         */
        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            try {

                // The query string is appended with no separator added in this method, so this
                // constant must already end with whatever precedes the first parameter.
                String mURL = Constant.GET_ACTIVITIES_LIST_URL;

                // Each value is UTF-8 form-encoded, which turns spaces into + and colons into %3A.
                // Example: with strFromDate "D1", the from parameter becomes D1+00%3A00%3A01. The
                // fixed times 00:00:01 and 23:59:59 stretch the range over whole days. userId is
                // inserted as given.
                String strDashboardDetailsData = "division=" + URLEncoder.encode(strDivCode, "utf-8") + "&"
                        + "sdo=" + URLEncoder.encode(strSdoCode, "utf-8") + "&"
                        + "from=" + URLEncoder.encode(strFromDate + " 00:00:01", "utf-8") + "&"
                        + "to=" + URLEncoder.encode(URLEncoder.encode(strToDate + " 23:59:59", "utf-8"), "utf-8") + "&"
                        + "userId=" + userID + "&"
                        + "activity=" + URLEncoder.encode(activityVal, "utf-8");

                // The URL constructor throws MalformedURLException on a bad result. It is caught
                // by the catch-all below, and mJsonData stays null.
                mURL = mURL + strDashboardDetailsData;
                URL mUrl = new URL(mURL);

                httpURLConnection = (HttpURLConnection) mUrl.openConnection();
                // The header value is read from preferences under Config.BASE_64_KEY for each
                // request, so a login that changes it applies to the next fetch.
                httpURLConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, DashboardListDetailsActivity.this));
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();

                // getResponseCode sends the request if connect has not already done so. Only 200
                // leads to reading a body; any other status, including other 2xx codes, goes to
                // the else branch.
                int mResponseCode = httpURLConnection.getResponseCode();
                if (mResponseCode == HttpURLConnection.HTTP_OK) {

                    InputStream inputStream = httpURLConnection.getInputStream();

                    if (inputStream != null) {
                        StringBuilder stringBuilder;
                        stringBuilder = new StringBuilder();
                        try {
                            // Lines are appended without separators, which is harmless for JSON
                            // because line breaks between tokens are optional. Closing the reader
                            // and then the stream in the finally block releases the stream even if
                            // a read fails part way through.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                        } finally {
                            inputStream.close();
                        }
                        // Set only after the full body has been read. A read failure throws to the
                        // outer catch before this line, leaving mJsonData null, so onPostExecute
                        // shows the connection message.
                        mJsonData = stringBuilder.toString();

                        System.out.println("CHECK THE DASHBOARD RESPONSE :: " + mJsonData + mURL);

                    }
                } else {
                    // An empty text result is not null, so onPostExecute skips the connection
                    // toast. The JSONObject constructor then fails on it, and the existing catch
                    // handles that.
                    mJsonData = "";
                }

            } catch (Exception e) {
                // Catching Exception covers malformed URLs, connection and read failures and any
                // runtime error alike. None of them reach onPostExecute; only the null result
                // signals them.
                e.printStackTrace();
            } finally {
                // Runs on success and on failure alike. The null check covers failures that happen
                // before openConnection assigns the variable.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            // The same string is also kept in mJsonData, and onPostExecute parses the field rather
            // than this parameter.
            return mJsonData;
        }

        /**
         * Runs on the UI thread, so it can safely touch the views. It closes the dialog, rejects a
         * null result, then parses mJsonData for the current kind. Each branch resets that kind's
         * list field, checks that the array key is present and not JSON null, requires the
         * top-level status to be "true", builds one model per array element and binds a new
         * adapter. A JSON null array shows the "no details" toast; a status other than "true"
         * shows nothing.
         */
        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            // A null result means doInBackground failed before any body was read, which matches
            // the connection-failure toast. Returning here keeps the parser from running on null
            // text.
            if (result == null) {
                Toast.makeText(DashboardListDetailsActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
                return;
            }
            // Only JSONException, NullPointerException and NumberFormatException are caught here.
            // Any key this code asks for that is absent makes getString, getLong or getJSONArray
            // throw JSONException.
            // That abandons the whole response: no adapter is set from it and no message is shown.
            try {


                JSONArray dashboardDetailsResultJsonArray;
                JSONObject dashboardDetailsResultJsonObject1;
                JSONObject dashboardDetailsResultJsonObject;

                // The cases parse the same outer shape: a status field next to an array whose key
                // depends on the kind. They differ in the array key, the per-record keys and the
                // model and adapter classes used.
                switch (activityName) {
                    case "DISCONNECTION":

                        // Parses mJsonData, which holds the same text as result. An empty body
                        // from a non-200 reply throws JSONException here, before the list field is
                        // touched.
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        // Replaced before any checks, so rows from an earlier response never mix
                        // with the new ones. This assignment is what the row handler then indexes.
                        dashboardListViewItem = new ArrayList<>();
                        // get throws JSONException if the key is missing, which ends parsing. For
                        // a JSON null value, org.json's JSONObject.NULL reports itself equal to
                        // null, so the first test treats it as absent. The second test catches the
                        // server sending the literal string "null".
                        if (!dashboardDetailsResultJsonObject1.get("disconnections").equals(null) && !dashboardDetailsResultJsonObject1.get("disconnections").equals("null"))  {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("disconnections");

                            // getString turns a boolean true into the text "true", so this accepts
                            // either a JSON boolean or the string. Any other status skips the loop
                            // and the adapter without a message. The != null test cannot fail
                            // after getJSONArray returns.
                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                // An empty array gives an empty list and still binds an adapter,
                                // so the screen shows no rows and no toast. Any missing key in any
                                // element throws and abandons the whole response, including the
                                // elements already parsed.
                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    RecordDisconnectionModel record = new RecordDisconnectionModel();
                                    record.setDisconnection(dashboardDetailsResultJsonObject.getString("discom"));
                                    record.setConsumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    // getString returns the text "null" for a JSON null value, and
                                    // that becomes 0.0f. Otherwise the text is parsed as a float:
                                    // "1250.5" becomes 1250.5f. A numeric JSON value also works,
                                    // since getString turns it into its text form. Text that is
                                    // not a number throws NumberFormatException, which is caught
                                    // below.
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));
                                    record.setSlipNo(dashboardDetailsResultJsonObject.getString("discSlipNumber"));
                                    record.setConDate(dashboardDetailsResultJsonObject.getString("discDate"));
                                    record.setSpinnerDisStatus(dashboardDetailsResultJsonObject.getString("discStatus"));
                                    record.setSpinnerMeterStatus(dashboardDetailsResultJsonObject.getString("meterStatus"));
                                    record.setMeterReading(dashboardDetailsResultJsonObject.getString("meterReading"));
                                    record.setImgProfiles(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setmRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    // getLong accepts a JSON number or a numeric string. A JSON
                                    // null or non-numeric text throws JSONException and ends
                                    // parsing for the whole response.
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    dashboardListViewItem.add(record);
                                }
                                // A new adapter is built from the list the row handler reads, so
                                // the positions in both stay the same.
                                DashboardDataAdapter listViewAdapter = new DashboardDataAdapter(DashboardListDetailsActivity.this, dashboardListViewItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);

                            }
                        } else {
                            // Reached only when the disconnections array is JSON null or the
                            // string "null". A missing key throws instead, and an empty array
                            // gives an empty list with no toast.
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Reconnection records are read entirely with getString, with no float or long
                    // conversions. A NumberFormatException cannot happen in this branch, but any
                    // missing key still abandons the response.
                    case "RE-CONNECTION":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        reconnectionListViewItem = new ArrayList<>();
                        if (!dashboardDetailsResultJsonObject1.get("reConnections").equals(null) && !dashboardDetailsResultJsonObject1.get("reConnections").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("reConnections");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {

                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    ReconnectionModel record = new ReconnectionModel();
                                    record.setDiscom(dashboardDetailsResultJsonObject.getString("discom"));
                                    record.setAccountNo(dashboardDetailsResultJsonObject.getString("accountNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setArrearAmtPaid(dashboardDetailsResultJsonObject.getString("arrearAmtPaid"));
                                    record.setOnlineTransNo(dashboardDetailsResultJsonObject.getString("onlineTransNo"));
                                    record.setStaffName(dashboardDetailsResultJsonObject.getString("staffName"));
                                    record.setCounterReceiptNo(dashboardDetailsResultJsonObject.getString("counterReceiptNo"));
                                    record.setReconnectionDate(dashboardDetailsResultJsonObject.getString("reconnectionDate"));
                                    record.setReconnectionProcessingFee(dashboardDetailsResultJsonObject.getString("reconnectionProcessingFee"));
                                    record.setReconnectionRemarks(dashboardDetailsResultJsonObject.getString("reconnectionRemarks"));
                                    record.setStaffMobileNumber(dashboardDetailsResultJsonObject.getString("staffMobileNumber"));

                                    reconnectionListViewItem.add(record);
                                }

                                // Binds the reconnection adapter to the freshly filled list, so
                                // later taps index the same list the rows were drawn from.
                                ReconnectionDataAdapter listViewAdapter = new ReconnectionDataAdapter(DashboardListDetailsActivity.this, reconnectionListViewItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // The account number comes from "consumerNumber" here, and Section 138 adds
                    // police station, FIR and direct-supply fields to the shared consumer keys.
                    // The outstanding amount and creation time are converted as in the
                    // disconnection branch.
                    case "SECTION 138":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        Section138ListViewItem = new ArrayList<>();
                        if (!dashboardDetailsResultJsonObject1.get("section138s").equals(null) && !dashboardDetailsResultJsonObject1.get("section138s").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("section138s");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    Section138ConsumerDataModel record = new Section138ConsumerDataModel();
                                    record.setDisconnectionSpinner(dashboardDetailsResultJsonObject.getString("discom"));
                                    record.setAccountNo(dashboardDetailsResultJsonObject.getString("consumerNumber"));
                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));
                                    record.setPresentElectricityUse(dashboardDetailsResultJsonObject.getString("presentElectricityUse"));
                                    record.setConFirDate(dashboardDetailsResultJsonObject.getString("firDate"));
                                    record.setConFirNumber(dashboardDetailsResultJsonObject.getString("firNumber"));
                                    record.setConCurrentReading(dashboardDetailsResultJsonObject.getString("currentReading"));
                                    record.setConPoliceStationName(dashboardDetailsResultJsonObject.getString("policeStationName"));
                                    record.setImgProfile(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setConDirectSupply(dashboardDetailsResultJsonObject.getString("directSupply"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    Section138ListViewItem.add(record);
                                }
                                Section138DashboardDataAdapter listViewAdapter = new Section138DashboardDataAdapter(DashboardListDetailsActivity.this, Section138ListViewItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);

                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Registered-raid records combine raid details such as the report number,
                    // date, irregularities, case type and description with the same consumer
                    // fields that other kinds carry.
                    case "RAID REGISTERED":

                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        raidRegisterListViewItem = new ArrayList<>();
                        if (!dashboardDetailsResultJsonObject1.get("raidRegisteredConsumers").equals(null) && !dashboardDetailsResultJsonObject1.get("raidRegisteredConsumers").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("raidRegisteredConsumers");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    RegisterRaidModel record = new RegisterRaidModel();
                                    record.setCosumerUserName(dashboardDetailsResultJsonObject.getString("userName"));
                                    record.setRelationshipWithConsumer(dashboardDetailsResultJsonObject.getString("relationship"));
                                    record.setCosumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));
                                    record.setRaidReportNo(dashboardDetailsResultJsonObject.getString("raidReportNo"));
                                    record.setRaidDate(dashboardDetailsResultJsonObject.getString("raidDate"));
                                    record.setelectricitTheftType(dashboardDetailsResultJsonObject.getString("irregularities"));
                                    record.setCaseType(dashboardDetailsResultJsonObject.getString("caseType"));
                                    record.setDiscription(dashboardDetailsResultJsonObject.getString("description"));
                                    record.setImgProfiles(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    raidRegisterListViewItem.add(record);
                                }
                                RegisterConsumerDashboardDataAdapter listViewAdapter = new RegisterConsumerDashboardDataAdapter(DashboardListDetailsActivity.this, raidRegisterListViewItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);

                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Unregistered-raid records carry no account number, substation or outstanding
                    // amount, so parsing here needs no float conversion. The creation time is
                    // still read with getLong.
                    case "RAID UN REGISTERED":

                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        raidUnRegisterListViewItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("raidUnregisteredConsumers").equals(null) && !dashboardDetailsResultJsonObject1.get("raidUnregisteredConsumers").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("raidUnregisteredConsumers");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    UnRegisterRaidModel record = new UnRegisterRaidModel();
                                    record.setConsumerName(dashboardDetailsResultJsonObject.getString("consumerName"));
                                    record.setConsumerCompounding(dashboardDetailsResultJsonObject.getString("compounding"));
                                    record.setFatherName(dashboardDetailsResultJsonObject.getString("fatherHusbandName"));
                                    record.setLandLineNo(dashboardDetailsResultJsonObject.getString("landlineNumber"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setLandmark(dashboardDetailsResultJsonObject.getString("landMark"));
                                    record.setAdharNo(dashboardDetailsResultJsonObject.getString("aadhaarNumber"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setRaidReportNo(dashboardDetailsResultJsonObject.getString("raidReportNumber"));
                                    record.setRaidDate(dashboardDetailsResultJsonObject.getString("raidDate"));
                                    record.setSpinnerElectricityTheftType(dashboardDetailsResultJsonObject.getString("irregularities"));
                                    record.setCaseType(dashboardDetailsResultJsonObject.getString("caseType"));
                                    record.setDescription(dashboardDetailsResultJsonObject.getString("description"));
                                    record.setImgProfiles(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    raidUnRegisterListViewItem.add(record);
                                }

                                UnRegisterConsumerDashboardDataAdapter listViewAdapter = new UnRegisterConsumerDashboardDataAdapter(DashboardListDetailsActivity.this, raidUnRegisterListViewItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Installation records are read in two groups: first the meter and
                    // installation fields, then the shared consumer fields from substation to
                    // load. Every key in both groups must be present for each element.
                    case "NEW METER INSTALLATION":

                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        newMeterInstallationListItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("meterInstallations").equals(null) && !dashboardDetailsResultJsonObject1.get("meterInstallations").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("meterInstallations");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    NewMeterInstallationModel record = new NewMeterInstallationModel();
                                    record.setServiceConnectionNumber(dashboardDetailsResultJsonObject.getString("serviceConnectionNo"));
                                    record.setMeterInstallationDate(dashboardDetailsResultJsonObject.getString("installDate"));
                                    record.setCosumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setMeterSerialNo(dashboardDetailsResultJsonObject.getString("serialNumber"));
                                    record.setMeterManufacturer(dashboardDetailsResultJsonObject.getString("meterMake"));
                                    record.setMeterInitialReading(dashboardDetailsResultJsonObject.getString("initialReading"));
                                    record.setDigitInMeter(dashboardDetailsResultJsonObject.getString("digitsInMeter"));
                                    record.setMeterType(dashboardDetailsResultJsonObject.getString("meterType"));
                                    record.setVoltage(dashboardDetailsResultJsonObject.getString("voltage"));
                                    record.setCtr(dashboardDetailsResultJsonObject.getString("ctr"));
                                    record.setMeterMF(dashboardDetailsResultJsonObject.getString("meterMf"));
                                    record.setMeterMformNumber(dashboardDetailsResultJsonObject.getString("meterMformNo"));
                                    record.setImgMForm(dashboardDetailsResultJsonObject.getString("mFormImg"));
                                    record.setImgProfiles(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));

                                    newMeterInstallationListItem.add(record);
                                }
                                NewMeterInstallationDashboardDataAdapter listViewAdapter = new NewMeterInstallationDashboardDataAdapter(DashboardListDetailsActivity.this, newMeterInstallationListItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Same two-group layout as installations, with an added old meter and seals.
                    // The array key is meterReplacements.
                    case "METER REPLACEMENT":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        meterReplacementModelsListItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("meterReplacements").equals(null) && !dashboardDetailsResultJsonObject1.get("meterReplacements").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("meterReplacements");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    MeterReplacementModel record = new MeterReplacementModel();
                                    record.setServiceConnectionNumber(dashboardDetailsResultJsonObject.getString("serviceConnectionNo"));
                                    // The replacement date is stored with
                                    // setMeterInstallationDate. The launch for this kind reads it
                                    // back through getMeterInstallationDate and sends it as
                                    // CONSUMER_REPLACEMENT_DATES.
                                    record.setMeterInstallationDate(dashboardDetailsResultJsonObject.getString("replacementDate"));
                                    record.setCosumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setMeterSerialNo(dashboardDetailsResultJsonObject.getString("serialNumber"));
                                    record.setMeterManufacturer(dashboardDetailsResultJsonObject.getString("meterMake"));
                                    // This "status" is read from each array element and becomes
                                    // the meter status. It is separate from the top-level status
                                    // checked above.
                                    record.setMeterStatusSpineer(dashboardDetailsResultJsonObject.getString("status"));
                                    record.setDigitInMeter(dashboardDetailsResultJsonObject.getString("digitsInMeter"));
                                    record.setMeterType(dashboardDetailsResultJsonObject.getString("meterType"));
                                    // The key is spelled "intialReading" here, while the
                                    // installation branch reads "initialReading". Each spelling
                                    // must match what the server sends for that kind, or the
                                    // element throws.
                                    record.setMeterInitialReading(dashboardDetailsResultJsonObject.getString("intialReading"));
                                    record.setMeterPaperSealNumber(dashboardDetailsResultJsonObject.getString("paperSealNo"));
                                    record.setMeterMF(dashboardDetailsResultJsonObject.getString("meterMf"));
                                    record.setMeterMFormNumber(dashboardDetailsResultJsonObject.getString("meterMFormNo"));
                                    record.setMeterBodySealNumber(dashboardDetailsResultJsonObject.getString("bodySealNo"));
                                    record.setOldMeterNo(dashboardDetailsResultJsonObject.getString("oldMeterNo"));
                                    record.setServerImgNewMeterUrl(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setServerImgOldMeterUrl(dashboardDetailsResultJsonObject.getString("oldMeterImg"));
                                    record.setServerImgMFormUrl(dashboardDetailsResultJsonObject.getString("mFormImg"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setmRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));

                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));

                                    meterReplacementModelsListItem.add(record);
                                }

                                MeterReplacementDashboardDataAdapter listViewAdapter = new MeterReplacementDashboardDataAdapter(DashboardListDetailsActivity.this, meterReplacementModelsListItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Check-reading records hold the checking date, the check reading, the lab
                    // number and the meter-number correction flag, plus the shared consumer
                    // fields. Each value is kept as a string.
                    case "CHECK READING":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        checkReadingModelListItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("checkReadings").equals(null) && !dashboardDetailsResultJsonObject1.get("checkReadings").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("checkReadings");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    CheckReadingModel record = new CheckReadingModel();

                                    record.setConsumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setCheckingDate(dashboardDetailsResultJsonObject.getString("checkingDate"));
                                    record.setCheckReading(dashboardDetailsResultJsonObject.getString("checkReading"));
                                    record.setLabNumber(dashboardDetailsResultJsonObject.getString("labNumber"));
                                    record.setIsMeterNoCorrected(dashboardDetailsResultJsonObject.getString("isMeterNoCorrect"));
                                    record.setMeterStatusSpinner(dashboardDetailsResultJsonObject.getString("meterStatus"));
                                    record.setCheckMeterReading(dashboardDetailsResultJsonObject.getString("meterReading"));
                                    record.setMeterSerialReading(dashboardDetailsResultJsonObject.getString("serialNumber"));
                                    record.setMeterNo(dashboardDetailsResultJsonObject.getString("meterNo"));
                                    record.setMeterMake(dashboardDetailsResultJsonObject.getString("meterMake"));
                                    record.setReading(dashboardDetailsResultJsonObject.getString("reading"));
                                    record.setDigitsInMeters(dashboardDetailsResultJsonObject.getString("digitsInMeter"));
                                    record.setImgProfile(dashboardDetailsResultJsonObject.getString("sitePhoto"));
                                    record.setLatLong(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setSdo(dashboardDetailsResultJsonObject.getString("sdo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));
                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("substation"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));
                                    checkReadingModelListItem.add(record);
                                }

                                CheckReadingDashboardDataAdapter listViewAdapter = new CheckReadingDashboardDataAdapter(DashboardListDetailsActivity.this, checkReadingModelListItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Meter inspection records take their photo from "imageUrl" and their
                    // substation from "subStation" with a capital S. The other kinds read
                    // "sitePhoto" and "substation".
                    case "METER INSPECTION":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        meterInspectionModelListItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("meterInspections").equals(null) && !dashboardDetailsResultJsonObject1.get("meterInspections").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("meterInspections");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    MeterInspectionModel record = new MeterInspectionModel();
                                    record.setDiscom(dashboardDetailsResultJsonObject.getString("discom"));
                                    record.setConsumerAcNo(dashboardDetailsResultJsonObject.getString("consumerAccNumber"));
                                    record.setInspectionDate(dashboardDetailsResultJsonObject.getString("inspectionDate"));
                                    record.setMeterStatus(dashboardDetailsResultJsonObject.getString("meterStatus"));
                                    record.setMeterReading(dashboardDetailsResultJsonObject.getString("meterReading"));
                                    record.setMeterPerformance(dashboardDetailsResultJsonObject.getString("meterPerformance"));
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setLatitudeLongitude(dashboardDetailsResultJsonObject.getString("gpsCoordination"));
                                    record.setImgSitePhotoUpload(dashboardDetailsResultJsonObject.getString("imageUrl"));
                                    // Reads "remarks" a second time into the same setter.
                                    // Division, creation time and device id are also read twice
                                    // further down, with the same keys, so the record ends with
                                    // the same values.
                                    record.setRemarks(dashboardDetailsResultJsonObject.getString("remarks"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setSubStation(dashboardDetailsResultJsonObject.getString("subStation"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));
                                    record.setGisPoleNo(dashboardDetailsResultJsonObject.getString("gisPoleNo"));
                                    record.setName(dashboardDetailsResultJsonObject.getString("name"));
                                    record.setAddress(dashboardDetailsResultJsonObject.getString("address"));
                                    record.setTown(dashboardDetailsResultJsonObject.getString("town"));
                                    record.setBookNo(dashboardDetailsResultJsonObject.getString("bookNumber"));
                                    if (dashboardDetailsResultJsonObject.getString("totalOutStanding").equals("null")){
                                        record.setTotalOutStanding(0.0f);
                                    }else
                                        record.setTotalOutStanding(Float.parseFloat(dashboardDetailsResultJsonObject.getString("totalOutStanding")));
                                    record.setLastPayAmt(dashboardDetailsResultJsonObject.getString("lastPayAmount"));
                                    record.setLastPayDate(dashboardDetailsResultJsonObject.getString("lastPayDate"));
                                    record.setMobileNo(dashboardDetailsResultJsonObject.getString("mobileNumber"));
                                    record.setScNo(dashboardDetailsResultJsonObject.getString("scNo"));
                                    record.setSupplyType(dashboardDetailsResultJsonObject.getString("supplyType"));
                                    record.setLoad(dashboardDetailsResultJsonObject.getString("load"));
                                    meterInspectionModelListItem.add(record);
                                }

                                MeterInspectionDashboardDataAdapter listViewAdapter = new MeterInspectionDashboardDataAdapter(DashboardListDetailsActivity.this, meterInspectionModelListItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // eKYC records have no outstanding amount, so creationTime is the only numeric
                    // conversion in this branch. The array key is "kycs".
                    case "EKYC":
                        dashboardDetailsResultJsonObject1 = new JSONObject(mJsonData);
                        // The whole response body is printed to standard output for this kind
                        // only, in addition to the line already printed in doInBackground.
                        System.out.println("JSON DATA ::"+mJsonData);
                        ekycModelListItem = new ArrayList<>();

                        if (!dashboardDetailsResultJsonObject1.get("kycs").equals(null) && !dashboardDetailsResultJsonObject1.get("kycs").equals("null")) {
                            dashboardDetailsResultJsonArray = dashboardDetailsResultJsonObject1.getJSONArray("kycs");

                            if (dashboardDetailsResultJsonObject1.getString("status").contentEquals("true") && dashboardDetailsResultJsonArray != null) {


                                for (int i = 0; i < dashboardDetailsResultJsonArray.length(); i++) {
                                    dashboardDetailsResultJsonObject = dashboardDetailsResultJsonArray.getJSONObject(i);
                                    EkycModel record = new EkycModel();
                                    record.setDisom(dashboardDetailsResultJsonObject.getString("discom"));
                                    record.setConsumerAccountNo(dashboardDetailsResultJsonObject.getString("accountNo"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setConsumerName(dashboardDetailsResultJsonObject.getString("consumerName"));
                                    record.setConsumerMobileNo(dashboardDetailsResultJsonObject.getString("mobile"));
                                    // The value passed to setAadharNo is read from the
                                    // "addressProofNo" key. The launch for this kind forwards it
                                    // as CONSUMER_AADHAAR_NO.
                                    record.setAadharNo(dashboardDetailsResultJsonObject.getString("addressProofNo"));
                                    record.setAddressDetails(dashboardDetailsResultJsonObject.getString("addressDetails"));
                                    record.setAddressProof(dashboardDetailsResultJsonObject.getString("addressProofDoc"));
                                    record.setIdProof(dashboardDetailsResultJsonObject.getString("idProofDoc"));
                                    record.setIdProofNo(dashboardDetailsResultJsonObject.getString("idProofNo"));
                                    record.setServerImgAddressProof(dashboardDetailsResultJsonObject.getString("addressProofImg"));
                                    record.setServerImgNIdProof(dashboardDetailsResultJsonObject.getString("idProofImg"));
                                    record.setUserId(dashboardDetailsResultJsonObject.getString("userId"));
                                    record.setDivision(dashboardDetailsResultJsonObject.getString("division"));
                                    record.setCreatedTime(dashboardDetailsResultJsonObject.getLong("creationTime"));
                                    record.setDeviceId(dashboardDetailsResultJsonObject.getString("deviceId"));
                                    ekycModelListItem.add(record);
                                }

                                // Binds the eKYC adapter to the list the row handler reads for
                                // detail type 9.
                                EkycDashboardDataAdapter listViewAdapter = new EkycDashboardDataAdapter(DashboardListDetailsActivity.this, ekycModelListItem);
                                listConsumerProfileList.setAdapter(listViewAdapter);
                            }
                        } else {
                            Toast.makeText(DashboardListDetailsActivity.this, "Sorry!!No Dashboard details available,Try again", Toast.LENGTH_SHORT).show();
                        }
                        break;


                }
            } catch (NullPointerException | JSONException | NumberFormatException e) {
                // All these failure kinds end here. The dialog is already closed, and the screen
                // keeps whatever list and adapter it had before.
                e.printStackTrace();
            }
        }
    }
}
