/*
 * Profile screen whose content node hosts the trip detail fragment, set when constructed.
 */
package app.trips;

import app.screens2.ProfileBaseScreen;

import trips.TripDetailFragment;

public class TripDetailMainScreen extends ProfileBaseScreen {

    public TripDetailMainScreen() {
        setContentFragment(ProfileBaseScreen.contentNode, TripDetailFragment.class);
    }
}
