package com.zennevia.extra.views.adb.ui;

/**
 * Notified with the TripDetail of a trip row the user clicked.
 */
public interface TripEventListener {
    /**
     * Invoked when a trip is Selected
     *
     * @param trip the trip selected
     */
    void onTripSelected(final SDTripDetailLayout.TripDetail trip);
}
