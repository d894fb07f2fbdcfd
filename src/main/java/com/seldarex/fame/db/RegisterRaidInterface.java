/*
 * Declares storage for RegisterRaidModel records: adding them, listing unsynced records, unsynced
 * images and all entries, marking one synced, and storing one server URL string.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.RegisterRaidModel;

import java.util.List;

public interface RegisterRaidInterface {
    void addRegisterRaid(RegisterRaidModel registerRaidModel);
    List<RegisterRaidModel> getUnSyncedRegisterRecord();
    List<RegisterRaidModel> getUnSyncedImageRegisterRaid();
    List<RegisterRaidModel> getAllRegisterRadUser();
    void updateRrIsSynced(RegisterRaidModel registerRaidModel);
    void updateRrServerUrl(RegisterRaidModel registerRaidModel, String s);
}
