/*
 * Holds the values of one disconnection record as plain mutable fields, each with a setter that
 * stores its argument unchanged and a getter that returns the last stored value. No method checks,
 * converts or copies anything, and no call depends on another having been made first. A field
 * never set reads back as null, or as 0 for the numeric fields. Several accessor pairs carry names
 * unlike the field they touch, so trace a change by the field rather than by the method name.
 */
package com.seldarex.fame.model;

public class RecordDisconnectionModel {

    /**
     * isSynced starts at 0 explicitly, so a new object reports 0 from getIsSynced until
     * setIsSynced changes it; id also starts at 0, but only by Java's default.
     */
    private int id,isSynced=0;
    private String spinnerDis,location,consumerAcNo,disSlipNo,conDate,spinnerDisStatus,spinnerMeterStatus;
    private String meterReading,imgProfile,latLong,remarks,meterNo,name,officeName,phase,serviceNo;
    /**
     * setSdo here is a field, not a method; the method setSdo(String) writes it and getSdo reads
     * it.
     */
    private String serviceType,serverUrl,division,setSdo,deviceId,userId;
    /**
     * CreatedTime is the only long here; it stays 0 until setCreatedTime is called, and no unit is
     * fixed by this class.
     */
    private long CreatedTime;
    /**
     * All of these are text, lastPayAmt and lastPayDate included, so nothing here parses them or
     * compares them as numbers or dates.
     */
    private String town,scNo,address,load,supplyType,bookNo,mobileNo,lastPayDate,lastPayAmt,gisPoleNo,subStation,mobRefId;
    /**
     * totalOutStanding is the only float; a float keeps about seven significant digits, so
     * 1234567.89 passed to the setter is held as 1234567.875.
     */
    private float totalOutStanding;

    public void setUserId(String setUserId) {
        this. userId = setUserId;
    }

    public void setDivision(String setDivision) {
        this. division = setDivision;
    }

    /**
     * The parameter name setTab_DeviceID is only a name; the value goes straight into deviceId.
     */
    public void setDeviceId(String setTab_DeviceID) {
        this. deviceId = setTab_DeviceID;
    }

    /**
     * Any long is accepted, negatives and zero included, and nothing ties it to the current clock.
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


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    /**
     * Writes spinnerDis, the same field getDisconnection returns.
     */
    public void setDisconnection(String spinnerDis) {
        this.spinnerDis = spinnerDis;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setConsumerAcNo(String consumerAcNo) {
        this.consumerAcNo = consumerAcNo;
    }

    /**
     * Writes disSlipNo, which is read back with getSlipNo.
     */
    public void setSlipNo(String disSlipNo) {
        this.disSlipNo = disSlipNo;
    }

    public void setConDate(String conDate) {
        this.conDate = conDate;
    }


    public void setSpinnerDisStatus(String spinnerDisStatus) {
        this.spinnerDisStatus = spinnerDisStatus;
    }

    public void setSpinnerMeterStatus(String spinnerMeterStatus) {
        this.spinnerMeterStatus = spinnerMeterStatus;
    }


    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }


    /**
     * Plural in name, but it stores a single String in imgProfile, which getImgProfile reads back.
     */
    public void setImgProfiles(String imgProfile) {
        this.imgProfile = imgProfile;
    }


    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }


    /**
     * Writes remarks; getRemarks is its reader.
     */
    public void setmRemarks(String remarks) {
        this.remarks = remarks;
    }


    public int getId() {
        return id;
    }


    public String getDisconnection() {
        return spinnerDis;
    }

    public String getLocation() {
        return location;
    }

    public String getConsumerAcNo() {
        return consumerAcNo;
    }

    public String getSlipNo() {
        return disSlipNo;
    }

    public String getConDate() {
        return conDate;
    }

    public String getSpinnerDisStatus() {
        return spinnerDisStatus;
    }

    public String getSpinnerMeterStatus() {
        return spinnerMeterStatus;
    }

    public String getMeterReading() {
        return meterReading;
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

    public String getMeterNo() {
        return meterNo;
    }

    public String getName() {
        return name;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPhase() {
        return phase;
    }

    public String getServiceNo() {
        return serviceNo;
    }
    public String getServiceType() {
        return serviceType;
    }
    public int getIsSynced() {
        return isSynced;
    }
    /**
     * Accepts any int, not only 0 or 1; getIsSynced returns whatever was stored last.
     */
    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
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

    public float getTotalOutStanding() {
        return totalOutStanding;
    }

    /**
     * Stores the float as given; negative values and NaN are not rejected.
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

    public void setTown(String town) {this.town = town;}

    public String getGisPoleNo() {return gisPoleNo;}

    public void setGisPoleNo(String gisPoleNo) {this.gisPoleNo = gisPoleNo;}

    public String getLastPayAmt() {return lastPayAmt;}

    public void setLastPayAmt(String lastPayAmt) {this.lastPayAmt = lastPayAmt;}

    public String getMobRefId() {return mobRefId;}

    /**
     * mobRefId has no initial value, so getMobRefId returns null until this is called.
     */
    public void setMobRefId(String mobRefId) {this.mobRefId = mobRefId;}
}
