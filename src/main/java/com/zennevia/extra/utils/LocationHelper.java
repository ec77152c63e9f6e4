/*
 * Gets one device location through the fused provider, trying the last known fix first unless a
 * fresh one is asked, then a high-accuracy current fix, and ending with null when neither gives
 * one. requestLocation either goes straight to requestCurrentLocation or waits on the
 * last-location task, whose null result or failure leads to requestCurrentLocation; that method
 * passes its own result, or null on failure, to the same callback. A SecurityException thrown
 * while starting either request is logged and reported as null.
 */
package com.zennevia.extra.utils;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One-shot device location through the fused provider. The caller must hold a location permission.
 */
public class LocationHelper {

    private static final Logger log = LoggerFactory.getLogger(LocationHelper.class);

    public static final LocationHelper instance = new LocationHelper();

    /**
     * Called once per request, from the task listeners or from a catch block, with null standing
     * for no location.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    private LocationHelper() {
    }

    /**
     * Gives the last known location, or a current fix when there is none or when fresh is asked.
     * The callback gets null when no location can be had.
     */
    public void requestLocation(FusedLocationProviderClient client, boolean fresh, LocationCallback callback) {
        try {
            if (fresh) {
                requestCurrentLocation(client, callback);
                return;
            }
            client.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            callback.onLocation(location);
                        } else {
                            // This runs inside the listener, after requestLocation's try has
                            // returned, so requestCurrentLocation needs its own catch for a
                            // missing permission.
                            requestCurrentLocation(client, callback);
                        }
                    })
                    .addOnFailureListener(e -> {
                        log.warn("Last location not available", e);
                        requestCurrentLocation(client, callback);
                    });
        } catch (SecurityException e) {
            log.warn("Location permission missing", e);
            callback.onLocation(null);
        }
    }

    private void requestCurrentLocation(FusedLocationProviderClient client, LocationCallback callback) {
        try {
            // No cancellation token is passed; a success that carries a null location reaches the
            // callback as null, the same as a failure.
            client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener(callback::onLocation)
                    .addOnFailureListener(e -> {
                        log.warn("Current location not available", e);
                        callback.onLocation(null);
                    });
        } catch (SecurityException e) {
            log.warn("Location permission missing", e);
            callback.onLocation(null);
        }
    }
}
