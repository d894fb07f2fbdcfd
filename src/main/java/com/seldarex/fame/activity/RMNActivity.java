/*
 * Collects a mobile number, looks it up through a web service and sends the user to verification,
 * to login or to an alert, based on the flags in the response. The next button's click handler is
 * the only way into the lookup, and the keyboard's next action just replays that click. The number
 * is captured into a field at click time, so the asynchronous response handler can forward it as
 * the "extra.rmn" extra. A progress dialog covers the request and is dismissed when a response or
 * an error arrives.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseRMN;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class RMNActivity extends AppCompatActivity {
    EditText mobileNo;
    Button next;
    /**
     * Holds the text as it was when the button was clicked, so edits made while the request is
     * running change neither what was sent nor what is forwarded.
     */
    private String mobileNumber;
    /**
     * A new dialog is created on every getRMNWS call; only the latest one is reachable for
     * dismissal in onNext or onError.
     */
    private ProgressDialog pDialog;
    private static final int MY_PERMISSIONS_REQUEST_SMS = 0;
    private static final String TAG = "RMNActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmn);
        mobileNo = findViewById(R.id.etmobileNumber);
        next = findViewById(R.id.next);

        next.setOnClickListener(view -> {
            // Only the character count is checked: any 10-character text passes, while 9 or 11
            // characters show the validation alert.
            if (mobileNo.getText().toString().length() == 10) {
                // Connectivity is checked only after the length passes, so a short number entered
                // while offline gets the number alert, not the connection alert.
                if (!ConnectionDetector.isConnectingToInternet(RMNActivity.this)) {
                    displayAlert("Sorry !! Please check internet connection.");
                } else {
                    mobileNumber = mobileNo.getText().toString();
                    getRMNWS();
                }
            } else {
                displayAlert("Please enter valid phone number.");
            }
        });

        // Returning true for IME_ACTION_NEXT consumes the action so focus does not move on; every
        // other action returns false and keeps its default handling.
        mobileNo.setOnEditorActionListener((view, i, event) -> {
            if (i== EditorInfo.IME_ACTION_NEXT){
                next.performClick();

                return true;
            }

            return false;
        });

        // READ_SMS (with RECEIVE_SMS, which VerificationActivity's OTP receiver needs) is requested
        // only when no rationale is due. The result comes back under request code 0.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_SMS)) {

                // No rationale is shown and the permission is not requested here.
            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                        MY_PERMISSIONS_REQUEST_SMS);
            }
        }
    }

    /**
     * The OK listener is empty, so the button only closes the dialog and the user stays on this
     * screen to retry.
     */
    private void displayAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RMNActivity.this);
        builder.setTitle(R.string.title_alert);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    //---------------------Retrofit Call Start-----------------------------------------------------------------------
    public void getRMNWS() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog, but that does not stop the request, and the response is
        // still handled when it arrives.
        pDialog.setCancelable(true);
        pDialog.show();
        try {
            // The stored token is sent with the request; getString's result is passed through as
            // is.
            String token = TSPreferenceManager.getString(Config.BASE_64_KEY, RMNActivity.this);
            // Both query values are URL-encoded as UTF-8, e.g. 9876543210 appends
            // "rmn=9876543210&appName=FAME" to GET_RMN_DETAILS_URL; encode declares a checked
            // exception, which is why this sits in a try.
            String url = Constant.GET_RMN_DETAILS_URL + "rmn=" + URLEncoder.encode(mobileNumber, "utf-8") + "&appName=" + URLEncoder.encode("FAME", "utf-8");
            // The request runs on the io scheduler and the callbacks run on the main thread, which
            // lets them dismiss the dialog, show alerts and start activities.
            RfClient.getRfInstance().getRMNWS(token, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseRMN>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ResponseRMN value) {
                    pDialog.dismiss();

                    Log.i(TAG, "Got response");
                    // A false status skips all flag checks and shows the server's message.
                    if (value.getStatus()) {
                        System.out.println("rmnRegistered :: " + value.getRmnRegistered());
                        System.out.println("newUser :: " + value.getNewUser());
                        // Registered, new and with access leads to verification, with the number
                        // and the server's message; finish() keeps this screen off the back stack.
                        if (value.getRmnRegistered() && value.getNewUser() && value.getHasFameAccess()) {
                            Intent intent = new Intent(RMNActivity.this, VerificationActivity.class);
                            intent.putExtra("extra.rmn", mobileNumber);
                            intent.putExtra("extra.otp.message", value.getMessage());
                            startActivity(intent);
                            finish();
                        } else if (value.getRmnRegistered() && value.getHasFameAccess() && (!value.getNewUser())) {
                            Intent intent = new Intent(RMNActivity.this, LoginActivity.class);
                            intent.putExtra("extra.rmn", mobileNumber);
                            startActivity(intent);
                            finish();
                        } else if(!value.getHasFameAccess()){
                            displayAlert("Your Mobile Number is not registered with SELDAREX.");
                        } else {
                            displayAlert(value.getMessage());
                        }
                    } else {
                        displayAlert(value.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog is closed and the error is only printed, so the user
                    // stays on this screen with no alert.
                    pDialog.dismiss();
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
        }
    }
    //---------------------Retrofit Call End-------------------------------------------------------------------------
}
