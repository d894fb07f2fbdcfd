/*
 * Runs the meter change flow against the stub server. A JE signs in, downloads master data when
 * MeteringActivity asks for it, fills the form with dates and two photos, and submits. The tests
 * check the stub's createMeterChange and imageUpload records and the sync flags on the Room row;
 * an SDO then lists, filters, accepts and rejects requests. Stub state is read two ways: records
 * come from TestSupport.stub, and list queries are read from the stub's server log. offline points
 * the HTTPS proxy at a closed port and drops RfClient's cached instance so calls fail, then undoes
 * both. Each request carries a new meter number built from nanoTime, so tests find their own rows.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldarex.fame.R;
import com.seldarex.fame.activity.Activity_FragmentHolder;
import com.seldarex.fame.activity.DrawerActivity;
import com.seldarex.fame.activity.MeteringActivity;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvidex.Repository;
import ralvidex.jobscheduler.JobService_MeterChange;
import ralvidex.retrofit.RfClient;
import ralvidex.room.entity.MeterChange;

import static com.seldarex.fame.TestSupport.JE;
import static com.seldarex.fame.TestSupport.JE_PASSWORD;
import static com.seldarex.fame.TestSupport.SDO;
import static com.seldarex.fame.TestSupport.SDO_PASSWORD;
import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.downloadMasterData;
import static com.seldarex.fame.TestSupport.nextStarted;
import static com.seldarex.fame.TestSupport.resetSingletons;
import static com.seldarex.fame.TestSupport.signIn;
import static com.seldarex.fame.TestSupport.stub;
import static com.seldarex.fame.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meter change request, its background sync and its approval, from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MeterChangeJobsTest {

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Reports a camera to the package manager, so the chooser can offer the camera path
        // alongside the gallery.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** From the home tile: master data first (from Settings), consumer found online, photos, Submit, then Re Submit for the same account. */
    @Test
    public void meterChangeRequestIsSavedSentAndMarkedSynced() throws Exception {
        // get returns the home activity that the sign-in reaches.
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        home.findViewById(R.id.rrMetering).performClick();
        // The intent the Metering tile started; openMetering handles the master-data round trip
        // and returns a fresh screen.
        MeteringActivity m = openMetering(nextStarted(home));
        String account = "1101100007", newMeter = "NM" + System.nanoTime();
        // Submitting before any consumer is loaded is refused with a toast and no dialog.
        m.findViewById(R.id.bSubmitMeterChange).performClick();
        assertEquals("Please load consumer data.", ShadowToast.getTextOfLatestToast());
        fillForm(m, account, newMeter, true, true);
        // The consumer's own supply type only, and "Select" plus the four seed types: no duplicates.
        assertEquals(1, ((Spinner) m.findViewById(R.id.sp_old_supply_type)).getCount());
        assertEquals(5, ((Spinner) m.findViewById(R.id.sp_new_supply_type)).getCount());
        // "Meter Change Submit" is the title while the account has no stored request.
        submit(m, "Meter Change Submit");
        waitFor(() -> alert("Meter change request successfully created.") != null);

        // Matched by new meter number, which only this test run uses.
        JsonObject sent = record("createMeterChange", "newMeterNo", newMeter);
        assertEquals("D101", sent.get("divCode").getAsString());
        assertEquals("S101", sent.get("sdoCode").getAsString());
        assertEquals(account, sent.get("accountNo").getAsString());
        // The Room row turns synced only after the stub answers, and it keeps the stub's
        // infinite_ref_id as its reference id.
        waitFor(() -> "1".equals(storedRequest(account).getIsSynced()));
        assertEquals(sent.get("infinite_ref_id").getAsString(), storedRequest(account).getReference_id());
        // Hidden because no unsynced request is left to count.
        assertEquals(View.GONE, m.findViewById(R.id.countLayout).getVisibility());

        // The sent request's photos are cleared with the form: a next request without photos is refused.
        fillForm(m, account, newMeter + "B", true, false);
        m.findViewById(R.id.bSubmitMeterChange).performClick();
        // The photos from the sent request were cleared with the form, so this submit is refused
        // with the old-meter photo message.
        assertEquals(m.getString(R.string.str_load_old_meter), ShadowToast.getTextOfLatestToast());
        fillForm(m, account, newMeter + "B", true, true);
        // The account now has a stored request, so the dialog's title changes to "Re Submit
        // Record".
        submit(m, "Re Submit Record");
    }

    /**
     * A request made while offline (opened from a master-list row) waits in Room; the job MainActivity scheduled
     * sends it and then its photos; the JE's requests page shows it.
     */
    @Test
    public void meterChangeJobSendsUnsyncedRequestsThenPhotos() throws Exception {
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        // Read right after sign-in, because startedJob drains the queue of started services while
        // it looks for the job.
        Intent job = startedJob();
        String account = "1101100013", newMeter = "NM" + System.nanoTime();
        MeteringActivity m = openMetering(fromMasterList(home, account));
        // Prefilled from the EXTRA_METER_SERIAL_NO extra, which fromMasterList sets to "M" plus
        // the account.
        assertEquals("M" + account, ((EditText) m.findViewById(R.id.et_old_meter_no)).getText().toString());
        // search is false because a master-list start already carries the account, so no online
        // lookup runs.
        fillForm(m, account, newMeter, false, true);
        offline(() -> {
            submit(m, "Meter Change Submit");
            // The no-network toast shows that the submit failed to send; the request stays only in
            // Room.
            waitFor(() -> m.getString(R.string.msg_no_network).equals(ShadowToast.getTextOfLatestToast()));
        });
        // The pending counter shows one unsynced request.
        waitFor(() -> "1".equals(((TextView) m.findViewById(R.id.meterchange_count)).getText().toString()));
        assertEquals("0", storedRequest(account).getIsSynced());

        // The job is started with the intent MainActivity queued; it must send the request and
        // then both photos.
        Robolectric.buildService(JobService_MeterChange.class, job).create().startCommand(0, 1);
        // The new-meter photo flag is awaited because it is set last, after the request and the
        // old-meter photo.
        waitFor(() -> "1".equals(storedRequest(account).getIsNewMeterImgSynched()));
        MeterChange synced = storedRequest(account);
        assertEquals("1", synced.getIsSynced());
        assertEquals("1", synced.getIsOldMeterImgSynched());
        String ref = record("createMeterChange", "newMeterNo", newMeter).get("infinite_ref_id").getAsString();
        assertEquals(ref, synced.getReference_id());
        List<String> photos = new ArrayList<>();
        for (JsonObject upload : records("imageUpload", "regNo", ref)) photos.add(upload.get("type").getAsString());
        // Uploads tied to the reference id arrive old-meter photo first, then new-meter photo.
        assertEquals(Arrays.asList("METER_CHANGE_OLD_METER", "METER_CHANGE_NEW_METER"), photos);
        waitFor(() -> m.findViewById(R.id.countLayout).getVisibility() == View.GONE);

        // The JE's own requests page lists it as pending.
        home.findViewById(R.id.rrMetering).performClick();
        // A fresh metering screen from the home tile shows the JE's own request list.
        RecyclerView mine = Robolectric.buildActivity(MeteringActivity.class, nextStarted(home)).setup().get().findViewById(R.id.rvMeterChangeList);
        waitFor(() -> row(mine, newMeter) != null);
        assertEquals("PENDING", text(row(mine, newMeter), R.id.tvStatus));
    }

    /** The approver's list for the SDO, accept and reject through the dialog; each row shows the decision. */
    @Test
    public void approverAcceptsAndRejectsRequests() throws Exception {
        // Two distinct new meter numbers let each row be found after the list reloads.
        String toAccept = "NA" + System.nanoTime(), toReject = "NR" + System.nanoTime();
        // Both requests are sent through the app's client as the JE, before the SDO signs in.
        String acceptRef = requestAsJe("1101100021", toAccept), rejectRef = requestAsJe("1101100022", toReject);
        DrawerActivity home = signIn(SDO, SDO_PASSWORD).get();
        home.findViewById(R.id.rrMetering).performClick();
        MeteringActivity m = Robolectric.buildActivity(MeteringActivity.class, nextStarted(home)).setup().get();
        RecyclerView list = m.findViewById(R.id.rvMeterChangeList);
        waitFor(() -> row(list, toReject) != null);
        assertEquals(1, m.getSupportFragmentManager().getFragments().size());
        // The list holds every pending S101 request the stub has, not only this test's two.
        assertEquals(pending(null), list.getAdapter().getItemCount());

        // Accepting asks for the old unit, here 4400; rejecting passes none.
        decide(m, list, toAccept, R.id.tvAccept, "4400");
        decide(m, list, toReject, R.id.tvReject, null);
        waitFor(() -> "REJECTED".equals(text(row(list, toReject), R.id.tvStatus)));
        waitFor(() -> "APPROVED".equals(text(row(list, toAccept), R.id.tvStatus)));
        // The accepted row shows the unit entered in the dialog, while the rejected row keeps the
        // request's own 4321.
        assertEquals("4400", text(row(list, toAccept), R.id.tvOldUnit));
        assertEquals("4321", text(row(list, toReject), R.id.tvOldUnit));
        // Once a row is decided its ACCEPT button is hidden.
        assertEquals(View.GONE, row(list, toAccept).findViewById(R.id.tvAccept).getVisibility());
        // The stub receives the decisions as single letters, A and R.
        assertEquals("A", record("meterChangeApproval", "infinite_ref_id", acceptRef).get("approval_status").getAsString());
        assertEquals("R", record("meterChangeApproval", "infinite_ref_id", rejectRef).get("approval_status").getAsString());
    }

    /** Filter: each choice of Fragment_Dialog_Filter changes the approver's list query. */
    @Test
    public void approvalFilterChoicesShapeTheQuery() throws Exception {
        String newMeter = "NF" + System.nanoTime(), account = "1101100031";
        requestAsJe(account, newMeter);
        DrawerActivity home = signIn(SDO, SDO_PASSWORD).get();
        home.findViewById(R.id.rrMetering).performClick();
        MeteringActivity m = Robolectric.buildActivity(MeteringActivity.class, nextStarted(home)).setup().get();
        RecyclerView list = m.findViewById(R.id.rvMeterChangeList);
        waitFor(() -> row(list, newMeter) != null);

        // Pending only, no dates picked: the list narrows to the account's pending requests.
        String scope = "&sdoCode=S101&role=SDO";
        // The arguments are account, mobile, accepted, pending, rejected and dates, so only
        // Pending is ticked here. The scope of sub-division S101 and role SDO sits between the
        // status and the account in every query.
        assertEquals("approval_status=P" + scope + "&accNo=" + account, filter(m, account, null, false, true, false, false));
        // Counted from the stub after the query, so the list must show exactly the account's
        // pending requests, this test's among them.
        int pending = pending(account);
        waitFor(() -> list.getAdapter().getItemCount() == pending && row(list, newMeter) != null);

        // Statuses join as letters in A, P, R order; a mobile number asks for that submitter.
        assertEquals("approval_status=AR" + scope + "&userId=" + JE + "&accNo=" + account, filter(m, account, JE, true, false, true, false));

        // Picked dates are sent as y-M-d; with no status ticked the status is sent empty.
        assertEquals("approval_status=" + scope + "&accNo=" + account + "&fromDate=2024-1-15&toDate=2024-1-15",
                filter(m, account, null, false, false, false, true));
    }

    /** The older single-record form (Activity_FragmentHolder, Fragment_MeterApproval_old) approves the record it is started with. */
    @Test
    public void olderApprovalFormApprovesTheRecordItIsStartedWith() throws Exception {
        String newMeter = "NO" + System.nanoTime(), ref = requestAsJe("1101100007", newMeter);
        signIn(SDO, SDO_PASSWORD).get();
        // The record is passed by reference id, account, new meter number and change code, as the
        // holder activity expects.
        Intent record = new Intent(app(), Activity_FragmentHolder.class).putExtra("infi_ref_no", ref)
                .putExtra("key_accountno", "1101100007").putExtra("key_newmeterno", newMeter).putExtra("key_changecode", "C");
        Activity_FragmentHolder holder = Robolectric.buildActivity(Activity_FragmentHolder.class, record).setup().get();
        // The new meter number comes from the key_newmeterno extra; the old unit shows "NA" as
        // sent in requestAsJe.
        assertEquals(newMeter, ((EditText) holder.findViewById(R.id.etNewMeterNo)).getText().toString());
        assertEquals("NA", ((EditText) holder.findViewById(R.id.etOldUnit)).getText().toString());
        holder.findViewById(R.id.bApprove).performClick();
        // The form finishes after the approval answer, so waiting for isFinishing also waits for
        // the request to the stub.
        waitFor(holder::isFinishing);
        assertEquals("Record Accepted", ShadowToast.getTextOfLatestToast());
        JsonObject sent = record("meterChangeApproval", "infinite_ref_id", ref);
        assertEquals("A", sent.get("approval_status").getAsString());
        // The approval carries the signed-in SDO as approver.
        assertEquals(SDO, sent.get("approver_user_id").getAsString());
    }

    // ---------------------------------------------------------------- steps

    /** Starts MeteringActivity; without master data it sends the user to Settings, where the download is run, then it is started again. */
    private static MeteringActivity openMetering(Intent intent) {
        // Without master data the first start shows an alert. Its positive button leads to
        // Settings, where downloadMasterData runs, and the first activity finishes.
        MeteringActivity m = Robolectric.buildActivity(MeteringActivity.class, intent).setup().get();
        waitFor(() -> alert("Please Download the Master Data") != null);
        alert("Please Download the Master Data").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        downloadMasterData(m);
        assertTrue(m.isFinishing());
        // Started again with the same intent; the supply-type spinner having more than its
        // "Select" entry shows that master data has loaded.
        MeteringActivity reopened = Robolectric.buildActivity(MeteringActivity.class, intent).setup().get();
        waitFor(() -> ((Spinner) reopened.findViewById(R.id.sp_new_supply_type)).getCount() > 1);
        return reopened;
    }

    /** The intent MasterListDataAdapter's "Meter change" menu starts for a consumer of book B1011. */
    private static Intent fromMasterList(DrawerActivity home, String account) {
        // Sets the extras the screen reads for a master-list start. The serial-number extra "M"
        // plus the account is what the job test expects in the old-meter field.
        return new Intent(home, MeteringActivity.class).putExtra(Constant.EXTRA_ALL_DISCOM, "MVVNL")
                .putExtra(Constant.EXTRA_DIVISION, "EDD-I Lucknow").putExtra("master.consumer.account.no", account)
                .putExtra("master.consumer.name", "Consumer " + account).putExtra("master.consumer.book.no", "B1011")
                .putExtra("master.consumer.address", "Gomti Nagar").putExtra("master.consumer.division.code", 0f)
                .putExtra("master.consumer.sdo.code", "200").putExtra("master.consumer.meter.mobile.no", "9801100013")
                .putExtra(Constant.EXTRA_SDO_CODE, "S101").putExtra(Constant.EXTRA_DIVISION_CODE, "D101")
                .putExtra(Constant.EXTRA_SUPPLY_TYPE, "LMV1").putExtra(Constant.EXTRA_METER_SERIAL_NO, "M" + account)
                .putExtra("keyDisconnection", 2).putExtra("key_Item", 5).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Fills the form; a home-tile form first looks the account up online and takes the old meter no by hand. */
    private void fillForm(MeteringActivity m, String account, String newMeter, boolean search, boolean photos) throws Exception {
        EditText acc = m.findViewById(R.id.etCosumerAcNo);
        shadowOf(m).setCurrentFocus(acc);
        // Only a home-tile start needs the account typed and searched; a master-list start already
        // carries it.
        if (search) {
            acc.setText(account);
            m.findViewById(R.id.imgSearch).performClick();
        }
        // Waits until the account label shows the account and the meter-make spinner has more than
        // one entry, since the selections below need both.
        waitFor(() -> ((TextView) m.findViewById(R.id.tv_acc_no_val)).getText().toString().equals(account)
                && ((Spinner) m.findViewById(R.id.sp_meter_make)).getCount() > 1);
        // Typed by hand only after an online search, because the master-list start fills the old
        // meter number itself.
        if (search) ((EditText) m.findViewById(R.id.et_old_meter_no)).setText("M" + account);
        if (photos) {
            // The old-meter photo takes the camera path and the new-meter photo the gallery path,
            // so both chooser branches run.
            photo(m, R.id.img_old_meter_iv, true);
            photo(m, R.id.img_new_meter, false);
        }
        ((EditText) m.findViewById(R.id.et_old_meter_unit)).setText("4321");
        ((EditText) m.findViewById(R.id.et_new_meter_no)).setText(newMeter);
        ((EditText) m.findViewById(R.id.et_mf)).setText("1");
        ((EditText) m.findViewById(R.id.et_opening_reading)).setText("5");
        // Each date button opens a picker that pickDate sets to 15 January 2024.
        pickDate(m.findViewById(R.id.img_opening_date));
        ((EditText) m.findViewById(R.id.et_closing_reading)).setText("4321");
        pickDate(m.findViewById(R.id.img_closing_date));
        ((EditText) m.findViewById(R.id.et_test_lab)).setText("LAB-7");
        ((Spinner) m.findViewById(R.id.sp_new_supply_type)).setSelection(2);
        ((Spinner) m.findViewById(R.id.sp_meter_make)).setSelection(1);
    }

    /** Taps a photo slot, picks camera or gallery in Fragment_Dialog_GalleryCamera and returns a small JPEG. */
    private static void photo(MeteringActivity m, int slot, boolean camera) throws Exception {
        // Idles before the tap so earlier dialogs have settled, and after it so the chooser
        // fragment tagged "PickImage" exists.
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("PickImage");
        chooser.getView().findViewById(camera ? R.id.tvPickCamera : R.id.tvPickGalerry).performClick();
        // Peeks, without removing, at the intent the chosen option started.
        Intent asked = shadowOf(m).peekNextStartedActivityForResult().intent;
        Intent result = new Intent();
        if (camera) {
            // The camera path writes the JPEG to the output URI's file path and returns an empty
            // result intent.
            writeJpeg(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            File picked = new File(m.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
            writeJpeg(picked);
            // The gallery path writes a cache file and returns its file URI as the result data.
            result.setData(Uri.fromFile(picked));
        }
        shadowOf(m).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /**
     * The parent folder is created first, because the camera's output path may not exist yet.
     */
    private static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed as JPEG at quality 90 is enough for a photo slot to accept
            // it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void pickDate(View button) {
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2024, 0, 15) is 15 January 2024, which the filter query
        // later shows as 2024-1-15.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submit, then confirm in the dialog whose title tells a first submit from a re-submit. */
    private static void submit(MeteringActivity m, String title) {
        // Holds the dialog shown before the tap, so the wait below ends only when a new dialog
        // appears.
        Object before = ShadowDialog.getLatestDialog();
        m.findViewById(R.id.bSubmitMeterChange).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) confirm.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button is the one pressed to go ahead with the submit in this dialog.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** The showing alert whose message contains the text, or null. */
    private static AlertDialog alert(String text) {
        // Looks only at dialogs still showing and matches on part of the message text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            if (d instanceof AlertDialog && d.isShowing() && message != null && message.getText().toString().contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The request stored in Room for the account (the app's own "already submitted" query). */
    private static MeterChange storedRequest(String account) {
        // Uses the app's own already-submitted query and returns the first row; it fails if the
        // account has no stored request.
        List<MeterChange> rows = new Repository(app()).getAlreadySubmittedRecord(account);
        assertFalse("no request stored for " + account, rows.isEmpty());
        return rows.get(0);
    }

    /** The job start MainActivity asked for through the dispatcher when the home screen opened. */
    private static Intent startedJob() {
        // Removes each queued service start until the job's intent turns up; if the queue runs out
        // first, the test fails.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (JobService_MeterChange.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("JobService_MeterChange was not scheduled");
    }

    /** Runs the step with the network gone: the app's HTTP client reaches the server only through a proxy that refuses. */
    private static void offline(Runnable step) throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so proxied HTTPS connections are refused.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        // The cached client is dropped so the next getRfInstance builds one that picks up the
        // proxy settings.
        Field client = RfClient.class.getDeclaredField("rfInstance");
        client.setAccessible(true);
        client.set(null, null);
        try {
            step.run();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            client.set(null, null);
        }
    }

    /** A pending request as the JE's device sends it, through the app's own client; returns its reference id. */
    private static String requestAsJe(String account, String newMeter) {
        long now = System.currentTimeMillis();
        // Positional arguments in the constructor's order: old unit 4321, dates 15-1-2024, supply
        // types LMV1 to LMV2 and sub-division S101.
        MeterChange mc = new MeterChange(JE, "", String.valueOf(now), "0", "12", "D101", "NA", "B1011", "NA", account, "C",
                "M" + account, "4321", newMeter, "1", "5", "15-1-2024", "4321", "15-1-2024", "LMV1", "LMV2", "SECURE", "LAB-7",
                "S101", "", "", "0", "0", JE + "T" + now, "0.0,0.0");
        // Sent with the JE's base64 credentials; blockingFirst waits for the stub's answer, whose
        // reference id is returned.
        String ref = RfClient.getRfInstance().pushToWebService(Utils.base64InCodeKey(JE, JE_PASSWORD), mc).blockingFirst().getRefId();
        assertNotNull(ref);
        return ref;
    }

    /** What the stub server received at the endpoint with key=value, oldest first. */
    private static List<JsonObject> records(String kind, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps the stub's order, so the first match is the oldest.
        for (JsonElement e : JsonParser.parseString(stub("records?kind=" + kind)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) out.add(o);
        }
        return out;
    }

    private static JsonObject record(String kind, String key, String value) {
        // The first, oldest match; it fails with the kind, key and value if nothing matches.
        List<JsonObject> found = records(kind, key, value);
        assertFalse("no " + kind + " record with " + key + "=" + value, found.isEmpty());
        return found.get(0);
    }

    /** Pending requests of sub-division S101 on the stub (of one account, if given). */
    private static int pending(String account) {
        int n = 0;
        for (JsonElement e : JsonParser.parseString(stub("records?kind=createMeterChange")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Counts requests with status P in sub-division S101, and of the given account when
            // one is passed.
            if ("P".equals(o.get("approval_status").getAsString()) && "S101".equals(o.get("sdoCode").getAsString())
                    && (account == null || account.equals(o.get("accountNo").getAsString()))) n++;
        }
        return n;
    }

    /** The list row showing the request with this new meter no (scrolled into view), or null. */
    private static View row(RecyclerView list, String newMeter) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls each position into view and gives the list 20 ms, so its holder is bound
            // before it is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && newMeter.equals(text(holder.itemView, R.id.tvNewMeterNo))) return holder.itemView;
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** ACCEPT or REJECT on the row, then Fragment_Dialog_Approval with a comment (and the old unit when accepting). */
    private static void decide(MeteringActivity m, RecyclerView list, String newMeter, int button, String oldUnit) {
        // The dialog opened by ACCEPT or REJECT is the fragment tagged "approval".
        row(list, newMeter).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = m.getSupportFragmentManager().findFragmentByTag("approval").getView();
        ((EditText) dialog.findViewById(R.id.etApproveComment)).setText("checked on site");
        // Only accepting asks for the old unit.
        if (oldUnit != null) ((EditText) dialog.findViewById(R.id.etApproveOldMeterUnit)).setText(oldUnit);
        dialog.findViewById(R.id.tvApprovalSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Fragment_Dialog_Filter, makes the choices, searches and returns the list query the app sent. */
    private static String filter(MeteringActivity m, String account, String mobile, boolean accepted, boolean pending,
                                 boolean rejected, boolean dates) throws Exception {
        // Opens the dialog tagged "tag_dialog_filter"; every checkbox is set explicitly, so
        // earlier choices do not carry over.
        m.findViewById(R.id.fabFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = m.getSupportFragmentManager().findFragmentByTag("tag_dialog_filter").getView();
        ((EditText) dialog.findViewById(R.id.tvFilterAccountNo)).setText(account);
        if (mobile != null) ((EditText) dialog.findViewById(R.id.tvFilterMobileNo)).setText(mobile);
        ((CheckBox) dialog.findViewById(R.id.cbAccepted)).setChecked(accepted);
        ((CheckBox) dialog.findViewById(R.id.cbPending)).setChecked(pending);
        ((CheckBox) dialog.findViewById(R.id.cbRejected)).setChecked(rejected);
        if (dates) {
            // The first date is picked while no view has the focus.
            pickDate(dialog.findViewById(R.id.bFilterFromDate));
            // The focus moves to the account field only after the first date is picked, so the
            // second date is picked with a focused view.
            shadowOf(m).setCurrentFocus(dialog.findViewById(R.id.tvFilterAccountNo));
            pickDate(dialog.findViewById(R.id.bFilterToDate));
        }
        // Counts the account's queries before the search, so the wait below ends on the query this
        // search sends.
        int before = queries(account).size();
        dialog.findViewById(R.id.tvFilterSearch).performClick();
        waitFor(() -> queries(account).size() > before);
        List<String> all = queries(account);
        return all.get(all.size() - 1);
    }

    /** Queries of meterchangelist/new/get for the account in the stub server's log, oldest first. */
    private static List<String> queries(String account) {
        try {
            List<String> out = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("target/stub/server.log"))) {
                // The path "/meterchangelist/new/get?" is 25 characters long, so at + 25 is where
                // the query string starts; it runs up to the last " -> " on the line.
                int at = line.indexOf("/meterchangelist/new/get?");
                if (at >= 0 && line.contains("accNo=" + account)) out.add(line.substring(at + 25, line.lastIndexOf(" -> ")));
            }
            return out;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
