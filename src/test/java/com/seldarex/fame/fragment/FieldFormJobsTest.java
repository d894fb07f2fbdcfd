/*
 * Drives each field form in Robolectric the way a user would: typing, picking a date, taking a
 * camera photo, waiting for a GPS fix and submitting. It then starts the upload status screen and
 * polls the stub server until a record carrying this test's marker appears. setUp grants
 * permissions, mounts external storage, fixes a last-known GPS location and signs in before each
 * test. The helpers share the screen field, which a test must set to the activity under test
 * before type, pickDate, photo or save run, because they set focus and read started activities on
 * it. Consumers come from the stub's rural list, either looked up online or first stored in
 * DbHelper so the offline list can suggest them.
 */
package com.seldarex.fame.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldarex.fame.R;
import com.seldarex.fame.TestSupport;
import com.seldarex.fame.activity.CheckReadingActivity;
import com.seldarex.fame.activity.EkycActivity;
import com.seldarex.fame.activity.MeteringActivity;
import com.seldarex.fame.activity.RaidActivity;
import com.seldarex.fame.activity.RecordUploadStatusActivity;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Config;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import ralvidex.retrofit.http_pojo.ResponseConsumerList;

import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Raids, new meter, meter replacement, meter inspection, check reading and eKYC, each
 * started as Android starts its screen after signing in, saved, then uploaded by the status screen
 * and found in the stub server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldFormJobsTest {

    /**
     * Differs per test instance because nanoTime changes; it is typed into a remarks field and is
     * how uploaded picks this run's record out of every record of that kind the stub returns.
     */
    private final String marker = "i8-" + System.nanoTime();
    /** The screen the steps act on. */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Granted up front so the forms' camera, storage and location permission checks pass
        // without a runtime prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Reported as mounted so any check of the external storage state before a photo is saved
        // passes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This fix is what gps later expects to see in the position field, formatted as
        // "26.8467,80.9462".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.8467);
        here.setLongitude(80.9462);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = app().getSystemService(LocationManager.class);
        // With the provider enabled and a last-known location set, a location lookup returns the
        // fix above without a real GPS.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Each test then starts its screen directly, already signed in as the JE account.
        TestSupport.signIn(TestSupport.JE, TestSupport.JE_PASSWORD);
    }

    /**
     * The raid screen's registered-consumer page is found among its fragments and the account is
     * looked up online; uploaded(kind, consumer) then also checks the record's account and name.
     */
    @Test
    public void raidOnRegisteredConsumerFoundOnline() {
        // Each test reads the stub's book at its own offset (150, 160, 170, 180, 190 and 200), so
        // no two tests use the same consumer.
        Consumer consumer = stubConsumers(150, 1).get(0);
        RaidActivity raid = Robolectric.buildActivity(RaidActivity.class).setup().get();
        // Set before any step, because type, photo and save act on screen.
        screen = raid;
        // Lets the pager attach its fragments, so page can find the one wanted.
        idle();
        View form = page(raid, RegisteredConsumerFragment.class);
        type(form, R.id.etCosumerAcNo, consumer.getAcctId());
        lookUpOnline(form, consumer);
        // On this form the etMeterReading field takes free text, here a description of the theft.
        fill(form, R.id.etUserName, "Ram Lal", R.id.etRelatinWithConsumer, "Self", R.id.etDisSlipNo, "4711",
                R.id.etMeterReading, "Hook on the service line");
        pickDate(form, R.id.etConsumerDates);
        photo(form, R.id.imgProfilePhoto);
        save(form, R.id.etLatLong, R.id.etRemarks);

        JsonObject record = uploaded("registeredConsumer", consumer);
        assertEquals("Ram Lal", record.get("userName").getAsString());
        assertTrue(record.get("sitePhoto").getAsString().contains("RAID_" + consumer.getAcctId()));
    }

    /**
     * No account exists here, so the record is matched through the String overload of uploaded,
     * with the marker in its remarks field.
     */
    @Test
    public void raidOnUnregisteredConsumer() {
        RaidActivity raid = Robolectric.buildActivity(RaidActivity.class).setup().get();
        screen = raid;
        idle();
        View form = page(raid, UnRegisteredConsumerFragment.class);
        // Gives a ten-digit number starting 91 that differs per run; for example, a nanoTime
        // ending in 12345678 gives 9112345678.
        String mobile = String.valueOf(9100000000L + System.nanoTime() % 100000000L);
        fill(form, R.id.etUserName, "Shyam", R.id.etCompounding, "5000", R.id.etFatherName, "Mohan",
                R.id.etMobileNumber, mobile, R.id.etAddress, "Near the canal", R.id.etLandMark, "Water tank",
                R.id.etMeterReading, "4712", R.id.etAadhaarNumber, "123412341234", R.id.etDesc, "Direct hooking");
        pickDate(form, R.id.etRaidDates);
        photo(form, R.id.imgProfilePhoto);
        save(form, R.id.etLatLong, R.id.etRemarks);

        JsonObject record = uploaded("unregisteredConsumer", "remarks");
        assertEquals(mobile, record.get("mobileNumber").getAsString());
        assertEquals("Shyam", record.get("consumerName").getAsString());
        assertEquals("Water tank", record.get("landMark").getAsString());
        // The site photo name carries the value typed into etMeterReading, 4712, where the
        // registered raid uses the account number.
        assertTrue(record.get("sitePhoto").getAsString().contains("RAID_4712"));
    }

    /**
     * The account is stored locally, offered by the local list after a discom is picked, and then
     * looked up online before the meter details are typed.
     */
    @Test
    public void newMeterInstallationSuggestedThenFoundOnline() {
        Consumer consumer = localConsumers(190);
        // Built as an activity; its form is the window's whole decor view rather than a pager
        // page.
        screen = Robolectric.buildActivity(NewMeterInstallationFragment.class).setup().get();
        View form = screen.getWindow().getDecorView();
        idle();
        suggested(form, R.id.disconnectionSpinner, R.id.etCosumerAcNo, consumer);
        lookUpOnline(form, consumer);
        fill(form, R.id.etServiceConnectionNumber, "SC-77", R.id.etMeterReading, "NM-2024-01",
                R.id.etMeterManufacturer, "Secure", R.id.etMeterInitialReading, "0", R.id.etDigit_in_meter, "6",
                R.id.etMeterFornNumber, "MF-9", R.id.etMeterMF, "1");
        pickDate(form, R.id.etMeterInstallationDates);
        ((Spinner) form.findViewById(R.id.spr_meter_type)).setSelection(2);
        // Lets the meter-type selection listener run. Choosing item 2 must set the voltage spinner
        // to 415 and enable the CTR field, and the record later holds "3 Phase LT.CT".
        idle();
        assertEquals("415", ((Spinner) form.findViewById(R.id.spr_voltage)).getSelectedItem());
        assertTrue(form.findViewById(R.id.etCtr).isEnabled());
        type(form, R.id.etCtr, "200");
        photo(form, R.id.imgProfile);
        photo(form, R.id.imgMForm);
        save(form, R.id.etLatLong, R.id.etRemarks);

        // The load is not typed by the test, so the record's load must come from the consumer that
        // was looked up.
        JsonObject record = uploaded("meterInstallation", consumer);
        assertEquals(consumer.getLoad(), record.get("load").getAsString());
        assertEquals("3 Phase LT.CT", record.get("meterType").getAsString());
        assertEquals("415", record.get("voltage").getAsString());
        assertEquals("200", record.get("ctr").getAsString());
        assertTrue(record.get("sitePhoto").getAsString().contains("METERINSTALLATION"));
        assertTrue(record.get("mFormImg").getAsString().contains("NEWMETERINSTALLATION"));
    }

    /**
     * Meter replacement lives on the third page of MeteringActivity's pager rather than in an
     * activity of its own.
     */
    @Test
    public void meterReplacementSuggestedThenFoundOnline() {
        Consumer consumer = localConsumers(160);
        MeteringActivity metering = Robolectric.buildActivity(MeteringActivity.class).setup().get();
        screen = metering;
        idle();
        ViewPager pager = metering.findViewById(R.id.pager);
        // The title is checked before the pager switches, so a reordered adapter fails here
        // instead of on the wrong form.
        assertEquals("Meter Replacement", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        idle();
        // Looked up only after setCurrentItem and idle, once the page's view exists.
        View form = page(metering, MeterReplacementFragment.class);
        suggested(form, R.id.disconnectionSpinner, R.id.etCosumerAcNo, consumer);
        lookUpOnline(form, consumer);
        fill(form, R.id.etServiceConnectionNumber, "SC-78", R.id.etMeterReading, "NM-2024-02",
                R.id.etMeterManufacturer, "Genus", R.id.etMeterInitialReading, "1", R.id.etMeterPaperSealNumber, "P-1",
                R.id.etMeterBodySealNumber, "B-1", R.id.etDigit_in_meter, "6", R.id.etMeterFornNumber, "MF-10",
                R.id.etMeterMF, "1", R.id.etOldMeterNo, "OLD-55");
        pickDate(form, R.id.etMeterInstallationDates);
        photo(form, R.id.imgNewMeter);
        photo(form, R.id.imgOldMeter);
        photo(form, R.id.imgMForm);
        save(form, R.id.etLatLong, R.id.etRemarks);

        JsonObject record = uploaded("meterReplacement", consumer);
        assertEquals("OLD-55", record.get("oldMeterNo").getAsString());
        assertEquals("P-1", record.get("paperSealNo").getAsString());
        for (String photo : new String[]{"sitePhoto", "oldMeterImg", "mFormImg"})
            assertTrue(photo, record.get(photo).getAsString().startsWith("https://"));
    }

    /**
     * This form uses its own ids for the discom spinner (sprDiscomValue) and the account field
     * (etConsumerAcNo).
     */
    @Test
    public void meterInspectionSuggestedThenFoundOnline() {
        Consumer consumer = localConsumers(170);
        screen = Robolectric.buildActivity(MeterInspectionFragment.class).setup().get();
        View form = screen.getWindow().getDecorView();
        idle();
        suggested(form, R.id.sprDiscomValue, R.id.etConsumerAcNo, consumer);
        lookUpOnline(form, consumer);
        pickDate(form, R.id.etMeterInstallationDates);
        type(form, R.id.etMeterInitialReading, "4321");
        ((Spinner) form.findViewById(R.id.spr_meterPerformance)).setSelection(1);
        photo(form, R.id.imgProfilePhoto);
        save(form, R.id.etLatLong, R.id.etRemarks);

        JsonObject record = uploaded("createMeterInspection", consumer);
        // Performance item 1 is sent as "Slow".
        assertEquals("Slow", record.get("meterPerformance").getAsString());
        // This form reports its photo under imageUrl instead of sitePhoto.
        assertTrue(record.get("imageUrl").getAsString().contains("METERINSPECTION_" + consumer.getAcctId()));
    }

    /**
     * Moves the discom, corrected-meter and meter-status spinners in turn, then picks the account
     * from the local list rather than looking it up online.
     */
    @Test
    public void checkReadingFoundLocally() {
        Consumer consumer = localConsumers(180);
        screen = Robolectric.buildActivity(CheckReadingActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        idle();
        ((Spinner) form.findViewById(R.id.disconnectionSpinner)).setSelection(1);
        Spinner corrected = form.findViewById(R.id.spr_meter_number_corrected);
        // Item 1 of the corrected spinner is set before the status spinner moves, and set back to
        // 0 only after the visibility check.
        corrected.setSelection(1);
        idle();
        ((Spinner) form.findViewById(R.id.meterStatusSpineer)).setSelection(1);
        idle();
        // A meter number not corrected keeps its fields open while the other spinners move.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_meter_number).getVisibility());
        corrected.setSelection(0);
        idle();
        // The local list is still filtered by the discom spinner, not by the spinner moved last.
        pickLocal(form, R.id.etCosumerAcNo, consumer.getAcctId());
        // The average, consumption and difference are typed as given, not computed by the form,
        // and the record must carry them unchanged.
        fill(form, R.id.etCheckReading, "1200", R.id.etLabNumber, "LAB-3", R.id.etMeterReading, "SER-3",
                R.id.etCalculate_avg, "40.5", R.id.etMultiplyingFactor, "1199", R.id.etConsumption, "38",
                R.id.etDifference, "-2.5");
        pickDate(form, R.id.etCheckingDates);
        photo(form, R.id.imgProfilePhoto);
        // The position field on this form has the id etLat_long, not etLatLong.
        save(form, R.id.etLat_long, R.id.etRemarks);

        JsonObject record = uploaded("checkReading", consumer);
        // The division is never typed, so it must come from the consumer picked in the local list.
        assertEquals(consumer.getDivCode(), record.get("division").getAsString());
        assertEquals("Not OK", record.get("meterStatus").getAsString());
        // The three values are joined with spaces so one comparison checks them all, e.g. "40.5 38
        // -2.5".
        assertEquals("40.5 38 -2.5", record.get("calculatedAverage").getAsString() + " "
                + record.get("consumption").getAsString() + " " + record.get("difference").getAsString());
        assertTrue(record.get("sitePhoto").getAsString().contains("CHECKREADING"));
    }

    /**
     * There is no btnSubmit here: btnSearch submits, and the same confirm step follows. The
     * account comes from the stub but is not stored locally.
     */
    @Test
    public void ekycWithTwoProofPhotos() {
        String accountNo = stubConsumers(200, 1).get(0).getAcctId();
        screen = Robolectric.buildActivity(EkycActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        idle();
        fill(form, R.id.etDivision, "D101", R.id.etConsumerName, "Sita Devi", R.id.etConsumerAcNo, accountNo,
                R.id.etRemarksOperation, marker, R.id.etMobileNo, "9876543210", R.id.etAdharNo, "432143214321",
                R.id.etIdProofNo, "ABCDE1234F");
        ((Spinner) form.findViewById(R.id.spr_address_proof)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spr_Id_proof)).setSelection(2);
        photo(form, R.id.imgIdProof);
        photo(form, R.id.imgAddressProof);
        form.findViewById(R.id.btnSearch).performClick();
        confirm();

        // The text typed into etRemarksOperation, this test's marker, is sent as addressDetails,
        // so the record is matched on that field.
        JsonObject record = uploaded("createKyc", "addressDetails");
        assertEquals(accountNo, record.get("accountNo").getAsString());
        // Address-proof item 2 is sent as "Electricity Bill".
        assertEquals("Electricity Bill", record.get("addressProofDoc").getAsString());
        assertTrue(record.get("addressProofImg").getAsString().contains("EKYC_" + accountNo));
        assertTrue(record.get("idProofImg").getAsString().contains("EKYCPROOF_" + accountNo));
    }

    /**
     * Each submit fixes one more entry and checks that the next check in the form's order refuses
     * it. For eKYC that is division, a 10-digit mobile, a 12-digit Aadhaar and then the address
     * proof; for new meters it is an 11-digit account, then position, M Form photo and the online
     * lookup.
     */
    @Test
    public void formsRefuseIncompleteEntries() {
        screen = Robolectric.buildActivity(EkycActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        // No idle runs after setup here, since type idles after it sets the text.
        type(form, R.id.etConsumerName, "Sita Devi");
        form.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter the division code.", dialogMessage());
        fill(form, R.id.etDivision, "D101", R.id.etConsumerAcNo, "12345678", R.id.etRemarksOperation, "KYC",
                R.id.etMobileNo, "98765");
        form.findViewById(R.id.btnSearch).performClick();
        // The form's messages start with a space, and assertEquals compares them exactly.
        assertEquals(" Please enter valid mobile number", snackbar(form));
        fill(form, R.id.etMobileNo, "9876543210", R.id.etAdharNo, "4321");
        form.findViewById(R.id.btnSearch).performClick();
        assertEquals(" Please enter proper 12 digits aadhar number", snackbar(form));
        type(form, R.id.etAdharNo, "432143214321");
        form.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please select address proof", dialogMessage());
        form.findViewById(R.id.imgIdProof).performClick();
        // Tapping the ID-proof photo with the 8-digit account 12345678 is refused before any
        // camera starts.
        assertEquals("Consumer account number must be minimum 9 digits", dialogMessage());

        screen = Robolectric.buildActivity(NewMeterInstallationFragment.class).setup().get();
        form = screen.getWindow().getDecorView();
        // Eleven digits fail the account-length rule both on submit and on search; the 10-digit
        // account typed next passes it.
        type(form, R.id.etCosumerAcNo, "12345678901");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.acc_no_validation_message), snackbar(form));
        form.findViewById(R.id.imgSearch).performClick();
        assertEquals(screen.getString(R.string.acc_no_validation_message), snackbar(form));
        // An account typed but never looked up: every field filled, still refused.
        type(form, R.id.etCosumerAcNo, "1234567890");
        // Every required field gets "1", so only the position, photo and lookup checks are left to
        // refuse.
        for (int id : new int[]{R.id.etServiceConnectionNumber, R.id.etMeterInstallationDates, R.id.etMeterReading,
                R.id.etMeterManufacturer, R.id.etMeterInitialReading, R.id.etDigit_in_meter, R.id.etMeterFornNumber,
                R.id.etMeterMF, R.id.etRemarks}) type(form, id, "1");
        photo(form, R.id.imgProfile);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please take  the google co-ordinates", snackbar(form));
        // Fills the position field only after the missing-coordinates refusal has been seen.
        gps(form, R.id.etLatLong);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please upload M Form  image.", dialogMessage());
        photo(form, R.id.imgMForm);
        form.findViewById(R.id.btnSubmit).performClick();
        // Every other entry is now valid, so the only refusal left is the lookup that never ran.
        assertEquals("Account details not found please validate account no, by clicking search", dialogMessage());
    }

    // ---------------------------------------------------------------- steps

    private static void idle() {
        // Runs the tasks queued on the main looper, so listeners, posted UI updates and dialogs
        // take effect before the next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the pager page showing the given fragment class. */
    private static View page(android.support.v4.app.FragmentActivity host, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given class; if there is none it
        // throws AssertionError, so a missing page fails the test at once.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Types into a field as the user does: it takes the focus first. */
    private <T extends EditText> T type(View form, int id, String text) {
        // Generic, so callers such as offered get the field as its own subtype without a cast.
        // Focus is set on screen first, which must already be assigned.
        T field = form.findViewById(id);
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
        idle();
        return field;
    }

    /** Types each (field id, text) pair in turn. */
    private void fill(View form, Object... idsAndTexts) {
        // Reads the arguments as (Integer id, String text) pairs in order; an odd count throws
        // ArrayIndexOutOfBoundsException and swapped types throw ClassCastException.
        for (int i = 0; i < idsAndTexts.length; i += 2) type(form, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
    }

    /** Taps the search icon and waits for the online lookup to show the consumer. */
    private static void lookUpOnline(View form, Consumer consumer) {
        // Succeeds only once tvName shows exactly the consumer's name from the stub list, which
        // proves the online lookup returned this account.
        form.findViewById(R.id.imgSearch).performClick();
        waitFor(() -> ((TextView) form.findViewById(R.id.tvName)).getText().toString().equals(consumer.getName()));
    }

    /**
     * Focus first, then a tap opens the picker; the positive button accepts whatever date the
     * picker shows.
     */
    private void pickDate(View form, int id) {
        View field = form.findViewById(id);
        shadowOf(screen).setCurrentFocus(field);
        field.performClick();
        clickPositive();
    }

    /** Picks the first discom after "Select", then types the account until the local list offers it. */
    private void suggested(View form, int discom, int id, Consumer consumer) {
        ((Spinner) form.findViewById(discom)).setSelection(1);
        idle();
        // Runs after idle, so the discom listener has had its turn before the account is typed.
        offered(form, id, consumer.getAcctId());
    }

    /** Types the account and waits for the local list to offer it first. */
    private AutoCompleteTextView offered(View form, int id, String accountNo) {
        AutoCompleteTextView account = type(form, id, accountNo);
        // Polls until the suggestion adapter has items; it fails if another consumer is listed
        // first, even when the wanted one is present.
        waitFor(() -> account.getAdapter().getCount() > 0);
        assertEquals(accountNo, ((Consumer) account.getAdapter().getItem(0)).getAcctId());
        return account;
    }

    /** Types the account, waits for the local list to offer it and picks it. */
    private void pickLocal(View form, int id, String accountNo) {
        // Calls the list's item-click listener with null parent and view and position 0, as a tap
        // on the first suggestion would.
        offered(form, id, accountNo).getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
    }

    /** Taps the photo view; the camera writes a small JPEG where the app asked and returns OK. */
    private void photo(View form, int id) {
        // The loop skips any activities started for result before the image-capture one, such as a
        // permission or chooser step.
        form.findViewById(id).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()))
            capture = shadowOf(screen).getNextStartedActivityForResult();
        // The photo must be written where the app asked, since the result intent passed back below
        // carries no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // A blank 32x24 JPEG in the cache directory is enough for the form to accept and
            // upload a photo.
            File jpeg = File.createTempFile("camera", ".jpg", app().getCacheDir());
            ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            // A one-row cursor with the DATA column makes a content-resolver query on the output
            // URI return the JPEG's file path.
            RoboCursor row = new RoboCursor();
            row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
            row.setResults(new Object[][]{{jpeg.getAbsolutePath()}});
            shadowOf(app().getContentResolver()).setCursor(output, row);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reports RESULT_OK with null data, so the app finds the photo through the output URI set
        // up above.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Lets the form's 10 s location poll fill the position field. */
    private static void gps(View form, int id) {
        // Moves the main looper's clock 10 seconds forward so the form's timed location check
        // runs, then expects setUp's fix as "lat,long".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("26.8467,80.9462", ((TextView) form.findViewById(id)).getText().toString());
    }

    /** Position, remarks (this test's marker), submit, confirm, thank-you. */
    private void save(View form, int latLong, int remarks) {
        // Position first, then the marker in remarks, which is how uploaded later finds the
        // record.
        gps(form, latLong);
        type(form, remarks, marker);
        form.findViewById(R.id.btnSubmit).performClick();
        confirm();
    }

    /**
     * The first positive button confirms the submit; the dialog that follows must mention "saved",
     * and its positive button closes it.
     */
    private static void confirm() {
        idle();
        clickPositive();
        assertTrue(dialogMessage().contains("saved"));
        clickPositive();
    }

    private static void clickPositive() {
        // Handles both the support and the framework AlertDialog; any other dialog type throws
        // ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        idle();
    }

    private static String dialogMessage() {
        idle();
        // Reads the latest dialog shown, so it must be called right after the step that is
        // expected to show one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String snackbar(View form) {
        idle();
        TextView[] last = new TextView[1];
        // Walks the whole window tree rather than only the form, because the snackbar sits under
        // the root view.
        find(form.getRootView(), last);
        assertNotNull("no snackbar", last[0]);
        return last[0].getText().toString();
    }

    private static void find(View view, TextView[] last) {
        // Depth-first, so when more than one snackbar text exists the last one visited wins.
        if (view.getId() == R.id.snackbar_text) last[0] = (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), last);
    }

    /** Runs the upload screen and returns the stub's record of this kind carrying the marker. */
    private JsonObject uploaded(String kind, String markerField) {
        // Starting the upload status screen is what sends the saved records; nothing here waits
        // for it before polling begins.
        Robolectric.buildActivity(RecordUploadStatusActivity.class).setup();
        JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            // Every poll re-reads the stub's whole list for the kind; a record whose marker field
            // is missing or JSON null is skipped.
            for (JsonElement e : JsonParser.parseString(TestSupport.stub("records?kind=" + kind)).getAsJsonArray()) {
                JsonElement value = e.getAsJsonObject().get(markerField);
                if (value != null && !value.isJsonNull() && marker.equals(value.getAsString())) found[0] = e.getAsJsonObject();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** As above, for a record that must carry the consumer's account and name. */
    private JsonObject uploaded(String kind, Consumer consumer) {
        // The marker is always looked for in remarks in this overload.
        JsonObject record = uploaded(kind, "remarks");
        assertEquals(consumer.getAcctId(), record.get("consumerAccNumber").getAsString());
        assertEquals(consumer.getName(), record.get("name").getAsString());
        return record;
    }

    /** Consumers of book MVVNL/S101/B1011 as the stub's rural consumer list serves them. */
    private static List<Consumer> stubConsumers(int offset, int count) {
        try {
            // Asks for the stub's consumers of discom MVVNL, sub-division S101 and book B1011 at
            // the given offset and limit, with the Authorization value stored in preferences at
            // sign-in.
            HttpURLConnection c = (HttpURLConnection) new URL(Constant.GET_RURAL_CONSUMER_LIST
                    + "discom=MVVNL&sdoCode=S101&bookNo=B1011&offset=" + offset + "&limit=" + count).openConnection();
            c.setRequestProperty("Authorization", TSPreferenceManager.getString(Config.BASE_64_KEY, app()));
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(in, ResponseConsumerList.class).getConsumers();
            }
        } catch (Exception e) {
            // Any connection or parse failure becomes an AssertionError, so the test fails at this
            // step and not at a later null.
            throw new AssertionError(e);
        }
    }

    /** Stores three consumers in the offline master list and returns the first. */
    private static Consumer localConsumers(int offset) {
        // Three consumers are stored rather than one, so the local list has more than one to
        // filter.
        List<Consumer> consumers = stubConsumers(offset, 3);
        for (Consumer c : consumers) DbHelper.getInstance(app()).addConsumerRecord(c);
        // Checked after the loop, so an empty stub answer fails with a clear assertion instead of
        // an IndexOutOfBoundsException at get(0).
        assertNotEquals(0, consumers.size());
        return consumers.get(0);
    }
}
