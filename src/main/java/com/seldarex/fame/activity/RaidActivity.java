/*
 * Shows two tabs, registered and unregistered consumers, in a ViewPager under a
 * PagerSlidingTabStrip, and hands both fragments the consumer details that arrived with the
 * launching intent. onCreate copies the intent extras into fields; the pager adapter reads those
 * fields whenever it builds a page, so the copies have to exist before any page is created. The
 * toolbar navigation and the home icon both go through onBackPressed, which removes
 * DashboardListDetailsActivity entries from MyApplication.activities before finishing. The profile
 * icon opens a log-out confirmation; on confirm it finishes every tracked activity and starts
 * RMNActivity.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.TextView;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.PagerSlidingTabStrip;
import com.seldarex.fame.R;
import com.seldarex.fame.fragment.RegisteredConsumerFragment;
import com.seldarex.fame.fragment.UnRegisteredConsumerFragment;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

public class RaidActivity extends AppCompatActivity {
    /**
     * Filled only from the intent extras and copied into both fragments' arguments; each stays
     * null when there are no extras or when a key is missing.
     */
    private String strMasterDiscom, strMasterAccountNo, strMasterCosumerName, strMasterConsumerAddress, strMasterBookNo, strMasterConsumerLastPayAmount,
            strMasterConsumerMasterMobileNo, strMasterConsumerDivCode, strMasterSdoCode, strMasterScNO, strMasterTown, strMasterGisPoleNo, strMasterLoad,
            strMasterSubstation, strMasterSupplyType, strMasterLastPayDate;
    /**
     * Read and forwarded under the key "master.consumer.division.code", the same key both ways, so
     * the value passes through unchanged; it stays 0.0f when absent.
     */
    private float masterConsumerTotalOutStanding = 0.0f;
    /**
     * Read from "key_Item" but forwarded to the fragments as "KEY_ITEM"; it defaults to 0 when
     * missing.
     */
    private int intKeyItem;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only currentColor is saved; onCreate does not read it back, so the indicator takes the
     * field's initial value after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentColor", currentColor);
    }

    /**
     * Declared with BLUE and used as the tab strip's indicator colour in onCreate.
     */
    int currentColor = Color.BLUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout_raid);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // Toolbar title
        TextView headerName = findViewById(R.id.headerName);
        headerName.setText(R.string.str_header_raid_name);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        ViewPager pager = findViewById(R.id.pager);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set before the extras are read below; getItem reads the fields only when
        // a page is actually built.
        pager.setAdapter(adapter);

        // Converts 4 dp to pixels for this screen's density, e.g. a density of 2.0 gives an
        // 8-pixel gap between pages.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // The strip is attached after the pager has its adapter, so it can take the tab count and
        // titles from it.
        tabs.setViewPager(pager);

        Bundle getBundle = this.getIntent().getExtras();
        if (getBundle != null) {
            strMasterDiscom = getBundle.getString(Constant.EXTRA_ALL_DISCOM);
            strMasterAccountNo = getBundle.getString("master.consumer.account.no");
            strMasterCosumerName = getBundle.getString("master.consumer.name");
            strMasterConsumerAddress = getBundle.getString("master.consumer.address");
            masterConsumerTotalOutStanding = getBundle.getFloat("master.consumer.division.code");
            strMasterBookNo = getBundle.getString("master.consumer.book.no");
            // strMasterConsumerLastPayAmount is read from "master.consumer.sdo.code" and forwarded
            // under that same key in getItem.
            strMasterConsumerLastPayAmount = getBundle.getString("master.consumer.sdo.code");
            strMasterConsumerMasterMobileNo = getBundle.getString("master.consumer.meter.mobile.no");
            strMasterConsumerDivCode = getBundle.getString(Constant.EXTRA_DIVISION_CODE);
            strMasterSdoCode = getBundle.getString(Constant.EXTRA_SDO_CODE);
            strMasterScNO = getBundle.getString(Constant.EXTRA_SC_NO);
            strMasterTown = getBundle.getString(Constant.EXTRA_TOWN);
            strMasterGisPoleNo = getBundle.getString(Constant.EXTRA_GIS_POLE_NO);
            strMasterLoad = getBundle.getString(Constant.EXTRA_LOAD);
            strMasterSubstation = getBundle.getString(Constant.EXTRA_SUBSTATION);
            strMasterSupplyType = getBundle.getString(Constant.EXTRA_SUPPLY_TYPE);
            strMasterLastPayDate = getBundle.getString(Constant.EXTRA_LAST_PAY_DATE);
            intKeyItem = getBundle.getInt("key_Item");
            System.out.println("SELECTED LIST ITEM :: " + strMasterAccountNo);
        }

        tabs.setIndicatorColor(currentColor);
        ImageView item_Profile = findViewById(R.id.item_Profile);
        ImageView item_home = findViewById(R.id.item_home);

        item_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        item_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RaidActivity.this);
                builder.setTitle("Log-Out");
                builder.setMessage("Are you Sure?");
                // "NO" is the positive button and only closes the dialog; the log-out work is on
                // the negative "YES" button.
                builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the stored session, starts RMNActivity with CLEAR_TOP, then
                        // finishes every activity in the tracking list, walking a snapshot array
                        // rather than the live list.
                        TSPreferenceManager.Logout(RaidActivity.this);
                        Intent intent = new Intent(RaidActivity.this, RMNActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        Object[] objectArray = MyApplication.activities.toArray();
                        if (objectArray != null) {
                            for (int i = 0; i < objectArray.length; i++) {
                                Activity activity = (Activity) objectArray[i];
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }
                        // The list is emptied after the loop, and this activity finishes itself
                        // whether or not it was in the list.
                        MyApplication.activities.clear();
                        finish();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Two fixed pages: TITLES sets both the count and the tab labels, so a third page needs a
     * title here and a case in getItem.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"Registered Consumers", "Un-Registered Consumers"};

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Bundle b1 = new Bundle();
                    b1.putString("master.consumer.account.no", strMasterAccountNo);
                    b1.putString("master.consumer.name", strMasterCosumerName);
                    b1.putString(Constant.EXTRA_ALL_DISCOM, strMasterDiscom);
                    b1.putString("master.consumer.address", strMasterConsumerAddress);
                    b1.putString("master.consumer.book.no", strMasterBookNo);
                    b1.putString("master.consumer.sdo.code", strMasterConsumerLastPayAmount);
                    b1.putFloat("master.consumer.division.code", masterConsumerTotalOutStanding);
                    b1.putString("master.consumer.meter.mobile.no", strMasterConsumerMasterMobileNo);
                    b1.putString(Constant.EXTRA_SDO_CODE, strMasterSdoCode);
                    b1.putString(Constant.EXTRA_DIVISION_CODE, strMasterConsumerDivCode);
                    b1.putString(Constant.EXTRA_SC_NO, strMasterScNO);
                    b1.putString(Constant.EXTRA_TOWN, strMasterTown);
                    b1.putString(Constant.EXTRA_GIS_POLE_NO, strMasterGisPoleNo);
                    b1.putString(Constant.EXTRA_LOAD, strMasterLoad);
                    b1.putString(Constant.EXTRA_SUBSTATION, strMasterSubstation);
                    b1.putString(Constant.EXTRA_SUPPLY_TYPE, strMasterSupplyType);
                    b1.putString(Constant.EXTRA_LAST_PAY_DATE, strMasterLastPayDate);
                    // The fragments receive the item under "KEY_ITEM", not under the "key_Item"
                    // key it was read from.
                    b1.putInt("KEY_ITEM", intKeyItem);

                    RegisteredConsumerFragment registeredConsumerFragment = new RegisteredConsumerFragment();
                    registeredConsumerFragment.setArguments(b1);
                    return registeredConsumerFragment;
                case 1:
                    Bundle b2 = new Bundle();
                    b2.putString("master.consumer.account.no", strMasterAccountNo);
                    b2.putString("master.consumer.name", strMasterCosumerName);
                    b2.putString("master.consumer.address", strMasterConsumerAddress);
                    b2.putString("master.consumer.book.no", strMasterBookNo);
                    b2.putString(Constant.EXTRA_ALL_DISCOM, strMasterDiscom);
                    b2.putString("master.consumer.sdo.code", strMasterConsumerLastPayAmount);
                    b2.putFloat("master.consumer.division.code", masterConsumerTotalOutStanding);
                    b2.putString("master.consumer.meter.mobile.no", strMasterConsumerMasterMobileNo);
                    b2.putString(Constant.EXTRA_SDO_CODE, strMasterSdoCode);
                    b2.putString(Constant.EXTRA_DIVISION_CODE, strMasterConsumerDivCode);
                    b2.putString(Constant.EXTRA_SC_NO, strMasterScNO);
                    b2.putString(Constant.EXTRA_TOWN, strMasterTown);
                    b2.putString(Constant.EXTRA_GIS_POLE_NO, strMasterGisPoleNo);
                    b2.putString(Constant.EXTRA_LOAD, strMasterLoad);
                    b2.putString(Constant.EXTRA_SUBSTATION, strMasterSubstation);
                    b2.putString(Constant.EXTRA_SUPPLY_TYPE, strMasterSupplyType);
                    b2.putString(Constant.EXTRA_LAST_PAY_DATE, strMasterLastPayDate);
                    b2.putInt("KEY_ITEM", intKeyItem);

                    UnRegisteredConsumerFragment unRegisteredConsumerFragment = new UnRegisteredConsumerFragment();
                    unRegisteredConsumerFragment.setArguments(b2);
                    return unRegisteredConsumerFragment;
            }

            // Any position other than 0 or 1 returns null; with getCount at 2 the pager does not
            // ask for one.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Looping over an array copy lets entries be removed from the list inside the loop;
        // matching instances are only dropped from tracking, not finished.
        Object[] objectArray = MyApplication.activities.toArray();
        if (objectArray != null) {
            for (int i = 0; i < objectArray.length; i++) {
                if (objectArray[i] != null) {
                    if (objectArray[i] instanceof DashboardListDetailsActivity) {
                        // Remove activity from the list
                        MyApplication.activities.remove(objectArray[i]);
                        System.out.println("DashboardListDetailsActivity removed");
                    }
                }
            }
        }
        // This activity is finished whether or not anything was removed.
        finish();
    }

}
