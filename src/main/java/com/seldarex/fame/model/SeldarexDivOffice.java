/*
 * Gson target for one division office. name, code and discom come straight from the JSON keys of
 * the same names, and any missing key reads as null.
 */
package com.seldarex.fame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One division office of OfficeList, with its sub-division offices.
 */
public class SeldarexDivOffice {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("discom")
    @Expose
    private String discom;
    /**
     * Stays null when the JSON has no subDivOffice key. The getter hands out this list itself, not
     * a copy, so callers check for null, and their edits change this object.
     */
    @SerializedName("subDivOffice")
    @Expose
    private List<SubDivOffice> subDivOffice = null;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDiscom() {
        return discom;
    }

    public List<SubDivOffice> getSubDivOffice() {
        return subDivOffice;
    }
}
