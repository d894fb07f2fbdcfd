/*
 * Stores and reads four tables, meterchange_table, table_metermake, table_supplytype and
 * table_sdo, through one RoomDatabase. The constructor builds the statements up front: one
 * insertion adapter per entity, an update adapter for MeterChange keyed on mob_ref_id, and one
 * reusable DELETE per table. Each write method runs its adapter or statement inside its own
 * transaction, which commits only if the call finishes. Reads either run a pooled query once and
 * return a list, or wrap it in a ComputableLiveData that runs the query again when the
 * invalidation tracker reports a change to the watched table.
 */
package ralvidex.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import ralvidex.room.entity.MasterData_MeterMake;
import ralvidex.room.entity.MasterData_SupplyType;
import ralvidex.room.entity.MeterChange;
import ralvidex.room.entity.Sdo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements MeterChangeDao over the database passed to the constructor. The adapter fields use
 * raw types, so calls such as insert(meterChange) pass objects through unchecked, and the
 * annotation silences those warnings. Each adapter's typed bind method casts the object back to
 * its own entity. Passing the wrong entity type to an adapter therefore fails only at run time,
 * with a ClassCastException from that cast.
 */
@SuppressWarnings("unchecked")
public class MeterChangeDao_Impl implements MeterChangeDao {
  /**
   * Every adapter, shared statement, query and invalidation observer in this class goes through
   * this one database. The transactions opened by the write methods and the LiveData refreshes
   * triggered by those writes both depend on that shared instance.
   */
  private final RoomDatabase __db;

