package ralvidex.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "table_supplytype")
public class MasterData_SupplyType {

    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "code")
    private String code;
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "parent")
    private String parent;
    /**
     * The field is cat_code but the column is "catCode", so hand-written SQL must use "catCode".
     */
    @ColumnInfo(name = "catCode")
    private String cat_code;
    /**
     * Both limits are stored as text, so a numeric range check needs parsing first; in SQL, text
     * compares character by character, so "9" sorts after "10".
     */
    @ColumnInfo(name = "max_limit")
    private String max_limit;
    @ColumnInfo(name = "min_limit")
    private String min_limit;
    @ColumnInfo(name = "metric")
    private String metric;
    @ColumnInfo(name = "supply_type")
    private String supply_type;
    @ColumnInfo(name = "phase")
    private String phase;
    @ColumnInfo(name = "remark")
    private String remark;
    /**
     * Unlike the meter make table, this flag is an int, so it defaults to 0 when the name-only
     * constructor is used.
     */
    @ColumnInfo(name = "display_flag")
    private int display_flag;


    public void setId(int id) {
        this.id = id;
    }

    /**
     * Ignored by Room. It sets only name, so code and the other text fields stay null and
     * display_flag stays 0; such an object is fit for display through toString and little else.
     */
    @Ignore
    public MasterData_SupplyType(String name) {
        this.name = name;
    }

    /**
     * Room matches these parameters to fields by name, not position. Note that code comes before
     * name here, the reverse of the field order, so positional callers must pass the code first.
     */
    public MasterData_SupplyType(String code,String name, String type,String parent,String cat_code,String max_limit,String min_limit,String metric,String supply_type,String phase,String remark,int display_flag) {
        this.code=code;
        this.name = name;
        this.type = type;
        this.parent = parent;
        this.cat_code=cat_code;
        this.max_limit = max_limit;
        this.min_limit=min_limit;
        this.metric=metric;
        this.supply_type = supply_type;
        this.phase = phase;
        this.remark=remark;
        this.display_flag=display_flag;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getParent() {
        return parent;
    }

    public String getCat_code() {
        return cat_code;
    }

    public String getMax_limit() {
        return max_limit;
    }

    public String getMin_limit() {
        return min_limit;
    }

    public String getMetric() {
        return metric;
    }

    public String getSupply_type() {
        return supply_type;
    }

    public String getPhase() {
        return phase;
    }

    public String getRemark() {
        return remark;
    }

    public int getDisplay_flag() {
        return display_flag;
    }

    /**
     * String conversion yields just the name, for example "Domestic" for a row with that name, and
     * null for a name that was never set.
     */
    @Override
    public String toString() {
        return name;
    }
}
