/*
 * Gson maps a JSON response onto this class, filling each field from the key named in its
 * @SerializedName annotation. The @Expose annotations take effect only when Gson is configured to
 * skip unannotated fields.
 */
package com.seldarex.fame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("supplyTypes")
    @Expose
    private Object supplyTypes;
    @SerializedName("meterMakes")
    @Expose
    private Object meterMakes;
    @SerializedName("seldarexDivOffices")
    @Expose
    private List<SeldarexDivOffice> seldarexDivOffices = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getSupplyTypes() {
        return supplyTypes;
    }

    public void setSupplyTypes(Object supplyTypes) {
        this.supplyTypes = supplyTypes;
    }

    public Object getMeterMakes() {
        return meterMakes;
    }

    public void setMeterMakes(Object meterMakes) {
        this.meterMakes = meterMakes;
    }

    public List<SeldarexDivOffice> getSeldarexDivOffices() {
        return seldarexDivOffices;
    }

    public void setSeldarexDivOffices(List<SeldarexDivOffice> seldarexDivOffices) {
        this.seldarexDivOffices = seldarexDivOffices;
    }

}
