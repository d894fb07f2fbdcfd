/*
 * Displays the details of one new meter installation taken entirely from the launching intent's
 * string extras. Each extra is bound to a text view, and two image URLs are loaded into image
 * views with Picasso. Tapping either image opens FullImageActivity with that image's URL. The home
 * icon returns to DrawerActivity, the toolbar goes back, and the profile icon offers a logout that
 * finishes every activity in the shared list.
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

public class NewInstallationDashboardListDetailsActivity extends AppCompatActivity {
    /**
     * Kept as fields because the image click listeners read them after onCreate returns; both stay
     * null when no extras arrive.
     */
    private String consumerImgMForm;
    private String consumerSiteImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meter_installation_dashboard_list_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        TextView tvConsumerAcNo = (TextView) findViewById(R.id.tv_consumer_account_no);
        TextView txtConsumerAcName = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        TextView txtConsumerSCNo = (TextView) findViewById(R.id.tv_service_con_no);
        TextView txtInstallationDates = (TextView) findViewById(R.id.tv_installation_dates);
        TextView txtConsumerMeterNo = (TextView) findViewById(R.id.tv_meter_serial_no);
        TextView txtConsumerMeterReading = (TextView) findViewById(R.id.tv_meter_initial_reading);
        TextView txtConsumerMeterDigit = (TextView) findViewById(R.id.tv_digits_in_meter);
        TextView txtConsumerMeterMake = (TextView) findViewById(R.id.tv_meter_make);
        TextView txtConsumerMeterType = (TextView) findViewById(R.id.tv_meter_type);
        TextView txtVoltage= (TextView) findViewById(R.id.tv_voltage);
        TextView txtCtr= (TextView) findViewById(R.id.tv_ctr);
        TextView txtConsumerMFormNo = (TextView) findViewById(R.id.tv_meter_m_form_number);
        TextView txtConsumerMF = (TextView) findViewById(R.id.tv_meter_m_f);
        ImageView imgConsumerSiteImage = (ImageView)findViewById(R.id.imgProfilePhoto);
        ImageView imgConsumerMFormImage = (ImageView)findViewById(R.id.img_m_formPhoto);
        TextView txtLatLong = (TextView) findViewById(R.id.tv_lat_long);
        TextView txtRemarks = (TextView) findViewById(R.id.tv_remarks);
        ImageView backTO = (ImageView)findViewById(R.id.item_home);


        ImageView profileIMG = findViewById(R.id.item_Profile);


        // Without extras every view keeps its layout default, no image is loaded, and tapping an
        // image passes a null URL to FullImageActivity.
        Bundle b = getIntent().getExtras();
        if (b != null){
            // The ACTIVITY_NAME extra fills the heading view beside the account number rather than
            // the screen header.
            String strTitle = b.getString("ACTIVITY_NAME");
            String strConsumerAcNo = b.getString("CONSUMER_ACCOUNT_NO");
            String strConsumerSCNo = b.getString("CONSUMER_SERVICE_CON_NO");
            String StrConsumerDate = b.getString("CONSUMER_INSTALLATION_DATES");
            String StrConsumerMeterNo= b.getString("CONSUMER_METER_SERIAL_NO");
            String strMeterMake= b.getString("CONSUMER_METER_MAKE");
            String strMeterInitReading= b.getString("CONSUMER_METER_INITIAL_READING");
            String strMeterDigit= b.getString("CONSUMER_DIGITS_IN_METER");
            String strMeterType= b.getString("CONSUMER_METER_TYPE");
            String strVoltage= b.getString("CONSUMER_VOLTAGE");
            String strCtr= b.getString("CONSUMER_CTR");
            String StrConsumerMFormNo = b.getString("CONSUMER_M_FORM_NO");
            String StrConsumerMF = b.getString("CONSUMER_M_F");

            consumerImgMForm = b.getString("CONSUMER_IMG_M_FORM");
            consumerSiteImageUrl= b.getString("CONSUMER_SEC138_SITE_IMG_URL");
            String StrConsumerLatLong = b.getString("CONSUMER_LAT_LONG");
            String strConsumerRmarks = b.getString("CONSUMER_REMARKS");

            // The account number serves as both the screen header and the value of the account
            // field.
            headerName.setText(strConsumerAcNo);

            tvConsumerAcNo.setText(strConsumerAcNo);
            txtConsumerAcName.setText(strTitle);
            txtConsumerSCNo.setText(strConsumerSCNo);
            txtInstallationDates.setText(StrConsumerDate);
            txtConsumerMeterNo.setText(StrConsumerMeterNo);
            txtConsumerMeterReading.setText(strMeterInitReading);
            txtConsumerMeterDigit.setText(strMeterDigit);
            txtConsumerMeterMake.setText(strMeterMake);
            txtConsumerMeterType.setText(strMeterType);
            txtVoltage.setText(strVoltage);
            txtCtr.setText(strCtr);
            txtConsumerMFormNo.setText(StrConsumerMFormNo);
            txtConsumerMF.setText(StrConsumerMF);
            txtLatLong.setText(StrConsumerLatLong);
            txtRemarks.setText(strConsumerRmarks);

            // Picasso loads each image asynchronously into its view, so both loads are started at
            // once and the text fields are already filled.
            Picasso.with(this).load(consumerImgMForm).into(imgConsumerMFormImage);
            System.out.println("consumerImgMForm :: "+consumerImgMForm);
            System.out.println("consumerSiteImageUrl :: "+consumerSiteImageUrl);

            Picasso.with(this).load(consumerSiteImageUrl).into(imgConsumerSiteImage);
        }

        // CLEAR_TOP brings an existing DrawerActivity to the front and clears the activities above
        // it, rather than stacking a second copy; this screen is not finished explicitly.
        backTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewInstallationDashboardListDetailsActivity.this, DrawerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Opens the M-form image full screen, using the URL saved in consumerImgMForm at creation.
        imgConsumerMFormImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewInstallationDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerImgMForm);
                startActivity(intent);

            }
        });
        // Opens the site image the same way, using consumerSiteImageUrl.
        imgConsumerSiteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewInstallationDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL", consumerSiteImageUrl);
                startActivity(intent);

            }
        });

        profileIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(NewInstallationDashboardListDetailsActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");

                // The NO button only dismisses the dialog; the logout is wired to the YES button,
                // which is set as the negative button.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the stored login and starts RMNActivity first. It then finishes
                        // each activity registered in the shared list through a snapshot array,
                        // clears the list, and finally finishes this screen.
                        TSPreferenceManager.Logout(NewInstallationDashboardListDetailsActivity.this);
                        Intent intent = new Intent(NewInstallationDashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        Object[] activities = MyApplication.activities.toArray();
                        if (activities != null) {
                            for (int activity = 0; activity < activities.length; activity++) {
                                Activity finish = (Activity) activities[activity];
                                if (finish != null)
                                    finish.finish();
                            }
                        }
                        MyApplication.activities.clear();
                        NewInstallationDashboardListDetailsActivity.this.finish();
                    }
                });
                builder.show();
            }
        });

        // Toolbar navigation uses the default back handling, which just finishes this activity
        // without touching the shared list.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
