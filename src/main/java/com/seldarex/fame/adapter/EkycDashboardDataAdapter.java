/*
 * Binds eKYC records into the same row layout used for consumer records, showing only account
 * number, name and address. The supply-type, load and icon views are hidden on every bind. The
 * same filter scheme applies: fullList is a snapshot taken in the constructor, the Filter matches
 * account numbers without regard to case, and publishResults replaces data and refreshes the list.
 * Rows slide in from below or above depending on scroll direction.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import com.seldarex.fame.model.EkycModel;

import java.util.ArrayList;
import java.util.List;

public class EkycDashboardDataAdapter extends BaseAdapter implements Filterable {
    private Context activity;
    private LayoutInflater inflater;
    private List<EkycModel> data;
    private Filter filter;
    /**
     * Snapshot the filter searches; records the caller adds to its list later are never found by
     * it.
     */
    private ArrayList<EkycModel> fullList = new ArrayList<>();
    /**
     * Last bound position, starting at 0, used to choose the slide direction.
     */
    private int mLastPosition;

    public EkycDashboardDataAdapter(Activity activity, List<EkycModel> gridList) {
        this.activity = activity;
        this.data = gridList;
        inflater = LayoutInflater.from(activity);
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
        // Ids are indexes into the current data list and change after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dashboad_consumer_list_item, null);

        final EkycModel ekycModel = data.get(position);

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


        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Bold.ttf");
        tvAccountLable.setTypeface(font);
        tvAddressLable.setTypeface(font);
        tvNameLable.setTypeface(font);
        list_view_txtSupplyType.setTypeface(font);
        list_view_txtLoad.setTypeface(font);


        // The shared layout carries consumer-only fields; hiding them on every bind keeps them
        // hidden on recycled rows too.
        list_view_Total_SupplyType.setVisibility(View.GONE);
        list_view_Load.setVisibility(View.GONE);
        imgNavigation.setVisibility(View.GONE);
        imgQuestionMark.setVisibility(View.GONE);
        list_view_txtLoad.setVisibility(View.GONE);
        list_view_txtSupplyType.setVisibility(View.GONE);

        tvConsumerAccountNo.setText(ekycModel.getConsumerAccountNo());
        // Name and address must be non-null, since equals is called on them. Only the exact text
        // "null" shows str_no_data.
        if (!ekycModel.getConsumerName().equals("null")) {
            list_view_ConsumerName.setText(ekycModel.getConsumerName());
        } else {
            list_view_ConsumerName.setText(R.string.str_no_data);
        }

        if (!ekycModel.getAddressDetails().equals("null")) {
            tvConsumerAddress.setText(ekycModel.getAddressDetails());
        } else {
            tvConsumerAddress.setText(R.string.str_no_data);
        }

        // getHeight() is 0 before layout, so a freshly inflated row starts this 1000 ms slide at
        // offset 0, while a laid-out row starts a quarter of its RelativeLayout height lower.
        Animation animation = new TranslateAnimation(0, 0, recordLayout.getHeight() / 4, 0);
        animation.setDuration(1000);
        convertView.startAnimation(animation);
        // At or past the last bound row starts 500 px below, earlier starts 500 px above, settling
        // over 300 ms. Example: last 2, now 5 gives +500.
        convertView.setTranslationY(mLastPosition <= position ? 500 : -500);
        convertView.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(300).setListener(null);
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

                if (constraint != null && constraint.length() != 0) {
                    List<EkycModel> Filterlist = new ArrayList<EkycModel>();
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < fullList.size(); i++) {
                        EkycModel dataNames = fullList.get(i);
                        // Case-insensitive substring match on a non-null account number: "7a"
                        // keeps "A17A9".
                        if (dataNames.getConsumerAccountNo().toLowerCase().contains(constraint.toString())) {
                            Filterlist.add(dataNames);
                        }
                    }

                    results.count = Filterlist.size();
                    results.values = Filterlist;

                } else {

                    results.count = fullList.size();
                    // Null or empty text restores the snapshot itself.
                    results.values = fullList;

                }

                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the UI thread after performFiltering; both branches produce an
                // ArrayList, so the cast holds.
                data = (ArrayList<EkycModel>) results.values;
                notifyDataSetChanged();

            }
        };
        return filter;

    }
}
