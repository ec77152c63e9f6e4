/*
 * Declares one function per backend request. Each function takes that request's fields as
 * parameters and returns an io.reactivex Observable of its response type. Identifiers and text
 * arrive mostly as nullable strings, while counts, flags, dates in numeric form and coordinates
 * are primitives that cannot be null. A few calls take a whole request object or list instead.
 * Four calls return a raw OkHttp ResponseBody, two return retrofit2.Response so the HTTP status
 * stays visible, and the rest are typed with a response class or the shared ResponseWrapper.
 */
package app.dialog

import app.parcelable.ParcelableNetworkModelA
import app.parcelable.ParcelableNetworkModelB
import app.parcelable.ParcelableNetworkModelC
import app.parcelable.ParcelableNetworkModelD
import app.parcelable.ParcelableNetworkModelE
import app.response.AccountResponse
import app.response.AddressResponse
import app.response.AttachmentsResponse
import app.response.BenefitResponse
import app.response.BlankResponse
import app.response.BundleResponse
import app.response.CardHealthResponse
import app.response.ChargesResponse
import app.response.ClaimResponse
import app.response.ContentResponse
import app.response.ContractListResponse
import app.response.ContractResponse2
import app.response.CoverResponse
import app.response.CustomerDetailResponse
import app.response.CustomerResponse
import app.response.DelegationResponse
import app.response.DelegatorsResponse
import app.response.DigitalFlagStatusResponse
import app.response.DocumentInfoListResponse
import app.response.DocumentResponse
import app.response.DocumentsResponse
import app.response.EmptyDataResponse
import app.response.ErrorsResponse
import app.response.EvolvedPolicyResponse
import app.response.FiscalCodeResponse
import app.response.InfoHolder
import app.response.ItemListResponse
import app.response.ItemResponse
import app.response.ItemsResponse
import app.response.LabeledResponse
import app.response.ListDataResponse
import app.response.ListDataResponse2
import app.response.NoteDataResponse
import app.response.NoteListResponse
import app.response.NoticesResponse
import app.response.NullDataResponse
import app.response.ObjectDataResponse
import app.response.ObjectDataResponse2
import app.response.OpenFnolResponse
import app.response.OptionListResponse
import app.response.OtpResponse
import app.response.ParcelableDataResponse
import app.response.PasswordRecoveryResponse
import app.response.PaymentResponse
import app.response.PaymentResponse2
import app.response.PolicyNumberMailResponse
import app.response.PolicyResponse
import app.response.ProductResponse
import app.response.ProfileResponse
import app.response.ReceiptsResponse
import app.response.ReportDataResponse
import app.response.ReportResponse
import app.response.ResourceResponse
import app.response.SearchResponse
import app.response.SendEmailActionResponse
import app.response.ServiceListResponse
import app.response.SettingsResponse
import app.response.SingleItemResponse
import app.response.StatementResponse
import app.response.StatusDataResponse
import app.response.StatusListResponse
import app.response.StatusReportResponse
import app.response.StatusResponse
import app.response.StepsResponse
import app.response.SummaryResponse
import app.response.TariffResponse
import app.response.VehicleResponse
import com.zennevia.myallianz.extmodule.model.network.base.BaseResult
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailAddress
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2
import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The app's remote data source: one call per backend request, each answering with an Observable
 * of the response. RemoteDataSourceImpl serves it, from the backend or from bundled demo assets.
 */
interface AppComponent {

    /**
     * Takes no argument, so nothing about the user has to be known before calling it.
     */
    fun getSystemInfo(): io.reactivex.Observable<CustomerResponse>

    /**
     * All three arguments are nullable, so the signature rejects neither null nor empty
     * credentials; any such check has to happen in the caller or the implementation.
     */
    fun login(npc: String?, password: String?, npnDevice: String?): io.reactivex.Observable<AttachmentsResponse>

