/*
 * Shows the complaint list for the mobile number saved in preferences: onCreate checks
 * connectivity and the approver flag, then starts a background task that fetches a JSON array over
 * HTTP GET. The task parses each entry into a model, binds the models through an adapter and shows
 * an empty-state view when none come back. Any failure leads to a dialog that either reruns the
 * task or closes the screen. The progress dialog field is shared: the task's pre-execute step
 * creates it and its post-execute step dismisses it, so the two must run in that order on the same
 * task.
 */
package com.seldarex.fame.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.adapter.ConsumerStatusListAdapter;
import com.seldarex.fame.model.ConsumerStatusListModel;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerStatusList extends AppCompatActivity {
    private ListView listConsumerProfileList;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_status_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        headerName.setText("Complaint List");
        listConsumerProfileList = (ListView) findViewById(R.id.card_listView);

        // Without a connection only a toast appears; no request is made and the list stays blank
        // while the activity remains open.
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.makeText(this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
        } else {
            TSPreferenceManager.getString("je_mobile", this);
            String is_approver = TSPreferenceManager.getString("is_approver", this);
            // Approvers are not allowed to view the complaint status list
            if (!is_approver.equalsIgnoreCase("true")) {
                // The arguments are not read by doInBackground; the request URL is built from the
                // stored mobile number instead.
                new getConsumerStatusList().execute("0", "", "");
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(ConsumerStatusList.this);
                alert.setTitle("Alert");
                alert.setMessage("You are not authorized do this activity");
                alert.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsumerStatusList.this.finish();
                    }
                });
                alert.show();
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Looping over an array snapshot lets entries be removed from the shared collection
        // without changing what is being iterated.
        Object[] activitystack = MyApplication.activities.toArray();
        if (activitystack != null) {
            for (int i = 0; i < activitystack.length; i++) {
                if (activitystack[i] != null) {
                    // Every DashboardListDetailsActivity entry is removed, not just the first one
                    // found.
                    if (activitystack[i] instanceof DashboardListDetailsActivity) {
                        MyApplication.activities.remove(activitystack[i]);
                        System.out.println("DashboardListDetailsActivity removed");
                    }

                }

            }
        }
        ConsumerStatusList.this.finish();
    }

    /**
     * Runs the fetch off the main thread and handles the result on the UI thread. It returns the
     * response body, an empty string for a non-200 status, or mJsonData (null unless already set)
     * when an exception is caught.
     */
    private class getConsumerStatusList extends AsyncTask<String, String, String> {

        private String mJsonData;
        private ArrayList<ConsumerStatusListModel> consumerStatusListModels;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(ConsumerStatusList.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // Back can dismiss the dialog, but the task keeps running and onPostExecute still
            // handles its result.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String urlPathString = Constant.GET_CONSUMER_COMPLAINT_STATUS_LIST_URL + "JeMobileNo=" + TSPreferenceManager.getString("je_mobile", ConsumerStatusList.this);
                URL url = new URL(urlPathString);
                System.out.println("URL :: " + url);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setDoInput(true);
                con.connect();
                int statusCode = con.getResponseCode();
                // Only status 200 reads the body; any other code returns "", which onPostExecute
                // treats as a failure and answers with the retry dialog.
                if (statusCode == 200) {
                    InputStream is = con.getInputStream();
                    if (null != is) {
                        StringBuilder sb = new StringBuilder();
                        String line;
                        try {
                            BufferedReader br = new BufferedReader(new InputStreamReader(is));
                            while ((line = br.readLine()) != null) {
                                // readLine strips line breaks, so the body is joined into one
                                // string; JSON parsing still works because breaks between tokens
                                // are only whitespace.
                                sb.append(line);
                            }
                            br.close();
                        } finally {
                            is.close();
                        }
                        mJsonData = sb.toString();
                        System.out.println("CHECK THE CONSUMER  COMPLAINT STATUS RESPONSE :: " + mJsonData + Constant.GET_CONSUMER_COMPLAINT_STATUS_LIST_URL);
                        return mJsonData;
                    }

                } else {
                    return "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after a caught exception or a null stream, so the value is normally null,
            // which also leads to the retry dialog.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed first, so it closes whether parsing succeeds or fails.
            pDialog.dismiss();
            System.out.println("RESULT OF SUBMIT :: " + result);
            // Null and "" both skip parsing and go straight to the retry dialog.
            if (result != null && !result.equalsIgnoreCase("")) {
                try {
                    consumerStatusListModels = new ArrayList<>();
                    // The body must be a top-level array; an object or non-JSON text throws
                    // JSONException and ends in the retry path.
                    JSONArray jsonarray = new JSONArray(result);
                    // These holders are reused and overwritten on each iteration; each model gets
                    // the current entry's values through its setters.
                    String COMPLAINT_NO = "", CONSUMER_NAME = "", ENTRYDATE = "", MOBILENO = "";
                    for (int i = 0; i < jsonarray.length(); i++) {
                        ConsumerStatusListModel consumerStatusListModel;
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        COMPLAINT_NO = jsonobject.getString("COMPLAINT_NO");
                        // These values are discarded, but getString throws if a key is missing, so
                        // one entry without any of these keys drops the whole list and leads to the
                        // retry dialog.
                        jsonobject.getString("COM_SUB_TYPE_NAME");
                        jsonobject.getString("COM_TYPE_NAME");
                        jsonobject.getString("USERID");
                        jsonobject.getString("DATA_ID");
                        jsonobject.getString("ROLEID");
                        CONSUMER_NAME = jsonobject.getString("CONSUMER_NAME");
                        ENTRYDATE = jsonobject.getString("ENTRYDATE");
                        MOBILENO = jsonobject.getString("MOBILENO");
                        consumerStatusListModel = new ConsumerStatusListModel();
                        consumerStatusListModel.setCOMPLAINT_NO(COMPLAINT_NO);
                        consumerStatusListModel.setCONSUMER_NAME(CONSUMER_NAME);
                        consumerStatusListModel.setENTRYDATE(ENTRYDATE);
                        consumerStatusListModel.setMOBILENO(MOBILENO);
                        consumerStatusListModels.add(consumerStatusListModel);
                    }


                    // A fresh adapter replaces any previous one, so a retry shows only the newest
                    // result.
                    ConsumerStatusListAdapter adapter = new ConsumerStatusListAdapter(ConsumerStatusList.this, consumerStatusListModels);
                    listConsumerProfileList.setAdapter(adapter);
                    View empty_id = findViewById(R.id.complaint_empty);
                    // For example, a body of "[]" passes the earlier check and yields zero models,
                    // so the adapter is empty and the empty-state view becomes visible. With three
                    // entries it is hidden.
                    empty_id.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Calling back with null takes the else branch and shows the retry dialog; the
                    // partly built list is never bound.
                    onPostExecute(null);
                }
            } else  {
                AlertDialog.Builder alert = new AlertDialog.Builder(ConsumerStatusList.this);
                alert.setTitle("Alert");
                alert.setMessage(R.string.message_something_went_wrong);
                alert.setPositiveButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task object is created because an AsyncTask instance can be
                        // executed only once.
                        new getConsumerStatusList().execute("0", "", "");
                    }
                });
                alert.setNegativeButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No closes the screen without showing any list.
                        ConsumerStatusList.this.finish();
                    }
                });
                alert.show();
            }
        }


    }
}
