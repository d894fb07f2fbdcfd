/*
 * Collects a consumer's account details from the launching intent and shows two pages: a
 * disconnection form and a Section 138 form. The pages sit in a swipeable tab strip. Both
 * fragments are built by the inner adapter from the same argument bundle. The activity keeps the
 * latest disconnection fragment in fragobj so that gallery or camera choices from the picker
 * dialog can be passed on to it. Leaving the activity removes every DashboardListDetailsActivity
 * entry from the application-wide activity list before it finishes.
 */
package com.seldarex.fame.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.PagerSlidingTabStrip;
import com.seldarex.fame.R;
import com.seldarex.fame.fragment.Fragment_Dialog_GalleryCamera;
import com.seldarex.fame.fragment.RecordDisconnectionFragment;
import com.seldarex.fame.fragment.Section138Fragment;
import com.seldarex.fame.provider.Constant;

/**
 * Hosts a two-tab pager holding the disconnection and Section 138 forms, and forwards gallery or
 * camera choices to the disconnection form's fragment.
 */
public class DisconnectionActivity extends AppCompatActivity implements Fragment_Dialog_GalleryCamera.GalCamCallback {

    /**
     * Used as the tab strip's indicator colour and written to the saved instance state under
     * "currentColor".
     */
    int currentColor = 0xFFFF00FF; //default magenta

    /**
     * intSelectItem picks the starting page and decides whether the account number is forwarded;
     * intKeyItem is forwarded to both fragments as "KEY_ITEM1".
     */
    private int intSelectItem, intKeyItem;


    private String strMasterAccountNo, strMasterConsumerName, strMasterConsumerAddress, strMasterBookNo,
            strMasterConsumerMasterMobileNo, strMasterConsumerDivCode, strMasterConsumerLastPayAmount;
    private String strMasterSdoCode, strMasterScNO, strMasterTown, strMasterGisPoleNo;
    private String strMasterLoad, strMasterSubstation, strMasterSupplyType;
    private String strMasterLastPayDate, strDivision, strMasterDiscom;
    /**
     * Read with getFloat, so an absent extra leaves it at 0.0f.
     */
    private float totalOutStanding;
    /**
     * Target of galCamSelected; it stays null until the adapter has created or restored page 0.
     */
    RecordDisconnectionFragment fragobj;


