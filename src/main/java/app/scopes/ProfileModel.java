/*
 * Presenter that loads the scopes from the session and hands them to repository 6.
 * subscribeRepositories must run first: it acquires that repository and attaches a logging
 * observer. buildUseCaseObservable then maps the session's ReportDataResponse into ScopeItem
 * objects, passes them to the repository as a ScopesModel with action -1, and emits a success
 * event, or an error event from createErrorDialog. unsubscribeRepositories detaches the observer
 * and releases repository 6.
 */
package app.scopes;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import app.cardhealth.ScopesModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.NetworkUpdateScopesResponseEvent;
import app.model3.ScopeItem;
import app.observer.DefaultObserver;
import app.response.ReportDataResponse;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.KeyValuePair;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

/**
 * Fetches the scopes (key and label of each policy area) from the session and stores them in the
 * scopes repository (id 6), which writes them to the Scopes table.
 */
public class ProfileModel extends ErrorHandlingPresenter<NetworkUpdateScopesResponseEvent> {
    private static final Logger logger = LoggerFactory.getLogger(ProfileModel.class);

    /**
     * Set in subscribeRepositories. It stays null if acquireRepository(6) yields nothing, which
     * buildUseCaseObservable checks before using it.
     */
    private AbstractRepository<ScopesModel> scopesRepository;

    private DefaultObserver<ScopesModel> scopesObserver;

    public ProfileModel(AppComponent appComponent) {
        super(appComponent, logger);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Only logs each change the repository reports; no state is updated here.
        scopesObserver = new DefaultObserver<ScopesModel>() {
            @Override
            public void onNext(ScopesModel scopes) {
                logger.info("ScopesData has changed");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        scopesRepository = (AbstractRepository<ScopesModel>) acquireRepository(6);
        if (scopesRepository != null) {
            // Guarded so a missing repository does not throw here. The later null check in
            // buildUseCaseObservable turns that case into an error.
            scopesRepository.addListener(scopesObserver);
        }
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (scopesRepository != null) {
            scopesRepository.removeListener(scopesObserver);
        }
        // Paired with the acquireRepository(6) call and made even when that call gave null.
        releaseRepository(6);
    }

    private NetworkUpdateScopesResponseEvent handleResponse(ReportDataResponse response) throws Exception {
        // A failed reply, or one without data, becomes an error event, and nothing is passed to
        // the repository.
        if (!response.isSuccess() || response.getData() == null) {
            return createErrorDialog(response, NetworkUpdateScopesResponseEvent.class);
        }
        List<ScopeItem> scopes = new ArrayList<>();
        // Each key-value pair becomes one ScopeItem, keeping the reply's order. Three pairs, for
        // example, give a list of three items.
        for (KeyValuePair pair : response.getData().getScopesList()) {
            scopes.add(new ScopeItem(pair.getKey(), pair.getValue()));
        }
        ScopesModel stored = new ScopesModel();
        // The repository reads the action to decide how to apply the scopes; -1 is the value this
        // presenter always sends.
        stored.setAction(-1);
        stored.setScopes(scopes);
        // Runs inside map, so an exception thrown here ends the stream through onError instead of
        // emitting an event.
        scopesRepository.accept(stored);
        return BaseEvent2.createSuccess(NetworkUpdateScopesResponseEvent.class);
    }

    @Override
    protected Observable<NetworkUpdateScopesResponseEvent> buildUseCaseObservable(Bundle arguments) {
        // Fails the stream at once, so handleResponse never calls accept on a null repository.
        if (scopesRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading ScopesDataRepository. It cannot be null!"));
        }
        return session.getScopes().map(this::handleResponse);
    }
}
