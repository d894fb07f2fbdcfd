/*
 * Holds the values of one raid record as plain mutable fields behind one-line getters and setters,
 * with no checks, conversion, copying or required call order. Strings that are never set read back
 * as null, and id, CreatedTime and totalOutStanding read back as 0. Some accessors have names
 * unlike their fields, so a change to a field must follow the accessor that actually touches it.
 */
package com.seldarex.fame.model;

public class RegisterRaidModel {

    private int id;
    private String cosumerAcNo, consumerUserName,relationshipWithConsumer,raidReportNo,raidDate,discription,electricitTheftType;
    private String imgProfilePhoto,latLong,remarks,serverUrl;
    /**
     * caseType through subStation are all text; lastPayAmt is never parsed, unlike
     * totalOutStanding, which is a float.
     */
    private String caseType,name,address,load,supplyType,bookNo,mobileNo,lastPayDate,lastPayAmt,gisPoleNo,subStation;
    private String scNo;
    /**
     * spinnerDis is reached only through setDisconnectionSpinner and getDisconnectionSpinner at
     * the end of the class.
     */
    private String spinnerDis;

    /**
     * setSdo is a field here; it is written by the method setSdo(String) and read by getSdo.
     */
    private String division, setSdo, deviceId, userId;
    /**
     * Defaults to 0 until setCreatedTime is called; this class fixes no unit for it.
     */
    private long CreatedTime;
    private float totalOutStanding;
    private String town;

    public String getCaseType() {return caseType;}
    public void setCaseType(String caseType) {this.caseType = caseType;}

    public void setUserId(String setUserId) {
        this.userId = setUserId;
    }

    public void setDivision(String setDivision) {
        this.division = setDivision;
    }

    public void setDeviceId(String setTab_DeviceID) {
        this.deviceId = setTab_DeviceID;
    }

    /**
     * Stores any long, zero or negative included, with no reference to the clock.
     */
    public void setCreatedTime(long CreatedTime) { this. CreatedTime = CreatedTime;}

    public void setSdo(String set) {
        this. setSdo = set;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getDivision() {
        return this.division;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getSdo() {
        return this.setSdo;
    }

    public long getCreatedTime() { return this.CreatedTime;}

    /**
     * id starts at 0 by default and is changed only here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setCosumerAcNo(String cosumerAcNo) {
        this.cosumerAcNo = cosumerAcNo;
    }

    /**
     * Writes consumerUserName; its reader is getConsumerUserName, which is spelled differently.
     */
    public void setCosumerUserName(String consumerUserName) {
        this.consumerUserName = consumerUserName;
    }

    public void setRelationshipWithConsumer(String relationshipWithConsumer) {
        this.relationshipWithConsumer = relationshipWithConsumer;
    }

    public void setRaidReportNo(String raidReportNo) {
        this.raidReportNo = raidReportNo;
    }

    public void setRaidDate(String raidDate) {
        this.raidDate = raidDate;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    /**
     * Writes electricitTheftType, which is read back through getIrregularities rather than through
     * a getter of the same name.
     */
    public void setelectricitTheftType(String electricitTheftType) {
        this.electricitTheftType = electricitTheftType;
    }

    /**
     * Stores into imgProfilePhoto, which getImgProfile reads back.
     */
    public void setImgProfiles(String imgProfilePhoto) {
        this.imgProfilePhoto = imgProfilePhoto;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getId() {
        return id;
    }

    public String getCosumerAcNo() {
        return cosumerAcNo;
    }

    public String getRaidReportNo() {
        return raidReportNo;
    }

    public String getRaidDate() {
        return raidDate;
    }

    public String getDiscription() {
        return discription;
    }

    /**
     * Returns the value set by setelectricitTheftType, or null if that setter was never called.
     */
    public String getIrregularities() {
        return electricitTheftType;
    }

    public String getImgProfile() {
        return imgProfilePhoto;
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
    public String getConsumerUserName() {
        return consumerUserName;
    }
    public String getRelationshipWithConsumer() {
        return relationshipWithConsumer;
    }

    /**
     * serverUrl is stored as plain text; nothing here checks its form.
     */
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

    /**
     * Stores the float unchanged, so negative values and NaN are kept, and the usual float
     * precision applies.
     */
    public void setTotalOutStanding(float totalOutStanding) {
        this.totalOutStanding = totalOutStanding;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public void setLastPayDate(String lastPayDate) {
        this.lastPayDate = lastPayDate;
    }

    public String getSubStation() {return subStation;}

    public void setSubStation(String subStation) {this.subStation = subStation;}

    public String getTown() {return town;}

    /**
     * town has no default and reads as null until this is called.
     */
    public void setTown(String town) {this.town = town;}

    public String getGisPoleNo() {return gisPoleNo;}

    public void setGisPoleNo(String gisPoleNo) {this.gisPoleNo = gisPoleNo;}

    public String getLastPayAmt() {return lastPayAmt;}

    public void setLastPayAmt(String lastPayAmt) {this.lastPayAmt = lastPayAmt;}

    /**
     * The only setter for spinnerDis; until it is called, getDisconnectionSpinner returns null.
     */
    public void setDisconnectionSpinner(String spinnerDis) {this.spinnerDis = spinnerDis;}

    public String getDisconnectionSpinner() {
        return spinnerDis;
    }
}
