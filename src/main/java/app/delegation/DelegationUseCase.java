/*
 * Builds a delegation request from a Bundle and sends it as one reactive chain, ending in an
 * ActivateMasterProfileResponseEvent. buildBundle writes the contact, the shared policies, the OTP
 * id and the header under fixed keys, and buildUseCaseObservable reads them back by the same keys.
 * The chain looks up the user by the card record's name and summary and turns each shared policy
 * into a ContractInfo. On success it writes the returned keyEa back into the card record.
 */
package app.delegation;

import app.repository.UserDataRepository2;

import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo;
import com.zennevia.myallianz.extmodule.model.network.request.DelegationRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.response.DelegationResponse;

import app.event.BaseEvent2;
import app.event.ActivateMasterProfileResponseEvent;

import app.model3.PolicyItem;

import app.dialog.AppComponent;

/**
 * dataSubscriber, userDataSubscriber, session and getScheduler are not declared here and are used
 * from ErrorHandlingPresenter.
 */
public class DelegationUseCase extends ErrorHandlingPresenter<ActivateMasterProfileResponseEvent> {

  /**
   * The cast means sharedPolicies must be an ArrayList at runtime, or a ClassCastException is
   * thrown before any Bundle is returned.
   */
  public static Bundle buildBundle(String contactName, String contactEmail, List<PolicyItem> sharedPolicies, long idOtp, String myAzPlzHeader) {
    final Bundle params = new Bundle(4);
    params.putString("DelegationUC.Bundle.ContactName", contactName);
    params.putString("DelegationUC.Bundle.ContactEmail", contactEmail);
    params.putParcelableArrayList("DelegationUC.Bundle.SharedPolicies", (ArrayList<? extends Parcelable>) sharedPolicies);
    params.putLong("DelegationUC.Bundle.IdOtp", idOtp);
    params.putString("DelegationUC.Bundle.MyAzPlzHeader", myAzPlzHeader);
    return params;
  }

  public DelegationUseCase(AppComponent injector) {
    super(injector, LoggerFactory.getLogger(DelegationUseCase.class));
  }

  @Override
  protected io.reactivex.Observable<ActivateMasterProfileResponseEvent> buildUseCaseObservable(Bundle params) {

    // Failures come back as error observables rather than thrown exceptions, so they reach the
    // subscriber's onError; both repositories are checked first because later steps use them.
    if (dataSubscriber == null) {
      return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
    }
    if (userDataSubscriber == null) {
      return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
    }
    // Only the name, the email and the policy list are checked; a missing IdOtp later reads as 0
    // and a missing header as null.
    if (!validateBundle(params)) {
      return io.reactivex.Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }

    final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);

    final long idOtp = params.getLong("DelegationUC.Bundle.IdOtp");
    final String contactName = params.getString("DelegationUC.Bundle.ContactName");
    final String contactEmail = params.getString("DelegationUC.Bundle.ContactEmail");
    final List<PolicyItem> sharedPolicies = params.getParcelableArrayList("DelegationUC.Bundle.SharedPolicies");

    final String cardDescription = cardHealthRecord.getDescription();
    final String cardSubtitle = cardHealthRecord.getSubtitle();
    final String cardName = cardHealthRecord.getName();
    final String cardAddress = cardHealthRecord.getAddress();
    final String cardSummary = cardHealthRecord.getSummary();
    final String myAzPlzHeader = params.getString("DelegationUC.Bundle.MyAzPlzHeader");

    // An empty card name is treated as no logged-in user, because the name is the key for the user
    // lookup below.
    if (TextUtils.isEmpty(cardName)) {
      return io.reactivex.Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
    }

