/*
 * Loads scopes from the app database, keeps the most recent result in memory and writes scopes
 * back to the database on request. Callers build arguments with scopesBundle, and doWork reads
 * action 1 (one scope by key) or action 2 (all scopes) from them. save always replaces the static
 * cache, and it also inserts into the database when the model's own action is -1. scopesObservable
 * exposes the cache to subscribers by emitting it once and then completing.
 */
package app.repository;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.database.AppDatabaseRepository;
import app.cardhealth.ScopesModel;
import core.BaseDataRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Subscriber;
import rx.Observable.OnSubscribe;
import util.SingletonLists;

public class ScopesDataRepository extends BaseDataRepository<ScopesModel> {

    private static final Logger logger = LoggerFactory.getLogger(ScopesDataRepository.class);

    /**
     * Both keys are private, so scopesBundle is the only way outside callers can build arguments
     * that doWork understands.
     */
    private static final String BUNDLE_FILTER_SCOPE_KEY = "ScopesDataRepository.Filters.ScopeKey";
    private static final String BUNDLE_ACTION = "ScopesDataRepository.Bundle.Action";

    /**
     * Static, so the cache is shared by every instance, including each new one the registry
     * creates. It is null until the first save.
     */
    private static ScopesModel cachedScopes;

    private final AppDatabaseRepository dao;

    public ScopesDataRepository(OnSubscribe<ScopesModel> source) {
        super(source);
        // The database access object is resolved once at construction and used by both doWork and
        // save.
        dao = Analytics2.getInstance().getDatabaseRepository();
    }

    /**
     * Builds the arguments for doWork. Action 1 needs a non-empty scopeKey, and action 2
     * ignores it.
     */
    public static Bundle scopesBundle(String scopeKey, int action) {
        Bundle bundle = new Bundle(2);
        bundle.putString(ScopesDataRepository.BUNDLE_FILTER_SCOPE_KEY, scopeKey);
        bundle.putInt(ScopesDataRepository.BUNDLE_ACTION, action);
        return bundle;
    }

    static ScopesModel getCachedScopes() {
        return cachedScopes;
    }

    /**
     * Emits the current cache, which may be null, then completes; the unsubscribed check stops
     * both calls from reaching a subscriber that has already left.
     */
    public static final OnSubscribe<ScopesModel> scopesObservable =
            new OnSubscribe<ScopesModel>() {

                @Override
                public void call(Subscriber<? super ScopesModel> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(getCachedScopes());
                        subscriber.onCompleted();
                    }
                }
            };

    @Override
    public boolean clear(Bundle arguments) {
        // The cache and the database are left untouched here; the method only reports success.
        return true;
    }

    @Override
    public ScopesModel doWork(Bundle arguments) {
        // This empty model is returned as-is for null arguments, an unknown action, or action 1
        // with an empty key.
        ScopesModel result = new ScopesModel();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 matches no case, so a bundle
            // without an action only logs a warning.
            int action = arguments.getInt(BUNDLE_ACTION);
            switch (action) {
                case 1:
                    // retrieve one scope from the DB identified by BUNDLE_FILTER_SCOPE_KEY
                    String scopeKey = arguments.getString(BUNDLE_FILTER_SCOPE_KEY);
                    // TextUtils.isEmpty treats null and "" alike, so either one skips the lookup.
                    if (!TextUtils.isEmpty(scopeKey)) {
                        result.setScopes(SingletonLists.of(dao.getScope(scopeKey)));
                    }
                    break;
                case 2:
                    // retrieve all scopes from DB
                    result.setScopes(dao.getAllScopes());
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }

        }

        return result;
    }

    @Override
    public void save(ScopesModel result) {
        // The assignment happens before the null check, so save(null) clears the cache.
        cachedScopes = result;//save last loaded result in memory
        if (result != null) {
            // The action is read from the model, not from a bundle; only -1 persists, and any
            // other value is cached in memory only.
            int action = result.getAction();
            switch (action) {
                case -1:
                    if (result.getScopes() != null) {
                        //storing list of scopes into DB
                        dao.insertScopes(result.getScopes());
                    }
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }
    }
}
