package app.agenda2;

import agenda.ReminderFragment;
import routing.ScreenRoute;

/**
 * The reminder screen of an agenda event. The activity tells it apart to let ReminderFragment
 * handle the back press.
 */
public class AgendaNotificationScreen extends ScreenRoute {
    public AgendaNotificationScreen() {
        put(ScreenRoute.FRAGMENT_CLASS, ReminderFragment.class);
    }
}
