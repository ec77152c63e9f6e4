/*
 * Holds the fixed list of trip screen links as one shared instance that reports itself as
 * disabled.
 */
package app.trips;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screen registry
 */
public class TripScreenRegistry implements NavigationConfiguration {

    public static final ScreenLink TRIPS_LIST = new ScreenLink("TripsListScreen", 0, new TripsListScreen(), null);
    /**
     * Declared after TRIPS_LIST because static fields initialize in textual order; the last
     * argument links the detail screen back to the list.
     */
    public static final ScreenLink TRIP_DETAIL_MAIN = new ScreenLink("TripDetailMainScreen", 1, new TripDetailMainScreen(), TRIPS_LIST);

    private final static List<ScreenLink> screens = new ArrayList<>();

    static {
        screens.add(TRIPS_LIST);
        screens.add(TRIP_DETAIL_MAIN);
    }

    private final static TripScreenRegistry INSTANCE = new TripScreenRegistry();

    private TripScreenRegistry() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list itself, not a copy.
        return screens;
    }

    /**
     * Gets the singleton
     */
    public static TripScreenRegistry getInstance() {
        return INSTANCE;
    }
    
}
