/*
 * Maps NewMeterInstallationModel fields onto the six values RecordDashboardDataAdapter binds to a
 * dashboard row. Row layout, the "null"-text handling and the map link live in the base class, so
 * each override here only returns one getter of the record.
 */
package com.seldarex.fame.adapter;

import android.app.Activity;

import com.seldarex.fame.model.NewMeterInstallationModel;

import java.util.List;

/** Dashboard rows of NewMeterInstallationModel items (see RecordDashboardDataAdapter). */
public class NewMeterInstallationDashboardDataAdapter extends RecordDashboardDataAdapter<NewMeterInstallationModel> {

    public NewMeterInstallationDashboardDataAdapter(Activity activity, List<NewMeterInstallationModel> gridList) {
        super(activity, gridList);
    }

    @Override
    String accountNo(NewMeterInstallationModel record) {
        return record.getCosumerAcNo();
    }

    @Override
    String name(NewMeterInstallationModel record) {
        return record.getName();
    }

    @Override
    String address(NewMeterInstallationModel record) {
        return record.getAddress();
    }

    @Override
    String supplyType(NewMeterInstallationModel record) {
        return record.getSupplyType();
    }

    @Override
    String load(NewMeterInstallationModel record) {
        return record.getLoad();
    }

    @Override
    String latLong(NewMeterInstallationModel record) {
        // Any non-null value shows the navigation icon and is used as the map query in place of
        // the address, without encoding.
        return record.getLatLong();
    }
}
