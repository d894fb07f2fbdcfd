package com.seldarex.fame.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * Blocking HTTP helper. execute() waits for the network, so calls must come from a background
 * thread, as GetServerData does.
 */
class ServiceHandler {

    /**
     * Both static fields hold the latest call made by any instance. httpStatusCode() reads
     * httpResponse.
     */
    private static String response = null;
    public final static int GET = 1;
    final static int POST = 2;
    private SharedPreferences preferences;
    String authToken = null;
    private Context context;
    private static HttpResponse httpResponse;

    ServiceHandler(Context context) {
        this.context = context;
    }

    /**
     * Only valid after makeServiceCall has stored a response.
     */
    private int httpStatusCode() {
        System.out.println("CHECK THE STATUS CODE ::" + httpResponse.getStatusLine().getStatusCode());
        return httpResponse.getStatusLine().getStatusCode();
    }

    /**
     * Making service call
     * url - url to make request
     * method - http request method
     */
    String makeServiceCall(String url, int method) {
        // Sends no query parameters and no body.
        return this.makeServiceCall(url, method, null, null);
    }

    /**
     * Making service call
     * url - url to make request
     * method - http request method
     * params - http request params
     */
    String makeServiceCall(String url, int method, List<NameValuePair> params, String json) {

        // Creating HTTP client
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {

            //Checking http request method type
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);

                // Adding post params
                if (params != null) {
                    // Form params win over json. json is sent as text/plain in UTF-8.
                    httpPost.setEntity(new UrlEncodedFormEntity(params));

                } else if (json != null) {
                    httpPost.setEntity(new StringEntity(json, "UTF-8"));
                }

                // Every request, GET or POST, carries the Platform: Android header.
                httpPost.setHeader("Platform", "Android");

                // Making HTTP Request
                httpResponse = httpClient.execute(httpPost);

            } else if (method == GET) {

                // Appending params to url
                if (params != null) {
                    // For example, [a=1, b="x y"] becomes "a=1&b=x+y", so the url gains
                    // "?a=1&b=x+y". This assumes the url has no query string yet.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "?" + paramString;
                }

                HttpGet httpGet = new HttpGet(url);

                httpGet.setHeader("Platform", "Android");

                // Making HTTP Request
                httpResponse = httpClient.execute(httpGet);

            }

            // The body is read before the status check, so it is consumed either way. It is
            // returned only for exactly 200; 201 or 204 also give null plus a toast.
            response = httpResponse.getEntity() != null ? EntityUtils.toString(httpResponse.getEntity()) : null;

            if (httpStatusCode() == 200) {
                return response;
            } else {
                // Called from a background thread, so the toast is shown on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "No Result found", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } catch (IOException e) {
            // An IOException also returns null, but shows no toast.
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;

    }
}
