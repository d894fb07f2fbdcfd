/*
 * Shows one eKYC record handed over in the launching intent's extras. onCreate reads the strings
 * into labeled text views and loads two proof images by URL with Picasso. The image URLs are kept
 * in fields so the click listeners, which run later, can pass them to FullImageActivity for a
 * full-size view. The profile icon opens a log-out confirmation. On confirm, it clears login state
 * through TSPreferenceManager, starts RMNActivity and finishes every activity held in
 * MyApplication.activities. Toolbar navigation acts as back.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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

public class EkycDashboardListDetailsActivity extends AppCompatActivity{

    /**
     * Assigned only when the intent carries extras; otherwise both fields stay null, and that null
     * is what a later image click passes on as KEY_IMG_URL.
     */
    private String consumerImgAddressProofUrl;
    private String consumerImgIdProofUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekyc_dashboard_list_details);

        Toolbar toolbar = findViewById(R.id.tool_bar);

        TextView headerName = findViewById(R.id.headerName);
        TextView txtDiscom = findViewById(R.id.txt_discom);
        ImageView itemProfile = findViewById(R.id.item_Profile);
        TextView tvHeadingEkyc = findViewById(R.id.tv_heading_ekyc);
        TextView txtDivision = findViewById(R.id.txt_division);
        TextView txtConsumerName = findViewById(R.id.txt_consumer_name);
        TextView txtMobileNo = findViewById(R.id.txt_mobile_no);
        TextView txtAadhaarNo = findViewById(R.id.txt_Aadhaar_no);
        TextView txtConsumerAccountNo = findViewById(R.id.txt_consumer_account_no);
        TextView txtAddressProof = findViewById(R.id.txt_address_proof);
        TextView txtIdProof = findViewById(R.id.txt_id_proof);
        TextView txtImgAddressProof = findViewById(R.id.txt_img_address_proof);
        TextView txtImgIdProof = findViewById(R.id.txt_img_id_proof);
        TextView txtIdProofNo = findViewById(R.id.txt_id_proo_no);
        TextView tvDiscom = findViewById(R.id.tv_discom);
        TextView tvDivision = findViewById(R.id.tv_division);
        TextView tvConsumerName = findViewById(R.id.tv_consumer_name);
        TextView tvMobileNo = findViewById(R.id.tv_mobile_no);
        TextView tvAadhaarNo = findViewById(R.id.tv_Aadhaar_no);
        TextView tvConsumerAccountNo = findViewById(R.id.tv_consumer_account_no);
        TextView tvConsumerDetails = findViewById(R.id.tv_consumer_details);
        TextView tvAddressProof = findViewById(R.id.tv_address_proof);
        TextView tvIdProof = findViewById(R.id.tv_id_proof);
        TextView tvIdProofNo = findViewById(R.id.tv_id_proof_no);
        ImageView imgAddressProofPhoto = findViewById(R.id.imgAddressProofPhoto);
        ImageView imgIdProof = findViewById(R.id.img_id_proof);




        // The font is read from assets on each onCreate and applied only to the txt-prefixed label
        // views; the tv-prefixed value views keep the layout's font.
        Typeface TypeFaceMontBold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        txtImgAddressProof.setTypeface(TypeFaceMontBold);
        txtImgIdProof.setTypeface(TypeFaceMontBold);
        txtDivision.setTypeface(TypeFaceMontBold);
        txtDiscom.setTypeface(TypeFaceMontBold);
        txtMobileNo.setTypeface(TypeFaceMontBold);
        txtConsumerName.setTypeface(TypeFaceMontBold);
        txtConsumerAccountNo.setTypeface(TypeFaceMontBold);
        txtAddressProof.setTypeface(TypeFaceMontBold);
        txtAadhaarNo.setTypeface(TypeFaceMontBold);
        txtIdProof.setTypeface(TypeFaceMontBold);
        txtIdProofNo.setTypeface(TypeFaceMontBold);




        Bundle extras = getIntent().getExtras();
        // With no extras, no text or image is filled in, but the click listeners below are still
        // registered.
        if (extras != null) {

             // Bundle.getString returns null for any key the intent lacks, so a missing field
             // shows as an empty value rather than failing.
             String activityName = extras.getString("ACTIVITY_NAME");
             String consumerAccountNo = extras.getString("CONSUMER_ACCOUNT_NO");
             String consumerDiscom = extras.getString("CONSUMER_DISCOM");
             String consumerDivision = extras.getString("CONSUMER_DIVISION");
             String consumerName = extras.getString("CONSUMER_NAME");
             String consumerMobileNo = extras.getString("CONSUMER_MOBILE_NO");
             String consumerAadhaarNo = extras.getString("CONSUMER_AADHAAR_NO");
             String consumerAddressDetails = extras.getString("CONSUMER_ADDRESS_DETAILS");
             String consumerAddressProof = extras.getString("CONSUMER_ADDRESS_PROOF");
             String consumerIdProof = extras.getString("CONSUMER_ID_PROOF");
             // The key is read exactly as written here, so the sender must use the same spelling
             // or this row stays empty.
             String consumerIdProofNo = extras.getString("CONSUMER_ID_ROOF_NO");
             consumerImgAddressProofUrl = extras.getString("CONSUMER_IMG_ADDRESS_PROOF_URL");
             consumerImgIdProofUrl = extras.getString("CONSUMER_IMG_ID_PROOF_URL");


            headerName.setText(activityName);
            // The account number is shown twice, as the screen heading here and again in its own
            // row below.
            tvHeadingEkyc.setText(consumerAccountNo);
            tvDiscom.setText(consumerDiscom);
            tvDivision.setText(consumerDivision);
            tvConsumerName.setText(consumerName);
            tvMobileNo.setText(consumerMobileNo);
            tvAadhaarNo.setText(consumerAadhaarNo);
            tvConsumerDetails.setText(consumerAddressDetails);
            tvAddressProof.setText(consumerAddressProof);
            tvIdProof.setText(consumerIdProof);
            tvIdProofNo.setText(consumerIdProofNo);
            tvConsumerAccountNo.setText(consumerAccountNo);

            // Picasso fetches asynchronously, so the images may appear after the text is already
            // on screen.
            Picasso.with(this)
                    .load(consumerImgAddressProofUrl)
                    .into(imgAddressProofPhoto);

            System.out.println("consumerImgAddressProofUrl :: "+consumerImgAddressProofUrl);
            System.out.println("consumerImgIdProofUrl :: "+consumerImgIdProofUrl);

            Picasso.with(this)
                    .load(consumerImgIdProofUrl)
                    .into(imgIdProof);

        }

        // The field is read when the click happens, so the URL shown full-size is the one stored
        // during onCreate.
        imgAddressProofPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(EkycDashboardListDetailsActivity.this, FullImageActivity.class);
                // With CLEAR_TOP, if a FullImageActivity is already in the task, the activities
                // above it are closed and the intent goes to that instance instead of stacking
                // another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL",consumerImgAddressProofUrl);
                startActivity(intent);
            }
        });

        imgIdProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(EkycDashboardListDetailsActivity.this, FullImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IMG_URL",consumerImgIdProofUrl);
                startActivity(intent);
            }
        });


        itemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(EkycDashboardListDetailsActivity.this);

                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");

                // The button labeled NO fills the positive slot and has an empty handler, so
                // pressing it only dismisses the dialog.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // The log-out work is attached to the button labeled YES, which sits in the
                // negative slot.
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Login state is cleared first, and RMNActivity is started before the
                        // tracked activities are finished, so the app has a screen to land on once
                        // they close.
                        TSPreferenceManager.Logout(EkycDashboardListDetailsActivity.this);
                        Intent Rmnintent = new Intent(EkycDashboardListDetailsActivity.this, RMNActivity.class);
                        Rmnintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        EkycDashboardListDetailsActivity.this.startActivity(Rmnintent);
                        // Iterating an array copy keeps the loop independent of any change made to
                        // the collection while activities finish.
                        Object[] objects = MyApplication.activities.toArray();
                        if (objects != null) {
                            for (int i = 0; i < objects.length; i++) {
                                Activity currentActivity = (Activity) objects[i];
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                            }
                        }
                        // Emptying the list drops the references to the activities just finished.
                        // The next line then finishes this screen as well, whether or not it was
                        // in the list.
                        MyApplication.activities.clear();
                        EkycDashboardListDetailsActivity.this.finish();

                    }
                });

                builder.show();

            }
        });

        // The toolbar's navigation icon behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
