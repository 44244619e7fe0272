package in.evnerex.engineeringbuddy.util;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import in.evnerex.engineeringbuddy.AppController;

/**
 * Tracks the device location between Start (a screen's onCreate) and Destroy (its onDestroy) and
 * keeps the latest fix as "latitude,longitude" in the USER_DETAILS preferences under LOCATION,
 * which the ad screens send with a posted ad. Starts and destroys are counted, so overlapping
 * screens keep the updates running until the last one is destroyed.
 */
public class Location {

    private static int sUsers = 0;
    private static LocationListener sListener;

    public static synchronized void Start() {
        if (sUsers++ > 0) {
            return;
        }
        LocationManager manager = getManager();
        sListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                store(location);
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
        };
        try {
            android.location.Location newest = null;
            for (String provider : manager.getProviders(true)) {
                android.location.Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, 60000, 50, sListener);
                }
            }
            store(newest);
        } catch (SecurityException e) {
            // No location permission: the stored location stays as it was.
        }
    }

    public static synchronized void Destroy() {
        if (sUsers == 0 || --sUsers > 0) {
            return;
        }
        getManager().removeUpdates(sListener);
        sListener = null;
    }

    private static LocationManager getManager() {
        return (LocationManager) AppController.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void store(android.location.Location location) {
        if (location == null) {
            return;
        }
        AppController.getInstance().getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE).edit()
                .putString(KEY.LOCATION, location.getLatitude() + "," + location.getLongitude())
                .apply();
    }
}
