/*
 * Runs the settings, consumer download and offline master list screens under Robolectric, starting
 * from sign-in against the stub server. It checks what each leaves in Room, in DbHelper's consumer
 * table and on screen. Screens are reached as a user reaches them: a drawer entry by position,
 * then nextStarted to take the intent, then buildActivity to run it. Downloads and database writes
 * finish off the main thread, so every check goes through waitFor, which idles the main looper and
 * polls for up to 60 seconds.
 */
package com.seldarex.fame.activity;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldarex.fame.R;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import ralvidex.room.AppDatabase;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import static com.seldarex.fame.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the consumer download and the offline master list, from sign-in on, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerJobsTest {

    /**
     * Runs before each test, so every test builds its own DbHelper, Room instance and ViewModel
     * factory on that test's application, instead of one left over from an earlier test.
     */
    @Before
    public void setUp() {
        resetSingletons();
    }

    @Test
    public void settingsDownloadsMasterDataIntoRoom() {
        // Signs in as the seeded JE user and opens the settings through drawer entry 14.
        Setting setting = openSettings(signIn(JE, JE_PASSWORD).get());
        setting.findPreference(setting.getString(R.string.syn_master_data)).performClick();

        // The expected rows come from the same seed file the stub server serves, so the test
        // follows the seed rather than fixed names.
        JsonObject seed = new JsonParser().parse(readSeed()).getAsJsonObject();
        List<String> makes = new ArrayList<>(), types = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("meterMakes")) makes.add(e.getAsJsonObject().get("meterMakeName").getAsString());
        for (JsonElement e : seed.getAsJsonArray("supplyTypes")) types.add(e.getAsJsonObject().get("code").getAsString());
        // There are two separate waits because the toast alone does not show the rows are in Room.
        // List.equals also requires the seed's row order, not just its values.
        waitFor(() -> "Data Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> roomColumn("table_metermake", "meter_make_name").equals(makes) && roomColumn("table_supplytype", "code").equals(types));
    }

    @Test
    public void sdoMappingFromThreeSpinnersLandsInRoomAndHidesTheEntry() {
        // The VLE user has no JE role, and its SDO rows are deleted next, so the home screen asks
        // for a mapping.
        DrawerActivity drawer = signIn(VLE, VLE_PASSWORD).get();
        // A user with no office mapping: the home screen sends him to the settings.
        ViewModelProviders.of(drawer).get(ViewModel_MeterChange.class).deleteAllSdo();
        // On this dialog the negative button is the one that leads to the settings, as the next
        // assertion shows.
        click(dialogSaying("Please set SDO Mapping."), DialogInterface.BUTTON_NEGATIVE);
        Intent toSettings = nextStarted(drawer);
        assertEquals(WfmPreferenceActivity.class.getName(), toSettings.getComponent().getClassName());
        Setting setting = settingOf(Robolectric.buildActivity(WfmPreferenceActivity.class, toSettings).setup().get());
        String key = setting.getString(R.string.str_set_sdo_mapping);
        assertNotNull(setting.findPreference(key));

        // The preference opens a dialog with three spinners. choose waits until each entry
        // appears, so lists that fill only after an earlier choice are handled the same way.
        setting.findPreference(key).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first discom of the list (after "Select") fetches its offices too.
        choose(dialog.findViewById(R.id.discomSpinner), "MVVNL");
        choose(dialog.findViewById(R.id.divisionSpinner), "EDD-II Lucknow");
        choose(dialog.findViewById(R.id.subdivisionSpinner), "SDO Aliganj");
        dialog.findViewById(R.id.buttonDownload).performClick();

        // The confirm dialog names the chosen office, and its positive button saves the mapping.
        click(dialogSaying("Aliganj"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> roomColumn("table_sdo", "code").contains("S103"));
        // The exact string "[MVVNL]" also shows that table_sdo holds only one row, because
        // deleteAllSdo emptied it earlier.
        assertEquals("[MVVNL]", roomColumn("table_sdo", "discom").toString());
        // Once a mapping exists, the mapping preference is removed from the screen, so
        // findPreference returns null.
        waitFor(() -> setting.findPreference(key) == null);
    }

    @Test
    public void deleteMasterListEmptiesTheConsumerTable() {
        DrawerActivity drawer = signIn(JE, JE_PASSWORD).get();
        // Book B1012 holds 40 consumers in the seed, as the next assertion checks.
        download(openDownload(drawer), "B1012");
        assertEquals(40, consumerCount());

        Setting setting = openSettings(drawer);
        setting.findPreference(setting.getString(R.string.pref_delete_master_list)).performClick();
        // On this confirmation the negative button does the deleting, as the following message
        // shows.
        click(dialogSaying("Delete the offline consumer master list?"), DialogInterface.BUTTON_NEGATIVE);
        dialogSaying("The master list has been deleted.");
        assertEquals(0, consumerCount());

        // Running it again on an empty table gives a different message, so the empty case is
        // covered too.
        setting.findPreference(setting.getString(R.string.pref_delete_master_list)).performClick();
        click(dialogSaying("Delete the offline consumer master list?"), DialogInterface.BUTTON_NEGATIVE);
        dialogSaying("The master list is already empty.");
    }

    @Test
    public void downloadFetchesEveryPageAndASecondSearchThenOpensTheMasterList() {
        DrawerActivity drawer = signIn(JE, JE_PASSWORD).get();
        ConsumerDetailsActivity download = openDownload(drawer);
        // 620 consumers: two pages of at most 500.
        download(download, "B1011").cancel();
        assertEquals(620, consumerCount());
        download(download, "B1012");
        // 620 + 40 = 660, so a second download adds to the table and does not replace it.
        assertEquals(660, consumerCount());

        // The negative button of the "saved" alert opens the master list.
        click(dialogSaying("Consumer data has been saved."), DialogInterface.BUTTON_NEGATIVE);
        Intent toList = nextStarted(download);
        assertEquals(ConsumerListDataActivity.class.getName(), toList.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(ConsumerListDataActivity.class, toList).setup().get().findViewById(R.id.card_listView);
        // The adapter is filled in the background, so the wait is for the full 660 rows, not just
        // a non-null adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 660);
    }

    @Test
    public void masterListRowMenuOpensFieldJobsWithTheConsumer() {
        ConsumerListDataActivity master = masterList(signIn(JE, JE_PASSWORD).get(), "B1012");
        ListView list = master.findViewById(R.id.card_listView);
        // The same Consumer object is checked against each job's intent extras, and later edited
        // for the navigation check.
        Consumer first = (Consumer) list.getAdapter().getItem(0);

        Object[][] jobs = {{R.id.Meter_change, MeteringActivity.class}, {R.id.Site_Inspection, SiteInspectionActivity.class},
                {R.id.Record_disconnection, DisconnectionActivity.class}};
        for (Object[] job : jobs) {
            // nextStarted takes each intent, so the next loop pass sees only the intent its own
            // menu pick started.
            menuItem(list, (Integer) job[0]);
            Intent started = nextStarted(master);
            assertEquals(((Class<?>) job[1]).getName(), started.getComponent().getClassName());
            assertEquals(first.getAcctId(), started.getStringExtra("master.consumer.account.no"));
            assertEquals(first.getName(), started.getStringExtra("master.consumer.name"));
            assertEquals("B1012", started.getStringExtra("master.consumer.book.no"));
        }
        // Raids are refused even to the JE user, who may open the three jobs above.
        menuItem(list, R.id.Record_raid);
        assertEquals("Not authorised for this", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).findViewById(R.id.imgNavigation).performClick();
        // The navigation intent names no component, and nextStarted skips such intents, so the raw
        // next started activity is read here.
        Intent map = shadowOf(master).getNextStartedActivity();
        assertEquals("google.navigation:q=" + first.getLatitude() + "," + first.getLongitude(), map.getDataString());
        // Without coordinates the address is looked up off the main thread, so the tap returns at once.
        first.setLatitude(null);
        first.setLongitude(null);
        long tapped = System.currentTimeMillis();
        list.getChildAt(0).findViewById(R.id.imgNavigation).performClick();
        // The one-second limit holds only if the address lookup does not run on the main thread.
        assertTrue(System.currentTimeMillis() - tapped < 1000);
    }

    @Test
    public void masterListRowMenuRefusesSiteInspectionAndDisconnectionToNonJe() {
        ConsumerListDataActivity master = masterList(signIn(VLE, VLE_PASSWORD).get(), "B2011");
        ListView list = master.findViewById(R.id.card_listView);
        for (int item : new int[]{R.id.Site_Inspection, R.id.Record_disconnection}) {
            // Resetting before each item keeps the previous item's toast from passing the check.
            ShadowToast.reset();
            menuItem(list, item);
            assertEquals("Not authorised for this", ShadowToast.getTextOfLatestToast());
        }
        // Meter change is still allowed for a non-JE user.
        menuItem(list, R.id.Meter_change);
        assertEquals(MeteringActivity.class.getName(), nextStarted(master).getComponent().getClassName());
    }

    @Test
    public void masterListSearchesByAccountBookAndOutstanding() {
        DrawerActivity drawer = signIn(JE, JE_PASSWORD).get();
        ConsumerDetailsActivity download = openDownload(drawer);
        download(download, "B1012");
        // One consumer of a second SDO that the user is not yet mapped to.
        Consumer other = new Consumer();
        other.setAcctId("1102100001");
        other.setSdoCode("S102");
        other.setBookNo("B1021");
        other.setTotalOutStanding(50f);
        DbHelper.getInstance(download).addConsumerRecord(other);
        click(dialogSaying("Consumer data has been saved."), DialogInterface.BUTTON_NEGATIVE);
        ConsumerListDataActivity master = Robolectric.buildActivity(ConsumerListDataActivity.class, nextStarted(download)).setup().get();
        ListView list = master.findViewById(R.id.card_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 41);

        // By account: a substring of the account number (1101200010..1101200019).
        ((EditText) master.findViewById(R.id.etCosumerAcNo)).setText("110120001");
        // The ten account numbers 1101200010 to 1101200019 contain the typed digits, and the first
        // is listed first.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("1101200010", ((Consumer) list.getAdapter().getItem(0)).getAcctId());

        // By SDO and book.
        Spinner sdo = master.findViewById(R.id.sprSdo), book = master.findViewById(R.id.sprBookNo);
        // Two entries before the extra mapping and three after it. The count is awaited because
        // the adapter fills in the background.
        waitFor(() -> sdo.getAdapter() != null && sdo.getAdapter().getCount() == 2);
        choose(sdo, "SDO Gomti Nagar");
        // Choosing the SDO also picks that SDO's book in the second spinner.
        assertEquals("B1012", book.getSelectedItem());
        master.findViewById(R.id.btnSearch).performClick();
        assertEquals(40, list.getAdapter().getCount());
        // A second SDO list arrives (a new mapping): the names and the codes stay in step.
        Sdo indira = new Sdo();
        indira.setCode("S102");
        indira.setName("SDO Indira Nagar");
        // Inserting through the ViewModel updates the SDO spinner while the screen is open.
        ViewModelProviders.of(master).get(ViewModel_MeterChange.class).insert(indira);
        waitFor(() -> sdo.getAdapter().getCount() == 3);
        choose(sdo, "SDO Indira Nagar");
        // B1021 belongs only to the added consumer, so the SDO spinner's names and codes must line
        // up for the right book to appear.
        assertEquals("B1021", book.getSelectedItem());
        master.findViewById(R.id.btnSearch).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // By outstanding (79.19 a consumer step in book B1012, 50 for the other one).
        master.findViewById(R.id.rd_outstanding).performClick();
        // Each call sets both bounds and searches again. An empty string leaves that side of the
        // range unbounded.
        assertEquals(14, outstanding(master, "2000", ""));
        assertEquals(8, outstanding(master, "", "500"));
        assertEquals(6, outstanding(master, "1000", "1500"));
        // With min above max, the search is refused with a toast, and the list keeps the 6 rows of
        // the previous search.
        assertEquals(6, outstanding(master, "1500", "1000"));
        assertEquals(" Minimum amount should be lesser than Maximum Amount.", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ steps

    private static Intent openDrawerEntry(DrawerActivity drawer, int position) {
        // The drawer fragment's root view is a ListView. The position is passed as the item id
        // too, and no row view is supplied.
        ListView entries = (ListView) drawer.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
        entries.performItemClick(null, position, position);
        return nextStarted(drawer);
    }

    private static Setting openSettings(DrawerActivity drawer) {
        // Drawer entry 14 opens the settings.
        return settingOf(Robolectric.buildActivity(WfmPreferenceActivity.class, openDrawerEntry(drawer, 14)).setup().get());
    }

    private static Setting settingOf(WfmPreferenceActivity activity) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The preference screen is added after the fragment starts, so findPreference is only
        // reliable once it is set.
        waitFor(() -> fragment.getPreferenceScreen() != null);
        return (Setting) fragment;
    }

    private static ConsumerDetailsActivity openDownload(DrawerActivity drawer) {
        // Drawer entry 6 opens the consumer download screen.
        ConsumerDetailsActivity download = Robolectric.buildActivity(ConsumerDetailsActivity.class, openDrawerEntry(drawer, 6)).setup().get();
        Spinner sdo = download.findViewById(R.id.sprSdoCode);
        // More than one entry means the SDO list has loaded. Index 1 is chosen, then the book
        // spinner is awaited the same way.
        waitFor(() -> sdo.getAdapter().getCount() > 1);
        sdo.setSelection(1);
        Spinner books = download.findViewById(R.id.sprBookNo);
        waitFor(() -> books.getAdapter().getCount() > 1);
        return download;
    }

    /** Picks the book, taps Search and returns the alert that ends the download. */
    private static Dialog download(ConsumerDetailsActivity download, String book) {
        choose(download.findViewById(R.id.sprBookNo), book);
        download.findViewById(R.id.btnSearch).performClick();
        // The alert is returned so callers can cancel it or press one of its buttons.
        return dialogSaying("Consumer data has been saved.");
    }

    private static ConsumerListDataActivity masterList(DrawerActivity drawer, String book) {
        download(openDownload(drawer), book);
        // Drawer entry 7 opens the master list.
        ConsumerListDataActivity master = Robolectric.buildActivity(ConsumerListDataActivity.class, openDrawerEntry(drawer, 7)).setup().get();
        ListView list = master.findViewById(R.id.card_listView);
        // Rows must be laid out, not just the adapter set, because menuItem and the navigation tap
        // use getChildAt(0).
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return master;
    }

    /** Opens the first row's menu and picks the item from the popup's own list. */
    private static void menuItem(ListView list, int itemId) {
        // Always the first visible row, the one that holds the consumer at adapter position 0.
        list.getChildAt(0).findViewById(R.id.imgMenuBar).performClick();
        waitFor(() -> popupList() != null);
        ListView popup = popupList();
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            if (((MenuItem) popup.getAdapter().getItem(i)).getItemId() == itemId) {
                // Passing the row view makes the click behave like a real tap on that entry.
                popup.performItemClick(popup.getChildAt(i), i, i);
                // Waiting for the popup to close keeps a later menuItem call from finding this
                // stale list.
                waitFor(() -> popupList() == null);
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /**
     * The popup is a window of its own, so every window root is searched, not just the activity's
     * view tree.
     */
    private static ListView popupList() {
        List<View> windows = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            windows.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        for (View window : windows) {
            ListView found = findList(window);
            // The first item being a MenuItem tells the popup apart from the master list's own
            // ListView.
            if (found != null && found.getAdapter() != null && found.getAdapter().getItem(0) instanceof MenuItem) return found;
        }
        return null;
    }

    /**
     * Depth-first, returning the first ListView found. A window with several lists gives only its
     * first.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int outstanding(ConsumerListDataActivity master, String min, String max) {
        ((EditText) master.findViewById(R.id.etMinimumAmount)).setText(min);
        ((EditText) master.findViewById(R.id.etMaximumAmount)).setText(max);
        master.findViewById(R.id.btnSearch).performClick();
        // The count is read right after the click, with no wait, so this check needs the filter to
        // be applied during the click.
        return ((ListView) master.findViewById(R.id.card_listView)).getAdapter().getCount();
    }

    /** Selects the entry with this text once the spinner holds it, and lets its listener run. */
    private static void choose(Spinner spinner, String text) {
        // A one-slot array lets the lambda store the index it finds. With duplicate texts, the
        // last match wins.
        int[] at = {-1};
        waitFor(() -> {
            Adapter adapter = spinner.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) if (text.equals(adapter.getItem(i).toString())) at[0] = i;
            return at[0] >= 0;
        });
        spinner.setSelection(at[0]);
        // Waits for the selection to take effect, then idles the looper once more so any listener
        // work queued on the main thread has run before the caller goes on.
        waitFor(() -> spinner.getSelectedItemPosition() == at[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the latest dialog to show a message containing the text. */
    private static Dialog dialogSaying(String text) {
        // Only a dialog that is showing and whose message view contains the text counts. Earlier
        // dialogs that are still the latest with other text keep the wait going.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(android.R.id.message);
            return d.isShowing() && message != null && message.getText().toString().contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int which) {
        // Handles both the platform and the support AlertDialog. which is one of the
        // DialogInterface.BUTTON_ constants.
        View button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
    }

    private static int consumerCount() {
        // Goes through the app's DbHelper with the ALL filter, so it counts what the master list
        // reads, not raw rows.
        return DbHelper.getInstance(app()).getAllConsumer(Constant.FAME_ACTIVITY.ALL).size();
    }

    private static List<String> roomColumn(String table, String column) {
        List<String> values = new ArrayList<>();
        // Queries through Room's open helper and reads columns by name. Rows come back in whatever
        // order SQLite returns them. Table names are joined into the SQL text, so only fixed names
        // are passed.
        try (Cursor c = AppDatabase.getDbINSTANCE(app()).getOpenHelper().getReadableDatabase().query("SELECT * FROM " + table)) {
            while (c.moveToNext()) values.add(c.getString(c.getColumnIndex(column)));
        }
        return values;
    }

    private static String readSeed() {
        // The path is relative to the working directory of the test run.
        try (FileReader in = new FileReader("stubs/server/seed.json")) {
            StringBuilder out = new StringBuilder();
            char[] buf = new char[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.append(buf, 0, n);
            return out.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
