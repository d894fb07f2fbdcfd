/*
 * Declares storage for MeterReplacementModel records: adding them, listing unsynced records,
 * unsynced images and all replacements, and marking one synced.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.MeterReplacementModel;

import java.util.List;

public interface MeterReplacementInterface {
    void addMeterReplacementData(MeterReplacementModel meterReplacementModel);
    List<MeterReplacementModel> getUnSyncedMeterReplacement();
    List<MeterReplacementModel> getUnSyncedImageMeterReplacement();
    List<MeterReplacementModel> getAllMeterReplacements();
    void updateRMIsSynced(MeterReplacementModel meterReplacementModel);
    /**
     * Three URL updates exist for the same model, each storing its own string, so each image on a
     * replacement is tracked separately.
     */
    void updateMrServerUrl(MeterReplacementModel meterReplacementModel, String s);
    void updateMrOldMeterServerUrl(MeterReplacementModel meterReplacementModel, String s);
    void updateMFormReplacementMrImageServerUrl(MeterReplacementModel meterReplacementModel, String s);
}
