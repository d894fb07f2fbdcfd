/*
 * Shows the login screen for a mobile number handed in by the launching intent, checks the input,
 * and sends the credentials through a Retrofit call run with RxJava. On a successful response it
 * saves the user's profile and role flags with TSPreferenceManager, clears the local SDO, consumer
 * and division tables, stores the returned SDOs and then opens VerificationActivity. The
 * forgot-password link runs ResetPasswordAsyncTask, a plain HttpURLConnection GET that opens
 * VerificationActivity in reset mode when the reply's status is "true". Both network paths send
 * the key stored under Config.BASE_64_KEY as the Authorization header. mRmn and mPassword are
 * shared by these paths: they are filled from the intent and the text boxes, read by the
 * background task and passed on as extras.
 */
package com.seldarex.fame.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.LoginRequest;
import ralvidex.retrofit.http_pojo.ResponseLogin;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.ForceUpdateResponse;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.login_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.et_rmn)
    EditText mEditTextRmn;

    @BindView(R.id.et_password)
    EditText mEditTextPassword;

    @BindView(R.id.btn_login)
    Button mButtonLogin;

    @BindView(R.id.cb_show_password)
    CheckBox mCheckBoxShowPassword;

    @BindView(R.id.tv_forgot_password)
    TextView mTextViewForgotPassword;

    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID and saved as "device_id" only after a
     * successful login.
     */
    private String mAndroidDeviceId = "";
    /**
     * Starts as the "extra.rmn" extra and is read again from the locked field on each login click;
     * the reset task and the verification intents also read it.
     */
    private String mRmn = "";
    private String mPassword = "";
    /**
     * A new dialog is created on each login attempt and closed in onNext, onError or onComplete.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The launching intent must carry extras; getString falls back to an empty string when
        // "extra.rmn" is absent.
        Bundle bundle = getIntent().getExtras();
        mRmn = bundle.getString("extra.rmn", "");

        // Any number shorter than 10 characters, including the empty default, shows a toast and
        // finishes the activity.
        if (mRmn.length() < 10) {
            Toast.makeText(getApplicationContext(), "Invalid Registered Mobile Number.", Toast.LENGTH_LONG).show();
            finish();
        }

        mAndroidDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        mEditTextRmn.setText(mRmn);
        // The field is locked, so the login and reset requests use the number passed in, not one
        // the user types.
        mEditTextRmn.setEnabled(false);

        mButtonLogin.setOnClickListener(this);
        // Checked swaps in HideReturnsTransformationMethod so the password shows as plain text;
        // unchecked masks it again.
        mCheckBoxShowPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        mEditTextRmn.setOnKeyListener((view, i, keyEvent) -> {
            // 66 is KeyEvent.KEYCODE_ENTER, so Enter moves focus to the password box; returning
            // false lets the key event go on to normal handling.
            if (i == 66) {
                mEditTextPassword.requestFocus();
            }
            return false;
        });

        mTextViewForgotPassword.setOnClickListener(view -> {
            // A new task is built on every click because an AsyncTask instance can run only once;
            // doInBackground ignores the three arguments and builds its request from mRmn.
            ResetPasswordAsyncTask resetPasswordAsyncTask = new ResetPasswordAsyncTask();
            if (ConnectionDetector.isConnectingToInternet(this)) {
                resetPasswordAsyncTask.execute("0", "", "");
            } else {
                displayAlert("Sorry !! Please check internet connection.");
            }
        });

        mEditTextPassword.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The keyboard's Next action on the password box submits through the login button's
            // click path and consumes the event.
            if (i == EditorInfo.IME_ACTION_NEXT) {
                mButtonLogin.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            Utils.hideSoftKeyboard(LoginActivity.this);
            mPassword = mEditTextPassword.getText().toString();
            mRmn = mEditTextRmn.getText().toString();

            // An empty number is reported before an empty password, so when both are empty only
            // the number field shows an error.
            if (mRmn.length() == 0 || mPassword.length() == 0) {
                if (mRmn.length() == 0) {
                    mEditTextRmn.setError("Please enter the user id ");
                    mEditTextRmn.requestFocus();
                } else if (mPassword.length() == 0) {
                    mEditTextPassword.setError("Please enter the password");
                    mEditTextPassword.requestFocus();
                } else {
                    displayAlert("Invalid Credentials. Try Again.");
                }
            } else {
                // The network check happens only after both fields pass, and the login request
                // starts only when a connection is reported.
                if (!ConnectionDetector.isConnectingToInternet(this)) {
                    displayAlert("Sorry !! Please check internet connection.");
                } else {
                    pushLoginWs();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void displayAlert(String msg) {
        // Showing a dialog on a window that is finishing or destroyed throws a WindowManager
        // BadTokenException, so the alert is skipped then; the OK button only closes it.
        if (!isFinishing() && !isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_alert);
            builder.setMessage(msg);
            builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * This method returns -
     * 0 - If force update is true
     * 1 - If version code from API is greater than current version code.
     * 2 - Do nothing
     * @return 0/1/2
     */
    private int checkForAppStatus() {
        // This blocking network call must run off the main thread; an exception, a null stream or
        // an empty body all fall through to the final return of 2.
        String jsonString = "";
        String encodedUrl = "";
        try {
            String baseUrl = "https://app-server.example:9002/urbanfameservices/app/version?";
            // encodedUrl stays empty, so the request carries no query parameters.
            URL url = new URL(baseUrl + encodedUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            String auth = TSPreferenceManager.getString(Config.BASE_64_KEY, this);
            urlConnection.setRequestProperty("Authorization", auth);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(Constant.TIME_OUT);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            StringBuilder buffer = new StringBuilder();
            if (inputStream != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();
                } finally {
                    inputStream.close();
                }
                jsonString = buffer.toString();
                if (!jsonString.isEmpty()) {
                    Gson gson = new Gson();
                    ForceUpdateResponse responseApi = gson.fromJson(jsonString, ForceUpdateResponse.class);
                    // For example, forceUpdate false with versionCode 18 returns 1, while
                    // versionCode 17 or lower returns 2.
                    if (responseApi.isForceUpdate()) {
                        return 0;
                    } else return isVerCodeGreater(responseApi.getVersionCode()) ? 1 : 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    private boolean isVerCodeGreater(int verCodeFromServer) {
        // The server's code must be strictly greater than this fixed 17; 18 gives true and 17
        // gives false.
        int currentVerCode = 17;

        return verCodeFromServer > currentVerCode;
    }

    public void performForceClose() {
        finish();
    }

    /**
     * Locks both buttons and shows the progress bar while the reset request runs, then unlocks
     * them in onPostExecute before reading the reply.
     */
    public class ResetPasswordAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Holds the raw response body; it stays null when the request fails, and onPostExecute
         * reads this field rather than its parameter.
         */
        private String mJsonData;

        @Override
        protected void onPreExecute() {
            mTextViewForgotPassword.setEnabled(false);
            mButtonLogin.setEnabled(false);
            mProgressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                String baseUrl = Constant.RESET_URL;
                // With mRmn "9876543210" this gives "rmn=9876543210&appName=FAME", which is
                // appended to Constant.RESET_URL.
                String encodedUrl = "rmn=" + URLEncoder.encode(mRmn, "utf-8")
                        + "&appName=" + URLEncoder.encode("FAME", "utf-8");

                String url = baseUrl + encodedUrl;
                URL u = new URL(url);
                System.out.println("CHECK URL :: " + url);
                HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
                String auth = TSPreferenceManager.getString(Config.BASE_64_KEY, LoginActivity.this);
                urlConnection.setRequestProperty("Authorization", auth);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.setConnectTimeout(Constant.TIME_OUT);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                System.out.println("RESPONSE CODE :: " + responseCode);
                // A non-200 code only queues an alert on the UI thread; execution carries on, and
                // getInputStream throws an IOException for error codes of 400 and up, which the
                // catch below swallows, leaving mJsonData null.
                if (responseCode != 200) {
                    // doInBackground runs off the main thread, so the alert is shown on it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayAlert("Unable to reach server.");
                        }
                    });
                }

                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream != null) {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined without separators, which does not change the
                            // meaning of a JSON body.
                            buffer.append(line);
                        }
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = buffer.toString();
                    Log.d("RMN RESPONSE :: ", mJsonData + url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mJsonData;
        }

        @Override
        protected void onPostExecute(String status) {
            // The views are restored before parsing so that a parse failure cannot leave the
            // buttons disabled.
            mProgressBar.setVisibility(View.GONE);
            mTextViewForgotPassword.setEnabled(true);
            mButtonLogin.setEnabled(true);
            try {
                // A null or malformed body makes JSONObject throw, and the empty catch swallows
                // it, so the user sees no message.
                JSONObject jsonObj = new JSONObject(mJsonData);
                // getString turns a JSON boolean true into "true", so either form passes; the
                // "rmnRegistered", "newUser" and "message" keys must also be present, or getString
                // throws and the screen stays as it is.
                if (jsonObj.getString("status").contentEquals("true")) {
                    System.out.println("rmnRegistered :: " + jsonObj.getString("rmnRegistered"));
                    System.out.println("newUser :: " + jsonObj.getString("newUser"));

                    if (jsonObj.getString("status").contentEquals("true")) {
                        // The reset flag tells VerificationActivity that this visit is for a
                        // password reset; the server's message is passed on for display.
                        Intent mIntent = new Intent(LoginActivity.this, VerificationActivity.class);
                        mIntent.putExtra("extra.password.reset", true);
                        mIntent.putExtra("extra.rmn", mRmn);
                        mIntent.putExtra("extra.otp.message", jsonObj.getString("message"));
                        startActivity(mIntent);
                        finish();
                    } else {
                        displayAlert(jsonObj.getString("message"));
                    }
                } else {
                    displayAlert(jsonObj.getString("message"));
                }
            } catch (Exception e) {

            }
        }
    }

    public void pushLoginWs() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog, but the request keeps running and its result is still
        // handled.
        pDialog.setCancelable(true);
        pDialog.show();
        String authkey = TSPreferenceManager.getString(Config.BASE_64_KEY, LoginActivity.this);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setRmn(mRmn);
        loginRequest.setPassword(mPassword);
        loginRequest.setApp("FAME");
        // The call runs on the IO scheduler and its result comes back on the main thread, so
        // onNext can touch views, preferences and dialogs.
        RfClient.getRfInstance()
                .pushLoginWebService(authkey, loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseLogin>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ResponseLogin response) {
                        pDialog.dismiss();
                        // A false status shows the server's message; a true status with no user
                        // object only closes the dialog.
                        if (response.getStatus()) {
                            if(response.getUser()!=null) {
                                int mobineersSsId = response.getUser().getMobineersSSId();
                                String userId = response.getUser().getUserId();
                                String jeMobile = response.getUser().getMobile();
                                String userRole = response.getUser().getRole();
                                String userSubdivision = response.getUser().getFgSubDivision();
                                String userDivision = response.getUser().getFgDivision();
                                // Stays empty when the user has no district, so "user_district" is
                                // always written.
                                String districtName = "";
                                if (response.getUser().getDistrict() != null)
                                    districtName = response.getUser().getDistrict().getName();
                                TSPreferenceManager.putString("user_role", userRole, LoginActivity.this);
                                TSPreferenceManager.putString("je_mobile", jeMobile, LoginActivity.this);
                                TSPreferenceManager.putString("user_id", userId, LoginActivity.this);
                                TSPreferenceManager.putString("je_ss_id", String.valueOf(mobineersSsId), LoginActivity.this);
                                TSPreferenceManager.putString("device_id", mAndroidDeviceId, LoginActivity.this);
                                TSPreferenceManager.putString("user_discom", response.getUser().getDiscom(), LoginActivity.this);
                                TSPreferenceManager.putString("user_subdivision", userSubdivision, LoginActivity.this);
                                TSPreferenceManager.putString("user_division", userDivision, LoginActivity.this);
                                TSPreferenceManager.putString("user_district", districtName, LoginActivity.this);

                                // The role is read back from preferences, and every check below
                                // compares it ignoring case.
                                String storedRole = TSPreferenceManager.getString("user_role", LoginActivity.this);

                                // For example, "je distribution" gives is_approver false, is_je
                                // true, is_ma_user false and is_csc_vle false; "AE DISTRIBUTION"
                                // gives is_approver true and the other three flags false.
                                if (storedRole.equalsIgnoreCase("CSC_VLE") || storedRole.equalsIgnoreCase("JE DISTRIBUTION") || storedRole.equalsIgnoreCase("MA_USER")) {
                                    TSPreferenceManager.putString("is_approver", "false", LoginActivity.this);
                                } else {
                                    TSPreferenceManager.putString("is_approver", "true", LoginActivity.this);
                                }

                                // Each role flag is "true" only for its own role
                                if (!storedRole.equalsIgnoreCase("MA_USER")) {
                                    TSPreferenceManager.putString("is_ma_user", "false", LoginActivity.this);
                                } else {
                                    TSPreferenceManager.putString("is_ma_user", "true", LoginActivity.this);
                                }

                                if (!storedRole.equalsIgnoreCase("JE DISTRIBUTION")) {
                                    TSPreferenceManager.putString("is_je", "false", LoginActivity.this);
                                } else {
                                    TSPreferenceManager.putString("is_je", "true", LoginActivity.this);
                                }

                                if (!storedRole.equalsIgnoreCase("CSC_VLE")) {
                                    TSPreferenceManager.putString("is_csc_vle", "false", LoginActivity.this);
                                } else {
                                    TSPreferenceManager.putString("is_csc_vle", "true", LoginActivity.this);
                                }
                                // The ViewModel is scoped to this activity and is used only to
                                // replace the stored SDO rows.
                                ViewModel_MeterChange userOfficemMappingViewModel = ViewModelProviders.of(LoginActivity.this).get(ViewModel_MeterChange.class);
                                // Old SDO, consumer and division data is cleared before inserting,
                                // so nothing from an earlier login stays behind.
                                userOfficemMappingViewModel.deleteAllSdo();
                                DbHelper.getInstance(LoginActivity.this).deleteConsumerMasterList();
                                DbHelper.getInstance(LoginActivity.this).deleteDivList();
                                // Without SDOs, "AE DISTRIBUTION" continues straight away; other
                                // roles see an alert and continue only when they tap OK, because
                                // cancelling the alert does not launch anything.
                                if (response.getUser().getSdos() != null && response.getUser().getSdos().size() > 0) {
                                    for (Sdo sdo : response.getUser().getSdos()) {
                                        userOfficemMappingViewModel.insert(sdo);
                                    }
                                    launchVerificationActivity();
                                } else {
                                    if (storedRole.equalsIgnoreCase("AE DISTRIBUTION")) {
                                        launchVerificationActivity();
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                        builder.setTitle(R.string.title_alert);
                                        builder.setMessage("User-Office Mapping doesn't exist. Please contact Administrator");
                                        builder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                launchVerificationActivity();
                                            }
                                        });
                                        builder.show();
                                    }
                                }
                            }

                        } else {
                            displayAlert(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the progress dialog and shows no message.
                        pDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // After onNext has already closed the dialog, closing it again here does
                        // no harm.
                        pDialog.dismiss();
                    }
                });
    }

    private void launchVerificationActivity() {
        // Passes the number and password on for the login flow; CLEAR_TOP together with finish()
        // keeps Back from returning to this screen.
        Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
        intent.putExtra("for.login", true);
        intent.putExtra("extra.rmn", mRmn);
        intent.putExtra("user.password", mPassword);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
