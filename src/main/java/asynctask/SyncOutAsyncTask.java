/*
 * Pushes locally stored field records to a remote service from a background AsyncTask, in two
 * phases for each record kind. Image passes read rows whose photos are not yet uploaded, send each
 * existing file through uploadImage as a multipart POST, and on a true status store the returned
 * msg on the row through DbHelper. Data passes then query unsynced rows again, build one JSON body
 * per row, post it with Constant.performPostCall and mark the row synced only when msg equals an
 * exact success text. Each per-row step runs under a lock on the shared Context and catches its
 * own exceptions, so one failing row does not stop the rest. onPostExecute then broadcasts a
 * completion intent when the Context is one of two known types.
 */
package asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.seldarex.fame.activity.RecordUploadStatusActivity;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.model.MeterInspectionModel;
import com.seldarex.fame.model.MeterReplacementModel;
import com.seldarex.fame.model.NewMeterInstallationModel;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.RegisterRaidModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.model.SiteInspectionModel;
import com.seldarex.fame.model.UnRegisterRaidModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Connectivity;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.SyncSchedulingService;
import com.seldarex.fame.provider.TSPreferenceManager;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built with the Context that started the sync, which onPostExecute checks against
 * RecordUploadStatusActivity and SyncSchedulingService to pick the broadcast. Any other Context
 * still runs the whole sync, but no broadcast is sent afterwards. The parameter, progress and
 * result types are all String, yet no parameter is read and no progress is published.
 */
public class SyncOutAsyncTask extends AsyncTask<String, String, String> {

    /**
     * Action broadcast when the sync was started by SyncSchedulingService. It is public so
     * receivers can register the same string. The status-screen path uses a different action,
     * written inline in onPostExecute.
     */
    public static final String INTENT_RECORD_SYNC_OUT_COMPLETE = "com.seldarex.fame.RECORD_SYNC_OUT_SERVICE_COMPLETED";
    /**
     * The field initializer reads this once, while the object is built, and never per upload. Each
     * image pass compares against this snapshot, so if storage was neither MEDIA_MOUNTED nor
     * MEDIA_MOUNTED_READ_ONLY at construction, every image pass skips all its rows for the life of
     * this task, even if storage is mounted later.
     */
    final String state = Environment.getExternalStorageState();
    File[] files = null;
    /**
     * Serves as DbHelper's context, the source of the auth preference and connectivity check, the
     * sender of the final broadcast, and the monitor that every per-row block synchronizes on.
     */
    Context mContext = null;
    /**
     * Log tag. Only sendSection138Data logs with it; the other passes print to System.out.
     */
    public static final String TAG = "FAME Sync Out";

    /**
     * Only stores the Context. Nothing runs until execute() is called, and AsyncTask then calls
     * doInBackground on a worker thread and onPostExecute on the main thread.
     */
    public SyncOutAsyncTask(Context targetActivityContext) {
        mContext = targetActivityContext;

    }

    /**
     * Left empty: nothing is prepared on the main thread before the background work starts.
     */
    @Override
    protected void onPreExecute() {

    }

    /**
     * Runs every image pass, then every data pass. Each image pass comes before its data pass on
     * purpose. The image pass stores the server's "msg" on the row, and the data pass then queries
     * the rows again. So by the time sendDisconnectionData puts getServerUrl() into "sitePhoto", it
     * already holds the uploaded reference. With no connection the whole batch is skipped, and the
     * returned result is always the empty string.
     */
    @Override
    protected String doInBackground(String... arg0) {
        String result = "";
        // Connectivity is checked once, before the batch. If the link drops midway, the remaining
        // passes still run; each row that then fails is left unmarked and its loop moves on.
        if (Connectivity.isConnected(mContext)) {
            // The new-meter, meter-replacement and eKYC image passes below start their secondary
            // passes (M-form, old meter then M-form, and ID proof) from inside their own success
            // branches. For that reason those secondary passes are not listed here.
            sendDisconnectionImage();
            sendSiteInspectionImage();
            sendSec138Image();
            sendRegisterRaidImage();
            sendUnRegisterRaidImage();
            sendNewMeterInstallationImage();
            sendMeterReplacementImage();
            sendMeterInspectionImage();
            sendCheckReadingImage();
            sendEkycImage();
            sendDisconnectionData();
            // Reconnection has no image pass above, so its body carries no uploaded image
            // reference and depends on nothing done in the first phase.
            sendReconnectionData();
            sendSiteInspectionData();
            sendSection138Data();
            sendRaidRegisterConsumerData();
            sendRaidUnRegisterConsumerData();
            sendNewMeterReadingData();
            sendMeterReplacementData();
            sendMeterInspectionData();
            sendCheckReadingData();
            sendEkycData();
        }
        return result;
    }

    /**
     * Runs on the main thread after doInBackground, including when the connectivity check skipped
     * everything. The broadcast therefore says only that the run ended, not that anything was
     * sent. The string argument is always empty and is not read.
     */
    @Override
    protected void onPostExecute(String s) {
        Intent intent = null;
        if (mContext instanceof RecordUploadStatusActivity) {
            // The status screen gets its own action string, separate from
            // INTENT_RECORD_SYNC_OUT_COMPLETE. A receiver listening for one action will not see
            // the other.
            intent = new Intent("com.seldarex.fame.RECORD_SYNC_OUT_STATUS");
            mContext.sendBroadcast(intent);
        } else if (mContext instanceof SyncSchedulingService) {
            intent = new Intent(INTENT_RECORD_SYNC_OUT_COMPLETE);
            mContext.sendBroadcast(intent);
        }
    }


