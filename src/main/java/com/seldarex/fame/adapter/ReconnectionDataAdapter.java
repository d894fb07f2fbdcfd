/*
 * Binds reconnection records to rows of a list view and narrows them by account number through a
 * filter. The constructor keeps the caller's list as the shown list and copies its entries into a
 * second list that every search scans. Publishing filter results replaces the shown list, so
 * count, item lookup and row binding all read whatever the last filter produced. Each bound row
 * also slides in vertically, from below or from above depending on whether its position is at or
 * past the previously bound one.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.model.ReconnectionModel;

import java.util.ArrayList;
import java.util.List;

public class ReconnectionDataAdapter  extends BaseAdapter implements Filterable{


    private  Context activity;
    private  LayoutInflater inflater;
    /**
     * Rows shown right now: first the caller's own list, then whatever list the latest filter
     * published.
     */
    private List<ReconnectionModel> data ;
    /**
     * Snapshot of the constructor's entries; searches always scan it, so items added to the
     * caller's list later can never be found by a search.
     */
    private ArrayList<ReconnectionModel> fullList =new ArrayList<>();
    /**
     * Position of the last bound row, starting at 0; getView compares each new position against it
     * to pick the slide direction.
     */
    private int mLastPosition;

    private Filter filter;
    public ReconnectionDataAdapter(Activity activity,List<ReconnectionModel> consumerData) {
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
        // The position doubles as the id, so a row's id changes whenever the filter changes the
        // shown list.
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
            convertView = inflater.inflate(R.layout.reconnection_list_item, null);

        }

       ReconnectionModel connectionForcedDisconnectionModel = data.get(position);

        // Views are looked up again on every bind, recycled rows included, because no holder is
        // kept.
        TextView tv_ConsumerAccountNo = convertView.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView tv_ConsumerName = convertView.findViewById(R.id.list_view_ConsumerName);
        TextView tv_txtAmountPaid = convertView.findViewById(R.id.list_view_txtAmountPaid);
        TextView tv_ConsumerAddress = convertView.findViewById(R.id.list_view_txttransactionNo);
        TextView tv_staffname = convertView.findViewById(R.id.list_view_staffname);

        RelativeLayout ra0 = convertView.findViewById(R.id.ra0);

        tv_ConsumerAccountNo.setText(connectionForcedDisconnectionModel.getAccountNo());

        // A field whose text is the literal word "null" shows the no-data string instead; the same
        // test repeats for each field below, while the account number is shown as-is.
        if(!connectionForcedDisconnectionModel.getName().equals("null")){
            tv_ConsumerName.setText(connectionForcedDisconnectionModel.getName());
        }else{
            tv_ConsumerName.setText(R.string.str_no_data);
        }


        if(!connectionForcedDisconnectionModel.getArrearAmtPaid().equals("null")){
            tv_txtAmountPaid.setText(connectionForcedDisconnectionModel.getArrearAmtPaid());
        }else{
            tv_txtAmountPaid.setText(R.string.str_no_data);
        }


        if(!connectionForcedDisconnectionModel.getOnlineTransNo().equals("null")){
            tv_ConsumerAddress.setText(connectionForcedDisconnectionModel.getOnlineTransNo());
        }else{
            tv_ConsumerAddress.setText(R.string.str_no_data);
        }

        if(!connectionForcedDisconnectionModel.getStaffName().equals("null")){
            tv_staffname.setText(connectionForcedDisconnectionModel.getStaffName());
        }else{
            tv_staffname.setText(R.string.str_no_data);
        }


        // A freshly inflated row has not been laid out, so ra0.getHeight() returns 0 and this
        // slide starts at no offset; on a recycled row it starts a quarter of the row height down.
        Animation animation = new TranslateAnimation(0, 0, ra0.getHeight() / 4, 0);
        animation.setDuration(1000);
        convertView.startAnimation(animation);
        // Example: after binding position 4, binding 5 starts the row 500 px below and raises it;
        // binding 3 after 5 starts it 500 px above, and either way it settles in 300 ms.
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
            filter=  new Filter(){
                @SuppressWarnings("unchecked")

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();
                    if (constraint != null && constraint.length() != 0) {

                        List<ReconnectionModel> filterList = new ArrayList<>();
                        // Matching is a case-insensitive substring test on the account number: the
                        // text "ab12" matches "XAB123".
                        String filterPattern = constraint.toString().toLowerCase();


                        for (final ReconnectionModel item : fullList) {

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
                    // afterwards makes the list view re-query getCount and rebind rows.
                    data = (ArrayList<ReconnectionModel> ) results.values;
                    notifyDataSetChanged();

                }
            };
        return filter;
    }

}
