/*
 * Lets a user set a new password for a registered mobile number after a one-time code step. The
 * number and code arrive as intent extras, and the number is shown read-only. A click checks that
 * the two password fields are non-empty and equal, stores the password in a field, then runs a
 * background task. The task shows a progress dialog, posts otp, rmn and password as JSON through
 * Constant.performPostCall to SET_PASSWORD, and on the main thread either opens LoginActivity with
 * the number or shows an alert. The fields mobileNumber, otp and newPassword are the state the
 * click handler and the task share.
 */
package com.seldarex.fame.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.Constant;

import org.json.JSONObject;

public class SetPasswordActivity extends AppCompatActivity {

    Button submit;
    EditText etmobileNumber;
    EditText password;
    EditText confirmPassword;

    String mobileNumber;
    String newPassword;
    String otp;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);

        // Both extras fall back to an empty string when their key is absent, so the request is
        // then sent with empty values.
        Bundle bundle=getIntent().getExtras();
        mobileNumber=bundle.getString("extra.rmn","");
        otp=bundle.getString("extra.otp","");

        submit=(Button)findViewById(R.id.submit);
        etmobileNumber=(EditText)findViewById(R.id.etmobileNumber);
        etmobileNumber.setText(mobileNumber);
        etmobileNumber.setEnabled(false);
        password=(EditText)findViewById(R.id.etnewpassword);
        confirmPassword=(EditText)findViewById(R.id.etconfirmpassword);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes before the equality check, so "abc" and "abd" pass the
                // first test and get the mismatch alert.
                if(password.getText().toString().length()>0 && confirmPassword.getText().toString().length()>0){
                    if(password.getText().toString().equals(confirmPassword.getText().toString())){
                        // This must be set before execute, because doInBackground reads the field
                        // rather than taking the password as a parameter.
                        newPassword=password.getText().toString();
                         new setPassword().execute("0","","");
                    }else{
                        displayAlert("Password mismatch.");
                    }
                }else{
                    displayAlert("Password fields should not be empty");
                }
            }
        });

        // One dialog is built here and reused by each task run; it exists before any click can
        // happen. Because it is cancelable, the back key can dismiss it, but the task keeps
        // running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(true);
    }

    /**
     * Shows a one-button alert whose OK handler does nothing beyond the dialog's own dismissal.
     */
    private void displayAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SetPasswordActivity.this);
        builder.setTitle(R.string.title_alert);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.button_alert_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    private class setPassword extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // A failed put is only logged, and the post still goes out with whatever keys were
            // already added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("otp",otp);
                jsonObject.put("rmn",mobileNumber);
                jsonObject.put("password",newPassword);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs off the main thread; the returned string is passed to onPostExecute on the main
            // thread.
            return Constant.performPostCall(Constant.SET_PASSWORD,jsonObject,SetPasswordActivity.this);
        }

        @Override
        protected void onPostExecute(String resultString) {
            // The progress dialog is dismissed first, so it is gone before an alert or the login
            // screen appears.
            pDialog.dismiss();

            try {
                JSONObject jsonObject = new JSONObject(resultString);
                // The app moves to login only when both status and passwordSet are "true". Any
                // other value shows the server's message. A missing key or unparsable response
                // throws, and the exception is logged and a generic alert is shown.
                if (jsonObject.getString("status").contentEquals("true")) {
                    if(jsonObject.getString("passwordSet").equals("true")){

                        Intent intent=new Intent(SetPasswordActivity.this,LoginActivity.class);
                        intent.putExtra("extra.rmn",mobileNumber);
                        startActivity(intent);
                        // Finishing here removes this screen from the back stack, so back from
                        // login does not return to it.
                        finish();
                    }else{
                        displayAlert(jsonObject.getString("message"));
                    }

                } else {
                    displayAlert(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                displayAlert("Something went wrong. Please try again.");
            }
        }

    }
}
