package com.zennevia.myallianz;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoding service, which android.location.Geocoder asks: Robolectric has none (its
 * own shadow answers only the asynchronous calls, from a list set on each Geocoder, and the app
 * makes a new Geocoder for each lookup). This one knows the places a test gives it, as the device's
 * service knows the addresses of a map: a typed name finds the places whose address starts with it,
 * a point finds the places within a hundred metres. Register it with
 * {@code @Config(shadows = DeviceGeocoderShadow.class)}.
 */
@Implements(Geocoder.class)
public class DeviceGeocoderShadow {

    private static final List<Address> places = new ArrayList<>();

    /** A place the service knows: its address line and position. */
    public static void knows(String addressLine, double latitude, double longitude) {
        Address place = new Address(Locale.ITALY);
        place.setAddressLine(0, addressLine);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        places.add(place);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                       double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        String typed = name == null ? "" : name.trim().toLowerCase(Locale.ITALY);
        for (Address place : places) {
            if (!typed.isEmpty() && found.size() < maxResults && place.getAddressLine(0).toLowerCase(Locale.ITALY).startsWith(typed)) {
                found.add(place);
            }
        }
        listener.onGeocode(found);
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            // about a hundred metres either way
            if (found.size() < maxResults && Math.abs(place.getLatitude() - latitude) < 0.001
                    && Math.abs(place.getLongitude() - longitude) < 0.001) {
                found.add(place);
            }
        }
        listener.onGeocode(found);
    }
}
