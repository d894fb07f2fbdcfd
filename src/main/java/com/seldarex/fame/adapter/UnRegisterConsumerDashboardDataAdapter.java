/*
 * Backs a list view of UnRegisterRaidModel records and lets the list be narrowed by mobile number.
 * data is the list currently shown. fullList is a copy of the starting entries, and every filter
 * pass searches it. publishResults swaps data and calls notifyDataSetChanged, so getCount, getItem
 * and getView then read the new list. getView binds one row: it fills the text fields, picks a
 * navigation or question-mark icon from the location fields, wires their clicks, and slides the
 * row in from above or below depending on scroll direction.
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
import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.ArrayList;
import java.util.List;

public class UnRegisterConsumerDashboardDataAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private Context activity;
    /**
     * The list that getCount, getItem and getView read; it is the caller's own list until a filter
     * result replaces it.
     */
    private List<UnRegisterRaidModel> data;
    /**
     * Element references are copied once in the constructor and every filter pass starts from
     * here, so entries added to the caller's list afterwards are never searched.
     */
    private ArrayList<UnRegisterRaidModel> fullList = new ArrayList<>();
    private Filter filter;

    /**
     * Position bound by the previous getView call, starting at 0; getView compares it with the
     * next position to judge scroll direction.
     */
    private int mLastPosition;

    public UnRegisterConsumerDashboardDataAdapter(Activity activity, List<UnRegisterRaidModel> data) {
        this.activity = activity;
        this.data = data;
        inflater = LayoutInflater.from(activity);
        fullList.addAll(this.data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever filtering changes
        // which entries are shown.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps whatever the previous entry set, so every text, visibility,
        // listener and animation below must be set again on each call.
        if (convertView == null)
            vi = inflater.inflate(R.layout.dashboad_un_register_consumer_list_item, null);

        final UnRegisterRaidModel raidModel = data.get(position);
        TextView consumerName = (TextView) vi.findViewById(R.id.list_view_ConsumerName);
        TextView consumerAddress = (TextView) vi.findViewById(R.id.list_view_ConsumerAddress);

        TextView txtConsumerName = (TextView) vi.findViewById(R.id.list_view_txtConsumerName);
        TextView txtConsumerAddress = (TextView) vi.findViewById(R.id.list_view_txtConsumerAddress);
        TextView txtLoad = (TextView) vi.findViewById(R.id.list_view_txtLoad);
        TextView fatherName = (TextView) vi.findViewById(R.id.list_father_name);
        TextView mobileNumber = (TextView) vi.findViewById(R.id.list_view_ConsumerMobileNo);

        ImageView imgNavigation = (ImageView) vi.findViewById(R.id.imgNavigation);
        ImageView imgQustionmark = (ImageView) vi.findViewById(R.id.imgQustionmark);

        final RelativeLayout ra0 = (RelativeLayout) vi.findViewById(R.id.ra0);



        // The bold font is loaded from the app assets on every bind and applied to four of the
        // text views.
        Typeface font = Typeface.createFromAsset(activity.getAssets(),
                "Montserrat-Bold.ttf");

        txtConsumerAddress.setTypeface(font);
        txtConsumerName.setTypeface(font);
        txtLoad.setTypeface(font);
        fatherName.setTypeface(font);

        // Navigation shows when a lat/long is present, or when the address is non-null and is not
        // the text "null" after trimming; for example, a null lat/long with address " null " falls
        // to the question mark.
        if (raidModel.getLatLong()!=null) {
                imgNavigation.setVisibility(View.VISIBLE);
                imgQustionmark.setVisibility(View.GONE);
        }else if(raidModel.getAddress()!=null && !raidModel.getAddress().trim().equals("null")){
            imgNavigation.setVisibility(View.VISIBLE);
            imgQustionmark.setVisibility(View.GONE);
        }else{
            imgNavigation.setVisibility(View.GONE);
            imgQustionmark.setVisibility(View.VISIBLE);
        }
        imgNavigation.setTag(position);
        imgQustionmark.setTag(position);
        // Missing values arrive as the literal string "null", and each field then shows the
        // str_no_data resource instead.
        if (!raidModel.getMobileNo().equals("null")) {
            mobileNumber.setText(raidModel.getMobileNo());
        } else {
            mobileNumber.setText(R.string.str_no_data);
        }


        if (!raidModel.getAddress().equals("null")) {
            consumerAddress.setText(raidModel.getAddress());
        } else {
            consumerAddress.setText(R.string.str_no_data);
        }

        if (!raidModel.getConsumerName().equals("null")) {
            txtConsumerName.setText(raidModel.getConsumerName());
        } else {
            txtConsumerName.setText(R.string.str_no_data);
        }
        if (!raidModel.getFatherName().equals("null")) {
            fatherName.setText(raidModel.getFatherName());
        } else {
            fatherName.setText(R.string.str_no_data);
        }
        // The consumer name fills a second view as well, with the same fallback.
        if (!raidModel.getConsumerName().equals("null")) {
            consumerName.setText(raidModel.getConsumerName());
        } else {
            consumerName.setText(R.string.str_no_data);
        }
        // A click does something only if the entry now at this position in data has a lat/long. An
        // address-only row shows this icon, but clicking it does nothing.
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (data.get(position).getLatLong()!=null){
                    try {
                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+raidModel.getLatLong());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Limits the view intent to the maps package named here; the
                        // google.navigation scheme asks for turn-by-turn navigation to the
                        // lat/long text.
                        mapIntent.setPackage("com.google.android.apps.maps");

                        activity.startActivity(mapIntent);

                    } catch (Exception ex) {
                        // If no activity can handle the intent, for example when that package is
                        // absent, startActivity throws; the exception is printed and the click has
                        // no effect.
                        ex.printStackTrace();
                    }
                }
            }
        });

        imgQustionmark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog. Builder dialog  = new AlertDialog.Builder(activity);
                dialog.setTitle("Alert");
                dialog.setMessage("GPS Details is not available for this consumer.");
                dialog.setIcon(R.drawable.ic_placeholder_icon);
                // The empty listener still lets OK close the dialog, since AlertDialog buttons
                // dismiss by default.
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){}
                });
              dialog.show();
            }
        });

        // Starts a quarter of ra0's height below and eases to 0 over one second; a newly inflated
        // row has not been laid out, so its height is 0 and this offset is 0.
        Animation anim = new TranslateAnimation(0,0,ra0.getHeight()/4 ,0);
        anim.setDuration(1000);
        vi.startAnimation(anim);
        // Moving down (last 5, now 6) starts the row 500 px below; moving up starts it 500 px
        // above. It then decelerates to 0 over 300 ms.
        vi.setTranslationY(mLastPosition <= position ? 500 : -500);
        // Clearing the listener drops any left on the animator of a reused row.
        vi.animate().setInterpolator(new DecelerateInterpolator(1.f))
                .translationY(0)
                .setDuration(300)
                .setListener(null);
        mLastPosition = position;

        return vi;
    }
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call and replaces the field. Filter runs performFiltering
        // on a worker thread and publishResults on the UI thread.
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                //If there's nothing to filter on, return the original data for your list
                if (constraint == null || constraint.length() == 0) {
                    // An empty query hands back fullList itself, not a copy, so after clearing,
                    // data and fullList are the same list.
                    results.values = fullList;
                    results.count = fullList.size();
                } else {
                    List<UnRegisterRaidModel> filterResultsData = new ArrayList<>();
                    // Lower-cases the query and keeps entries whose lower-cased mobile number
                    // contains it; "98" matches both 9812345678 and 1298765430. Names and
                    // addresses are not searched.
                    constraint = constraint.toString().toLowerCase();
                    for (UnRegisterRaidModel data : fullList) {
                        String mobileNo = data.getMobileNo();

                        if (mobileNo.toLowerCase().contains(constraint.toString())) {
                            filterResultsData.add(data);
                        }
                    }
                    results.count = filterResultsData.size();
                    results.values = filterResultsData;
                } return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches store an ArrayList, so this cast holds.
                data = (ArrayList<UnRegisterRaidModel>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
