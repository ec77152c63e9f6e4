/*
 * Fetches suspension details for the policy item held in the app data record and turns the reply
 * into a FlagsEvent. On success it merges the suspension period parsed from the item with the
 * service details, recomputes the maximum end date, and builds a ClaimFormData. That claim is
 * saved under "Session.Key.SospensioneRca", the key the activate and OTP use cases in this package
 * read. The event flags are filled only when the saved claim reads back equal. Repository setup
 * follows the same order as the activate use case: initObservers, then subscribeRepositories, then
 * buildUseCaseObservable.
 */
package app.usecase6;

import app.cardhealth.CardHealthRecord;
import cardhealth.SessionRepository;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.FlagsEvent;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import helper.BundleHelper;
import app.response.PaymentResponse2;
import app.util.Pair2;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyServiceDetails;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.WarrantyPeriod;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class SospensioneRcaDetailsUseCase extends ErrorHandlingPresenter<FlagsEvent> {
    private final static Logger LOG = LoggerFactory.getLogger(SospensioneRcaDetailsUseCase.class);
    /**
     * Fetched as repository -1 in subscribeRepositories; buildUseCaseObservable returns an error
     * while it is null.
     */
    protected AbstractRepository<SessionRepository.SessionData> sessionRepository;
    /**
     * Only logs changes; registered and removed together with the repository.
     */
    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public SospensioneRcaDetailsUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    /**
     * item is the policy item captured in buildUseCaseObservable. A non-success reply yields the
     * error-dialog event and nothing is saved.
     */
    private FlagsEvent buildResult(PolicyItem item, PaymentResponse2 response) throws Exception {
        FlagsEvent globalEvent = null;

        if (response.isSuccess()) {
            String startTime = null;
            String endTime = null;
            // The warranty dates are passed on as strings and parsed as day-month-year in
            // updateMaxEndDate; with no warranty both stay null.
            WarrantyPeriod warranty = item.parseSospensioneRca();
            if (warranty != null) {
                startTime = warranty.getStartDate();
                endTime = warranty.getEndDate();
            }
            // updateMaxEndDate changes and returns the same details object, so the max end date
            // read below is the adjusted one.
            PolicyServiceDetails details = updateMaxEndDate(response.getData(), startTime, endTime);

            int daysLeft = details.getDaysLeft();
            int otpLength = details.getOtpDuration();
            boolean otpCheck = details.getOtpEnabled();

            List<PolicyServiceDetails.LinkedPolicy> policies = details.getLinkedPolicies();
            List<Pair2<Integer, String>> pairs = new ArrayList<>();

            // Null entries are skipped, so the pair list can be shorter than the linked policy
            // list; it stays empty when there are none.
            if (policies != null && !policies.isEmpty()) {
                for (int i = 0, len = policies.size(); i < len; ++i) {
                    PolicyServiceDetails.LinkedPolicy lp = policies.get(i);
                    if (lp != null) {
                        pairs.add(new Pair2<>(lp.getPolicyNumber(), lp.getPolicyName()));
                    }
                }
            }

            // The claim stores the warranty status in sequence and the start, end and end-hour
            // strings in notes, firstName and lastName. It stores the reference and number that
            // the other use cases read back as npc and policy number, and the date window in the
            // primary to quaternary values.
            ClaimFormData claim = new ClaimFormData();

            claim.setConfirmed(otpCheck);
            if (warranty != null) {
                claim.setApproved(warranty.getOtherWarranties());
                claim.setSequence(warranty.getStatus());
                claim.setNotes(warranty.getStartDate());
                claim.setFirstName(warranty.getEndDate());
                claim.setLastName(warranty.getEndHour());
            }
            claim.setPriority(daysLeft);
            claim.setCategory(item.getGroupItemId());
            claim.setDescription(item.getCoverage());
            claim.setAddress(item.getModel());
            claim.setChoices(pairs);
            claim.setCount(otpLength);

            claim.setReference(item.getNpc());
            claim.setTimestamp(item.getNumber());
            claim.setWarrantyLevel(details.getVehicleType());
            claim.setExtra(details.getLastCancellationDate());

            claim.setEnabled(details.getCanEdit());
            claim.setVisible(details.getCanCancel());
            claim.setLocked(details.getCanReactivate());

            claim.setPrimaryValue(details.getMinStartDate());
            claim.setSecondaryValue(details.getMaxStartDate());
            claim.setTertiaryValue(details.getMinEndDate());
            claim.setQuaternaryValue(details.getMaxEndDate());
            claim.setAuxiliaryValue(details.getServiceStartTime());
            claim.setFinalValue(details.getServiceEndTime());
            claim.setSubmitted(details.getRenewed());

            // The flags are set only after the claim reads back equal; otherwise an empty event
            // replaces the created one.
            boolean success = saveSessionAndVerify(claim);
            globalEvent = BaseEvent2.create(FlagsEvent.class);
            if (success) {
                // Enabled when expiry time is 32 and selected when daysLeft > 1 (1 gives false).
                // Checked when the status is non-zero, and pinned when it is neither 0 nor 1, so
                // status 2 or 3 sets both. Required only for status 3 when edit, cancel and
                // reactivate are all off.
                globalEvent.setEnabled(item.getExpiryTime() == 32L);
                globalEvent.setSelected(daysLeft > 1);
                globalEvent.setVisible(otpCheck);
                globalEvent.setChecked(claim.getSequence() != 0);
                globalEvent.setRequired(claim.getSequence() == 3 && !claim.getEnabled() && !claim.getVisible() && !claim.getLocked());
                globalEvent.setExpanded(claim.getSubmitted());
                globalEvent.setPinned(claim.getSequence() != 0 && claim.getSequence() != 1);
            } else {
                globalEvent = BaseEvent2.createEmpty(FlagsEvent.class);
            }
        } else {
            globalEvent = createErrorDialog(response, FlagsEvent.class);
        }
        return globalEvent;
    }

    /**
     * Leaves the details unchanged unless OTP is enabled. The comparison runs only when both min
     * and max start dates exist. With no end date and a min end date of 10/01/2020 and daysLeft 5,
     * the candidate is 15/01/2020. With start 01/03/2020 and end 11/03/2020 (10 days apart) and
     * daysLeft 5, it is 16/03/2020. The earlier of the candidate and the max end date is written
     * back.
     */
    private PolicyServiceDetails updateMaxEndDate(PolicyServiceDetails policyDetails,
                                                  String startDate,
                                                  String endDate) {
        if (policyDetails.getOtpEnabled()) {
            int daysLeft = policyDetails.getDaysLeft();
            boolean renewed = policyDetails.getRenewed();

            Date startDate0 = startDate != null ? DateUtils2.parseDdMmYyyy(startDate) : null;
            Date endDate0 = endDate != null ? DateUtils2.parseDdMmYyyy(endDate) : null;
            Date minSdDate = policyDetails.getMinStartDate() != null ? DateUtils2.parseDdMmYyyy(policyDetails.getMinStartDate()) : null;
            Date maxSdDate = policyDetails.getMaxStartDate() != null ? DateUtils2.parseDdMmYyyy(policyDetails.getMaxStartDate()) : null;
            Date minEdDate = policyDetails.getMinEndDate() != null ? DateUtils2.parseDdMmYyyy(policyDetails.getMinEndDate()) : null;
            Date maxEdDate = policyDetails.getMaxEndDate() != null ? DateUtils2.parseDdMmYyyy(policyDetails.getMaxEndDate()) : null;

            // For a renewed policy with no max end date and no start date, the max start date
            // serves as the max end date. The end date is dropped so the min-end-date branch is
            // chosen when that date exists.
            if (renewed && maxEdDate == null && startDate0 == null) {
                maxEdDate = maxSdDate;
                endDate0 = null;
            }

            // caps the max end date by the days still available for the suspension
            Date maxEdDate2 = minSdDate != null && maxSdDate != null
                    ? DateUtils2.minDate(
                            maxEdDate,
                            endDate0 == null && minEdDate != null ?
                                    DateUtils2.addDays(minEdDate, daysLeft)
                                    :
                                    DateUtils2.addDays(startDate0, daysLeft + (int) Math.abs(DateUtils2.daysBetween(endDate0, startDate0))))
                    : maxEdDate;

            // Formatted back to day-month-year and stored with setMaxEndDate, replacing the server
            // value.
            String maxEndDate = DateUtils2.formatDdMmYyyy(maxEdDate2);

            // Logs the inputs as received, before parsing, next to the computed result.
            LOG.info("UPDATE MAX_END_DATE TO {} GIVEN:\n\tdaysLeft = {},\n\tSD/ED = {} -> {},\n\tmin/maxSD = {} -> {},\n\tmin/maxED = {} -> {}",
                    maxEndDate,
                    policyDetails.getDaysLeft(),
                    startDate,
                    endDate,
                    policyDetails.getMinStartDate(),
                    policyDetails.getMaxStartDate(),
                    policyDetails.getMinEndDate(),
                    policyDetails.getMaxEndDate()
            );

            policyDetails.setMaxEndDate(maxEndDate);
        }
        return policyDetails;
    }

    /**
     * Writes the claim under the shared key and reads it back; returns true only if the restored
     * value equals the written claim.
     */
    private boolean saveSessionAndVerify(ClaimFormData data) {
        SessionRepository.SessionData sd = null;
        sd = new SessionRepository.SessionData();
        sd.setKey("Session.Key.SospensioneRca");
        sd.setValue(data);

        sessionRepository.accept(sd);

        sd = sessionRepository.restore(BundleHelper.createBundle("Session.Key.SospensioneRca", ClaimFormData.class));
        return (sd != null && sd.getValue().equals(data));
    }

    /**
     * Preconditions are checked in order and reported as error Observables, including a missing
     * policy item.
     */
    @Override
    protected Observable<FlagsEvent> buildUseCaseObservable(Bundle arguments) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (sessionRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        CardHealthRecord data = dataSubscriber.restore(null);
        final String address = data.getAddress();

        PolicyItem item = data.getDoctor();
        if (item != null) {
            final String npc = item.getNpc();
            final String category = item.getGroupItemId();
            final long number = item.getNumber();

            if (DeviceUtils.isDebug()) {
                LOG.info("[][][] Calling SOSPENSIONE_RCA_DETAILS [][][]\n\t\tparam authToken: {}\n\t\tparam myAzPlzHeader: {}\n\t\tparam npc: {}\n\t\tparam policyNumber: {}",
                        "***",
                        category,
                        npc,
                        number);
            }

            // The item is captured here so buildResult uses the same object whose fields went into
            // the request.
            return session.getRcaSuspensionDetails(address, category, npc, number).map((r) -> buildResult(item, r));

        }
        return Observable.error(new IllegalArgumentException("Error: PolicyItem cannot be null!"));
    }

    /**
     * Calls super first; a null repository leaves the field null and no listener is added.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        sessionRepository = (AbstractRepository<SessionRepository.SessionData>) getRepository(-1);
        if (sessionRepository != null) {
            sessionRepository.addListener(sessionObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        sessionObserver = new DefaultObserver<SessionRepository.SessionData>() {
            @Override
            public void onNext(SessionRepository.SessionData sessionData) {
                LOG.info("SessionData has changed.");
            }
        };
    }

    /**
     * Releases repository -1 even when none was obtained.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (sessionRepository != null) {
            sessionRepository.removeListener(sessionObserver);
        }
        releaseRepository(-1);
    }

}
