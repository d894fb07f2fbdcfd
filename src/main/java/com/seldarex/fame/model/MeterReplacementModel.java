/*
 * Holds one meter replacement record as mutable state. It carries the new meter's serial, make,
 * initial reading, seal numbers, multiplier, type, digit count and form number, along with the old
 * meter number and the consumer and billing details. It also holds photos of both meters and of
 * the form, each with its own server URL, plus coordinates, remarks and the capturing user, device
 * and office. Accessors copy values in and out with no checks. Some accessor names differ from
 * their fields, so the method bodies, not the names, show which field each one reaches.
 */
package com.seldarex.fame.model;

public class MeterReplacementModel {
    private int id;
    /**
     * The field is spelled cosumerAcNo and so are its accessors, setCosumerAcNo and
     * getCosumerAcNo, so callers must use that exact spelling.
     */
    private String cosumerAcNo;
    /**
     * The service connection number and scNo are separate fields, and nothing here keeps them in
     * agreement.
     */
    private String serviceConnectionNumber;
    private String meterInstallationDate;
    private String meterSerialNo;
    private String meterManufacturer;
    /**
     * The reading, both seal numbers and the multiplier are all text, so values such as 0042 keep
     * their leading zeros and no range is checked.
     */
    private String meterInitialReading;
    private String meterPaperSealNumber;
    private String meterBodySealNumber;
    private String meterMF;
    private String oldMeterNo;
    /**
     * Stores the chosen status as a String and does not restrict it to any fixed set of values.
     */
    private String meterStatusSpineer;


    /**
     * Written only by setImgProfiles, which is plural, and read by getImgProfile, which is
     * singular.
     */
    private String imgProfile;
    /**
     * Coordinates are kept as one string, in whatever layout the caller supplies.
     */
    private String latLong;
    private String remarks;
    private String serverUrl;
    private String userId;
    private String division;
    private String deviceId;
    /**
     * Despite its verb-like name this is a data field: setSdo writes it and getSdo reads it.
     */
    private String setSdo;
    /**
     * The field name starts with a capital letter and defaults to 0 until setCreatedTime is
     * called.
     */
    private long CreatedTime;

    private String scNo;
    private String name;
    private String address;
    private String supplyType;
    private String load;
    private String bookNo;
    private String mobileNo;
    /**
     * Held as a float, so 0.1f is really stored as about 0.10000000149, and adding many such
     * values drifts. The lastPayAmt value beside it stays exact text.
     */
    private float totalOutStanding;
    private String lastPayDate;
    private String lastPayAmt;
    private String subStation;
    private String town;
    private String gisPoleNo;


    /**
     * Each image has a local field and a matching server URL field: imgNewMeter with
     * serverImgNewMeterUrl, imgOldMeter with serverImgOldMeterUrl, and imgMFormUpload with
     * serverImgMFormUrl. Each member of a pair is set on its own, and nothing keeps a pair in
     * step.
     */
    private String imgNewMeter;
    private String imgOldMeter;
    private String serverImgNewMeterUrl;
    private String serverImgOldMeterUrl;
    private String meterType;
    private String digitInMeter;
    private String meterMFormNumber;
    private String imgMFormUpload;
    private String serverImgMFormUrl;

    /**
     * Read and written through getDisconnectionSpinner and setDisconnectionSpinner, not through
     * accessors named after the field.
     */
    private String spinnerDis;

    public String getDigitInMeter() {
        return digitInMeter;
    }

    public void setDigitInMeter(String digitInMeter) {
        this.digitInMeter = digitInMeter;
    }

    public String getMeterMFormNumber() {
        return meterMFormNumber;
    }

