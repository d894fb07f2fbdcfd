/*
 * Runs one HTTP GET or POST on a background thread through ServiceHandler while a non-cancelable
 * progress dialog covers the screen. It then hands the response text to a GetDataDownloadListener
 * on the main thread. onPreExecute shows the dialog, doInBackground makes the call, and
 * onPostExecute hides the dialog and calls exactly one listener method. The listener must be set
 * before execute, because onPostExecute calls it without a null check.
 */
package com.seldarex.fame.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.seldarex.fame.R;

import cz.msebera.android.httpclient.NameValuePair;

import java.util.List;

public class GetServerData extends AsyncTask<String, Void, String> {

    /**
     * Data holds the response body; it stays null when the method string is neither GET nor POST
     * or when the request fails.
     */
    private String Url, Data, metodType;
    private List<NameValuePair> params;
    private ProgressDialog pDialog;
    private String json;
    private Context context;
    ProgressBar progressBar;

    private GetDataDownloadListener dataDownloadListener;

    public void setGetDataDownloadListener(GetDataDownloadListener getDataDownloadListener) {
        dataDownloadListener = getDataDownloadListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            if(pDialog == null)
            {
                pDialog = this.createProgressDialog(context);
                pDialog.show();
            }
            else
            {
                pDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            // The window is gone; the request still runs without the dialog.
        }

    }

    /**
     * Form for POST with a body: params are sent form-encoded when non-null, otherwise json is
     * sent as the body.
     */
    public GetServerData(Context activity, String serverUrl, String method, List<NameValuePair> params, String json) {
        this.Url = serverUrl;
        this.metodType = method;
        this.params = params;
        this.json = json;
        this.context = activity;
    }

    /**
     * Leaves params and json null, so a POST made through this constructor carries no body.
     */
    public GetServerData(Context activity, String serverUrl, String method) {
        this.Url = serverUrl;
        this.metodType = method;
        this.context = activity;
    }

    @Override
    protected String doInBackground(String... params) {

        // Creating service handler class instance
        ServiceHandler sh = new ServiceHandler(context);
        System.out.println("SERVER_URL : " + Url);

        // Making a request to url and getting response
        if ("GET".equals(metodType)) {
            // The comparison with "GET" and "POST" is case-sensitive, so "get" matches neither
            // branch, Data stays null and onPostExecute reports failure.
            Data = sh.makeServiceCall(Url, ServiceHandler.GET);
        } else if ("POST".equals(metodType)) {
            Data = sh.makeServiceCall(Url, ServiceHandler.POST, this.params, json);
        }

        return Data;
    }

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        // A null result comes from a non-200 status, an IOException inside ServiceHandler, or an
        // unmatched method, and each of these ends in dataDownloadFailed.
        if (result != null)
        {
            hidepDialog();
            dataDownloadListener.dataDownloadedSuccessfully(result);
        }
        else
        {
            hidepDialog();
            dataDownloadListener.dataDownloadFailed();
        }

    }

    public interface GetDataDownloadListener {
        void dataDownloadedSuccessfully(Object data);

        void dataDownloadFailed();
    }

    /**
     * Shows the dialog before setting its content, so the progress_bar layout replaces what the
     * dialog builds on first show. A BadTokenException from a dead window is swallowed and the
     * configured dialog is still returned.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
         dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_bar);
        return dialog;
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.cancel();
    }

}
