/*
 * Holds one unregistered-consumer raid record as plain fields with setters and getters, and does
 * no validation, parsing or copying: each setter stores the value it is given and each getter
 * returns it unchanged. Dates, coordinates, phone and ID numbers and the image are all kept as
 * strings in whatever format the caller supplies, so any formatting rules live with the code that
 * fills or reads the object. Until set, every String field is null and id and CreatedTime are 0.
 */
package com.seldarex.fame.model;

public class UnRegisterRaidModel {

    /**
     * Stays 0 until setId is called; nothing here assigns or checks it, so uniqueness depends on
     * whoever sets it.
     */
    private int id;
    private String userId;
    private String division;
    private String deviceId;
    /**
     * Backing field for setSdo and getSdo; the field name does not follow the accessor names, so
     * search for those accessors rather than for a setter of this field.
     */
    private String setSdo;
    private String spinnerCity;
    private String caseType;
    private String spinnerElectricityTheftType;
    private String consumerName;
    /**
     * Written by setConsumerCompounding and read by getCompounding; the two accessor names differ,
     * so both must be renamed together if the field changes.
     */
    private String compounding;
    private String relationshipWithConsumer;
    private String fatherName;
    private String mobileNo;
    private String landLineNo;
    /**
     * Stored as a String, so leading zeros and spacing are kept exactly as entered.
     */
    private String adharNo;
    private String address;
    private String landmark;
    /**
     * Reached only through setDisconnectionSpinner and getDisconnectionSpinner, whose names differ
     * from this field's.
     */
    private String spinnerDis;
    /**
     * Kept as text, so ordering or comparing raid dates by this value compares strings, not dates.
     */
    private String raidDate;
    private String description;
    /**
     * A single string; the class keeps the location together and splits nothing.
     */
    private String latLong;
    /**
     * Written by setImgProfiles and read by getImgProfile; it holds one String, so each call
     * replaces any earlier value.
     */
    private String imgProfile;
    private String remarks;
    private String serverUrl;
    private String raidReportNo;
    /**
     * Set by setCreatedTime and read by getCreatedTime; as a long it stays 0 until set, and no
     * unit is enforced here.
     */
    private long CreatedTime;

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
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
        CreatedTime = createdTime;
    }

    public void setSdo(String sdo) {
        this.setSdo = sdo;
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

    /**
     * @param consumerName - Name of the Consumer
     */
    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }
    public void setConsumerCompounding(String compounding) {
        this.compounding = compounding;
    }

    public void setRelationshipWithConsumer(String relationshipWithConsumer) {
        this.relationshipWithConsumer = relationshipWithConsumer;
    }

    /**
     * @param fatherName - Father Name of the Consumer
     */
    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    /**
     * @param mobileNo - Mobile No of the Consumer
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * @param landLineNo - LandLine No  of the Consumer
     */
    public void setLandLineNo(String landLineNo) {
        this.landLineNo = landLineNo;
    }

    /**
     * @param address - Address of the Consumer
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param raidDate - Date of the raid
     */
    public void setRaidDate(String raidDate) {
        this.raidDate = raidDate;
    }

    /**
     * @param spinnerCity - City of the Consumer
     */
    public void setSpinnerCity(String spinnerCity) {
        this.spinnerCity = spinnerCity;
    }

    /**
     * @param spinnerElectricityTheftType - Electricity Theft Type of the case
     */
    public void setSpinnerElectricityTheftType(String spinnerElectricityTheftType) {
        this.spinnerElectricityTheftType = spinnerElectricityTheftType;
    }

    public void setRaidReportNo(String raidReportNo) {
        this.raidReportNo = raidReportNo;
    }

    /**
     * @param adharNo - Adhar Number of the Consumer
     */
    public void setAdharNo(String adharNo) {
        this.adharNo = adharNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param imgProfiles - Image Of the Consumer
     */
    public void setImgProfiles(String imgProfiles) {
        this.imgProfile = imgProfiles;
    }

    /**
     * @param latLong - Location of the Complaint
     */
    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getId() {
        return id;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getCompounding() {
        return compounding;
    }

    public String getRelationshipWithConsumer() {
        return relationshipWithConsumer;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getLandLineNo() {
        return landLineNo;
    }

    public String getAddress() {
        return address;
    }

    public String getRaidDate() {
        return raidDate;
    }

    public String getSpinnerCity() {
        return spinnerCity;
    }

    public String getSpinnerElectricityTheftType() {
        return spinnerElectricityTheftType;
    }

    public String getRaidReportNo() {
        return raidReportNo;
    }

    public String getAdharNo() {
        return adharNo;
    }

    public String getDescription() {
        return description;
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

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getDisconnectionSpinner() {
        return spinnerDis;
    }

    public void setDisconnectionSpinner(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }
}
