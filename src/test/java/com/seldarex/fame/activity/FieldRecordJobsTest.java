/*
 * Drives the disconnection, Section 138, reconnection and site inspection forms end to end under
 * Robolectric. In the first three tests a signed-in user stores a downloaded consumer book, fills
 * a form through its views, saves it behind the confirmation dialogs, then runs the upload service
 * and finds the sent record among those the stub reports. The upload test stores records directly
 * and checks that each way of starting the service sends them. Records are matched by a
 * per-instance nonce written into a remarks or FIR field, so records left by other runs are passed
 * over. The four tests ending in NamesWhatIsMissing submit incomplete forms and check, in order,
 * which missing input each submit names. The private steps at the end are shared: pickDownloaded
 * needs downloadedConsumer to have run, the dialog and snackbar readers idle the main looper
 * before looking, and upload reuses the first service start it takes.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.fragment.RecordDisconnectionFragment;
import com.seldarex.fame.fragment.Section138Fragment;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.SyncSchedulingService;
import com.seldarex.fame.provider.SyncStartServiceAlarmReceiver;
import com.seldarex.fame.provider.TSPreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import ralvidex.retrofit.RfClient;
import ralvidex.room.entity.MasterData_SupplyType;

import static com.seldarex.fame.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each field form finds a consumer in the downloaded list and online, takes a
 * photo and a GPS fix, is saved after confirmation, and the upload brings photo and record to the
 * stub; then the rules each form checks before saving.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldRecordJobsTest {

    /**
     * Coordinates given to the GPS provider in setUp. FIX joins them in Double's string form,
     * "26.8512,80.9462", which is the text the forms are expected to show and upload.
     */
    private static final double LAT = 26.8512, LNG = 80.9462;
    /**
     * UPLOADS is the prefix every uploaded photo URL must start with, as assertPhotoUploaded and
     * the upload test check.
     */
    private static final String FIX = LAT + "," + LNG, UPLOADS = "https://records.example:9002/uploads/";
    /**
     * Unique per test instance because of nanoTime; it is typed into remarks or FIR fields so find
     * can pick this run's record out of everything the stub has collected.
     */
    private final String nonce = "i7-" + System.nanoTime();
    /**
     * The first SyncSchedulingService start intent taken by upload, kept because startedSync
     * removes starts from the queue; a second upload in the same test would otherwise find none
     * left.
     */
    private Intent syncStart;

    /**
     * Before each test: reset shared state, mount external storage so photos can be written, grant
     * camera, storage and location permissions, declare a camera, and enable GPS with a last known
     * location at LAT,LNG.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        resetSingletons();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        LocationManager locations = app().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        // The provider is enabled and given its last known location here, so a form reading GPS
        // gets LAT,LNG without any live updates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Records and uploads a disconnection; Section 138 for that consumer shows it and carries its statuses. */
    @Test
    public void disconnectionThenSection138CarryingItsHistory() throws Exception {
        // Signs in as the JE user and keeps the home drawer screen, whose tiles open each form
        // through openFromHome.
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        // The book must be stored locally before the account field can suggest this consumer.
        Consumer consumer = downloadedConsumer("1101200007");
        AppCompatActivity screen = openFromHome(home, R.id.rrDisconnection, DisconnectionActivity.class);
        View form = page(screen, RecordDisconnectionFragment.class);
        // findConsumer ends with the online search, which fills the consumer's details into the
        // form; the later submit depends on them.
        findConsumer(screen, form, R.id.tvAccountNo, consumer.getAcctId());

        // Math.abs keeps a minus sign out of the slip number when the nonce's hash is negative.
        text(form, R.id.etDisSlipNo, "SL" + Math.abs(nonce.hashCode()));
        // The date field opens a date picker; pressing its positive button accepts the date it
        // starts on.
        form.findViewById(R.id.etConsumerDates).performClick();
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        text(form, R.id.etMeterReading, "4321");
        // The nonce in remarks is what upload("recordDisconnection", "remarks") later matches on.
        text(form, R.id.etRemarks, nonce);
        takeCameraPhoto(screen, form.findViewById(R.id.imgProfilePhoto));
        awaitGpsFix(form.findViewById(R.id.etLatLong));
        saveConfirmed(form);
        // Exactly one disconnection with an image is waiting for upload, which shows the save
        // reached the database before anything is sent.
        assertEquals(1, DbHelper.getInstance(app()).getUnSyncedImageDisconnectionRecord().size());

        // Runs the upload service and waits until the stub holds a recordDisconnection whose
        // remarks equal the nonce.
        JSONObject disconnected = upload("recordDisconnection", "remarks");
        assertEquals(consumer.getAcctId(), disconnected.getString("consumerAccNumber"));
        assertEquals(consumer.getName(), disconnected.getString("name"));
        assertEquals(consumer.getLoad(), disconnected.getString("load"));
        // The uploaded GPS text must equal FIX exactly, so the form sends the location it showed.
        assertEquals(FIX, disconnected.getString("gpsCoordination"));
        // The photo URL must also appear among the stub's imageUpload records, tagged
        // DISCONNECTION and this account.
        assertPhotoUploaded(disconnected.getString("sitePhoto"), "DISCONNECTION", consumer.getAcctId());

        // A fresh DisconnectionActivity, built from the intent the tile starts, hosts the Section
        // 138 page used next.
        screen = openFromHome(home, R.id.rrDisconnection, DisconnectionActivity.class);
        View sec138 = page(screen, Section138Fragment.class);
        AutoCompleteTextView account = sec138.findViewById(R.id.etCosumerAcNo);
        // Focus is put on the account field as a user typing there would have it; the forms behave
        // differently when no view has focus, as disconnectionFormNamesWhatIsMissing shows.
        shadowOf(screen).setCurrentFocus(account);
        // The downloaded consumers of the discom picked are suggested.
        ((Spinner) sec138.findViewById(R.id.disconnectionSpinner)).setSelection(1);
        // Idling lets the spinner's selection callback run before text is typed, so the
        // suggestions come from the picked discom.
        shadowOf(Looper.getMainLooper()).idle();
        account.setText(consumer.getAcctId());
        // Suggestions are filled in asynchronously; the first one must be the consumer just
        // disconnected.
        waitFor(() -> account.getAdapter().getCount() > 0);
        assertEquals(consumer.getAcctId(), ((Consumer) account.getAdapter().getItem(0)).getAcctId());
        searchOnline(sec138, account, R.id.tvAccountNo, consumer.getAcctId());
        // The test waits for the sync_data_ll layout to become visible, which is where this page
        // shows the consumer's earlier disconnection.
        waitFor(() -> sec138.findViewById(R.id.sync_data_ll).getVisibility() == View.VISIBLE);

        // The FIR number is built from the nonce's hash, so the remarks set in saveSection138 stay
        // the only field equal to the nonce in this record.
        saveSection138(screen, sec138, "FIR-" + Math.abs(nonce.hashCode()));
        assertEquals(1, DbHelper.getInstance(app()).getUnSyncedImageSec138().size());

        // Matching on remarks finds this first Section 138 record; upload reuses syncStart because
        // the service start was already taken.
        JSONObject sent = upload("section138", "remarks");
        assertEquals(consumer.getAcctId(), sent.getString("consumerNumber"));
        assertEquals(consumer.getName(), sent.getString("name"));
        assertEquals(consumer.getAddress(), sent.getString("address"));
        assertEquals(consumer.getLoad(), sent.getString("load"));
        // discStatus and meterStatus come from the disconnection uploaded above, so Section 138
        // carries that history.
        assertEquals(disconnected.getString("discStatus"), sent.getString("discStatus"));
        assertEquals(disconnected.getString("meterStatus"), sent.getString("meterStatus"));
        assertPhotoUploaded(sent.getString("sitePhoto"), "SEC138IMAGE", consumer.getAcctId());

        // The next consumer looked up has no disconnection: none of the statuses shown before is sent.
        searchOnline(sec138, account, R.id.tvAccountNo, "1101200012");
        // The message must match character for character, including its wording and punctuation.
        String none = "Sorry! No Disconnection Consumer details are available for this Account number";
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && none.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // Reads and dismisses the notice so the form can be saved again.
        dialogMessage();
        saveSection138(screen, sec138, nonce);
        // Both Section 138 records have the nonce as remarks, so this one is found by its FIR
        // number, which only it sets to the nonce. Its discStatus must be null, showing the
        // earlier consumer's statuses were not reused.
        assertTrue(upload("section138", "firNumber").isNull("discStatus"));
    }

    /**
     * Fills every field Section 138 needs, photographs through the media store path rather than
     * the picker, waits for GPS, then saves behind the confirmation. Called once per consumer
     * looked up.
     */
    private void saveSection138(AppCompatActivity screen, View sec138, String firNumber) throws Exception {
        text(sec138, R.id.etCurrentReading, "5678");
        text(sec138, R.id.etDirectSupply, "No");
        text(sec138, R.id.etPoliceStationName, "Gomti Nagar");
        // The FIR date is set through its picker; the positive button accepts the date shown.
        sec138.findViewById(R.id.etFirDates).performClick();
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        text(sec138, R.id.etFirNumber, firNumber);
        text(sec138, R.id.etRemarks, nonce);
        takeMediaStorePhoto(screen, sec138.findViewById(R.id.imgProfilePhoto));
        awaitGpsFix(sec138.findViewById(R.id.etLatLong));
        saveConfirmed(sec138);
    }

    /**
     * The reconnection form is one activity without fragments, so its whole decor view serves as
     * the form. No photo or GPS is taken before saving.
     */
    @Test
    public void reconnectionIsSavedAndUploadedWithWhereItWasMadeFrom() throws Exception {
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        Consumer consumer = downloadedConsumer("1101200015");
        AppCompatActivity screen = openFromHome(home, R.id.rrReconnection, ReconnectionActivity.class);
        // Every id is looked up from the decor view, since no fragment holds the fields.
        View form = screen.getWindow().getDecorView();
        findConsumer(screen, form, R.id.tv_acc_no_val, consumer.getAcctId());

        text(form, R.id.et_arrear_amt, "1500");
        text(form, R.id.et_online_transaction_no, "TX" + Math.abs(nonce.hashCode()));
        form.findViewById(R.id.et_reconnection_date).performClick();
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        text(form, R.id.et_reconnection_fee, "100");
        text(form, R.id.et_reconnection_fee_receipt_no, "FR-1");
        text(form, R.id.et_staff_name, "Ram Lal");
        text(form, R.id.et_remarks, nonce);
        ((Spinner) form.findViewById(R.id.spinner_reconnection_form)).setSelection(1);
        saveConfirmed(form);
        assertEquals("Pole", DbHelper.getInstance(app()).getUnSyncedReconnectionRecord().get(0).getReconnectionFrom());

        // Reconnections carry the nonce in reconnectionRemarks, so that is the field upload
        // matches on.
        JSONObject sent = upload("reconnection", "reconnectionRemarks");
        assertEquals(consumer.getAcctId(), sent.getString("consumerAccNumber"));
        assertEquals(consumer.getName(), sent.getString("name"));
        assertEquals("Pole", sent.getString("reconnectionFrom"));
        // agencyOrEmployee arrives as "Employee" although the test enters nothing for it.
        assertEquals("Employee", sent.getString("agencyOrEmployee"));
    }

    /**
     * Site inspection needs master data: the first opening shows a notice, downloadMasterData
     * loads it, and a second opening gives the form with supply types to pick from.
     */
    @Test
    public void siteInspectionIsSavedAndUploadedWithThePhotoUrl() throws Exception {
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        Consumer consumer = downloadedConsumer("1101200021");
        // Without master data the notice's YES opens the settings, where it is downloaded; then the screen again.
        AppCompatActivity first = openFromHome(home, R.id.rrSiteInspection, SiteInspectionActivity.class);
        // The notice appears asynchronously, so the test waits for a showing dialog before
        // pressing YES.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        downloadMasterData(first);
        AppCompatActivity screen = openFromHome(home, R.id.rrSiteInspection, SiteInspectionActivity.class);
        View form = screen.getWindow().getDecorView();
        findConsumer(screen, form, R.id.tvAccountNo, consumer.getAcctId());

        form.findViewById(R.id.etCheckingDates).performClick();
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        // The consumer's serial number goes into the meter reading field, as the meter serial the
        // form asks for there.
        text(form, R.id.etMeterReading, consumer.getSerialNo());
        text(form, R.id.etLabNumber, "LAB-7");
        text(form, R.id.etCheckMeterReading, "2345");
        // A supply type picked other than the consumer's own is the one saved.
        Spinner supplyTypes = form.findViewById(R.id.supplyTypeSpineer);
        // Waiting for more than two entries makes sure position 2 exists for the choice below.
        waitFor(() -> supplyTypes.getCount() > 2);
        // Picks position 1 unless its code is the consumer's own supply type, in which case
        // position 2. For example, if position 1's code equals the consumer's type, picked is 2,
        // so the saved type always differs from the consumer's.
        int picked = ((MasterData_SupplyType) supplyTypes.getItemAtPosition(1)).getCode().equals(consumer.getSupplyType()) ? 2 : 1;
        supplyTypes.setSelection(picked);
        text(form, R.id.etRemarks, nonce);
        pickGalleryPhoto(screen, form.findViewById(R.id.imgProfilePhoto));
        awaitGpsFix(form.findViewById(R.id.etLat_long));
        saveConfirmed(form);
        assertEquals(1, DbHelper.getInstance(app()).getUnSyncedImageSiteInspection().size());

        JSONObject sent = upload("siteInspection", "remarks");
        assertEquals(consumer.getAcctId(), sent.getString("consumerAccountNo"));
        assertEquals(consumer.getName(), sent.getString("consumerName"));
        // The uploaded supply type is the code of the entry picked, not the consumer's original
        // one.
        assertEquals(((MasterData_SupplyType) supplyTypes.getItemAtPosition(picked)).getCode(), sent.getString("supplyType"));
        // Site inspection sends its location under latitudeLongitude, in the same text form as
        // FIX.
        assertEquals(FIX, sent.getString("latitudeLongitude"));
        assertPhotoUploaded(sent.getString("sitePhoto"), "SITEINSPECTION", consumer.getAcctId());
    }

    /**
     * Checks that sign-in and the alarm receiver each queue a start of the upload service, then
     * that opening the status screen sends stored records.
     */
    @Test
    public void uploadRunsFromTheServiceTheAlarmAndTheStatusScreen() throws Exception {
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        // The start queued at sign-in is consumed here, so the next startedSync can only find the
        // one the alarm queues.
        startedSync();
        new SyncStartServiceAlarmReceiver().onReceive(app(), new Intent());
        startedSync();

        // Records as the forms store them: a disconnection with its photo and a reconnection.
        DbHelper db = DbHelper.getInstance(app());
        RecordDisconnectionModel disconnection = new RecordDisconnectionModel();
        disconnection.setConsumerAcNo("1101200030");
        // The photo path points at a real JPEG, so the upload has a file to send and can return a
        // URL.
        disconnection.setImgProfiles(jpeg(new File(app().getCacheDir(), nonce + ".jpg")).getPath());
        disconnection.setmRemarks(nonce);
        db.addRecordDisconnection(disconnection);
        ReconnectionModel reconnection = new ReconnectionModel();
        reconnection.setAccountNo("1101200031");
        reconnection.setReconnectionRemarks(nonce);
        db.addReconnection(reconnection);

        // Drawer item 12 must start RecordUploadStatusActivity; nextStarted supplies its intent
        // for the build below.
        home.onNavigationDrawerItemSelected(12);
        RecordUploadStatusActivity status = Robolectric.buildActivity(RecordUploadStatusActivity.class, nextStarted(home)).setup().get();
        // Waits until the reconnection line reads "1 / 1"; the disconnection line must read the
        // same by then.
        waitFor(() -> ((TextView) status.findViewById(R.id.tv_reconnection_Val)).getText().toString().equals("1 / 1"));
        assertEquals("1 / 1", ((TextView) status.findViewById(R.id.tv_disconnection_val)).getText().toString());
        // The disconnection's photo was uploaded and its URL was put into sitePhoto before the
        // record was sent.
        assertTrue(find("recordDisconnection", "remarks").getString("sitePhoto").startsWith(UPLOADS));
        // The reconnection's accountNo is sent as consumerAccNumber.
        assertEquals("1101200031", find("reconnection", "reconnectionRemarks").getString("consumerAccNumber"));
    }

    /**
     * Each submit must name the next missing input; after the consumer is found, selecting meter
     * status 1 lets the form reach its confirmation without a meter reading.
     */
    @Test
    public void disconnectionFormNamesWhatIsMissing() throws Exception {
        signIn(VLE, VLE_PASSWORD);
        Consumer consumer = downloadedConsumer("1101200003");
        // Built directly, not from the drawer, because only validation is checked.
        AppCompatActivity screen = Robolectric.buildActivity(DisconnectionActivity.class).setup().get();
        View form = page(screen, RecordDisconnectionFragment.class);
        AutoCompleteTextView account = form.findViewById(R.id.etCosumerAcNo);
        View submit = form.findViewById(R.id.btnSubmit);

        // The first submit comes while no view has the focus.
        account.setText("11012000031");
        submit.performClick();
        assertEquals(app().getString(R.string.acc_no_validation_message), snackbar(screen));
        shadowOf(screen).setCurrentFocus(account);
        // With focus and a 10-digit account, validation moves on to the slip number.
        account.setText("1101300003");
        submit.performClick();
        assertEquals("Please enter the proper disconnection slip number", snackbar(screen));
        text(form, R.id.etDisSlipNo, "SL-3");
        submit.performClick();
        assertEquals("Please select the date", snackbar(screen));
        // The date is typed directly instead of going through the picker.
        text(form, R.id.etConsumerDates, "1-4-2024");
        submit.performClick();
        // GPS and photo problems appear as dialogs, while the other problems appear as snackbars.
        assertEquals("Please take your gps co-ordinates.", dialogMessage());
        awaitGpsFix(form.findViewById(R.id.etLatLong));
        submit.performClick();
        assertEquals("Please Capture the image", dialogMessage());
        takeCameraPhoto(screen, form.findViewById(R.id.imgProfilePhoto));
        submit.performClick();
        assertEquals("Please write the remarks ", snackbar(screen));
        text(form, R.id.etRemarks, nonce);
        submit.performClick();
        // Local fields are complete, but the account has not been looked up, so the form asks for
        // a search.
        assertEquals("Account details not found please validate account no, by clicking search", dialogMessage());
        // findConsumer replaces the typed account text with the looked-up consumer.
        findConsumer(screen, form, R.id.tvAccountNo, consumer.getAcctId());
        submit.performClick();
        assertEquals("Please enter the meter reading", snackbar(screen));
        ((Spinner) form.findViewById(R.id.meterStatusSpineer)).setSelection(1);
        submit.performClick();
        assertEquals(app().getString(R.string.record_disconnection_alert), dialogMessage());
    }

    @Test
    public void disconnectionWithoutLocationAsksForTheCamera() {
        // Location is denied after setUp granted it, and the screen is built right away.
        signIn(VLE, VLE_PASSWORD);
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppCompatActivity screen = Robolectric.buildActivity(DisconnectionActivity.class).setup().get();
        // Only the last permission request is inspected; it must include CAMERA.
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    /**
     * Runs without signing in; the submit order below is gas-free of any downloaded data and ends
     * at the request to search.
     */
    @Test
    public void section138FormNamesWhatIsMissing() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(DisconnectionActivity.class).setup().get();
        View form = page(screen, Section138Fragment.class);
        AutoCompleteTextView account = form.findViewById(R.id.etCosumerAcNo);
        shadowOf(screen).setCurrentFocus(account);
        View submit = form.findViewById(R.id.btnSubmit);

        // With every field empty, a single dialog asks for all the inputs.
        submit.performClick();
        assertEquals("Please filled all the inputs", dialogMessage());
        // An 8-digit account draws the account validation message as a snackbar.
        account.setText("11012000");
        submit.performClick();
        assertEquals(app().getString(R.string.acc_no_validation_message), snackbar(screen));
        account.setText("1101200012");
        // Each row is a message, a field id and a value; fillAsAsked submits, checks the message
        // and then types the value.
        fillAsAsked(screen, form, new Object[][]{{"enter the meter current reading", R.id.etCurrentReading, "77"},
                {"You want direct supply ?", R.id.etDirectSupply, "No"},
                {"Police station name", R.id.etPoliceStationName, "Hazratganj"},
                {"Select the FIR date", R.id.etFirDates, "1-4-2024"},
                {"Give the FIR number", R.id.etFirNumber, "F-9"}});
        submit.performClick();
        assertEquals("Please capture evidence image", dialogMessage());
        takeMediaStorePhoto(screen, form.findViewById(R.id.imgProfilePhoto));
        // "0.0,0.0" counts as no location: the form asks for the GPS reading again.
        text(form, R.id.etLatLong, "0.0,0.0");
        submit.performClick();
        assertEquals(" please take the location co-oridantes from gps tracker ", snackbar(screen));
        awaitGpsFix(form.findViewById(R.id.etLatLong));
        submit.performClick();
        assertEquals("Please write the remarks ", snackbar(screen));
        text(form, R.id.etRemarks, nonce);
        submit.performClick();
        // Again the form needs the online search, this time with a full stop at the end of the
        // message.
        assertEquals("Account details not found please validate account no, by clicking search.", dialogMessage());
    }

    /**
     * The reconnection form reports problems as toasts rather than snackbars.
     */
    @Test
    public void reconnectionFormNamesWhatIsMissing() {
        signIn(VLE, VLE_PASSWORD);
        downloadedConsumer("1101200002");
        AppCompatActivity screen = Robolectric.buildActivity(ReconnectionActivity.class).setup().get();
        View submit = screen.findViewById(R.id.btnSubmit);
        submit.performClick();
        // With no consumer shown, the first submit asks for the account number.
        assertEquals("Please Enter Valid Consumer Account Number.", ShadowToast.getTextOfLatestToast());
        // The rest follows once a consumer is shown; either receipt number will do.
        pickDownloaded(screen, screen.getWindow().getDecorView(), R.id.tv_acc_no_val);
        // The last row has id 0 and no value, so only its message is checked and nothing is typed.
        fillAsAsked(screen, screen.getWindow().getDecorView(), new Object[][]{
                {"Please Enter Arrears Amount Paid.", R.id.et_arrear_amt, "10"},
                {"Please Enter Counter Receipt Number or Online Transaction Number.", R.id.et_counter_receipt_no, "CR-1"},
                {"Please Choose Reconnection Data.", R.id.et_reconnection_date, "1/4/2024"},
                {"Please Enter Reconnection Processing Fee.", R.id.et_reconnection_fee, "100"},
                {"Please Enter Reconnection Fee Receipt Number.", R.id.et_reconnection_fee_receipt_no, "FR-1"},
                {"Please Enter Staff Name.", R.id.et_staff_name, "Ram"},
                {"Please Select Reconnection From.", 0, null}});
        // The staff mobile field is set to empty text before the final submit, which must name it.
        text(screen.getWindow().getDecorView(), R.id.et_staff_mobile_number, "");
        submit.performClick();
        assertEquals("Please Enter Staff Mobile Number", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without master data, the form still validates up to the meter make it cannot offer.
     */
    @Test
    public void siteInspectionFormNamesWhatIsMissing() {
        signIn(VLE, VLE_PASSWORD);
        downloadedConsumer("1101200002");
        AppCompatActivity screen = Robolectric.buildActivity(SiteInspectionActivity.class).setup().get();
        // The no-master-data notice shows first and is read and dismissed before the form is used.
        View form = closeNoMasterDataNotice(screen);
        // Focus makes the empty-account submit report the validation message as a snackbar.
        shadowOf(screen).setCurrentFocus(form.findViewById(R.id.etCosumerAcNo));
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app().getString(R.string.acc_no_validation_message), snackbar(screen));
        pickDownloaded(screen, form, R.id.tvAccountNo);
        // "Meter number corrected" YES asks for the serial number, lab number and reading.
        fillAsAsked(screen, form, new Object[][]{{"Please enter the Inspection  date", R.id.etCheckingDates, "1-4-2024"},
                {" Please enter meter serial number ", R.id.etMeterReading, "M1101200002"},
                {"Please enter test lab number ", R.id.etLabNumber, "LAB-2"},
                {"Please enter meter reading", R.id.etCheckMeterReading, "2000"}});
        // NO asks for the new meter, whose make comes from the master data not downloaded here.
        ((Spinner) form.findViewById(R.id.spr_meter_number_corrected)).setSelection(1);
        // The meter make row has no value, because there is nothing to select without master data.
        fillAsAsked(screen, form, new Object[][]{{" Please enter meter number ", R.id.etMeterNumber, "N-1"},
                {"Please select meter make ", 0, null}});
    }

    // ---------------------------------------------------------------- steps

    /** Stores the consumers of book B1012 (MVVNL, S101) as the download screen does and returns one of them. */
    private static Consumer downloadedConsumer(String accountNo) {
        // The key is read from preferences under Config.BASE_64_KEY, so each caller signs in
        // first.
        String key = TSPreferenceManager.getString(Config.BASE_64_KEY, app());
        Consumer found = null;
        // blockingFirst waits for the web service's first response; every consumer in it is
        // stored, whether or not it matches.
        for (Consumer c : RfClient.getRfInstance().getConsumerDataWS(key, Constant.GET_RURAL_CONSUMER_LIST
                + "discom=MVVNL&sdoCode=S101&bookNo=B1012&offset=0&limit=500").blockingFirst().getConsumers()) {
            DbHelper.getInstance(app()).addConsumerRecord(c);
            if (c.getAcctId().equals(accountNo)) found = c;
        }
        // Returns the last consumer whose account matches, or null if the book holds none.
        return found;
    }

    /**
     * Presses a home tile, checks the started intent targets the expected activity, then builds
     * that activity from the same intent so its extras reach it; setup runs it through create,
     * start and resume.
     */
    private static AppCompatActivity openFromHome(DrawerActivity home, int tile, Class<? extends AppCompatActivity> expected) {
        home.findViewById(tile).performClick();
        Intent started = nextStarted(home);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static View page(AppCompatActivity screen, Class<? extends Fragment> kind) {
        // Returns the view of the first attached fragment of the given type, or fails the test if
        // none is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f.getView();
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Picks a consumer of the downloaded book from the suggestions, then looks the account up online. */
    private static void findConsumer(Activity screen, View form, int shownAccount, String accountNo) {
        // The suggestion step runs first and shows 1101200002; the search then replaces it with
        // the wanted account.
        pickDownloaded(screen, form, shownAccount);
        searchOnline(form, form.findViewById(R.id.etCosumerAcNo), shownAccount, accountNo);
    }

    /**
     * Types a prefix into the account field and taps the second suggestion, which the downloaded
     * book puts at account 1101200002.
     */
    private static void pickDownloaded(Activity screen, View form, int shownAccount) {
        AutoCompleteTextView account = form.findViewById(R.id.etCosumerAcNo);
        // The suggestion code runs only while the account field has focus, so focus is set before
        // typing.
        shadowOf(screen).setCurrentFocus(account);
        account.setText("11012000");
        // Waits for at least two suggestions, so position 1 exists.
        waitFor(() -> account.getAdapter() != null && account.getAdapter().getCount() > 1);
        // Calls the item listener directly, with null parent and view, as a tap on row 1 would.
        account.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("1101200002", ((TextView) form.findViewById(shownAccount)).getText().toString());
    }

    /**
     * Sets the account, presses search and waits until the form shows that account, which means
     * the online lookup answered.
     */
    private static void searchOnline(View form, AutoCompleteTextView account, int shownAccount, String accountNo) {
        account.setText(accountNo);
        form.findViewById(R.id.imgSearch).performClick();
        waitFor(() -> ((TextView) form.findViewById(shownAccount)).getText().toString().equals(accountNo));
    }

    /** Submits again and again: each time the form names the next missing input, which is then filled in. */
    private static void fillAsAsked(Activity screen, View form, Object[][] steps) {
        // Each step is {expected message, field id, value}. A null value only checks the message.
        for (Object[] step : steps) {
            form.findViewById(R.id.btnSubmit).performClick();
            // Idling lets the toast or snackbar from the submit appear before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            String toast = ShadowToast.getTextOfLatestToast();
            // Toast text stays from earlier toasts, so the toast is used only when it equals the
            // expected message; otherwise the message is read from the snackbar. For example,
            // reconnection messages match as toasts, while site inspection messages fall through
            // to snackbar.
            assertEquals(step[0], step[0].equals(toast) ? toast : snackbar(screen));
            if (step[2] != null) text(form, (Integer) step[1], (String) step[2]);
        }
    }

    /** Without master data the site inspection says so at once; the user closes the notice. */
    private static View closeNoMasterDataNotice(Activity screen) {
        // The notice appears asynchronously; dialogMessage reads and dismisses it, and the decor
        // view serves as the form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No Meter data.\nPlease Download the Master Data", dialogMessage());
        return screen.getWindow().getDecorView();
    }

    /**
     * The cast works for EditText and AutoCompleteTextView, which are both TextViews; any other
     * view type throws ClassCastException.
     */
    private static void text(View form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    /** Submits, confirms the save and closes the thank-you notice. */
    private static void saveConfirmed(View form) {
        // The first positive click confirms the save. The thank-you message is then read, and its
        // positive button is pressed last.
        form.findViewById(R.id.btnSubmit).performClick();
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
        assertEquals("Thank You !! Your data has been successfully saved in our database.", dialogMessage());
        clickLatestDialog(Dialog.BUTTON_POSITIVE);
    }

    /**
     * Idles first so a dialog posted by the last action is showing, handles both the support
     * AlertDialog and the framework AlertDialog, and idles again so the button's work runs.
     */
    private static void clickLatestDialog(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last, which is then closed. */
    private static String dialogMessage() {
        // Idling first lets a pending dialog be shown. The message comes from
        // android.R.id.message, and the dialog is dismissed so it does not cover the next step.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return message;
    }

    /** The text of the snackbar shown last. */
    private static String snackbar(Activity screen) {
        // Idles so a new snackbar is attached, then walks the decor view; if no snackbar_text view
        // is found, last[0] stays null and reading it fails.
        shadowOf(Looper.getMainLooper()).idle();
        TextView[] last = new TextView[1];
        collect(screen.getWindow().getDecorView(), last);
        return last[0].getText().toString();
    }

    /**
     * Walks the tree depth first, each match overwriting the previous one, so the last
     * snackbar_text in view order wins. The one-element array carries the result out of the
     * recursion.
     */
    private static void collect(View view, TextView[] last) {
        if (view.getId() == R.id.snackbar_text) last[0] = (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), last);
        }
    }

    /** Opens the camera/gallery picker on the photo view, chooses the camera and returns its shot. */
    private static void takeCameraPhoto(AppCompatActivity screen, View photo) throws Exception {
        // The picker's camera choice starts an intent with EXTRA_OUTPUT. The test writes a JPEG at
        // that path before returning RESULT_OK with no data, as a camera app writing to the given
        // Uri would.
        Intent camera = choose(screen, photo, R.id.tvPickCamera);
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickGalleryPhoto(AppCompatActivity screen, View photo) throws Exception {
        // A gallery result carries the picked file's Uri as its data, unlike the camera result.
        Intent gallery = choose(screen, photo, R.id.tvPickGalerry);
        File picked = jpeg(new File(app().getCacheDir(), "gallery.jpg"));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tapping the photo adds the "PickImage" fragment; idling lets it attach before its option is
     * clicked. Returns the intent that option started for a result.
     */
    private static Intent choose(AppCompatActivity screen, View photo, int choice) {
        photo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("PickImage").getView().findViewById(choice).performClick();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The camera writes into the media store row the form inserted; the row's DATA names the file. */
    private static void takeMediaStorePhoto(Activity screen, View photo) throws Exception {
        // This form starts the camera at once, without the picker.
        photo.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File shot = jpeg(new File(app().getCacheDir(), "camera.jpg"));
        // The form reads the media store row it inserted for EXTRA_OUTPUT. The cursor reports one
        // row, gives column 0 for DATA and -1 for any other column, and returns the JPEG's path
        // for any column asked.
        shadowOf(screen.getContentResolver()).setCursor((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return shot.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the parent folders, writes a black 32 by 24 RGB JPEG there and returns the same
     * file, so callers can use its path.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Lets the form's 10-second GPS loop run until it shows the test location. */
    private static void awaitGpsFix(EditText latLong) {
        // Advances the main looper up to four times by 10 seconds, 40 seconds of virtual time at
        // most, stopping as soon as the field shows FIX.
        for (int i = 0; i < 4 && !latLong.getText().toString().equals(FIX); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(FIX, latLong.getText().toString());
    }

    /** Runs the upload service as MainActivity started it and returns the record the stub got. */
    private JSONObject upload(String kind, String nonceField) {
        // The first call takes the queued service start and caches it; later calls reuse it.
        if (syncStart == null) syncStart = startedSync();
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(SyncSchedulingService.class, syncStart).create().startCommand(0, 1);
        JSONObject[] found = new JSONObject[1];
        // The array lets the lambda hand back the record it finds; waiting ends once find returns
        // non-null.
        waitFor(() -> (found[0] = find(kind, nonceField)) != null);
        return found[0];
    }

    /** The next start of the upload service the app asked for (other services are passed over). */
    private static Intent startedSync() {
        // Takes queued service starts one by one and drops any that are not SyncSchedulingService;
        // the test fails if the queue runs out first.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(SyncSchedulingService.class.getName())) return i;
        }
        throw new AssertionError("upload service not started");
    }

    /**
     * Returns the first record of the given kind whose field equals the nonce, or null if none
     * does yet.
     */
    private JSONObject find(String kind, String field) {
        try {
            JSONArray all = new JSONArray(stub("records?kind=" + kind));
            for (int i = 0; i < all.length(); i++) {
                if (nonce.equals(all.getJSONObject(i).optString(field))) return all.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The URL itself is the assertion message, so a wrong prefix shows the URL that was sent.
     */
    private static void assertPhotoUploaded(String url, String function, String accountNo) throws Exception {
        assertTrue(url, url.startsWith(UPLOADS));
        // Looks up the photo record with this URL and checks its function tag and registration
        // number; if no record has the URL, the test fails.
        JSONArray photos = new JSONArray(stub("records?kind=imageUpload"));
        for (int i = 0; i < photos.length(); i++) {
            JSONObject p = photos.getJSONObject(i);
            if (url.equals(p.getString("url"))) {
                assertEquals(function, p.getString("function"));
                assertEquals(accountNo, p.getString("regNo"));
                return;
            }
        }
        throw new AssertionError("photo not uploaded: " + url);
    }
}
