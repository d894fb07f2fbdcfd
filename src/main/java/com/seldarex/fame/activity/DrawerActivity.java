/*
 * Runs the app's main drawer screen: it sets up the toolbar, the drawer fragment and a logout
 * confirmation, starts a version check, and keeps the SDO names delivered by a ViewModel's
 * LiveData. Drawer taps reach onNavigationDrawerItemSelected by position, which puts the home
 * fragment into the container, starts another activity, or shows a dialog, and some positions are
 * gated by the "is_je" or "is_approver" preference. Activities that are launched or created add
 * this activity to the shared MyApplication.activities list, which logout walks to finish each
 * tracked screen and which onDestroy purges. The version check calls checkForAppStatus on an
 * AsyncTask worker, which stores flags through TSPreferenceManager and returns 0, 1 or 2;
 * onPostExecute reads the flags again before calling showAlert. When there is no connection,
 * forceUpdate decides from the saved flags alone. Back presses depend on homeFragmentShown and a
 * 3-second double-press window.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.google.gson.Gson;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.NavigationDrawerCallbacks;
import com.seldarex.fame.adapter.NavigationDrawerFragment;
import com.seldarex.fame.model.ForceUpdateResponse;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Connectivity;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing NavigationDrawerCallbacks lets drawer selections be delivered to
 * onNavigationDrawerItemSelected.
 */
