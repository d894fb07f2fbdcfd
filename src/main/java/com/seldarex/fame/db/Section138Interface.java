/*
 * Declares storage for Section138ConsumerDataModel records: adding them, listing unsynced records,
 * unsynced images and all records, marking one synced, and storing one server URL string per
 * record.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.Section138ConsumerDataModel;

import java.util.List;

public interface Section138Interface {
    void addRecordSection138Data(Section138ConsumerDataModel section138ConsumerDataModel);
    List<Section138ConsumerDataModel> getUnSyncedSec138Record();
    List<Section138ConsumerDataModel> getUnSyncedImageSec138();
    List<Section138ConsumerDataModel> getAllRecordSection138Data();
    void updateSec138IsSynced(Section138ConsumerDataModel section138ConsumerDataModel);
    void updateSec138ServerUrl(Section138ConsumerDataModel section138ConsumerDataModel, String s);
}
