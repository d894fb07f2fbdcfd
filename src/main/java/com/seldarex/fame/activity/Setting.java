/*
 * Settings screen built from a preference XML with three actions: deleting the local consumer
 * master list, downloading meter makes and supply types into Room, and mapping the user to a
 * sub-division office. For the mapping, a custom dialog fetches an office list when a discom is
 * picked. The division spinner then fills the sub-division spinner, and the sub-division choice
 * fills the shared sdo record and codes, which the download button sends to a mapping endpoint.
 * The HTTP calls run in AsyncTask subclasses using HttpURLConnection, with the preference value
 * under BASE_64_KEY as the Authorization header; the master-data sync uses an RxJava call instead.
 * The tasks and spinner listeners share fields of this fragment, so they rely on the order discom,
 * division, sub-division, download. A LiveData observer on stored SDO rows hides the mapping
 * preference once any row exists.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import ralvidex.retrofit.RfClient;
import ralvidex.retrofit.http_pojo.ResponseMasterData;
import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.OfficeList;
import com.seldarex.fame.model.SdoMap;
import com.seldarex.fame.model.SubDivOffice;
import com.seldarex.fame.model.SeldarexDivOffice;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Setting extends PreferenceFragmentCompat {
    private static final String TAG = "Setting Screen";
    /**
     * One progress dialog shared by all four tasks: each onPreExecute replaces it, and each
     * onPostExecute dismisses whatever the field holds at that moment.
     */
    private ProgressDialog pDialog;
    private DbHelper db;
    /**
     * Filled by deleteConsumerFromLocalDb in the background and read in its onPostExecute to
     * decide whether anything gets deleted.
     */
    List<Consumer> ConsumerData;
    /**
     * Set by the division spinner listener and cleared whenever a discom is picked; sent as the
     * division parameter of the mapping request.
     */
    String divisionCode;
    String subDivisionCode;
    List<SubDivOffice> subDivOffices;
    /**
     * Parsed office list from the last successful getOfficeListbyDiscom response; the division and
     * sub-division listeners index into it by spinner position minus one.
     */
    OfficeList officeData;
    /**
     * Assigned in setSDODialog.showDialog so getOfficeListbyDiscom can fill it, which requires the
     * dialog to be built before that task runs.
     */
    Spinner divisionSpinner;
    ViewModel_MeterChange viewModel;
    /**
     * Kept as a field so the observer can add the preference back after removing it from the
     * screen.
     */
    Preference pref_set_sdo_mapping;

    /**
     * One instance reused for every sub-division choice: each match overwrites its fields, and
     * setSDOMapping inserts it after a successful mapping.
     */
    Sdo sdo = new Sdo();
    /**
     * Set on the background thread after a successful mapping and read on the UI thread when the
     * alert's OK button is pressed.
     */
    private boolean sdoMapped;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.setting);

        // Scoped to this fragment; the ViewModelProviders call in syncMasterData gets back this
        // same instance, because the owner and class are the same.
        viewModel = ViewModelProviders.of(this).get(ViewModel_MeterChange.class);

        Preference pref_delete_master_list=getPreferenceManager().findPreference( getString(R.string.pref_delete_master_list) );
        Preference pref_syn_master_data=getPreferenceManager().findPreference( getString(R.string.syn_master_data) );
        pref_set_sdo_mapping=getPreferenceManager().findPreference( getString(R.string.str_set_sdo_mapping) );

        // Captures the fragment so the listener lambdas below can reach its members without an
        // explicit qualifier.
        Setting that=this;

        pref_delete_master_list.setOnPreferenceClickListener((clickedPreference)->{
            that.deleteMasterListDialog();
            return true;
        });

        pref_set_sdo_mapping.setOnPreferenceClickListener((clickedPreference)->{
            new setSDODialog().showDialog(that.getActivity());
            return true;
        });

        pref_syn_master_data.setOnPreferenceClickListener((clickedPreference)->{

            // The toast appears before the request starts; success shows a second toast, and a
            // failure shows nothing to the user.
            Toast.makeText(that.getActivity(),"Downloading...",Toast.LENGTH_LONG).show();
            that.syncMasterData();
            return true;
        });

        // Runs again on every change to the stored SDO rows, so inserting the mapped sdo hides the
        // preference even if the alert's OK button is never pressed.
        viewModel.getmAllSDO().observe(this,(List<Sdo> sdoList)->{
            PreferenceScreen pref_Screen=that.getPreferenceScreen();
            // Any stored row counts as mapped; a null or empty list puts the entry back.
            if(sdoList!=null && sdoList.size() > 0){
                pref_Screen.removePreference(that.pref_set_sdo_mapping);
            }
            else {
                pref_Screen.addPreference(that.pref_set_sdo_mapping);
            }
        });

    }


    /**
     * Confirms before deleting; the negative button carries the "yes" label and is the one that
     * starts deleteConsumerFromLocalDb, while the positive "no" button only closes the dialog.
     */
    public void deleteMasterListDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setTitle(R.string.title_alert);
        alertDialog.setMessage(R.string.dialog_delete_master_list);
        alertDialog.setPositiveButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new deleteConsumerFromLocalDb().execute();
            }
        });
        alertDialog.show();
    }
    /**
     * Confirms, then fetches rural division codes; as in the other confirm dialogs, the negative
     * "yes" button starts the task.
     */
    public void syncDivCodeRural() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setTitle(R.string.title_alert);
        alertDialog.setMessage(R.string.message_div_code_sync);
        alertDialog.setPositiveButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Arguments are URL, discom and division label, in the order
                // getDivisionCode.doInBackground reads them.
                new getDivisionCode().execute(Constant.GET_RURAL_DIVISION_CODE_URL, "MVVNL", "NON-RAPDRP");
            }
        });
        alertDialog.show();
    }

    /**
     * Same flow as syncDivCodeRural, but with the urban URL and the other division label, which
     * ends up stored with each code.
     */
    public void syncDivCodeUrban() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setTitle(R.string.title_alert);
        alertDialog.setMessage(R.string.message_div_code_sync);
        alertDialog.setPositiveButton(R.string.str_button_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton(R.string.str_button_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new getDivisionCode().execute(Constant.GET_URBAN_DIVISION_CODE_URL, "MVVNL", "RAPDRP");
            }
        });
        alertDialog.show();
    }

    /**
     * Replaces the locally stored meter makes and supply types with the server copy; the call runs
     * on the io scheduler and its result is handled on the main thread.
     */
    public void syncMasterData(){
        String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, this.getActivity());

        RfClient.getRfInstance().getFameMasterData(base64Key)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new Observer<ResponseMasterData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseMasterData data) {
                        // A null payload stops here, before any delete, so the existing master
                        // data stays as it was.
                        Log.i(TAG, "Got response"+data );
                        if( data == null ){
                            return;
                        }
                        viewModelMeterChange = ViewModelProviders.of(Setting.this).get(ViewModel_MeterChange.class);
                        // Both tables are cleared before the inserts, so after a sync they hold
                        // only the rows of this response.
                        viewModelMeterChange.deleteAllMeterMake();
                        viewModelMeterChange.deleteAllSupplyType();
                        // Each server meter make becomes one Room row carrying name, discom and
                        // display flag; supply types below map field for field in constructor
                        // order.
                        for (ResponseMasterData.MeterMake makeIter : data.getMeterMakes()){
                            viewModelMeterChange.insert(new MasterData_MeterMake(
                                    makeIter.getMeterMakeName(),makeIter.getDiscom(),makeIter.getDisplayFlag()
                            ));
                        }
                        for (ResponseMasterData.SupplyType typeIter : data.getSupplyTypes()){
                            MasterData_SupplyType type=new MasterData_SupplyType(
                                    typeIter.getCode(), typeIter.getName(), typeIter.getType(),
                                    typeIter.getParent(), typeIter.getCatCode(), typeIter.getMaxLimit(),
                                    typeIter.getMinLimit(), typeIter.getMetric(), typeIter.getSupplyType(),
                                    typeIter.getPhase(), typeIter.getRemark(), typeIter.getDisplayFlag()
                            );
                            viewModelMeterChange.insert(type);
                        }
                        // Each successful response adds one more logging observer bound to this
                        // fragment's lifecycle.
                        viewModelMeterChange.getmAllSupplyType().observe(Setting.this,(List<MasterData_SupplyType> type)->
                        {
                            Log.i(TAG,"onChanged: "+type);
                        });
                        Toast.makeText(Setting.this.getContext(),"Data Downloaded",Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // IOExceptions, which cover network failures, are not reported to
                        // Crashlytics; every other error is logged there, and the user sees
                        // nothing in either case.
                        if( ! ( e instanceof java.io.IOException ) ){
                            Crashlytics.logException(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Downloads the division-code list for one discom and stores each entry through DbHelper,
     * tagged with the division label passed in.
     */
    public class getDivisionCode extends AsyncTask<String, String, String> {

        private String mJsonData;

        @Override
        protected void onPreExecute() {
            // Cancelable by the back key but not by a touch outside, so the user can hide the
            // spinner while the request keeps running.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.progress_loading_please_wait));
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Returns "" on a non-200 status or on any exception and the raw body otherwise;
         * onPostExecute treats "" as failure and any other text as success.
         */
        protected String doInBackground(String... Arrayparams) {
            HttpURLConnection urlConnection = null;
            try {

                String inputLine = null;
                String urlString = Arrayparams[0];
                String discom = Arrayparams[1];
                String division = Arrayparams[2];
                // The query is appended directly to the given URL, so that URL has to end with its
                // own '?' or '&'.
                String data = "discom=" + URLEncoder.encode(discom, "utf-8");
                URL url = new URL(urlString + data);
                System.out.println("Division " + division + " = " + url.toString());
                urlConnection = (HttpURLConnection) url.openConnection();
                String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
                // The stored key goes into the header as it is, with no scheme prefix added.
                urlConnection.setRequestProperty("Authorization", base64Key);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                // Any status other than 200 ends the task quietly here, before the body is read.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        // Lines are joined with no separator, which is harmless for JSON but drops
                        // line breaks inside string values.
                        while ((inputLine = reader.readLine()) != null)
                            buffer.append(inputLine);
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = buffer.toString();
                    System.out.println("CHECK THE CONSUMER RESPONSE :: " + mJsonData + Constant.GET_RURAL_DIVISION_CODE_URL);
                    try {
                        JSONObject obj = new JSONObject(mJsonData);
                        // With org.json, JSONObject.NULL.equals(null) is true, so this branch
                        // catches an explicit JSON null. A missing key makes get() throw instead.
                        // The outer catch takes that and returns "", which counts as failure.
                        if (!obj.get("divCodeList").equals(null)) {
                            JSONArray divCodeArray = obj.getJSONArray("divCodeList");
                            // A false status skips storage, yet the body is still returned below,
                            // so onPostExecute shows the success toast; a missing status key
                            // throws and gives "".
                            if (obj.getBoolean("status") && divCodeArray != null) {
                                DbHelper dbHelper = DbHelper.getInstance(getActivity());
                                System.out.println("DIV CODE SIZE :: " + divCodeArray.length());
                                if (divCodeArray.length() != 0) {
                                    for (int i = 0; i < divCodeArray.length(); i++) {
                                        JSONObject jObject = divCodeArray.getJSONObject(i);
                                        // Stores division code, sdo code and book number with the
                                        // discom string fixed in code and the division label from
                                        // the third argument.
                                        dbHelper.addDivCode(jObject.getString("divCode"), jObject.getString("sdoCode"), jObject.getString("bookNo"), "MVVNL", division);
                                    }
                                }
                            }
                        } else {
                            return "";
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // This stays null if the connection gives no input stream.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread; a null result makes equalsIgnoreCase throw, and the catch
            // below swallows it, so neither toast nor alert appears.
            pDialog.dismiss();
            try {
                if (!result.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Division Office details downloaded successfully", Toast.LENGTH_SHORT).show();
                } else {
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    alertDialog.setTitle(R.string.title_alert);
                    alertDialog.setMessage(R.string.message_something_went_wrong);
                    alertDialog.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the offices of one discom and fills divisionSpinner from the response; it only
     * starts from the discom spinner in the SDO dialog.
     */
    public class getOfficeListbyDiscom extends AsyncTask<String, String, String> {

        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.progress_loading_please_wait));
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Unlike getDivisionCode, a failure here is not turned into "": an exception leaves
         * mJsonData null, and a non-200 status returns "".
         */
        protected String doInBackground(String... Arrayparams) {
            HttpURLConnection urlConnection = null;
            try {

                String inputLine = null;
                String urlString = Arrayparams[0];
                String discom = Arrayparams[1];

                String data = "discom=" + URLEncoder.encode(discom, "utf-8");
                URL url = new URL(urlString + data);
                System.out.println("OFFICELIST  = " + url.toString());
                urlConnection = (HttpURLConnection) url.openConnection();

                String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
                urlConnection.setRequestProperty("Authorization", base64Key);

                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while ((inputLine = reader.readLine()) != null)
                            buffer.append(inputLine);
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = buffer.toString();
                    System.out.println("CHECK THE OFFICE LIST RESPONSE :: " + mJsonData + Constant.GET_RURAL_DIVISION_CODE_URL);
                }
            } catch (Exception e) {
                // The exception is only printed, so the user sees no message for a network or URL
                // failure.
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Null or "" both end in onPostExecute without any alert, leaving the division spinner
            // unchanged.
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so Gson parsing and the spinner update happen on the main
            // thread.
            pDialog.dismiss();
            try {
                if (result != null && !result.isEmpty()) {
                    Gson gson = new Gson();
                    // Overwrites the shared officeData before the status is checked, so a failed
                    // response still replaces the office list the listeners read.
                    officeData = gson.fromJson(result, OfficeList.class);
                    // A null status in the parsed object throws NullPointerException on unboxing,
                    // and a body that is not valid JSON throws JsonSyntaxException; the catch
                    // below takes both without telling the user.
                    if (officeData.getStatus()) {

                        final List<String> listofOffices = new ArrayList<String>();
                        // "Select" takes position 0, so spinner position p maps to
                        // getSeldarexDivOffices().get(p - 1). For example, position 3 gives office
                        // index 2. The division and sub-division listeners rely on this offset.
                        listofOffices.add("Select");

                        // Office names go in response order after "Select", keeping list index and
                        // office index one apart.
                        for (int i = 0; i < officeData.getSeldarexDivOffices().size(); i++) {
                            listofOffices.add(officeData.getSeldarexDivOffices().get(i).getName());
                        }

                        ArrayAdapter<String> officeDataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, listofOffices);
                        officeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        divisionSpinner.setAdapter(officeDataAdapter);

                    } else {
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(R.string.title_alert);
                        alertDialog.setMessage(R.string.message_something_went_wrong);
                        alertDialog.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }
                }
            } catch (NullPointerException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the local consumer list in the background, then in onPostExecute deletes the master
     * list only if that list was non-empty, reporting the outcome in an alert.
     */
    public class deleteConsumerFromLocalDb extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.dialog_delete_consumer_please_wait));
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // Not cancelable, so the user waits for the load to finish.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Only the read runs here; the delete itself happens later in onPostExecute on the UI
         * thread.
         */
        protected String doInBackground(String... args) {
            db = DbHelper.getInstance(getActivity());
            ConsumerData = db.getAllConsumer(Constant.FAME_ACTIVITY.IS_RECORED_EXIST);
            return null;
        }

        protected void onProgressUpdate(String... progress) {
            pDialog.setMessage(progress[0]);
        }

        /**
         * Both fields read here were set by doInBackground, which always runs first.
         */
        protected void onPostExecute(String result) {
            if (pDialog != null) {
                // An empty list shows a different message and deletes nothing.
                if (ConsumerData.size() != 0) {
                    db.deleteConsumerMasterList();
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    alertDialog.setTitle(R.string.title_alert);
                    alertDialog.setMessage(R.string.message_master_list_delete_success);
                    alertDialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    alertDialog.setTitle(R.string.title_alert);
                    alertDialog.setMessage(R.string.message_delete_masterlist);
                    alertDialog.setNegativeButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            }
            pDialog.dismiss();
        }
    }

    /**
     * Builds and wires the SDO mapping dialog; the spinners feed one another through the
     * fragment's fields, and only the download button sends a request.
     */
    public class setSDODialog{

        public void showDialog(Activity activity){
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back does not close the dialog; only the download and cancel buttons do.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_set_sdo);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            Button buttonDownload = (Button) dialog.findViewById(R.id.buttonDownload);
            // Stored in the fragment field rather than a local, because getOfficeListbyDiscom sets
            // its adapter later from another class.
            divisionSpinner=dialog.findViewById(R.id.divisionSpinner);
            Spinner subdivisionSpinner=dialog.findViewById(R.id.subdivisionSpinner);
            Spinner discomSpinner=dialog.findViewById(R.id.discomSpinner);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                    getActivity(), R.array.discom_list_array, R.layout.disconnection_cat_item);
            adapter.setDropDownViewResource(R.layout.disconnection_cat_item);
            discomSpinner.setAdapter(adapter);

            // Position 0 of the discom array acts as a prompt and triggers no request.
            discomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Clearing both codes means a mapping request can only carry codes picked
                    // after the current discom was chosen.
                    divisionCode = null;
                    subDivisionCode = null;
                    if(position > 0) {
                        new getOfficeListbyDiscom().execute(Constant.GET_OFFICELIST_BY_DISCOM_URL, discomSpinner.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Maps the division spinner position back to the office list fetched for the current
            // discom.
            divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    subDivisionCode = null;
                    // Each division change rebuilds the sub-division list from scratch and clears
                    // the chosen sub-division code. Picking
                    // "Select" leaves only that entry, but divisionCode and subDivOffices keep
                    // their previous values.
                    final List<String> listofSubdivOffices = new ArrayList<>();
                    listofSubdivOffices.add("Select");

                    // Position 0 is "Select", so position p reads office p - 1; for example,
                    // position 1 reads office 0.
                    if(position > 0){
                        divisionCode = officeData.getSeldarexDivOffices().get(position-1).getCode();
                        subDivOffices = officeData.getSeldarexDivOffices().get(position-1).getSubDivOffice();
                        for (int i=0; i< subDivOffices.size(); i++){
                            listofSubdivOffices.add(subDivOffices.get(i).getName());
                        }
                    }

                    ArrayAdapter<String> subdivOfficeDataAdapter = new ArrayAdapter<>( getActivity(), android.R.layout.simple_spinner_item, listofSubdivOffices );
                    subdivOfficeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    subdivisionSpinner.setAdapter(subdivOfficeDataAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Finds the chosen sub-division by name rather than by position, then copies its
            // details into the shared sdo.
            subdivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Choosing "Select" leaves subDivisionCode and the fields of sdo as the last
                    // match set them.
                    if(position>0){
                        for(int i=0; i<subDivOffices.size(); i++){
                            // Matching ignores case and the loop does not stop at the first hit,
                            // so if two sub-divisions share a name, the last one in the list wins.
                            if(subdivisionSpinner.getSelectedItem().toString().equalsIgnoreCase(subDivOffices.get(i).getName())){
                                subDivisionCode = subDivOffices.get(i).getCode();
                                // Copies every field of the matched office into sdo, which is what
                                // gets stored in Room after a successful mapping.
                                sdo.setCode(subDivOffices.get(i).getCode());
                                sdo.setDistrictCode(subDivOffices.get(i).getDistrictCode());
                                sdo.setDistrictId(subDivOffices.get(i).getDistrictId());
                                sdo.setDistrictName(subDivOffices.get(i).getDistrictName());
                                sdo.setName(subDivOffices.get(i).getName());
                                sdo.setOfficeTypeId(subDivOffices.get(i).getOfficeTypeId());
                                sdo.setParentOfficeId(subDivOffices.get(i).getParentOfficeId());
                                sdo.setShortCode(subDivOffices.get(i).getShortCode());
                                // discom of the division currently selected in the division spinner
                                sdo.setDiscom(officeData.getSeldarexDivOffices().get(divisionSpinner.getSelectedItemPosition()-1).getDiscom());
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            buttonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the codes chosen since the discom was last picked. If no division or
                    // sub-division was picked, a code is null: URLEncoder.encode then throws inside
                    // doInBackground, which catches it and shows an alert, so nothing is sent.
                    // The dialog closes before the request finishes; the outcome arrives through
                    // showAlert.
                    new setSDOMapping().execute(discomSpinner.getSelectedItem().toString(), divisionCode, subDivisionCode);
                    dialog.dismiss();
                }
            });

            Button buttonCancel = (Button) dialog.findViewById(R.id.buttonCancel);
            // Closes the dialog without a request; the chosen codes and sdo stay in the fragment's
            // fields.
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Used only by syncMasterData; it is the same ViewModel instance as viewModel.
     */
    ViewModel_MeterChange viewModelMeterChange;

    /**
     * Called from doInBackground, so the dialog is posted to the UI thread. OK removes the mapping
     * entry only after a successful mapping.
     */
    private void showAlert(final String msg){
        // Needs an attached fragment, because getActivity() supplies both the UI thread and the
        // dialog's context.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                alertDialog.setTitle(R.string.title_alert);
                alertDialog.setMessage(msg);
                alertDialog.setPositiveButton(R.string.button_alert_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A failed or refused mapping leaves sdoMapped unchanged, so OK then only
                        // closes the alert.
                        if (sdoMapped) {
                            getPreferenceScreen().removePreference(pref_set_sdo_mapping);
                        }
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Sends discom, division, sub-division and the stored user id to the mapping endpoint and
     * saves sdo when the server reports success.
     */
    public class setSDOMapping extends AsyncTask<String, String, String> {

        private String mJsonData;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.progress_loading_please_wait));
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Results reach the user through showAlert from this background thread, not through
         * onPostExecute, which only dismisses the progress dialog.
         */
        protected String doInBackground(String... Arrayparams) {
            HttpURLConnection urlConnection = null;
            try {

                String inputLine = null;
                String discom = Arrayparams[0];
                String divisionCode = Arrayparams[1];
                String subdivisionCode = Arrayparams[2];

                // Each value is URL-encoded, so a null code or a missing user id throws before any
                // connection is opened, and the outer catch turns that into the generic alert.
                String data = "discom=" + URLEncoder.encode(discom, "utf-8") +
                        "&division=" + URLEncoder.encode(divisionCode, "utf-8") +
                        "&subDivision=" + URLEncoder.encode(subdivisionCode, "utf-8") +
                        "&userRmn=" + URLEncoder.encode(TSPreferenceManager.getString("user_id", getActivity()), "utf-8");

                URL url = new URL(Constant.SET_SDO_MAPPING_URL + data);

                System.out.println("OFFICELIST  = " + url.toString());
                urlConnection = (HttpURLConnection) url.openConnection();

                String base64Key = TSPreferenceManager.getString(Config.BASE_64_KEY, getActivity());
                urlConnection.setRequestProperty("Authorization", base64Key);

                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();

                // A non-200 status returns without any alert; the SDO dialog is already closed, so
                // the user sees only the progress dialog disappear.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    StringBuilder buffer = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        while ((inputLine = reader.readLine()) != null)
                            buffer.append(inputLine);
                        reader.close();
                    } finally {
                        inputStream.close();
                    }
                    mJsonData = buffer.toString();
                    System.out.println("CHECK THE OFFICE LIST RESPONSE :: " + mJsonData + Constant.GET_RURAL_DIVISION_CODE_URL);

                    // An empty 200 body counts as a communication failure and shows the generic
                    // server message.
                    if (mJsonData!=null && !mJsonData.isEmpty()) {

                        Gson gson = new Gson();
                        // A malformed body throws JsonSyntaxException, which the outer catch turns
                        // into the generic server message.
                        SdoMap sdoMap = gson.fromJson(mJsonData, SdoMap.class);

                        // A null status unboxes to a NullPointerException, which also falls
                        // through to the generic message.
                        if (sdoMap.getStatus()) {

                            // If no sub-division was matched, sdo has no code, so nothing is
                            // stored and no alert is shown even though the server accepted the
                            // mapping.
                            if (sdo != null && sdo.getCode() != null) {

                                // Inserting into Room also triggers the SDO observer in
                                // onCreatePreferences, which removes the mapping preference.
                                viewModel.insert(sdo);

                                sdoMapped = true;
                                showAlert(sdoMap.getMsg());
                            }
                        }else{
                            // When the server refuses the mapping, its message is shown unchanged
                            // and nothing is stored.
                            showAlert(sdoMap.getMsg());
                        }

                    }else{

                        showAlert("Not able to communicate with server. Please try again later.");
                    }
                }
            } catch (Exception e) {
                // Skips the alert when the fragment is detached, since showAlert needs
                // getActivity().
                e.printStackTrace();
                if (getActivity() != null) {
                    showAlert("Not able to communicate with server. Please try again later.");
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return mJsonData;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on every path, including early returns and exceptions, since doInBackground
            // always returns normally.
            pDialog.dismiss();
        }
    }
}
