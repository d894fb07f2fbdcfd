/*
 * Shows each Consumer's town in a one-text row and narrows the list by a case-sensitive substring
 * of the town. newDataModels backs getCount, getItem and getView. performFiltering scans
 * newDataModels_All into a new list. publishResults replaces newDataModels with that list, or with
 * the full list for a null query, then redraws. convertResultToString gives the town text for a
 * chosen item.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.model.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter that shows town names. It keeps a shown list and a full copy; each filter
 * pass builds its own suggestion list.
 */
public class ConsumerTownNameListDataAdapter extends ArrayAdapter<Consumer> {

    private final Context mContext;
    private final int mLayoutResourceId;
    /**
     * Displayed rows, a copy of the input that each published filter result rewrites.
     */
    private final List<Consumer> newDataModels;
    /**
     * Unfiltered copy taken in the constructor; every filter pass searches it.
     */
    private final List<Consumer> newDataModels_All;
    private final List<Consumer> newDataModels_Suggestion;

    public ConsumerTownNameListDataAdapter(Context context, int layoutResourceId, List<Consumer> distributorData)
    {
        super(context, layoutResourceId, distributorData);
        mContext = context;
        mLayoutResourceId = layoutResourceId;

        newDataModels = new ArrayList<>( distributorData );
        newDataModels_All = new ArrayList<>( distributorData );
        newDataModels_Suggestion = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return newDataModels.size();
    }

    @Override
    public Consumer getItem(int position) {
        return newDataModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View mConvertView, ViewGroup parent) {

        View mView = mConvertView;
        try {
            // Reuses the recycled view or inflates the row through mContext, which must be an
            // Activity; failures are caught and printed.
            mView = null != mConvertView ? mConvertView : ((Activity)mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);
            Consumer consumerData = getItem(position);
            TextView textView=(TextView) mView.findViewById(R.id.text1);
            // Prints each town to standard output on every bind.
            System.out.println("HESRS AAAA :: "+consumerData.getTown());
            textView.setText(consumerData.getTown());
        }catch (Exception e){
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((Consumer) resultValue).getTown();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                if(constraint != null) {
                    // A fresh list for each pass, so published results are not shared between
                    // passes.
                    List<Consumer> suggestions = new ArrayList<>();
                    for (Consumer townName : newDataModels_All) {

                        // Case-sensitive substring test: "Hill" matches "Green Hill", but "hill"
                        // does not.
                        if (townName.getTown().contains(constraint.toString())) {
                            suggestions.add(townName);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null query gives empty results with count 0, and publishResults then
                    // restores all towns.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)

            {
                // Emptied first, so a non-null query with no matches leaves the list empty.
                newDataModels.clear();
                if(results != null && results.count > 0) {
                    List<?> resultList = (List<?>) results.values;
                    for (Object object : resultList) {
                        if (object instanceof Consumer) {
                            newDataModels.add((Consumer) object);
                        }
                    }
                }
                else if(constraint == null) {
                    // no filter, add entire original list back in
                    newDataModels.addAll(newDataModels_All);
                }
                // Redraws after the shown list changes, so getCount reports the new size.
                notifyDataSetChanged();

            }
        };
    }
}
