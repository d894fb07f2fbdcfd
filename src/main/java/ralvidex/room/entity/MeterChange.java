/*
 * Room entity for "meterchange_table". Each row records one meter change for a connection: the old
 * and new meter numbers, opening and closing readings and dates, the old and new supply types, the
 * meter make, two meter image references, GPS text and separate sync flags. Every column is text.
 * The key is mobRefId, a caller-supplied string that must not be null. The constructor fills every
 * field except reference_id and srNo, which are written only through their setters. Room uses
 * those setters when it loads a row.
 */
package ralvidex.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "meterchange_table")
public class MeterChange {
    /**
     * The constructor never sets this, so a freshly built record holds null here until
     * setReference_id is called.
     */
    @ColumnInfo(name = "reference_id")
    private String reference_id;
    /**
     * The field is srNo and the column is "sr_no". Like reference_id, it is left null by the
     * constructor.
     */
    @ColumnInfo(name = "sr_no")
    private String srNo;

    @ColumnInfo(name = "user_id")
    private String user_id;

    /**
     * Room maps each parameter to the field with the same name, so renaming either one breaks that
     * match. mobRefId becomes the primary key, so it must be unique per record and not null.
     */
    public MeterChange(String user_id, String user_device_id, String activity_datetime, String isSynced, String cardCode,
                       String divCode, String group, String book, String connNo, String accountNo, String changeCode, String oldMeterNo,
                       String oldUnit, String newMeterNo,  String multiplyingFactor, String openingReading,
                       String openingDate, String closingReading, String closingDate, String oldSupplyType,
                       String newSupplyType, String meterMake, String testLabNo, String sdoCode,
                       String oldMeterImage, String newMeterImage,  String isOldMeterImgSynched, String isNewMeterImgSynched,String mobRefId, String gps){
        this.user_id = user_id;
        this.user_device_id = user_device_id;
        this.activity_datetime = activity_datetime;
        this.isSynced = isSynced;
        this.cardCode = cardCode;
        this.divCode = divCode;
        this.group = group;
        this.book = book;
        this.connNo = connNo;
        this.accountNo = accountNo;
        this.changeCode = changeCode;
        this.oldMeterNo = oldMeterNo;
        this.oldUnit = oldUnit;
        this.newMeterNo = newMeterNo;
        this.multiplyingFactor = multiplyingFactor;
        this.openingReading = openingReading;
        this.openingDate = openingDate;
        this.closingReading = closingReading;
        this.closingDate = closingDate;
        this.oldSupplyType = oldSupplyType;
        this.newSupplyType = newSupplyType;
        this.meterMake = meterMake;
        this.testLabNo = testLabNo;
        this.sdoCode = sdoCode;
        this.oldMeterImage = oldMeterImage;
        this.newMeterImage = newMeterImage;

        // The two image flags are kept apart from isSynced, so the row and each of its two photos
        // carry their own upload state.
        this.isOldMeterImgSynched = isOldMeterImgSynched;
        this.isNewMeterImgSynched = isNewMeterImgSynched;
        // mobRefId is the primary key. Passing the same value for two records makes them compete
        // for one row on insert.
        this.mobRefId = mobRefId;
        this.gps=gps;

    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_device_id() {
        return user_device_id;
    }

    public void setUser_device_id(String user_device_id) {
        this.user_device_id = user_device_id;
    }

    public String getActivity_datetime() {
        return activity_datetime;
    }

    public void setActivity_datetime(String activity_datetime) {
        this.activity_datetime = activity_datetime;
    }

    /**
     * isSynced is text, not a boolean. Checks must compare against the exact string the writer
     * stored, and a null here matches neither value.
     */
    public String getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(String isSynced) {
        this.isSynced = isSynced;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getDivCode() {
        return divCode;
    }

    public void setDivCode(String divCode) {
        this.divCode = divCode;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getConnNo() {
        return connNo;
    }

    public void setConnNo(String connNo) {
        this.connNo = connNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public String getOldMeterNo() {
        return oldMeterNo;
    }

    public void setOldMeterNo(String oldMeterNo) {
        this.oldMeterNo = oldMeterNo;
    }

    public String getOldUnit() {
        return oldUnit;
    }

    public void setOldUnit(String oldUnit) {
        this.oldUnit = oldUnit;
    }

    public String getNewMeterNo() {
        return newMeterNo;
    }

    public void setNewMeterNo(String newMeterNo) {
        this.newMeterNo = newMeterNo;
    }

    public String getMultiplyingFactor() {
        return multiplyingFactor;
    }

    public void setMultiplyingFactor(String multiplyingFactor) {
        this.multiplyingFactor = multiplyingFactor;
    }

    /**
     * Readings are held as text. Subtracting the opening reading from the closing one, for example
     * "1520" and "1200" giving 320, needs both to be parsed first.
     */
    public String getOpeningReading() {
        return openingReading;
    }

    public void setOpeningReading(String openingReading) {
        this.openingReading = openingReading;
    }

    /**
     * Dates are plain text, so ordering them in SQL only works if every writer uses one fixed,
     * sortable format.
     */
    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getClosingReading() {
        return closingReading;
    }

    public void setClosingReading(String closingReading) {
        this.closingReading = closingReading;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public String getOldSupplyType() {
        return oldSupplyType;
    }

    public void setOldSupplyType(String oldSupplyType) {
        this.oldSupplyType = oldSupplyType;
    }

    public String getNewSupplyType() {
        return newSupplyType;
    }

    public void setNewSupplyType(String newSupplyType) {
        this.newSupplyType = newSupplyType;
    }

    public String getMeterMake() {
        return meterMake;
    }

    public void setMeterMake(String meterMake) {
        this.meterMake = meterMake;
    }

    public String getTestLabNo() {
        return testLabNo;
    }

    public void setTestLabNo(String testLabNo) {
        this.testLabNo = testLabNo;
    }

    /**
     * Backed by the "sdo" column, not "sdo_code".
     */
    public String getSdoCode() {
        return sdoCode;
    }

    public void setSdoCode(String sdoCode) {
        this.sdoCode = sdoCode;
    }

    /**
     * The old meter image is stored in the "old_meter_url" column. The new meter image uses
     * "new_meter_url".
     */
    public String getOldMeterImage() {
        return oldMeterImage;
    }

    public void setOldMeterImage(String oldMeterImage) {
        this.oldMeterImage = oldMeterImage;
    }

    public String getNewMeterImage() {
        return newMeterImage;
    }

    public void setNewMeterImage(String newMeterImage) {
        this.newMeterImage = newMeterImage;
    }

    /**
     * GPS is a single free-form string; no latitude or longitude split is done here.
     */
    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getIsOldMeterImgSynched() {
        return isOldMeterImgSynched;
    }

    public void setIsOldMeterImgSynched(String isOldMeterImgSynched) {
        this.isOldMeterImgSynched = isOldMeterImgSynched;
    }

    public String getIsNewMeterImgSynched() {
        return isNewMeterImgSynched;
    }

    public void setIsNewMeterImgSynched(String isNewMeterImgSynched) {
        this.isNewMeterImgSynched = isNewMeterImgSynched;
    }

    public String getMobRefId() {
        return mobRefId;
    }

    /**
     * This changes the primary key. An update issued after that targets the row with the new key,
     * not the one the object was loaded from.
     */
    public void setMobRefId(String mobRefId) {
        this.mobRefId = mobRefId;
    }

    /**
     * These fields are declared after the accessors, but Room maps them the same way wherever they
     * sit in the class.
     */
    @ColumnInfo(name = "user_device_id")
    private String user_device_id;
    @ColumnInfo(name = "activity_datetime")
    private String activity_datetime;
    @ColumnInfo(name = "is_synced")
    private String isSynced;
    @ColumnInfo(name = "card_code")
    private String cardCode;
    @ColumnInfo(name = "div_code")
    private String divCode;
    /**
     * "group" is an SQL keyword. Room quotes it in the SQL it generates, but hand-written queries
     * must quote the column name as well.
     */
    @ColumnInfo(name = "group")
    private String group;
    @ColumnInfo(name = "book")
    private String book;
    /**
     * The field is connNo and the column is "connection_no". SQL must use the column name.
     */
    @ColumnInfo(name = "connection_no")
    private String connNo;
    @ColumnInfo(name = "account_no")
    private String accountNo;


    @ColumnInfo(name = "change_code")
    private String changeCode;
    @ColumnInfo(name = "old_meter_no")
    private String oldMeterNo;
    @ColumnInfo(name = "old_unit")
    private String oldUnit;
    @ColumnInfo(name = "new_meter_no")
    private String newMeterNo;
    /**
     * The multiplying factor is kept as text. Any scaling of readings by it, for example 320 units
     * times a factor of "2" giving 640, needs parsing first.
     */
    @ColumnInfo(name = "multiplying_factor")
    private String multiplyingFactor;
    @ColumnInfo(name = "opening_reading")
    private String openingReading;
    @ColumnInfo(name = "opening_date")
    private String openingDate;
    @ColumnInfo(name = "closing_reading")
    private String closingReading;
    @ColumnInfo(name = "closing_date")
    private String closingDate;
    /**
     * Old and new supply types are stored as plain strings with no foreign key to the supply type
     * table, so nothing here keeps them in step with that table.
     */
    @ColumnInfo(name = "old_supply_type")
    private String oldSupplyType;

    @ColumnInfo(name = "new_supply_type")
    private String newSupplyType;
    @ColumnInfo(name = "meter_make")
    private String meterMake;
    @ColumnInfo(name = "test_lab_no")
    private String testLabNo;
    @ColumnInfo(name = "sdo")
    private String sdoCode;
    @ColumnInfo(name = "old_meter_url")
    private String oldMeterImage;
    @ColumnInfo(name = "new_meter_url")
    private String newMeterImage;
    @ColumnInfo(name = "is_old_meter_img_synced")
    private String isOldMeterImgSynched;
    @ColumnInfo(name = "is_new_meter_img_synced")
    private String isNewMeterImgSynched;
    @ColumnInfo(name = "mob_ref_id")
    @PrimaryKey
    @NonNull private String mobRefId;
    /**
     * GPS is the last constructor parameter and the last column. It is set together with mobRefId
     * at the end of the constructor.
     */
    @ColumnInfo(name = "gps")
    private String gps;


}
