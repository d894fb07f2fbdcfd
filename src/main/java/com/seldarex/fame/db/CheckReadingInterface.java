/*
 * Declares storage for two record types, check readings and site inspections.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.CheckReadingModel;
import com.seldarex.fame.model.SiteInspectionModel;

import java.util.List;

public interface CheckReadingInterface {
    void addCheckReadingData(CheckReadingModel checkReadingModel);
    /**
     * The unsynced lists are split into records and images for each type. Only check readings have
     * a list-all and a mark-synced method.
     */
    List<CheckReadingModel> getUnSyncedCheckReadingRecord();
    List<SiteInspectionModel> getUnSyncedSIRecord();
    List<CheckReadingModel> getUnSyncedImageCheckReading();
    List<SiteInspectionModel> getUnSyncedImageSiteInspection();
    List<CheckReadingModel> getAllCheckReadingData();
    void updateCheckReadingIsSynced(CheckReadingModel checkReadingModel);
    /**
     * Each URL update takes the model plus one string; no format for that string is fixed here.
     */
    void updateCheckReadingServerUrl(CheckReadingModel checkReadingModel, String s);
    void updateSIServerUrl(SiteInspectionModel siModel, String s);
    void addSiteInspectionData(SiteInspectionModel siModel);
}
