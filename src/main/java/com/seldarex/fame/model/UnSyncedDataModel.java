/*
 * Carries synced and total counts for four record kinds, disconnection, reconnection, metering and
 * site inspection, as plain int pairs set and read by matching accessors.
 */
package com.seldarex.fame.model;

public class UnSyncedDataModel {

    /**
     * Every count starts at 0; the class does not check that a synced count stays at or below its
     * total or that counts are non-negative, and it stores no unsynced difference, so a caller
     * computes total minus synced itself, e.g. 10 total and 7 synced gives 3.
     */
    private int disconnectionTotal;
    private int disconnectionSynced;
    private int reconnectionTotal;
    private int reconnectionSynced;
    private int meteringTotal;
    private int meteringSynced;
    private int siteInspectionTotal;
    private int siteInspectionSynced;

    public int getDisconnectionTotal() {
        return disconnectionTotal;
    }

    public void setDisconnectionTotal(int total) {
        this.disconnectionTotal = total;
    }

    public int getDisconnectionSynced() {
        return disconnectionSynced;
    }

    public void setDisconnectionSynced(int synced) {
        this.disconnectionSynced = synced;
    }

    public int getReconnectionTotal() {
        return reconnectionTotal;
    }

    public void setReconnectionTotal(int total) {
        this.reconnectionTotal = total;
    }

    public int getReconnectionSynced() {
        return reconnectionSynced;
    }

    public void setReconnectionSynced(int synced) {
        this.reconnectionSynced = synced;
    }

    public int getSiteInspectionTotal() {
        return siteInspectionTotal;
    }

    public void setSiteInspectionTotal(int total) {
        this.siteInspectionTotal = total;
    }

    public int getSiteInspectionSynced() {
        return siteInspectionSynced;
    }

    public void setSiteInspectionSynced(int synced) {
        this.siteInspectionSynced = synced;
    }

    public int getMeteringTotal() {
        return meteringTotal;
    }

    public void setMeteringTotal(int total) {
        this.meteringTotal = total;
    }

    public int getMeteringSynced() {
        return meteringSynced;
    }
    public void setMeteringSynced(int synced) {
        this.meteringSynced = synced;
    }
}
