/*
 * Runs a screen for entering a four-digit one-time code. A hidden EditText holds the real input,
 * and onTextChanged copies each of its characters into one of four display boxes; at four
 * characters it calls otpOK. An SMS receiver, registered only between onResume and onPause, can
 * fill that same hidden field from an incoming message, which submits the code too. A 60-second
 * CountDownTimer shows the time left and then reveals the resend button. Both resend tasks restart
 * the timer when the server replies with a true status. otpOK either passes the code straight to
 * SetPasswordActivity or runs validateOTP, whose reply chooses between storing a login key and
 * opening DrawerActivity, or opening SetPasswordActivity.
 */
package com.seldarex.fame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own focus, key and text listener, so one set of callbacks serves all five
 * code fields; view ids tell them apart.
 */
public class VerificationActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {


    /**
     * Broadcast action used for the IntentFilter registered in onResume.
     */
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Shown on screen and sent with every request; taken from "extra.rmn" and defaulting to "".
     */
    private String mRmn;
    /**
     * Set by otpOK from the four boxes and read later by validateOTP, both in its background step
     * and in its result handler.
     */
    private String otp;
    /**
     * These two flags from the intent choose what happens after a correct code; mIsLogin takes
     * priority over mIsForgotPass in otpOK.
     */
    private boolean mIsForgotPass = false;
    private boolean mIsLogin = false;
    /**
     * An empty message, together with the resend label, makes the resend button run resendOtp
     * instead of getRMNDetails.
     */
    private String mOtpMsg = "";
    /**
     * Filled only in login mode; resendOtp sends whatever value it holds.
     */
    private String mPassword = "";
    /**
     * Holds the timer from the latest startTimer call so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.et_code1)
    EditText mEditTextCode1;
    @BindView(R.id.et_code2)
    EditText mEditTextCode2;
    @BindView(R.id.et_code3)
    EditText mEditTextCode3;
    @BindView(R.id.et_code4)
    EditText mEditTextCode4;
    /**
     * The real input field; the four code boxes above only display its characters.
     */
    @BindView(R.id.et_hidden_otp)
    EditText mEditTextHiddenOtp;
    @BindView(R.id.tv_rmn)
    TextView mTextViewRmn;
    @BindView(R.id.tv_otp_message)
    TextView mTextViewOtpMsg;
    @BindView(R.id.tv_timer)
    TextView mTextViewTimer;
    @BindView(R.id.btn_resend_otp)
    Button mButtonResendOtp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifymobile);
        ButterKnife.bind(this);

        Bundle bundleFromActivity = getIntent().getExtras();
        {
            // Every string extra except the password has a default, so these fields are "" rather
            // than null when the extra is absent.
            this.mRmn = bundleFromActivity.getString("extra.rmn", "");
            this.mIsForgotPass = bundleFromActivity.getBoolean("extra.password.reset", false);
            this.mIsLogin = bundleFromActivity.getBoolean("for.login", false);
            this.mOtpMsg = bundleFromActivity.getString("extra.otp.message", "");
            if (this.mIsLogin)
                this.mPassword = bundleFromActivity.getString("user.password");
        }

        this.mTextViewOtpMsg.setText(mOtpMsg);
        this.mTextViewRmn.setText(mRmn);
        // The button stays hidden until the first countdown finishes.
        this.mButtonResendOtp.setVisibility(View.GONE);
        this.mButtonResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onFinish always sets the resend label before it shows the button, so in practice
                // mOtpMsg being empty is what selects resendOtp.
                if (mOtpMsg.equals("") && mButtonResendOtp.getText().toString().equalsIgnoreCase(getString(R.string.btn_str_resend)))
                    new resendOtp().execute();
                else
                    new getRMNDetails().execute();
            }
        });

        // Listeners are attached before the timer starts, so the fields react to typing right
        // away.
        setPINListeners();

        startTimer();
    }

    /**
     * Fills the code from an incoming SMS. Each PDU is parsed and checked as a separate message.
     */
    BroadcastReceiver receiver_SMS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // The "pdus" extra carries one raw byte array per message part.
                    Object[] pdu = (Object[]) bundle.get("pdus");
                    for (int i = 0; i < pdu.length; i++) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu[i]);
                        String senderNum = sms.getDisplayOriginatingAddress();
                        String message = sms.getDisplayMessageBody();

                        // The code is the text after the last colon of the message
                        String otpCode = message.replace(message.substring(0, message.lastIndexOf(":") + 1), "").trim();

                        Log.i("SmsReceiver", "senderNum: " + senderNum);

                        // The code is accepted only when the body contains "OTP", the sender
                        // contains the given tag, and exactly four characters follow the last
                        // colon. For example, "Your OTP is: 4821" yields "4821". With no colon,
                        // lastIndexOf gives -1 and substring(0, 0) is "", so the whole trimmed
                        // body must be four characters long.
                        if (message.contains("OTP") && senderNum.contains("UPPCLT") && otpCode.length() == 4) {
                            mEditTextCode1.setText("" + otpCode.charAt(0));
                            mEditTextCode2.setText("" + otpCode.charAt(1));
                            mEditTextCode3.setText("" + otpCode.charAt(2));
                            mEditTextCode4.setText("" + otpCode.charAt(3));
                            // Setting the hidden field fires onTextChanged with length 4, which
                            // fills box four and calls otpOK, so an autofilled code is submitted
                            // straight away.
                            mEditTextHiddenOtp.setText(otpCode);
                            setFocus(mEditTextHiddenOtp);
                        }
                    }
                } catch (Exception e) {
                    // Any parsing failure is only logged; the fields are left as they were.
                    Log.e("SmsReceiver", "Exception smsReceiver " + e);
                }
            }
        }
    };

    private void startTimer() {
        mTextViewTimer.setVisibility(View.VISIBLE);
        mButtonResendOtp.setVisibility(View.GONE);

        // Counts down 60 seconds with a tick every second, and each call replaces the stored
        // timer.
        mCountDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Despite its name, this value is whole seconds. For example, 59500 ms gives 59,
                // which is shown as "00:59".
                long millisLeft = millisUntilFinished / 1000;
                mTextViewTimer.setText(String.format("%02d", millisLeft / 60) + ":" + String.format("%02d", millisLeft % 60));
            }

            public void onFinish() {
                mTextViewTimer.setVisibility(View.GONE);
                mButtonResendOtp.setVisibility(View.VISIBLE);
                mButtonResendOtp.setText(getString(R.string.btn_str_resend));
            }
        }.start();
    }

    /**
     * Static helper that ignores null. It makes the field focusable in touch mode so that
     * requestFocus succeeds.
     */
    public static void setFocus(EditText editText) {
        if (editText == null)
            return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void displayAlert(String msg) {
        // Skips the dialog when the activity is finishing or destroyed, since its window can no
        // longer host one.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_alert);
        alertDialog.setMessage(msg);
        alertDialog.setNegativeButton(R.string.button_alert_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is paired with the unregister call in onPause, so SMS autofill works only
        // while the screen is in the foreground.
        registerReceiver(receiver_SMS, new IntentFilter(SMS_RECEIVED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver_SMS);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void otpOK() {
        // Each box holds at most one character from onTextChanged, so any empty box makes the
        // length fall short of 4.
        otp = mEditTextCode1.getText().toString() + mEditTextCode2.getText().toString() + mEditTextCode3.getText().toString() + mEditTextCode4.getText().toString();
        if (otp.length() == 4) {
            // The reset flow, when not logging in, skips the server check and hands the unverified
            // code to SetPasswordActivity.
            if (!mIsLogin && mIsForgotPass) {
                Intent intent = new Intent(VerificationActivity.this, SetPasswordActivity.class);
                intent.putExtra("extra.rmn", mRmn);
                intent.putExtra("extra.otp", otp);
                startActivity(intent);
                finish();
            } else {
                // doInBackground ignores these parameters and reads the otp and mRmn fields
                // instead.
                new validateOTP().execute("0", "", "");
            }
        } else {
            displayAlert("Please enter 4 digit OTP.");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            mEditTextCode1.setText("");
        } else if (s.length() == 1) {
            mEditTextCode1.setText("" + s.charAt(0));
            mEditTextCode2.setText("");
            mEditTextCode3.setText("");
            mEditTextCode4.setText("");
        } else if (s.length() == 2) {
            mEditTextCode2.setText("" + s.charAt(1));
            mEditTextCode3.setText("");
            mEditTextCode4.setText("");
        } else if (s.length() == 3) {
            mEditTextCode3.setText("" + s.charAt(2));
            mEditTextCode4.setText("");
        } else if (s.length() == 4) {
            mEditTextCode4.setText("" + s.charAt(3));
            hideSoftKeyboard(mEditTextCode4);
            // Reaching four characters is the only path by which typing submits the code.
            otpOK();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_code1:
                if (hasFocus) {
                    setFocus(mEditTextHiddenOtp);
                    showSoftKeyboard(mEditTextHiddenOtp);
                    mEditTextHiddenOtp.setSelection(mEditTextHiddenOtp.getText().length());
                }
                break;
            case R.id.et_code2:
                if (hasFocus) {
                    setFocus(mEditTextHiddenOtp);
                    showSoftKeyboard(mEditTextHiddenOtp);
                    mEditTextHiddenOtp.setSelection(mEditTextHiddenOtp.getText().length());
                }
                break;
            case R.id.et_code3:
                if (hasFocus) {
                    setFocus(mEditTextHiddenOtp);
                    showSoftKeyboard(mEditTextHiddenOtp);
                    mEditTextHiddenOtp.setSelection(mEditTextHiddenOtp.getText().length());
                }
                break;
            case R.id.et_code4:
                if (hasFocus) {
                    setFocus(mEditTextHiddenOtp);
                    showSoftKeyboard(mEditTextHiddenOtp);
                    mEditTextHiddenOtp.setSelection(mEditTextHiddenOtp.getText().length());
                }
                break;
        }
    }

    /**
     * Posts the code and number to the validation endpoint and acts on the JSON reply.
     */
    private class validateOTP extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("otp", otp);
                json.put("rmn", mRmn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A reply that cannot be parsed, or lacks a key it needs, lands in onPostExecute's
            // catch and shows "Unable to reach server."
            return Constant.performPostCall(Constant.VALIDATE_OTP, json, VerificationActivity.this);
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject jObj = new JSONObject(response);
                // Success needs both status and verified to be "true"; every other outcome shows
                // the server's message.
                if (jObj.getString("status").contentEquals("true")) {
                    String verified = jObj.getString("verified");
                    if (verified.equals("true")) {
                        if (mIsLogin) {
                            // In login mode this stores a flag and a key built from the number and
                            // password; getRMNDetails later sends that key as its Authorization
                            // header.
                            TSPreferenceManager.putString("is_login", verified, VerificationActivity.this);
                            TSPreferenceManager.putString(Config.BASE_64_KEY, Utils.base64InCodeKey(mRmn, mPassword), VerificationActivity.this);
                            Intent intent = new Intent(VerificationActivity.this, DrawerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(VerificationActivity.this, SetPasswordActivity.class);
                            // Outside login mode the number passed on comes from the reply, not
                            // from mRmn.
                            intent.putExtra("extra.rmn", jObj.getString("rmn"));
                            intent.putExtra("extra.otp", otp);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        displayAlert(jObj.getString("message"));
                    }
                } else {
                    displayAlert(jObj.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                displayAlert("Unable to reach server.");
            }
        }
    }

    public void hideSoftKeyboard(EditText v) {
        if (v == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * showSoftInput acts on the focused view, which is why onFocusChange calls setFocus first.
     */
    public void showSoftKeyboard(EditText v) {
        if (v == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    private void setPINListeners() {
        // Only the hidden field receives the text watcher. All five fields get the key listener,
        // but onKey acts only for the hidden one.
        mEditTextHiddenOtp.addTextChangedListener(this);

        mEditTextCode1.setOnFocusChangeListener(this);
        mEditTextCode2.setOnFocusChangeListener(this);
        mEditTextCode3.setOnFocusChangeListener(this);
        mEditTextCode4.setOnFocusChangeListener(this);

        mEditTextCode1.setOnKeyListener(this);
        mEditTextCode2.setOnKeyListener(this);
        mEditTextCode3.setOnKeyListener(this);
        mEditTextCode4.setOnKeyListener(this);

        mEditTextHiddenOtp.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_hidden_otp:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (mEditTextHiddenOtp.getText().length() == 4) {
                            mEditTextCode4.setText("");
                        } else if (mEditTextHiddenOtp.getText().length() == 3) {
                            mEditTextCode3.setText("");
                        } else if (mEditTextHiddenOtp.getText().length() == 2) {
                            mEditTextCode2.setText("");
                        } else if (mEditTextHiddenOtp.getText().length() == 1) {
                            mEditTextCode1.setText("");
                        }

                        if (mEditTextHiddenOtp.length() > 0) {
                            mEditTextHiddenOtp.setText(mEditTextHiddenOtp.getText().subSequence(0, mEditTextHiddenOtp.length() - 1));
                        }
                        return true;
                    }
            }
        }
        // Key-up events and all other keys fall through to default handling.
        return false;
    }


    /**
     * Requests the number's details with a GET request carrying the stored key. A true status
     * hides the button and restarts the countdown.
     */
    public class getRMNDetails extends AsyncTask<String, String, String> {

        /**
         * Stays null when the request fails; onPostExecute checks this field rather than its
         * result argument.
         */
        private String mJsonData = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpURLConnection conn = null;
            try {
                // Both query values are URL-encoded; the base constant is expected to end where
                // "rmn=" can be appended directly.
                String urlString = Constant.GET_RMN_DETAILS_URL + "rmn=" + URLEncoder.encode(mRmn, "utf-8")
                        + "&appName=" + URLEncoder.encode("FAME", "utf-8");

                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                {
                    String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, VerificationActivity.this);
                    conn.setRequestProperty("Authorization", base64Key);
                }
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setConnectTimeout(Constant.TIME_OUT);
                conn.connect();
                int responseCode = conn.getResponseCode();
                System.out.println("RESPONSE CODE :: " + responseCode);
                // HttpURLConnection throws here for error status codes, which leaves mJsonData
                // null.
                InputStream in = conn.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (in != null) {
                    try {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(in));
                        String line = "";
                        while ((line = reader.readLine()) != null)
                            buffer.append(line);
                        reader.close();
                    } finally {
                        in.close();
                    }
                    mJsonData = buffer.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Disconnect runs whether or not reading succeeded.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // After this alert, parsing null fails inside the empty catch below, so only one alert
            // appears.
            if (mJsonData == null) {
                displayAlert("Unable to reach server.");
            }
            try {
                JSONObject jObj = new JSONObject(mJsonData);
                if (jObj.getString("status").equals("true")) {
                    mButtonResendOtp.setVisibility(View.GONE);
                    startTimer();
                } else {
                    displayAlert(jObj.getString("message"));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts the number and password to the login endpoint; a true status hides the button and
     * restarts the countdown.
     */
    private class resendOtp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("rmn", mRmn);
                json.put("password", mPassword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return Constant.performPostCall(Constant.LOGIN_URL, json, VerificationActivity.this);
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject jObj = new JSONObject(response);
                if (jObj.getString("status").equals("true")) {
                    mButtonResendOtp.setVisibility(View.GONE);
                    startTimer();
                } else {
                    displayAlert(jObj.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                displayAlert("Unable to reach server.");
            }

        }
    }
}
