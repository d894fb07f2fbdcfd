/*
 * Holds the values of one consumer record, including its con-prefixed fields, as plain mutable
 * fields with one-line getters and setters. Each setter stores its argument as given and each
 * getter returns the last stored value: null for strings never set, and 0 for id, CreatedTime and
 * totalOutStanding. No method validates, converts or depends on call order. The account number and
 * the disconnection value go through accessors whose names differ from their fields.
 */
package com.seldarex.fame.model;

public class Section138ConsumerDataModel {

    private int id;
    private String consumerAcNo;
    private String spinnerDis,presentElectricityUse;
    private String location,name,address,load,supplyType,bookNo,mobileNo,lastPayDate,lastPayAmt,gisPoleNo,subStation;
    /**
     * The con-prefixed values, readings and dates included, are all kept as text, so a reading
     * such as "0123" keeps its leading zero and no date is checked.
     */
    private String conDate,conDirectSupply,conPoliceStationName,conCurrentReading,conFirDate,conFirNumber;
    private String spinnerDisStatus,spinnerMeterStatus;
    private String imgProfile,latLong,remarks,serverUrl;
    /**
     * scNo is stored apart from consumerAcNo; no method here links or compares the two.
     */
    private String scNo;
    private String disSlipNo;

    private String town;
    /**
     * setSdo is a field; the method setSdo(String) writes it and getSdo reads it.
     */
    private String division, setSdo, deviceId, userId;
    /**
     * Stays 0 until setCreatedTime is called; nothing here fills it from the clock.
     */
    private long CreatedTime;
    private float totalOutStanding;


    public void setUserId(String setUserId) {this.userId = setUserId;}

    public void setDivision(String setDivision) {this.division = setDivision;}

    /**
     * The value goes into deviceId, whatever the parameter is called.
     */
    public void setDeviceId(String setTab_DeviceID) {this.deviceId = setTab_DeviceID;}

    public void setCreatedTime(long CreatedTime) { this. CreatedTime = CreatedTime;}

    public void setSdo(String set) {
        this. setSdo = set;
    }

    public String getUserId() {return this.userId;}

    public String getDivision() {return this.division;}

    public String getDeviceId() {return this.deviceId;}

    public String getSdo() {return this.setSdo;}

    public long getCreatedTime() { return this.CreatedTime;}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns consumerAcNo; this class has no getConsumerAcNo.
     */
    public String getAccountNo() {
        return consumerAcNo;
    }

    /**
     * The only writer of consumerAcNo.
     */
    public void setAccountNo(String consumerAcNo) {
        this.consumerAcNo = consumerAcNo;
    }

    /**
     * Returns spinnerDis, which only setDisconnectionSpinner sets.
     */
    public String getDisconnectionSpinner() {
        return spinnerDis;
    }

    public void setDisconnectionSpinner(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }

    /**
     * Accepts any text, null included, and does not check it against the disconnection value.
     */
    public void setPresentElectricityUse(String presentElectricityUse) {
        this.presentElectricityUse = presentElectricityUse;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDisSlipNo() {
        return disSlipNo;
    }
    public String getPresentElectricityUse() {
        return presentElectricityUse;
    }

    /**
     * Stores the slip number as text, so leading zeros and letters survive unchanged.
     */
    public void setDisSlipNo(String disSlipNo) {
        this.disSlipNo = disSlipNo;
    }

    public String getConDate() {
        return conDate;
    }

    public void setConDate(String conDate) {
        this.conDate = conDate;
    }

    public String getConDirectSupply() {
        return conDirectSupply;
    }

    public void setConDirectSupply(String conDirectSupply) {
        this.conDirectSupply = conDirectSupply;
    }

    public String getConPoliceStationName() {
        return conPoliceStationName;
    }

    public void setConPoliceStationName(String conPoliceStationName) {
        this.conPoliceStationName = conPoliceStationName;
    }

    public String getConCurrentReading() {
        return conCurrentReading;
    }

    /**
     * The reading is stored as text and never parsed, so "12.50" and "12.5" remain different
     * values.
     */
    public void setConCurrentReading(String conCurrentReading) {
        this.conCurrentReading = conCurrentReading;
    }

    public String getConFirDate() {
        return conFirDate;
    }

    /**
     * Takes the date as free text with no enforced format, so getConFirDate returns exactly what
     * was passed.
     */
    public void setConFirDate(String conFirDate) {
        this.conFirDate = conFirDate;
    }

    public String getConFirNumber() {
        return conFirNumber;
    }

    public void setConFirNumber(String conFirNumber) {
        this.conFirNumber = conFirNumber;
    }

    public String getSpinnerDisStatus() {
        return spinnerDisStatus;
    }

    public void setSpinnerDisStatus(String spinnerDisStatus) {
        this.spinnerDisStatus = spinnerDisStatus;
    }

    public String getSpinnerMeterStatus() {
        return spinnerMeterStatus;
    }

    public void setSpinnerMeterStatus(String spinnerMeterStatus) {
        this.spinnerMeterStatus = spinnerMeterStatus;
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
     * Stores the float unchanged; negative amounts and NaN are accepted.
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
     * town stays null until setTown is called.
     */
    public void setTown(String town) {this.town = town;}

    public String getGisPoleNo() {return gisPoleNo;}

    public void setGisPoleNo(String gisPoleNo) {this.gisPoleNo = gisPoleNo;}

    /**
     * Returns the text set by setLastPayAmt; nothing in this class keeps it in step with
     * totalOutStanding.
     */
    public String getLastPayAmt() {return lastPayAmt;}

    public void setLastPayAmt(String lastPayAmt) {this.lastPayAmt = lastPayAmt;}
}
