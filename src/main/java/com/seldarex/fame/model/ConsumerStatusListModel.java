/*
 * Carries ten String values for a single row, each stored in an upper-case private field declared
 * just above its own getter and setter. There is no constructor or validation, so every value is
 * null until its setter runs.
 */
package com.seldarex.fame.model;

public class ConsumerStatusListModel {
    private String SUBD_1395;
    /**
     * Accessor names repeat the field's exact case and digits. Under the JavaBeans naming rule, a
     * name starting with two capitals stays as is, so the property reads SUBD_1395.
     */
    public String getSUBD_1395() {
        return SUBD_1395;
    }
    public void setSUBD_1395(String value) {
        this.SUBD_1395 = value;
    }

    private String DATA_ID;
    public String getDATA_ID() {
        return DATA_ID;
    }
    public void setDATA_ID(String value) {
        this.DATA_ID = value;
    }

    private String COM_SUB_TYPE_NAME;
    public String getCOM_SUB_TYPE_NAME() {
        return COM_SUB_TYPE_NAME;
    }
    public void setCOM_SUB_TYPE_NAME(String value) {
        this.COM_SUB_TYPE_NAME = value;
    }

    private String COM_TYPE_NAME;
    public String getCOM_TYPE_NAME() {
        return COM_TYPE_NAME;
    }
    public void setCOM_TYPE_NAME(String value) {
        this.COM_TYPE_NAME = value;
    }

    private String USERID;
    public String getUSERID() {
        return USERID;
    }
    public void setUSERID(String value) {
        this.USERID = value;
    }

    private String COMPLAINT_NO;
    public String getCOMPLAINT_NO() {
        return COMPLAINT_NO;
    }
    public void setCOMPLAINT_NO(String value) {
        this.COMPLAINT_NO = value;
    }

    private String ROLEID;
    public String getROLEID() {
        return ROLEID;
    }
    public void setROLEID(String value) {
        this.ROLEID = value;
    }

    private String CONSUMER_NAME;
    public String getCONSUMER_NAME() {
        return CONSUMER_NAME;
    }
    public void setCONSUMER_NAME(String value) {
        this.CONSUMER_NAME = value;
    }

    /**
     * Kept as text with no date format enforced. Sorting rows by it compares characters, not
     * dates.
     */
    private String ENTRYDATE;
    public String getENTRYDATE() {
        return ENTRYDATE;
    }
    public void setENTRYDATE(String value) {
        this.ENTRYDATE = value;
    }

    private String MOBILENO;
    public String getMOBILENO() {
        return MOBILENO;
    }
    public void setMOBILENO(String value) {
        this.MOBILENO = value;
    }

}
