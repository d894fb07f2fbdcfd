/*
 * Binds complaint status records into list rows and opens an update screen for the tapped
 * complaint. getView fills each row with the complaint number, consumer name, entry date and
 * mobile number. Any field that is the text "null" gets str_no_data, and the row then slides into
 * place. The row's click handler sends the four values as intent extras to
 * ConsumerCompliantUpdateActivity. data is the caller's list itself, so the caller must call
 * notifyDataSetChanged after editing it.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.activity.ConsumerCompliantUpdateActivity;
import com.seldarex.fame.model.ConsumerStatusListModel;

import java.util.List;

public class ConsumerStatusListAdapter extends BaseAdapter
{

    private Context activity;
    /**
     * The caller's list, not a copy; the getters and the click handler read it by position.
     */
    private List<ConsumerStatusListModel> data;
    private LayoutInflater inflater;
    /**
     * Last bound position, used to choose the slide direction of the next row.
     */
    private int mLastPosition;

    public ConsumerStatusListAdapter(Activity activity, List<ConsumerStatusListModel> data)
    {
        this.activity = activity;
        this.data = data;
        inflater = LayoutInflater.from(activity);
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
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // Fallback when the inflater is unset; the constructor already sets it.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates only for a new row; recycled rows are rebound below with this position's data.
        if (vi == null) {

            vi = inflater.inflate(R.layout.consumer_status_list_item, null);
        }
        ConsumerStatusListModel statusModel = data.get(position);
        TextView consumerAcNo =  (TextView)vi.findViewById(R.id.list_view_ConsumerAccountNo);
        TextView consumerName =  (TextView)vi.findViewById(R.id.list_view_ConsumerName);
        TextView entryDate =  (TextView)vi.findViewById(R.id.list_view_Entry_dates);
        TextView txtAccountNumber = (TextView)vi.findViewById(R.id.list_view_txtAccountNumber);
        TextView txtSupplyType = (TextView)vi.findViewById(R.id.list_view_txtSupplyType);
        TextView txtLoad = (TextView)vi.findViewById(R.id.list_view_txtLoad);
        TextView txtConsumerName = (TextView)vi.findViewById(R.id.list_view_txtConsumerName);
        TextView txtConsumerAddress = (TextView)vi.findViewById(R.id.list_view_txtConsumerAddress);
        // The mobile number is shown in the view with id list_view_Total_SupplyType.
        TextView mobileNo =  (TextView)vi.findViewById(R.id.list_view_Total_SupplyType);
        final RelativeLayout ra0 = (RelativeLayout)vi.findViewById(R.id.ra0);

        // Bold font loaded from the app assets on every bind and applied to the five label views.
        Typeface face=Typeface.createFromAsset(activity.getAssets(),"Montserrat-Bold.ttf");

        txtAccountNumber.setTypeface(face);
        txtConsumerAddress.setTypeface(face);
        txtConsumerName.setTypeface(face);
        txtSupplyType.setTypeface(face);
        txtLoad.setTypeface(face);

        // The account-number view shows the complaint number.
        consumerAcNo.setText(statusModel.getCOMPLAINT_NO());
        // Each value equal to the literal text "null" is replaced by str_no_data; these getters
        // must not return an actual null, since equals is called on the result.
        if(!statusModel.getCONSUMER_NAME().equals("null")) {
            consumerName.setText(statusModel.getCONSUMER_NAME());
        }else{
            consumerName.setText(R.string.str_no_data);
        }
        if(!statusModel.getENTRYDATE().equals("null")) {
            entryDate.setText(statusModel.getENTRYDATE());
        }else{
            entryDate.setText(R.string.str_no_data);
        }
        if(!statusModel.getMOBILENO().equals("null")) {
            mobileNo.setText(statusModel.getMOBILENO());
        }else{
            mobileNo.setText(R.string.str_no_data);
        }
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Looks the row up at click time and sends the raw values, including any "null"
                // text.
                ConsumerStatusListModel consumerStatusListModel = data.get(position);
                String complaintNo = consumerStatusListModel.getCOMPLAINT_NO();
                String consumerName = consumerStatusListModel.getCONSUMER_NAME();
                String entry_date = consumerStatusListModel.getENTRYDATE();
                String mobile_no = consumerStatusListModel.getMOBILENO();
                Intent intent = new Intent(activity, ConsumerCompliantUpdateActivity.class);
                // If the target activity is already in the task, the activities above it are
                // closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The extra keys COMPLAINT_NO, CONSUMER_NAME, ENTRY_DATE and MOBILE_NO must match
                // the ones the receiving activity reads.
                intent.putExtra("COMPLAINT_NO",complaintNo);
                intent.putExtra("CONSUMER_NAME",consumerName);
                intent.putExtra("ENTRY_DATE",entry_date);
                intent.putExtra("MOBILE_NO",mobile_no);
                activity.startActivity(intent);

            }
        });
        // Starts the row a quarter of ra0's height lower and moves it up over 1000 ms; a row not
        // yet laid out has height 0 and gets no offset here.
        Animation anim = new TranslateAnimation(0, 0, ra0.getHeight()/4, 0);
        anim.setDuration(1000);
        vi.startAnimation(anim);

        // slide the row in from below or above depending on scroll direction
        vi.setTranslationY(mLastPosition <= position ? 500f : -500f);
        // Brings the translation set above to 0 over 300 ms; going from position 7 to 8 starts 500
        // px below, going from 8 to 3 starts 500 px above.
        vi.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(300).setListener(null);
        mLastPosition = position;
        return vi;
    }
}
