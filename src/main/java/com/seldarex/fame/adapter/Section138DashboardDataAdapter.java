/*
 * Binds Section 138 consumer records to dashboard rows of a list view, showing account number,
 * name, address, supply type and load, and narrows the rows by account number through a filter. A
 * navigation icon, when tapped for a record with a location, opens Google Maps turn-by-turn
 * directions; a question mark icon opens an alert saying no GPS details exist. The constructor
 * keeps the caller's list as the shown list and copies its entries into a second list that each
 * search scans. Publishing filter results replaces the shown list, which count, item lookup and
 * binding all read. Each bound row slides in vertically, its direction chosen from the previously
 * bound position.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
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

import com.seldarex.fame.R;
import com.seldarex.fame.model.Section138ConsumerDataModel;

import java.util.ArrayList;
import java.util.List;

public class Section138DashboardDataAdapter extends BaseAdapter implements Filterable {


    private Context activity;
    private LayoutInflater inflater;
    /**
     * Rows shown right now: first the caller's list, then whatever list the latest filter
     * published.
     */
    private List<Section138ConsumerDataModel> data;
    /**
     * Snapshot of the constructor's entries; searches always scan it, so entries added to the
     * caller's list afterwards never appear in search results.
     */
    private ArrayList<Section138ConsumerDataModel> fullList = new ArrayList<>();
    /**
     * Position of the last bound row, starting at 0, used to choose whether the next row slides in
     * from below or above.
     */
    private int mLastPosition;

    private Filter filter;

    public Section138DashboardDataAdapter(Activity activity, List<Section138ConsumerDataModel> consumerData) {
        this.activity = activity;
        data = consumerData;
        inflater = LayoutInflater.from(this.activity);
        fullList.addAll(data);

    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int location) {
        return data.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filtering changes the shown list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a fallback, since the constructor already sets the inflater.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dashboad_consumer_list_item, null);

        }

        // Declared final so the click listeners below can capture the record bound at this moment.
        final Section138ConsumerDataModel section138Model = data.get(position);
        TextView tv_ConsumerAccountNo = (TextView) convertView.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView tv_ConsumerName = (TextView) convertView.findViewById(R.id.list_view_ConsumerName);
        TextView tv_ConsumerAddress = (TextView) convertView.findViewById(R.id.list_view_ConsumerAddress);

        TextView tv_txtAccountNumber=(TextView)convertView.findViewById(R.id.list_view_txtAccountNumber);
        TextView tv_txtSupplyType=(TextView)convertView.findViewById(R.id.list_view_txtSupplyType);
        TextView tv_txtLoad=(TextView)convertView.findViewById(R.id.list_view_txtLoad);
        TextView tv_txtConsumerName=(TextView)convertView.findViewById(R.id.list_view_txtConsumerName);
        TextView tv_txtConsumerAddress=(TextView)convertView.findViewById(R.id.list_view_txtConsumerAddress);

        TextView tv_Total_SupplyType = (TextView) convertView.findViewById(R.id.list_view_Total_SupplyType);
        TextView tv_Load = (TextView) convertView.findViewById(R.id.list_view_Load);

        final ImageView imgNavigation =convertView.findViewById(R.id.imgNavigation);
        ImageView imgQuestion =convertView.findViewById(R.id.imgQustionmark);

        RelativeLayout ra0=convertView.findViewById(R.id.ra0);

        // The font asset is loaded again on every bind and applied only to the five caption views,
        // not to the value views.
        Typeface custom_font = Typeface.createFromAsset(activity.getAssets(),  "Montserrat-Bold.ttf");

        tv_txtAccountNumber.setTypeface(custom_font);
        tv_txtConsumerAddress.setTypeface(custom_font);
        tv_txtConsumerName.setTypeface(custom_font);
        tv_txtSupplyType.setTypeface(custom_font);
        tv_txtLoad.setTypeface(custom_font);

        // Three cases pick the icon: a non-null latLong shows navigation; a null latLong with an
        // address that trims to the word "null" shows the question mark; a null latLong with any
        // other address, Java null included, shows navigation. Example: no latLong and address "
        // null " gives the question mark, while no latLong and address "Main Road" gives the
        // navigation icon.
        if (section138Model.getLatLong()!=null) {
            imgNavigation.setVisibility(View.VISIBLE);
            imgQuestion.setVisibility(View.GONE);
        }else if(section138Model.getAddress()!=null  && section138Model.getAddress().trim().equals("null")) {
            imgNavigation.setVisibility(View.GONE);
            imgQuestion.setVisibility(View.VISIBLE);
        }else {
            imgNavigation.setVisibility(View.VISIBLE);
            imgQuestion.setVisibility(View.GONE);
        }
        // Each icon carries its row position as a tag; recycled rows get the tag overwritten on
        // rebind.
        imgNavigation.setTag(position);
        imgQuestion.setTag(position);

        // The account number is shown without the literal "null" check the other fields get.
        tv_ConsumerAccountNo.setText(section138Model.getAccountNo());

        // A field whose text is the literal word "null" shows the no-data string instead; the same
        // rule applies to address, supply type and load below.
        if(!section138Model.getName().equals("null")){
            tv_ConsumerName.setText(section138Model.getName());
        }else{
            tv_ConsumerName.setText(R.string.str_no_data);
        }


        if(!section138Model.getAddress().equals("null")){
            tv_ConsumerAddress.setText(section138Model.getAddress());
        }else{
            tv_ConsumerAddress.setText(R.string.str_no_data);
        }

        if(!section138Model.getSupplyType().equals("null")){
            tv_Total_SupplyType.setText(section138Model.getSupplyType());
        }else{
            tv_Total_SupplyType.setText(R.string.str_no_data);
        }

        if(!section138Model.getLoad().equals("null")){
            tv_Load.setText(section138Model.getLoad());
        }else{
            tv_Load.setText(R.string.str_no_data);
        }


        imgNavigation.setOnClickListener(new View.OnClickListener() {

            private double lat;
            private double lng;

            public void onClick(View v) {

                // The null test reads the shown list at tap time, while the URI below uses the
                // record captured at bind time; both are the same object unless a filter replaced
                // the list in between.
                Section138ConsumerDataModel item = data.get(position);
                if (item.getLatLong()!=null) {
                    try {

                        // The latLong text is appended as-is after "q=", so it must already be in
                        // a form the navigation URI accepts.
                        final Uri IntentUri = Uri.parse("google.navigation:q=" + section138Model.getLatLong());
                        Intent intent = new Intent(Intent.ACTION_VIEW, IntentUri);
                        // Pinning the package means a device without Google Maps throws
                        // ActivityNotFoundException from startActivity, which the catch below only
                        // logs.
                        intent.setPackage("com.google.android.apps.maps");
                        (Section138DashboardDataAdapter.this.activity).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        imgQuestion.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The dialog is built on the adapter's context, which comes from the Activity
                // given to the constructor.
                AlertDialog.Builder builder = new AlertDialog.Builder(Section138DashboardDataAdapter.this.activity);
                builder.setTitle("Alert");
                builder.setMessage("GPS Details is not available for this consumer.");
                builder.setIcon(R.drawable.ic_placeholder_icon);
                // add the buttons
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();


            }});
        // A freshly inflated row has not been laid out, so ra0.getHeight() returns 0 and this
        // slide starts at no offset; recycled rows start a quarter of their height down over 1000
        // ms.
        Animation animation = new TranslateAnimation(0, 0, ra0.getHeight() / 4, 0);
        animation.setDuration(1000);
        convertView.startAnimation(animation);
        // Example: after binding 4, binding 5 starts 500 px below and rises; binding 3 after 5
        // starts 500 px above, settling in 300 ms with deceleration.
        convertView.setTranslationY(mLastPosition <= position ? 500 : -500);
        convertView.animate()
                .setInterpolator(new DecelerateInterpolator(1.0f))
                .translationY(0)
                .setDuration(300)
                .setListener(null);
        mLastPosition = position;

        return convertView;
    }


    @Override
    public Filter getFilter() {
            // A new Filter is built on each call and stored in the field, replacing the previous
            // one.
            filter = new Filter() {
                @SuppressWarnings("unchecked")

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();
                    if (constraint != null && constraint.length() != 0) {

                        List<Section138ConsumerDataModel> filterList = new ArrayList<>();
                        // Matching is a case-insensitive substring test on the account number: the
                        // text "ab12" matches "XAB123".
                        String filterPattern = constraint.toString().toLowerCase();


                        for (final Section138ConsumerDataModel item : fullList) {

                            if (item.getAccountNo().toLowerCase().contains(filterPattern.toString())) {
                                filterList.add(item);
                            }

                        }
                        filterResults.count = filterList.size();
                        filterResults.values = filterList;
                    } else {
                        // Empty or null text restores every snapshot entry; the shown list then
                        // becomes the snapshot list itself rather than the caller's list.
                        filterResults.count = fullList.size();
                        filterResults.values = fullList;
                    }
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    // The cast holds because both branches put an ArrayList into values; notifying
                    // afterwards makes the list view re-query the count and rebind rows.
                    data = (ArrayList<Section138ConsumerDataModel>) results.values;
                    notifyDataSetChanged();

                }
            };
        return filter;
    }

}
