/*
 * Read-only detail screen for one consumer record. onCreate copies string extras from the
 * launching intent into text views and loads the site photo URL into an image view with Picasso.
 * The account number fills both the toolbar header and its own field, and the ACTIVITY_NAME extra
 * becomes the heading. Tapping the photo opens FullImageActivity with the same URL, the home icon
 * opens DrawerActivity, and the toolbar navigation acts as back. The profile icon asks for logout
 * confirmation; on YES it calls TSPreferenceManager.Logout, starts RMNActivity and finishes every
 * activity in MyApplication.activities, then this one.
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

public class RegisterConsumerDashboardListDetailsActivity extends AppCompatActivity {


    private ImageView ImgSitePhoto;
    /**
     * Kept as a field because the photo click listener reads it after onCreate returns; it stays
     * null when there are no extras or the key is absent.
     */
    private String consumerSiteImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_consumer_dashboard_list_details);

        Toolbar tool_Bar = (Toolbar) findViewById(R.id.tool_bar);

        TextView tvHeaderName = (TextView) findViewById(R.id.headerName);
        TextView tvHeadingConsumerAccountNo = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        TextView tvUserName = (TextView) findViewById(R.id.tv_user_name);
        TextView tvConsumerAccountNo = (TextView) findViewById(R.id.tv_consumer_account_no);
        TextView tv_relation_with_consumer = (TextView) findViewById(R.id.tv_relation_with_consumer);
        TextView tv_raid_report_noVal = (TextView) findViewById(R.id.tv_raid_report_no);
        TextView tv_raid_datesVal = (TextView) findViewById(R.id.tv_raid_dates);
        TextView tv_irregularitiesVal = (TextView) findViewById(R.id.tv_irregularities);
        TextView tv_case_typeVal = (TextView) findViewById(R.id.tv_case_type);
        TextView tv_descVal = (TextView) findViewById(R.id.tv_desc);
        ImgSitePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        TextView tv_lat_longVal = (TextView) findViewById(R.id.tv_lat_long);
        TextView tv_remarksVal = (TextView) findViewById(R.id.tv_remarks);


        ImageView ImgHome = (ImageView) findViewById(R.id.item_home);
        ImageView ImgLogout = (ImageView) findViewById(R.id.item_Profile);

        Bundle bundle = getIntent().getExtras();
        // Without extras no text is set and no image is loaded, but the click listeners below are
        // still attached.
        if (bundle != null) {
            String strActivityName = bundle.getString("ACTIVITY_NAME");
            String strConsumerUserName = bundle.getString("CONSUMER_USER_NAME");
            String strConsumerAccountNo = bundle.getString("CONSUMER_ACCOUNT_NO");
            String strConsumerRelationWithConsumer = bundle.getString("CONSUMER_RELATION_WITH_CONSUMER");
            String strConsumerRaidReportNo = bundle.getString("CONSUMER_RAID_REPORT_NO");
            String strConsumerRaidDate = bundle.getString("CONSUMER_RAID_DATE");
            String strConsumerIrregularities = bundle.getString("CONSUMER_IRREGULARITIES");
            String strConsumerCaseType = bundle.getString("CONSUMER_CASE_TYPE");
            String strConsumerDesc = bundle.getString("CONSUMER_DESC");
            // Key names must match what the launching screen puts in; Bundle.getString returns
            // null for a missing key.
            consumerSiteImageUrl = bundle.getString("CONSUMER_SEC138_SITE_IMG_URL");
            String strConsumerLatLong = bundle.getString("CONSUMER_LAT_LONG");
            String strConsumerRemarks = bundle.getString("CONSUMER_REMARKS");


            tvHeaderName.setText(strConsumerAccountNo);
            tvHeadingConsumerAccountNo.setText(strActivityName);
            tvUserName.setText(strConsumerUserName);
            tv_relation_with_consumer.setText(strConsumerRelationWithConsumer);
            tv_raid_report_noVal.setText(strConsumerRaidReportNo);
            tv_raid_datesVal.setText(strConsumerRaidDate);
            tv_irregularitiesVal.setText(strConsumerIrregularities);
            tv_case_typeVal.setText(strConsumerCaseType);
            tv_descVal.setText(strConsumerDesc);

            tvConsumerAccountNo.setText(strConsumerAccountNo);
            tv_lat_longVal.setText(strConsumerLatLong);
            tv_remarksVal.setText(strConsumerRemarks);

            // Picasso fetches the image asynchronously and sets it into the view when it arrives,
            // so onCreate does not wait for it.
            Picasso.with(this)
                    .load(consumerSiteImageUrl)
                    .into(ImgSitePhoto);
        }


        ImgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mHomeIntent = new Intent(RegisterConsumerDashboardListDetailsActivity.this, DrawerActivity.class);
                // If a DrawerActivity is already in the task, the activities above it are finished
                // rather than a new copy being stacked on top.
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                RegisterConsumerDashboardListDetailsActivity.this.startActivity(mHomeIntent);
            }
        });

        ImgSitePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mHomeIntent = new Intent(RegisterConsumerDashboardListDetailsActivity.this, FullImageActivity.class);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FullImageActivity receives the URL under KEY_IMG_URL, the same value that was
                // loaded into the thumbnail.
                mHomeIntent.putExtra("KEY_IMG_URL",consumerSiteImageUrl);
                RegisterConsumerDashboardListDetailsActivity.this.startActivity(mHomeIntent);
            }
        });

        ImgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterConsumerDashboardListDetailsActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");

                // The positive button is labelled NO and only dismisses the dialog; the logout
                // work sits on the negative button labelled YES.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout runs before RMNActivity is started, so the next screen opens
                        // after TSPreferenceManager.Logout has returned.
                        TSPreferenceManager.Logout(RegisterConsumerDashboardListDetailsActivity.this);
                        Intent mLogoutIntent = new Intent(RegisterConsumerDashboardListDetailsActivity.this, RMNActivity.class);
                        mLogoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        RegisterConsumerDashboardListDetailsActivity.this.startActivity(mLogoutIntent);

                        // The loop walks a toArray copy, finishes each non-null entry, and only
                        // then clears the shared list.
                        Object[] objects = MyApplication.activities.toArray();
                        if (objects != null) {
                            Activity aActivity = null;
                            for (int i = 0; i < objects.length; i++) {
                                aActivity = (Activity) objects[i];
                                if (aActivity != null)
                                    aActivity.finish();
                            }
                        }

                        MyApplication.activities.clear();
                        // This screen is finished explicitly, whether or not it was in the tracked
                        // list.
                        RegisterConsumerDashboardListDetailsActivity.this.finish();
                    }
                });

                builder.show();

            }
        });


        tool_Bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar navigation icon behaves like the system back key instead of jumping
                // home.
                onBackPressed();
            }
        });

    }
}
