/*
 * Holds the values of one site inspection as plain private fields, each with a one-line getter and
 * setter named after it. Setters store their argument unchanged and getters return the last stored
 * value, so id reads 0 and every other field reads null until set. No method checks, converts or
 * needs a particular call order.
 */
package com.seldarex.fame.model;

public class SiteInspectionModel {
    /**
     * id is the only int; every other field is a String.
     */
    private int id;
    private String discom;
    private String division;
    private String subDivision;
    private String consumerName;
    private String consumerAccountNo;
    private String inspectionDate;
    /**
     * Kept as a String rather than a boolean, so it can hold any text and reads null when unset.
     */
    private String isMeterNoCorrect;
    private String meterStatus;
    private String meterSerialNo;
    private String labNumber;
    /**
     * meterReading and openingReading are separate text fields; nothing here subtracts or compares
     * them, and a reading of "00450" keeps its leading zeros.
     */
    private String meterReading;
    private String meterNumber;
    private String openingReading;
    private String openingDate;
    private String meterMake;
    /**
     * digitsInMeter is text, not a count, so "5" and "05" are different stored values.
     */
    private String digitsInMeter;
    private String supplyType;
    /**
     * multiplyingFactor is text and is never applied to a reading in this class.
     */
    private String multiplyingFactor;
    private String userId;
    /**
     * creationTime is a String, so it is stored and returned exactly as given, with no parsing or
     * ordering.
     */
    private String creationTime;
    private String deviceId;
    private String sitePhoto;
    /**
     * latitudeLongitude holds both coordinates in one String; this class neither splits nor checks
     * it.
     */
    private String latitudeLongitude;
    /**
     * mobileRefId has no default and reads as null until setMobileRefId is called.
     */
    private String mobileRefId;
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDiscom() {
        return discom;
    }

    public void setDiscom(String discom) {
        this.discom = discom;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getSubDivision() {
        return subDivision;
    }

    public void setSubDivision(String subDivision) {
        this.subDivision = subDivision;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerAccountNo() {
        return consumerAccountNo;
    }

    public void setConsumerAccountNo(String consumerAccountNo) {
        this.consumerAccountNo = consumerAccountNo;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    /**
     * The date is free text; getInspectionDate returns it unchanged.
     */
    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getIsMeterNoCorrect() {
        return isMeterNoCorrect;
    }

    /**
     * Any string is accepted, not only a yes or no value.
     */
    public void setIsMeterNoCorrect(String isMeterNoCorrect) {
        this.isMeterNoCorrect = isMeterNoCorrect;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public String getLabNumber() {
        return labNumber;
    }

    public void setLabNumber(String labNumber) {
        this.labNumber = labNumber;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getOpeningReading() {
        return openingReading;
    }

    public void setOpeningReading(String openingReading) {
        this.openingReading = openingReading;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getMeterMake() {
        return meterMake;
    }

    public void setMeterMake(String meterMake) {
        this.meterMake = meterMake;
    }

    public String getDigitsInMeter() {
        return digitsInMeter;
    }

    public void setDigitsInMeter(String digitsInMeter) {
        this.digitsInMeter = digitsInMeter;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getMultiplyingFactor() {
        return multiplyingFactor;
    }

    public void setMultiplyingFactor(String multiplyingFactor) {
        this.multiplyingFactor = multiplyingFactor;
    }

    public String getSitePhoto() {
        return sitePhoto;
    }

    public void setSitePhoto(String sitePhoto) {
        this.sitePhoto = sitePhoto;
    }

    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }

    public void setLatitudeLongitude(String latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    /**
     * Stores the text as given; an empty string and null stay distinct values.
     */
    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobileRefId() {
        return mobileRefId;
    }

    /**
     * Like every setter here, it replaces any earlier value rather than merging with it.
     */
    public void setMobileRefId(String mobileRefId) {
        this.mobileRefId = mobileRefId;
    }
}
