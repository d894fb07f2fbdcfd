/*
 * Declares storage for UnRegisterRaidModel records, the type the dashboard adapter lists: adding
 * them, listing unsynced records, unsynced images and all entries, marking one synced, and storing
 * a server URL.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.UnRegisterRaidModel;

import java.util.List;

public interface UnRegisterRaidInterface {
    void addUnRegisterRaid(UnRegisterRaidModel unRegisterRaidModel);
    List<UnRegisterRaidModel> getUnSyncedUnRegisterRecord();
    List<UnRegisterRaidModel> getUnSyncedImageUnRegisterRaid();
    List<UnRegisterRaidModel> getAllUnRegisterRadUser();
    void updateUnRrIsSynced(UnRegisterRaidModel unRegisterRaidModel);
    void updateUnRrServerUrl(UnRegisterRaidModel unRegisterRaidModel, String s);
}
