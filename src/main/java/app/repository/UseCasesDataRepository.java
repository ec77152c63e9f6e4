/*
 * Serves insurance use cases and their drafts from the app database and keeps the last result in a
 * static cache. Callers build a bundle with one of the static builders, and doWork uses the action
 * code to choose a query. Actions 1 and 2 set a live observable on the result, while actions 3 and
 * 4 set a plain list of drafts. save caches the result and then, by the result's own action,
 * inserts emitted holders (-1), updates drafts (-2) or deletes drafts (-30). clear drops the cache
 * and deletes every stored use case.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import analytics.Analytics2;
import app.database.AppDatabaseRepository;
import app.model3.Holder;
import app.model3.Policy;
import app.result.UseCasesResult;
import app.rx.ErrorLoggingObserver;
import core.BaseDataRepository;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.util.Collections;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Subscriber;
import rx.Observable.OnSubscribe;
import util.SingletonLists;

public class UseCasesDataRepository extends BaseDataRepository<UseCasesResult> {

    private static final Logger logger = LoggerFactory.getLogger(UseCasesDataRepository.class);

    /**
     * All keys are private, so only the builder methods below can produce arguments that doWork
     * reads.
     */
    private static final String BUNDLE_FILTER_USECASE_ID = "UseCasesDataRepository.Filters.UseCaseId";
    private static final String BUNDLE_FILTER_DRAFT_ID = "UseCasesDataRepository.Filters.DraftId";
    private static final String BUNDLE_FILTER_POLICY_IDENTIFIER = "UseCasesDataRepository.Filters.PolicyUniqueIdentifier";
    private static final String BUNDLE_FILTER_USERNAME = "UseCasesDataRepository.Filters.Username";
    private static final String BUNDLE_FILTER_NPC = "UseCasesDataRepository.Filters.Npc";
    private static final String BUNDLE_FILTER_DATE_FROM = "UseCasesDataRepository.Filters.DateFrom";
    private static final String BUNDLE_ACTION = "UseCasesDataRepository.Bungle.Action";

    /**
     * Static and shared across all instances; it is replaced on every save and set to null by
     * clear.
     */
    private static UseCasesResult cachedUseCases;

    private final AppDatabaseRepository dao;

    public UseCasesDataRepository(OnSubscribe<UseCasesResult> source) {
        super(source);
        dao = Analytics2.getInstance().getDatabaseRepository();
    }

    public static Bundle useCasesBundle(String username, String npc, int action) {
        // This passes -1 as dateFrom, which is the value a caller gets when no start date is
        // supplied.
        return useCasesFilterBundle(username, npc, -1, action);
    }

    public static Bundle useCasesFilterBundle(String username, String npc, long dateFrom, int action) {
        // The capacity of 4 matches the four entries put below.
        Bundle bundle = new Bundle(4);
        bundle.putString(UseCasesDataRepository.BUNDLE_FILTER_USERNAME, username);
        bundle.putString(UseCasesDataRepository.BUNDLE_FILTER_NPC, npc);
        bundle.putLong(UseCasesDataRepository.BUNDLE_FILTER_DATE_FROM, dateFrom);
        bundle.putInt(UseCasesDataRepository.BUNDLE_ACTION, action);
        return bundle;
    }

    /**
     * Used with action 3; a draftId of -1 or lower makes doWork return an empty list without
     * querying.
     */
    public static Bundle draftBundle(long draftId, int action) {
        Bundle bundle = new Bundle(2);
        bundle.putLong(UseCasesDataRepository.BUNDLE_FILTER_DRAFT_ID, draftId);
        bundle.putInt(UseCasesDataRepository.BUNDLE_ACTION, action);
        return bundle;
    }

    /**
     * Action 1 needs both values; action 2 reads only the identifier.
     */
    public static Bundle useCaseBundle(String useCaseId, String identifier, int action) {
        Bundle bundle = new Bundle(3);
        bundle.putString(UseCasesDataRepository.BUNDLE_FILTER_USECASE_ID, useCaseId);
        bundle.putString(UseCasesDataRepository.BUNDLE_FILTER_POLICY_IDENTIFIER, identifier);
        bundle.putInt(UseCasesDataRepository.BUNDLE_ACTION, action);
        return bundle;
    }

    static UseCasesResult getCachedUseCases() {
        return cachedUseCases;
    }

    /**
     * Emits the cached result, possibly null, once, then completes.
     */
    public static final OnSubscribe<UseCasesResult> useCasesObservable =
            new OnSubscribe<UseCasesResult>() {

                @Override
                public void call(Subscriber<? super UseCasesResult> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(getCachedUseCases());
                        subscriber.onCompleted();
                    }
                }
            };

    /**
     * Runs inside Observable.create, so an exception from the delete is delivered to the
     * observer's onError instead of escaping; onComplete is reached only after the delete
     * succeeds.
     */
    private void clearDrafts(ObservableEmitter<?> subscriber) throws Exception {
        dao.deleteAllUseCases();
        subscriber.onComplete();
    }

    private void saveUseCase(Holder holder) throws Exception {
        Log.i("ROOMDB", "Saving UseCasesData.ACTION_SAVE_USECASE: draftId " + holder.getNpc());
        dao.insertUseCase(holder);
    }

    private void saveDraft(Policy policy) {
        Log.i("ROOMDB", "Saving UseCasesData.ACTION_SAVE_USECASE_DRAFT: draftId " + policy.getNpc());
        dao.updateUseCaseDraft(policy);
    }

    private void deleteDraft(Policy policy) {
        Log.i("ROOMDB", "Deleting UseCasesData.ACTION_DELETE_USECASE_DRAFT: draftId " + policy.getNpc());
        dao.deleteUseCaseDraft(policy);
    }

    @Override
    public boolean clear(Bundle arguments) {
        // The cache is cleared first. The delete then runs on the calling thread as part of
        // subscribe, because no scheduler is applied, so it has finished before true is returned.
        cachedUseCases = null;//clear cached use cases
        //delete all stored drafts
        Observable.create(e -> clearDrafts(e)).subscribe(new ErrorLoggingObserver<>());
        return true;
    }

    @Override
    public UseCasesResult doWork(Bundle arguments) {
        // Actions 1 and 2 fill only the observable and actions 3 and 4 fill only the list; for
        // null arguments or an unknown action neither is set.
        UseCasesResult result = new UseCasesResult();
        if (arguments != null) {
            // A missing action key reads as 0, which falls to the default branch.
            int action = arguments.getInt(BUNDLE_ACTION);
            switch (action) {
                case 1:
                    //retrieve data from DB identified by USECASE_ID_KEY and POLICY_NUMBER_KEY
                    String usecaseId = arguments.getString(BUNDLE_FILTER_USECASE_ID);
                    String policyUniqueIdentifier = arguments.getString(BUNDLE_FILTER_POLICY_IDENTIFIER, null);
                    if (!TextUtils.isEmpty(usecaseId) && !TextUtils.isEmpty(policyUniqueIdentifier)) {
                        //we need to have both usecaseId and policyNumber to be able to search one of them
                        result.setObservable(dao.observeUseCases(usecaseId, policyUniqueIdentifier));
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USECASE without FILTERS_POLICY_NUMBER and FILTERS_USECASE_ID values, result is empty!");
                        // An empty observable completes without emitting, so callers still receive
                        // a non-null observable when the filters are missing.
                        result.setObservable(Observable.empty());
                    }
                    break;
                case 2:
                    //retrieve a list of use cases from the DB identified with POLICY_NUMBER_KEY
                    String policyUniqueIdentifier1 = arguments.getString(BUNDLE_FILTER_POLICY_IDENTIFIER, null);
                    if (!TextUtils.isEmpty(policyUniqueIdentifier1)) {
                        result.setObservable(dao.observeUseCasesByPolicy(policyUniqueIdentifier1));
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USECASES_LIST without a FILTERS_POLICY_NUMBER value, result is empty!");
                        result.setObservable(Observable.empty());
                    }
                    break;
                case 3:
                    //retrieve a draft identify by DRAFT_ID_KEY
                    long draftId = arguments.getLong(BUNDLE_FILTER_DRAFT_ID);
                    // Zero is accepted. Since getLong returns 0 for a missing key, a bundle built
                    // without a draft id (for example useCasesBundle with action 3) queries draft
                    // id 0 rather than returning empty.
                    if (draftId > -1) {
                        Policy draft = dao.getUseCaseDraftById(draftId);
                        if (draft != null) {
                            // The single draft is wrapped in a one-element list so callers read
                            // actions 3 and 4 the same way.
                            result.setUseCases(SingletonLists.of(draft));
                        } else {
                            result.setUseCases(Collections.emptyList());
                        }
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USECASES_DRAFT without a FILTERS_USERNAME or FILTERS_USECASE_ID value, result is empty!");
                        result.setUseCases(Collections.emptyList());
                    }
                    break;
                case 4:
                    //retrieve a list of use cases draft identified by USERNAME and NPC
                    String username = arguments.getString(BUNDLE_FILTER_USERNAME);
                    String npc = arguments.getString(BUNDLE_FILTER_NPC);
                    // Only the username is required; npc may be null and is passed to the query
                    // unchanged.
                    if (!TextUtils.isEmpty(username)) {
                        List<Policy> usecasesDraft = dao.getUseCaseDrafts(username, npc);
                        result.setUseCases(usecasesDraft);
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USECASES_LIST without a FILTERS_USERNAME value, result is empty!");
                        result.setUseCases(Collections.emptyList());
                    }
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }

        return result;
    }

    @Override
    @SuppressLint("CheckResult")
    public void save(UseCasesResult result) {
        // The cache is set before any persistence, so a failure below still leaves this result
        // cached, and save(null) clears it.
        cachedUseCases = result;//save last loaded result in memory
        if (result != null) {
            int action = result.getAction();
            switch (action) {
                case -1:
                    //store one Holder object to DB
                    result.getObservable().subscribe(holder -> saveUseCase(holder));
                    break;
                case -2:
                    //store each draft on DB
                    result.getUseCases().forEach(policy -> saveDraft(policy));
                    result.setUseCases(result.getUseCases());
                    break;
                case -30:
                    result.getUseCases().forEach(policy -> deleteDraft(policy));
                    // After the deletes, the list is emptied, so the cached result holds none of
                    // the removed drafts.
                    result.setUseCases(Collections.emptyList());
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }
    }
}
