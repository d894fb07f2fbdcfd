package ralvidex.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "table_metermake")
public class MasterData_MeterMake {

    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so a new object gets its key from
     * SQLite rather than from this field.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "meter_make_name")
    private String meter_make_name;
    @ColumnInfo(name = "discom")
    private String discom;
    @ColumnInfo(name = "display_flag")
    private String display_flag;

    public void setId(int id) {
        this.id = id;
    }

    @Ignore
    public MasterData_MeterMake() {
    }

    public MasterData_MeterMake(String meter_make_name, String discom, String display_flag) {
        this.meter_make_name = meter_make_name;
        this.discom = discom;
        this.display_flag = display_flag;
    }

    public int getId() {
        return id;
    }


    public String getMeter_make_name() {
        return meter_make_name;
    }

    public void setMeter_make_name(String meter_make_name) {
        this.meter_make_name = meter_make_name;
    }

    public String getDiscom() {
        return discom;
    }

    public void setDiscom(String discom) {
        this.discom = discom;
    }

    public String getDisplay_flag() {
        return display_flag;
    }

    public void setDisplay_flag(String display_flag) {
        this.display_flag = display_flag;
    }

    /**
     * Returns the raw make name, which is null for an object built through the empty constructor
     * and never given a name.
     */
    @Override
    public String toString() {
        return meter_make_name;
    }
}
