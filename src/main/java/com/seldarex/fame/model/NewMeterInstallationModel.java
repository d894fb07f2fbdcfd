/*
 * Holds one new meter installation record as mutable state. It carries the consumer and billing
 * details for the account and the new meter's identifiers, make, initial reading, seals,
 * multiplier, type, digit count, form number, voltage, ctr and location. It also holds a meter
 * image and a form image with a server URL for each, plus coordinates, remarks and the capturing
 * user, device and office. Values pass through plain accessors unchanged and unchecked. The sdo,
 * image profile, form URL and disconnection spinner accessors use names that differ from their
 * fields.
 */
package com.seldarex.fame.model;

public class NewMeterInstallationModel {
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String userId;
    private String deviceId;
    private String division;
    /**
     * The field is named setSdo and is reached through getSdo and setSdo.
     */
    private String setSdo;
    private String scNo;
    private String name;
    private String address;
    private String mobileNo;
    private String supplyType;
    private String load;
    private String subStation;
    private String town;
    private String lastPayDate;
    private String lastPayAmt;
    private String gisPoleNo;
    private String bookNo;
    /**
     * Stored as plain text through getCtr and setCtr, and not interpreted anywhere in this class.
     */
    private String ctr;
    /**
     * Held as a float with about seven significant digits, so storing 98765432.1 reads back as
     * 98765432.
     */
    private float totalOutStanding;

    /**
     * The field is spelled cosumerAcNo, and its accessors use the same spelling.
     */
    private String cosumerAcNo;
    private String serviceConnectionNumber;
    private String meterInstallationDate;
    private String meterSerialNo;
    private String meterManufacturer;
    /**
     * The initial reading, seal numbers and multiplier are all text, so no numeric range or format
     * is enforced.
     */
    private String meterInitialReading;
    private String meterPaperSealNumber;
    private String meterBodySealNumber;
    private String meterMF;
    /**
     * The location and latLong are separate strings, and neither is derived from the other.
     */
    private String location;
    private String meterStatusSpineer;
    private String meterType;
    private String meterMformNumber;
    /**
     * Voltage is text, so no unit or range is checked.
     */
    private String voltage;
    /**
     * Written by setImgProfiles, which is plural, and read by getImgProfile, which is singular.
     */
    private String imgProfile;
    /**
     * This form image and its server URL in MformserverUrl are set independently, and nothing
     * keeps them in step.
     */
    private String imgMForm;
    private String latLong;
    private String remarks;
    private String serverUrl;
    /**
     * The field name starts with a capital letter and defaults to 0 until setCreatedTime is
     * called.
     */
    private long CreatedTime;

    /**
     * Reached through getDisconnectionSpinner and setDisconnectionSpinner, not through accessors
     * named after the field.
     */
    private String spinnerDis;
    /**
     * The field begins with a capital M and has a lower-case s, while its accessors are spelled
     * MformServerUrl.
     */
    private String MformserverUrl;
    private String digitInMeter;

    public String getImgMForm() {
        return imgMForm;
    }

    public void setImgMForm(String imgMForm) {
        this.imgMForm = imgMForm;
    }

    public String getCtr() {
        return ctr;
    }

    public void setCtr(String ctr) {
        this.ctr = ctr;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getMeterMformNumber() {
        return meterMformNumber;
    }

    public void setMeterMformNumber(String meterMformNumber) {
        this.meterMformNumber = meterMformNumber;
    }

    public String getDigitInMeter() {
        return digitInMeter;
    }

    public void setDigitInMeter(String digitInMeter) {
        this.digitInMeter = digitInMeter;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSdo() {
        return setSdo;
    }

    /**
     * The parameter has the same name as the field, so this. is needed for the value to reach the
     * field.
     */
    public void setSdo(String setSdo) {
        this.setSdo = setSdo;
    }

    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    /**
     * This is the only writer of imgProfile, and java.beans introspection treats imgProfiles and
     * imgProfile as different properties.
     */
    public void setImgProfiles(String imgProfile) {
        this.imgProfile = imgProfile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCosumerAcNo() {
        return cosumerAcNo;
    }

    public void setCosumerAcNo(String cosumerAcNo) {
        this.cosumerAcNo = cosumerAcNo;
    }

    public String getServiceConnectionNumber() {
        return serviceConnectionNumber;
    }

    public void setServiceConnectionNumber(String serviceConnectionNumber) {
        this.serviceConnectionNumber = serviceConnectionNumber;
    }

    public String getMeterInstallationDate() {
        return meterInstallationDate;
    }

    public void setMeterInstallationDate(String meterInstallationDate) {
        this.meterInstallationDate = meterInstallationDate;
    }

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public String getMeterManufacturer() {
        return meterManufacturer;
    }

    public void setMeterManufacturer(String meterManufacturer) {
        this.meterManufacturer = meterManufacturer;
    }

    public String getMeterInitialReading() {
        return meterInitialReading;
    }

    public void setMeterInitialReading(String meterInitialReading) {
        this.meterInitialReading = meterInitialReading;
    }

    public String getMeterPaperSealNumber() {
        return meterPaperSealNumber;
    }

    public void setMeterPaperSealNumber(String meterPaperSealNumber) {
        this.meterPaperSealNumber = meterPaperSealNumber;
    }

    public String getMeterBodySealNumber() {
        return meterBodySealNumber;
    }

    public void setMeterBodySealNumber(String meterBodySealNumber) {
        this.meterBodySealNumber = meterBodySealNumber;
    }

    public String getMeterMF() {
        return meterMF;
    }

    public void setMeterMF(String meterMF) {
        this.meterMF = meterMF;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMeterStatusSpineer() {
        return meterStatusSpineer;
    }

    public void setMeterStatusSpineer(String meterStatusSpineer) {
        this.meterStatusSpineer = meterStatusSpineer;
    }

    public String getImgProfile() {
        return imgProfile;
    }

    public String getLatLong() {
        return latLong;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getMformServerUrl() {
        return MformserverUrl;
    }

    public void setMformServerUrl(String mformServerUrl) {
        // The parameter begins with a lower-case m, so it does not shadow MformserverUrl and the
        // assignment needs no this.
        MformserverUrl = mformServerUrl;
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

    public String getDisconnectionSpinner() {
        return spinnerDis;
    }

    public void setDisconnectionSpinner(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }
}
