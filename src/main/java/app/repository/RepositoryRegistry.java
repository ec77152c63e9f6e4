/*
 * Maps integer repository ids to a display name and to a newly constructed repository, with one
 * switch per lookup that has to be kept in step with the other by hand. Most ids build a
 * repository from that class's static source, which emits whatever that class last cached. Ids
 * that match no case fall through, so they get a placeholder name and a null repository.
 */
package app.repository;

import app.repository3.RepositoryProvider;
import repository.AbstractRepository;

public class RepositoryRegistry implements RepositoryProvider {

    @Override
    public String getRepositoryName(int id) {
        // The empty starting value is overwritten on every path, including default, so this method
        // never returns an empty string.
        String name = "";

        switch (id) {
            case -1:
                name = "SESSION";
                break;
            case 0:
                name = "APP";
                break;
            case 1:
                name = "COUNTRIES";
                break;
            case 2:
                name = "USER";
                break;
            case 3:
                name = "NOTIFICATIONS";
                break;
            case 4:
                name = "LINKED_PROFILES";
                break;
            case 5:
                name = "ERRORS";
                break;
            case 6:
                name = "SCOPES";
                break;
            // Ids 7 and 8 fall through to the same name, although createRepository builds a
            // different class for each of them.
            case 7:
            case 8:
                name = "POLICIES";
                break;
            case 9:
                name = "USECASES";
                break;
            case 10:
                name = "VIDEOS";
                break;
            case 11:
                name = "ALL_SERVICES";
                break;
            case 12:
                name = "LISTA_SINISTRI";
                break;
            // There is no case 13, so id 13, like any id below -1 or above 15, reaches the default
            // branch.
            case 14:
                name = "EMERGENCY_NUMBERS";
                break;
            case 15:
                name = "DYNAMIC_VIEW";
                break;
            // The placeholder is returned as a normal value rather than an error, so callers
            // cannot distinguish it from a real name without comparing strings.
            default:
                name = "*** UNKNOWN ***";
                break;
        }

        return name;
    }

    @Override
    public AbstractRepository createRepository(int id) {
        // The second switch has no default branch, so this null is returned for ids 13, below -1
        // or above 15, and callers must check for it.
        AbstractRepository repository = null;

        switch (id) {
            case -1:
                // Every call constructs a fresh instance. For the repository classes in this
                // package whose caches are static fields, the new instance still sees whatever an
                // earlier instance cached.
                repository = new SessionDataRepository(SessionDataRepository.sessionSource);
                break;
            case 0:
                repository = new AppDataRepository(AppDataRepository.appDataSource);
                break;
            case 1:
                repository = new UserDataRepository(UserDataRepository.userSource);
                break;
            case 2:
                repository = new UserDataRepository2(UserDataRepository2.userObservable);
                break;
            case 3:
                repository = new NotificationsDataRepository(NotificationsDataRepository.notificationsSource);
                break;
            case 4:
                repository = new SolvoVanDataRepository(SolvoVanDataRepository.solvoVanSource);
                break;
            case 5:
                repository = new FilterDataRepository(FilterDataRepository.filterSource);
                break;
            case 6:
                // Each of these static sources emits the class's cached value and then completes,
                // so a subscription reads memory, not the database.
                repository = new ScopesDataRepository(ScopesDataRepository.scopesObservable);
                break;
            case 7:
                repository = new PoliciesDataRepository(PoliciesDataRepository.policiesSource);
                break;
            case 8:
                repository = new AgencyDataRepository(AgencyDataRepository.agencySource);
                break;
            case 9:
                repository = new UseCasesDataRepository(UseCasesDataRepository.useCasesObservable);
                break;
            case 10:
                repository = new VideosDataRepository(VideosDataRepository.videosObservable);
                break;
            case 11:
                repository = new ConfigDataRepository(ConfigDataRepository.configSource);
                break;
            case 12:
                repository = new SettingsDataRepository(SettingsDataRepository.settingsSource);
                break;
            case 14:
                repository = new EmergencyNumbersDataRepository(EmergencyNumbersDataRepository.emergencyNumbersSource);
                break;
            case 15:
                // Unlike every other case, no source is passed here; what the base class does with
                // a null source is decided there.
                repository = new DynamicViewsDataRepository(null);
                break;
        }

        return repository;
    }
}
