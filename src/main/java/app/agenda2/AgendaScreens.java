/*
 * Declares the agenda's screens as ScreenLink constants, each built from a name, a number from 0
 * to 5, a ScreenRoute naming its fragment class and a parent link or null. One static list gathers
 * them, and getScreenLinks hands out that same list to every caller of the single instance, not a
 * copy.
 */
package app.agenda2;

import java.util.ArrayList;
import java.util.List;

import agenda.AgendaCategoryPickerFragment;
import agenda.AgendaDetailFragment;
import agenda.AgendaEventDetailFragment;
import agenda.AgendaFragment;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import routing.ScreenRoute;

/**
 * Navigation config of the agenda: the events list, an event's detail, the new and edit forms and
 * the reminder and category pickers of the form. isEnabled always returns false.
 */
public class AgendaScreens implements NavigationConfiguration {
    /**
     * Must be initialized before the static block below adds to it; static initializers run in
     * text order.
     */
    private static final List<ScreenLink> screens = new ArrayList<>();

    public static final ScreenLink eventsListScreen = new ScreenLink("AgendaEventsListScreen", 0, route(AgendaFragment.class), null);
    public static final ScreenLink EVENT_DETAIL = new ScreenLink("AgendaEventDetailScreen", 1, route(AgendaEventDetailFragment.class), eventsListScreen);
    public static final ScreenLink NEW_EVENT = new ScreenLink("AgendaNewEventScreen", 2, route(AgendaDetailFragment.class), eventsListScreen);
    /**
     * The edit screen reuses AgendaDetailFragment from the new-event form, but its parent is the
     * event detail rather than the list.
     */
    public static final ScreenLink agendaEdit = new ScreenLink("AgendaEditScreen", 3, route(AgendaDetailFragment.class), EVENT_DETAIL);
    /**
     * Uses its own ScreenRoute subclass instead of route(); AgendaNotificationScreen's constructor
     * puts ReminderFragment under the same FRAGMENT_CLASS key.
     */
    public static final ScreenLink agendaNotification = new ScreenLink("AgendaNotificationScreen", 4, new AgendaNotificationScreen(), null);
    public static final ScreenLink agendaEditEventCategory = new ScreenLink("AgendaEditEventCategoryScreen", 5, route(AgendaCategoryPickerFragment.class), null);

    private static final AgendaScreens instance = new AgendaScreens();

    static {
        screens.add(eventsListScreen);
        screens.add(EVENT_DETAIL);
        screens.add(NEW_EVENT);
        screens.add(agendaEdit);
        screens.add(agendaNotification);
        screens.add(agendaEditEventCategory);
    }

    private AgendaScreens() {
    }

    public static AgendaScreens getInstance() {
        return instance;
    }

    /**
     * Builds a route whose only entry is the fragment class under ScreenRoute.FRAGMENT_CLASS.
     */
    private static ScreenRoute route(Class<?> fragment) {
        ScreenRoute route = new ScreenRoute();
        route.put(ScreenRoute.FRAGMENT_CLASS, fragment);
        return route;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
