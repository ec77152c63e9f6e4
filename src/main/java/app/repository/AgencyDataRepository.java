/*
 * Caches an AgencyModel in a static field and persists or reads agents through the shared
 * AppDatabaseRepository. save records the model as the cache, then picks an insert by the model's
 * action code. doWork builds a fresh model from a request Bundle whose "ba" int picks the lookup.
 * agencySource emits whatever is cached at subscribe time, so it reflects the last save or clear.
 */
package app.repository;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.cardhealth.AgencyModel;
import app.database.AppDatabaseRepository;
import core.BaseDataRepository;

public class AgencyDataRepository extends BaseDataRepository<AgencyModel> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AgencyDataRepository.class);
    /**
     * Static, so every instance and agencySource share one value; save sets it even when the value
     * is null, and clear resets it.
     */
    private static AgencyModel cachedAgency;
    public static final rx.Observable.OnSubscribe<AgencyModel> agencySource = new rx.Observable.OnSubscribe<AgencyModel>() {
        @Override
        public void call(rx.Subscriber<? super AgencyModel> subscriber) {
            // Emits the cache once and completes, and does nothing for a subscriber that has
            // already unsubscribed; the emitted value may be null.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(AgencyDataRepository.getCachedAgency());
                subscriber.onCompleted();
            }
        }
    };

    private final AppDatabaseRepository store = Analytics2.getInstance().getDatabaseRepository();

    public AgencyDataRepository(rx.Observable.OnSubscribe<AgencyModel> mSource) {
        super(mSource);
    }

    static AgencyModel getCachedAgency() {
        return cachedAgency;
    }

    @Override
    public boolean clear(Bundle extras) {
        // Drops the cache and deletes every stored agent; extras are ignored and the result is
        // always true.
        cachedAgency = null;
        this.store.deleteAllAgents();
        return true;
    }

    @Override
    public void save(AgencyModel value) {
        cachedAgency = value;
        if (value != null) {
            // Action -101 stores the single agent when present, and -102 stores the list when it
            // is non-empty; any other code only logs a warning. A null value just clears the
            // cache.
            switch (value.getAction()) {
                case -101:
                    if (value.getAgent() != null) {
                        this.store.insertAgent(value.getAgent());
                        return;
                    }
                    return;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
                    return;
                case -102:
                    if (value.getAgents() == null || value.getAgents().isEmpty()) {
                        return;
                    }
                    this.store.insertAgents(value.getAgents());
                    return;
            }
        }
    }

    @Override
    public AgencyModel doWork(Bundle request) {
        AgencyModel result = new AgencyModel();
        long agentUniqueCode;
        long agentAssociationCode;
        String agentNpc;
        if (request != null) {
            // A missing "ba" key reads as 0 and falls to the default branch; a null request
            // returns the empty model unchanged.
            switch (request.getInt("ba")) {
                case 101:
                    agentNpc = request.getString("bfuk");
                    agentUniqueCode = request.getLong("bfcc", -1L);
                    agentAssociationCode = request.getLong("bfac", -1L);
                    // Both longs default to -1 when absent, so a value of 0 passes the check; with
                    // an empty "bfuk" string the model gets no agent.
                    if (!TextUtils.isEmpty(agentNpc) && agentUniqueCode > -1 && agentAssociationCode > -1) {
                        result.setAgent(this.store.getAgentItem(agentNpc, agentUniqueCode, agentAssociationCode));
                        break;
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_AGENCY_NORX without a BUNDLE_FILTER_NPC_KEY value, result is empty!");
                        break;
                    }
                case 102:
                    agentNpc = request.getString("bfuk");
                    if (!TextUtils.isEmpty(agentNpc)) {
                        result.setAgents(this.store.getAgent(agentNpc));
                        break;
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_AGENCIES_NORX without a BUNDLE_FILTER_NPC_KEY value, result is empty!");
                        break;
                    }
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
                    break;
            }
        }
        return result;
    }
}
