/*
 * Robolectric tests of the signed-in home screen. For each role they tap drawer entries by list
 * position and home tiles by view id, then check either which activity was started next or that
 * the refusal toast appeared with nothing started. Other tests read the office-details dialog, the
 * help web view, the manual intent and the FAQ screen. Others cover logout, a blocked account, a
 * missing SDO mapping and a stored forced update while offline. The helpers at the end wrap taps
 * in Runnables, so one assertion routine serves drawer entries and tiles alike.
 */
package com.seldarex.fame.activity;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.TSPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralvidex.viewmodel.ViewModel_MeterChange;

import static com.seldarex.fame.TestSupport.*;
import static com.seldarex.fame.activity.SignInJobsTest.alertMessage;
import static com.seldarex.fame.activity.SignInJobsTest.assertNoScreenStarted;
import static com.seldarex.fame.activity.SignInJobsTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: drawer entries and tiles by role, version check, office details, FAQ and help, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Credentials of an account that sign-in lets through to the home screen, which must then send
     * it back to RMNActivity with its login preferences cleared.
     */
    private static final String BLOCKED = "9000000006", BLOCKED_PASSWORD = "Blk@12345";
    /**
     * Toast text that assertRefused expects whenever a role may not open a screen.
     */
    private static final String REFUSED = "Not authorised for this";

    @Before
    public void setUp() {
        // Runs before every test, and each test then signs in anew from this reset state.
        resetSingletons();
    }

    @Test
    public void jeOpensEachScreenFromDrawerAndTilesThenLogsOut() {
        DrawerActivity home = signIn(JE, JE_PASSWORD).get();
        // waitFor polls until the version check has stored its code, so the forced-update flag is
        // read only after that check has written it.
        waitFor(() -> TSPreferenceManager.getInt("new_version_code", home) == 17);
        assertFalse(TSPreferenceManager.getBoolean("is_force_update", home));

        // Each pair is a drawer list position and the activity the JE must land on after tapping
        // it.
        Object[][] drawer = {{1, DisconnectionActivity.class}, {2, ReconnectionActivity.class}, {4, MeteringActivity.class},
                {6, ConsumerDetailsActivity.class}, {7, ConsumerListDataActivity.class}, {8, DashboardActivity.class},
                {9, FameMisAllReportActivity.class}, {10, BreakdownInfoActivity.class}, {12, RecordUploadStatusActivity.class},
                {14, WfmPreferenceActivity.class}, {16, FAQActivity.class}};
        // The casts are needed because the table is Object[][]; each entry is tapped and then
        // checked against the next started intent.
        for (Object[] entry : drawer) assertOpens(home, () -> pick(home, (int) entry[0]), (Class<?>) entry[1]);
        // For this role, positions 3, 5, 11 and 13 must show the refusal toast and start nothing.
        for (int refused : new int[]{3, 5, 11, 13}) assertRefused(home, () -> pick(home, refused));

        // tiles and screens are parallel arrays, so tiles[i] must open screens[i]; both must keep
        // the same length and order.
        int[] tiles = {R.id.rrDisconnection, R.id.rrReconnection, R.id.rrMetering, R.id.rrSiteInspection, R.id.rrMasterList,
                R.id.rrDownload, R.id.rrBreakdown};
        Class<?>[] screens = {DisconnectionActivity.class, ReconnectionActivity.class, MeteringActivity.class, SiteInspectionActivity.class,
                ConsumerListDataActivity.class, ConsumerDetailsActivity.class, BreakdownInfoActivity.class};
        for (int i = 0; i < tiles.length; i++) assertOpens(home, clickOn(home, tiles[i]), screens[i]);
        // The raid tile is the one home tile the JE is refused.
        assertRefused(home, clickOn(home, R.id.rrRaid));

        // Position 19 shows a confirmation dialog, and its negative button is the one that logs
        // out here.
        pick(home, 19);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Logout must start RMNActivity, finish the home screen and leave is_login and base_64_key
        // reading back as empty strings.
        assertEquals(RMNActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", pref("is_login"));
        assertEquals("", pref("base_64_key"));
    }

    @Test
    public void approverIsRefusedFieldScreensAndCscVleTheJeOnes() {
        DrawerActivity approver = signIn(SDO, SDO_PASSWORD).get();
        // The SDO account is refused drawer positions 1, 2, 6 and 7 and five tiles, yet it may
        // still open metering.
        for (int refused : new int[]{1, 2, 6, 7}) assertRefused(approver, () -> pick(approver, refused));
        for (int tile : new int[]{R.id.rrDisconnection, R.id.rrReconnection, R.id.rrSiteInspection, R.id.rrMasterList, R.id.rrDownload})
            assertRefused(approver, clickOn(approver, tile));
        assertOpens(approver, clickOn(approver, R.id.rrMetering), MeteringActivity.class);

        DrawerActivity vle = signIn(VLE, VLE_PASSWORD).get();
        // The VLE shares the refusal of the first two drawer entries and the disconnection tile,
        // but it may open the consumer list and site inspection.
        for (int refused : new int[]{1, 2}) assertRefused(vle, () -> pick(vle, refused));
        assertRefused(vle, clickOn(vle, R.id.rrDisconnection));
        assertOpens(vle, () -> pick(vle, 7), ConsumerListDataActivity.class);
        assertOpens(vle, clickOn(vle, R.id.rrSiteInspection), SiteInspectionActivity.class);
    }

    @Test
    public void officeDetailsFaqHelpAndManual() {
        DrawerActivity home = signIn(VLE, VLE_PASSWORD).get();
        // Position 15 shows office details in a dialog, and its mobile field must equal the
        // signed-in VLE number.
        pick(home, 15);
        Dialog office = ShadowDialog.getLatestDialog();
        assertEquals("PVVNL", text(office, R.id.tv_discom_val));
        assertEquals("DISTRICT", text(office, R.id.division));
        assertEquals("Meerut", text(office, R.id.tv_division_val));
        // contains rather than equals, so any text around the subdivision name does not matter.
        assertTrue(text(office, R.id.tv_subdivision_val).contains("SDO Shastri Nagar"));
        assertEquals(VLE, text(office, R.id.tv_mobile_val));
        // btn_no must close the office dialog.
        office.findViewById(R.id.btn_no).performClick();
        assertFalse(office.isShowing());

        pick(home, 17);
        // The help dialog's WebView is found by searching its decor view tree; only the last URL
        // it loaded is checked.
        assertEquals("file:///android_asset/help.html", shadowOf(webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
        pick(home, 18);
        // Only the started intent's data is checked, since Robolectric records the intent without
        // opening it.
        assertEquals("https://docs.example:9002/docs/FAMEAppUserManual.pdf", shadowOf(home).getNextStartedActivity().getDataString());

        pick(home, 16);
        // The FAQ intent is used to build the real FAQActivity, so its WebView can be inspected.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, nextStarted(home)).setup().get();
        assertEquals("file:///android_asset/faq.html", shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());
        try {
            // Both asset pages must open and have a first byte above zero; a missing page throws
            // IOException, which becomes an assertion failure, and an empty page reads -1.
            for (String page : new String[]{"faq.html", "help.html"}) assertTrue(faq.getAssets().open(page).read() > 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void blockedUserIsSentBackToMobileNumber() {
        DrawerActivity home = signIn(BLOCKED, BLOCKED_PASSWORD).get();
        // A blocked account still reaches a DrawerActivity, which must pass the user on to
        // RMNActivity and clear is_login and user_id.
        assertEquals(RMNActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("", pref("is_login"));
        assertEquals("", pref("user_id"));
    }

    @Test
    public void withoutSdoTheMappingAlertLeadsToSettings() {
        DrawerActivity home = signIn(SDO, SDO_PASSWORD).get();
        // The SDO table is emptied through the app's own view model, and the test then polls until
        // the mapping alert shows.
        ViewModelProviders.of(home).get(ViewModel_MeterChange.class).deleteAllSdo();
        waitFor(() -> "Please set SDO Mapping.".equals(alertMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The alert's negative button must lead to WfmPreferenceActivity.
        assertEquals(WfmPreferenceActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void storedForcedUpdateIsAskedForOffline() {
        // A forced update to version 18 is stored, and the network is removed before the home
        // screen is built directly, without signIn.
        TSPreferenceManager.putInt("new_version_code", 18, app());
        TSPreferenceManager.putBoolean("is_force_update", true, app());
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DrawerActivity home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Several dialogs may be on screen, so only the one showing the forced-update text is
        // answered; its negative button must finish the home screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (home.getString(R.string.forceupdate_message).equals(text(d, android.R.id.message)))
                ((AlertDialog) d).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        }
        waitFor(home::isFinishing);
    }

    /** Picks a drawer entry as a tap on the drawer list does. */
    private static void pick(DrawerActivity home, int position) {
        // The drawer fragment's root view is the ListView, and the position is passed both as
        // position and as id, so a listener gets the same value whichever it reads.
        ListView list = (ListView) home.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        list.performItemClick(null, position, position);
    }

    private static Runnable clickOn(DrawerActivity home, int id) {
        // Returns the tap instead of doing it, so assertOpens and assertRefused can run it at the
        // point they choose.
        return () -> home.findViewById(id).performClick();
    }

    private static void assertOpens(DrawerActivity home, Runnable tap, Class<?> screen) {
        tap.run();
        assertEquals(screen.getName(), nextStarted(home).getComponent().getClassName());
    }

    private static void assertRefused(DrawerActivity home, Runnable tap) {
        // The toast shadow is reset first, so a toast left by an earlier tap cannot satisfy the
        // check.
        ShadowToast.reset();
        tap.run();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertNoScreenStarted(home);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Searches the tree depth first; the loop condition also ends at once for a view that is
        // not a ViewGroup. Returns the first WebView found, or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
