/*
 * Shows one Section 138 case, such as its FIR number, police station and site photo, using only
 * values passed in the launching intent's extras. The site photo is loaded from its URL and opens
 * full screen when tapped. Home returns to DrawerActivity, the toolbar arrow goes back, and
 * log-out clears the session and finishes the activities tracked in MyApplication.activities.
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

public class Section138DashboardListDetailsActivity extends AppCompatActivity {
    private TextView tvHeaderConAccNo, tvConDiscom, tvConAccNo, tvSection138PresElecUse, tvSection138CurReading,
            tvSection138DirectSupply, tvSection138PsName, tvSection138FirDates,
            tvSection138FirNo, tvLatLong, tvRemarks;
    private ImageView ImgSitePhoto, imgHome, imgLogOut;

    /**
     * Kept as a field because the photo click listener passes it on to FullImageActivity. It stays
     * null when the screen is opened without extras.
     */
    private String consumerSiteImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section138_dashboard_list_details);

        Toolbar tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        tvHeaderConAccNo = (TextView) findViewById(R.id.tv_heading_consumer_account_no);
        tvConDiscom = (TextView) findViewById(R.id.tv_discom);
        tvConAccNo = (TextView) findViewById(R.id.tv_consumer_account_no);
        tvSection138PresElecUse = (TextView) findViewById(R.id.tv_pre_ele_use);
        tvSection138CurReading = (TextView) findViewById(R.id.tv_current_reading);
        tvSection138DirectSupply = (TextView) findViewById(R.id.tv_direct_supply);
        tvSection138PsName = (TextView) findViewById(R.id.tv_ps_name);
        tvSection138FirDates = (TextView) findViewById(R.id.tv_fir_dates);
        tvSection138FirNo = (TextView) findViewById(R.id.tv_fir_no);
        ImgSitePhoto = (ImageView) findViewById(R.id.imgProfilePhoto);
        tvLatLong = (TextView) findViewById(R.id.tv_lat_long);
        tvRemarks = (TextView) findViewById(R.id.tv_remarks);
        imgHome = (ImageView) findViewById(R.id.item_home);
        imgLogOut = (ImageView) findViewById(R.id.item_Profile);
        Bundle b = getIntent().getExtras();
        // Without extras no text is set and no image is requested, so the views keep their layout
        // defaults.
        if (b != null) {
            String headConAccNo = b.getString("ACTIVITY_NAME");
            String conDiscom = b.getString("CONSUMER_DIS_DISCOM");
            String conAccNo = b.getString("CONSUMER_ACCOUNT_NO");
            String presEleUse = b.getString("CONSUMER_SEC138_PRESENT_ELECTRICITY_USE");
            String curReading = b.getString("CONSUMER_SEC138_CURRENT_READING");
            String dirSupply = b.getString("CONSUMER_SEC138_DIRECT_SUPPLY");
            String psName = b.getString("CONSUMER_SEC138_PS_NAME");
            String sec138FirDates = b.getString("CONSUMER_SEC138_FIR_DATES");
            String sec138FirNo = b.getString("CONSUMER_SEC138_FIR_NO");
            consumerSiteImageUrl = b.getString("CONSUMER_SEC138_SITE_IMG_URL");
            String latLong = b.getString("CONSUMER_LAT_LONG");
            String remarks = b.getString("CONSUMER_REMARKS");

            // The toolbar header shows the account number, while the heading view shows the
            // ACTIVITY_NAME extra despite its variable name.
            headerName.setText(conAccNo);
            tvHeaderConAccNo.setText(headConAccNo);
            tvConDiscom.setText(conDiscom);
            tvConAccNo.setText(conAccNo);
            tvSection138PresElecUse.setText(presEleUse);
            tvSection138CurReading.setText(curReading);
            tvSection138DirectSupply.setText(dirSupply);
            tvSection138PsName.setText(psName);
            tvSection138FirDates.setText(sec138FirDates);
            tvSection138FirNo.setText(sec138FirNo);
            tvLatLong.setText(latLong);
            tvRemarks.setText(remarks);

            // Picasso loads the image in the background and puts it into the view when the
            // download finishes, so the screen appears before the photo does.
            Picasso.with(Section138DashboardListDetailsActivity.this).load(consumerSiteImageUrl).into(ImgSitePhoto);
        }

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Section138DashboardListDetailsActivity.this, DrawerActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing DrawerActivity
                // in the task, so Home unwinds this screen and the dashboard screens, unlike the
                // toolbar arrow, which only goes back one screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        ImgSitePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Section138DashboardListDetailsActivity.this, FullImageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("KEY_IMG_URL", consumerSiteImageUrl);
                startActivity(i);
            }
        });
        imgLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Section138DashboardListDetailsActivity.this);
                alertBuilder.setTitle("Log-Out");
                alertBuilder.setMessage("Are you Sure?");
                // As on the dashboard, "NO" is the positive button and does nothing, while "YES"
                // on the negative button logs out.
                alertBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        TSPreferenceManager.Logout(Section138DashboardListDetailsActivity.this);
                        Intent intent = new Intent(Section138DashboardListDetailsActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // for closing all the activities....
                        Object[] objects = MyApplication.activities.toArray();
                        if (objects != null) {
                            for (Object object : objects) {
                                if (object != null) {
                                    ((Activity) object).finish();
                                }
                            }
                        }
                        MyApplication.activities.clear();
                        // This screen never adds itself to MyApplication.activities, so it must
                        // finish itself here.
                        finish();
                    }
                });
                alertBuilder.show();
            }
        });

        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }
}
