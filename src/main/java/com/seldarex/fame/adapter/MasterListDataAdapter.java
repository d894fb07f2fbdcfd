/*
 * Backs a list of consumer rows by keeping two lists: the rows now shown and a full copy. getView
 * binds each row's account, name, address, prefixed outstanding amount, supply type, load and
 * meter serial, and wires three row icons. The popup menu copies the consumer's fields into intent
 * extras for the metering, site inspection or disconnection screens. The navigation icon starts
 * navigation from stored coordinates or from a geocoded address. The filter narrows the shown rows
 * to consumers whose account id contains the typed text, always searching the full copy, and
 * updateMaster replaces both lists together.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;
import com.seldarex.fame.activity.DisconnectionActivity;
import com.seldarex.fame.activity.MeteringActivity;
import com.seldarex.fame.activity.SiteInspectionActivity;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filterable lets a search or auto-complete field get the account-number filter from getFilter.
 * The Consumer objects are shared with the caller's list, while the lists holding them belong to
 * this adapter.
 */
public class MasterListDataAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows currently shown. getCount, getItem and getView read only this list, and filtering or
     * updateMaster rewrite it in place.
     */
    private List<Consumer> newDataModels = new ArrayList<>();
    /**
     * Full unfiltered set. Every filter pass searches it, and it is restored when the constraint
     * is empty. Only the constructor and updateMaster change it.
     */
    private List<Consumer> newDataModels_All = new ArrayList<>();
    /**
     * Scratch list for matches, reused across filter passes.
     */
    private List<Consumer> newDataModels_Suggestion = new ArrayList<>();
    /**
     * Position bound by the previous getView call. It starts at 0, so the first rows all slide in
     * from below.
     */
    private int mLastPosition;
    private LayoutInflater inflater;
    private Context activity;
    /**
     * Prefix written before each outstanding amount, joined by one space: with prefix P and amount
     * 1200 the cell reads "P 1200".
     */
    private String Rs;

    /**
     * Both lists start as copies of the given list, so later adds or removes on the caller's list
     * don't reach the adapter. The activity is kept as a Context for inflating, loading fonts and
     * starting screens.
     */
    public MasterListDataAdapter(Activity activity, List<Consumer> newDataModels, String Rs) {
        this.activity = activity;
        this.Rs = Rs;
        inflater = LayoutInflater.from(activity);
        // The visible list is filled first and the full list is copied from it, so both start with
        // the same contents.
        this.newDataModels.addAll(newDataModels);
        newDataModels_All.addAll(this.newDataModels);
    }

    @Override
    public int getCount() {
        // Counts only the visible rows, so after filtering this is the match count.
        return newDataModels.size();
    }

    @Override
    public Consumer getItem(int position) {
        return newDataModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index in the visible list, so the same consumer can get a different id
        // after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The constructor already sets the inflater; this branch fetches the system service only
        // if it is null.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as they are. Every text, visibility and listener below is set
        // again on each bind, so a reused row never keeps the previous consumer's data.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.consumer_list_item, null);

        Consumer consumer;
        consumer = getItem(position);

        TextView list_view_ConsumerAccountNo = (TextView) convertView.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView list_view_ConsumerName = (TextView) convertView.findViewById(R.id.list_view_ConsumerName);
        TextView list_view_ConsumerAddress = (TextView) convertView.findViewById(R.id.list_view_ConsumerAddress);
        TextView list_view_Total_Outstanding_amount = (TextView) convertView.findViewById(R.id.list_view_Total_Outstanding_amount);

        TextView list_view_txtAccountNumber = (TextView) convertView.findViewById(R.id.list_view_txtAccountNumber);
        TextView list_view_txtSupplyType = (TextView) convertView.findViewById(R.id.list_view_txtSupplyType);
        TextView list_view_txtLoad = (TextView) convertView.findViewById(R.id.list_view_txtLoad);
        TextView list_view_txtMeterNo = (TextView) convertView.findViewById(R.id.list_view_txtMeterNo);

        TextView list_view_txtConsumerName = (TextView) convertView.findViewById(R.id.list_view_txtConsumerName);
        TextView list_view_txtConsumerAddress = (TextView) convertView.findViewById(R.id.list_view_txtConsumerAddress);
        TextView list_view_txtConsumerTotalOutStanding = (TextView) convertView.findViewById(R.id.list_view_txtConsumerTotalOutStanding);
        TextView list_view_Total_SupplyType = (TextView) convertView.findViewById(R.id.list_view_Total_SupplyType);
        TextView list_view_Load = (TextView) convertView.findViewById(R.id.list_view_Load);
        TextView list_view_MeterNo = (TextView) convertView.findViewById(R.id.list_view_MeterNo);
        final ImageView imgMenuBar = (ImageView) convertView.findViewById(R.id.imgMenuBar);

        final ImageView imgNavigation = (ImageView) convertView.findViewById(R.id.imgNavigation);
        ImageView imgQustionmark = (ImageView) convertView.findViewById(R.id.imgQustionmark);

        RelativeLayout ra0 = (RelativeLayout) convertView.findViewById(R.id.ra0);

        // The font is read from assets on every bind and applied only to the seven txt views,
        // which get no text here.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        list_view_txtAccountNumber.setTypeface(font);
        list_view_txtConsumerAddress.setTypeface(font);
        list_view_txtConsumerName.setTypeface(font);
        list_view_txtConsumerTotalOutStanding.setTypeface(font);
        list_view_txtSupplyType.setTypeface(font);
        list_view_txtLoad.setTypeface(font);
        list_view_txtMeterNo.setTypeface(font);


        System.out.println("LAT  :: " + consumer.getLatitude() + " LONG :: " + consumer.getLongitude());

        // The navigation icon shows when either coordinate is set, or when both are null but the
        // address exists and isn't the text "null". Otherwise the question-mark icon shows.
        // Example: a null latitude with a longitude set takes the outer else branch and shows
        // navigation.
        if (consumer.getLatitude() == null && consumer.getLongitude() == null) {
            if (consumer.getAddress() != null && !consumer.getAddress().equals("null")) {
                imgNavigation.setVisibility(View.VISIBLE);
                imgQustionmark.setVisibility(View.GONE);
            } else {
                imgNavigation.setVisibility(View.GONE);
                imgQustionmark.setVisibility(View.VISIBLE);
            }
        } else {
            imgNavigation.setVisibility(View.VISIBLE);
            imgQustionmark.setVisibility(View.GONE);
        }

        // Each icon is tagged with the bind position. The menu listener reads its tag back at
        // click time.
        imgNavigation.setTag(position);
        imgQustionmark.setTag(position);


        imgMenuBar.setTag(position);

        list_view_ConsumerAccountNo.setText(consumer.getAcctId());
        list_view_ConsumerName.setText(consumer.getName());
        list_view_ConsumerAddress.setText(consumer.getAddress());
        list_view_Total_Outstanding_amount.setText(Rs + " " + consumer.getTotalOutStanding());

        // Supply type and load treat both null and the text "null", in any letter case, as missing
        // and show the no-data string instead.
        if (consumer.getSupplyType() != null && !consumer.getSupplyType().equalsIgnoreCase("null")) {
            list_view_Total_SupplyType.setText(consumer.getSupplyType());
        } else {
            list_view_Total_SupplyType.setText(R.string.str_no_data);
        }

        if (consumer.getLoad() != null && !consumer.getLoad().equalsIgnoreCase("null")) {
            list_view_Load.setText(consumer.getLoad());
        } else {
            list_view_Load.setText(R.string.str_no_data);
        }

        list_view_MeterNo.setText(consumer.getSerialNo());


        // At click time the listener reads the row index from the tag and looks the consumer up in
        // the current visible list.
        imgMenuBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {

                final Consumer consumer = getItem((int) v1.getTag());
                // The menu is rebuilt on every click. An action whose done flag equals 1 is
                // removed so it can't be picked again. Example: getDisconnectionDone() returning 1
                // drops Record disconnection, while any other value keeps it.
                final PopupMenu popup = new PopupMenu(activity, v1);
                popup.inflate(R.menu.option_menu);

                if (consumer.getDisconnectionDone() == 1) {
                    popup.getMenu().removeItem(R.id.Record_disconnection);
                }

                if (consumer.getRaidRegDone() == 1) {
                    popup.getMenu().removeItem(R.id.Record_raid);
                }

                if (consumer.getIsCheckReadingDone() == 1) {
                    popup.getMenu().removeItem(R.id.Record_check_reading);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Each screen branch copies consumer fields into extras.
                        // FLAG_ACTIVITY_CLEAR_TOP closes activities above the target if it is
                        // already in the task. keyDisconnection and key_Item differ per screen:
                        // metering 2 and 5, site inspection 1 and 2, disconnection 0 and 2.
                        switch (item.getItemId()) {
                            case R.id.Meter_change: {
                                Intent intent = new Intent(activity, MeteringActivity.class);
                                intent.putExtra(Constant.EXTRA_ALL_DISCOM, consumer.getDiscom());
                                intent.putExtra(Constant.EXTRA_DIVISION, consumer.getDivisionName());

                                // These keys are literal strings, so the receiving screens must
                                // read the same text. The division.code key carries the total
                                // outstanding amount and the sdo.code key carries the last pay
                                // amount.
                                intent.putExtra("master.consumer.account.no", consumer.getAcctId());
                                intent.putExtra("master.consumer.name", consumer.getName());
                                intent.putExtra("master.consumer.book.no", consumer.getBookNo());
                                intent.putExtra("master.consumer.address", consumer.getAddress());
                                intent.putExtra("master.consumer.division.code", consumer.getTotalOutStanding());
                                intent.putExtra("master.consumer.sdo.code", consumer.getLastPayAmt());
                                intent.putExtra("master.consumer.meter.mobile.no", consumer.getMobileNo());

                                intent.putExtra(Constant.EXTRA_SDO_CODE, consumer.getSdoCode());
                                intent.putExtra(Constant.EXTRA_DIVISION_CODE, consumer.getDivCode());
                                intent.putExtra(Constant.EXTRA_SC_NO, consumer.getScNo());
                                intent.putExtra(Constant.EXTRA_TOWN, consumer.getTown());
                                intent.putExtra(Constant.EXTRA_GIS_POLE_NO, consumer.getGisPoleNo());
                                intent.putExtra(Constant.EXTRA_LOAD, consumer.getLoad());
                                intent.putExtra(Constant.EXTRA_SUBSTATION, consumer.getSubStation());
                                intent.putExtra(Constant.EXTRA_SUPPLY_TYPE, consumer.getSupplyType());
                                intent.putExtra(Constant.EXTRA_LAST_PAY_DATE, consumer.getLastPayDate());
                                intent.putExtra(Constant.EXTRA_METER_SERIAL_NO, consumer.getSerialNo());

                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("keyDisconnection", 2);
                                intent.putExtra("key_Item", 5);
                                activity.startActivity(intent);
                            }

                            break;

                            // Site inspection and disconnection require the stored "is_je"
                            // preference to equal "true", ignoring case. Any other value shows the
                            // toast instead. Site inspection alone also passes the meter make, and
                            // disconnection passes no meter serial number.
                            case R.id.Site_Inspection:
                                if (TSPreferenceManager.getString("is_je", activity).equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(activity, SiteInspectionActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("keyDisconnection", 1);
                                    intent.putExtra("key_Item", 2);

                                    intent.putExtra(Constant.EXTRA_ALL_DISCOM, consumer.getDiscom());
                                    intent.putExtra(Constant.EXTRA_DIVISION, consumer.getDivisionName());

                                    intent.putExtra("master.consumer.account.no", consumer.getAcctId());
                                    intent.putExtra("master.consumer.name", consumer.getName());
                                    intent.putExtra("master.consumer.book.no", consumer.getBookNo());
                                    intent.putExtra("master.consumer.address", consumer.getAddress());
                                    intent.putExtra("master.consumer.division.code", consumer.getTotalOutStanding());
                                    intent.putExtra("master.consumer.sdo.code", consumer.getLastPayAmt());
                                    intent.putExtra("master.consumer.meter.mobile.no", consumer.getMobileNo());


                                    intent.putExtra(Constant.EXTRA_SDO_CODE, consumer.getSdoCode());
                                    intent.putExtra(Constant.EXTRA_DIVISION_CODE, consumer.getDivCode());
                                    intent.putExtra(Constant.EXTRA_SC_NO, consumer.getScNo());
                                    intent.putExtra(Constant.EXTRA_TOWN, consumer.getTown());
                                    intent.putExtra(Constant.EXTRA_GIS_POLE_NO, consumer.getGisPoleNo());
                                    intent.putExtra(Constant.EXTRA_LOAD, consumer.getLoad());
                                    intent.putExtra(Constant.EXTRA_SUBSTATION, consumer.getSubStation());
                                    intent.putExtra(Constant.EXTRA_SUPPLY_TYPE, consumer.getSupplyType());
                                    intent.putExtra(Constant.EXTRA_LAST_PAY_DATE, consumer.getLastPayDate());
                                    intent.putExtra(Constant.EXTRA_METER_SERIAL_NO, consumer.getSerialNo());
                                    intent.putExtra(Constant.EXTRA_METER_MAKE, consumer.getMeterMake());

                                    activity.startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "Not authorised for this", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case R.id.Record_disconnection:

                                if (TSPreferenceManager.getString("is_je", activity).equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(activity, DisconnectionActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("keyDisconnection", 0);
                                    intent.putExtra("key_Item", 2);

                                    intent.putExtra("master.consumer.account.no", consumer.getAcctId());
                                    intent.putExtra(Constant.EXTRA_ALL_DISCOM, consumer.getDiscom());
                                    intent.putExtra("master.consumer.name", consumer.getName());
                                    intent.putExtra("master.consumer.book.no", consumer.getBookNo());
                                    intent.putExtra("master.consumer.address", consumer.getAddress());
                                    intent.putExtra("master.consumer.division.code", consumer.getTotalOutStanding());
                                    intent.putExtra("master.consumer.sdo.code", consumer.getLastPayAmt());
                                    intent.putExtra("master.consumer.meter.mobile.no", consumer.getMobileNo());

                                    intent.putExtra(Constant.EXTRA_SDO_CODE, consumer.getSdoCode());
                                    intent.putExtra(Constant.EXTRA_DIVISION_CODE, consumer.getDivCode());
                                    intent.putExtra(Constant.EXTRA_SC_NO, consumer.getScNo());
                                    intent.putExtra(Constant.EXTRA_TOWN, consumer.getTown());
                                    intent.putExtra(Constant.EXTRA_GIS_POLE_NO, consumer.getGisPoleNo());
                                    intent.putExtra(Constant.EXTRA_LOAD, consumer.getLoad());
                                    intent.putExtra(Constant.EXTRA_SUBSTATION, consumer.getSubStation());
                                    intent.putExtra(Constant.EXTRA_SUPPLY_TYPE, consumer.getSupplyType());
                                    intent.putExtra(Constant.EXTRA_LAST_PAY_DATE, consumer.getLastPayDate());
                                    intent.putExtra(Constant.EXTRA_DIVISION, consumer.getDivisionName());

                                    activity.startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "Not authorised for this", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            // Check reading and raid show the toast whatever the preference holds.
                            case R.id.Record_check_reading:
                                Toast.makeText(activity, "Not authorised for this", Toast.LENGTH_SHORT).show();
                                break;

                            case R.id.Record_raid:
                                Toast.makeText(activity, "Not authorised for this", Toast.LENGTH_SHORT).show();
                                break;

                            default:
                        }
                        // Returning false reports the click as not consumed. The screen or toast
                        // has already been started by then.
                        return false;
                    }
                });
                popup.show();
            }
        });

        // Unlike the menu listener, this one uses the position captured at bind time, not a tag.
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            // These hold the last position geocoded for this row's icon.
            private double lat, lng;

            @Override
            public void onClick(View v4) {

                Consumer consumer = getItem(position);
                System.out.println("CHECK tempConsumerNewDataModel.getLongitude() == " + consumer.getLongitude());
                // Stored coordinates are used only when both are non-null. With just one set, the
                // address is geocoded instead.
                if (consumer.getLatitude() != null && consumer.getLongitude() != null) {
                    // The URI takes the form "google.navigation:q=lat,lng". Because setPackage
                    // pins the maps app, startActivity throws ActivityNotFoundException on a
                    // device without it.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + consumer.getLatitude() + "," + consumer.getLongitude());
                    System.out.println("gmmIntentUri === " + gmmIntentUri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(mapIntent);

                } else {
                    // No stored coordinates: resolve them from the consumer's address. The lookup
                    // can wait on the network, so it runs on its own thread, and navigation starts
                    // back on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Up to three matches are asked for and only the first is used.
                                // With no match, an I/O failure or a null address, navigation is
                                // not started.
                                List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocationName(consumer.getAddress(), 3);

                                System.out.println(" CHECK Gender :: " + addresses.size());

                                // The first match's coordinates are stored in this listener's
                                // fields, then used to build the same navigation URI form as
                                // above.
                                if (addresses != null && addresses.size() > 0) {
                                    lat = addresses.get(0).getLatitude();
                                    lng = addresses.get(0).getLongitude();

                                    System.out.println(" CHECK 124444 :: " + lat + lng);

                                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                                    final Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    // The Handler posts to the main looper, so the screen starts
                                    // on the UI thread and not on the lookup thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.startActivity(mapIntent);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Any exception from the lookup, such as a Geocoder I/O error, is
                                // printed and dropped, so the tap shows nothing.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });

        // This icon only explains that coordinates are missing. The OK listener is empty because
        // the dialog button dismisses the dialog itself.
        imgQustionmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("Alert");

                builder.setMessage("GPS Details is not available for this consumer.");
                builder.setIcon(R.drawable.ic_placeholder_icon);

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.show();
            }
        });

        // Here you apply the animation when the view is bound
        Animation animation = new TranslateAnimation(0, 0, ra0.getHeight() / 4, 0);
        // The TranslateAnimation moves from a quarter of ra0's height to 0 over 1000 ms. It uses
        // integer division, so a height of 200 gives 50. A freshly inflated row isn't laid out yet
        // and reports height 0, so it gets no offset from this step.
        animation.setDuration(1000);
        convertView.startAnimation(animation);
        // At the same time, a property animation moves the row 500 px below when scrolling
        // forward, or 500 px above when scrolling back. It then decelerates to 0 over 300 ms.
        // setListener(null) clears any listener left on a recycled view.
        convertView.setTranslationY(mLastPosition <= position ? 500 : -500);
        convertView.animate()
                .setInterpolator(new DecelerateInterpolator(1.0f))
                .translationY(0)
                .setDuration(300)
                .setListener(null);
        // Keep track of the last position we loaded
        mLastPosition = position;

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. All instances share the scratch list and both data
        // lists.
        Filter accountNoFilter = new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // Makes an auto-complete field insert the account id when a result is chosen.
                return ((Consumer) resultValue).getAcctId();
            }

            // Under Filter's contract this runs on a worker thread, while publishResults runs on
            // the UI thread.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // A null or empty constraint returns empty FilterResults, with count 0 and values
                // null. publishResults then restores the full list.
                if (constraint != null && constraint.toString().length() != 0) {

                    // The same scratch list is refilled on each pass, and a copy of it is handed to
                    // publishResults as the result values.
                    newDataModels_Suggestion.clear();

                    for (Consumer consumer : newDataModels_All) {

                        // Matching is a case-sensitive substring test: "123" matches both "AC1234"
                        // and "9123". A consumer with a null account id throws
                        // NullPointerException here.
                        if (consumer.getAcctId().contains(constraint.toString())) {

                            newDataModels_Suggestion.add(consumer);
                            System.out.println(consumer.getAcctId());
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<>(newDataModels_Suggestion);
                    filterResults.count = newDataModels_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The visible list is cleared first. With matches it is refilled from the results.
                // Non-empty text with no matches leaves it empty, and empty text refills it with
                // the full list.
                newDataModels.clear();

                if (results != null && results.count > 0) {

                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        // Entries that aren't Consumer objects are skipped.
                        if (object instanceof Consumer) {
                            newDataModels.add((Consumer) object);
                        }
                    }

                } else if (constraint == null || constraint.toString().length() == 0) {
                    newDataModels.addAll(newDataModels_All);
                }
                // Redraws the list in every case, including an empty result.
                notifyDataSetChanged();


            }
        };
        return accountNoFilter;
    }

    /**
     * Replaces both lists with copies of the new contents, which drops any active filter until the
     * filter runs again.
     */
    public void updateMaster(List<Consumer> consumerList) {
        newDataModels.clear();
        newDataModels.addAll(consumerList);
        newDataModels_All.clear();
        newDataModels_All.addAll(consumerList);
        this.notifyDataSetChanged();
        System.out.println("CONS LIST COUNT == " + consumerList.size());
        System.out.println("ADAPTER LIST COUNT == " + this.getCount());
    }


}
