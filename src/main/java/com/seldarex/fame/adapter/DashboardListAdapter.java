/*
 * Shows SdoItem rows, each a header with its count beside it, both drawn in the bundled Montserrat
 * bold font.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.model.SdoItem;

import java.util.ArrayList;

public class DashboardListAdapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    private ArrayList<SdoItem> data;


    public DashboardListAdapter(Activity activity, ArrayList<SdoItem> data) {
        this.activity = activity;
        // Held by reference, so changes the caller makes to this list appear once
        // notifyDataSetChanged is called.
        this.data = data;
        inflater = LayoutInflater.from(activity);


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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_simple_dashboard_item, null);


        final SdoItem sdoItem = data.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        TextView textViewCount = (TextView) convertView.findViewById(R.id.textViewCount);


        textView.setText(sdoItem.getHeader());
        // Appending "" passes a String, so setText displays the value instead of treating a number
        // as a string resource id.
        textViewCount.setText(sdoItem.getCount() + "");

        // Loaded from assets on each bind; createFromAsset throws if the font file is absent.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        textView.setTypeface(font);
        textViewCount.setTypeface(font);


        return convertView;

    }
}
