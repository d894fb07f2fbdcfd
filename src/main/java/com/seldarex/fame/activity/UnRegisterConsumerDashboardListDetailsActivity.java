/*
 * Shows the details of one record that is passed entirely through intent extras. Each string extra
 * goes into its own TextView, and the landmark and landline rows show a placeholder when their
 * value is the text "null". The site photo is loaded from a URL with Picasso. Tapping the photo
 * opens FullImageActivity with the same URL, the home icon returns to DrawerActivity, and the
 * toolbar navigation acts as back. The profile icon asks for confirmation, then clears stored
 * login state, starts RMNActivity, finishes each activity held in MyApplication.activities and
 * finally this one.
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

public class UnRegisterConsumerDashboardListDetailsActivity extends AppCompatActivity {

    private ImageView ImgSitePhoto;
    /**
     * Set from the extras in onCreate and read later by the photo click handler; it stays null
     * when no extras were passed.
     */
    private String consumerSiteImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.un_register_consumer_dashboard_list_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName= (TextView) findViewById(R.id.headerName);
        final TextView consumerPowerDeptAccountName=(TextView)findViewById(R.id.tv_heading_consumer_account_no);
        final TextView tvUserName=(TextView)findViewById(R.id.tv_user_name);
        final TextView tvCompounding=(TextView)findViewById(R.id.tv_compounding);
        final TextView tvFatherName=(TextView)findViewById(R.id.tv_father_name);
        final TextView tvReportNo=(TextView)findViewById(R.id.tv_raid_report_no);
        final TextView tvRaidDates=(TextView)findViewById(R.id.tv_raid_dates);
        final TextView tvIrregularities=(TextView)findViewById(R.id.tv_irregularities);
        final TextView tvCaseType=(TextView)findViewById(R.id.tv_case_type);
        final TextView tvMobileNo=(TextView)findViewById(R.id.tv_mobile_no);
        final TextView tvLandLineNo=(TextView)findViewById(R.id.tv_land_line_no);
        final TextView tvAddress=(TextView)findViewById(R.id.tv_address);
        final TextView tvAadhaNo=(TextView)findViewById(R.id.tv_adhar_no);
        final TextView tvLandMark=(TextView)findViewById(R.id.tv_land_mark);
        final TextView tvDescription=(TextView)findViewById(R.id.tv_desc);
        final TextView tvLatLong=(TextView)findViewById(R.id.tv_lat_long);
        ImgSitePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        final TextView tvRemarks=(TextView)findViewById(R.id.tv_remarks);

        ImageView imgHome= (ImageView) findViewById(R.id.item_home);
        ImageView imgLog=(ImageView)findViewById(R.id.item_Profile);
        // The views are filled only when extras exist; without them they keep their layout
        // defaults, but all click listeners below are still attached.
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            String activityName = extras.getString("ACTIVITY_NAME");
            String consumerUserName = extras.getString("CONSUMER_USER_NAME");
            String consumerCompounding = extras.getString("CONSUMER_COMPOUNDING");
            String consumerFatherName = extras.getString("CONSUMER_FATHER_NAME");
            String consumerMobileNo = extras.getString("CONSUMER_MOBILE_NO");
            String consumerLandLine = extras.getString("CONSUMER_LANDLINE_NO");
            String consumerAddress = extras.getString("CONSUMER_ADDRESS");
            String consumerLandMark = extras.getString("CONSUMER_LAND_MARK");
            String consumerAdhar = extras.getString("CONSUMER_ADHAR_NO");
            String consumerReportNo = extras.getString("CONSUMER_RAID_REPORT_NO");
            String consumerRaidDates = extras.getString("CONSUMER_RAID_DATE");
            String consumerIrregularities = extras.getString("CONSUMER_IRREGULARITIES");
            String consumerCase = extras.getString("CONSUMER_CASE_TYPE");
            String consumerDesc = extras.getString("CONSUMER_DESC");
            consumerSiteImageUrl = extras.getString("CONSUMER_SITE_IMG_URL");
            String consumerLatLong = extras.getString("CONSUMER_LAT_LONG");
            String consumerRemarks = extras.getString("CONSUMER_REMARKS");

            // The mobile number appears twice, in the header and in its own row, and the account
            // heading shows the ACTIVITY_NAME extra.
            headerName.setText(consumerMobileNo);
            consumerPowerDeptAccountName.setText(activityName);
            tvUserName.setText(consumerUserName);
            tvFatherName.setText(consumerFatherName);
            tvCompounding.setText(consumerCompounding);
            tvAddress.setText(consumerAddress);
            tvAadhaNo.setText(consumerAdhar);
           // The test is against the literal text "null", not a Java null. For example, a landmark
           // of "null" shows the str_no_data placeholder, while an empty string is shown as empty.
           if(!consumerLandMark.equals("null")){
               tvLandMark.setText(consumerLandMark);
           }else {
               tvLandMark.setText(R.string.str_no_data);
           }
            if(!consumerLandLine.equals("null")){
                tvLandLineNo.setText(consumerLandLine);
            }else {
                tvLandLineNo.setText(R.string.str_no_data);
            }
            tvReportNo.setText(consumerReportNo);
            tvRaidDates.setText(consumerRaidDates);
            tvIrregularities.setText(consumerIrregularities);
            tvCaseType.setText(consumerCase);
            tvDescription.setText(consumerDesc);
            tvMobileNo.setText(consumerMobileNo);
            tvLatLong.setText(consumerLatLong);
            tvRemarks.setText(consumerRemarks);


            // Picasso fetches the image asynchronously and sets it into the view when it arrives,
            // so onCreate does not wait for it.
            Picasso.with(this)
                    .load(consumerSiteImageUrl)
                    .into(ImgSitePhoto);

        }


        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UnRegisterConsumerDashboardListDetailsActivity.this,DrawerActivity.class);
                // With CLEAR_TOP, if DrawerActivity is already in the task, every activity above
                // it is finished and it comes to the front instead of a second copy stacking up.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ImgSitePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UnRegisterConsumerDashboardListDetailsActivity.this,FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The full-screen viewer gets the same URL under KEY_IMG_URL, read from the field
                // because the local extras are out of scope here.
                intent.putExtra("KEY_IMG_URL",consumerSiteImageUrl);
                startActivity(intent);
            }
        });

        imgLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder= new AlertDialog.Builder(UnRegisterConsumerDashboardListDetailsActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");
                // The positive slot carries the NO label and only dismisses; YES sits in the
                // negative slot and performs the logout.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored session state is cleared through TSPreferenceManager before
                        // navigating to RMNActivity.
                        TSPreferenceManager.Logout(UnRegisterConsumerDashboardListDetailsActivity.this);
                        Intent intent = new Intent(UnRegisterConsumerDashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NO_HISTORY keeps RMNActivity out of the back stack once the user leaves
                        // it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        // Finish every tracked activity so the logged-out session leaves no screens behind
                        Object[] objects = MyApplication.activities.toArray();
                        if (objects != null) {
                            for (int i = 0; i < objects.length; i++) {
                                Activity activity = (Activity) objects[i];
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }

                        // The list is emptied after the loop, and finish() then closes this screen
                        // whether or not it was tracked in the list.
                        MyApplication.activities.clear();
                        finish();
                    }
                });

                builder.show();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }
}
