/*
 * Maps an integer coordinator type to a display name and to a new coordinator instance. The two
 * switches use the same keys, -1 to 19 plus 21, and must be kept in step when a type is added; 20
 * and any other value fall to the default.
 */
package app.events;

import coordinator.Coordinator;
import coordinator.CoordinatorFactoryContract;

public class CoordinatorFactory implements CoordinatorFactoryContract {

    /**
     * Pure lookup for naming, so 0 gives "AUTH" and 11 gives "PNE". An unlisted type such as 20
     * returns "*** UNKNOWN ***" rather than throwing.
     */
    @Override
    public String getName(final int type) {
        switch (type) {

            case -1:
                return "SESSION_DATA";
            case 0:
                return "AUTH";
            case 1:
                return "APPDATA";
            case 2:
                return "VIDEO";
            case 3:
                return "COUNTRIES";
            case 4:
                return "FORGOT_CREDENTIALS";
            case 5:
                return "NOTIFICATIONS";
            case 6:
                return "MASTER_SLAVE";
            case 7:
                return "USER";
            case 8:
                return "USER_LINKED_PROFILES";
            case 9:
                return "ERRORS";
            case 10:
                return "FLOW";
            case 11:
                return "PNE";
            case 12:
                return "POLICIES";
            case 13:
                return "AGENCIES";
            case 14:
                return "SCOPES";
            case 15:
                return "ALL_SERVICES";
            case 16:
                return "EMERGENCY_NUMBERS";
            case 17:
                return "DYNAMIC_VIEW";
            case 18:
                return "TRIPS";
            case 19:
                return "AGENDA";
            case 21:
                return "SOSPENSIONE_RCA";
            default:
                return "*** UNKNOWN ***";
        }
    }

    /**
     * Builds a fresh coordinator on every call, so two calls with the same type give two separate
     * instances. For example, 0 constructs an AuthCoordinator, which runs its injection in its
     * constructor.
     */
    @Override
    public Coordinator createCoordinator(final int type) {

        switch (type) {

            case -1:
                return new SessionCoordinator();
            case 0:
                return new AuthCoordinator();

            case 1:
                return new EventRouter();
            case 2:
                return new VideoCategoryEventHandler();
            case 3:
                return new CountryEventHandler();
            case 4:
                return new CountriesCoordinator();
            case 5:
                return new NotificationRequestHandler();
            case 6:
                return new NetworkRequestHandler();
            case 7:
                return new AccountHandler();
            case 8:
                return new LinkedProfileEventHandler();
            case 9:
                return new NetworkErrorEventHandler();
            case 10:
                return new EventConsumer();
            case 11:
                return new PneCoordinator();
            case 12:
                return new GeofencingCoordinator();
            case 13:
                return new AgencyEventHandler();
            case 14:
                return new ScopesCoordinator();
            case 15:
                return new ClaimEventHandler();
            case 16:
                return new EmergencyNumbersEventHandler();
            case 17:
                return new DynamicViewEventHandler();
            case 18:
                return new TripHandler();
            case 19:
                return new AgendaEventHandler();
            case 21:
                return new RcaSuspensionHandler();

            // Unlisted types, 20 included, return null, so the result has to be checked before
            // use.
            default:
                return null;
        }
    }
}