    /**
     * Posts one file with three text parts, function (imgType), regNo (accountNo) and type, plus a
     * part named file. It returns the raw response body whatever the HTTP status code. It returns
     * null only when something throws, such as a network error during execute, and every caller
     * treats null as "skip this row". A new client is built on each call and its connection
     * manager is shut down in finally, so connections are not shared between uploads.
     */
    public String uploadImage(File imgpath, String accountNo, String type, String imgType) {
        System.out.println("uploadImage");
        // The upload endpoint is fixed in this method. The data passes take their URLs from
        // Constant instead, except sendEkycData.
        String url = "https://records.example:9002/services/imageUpload/app";
        HttpClient httpClient = null;
        try {
            HttpPost httppostreq = null;
            HttpResponse httpresponse = null;
            // Uploading the image to server using HttpPost
            httpClient = new DefaultHttpClient();
            httppostreq = new HttpPost(url);
            // Authorization
            httppostreq.addHeader("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, mContext));
            // Adding all data to HttpPost
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            builder.addTextBody("function", imgType, ContentType.TEXT_PLAIN);
            builder.addTextBody("regNo", accountNo, ContentType.TEXT_PLAIN);
            builder.addTextBody("type", type, ContentType.TEXT_PLAIN);
            // FileBody reads the file when the request is sent. The file must therefore still
            // exist at execute time; each caller checks exists() just before calling.
            builder.addPart("file", new FileBody(imgpath));
            final HttpEntity yourEntity = builder.build();
            httppostreq.setEntity(yourEntity);
            // Making server call
            httpresponse = httpClient.execute(httppostreq);
            HttpEntity r_entity = httpresponse.getEntity();
            // EntityUtils.toString reads and consumes the whole body. An empty body gives an empty
            // string, which then makes new JSONObject throw in the caller, so the row keeps no
            // server URL.
            String responseString = EntityUtils.toString(r_entity);

            Log.v("uploadImage result", responseString + url);
            return responseString;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Reached only after an exception was caught above. Callers test for null before they
        // parse anything.
        return null;
    }

    /**
     * First image pass. For each row from getUnSyncedImageDisconnectionRecord it uploads the local
     * photo at getImgProfile as SITE_PHOTO under function DISCONNECTION, keyed by the consumer
     * account number. On success it saves the server's msg with updateRdServerUrl. A row is
     * skipped when its path is null, storage was not mounted, the file no longer exists, or the
     * upload returned null. No row is retried within this pass.
     */
    public void sendDisconnectionImage() {

        // Each pass asks for the DbHelper instance afresh, so passes share no local state apart
        // from the database rows themselves.
        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<RecordDisconnectionModel> rdm = dbHelper.getUnSyncedImageDisconnectionRecord();

        // The list must not be null. The for-each sits outside every try block, so a null list
        // would throw out of doInBackground and skip all later passes. An empty list simply makes
        // this pass do nothing.
        for (RecordDisconnectionModel recordDisconnectionModel : rdm) {
            String path = recordDisconnectionModel.getImgProfile();
            // Holds the Context's monitor for the whole of one row, upload included. The lock is
            // released between rows.
            synchronized (mContext) {
                try {


                    String imageUploadResponse = null;
                    String scanResultImgPath = path;
                    // Cheap checks come first. For example, with a null path the row is skipped
                    // before any File is built, and with a stored state of MEDIA_REMOVED every row
                    // is skipped even if its file exists.
                    if ((null != scanResultImgPath)
                            && ((Environment.MEDIA_MOUNTED.equals(state)) || (Environment.MEDIA_MOUNTED_READ_ONLY
                            .equals(state)))) {
                        File mImageFile = new File(scanResultImgPath);
                        if (mImageFile.exists()) {
                            // proceed to upload it
                            imageUploadResponse = uploadImage(mImageFile,
                                    recordDisconnectionModel.getConsumerAcNo(), "SITE_PHOTO", "DISCONNECTION");
                            System.out.println("sendDisconnectionImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {

                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                // getBoolean accepts a JSON boolean or the strings "true" or
                                // "false" in any case, and throws when status is missing or holds
                                // anything else; the throw lands in the catch below. Example:
                                // {"status":true,"msg":"m"} gives rsp "true" and stores m, while
                                // {"status":false} stores nothing.
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    // getString throws if msg is absent, so a true status without
                                    // msg also leaves the row without a server URL.
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateRdServerUrl(recordDisconnectionModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * For each row from getUnSyncedDisconnectionRecord, builds a flat JSON body, posts it to
     * CREATE_RECORD_DISCONNECTION_URL, and calls updateRdIsSynced only when the reply's msg is
     * exactly "Data Saved Successfully". A row whose photo upload failed is still posted, with
     * whatever value getServerUrl holds for it.
     */
    public void sendDisconnectionData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<RecordDisconnectionModel> rdm = dbHelper.getUnSyncedDisconnectionRecord();
        for (final RecordDisconnectionModel recordDisconnectionModel : rdm) {
            synchronized (mContext) {
                try {
                    // call send disconnection record
                    JSONObject obj = new JSONObject();
                    // The inner catch only logs. If one put throws, the keys after it are never
                    // added, but the partial object is still posted below.
                    try {
                        // JSONObject.NULL keeps the key in the body with a JSON null value. A
                        // getter below that returns Java null makes put remove that key instead,
                        // so such fields are absent from the body rather than null.
                        obj.put("recordDiscId", JSONObject.NULL);
                        obj.put("discom", recordDisconnectionModel.getDisconnection());
                        obj.put("consumerAccNumber", recordDisconnectionModel.getConsumerAcNo());
                        obj.put("discSlipNumber", recordDisconnectionModel.getSlipNo());
                        obj.put("discDate", recordDisconnectionModel.getConDate());
                        obj.put("discStatus", recordDisconnectionModel.getSpinnerDisStatus());
                        obj.put("meterStatus", recordDisconnectionModel.getSpinnerMeterStatus());
                        obj.put("meterReading", recordDisconnectionModel.getMeterReading());
                        obj.put("sitePhoto", recordDisconnectionModel.getServerUrl());
                        obj.put("gpsCoordination", recordDisconnectionModel.getLatLong());
                        obj.put("remarks", recordDisconnectionModel.getRemarks());
                        obj.put("userId", recordDisconnectionModel.getUserId());
                        obj.put("sdo", recordDisconnectionModel.getSdo());
                        obj.put("division", recordDisconnectionModel.getDivision());
                        obj.put("creationTime", recordDisconnectionModel.getCreatedTime());
                        obj.put("deviceId", recordDisconnectionModel.getDeviceId());

                        obj.put("substation", recordDisconnectionModel.getSubStation());
                        obj.put("gisPoleNo", recordDisconnectionModel.getGisPoleNo());
                        obj.put("name", recordDisconnectionModel.getName());
                        obj.put("address", recordDisconnectionModel.getAddress());
                        obj.put("town", recordDisconnectionModel.getTown());
                        obj.put("bookNumber", recordDisconnectionModel.getBookNo());
                        obj.put("totalOutStanding", recordDisconnectionModel.getTotalOutStanding());
                        obj.put("lastPayAmount", recordDisconnectionModel.getLastPayAmt());
                        obj.put("lastPayDate", recordDisconnectionModel.getLastPayDate());
                        obj.put("mobileNumber", recordDisconnectionModel.getMobileNo());
                        obj.put("scNo", recordDisconnectionModel.getScNo());
                        obj.put("supplyType", recordDisconnectionModel.getSupplyType());
                        obj.put("load", recordDisconnectionModel.getLoad());
                    // mobileRefId is sent by this pass, the reconnection pass and the
                    // site-inspection pass; the other passes leave it out.
                    obj.put("mobileRefId", recordDisconnectionModel.getMobRefId());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    // A null or non-JSON reply makes the JSONObject constructor on the next step
                    // throw. The outer catch handles that, and the row stays unmarked.
                    String result_disconection = Constant.performPostCall(Constant.CREATE_RECORD_DISCONNECTION_URL, obj, mContext);
                    System.out.println("disconnection updated result ===== " + result_disconection);

                    // get throws if msg is missing, and equals is an exact, case-sensitive match
                    // of the whole value. Example: "Data Saved Successfully" marks the row synced,
                    // while "Data saved successfully", or the right text with a trailing space,
                    // leaves it unmarked.
                    if ((new JSONObject(result_disconection)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateRdIsSynced(recordDisconnectionModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts each row from getUnSyncedReconnectionRecord to RECONNECTION_URL. It marks the row with
     * updateRcIsSynced only on the exact success text. No image is involved, and unlike most
     * passes no id key is sent as an explicit null.
     */
    public void sendReconnectionData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<ReconnectionModel> rcm = dbHelper.getUnSyncedReconnectionRecord();
        for (final ReconnectionModel reconnectionModel : rcm) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("consumerAccNumber", reconnectionModel.getAccountNo());
                        obj.put("agencyOrEmployee", reconnectionModel.getAgencyOrEmployee());
                        // appVersion is a fixed literal and is not read from the installed
                        // package, so every build that runs this code reports the same value.
                        obj.put("appVersion", "1.1.7");
                        obj.put("arrearAmtPaid", reconnectionModel.getArrearAmtPaid());
                        obj.put("counterReceiptNo", reconnectionModel.getCounterReceiptNo());
                        obj.put("creationTime", reconnectionModel.getCreationTime());
                        obj.put("deviceId", reconnectionModel.getDeviceId());
                        obj.put("division", reconnectionModel.getDivision());
                        obj.put("name", reconnectionModel.getName());
                        obj.put("onlineTransNo", reconnectionModel.getOnlineTransNo());
                        obj.put("reconnectionDate", reconnectionModel.getReconnectionDate());
                        obj.put("reconnectionFeeReceiptNumber", reconnectionModel.getReconnectionFeeReceiptNumber());
                        obj.put("reconnectionFrom", reconnectionModel.getReconnectionFrom());
                        obj.put("agencyName", reconnectionModel.getAgencyName());
                        obj.put("reconnectionProcessingFee", reconnectionModel.getReconnectionProcessingFee());
                        obj.put("reconnectionRemarks", reconnectionModel.getReconnectionRemarks());
                        obj.put("sdo", reconnectionModel.getSdo());
                        obj.put("staffMobileNumber", reconnectionModel.getStaffMobileNumber());
                        obj.put("staffName", reconnectionModel.getStaffName());
                        obj.put("userId", reconnectionModel.getUserId());
                        obj.put("mobileRefId", reconnectionModel.getMobRefId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    String result_reconection = Constant.performPostCall(Constant.RECONNECTION_URL, obj, mContext);
                    System.out.println("disconnection updated result ===== " + result_reconection);

                    // Uses the same exact-match rule as the other data passes. Any other msg, or a
                    // reply that does not parse, leaves the row unmarked.
                    if ((new JSONObject(result_reconection)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateRcIsSynced(reconnectionModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends unregistered-consumer raid rows with "raidConsId" as
     * an explicit null, and marks a row with updateUnRrIsSynced only on the exact success text.
     */
    public void sendRaidUnRegisterConsumerData() {
        System.out.println("sendRaidUnRegisterConsumerData");
        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<UnRegisterRaidModel> urrmList = dbHelper.getUnSyncedUnRegisterRecord();
        // size() is called on the list before the loop and outside any try. As in the other
        // passes, a null list would throw out of doInBackground.
        System.out.println("CHECK THE UNREG :: " + urrmList.size());
        for (final UnRegisterRaidModel unRegisterRaidModel : urrmList) {
            System.out.println("CHECK THE UNREG MOBIULE :: " + unRegisterRaidModel.getMobileNo());
            // Same per-row lock as the other passes. The whole build, post and mark sequence for
            // one raid record runs while holding the Context monitor.
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("raidConsId", JSONObject.NULL);
                        obj.put("discom", unRegisterRaidModel.getDisconnectionSpinner());
                        obj.put("consumerName", unRegisterRaidModel.getConsumerName());
                        obj.put("compounding", unRegisterRaidModel.getCompounding());
                        obj.put("fatherHusbandName", unRegisterRaidModel.getFatherName());
                        obj.put("mobileNumber", unRegisterRaidModel.getMobileNo());
                        obj.put("landlineNumber", unRegisterRaidModel.getLandLineNo());
                        obj.put("address", unRegisterRaidModel.getAddress());
                        obj.put("landMark", unRegisterRaidModel.getLandmark());
                        obj.put("aadhaarNumber", unRegisterRaidModel.getAdharNo());
                        obj.put("raidDate", unRegisterRaidModel.getRaidDate());
                        obj.put("raidReportNumber", unRegisterRaidModel.getRaidReportNo());
                        obj.put("irregularities", unRegisterRaidModel.getSpinnerElectricityTheftType());
                        obj.put("description", unRegisterRaidModel.getDescription());
                        // sitePhoto reads back what sendUnRegisterRaidImage stored; that pass
                        // uploaded under the raid report number rather than an account number.
                        obj.put("sitePhoto", unRegisterRaidModel.getServerUrl());
                        obj.put("gpsCoordination", unRegisterRaidModel.getLatLong());
                        obj.put("remarks", unRegisterRaidModel.getRemarks());
                        obj.put("userId", unRegisterRaidModel.getUserId());
                        obj.put("creationTime", unRegisterRaidModel.getCreatedTime());
                        obj.put("deviceId", unRegisterRaidModel.getDeviceId());
                        // caseType is sent by both raid passes and by no other pass.
                        obj.put("caseType", unRegisterRaidModel.getCaseType());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("sendRaidUnRegisterConsumerData OBJ:: " + obj.toString());
                    // Posted to its own endpoint, CREATE_UnREGISTER_CONSUMER_URL, separate from
                    // the registered-consumer raid URL.
                    String result_unreg = Constant.performPostCall(Constant.CREATE_UnREGISTER_CONSUMER_URL, obj, mContext);
                    System.out.println("sendRaidUnRegisterConsumerData updated result ===== " + result_unreg);

                    if ((new JSONObject(result_unreg)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateUnRrIsSynced(unRegisterRaidModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts Section 138 rows; "sitePhoto" carries the server URL
     * saved earlier by sendSec138Image.
     */
    public void sendSection138Data() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<Section138ConsumerDataModel> unSyncedSec138RecordList = dbHelper.getUnSyncedSec138Record();
        // The one pass that logs through TAG with Log.d as well as printing to System.out.
        Log.d(TAG, "sendSection138Data");

        for (final Section138ConsumerDataModel section138ConsumerDataModel : unSyncedSec138RecordList) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // The id key is sent as an explicit JSON null, as in the disconnection,
                        // raid, replacement and check-reading passes.
                        obj.put("sectionDiscId", JSONObject.NULL);
                        obj.put("discom", section138ConsumerDataModel.getDisconnectionSpinner());
                        obj.put("presentElectricityUse", section138ConsumerDataModel.getPresentElectricityUse());
                        // The account number goes out under consumerNumber here, whereas most
                        // other passes use consumerAccNumber. The image pass keyed its upload by
                        // the same getAccountNo value.
                        obj.put("consumerNumber", section138ConsumerDataModel.getAccountNo());
                        obj.put("discSlipNumber", section138ConsumerDataModel.getDisSlipNo());
                        obj.put("discDate", section138ConsumerDataModel.getConDate());
                        obj.put("discStatus", section138ConsumerDataModel.getSpinnerDisStatus());
                        obj.put("meterStatus", section138ConsumerDataModel.getSpinnerMeterStatus());
                        obj.put("currentReading", section138ConsumerDataModel.getConCurrentReading());
                        obj.put("directSupply", section138ConsumerDataModel.getConDirectSupply());
                        obj.put("policeStationName", section138ConsumerDataModel.getConPoliceStationName());
                        obj.put("firDate", section138ConsumerDataModel.getConFirDate());
                        obj.put("firNumber", section138ConsumerDataModel.getConFirNumber());
                        
                        obj.put("sitePhoto", section138ConsumerDataModel.getServerUrl());
                        obj.put("gpsCoordination", section138ConsumerDataModel.getLatLong());
                        obj.put("remarks", section138ConsumerDataModel.getRemarks());
                        obj.put("userId", section138ConsumerDataModel.getUserId());
                        obj.put("sdo", section138ConsumerDataModel.getSdo());
                        obj.put("division", section138ConsumerDataModel.getDivision());
                        obj.put("creationTime", section138ConsumerDataModel.getCreatedTime());
                        obj.put("deviceId", section138ConsumerDataModel.getDeviceId());

                        obj.put("substation", section138ConsumerDataModel.getSubStation());
                        obj.put("gisPoleNo", section138ConsumerDataModel.getGisPoleNo());
                        obj.put("name", section138ConsumerDataModel.getName());
                        obj.put("address", section138ConsumerDataModel.getAddress());
                        obj.put("town", section138ConsumerDataModel.getTown());
                        obj.put("bookNumber", section138ConsumerDataModel.getBookNo());
                        obj.put("totalOutStanding", section138ConsumerDataModel.getTotalOutStanding());
                        obj.put("lastPayAmount", section138ConsumerDataModel.getLastPayAmt());
                        obj.put("lastPayDate", section138ConsumerDataModel.getLastPayDate());
                        obj.put("mobileNumber", section138ConsumerDataModel.getMobileNo());
                        obj.put("scNo", section138ConsumerDataModel.getScNo());
                        obj.put("supplyType", section138ConsumerDataModel.getSupplyType());
                        obj.put("load", section138ConsumerDataModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        // Also logs the JSON error to logcat. The body is still posted, holding
                        // the keys added before the failure.
                        Log.d("Section138 Exception ::", e1.toString());
                    }

                    Log.d("OBJ::", obj.toString());
                    System.out.println("OBJ:: " + obj.toString());
                    String result_rections138 = Constant.performPostCall(Constant.CREATE_SECTION_138_URL, obj, mContext);
                    System.out.println("disconnection updated result ===== " + result_rections138);

                    // Only an exact "Data Saved Successfully" reaches updateSec138IsSynced. Any
                    // other reply, or one that fails to parse, leaves the row unsynced.
                    if ((new JSONObject(result_rections138)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateSec138IsSynced(section138ConsumerDataModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends the error to logcat as well as stderr, then moves on to the next
                    // Section 138 row.
                    Log.d("Section138 Exception ::", e.toString());
                }
            }
        }
    }


    /**
     * Posts registered-consumer raid rows; "sitePhoto" is the
     * server URL saved by sendRegisterRaidImage.
     */
    public void sendRaidRegisterConsumerData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<RegisterRaidModel> rrmList = dbHelper.getUnSyncedRegisterRecord();

        for (final RegisterRaidModel registerRaidModel : rrmList) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // raidRegId is an explicit JSON null, so the key is present with no value.
                        obj.put("raidRegId", JSONObject.NULL);
                        // The same getCosumerAcNo value that sendRegisterRaidImage sent as regNo
                        // with the photo.
                        obj.put("consumerAccNumber", registerRaidModel.getCosumerAcNo());
                        obj.put("discom", registerRaidModel.getDisconnectionSpinner());
                        obj.put("userName", registerRaidModel.getConsumerUserName());
                        obj.put("relationship", registerRaidModel.getRelationshipWithConsumer());
                        obj.put("raidReportNo", registerRaidModel.getRaidReportNo());
                        obj.put("raidDate", registerRaidModel.getRaidDate());
                        obj.put("description", registerRaidModel.getDiscription());
                        obj.put("irregularities", registerRaidModel.getIrregularities());
                        obj.put("sitePhoto", registerRaidModel.getServerUrl());
                        obj.put("gpsCoordination", registerRaidModel.getLatLong());
                        obj.put("remarks", registerRaidModel.getRemarks());
                        obj.put("userId", registerRaidModel.getUserId());

                        obj.put("sdo", registerRaidModel.getSdo());
                        obj.put("division", registerRaidModel.getDivision());
                        obj.put("creationTime", registerRaidModel.getCreatedTime());
                        obj.put("deviceId", registerRaidModel.getDeviceId());
                        // caseType is included here as in the unregistered raid pass.
                        obj.put("caseType", registerRaidModel.getCaseType());

                        obj.put("substation", registerRaidModel.getSubStation());
                        obj.put("gisPoleNo", registerRaidModel.getGisPoleNo());
                        obj.put("name", registerRaidModel.getName());
                        obj.put("address", registerRaidModel.getAddress());
                        obj.put("town", registerRaidModel.getTown());
                        obj.put("bookNumber", registerRaidModel.getBookNo());
                        obj.put("totalOutStanding", registerRaidModel.getTotalOutStanding());
                        obj.put("lastPayAmount", registerRaidModel.getLastPayAmt());
                        obj.put("lastPayDate", registerRaidModel.getLastPayDate());
                        obj.put("mobileNumber", registerRaidModel.getMobileNo());
                        obj.put("scNo", registerRaidModel.getScNo());
                        obj.put("supplyType", registerRaidModel.getSupplyType());
                        obj.put("load", registerRaidModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    String result_disconection = Constant.performPostCall(Constant.CREATE_REGISTER_CONSUMER_URL, obj, mContext);
                    System.out.println("disconnection updated result ===== " + result_disconection);

                    // updateRrIsSynced runs only on the exact success text. A failed or odd reply
                    // leaves the registered raid row unmarked.
                    if ((new JSONObject(result_disconection)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateRrIsSynced(registerRaidModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts new meter installations. "sitePhoto" and "mFormImg"
     * read the two server URLs stored by the installation image pass and its nested M-form pass.
     */
    public void sendNewMeterReadingData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<NewMeterInstallationModel> nmrmList = dbHelper.getUnSyncedNewMeterInstallation();

        for (final NewMeterInstallationModel newMeterInstallationModel : nmrmList) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // No id key is sent for new installations; the body starts directly with
                        // the account number.
                        obj.put("consumerAccNumber", newMeterInstallationModel.getCosumerAcNo());
                        obj.put("discom", newMeterInstallationModel.getDisconnectionSpinner());
                        obj.put("serviceConnectionNo", newMeterInstallationModel.getServiceConnectionNumber());
                        obj.put("installDate", newMeterInstallationModel.getMeterInstallationDate());
                        obj.put("serialNumber", newMeterInstallationModel.getMeterSerialNo());
                        obj.put("meterMake", newMeterInstallationModel.getMeterManufacturer());

                        obj.put("initialReading", newMeterInstallationModel.getMeterInitialReading());
                        obj.put("digitsInMeter", newMeterInstallationModel.getDigitInMeter());
                        obj.put("meterType", newMeterInstallationModel.getMeterType());
                        obj.put("voltage", newMeterInstallationModel.getVoltage());
                        obj.put("ctr", newMeterInstallationModel.getCtr());
                        obj.put("meterMformNo", newMeterInstallationModel.getMeterMformNumber());
                        obj.put("meterMf", newMeterInstallationModel.getMeterMF());
                        obj.put("sitePhoto", newMeterInstallationModel.getServerUrl());
                        obj.put("gpsCoordination", newMeterInstallationModel.getLatLong());
                        obj.put("remarks", newMeterInstallationModel.getRemarks());
                        obj.put("userId", newMeterInstallationModel.getUserId());
                        obj.put("sdo", newMeterInstallationModel.getSdo());
                        obj.put("division", newMeterInstallationModel.getDivision());
                        obj.put("creationTime", newMeterInstallationModel.getCreatedTime());
                        obj.put("deviceId", newMeterInstallationModel.getDeviceId());
                        // mFormImg can only have been filled if some site-photo upload in
                        // sendNewMeterInstallationImage succeeded, because the M-form pass is
                        // started only from inside that success branch.
                        obj.put("mFormImg", newMeterInstallationModel.getMformServerUrl());

                        obj.put("substation", newMeterInstallationModel.getSubStation());
                        obj.put("gisPoleNo", newMeterInstallationModel.getGisPoleNo());
                        obj.put("name", newMeterInstallationModel.getName());
                        obj.put("address", newMeterInstallationModel.getAddress());
                        obj.put("town", newMeterInstallationModel.getTown());
                        obj.put("bookNumber", newMeterInstallationModel.getBookNo());
                        obj.put("totalOutStanding", newMeterInstallationModel.getTotalOutStanding());
                        obj.put("lastPayAmount", newMeterInstallationModel.getLastPayAmt());
                        obj.put("lastPayDate", newMeterInstallationModel.getLastPayDate());
                        obj.put("mobileNumber", newMeterInstallationModel.getMobileNo());
                        obj.put("scNo", newMeterInstallationModel.getScNo());
                        obj.put("supplyType", newMeterInstallationModel.getSupplyType());
                        obj.put("load", newMeterInstallationModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("sendNewMeterReadingData OBJ:: " + obj.toString());
                    String result_meterReading = Constant.performPostCall(Constant.CREATE_NEW_METER_INSTALLATION_URL, obj, mContext);
                    System.out.println("sendNewMeterReadingData updated result ===== " + result_meterReading);

                    // updateNmIsSynced runs only on the exact success text, whatever values the
                    // two image fields held.
                    if ((new JSONObject(result_meterReading)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateNmIsSynced(newMeterInstallationModel);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts meter replacements. "sitePhoto", "oldMeterImg" and
     * "mFormImg" read the three URLs stored by the new-meter, old-meter and M-form image passes.
     */
    public void sendMeterReplacementData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<MeterReplacementModel> mrmList = dbHelper.getUnSyncedMeterReplacement();

        for (final MeterReplacementModel meterReplacementModel : mrmList) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // meterReplaceId is an explicit JSON null, so the key is present with no
                        // value.
                        obj.put("meterReplaceId", JSONObject.NULL);
                        obj.put("consumerAccNumber", meterReplacementModel.getCosumerAcNo());
                        obj.put("discom", meterReplacementModel.getDisconnectionSpinner());
                        obj.put("serviceConnectionNo", meterReplacementModel.getServiceConnectionNumber());
                        // The replacement date is taken from the model's installation-date getter.
                        obj.put("replacementDate", meterReplacementModel.getMeterInstallationDate());
                        obj.put("serialNumber", meterReplacementModel.getMeterSerialNo());
                        obj.put("meterMake", meterReplacementModel.getMeterManufacturer());
                        obj.put("status", meterReplacementModel.getMeterStatusSpineer());
                        obj.put("intialReading", meterReplacementModel.getMeterInitialReading());
                        obj.put("paperSealNo", meterReplacementModel.getMeterPaperSealNumber());
                        obj.put("bodySealNo", meterReplacementModel.getMeterBodySealNumber());
                        obj.put("meterMf", meterReplacementModel.getMeterMF());

                        obj.put("gpsCoordination", meterReplacementModel.getLatLong());
                        obj.put("remarks", meterReplacementModel.getRemarks());
                        obj.put("oldMeterNo", meterReplacementModel.getOldMeterNo());
                        obj.put("userId", meterReplacementModel.getUserId());
                        obj.put("sdo", meterReplacementModel.getSdo());
                        obj.put("division", meterReplacementModel.getDivision());
                        obj.put("creationTime", meterReplacementModel.getCreatedTime());
                        obj.put("deviceId", meterReplacementModel.getDeviceId());

                        obj.put("meterType", meterReplacementModel.getMeterType());
                        obj.put("meterMFormNo", meterReplacementModel.getMeterMFormNumber());
                        obj.put("sitePhoto", meterReplacementModel.getServerUrl());
                        // oldMeterImg and mFormImg can only have been filled after a successful
                        // new-meter upload. The old-meter pass starts inside that success branch,
                        // and the M-form pass starts inside the old-meter one.
                        obj.put("oldMeterImg", meterReplacementModel.getServerImgOldMeterUrl());
                        obj.put("mFormImg", meterReplacementModel.getServerImgMFormUrl());


                        obj.put("digitsInMeter", meterReplacementModel.getDigitInMeter());

                        obj.put("substation", meterReplacementModel.getSubStation());
                        obj.put("gisPoleNo", meterReplacementModel.getGisPoleNo());
                        obj.put("name", meterReplacementModel.getName());
                        obj.put("address", meterReplacementModel.getAddress());
                        obj.put("town", meterReplacementModel.getTown());
                        obj.put("bookNumber", meterReplacementModel.getBookNo());
                        obj.put("totalOutStanding", meterReplacementModel.getTotalOutStanding());
                        obj.put("lastPayAmount", meterReplacementModel.getLastPayAmt());
                        obj.put("lastPayDate", meterReplacementModel.getLastPayDate());
                        obj.put("mobileNumber", meterReplacementModel.getMobileNo());
                        obj.put("scNo", meterReplacementModel.getScNo());
                        obj.put("supplyType", meterReplacementModel.getSupplyType());
                        obj.put("load", meterReplacementModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("Replacement Obj OBJ:: " + obj.toString());
                    String result_meterReplacement = Constant.performPostCall(Constant.CREATE_METER_REPLACEMENT_URL, obj, mContext);
                    System.out.println("sendMeterReplacementData updated result ===== " + result_meterReplacement);

                    if ((new JSONObject(result_meterReplacement)).get("msg").equals("Data Saved Successfully")) {
                        // updateRMIsSynced runs only on the exact success text.
                        dbHelper.updateRMIsSynced(meterReplacementModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts meter inspections, with "imageUrl" taken from the
     * server URL stored by sendMeterInspectionImage.
     */
    public void sendMeterInspectionData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<MeterInspectionModel> mim = dbHelper.getUnSyncedMeterInspection();


        for (final MeterInspectionModel meterInspectionModel : mim) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // Discom comes from getDiscom here, while most other passes read a
                        // disconnection-spinner getter.
                        obj.put("discom", meterInspectionModel.getDiscom());
                        obj.put("inspectionDate", meterInspectionModel.getInspectionDate());
                        obj.put("consumerAccNumber", meterInspectionModel.getConsumerAcNo());
                        obj.put("meterStatus", meterInspectionModel.getMeterStatus());
                        obj.put("meterReading", meterInspectionModel.getMeterReading());
                        obj.put("meterPerformance", meterInspectionModel.getMeterPerformance());

                        // The coordinates come from getLatitudeLongitude but go out under the
                        // usual gpsCoordination key.
                        obj.put("gpsCoordination", meterInspectionModel.getLatitudeLongitude());
                        obj.put("remarks", meterInspectionModel.getRemarks());
                        obj.put("userId", meterInspectionModel.getUserId());
                        obj.put("sdo", meterInspectionModel.getSdo());
                        obj.put("division", meterInspectionModel.getDivision());
                        obj.put("creationTime", meterInspectionModel.getCreatedTime());
                        obj.put("deviceId", meterInspectionModel.getDeviceId());
                        // The uploaded image reference goes out under imageUrl here, not
                        // sitePhoto.
                        obj.put("imageUrl", meterInspectionModel.getServerUrl());
                        obj.put("division", meterInspectionModel.getDivision());

                        // The key is spelled subStation here, while the disconnection, Section
                        // 138, raid, new-meter, replacement and check-reading passes send
                        // substation.
                        obj.put("subStation", meterInspectionModel.getSubStation());
                        obj.put("gisPoleNo", meterInspectionModel.getGisPoleNo());
                        obj.put("name", meterInspectionModel.getName());
                        obj.put("address", meterInspectionModel.getAddress());
                        obj.put("town", meterInspectionModel.getTown());
                        obj.put("bookNumber", meterInspectionModel.getBookNo());
                        obj.put("totalOutStanding", meterInspectionModel.getTotalOutStanding());
                        obj.put("lastPayAmount", meterInspectionModel.getLastPayAmt());
                        obj.put("lastPayDate", meterInspectionModel.getLastPayDate());
                        obj.put("mobileNumber", meterInspectionModel.getMobileNo());
                        obj.put("scNo", meterInspectionModel.getScNo());
                        obj.put("supplyType", meterInspectionModel.getSupplyType());
                        obj.put("load", meterInspectionModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("Replacement Obj OBJ:: " + obj.toString());
                    String result_meterReplacement = Constant.performPostCall(Constant.CREATE_METER_INSPECTION_URL, obj, mContext);
                    System.out.println("sendMeterReplacementData updated result ===== " + result_meterReplacement);

                    if ((new JSONObject(result_meterReplacement)).get("msg").equals("Data Saved Successfully")) {
                        // updateIsSynced runs only on the exact success text.
                        dbHelper.updateIsSynced(meterInspectionModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts check readings with "readingID" as an explicit null;
     * "sitePhoto" comes from the URL saved by sendCheckReadingImage.
     */
    public void sendCheckReadingData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<CheckReadingModel> crm = dbHelper.getUnSyncedCheckReadingRecord();
        for (final CheckReadingModel checkReadingModel : crm) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // readingID is an explicit JSON null, so the key is present with no value.
                        obj.put("readingID", JSONObject.NULL);
                        obj.put("consumerAccNumber", checkReadingModel.getConsumerAcNo());
                        obj.put("discom", checkReadingModel.getDisconnectionSpinner());
                        obj.put("calculatedAverage", checkReadingModel.getCalculateAvg());
                        obj.put("checkingDate", checkReadingModel.getCheckingDate());
                        obj.put("serialNumber", checkReadingModel.getMeterSerialReading());
                        obj.put("meterStatus", checkReadingModel.getMeterStatusSpinner());
                        obj.put("meterReading", checkReadingModel.getCheckMeterReading());
                        obj.put("consumption", checkReadingModel.getConsumption());
                        obj.put("difference", checkReadingModel.getDifference());
                        obj.put("sitePhoto", checkReadingModel.getServerUrl());
                        obj.put("gpsCoordination", checkReadingModel.getLatLong());
                        obj.put("remarks", checkReadingModel.getRemarks());
                        obj.put("userId", checkReadingModel.getUserId());
                        obj.put("sdo", checkReadingModel.getSdo());
                        obj.put("division", checkReadingModel.getDivision());
                        obj.put("creationTime", checkReadingModel.getCreatedTime());
                        obj.put("deviceId", checkReadingModel.getDeviceId());

                        // These meter-identity fields (check reading, lab number, reading, make,
                        // number, digits, and whether the number is correct) are sent only by this
                        // pass among the data passes that post to Constant URLs.
                        obj.put("checkReading", checkReadingModel.getCheckReading());
                        obj.put("labnumber", checkReadingModel.getLabNumber());
                        obj.put("reading", checkReadingModel.getReading());
                        obj.put("meterMake", checkReadingModel.getMeterMake());
                        obj.put("meterNo", checkReadingModel.getMeterNo());
                        obj.put("digitsInMeter", checkReadingModel.getDigitsInMeters());
                        obj.put("isMeterNoCorrect", checkReadingModel.getIsMeterNoCorrected());

                        obj.put("substation", checkReadingModel.getSubStation());
                        obj.put("gisPoleNo", checkReadingModel.getGisPoleNo());
                        obj.put("name", checkReadingModel.getName());
                        obj.put("address", checkReadingModel.getAddress());
                        obj.put("town", checkReadingModel.getTown());
                        obj.put("bookNumber", checkReadingModel.getBookNo());
                        obj.put("totalOutStanding", checkReadingModel.getTotalOutStanding());
                        obj.put("lastPayAmount", checkReadingModel.getLastPayAmt());
                        obj.put("lastPayDate", checkReadingModel.getLastPayDate());
                        obj.put("mobileNumber", checkReadingModel.getMobileNo());
                        obj.put("scNo", checkReadingModel.getScNo());
                        obj.put("supplyType", checkReadingModel.getSupplyType());
                        obj.put("load", checkReadingModel.getLoad());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    String result_disconection = Constant.performPostCall(Constant.CREATE_CHECK_READING_URL, obj, mContext);
                    System.out.println("sendCheckReadingData updated result ===== " + result_disconection);

                    // updateCheckReadingIsSynced runs only on the exact success text.
                    if ((new JSONObject(result_disconection)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateCheckReadingIsSynced(checkReadingModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads each Section 138 evidence photo (getImgProfile) as EVIDENCE_PHOTO under function
     * SEC138IMAGE, keyed by getAccountNo. On a true status it stores msg with
     * updateSec138ServerUrl for the data pass to send. Rows are skipped on a null path, unmounted
     * storage, a missing file or a null upload reply.
     */
    public void sendSec138Image() {

        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<Section138ConsumerDataModel> unSyncedSec138List = dbHelper.getUnSyncedImageSec138();


        for (final Section138ConsumerDataModel section138Model : unSyncedSec138List) {
            String path = section138Model.getImgProfile();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    // Same gate as the other image passes: a non-null path, and the storage state
                    // captured at construction being mounted or mounted read-only.
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, section138Model.getAccountNo(), "EVIDENCE_PHOTO", "SEC138IMAGE");
                            System.out.println("sendSec138Image imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                // Same status rule as the other image passes. For example, a
                                // string "TRUE" also counts as true, and a missing status throws
                                // into the catch below.
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateSec138ServerUrl(section138Model, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }


    /**
     * Uploads each registered raid photo (getImgProfile) as SITE_PHOTO under function RAID, keyed
     * by the consumer account number. On success it stores msg with updateRrServerUrl.
     */
    public void sendRegisterRaidImage() {

        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<RegisterRaidModel> rrmList = dbHelper.getUnSyncedImageRegisterRaid();


        for (final RegisterRaidModel registerRaidModel : rrmList) {
            String path = registerRaidModel.getImgProfile();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, registerRaidModel.getCosumerAcNo(), "SITE_PHOTO", "RAID");
                            System.out.println("sendRegisterRaidImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateRrServerUrl(registerRaidModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Uploads each unregistered raid photo as SITE_PHOTO under function RAID, the same function
     * the registered raid pass uses. regNo is the raid report number, and on success msg is stored
     * with updateUnRrServerUrl.
     */
    public void sendUnRegisterRaidImage() {

        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<UnRegisterRaidModel> urrmList = dbHelper.getUnSyncedImageUnRegisterRaid();


        for (final UnRegisterRaidModel unRegisterRaidModel : urrmList) {
            String path = unRegisterRaidModel.getImgProfile();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, unRegisterRaidModel.getRaidReportNo(), "SITE_PHOTO", "RAID");
                            System.out.println("sendUnRegisterRaidImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateUnRrServerUrl(unRegisterRaidModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Uploads each new installation's site photo (getImgProfile) as SITE_PHOTO under function
     * METERINSTALLATION. When the upload succeeds, it runs the M-form image pass and then stores
     * this row's msg with updateNmServerUrl. If the site photo is missing or fails, the M-form
     * pass is not started from this row.
     */
    public void sendNewMeterInstallationImage() {

        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<NewMeterInstallationModel> unSyncedNewMeterInstallationList = dbHelper.getUnSyncedImageNewMeterInstallation();


        for (final NewMeterInstallationModel newMeterInstallationModel : unSyncedNewMeterInstallationList) {
            String path = newMeterInstallationModel.getImgProfile();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, newMeterInstallationModel.getCosumerAcNo(), "SITE_PHOTO", "METERINSTALLATION");
                            System.out.println("sendNewMeterInstallationImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    // The M-form pass runs before this row's own msg is stored. It
                                    // queries getUnSyncedImageNewMeterInstallation again and walks
                                    // every row that query returns. For example, with three rows
                                    // whose site photos all upload, the M-form pass runs three
                                    // times.
                                    sendNewMeterInstallationMFormImage();
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateNmServerUrl(newMeterInstallationModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Reached only from sendNewMeterInstallationImage. It uploads each row's M-form image
     * (getImgMForm) under function NEWMETERINSTALLATION, which differs from the site photo's
     * METERINSTALLATION, and stores msg with updateNmMFormServerUrl. The nested call runs inside
     * the caller's synchronized block; Java monitors are reentrant, so taking the Context lock
     * again here does not block.
     */
    public void sendNewMeterInstallationMFormImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<NewMeterInstallationModel> unSyncedNewMeterInstallationList = dbHelper.getUnSyncedImageNewMeterInstallation();


        for (final NewMeterInstallationModel newMeterInstallationModel : unSyncedNewMeterInstallationList) {
            String path = newMeterInstallationModel.getImgMForm();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, newMeterInstallationModel.getCosumerAcNo(), "SITE_PHOTO", "NEWMETERINSTALLATION");
                            System.out.println("NEW METER INSTALLTION MFORM Image imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateNmMFormServerUrl(newMeterInstallationModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Uploads each replacement's new-meter image (getImgNewMeter) under function METERREPLACEMENT.
     * On success it starts the old-meter pass, which in turn may start the M-form pass, and then
     * stores msg with updateMrServerUrl.
     */
    public void sendMeterReplacementImage() {

        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<MeterReplacementModel> unSyncedMrList = dbHelper.getUnSyncedImageMeterReplacement();


        for (final MeterReplacementModel meterReplacementModel : unSyncedMrList) {
            String path = meterReplacementModel.getImgNewMeter();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, meterReplacementModel.getCosumerAcNo(), "SITE_PHOTO", "METERREPLACEMENT");
                            System.out.println("NEW METER IMAGE URL imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    // Like the other nested passes, this re-queries
                                    // getUnSyncedImageMeterReplacement and walks all returned
                                    // rows, before this row's new-meter msg is saved.
                                    sendOldMeterReplacementImage();
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateMrServerUrl(meterReplacementModel, msg);

                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Uploads each inspection's site photo (getImgSitePhotoUpload) as SITE_PHOTO under function
     * METERINSPECTION, keyed by the consumer account number. On success it stores msg with
     * updateMeterInspectionServerUrl.
     */
    public void sendMeterInspectionImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<MeterInspectionModel> mmList = dbHelper.getUnSyncedImageMeterInspection();


        for (final MeterInspectionModel meterInspectionModel : mmList) {
            String path = meterInspectionModel.getImgSitePhotoUpload();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, meterInspectionModel.getConsumerAcNo(), "SITE_PHOTO", "METERINSPECTION");
                            System.out.println("NEW METER IMAGE URL imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateMeterInspectionServerUrl(meterInspectionModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reached only from sendMeterReplacementImage. It uploads each old-meter image
     * (getImgOldMeter) and, on success, first starts the M-form pass and then stores msg with
     * updateMrOldMeterServerUrl.
     */
    public void sendOldMeterReplacementImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<MeterReplacementModel> unSyncedMrList = dbHelper.getUnSyncedImageMeterReplacement();


        for (final MeterReplacementModel meterReplacementModel : unSyncedMrList) {
            String path = meterReplacementModel.getImgOldMeter();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, meterReplacementModel.getCosumerAcNo(), "SITE_PHOTO", "METERREPLACEMENT");
                            System.out.println("OLD METER IMAGE URL imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    sendMFormReplacementImage();
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateMrOldMeterServerUrl(meterReplacementModel, msg);

                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Third link of the replacement chain, reached only from sendOldMeterReplacementImage. It
     * uploads each getImgMFormUpload file and stores msg with
     * updateMFormReplacementMrImageServerUrl.
     */
    public void sendMFormReplacementImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<MeterReplacementModel> unSyncedMrList = dbHelper.getUnSyncedImageMeterReplacement();


        for (final MeterReplacementModel meterReplacementModel : unSyncedMrList) {
            String path = meterReplacementModel.getImgMFormUpload();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, meterReplacementModel.getCosumerAcNo(), "SITE_PHOTO", "METERREPLACEMENT");
                            System.out.println("MFORM IMAGE  imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateMFormReplacementMrImageServerUrl(meterReplacementModel, msg);

                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * Uploads each check-reading photo (getImgProfile) with type CHECKREADING_SITE_PHOTO under
     * function CHECKREADING. On success it stores msg with updateCheckReadingServerUrl.
     */
    public void sendCheckReadingImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);

        List<CheckReadingModel> cimList = dbHelper.getUnSyncedImageCheckReading();

        for (final CheckReadingModel checkReadingModel : cimList) {
            String path = checkReadingModel.getImgProfile();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, checkReadingModel.getConsumerAcNo(), "CHECKREADING_SITE_PHOTO", "CHECKREADING");
                            System.out.println("sendCheckReadingImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateCheckReadingServerUrl(checkReadingModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Posts eKYC rows whose proof image fields hold the URLs saved
     * by the two eKYC image passes.
     */
    public void sendEkycData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<EkycModel> ekycList = dbHelper.getUnSyncedEkyc();
        for (final EkycModel ekycModel : ekycList) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {
                        // The discom value comes from the model's getDisom getter.
                        obj.put("discom", ekycModel.getDisom());
                        obj.put("division", ekycModel.getDivision());
                        obj.put("consumerName", ekycModel.getConsumerName());
                        obj.put("accountNo", ekycModel.getConsumerAccountNo());
                        obj.put("mobile", ekycModel.getConsumerMobileNo());
                        obj.put("addressDetails", ekycModel.getAddressDetails());
                        obj.put("addressProofDoc", ekycModel.getAddressProof());
                        // addressProofNo is filled from getAadharNo, whatever document
                        // addressProofDoc names.
                        obj.put("addressProofNo", ekycModel.getAadharNo());
                        obj.put("idProofDoc", ekycModel.getIdProof());
                        obj.put("idProofNo", ekycModel.getIdProofNo());
                        obj.put("addressProofImg", ekycModel.getServerImgAddressProof());
                        obj.put("idProofImg", ekycModel.getServerImgNIdProof());
                        obj.put("userId", ekycModel.getUserId());
                        obj.put("creationTime", ekycModel.getCreatedTime());
                        obj.put("deviceId", ekycModel.getDeviceId());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    // The endpoint is written inline here, on the same host that uploadImage uses,
                    // and is not taken from Constant.
                    String result_disconection = Constant.performPostCall("https://records.example:9002/services/createKyc/", obj, mContext);
                    System.out.println("sendCheckReadingData updated result ===== " + result_disconection);

                    // Success text differs from the other passes: only an exact "KYC submited
                    // successfully", spelled as written, marks the row through updateEkycIsSynced.
                    if ((new JSONObject(result_disconection)).get("msg").equals("KYC submited successfully")) {
                        dbHelper.updateEkycIsSynced(ekycModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uploads each eKYC address-proof image (getImgAddressProof) under function EKYC, keyed by the
     * account number. On success it starts the ID-proof pass, then stores msg with
     * updateAddressProofServerUrl.
     */
    public void sendEkycImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);

        List<EkycModel> unSyncedEkycList = dbHelper.getUnSyncedImageEkyc();

        for (final EkycModel ekycModel : unSyncedEkycList) {
            String path = ekycModel.getImgAddressProof();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, ekycModel.getConsumerAccountNo(), "SITE_PHOTO", "EKYC");
                            System.out.println("sendNewMeterInstallationImage imageUploadResponse == " + imageUploadResponse + path);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    // The ID-proof pass re-queries getUnSyncedImageEkyc and walks
                                    // all returned rows. It is therefore reached only if some
                                    // address-proof upload succeeded.
                                    sendEkycIdProofImage();
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateAddressProofServerUrl(ekycModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reached only from sendEkycImage. It uploads each ID-proof image (getImgIdProof) under
     * function EKYCPROOF and stores msg with updateIdProofServerUrl.
     */
    public void sendEkycIdProofImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);
        List<EkycModel> unSyncedEkycList = dbHelper.getUnSyncedImageEkyc();


        for (final EkycModel ekycModel : unSyncedEkycList) {
            String path = ekycModel.getImgIdProof();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, ekycModel.getConsumerAccountNo(), "SITE_PHOTO", "EKYCPROOF");
                            System.out.println("NEW METER INSTALLTION MFORM Image imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateIdProofServerUrl(ekycModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Uploads each site-inspection photo (getSitePhoto) with type SITE_INSPECTION_PHOTO under
     * function SITEINSPECTION. On success it stores msg with updateSIServerUrl.
     */
    public void sendSiteInspectionImage() {
        DbHelper dbHelper = DbHelper.getInstance(this.mContext);

        List<SiteInspectionModel> siList = dbHelper.getUnSyncedImageSiteInspection();

        for (final SiteInspectionModel siteInspectionModel : siList) {
            String path = siteInspectionModel.getSitePhoto();

            synchronized (this.mContext) {
                try {
                    String imageUploadResponse;
                    if ((null != path) && ((Environment.MEDIA_MOUNTED.equals(this.state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(this.state)))) {

                        File mImageFile = new File(path);
                        if (mImageFile.exists()) {

                            // proceed to upload it
                            imageUploadResponse = this.uploadImage(mImageFile, siteInspectionModel.getConsumerAccountNo(), "SITE_INSPECTION_PHOTO", "SITEINSPECTION");
                            System.out.println("sendSITEINSPECTIONImage imageUploadResponse == " + imageUploadResponse);
                            if (null != imageUploadResponse) {
                                JSONObject jsonObject = new JSONObject(imageUploadResponse);
                                String rsp = jsonObject.getBoolean("status") + "";
                                if (rsp.equals("true")) {
                                    String msg = jsonObject.getString("msg");
                                    dbHelper.updateSIServerUrl(siteInspectionModel, msg);
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Posts each row from getUnSyncedSIRecord to CREATE_SITE_INSPECTION_URL and calls
     * updateSIIsSynced only on the exact "Data Saved Successfully" msg. As in the other passes, a
     * reply that fails to parse leaves the row unmarked.
     */
    public void sendSiteInspectionData() {

        DbHelper dbHelper = DbHelper.getInstance(mContext);
        List<SiteInspectionModel> sim = dbHelper.getUnSyncedSIRecord();
        for (final SiteInspectionModel siteInspectionModel : sim) {
            synchronized (mContext) {
                try {
                    JSONObject obj = new JSONObject();
                    try {

                        obj.put("discom", siteInspectionModel.getDiscom());
                        obj.put("division", siteInspectionModel.getDivision());
                        // subDivision is sent only by this pass. The others send sdo and division
                        // instead.
                        obj.put("subDivision", siteInspectionModel.getSubDivision());
                        obj.put("consumerName", siteInspectionModel.getConsumerName());
                        obj.put("consumerAccountNo", siteInspectionModel.getConsumerAccountNo());
                        obj.put("inspectionDate", siteInspectionModel.getInspectionDate());
                        obj.put("isMeterNoCorrect", siteInspectionModel.getIsMeterNoCorrect());
                        obj.put("meterStatus", siteInspectionModel.getMeterStatus());

                        obj.put("meterSerialNo", siteInspectionModel.getMeterSerialNo());

                        obj.put("labNumber", siteInspectionModel.getLabNumber());
                        obj.put("meterReading", siteInspectionModel.getMeterReading());

                        obj.put("meterNumber", siteInspectionModel.getMeterNumber());
                        obj.put("openingReading", siteInspectionModel.getOpeningReading());
                        obj.put("openingDate", siteInspectionModel.getOpeningDate());
                        obj.put("meterMake", siteInspectionModel.getMeterMake());
                        obj.put("digitsInMeter", siteInspectionModel.getDigitsInMeter());
                        obj.put("supplyType", siteInspectionModel.getSupplyType());
                        obj.put("multiplyingFactor", siteInspectionModel.getMultiplyingFactor());
                        obj.put("sitePhoto", siteInspectionModel.getSitePhoto());
                        // Coordinates go out under latitudeLongitude here, not the gpsCoordination
                        // key the other passes use.
                        obj.put("latitudeLongitude", siteInspectionModel.getLatitudeLongitude());
                        obj.put("remarks", siteInspectionModel.getRemarks());
                        obj.put("userId", siteInspectionModel.getUserId());
                        obj.put("creationTime", siteInspectionModel.getCreationTime());
                        obj.put("deviceId", siteInspectionModel.getDeviceId());
                        obj.put("mobileRefId", siteInspectionModel.getMobileRefId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    System.out.println("OBJ:: " + obj.toString());
                    String result_disconection = Constant.performPostCall(Constant.CREATE_SITE_INSPECTION_URL, obj, mContext);
                    System.out.println("siteinspection updated result ===== " + result_disconection);

                    if ((new JSONObject(result_disconection)).get("msg").equals("Data Saved Successfully")) {
                        dbHelper.updateSIIsSynced(siteInspectionModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
