/*
 * Profile screen whose content node hosts the trip list fragment, set when the screen is
 * constructed.
 */
package app.trips;

import app.screens2.ProfileBaseScreen;

import trips.TripListFragment;

/**
 * The Trip List Screen
 */
public class TripsListScreen extends ProfileBaseScreen {

    public TripsListScreen() {
        setContentFragment(ProfileBaseScreen.contentNode, TripListFragment.class);
    }

}
