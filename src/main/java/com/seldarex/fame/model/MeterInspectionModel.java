/*
 * Holds one meter inspection record as mutable state. It carries the inspection results (meter
 * status, reading, performance, coordinates, photos, remarks), the consumer and billing details
 * for the same account, and the user, device and office identifiers of whoever captured it. Each
 * field is reached only through a plain getter and setter pair that does no validation or
 * conversion, so any value a caller stores, null included, comes back unchanged. Numeric fields
 * start at zero and every String field starts at null until it is set.
 */
package com.seldarex.fame.model;

public class MeterInspectionModel {

    private String discom;
    /**
     * Dates are kept as text in whatever format the caller supplies and are never parsed here, so
     * comparing two of them orders them by characters, not by time.
     */
    private String inspectionDate;
    /**
     * The account number and scNo below are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String consumerAcNo;
    private String meterStatus;
    /**
     * The reading is text, so leading zeros or letters survive as entered and no numeric range is
     * enforced.
     */
    private String meterReading;
    private String meterPerformance;
    /**
     * Latitude and longitude share one string, and callers must split or format the pair
     * themselves.
     */
    private String latitudeLongitude;
    private String captureSitePhoto;
    private String remarks;
    /**
     * Defaults to 0 until setId is called, so from this class alone a zero id cannot be told apart
     * from an unset one.
     */
    private int id;
    private String serverUrl;
    private String userId;
    private String division;
    private String deviceId;
    private String sdo;
    /**
     * The captured photo, the upload value and the server URL are three independent strings, so
     * updating one leaves the others as they were.
     */
    private String imgSitePhotoUpload;
    private String serverImgSitePhotoUrl;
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
     * Held as a float, which keeps about seven significant digits: storing 1234567.89 reads back
     * as 1234567.875, printed 1234567.9.
     */
    private float totalOutStanding;
    private String lastPayDate;
    /**
     * Unlike totalOutStanding, the last payment amount stays a String, so no rounding or
     * arithmetic touches it.
     */
    private String lastPayAmt;
    private String subStation;
    private String town;
    private String gisPoleNo;

    public String getDiscom() {
        return discom;
    }

    public void setDiscom(String discom) {
        this.discom = discom;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getConsumerAcNo() {
        return consumerAcNo;
    }

    public void setConsumerAcNo(String consumerAcNo) {
        this.consumerAcNo = consumerAcNo;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getMeterPerformance() {
        return meterPerformance;
    }

    public void setMeterPerformance(String meterPerformance) {
        this.meterPerformance = meterPerformance;
    }

    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }

    public void setLatitudeLongitude(String latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }

    public String getCaptureSitePhoto() {
        return captureSitePhoto;
    }

    public void setCaptureSitePhoto(String captureSitePhoto) {
        this.captureSitePhoto = captureSitePhoto;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
        return sdo;
    }

    public void setSdo(String sdo) {
        this.sdo = sdo;
    }

    public String getImgSitePhotoUpload() {
        return imgSitePhotoUpload;
    }

    public void setImgSitePhotoUpload(String imgSitePhotoUpload) {
        this.imgSitePhotoUpload = imgSitePhotoUpload;
    }

    public String getServerImgSitePhotoUrl() {
        return serverImgSitePhotoUrl;
    }

    public void setServerImgSitePhotoUrl(String serverImgSitePhotoUrl) {
        this.serverImgSitePhotoUrl = serverImgSitePhotoUrl;
    }

    public long getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        // The parameter is spelled with a lower-case c, so it does not shadow the field and the
        // assignment needs no this.
        CreatedTime = createdTime;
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
}
