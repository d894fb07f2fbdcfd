/*
 * Gathers the server endpoints, intent extra keys, feature switches and permission list shared
 * across the app, plus one blocking helper that POSTs a JSON object and returns the response body
 * as a string. Endpoint strings are built once at class load by appending a path to HOST_URBAN or
 * HOST_RURAL; those ending in "?" expect a query string to be appended and those ending in "/" a
 * path segment. performPostCall reads the Authorization value from preferences through
 * Config.BASE_64_KEY and reports some failures by posting a toast to the main thread through
 * toastOnMainThread.
 */
package com.seldarex.fame.provider;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Constant {

    public enum FAME_ACTIVITY {
        ALL, DISCONNECTION, SEC_138, RAID_REG, RAID_UN_REG,
        METER_CHANGE, NEW_METER_INSTALLATION, METER_REPLACEMENT,
        METER_INSPECTION, CHECK_READING,IS_RECORED_EXIST
    }

    public static final String URBAN = "RAPDRP";
    public static final String RURAL = "NON-RAPDRP";
    public static final boolean IS_ONLY_CAMERA = true;
    public static final String IMAGE_DIRECTORY_NAME = "fame_urban";
    /**
     * Both hosts share the same server and port and differ only in the service path; every URL
     * constant below is fixed at class load, so a change to a host here carries into all URLs
     * derived from it.
     */
    public static final String HOST_URBAN = "https://services.example:9002/urbanfameservices/";
    public static final String HOST_RURAL = "https://services.example:9002/ruralfameservices/";
    public static final String UPLOAD_SERVER_URI = HOST_URBAN + "imageUpload/fame";

    public static final String CREATE_eKYC_DATA = HOST_URBAN + "createKyc/";
    public static final String CREATE_SHUTDOWN_BREAKDOWN_DETAILS = HOST_URBAN + "jesubstation/get?substationId=";
    public static final String CONSUMER_MOBINNER_URL = HOST_URBAN + "mobineers_service/";


    /**
     * 1000 * 10 = 10,000 ms, that is 10 seconds.
     */
    public static final long MIN_TIME_BW_UPDATES = 1000 * 10;
    /**
     * The permissions to request together; RECEIVE_BOOT_COMPLETED is an install-time permission
     * and is granted without a runtime prompt.
     */
    public static final String[] PERMISSIONS_ALL = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
    };
    public static int RECONNECTION = 6;
    //--------------------------------------URI------------------------------------//
    public static String LOGIN_URL = HOST_URBAN + "login/fame/";
    public static String RESET_URL = HOST_URBAN + "login/reset?";
    public static String CREATE_RECORD_DISCONNECTION_URL = HOST_URBAN + "recordDisconnection/";
    public static String CREATE_SITE_INSPECTION_URL = HOST_URBAN + "siteInspection/";
    public static String CREATE_SECTION_138_URL = HOST_URBAN + "section138/";
    public static String CREATE_REGISTER_CONSUMER_URL = HOST_URBAN + "registeredConsumer/";
    public static String CREATE_UnREGISTER_CONSUMER_URL = HOST_URBAN + "unregisteredConsumer/";
    public static String CREATE_NEW_METER_INSTALLATION_URL = HOST_URBAN + "meterInstallation/";
    public static String CREATE_METER_REPLACEMENT_URL = HOST_URBAN + "meterReplacement/";
    public static String CREATE_METER_INSPECTION_URL = HOST_URBAN + "createMeterInspection/";
    public static String CREATE_CHECK_READING_URL = HOST_URBAN + "checkReading/";
    /**
     * Unlike most neighbours, this and the other HOST_RURAL endpoints go to the rural service
     * path.
     */
    public static String GET_CONSUMER_LIST_URL = HOST_RURAL + "consumer/get?";
    public static String GET_DISCONNECTION_CONSUMER_LIST_URL = HOST_URBAN + "getdisconnectiondata/";
    public static String GET_CONSUMER_COMPLAINT_STATUS_LIST_URL = HOST_URBAN + "getjecomplaintlist?";
    public static String RECONNECTION_URL = HOST_URBAN + "reconnection/";
    public static String GET_DASHBOARD_DETAILS_URL = HOST_URBAN + "getdashboard?";
    public static String GET_SDO_DASHBOARD_DETAILS_URL = HOST_URBAN + "getuserreport?";
    public static String GET_ACTIVITIES_LIST_URL = HOST_URBAN + "getfameactivitys?";
    public static String GET_MASTER_CONSUMER_LIST = HOST_URBAN + "consumers/get?";
    public static String GET_RURAL_MASTER_CONSUMER_LIST = HOST_RURAL + "consumers/get?";
    public static String GET_RURAL_CONSUMER_LIST = HOST_RURAL + "consumerslist/get?";
    public static String GET_URBAN_DIVISION_CODE_URL = HOST_URBAN + "consumers/divcode/get?";
    public static String GET_RURAL_DIVISION_CODE_URL = HOST_RURAL + "consumers/divcode/get?";
    public static String GET_OFFICELIST_BY_DISCOM_URL = HOST_URBAN + "getOfficeListByDiscom?";
    public static String SET_SDO_MAPPING_URL = HOST_URBAN + "setSdoMapping?";
    public static String GET_RURAL_BOOK_URL = HOST_RURAL + "books/get?";
    public static String GET_RMN_DETAILS_URL = HOST_URBAN + "login/validate?";
    public static String VALIDATE_OTP = HOST_URBAN + "login/otp/validate/";
    public static String SET_PASSWORD = HOST_URBAN + "login/setpassword/";
    public static String METER_SEARCH_LIST = HOST_URBAN + "meterchangelist/new/get?";
    public static String EXTRA_DIVISION_CODE = "division";
    public static String EXTRA_SDO_CODE = "sdo";
    public static String EXTRA_SC_NO = "sc.no";
    public static String EXTRA_TOWN = "town";
    public static String EXTRA_GIS_POLE_NO = "gis.pole.no";
    public static String EXTRA_LOAD = "load";
    public static String EXTRA_SUBSTATION = "substation";
    public static String EXTRA_SUPPLY_TYPE = "supply.type";
    public static String EXTRA_METER_SERIAL_NO = "meter.serial.no";
    public static String EXTRA_METER_MAKE = "meter.make";
    public static String EXTRA_LAST_PAY_DATE = "last_pay_date";
    public static String EXTRA_ALL_DISCOM = "discom";
    public static String EXTRA_DIVISION = "division_name";
    public static String EXTRA_SUBDIVISION = "subdivision";


    public static final String EXTRA_FORGOT_PASSWORD = "forgot.password";
    public static final String EXTRA_IS_RESET = "extra.password.reset";
    public static final String EXTRA_FOR_LOGIN = "for.login";

    public static final String EXTRA_CONSUMER_NAME = "master.consumer.name";
    public static final String EXTRA_CONSUMER_ADDRESS = "master.consumer.address";
    public static final String EXTRA_CONSUMER_BOOK_NO = "master.consumer.book.no";
    /**
     * The key string is what sender and receiver must match; it reads differently from the
     * constant name, so look up values by this constant rather than by the text.
     */
    public static final String EXTRA_CONSUMER_LAST_PAY_AMOUNT = "master.consumer.sdo.code";
    public static final String EXTRA_CONSUMER_TOTAL_OUT_STANDING = "master.consumer.division.code";
    public static final String EXTRA_CONSUMER_ACCOUNT_NO = "master.consumer.account.no";
    public static final String EXTRA_CONSUMER_MASTER_MOBILE_NO = "master.consumer.meter.mobile.no";

    public static final String EXTRA_USER_PASS = "user.password";
    public static final String EXTRA_RMN = "extra.rmn";
    public static final String EXTRA_OTP = "extra.otp";
    public static final String EXTRA_OTP_MSG = "extra.otp.message";

    //-----------------------------------Features------------------------------------//

    public static boolean isUSER = true;

    /**
     * Feature switches are public, mutable and start true; any code can switch one off at run
     * time, and the change lasts only for the process lifetime.
     */
    public static boolean isDisconnectionEnabled = true;
    public static boolean isRaidEnabled = true;
    public static boolean isMeteringEnabled = true;
    public static boolean isCheckReadingEnabled = true;

    public static boolean isDashboardEnabled = true;
    public static boolean isFameMisAllReportEnabled = true;
    public static boolean isBreakdownInfoEnabled = true;

    public static boolean isEkycEnabled = true;

    public static final String POST = "POST";
    public static final String GET = "GET";


    public static int MY_PERMISSIONS_REQUEST_CAMERA = 4;
    public static int TIME_OUT = 10000;
    public static final String URL_APP_FORCE_UPDATE = HOST_URBAN + "app/version?";

    /**
     * Sends jsonObject as the POST body to requestURL and returns the response body, blocking the
     * calling thread for up to about 15 s to connect and 15 s per read. The body is read only for
     * HTTP 201 or 200; for 401, any other code, or an exception, the result is the empty string,
     * or whatever text was read before a failure, so callers cannot tell an error from an empty
     * reply.
     */
    public static String performPostCall(String requestURL,
                                         JSONObject jsonObject, Context context) {

        URL url;
        HttpURLConnection conn = null;
        String response = "";
        System.out.println("requestURL = " + requestURL);
        try {
            url = new URL(requestURL);

            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("Content-Type",
                    "application/json");

            // The header value is whatever is stored under Config.BASE_64_KEY, passed as-is with
            // no scheme prefix added here.
            conn.setRequestProperty("Authorization", TSPreferenceManager
                    .getString(Config.BASE_64_KEY, context));

            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            // writeBytes keeps only the low eight bits of each char, so the body is sent unchanged
            // only when every character of the JSON text is at most U+00FF.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(jsonObject.toString());
            dos.flush();
            dos.close();
            // Only the field names are logged; the values can hold a password or an OTP.
            System.out.println("json.names() = " + jsonObject.names());
            // Reading the status code completes the request; an IOException here lands in the
            // catch block and leaves response empty.
            int responseCode = conn.getResponseCode();
            System.out.println("responseCode = " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_CREATED) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    // Lines are joined without separators, so a body of two lines "a" and "b"
                    // comes back as "ab".
                    response += line;
                }
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    response += line;
                    // Prints the full accumulated response after each line read, so a 200 reply is
                    // logged in full.
                    System.out.println("RESPONCE OF LOGIN URL :: = " + response);
                }
            } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                toastOnMainThread(context, "INVALID USER ID AND PASSWORD");
            } else {
                // Reached for every status other than 200, 201 and 401, for example 204, 404 or
                // 500, all of which return the empty string.
                toastOnMainThread(context, "NO RESULT FOUND");
            }

        } catch (Exception e) {
            // The exception is only printed; the method still returns response, which holds what
            // was read so far.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, so the connection is released on every path
                // once it was opened.
                conn.disconnect();
            }
        }

        return response;
    }

    /**
     * performPostCall runs on a background thread, so its toasts are shown on the main thread.
     */
    private static void toastOnMainThread(final Context context, final String message) {
        // Posting to the main looper returns at once, so performPostCall does not wait for the
        // toast; context is held until the runnable runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
