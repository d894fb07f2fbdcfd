/*
 * Declares storage for MeterInspectionModel records: adding them, listing unsynced records,
 * unsynced images and all inspections, marking one synced, and storing one server URL string.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.MeterInspectionModel;

import java.util.List;

public interface MeterInspectionInterface {
    void addMeterInspection(MeterInspectionModel meterInspectionModel);
    List<MeterInspectionModel> getUnSyncedMeterInspection();
    List<MeterInspectionModel> getUnSyncedImageMeterInspection();
    List<MeterInspectionModel> getAllMeterInspections();
    void updateIsSynced(MeterInspectionModel meterInspectionModel);
    void updateMeterInspectionServerUrl(MeterInspectionModel meterInspectionModel, String s);
}
