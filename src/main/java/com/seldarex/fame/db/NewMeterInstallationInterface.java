/*
 * Declares storage for NewMeterInstallationModel records: adding them, listing unsynced records,
 * unsynced images and all installations, marking one synced, and storing two separate server URL
 * strings.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.NewMeterInstallationModel;

import java.util.List;

public interface NewMeterInstallationInterface {
    void addNewMeterInstallation(NewMeterInstallationModel newMeterInstallationModel);
    List<NewMeterInstallationModel> getUnSyncedNewMeterInstallation();
    List<NewMeterInstallationModel> getUnSyncedImageNewMeterInstallation();
    List<NewMeterInstallationModel> getAllNewMeterInstallations();
    void updateNmIsSynced(NewMeterInstallationModel newMeterInstallationModel);
    void updateNmServerUrl(NewMeterInstallationModel newMeterInstallationModel, String s);
    void updateNmMFormServerUrl(NewMeterInstallationModel newMeterInstallationModel, String s);
}
