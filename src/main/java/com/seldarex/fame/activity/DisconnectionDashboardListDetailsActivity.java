/*
 * Shows one disconnection record passed in as intent extras: account, slip number, dates, status,
 * meter data, coordinates, remarks and a site photo loaded by URL. Tapping the photo opens it full
 * screen, and the home icon returns to DrawerActivity. The profile icon asks for confirmation and
 * then logs the user out. Logging out finishes every activity in MyApplication.activities and
 * clears that list.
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

public class DisconnectionDashboardListDetailsActivity extends AppCompatActivity {


    /**
     * Held as fields because the click listener set up later reads the image view and forwards the
     * photo URL.
     */
    private ImageView ImgSitePhoto;
    private String consumerDisSiteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disconnection_dashboard_list_details);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);

        TextView tvaccountNo = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        TextView tvDiscom = (TextView) findViewById(R.id.tv_discom);
        TextView txtAccNo = (TextView) findViewById(R.id.tv_consumer_account_no);


        TextView tvdisNo = (TextView) findViewById(R.id.tv_disconnection_slip_no);
        TextView tvDates = (TextView) findViewById(R.id.tv_disconnection_dates);
        TextView tvStatus = (TextView) findViewById(R.id.tv_disconnection_status);
        TextView tvMtrSts = (TextView) findViewById(R.id.tv_meter_status);
        TextView tvMtrRead = (TextView) findViewById(R.id.tv_meter_reading);
        ImgSitePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        TextView tvLongLat = (TextView) findViewById(R.id.tv_lat_long);
        TextView tvRemarks = (TextView) findViewById(R.id.tv_remarks);

        ImageView imgBack = (ImageView) findViewById(R.id.item_home);
        ImageView imgUser = (ImageView) findViewById(R.id.item_Profile);


        // With no extras, the views keep their layout text and consumerDisSiteUrl stays null, so a
        // photo tap forwards a null URL.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String activity = extras.getString("ACTIVITY_NAME");
            String discom = extras.getString("CONSUMER_DIS_DISCOM");
            String accountNo = extras.getString("CONSUMER_ACCOUNT_NO");
            String slipNo = extras.getString("CONSUMER_DIS_SLIP_NO");
            String disconnectionDate = extras.getString("CONSUMER_DIS_DATES");
            String meterStatus = extras.getString("CONSUMER_DIS_METER_STATUS");
            String status = extras.getString("CONSUMER_DIS_STATUS");
            String meterReading = extras.getString("CONSUMER_DIS_METER_READING");
            consumerDisSiteUrl = extras.getString("CONSUMER_DIS_SITE_IMG_URL");
            String longlat = extras.getString("CONSUMER_DIS_LAT_LONG");
            String remark = extras.getString("CONSUMER_DIS_REMARKS");

            // The account number fills both the header and the body field, and the ACTIVITY_NAME
            // extra goes into the heading view.
            headerName.setText(accountNo);
            tvaccountNo.setText(activity);
            tvDiscom.setText(discom);
            txtAccNo.setText(accountNo);

            tvdisNo.setText(slipNo);
            tvDates.setText(disconnectionDate);
            tvMtrSts.setText(meterStatus);
            tvStatus.setText(status);
            tvMtrRead.setText(meterReading);
            tvLongLat.setText(longlat);
            // Picasso downloads the image in the background and sets it on the view when it
            // arrives, so onCreate does not wait for the network.
            Picasso.with(this).load(consumerDisSiteUrl).into(ImgSitePhoto);
            tvRemarks.setText(remark);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // CLEAR_TOP brings an existing DrawerActivity in the task to the front and
                // finishes the activities above it.
                Intent intent = new Intent(DisconnectionDashboardListDetailsActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        ImgSitePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo URL is forwarded under "KEY_IMG_URL" for the full-screen viewer.
                Intent in = new Intent(DisconnectionDashboardListDetailsActivity.this, FullImageActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("KEY_IMG_URL", consumerDisSiteUrl);
                startActivity(in);
            }
        });
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DisconnectionDashboardListDetailsActivity.this);
                alertDialog.setTitle("Log-Out");
                alertDialog.setMessage("Are you Sure?");
                // The positive button is labelled "NO" and only closes the dialog; the negative
                // button, labelled "YES", performs the logout.
                alertDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order matters: the stored session is cleared and the login screen is
                        // started before the registered activities are finished. Every entry in
                        // the list must be an Activity because of the cast below.
                        TSPreferenceManager.Logout(DisconnectionDashboardListDetailsActivity.this);
                        Intent in = new Intent(DisconnectionDashboardListDetailsActivity.this, RMNActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                        Object obj[] = MyApplication.activities.toArray();

                        if (obj != null) {
                            for (int i = 0; i < obj.length; i++) {
                                Activity activity = (Activity) obj[i];
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }
                        // The list is emptied after the sweep so the finished activities are not
                        // held in it.
                        MyApplication.activities.clear();
                        DisconnectionDashboardListDetailsActivity.this.finish();
                    }
                });
                alertDialog.show();

            }
        });

        // Unlike the home icon, toolbar navigation only pops this screen off the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
