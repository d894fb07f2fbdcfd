/*
 * Binds consumer records to list rows showing account number, name, address, supply type and load,
 * plus a navigation icon or a question-mark icon depending on whether a location is known. Two
 * lists are kept: data, which getCount, getItem and getView read, and fullList, a copy taken in
 * the constructor that filtering always searches. The Filter from getFilter matches account
 * numbers without regard to case and, in publishResults, replaces data and calls
 * notifyDataSetChanged so the list redraws from the new contents. Tapping navigation opens Google
 * Maps turn-by-turn directions, while tapping the question mark shows an alert. getView also
 * slides each row in from below or above, using mLastPosition to tell scrolling down from
 * scrolling up.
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
import com.seldarex.fame.model.RecordDisconnectionModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardDataAdapter extends BaseAdapter implements Filterable {
    private Context activity;
    private LayoutInflater inflater;
    private List<RecordDisconnectionModel> data;
    private Filter filter;
    /**
     * Snapshot of the records passed to the constructor. Filtering always searches this list, so
     * records the caller adds to its list later are never found by the filter.
     */
    private ArrayList<RecordDisconnectionModel> fullList = new ArrayList<>();
    /**
     * Position of the most recently bound row, starting at 0, compared in getView to pick the
     * slide direction.
     */
    private int mLastPosition;

    public DashboardDataAdapter(Activity activity, List<RecordDisconnectionModel> gridList) {
        this.activity = activity;
        this.data = gridList;
        inflater = LayoutInflater.from(activity);
        // Copied after data is assigned, so both lists hold the same records until a filter result
        // replaces data.
        this.fullList.addAll(this.data);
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
        // Ids are indexes into the current data list, so the same record gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dashboad_consumer_list_item, null);

        final RecordDisconnectionModel recordDisconnectionModel = data.get(position);

        TextView tvConsumerAccountNo = (TextView) convertView.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView list_view_ConsumerName = (TextView) convertView.findViewById(R.id.list_view_ConsumerName);
        TextView tvConsumerAddress = (TextView) convertView.findViewById(R.id.list_view_ConsumerAddress);

        TextView tvAccountLable = (TextView) convertView.findViewById(R.id.list_view_txtAccountNumber);
        TextView list_view_txtSupplyType = (TextView) convertView.findViewById(R.id.list_view_txtSupplyType);
        TextView list_view_txtLoad = (TextView) convertView.findViewById(R.id.list_view_txtLoad);
        TextView tvNameLable = (TextView) convertView.findViewById(R.id.list_view_txtConsumerName);
        TextView tvAddressLable = (TextView) convertView.findViewById(R.id.list_view_txtConsumerAddress);
        TextView list_view_Total_SupplyType = (TextView) convertView.findViewById(R.id.list_view_Total_SupplyType);
        TextView list_view_Load = (TextView) convertView.findViewById(R.id.list_view_Load);
        ImageView imgNavigation = (ImageView) convertView.findViewById(R.id.imgNavigation);
        ImageView imgQuestionMark = (ImageView) convertView.findViewById(R.id.imgQustionmark);

        RelativeLayout recordLayout = (RelativeLayout) convertView.findViewById(R.id.ra0);


        // Loaded from assets on every bind. createFromAsset throws if the font file is absent.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        tvAccountLable.setTypeface(font);
        tvAddressLable.setTypeface(font);
        tvNameLable.setTypeface(font);
        list_view_txtSupplyType.setTypeface(font);
        list_view_txtLoad.setTypeface(font);

        // Navigation is offered when there is a lat/long or a usable address. With no lat/long, an
        // address that is null or whose trimmed text is "null" shows the question mark instead;
        // for example, latLong null and address " null " gives the question mark.
        if (recordDisconnectionModel.getLatLong() != null) {
            imgNavigation.setVisibility(View.VISIBLE);
            imgQuestionMark.setVisibility(View.GONE);
        } else {
            if (recordDisconnectionModel.getAddress() == null || recordDisconnectionModel.getAddress().trim().equals("null")) {
                imgNavigation.setVisibility(View.GONE);
                imgQuestionMark.setVisibility(View.VISIBLE);
            } else {
                imgNavigation.setVisibility(View.VISIBLE);
                imgQuestionMark.setVisibility(View.GONE);
            }


        }

        // Reset on each bind so a recycled view carries the position of the row it now shows.
        imgNavigation.setTag(position);
        imgQuestionMark.setTag(position);

        tvConsumerAccountNo.setText(recordDisconnectionModel.getConsumerAcNo());
        // The source marks missing values with the literal text "null", and these are shown as
        // str_no_data. A null address is also shown as str_no_data. Name, supply type and load
        // must not be null here, because equals is called on them.
        if (!recordDisconnectionModel.getName().equals("null")) {
            list_view_ConsumerName.setText(recordDisconnectionModel.getName());
        } else {
            list_view_ConsumerName.setText(R.string.str_no_data);
        }

        if (recordDisconnectionModel.getAddress() != null && !recordDisconnectionModel.getAddress().equals("null")) {
            tvConsumerAddress.setText(recordDisconnectionModel.getAddress());
        } else {
            tvConsumerAddress.setText(R.string.str_no_data);
        }


        if (!recordDisconnectionModel.getSupplyType().equals("null")) {
            list_view_Total_SupplyType.setText(recordDisconnectionModel.getSupplyType());
        } else {
            list_view_Total_SupplyType.setText(R.string.str_no_data);
        }


        if (!recordDisconnectionModel.getLoad().equals("null")) {
            list_view_Load.setText(recordDisconnectionModel.getLoad());
        } else {
            list_view_Load.setText(R.string.str_no_data);
        }

        // Each bind installs a fresh listener on the recycled icon, replacing the previous one,
        // with this row's record and position captured.
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the visibility rule, so a tap does nothing when neither a lat/long nor a
                // usable address exists.
                if (data.get(position).getLatLong() != null || (recordDisconnectionModel.getAddress() != null && !recordDisconnectionModel.getAddress().trim().equals("null"))) {
                    try {
                        // A lat/long is used as-is; otherwise the trimmed address is URI-encoded,
                        // so "12 Main St" becomes q=12%20Main%20St.
                        String destination = recordDisconnectionModel.getLatLong() != null ? recordDisconnectionModel.getLatLong() : Uri.encode(recordDisconnectionModel.getAddress().trim());
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Restricting the intent to the Google Maps package makes startActivity
                        // throw if that app is not installed, and the catch only prints the
                        // exception.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        activity.startActivity(mapIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        imgQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setMessage("GPS Details is not available for this consumer.");
                builder.setIcon(R.drawable.ic_placeholder_icon);
                // The listener is empty; the positive button just closes the dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        // getHeight() is 0 for a view not yet laid out, so a freshly inflated row starts this 1000
        // ms slide at offset 0, while a laid-out row starts a quarter of the RelativeLayout's
        // height lower.
        Animation animation = new TranslateAnimation(0, 0, recordLayout.getHeight() / 4, 0);
        animation.setDuration(1000);
        convertView.startAnimation(animation);
        // A position at or past the last bound row (scrolling down) starts the row 500 px below;
        // an earlier one starts it 500 px above. Both settle to 0 over 300 ms. Example: last bound
        // 7, now 8 gives +500, now 3 gives -500.
        convertView.setTranslationY(mLastPosition <= position ? 500 : -500);
        convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(300).setListener(null);
        // Stored after the direction check so the next bind compares against this row.
        mLastPosition = position;
        return convertView;

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built and stored on every call.
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                // Keeps records whose lowercased account number contains the lowercased text, so
                // "ab1" keeps "XAB12". Every account number must be non-null here.
                if (constraint != null && constraint.length() != 0) {
                    List<RecordDisconnectionModel> Filterlist = new ArrayList<RecordDisconnectionModel>();
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < fullList.size(); i++) {
                        RecordDisconnectionModel dataNames = fullList.get(i);
                        if (dataNames.getConsumerAcNo().toLowerCase().contains(constraint.toString())) {
                            Filterlist.add(dataNames);
                        }
                    }

                    results.count = Filterlist.size();
                    results.values = Filterlist;

                } else {

                    // Null or empty text makes the displayed list the snapshot itself, not a copy.
                    results.count = fullList.size();
                    results.values = fullList;

                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Filter runs performFiltering on a worker thread and this method on the UI
                // thread, so data is swapped here before the ListView is told. The cast holds
                // because both branches produce an ArrayList.
                data = (ArrayList<RecordDisconnectionModel>) results.values;
                notifyDataSetChanged();

            }
        };
        return filter;

    }
}