    /**
     * Five String? parameters in a row mean a swapped pair still compiles. Kotlin callers can pass
     * them by name to keep the order explicit.
     */
    fun registerUser(npc: String?, birthDate: String?, contract: String?, cfi: String?, email: String?): io.reactivex.Observable<EmptyDataResponse>

    /**
     * Takes two fields against the five of registerUser and answers with BlankResponse, not
     * EmptyDataResponse, so code that moves between the two must handle a different result type.
     */
    fun registerUserV2(email: String?, npn: String?): io.reactivex.Observable<BlankResponse>

    fun getTutorial(): io.reactivex.Observable<CustomerDetailResponse>

    fun getPolicies(id: String?, companyCode: String?, role: String?): io.reactivex.Observable<NoteListResponse>

    /**
     * Same result type as getPolicies but without companyCode, so one handler can consume either
     * stream.
     */
    fun getPolicyList(id: String?, role: String?): io.reactivex.Observable<NoteListResponse>

    fun getHome(id: String?, companyCode: String?): io.reactivex.Observable<ResourceResponse>

    fun getDigitalFlag(npc: String?, policyNumber: String?): io.reactivex.Observable<DigitalFlagStatusResponse>

    /**
     * enabled is a primitive Boolean, so every call states the flag explicitly together with the
     * email it applies to.
     */
    fun modifyDigitalFlagEmail(npc: String?, userNpc: String?, email: String?, enabled: Boolean): io.reactivex.Observable<DocumentResponse>

