/*
 * Shows the details of one meter inspection record that the launching screen passes in as string
 * extras. It fills a set of text views and loads one site photo by URL with Picasso. onCreate does
 * all the work: it inflates the layout, finds the views, copies each extra into its view, then
 * wires the toolbar back arrow, a home icon, a tap on the photo and a profile icon. Tapping the
 * photo opens FullImageActivity with the same URL. The profile icon asks for confirmation and then
 * logs out. The image URL is kept in a field because the photo click listener reads it later,
 * after onCreate has returned.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.TSPreferenceManager;

public class MeterInspectionDashboardListDetailsActivity extends AppCompatActivity {

    /**
     * Set only from the CONSUMER_SITE_IMG_URL extra. It stays null when the intent carries no
     * extras, and the photo click then forwards that null to the full-screen view.
     */
    private String consumerSiteImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null and the setText calls throw.
        setContentView(R.layout.meter_inspection_dashboard_list_details);
        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);

        TextView headerName = (TextView) findViewById(R.id.headerName);
        TextView tv_consumer_account_no = (TextView) findViewById(R.id.tv_consumer_account_no);
        TextView tv_heading_consumer_account_no = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        TextView tv_discom = (TextView) findViewById(R.id.tv_discom);
        TextView tv_meter_inspection_date = (TextView) findViewById(R.id.tv_meter_inspection_date);
        TextView tv_meter_status = (TextView) findViewById(R.id.tv_meter_status);
        TextView tv_meter_reading = (TextView) findViewById(R.id.tv_meter_reading);
        TextView tv_meter_performance = (TextView) findViewById(R.id.tv_meter_performance);
        ImageView imgProfilePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        TextView tv_lat_long = (TextView) findViewById(R.id.tv_lat_long);
        TextView tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        ImageView item_home = (ImageView) findViewById(R.id.item_home);
        ImageView item_Profile = (ImageView) findViewById(R.id.item_Profile);

        // Every value shown comes from the launching intent. When the intent carries no extras the
        // whole block is skipped, the views keep whatever the layout defines and no photo is
        // loaded.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String activityName = extras.getString("ACTIVITY_NAME");
            String consumerAccountNo = extras.getString("CONSUMER_ACCOUNT_NO");
            String consumerDiscom = extras.getString("CONSUMER_DISCOM");
            String consumerInspectionDate = extras.getString("CONSUMER_INSPECTION_DATE");
            String consumerMeterStatus = extras.getString("CONSUMER_METER_STATUS");
            String consumerMeterPerformance = extras.getString("CONSUMER_METER_PERFORMANCE");
            String consumerMeterReading = extras.getString("CONSUMER_METER_READING");
            String consumerLatLong = extras.getString("CONSUMER_LAT_LONG");
            String consumerRemarks = extras.getString("CONSUMER_REMARKS");
            consumerSiteImageUrl = extras.getString("CONSUMER_SITE_IMG_URL");


            // The caller-supplied ACTIVITY_NAME goes into the account-number heading view. The
            // account number itself is shown twice, in the header and in its own field.
            tv_heading_consumer_account_no.setText(activityName);
            headerName.setText(consumerAccountNo);
            tv_consumer_account_no.setText(consumerAccountNo);
            tv_discom.setText(consumerDiscom);
            tv_meter_inspection_date.setText(consumerInspectionDate);
            tv_meter_status.setText(consumerMeterStatus);
            tv_meter_reading.setText(consumerMeterReading);
            tv_meter_performance.setText(consumerMeterPerformance);
            tv_lat_long.setText(consumerLatLong);
            tv_remarks.setText(consumerRemarks);
            System.out.println("consumerSiteImageUrl :: " + consumerSiteImageUrl);
            // Picasso fetches and decodes the image off the main thread and sets it on the view
            // when it is ready, so onCreate does not wait on the network.
            Picasso.with(this).load(consumerSiteImageUrl).into(imgProfilePhoto);
        }


        // CLEAR_TOP makes Android finish the activities above an existing DrawerActivity in the
        // task and return to it, rather than stacking a second copy.
        item_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeterInspectionDashboardListDetailsActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        imgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same URL under KEY_IMG_URL so the full-screen view loads the photo
                // shown here.
                Intent intent = new Intent(MeterInspectionDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerSiteImageUrl);
                startActivity(intent);
            }
        });

        item_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the YES button acts. NO has an empty handler, so the dialog just closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(MeterInspectionDashboardListDetailsActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters here. Stored login state is cleared first, then
                        // RMNActivity is opened. Then every activity recorded in
                        // MyApplication.activities is finished, and finally this one, so none of
                        // the tracked screens stay behind the new one.
                        TSPreferenceManager.Logout(MeterInspectionDashboardListDetailsActivity.this);
                        Intent intent = new Intent(MeterInspectionDashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // Copying to an array lets the loop finish activities without walking the
                        // live collection. The collection is emptied afterwards so it no longer
                        // holds the finished activities.
                        Object[] objectArray = MyApplication.activities.toArray();
                        if (objectArray != null) {
                            for (int i = 0; i < objectArray.length; i++) {
                                Activity object = (Activity) objectArray[i];
                                if (object != null)
                                    object.finish();
                            }
                        }
                        MyApplication.activities.clear();
                        finish();
                    }
                });
                builder.show();
            }
        });

        // The toolbar's navigation arrow behaves like the system back key.
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

}
