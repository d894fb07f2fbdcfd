/*
 * Mutable holder for one reconnection record, written field by field through setters and read back
 * through getters, with no checks or conversion in between. Every value except id is text, so
 * amounts, dates and receipt numbers keep whatever format the caller gave. A field that was never
 * set reads as null.
 */
package com.seldarex.fame.model;

/**
 * One reconnection record, a row of record_reconnection_table. appVersion has no column there, so
 * it is lost once the record is stored.
 */
public class ReconnectionModel {

    private int id;
    /**
     * Amounts such as arrearAmtPaid are strings and are not parsed here, so "1,200" and "1200.00"
     * both pass through unchanged.
     */
    private String discom, division, sdo, accountNo, name, arrearAmtPaid, counterReceiptNo, onlineTransNo;
    /**
     * reconnectionProcessingFee is text as well, and no date format is enforced for
     * reconnectionDate.
     */
    private String reconnectionDate, reconnectionProcessingFee, reconnectionFeeReceiptNumber, staffName;
    /**
     * userId and deviceId are stored as given; this class reads no preferences or device state of
     * its own.
     */
    private String staffMobileNumber, agencyOrEmployee, reconnectionRemarks, userId, deviceId;
    /**
     * Creation time in milliseconds, kept as text.
     */
    private String creationTime;
    private String mobRefId, agencyName, reconnectionFrom, appVersion;

    /**
     * No uniqueness or range check is made; an int field that was never set reads as 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDiscom() {
        return discom;
    }

    /**
     * Like every setter here, this accepts null and overwrites the old value without checks, so
     * the last call wins.
     */
    public void setDiscom(String discom) {
        this.discom = discom;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getSdo() {
        return sdo;
    }

    public void setSdo(String sdo) {
        this.sdo = sdo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArrearAmtPaid() {
        return arrearAmtPaid;
    }

    public void setArrearAmtPaid(String arrearAmtPaid) {
        this.arrearAmtPaid = arrearAmtPaid;
    }

    public String getCounterReceiptNo() {
        return counterReceiptNo;
    }

    public void setCounterReceiptNo(String counterReceiptNo) {
        this.counterReceiptNo = counterReceiptNo;
    }

    public String getOnlineTransNo() {
        return onlineTransNo;
    }

    public void setOnlineTransNo(String onlineTransNo) {
        this.onlineTransNo = onlineTransNo;
    }

    public String getReconnectionDate() {
        return reconnectionDate;
    }

    public void setReconnectionDate(String reconnectionDate) {
        this.reconnectionDate = reconnectionDate;
    }

    public String getReconnectionProcessingFee() {
        return reconnectionProcessingFee;
    }

    public void setReconnectionProcessingFee(String reconnectionProcessingFee) {
        this.reconnectionProcessingFee = reconnectionProcessingFee;
    }

    public String getReconnectionFeeReceiptNumber() {
        return reconnectionFeeReceiptNumber;
    }

    public void setReconnectionFeeReceiptNumber(String reconnectionFeeReceiptNumber) {
        this.reconnectionFeeReceiptNumber = reconnectionFeeReceiptNumber;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffMobileNumber() {
        return staffMobileNumber;
    }

    public void setStaffMobileNumber(String staffMobileNumber) {
        this.staffMobileNumber = staffMobileNumber;
    }

    public String getAgencyOrEmployee() {
        return agencyOrEmployee;
    }

    public void setAgencyOrEmployee(String agencyOrEmployee) {
        this.agencyOrEmployee = agencyOrEmployee;
    }

    public String getReconnectionRemarks() {
        return reconnectionRemarks;
    }

    public void setReconnectionRemarks(String reconnectionRemarks) {
        this.reconnectionRemarks = reconnectionRemarks;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    /**
     * Stored unchanged. Utils.millisecondsToDate shows such text as dd-MM-yyyy hh:mm a, e.g. "0"
     * as 01-01-1970 12:00 AM in a UTC time zone. Its Long.parseLong throws NumberFormatException
     * for null or non-digit text.
     */
    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getMobRefId() {
        return mobRefId;
    }

    public void setMobRefId(String mobRefId) {
        this.mobRefId = mobRefId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    /**
     * agencyName and agencyOrEmployee are independent fields; setting one leaves the other as it
     * was.
     */
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getReconnectionFrom() {
        return reconnectionFrom;
    }

    public void setReconnectionFrom(String reconnectionFrom) {
        this.reconnectionFrom = reconnectionFrom;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
