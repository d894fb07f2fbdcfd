package ralvidex;

import android.arch.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;
import ralvidex.viewmodel.ViewModel_MeterChange;

import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.resetSingletons;
import static com.seldarex.fame.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Room database through ViewModel_MeterChange and Repository, as the meter-change screens and job use it. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private ViewModel_MeterChange viewModel;
    private Repository repository;

    @Before
    public void setUp() {
        resetSingletons();
        viewModel = new ViewModel_MeterChange(app());
        repository = new Repository(app());
    }

    /** Fragment_MeterChange saves; MeteringActivity and JobService_MeterChange list it unsynced; the job marks it synced, then its photos wait. */
    @Test
    public void meterChangeSavedListedAndMarkedSynced() {
        List<MeterChange> shown = latest(viewModel.getUnsyncedMeterChange());
        viewModel.insert(new MeterChange("9000000001", "device-1", "2024-01-10 10:00:00", "0", "C1", "D11", "G1", "B1011",
                "C101", "1101100001", "CH", "OLD-1", "KWH", "NEW-1", "1", "0", "2024-01-10", "4521", "2024-01-10",
                "LMV1", "LMV1", "MAKE-A", "LAB-7", "S101", "/p/old.jpg", "/p/new.jpg", "0", "0", "9000000001T1704880800000",
                "26.85,80.95"));
        waitFor(() -> shown.size() == 1);
        List<MeterChange> unsynced = repository.getAllUnsyncedMeterChange();
        assertEquals("9000000001T1704880800000", unsynced.get(0).getMobRefId());
        assertTrue(repository.getOldUnsyncedImages().isEmpty());

        MeterChange sent = unsynced.get(0);
        sent.setIsSynced("1");
        sent.setReference_id("MC-42");
        viewModel.update(sent);
        waitFor(shown::isEmpty);
        assertTrue(repository.getAllUnsyncedMeterChange().isEmpty());
        assertEquals("MC-42", repository.getOldUnsyncedImages().get(0).getReference_id());
        assertEquals("/p/new.jpg", repository.getNewUnsyncedImages().get(0).getNewMeterImage());
    }

    /** LoginActivity clears the SDO table before it inserts the new user's SDOs; the screens observe what is left. */
    @Test
    public void signInReplacesTheUsersSdos() {
        List<Sdo> shown = latest(viewModel.getmAllSDO());
        viewModel.insert(sdo("S101"));
        waitFor(() -> shown.size() == 1);
        viewModel.deleteAllSdo();
        viewModel.insert(sdo("S102"));
        waitFor(() -> shown.size() == 1 && "S102".equals(shown.get(0).getCode()));
    }

    private static Sdo sdo(String code) {
        Sdo sdo = new Sdo();
        sdo.setCode(code);
        sdo.setName("Sub-division " + code);
        return sdo;
    }

    /** Observes the LiveData as the screens do; the returned list always holds its latest value. */
    private static <T> List<T> latest(LiveData<List<T>> data) {
        List<T> shown = new ArrayList<>();
        data.observeForever(value -> {
            shown.clear();
            shown.addAll(value);
        });
        return shown;
    }
}
