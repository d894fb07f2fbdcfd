/*
 * Declares storage for disconnection records and for reconnection records. Disconnections can be
 * added, listed, deleted, marked synced and given a server URL.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.ReconnectionModel;
import com.seldarex.fame.model.RecordDisconnectionModel;

import java.util.List;

public interface RecordDisconnectionInterface {
    void addRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel);
    List<RecordDisconnectionModel> getUnSyncedDisconnectionRecord();
    List<RecordDisconnectionModel> getUnSyncedImageDisconnectionRecord();
    List<RecordDisconnectionModel> getAllRecordDisconnection();
    /**
     * Reconnections have only add, unsynced listing and mark-synced methods, with no image list or
     * URL update.
     */
    List<ReconnectionModel> getUnSyncedReconnectionRecord();
    void deleteRecordDisconnection(RecordDisconnectionModel recordDisconnectionModel);
    void addReconnection(ReconnectionModel reconnectionModel);
    void updateRcIsSynced(ReconnectionModel reconnectionModel);
    void updateRdIsSynced(RecordDisconnectionModel recordDisconnectionModel);
    void updateRdServerUrl(RecordDisconnectionModel recordDisconnectionModel, String s);
}
