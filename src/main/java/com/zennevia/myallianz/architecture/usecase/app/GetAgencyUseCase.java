/*
 * Resolves the agent for the policy stored on the card health record and emits it as a
 * SummaryEvent. buildUseCaseObservable reads the policy and address from the record and first asks
 * the agency repository for a cached agent. On a miss it calls session.getAgentDetail, and
 * toAgencyResult turns the reply into an AgentItem, stores it in the repository and emits it. The
 * repository is taken from slot 8 in subscribeRepositories and released in
 * unsubscribeRepositories, and agencyObserver, built in initObservers, listens to it.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.cardhealth.AgencyModel;
import app.cardhealth.CardHealthRecord;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AgencyInfo;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.SummaryEvent;
import io.reactivex.Observable;
import app.model3.AgentItem;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;
import app.response.BundleResponse;

public class GetAgencyUseCase extends ErrorHandlingPresenter<SummaryEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(GetAgencyUseCase.class);
    /**
     * Listener registered on agencyRepository; it only logs changes and does not feed any result.
     */
    private DefaultObserver<AgencyModel> agencyObserver;

    /**
     * Filled by subscribeRepositories and reset by releasing slot 8; buildUseCaseObservable fails
     * with onError while it is null.
     */
    protected AbstractRepository<AgencyModel> agencyRepository;

    static Logger getLogger() {
        return LOG;
    }

    public GetAgencyUseCase(AppComponent appComponent) {
        super(appComponent, LoggerFactory.getLogger(GetAgencyUseCase.class));
    }

    /**
     * Builds the address by inserting each part at the front, so parts are added in reverse order.
     * Each separator goes in only when something already follows it. Example: topo code "Via",
     * street "Roma", number "10", postal code "00100", municipality "Rome" give "Via Roma, 10
     * 00100 - Rome". If every part is empty the result is "", and a null agency gives null.
     */
    private String formatAddress(AgencyInfo agency) {
        if (agency == null)
            return null;
        final StringBuilder builder = new StringBuilder();
        String address = "";

        final String municipality = agency.getMunicipality();
        if (!TextUtils.isEmpty(municipality)) {
            builder.insert(0, municipality);
        }

        final String cap = agency.getPostalCode();
        if (!TextUtils.isEmpty(cap)) {
            if (builder.length() != 0) {
                builder.insert(0, " - ");
            }
            builder.insert(0, cap);
        }

        final String streetNumber = agency.getStreetNumber();
        if (!TextUtils.isEmpty(streetNumber)) {
            if (builder.length() != 0) {
                builder.insert(0, " ");
            }
            builder.insert(0, streetNumber);
        }
        final String street = agency.getStreet();
        if (!TextUtils.isEmpty(street)) {
            if (builder.length() != 0) {
                builder.insert(0, ", ");
            }
            builder.insert(0, street);
        }

        final String topoCode = agency.getTopoCode();
        if (!TextUtils.isEmpty(topoCode)) {
            if (builder.length() != 0) {
                builder.insert(0, " ");
            }
            builder.insert(0, topoCode);
        }

        address += builder.toString();

        return address;
    }

    /**
     * Runs inside map on the session reply. A reply that is null, unsuccessful or without data
     * gives an empty SummaryEvent and leaves the repository alone. Any exception thrown here
     * reaches subscribers as onError.
     */
    private SummaryEvent toAgencyResult(String npc, BundleResponse response) throws Exception {
        SummaryEvent result;
        if (response != null
                && response.isSuccess()
                && response.getData() != null) {
            AgencyInfo agency = response.getData();

            // agent
            AgentItem agent = new AgentItem();
            agent.setNpc(npc);

            agent.setCompanyCode(agency.getCompanyCode());
            agent.setAgencyCode(agency.getAgencyCode());
            agent.setAgencyName(agency.getAgencyName());
            agent.setAgencyAddress(formatAddress(agency));

            // Phone1 wins unless it is empty, in which case phone2 is used even if it is empty
            // too.
            String tel = TextUtils.isEmpty(agency.getPhone1()) ? agency.getPhone2() : agency.getPhone1();
            agent.setAgencyPhoneNumber(tel);

            agent.setAgencyWebUrl(agency.getWebsite());
            String imgUrl = buildImageUrl(agency.getCompanyCode(), agency.getAgencyCode());
            agent.setAgencyImageUrl(imgUrl);
            agent.setAgencyEmail(agency.getEmail());
            // agency
            AgencyModel agencyModel = new AgencyModel();
            agencyModel.setType(-101);
            agencyModel.setAgent(agent);
            // Storing the model here is what lets a later call find the agent through
            // agencyRepository.restore and skip the network request.
            agencyRepository.accept(agencyModel);

            result = BaseEvent2.create(SummaryEvent.class);
            result.setSummary(agent);
        } else {
            result = BaseEvent2.empty(SummaryEvent.class);
        }
        return result;
    }

    /**
     * Offline mode gives a null image URL. Otherwise the company and agency codes are appended as
     * query parameters to the base URL from Analytics2.
     */
    private String buildImageUrl(long cc, long ag) {
        if (Analytics2.getInstance().isOffline()) {
            return null;
        } else {
            final String baseUrl = Analytics2.getInstance().getBaseUrl();
            return baseUrl + "servizi-portale/v1/agency_image?CodCompagnia="+cc+"&CodAgenzia="+ag;
        }
    }

    @Override
    protected Observable<SummaryEvent> buildUseCaseObservable(Bundle args) {
        // Both repositories are checked before the record is read, so a missing one is reported as
        // onError and nothing else runs.
        if (null == dataSubscriber) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (null == agencyRepository) {
            return Observable.error(new IllegalArgumentException("Error during reading AgencyRepository. It cannot be null!"));
        }

        final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        PolicyItem policy = cardHealthRecord.getDoctor();
        String email = cardHealthRecord.getAddress();

        if (null != policy) {
            final String npc = policy.getNpc();
            final long companyCode = policy.getCompanyCode();
            final long agencyCode  = policy.getSequence();

            // The lookup key holds the policy's npc, its company code and its sequence, which is
            // used as the agency code. The same values go into the network call on a cache miss.
            Bundle b = new Bundle(4);
            b.putInt("ba", 101);
            b.putString("bfuk", npc);
            b.putLong("bfcc", companyCode);
            b.putLong("bfac", agencyCode);

            AgentItem agentItem = agencyRepository.restore(b).getAgent();

            // A cached agent is emitted straight away with no network call and no repository
            // write.
            if (null != agentItem) {
                SummaryEvent event = BaseEvent2.create(SummaryEvent.class);
                event.setSummary(agentItem);
                return Observable.just(event);
            } else {
                // The address read from the record is passed as the email argument. The codes are
                // sent as decimal strings.
                return session.getAgentDetail(email, String.valueOf(companyCode), String.valueOf(agencyCode))
                        // here we will trigger the repository change
                        .map(response -> toAgencyResult(npc, response));
            }
        }

        // A record without a policy yields an empty SummaryEvent instead of an error.
        final SummaryEvent er = BaseEvent2.empty(SummaryEvent.class);
        return Observable.just(er);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // The cast is unchecked, so slot 8 must hold a repository of AgencyModel. This assumes
        // initObservers has already created agencyObserver.
        AbstractRepository<?> temp = getRepository(8);
        //noinspection unchecked
        agencyRepository = (AbstractRepository<AgencyModel>) temp;
        if (null != agencyRepository) {
            agencyRepository.addListener(agencyObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Created after the base observers, so subscribeRepositories can register it.
        agencyObserver = new DefaultObserver<AgencyModel>() {
            @Override
            public void onNext(AgencyModel value) {
                getLogger().info("AgencyData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (null != agencyRepository) {
            agencyRepository.removeListener(agencyObserver);
        }
        // Released after the listener is removed, so the observer is detached from the same
        // repository instance it was added to.
        releaseRepository(8);
    }
}
