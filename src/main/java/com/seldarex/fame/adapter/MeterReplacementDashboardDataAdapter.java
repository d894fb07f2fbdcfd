/*
 * Maps MeterReplacementModel fields onto the six values RecordDashboardDataAdapter binds to a
 * dashboard row. Layout, the "null"-text handling and the map link all stay in the base class, so
 * each override only returns one getter of the record.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;

import com.seldarex.fame.model.MeterReplacementModel;

import java.util.List;

/** Dashboard rows of MeterReplacementModel items (see RecordDashboardDataAdapter). */
public class MeterReplacementDashboardDataAdapter extends RecordDashboardDataAdapter<MeterReplacementModel> {

    public MeterReplacementDashboardDataAdapter(Activity activity, List<MeterReplacementModel> gridList) {
        super(activity, gridList);
    }

    @Override
    String accountNo(MeterReplacementModel record) {
        return record.getCosumerAcNo();
    }

    @Override
    String name(MeterReplacementModel record) {
        return record.getName();
    }

    @Override
    String address(MeterReplacementModel record) {
        return record.getAddress();
    }

    @Override
    String supplyType(MeterReplacementModel record) {
        return record.getSupplyType();
    }

    @Override
    String load(MeterReplacementModel record) {
        return record.getLoad();
    }

    @Override
    String latLong(MeterReplacementModel record) {
        // Any non-null value makes the navigation icon visible and becomes the map query ahead of
        // the address, passed on without encoding.
        return record.getLatLong();
    }
}
