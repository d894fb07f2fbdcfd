/*
 * Hosts a tabbed pager of meter work screens for one consumer. Consumer and location details
 * arrive as launching intent extras, are held in fields, and are copied into a bundle by the inner
 * pager adapter when it builds the change and replacement tabs. A stored approver flag, read from
 * preferences on every adapter call, collapses the pager to a single approval tab. A view model
 * supplies two live lists: an empty office-mapping list raises a blocking alert that closes the
 * screen, and the unsynced meter changes drive a count badge. Gallery and camera choices come back
 * through the dialog callback and are forwarded to the meter change fragment.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralvidex.room.entity.MeterChange;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.PagerSlidingTabStrip;
import com.seldarex.fame.R;
import com.seldarex.fame.fragment.Fragment_Dialog_GalleryCamera;
import com.seldarex.fame.fragment.Fragment_MeterApproval;
import com.seldarex.fame.fragment.Fragment_MeterChange;
import com.seldarex.fame.fragment.MeterReplacementFragment;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.util.List;

public class MeteringActivity extends AppCompatActivity implements Fragment_Dialog_GalleryCamera.GalCamCallback {
    /**
     * Set when getItem builds the meter change tab, or found later among the fragment manager's
     * fragments in galCamSelected; it stays null until one of these happens.
     */
    Fragment_MeterChange fragobj1;
    /**
     * Opaque cyan in ARGB form, applied to the tab indicator and written into saved state under
     * "currentColor".
     */
    int currentColor = 0xFF00FFFF;
    /**
     * Badge text and its container, shown only while unsynced meter changes exist.
     */
    TextView meterCount;
    RelativeLayout countLayout;
    private String strMasterAccountNo;
    private String strMasterCosumerName;
    private String strMasterConsumerAddress, strMasterConsumerMasterMobileNo,
            strMasterBookNo, strMasterConsumerLastPayAmount, strMasterDiscom, strMasterScNO, strMasterTown, strMasterGisPoleNo, strMasterLoad,
            strMasterSubstation, strMasterSupplyType, strMasterLastPayDate, strMeterSerialNo,
            strMasterConsumerDivCode, strDivision, strMasterSdoCode ;
    /**
     * Read from and forwarded under the extra key "master.consumer.division.code", so the caller
     * and the tabs must agree on that key.
     */
    private float totalOutStanding;
    /**
     * intSelectItem decides whether the account number reaches the tabs (only when it is 1);
     * intKeyItem is forwarded unchanged as "KEY_ITEM1".
     */
    private int intSelectItem, intKeyItem;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only the indicator colour is saved; every consumer field is rebuilt from the intent
        // extras when the activity is recreated.
        state.putInt("currentColor", currentColor);
    }

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           setContentView(R.layout.tab_layout_metering);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        meterCount = (TextView)findViewById(R.id.meterchange_count);
        countLayout = (RelativeLayout)findViewById(R.id.countLayout);
        headerName.setText(R.string.str_header_metering_name);
        // Extras are optional. Without them every string field stays null and both ints stay 0, so
        // the tabs receive no account number.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.intSelectItem = bundle.getInt("keyDisconnection");
            this.intKeyItem = bundle.getInt("key_Item");
            this.strMasterDiscom =  bundle.getString(Constant.EXTRA_ALL_DISCOM);
            this.strMasterAccountNo = bundle.getString("master.consumer.account.no");
            this.strMasterCosumerName = bundle.getString("master.consumer.name");
            this.strMasterConsumerAddress = bundle.getString("master.consumer.address");
            this.totalOutStanding = bundle.getFloat("master.consumer.division.code");
            this.strMasterBookNo = bundle.getString("master.consumer.book.no");
            this.strMasterConsumerLastPayAmount = bundle.getString("master.consumer.sdo.code");
            this.strMasterConsumerMasterMobileNo = bundle.getString("master.consumer.meter.mobile.no");
            this.strMasterConsumerDivCode = bundle.getString(Constant.EXTRA_DIVISION_CODE);
            this.strMasterSdoCode = bundle.getString(Constant.EXTRA_SDO_CODE);
            this.strDivision = bundle.getString(Constant.EXTRA_DIVISION);
            this.strMasterScNO = bundle.getString(Constant.EXTRA_SC_NO);
            this.strMasterTown = bundle.getString(Constant.EXTRA_TOWN);
            this.strMasterGisPoleNo = bundle.getString(Constant.EXTRA_GIS_POLE_NO);
            this.strMasterLoad = bundle.getString(Constant.EXTRA_LOAD);
            this.strMasterSubstation = bundle.getString(Constant.EXTRA_SUBSTATION);
            this.strMasterSupplyType = bundle.getString(Constant.EXTRA_SUPPLY_TYPE);
            this.strMasterLastPayDate = bundle.getString(Constant.EXTRA_LAST_PAY_DATE);
            this.strMeterSerialNo = bundle.getString(Constant.EXTRA_METER_SERIAL_NO);
        }

        // Navigation goes through onBackPressed so that the shared activity list is cleaned up
        // before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Initialize the ViewPager and set an adapter
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter reads the approver flag on each call, so it decides the page count and
        // titles as soon as it is attached.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Converts 4 dp to pixels for the gap between pages; at a density of 2.0 this gives 8 px,
        // with any fraction truncated by the cast.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        //Bind the tabs to the ViewPager
        tabs.setViewPager(pager);
        System.out.println("intSelectItem == "+intSelectItem);
        tabs.setIndicatorColor(currentColor);
        ImageView backTO = (ImageView) findViewById(R.id.item_home);
        ImageView profileIMG = findViewById(R.id.item_Profile);
        // The home icon behaves exactly like the back button.
        backTO.setOnClickListener(view -> {
           onBackPressed();
        });
        profileIMG.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(MeteringActivity.this);
            builder.setTitle("Log-Out");
            builder.setMessage("Are you Sure?");
            // The button labelled NO only dismisses the dialog; the logout runs from the button
            // labelled YES, which is set as the negative button.
            builder.setPositiveButton("NO", (dialog, which) -> {
            });
            builder.setNegativeButton("YES", (dialog, which) -> {
                // Clears the stored login, opens RMNActivity above a cleared task top, then
                // finishes every registered activity through a snapshot array, and empties the
                // shared list only after the loop.
                TSPreferenceManager.Logout(MeteringActivity.this);
                Intent intent = new Intent(MeteringActivity.this, RMNActivity.class);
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
                MeteringActivity.this.finish();
            });
            builder.show();
        });

        // The view model is scoped to this activity, so both observers below stop when it is
        // destroyed.
        ViewModel_MeterChange mVModelMeterChange = ViewModelProviders.of(MeteringActivity.this).get(ViewModel_MeterChange.class);
                // A null or empty office list shows a non-cancelable alert whose only button
                // closes this screen.
                mVModelMeterChange.getmAllSDO().observe(MeteringActivity.this, resSDOS -> {
                if(resSDOS == null || resSDOS.size() <= 0){
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(MeteringActivity.this);
                    builder.setTitle(R.string.title_alert);
                    builder.setCancelable(false);
                    builder.setMessage("User-Office Mapping doesn't exist. Please contact Administrator");
                    builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MeteringActivity.this.finish();
                        }
                    });
                    builder.show();
                }
        });
        // The badge tracks the unsynced list live, so it updates as soon as a meter change is
        // stored or synced.
        mVModelMeterChange.getUnsyncedMeterChange().observe(this, new Observer<List<MeterChange>>() {
            @Override
            public void onChanged(@Nullable List<MeterChange> unsyncedMeterChange) {
                // For example, three unsynced entries show the badge with "3", and an empty list
                // hides the whole count layout.
                if(unsyncedMeterChange.size() >0) {
                    countLayout.setVisibility(View.VISIBLE);
                    meterCount.setText(""+unsyncedMeterChange.size());
                }else{
                    countLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //For camera Call back
    @Override
    public void galCamSelected(int source, int requestCode) {
        // Forwards to the fragment stored when getItem built the meter change tab, or to the one
        // restored by the fragment manager after the activity was recreated.
        if (fragobj1 == null) {
            // If several meter change fragments are registered, the last one in the manager's list
            // is kept.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof Fragment_MeterChange) {
                    fragobj1 = (Fragment_MeterChange) f;
                }
            }
        }
        if (fragobj1 != null) {
            fragobj1.galCamSelectedFragment(source, requestCode);
        }
    }
    @Override
    public void onBackPressed() {
        // Removes every DashboardListDetailsActivity entry from the shared list before finishing.
        // It loops over a snapshot array so that the removals do not touch the collection being
        // iterated.
        Object[] activities = MyApplication.activities.toArray();
        for (Object activity : activities) {
            if (activity != null) {
                if (activity instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(activity);
                    System.out.println("DashboardListDetailsActivity removed");
                }
            }
        }
        finish();
    }

    /** Supplies the fragments shown in the tabs */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index 0 is the meter change tab, index 1 the approval tab and index 2 the meter
         * replacement tab. getItem and getPageTitle use the same indices.
         */
        private final String[] TITLES = {"Meter Change", "Meter Approval", "Meter Replacement"};

        /**
         * Uses the support fragment manager, which keeps the created tab fragments and reuses them
         * instead of calling getItem again.
         */
        MyPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For approvers every position reports "Meter Approval", which matches the single
            // approval page that getCount and getItem produce.
            if(TSPreferenceManager.getString("is_approver",MeteringActivity.this).equalsIgnoreCase("true")) {
                position=1;
                return TITLES[position];

            }
             else
                return TITLES[position];
        }

        @Override
        public int getCount() {
            // Approvers see one page only, which maps to the approval tab, while all other users
            // see all tabs. The stored flag is compared case-insensitively against "true".
            if(TSPreferenceManager.getString("is_approver",MeteringActivity.this).equalsIgnoreCase("true")) {
                return 1;
             }
            else
                return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            System.out.println("CEHC:SMSS : Pos"+position);
            Fragment fragment = null;
            // Approvers always get the approval fragment, whatever position is requested.
            if(TSPreferenceManager.getString("is_approver",MeteringActivity.this).equalsIgnoreCase("true")) {
                position=1;
            }
            // Positions 0 and 2 share the bundle setup; position 2 attaches it to the replacement
            // fragment and returns, while position 0 falls through to the meter change fragment.
            switch (position) {
                case 2:
                case 0:
                    Bundle bundle = new Bundle();
                    String strMasterAccountNumber = null;
                    // The account number is passed only when intSelectItem is 1; otherwise the key
                    // is stored with a null value.
                    if (intSelectItem == 1) {
                        strMasterAccountNumber = strMasterAccountNo;
                    }
                    bundle.putString(Constant.EXTRA_ALL_DISCOM,strMasterDiscom);
                    bundle.putString(Constant.EXTRA_DIVISION,strDivision);
                    bundle.putString("master.consumer.account.no", strMasterAccountNumber);
                    bundle.putString("master.consumer.name", strMasterCosumerName);
                    bundle.putString("master.consumer.address", strMasterConsumerAddress);
                    bundle.putString("master.consumer.book.no", strMasterBookNo);
                    bundle.putString("master.consumer.sdo.code", strMasterConsumerLastPayAmount);
                    bundle.putFloat("master.consumer.division.code", totalOutStanding);
                    bundle.putString("master.consumer.meter.mobile.no",strMasterConsumerMasterMobileNo);
                    bundle.putString(Constant.EXTRA_SDO_CODE,strMasterSdoCode)                    ;
                    bundle.putString(Constant.EXTRA_DIVISION_CODE, strMasterConsumerDivCode);
                    bundle.putString(Constant.EXTRA_SC_NO, strMasterScNO);
                    bundle.putString(Constant.EXTRA_TOWN,strMasterTown);
                    bundle.putString(Constant.EXTRA_GIS_POLE_NO,strMasterGisPoleNo)                    ;
                    bundle.putString(Constant.EXTRA_LOAD, strMasterLoad);
                    bundle.putString(Constant.EXTRA_SUBSTATION, strMasterSubstation);
                    bundle.putString(Constant.EXTRA_SUPPLY_TYPE,strMasterSupplyType);
                    bundle.putString(Constant.EXTRA_LAST_PAY_DATE, strMasterLastPayDate);
                    bundle.putString(Constant.EXTRA_METER_SERIAL_NO, strMeterSerialNo);
                    bundle.putString(Constant.EXTRA_ALL_DISCOM, strMasterDiscom);
                    bundle.putInt("KEY_ITEM1", intKeyItem);
                    if (position == 2) {
                        MeterReplacementFragment replacement = new MeterReplacementFragment();
                        replacement.setArguments(bundle);
                        return replacement;
                    }
                    // Kept in the field so that galCamSelected can forward camera and gallery
                    // results to this instance without searching the fragment manager.
                    fragobj1 = new Fragment_MeterChange();
                    return fragobj1;
                case 1:
                    return new Fragment_MeterApproval();
            }
            // Reached only for positions other than 0 to 2, which getCount never produces.
            return fragment;
        }
    }
}
