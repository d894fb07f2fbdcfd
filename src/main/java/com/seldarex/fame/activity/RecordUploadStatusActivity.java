/*
 * Shows how many disconnection, reconnection, site inspection and metering records are synced,
 * each as "synced / total" read from DbHelper. On each resume, updateUIData shows the progress bar
 * and starts a SyncOutAsyncTask, and a receiver is registered for the sync-out status action. When
 * that broadcast arrives, the receiver rereads the counts, fills the four text views, hides the
 * progress bar and re-enables the refresh icon. Tapping refresh disables the icon and runs the
 * same path. The receiver is unregistered in onPause, so broadcasts sent while the screen is
 * paused are not seen.
 */
package com.seldarex.fame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import asynctask.SyncOutAsyncTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.UnSyncedDataModel;

public class RecordUploadStatusActivity extends AppCompatActivity {
    /**
     * Action the receiver filters on; any broadcast carrying it makes the screen reload its
     * counts.
     */
    public static final String INTENT_RECORD_SYNC_OUT_STATUS = "com.seldarex.fame.RECORD_SYNC_OUT_STATUS";

    /**
     * These fields are null until ButterKnife.bind in onCreate assigns them through the generated
     * binding.
     */
    @BindView(R.id.pbHeaderProgress)
    ProgressBar progressBar;

    @BindView(R.id.tv_disconnection_val)
    TextView tvdisconnectionVal;

    @BindView(R.id.tv_reconnection_Val)
    TextView tvreconnectionVal;

    @BindView(R.id.tv_site_inspection_Val)
    TextView tvsiteinspectionVal;

    @BindView(R.id.tv_metering_Val)
    TextView tvmeteringVal;

    @BindView(R.id.item_Profile)
    ImageView refreshImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_upload);

        // Must come after setContentView, because the binding looks up each id in the inflated
        // layout.
        ButterKnife.bind(this);

        Toolbar tool_Bar = (Toolbar) findViewById(R.id.tool_bar);
        tool_Bar.setBackgroundColor(getResources().getColor(R.color.color_others));

        TextView headerName = (TextView) findViewById(R.id.headerName);
        headerName.setText(getString(R.string.str_nsc_sync_status));

        tool_Bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays hidden until updateUIData starts a sync.
        progressBar.setVisibility(View.GONE);

        refreshImg.setVisibility(View.VISIBLE);
        refreshImg.setImageDrawable(this.getResources().getDrawable(R.drawable.refresh));

        refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps from starting more tasks; it is enabled again only by the
                // receiver or by onResume.
                refreshImg.setEnabled(false);
                updateUIData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        progressBar.setVisibility(View.GONE);

        refreshImg.setEnabled(true);

        // A new SyncOutAsyncTask is started on every resume, not only on a refresh tap.
        updateUIData();

        final IntentFilter mSyncStatusFilter = new IntentFilter(INTENT_RECORD_SYNC_OUT_STATUS);
        registerReceiver(broadcastReceiver, mSyncStatusFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume, so each resume/pause cycle registers
        // and unregisters once.
        unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedAction = intent.getAction();
            if (INTENT_RECORD_SYNC_OUT_STATUS.equals(receivedAction)) {

                refreshImg.setEnabled(true);

                // Counts come from the database, not from the intent; for example, 3 synced out of
                // 5 disconnections shows "3 / 5".
                UnSyncedDataModel unSyncedDataModel = DbHelper.getInstance(RecordUploadStatusActivity.this).getUnSyncedDataCount();

                tvdisconnectionVal.setText(unSyncedDataModel.getDisconnectionSynced() + " / " + unSyncedDataModel.getDisconnectionTotal());
                tvreconnectionVal.setText(unSyncedDataModel.getReconnectionSynced() + " / " + unSyncedDataModel.getReconnectionTotal());
                tvsiteinspectionVal.setText(unSyncedDataModel.getSiteInspectionSynced() + " / " + unSyncedDataModel.getSiteInspectionTotal());
                tvmeteringVal.setText(unSyncedDataModel.getMeteringSynced() + " / " + unSyncedDataModel.getMeteringTotal());
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The progress bar shown here is hidden again only when the status broadcast reaches the
     * receiver.
     */
    private void updateUIData() {
        progressBar.setVisibility(View.VISIBLE);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (this) {

                    final SyncOutAsyncTask syncOutAsyncTask = new SyncOutAsyncTask(RecordUploadStatusActivity.this);
                    // Runs with an empty argument array; the task gets the activity as its
                    // context.
                    syncOutAsyncTask.execute(new String[0]);
                }
            }
        };

        new Thread(runnable).start();
    }
}