    // zip pairs the user emission with the single list from toList, so at most one request is
    // built, and none if the user observable emits nothing; an empty policy list still gives a
    // request with no contracts.
    return io.reactivex.Observable.zip(
      userDataSubscriber.restore(UserDataRepository2.userFilterBundle(cardName, cardSummary, 1)).asObservable(),
      io.reactivex.Observable.fromIterable(sharedPolicies).map((PolicyItem item) -> {
        ContractInfo contractInfo = new ContractInfo();
        contractInfo.setCompanyCode(item.getCompanyCode());
        contractInfo.setNumber(item.getNumber());
        contractInfo.setRamoCode(item.getRamoCode());
        contractInfo.setContractScope(item.getPolicyGroupName());
        contractInfo.setKeyEa(item.getKeyEa());
        return contractInfo;
      }).toList().toObservable(),
      (user, items) -> {
      DelegationRequest.DelegationData delegationData = new DelegationRequest.DelegationData();
      delegationData.setDelegatorFirst(user.getFirstName());
      delegationData.setDelegatorLast(user.getLastName());
      // The card summary is sent as the npc and the contact name as the delegation description.
      delegationData.setNpc(cardSummary);
      delegationData.setInvitationEmail(contactEmail);
      delegationData.setDelegationDescription(contactName);
      delegationData.setIdOtp(idOtp);

      DelegationRequest delegationRequest = new DelegationRequest();
      delegationRequest.setDelegationData(delegationData);
      delegationRequest.setDelegateContracts(items);

      return delegationRequest;
    }).flatMap(delegationRequest -> submitDelegation(cardAddress, myAzPlzHeader, delegationRequest))
      .map(delegationResponse -> mapResponse(cardHealthRecord, cardDescription, cardSubtitle, contactEmail, delegationResponse));
  }

  /**
   * Unpacks the request into the separate arguments that session.updateDelegation takes;
   * subscribeOn runs that call on the presenter's scheduler.
   */
  private Observable<DelegationResponse> submitDelegation(String cardAddress, String myAzPlzHeader, DelegationRequest request) throws Exception {
    final DelegationRequest.DelegationData delegationData = request.getDelegationData();
    return session.updateDelegation(cardAddress,
                              myAzPlzHeader,
                              delegationData.getDelegatorFirst(),
                              delegationData.getDelegatorLast(),
                              delegationData.getNpc(),
                              delegationData.getInvitationEmail(),
                              delegationData.getDelegationDescription(),
                              delegationData.getIdOtp(),
                              request.getDelegateContracts())
                  .subscribeOn(getScheduler());
  }

  /**
   * The contact email is set on both the success event and the error event.
   */
  private ActivateMasterProfileResponseEvent mapResponse(CardHealthRecord cardHealthRecord,
                                                         String cardDescription,
                                                         String cardSubtitle,
                                                         String contactEmail,
                                                         DelegationResponse delegationResponse) throws Exception {

    if (delegationResponse.isSuccessful()) {
      String keyEa = null;
      if (delegationResponse.getContractInfo() != null) {
        // With a null default, keyEa stays null when the server sends none, and any other value
        // becomes its string form.
        keyEa = java.util.Objects.toString(delegationResponse.getContractInfo().getKeyEa(), null);
      }
      // setCode runs even when keyEa is null, so the record's code is overwritten before the
      // record goes to dataSubscriber.accept.
      cardHealthRecord.setCode(keyEa);
      dataSubscriber.accept(cardHealthRecord);

      ActivateMasterProfileResponseEvent result = BaseEvent2.create(ActivateMasterProfileResponseEvent.class);
      result.setKeyEa(keyEa);
      result.setDescription(cardDescription);
      result.setSubtitle(cardSubtitle);
      result.setContactEmail(contactEmail);
      return result;
    }
    else {
      // On failure the card record is left unchanged.
      ActivateMasterProfileResponseEvent result = this.createErrorDialog(delegationResponse, ActivateMasterProfileResponseEvent.class);
      result.setContactEmail(contactEmail);
      return result;
    }
  }

  /**
   * Requires a non-null bundle, a non-empty name and email, and any value under the policies key.
   */
  private boolean validateBundle(Bundle bundle) {
    return bundle != null &&
           !TextUtils.isEmpty(bundle.getString("DelegationUC.Bundle.ContactName")) &&
           !TextUtils.isEmpty(bundle.getString("DelegationUC.Bundle.ContactEmail")) &&
           bundle.get("DelegationUC.Bundle.SharedPolicies") != null;
  }
}
