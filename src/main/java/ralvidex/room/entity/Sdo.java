/*
 * One SDO row of table_sdo, in a form both Gson and Room can use. Gson sets the fields by their
 * Java names, while Room maps them to the snake_case columns named here. The public no-arg
 * constructor and the setters let both libraries create and fill instances. The tests read the
 * "code" and "discom" columns back by name, so renaming a column means changing those queries too.
 */
package ralvidex.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One sub-division office mapped to the user. Rows come from the login response (read by Gson
 * under the field names) or from the SDO mapping in Setting.
 */
@Entity(tableName = "table_sdo")
public class Sdo {

    /**
     * Local key only. With autoGenerate, Room treats 0 as unset and assigns a new id on insert, so
     * rows built from the login reply or the mapping dialog never clash on id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The only numeric office field. The other ids, such as parentOfficeId and districtId, are
     * kept as strings.
     */
    @ColumnInfo(name = "office_id")
    private int officeId;
    /**
     * Code of the office. The tests look for a row with code S103 after a mapping is saved.
     */
    @ColumnInfo(name = "code")
    private String code;
    @ColumnInfo(name = "shortcode")
    private String shortCode;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "parent_office_id")
    private String parentOfficeId;
    @ColumnInfo(name = "office_type_id")
    private String officeTypeId;
    @ColumnInfo(name = "district_name")
    private String districtName;
    @ColumnInfo(name = "district_code")
    private String districtCode;
    @ColumnInfo(name = "district_id")
    private String districtId;
    /**
     * The tests expect the DISCOM picked in the mapping dialog, such as MVVNL, to end up in this
     * column.
     */
    @ColumnInfo(name = "discom")
    private String discom;

    /**
     * Room and Gson both need this constructor. A constructor with arguments alone would force
     * Room to match parameters to column names.
     */
    public Sdo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOfficeId() {
        return officeId;
    }

    public void setOfficeId(int officeId) {
        this.officeId = officeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentOfficeId() {
        return parentOfficeId;
    }

    public void setParentOfficeId(String parentOfficeId) {
        this.parentOfficeId = parentOfficeId;
    }

    public String getOfficeTypeId() {
        return officeTypeId;
    }

    public void setOfficeTypeId(String officeTypeId) {
        this.officeTypeId = officeTypeId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDiscom() {
        return discom;
    }

    public void setDiscom(String discom) {
        this.discom = discom;
    }
}
