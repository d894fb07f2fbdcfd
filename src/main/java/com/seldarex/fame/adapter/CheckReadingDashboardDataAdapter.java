/*
 * Binds check-reading consumer records into dashboard rows and filters them by account number.
 * getView fills the row from data and shows the navigation icon when coordinates exist, otherwise
 * the question-mark icon. It wires both icons' clicks and slides the row into place. getFilter
 * builds a Filter that searches fullList, a snapshot taken in the constructor, then swaps data and
 * redraws. getCount, getItem and getView all read data, so they follow the last published filter
 * result.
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
import com.seldarex.fame.model.CheckReadingModel;

import java.util.ArrayList;
import java.util.List;

public class CheckReadingDashboardDataAdapter extends BaseAdapter implements Filterable
{

    /**
     * Stored as a Context but set from the Activity passed in, which the AlertDialog builder and
     * startActivity below rely on.
     */
    private Context activity;
    /**
     * Rows currently shown; starts as the caller's own list and is replaced by each published
     * filter result.
     */
    private List<CheckReadingModel> data;
    private LayoutInflater inflater;
    private Filter filter;
    /**
     * Snapshot of the rows taken at construction; every filter pass searches this, so rows added
     * to the caller's list later are not searched.
     */
    private ArrayList<CheckReadingModel> fullList = new ArrayList<>();
    /**
     * Position of the row bound last; compared with the next bound position to pick the slide
     * direction.
     */
    private int mLastPosition;



    public CheckReadingDashboardDataAdapter(Activity activity, List<CheckReadingModel> data)
    {
        this.activity = activity;
        this.data = data;
        inflater = LayoutInflater.from(activity);
        fullList.addAll(this.data);
    }

    public int getCount()
    {
        return data.size() ;
    }

    public Object getItem(int position)
    {
        return data.get(position);
    }

    public long getItemId(int position)
    {
        // Ids are positions in data, so they shift after each filter.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // Fallback in case the inflater is unset; the constructor normally sets it.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates only when no recycled row is offered; a recycled row is rebound below with this
        // position's data.
        if (vi == null) {

                vi = inflater.inflate(R.layout.dashboad_consumer_list_item, null);
            }
            final CheckReadingModel checkReadingModel = data.get(position);
            final TextView consumerAcNo =  (TextView)vi.findViewById(R.id.list_view_ConsumerAccountNo);
        final TextView consumerName =  (TextView)vi.findViewById(R.id.list_view_ConsumerName);
        final TextView consumerAddress = (TextView)vi.findViewById(R.id.list_view_ConsumerAddress);
        final TextView txtAccountNumber = (TextView)vi.findViewById(R.id.list_view_txtAccountNumber);
        final TextView txtSupplyType = (TextView)vi.findViewById(R.id.list_view_txtSupplyType);
        final TextView txtLoad = (TextView)vi.findViewById(R.id.list_view_txtLoad);
        final TextView txtConsumerName = (TextView)vi.findViewById(R.id.list_view_txtConsumerName);
        final TextView txtConsumerAddress = (TextView)vi.findViewById(R.id.list_view_txtConsumerAddress);
        final TextView totalSupplyType =  (TextView)vi.findViewById(R.id.list_view_Total_SupplyType);
        final TextView load =  (TextView)vi.findViewById(R.id.list_view_Load);
        final ImageView imgNavigation =  (ImageView) vi.findViewById(R.id.imgNavigation);
        final ImageView imgQustionmark =  (ImageView) vi.findViewById(R.id.imgQustionmark);
            final RelativeLayout ra0 = (RelativeLayout)vi.findViewById(R.id.ra0);

            // The bold font is loaded from the app assets on every bind; the name must match a
            // file in the assets folder.
            Typeface face=Typeface.createFromAsset(activity.getAssets(),"Montserrat-Bold.ttf");

            txtAccountNumber.setTypeface(face);
            txtConsumerAddress.setTypeface(face);
            txtConsumerName.setTypeface(face);
            txtSupplyType.setTypeface(face);
            txtLoad.setTypeface(face);
            // With coordinates, the navigation icon shows. Without coordinates and with the
            // address equal to the literal text "null", the question mark shows. Otherwise the
            // question mark shows as well, since navigation needs coordinates.
            if(checkReadingModel.getLatLong()!=null){
                imgNavigation.setVisibility(View.VISIBLE);
                imgQustionmark.setVisibility(View.GONE);
            }else  {
                if (checkReadingModel.getAddress()!=null && checkReadingModel.getAddress().trim().equals("null")){
                    imgNavigation.setVisibility(View.GONE);
                    imgQustionmark.setVisibility(View.VISIBLE);
                }else{
                    imgNavigation.setVisibility(View.GONE);
                    imgQustionmark.setVisibility(View.VISIBLE);
                }
            }

            imgNavigation.setTag(position);
            imgQustionmark.setTag(position);
            consumerAcNo.setText(checkReadingModel.getConsumerAcNo());
            // Each field equal to the literal text "null" shows str_no_data instead; these getters
            // must not return an actual null, because equals is called on the result.
            if(!checkReadingModel.getName().equals("null")) {
                consumerName.setText(checkReadingModel.getName());
            }else{
                consumerName.setText(R.string.str_no_data);
            }
            if(!checkReadingModel.getAddress().equals("null")) {
                consumerAddress.setText(checkReadingModel.getAddress());
            }else{
                consumerAddress.setText(R.string.str_no_data);
            }
            if(!checkReadingModel.getSupplyType().equals("null")) {
                totalSupplyType.setText(checkReadingModel.getSupplyType());
            }else{
                totalSupplyType.setText(R.string.str_no_data);
            }
            if(!checkReadingModel.getLoad().equals("null")) {
                load.setText(checkReadingModel.getLoad());
            }else{
                load.setText(R.string.str_no_data);
            }
            imgNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the row up again at click time, so the check reflects data as it is
                    // when tapped.
                    CheckReadingModel checkReading=data.get(position);
                if(checkReading.getLatLong()!=null){
                    try{
                        // Appends getLatLong() to a google.navigation query and limits the intent
                        // to the Google Maps package; if that app is absent, startActivity throws
                        // and the catch only prints the trace.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+checkReadingModel.getLatLong());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        activity.startActivity(mapIntent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                }
            });
            imgQustionmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the user there are no GPS details; the OK listener is empty, so
                    // pressing it only closes the dialog.
                    AlertDialog.Builder ab=new AlertDialog.Builder(activity);
                    ab.setTitle("Alert");
                    ab.setMessage("GPS Details is not available for this consumer.");
                    ab.setIcon(R.drawable.ic_placeholder_icon);
                    ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                        ab.show();
                }
            });

            // Starts the row a quarter of ra0's height lower and moves it up over 1000 ms; a newly
            // inflated row not yet laid out has height 0, so it gets no offset here.
            Animation anim = new TranslateAnimation(0, 0, ra0.getHeight()/4, 0);
            anim.setDuration(1000);
            vi.startAnimation(anim);

            // slide the row in from below or above depending on scroll direction
            vi.setTranslationY(mLastPosition <= position ? 500f : -500f);
            // Brings the translation set above back to 0 over 300 ms, slowing near the end; going
            // from position 4 to 5 starts 500 px below, going from 5 to 2 starts 500 px above.
            vi.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(300).setListener(null);
            // Saved after the animation starts so the next bind compares against this row.
            mLastPosition = position;
        return vi;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call and kept in the filter field.
        filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query returns fullList itself, so after publishing, data and
                // fullList are the same list object.
                if (constraint == null || constraint.length() == 0) {
                    results.count = fullList.size();
                    results.values = fullList;
                } else {
                    List<CheckReadingModel> resultsData = new ArrayList<>();
                    // Both the query and each account number are lower-cased, so the match is a
                    // case-insensitive substring: "ab1" matches "XAB12".
                    String searchStr = constraint.toString().toLowerCase();
                    for (CheckReadingModel s : fullList) {
                        if (s.getConsumerAcNo().toLowerCase().contains(searchStr)) {
                            resultsData.add(s);
                        }
                    }
                    results.count = resultsData.size();
                    results.values = resultsData;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; the cast needs an ArrayList, which both branches of
                // performFiltering supply.
                data = (ArrayList<CheckReadingModel>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
}