  /**
   * Turns one MeterChange into an INSERT OR REPLACE of its 32 columns. It is built once in the
   * constructor and reused by every call to insertMeterChange.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMeterChange;

  /**
   * Writes table_metermake rows. The id is routed through nullif in the SQL, so an entity carrying
   * id 0 is stored with NULL in that column.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMasterData_MeterMake;

  /**
   * Writes table_supplytype rows. Like the meter make adapter, it routes the id through nullif,
   * and it binds display_flag as a number.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMasterData_SupplyType;

  /**
   * Writes table_sdo rows. Only the id goes through nullif; office_id is stored exactly as given,
   * including 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSdo;

  /**
   * Rewrites every column of the meterchange_table row whose mob_ref_id matches the entity's own
   * mob_ref_id. It is used only by updateMcSyncStatus.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMeterChange;

  /**
   * Each of these four statements deletes every row of one table. acquire hands out the compiled
   * statement and release returns it for reuse, so each use must pair the two calls, which the
   * delete methods do in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMeterMake;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSupplyType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSDO;

  /**
   * Builds every adapter and shared statement against the same database. No SQL is compiled or run
   * here. Each object produces its query text through createQuery only when it is first acquired,
   * which happens during the first write or delete that uses it.
   */
  public MeterChangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds MeterChange values for insertMeterChange. Every column of this entity is treated as
    // text, so each value is bound either as a string or as SQL NULL.
    this.__insertionAdapterOfMeterChange = new EntityInsertionAdapter<MeterChange>(__db) {
      @Override
      public String createQuery() {
        // The 32 column names appear in the same order as the 32 placeholders that bind fills, so
        // adding a column means changing this list, the placeholder count and bind together. OR
        // REPLACE makes a conflict on a key or unique column delete the old row before the new one
        // is inserted, instead of failing. Backticks quote every name, which allows the column
        // called group, an SQL keyword, to be used as is.
        return "INSERT OR REPLACE INTO `meterchange_table`(`reference_id`,`user_id`,`user_device_id`,`activity_datetime`,`is_synced`,`sr_no`,`card_code`,`div_code`,`group`,`book`,`connection_no`,`account_no`,`change_code`,`old_meter_no`,`old_unit`,`new_meter_no`,`multiplying_factor`,`opening_reading`,`opening_date`,`closing_reading`,`closing_date`,`old_supply_type`,`new_supply_type`,`meter_make`,`test_lab_no`,`sdo`,`old_meter_url`,`is_old_meter_img_synced`,`new_meter_url`,`gps`,`is_new_meter_img_synced`,`mob_ref_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 32 from the entity's getters, using bindNull for any null value
      // instead of passing null to bindString. For example, if getGroup() returns null and
      // getBook() returns "B1", position 9 gets NULL and position 10 gets "B1".
      @Override
      public void bind(SupportSQLiteStatement stmt, MeterChange value) {
        // reference_id is often null on first insert. The image queries later filter with
        // reference_id NOT NULL, so a row written with NULL here stays out of those results until
        // the column is filled.
        if (value.getReference_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getUser_device_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_device_id());
        }
        if (value.getActivity_datetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity_datetime());
        }
        if (value.getIsSynced() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsSynced());
        }
        if (value.getSrNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSrNo());
        }
        if (value.getCardCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardCode());
        }
        if (value.getDivCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDivCode());
        }
        // Position 9 feeds the backtick-quoted group column. The SQL keyword is harmless here
        // because the name is quoted in createQuery, and the value is bound like any other string.
        if (value.getGroup() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroup());
        }
        if (value.getBook() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBook());
        }
        if (value.getConnNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getConnNo());
        }
        if (value.getAccountNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccountNo());
        }
        if (value.getChangeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChangeCode());
        }
        if (value.getOldMeterNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOldMeterNo());
        }
        if (value.getOldUnit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldUnit());
        }
        if (value.getNewMeterNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNewMeterNo());
        }
        if (value.getMultiplyingFactor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMultiplyingFactor());
        }
        // Readings, dates and the multiplying factor are all bound as strings. No numeric
        // conversion or validation happens here, so whatever text the entity holds is what gets
        // stored.
        if (value.getOpeningReading() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpeningReading());
        }
        if (value.getOpeningDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpeningDate());
        }
        if (value.getClosingReading() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClosingReading());
        }
        if (value.getClosingDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClosingDate());
        }
        if (value.getOldSupplyType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOldSupplyType());
        }
        if (value.getNewSupplyType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNewSupplyType());
        }
        if (value.getMeterMake() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeterMake());
        }
        if (value.getTestLabNo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTestLabNo());
        }
        if (value.getSdoCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSdoCode());
        }
        // Positions 27 to 31 follow the column list: old_meter_url, is_old_meter_img_synced,
        // new_meter_url, gps, is_new_meter_img_synced. Moving a column in either the SQL or this
        // method without the other would store values in the wrong columns.
        if (value.getOldMeterImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOldMeterImage());
        }
        if (value.getIsOldMeterImgSynched() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIsOldMeterImgSynched());
        }
        if (value.getNewMeterImage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNewMeterImage());
        }
        if (value.getGps() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGps());
        }
        if (value.getIsNewMeterImgSynched() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIsNewMeterImgSynched());
        }
        // mob_ref_id is bound last, at position 32. The update adapter uses the same getter for
        // its WHERE clause, so the value written here is the one that later updates look up by.
        if (value.getMobRefId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMobRefId());
        }
      }
    };
    // Meter make rows have a numeric id, bound with bindLong and with no null branch, and three
    // string columns that may each be null.
    this.__insertionAdapterOfMasterData_MeterMake = new EntityInsertionAdapter<MasterData_MeterMake>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL and passes any other id through unchanged.
        // An entity with id 0 is therefore written with NULL in the id column. An entity with a
        // non-zero id that matches an existing row's key replaces that row, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `table_metermake`(`id`,`meter_make_name`,`discom`,`display_flag`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterData_MeterMake value) {
        // getId() is bound directly with no null branch. A value of 0 reaches the table as NULL
        // through the nullif in the query.
        stmt.bindLong(1, value.getId());
        if (value.getMeter_make_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeter_make_name());
        }
        if (value.getDiscom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiscom());
        }
        // In this table display_flag is a string that can be null. The supply type table has a
        // column of the same name that is bound as a number, so the two are not interchangeable.
        if (value.getDisplay_flag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplay_flag());
        }
      }
    };
    // Supply type rows: a numeric id through nullif, eleven nullable string columns, and a numeric
    // display_flag, 13 placeholders in all.
    this.__insertionAdapterOfMasterData_SupplyType = new EntityInsertionAdapter<MasterData_SupplyType>(__db) {
      @Override
      public String createQuery() {
        // The column list mixes naming styles; catCode is camel case while the rest use
        // underscores. The names here must match those read back in getAllSupplyType, which looks
        // up catCode by that exact name.
        return "INSERT OR REPLACE INTO `table_supplytype`(`id`,`code`,`name`,`type`,`parent`,`catCode`,`max_limit`,`min_limit`,`metric`,`supply_type`,`phase`,`remark`,`display_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterData_SupplyType value) {
        // As with meter makes, an id of 0 is bound here and becomes NULL through the nullif in the
        // query.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getParent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParent());
        }
        if (value.getCat_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCat_code());
        }
        if (value.getMax_limit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMax_limit());
        }
        if (value.getMin_limit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMin_limit());
        }
        if (value.getMetric() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMetric());
        }
        if (value.getSupply_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSupply_type());
        }
        if (value.getPhase() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhase());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemark());
        }
        // display_flag is bound as a long for supply types. getAllSupplyType reads it back with
        // getInt, so this column round-trips as a number, unlike the string display_flag of
        // table_metermake.
        stmt.bindLong(13, value.getDisplay_flag());
      }
    };
    // Sdo rows: a numeric id through nullif, a numeric office_id, and nine nullable string
    // columns, 11 placeholders in all.
    this.__insertionAdapterOfSdo = new EntityInsertionAdapter<Sdo>(__db) {
      @Override
      public String createQuery() {
        // Only the first placeholder is wrapped in nullif. office_id in the second position is
        // inserted exactly as given.
        return "INSERT OR REPLACE INTO `table_sdo`(`id`,`office_id`,`code`,`shortcode`,`name`,`parent_office_id`,`office_type_id`,`district_name`,`district_code`,`district_id`,`discom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sdo value) {
        // An id of 0 becomes NULL through the query's nullif. Any other value is used as the row's
        // id, and OR REPLACE overwrites an existing row with the same id.
        stmt.bindLong(1, value.getId());
        // office_id is bound without any 0-to-NULL mapping, so an Sdo with office_id 0 stores the
        // number 0.
        stmt.bindLong(2, value.getOfficeId());
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getShortCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getParentOfficeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentOfficeId());
        }
        if (value.getOfficeTypeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfficeTypeId());
        }
        if (value.getDistrictName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDistrictName());
        }
        if (value.getDistrictCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDistrictCode());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistrictId());
        }
        if (value.getDiscom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiscom());
        }
      }
    };
    // Update adapter for MeterChange. Its handle method binds one entity and runs the UPDATE;
    // updateMcSyncStatus is its only caller.
    this.__updateAdapterOfMeterChange = new EntityDeletionOrUpdateAdapter<MeterChange>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all 32 columns of the row whose mob_ref_id equals the entity's, using a 33rd
        // placeholder for the WHERE key. If the entity's mob_ref_id is null, the WHERE compares
        // with NULL, which is never true in SQL, so no row changes. OR REPLACE means that if the
        // new values collide with another row's unique key, that other row is deleted to make
        // room.
        return "UPDATE OR REPLACE `meterchange_table` SET `reference_id` = ?,`user_id` = ?,`user_device_id` = ?,`activity_datetime` = ?,`is_synced` = ?,`sr_no` = ?,`card_code` = ?,`div_code` = ?,`group` = ?,`book` = ?,`connection_no` = ?,`account_no` = ?,`change_code` = ?,`old_meter_no` = ?,`old_unit` = ?,`new_meter_no` = ?,`multiplying_factor` = ?,`opening_reading` = ?,`opening_date` = ?,`closing_reading` = ?,`closing_date` = ?,`old_supply_type` = ?,`new_supply_type` = ?,`meter_make` = ?,`test_lab_no` = ?,`sdo` = ?,`old_meter_url` = ?,`is_old_meter_img_synced` = ?,`new_meter_url` = ?,`gps` = ?,`is_new_meter_img_synced` = ?,`mob_ref_id` = ? WHERE `mob_ref_id` = ?";
      }

      // Binds the same 32 values in the same order as the insert adapter, then binds getMobRefId()
      // a second time, at 33, for the WHERE clause. Because SET and WHERE use the same value, an
      // update never moves a row to a different mob_ref_id.
      @Override
      public void bind(SupportSQLiteStatement stmt, MeterChange value) {
        if (value.getReference_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReference_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getUser_device_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_device_id());
        }
        if (value.getActivity_datetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity_datetime());
        }
        if (value.getIsSynced() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsSynced());
        }
        if (value.getSrNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSrNo());
        }
        if (value.getCardCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardCode());
        }
        if (value.getDivCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDivCode());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroup());
        }
        if (value.getBook() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBook());
        }
        if (value.getConnNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getConnNo());
        }
        if (value.getAccountNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccountNo());
        }
        if (value.getChangeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChangeCode());
        }
        if (value.getOldMeterNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOldMeterNo());
        }
        if (value.getOldUnit() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOldUnit());
        }
        if (value.getNewMeterNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNewMeterNo());
        }
        if (value.getMultiplyingFactor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMultiplyingFactor());
        }
        if (value.getOpeningReading() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpeningReading());
        }
        if (value.getOpeningDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOpeningDate());
        }
        if (value.getClosingReading() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClosingReading());
        }
        if (value.getClosingDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClosingDate());
        }
        if (value.getOldSupplyType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOldSupplyType());
        }
        if (value.getNewSupplyType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNewSupplyType());
        }
        if (value.getMeterMake() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMeterMake());
        }
        if (value.getTestLabNo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTestLabNo());
        }
        if (value.getSdoCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSdoCode());
        }
        if (value.getOldMeterImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOldMeterImage());
        }
        if (value.getIsOldMeterImgSynched() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIsOldMeterImgSynched());
        }
        if (value.getNewMeterImage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNewMeterImage());
        }
        if (value.getGps() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGps());
        }
        if (value.getIsNewMeterImgSynched() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIsNewMeterImgSynched());
        }
        // This first binding of mob_ref_id is the SET value for the mob_ref_id column. It is
        // identical to the WHERE value bound next, so the column is rewritten with the value it
        // already has.
        if (value.getMobRefId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMobRefId());
        }
        // This second binding of mob_ref_id is the WHERE key. A caller that changes the entity's
        // mob_ref_id before updating targets a different row, or no row at all.
        if (value.getMobRefId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMobRefId());
        }
      }
    };
    // DELETE with no WHERE clause removes every row of meterchange_table. The statement takes no
    // arguments, so deleteAll can reuse one compiled copy as is, with nothing to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meterchange_table";
        return _query;
      }
    };
    // Same shape as the meterchange delete, but for table_metermake. The table name must match the
    // one used by the insert adapter and by getAllMeterMake, or deleteAllMeterMake would clear a
    // different table.
    this.__preparedStmtOfDeleteAllMeterMake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_metermake";
        return _query;
      }
    };
    // Clears table_supplytype. Because the LiveData from getAllSupplyType watches that table, the
    // deletion causes the LiveData to re-run and publish an empty list.
    this.__preparedStmtOfDeleteAllSupplyType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_supplytype";
        return _query;
      }
    };
    // Clears table_sdo. getAllSDO watches that table, so its LiveData re-runs after this delete.
    this.__preparedStmtOfDeleteAllSDO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_sdo";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one MeterChange inside its own transaction. If insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back. Ending the
   * transaction also lets Room's invalidation tracker see the changed table, which re-runs any
   * active LiveData from getAllMeterChange or getUnsyncedMeterChange.
   */
  @Override
  public void insertMeterChange(MeterChange meterChange) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeterChange.insert(meterChange);
      // Marks the transaction for commit. This line is reached only if the insert returned
      // normally; after a failed insert, endTransaction discards the change and the table is left
      // as it was.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure.
      // Leaving it open would hold the database in a transaction for later calls.
      __db.endTransaction();
    }
  }

  /**
   * Writes one meter make row in its own transaction, with the same commit and rollback behaviour
   * as insertMeterChange. Callers that insert many rows open one transaction per row.
   */
  @Override
  public void insertMasterDataMeterMake(MasterData_MeterMake masterDataMeterMake) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterData_MeterMake.insert(masterDataMeterMake);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one supply type row in its own transaction. A failure rolls back only this row; rows
   * inserted by earlier calls stay committed.
   */
  @Override
  public void insertMasterDataSupplyType(MasterData_SupplyType masterDataSupplyType) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterData_SupplyType.insert(masterDataSupplyType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one Sdo row in its own transaction, following the same begin, mark-successful and end
   * pattern as the other inserts.
   */
  @Override
  public void insertUserSDO(Sdo sdoProfile) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSdo.insert(sdoProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates through the MeterChange update adapter, which rewrites every column of the row with
   * matching mob_ref_id. The caller must pass an entity whose fields all hold the values to be
   * stored, not just the sync flags. handle returns the number of rows changed, but that count is
   * dropped here, so an entity with no matching row produces no error.
   */
  @Override
  public void updateMcSyncStatus(MeterChange meterChange) {
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE inside the transaction opened above. If it
      // throws, the commit mark is skipped and nothing is written.
      __updateAdapterOfMeterChange.handle(meterChange);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every meterchange_table row in one transaction. executeUpdateDelete returns the number
   * of rows removed, but that count is dropped; an empty table simply deletes zero rows.
   */
  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens. It must be released exactly
    // once, which the finally block guarantees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction in the same finally block, so the statement returns to
      // the shared slot whether the delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Clears table_metermake using the same acquire, transaction and release sequence as deleteAll.
   */
  @Override
  public void deleteAllMeterMake() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMeterMake.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMeterMake.release(_stmt);
    }
  }

  /**
   * Clears table_supplytype. The statement is acquired, run in its own transaction and released in
   * finally.
   */
  @Override
  public void deleteAllSupplyType() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSupplyType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSupplyType.release(_stmt);
    }
  }

  /**
   * Clears table_sdo, following the same pattern as the other delete methods.
   */
  @Override
  public void deleteAllSDO() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSDO.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSDO.release(_stmt);
    }
  }

  /**
   * Returns a LiveData holding every meterchange_table row. No query runs at this call. compute
   * runs when the LiveData first becomes active and again after each invalidation, and the pooled
   * query acquired below is kept for that whole lifetime instead of being released after each run.
   */
  @Override
  public LiveData<List<MeterChange>> getAllMeterChange() {
    // SELECT * makes the result's columns follow the table's own schema. Each column is then found
    // by name below, so column order in the table does not matter here.
    final String _sql = "SELECT * FROM METERCHANGE_TABLE";
    // Takes a pooled query object with zero arguments. Only finalize releases it, because compute
    // may need it again after every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MeterChange>>() {
      // Created in the first compute and kept in this field. The invalidation tracker holds
      // observers only weakly, so this strong reference keeps the observer alive as long as the
      // LiveData wrapper.
      private Observer _observer;

      @Override
      protected List<MeterChange> compute() {
        // The null check means the observer is registered once, no matter how many times compute
        // runs again.
        if (_observer == null) {
          _observer = new Observer("METERCHANGE_TABLE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() marks the cached list stale. If the LiveData has active observers,
              // compute runs again on a background executor and posts a fresh list.
              invalidate();
            }
          };
          // addWeakObserver lets the tracker drop the observer once this wrapper is garbage
          // collected, so an abandoned LiveData stops receiving table notifications.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT synchronously inside compute, which ComputableLiveData calls off the
        // main thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // renamed column fails here before any row is read.
          final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
          final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
          final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
          final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
          final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
          final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
          final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
          final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
          final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
          final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
          final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
          final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
          final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
          final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
          final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
          final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
          final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
          final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
          final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
          final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
          final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
          final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
          final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
          final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
          final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
          final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
          final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
          final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
          // Pre-sizes the list to the row count. An empty table yields an empty list, never null.
          final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop ends when it returns false.
          while (_cursor.moveToNext()) {
            final MeterChange _item;
            final String _tmpUser_id;
            // getString returns null for an SQL NULL, so null columns arrive as null fields
            // without any special handling.
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUser_device_id;
            _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
            final String _tmpActivity_datetime;
            _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
            final String _tmpIsSynced;
            _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
            final String _tmpCardCode;
            _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
            final String _tmpDivCode;
            _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
            final String _tmpGroup;
            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            final String _tmpBook;
            _tmpBook = _cursor.getString(_cursorIndexOfBook);
            final String _tmpConnNo;
            _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
            final String _tmpAccountNo;
            _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            final String _tmpChangeCode;
            _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
            final String _tmpOldMeterNo;
            _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
            final String _tmpOldUnit;
            _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
            final String _tmpNewMeterNo;
            _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
            final String _tmpMultiplyingFactor;
            _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
            final String _tmpOpeningReading;
            _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            final String _tmpClosingReading;
            _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
            final String _tmpClosingDate;
            _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
            final String _tmpOldSupplyType;
            _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
            final String _tmpNewSupplyType;
            _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
            final String _tmpMeterMake;
            _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
            final String _tmpTestLabNo;
            _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
            final String _tmpSdoCode;
            _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
            final String _tmpNewMeterImage;
            _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
            final String _tmpGps;
            _tmpGps = _cursor.getString(_cursorIndexOfGps);
            final String _tmpOldMeterImage;
            _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
            final String _tmpIsOldMeterImgSynched;
            _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
            final String _tmpIsNewMeterImgSynched;
            _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
            final String _tmpMobRefId;
            _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
            // The constructor takes 30 values; reference_id and sr_no are not among them and are
            // set afterwards. The argument order differs from the column order: old and new image
            // values come first, then the two image sync flags, then mob_ref_id, with gps last.
            // Any change to this constructor must be matched here and in the five other
            // MeterChange readers.
            _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
            // reference_id and sr_no are applied through setters after construction. A row missing
            // either column would already have failed at its getColumnIndexOrThrow above.
            _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
            _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
            _result.add(_item);
          }
          // The list returned here is what ComputableLiveData posts to its observers. Each run
          // builds a new list and does not modify the previous one.
          return _result;
        } finally {
          // Only the cursor is closed per run. The pooled query stays held, because a later
          // invalidation calls compute again with the same query object.
          _cursor.close();
        }
      }

      // Returns the pooled query when this wrapper is garbage collected. The garbage collector
      // decides when finalize runs, so the query may stay out of the pool well after the LiveData
      // is no longer observed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads the rows whose is_synced equals status, running the query once on the calling thread and
   * returning a plain list. Nothing updates the list afterwards; a fresh call is needed to see
   * later changes.
   */
  @Override
  public List<MeterChange> getAllUnsyncedMeterChange(String status) {
    // The match is exact string equality. A null status binds NULL, and is_synced = NULL is never
    // true, so a null status returns an empty list rather than the rows whose flag is NULL.
    final String _sql = "SELECT * FROM METERCHANGE_TABLE Where is_synced = ?";
    // Acquires a pooled query with room for one argument. It is released in finally together with
    // the cursor, so it goes back to the pool even if mapping a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch binds NULL explicitly because bindString is not given a null value anywhere
    // in this class.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Runs synchronously on the caller's thread. The whole result is mapped before the method
    // returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
      final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
      final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
      final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
      final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
      final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
      final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
      final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
      final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
      final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
      final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
      final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
      final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
      final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
      final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
      final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
      final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
      final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
      final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
      final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
      final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
      final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
      final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
      final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
      final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
      final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
      final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
      // Sized to the matching row count. No match gives an empty list.
      final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterChange _item;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUser_device_id;
        _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
        final String _tmpActivity_datetime;
        _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
        final String _tmpIsSynced;
        _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
        final String _tmpCardCode;
        _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        final String _tmpDivCode;
        _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpConnNo;
        _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
        final String _tmpChangeCode;
        _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
        final String _tmpOldMeterNo;
        _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
        final String _tmpOldUnit;
        _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
        final String _tmpNewMeterNo;
        _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
        final String _tmpMultiplyingFactor;
        _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
        final String _tmpOpeningReading;
        _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        final String _tmpClosingReading;
        _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
        final String _tmpClosingDate;
        _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
        final String _tmpOldSupplyType;
        _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
        final String _tmpNewSupplyType;
        _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
        final String _tmpMeterMake;
        _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
        final String _tmpTestLabNo;
        _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
        final String _tmpSdoCode;
        _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
        final String _tmpNewMeterImage;
        _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
        final String _tmpGps;
        _tmpGps = _cursor.getString(_cursorIndexOfGps);
        final String _tmpOldMeterImage;
        _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
        final String _tmpIsOldMeterImgSynched;
        _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
        final String _tmpIsNewMeterImgSynched;
        _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
        final String _tmpMobRefId;
        _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
        // Builds each entity with the same 30-argument constructor call as the other MeterChange
        // readers, then sets reference_id and sr_no separately on the next lines.
        _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
        _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
        _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after close returns the query object to the shared pool. The finished list holds
      // no reference to the cursor or the query.
      _statement.release();
    }
  }

  /**
   * LiveData form of getAllUnsyncedMeterChange. status is bound once, here, so every later run of
   * compute filters by that same value; observing a different status needs a new call.
   */
  @Override
  public LiveData<List<MeterChange>> getUnsyncedMeterChange(String status) {
    final String _sql = "SELECT * FROM METERCHANGE_TABLE Where is_synced = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // compute runs when the LiveData first has an active observer, not at this return. The filter
    // value captured above is fixed for this LiveData's lifetime.
    return new ComputableLiveData<List<MeterChange>>() {
      private Observer _observer;

      @Override
      protected List<MeterChange> compute() {
        if (_observer == null) {
          // Watches the whole table, so any change to meterchange_table re-runs the filtered
          // query, even when no row with this status changed.
          _observer = new Observer("METERCHANGE_TABLE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-uses the one bound query on every run, so each refresh sees the current table
        // contents filtered by the original status.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
          final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
          final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
          final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
          final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
          final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
          final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
          final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
          final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
          final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
          final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
          final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
          final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
          final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
          final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
          final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
          final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
          final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
          final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
          final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
          final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
          final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
          final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
          final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
          final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
          final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
          final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
          final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
          final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MeterChange _item;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpUser_device_id;
            _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
            final String _tmpActivity_datetime;
            _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
            final String _tmpIsSynced;
            _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
            final String _tmpCardCode;
            _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
            final String _tmpDivCode;
            _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
            final String _tmpGroup;
            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            final String _tmpBook;
            _tmpBook = _cursor.getString(_cursorIndexOfBook);
            final String _tmpConnNo;
            _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
            final String _tmpAccountNo;
            _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
            final String _tmpChangeCode;
            _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
            final String _tmpOldMeterNo;
            _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
            final String _tmpOldUnit;
            _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
            final String _tmpNewMeterNo;
            _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
            final String _tmpMultiplyingFactor;
            _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
            final String _tmpOpeningReading;
            _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            final String _tmpClosingReading;
            _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
            final String _tmpClosingDate;
            _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
            final String _tmpOldSupplyType;
            _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
            final String _tmpNewSupplyType;
            _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
            final String _tmpMeterMake;
            _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
            final String _tmpTestLabNo;
            _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
            final String _tmpSdoCode;
            _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
            final String _tmpNewMeterImage;
            _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
            final String _tmpGps;
            _tmpGps = _cursor.getString(_cursorIndexOfGps);
            final String _tmpOldMeterImage;
            _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
            final String _tmpIsOldMeterImgSynched;
            _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
            final String _tmpIsNewMeterImgSynched;
            _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
            final String _tmpMobRefId;
            _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
            _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
            _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
            _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in getAllMeterChange, only the cursor is closed here. The bound query is released
          // in finalize.
          _cursor.close();
        }
      }

      // Releases the query bound with status when the wrapper is collected. Until then, the pooled
      // query object stays held by this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns, once and synchronously, rows whose old-image flag equals the first argument and whose
   * is_synced equals the second, limited to rows that have a reference_id. For arguments A and B,
   * a row qualifies only if is_old_meter_img_synced is A, is_synced is B, and reference_id is
   * non-null.
   */
  @Override
  public List<MeterChange> getOldUnsyncedImages(String isOldMeterImgSynced, String isSynced) {
    // reference_id NOT NULL excludes rows that never received a reference_id. Because
    // insertMeterChange stores a null reference_id as NULL, such rows stay out of this list until
    // an update fills the column.
    final String _sql = "SELECT * FROM METERCHANGE_TABLE Where is_old_meter_img_synced = ? AND is_synced= ? AND reference_id NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (isOldMeterImgSynced == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isOldMeterImgSynced);
    }
    // The second placeholder takes isSynced. A null in either argument makes its comparison never
    // true, so the result is then empty.
    _argIndex = 2;
    if (isSynced == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isSynced);
    }
    // All three conditions are combined with AND inside SQLite, so only matching rows reach the
    // cursor and the mapping loop.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
      final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
      final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
      final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
      final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
      final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
      final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
      final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
      final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
      final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
      final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
      final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
      final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
      final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
      final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
      final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
      final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
      final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
      final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
      final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
      final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
      final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
      final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
      final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
      final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
      final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
      final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
      final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterChange _item;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUser_device_id;
        _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
        final String _tmpActivity_datetime;
        _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
        final String _tmpIsSynced;
        _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
        final String _tmpCardCode;
        _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        final String _tmpDivCode;
        _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpConnNo;
        _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
        final String _tmpChangeCode;
        _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
        final String _tmpOldMeterNo;
        _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
        final String _tmpOldUnit;
        _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
        final String _tmpNewMeterNo;
        _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
        final String _tmpMultiplyingFactor;
        _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
        final String _tmpOpeningReading;
        _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        final String _tmpClosingReading;
        _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
        final String _tmpClosingDate;
        _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
        final String _tmpOldSupplyType;
        _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
        final String _tmpNewSupplyType;
        _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
        final String _tmpMeterMake;
        _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
        final String _tmpTestLabNo;
        _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
        final String _tmpSdoCode;
        _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
        final String _tmpNewMeterImage;
        _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
        final String _tmpGps;
        _tmpGps = _cursor.getString(_cursorIndexOfGps);
        final String _tmpOldMeterImage;
        _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
        final String _tmpIsOldMeterImgSynched;
        _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
        final String _tmpIsNewMeterImgSynched;
        _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
        final String _tmpMobRefId;
        _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
        // Mapped exactly like every other MeterChange reader, so callers get full entities, not
        // only the image fields they asked about.
        _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
        _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
        _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to the pool after the cursor is closed, on both normal return
      // and exception.
      _statement.release();
    }
  }

  /**
   * Counterpart of getOldUnsyncedImages for the new-meter image flag. It uses the same is_synced
   * filter and the same requirement for a non-null reference_id.
   */
  @Override
  public List<MeterChange> getNewUnsyncedImages(String isNewMeterImgSynched, String isSynced) {
    // Filters on is_new_meter_img_synced instead of is_old_meter_img_synced. The other two
    // conditions are the same as in the old-image query.
    final String _sql = "SELECT * FROM METERCHANGE_TABLE Where is_new_meter_img_synced = ? AND is_synced= ? AND reference_id NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (isNewMeterImgSynched == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isNewMeterImgSynched);
    }
    // isSynced goes to the second placeholder. The argument order must match the order of the
    // placeholders in the WHERE clause.
    _argIndex = 2;
    if (isSynced == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isSynced);
    }
    // Synchronous read on the caller's thread. The cursor and the query are freed in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
      final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
      final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
      final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
      final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
      final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
      final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
      final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
      final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
      final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
      final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
      final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
      final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
      final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
      final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
      final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
      final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
      final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
      final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
      final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
      final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
      final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
      final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
      final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
      final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
      final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
      final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
      final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterChange _item;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUser_device_id;
        _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
        final String _tmpActivity_datetime;
        _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
        final String _tmpIsSynced;
        _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
        final String _tmpCardCode;
        _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        final String _tmpDivCode;
        _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpConnNo;
        _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
        final String _tmpChangeCode;
        _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
        final String _tmpOldMeterNo;
        _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
        final String _tmpOldUnit;
        _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
        final String _tmpNewMeterNo;
        _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
        final String _tmpMultiplyingFactor;
        _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
        final String _tmpOpeningReading;
        _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        final String _tmpClosingReading;
        _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
        final String _tmpClosingDate;
        _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
        final String _tmpOldSupplyType;
        _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
        final String _tmpNewSupplyType;
        _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
        final String _tmpMeterMake;
        _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
        final String _tmpTestLabNo;
        _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
        final String _tmpSdoCode;
        _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
        final String _tmpNewMeterImage;
        _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
        final String _tmpGps;
        _tmpGps = _cursor.getString(_cursorIndexOfGps);
        final String _tmpOldMeterImage;
        _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
        final String _tmpIsOldMeterImgSynched;
        _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
        final String _tmpIsNewMeterImgSynched;
        _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
        final String _tmpMobRefId;
        _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
        // Same constructor call as the other readers. A change to the MeterChange constructor
        // signature must be repeated in all six of them.
        _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
        _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
        _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of every meter make row, refreshed whenever table_metermake changes, including after
   * deleteAllMeterMake or insertMasterDataMeterMake.
   */
  @Override
  public LiveData<List<MasterData_MeterMake>> getAllMeterMake() {
    // SQLite compares table names without regard to case, so TABLE_METERMAKE reads the table that
    // the insert writes as table_metermake.
    final String _sql = "SELECT * FROM TABLE_METERMAKE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MasterData_MeterMake>>() {
      private Observer _observer;

      @Override
      protected List<MasterData_MeterMake> compute() {
        // The observer is registered on the first compute and watches table_metermake for as long
        // as this wrapper exists.
        if (_observer == null) {
          _observer = new Observer("TABLE_METERMAKE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // id is looked up with the other columns but is read last, through setId after
          // construction.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMeterMakeName = _cursor.getColumnIndexOrThrow("meter_make_name");
          final int _cursorIndexOfDiscom = _cursor.getColumnIndexOrThrow("discom");
          final int _cursorIndexOfDisplayFlag = _cursor.getColumnIndexOrThrow("display_flag");
          final List<MasterData_MeterMake> _result = new ArrayList<MasterData_MeterMake>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterData_MeterMake _item;
            final String _tmpMeter_make_name;
            _tmpMeter_make_name = _cursor.getString(_cursorIndexOfMeterMakeName);
            final String _tmpDiscom;
            _tmpDiscom = _cursor.getString(_cursorIndexOfDiscom);
            final String _tmpDisplay_flag;
            // display_flag is read as a string here, matching how the meter make insert binds it.
            _tmpDisplay_flag = _cursor.getString(_cursorIndexOfDisplayFlag);
            // The constructor takes the three string columns only. The id is applied separately on
            // the next line.
            _item = new MasterData_MeterMake(_tmpMeter_make_name,_tmpDiscom,_tmpDisplay_flag);
            // The id is read with getInt, so it comes back as an int even though the insert bound
            // it with bindLong.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the zero-argument query when the wrapper is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of every supply type row. It re-runs whenever table_supplytype changes.
   */
  @Override
  public LiveData<List<MasterData_SupplyType>> getAllSupplyType() {
    // The uppercase table name reaches the same table that insertMasterDataSupplyType writes,
    // since SQLite ignores case in table names.
    final String _sql = "SELECT * FROM TABLE_SUPPLYTYPE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MasterData_SupplyType>>() {
      private Observer _observer;

      @Override
      protected List<MasterData_SupplyType> compute() {
        if (_observer == null) {
          _observer = new Observer("TABLE_SUPPLYTYPE") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfParent = _cursor.getColumnIndexOrThrow("parent");
          // catCode is looked up by that exact spelling, which matches the name used in the supply
          // type insert.
          final int _cursorIndexOfCatCode = _cursor.getColumnIndexOrThrow("catCode");
          final int _cursorIndexOfMax_limit = _cursor.getColumnIndexOrThrow("max_limit");
          final int _cursorIndexOfMin_limit = _cursor.getColumnIndexOrThrow("min_limit");
          final int _cursorIndexOfMetric = _cursor.getColumnIndexOrThrow("metric");
          final int _cursorIndexOfSupply_type = _cursor.getColumnIndexOrThrow("supply_type");
          final int _cursorIndexOfPhase = _cursor.getColumnIndexOrThrow("phase");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfDisplayFlag = _cursor.getColumnIndexOrThrow("display_flag");
          final List<MasterData_SupplyType> _result = new ArrayList<MasterData_SupplyType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MasterData_SupplyType _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpCat_code;
            _tmpCat_code = _cursor.getString(_cursorIndexOfCatCode);
            final String _tmpMax_limit;
            _tmpMax_limit = _cursor.getString(_cursorIndexOfMax_limit);
            final String _tmpMin_limit;
            _tmpMin_limit = _cursor.getString(_cursorIndexOfMin_limit);
            final String _tmpMetric;
            _tmpMetric = _cursor.getString(_cursorIndexOfMetric);
            final String _tmpSupply_type;
            _tmpSupply_type = _cursor.getString(_cursorIndexOfSupply_type);
            final String _tmpPhase;
            _tmpPhase = _cursor.getString(_cursorIndexOfPhase);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            final int _tmpDisplay_flag;
            // display_flag is read with getInt here, matching the bindLong used on insert for this
            // table.
            _tmpDisplay_flag = _cursor.getInt(_cursorIndexOfDisplayFlag);
            // Twelve constructor arguments: eleven strings and the int display_flag. The id is set
            // separately afterwards.
            _item = new MasterData_SupplyType(_tmpCode,_tmpName,_tmpType,_tmpParent,_tmpCat_code,_tmpMax_limit,_tmpMin_limit,_tmpMetric,_tmpSupply_type,_tmpPhase,_tmpRemark,_tmpDisplay_flag);
            // setId runs after construction, so the constructor itself never sees the id.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to the pool when this LiveData wrapper is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of every Sdo row. Unlike the other readers, it builds each Sdo with a no-argument
   * constructor and fills all 11 columns, including the id, through one setter per column.
   */
  @Override
  public LiveData<List<Sdo>> getAllSDO() {
    final String _sql = "SELECT * FROM TABLE_SDO";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Sdo>>() {
      private Observer _observer;

      @Override
      protected List<Sdo> compute() {
        if (_observer == null) {
          // Watches table_sdo, so insertUserSDO and deleteAllSDO both cause this query to run
          // again.
          _observer = new Observer("TABLE_SDO") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOfficeId = _cursor.getColumnIndexOrThrow("office_id");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfShortCode = _cursor.getColumnIndexOrThrow("shortcode");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfParentOfficeId = _cursor.getColumnIndexOrThrow("parent_office_id");
          final int _cursorIndexOfOfficeTypeId = _cursor.getColumnIndexOrThrow("office_type_id");
          final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("district_name");
          final int _cursorIndexOfDistrictCode = _cursor.getColumnIndexOrThrow("district_code");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("district_id");
          final int _cursorIndexOfDiscom = _cursor.getColumnIndexOrThrow("discom");
          final List<Sdo> _result = new ArrayList<Sdo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sdo _item;
            // Each row gets a fresh Sdo before any column is read, so no state is shared between
            // rows.
            _item = new Sdo();
            final int _tmpId;
            // The id is read as an int. The insert bound it with bindLong through nullif, so a row
            // stored with NULL has no numeric id to read back.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpOffice_id;
            // office_id is also read as an int, matching the bindLong used on insert.
            _tmpOffice_id = _cursor.getInt(_cursorIndexOfOfficeId);
            _item.setOfficeId(_tmpOffice_id);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpShortcode;
            _tmpShortcode = _cursor.getString(_cursorIndexOfShortCode);
            _item.setShortCode(_tmpShortcode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpParent_office_id;
            _tmpParent_office_id = _cursor.getString(_cursorIndexOfParentOfficeId);
            _item.setParentOfficeId(_tmpParent_office_id);
            final String _tmpOffice_type_id;
            _tmpOffice_type_id = _cursor.getString(_cursorIndexOfOfficeTypeId);
            _item.setOfficeTypeId(_tmpOffice_type_id);
            final String _tmpDistrictName;
            _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
            _item.setDistrictName(_tmpDistrictName);
            final String _tmpDistrictCode;
            _tmpDistrictCode = _cursor.getString(_cursorIndexOfDistrictCode);
            _item.setDistrictCode(_tmpDistrictCode);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            _item.setDistrictId(_tmpDistrictId);
            final String _tmpDiscom;
            _tmpDiscom = _cursor.getString(_cursorIndexOfDiscom);
            _item.setDiscom(_tmpDiscom);
            _result.add(_item);
          }
          // An empty table_sdo gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The zero-argument query stays held until this wrapper is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns at most one row: the meterchange_table row for accountNo with the greatest mob_ref_id.
   * The list is empty when the account has no row or accountNo is null, so callers must check
   * isEmpty, not null.
   */
  @Override
  public List<MeterChange> getAlreadySubmittedRecord(String accountNo) {
    // ORDER BY mob_ref_id DESC puts the greatest value first and LIMIT 1 keeps only that row. For
    // example, three rows for one account with mob_ref_id values a < b < c return only the row
    // with c. Ordering follows SQLite's comparison of the values stored in that column.
    final String _sql = "SELECT * FROM METERCHANGE_TABLE WHERE account_no = ? ORDER BY mob_ref_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountNo binds NULL, and account_no = NULL matches no row, so the result is then an
    // empty list.
    if (accountNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("reference_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserDeviceId = _cursor.getColumnIndexOrThrow("user_device_id");
      final int _cursorIndexOfActivityDatetime = _cursor.getColumnIndexOrThrow("activity_datetime");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("is_synced");
      final int _cursorIndexOfSrNo = _cursor.getColumnIndexOrThrow("sr_no");
      final int _cursorIndexOfCardCode = _cursor.getColumnIndexOrThrow("card_code");
      final int _cursorIndexOfDivCode = _cursor.getColumnIndexOrThrow("div_code");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfBook = _cursor.getColumnIndexOrThrow("book");
      final int _cursorIndexOfConnNo = _cursor.getColumnIndexOrThrow("connection_no");
      final int _cursorIndexOfAccountNo = _cursor.getColumnIndexOrThrow("account_no");
      final int _cursorIndexOfChangeCode = _cursor.getColumnIndexOrThrow("change_code");
      final int _cursorIndexOfOldMeterNo = _cursor.getColumnIndexOrThrow("old_meter_no");
      final int _cursorIndexOfOldUnit = _cursor.getColumnIndexOrThrow("old_unit");
      final int _cursorIndexOfNewMeterNo = _cursor.getColumnIndexOrThrow("new_meter_no");
      final int _cursorIndexOfMultiplyingFactor = _cursor.getColumnIndexOrThrow("multiplying_factor");
      final int _cursorIndexOfOpeningReading = _cursor.getColumnIndexOrThrow("opening_reading");
      final int _cursorIndexOfOpeningDate = _cursor.getColumnIndexOrThrow("opening_date");
      final int _cursorIndexOfClosingReading = _cursor.getColumnIndexOrThrow("closing_reading");
      final int _cursorIndexOfClosingDate = _cursor.getColumnIndexOrThrow("closing_date");
      final int _cursorIndexOfOldSupplyType = _cursor.getColumnIndexOrThrow("old_supply_type");
      final int _cursorIndexOfNewSupplyType = _cursor.getColumnIndexOrThrow("new_supply_type");
      final int _cursorIndexOfMeterMake = _cursor.getColumnIndexOrThrow("meter_make");
      final int _cursorIndexOfTestLabNo = _cursor.getColumnIndexOrThrow("test_lab_no");
      final int _cursorIndexOfSdoCode = _cursor.getColumnIndexOrThrow("sdo");
      final int _cursorIndexOfOldMeterImage = _cursor.getColumnIndexOrThrow("old_meter_url");
      final int _cursorIndexOfIsOldMeterImgSynched = _cursor.getColumnIndexOrThrow("is_old_meter_img_synced");
      final int _cursorIndexOfNewMeterImage = _cursor.getColumnIndexOrThrow("new_meter_url");
      final int _cursorIndexOfGps = _cursor.getColumnIndexOrThrow("gps");
      final int _cursorIndexOfIsNewMeterImgSynched = _cursor.getColumnIndexOrThrow("is_new_meter_img_synced");
      final int _cursorIndexOfMobRefId = _cursor.getColumnIndexOrThrow("mob_ref_id");
      // Because of the LIMIT, getCount is 0 or 1 here, so the list holds at most one entity.
      final List<MeterChange> _result = new ArrayList<MeterChange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeterChange _item;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUser_device_id;
        _tmpUser_device_id = _cursor.getString(_cursorIndexOfUserDeviceId);
        final String _tmpActivity_datetime;
        _tmpActivity_datetime = _cursor.getString(_cursorIndexOfActivityDatetime);
        final String _tmpIsSynced;
        _tmpIsSynced = _cursor.getString(_cursorIndexOfIsSynced);
        final String _tmpCardCode;
        _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
        final String _tmpDivCode;
        _tmpDivCode = _cursor.getString(_cursorIndexOfDivCode);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpConnNo;
        _tmpConnNo = _cursor.getString(_cursorIndexOfConnNo);
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
        final String _tmpChangeCode;
        _tmpChangeCode = _cursor.getString(_cursorIndexOfChangeCode);
        final String _tmpOldMeterNo;
        _tmpOldMeterNo = _cursor.getString(_cursorIndexOfOldMeterNo);
        final String _tmpOldUnit;
        _tmpOldUnit = _cursor.getString(_cursorIndexOfOldUnit);
        final String _tmpNewMeterNo;
        _tmpNewMeterNo = _cursor.getString(_cursorIndexOfNewMeterNo);
        final String _tmpMultiplyingFactor;
        _tmpMultiplyingFactor = _cursor.getString(_cursorIndexOfMultiplyingFactor);
        final String _tmpOpeningReading;
        _tmpOpeningReading = _cursor.getString(_cursorIndexOfOpeningReading);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        final String _tmpClosingReading;
        _tmpClosingReading = _cursor.getString(_cursorIndexOfClosingReading);
        final String _tmpClosingDate;
        _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
        final String _tmpOldSupplyType;
        _tmpOldSupplyType = _cursor.getString(_cursorIndexOfOldSupplyType);
        final String _tmpNewSupplyType;
        _tmpNewSupplyType = _cursor.getString(_cursorIndexOfNewSupplyType);
        final String _tmpMeterMake;
        _tmpMeterMake = _cursor.getString(_cursorIndexOfMeterMake);
        final String _tmpTestLabNo;
        _tmpTestLabNo = _cursor.getString(_cursorIndexOfTestLabNo);
        final String _tmpSdoCode;
        _tmpSdoCode = _cursor.getString(_cursorIndexOfSdoCode);
        final String _tmpNewMeterImage;
        _tmpNewMeterImage = _cursor.getString(_cursorIndexOfNewMeterImage);
        final String _tmpGps;
        _tmpGps = _cursor.getString(_cursorIndexOfGps);
        final String _tmpOldMeterImage;
        _tmpOldMeterImage = _cursor.getString(_cursorIndexOfOldMeterImage);
        final String _tmpIsOldMeterImgSynched;
        _tmpIsOldMeterImgSynched = _cursor.getString(_cursorIndexOfIsOldMeterImgSynched);
        final String _tmpIsNewMeterImgSynched;
        _tmpIsNewMeterImgSynched = _cursor.getString(_cursorIndexOfIsNewMeterImgSynched);
        final String _tmpMobRefId;
        _tmpMobRefId = _cursor.getString(_cursorIndexOfMobRefId);
        // Same 30-argument construction as the other MeterChange readers, followed by the
        // reference_id and sr_no setters.
        _item = new MeterChange(_tmpUser_id,_tmpUser_device_id,_tmpActivity_datetime,_tmpIsSynced,_tmpCardCode,_tmpDivCode,_tmpGroup,_tmpBook,_tmpConnNo,_tmpAccountNo,_tmpChangeCode,_tmpOldMeterNo,_tmpOldUnit,_tmpNewMeterNo,_tmpMultiplyingFactor,_tmpOpeningReading,_tmpOpeningDate,_tmpClosingReading,_tmpClosingDate,_tmpOldSupplyType,_tmpNewSupplyType,_tmpMeterMake,_tmpTestLabNo,_tmpSdoCode,_tmpOldMeterImage,_tmpNewMeterImage,_tmpIsOldMeterImgSynched,_tmpIsNewMeterImgSynched,_tmpMobRefId,_tmpGps);
        _item.setReference_id(_cursor.getString(_cursorIndexOfReferenceId));
        _item.setSrNo(_cursor.getString(_cursorIndexOfSrNo));
        _result.add(_item);
      }
      // The result is a list even though it holds at most one entry. Callers take element 0 only
      // after checking that the list is not empty.
      return _result;
    } finally {
      _cursor.close();
      // Returns the one-argument query to the pool after the cursor is closed, whether the method
      // returns or throws.
      _statement.release();
    }
  }
}