public class DrawerActivity extends AppCompatActivity implements NavigationDrawerCallbacks {
    private Toolbar mToolbar;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * This stays null until onNavigationDrawerItemSelected first runs. onBackPressed reuses it,
     * and within this class back stack entries are only added after it has been assigned.
     */
    private FragmentManager fragmentManager;
    /**
     * Request code that requestAllPermission passes with Constant.PERMISSIONS_ALL.
     */
    private static final int MY_PERMISSIONS_REQUEST_ALL = 0;
    /**
     * The first back press on home sets this, and a Runnable clears it 3000 ms later, so only a
     * second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Set to true when a home fragment is committed (position 0 or the back handling) and to false
     * when most other screens are launched. onBackPressed runs the double-press exit logic only
     * while it is true.
     */
    private boolean homeFragmentShown;
    private TextView tvHeaderName;
    private ImageView imgHome, imgProfile;
    /**
     * Raw list of SDO names that the onCreate observer rebuilds and that position 15 reads to
     * build the office dialog.
     */
    ArrayList sdoNameList = new ArrayList();
    /**
     * Remembered so the next onResume can remove this exact observer before registering a fresh
     * one.
     */
    private Observer<List<Sdo>> sdoMappingObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// Force portrait mode
        // Adds this activity to the shared list that logout walks; onDestroy takes it out again.
        MyApplication.activities.add(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        imgHome = (ImageView) findViewById(R.id.item_home);
        tvHeaderName = (TextView) findViewById(R.id.headerName);
        tvHeaderName.setText(R.string.str_hint_drawer_header_name);

        // The home icon starts hidden, and every code path here that touches it keeps it hidden.
        imgHome.setVisibility(View.GONE);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        imgProfile = (ImageView) findViewById(R.id.item_Profile);

        Typeface boldMont = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        tvHeaderName.setTypeface(boldMont);

        // The drawer fragment is found through the framework FragmentManager, while container
        // transactions further down use getSupportFragmentManager.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        mNavigationDrawerFragment.setup(R.id.fragment_drawer, mDrawerLayout, mToolbar);
        // Closing right after setup means the screen opens with the drawer shut.
        mNavigationDrawerFragment.closeDrawer();

        // In this dialog the positive button is labelled NO and does nothing, while the negative
        // button labelled YES logs out. The labels, not the button roles, carry the meaning.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertdialog = new AlertDialog.Builder(DrawerActivity.this);
                alertdialog.setTitle("Log-Out");
                alertdialog.setMessage("Are you Sure?");
                alertdialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertdialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TSPreferenceManager.Logout(DrawerActivity.this);
                        // RMNActivity is started before the tracked activities are finished, so
                        // the task still has a screen once they close.
                        Intent logoutIntent = new Intent(DrawerActivity.this, RMNActivity.class);

                        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(logoutIntent);

                        // Finish every tracked activity
                        Object[] objects = MyApplication.activities.toArray();
                        for (int i = 0; i < objects.length; i++) {
                            Activity act = (Activity) objects[i];
                            if (act != null)
                                act.finish();
                        }
                        // Once the list is cleared, this activity's own onDestroy loop finds
                        // nothing left to remove.
                        MyApplication.activities.clear();
                        finish();
                    }
                });
                alertdialog.show();
            }
        });

        //Check for Force Update
        forceUpdate();
        // get Sdo
        ViewModel_MeterChange model_meterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        // The observer is tied to this lifecycle. A null or empty list returns early, which leaves
        // sdoNameList holding the previous names; any other list replaces the names in order.
        model_meterChange.getmAllSDO().observe(this, new Observer<List<Sdo>>() {
            @Override
            public void onChanged(@Nullable List<Sdo> sdos) {
                if (sdos == null || sdos.size() == 0) {
                    return;
                }
                sdoNameList.clear();
                for (Sdo sdo : sdos) {
                    sdoNameList.add(sdo.getName());
                }
            }
        });
    }

    //Setting Home as Default Fragment
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Reassigned on every selection; onBackPressed depends on this field having been set.
        fragmentManager = getSupportFragmentManager();

        // Positions follow the drawer rows. Positions 3, 5, 11 and 13 only show the "Not
        // authorised" toast.
        switch (position) {
            case 0:
                // The mToolbar check guards only the header, icon and listener updates; the
                // fragment replace below runs either way.
                if (mToolbar != null) {
                    tvHeaderName.setText(R.string.fame);
                    imgHome.setVisibility(View.GONE);
                    // Rebinds the profile icon each time home is chosen. This handler finishes
                    // every tracked activity and clears MyApplication.activities.
                    imgProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alertdialog = new AlertDialog.Builder(DrawerActivity.this);
                            alertdialog.setTitle("Log-Out");
                            alertdialog.setMessage("Are you Sure?");
                            alertdialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertdialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TSPreferenceManager.Logout(DrawerActivity.this);
                                    Intent logoutIntent = new Intent(DrawerActivity.this, RMNActivity.class);

                                    logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(logoutIntent);
                                    for (Object act : MyApplication.activities.toArray()) {
                                        if (act != null)
                                            ((Activity) act).finish();
                                    }
                                    MyApplication.activities.clear();
                                    finish();
                                }
                            });
                            alertdialog.show();
                        }
                    });
                }
                // Each home selection commits a new MainActivity instance (used here as a
                // fragment, since replace takes one) and pushes it onto the back stack, so
                // repeated selections keep adding entries.
                fragmentManager.beginTransaction()
                        .replace(R.id.container, new MainActivity())
                        .addToBackStack("")
                        .commit();
                homeFragmentShown = true;
                break;
            case 1:
                // The comparison ignores case, so a stored "TRUE" passes as well; any other value
                // shows the toast instead.
                if (TSPreferenceManager.getString("is_je", this).equalsIgnoreCase("true")) {
                    Intent disIntent = new Intent(DrawerActivity.this, DisconnectionActivity.class);
                    disIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(disIntent);
                    // The same activity can be added many times, so the list may hold duplicates;
                    // this is why onDestroy removes in a loop.
                    MyApplication.activities.add(this);
                    homeFragmentShown = false;
                } else{
                    Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 2:
                // Uses the same "is_je" gate as position 1, but opens the reconnection screen.
                if (TSPreferenceManager.getString("is_je", this).equalsIgnoreCase("true")) {
                    Intent recIntent = new Intent(DrawerActivity.this, ReconnectionActivity.class);
                    recIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(recIntent);
                    MyApplication.activities.add(this);
                    homeFragmentShown = false;
                } else{
                    Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 3:
                Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // Opens with no role check.
                Intent consumerIntent = new Intent(DrawerActivity.this, MeteringActivity.class);
                consumerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consumerIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 5:
                Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // The connection check comes first. When offline, the alert is shown and the case
                // breaks before the role is ever checked.
                if (!ConnectionDetector.isConnectingToInternet(DrawerActivity.this)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DrawerActivity.this);
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Wi-Fi or 3G/4G data connection is required" + "Please check your internet connection.");
                    alertDialog.setIcon(android.R.drawable.ic_delete);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                    break;
                } else {
                    // The gate here is inverted: users whose "is_approver" is "true" are refused,
                    // and everyone else proceeds.
                    if (!TSPreferenceManager.getString("is_approver", this).equalsIgnoreCase("true")) {
                        Intent syncIntent = new Intent(DrawerActivity.this, ConsumerDetailsActivity.class);
                        syncIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(syncIntent);
                        MyApplication.activities.add(this);
                        homeFragmentShown = false;
                    } else{
                        Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                        break;
                    }
                    break;
                }

            case 7:
                // Same approver gate as position 6, without the connectivity check.
                if (!TSPreferenceManager.getString("is_approver", this).equalsIgnoreCase("true")) {
                    Intent syncIntent = new Intent(DrawerActivity.this, ConsumerListDataActivity.class);
                    syncIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(syncIntent);
                    MyApplication.activities.add(this);
                    homeFragmentShown = false;
                    break;
                } else{
                    Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                    break;
                }
            case 8:
                Intent dashIntent = new Intent(DrawerActivity.this, DashboardActivity.class);
                dashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 9:
                Intent misReportsIntent = new Intent(DrawerActivity.this, FameMisAllReportActivity.class);
                misReportsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                misReportsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(misReportsIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 10:
                Intent reportsIntent = new Intent(DrawerActivity.this, BreakdownInfoActivity.class);
                reportsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                reportsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(reportsIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 11:
                Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Intent tariffIntent = new Intent(DrawerActivity.this, RecordUploadStatusActivity.class);
                tariffIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tariffIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(tariffIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 13:
                Toast.makeText(DrawerActivity.this, "Not authorised for this" , Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Intent settingsIntent = new Intent(DrawerActivity.this, WfmPreferenceActivity.class);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingsIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 15:
                // These four strings start empty and are all replaced below with a value or "Not
                // Mapped".
                String sdoNames = "";
                String division = "";
                String district = "";
                String subdivision = "";
                // Builds the SDO list shown for CSC_VLE users: for names [A, B, C], sdoNames
                // becomes "\nA\nB\nC". An empty list gives "Not Mapped".
                if (sdoNameList.size() <= 0)
                    sdoNames = "Not Mapped";
                else {
                    for (int i = 0; i < sdoNameList.size(); i++) {
                        sdoNames = sdoNames + "\n" + sdoNameList.get(i);
                    }
                }
                // Each office field falls back to "Not Mapped" when its preference is null or has
                // zero length. For example, a stored user_division of "" shows "Not Mapped".
                if (TSPreferenceManager.getString("user_division", this) == null || TSPreferenceManager.getString("user_division", this).length() <= 0) {
                    division = "Not Mapped";
                } else {
                    division = TSPreferenceManager.getString("user_division", this);
                }

                if (TSPreferenceManager.getString("user_subdivision", this) == null || TSPreferenceManager.getString("user_subdivision", this).length() <= 0) {
                    subdivision = "Not Mapped";
                } else {
                    subdivision = TSPreferenceManager.getString("user_subdivision", this);
                }
                if (TSPreferenceManager.getString("user_district", this) == null || TSPreferenceManager.getString("user_district", this).length() <= 0) {
                    district = "Not Mapped";
                } else {
                    district = TSPreferenceManager.getString("user_district", this);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View layout = getLayoutInflater().inflate(R.layout.alert_office, null);
                builder.setView(layout);
                TextView tvDiscomVal = (TextView) layout.findViewById(R.id.tv_discom_val);
                TextView tvDivisionVal = (TextView) layout.findViewById(R.id.tv_division_val);
                TextView division1 = (TextView) layout.findViewById(R.id.division);
                TextView tvSubDivisionVal = (TextView) layout.findViewById(R.id.tv_subdivision_val);
                TextView tvMobileVal = (TextView) layout.findViewById(R.id.tv_mobile_val);
                // The discom and mobile fields are shown as stored, with no "Not Mapped" fallback.
                tvDiscomVal.setText(TSPreferenceManager.getString("user_discom", DrawerActivity.this));
                tvSubDivisionVal.setText(subdivision);
                tvMobileVal.setText(TSPreferenceManager.getString("user_id", DrawerActivity.this));

                // For role CSC_VLE, the label becomes DISTRICT, the division field shows the
                // district, and the subdivision field shows the SDO name list, overwriting the
                // value set above. Other roles see the division.
                if (TSPreferenceManager.getString("user_role", DrawerActivity.this).equalsIgnoreCase("CSC_VLE")) {
                    division1.setText("DISTRICT");
                    tvDivisionVal.setText(district);
                    tvSubDivisionVal.setText(sdoNames);
                } else {
                    tvDivisionVal.setText(division);
                }

                // The layout supplies its own close button, so the dialog is created first and
                // btnNo is wired to cancel that same instance.
                AlertDialog dialog = builder.create();
                dialog.show();
                Button btnNo = (Button) layout.findViewById(R.id.btn_no);
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                break;
            case 16:
                Intent faqIntent = new Intent(DrawerActivity.this, FAQActivity.class);
                faqIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(faqIntent);
                MyApplication.activities.add(this);
                homeFragmentShown = false;
                break;
            case 17:
                // The help page is a bundled asset shown in a WebView inside the dialog; OK only
                // dismisses it.
                WebView wv = new WebView(DrawerActivity.this);
                wv.loadUrl("file:///android_asset/help.html");
                AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
                builderAlert.setView(wv);
                builderAlert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builderAlert.show();
                homeFragmentShown = false;
                break;
            case 18:
                // Hands the manual's address to whichever app handles ACTION_VIEW for it.
                Intent helpIntent = new Intent(Intent.ACTION_VIEW);
                helpIntent.setData(Uri.parse("https://docs.example:9002/docs/FAMEAppUserManual.pdf"));
                startActivity(helpIntent);
                break;

            case 19:
                // Same logout flow as the profile icon, offered as a drawer row.
                AlertDialog.Builder alertdialog = new AlertDialog.Builder(DrawerActivity.this);
                alertdialog.setTitle("Log-Out");
                alertdialog.setMessage("Are you Sure?");
                alertdialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertdialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TSPreferenceManager.Logout(DrawerActivity.this);
                        Intent logoutIntent = new Intent(DrawerActivity.this, RMNActivity.class);

                        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(logoutIntent);

                        // Finish every tracked activity
                        Object[] objects = MyApplication.activities.toArray();
                        for (int i = 0; i < objects.length; i++) {
                            Activity act = (Activity) objects[i];
                            if (act != null)
                                act.finish();
                        }
                        MyApplication.activities.clear();
                        finish();
                    }
                });
                alertdialog.show();
                homeFragmentShown = false;
                break;
        }
    }

    /**
     * A request is made only when at least one of the five permissions is missing and none of them
     * currently needs a rationale. If any rationale is due, nothing is requested.
     */
    public void requestAllPermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {

                // Asks for the whole Constant.PERMISSIONS_ALL set in one call, tagged with
                // MY_PERMISSIONS_REQUEST_ALL.
                ActivityCompat.requestPermissions(this,
                        Constant.PERMISSIONS_ALL,
                        MY_PERMISSIONS_REQUEST_ALL);

            }
        }
    }

    //Handling the backPressed of Device here
    @Override
    public void onBackPressed() {

        // Closes an open drawer without returning, so the rest of the method still runs on the
        // same press.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        }

        // Example: a press at 0 s sets the flag and shows the toast, a press at 2 s finds the flag
        // set and exits, but a press at 4 s finds it already cleared and starts over.
        if (homeFragmentShown) {
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
            } else {
                if (doubleBackToExitPressedOnce) {
                    // finish runs first, then the default back handling; the return skips the back
                    // stack logic below.
                    finish();
                    super.onBackPressed();
                    return;
                }
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);
        }
        // Pops one entry and then commits a fresh home fragment named "Home", so the back stack
        // count stays the same. Both operations are queued and run later in order. When home is
        // not shown and the stack is empty, a press only closes the drawer.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new MainActivity())
                    .addToBackStack("Home")
                    .commit();
            homeFragmentShown = true;
            if (mToolbar != null) {
                // Resets the header to the same hint text that onCreate sets.
                tvHeaderName.setText(R.string.str_hint_drawer_header_name);
                imgHome.setVisibility(View.GONE);
            }

        }
    }

    // 17 is the version code of this build
    private int checkForAppStatus() {
        // Returns 0 for a forced update, 1 for an optional update, and 2 for no update, a blocked
        // user or any failure. It does network I/O, so it runs only from
        // ForceAppUpdateAsync.doInBackground.
        URL url = null;
        try {
            // The stored user_id is appended to the query as the rmn parameter without encoding.
            String forceCloseUrl = "https://service.example:9002/urbanfameservices/app/version?rmn=" + TSPreferenceManager.getString("user_id", this);
            url = new URL(forceCloseUrl);
            System.out.println("forceCloseUrl === " + forceCloseUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The Authorization header value is whatever is stored under Config.BASE_64_KEY.
            urlConnection.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, DrawerActivity.this));
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(Constant.TIME_OUT);
            urlConnection.connect();
            // HttpURLConnection throws here for error HTTP statuses, which lands in the catch and
            // ends in return 2.
            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream == null) {
                // Nothing to do.
                return 2;
            }
            // Lines are joined with no separator, which is harmless for a JSON body.
            StringBuilder buffer = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                reader.close();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            String mJsonData = buffer.toString();
            System.out.println("mJsonData force update ===== " + mJsonData);
            // An empty body skips parsing and reaches the final return 2.
            if (mJsonData != null && !mJsonData.isEmpty()) {
                Gson gson = new Gson();
                // fromJson can yield null, for example when the body is the JSON literal null;
                // that case goes to the saved-flag fallback below.
                ForceUpdateResponse forceUpdateResponse = gson.fromJson(mJsonData, ForceUpdateResponse.class);
                if (forceUpdateResponse != null) {
                    // The server's version code is saved before branching, so an offline
                    // forceUpdate can later compare it with 17.
                    TSPreferenceManager.putInt(Config.NEW_VERSION_CODE, forceUpdateResponse.getVersionCode(), this);
                    // A blocked user is logged out and sent to RMNActivity. No flags change, and
                    // control falls through to return 2, so onPostExecute shows nothing.
                    if (forceUpdateResponse.isBlockedUser()) {
                        TSPreferenceManager.Logout(this);
                        Intent intent = new Intent(this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (forceUpdateResponse.getVersionCode() > 17 && forceUpdateResponse.isForceUpdate()) {
                        TSPreferenceManager.putBoolean(Config.IS_FORCE_UPDATE, true, this);
                        return 0;
                    } else if (forceUpdateResponse.getVersionCode() > 17) {
                        TSPreferenceManager.putBoolean(Config.IS_UPDATE_AVAILABLE, true, this);
                        TSPreferenceManager.putBoolean(Config.IS_FORCE_UPDATE, false, this);
                        return 1;
                    } else {
                        TSPreferenceManager.putBoolean(Config.IS_UPDATE_AVAILABLE, false, this);
                        TSPreferenceManager.putBoolean(Config.IS_FORCE_UPDATE, false, this);
                        return 2;
                    }
                } else {
                    // With no parsed response, the saved state decides. A force flag whose saved
                    // version equals 17 is cleared and the method returns 2; any other saved
                    // version returns 0. An update-available flag alone returns 1.
                    if (TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, this)) {
                        if (TSPreferenceManager.getInt(Config.NEW_VERSION_CODE, this) == 17) {
                            TSPreferenceManager.putBoolean(Config.IS_UPDATE_AVAILABLE, false, this);
                            TSPreferenceManager.putBoolean(Config.IS_FORCE_UPDATE, false, this);
                        } else {
                            return 0;
                        }
                    } else if (TSPreferenceManager.getBoolean(Config.IS_UPDATE_AVAILABLE, this) && (!TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, this))) {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether network, stream or parse, is only logged, and the method then
            // returns 2.
            e.printStackTrace();
        }
        return 2;
    }

    private void forceUpdate() {
        // When connected, the server is asked on a background task. When offline, a saved version
        // of 17 means this build is current, so stale flags are cleared; otherwise the saved force
        // flag gives the blocking alert and the available flag gives the optional one.
        if (Connectivity.isConnected(this)) {
            new ForceAppUpdateAsync().execute();
        } else {
            if (TSPreferenceManager.getInt(Config.NEW_VERSION_CODE, this) == 17) {
                if (TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, this) || TSPreferenceManager.getBoolean(Config.IS_UPDATE_AVAILABLE, this)) {
                    TSPreferenceManager.putBoolean(Config.IS_UPDATE_AVAILABLE, false, this);
                    TSPreferenceManager.putBoolean(Config.IS_FORCE_UPDATE, false, this);
                }
            } else if (TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, this)) {
                showAlert(true);
            } else if (TSPreferenceManager.getBoolean(Config.IS_UPDATE_AVAILABLE, this) && (!TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, this))) {
                showAlert(false);
            }
        }
    }

    private void showAlert(boolean forceupdate) {
        // The AsyncTask can finish after the activity has begun closing, and showing a dialog on a
        // finishing or destroyed activity fails, so the method returns instead.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update!");
        // The dialog cannot be cancelled, so back presses and outside touches do not dismiss it;
        // one of its buttons must be chosen.
        builder.setCancelable(false);

        // A forced update offers only EXIT, which finishes this activity. An optional update
        // offers CANCEL, which just dismisses the dialog.
        if (forceupdate) {
            builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        builder.setMessage(R.string.forceupdate_message);
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Play Store app is tried through the market scheme first. If nothing handles
                // that, the resulting ActivityNotFoundException falls back to the web store page.
                // This activity finishes in both cases.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seldarex.fame")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.seldarex.fame")));

                }
                finish();
            }
        });
        builder.show();
    }

    /**
     * A non-static inner class, so it can call checkForAppStatus and showAlert on the enclosing
     * activity.
     */
    class ForceAppUpdateAsync extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs on a worker thread, which keeps the blocking HTTP call off the main thread.
            return checkForAppStatus();
        }

        @Override
        protected void onPostExecute(Integer aVoid) {
            super.onPostExecute(aVoid);

            // aVoid holds the Integer status and is unboxed for the switch. Cases 0 and 1 check
            // the stored flags again before alerting, and case 2 does nothing.
            switch (aVoid) {
                case 0:
                    if (TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, DrawerActivity.this)) {
                        showAlert(true);
                    }
                    break;
                case 1:
                    if (TSPreferenceManager.getBoolean(Config.IS_UPDATE_AVAILABLE, DrawerActivity.this) && (!TSPreferenceManager.getBoolean(Config.IS_FORCE_UPDATE, DrawerActivity.this))) {
                        showAlert(false);
                    }
                    break;
                case 2:
                    break;
            }

        }

    }

    @Override
    protected void onResume() {
        // ViewModelProviders.of(this) returns the same ViewModel instance as in onCreate. Each
        // resume replaces the observer added by the previous resume on the same SDO data.
        ViewModel_MeterChange model_meterChange = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);
        if (sdoMappingObserver != null) {
            model_meterChange.getmAllSDO().removeObserver(sdoMappingObserver);
        }
        // A null or empty SDO list shows a dialog that cannot be cancelled, and its OK button
        // opens WfmPreferenceActivity without finishing this screen. LiveData hands its current
        // value to a newly active observer, so each resume with no mapping shows the prompt again.
        model_meterChange.getmAllSDO().observe(this, sdoMappingObserver = new Observer<List<Sdo>>() {
            @Override
            public void onChanged(@Nullable List<Sdo> sdos) {
                if (sdos != null && sdos.size() > 0) {
                    return;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);
                    builder.setTitle(R.string.title_alert);
                    builder.setCancelable(false);
                    builder.setMessage("Please set SDO Mapping.");
                    builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(DrawerActivity.this, WfmPreferenceActivity.class);
                            startActivity(i);
                        }
                    });
                    builder.show();
                }

            }
        });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each remove call drops one occurrence and returns true while one was found. For example,
        // after opening Metering and Dashboard the list holds three references, so the loop
        // removes three times and stops on the fourth call.
        while (MyApplication.activities.remove(DrawerActivity.this)) {
        }
    }
}
