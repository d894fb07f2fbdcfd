/*
 * Shows the read-only details of one check-reading record, taken entirely from the string extras
 * of the launching intent. onCreate binds the views, fills them from the extras and loads the site
 * photo with Picasso, then attaches the click handlers. The site photo's URL is kept in a field so
 * that its click handler can pass it on to FullImageActivity. The profile icon asks for
 * confirmation, then logs out, starts RMNActivity in a cleared task and finishes every activity
 * tracked in MyApplication.activities.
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

public class CheckReadingDashboardListDetailsActivity extends AppCompatActivity {

    ImageView imgProfile;
    /**
     * Read in onCreate and read again later by the site photo's click listener, which runs after
     * onCreate has returned; it stays null when the intent carries no extras.
     */
    private String consumerSiteImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_reading_dashboard_list_details);

        Toolbar toolbar =  findViewById(R.id.tool_bar);
        final TextView headerName =  findViewById(R.id.headerName);

        final TextView tvConsumerAccountNo =  findViewById(R.id.tv_consumer_account_no);
        final TextView tvHeadingConsumerAccountNo =  findViewById(R.id.tv_heading_consumer_account_no);

        final TextView TVCISLocation =  findViewById(R.id.tv_checking_dates);
        final TextView TVCISKNo =  findViewById(R.id.tv_check_reading);
        final TextView TVCISUtility =  findViewById(R.id.tv_meter_serial_no);
        final TextView tvPrsCheckingDates =  findViewById(R.id.tv_meter_reading);

        final TextView tvDigitsInMeter =  findViewById(R.id.tv_digits_in_meter);
        final TextView tvMeterMake =  findViewById(R.id.tv_meter_make);
        final TextView tvAssessment =  findViewById(R.id.tv_assessment);
        final TextView tvCompounding =  findViewById(R.id.tv_compounding);
        final TextView tvCheckingReading =  findViewById(R.id.tv_meter_number_correct);
        final TextView tvMeterNo =  findViewById(R.id.tv_meter_no);
        final TextView tvReading =  findViewById(R.id.tv_reading);
        final TextView tvMeterStatus =  findViewById(R.id.tv_meter_status);
        final ImageView siteImg =  findViewById(R.id.ImgSitePhoto);
        final TextView tvMyLatLong =  findViewById(R.id.tv_lat_long);
        final TextView tvRemarks =  findViewById(R.id.tv_remarks);

        final ImageView imgHome =  findViewById(R.id.item_home);
        imgProfile =  findViewById(R.id.item_Profile);

        // Without extras, every view keeps its layout default and no image is loaded, but the
        // click listeners below are still attached.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // ACTIVITY_NAME is used as the label shown next to the account number, while the
            // account number itself also becomes the toolbar header text.
            String headingAccountNo = extras.getString("ACTIVITY_NAME");

            String consumerAccountNo = extras.getString("CONSUMER_ACCOUNT_NO");
            String checkingDate = extras.getString("CONSUMER_CHECKING_DATES");
            String meterSerialNo = extras.getString("CONSUMER_METER_SERIAL_NO");
            String meterStatus = extras.getString("CONSUMER_METER_STATUS");

            String checkingReading = extras.getString("CONSUMER_CHECKING_READING");
            String digitsInMeter = extras.getString("CONSUMER_DIGITS_IN_METER");
            String assessment = extras.getString("CONSUMER_ASSESSMENT");
            String compounding = extras.getString("CONSUMER_COMPOUNDING");
            String isMeterNoCorrected = extras.getString("CONSUMER_IS_METER_NO_CORRECTED");

            String meterNo = extras.getString("CONSUMER_METER_NO");
            String meterReading = extras.getString("CONSUMER_METER_READING");

            String meterMake = extras.getString("CONSUMER_METER_MAKE");
            String reading = extras.getString("CONSUMER_READING");
            consumerSiteImgUrl = extras.getString("CONSUMER_SITE_IMG_URL");
            String latLong = extras.getString("CONSUMER_LAT_LONG");
            String remarks = extras.getString("CONSUMER_REMARKS");


            headerName.setText(consumerAccountNo);
            tvConsumerAccountNo.setText(consumerAccountNo);
            tvHeadingConsumerAccountNo.setText(headingAccountNo);

            // Each value goes to whichever view was found for the id in the matching findViewById
            // call, not the view its variable name suggests; for example tvPrsCheckingDates is
            // bound to tv_meter_reading and shows CONSUMER_METER_READING.
            TVCISKNo.setText(checkingReading);
            TVCISLocation.setText(checkingDate);
            TVCISUtility.setText(meterSerialNo);
            tvPrsCheckingDates.setText(meterReading);

            // CONSUMER_IS_METER_NO_CORRECTED has to be present whenever there are extras, because
            // equalsIgnoreCase is called on it directly. A value of YES, in any letter case,
            // replaces digits, make, meter number and reading with the no-data string. Any other
            // value, such as NO, shows the four values that were passed in.
            if(isMeterNoCorrected.equalsIgnoreCase("YES")) {

                tvCheckingReading.setText(isMeterNoCorrected);
                tvDigitsInMeter.setText(R.string.str_no_data);
                tvMeterMake.setText(R.string.str_no_data);
                tvMeterNo.setText(R.string.str_no_data);
                tvReading.setText(R.string.str_no_data);

            } else {

                tvCheckingReading.setText(isMeterNoCorrected);
                tvDigitsInMeter.setText(digitsInMeter);
                tvMeterMake.setText(meterMake);
                tvMeterNo.setText(meterNo);
                tvReading.setText(reading);
            }

            tvAssessment.setText(assessment);
            tvCompounding.setText(compounding);
            tvMeterStatus.setText(meterStatus);
            tvMyLatLong.setText(latLong);
            tvRemarks.setText(remarks);
            // fit() makes Picasso wait until siteImg has been measured and then scales the image
            // to its bounds; the load runs asynchronously after onCreate returns.
            Picasso.with(CheckReadingDashboardListDetailsActivity.this).load(consumerSiteImgUrl).fit().into(siteImg);
        }


        imgHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckReadingDashboardListDetailsActivity.this, DrawerActivity.class);
                // With CLEAR_TOP, if a DrawerActivity is already in the task, every activity above
                // it is closed rather than a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        siteImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckReadingDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Sends the same URL that was loaded into siteImg, under the key KEY_IMG_URL.
                intent.putExtra("KEY_IMG_URL", consumerSiteImgUrl);
                startActivity(intent);
            }
        });

        imgProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CheckReadingDashboardListDetailsActivity.this);

                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");

                // The button roles are the reverse of their labels. The positive slot is labelled
                // NO and only dismisses the dialog, while the negative slot is labelled YES and
                // performs the logout, so both must be changed together.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                    }
                });


                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The order is: clear the stored session, start RMNActivity as the root of
                        // a new, cleared task, then finish the remaining screens so that back
                        // navigation cannot return to them.
                        TSPreferenceManager.Logout(CheckReadingDashboardListDetailsActivity.this);
                        Intent intent = new Intent(CheckReadingDashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        // The loop works on an array copy of the list, not the list itself, so
                        // changes made to MyApplication.activities while activities finish do not
                        // disturb it; null entries are skipped.
                        for(Activity act : MyApplication.activities.toArray(new Activity[0])){
                            if(act != null){
                                act.finish();
                            }
                        }

                        // Emptying the list leaves it with no references to activities that have
                        // already finished.
                        MyApplication.activities.clear();

                        // This activity is finished explicitly, whether or not it appears in the
                        // tracked list.
                        finish();


                    }
                });

                builder.show();
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon therefore behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
