package com.zennevia.myallianz;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' fused location, which the app's web screen asks for the last known location:
 * Robolectric has no Play services to answer it. This client answers with the device's last known
 * GPS location (set on Robolectric's LocationManager), as the phone's Play services do. Register it
 * with {@code @Config(shadows = DeviceLocationShadow.class)}.
 */
@Implements(LocationServices.class)
public class DeviceLocationShadow {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The same client for a view's context (the flow's garage finder asks with its context). */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context activity) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    LocationManager device = activity.getSystemService(LocationManager.class);
                    return Tasks.forResult(device.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                });
    }
}
