package com.seldarex.fame.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * One location listener shared by all screens. Latitude and longitude stay 0.0 until a fix
 * arrives, from a last known location or from an update.
 */
public class GPSTracker implements LocationListener {

    private static GPSTracker instance;

    private final LocationManager locationManager;
    private Location location;
    private double latitude;
    private double longitude;

    private GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GPSTracker getInstance(Context context) {
        if (instance == null) {
            instance = new GPSTracker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts updates from every enabled provider, GPS and network, at most one every
     * Constant.MIN_TIME_BW_UPDATES, and takes the last known location of each as a first fix. A
     * provider whose permission is not granted is skipped. May be called from any thread; updates
     * arrive on the main thread. Returns the latest fix, or null before the first.
     */
    public Location getLocation() {
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : providers) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, Constant.MIN_TIME_BW_UPDATES, 0, this, Looper.getMainLooper());
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        synchronized (this) {
            return location;
        }
    }

    public void stopListener() {
        locationManager.removeUpdates(this);
    }

    public synchronized double getLatitude() {
        return latitude;
    }

    public synchronized double getLongitude() {
        return longitude;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
