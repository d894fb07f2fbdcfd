/*
 * Declares the master Consumer store: an existence check, insertion, and listing or searching
 * narrowed by a Constant.FAME_ACTIVITY value.
 */
package com.seldarex.fame.db;

import com.seldarex.fame.model.Consumer;
import com.seldarex.fame.provider.Constant;

import java.util.List;

public interface MasterConsumerListInterface {
    boolean isConsumerExist(Consumer consumer);
    // Adding new consumer
    void addConsumerRecord(Consumer consumer);
    // Getting all consumers
    List<Consumer> getAllConsumer(Constant.FAME_ACTIVITY activity);
    // Searching consumers
    List<Consumer> searchConsumer(Constant.FAME_ACTIVITY activity, String dt, String bookNo);
}
