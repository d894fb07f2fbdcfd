/*
 * Maps MeterInspectionModel fields onto the six values RecordDashboardDataAdapter binds to a
 * dashboard row. The base class does the row layout, the "null"-text handling and the map link, so
 * each override here only picks one getter of the record.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;

import com.seldarex.fame.model.MeterInspectionModel;

import java.util.List;

/** Dashboard rows of MeterInspectionModel items (see RecordDashboardDataAdapter). */
public class MeterInspectionDashboardDataAdapter extends RecordDashboardDataAdapter<MeterInspectionModel> {

    public MeterInspectionDashboardDataAdapter(Activity activity, List<MeterInspectionModel> gridList) {
        super(activity, gridList);
    }

    @Override
    String accountNo(MeterInspectionModel record) {
        return record.getConsumerAcNo();
    }

    @Override
    String name(MeterInspectionModel record) {
        return record.getName();
    }

    @Override
    String address(MeterInspectionModel record) {
        return record.getAddress();
    }

    @Override
    String supplyType(MeterInspectionModel record) {
        return record.getSupplyType();
    }

    @Override
    String load(MeterInspectionModel record) {
        return record.getLoad();
    }

    @Override
    String latLong(MeterInspectionModel record) {
        // Non-null text here goes unencoded into the navigation query and is used ahead of the
        // address. It also decides whether the navigation icon or the question mark shows.
        return record.getLatitudeLongitude();
    }
}