    fun resendDigitalFlagEmail(npc: String?, email: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * Answers with BaseResult; no other call here is typed that way.
     */
    fun isPushActive(accountId: String?, deviceToken: String?): io.reactivex.Observable<BaseResult>

    /**
     * Takes both the current and the new device token as String?, so passing them in the wrong
     * order compiles without complaint.
     */
    fun changePneUser(appId: String?, deviceToken: String?, newDeviceToken: String?, accountId: String?): io.reactivex.Observable<ParcelableNetworkModelB>

    /**
     * Fifteen String? parameters in a row, so the type checker cannot catch a misplaced argument.
     * Match this order exactly or use named arguments.
     */
    fun addPneUser(appId: String?, accountId: String?, productId: String?, deviceToken: String?, providerId: String?, deviceType: String?, brand: String?, model: String?, firmware: String?, insuranceExpiration: String?, taxCode: String?, licensePlate: String?, birthDate: String?, mobilePhone: String?, carrier: String?): io.reactivex.Observable<ParcelableNetworkModelA>

    /**
     * Ends with the same six fields, insuranceExpiration through carrier and in the same order, as
     * addPneUser, but carries no device or product data.
     */
    fun modifyPneUsers(appId: String?, accountId: String?, insuranceExpiration: String?, taxCode: String?, licensePlate: String?, birthDate: String?, mobilePhone: String?, carrier: String?): io.reactivex.Observable<ParcelableNetworkModelD>

    /**
     * Wrapping the body in retrofit2.Response lets the caller read the HTTP status code as well as
     * the body.
     */
    fun removePneUser(appId: String?, accountId: String?, deviceToken: String?): io.reactivex.Observable<Response<ParcelableNetworkModelE>>

    fun upgradeMasterRegistration(id: String?, role: String?, companyCode: String?, masterNpc: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * request is the one non-null parameter; the consent data travels as a ConsentOption object,
     * not as separate fields.
     */
    fun requestOptIn(id: String?, companyCode: String?, request: ConsentOption): io.reactivex.Observable<ResponseWrapper>

    fun getOptInResponse(npc: String?, software: String?): io.reactivex.Observable<DocumentsResponse>

    fun getBirthplaces(npc: String?): io.reactivex.Observable<ListDataResponse>

    fun changePassword(npc: String?, newPassword: String?, oldPassword: String?, userNpc: String?, email: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * lastName comes before firstName. All seven values are String?, so a reversed pair produces a
     * wrong request that still compiles.
     */
    fun getGeneratedFiscalCode(npc: String?, lastName: String?, firstName: String?, birthDate: String?, birthPlace: String?, phoneNumber: String?, gender: String?): io.reactivex.Observable<FiscalCodeResponse>

    fun sendPhoneNumber(npc: String?, phone: String?, userNpc: String?, phoneIdentifier: String?, phoneModel: String?, platform: String?): io.reactivex.Observable<ResponseWrapper>

    fun validateOtp(npc: String?): io.reactivex.Observable<OtpResponse>

    fun forgotCredentials(id: String?, email: String?): io.reactivex.Observable<PasswordRecoveryResponse>

    fun forgotPolicyNumber(email: String?): io.reactivex.Observable<PolicyNumberMailResponse>

    fun searchNotificationMessages(id: String?, companyCode: String?, role: String?): io.reactivex.Observable<SearchResponse>

    /**
     * timestamp is a primitive Long and must always be supplied; every other value here may be
     * null.
     */
    fun sendClientReport(appId: String?, sendId: String?, status: String?, timestamp: Long, accountId: String?, pnRequestId: String?): io.reactivex.Observable<ParcelableNetworkModelC>

    /**
     * Eleven String? parameters, and a Response<Void> that carries no body. The caller can judge
     * the outcome only from the status, for example through Response.isSuccessful.
     */
    fun sendErrorReport(appKey: String?, invoker: String?, application: String?, version: String?, platform: String?, typology: String?, subject: String?, body: String?, errcode: String?, date: String?, username: String?): io.reactivex.Observable<Response<Void>>

    /**
     * Returns the same OtpResponse type as validateOtp, so both results can be read by one
     * handler.
     */
    fun consumeOtp(id: String?, companyCode: String?, role: String?, contractNumber: String?): io.reactivex.Observable<OtpResponse>

    /**
     * Same NoticesResponse type as getVideos, but with no user argument.
     */
    fun getProspectVideos(): io.reactivex.Observable<NoticesResponse>

    /**
     * The ResponseBody here is an OkHttp stream. It can be read once and must be closed after
     * reading, or its connection stays held.
     */
    fun getTermsPdf(): io.reactivex.Observable<ResponseBody>

    fun getVideos(npc: String?): io.reactivex.Observable<NoticesResponse>

    fun getBelsaVo(): io.reactivex.Observable<AccountResponse>

    /**
     * Like getTermsPdf, the returned ResponseBody is read once and then closed by the consumer.
     */
    fun getPrivacyPdf(): io.reactivex.Observable<ResponseBody>

    fun getErrors(): io.reactivex.Observable<ErrorsResponse>

    fun getScopes(): io.reactivex.Observable<ReportDataResponse>

    fun getEmergencyNumbers(): io.reactivex.Observable<BenefitResponse>

    fun getServices(id: String?): io.reactivex.Observable<ContractListResponse>

    /**
     * Seventeen parameters. policyNumber, policyType, frequency and mode are primitives here,
     * while channel and appCode are nullable boxed Longs that may be left out.
     */
    fun getUsecases(npc: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, policyNumber: Long, policyType: Int, effectDate: String?, frequency: Int, mode: Int, expirationDate: String?, operation: Boolean, channel: Long?, appCode: Long?, reservedAccountNumber: String?, reservedPneId: String?, apiKey: String?): io.reactivex.Observable<DocumentInfoListResponse>

    /**
     * Shares its leading parameters with getUsecases, but takes a required amount in place of
     * channel, appCode and apiKey.
     */
    fun getLockedUsecases(npc: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, policyNumber: Long, policyType: Int, effectDate: String?, frequency: Int, mode: Int, expirationDate: String?, operation: Boolean, amount: Long, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<ReportResponse>

    /**
     * policyType is a Long here but an Int in getUsecases, so a caller holding one form must
     * convert it.
     */
    fun getRealTimePosition(npc: String?, companyCode: String?, policyNumber: Long, policyType: Long, effectDate: String?, expirationDate: String?, plate: String?): io.reactivex.Observable<ProfileResponse>

    fun getLastKnownLocation(npc: String?, companyCode: String?, policyNumber: Long, policyType: Long, effectDate: String?): io.reactivex.Observable<SingleItemResponse>

    /**
     * dataObject is non-null, so the claim goes as one ClaimRequest rather than as separate
     * fields.
     */
    fun openFnol(id: String?, dataObject: ClaimRequest): io.reactivex.Observable<OpenFnolResponse>

    /**
     * idFnol is the only non-null string in this signature; npc and path may be null.
     */
    fun uploadFnolAttachment(npc: String?, idFnol: String, path: String?): io.reactivex.Observable<ResponseWrapper>

    fun deleteScadenziario(id: String?, role: String?, npc: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * Returns a raw ResponseBody that the consumer reads once and closes; policyNumber is a
     * String? here but a Long in several other calls.
     */
    fun downloadDocument2(npc: String?, policyNumber: String?, companyCode: String?, policyType: Long, reservedPneId: String?): io.reactivex.Observable<ResponseBody>

    fun getDocumentsStatement(npc: String?, role: String?): io.reactivex.Observable<ReceiptsResponse>

    /**
     * effectDate and expirationDate are Longs here, whereas getUsecases takes them as String?.
     */
    fun getDecommissioned(npc: String?, role: String?, companyCode: String?, effectDate: Long, expirationDate: Long, type: Long): io.reactivex.Observable<TariffResponse>

    /**
     * Same parameter list as getDecommissioned, answered with EvolvedPolicyResponse instead of
     * TariffResponse.
     */
    fun getDecommissionedStatus(npc: String?, role: String?, companyCode: String?, effectDate: Long, expirationDate: Long, type: Long): io.reactivex.Observable<EvolvedPolicyResponse>

    /**
     * Takes eventId before category and otherwise the same parameters as createScadenziario.
     * notification and veicolo are nullable objects, while allDay is always required.
     */
    fun updateScadenziario(npc: String?, eventId: String?, category: String?, startDate: String?, endDate: String?, allDay: Boolean, note: String?, alarmDate: String?, title: String?, notification: Appointment.Reminder?, veicolo: Vehicle2?, userNpc: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * Same fields as updateScadenziario minus eventId, so the two calls are not interchangeable by
     * position.
     */
    fun createScadenziario(npc: String?, category: String?, startDate: String?, endDate: String?, allDay: Boolean, note: String?, alarmDate: String?, title: String?, notification: Appointment.Reminder?, veicolo: Vehicle2?, userNpc: String?): io.reactivex.Observable<ResponseWrapper>

    fun getDelegationContracts(id: String?, policyNumber: Long, role: String?): io.reactivex.Observable<ChargesResponse>

    fun getScadenziario(npc: String?, policyNumber: String?): io.reactivex.Observable<ContentResponse>

    /**
     * frequency and mode are Longs here but Ints in getUsecases. amount is nullable here, whereas
     * getLockedUsecases requires it.
     */
    fun getPolicyDoc(npc: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, agencyCode: String?, policyNumber: Long, policyType: Long, effectDate: String?, frequency: Long, mode: Long, operation: Boolean, channel: Long?, reservedPneId: String?, amount: Long?): io.reactivex.Observable<OptionListResponse>

    /**
     * Both dates are Longs while policyNumber and policyType are Longs too, giving four same-typed
     * numbers that a swap would not flag.
     */
    fun getPolicyDeductible(npc: String?, role: String?, companyCode: String?, policyNumber: Long, policyType: Long, effectDate: Long, expirationDate: Long): io.reactivex.Observable<ParcelableDataResponse>

    /**
     * delegateContracts must be a list, though the type allows an empty one. policyType is a
     * String? here while policyNumber is a Long.
     */
    fun updateDelegation(id: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, policyType: String?, effectDate: String?, policyNumber: Long, delegateContracts: List<ContractInfo>): io.reactivex.Observable<DelegationResponse>

    /**
     * ramoCode is a required Long; the other two values may be null.
     */
    fun removeDelegation(npc: String?, reservedPneId: String?, ramoCode: Long): io.reactivex.Observable<ObjectDataResponse2>

    fun getDelegators(id: String?, role: String?): io.reactivex.Observable<DelegatorsResponse>

    /**
     * Same parameters as getDelegators, answered with ServiceListResponse instead of
     * DelegatorsResponse.
     */
    fun getDelegates(id: String?, role: String?): io.reactivex.Observable<ServiceListResponse>

    fun keepAlive(npc: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * businessLine is a required Long, while frequency is a String? here, unlike the numeric
     * frequency of other calls.
     */
    fun getCardHealth(npc: String?, policyNumber: String?, reservedAccountNumber: String?, businessLine: Long, frequency: String?): io.reactivex.Observable<CardHealthResponse>

    fun getAutomobileShopDetails(id: String?, companyCode: String?, role: String?, policyNumber: String?, effectDate: String?): io.reactivex.Observable<StatusListResponse>

    fun getClaimsStatus(npc: String?, role: String?): io.reactivex.Observable<ItemsResponse>

    /**
     * frequency is an Int and effectDate a Long here, so values taken from calls that use strings
     * need converting.
     */
    fun getIncidentDetail(id: String?, policyNumber: String?, companyCode: String?, frequency: Int, effectDate: Long, reservedAccountNumber: String?, reservedPneId: String?, requestId: String?): io.reactivex.Observable<StepsResponse>

    fun downloadPdf(code: String?): io.reactivex.Observable<ResponseBody>

    /**
     * effectDate is the only required value; the three identifiers may be null.
     */
    fun getRcaSuspensionDetails(npc: String?, policyNumber: String?, companyCode: String?, effectDate: Long): io.reactivex.Observable<PaymentResponse2>

    /**
     * suspensionType and startDate are primitives and always required, while the plate, the
     * otpToken and the contact data may be null.
     */
    fun activateRcaSuspension(npc: String?, policyNumber: String?, suspensionType: Int, companyCode: String?, plate: String?, startDate: Long, otpToken: String?, email: String?, phone: String?, deviceId: String?): io.reactivex.Observable<ContractResponse2>

    /**
     * Takes both otpToken and otpCode, plus a required Int requestType that selects the kind of
     * request.
     */
    fun getRcaSuspensionOtp(id: String?, policyId: String?, npc: String?, policyNumber: Long, otpToken: String?, otpCode: String?, requestType: Int): io.reactivex.Observable<PolicyResponse>

    fun getTowTracking(npc: String?, policyNumber: String?, policyType: String?, reservedAccountNumber: String?): io.reactivex.Observable<VehicleResponse>

    fun getTruckTrackingAlert(id: String?, policyNumber: String?): io.reactivex.Observable<AddressResponse>

    /**
     * policyNumber is a required Long while policyType is a String?, the reverse of
     * getRealTimePosition's Long policyType.
     */
    fun getTrips(id: String?, role: String?, companyCode: String?, policyNumber: Long, policyType: String?, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<ClaimResponse>

    fun getTripInfoDetail(npc: String?, policyNumber: String?, companyCode: String?, effectDate: Long, reservedAccountNumber: String?, policyType: String?): io.reactivex.Observable<ProductResponse>

    fun getReportStatus(id: String?, role: String?): io.reactivex.Observable<ListDataResponse2>

    /**
     * Identical parameter list to requestRtp; the two differ only in name and result type.
     */
    fun getRemainingRtps(id: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<SettingsResponse>

    fun requestRtp(id: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<ProfileResponse>

    fun getMaintenanceStatus(npc: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?): io.reactivex.Observable<PaymentResponse>

    /**
     * Takes the same values as getMaintenanceStatus plus status, and answers with the same
     * PaymentResponse type.
     */
    fun setMaintenanceStatus(id: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?, status: String?): io.reactivex.Observable<PaymentResponse>

    /**
     * Identical signature and result to getHeteroNew, so callers must pick the right one by name.
     */
    fun getHeteroOld(npc: String?, policyNumber: String?, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<ResponseWrapper>

    fun getHeteroNew(npc: String?, policyNumber: String?, reservedAccountNumber: String?, reservedPneId: String?): io.reactivex.Observable<ResponseWrapper>

    fun getFusion(id: String?, role: String?, companyCode: String?, policyNumber: String?): io.reactivex.Observable<ObjectDataResponse>

    fun createAssistance(npc: String?, request: EventReportRequest): io.reactivex.Observable<NullDataResponse>

    fun sendAssistenceMail(id: String?, openFnolJson: String, path: String?): io.reactivex.Observable<ResponseWrapper>

    /**
     * Same parameters as deactivateGeofencing; the result types differ.
     */
    fun getGeofencing(id: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?, reservedAccountNumber: String?): io.reactivex.Observable<ItemResponse>

    /**
     * companyCode is a Long here but a String? elsewhere. centerLat and centerLong are Doubles in
     * that order, and duration and radius are Ints, all required.
     */
    fun activateGeofencing(npc: String?, role: String?, companyCode: Long, policyNumber: Long, plate: String?, duration: Int, eMail: String?, centerLat: Double, centerLong: Double, description: String?, radius: Int, entrDenied: Boolean, loginNpc: String?, userNpc: String?): io.reactivex.Observable<SummaryResponse>

    fun deactivateGeofencing(npc: String?, role: String?, effectDate: Long, expirationDate: Long, companyCode: String?, reservedAccountNumber: String?): io.reactivex.Observable<CoverResponse>

    fun getPanicButton(id: String?, role: String?): io.reactivex.Observable<NoteDataResponse>

    fun getAgentDetail(id: String?, role: String?, npc: String?): io.reactivex.Observable<BundleResponse>

    fun getReportDetails(id: String?, role: String?): io.reactivex.Observable<StatementResponse>

    /**
     * Takes no argument and returns ItemListResponse.
     */
    fun getInternationalCodes(): io.reactivex.Observable<ItemListResponse>

    fun getRcaDetails(id: String?, policyNumber: String?, contractNumber: String?, masterNpc: String?, companyCode: String?): io.reactivex.Observable<StatusReportResponse>

    /**
     * All eight values are String?, so their order is the only guard against a misplaced argument.
     */
    fun getManagedProducts(id: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, policyNumber: String?, agencyCode: String?, reservedAccountNumber: String?): io.reactivex.Observable<StatusDataResponse>

    /**
     * Both version and platform may be null; any handling of a missing value is left to the
     * implementation.
     */
    fun checkVersion(version: String?, platform: String?): io.reactivex.Observable<StatusResponse>

    /**
     * emails must be a list, possibly empty. attachDocuments and sendCopy are required flags, and
     * documentType is a required Long.
     */
    fun sendEmail(npc: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, agencyCode: String?, policyNumber: Long, policyType: Long, effectDate: String?, expirationDate: String?, documentType: Long, attachDocuments: Boolean, sendCopy: Boolean, emails: List<EmailAddress>): io.reactivex.Observable<SendEmailActionResponse>

    /**
     * Four Doubles in start-latitude, start-longitude, end-latitude, end-longitude order; a
     * swapped pair compiles and silently asks for another route.
     */
    fun getRouteInfo(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): io.reactivex.Observable<InfoHolder>

    /**
     * Twenty parameters. amount and quantity are nullable boxed Longs that may be left out, while
     * frequency and mode are required Longs.
     */
    fun getWorkflow(npc: String?, role: String?, companyCode: String?, contractNumber: String?, masterNpc: String?, agencyCode: String?, reservedAccountNumber: String?, policyNumber: Long, policyType: Long, effectDate: String?, frequency: Long, mode: Long, expirationDate: String?, apiKey: String?, reservedPneId: String?, amount: Long?, quantity: Long?, openDate: String?, closeDate: String?, closeHour: String?): io.reactivex.Observable<LabeledResponse>
}
