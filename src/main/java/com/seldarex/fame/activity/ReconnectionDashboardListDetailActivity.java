/*
 * Shows a read-only detail screen for one reconnection record: every value arrives as a string
 * intent extra and is put into a text view. "ACTIVITY_NAME" is used as both the toolbar title and
 * the account-number heading. The toolbar's navigation button finishes the activity.
 */
package com.seldarex.fame.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldarex.fame.R;

public class ReconnectionDashboardListDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reconnection_dashboardlist_details);

        // Toolbar initialization
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView headerName = findViewById(R.id.headerName);
        ImageView itemHome = findViewById(R.id.item_home);
        ImageView itemProfile = findViewById(R.id.item_Profile);

        TextView tvDiscom = findViewById(R.id.tv_discom);
        TextView tvHeadingConsumerAccountNo = findViewById(R.id.tv_heading_consumer_account_no);
        TextView tvConsumerAccountNo = findViewById(R.id.tv_consumer_account_no);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvArrearsAmt = findViewById(R.id.tv_arrears_amt);
        TextView tvCounterReceiptNo = findViewById(R.id.tv_counter_receiptno);
        TextView tvOnlineTransactionNo = findViewById(R.id.tv_online_transactionNo);
        TextView tvReconnectionDate = findViewById(R.id.tv_reconnection_date);
        TextView tvReconnectionFee = findViewById(R.id.tv_reconnection_fee);
        TextView tvRemarks = findViewById(R.id.tv_remarks);
        TextView tvStaffName = findViewById(R.id.tv_staff_name);
        TextView tvStaffNumber = findViewById(R.id.tv_staff_number);

        // Closes the screen with no result set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without extras, every view keeps its layout default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String activityName = extras.getString("ACTIVITY_NAME");

            String consumerDiscom = extras.getString("CONSUMER_DISCOM");
            String consumerAccountNo = extras.getString("CONSUMER_ACCOUNT_NO");
            String consumerName = extras.getString("CONSUMER_NAME");
            String consumerArrearAmountPaid = extras.getString("CONSUMER_ARREAR_AMOUNT_PAID");
            String consumerReceiptNo = extras.getString("CONSUMER_RECEIPT_NO");
            String consumerTransactionNo = extras.getString("CONSUMER_TRANSACTION_NO");
            String consumerRecnDate = extras.getString("CONSUMER_RECN_DATE");
            String consumerProcessingFee = extras.getString("CONSUMER_PROCESSING_FEE");
            String consumerRemarks = extras.getString("CONSUMER_REMARKS");
            String consumerStaffName = extras.getString("CONSUMER_STAFF_NAME");
            // Keys are matched exactly, including "CONSUMER_STAF_MOB_NO", so the sender must use
            // the same spellings.
            String consumerStaffMobNo = extras.getString("CONSUMER_STAF_MOB_NO");

            // Set values in views
            tvHeadingConsumerAccountNo.setText(activityName);
            headerName.setText(activityName);

            tvDiscom.setText(consumerDiscom);
            tvConsumerAccountNo.setText(consumerAccountNo);
            tvName.setText(consumerName);
            // Amounts, fee and date come as strings and are shown as received, with no parsing or
            // formatting.
            tvArrearsAmt.setText(consumerArrearAmountPaid);
            tvCounterReceiptNo.setText(consumerReceiptNo);
            tvOnlineTransactionNo.setText(consumerTransactionNo);
            tvReconnectionDate.setText(consumerRecnDate);
            tvReconnectionFee.setText(consumerProcessingFee);
            tvRemarks.setText(consumerRemarks);
            tvStaffName.setText(consumerStaffName);
            tvStaffNumber.setText(consumerStaffMobNo);
        }
    }
}
