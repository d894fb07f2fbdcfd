/*
 * Declares storage for EkycModel records: adding them, listing unsynced records and unsynced
 * images, marking records synced, and storing separate server URL strings for the ID proof and the
 * address proof.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.EkycModel;

import java.util.List;

public interface EkycInterface {
    void addEkycData(EkycModel ekycModel);
    List<EkycModel> getUnSyncedEkyc();
    List<EkycModel> getUnSyncedImageEkyc();
    void updateEkycIsSynced(EkycModel ekycModel);
    void updateIdProofServerUrl(EkycModel ekycModel, String id_proof);
    void updateAddressProofServerUrl(EkycModel ekycModel, String id_proof);
}
