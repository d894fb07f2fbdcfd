/*
 * Robolectric tests of the report screens and of the notice and complaint forms. Records are saved
 * through DbHelper and sent with SyncOutAsyncTask, and the report counts for the chosen February
 * 2021 day must then rise by one for each kind sent. The helpers drive screens as a user would:
 * drawer taps yield intents, open checks each intent's target before building the activity, date
 * pickers and spinners are set with the main looper idled, and report rows are read from their
 * adapters into maps of heading to count. Outgoing notice and complaint texts are checked in the
 * stub's sent log and in the SMS intent.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.seldarex.fame.R;
import com.seldarex.fame.TestSupport;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.EkycModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.model.Section138ConsumerDataModel;
import com.seldarex.fame.provider.TSPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import asynctask.SyncOutAsyncTask;

import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.nextStarted;
import static com.seldarex.fame.TestSupport.stub;
import static com.seldarex.fame.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports over records the app uploaded, the shutdown/breakdown notice and the complaint update. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /** Consumer 1101100001 of the stub's book MVVNL/S101/B1011, as the forms copy it into a record. */
    private static final Object[] CONSUMER = {"setName", "Ram Kumar", "setAddress", "House 1, Gomti Nagar", "setTown", "Gomti Nagar",
            "setBookNo", "B1011", "setScNo", "B1011-1", "setSubStation", "Gomti Nagar 33/11 KV", "setGisPoleNo", "P1",
            "setMobileNo", "9801100001", "setSupplyType", "LT", "setLoad", "1", "setTotalOutStanding", 0f, "setLastPayAmt", "200",
            "setLastPayDate", "2024-04-01", "setLatLong", "26.85,80.99", "setDivision", "D101", "setSdo", "S101"};
    /**
     * Account number every saved record carries; the newest list row and the detail screens are
     * checked against it.
     */
    private static final String ACCOUNT = "1101100001";

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        // External storage is reported as mounted before each test, so any storage-state check
        // made by the code under test passes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void myReportListsRecordsByRole() throws Exception {
        // The JE: counts per activity for one day, before and after uploading a record of three kinds.
        DrawerActivity home = TestSupport.signIn(TestSupport.JE, TestSupport.JE_PASSWORD).get();
        DashboardActivity report = open(drawerEntry(home, 8), DashboardActivity.class);
        // Counts are read both before and after the upload, so the check holds whatever records
        // already exist for that day.
        Map<String, Integer> before = search(report, 17);
        // nanoTime makes the slip and FIR numbers unique per run, so this run's newest record can
        // be told apart from older ones.
        String slip = "S" + System.nanoTime(), fir = "F" + System.nanoTime();
        uploadRecords(home, 17, slip, fir);
        Map<String, Integer> after = search(report, 17);
        // Each uploaded kind must rise by exactly one, while meter inspection, which is not
        // uploaded, must stay the same.
        for (String row : new String[]{"DISCONNECTION", "SECTION 138", "EKYC"}) assertEquals(row, before.get(row) + 1, (int) after.get(row));
        assertEquals(before.get("METER INSPECTION"), after.get("METER INSPECTION"));

        // A row lists that activity's records; the newest opens its detail screen with its photo.
        Activity detail = lastRecord(tapRow(report, "DISCONNECTION"), DisconnectionDashboardListDetailsActivity.class);
        // The detail screen shows the newest disconnection, whose photo URL must contain the
        // account and the site-photo tag.
        assertEquals(slip, text(detail, R.id.tv_disconnection_slip_no));
        assertEquals(ACCOUNT, text(detail, R.id.tv_consumer_account_no));
        assertTrue(fullImage(detail, R.id.imgProfilePhoto).contains("DISCONNECTION_" + ACCOUNT + "_SITE_PHOTO"));

        // eKYC: each proof photo in its own slot.
        Activity kyc = lastRecord(tapRow(report, "EKYC"), EkycDashboardListDetailsActivity.class);
        // The proof photo and the address photo must load into separate views, each with its own
        // file-name prefix.
        assertEquals("PAN", text(kyc, R.id.tv_id_proof));
        assertTrue(fullImage(kyc, R.id.img_id_proof).contains("EKYCPROOF_" + ACCOUNT));
        assertTrue(fullImage(kyc, R.id.imgAddressProofPhoto).contains("EKYC_" + ACCOUNT));

        // The approver: the same row goes through the per-user report of the approver's SDO first.
        home = TestSupport.signIn(TestSupport.SDO, TestSupport.SDO_PASSWORD).get();
        report = open(drawerEntry(home, 8), DashboardActivity.class);
        // >= rather than equals, so any other records the approver's report counts for that day do
        // not break the check.
        assertTrue(search(report, 17).get("SECTION 138") >= after.get("SECTION 138"));
        // For the approver, tapping the row starts SDODashboardActivity, which lists the count per
        // user.
        SDODashboardActivity users = open(nextStarted(tapRow(report, "SECTION 138")), SDODashboardActivity.class);
        assertEquals("SECTION 138", text(users, R.id.headerName));
        Map<String, Integer> perUser = rows(users.findViewById(R.id.card_listView));
        // The JE's per-user row must equal the JE's own total after the upload.
        assertEquals(after.get("SECTION 138"), perUser.get("USER: " + TestSupport.JE));
        Activity section138 = lastRecord(tapRow(users, "USER: " + TestSupport.JE), Section138DashboardListDetailsActivity.class);
        // The newest record in the JE's list must be this run's, which is identified by its FIR
        // number.
        assertEquals(fir, text(section138, R.id.tv_fir_no));
    }

    @Test
    public void misReportCountsPerDivisionAndSdo() throws Exception {
        DrawerActivity home = TestSupport.signIn(TestSupport.JE, TestSupport.JE_PASSWORD).get();
        FameMisAllReportActivity mis = open(drawerEntry(home, 9), FameMisAllReportActivity.class);
        // The MIS report is filtered by division and SDO codes typed into its fields; the first
        // search must show nine rows.
        type(mis, R.id.etDivCode, "D101");
        type(mis, R.id.etSdoCode, "S101");
        Map<String, Integer> before = search(mis, 18);
        assertEquals(9, before.size());
        // Day 18 keeps these records apart from the day-17 records of the other test.
        uploadRecords(home, 18, "S" + System.nanoTime(), "F" + System.nanoTime());
        Map<String, Integer> after = search(mis, 18);
        assertEquals(before.get("DISCONNECTION") + 1, (int) after.get("DISCONNECTION"));
        // Another SDO code must show zero disconnections for the same day, which proves the filter
        // applies.
        type(mis, R.id.etSdoCode, "S102");
        assertEquals(0, (int) search(mis, 18).get("DISCONNECTION"));
    }

    @Test
    public void breakdownNoticeForTheJesSubstation() throws Exception {
        DrawerActivity home = TestSupport.signIn(TestSupport.JE, TestSupport.JE_PASSWORD).get();
        BreakdownInfoActivity notice = open(drawerEntry(home, 10), BreakdownInfoActivity.class);
        // Waits until the feeder spinner holds three entries before choosing from it.
        waitFor(() -> ((Spinner) notice.findViewById(R.id.spr_feeder)).getCount() == 3);
        assertEquals("Gomti Nagar 33/11 KV", text(notice, R.id.et_substation));
        assertEquals("MVVNL", text(notice, R.id.et_discom));
        // Operation 1, feeder 1 and duration 2 are chosen; the expected message below is built
        // from these choices.
        select(notice, R.id.spr_choose_operation, 1);
        select(notice, R.id.spr_feeder, 1);
        select(notice, R.id.spr_shutdown_duration, 2);
        notice.findViewById(R.id.etShutdownTime).performClick();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        TimePicker time = timeDialog.findViewById(R.id.simpleTimePicker);
        // The picker is set to 14:30 and confirmed with btnYes, and the message carries that time
        // as 1430.
        time.setHour(14);
        time.setMinute(30);
        timeDialog.findViewById(R.id.btnYes).performClick();
        // Tomorrow is picked from the same Calendar the format uses, and %1$td%1$tm appends its
        // day and then its month, two digits each.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(notice, R.id.etSdBdDates, tomorrow);
        String message = String.format("MVVNL Shutdown 1011 2 1430 %1$td%1$tm", tomorrow);

        notice.findViewById(R.id.btnSubmit).performClick();
        // Submitting sends the notice, and the stub's sent log must hold a msg field with exactly
        // this text.
        waitFor(() -> dialogMessage().startsWith("Notice for feeder Vipul Khand sent to "));
        assertTrue(stub("sent").contains("\"msg\":\"" + message + "\""));

        notice.findViewById(R.id.btnSendSms).performClick();
        // The SMS button must start an sms: intent to the configured complaint number, with the
        // same text as its body.
        Intent sms = shadowOf(notice).getNextStartedActivity();
        assertEquals("sms:" + notice.getString(R.string.str_complaint_sms_no), sms.getDataString());
        assertEquals(message, sms.getStringExtra("sms_body"));

        // A user with no substation is refused.
        home = TestSupport.signIn(TestSupport.SDO, TestSupport.SDO_PASSWORD).get();
        BreakdownInfoActivity refused = open(drawerEntry(home, 10), BreakdownInfoActivity.class);
        assertEquals("You are not authorized to do this activity", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the posted work, so the finish caused by the negative button takes effect
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void complaintUpdateGoesToTheSmsGateway() throws Exception {
        // Only the sign-in's effects are needed here, because the complaint list is built
        // directly.
        TestSupport.signIn(TestSupport.JE, TestSupport.JE_PASSWORD);
        ConsumerStatusList complaints = Robolectric.buildActivity(ConsumerStatusList.class).setup().get();
        ListView list = complaints.findViewById(R.id.card_listView);
        // The adapter appears once the list has loaded, and at least one complaint is needed to go
        // on.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() > 0);
        // Row 0 is built with getView to read its complaint number and then clicked; that number
        // must show on the update screen.
        View row = list.getAdapter().getView(0, null, list);
        String complaintNo = ((TextView) row.findViewById(R.id.list_view_ConsumerAccountNo)).getText().toString();
        row.performClick();
        ConsumerCompliantUpdateActivity update = open(nextStarted(complaints), ConsumerCompliantUpdateActivity.class);
        assertEquals(complaintNo, text(update, R.id.etConsumerComplaintNo));
        // The JE must not see the not-authorised alert on the update screen.
        assertFalse(dialogMessage().contains("not authorized"));

        // The gateway host is a setting; here it is the stub's plain HTTP gateway.
        TSPreferenceManager.putString("sms_gateway_host", "127.0.0.1:9080", update);
        // With operation 1 chosen, Search must mark the complaint PENDING and send it through the
        // gateway.
        select(update, R.id.spr_choose_operation, 1);
        update.findViewById(R.id.btnSearch).performClick();
        // For a field of the form dd-mm-yyyy, removing the dashes and keeping four characters
        // gives ddmm, the day tag used in both messages.
        String day = text(update, R.id.etComplaintResolvedDates).replace("-", "").substring(0, 4);
        waitFor(() -> dialogMessage().equals("Complaint " + complaintNo + " marked PENDING (" + day + ")."));
        // The gateway message carries the day tag after the complaint number.
        assertTrue(stub("sent").contains("\"msg\":\"PENDING " + complaintNo + " " + day + "\""));

        update.findViewById(R.id.btnSendSms).performClick();
        Intent sms = shadowOf(update).getNextStartedActivity();
        assertEquals("sms:" + update.getString(R.string.str_complaint_sms_no), sms.getDataString());
        // The SMS body has no day tag, unlike the gateway message.
        assertEquals("PENDING " + complaintNo, sms.getStringExtra("sms_body"));
    }

    // ---------------------------------------------------------------- records, through the app's own store and upload

    /** Saves a disconnection, a Section 138 and an eKYC record of the given day of February 2021 and uploads them. */
    private static void uploadRecords(Activity context, int day, String slip, String fir) throws Exception {
        Calendar at = Calendar.getInstance();
        // Noon on the given day keeps the created time well inside that day; Calendar.set leaves
        // seconds and milliseconds from the current time.
        at.set(2021, Calendar.FEBRUARY, day, 12, 0);
        // The user and device ids are read from preferences, so the report counts these records
        // for whoever is signed in.
        Object[] user = {"setUserId", TSPreferenceManager.getString("user_id", context), "setDeviceId",
                TSPreferenceManager.getString("device_id", context), "setCreatedTime", at.getTimeInMillis()};
        DbHelper db = DbHelper.getInstance(context);
        // set is applied in layers, consumer fields first, then user fields, then the record's
        // own; a later setter of the same name overwrites an earlier value.
        db.addRecordDisconnection(set(set(set(new RecordDisconnectionModel(), CONSUMER), user), "setDisconnection", "MVVNL",
                "setConsumerAcNo", ACCOUNT, "setSlipNo", slip, "setConDate", day + "-02-2021", "setSpinnerDisStatus", "DISCONNECTED",
                "setSpinnerMeterStatus", "OK", "setMeterReading", "1234", "setImgProfiles", jpeg("site"), "setmRemarks", "Disconnected at pole",
                "setMobRefId", slip));
        db.addRecordSection138Data(set(set(set(new Section138ConsumerDataModel(), CONSUMER), user), "setDisconnectionSpinner", "MVVNL",
                "setAccountNo", ACCOUNT, "setPresentElectricityUse", "YES", "setSpinnerDisStatus", "DISCONNECTED", "setSpinnerMeterStatus", "OK",
                "setConCurrentReading", "1300", "setConDirectSupply", "YES", "setConPoliceStationName", "Gomti Nagar",
                "setConFirDate", day + "-02-2021", "setConFirNumber", fir, "setImgProfile", jpeg("evidence"), "setRemarks", "Direct supply"));
        db.addEkycData(set(set(new EkycModel(), user), "setDisom", "MVVNL", "setDivision", "D101", "setConsumerName", "Ram Kumar",
                "setConsumerAccountNo", ACCOUNT, "setAddressDetails", "House 1, Gomti Nagar", "setConsumerMobileNo", "9801100001",
                "setAddressProof", "Electricity Bill", "setIdProof", "PAN", "setIdProofNo", "ABCDE1234F", "setAadharNo", "123412341234",
                "setImgAddressProof", jpeg("address"), "setImgIdProof", jpeg("id")));
        SyncOutAsyncTask sync = new SyncOutAsyncTask(context);
        // All six sends run on a separate thread, and each kind's images go before its data; join
        // blocks until every call has returned.
        Thread upload = new Thread(() -> {
            sync.sendDisconnectionImage();
            sync.sendDisconnectionData();
            sync.sendSec138Image();
            sync.sendSection138Data();
            sync.sendEkycImage();
            sync.sendEkycData();
        });
        upload.start();
        upload.join();
        // Every saved record must now be marked as synced, so a failed send leaves one unsynced
        // and fails the test here.
        assertEquals(0, db.getUnSyncedDisconnectionRecord().size() + db.getUnSyncedSec138Record().size() + db.getUnSyncedEkyc().size());
    }

    /** Calls the model's setters by name, e.g. "setName", "Ram Kumar". */
    private static <T> T set(T model, Object... setterValue) throws Exception {
        // Takes name and value pairs. Every public one-argument method with that name is invoked,
        // so all overloads are tried; a value of the wrong type makes invoke throw, and a name
        // with no match is silently skipped.
        for (int i = 0; i < setterValue.length; i += 2) {
            for (Method m : model.getClass().getMethods()) {
                if (m.getName().equals(setterValue[i]) && m.getParameterCount() == 1) m.invoke(model, setterValue[i + 1]);
            }
        }
        return model;
    }

    private static String jpeg(String name) throws Exception {
        // Writes an 8 by 8 JPEG at quality 90 to the cache directory; nanoTime keeps file names
        // unique, and the path is what the records store.
        File file = new File(app().getCacheDir(), name + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    // ---------------------------------------------------------------- screens

    private static Intent drawerEntry(DrawerActivity home, int position) {
        ListView drawer = (ListView) home.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        // Taps the drawer the same way HomeJobsTest does and returns the intent that the tap
        // started.
        drawer.performItemClick(null, position, position);
        return nextStarted(home);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checks the intent's target first, so a wrong screen fails as a clear assertion rather
        // than a cast error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the report's dates (that day of February 2021, both ends), taps Search and returns the rows shown. */
    private static Map<String, Integer> search(Activity report, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar.set keeps the current time of day, but the picker only uses year, month and
        // day.
        date.set(2021, Calendar.FEBRUARY, day);
        pickDate(report, R.id.etFromDates, date);
        pickDate(report, R.id.etToDates, date);
        ListView list = report.findViewById(R.id.card_listView);
        // The old adapter is kept so the wait ends only when Search installs a new one, not on the
        // adapter already shown.
        Object old = list.getAdapter();
        report.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
        return rows(list);
    }

    /** The rows of a report list as shown: heading and count. */
    private static Map<String, Integer> rows(ListView list) {
        waitFor(() -> list.getAdapter() != null);
        Map<String, Integer> rows = new HashMap<>();
        // Every row is built with getView and keyed by its heading. A duplicate heading keeps the
        // later count, and a count that is not a number throws NumberFormatException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.put(((TextView) row.findViewById(R.id.text1)).getText().toString(),
                    Integer.parseInt(((TextView) row.findViewById(R.id.textViewCount)).getText().toString()));
        }
        return rows;
    }

    /** Taps the report row with that heading; returns the report, which has started the next screen. */
    private static Activity tapRow(Activity report, String heading) {
        ListView list = report.findViewById(R.id.card_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.text1)).getText().toString().equals(heading)) {
                // The built row is passed to performItemClick, so the listener gets a real view;
                // the report is returned for reading what it started.
                list.performItemClick(row, i, i);
                return report;
            }
        }
        throw new AssertionError("no row " + heading);
    }

    /** Opens the record list the report row started and taps its newest record; returns the detail screen. */
    private static Activity lastRecord(Activity report, Class<? extends Activity> detail) {
        DashboardListDetailsActivity records = open(nextStarted(report), DashboardListDetailsActivity.class);
        ListView list = records.findViewById(R.id.card_listView);
        waitFor(() -> list.getAdapter() != null);
        // The newest record is taken to be the last row, and its account must match before the row
        // is tapped.
        int last = list.getAdapter().getCount() - 1;
        assertEquals(ACCOUNT, ((TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.list_view_ConsumerAccountNo)).getText());
        list.performItemClick(null, last, last);
        return open(nextStarted(records), detail);
    }

    /** Waits for the photo to load into the view, taps it and returns the URL FullImageActivity shows once loaded. */
    private static String fullImage(Activity detail, int imageId) {
        ImageView photo = detail.findViewById(imageId);
        loaded(photo);
        photo.performClick();
        FullImageActivity full = open(nextStarted(detail), FullImageActivity.class);
        loaded(full.findViewById(R.id.imgFull));
        // Returns the URL passed in the intent extra, after the full image has loaded.
        return full.getIntent().getStringExtra("KEY_IMG_URL");
    }

    /** Picasso hands results over in batches after 200 ms of its dispatcher's (simulated) clock, so the clock moves on while waiting. */
    private static void loaded(ImageView image) {
        waitFor(() -> {
            // Each poll moves the main looper 250 ms ahead, past the 200 ms batch delay, and then
            // checks for a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() != null;
        });
    }

    private static void pickDate(Activity screen, int field, Calendar date) {
        screen.findViewById(field).performClick();
        // Clicking the field must open a DatePickerDialog; confirming it with the positive button
        // and then idling delivers the date to the field.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's selection listener run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int field, String value) {
        AutoCompleteTextView view = screen.findViewById(field);
        // Focus is given to the view, and recorded in the activity's shadow, before the text is
        // set.
        view.requestFocus();
        shadowOf(screen).setCurrentFocus(view);
        view.setText(value);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or no message view, so callers can
        // compare it without null checks.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
