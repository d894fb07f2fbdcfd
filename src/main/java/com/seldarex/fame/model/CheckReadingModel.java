/*
 * Holds one flat record of consumer, meter and check-reading values as plain mutable fields, each
 * with a getter and a setter and no validation or derived values. Most values, including readings,
 * consumption, averages and dates, are kept as strings exactly as given. Only id, the created time
 * and the total outstanding amount are numeric, and they read as 0 until set. Two accessor pairs
 * do not match their fields by name, as noted at those members.
 */
package com.seldarex.fame.model;

public class CheckReadingModel {

    private String scNo, name, address, load, supplyType, meterNo, labNumber;
    /**
     * id reads 0 until setId is called, so an id of 0 cannot be told apart from an unset one.
     */
    private int id;
    /**
     * The field name is capitalised, and setCreatedTime assigns it without this; that works only
     * because the parameter name differs in case.
     */
    private long CreatedTime;

    /**
     * The field named setSdo holds the SDO value and is reached through getSdo and setSdo.
     * spinnerDis backs two accessor pairs.
     */
    private String serverUrl, imgProfile, latLong, division, remarks, meterStatusSpinner, setSdo, spinnerDis, checkReading;
    private String mobileNo, bookNo, gisPoleNo, lastPayDate, lastPayAmt, subStation, town, userId;
    /**
     * Defaults to 0.0f and holds about seven significant digits as a float, so 123456.78 is stored
     * as 123456.78125.
     */
    private float totalOutStanding;
    /**
     * No arithmetic is done on these strings here: difference and calculateAvg are stored as
     * given, not computed from the readings.
     */
    private String consumerAcNo, calculateAvg, checkingDate, consumption, checkMeterReading, meterSerialReading, difference, digitsInMeters, reading;

    /**
     * isMeterNoCorrected is a string rather than a boolean, so whatever flag text is set is kept
     * unchanged.
     */
    private String isMeterNoCorrected, meterMake, deviceId;

    public String getCheckReading() {
        return checkReading;
    }

    public void setCheckReading(String checkReading) {
        this.checkReading = checkReading;
    }

    public String getIsMeterNoCorrected() {
        return isMeterNoCorrected;
    }

    public void setIsMeterNoCorrected(String isMeterNoCorrected) {
        this.isMeterNoCorrected = isMeterNoCorrected;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterMake() {
        return meterMake;
    }

    public void setMeterMake(String meterMake) {
        this.meterMake = meterMake;
    }

    public String getDigitsInMeters() {
        return digitsInMeters;
    }

    public void setDigitsInMeters(String digitsInMeters) {
        this.digitsInMeters = digitsInMeters;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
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

    /**
     * Renaming the parameter to CreatedTime would make this line assign the parameter to itself
     * and leave the field at 0.
     */
    public void setCreatedTime(long createdTime) {
        CreatedTime = createdTime;
    }

    /**
     * Writes into the field named setSdo, which getSdo reads back.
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



    public String getConsumerAcNo() {
        return consumerAcNo;
    }

    public void setConsumerAcNo(String consumerAcNo) {
        this.consumerAcNo = consumerAcNo;
    }

    public String getCalculateAvg() {
        return calculateAvg;
    }

    public void setCalculateAvg(String calculateAvg) {
        this.calculateAvg = calculateAvg;
    }

    public String getCheckingDate() {
        return checkingDate;
    }

    public void setCheckingDate(String checkingDate) {
        this.checkingDate = checkingDate;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getCheckMeterReading() {
        return checkMeterReading;
    }

    public void setCheckMeterReading(String checkMeterReading) {
        this.checkMeterReading = checkMeterReading;
    }

    public String getMeterSerialReading() {
        return meterSerialReading;
    }

    public void setMeterSerialReading(String meterSerialReading) {
        this.meterSerialReading = meterSerialReading;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getImgProfile() {
        return imgProfile;
    }

    public void setImgProfile(String imgProfile) {
        this.imgProfile = imgProfile;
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

    public String getMeterStatusSpinner() {
        return meterStatusSpinner;
    }

    /**
     * The parameter is named spinnerItem, but the value lands in meterStatusSpinner.
     */
    public void setMeterStatusSpinner(String spinnerItem) {
        this.meterStatusSpinner = spinnerItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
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

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Returns 0.0f until setTotalOutStanding is called, the same as a real zero balance.
     */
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
     * getDisconnectionSpinner and getSpinnerDis read the same field, so a value set through either
     * setter is seen by both getters and the last setter called wins.
     */
    public String getDisconnectionSpinner() {
        return spinnerDis;
    }

    public void setDisconnectionSpinner(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }

    public String getSpinnerDis() {
        return spinnerDis;
    }

    /**
     * Equivalent to setDisconnectionSpinner; both write spinnerDis.
     */
    public void setSpinnerDis(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }

    public String getLabNumber() {
        return labNumber;
    }

    public void setLabNumber(String labNumber) {
        this.labNumber = labNumber;
    }
}