    public void setMeterMFormNumber(String meterMFormNumber) {
        this.meterMFormNumber = meterMFormNumber;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getImgNewMeter() {
        return imgNewMeter;
    }

    public void setImgNewMeter(String imgNewMeter) {
        this.imgNewMeter = imgNewMeter;
    }

    public String getImgOldMeter() {
        return imgOldMeter;
    }

    public void setImgOldMeter(String imgOldMeter) {
        this.imgOldMeter = imgOldMeter;
    }

    public String getImgMFormUpload() {
        return imgMFormUpload;
    }

    public void setImgMFormUpload(String imgMFormUpload) {
        this.imgMFormUpload = imgMFormUpload;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCreatedTime(long createdTime) {
        // The parameter starts with a lower-case letter, so it does not shadow the capitalised
        // field and needs no this.
        CreatedTime = createdTime;
    }

    /**
     * The parameter has the same name as the field setSdo, so this. is what sends the value to the
     * field instead of back to the parameter.
     */
    public void setSdo(String setSdo) {
        this.setSdo = setSdo;
    }

    public String getUserId() {
        return userId;
    }

    public String getDivision() {
        return division;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSdo() {
        return setSdo;
    }

    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCosumerAcNo(String cosumerAcNo) {
        this.cosumerAcNo = cosumerAcNo;
    }

    public void setServiceConnectionNumber(String serviceConnectionNumber) {
        this.serviceConnectionNumber = serviceConnectionNumber;
    }

    public void setMeterInstallationDate(String meterInstallationDate) {
        this.meterInstallationDate = meterInstallationDate;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public void setMeterManufacturer(String meterManufacturer) {
        this.meterManufacturer = meterManufacturer;
    }

    public void setMeterInitialReading(String meterInitialReading) {
        this.meterInitialReading = meterInitialReading;
    }

    public void setMeterPaperSealNumber(String meterPaperSealNumber) {
        this.meterPaperSealNumber = meterPaperSealNumber;
    }

    public void setMeterBodySealNumber(String meterBodySealNumber) {
        this.meterBodySealNumber = meterBodySealNumber;
    }

    public void setMeterMF(String meterMF) {
        this.meterMF = meterMF;
    }

    public void setOldMeterNo(String oldMeterNo) {
        this.oldMeterNo = oldMeterNo;
    }

    public void setMeterStatusSpineer(String meterStatusSpineer) {
        this.meterStatusSpineer = meterStatusSpineer;
    }

    /**
     * This is the only writer of imgProfile. Because its name is plural and the getter's is
     * singular, java.beans introspection treats imgProfiles and imgProfile as two different
     * properties.
     */
    public void setImgProfiles(String imgProfile) {
        this.imgProfile = imgProfile;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    /**
     * Writes the remarks field, which getRemarks reads. Introspection sees a write-only property
     * mRemarks and a read-only property remarks instead of one pair.
     */
    public void setmRemarks(String remarks) {
        this.remarks = remarks;
    }


    public int getId() {
        return id;
    }

    public String getCosumerAcNo() {
        return cosumerAcNo;
    }

    public String getServiceConnectionNumber() {
        return serviceConnectionNumber;
    }

    public String getMeterInstallationDate() {
        return meterInstallationDate;
    }

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public String getMeterManufacturer() {
        return meterManufacturer;
    }

    public String getMeterInitialReading() {
        return meterInitialReading;
    }

    public String getMeterPaperSealNumber() {
        return meterPaperSealNumber;
    }

    public String getMeterBodySealNumber() {
        return meterBodySealNumber;
    }

    public String getMeterMF() {
        return meterMF;
    }

    public String getOldMeterNo() {
        return oldMeterNo;
    }

    public String getMeterStatusSpineer() {
        return meterStatusSpineer;
    }

    public String getImgProfile() {
        return imgProfile;
    }

    public String getLatLong() {
        return latLong;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerImgMFormUrl() {
        return serverImgMFormUrl;
    }

    public void setServerImgMFormUrl(String serverImgMFormUrl) {
        this.serverImgMFormUrl = serverImgMFormUrl;
    }

    public String getServerImgNewMeterUrl() {
        return serverImgNewMeterUrl;
    }

    public void setServerImgNewMeterUrl(String serverImgNewMeterUrl) {
        this.serverImgNewMeterUrl = serverImgNewMeterUrl;
    }

    public String getServerImgOldMeterUrl() {
        return serverImgOldMeterUrl;
    }

    public void setServerImgOldMeterUrl(String serverImgOldMeterUrl) {
        this.serverImgOldMeterUrl = serverImgOldMeterUrl;
    }


    public String getScNo() {
        return scNo;
    }

    public void setScNo(String scNo) {
        this.scNo = scNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public float getTotalOutStanding() {
        return totalOutStanding;
    }

    public void setTotalOutStanding(float totalOutStanding) {
        this.totalOutStanding = totalOutStanding;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public void setLastPayDate(String lastPayDate) {
        this.lastPayDate = lastPayDate;
    }

    public String getSubStation() {
        return subStation;
    }

    public void setSubStation(String subStation) {
        this.subStation = subStation;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getGisPoleNo() {
        return gisPoleNo;
    }

    public void setGisPoleNo(String gisPoleNo) {
        this.gisPoleNo = gisPoleNo;
    }

    public String getLastPayAmt() {
        return lastPayAmt;
    }

    public void setLastPayAmt(String lastPayAmt) {
        this.lastPayAmt = lastPayAmt;
    }

    /**
     * Returns spinnerDis, which stays null until setDisconnectionSpinner is called.
     */
    public String getDisconnectionSpinner() {
        return spinnerDis;
    }

    public void setDisconnectionSpinner(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }
}
