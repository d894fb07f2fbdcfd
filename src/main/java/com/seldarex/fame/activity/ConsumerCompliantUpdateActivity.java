/*
 * Records the resolution of a consumer complaint. Complaint number, consumer name, entry date and
 * mobile number passed in the launching intent are shown read-only, and the user picks a complaint
 * type from a spinner and a resolved date. The data is then either sent to an HTTP gateway or put
 * into an SMS draft. onCreate wires the views to the single onClick dispatcher, which branches on
 * the clicked view. The submit path writes FinalDate and submitUrl into activity fields that
 * submitSdBd later reads, so the URL must be set before the task runs. Navigation and logout also
 * edit the shared MyApplication.activities registry.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.ConnectionDetector;
import com.seldarex.fame.provider.TSPreferenceManager;
import com.seldarex.fame.provider.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.StringTokenizer;

public class ConsumerCompliantUpdateActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener
{
	private TextView tvSelectedComplaintType,tvSelectedComplaintNo;
	private Spinner sprComplaintType;
	private EditText etComplaintResolvedDates,etConsumerComplaintNo;
	private ImageView imgHome,imgLogOut;
	/**
	 * FinalDate holds the day and month parts of the resolved date joined with no separator.
	 * submitUrl is written by the submit branch and read by submitSdBd on a worker thread.
	 */
	private String strPhoneNo,strComplaintType,FinalDate,strSelectedComplaintType,submitUrl;
	/**
	 * Created in submitSdBd.onPreExecute and dismissed in onPostExecute; kept as a field so both
	 * callbacks reach the same dialog.
	 */
	private ProgressDialog pDialog;
	private Button btnSubmit,btnSendSms;
	private EditText etComplaintResolutionsDetails;
    /**
     * Root layout that anchors the snackbar when both required values are missing.
     */
    private RelativeLayout ra0;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_complaint_update);

		Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
		TextView mActivityHeaderName = (TextView) findViewById(R.id.headerName);
		imgHome = (ImageView)findViewById(R.id.item_home);
		imgLogOut = (ImageView)findViewById(R.id.item_Profile);
		btnSubmit = (Button)findViewById(R.id.btnSearch);
		btnSendSms =  (Button)findViewById(R.id.btnSendSms);
		etConsumerComplaintNo = (EditText) findViewById(R.id.etConsumerComplaintNo);
		etComplaintResolvedDates = (EditText) findViewById(R.id.etComplaintResolvedDates);
		tvSelectedComplaintNo = (TextView) findViewById(R.id.tvSelectedComplaintNo);

		EditText etMobileNo = (EditText) findViewById(R.id.etMobileNo);
		EditText etEntryDates = (EditText) findViewById(R.id.etEntryDates);
		EditText etConsumerName = (EditText) findViewById(R.id.etConsumerName);

        // Extras are optional. When present, the four fields are filled and disabled so the record
        // being updated cannot be edited here. Without extras they stay empty and editable.
        Bundle b = getIntent().getExtras();
        if(b != null)
        {
            String strComplaintNo = b.getString("COMPLAINT_NO");
            String strConsumerName = b.getString("CONSUMER_NAME");
            String strEntryDate = b.getString("ENTRY_DATE");
            String strMobileNo = b.getString("MOBILE_NO");
			etConsumerComplaintNo.setText(strComplaintNo);
			etMobileNo.setText(strMobileNo);
			etEntryDates.setText(strEntryDate);
			etConsumerName.setText(strConsumerName);
			etMobileNo.setEnabled(false);
			etEntryDates.setEnabled(false);
			etConsumerComplaintNo.setEnabled(false);
			etConsumerName.setEnabled(false);
			tvSelectedComplaintNo.setText(strComplaintNo);
        }

	    // Calendar.MONTH is zero-based, so one is added before formatting; month index 0 is
	    // written from 1. The field starts with today's date in day-month-year order, which the
	    // submit branch later splits on dashes.
	    Calendar c = Calendar.getInstance();
		int mDay = c.get(Calendar.DAY_OF_MONTH );
		int mMonth = c.get(Calendar.MONTH);
		int mYear = c.get(Calendar.YEAR);

		String strDay = Utils.convertDate(mDay);
		String strMonth = Utils.convertDate(mMonth+1);
		String strDate =  strDay+ "-" + strMonth + "-" + mYear;

		etComplaintResolvedDates.setText(strDate);

        ra0 = (RelativeLayout) findViewById(R.id.ra0);
		sprComplaintType = (Spinner) findViewById(R.id.spr_choose_operation);
		TextView tvConsumerComplaintUpdate = (TextView) findViewById(R.id.tvConsumerComplaintUpdate);
		TextView tvConsumerComplaintNo = (TextView) findViewById(R.id.tvConsumerComplaintNo);
		TextView tvChooseOperation = (TextView) findViewById(R.id.chooseOperation);
		TextView tvComplaintResolvedDates = (TextView) findViewById(R.id.tvComplaintResolvedDates);
		tvSelectedComplaintType = (TextView) findViewById(R.id.tvSelectedComplaintType);

		TextView tvConsumerName = (TextView) findViewById(R.id.tvConsumerName);
		TextView tvEntryDates = (TextView) findViewById(R.id.tvEntryDates);
		TextView tvJeMobileNo = (TextView) findViewById(R.id.tvJeMobileNo);


		// One bold font loaded from assets is shared by the labels and the submit button.
		Typeface normalTypeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
		tvConsumerComplaintUpdate.setTypeface(normalTypeface);
		tvConsumerComplaintNo.setTypeface(normalTypeface);
		tvChooseOperation.setTypeface(normalTypeface);
		tvComplaintResolvedDates.setTypeface(normalTypeface);
		btnSubmit.setTypeface(normalTypeface);

		tvConsumerName.setTypeface(normalTypeface);
		tvEntryDates.setTypeface(normalTypeface);
		tvJeMobileNo.setTypeface(normalTypeface);

		mActivityHeaderName.setText(R.string.activity_header_str_consumer_complaint);

		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		imgHome.setOnClickListener(this);
		imgLogOut.setOnClickListener(this);
        etComplaintResolvedDates.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		btnSendSms.setOnClickListener(this);

		// Mirrors the complaint number into tvSelectedComplaintNo as it is typed and shows a
		// sample hint when it is empty. Both callbacks run the same check, so the label matches
		// the final text.
		etConsumerComplaintNo.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (etConsumerComplaintNo.getText().length() == 0 || etConsumerComplaintNo.getText().toString().equalsIgnoreCase(""))
				{
					tvSelectedComplaintNo.setText("");
					tvSelectedComplaintNo.setHint("Ex:PV1298388232");
				} else
				{
					String strComplaint = etConsumerComplaintNo.getText().toString();
					tvSelectedComplaintNo.setText(strComplaint);
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (etConsumerComplaintNo.getText().length() == 0 || etConsumerComplaintNo.getText().toString().equalsIgnoreCase(""))
				{
					tvSelectedComplaintNo.setText("");
					tvSelectedComplaintNo.setHint("Ex:PV1298388232");
				} else
				{
					String strComplaint = etConsumerComplaintNo.getText().toString();
					tvSelectedComplaintNo.setText(strComplaint);
				}
			}
		});

		// Spinner entries come from the complaint_type_array resource. Each selection goes to
		// onItemSelected, which copies the text into tvSelectedComplaintType.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.complaint_type_array, R.layout.disconnection_cat_item);
		adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
		sprComplaintType.setAdapter(adapter);
		sprComplaintType.setOnItemSelectedListener(this);


		// Without a connection only a warning is shown and the screen stays open. With one, a
		// stored is_approver value of "true" in any case shows a refusal whose OK button closes
		// the screen; any other value leaves the screen usable.
		if (!ConnectionDetector.isConnectingToInternet(ConsumerCompliantUpdateActivity.this))
		{
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(ConsumerCompliantUpdateActivity.this);
			mBuilder.setTitle(R.string.title_alert);
			mBuilder.setMessage("Sorry !! Please check internet connection.");
			mBuilder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{

				}
			});
			mBuilder.show();

		}else
		{
			String isApprover = TSPreferenceManager.getString("is_approver", ConsumerCompliantUpdateActivity.this);
			if (!isApprover.equalsIgnoreCase("true"))
			{

			} else
			{
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(ConsumerCompliantUpdateActivity.this);
				mBuilder.setTitle(R.string.title_alert);
				mBuilder.setMessage("You are not authorized to do this activity");
				mBuilder.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});
				mBuilder.show();

			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each branch below is a separate if that compares the clicked view with one field, so at
		// most one of them matches a given click.
		if (v == imgHome)
		{
			// The home icon shares the back-navigation path, so it also prunes the registry.
			onBackPressed();
		}
		if (v == imgLogOut)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Log-Out");
			builder.setMessage("Are you Sure?");
			// The positive slot is labelled NO and only dismisses; the negative slot is labelled
			// YES and performs the logout.
			builder.setPositiveButton("NO", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			builder.setNegativeButton("YES", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Clears the stored session and launches RMNActivity with
					// FLAG_ACTIVITY_CLEAR_TOP. It then finishes every activity in the registry,
					// walking an array snapshot so the loop is unaffected if finishing changes the
					// registry, and empties the registry afterwards.
					TSPreferenceManager.Logout(ConsumerCompliantUpdateActivity.this);

					Intent intent = new Intent(ConsumerCompliantUpdateActivity.this, RMNActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

					Object[] allActivities = MyApplication.activities.toArray();
					final int total = allActivities.length;
					for (int idx = 0; idx < total; idx++)
					{
						Activity toClose = (Activity) allActivities[idx];
						if (toClose != null)
						{
							toClose.finish();
						}
					}
					MyApplication.activities.clear();

					finish();
				}
			});

			builder.show();
		}
		if (v == etComplaintResolvedDates)
		{
			// To show current date in the datepicker
			Calendar mcurrentDate = Calendar.getInstance();
			int mYear = mcurrentDate.get(Calendar.YEAR);
			int mMonth = mcurrentDate.get(Calendar.MONTH);
			int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

			// The picker opens on today, and setMaxDate with the current time keeps future dates
			// from being chosen.
			DatePickerDialog mDatePicker = new DatePickerDialog(ConsumerCompliantUpdateActivity.this, new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday)
				{
					// selectedmonth is zero-based like Calendar.MONTH, hence the +1.
					etComplaintResolvedDates.setText(Utils.convertDate(selectedday) + "-" + Utils.convertDate(selectedmonth+1) + "-" + selectedyear);

					String strDate = etComplaintResolvedDates.getText().toString();

					// FinalDate is the day followed by the month, without separator
					StringTokenizer st = new StringTokenizer(strDate, "-");
					// The text was just written as day-month-year, so the first two dash-separated
					// tokens are the day and the month.
					String strDateDay = st.nextToken();
					String strDateMonth = st.nextToken();
					FinalDate=strDateDay+strDateMonth;
					System.out.println("DATE :: "+FinalDate);

				}
			}, mYear, mMonth, mDay);
			mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
			mDatePicker.show();

		}
		if (v == btnSubmit)
		{
			// Hides the keyboard so the validation snackbars and dialogs are not covered.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			String strSelectedCompNo = etConsumerComplaintNo.getText().toString();
			String strDateTime = etComplaintResolvedDates.getText().toString();

			// FinalDate is recomputed from the field text here because the field starts prefilled
			// and the picker may never have been opened. With the hasMoreTokens guards, a text
			// without dashes gives an empty month part and an empty field gives an empty
			// FinalDate.
			StringTokenizer st = new StringTokenizer(strDateTime, "-");
			String strDateDay = st.hasMoreTokens() ? st.nextToken() : "";
			String strDateMonth = st.hasMoreTokens() ? st.nextToken() : "";
			FinalDate=strDateDay+strDateMonth;

			String strCompType = sprComplaintType.getSelectedItem().toString();
			// Both values empty gets one general message on the root layout. Otherwise the first
			// missing value is reported beside its own field.
			if (strSelectedCompNo.length()==0&&strDateTime.length()==0)
			{
				Snackbar snackbar = Snackbar.make(ra0, "Please enter all the values", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.GRAY);
				snackbar.show();
			}
			else if (strSelectedCompNo.length()==0)
			{
				Snackbar snackbar = Snackbar.make(etConsumerComplaintNo, "Please enter consumer complaint number", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.GRAY);
				snackbar.show();

			}
			else if (strDateTime.length() ==0)
			{
				Snackbar snackbar = Snackbar.make(etComplaintResolvedDates, "Please select consumer complaint resolved date", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.GRAY);
				snackbar.show();
			}
			else
			{
				if (!ConnectionDetector.isConnectingToInternet(ConsumerCompliantUpdateActivity.this))
				{
					Toast.makeText(ConsumerCompliantUpdateActivity.this, "Sorry !! Please check internet connection", Toast.LENGTH_LONG).show();
				} else
				{
					// Message body is the complaint type, complaint number and FinalDate separated
					// by single spaces.
					String strSmsBody = strCompType+" "+strSelectedCompNo + " " + FinalDate;

					String Phone = TSPreferenceManager.getString("je_mobile", this);
					String gateway = TSPreferenceManager.getString("sms_gateway_host", this);
					try
					{
						// Each query value is URL-encoded as UTF-8 so spaces in the type or body
						// survive, and an empty gateway preference falls back to a fixed host. If
						// encoding fails, submitUrl stays null, new URL throws inside the task,
						// and the user sees the generic error.
						submitUrl = null;
						submitUrl = "http://"+(gateway.length()>0 ? gateway : "203.0.113.10")+"/pvvnl_sms/UI/Receive_Message.aspx?msisdn="+ URLEncoder.encode(Phone, "utf-8")+"&msg="+URLEncoder.encode(strSmsBody, "utf-8")+"&circle=circle&operator=operator&keyword="+URLEncoder.encode(strCompType, "utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}

					// Must run after submitUrl is assigned, because the task reads that field
					// rather than its parameters.
					new submitSdBd().execute("0", "", "");
				}
			}
		}

		if (v == btnSendSms)
		{
			// Uses the spinner's mirrored label text, not strComplaintType. It refreshes the
			// number label from the field before building the message.
			strSelectedComplaintType = tvSelectedComplaintType.getText().toString();
			String strComplaintNo = etConsumerComplaintNo.getText().toString();
			tvSelectedComplaintNo.setText(strComplaintNo);
			if (strComplaintNo.length() == 0)
			{
				Snackbar snackbar = Snackbar.make(etConsumerComplaintNo, "Please enter consumer complaint number", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.GRAY);
				snackbar.show();

			}
			else
			{
				String strSMS = strSelectedComplaintType+" "+tvSelectedComplaintNo.getText().toString();
				// ACTION_VIEW on an sms: URI opens a messaging app addressed to the number from
				// resources. The sms_body extra prefills the text, which the user still sends
				// manually.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+getString(R.string.str_complaint_sms_no)));
				sendIntent.putExtra("sms_body", strSMS);
				startActivity(sendIntent);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Stores the chosen text for any spinner using this listener, but only the complaint-type
		// spinner updates the visible label.
		strComplaintType = parent.getItemAtPosition(position).toString();

		if(parent.getId() == R.id.spr_choose_operation)
		{
			tvSelectedComplaintType.setText(strComplaintType);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{


	}

	@Override
	public void onBackPressed()
	{
		// Removes any DashboardListDetailsActivity entries from the shared registry before
		// closing. It iterates a snapshot so removing inside the loop does not disturb it. Toolbar
		// navigation and the home icon both end here.
		Object[] allActivities = MyApplication.activities.toArray();
		for (Object ac : allActivities)
		{
			if (ac != null)
			{
				if (ac instanceof DashboardListDetailsActivity)
				{
					MyApplication.activities.remove(ac);
					System.out.println("DashboardListDetailsActivity removed");
				}
			}
		}
		finish();
	}

	/**
	 * Performs the gateway GET off the main thread and reports the reply in a dialog. The result
	 * is null only after an exception, empty on a non-200 status, and otherwise the response body.
	 */
	private class submitSdBd extends AsyncTask<String, String, String>
	{
		private String mJsonData;

		@Override
		protected void onPreExecute()
		{

			pDialog = new ProgressDialog(ConsumerCompliantUpdateActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCanceledOnTouchOutside(false);
			// The dialog can be cancelled by the back key but not by an outside touch. Cancelling
			// only hides it; the request keeps running and onPostExecute still fires.
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... params)
		{
			HttpURLConnection urlConn = null;
			try
			{
				URL url = new URL(submitUrl);
				System.out.println("URL :: "+url);

				urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setRequestMethod("GET");
				urlConn.setDoInput(true);

				urlConn.connect();

				// Any status other than 200 returns an empty string. onPostExecute treats that as
				// non-null and shows an alert with no text.
				if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK)
				{
					return "";
				} else
				{
					InputStream stream = urlConn.getInputStream();
					if (stream != null)
					{
						StringBuilder builder = new StringBuilder();
						try
						{
							BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
							String line;
							// readLine strips line terminators, so a multi-line body is joined
							// into one line with no separators.
							while ((line = rd.readLine()) != null)
							{
								builder.append(line);
							}
							rd.close();
						} finally
						{
							stream.close();
						}
						mJsonData = builder.toString();
					}
				}
			} catch (Exception e)
			{
				// Any failure, including a null or malformed URL, leaves mJsonData null, which
				// selects the generic error message. Each execute uses a new task instance, so
				// mJsonData always starts null.
				e.printStackTrace();
			} finally
			{
				if (urlConn != null)
				{
					urlConn.disconnect();
				}
			}

			return mJsonData;
		}

		@Override
		protected void onPostExecute(String s)
		{

			// Dismissed before either alert is built, so the progress dialog never stays behind a
			// result dialog.
			pDialog.dismiss();
			if (s != null)
			{
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(ConsumerCompliantUpdateActivity.this);
				mBuilder.setTitle("Alert");
				mBuilder.setMessage(s);
				mBuilder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				mBuilder.show();
			} else
			{
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(ConsumerCompliantUpdateActivity.this);
				mBuilder.setTitle("Alert");
				mBuilder.setMessage(R.string.message_something_went_wrong);
				mBuilder.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});
				mBuilder.show();
			}

		}
	}


}
