/*
 * Read-only Gson target: the fields are filled only by deserialization, since there are no
 * setters, and each getter returns its field as it is. Every value, the ids included, is a string,
 * so districtId or parentOfficeId compare as text. A key absent from the JSON reads as null.
 */
package com.seldarex.fame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-division office of a SeldarexDivOffice. Its fields fill the Sdo row of a mapping.
 */
public class SubDivOffice {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("districtCode")
    @Expose
    private String districtCode;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("officeTypeId")
    @Expose
    private String officeTypeId;
    @SerializedName("parentOfficeId")
    @Expose
    private String parentOfficeId;
    @SerializedName("shortCode")
    @Expose
    private String shortCode;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getOfficeTypeId() {
        return officeTypeId;
    }

    public String getParentOfficeId() {
        return parentOfficeId;
    }

    public String getShortCode() {
        return shortCode;
    }
}
