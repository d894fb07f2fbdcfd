/*
 * Shows the details of one meter replacement record passed in as string extras. These cover
 * service and meter numbers, seal numbers, readings, status, location and remarks, plus three
 * photos (new meter, old meter and M-form) loaded by URL with Picasso. onCreate inflates the
 * layout, finds each view and copies every extra into its view. It then wires the toolbar back
 * arrow, a home icon, a logout confirmation on the profile icon and one click listener per photo.
 * The image views and their URLs are fields because each photo listener runs after onCreate
 * returns and must open FullImageActivity with the URL of the photo that was tapped.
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

public class MeterReplacementDashboardListDetailsActivity extends AppCompatActivity {

    /**
     * Each image view pairs with the URL field in the same position of the next declaration. The
     * photo click listeners depend on that pairing: new meter, old meter, then M-form.
     */
    private ImageView ImgNewMeter, imgOldMeter, img_m_formPhoto;
    /**
     * Filled from the NEW_METER, OLD_METER and IMG_M_FORM image URL extras. All three stay null
     * when the intent has no extras, and any photo tap then forwards null.
     */
    private String consumerNewMeterImgUrl, consumerOldMeterImgUrl, consumerImgMFormImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below; otherwise every lookup
        // returns null.
        setContentView(R.layout.meter_replacement_dashboard_list_details);

        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);

        TextView headerName = (TextView) findViewById(R.id.headerName);

        TextView tv_consumer_account_no = (TextView) findViewById(R.id.tv_consumer_account_no);
        TextView tv_heading_consumer_account_no = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        TextView tv_service_con_no = (TextView) findViewById(R.id.tv_service_con_no);
        TextView tv_replacement_dates = (TextView) findViewById(R.id.tv_replacement_dates);
        TextView tv_meter_serial_no = (TextView) findViewById(R.id.tv_meter_serial_no);
        TextView tv_meter_initial_reading = (TextView) findViewById(R.id.tv_meter_initial_reading);
        TextView tv_digits_in_meter = (TextView) findViewById(R.id.tv_digits_in_meter);
        TextView tv_meter_make = (TextView) findViewById(R.id.tv_meter_make);
        TextView tv_meter_type = (TextView) findViewById(R.id.tv_meter_type);
        TextView tv_paper_seal_no = (TextView) findViewById(R.id.tv_paper_seal_no);
        TextView tv_body_seal_no = (TextView) findViewById(R.id.tv_body_seal_no);
        TextView tv_old_meter_no = (TextView) findViewById(R.id.tv_old_meter_no);
        TextView tv_meter_m_form_number = (TextView) findViewById(R.id.tv_meter_m_form_number);
        TextView tv_meter_status = (TextView) findViewById(R.id.tv_meter_status);
        TextView tv_meter_m_f = (TextView) findViewById(R.id.tv_meter_m_f);
        ImgNewMeter = (ImageView) findViewById(R.id.ImgNewMeter);
        // The layout id differs from the field name; this view holds the old meter photo.
        imgOldMeter = (ImageView) findViewById(R.id.imgOldMeterPhoto);
        img_m_formPhoto = (ImageView) findViewById(R.id.img_m_formPhoto);
        TextView tv_lat_long = (TextView) findViewById(R.id.tv_lat_long);
        TextView tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        ImageView item_home = (ImageView) findViewById(R.id.item_home);
        ImageView item_Profile = (ImageView) findViewById(R.id.item_Profile);

        // All displayed values come from the launching intent. With no extras the block is
        // skipped, the text views keep the layout's content and no photo is loaded.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String activityName = extras.getString("ACTIVITY_NAME");
            String consumerAccountNo = extras.getString("CONSUMER_ACCOUNT_NO");
            String consumerServiceConNo = extras.getString("CONSUMER_SERVICE_CON_NO");
            String consumerReplacementDates = extras.getString("CONSUMER_REPLACEMENT_DATES");
            String consumerMeterSerialNo = extras.getString("CONSUMER_METER_SERIAL_NO");
            String consumerMeterMake = extras.getString("CONSUMER_METER_MAKE");
            String consumerMeterInitialReading = extras.getString("CONSUMER_METER_INITIAL_READING");
            String consumerDigitsInMeter = extras.getString("CONSUMER_DIGITS_IN_METER");
            String consumerMeterType = extras.getString("CONSUMER_METER_TYPE");
            String consumerMeterStatus = extras.getString("CONSUMER_METER_STATUS");
            String consumerPaperSealNo = extras.getString("CONSUMER_PAPER_SEAL_NO");
            String consumerBodySealNo = extras.getString("CONSUMER_BODY_SEAL_NO");
            String consumerOldMeterNo = extras.getString("CONSUMER_OLD_METER_NO");
            String consumerMFormNo = extras.getString("CONSUMER_M_FORM_NO");
            String consumerMF = extras.getString("CONSUMER_M_F");
            // These three URLs are stored in fields rather than locals because the photo click
            // listeners read them later.
            consumerNewMeterImgUrl = extras.getString("CONSUMER_NEW_METER_IMG_URL");
            consumerOldMeterImgUrl = extras.getString("CONSUMER_OLD_METER_IMG_URL");
            consumerImgMFormImgUrl = extras.getString("CONSUMER_IMG_M_FORM_IMG_URL");
            String consumerLatLong = extras.getString("CONSUMER_LAT_LONG");
            String consumerRemarks = extras.getString("CONSUMER_REMARKS");

            // The account number appears twice, in the header and in its own row. The heading view
            // shows the caller's ACTIVITY_NAME instead of a fixed label.
            headerName.setText(consumerAccountNo);
            tv_consumer_account_no.setText(consumerAccountNo);
            tv_heading_consumer_account_no.setText(activityName);
            tv_service_con_no.setText(consumerServiceConNo);
            tv_replacement_dates.setText(consumerReplacementDates);
            tv_meter_serial_no.setText(consumerMeterSerialNo);
            tv_meter_initial_reading.setText(consumerMeterInitialReading);
            tv_digits_in_meter.setText(consumerDigitsInMeter);
            tv_meter_make.setText(consumerMeterMake);
            tv_meter_type.setText(consumerMeterType);
            tv_paper_seal_no.setText(consumerPaperSealNo);
            tv_body_seal_no.setText(consumerBodySealNo);
            tv_meter_status.setText(consumerMeterStatus);
            tv_old_meter_no.setText(consumerOldMeterNo);
            tv_meter_m_form_number.setText(consumerMFormNo);
            tv_meter_m_f.setText(consumerMF);
            tv_lat_long.setText(consumerLatLong);
            tv_remarks.setText(consumerRemarks);
            // Each Picasso call is a separate asynchronous request. One URL failing to load does
            // not stop the other two photos, and onCreate does not wait for any of them.
            Picasso.with(this).load(consumerImgMFormImgUrl).into(img_m_formPhoto);
            Picasso.with(this).load(consumerNewMeterImgUrl).into(ImgNewMeter);
            Picasso.with(this).load(consumerOldMeterImgUrl).into(imgOldMeter);
        }

        item_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP makes Android finish the activities above an existing DrawerActivity
                // in the task and return to it, rather than creating a second copy.
                Intent intent = new Intent(MeterReplacementDashboardListDetailsActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ImgNewMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three photo listeners builds the same intent and differs only in the
                // URL it passes under KEY_IMG_URL. That URL is read from the field at click time,
                // so it is the value onCreate stored.
                Intent intent = new Intent(MeterReplacementDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerNewMeterImgUrl);
                startActivity(intent);
            }
        });

        imgOldMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the old meter URL, matching the imgOldMeter view this listener is attached
                // to.
                Intent intent = new Intent(MeterReplacementDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerOldMeterImgUrl);
                startActivity(intent);
            }
        });

        img_m_formPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the M-form URL, matching the img_m_formPhoto view.
                Intent intent = new Intent(MeterReplacementDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerImgMFormImgUrl);
                startActivity(intent);
            }
        });

        item_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the YES button does anything. NO has an empty handler, so the dialog simply
                // closes and the user stays logged in.
                AlertDialog.Builder builder = new AlertDialog.Builder(MeterReplacementDashboardListDetailsActivity.this);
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
                        // Clears stored login state, then opens RMNActivity. After that it
                        // finishes every tracked activity and this one, so no earlier screen
                        // remains behind the new one.
                        TSPreferenceManager.Logout(MeterReplacementDashboardListDetailsActivity.this);
                        Intent intent = new Intent(MeterReplacementDashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // The loop works on an array copy rather than the live collection. The
                        // collection is cleared afterwards so it does not keep finished
                        // activities.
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
