/*
 * Exercises the DbHelper singleton on Robolectric's SQLite in the ways the sync task and the
 * consumer-list screens use it. The upload test saves one row per record table and passes it to
 * cycle, which checks that the image query returns the row until every photo has a server URL,
 * that the record query holds it back until then, and that marking it synced clears it. The other
 * tests cover inserting or updating consumers by account and id, the activity, book and
 * outstanding-amount searches, and division, SDO and book lists. consumer and accounts build and
 * flatten the fixtures.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.Consumer;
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
import com.seldarex.fame.provider.Constant.FAME_ACTIVITY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import static com.seldarex.fame.TestSupport.app;
import static com.seldarex.fame.TestSupport.resetSingletons;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SQLite data layer as SyncOutAsyncTask and the consumer-list screens use it. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * Each record row uses this account; the search prefix "110110" also matches it.
     */
    private static final String ACCT = "1101100001";
    private DbHelper db;

    @Before
    public void setUp() {
        resetSingletons();
        // Taken after resetSingletons so each test starts with a fresh helper.
        db = DbHelper.getInstance(app());
    }

    /** Every record table through SyncOutAsyncTask's stages: photo pending, URL stored, record pending with the URL, synced. */
    @Test
    public void everyRecordTableWalksTheUploadCycle() {
        RecordDisconnectionModel rd = new RecordDisconnectionModel();
        rd.setConsumerAcNo(ACCT);
        rd.setImgProfiles("/p/rd.jpg");
        db.addRecordDisconnection(rd);
        // The arguments are image query, record query, synced update, the URLs the ready record
        // carries, then one Photo per image field, in upload order.
        cycle(db::getUnSyncedImageDisconnectionRecord, db::getUnSyncedDisconnectionRecord, db::updateRdIsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/rd.jpg", RecordDisconnectionModel::getImgProfile, db::updateRdServerUrl));

        Section138ConsumerDataModel s138 = new Section138ConsumerDataModel();
        s138.setAccountNo(ACCT);
        s138.setImgProfile("/p/s138.jpg");
        db.addRecordSection138Data(s138);
        cycle(db::getUnSyncedImageSec138, db::getUnSyncedSec138Record, db::updateSec138IsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/s138.jpg", Section138ConsumerDataModel::getImgProfile, db::updateSec138ServerUrl));

        CheckReadingModel cr = new CheckReadingModel();
        cr.setConsumerAcNo(ACCT);
        cr.setImgProfile("/p/cr.jpg");
        db.addCheckReadingData(cr);
        cycle(db::getUnSyncedImageCheckReading, db::getUnSyncedCheckReadingRecord, db::updateCheckReadingIsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/cr.jpg", CheckReadingModel::getImgProfile, db::updateCheckReadingServerUrl));

        RegisterRaidModel rr = new RegisterRaidModel();
        rr.setCosumerAcNo(ACCT);
        rr.setImgProfiles("/p/rr.jpg");
        db.addRegisterRaid(rr);
        cycle(db::getUnSyncedImageRegisterRaid, db::getUnSyncedRegisterRecord, db::updateRrIsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/rr.jpg", RegisterRaidModel::getImgProfile, db::updateRrServerUrl));

        // This consumer has the same mobile number as the unregistered raid saved below.
        Consumer raided = consumer(9, "MVVNL", "1101100009", "S101", "B1011", 0f);
        raided.setMobileNo("9876543210");
        db.addConsumerRecord(raided);
        UnRegisterRaidModel ur = new UnRegisterRaidModel();
        ur.setMobileNo("9876543210");
        ur.setImgProfiles("/p/ur.jpg");
        db.addUnRegisterRaid(ur);
        // The consumer with the raid's mobile number is no longer offered for an unregistered raid.
        assertTrue(db.searchConsumer(FAME_ACTIVITY.RAID_UN_REG, "110110", "MVVNL").isEmpty());
        cycle(db::getUnSyncedImageUnRegisterRaid, db::getUnSyncedUnRegisterRecord, db::updateUnRrIsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/ur.jpg", UnRegisterRaidModel::getImgProfile, db::updateUnRrServerUrl));

        NewMeterInstallationModel nm = new NewMeterInstallationModel();
        nm.setCosumerAcNo(ACCT);
        nm.setImgProfiles("/p/nm.jpg");
        nm.setImgMForm("/p/nm-mform.jpg");
        db.addNewMeterInstallation(nm);
        // Two photos, profile then m-form, so the sent list must hold their URLs in that order.
        cycle(db::getUnSyncedImageNewMeterInstallation, db::getUnSyncedNewMeterInstallation, db::updateNmIsSynced,
                m -> asList(m.getServerUrl(), m.getMformServerUrl()),
                photo("/p/nm.jpg", NewMeterInstallationModel::getImgProfile, db::updateNmServerUrl),
                photo("/p/nm-mform.jpg", NewMeterInstallationModel::getImgMForm, db::updateNmMFormServerUrl));

        MeterReplacementModel mr = new MeterReplacementModel();
        mr.setCosumerAcNo(ACCT);
        mr.setImgNewMeter("/p/mr-new.jpg");
        mr.setImgMFormUpload("/p/mr-mform.jpg");
        mr.setImgOldMeter("/p/mr-old.jpg");
        db.addMeterReplacementData(mr);
        cycle(db::getUnSyncedImageMeterReplacement, db::getUnSyncedMeterReplacement, db::updateRMIsSynced,
                m -> asList(m.getServerUrl(), m.getServerImgMFormUrl(), m.getServerImgOldMeterUrl()),
                photo("/p/mr-new.jpg", MeterReplacementModel::getImgNewMeter, db::updateMrServerUrl),
                photo("/p/mr-mform.jpg", MeterReplacementModel::getImgMFormUpload, db::updateMFormReplacementMrImageServerUrl),
                photo("/p/mr-old.jpg", MeterReplacementModel::getImgOldMeter, (m, url) -> {
                    // Runs inside the store step for the third photo, after the other two URLs are
                    // stored but before this one is written, and checks that the record is still
                    // held back.
                    assertTrue("not ready while the old-meter photo is pending", db.getUnSyncedMeterReplacement().isEmpty());
                    db.updateMrOldMeterServerUrl(m, url);
                }));

        MeterInspectionModel mi = new MeterInspectionModel();
        mi.setConsumerAcNo(ACCT);
        mi.setImgSitePhotoUpload("/p/mi.jpg");
        db.addMeterInspection(mi);
        cycle(db::getUnSyncedImageMeterInspection, db::getUnSyncedMeterInspection, db::updateIsSynced,
                m -> singletonList(m.getServerUrl()),
                photo("/p/mi.jpg", MeterInspectionModel::getImgSitePhotoUpload, db::updateMeterInspectionServerUrl));

        EkycModel kyc = new EkycModel();
        kyc.setConsumerAccountNo(ACCT);
        kyc.setImgAddressProof("/p/kyc-address.jpg");
        kyc.setImgIdProof("/p/kyc-id.jpg");
        db.addEkycData(kyc);
        cycle(db::getUnSyncedImageEkyc, db::getUnSyncedEkyc, db::updateEkycIsSynced,
                m -> asList(m.getServerImgAddressProof(), m.getServerImgNIdProof()),
                photo("/p/kyc-address.jpg", EkycModel::getImgAddressProof, db::updateAddressProofServerUrl),
                photo("/p/kyc-id.jpg", EkycModel::getImgIdProof, db::updateIdProofServerUrl));

        SiteInspectionModel si = new SiteInspectionModel();
        si.setConsumerAccountNo(ACCT);
        si.setSitePhoto("/p/si.jpg");
        db.addSiteInspectionData(si);
        // On the pending row getSitePhoto returns the local file; updateSIServerUrl makes that
        // same getter return the server URL on the ready row.
        cycle(db::getUnSyncedImageSiteInspection, db::getUnSyncedSIRecord, db::updateSIIsSynced,
                m -> singletonList(m.getSitePhoto()),
                photo("/p/si.jpg", SiteInspectionModel::getSitePhoto, db::updateSIServerUrl));

        // Reconnection has no photo: saved rows are pending at once.
        ReconnectionModel rc = new ReconnectionModel();
        rc.setAccountNo(ACCT);
        rc.setReconnectionFrom("Pole");
        db.addReconnection(rc);
        // With no photos, the row skips the image stage entirely.
        List<ReconnectionModel> pending = db.getUnSyncedReconnectionRecord();
        assertEquals(1, pending.size());
        assertEquals("Pole", pending.get(0).getReconnectionFrom());
        db.updateRcIsSynced(pending.get(0));
        assertTrue(db.getUnSyncedReconnectionRecord().isEmpty());

        // Counts the single disconnection row that cycle marked synced at the start of this test.
        assertEquals(1, db.getUnSyncedDataCount().getDisconnectionSynced());
    }

    /** The master list: insert and update by account, the activity, book and outstanding-amount searches. */
    @Test
    public void consumerMasterListSearches() {
        db.addConsumerRecord(consumer(1, "MVVNL", "1101100001", "S101", "B1011", 250f));
        db.addConsumerRecord(consumer(2, "MVVNL", "1101100002", "S101", "B1011", 1200f));
        db.addConsumerRecord(consumer(3, "MVVNL", "1101200003", "S101", "B1012", 5000f));
        db.addConsumerRecord(consumer(4, "PVVNL", "2201100004", "S201", "B2011", 800f));
        Consumer again = consumer(1, "MVVNL", "1101100001", "S101", "B1011", 300f);
        again.setName("Renamed");
        // Same id and account as the first row, so it updates that row: the total stays at 4 and
        // account 1 now has 300 and the new name.
        db.addConsumerRecord(again);
        // An empty prefix and a null discom match every consumer.
        assertEquals(4, db.searchConsumer(FAME_ACTIVITY.ALL, "", null).size());

        RecordDisconnectionModel rd = new RecordDisconnectionModel();
        rd.setConsumerAcNo("1101100001");
        db.addRecordDisconnection(rd);
        // Account 1 already has a disconnection record, so only account 2 is offered; 1101200003
        // fails the "110110" prefix.
        assertEquals(asList("1101100002"), accounts(db.searchConsumer(FAME_ACTIVITY.DISCONNECTION, "110110", "MVVNL")));
        // Section 138 ignores existing disconnections; the discom filter alone excludes the other
        // discom's consumer.
        assertEquals(asList("1101100001", "1101100002"), accounts(db.searchConsumer(FAME_ACTIVITY.SEC_138, "110110", "MVVNL")));
        assertTrue(db.searchConsumer(FAME_ACTIVITY.SEC_138, "110110", "PVVNL").isEmpty());

        assertEquals(asList("1101100001", "1101100002"), accounts(db.searchByBookNoConsumer("B1011")));
        // The three amount searches of ConsumerListDataActivity: minimum only, maximum only (from 0), both.
        assertEquals(asList("1101200003", "1101100002"), accounts(db.searchByMinOutstanding("1000")));
        List<Consumer> upTo1000 = db.searchByMaxAndMinOutstanding("0", "1000");
        assertEquals(asList("2201100004", "1101100001"), accounts(upTo1000));
        // Both 250 and 300 fall in this range, so the name is what proves the update took effect.
        assertEquals("Renamed", upTo1000.get(1).getName());
        // 1200 and 800 lie within 500–1500, again in descending order.
        assertEquals(asList("1101100002", "2201100004"), accounts(db.searchByMaxAndMinOutstanding("500", "1500")));
    }

    /** Division, SDO and book lists: from sdo_list (ConsumerDetailsActivity, Setting) and from the loaded consumers. */
    @Test
    public void sdoDivisionAndBookLists() {
        db.addDivCode("D11", "S101", "B1011", "MVVNL", "URBAN");
        // A duplicate insert, to show that the lists below return distinct values.
        db.addDivCode("D11", "S101", "B1011", "MVVNL", "URBAN");
        db.addDivCode("D11", "S101", "B1012", "MVVNL", "URBAN");
        db.addDivCode("D11", "S102", "B1021", "MVVNL", "URBAN");
        db.addDivCode("D12", "S103", "B1031", "MVVNL", "RURAL");
        db.addDivCode("D21", "S201", "B2011", "PVVNL", "URBAN");
        // D12 is rural and D21 belongs to the other discom, leaving only D11.
        assertEquals(asList("D11"), db.getDivList("MVVNL", "URBAN"));
        assertEquals(asList("S101", "S102"), db.getSdoList("D11"));
        assertEquals(asList("B1011", "B1012"), db.getBookList("S101"));
        db.deleteDivList();
        assertTrue(db.getDivList("MVVNL", "URBAN").isEmpty());

        db.addConsumerRecord(consumer(1, "MVVNL", "1101100001", "S101", "B1011", 0f));
        db.addConsumerRecord(consumer(2, "MVVNL", "1101100002", "S101", "B1012", 0f));
        db.addConsumerRecord(consumer(3, "MVVNL", "1101200003", "S102", "B1021", 0f));
        // The no-argument form reads SDO codes from the consumer rows, not from sdo_list, which
        // was just cleared.
        assertEquals(asList("S101", "S102"), db.getSdoList());
        assertEquals(asList("B1011", "B1012"), db.getBookListFromConsumer("S101"));
    }

    private static Consumer consumer(int id, String discom, String acct, String sdo, String book, float outstanding) {
        Consumer c = new Consumer();
        c.setId(id);
        c.setDiscom(discom);
        c.setAcctId(acct);
        c.setSdoCode(sdo);
        c.setBookNo(book);
        c.setTotalOutStanding(outstanding);
        return c;
    }

    /**
     * Keeps the list's order so the assertions also check the sort order.
     */
    private static List<String> accounts(List<Consumer> list) {
        List<String> out = new ArrayList<>();
        for (Consumer c : list) out.add(c.getAcctId());
        return out;
    }

    /** One photo of a record: its local file as the image pass reads it, and the call storing its server URL. */
    private static final class Photo<T> {
        final String file;
        final Function<T, String> read;
        final BiConsumer<T, String> store;

        Photo(String file, Function<T, String> read, BiConsumer<T, String> store) {
            this.file = file;
            this.read = read;
            this.store = store;
        }
    }

    private static <T> Photo<T> photo(String file, Function<T, String> read, BiConsumer<T, String> store) {
        return new Photo<>(file, read, store);
    }

    /** Walks one saved row: each photo pending then stored, the record held back until the last, then pending with every URL, then synced. */
    @SafeVarargs
    private static <T> void cycle(Supplier<List<T>> images, Supplier<List<T>> records, java.util.function.Consumer<T> synced,
                                  Function<T, List<String>> sent, Photo<T>... photos) {
        // Collects the URLs in photo order to compare with what the ready record carries.
        List<String> urls = new ArrayList<>();
        for (Photo<T> photo : photos) {
            // The record waits until every one of its photos has its URL.
            assertTrue(records.get().isEmpty());
            // Exactly one row is pending as long as any of its photos lacks a URL, and read
            // confirms which photo is next.
            List<T> pending = images.get();
            assertEquals(1, pending.size());
            assertEquals(photo.file, photo.read.apply(pending.get(0)));
            // Only the file name is kept from the path, so "/p/rd.jpg" yields a URL ending in
            // rd.jpg.
            String url = "https://records.example:9002/uploads/" + new File(photo.file).getName();
            photo.store.accept(pending.get(0), url);
            urls.add(url);
        }
        // Once every URL is stored, the row leaves the image stage.
        assertTrue(images.get().isEmpty());
        List<T> ready = records.get();
        assertEquals(1, ready.size());
        // The ready record must carry every stored URL, in photo order.
        assertEquals(urls, sent.apply(ready.get(0)));
        synced.accept(ready.get(0));
        // After the synced update, the row is no longer pending.
        assertTrue(records.get().isEmpty());
    }
}
