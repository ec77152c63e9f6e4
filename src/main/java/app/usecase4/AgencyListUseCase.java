/*
 * Emits a TypedListEvent2 listing the agencies for a user identified by npc, following an action
 * key from the argument Bundle. After checking that all four repositories exist,
 * buildUseCaseObservable takes one of three paths: one network lookup with fixed codes, an offline
 * default parsed from a string resource, or one lookup per distinct agency and company pair in the
 * stored policies. Each successful path writes the list into the CardHealthRecord through
 * dataSubscriber, and only the per-policy path also fills the agency repository. initObservers,
 * subscribeRepositories and buildUseCaseObservable must run in that order, since each needs what
 * the one before sets up.
 */
package app.usecase4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.AgencyModel;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.context.AppContext;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.TypedListEvent2;
import app.model3.AgentItem;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import app.repository.PoliciesDataRepository;
import app.response.BundleResponse;
import analytics.Analytics2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

import com.google.gson.Gson;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AgencyInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class AgencyListUseCase extends ErrorHandlingPresenter<TypedListEvent2> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AgencyListUseCase.class);

    /**
     * These listeners only log changes. They are built in initObservers, attached in
     * subscribeRepositories and detached in unsubscribeRepositories.
     */
    private DefaultObserver<PoliciesModel> policyObserver;
    private DefaultObserver<AgencyModel> agencyObserver;

    /**
     * Looked up by index 7 and 8 in subscribeRepositories. While either is null,
     * buildUseCaseObservable returns an error instead of running.
     */
    protected AbstractRepository<PoliciesModel> policyRepository;
    protected AbstractRepository<AgencyModel> agencyRepository;

    public AgencyListUseCase(AppComponent coreComponent) {
        super(coreComponent, LOGGER);
    }

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Prepends the parts in reverse display order and adds a separator only when text already
     * follows, so empty parts leave no stray separators. Example: topo code T, street S, number 5,
     * postal code P and municipality M build up as "M", "P - M", "5 P - M", "S, 5 P - M", then "T
     * S, 5 P - M". A null agency yields null.
     */
    private String formatAddress(AgencyInfo agency) {
        if (agency == null) return null;
        StringBuilder agencyAddress = new StringBuilder();
        if (!TextUtils.isEmpty(agency.getMunicipality())) {
            agencyAddress.insert(0, agency.getMunicipality());
        }
        if (!TextUtils.isEmpty(agency.getPostalCode())) {
            if (agencyAddress.length() != 0) {
                agencyAddress.insert(0, " - ");
            }
            agencyAddress.insert(0, agency.getPostalCode());
        }
        if (!TextUtils.isEmpty(agency.getStreetNumber())) {
            if (agencyAddress.length() != 0) {
                agencyAddress.insert(0, " ");
            }
            agencyAddress.insert(0, agency.getStreetNumber());
        }
        if (!TextUtils.isEmpty(agency.getStreet())) {
            if (agencyAddress.length() != 0) {
                agencyAddress.insert(0, ", ");
            }
            agencyAddress.insert(0, agency.getStreet());
        }
        if (!TextUtils.isEmpty(agency.getTopoCode())) {
            if (agencyAddress.length() != 0) {
                agencyAddress.insert(0, " ");
            }
            agencyAddress.insert(0, agency.getTopoCode());
        }

        return String.valueOf(agencyAddress);
    }

    /**
     * Wraps zero or one AgentItem, writes that list into the current CardHealthRecord as its
     * appointments, and returns an event labelled with key. The enabled flag is left unset here,
     * and the agency repository is not touched.
     */
    private TypedListEvent2 buildAgencyResponse(String npc, String key, AgencyInfo agency) {
        List<AgentItem> elements = new ArrayList<>(0);
        if (agency != null) {
            AgentItem item = new AgentItem();
            item.setNpc(npc);
            item.setCompanyCode(agency.getCompanyCode());
            item.setAgencyCode(agency.getAgencyCode());
            item.setAgencyName(agency.getAgencyName());
            item.setAgencyAddress(formatAddress(agency));
            item.setAgencyPhoneNumber(TextUtils.isEmpty(agency.getPhone1()) ? agency.getPhone2() : agency.getPhone1());
            item.setAgencyWebUrl(agency.getWebsite());
            item.setAgencyImageUrl(buildAgencyImageUrl(agency.getCompanyCode(), agency.getAgencyCode()));
            item.setAgencyEmail(agency.getEmail());

            elements.add(item);
        }
        final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        cardHealthRecord.setAppointments(elements);
        dataSubscriber.accept(cardHealthRecord);

        TypedListEvent2 response = BaseEvent2.create(TypedListEvent2.class);
        response.setItems(elements);
        response.setLabel(key);
        return response;
    }

    /**
     * Returns true as soon as one item is enabled, and false for a null or empty list. In the
     * per-policy path, enabled mirrors each policy's visible flag.
     */
    private boolean containsFlaggedAgency(List<AgentItem> elements) {
        if (elements == null || elements.isEmpty()) return false;

        int size = elements.size();
        for (int i = 0; i < size; i++) {
            AgentItem item = elements.get(i);
            if (item.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike mapAgencyResponse, this does not check isSuccess. It returns null only for a null
     * response or null data; otherwise it returns an item whose enabled flag is showOnFlag.
     */
    private AgentItem mapAgency(String npc, boolean showOnFlag, BundleResponse response) throws Exception {
        AgentItem item = null;
        if (response == null) return null;
        AgencyInfo agency = response.getData();
        if (agency != null) {
            item = new AgentItem();
            item.setNpc(npc);
            item.setCompanyCode(agency.getCompanyCode());
            item.setAgencyCode(agency.getAgencyCode());
            item.setAgencyName(agency.getAgencyName());
            item.setAgencyAddress(formatAddress(agency));
            item.setAgencyPhoneNumber(TextUtils.isEmpty(agency.getPhone1()) ? agency.getPhone2() : agency.getPhone1());
            item.setAgencyWebUrl(agency.getWebsite());
            item.setAgencyImageUrl(buildAgencyImageUrl(agency.getCompanyCode(), agency.getAgencyCode()));
            item.setAgencyEmail(agency.getEmail());
            item.setEnabled(showOnFlag);
        }
        return item;
    }

    /**
     * The policy's visible flag becomes the agent's enabled flag. flatMap turns a null mapping
     * result into an empty Observable, since RxJava 2 cannot emit null, so a missing agency drops
     * out of the list instead of failing the stream.
     */
    private ObservableSource<AgentItem> fetchAgency(String placeId, String npc, PolicyItem item) throws Exception {
        String agencyCode = String.valueOf(item.getAgencyCode());
        String companyCode = String.valueOf(item.getCompanyCode());
        boolean showOnFlag = item.isVisible();
        return session.getAgentDetail(placeId, companyCode, agencyCode)
                .observeOn(getScheduler())
                .flatMap(response -> {
                    AgentItem agent = mapAgency(npc, showOnFlag, response);
                    return agent == null ? Observable.<AgentItem>empty() : Observable.just(agent);
                });
    }

    /**
     * Stores the list in the agency repository with request code -102, then writes it to the
     * record as appointments, setting deleted when any agent is enabled.
     */
    private TypedListEvent2 publishAgencies(String event, List elements) throws Exception {
        final AgencyModel agencyModel = new AgencyModel();
        agencyModel.setRequestCode(-102);
        agencyModel.setAgencies(elements);
        agencyRepository.accept(agencyModel);

        final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        cardHealthRecord.setAppointments(elements);
        cardHealthRecord.setDeleted(containsFlaggedAgency(elements));
        dataSubscriber.accept(cardHealthRecord);
        TypedListEvent2 response = BaseEvent2.create(TypedListEvent2.class);
        response.setItems(elements);
        response.setLabel(event);
        return response;
    }

    /**
     * A null or unsuccessful response gives a failed event labelled with key and leaves the record
     * unchanged. A successful response with null data still gives an event with an empty list.
     */
    private TypedListEvent2 mapAgencyResponse(String npc, String key, BundleResponse response) throws Exception {
        if (response == null || !response.isSuccess()) {
            TypedListEvent2 uiItemsEvent = BaseEvent2.createFailed(TypedListEvent2.class);
            uiItemsEvent.setLabel(key);
            return uiItemsEvent;
        }

        AgencyInfo agency = response.getData();
        return buildAgencyResponse(npc, key, agency);
    }

    /**
     * Offline, this returns null, so items built then have no image URL. Otherwise both codes are
     * appended as decimal query values to the Analytics2 base URL, so company 1 and agency 23 end
     * the URL with CodCompagnia=1&CodAgenzia=23.
     */
    private String buildAgencyImageUrl(long agencyCompanyCode, long agencyCode) {
        if (isOffline()) return null;
        String agencyImageUrl = Analytics2.getInstance().getBaseUrl();
        agencyImageUrl += "servizi-my-allianz/v1/agency_image?CodCompagnia=";
        agencyImageUrl += agencyCompanyCode;
        agencyImageUrl += "&CodAgenzia=";
        agencyImageUrl += agencyCode;
        return agencyImageUrl;
    }

    /**
     * Works without the network: the agency is parsed from JSON in a string resource, and a null
     * parse result still yields an event with an empty list.
     */
    private Observable<TypedListEvent2> loadDefaultAgency(String npc, String key) {
        Gson gson = GsonFactory.createGson(false);
        Context context = AppContext.getContext();
        String data = context.getString(R.string.agency_list_use_case_data);
        AgencyInfo agency = gson.fromJson(data, AgencyInfo.class);
        TypedListEvent2 response = buildAgencyResponse(npc, key, agency);
        return Observable.just(response);
    }

    /**
     * Always requests the fixed company and agency codes below, not codes taken from policies, and
     * relies on RxUtils.applySchedulers for threading.
     */
    private Observable<TypedListEvent2> fetchAgencies(String npc, String placeId, final String label) {
        String companyCode = "99";
        String agencyCode = "99999";
        Observable<TypedListEvent2> agency = session.getAgentDetail(placeId, companyCode, agencyCode)
                .map(response -> mapAgencyResponse(npc, label, response));
        return RxUtils.applySchedulers(agency, this);
    }

    /**
     * These keys must match those read in buildUseCaseObservable. A null key reads back as
     * RETRIEVE_AGENCIES_FROM_NETWORK, because Bundle.getString with a default also returns the
     * default for null values.
     */
    public static Bundle buildArguments(String npc, String key) {
        Bundle args = new Bundle();
        args.putString("npc.user.name", npc);
        args.putString("agency.action.key", key);
        return args;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    protected Observable<TypedListEvent2> buildUseCaseObservable(Bundle parameters) {
        getLogger().debug("checking...");

        // Missing repositories are reported as error Observables rather than thrown, so the
        // failure reaches the subscriber.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (policyRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading PolicyDataRepository. It cannot be null!"));
        }

        if (agencyRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AgencyRepository. It cannot be null!"));
        }

        if (parameters != null) {
            getLogger().debug("building observable...");
            final String npc = parameters.getString("npc.user.name");
            final String key = parameters.getString("agency.action.key", "RETRIEVE_AGENCIES_FROM_NETWORK");
            final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
            final String placeId = cardHealthRecord.getAddress();

            // load policy data from repository...
            final Bundle args = PoliciesDataRepository.buildPoliciesBundle(npc, null, 102);
            PoliciesModel policiesModel = policyRepository.restore(args);
            List<PolicyItem> policies = policiesModel.getPolicies();
            // Any key other than the two named cases, including the Bundle default, takes the
            // per-policy network branch.
            switch (key) {
                case "RETRIEVE_DEFAULT_AGENCY":
                    return fetchAgencies(npc, placeId, key);
                case "ACTION_RETRIEVE_DEFAULT_AGENCY_OFFLINE":
                    return loadDefaultAgency(npc, key);
                case "RETRIEVE_AGENCIES_FROM_NETWORK":
                default:
                    // With no stored policies there are no agency codes to look up, so the
                    // fixed-code request is used instead.
                    if (policies == null || policies.isEmpty()) {
                        return fetchAgencies(npc, placeId, key);
                    }
                    // Each pair is requested once: agency 12 with company 3 gives the distinct key
                    // "12_3", so two such policies make a single call. flatMap may emit agents in
                    // completion order, toList waits for every lookup, and an error from any
                    // lookup ends the whole stream.
                    return Observable.fromIterable(policies)
                            .observeOn(getScheduler())
                            .distinct(policy -> String.valueOf(policy.getAgencyCode()) + '_' + policy.getCompanyCode())
                            .flatMap(policy -> fetchAgency(placeId, npc, policy))
                            .filter(agency -> agency != null)
                            .toList()
                            .map(agencies -> publishAgencies(key, agencies))
                            .toObservable();
            }
        }

        return Observable.error(new IllegalArgumentException("Error while getting parameters from bundle in  buildUseCaseObservable method."));
    }

    /**
     * Repositories are fetched by index and cast unchecked. A null result leaves the field null,
     * which later makes buildUseCaseObservable fail.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        //noinspection unchecked
        policyRepository = (AbstractRepository<PoliciesModel>) getRepository(7);
        if (policyRepository != null) {
            policyRepository.addListener(policyObserver);
        }
        //noinspection unchecked
        agencyRepository = (AbstractRepository<AgencyModel>) getRepository(8);
        if (agencyRepository != null) {
            agencyRepository.addListener(agencyObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel policiesModel) {
                getLogger().info("PolicyData has changed");
            }
        };

        agencyObserver = new DefaultObserver<AgencyModel>() {
            @Override
            public void onNext(AgencyModel agencyModel) {
                getLogger().info("AgencyData has changed");
            }
        };
    }

    /**
     * Listeners are removed only if the repository was obtained, but both indexes are released
     * either way. The fields keep their references after release.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (policyRepository != null) {
            policyRepository.removeListener(policyObserver);
        }
        releaseRepository(7);
        if (agencyRepository != null) {
            agencyRepository.removeListener(agencyObserver);
        }
        releaseRepository(8);
    }

}
