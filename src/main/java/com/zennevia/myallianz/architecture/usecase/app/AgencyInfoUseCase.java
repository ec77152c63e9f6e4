/*
 * Fetches a policy-deductible value for the policy item held in the stored app record and emits it
 * as a BankInfoEvent. subscribeRepositories looks up repository slot 8 and registers
 * agencyObserver on it, so initObservers has to create that observer first for a non-null listener
 * to be added. buildUseCaseObservable needs both dataSubscriber and that repository. It then reads
 * the record and, when a policy item is present, maps the session call's response to a success or
 * failure event.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.AgencyModel;
import app.cardhealth.CardHealthRecord;
import app.event.BankInfoEvent;
import app.event.BaseEvent2;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import app.dialog.AppComponent;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

import io.reactivex.Observable;

public class AgencyInfoUseCase extends ErrorHandlingPresenter<BankInfoEvent> {
    private static final Logger log = LoggerFactory.getLogger(AgencyInfoUseCase.class);

    /**
     * Filled from repository slot 8 in subscribeRepositories; while it is null,
     * buildUseCaseObservable emits an IllegalArgumentException instead of calling the session.
     */
    protected AbstractRepository<AgencyModel> agencyRepository;

    private DefaultObserver<AgencyModel> agencyObserver;

    public AgencyInfoUseCase(AppComponent appComponent) {
        super(appComponent, LoggerFactory.getLogger(AgencyInfoUseCase.class));
    }

    static Logger getLogger() {
        return log;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<BankInfoEvent> buildUseCaseObservable(Bundle args) {
        // Missing dependencies are reported through Observable.error, so subscribers receive them
        // in onError rather than as a thrown exception.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        if (agencyRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AgencyRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
        final PolicyItem policyItem = healthRecord.getDoctor();
        String npc = healthRecord.getAddress();

        // With no policy item the session is not called and a single failure event is emitted.
        if (policyItem != null) {
            final String status = policyItem.getNpc();
            final String appCode = policyItem.getGroupItemId();
            final long company = policyItem.getCompanyCode();
            final long office = policyItem.getExpiryDateMillis();
            final long policy = policyItem.getNumber();
            final long cid = policyItem.getExpiryTime();

            // Arguments go in this order: the record's address, the item's group id, its getNpc
            // value, getNumber, getExpiryDateMillis, getCompanyCode and getExpiryTime.
            return this.session.getPolicyDeductible(npc, appCode, status, policy, office, company, cid).map(agencyRepo -> {
                // Only a successful response puts its data into the event; any other response
                // becomes a failure event with no info.
                if (agencyRepo.isSuccess()) {
                    BankInfoEvent event = BaseEvent2.success(BankInfoEvent.class);
                    event.setInfo(agencyRepo.getData());
                    return event;
                }

                return BaseEvent2.failure(BankInfoEvent.class);
            });
        }

        return Observable.just(BaseEvent2.failure(BankInfoEvent.class));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        agencyRepository = (AbstractRepository<AgencyModel>) getRepository(8);
        if (agencyRepository != null)
            agencyRepository.addListener(agencyObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The observer only logs each change; it does not rebuild or re-emit the event.
        agencyObserver = new DefaultObserver<AgencyModel>() {
            @Override
            public void onNext(AgencyModel list) {
                getLogger().info("AgencyData has changed");
            }
        };
    }
}
