/*
 * Binds each record of the list to one dashboard row, reading every shown value through the six
 * abstract getters, so a subclass only maps fields. Each row has a navigation icon and a
 * question-mark icon, and exactly one of the two is visible. The navigation icon opens
 * turn-by-turn directions in Google Maps to the record's lat/long or, failing that, to its
 * address; the question mark opens an alert instead. The list is held by reference, so changes to
 * it show once the adapter redraws.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldarex.fame.R;

import java.util.List;

/**
 * Dashboard rows of saved records, shown unfiltered in the list's own order (the host's row taps
 * index the same list). The row is the one of DashboardDataAdapter; subclasses say where a record
 * keeps each value.
 */
abstract class RecordDashboardDataAdapter<T> extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list is held, not copied; getCount and getView read it live, so positions match the
     * caller's list.
     */
    private List<T> data;

    RecordDashboardDataAdapter(Activity activity, List<T> gridList) {
        this.activity = activity;
        this.data = gridList;
        inflater = LayoutInflater.from(activity);
    }

    abstract String accountNo(T record);

    abstract String name(T record);

    abstract String address(T record);

    abstract String supplyType(T record);

    abstract String load(T record);

    abstract String latLong(T record);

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
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every view below is bound again and both click
        // listeners are replaced, so nothing of an earlier record stays on the row.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dashboad_consumer_list_item, null);

        final T record = data.get(position);

        TextView tvConsumerAccountNo = (TextView) convertView.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView list_view_ConsumerName = (TextView) convertView.findViewById(R.id.list_view_ConsumerName);
        TextView tvConsumerAddress = (TextView) convertView.findViewById(R.id.list_view_ConsumerAddress);
        TextView list_view_Total_SupplyType = (TextView) convertView.findViewById(R.id.list_view_Total_SupplyType);
        TextView list_view_Load = (TextView) convertView.findViewById(R.id.list_view_Load);
        ImageView imgNavigation = (ImageView) convertView.findViewById(R.id.imgNavigation);
        ImageView imgQuestionMark = (ImageView) convertView.findViewById(R.id.imgQustionmark);

        // Navigation needs a lat/long or a usable address; otherwise the question mark shows.
        final boolean noAddress = address(record) == null || address(record).trim().equals("null");
        // Example: latLong null with address "null" shows only the question mark. latLong
        // "12.9,77.6" shows the navigation icon even when there is no address.
        imgNavigation.setVisibility(latLong(record) != null || !noAddress ? View.VISIBLE : View.GONE);
        imgQuestionMark.setVisibility(latLong(record) == null && noAddress ? View.VISIBLE : View.GONE);

        // Set directly, so a null account number shows as empty and the text "null" shows
        // literally, not as str_no_data.
        tvConsumerAccountNo.setText(accountNo(record));
        setTextOrNoData(list_view_ConsumerName, name(record));
        setTextOrNoData(tvConsumerAddress, address(record));
        setTextOrNoData(list_view_Total_SupplyType, supplyType(record));
        setTextOrNoData(list_view_Load, load(record));

        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time. latLong is read anew here, while noAddress keeps its
                // value from when the row was bound.
                if (latLong(record) != null || !noAddress) {
                    try {
                        // The lat/long text goes in unencoded and is used ahead of the address. An
                        // address is trimmed and percent-encoded, e.g. " 5 Main St " gives
                        // "google.navigation:q=5%20Main%20St".
                        String target = latLong(record) != null ? latLong(record) : Uri.encode(address(record).trim());
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + target);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Tying the intent to this package makes startActivity throw
                        // ActivityNotFoundException when that app is absent. The catch below logs
                        // it, and the tap does nothing.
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
                // The button only closes the dialog, which AlertDialog does by itself on any
                // button.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
        return convertView;
    }

    // The server marks missing values with the text "null"; those show as str_no_data.
    private void setTextOrNoData(TextView textView, String value) {
        if (value != null && !value.equals("null")) {
            textView.setText(value);
        } else {
            textView.setText(R.string.str_no_data);
        }
    }
}
