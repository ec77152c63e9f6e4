/*
 * Reads and writes policies and policy groups in AppDatabaseRepository, and keeps the last saved
 * PoliciesModel in a static field that policiesSource emits. save chooses between bulk lists
 * (-101) and a single item (-102). doWork, driven by the "ba" int, fetches one policy or a user's
 * full set. buildPoliciesBundle fills the "bfuk", "bfpui" and "ba" keys that doWork reads, and
 * clear wipes the cache and every stored policy.
 */
package app.repository;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.List;

import analytics.Analytics2;
import app.cardhealth.PoliciesModel;
import app.database.AppDatabaseRepository;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import app.rx.ErrorLoggingObserver;
import core.BaseDataRepository;

public class PoliciesDataRepository extends BaseDataRepository<PoliciesModel> {

    private static PoliciesModel cachedPolicies;
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(PoliciesDataRepository.class);
    public static final rx.Observable.OnSubscribe<PoliciesModel> policiesSource = new rx.Observable.OnSubscribe<PoliciesModel>() {
        @Override
        public void call(rx.Subscriber<? super PoliciesModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(PoliciesDataRepository.getCachedPolicies());
                subscriber.onCompleted();
            }
        }
    };

    static PoliciesModel getCachedPolicies() {
        return cachedPolicies;
    }

    private final AppDatabaseRepository store = Analytics2.getInstance().getDatabaseRepository();

    public static Bundle buildPoliciesBundle(String username, String npc, int action) {
        Bundle actionBundle = new Bundle(3);
        actionBundle.putString("bfuk", username);
        actionBundle.putString("bfpui", npc);
        actionBundle.putInt("ba", action);
        return actionBundle;
    }

    public PoliciesDataRepository(rx.Observable.OnSubscribe<PoliciesModel> mSource) {
        super(mSource);
    }

    /**
     * Deletes all policies, then completes the emitter; an exception thrown here reaches the
     * observer's onError through Observable.create.
     */
    private void refreshPolicies(io.reactivex.ObservableEmitter emitter) throws Exception {
        this.store.deleteAllPolicies();
        emitter.onComplete();
    }

    @Override
    public boolean clear(Bundle extras) {
        PoliciesDataRepository.cachedPolicies = null;
        // No scheduler is set, so the delete runs on the calling thread during subscribe, before
        // clear returns true.
        Observable.create(emitter -> this.refreshPolicies(emitter)).subscribe(new ErrorLoggingObserver());
        return true;
    }

    @Override
    public void save(PoliciesModel value) {
        PoliciesDataRepository.cachedPolicies = value;
        if (value == null) {
            return;
        }
        // With -101, each list is inserted only when it is non-null and non-empty, and groups are
        // still inserted when the policy list is empty. With -102, the single policy and the group
        // are each inserted when non-null. Other codes only log.
        switch (value.getAction()) {
            case -101:
                List<PolicyItem> policies = value.getPolicies();
                if (policies != null && !policies.isEmpty()) {
                    this.store.insertPolicies(policies);
                }
                List<PolicyGroup> groups = value.getPolicyGroups();
                if (groups != null && !groups.isEmpty()) {
                    this.store.insertPolicyGroups(groups);
                    return;
                }
                return;
            default:
                logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
                return;
            case -102:
                PolicyItem policyItem = value.getPolicy();
                PolicyGroup policyGroup = value.getPolicyGroup();
                if (policyItem != null) {
                    this.store.insertPolicy(policyItem);
                }
                if (policyGroup != null) {
                    this.store.insertPolicyGroup(policyGroup);
                    return;
                }
                return;
        }
    }

    @Override
    public PoliciesModel doWork(Bundle request) {
        PoliciesModel result = new PoliciesModel();
        String uniqueId;
        if (request != null) {
            switch (request.getInt("ba")) {
                case 101:
                    String username = request.getString("bfuk");
                    uniqueId = request.getString("bfpui", null);
                    // Action 101 needs a non-empty "bfpui". With a non-empty "bfuk" the policy is
                    // looked up by user and id through getPolicyByNpc, otherwise by id alone. With
                    // no id the model stays empty.
                    if (!TextUtils.isEmpty(uniqueId)) {
                        if (!TextUtils.isEmpty(username)) {
                            result.setPolicy(this.store.getPolicyByNpc(username, uniqueId));
                            break;
                        } else {
                            result.setPolicy(this.store.getPolicy(uniqueId));
                            break;
                        }
                    }
                    break;
                case 102:
                    String username2 = request.getString("bfuk");
                    // Only null is rejected here, so an empty username still queries both groups
                    // and policies.
                    if (username2 != null) {
                        result.setPolicyGroups(this.store.getPolicyGroups(username2));
                        result.setPolicies(this.store.getPolicies(username2));
                        break;
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_POLICIES_NORX without a BUNDLE_FILTER_NPC_KEY value, result is empty!");
                        break;
                    }
                // A null request, or a missing "ba" read as 0, returns an empty model.
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
                    break;
            }
        }
        return result;
    }
}