    @Override

    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("currentColor", currentColor);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.tab_layout_disconnection);

        // Get the toolbar view inside the activity layout
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar_actionbar);

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the form fields can
        // still scroll into view above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        headerName.setText(R.string.str_header_disconnection_name);

        ImageView back = (ImageView) findViewById(R.id.item_home);
        ImageView profile = (ImageView) findViewById(R.id.item_Profile);
        View view = findViewById(R.id.view);
        // INVISIBLE hides the home icon, profile icon and separator but keeps their space in the
        // header, so the title does not shift.
        back.setVisibility(View.INVISIBLE);
        profile.setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);

        // Every extra is optional; with no extras the strings stay null and intSelectItem stays 0,
        // so the disconnection page opens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intSelectItem = bundle.getInt("keyDisconnection");
            intKeyItem = bundle.getInt("key_Item");
            strMasterAccountNo = bundle.getString("master.consumer.account.no");
            strMasterDiscom = bundle.getString(Constant.EXTRA_ALL_DISCOM);
            strMasterConsumerName = bundle.getString("master.consumer.name");
            strMasterConsumerAddress = bundle.getString("master.consumer.address");
            totalOutStanding = bundle.getFloat("master.consumer.division.code");
            strMasterBookNo = bundle.getString("master.consumer.book.no");
            strMasterConsumerLastPayAmount = bundle.getString("master.consumer.sdo.code");
            strMasterConsumerMasterMobileNo = bundle.getString("master.consumer.meter.mobile.no");

            //extra fields
            strMasterConsumerDivCode = bundle.getString(Constant.EXTRA_DIVISION_CODE);
            strMasterSdoCode = bundle.getString(Constant.EXTRA_SDO_CODE);
            strMasterScNO = bundle.getString(Constant.EXTRA_SC_NO);
            strMasterTown = bundle.getString(Constant.EXTRA_TOWN);
            strMasterGisPoleNo = bundle.getString(Constant.EXTRA_GIS_POLE_NO);
            strMasterLoad = bundle.getString(Constant.EXTRA_LOAD);
            strMasterSubstation = bundle.getString(Constant.EXTRA_SUBSTATION);

            strMasterSupplyType = bundle.getString(Constant.EXTRA_SUPPLY_TYPE);
            strMasterLastPayDate = bundle.getString(Constant.EXTRA_LAST_PAY_DATE);
            // Unlike the other strings, a missing division falls back to the literal text "null"
            // rather than a null reference.
            strDivision = bundle.getString(Constant.EXTRA_DIVISION, "null");


        }


        // Toolbar navigation goes through onBackPressed, so the activity-list cleanup runs on that
        // path as well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Assiging the Sliding Tab Layout View
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        // Converts 4dp to pixels for the current screen and truncates the result, e.g. a density
        // of 2.0 gives 8 px and 1.5 gives 6 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // ViewPager clamps the index to the valid range: 0 opens the disconnection page, 1 or more
        // the Section 138 page.
        pager.setCurrentItem(intSelectItem);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Binding happens after setAdapter so the strip can read the tab count and the titles from
        // getPageTitle.
        tabs.setViewPager(pager);



        tabs.setIndicatorColor(currentColor);
        tabs.setTabBackground(Color.RED);


    }


    @Override
    public void onBackPressed() {

        // Every DashboardListDetailsActivity entry is taken out of the shared
        // MyApplication.activities list, so loops over that list, such as the logout sweep, no
        // longer reach them.
        Object obj[] = MyApplication.activities.toArray();

        for (Object o : obj) {
            if (o != null) {
                if (o instanceof DashboardListDetailsActivity) {
                    MyApplication.activities.remove(o);
                    System.out.println("DashboardListDetailsActivity removed");
                }

            }
        }


        // Ends this activity directly; super.onBackPressed is not called.
        DisconnectionActivity.this.finish();

    }

    @Override
    public void galCamSelected(int item, int keyItem) {
        // fragobj is assigned in MyPagerAdapter.getItem and instantiateItem, so the page must already
        // have been created or restored; the call goes to the most recent such fragment.
        fragobj.galCamSelectedFragment(item, keyItem);
    }


    // Supplies the "Record Disconnection" and "Section 138" tabs
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same array supplies both the tab labels and getCount, so a new title also needs a
         * matching case in getItem.
         */
        private final String[] TITLES = {"Record Disconnection", "Section 138"};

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
        public Object instantiateItem(ViewGroup container, int position) {
            // When the pager restores its fragments from saved state, super returns the existing
            // fragment without calling getItem, so capturing it here keeps fragobj pointing at the
            // live instance.
            Object item = super.instantiateItem(container, position);
            if (item instanceof RecordDisconnectionFragment) {
                fragobj = (RecordDisconnectionFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:

                    // The account number is passed only when the activity opened on page 0. For
                    // example, with keyDisconnection 1 both fragments receive a null account
                    // number.
                    String Acc_No = null;
                    if (intSelectItem == 0) {
                        Acc_No = strMasterAccountNo;
                    }

                    Bundle bundleData = new Bundle();
                    bundleData.putString("master.consumer.account.no", Acc_No);
                    bundleData.putString(Constant.EXTRA_ALL_DISCOM, strMasterDiscom);
                    bundleData.putString("master.consumer.name", strMasterConsumerName);
                    bundleData.putString("master.consumer.address", strMasterConsumerAddress);
                    bundleData.putString("master.consumer.book.no", strMasterBookNo);
                    bundleData.putString("master.consumer.sdo.code", strMasterConsumerLastPayAmount);
                    bundleData.putFloat("master.consumer.division.code", totalOutStanding);
                    bundleData.putString("master.consumer.meter.mobile.no", strMasterConsumerMasterMobileNo);

                    //extra fields
                    bundleData.putString(Constant.EXTRA_SDO_CODE, strMasterSdoCode);
                    bundleData.putString(Constant.EXTRA_DIVISION_CODE, strMasterConsumerDivCode);
                    bundleData.putString(Constant.EXTRA_SC_NO, strMasterScNO);
                    bundleData.putString(Constant.EXTRA_TOWN, strMasterTown);
                    bundleData.putString(Constant.EXTRA_GIS_POLE_NO, strMasterGisPoleNo);
                    bundleData.putString(Constant.EXTRA_LOAD, strMasterLoad);
                    bundleData.putString(Constant.EXTRA_SUBSTATION, strMasterSubstation);

                    bundleData.putString(Constant.EXTRA_SUPPLY_TYPE, strMasterSupplyType);
                    bundleData.putString(Constant.EXTRA_LAST_PAY_DATE, strMasterLastPayDate);
                    bundleData.putString(Constant.EXTRA_DIVISION, strDivision);

                    // The key item is forwarded under a different key from the one it was read
                    // with.
                    bundleData.putInt("KEY_ITEM1", intKeyItem);

                    // Section 138 takes the same arguments and finish code as the disconnection form.
                    if (position == 1) {
                        Section138Fragment section138Fragment = new Section138Fragment();
                        section138Fragment.setArguments(bundleData);
                        return section138Fragment;
                    }
                    // Kept in fragobj as well as returned, so later gallery or camera results
                    // reach this new instance.
                    fragobj = new RecordDisconnectionFragment();
                    fragobj.setArguments(bundleData);

                    return fragobj;

                default:
                    // Not reached while getCount returns 2.
                    return null;
            }

        }

    }


}
