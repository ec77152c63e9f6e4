/*
 * Implements AppComponent as the app's remote data source. Most methods either answer from a
 * bundled JSON asset through MockDataHelper after an artificial delay, or copy their arguments
 * into a request and hand it to one of seven Retrofit service instances built in the constructor
 * from five endpoints. The choice is made on each call, from isDemoMode alone or from isDemoMode
 * together with Analytics.isMockEnabled(), so one session can mix canned and live answers; six
 * methods skip the choice and always use an asset or always the network. Every result is an RxJava
 * Observable, but getPolicies, getPolicyList and getPanicButton run their request at once and turn
 * each failure except HTTP 401 into a KO result. The class keeps no mutable state: demo and mock
 * status come from the Analytics singleton each time they are read.
 */
package app.dialog

import analytics.Analytics2 as Analytics
import android.os.Build
import android.text.TextUtils
import app.network.api.ApiClient
import app.network.api.MyAllianzService as ApiService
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
import app.response.EmptyResponse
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
import route.CallerContext
import route.CallerProperty
import route.Coordinate
import route.TripDetails
import route.RouteOption
import route.RoutePoint
import route.Waypoint
import com.zennevia.extra.utils.AesEncryptor
import com.zennevia.extra.utils.DeviceUtils
import com.zennevia.extra.utils.MockDataHelper
import com.zennevia.extra.utils.PtvHelper
import com.zennevia.myallianz.MainApplication
import com.zennevia.myallianz.R
import com.zennevia.myallianz.extmodule.model.network.base.BaseResult
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper
import com.zennevia.myallianz.extmodule.model.network.base.WsResult
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailAddress
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2
import com.zennevia.myallianz.extmodule.model.network.request.CalendarEventRequest
import com.zennevia.myallianz.extmodule.model.network.request.ChangePasswordRequest
import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption
import com.zennevia.myallianz.extmodule.model.network.request.ConsentRequest
import com.zennevia.myallianz.extmodule.model.network.request.ContractRequest
import com.zennevia.myallianz.extmodule.model.network.request.DeactivateGeofencingRequest
import com.zennevia.myallianz.extmodule.model.network.request.DelegationDataRequest
import com.zennevia.myallianz.extmodule.model.network.request.DelegationRequest
import com.zennevia.myallianz.extmodule.model.network.request.DeviceTokenRequest
import com.zennevia.myallianz.extmodule.model.network.request.EmailActivationRequest
import com.zennevia.myallianz.extmodule.model.network.request.ErrorReportRequest
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest
import com.zennevia.myallianz.extmodule.model.network.request.FusionRequest
import com.zennevia.myallianz.extmodule.model.network.request.HeteroNewRequest
import com.zennevia.myallianz.extmodule.model.network.request.HeteroOldRequest
import com.zennevia.myallianz.extmodule.model.network.request.LoginRequest
import com.zennevia.myallianz.extmodule.model.network.request.LoginRequest2
import com.zennevia.myallianz.extmodule.model.network.request.MaintenanceStatusRequest
import com.zennevia.myallianz.extmodule.model.network.request.NpcRequest
import com.zennevia.myallianz.extmodule.model.network.request.OtpRequest
import com.zennevia.myallianz.extmodule.model.network.request.OtpRequest2
import com.zennevia.myallianz.extmodule.model.network.request.PhoneInfoRequest
import com.zennevia.myallianz.extmodule.model.network.request.PushRegistrationRequest
import com.zennevia.myallianz.extmodule.model.network.request.RcaSuspensionRequest
import com.zennevia.myallianz.extmodule.model.network.request.RegistrationRequest
import com.zennevia.myallianz.extmodule.model.network.request.RequestWrapper
import com.zennevia.myallianz.extmodule.model.network.request.RouteRequest
import com.zennevia.myallianz.extmodule.model.network.request.SendEmailRequest
import com.zennevia.myallianz.extmodule.model.network.request.SendStatusRequest
import com.zennevia.myallianz.extmodule.model.network.request.UserContactRequest
import com.zennevia.myallianz.extmodule.model.network.request.UserSmsRequest
import com.zennevia.myallianz.extmodule.model.network.request.ZoneRequest
import http.UrlEncoder
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Path

/**
 * The five endpoint strings are used only while the clients below are built and are not kept as
 * fields, so a different endpoint needs a new instance. myAllianzEndpoint backs three of the
 * clients; each of the other four endpoints backs exactly one.
 */
class RemoteDataSourceImpl(
    myAllianzEndpoint: String,
    pneEndpoint: String,
    geolocatorEndpoint: String,
    ptvEndpoint: String,
    technicalExceptionReportEndpoint: String
) : AppComponent {

    // init api client
    private val client: ApiService = ApiClient.createService(myAllianzEndpoint, true)
    /**
     * Built from the same endpoint and flag as client, but as a separate instance. client serves
     * only getSystemInfo, getTutorial, getErrors, getEmergencyNumbers, getInternationalCodes and
     * checkVersion, none of which take a user identifier. documentClient serves the user-scoped
     * calls and the PDF and file downloads.
     */
    private val documentClient: ApiService = ApiClient.createService(myAllianzEndpoint, true)
    /**
     * Same endpoint again, built through createServiceWithTimeouts with the two values 90. Its
     * only callers are getRcaSuspensionOtp, createAssistance and sendAssistenceMail; the last one
     * can carry a file part.
     */
    private val imageClient: ApiService = ApiClient.createServiceWithTimeouts(
        myAllianzEndpoint,
        true,
        90,
        90
    )
    /**
     * The second argument is true only for the three clients on myAllianzEndpoint and false for
     * the other four. pneClient carries all the push calls: isPushActive, changePneUser,
     * addPneUser, modifyPneUsers, removePneUser, sendPneTechnicalReport,
     * searchNotificationMessages and sendClientReport.
     */
    private val pneClient: ApiService = ApiClient.createService(pneEndpoint, false)
    /**
     * getAutomobileShopDetails is the only method that uses this client, and it is also the only
     * one that passes no version string.
     */
    private val geolocatorClient: ApiService = ApiClient.createService(geolocatorEndpoint, false)
    /**
     * Built with createServiceWithRetries and both flags false. sendErrorReport is its only
     * caller.
     */
    private val technicalReportClient: ApiService = ApiClient.createServiceWithRetries(
        technicalExceptionReportEndpoint,
        false,
        false
    )
    /**
     * Differs from technicalReportClient only in the third flag, which is true here. getRouteInfo
     * is its only caller and adds its own authorization value to each request.
     */
    private val ptvClient: ApiService = ApiClient.createServiceWithRetries(ptvEndpoint, false, true)

    // demo build flavours and demo sessions are served from bundled mock assets
    private val isDemoMode: Boolean
        get() = "demo.*".toRegex().matches("prodGms") || Analytics.getInstance().isDemoAccount()

    /**
     * isDemoMode is a getter, so Analytics is asked again on every call such as this one. This
     * method, like the others that test isDemoMode alone, ignores the Analytics mock switch that
     * the broader-gated methods also honour.
     */
    override fun getSystemInfo(): io.reactivex.Observable<CustomerResponse> {
        // The branch is picked when the method runs, not when the Observable is subscribed. An
        // Observable built before demo status changes keeps the source it was built with.
        return if (isDemoMode) {
            // mockDelay() is read once, here. delay without an explicit scheduler emits on
            // RxJava's computation scheduler, so the canned item reaches subscribers off the
            // calling thread. An error signalled by the asset Observable is not held back by this
            // delay.
            MockDataHelper.retrieveResponseFromAsset(
                "system_v2.json",
                CustomerResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // The first argument is the version string. Methods in this class mix v1, v2 and v3,
            // so each call must pass the version that its service method expects.
            client.getSystemInfo("v2", 1)
        }
    }

    /**
     * In demo mode the credentials are never looked at and loginV2.json is returned as an
     * AttachmentsResponse. Otherwise the three arguments go into a LoginRequest.
     */
    override fun login(
        npc: String?,
        password: String?,
        npnDevice: String?
    ): io.reactivex.Observable<AttachmentsResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("loginV2.json", AttachmentsResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            val request = LoginRequest(npc, password, npnDevice)
            // DeviceUtils.appVersion and osVersion are read at call time and are passed as
            // separate arguments beside the request body, not inside it.
            documentClient.login(
                "v2",
                DeviceUtils.appVersion,
                DeviceUtils.osVersion,
                request
            )
        }
    }

    /**
     * Builds a RegistrationRequest for updateMasterUser. The demo branch returns registration.json
     * and ignores all five arguments.
     */
    override fun registerUser(
        npc: String?,
        birthDate: String?,
        contract: String?,
        cfi: String?,
        email: String?
    ): io.reactivex.Observable<EmptyDataResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "registration.json",
                EmptyDataResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // A contract entry is attached only when the number is non-null and at least one
            // character long: "12345" becomes Contract("12345"), while null or "" sends a null
            // contract. The check does not trim, so a single space still produces an entry.
            val insuranceInfo = if (contract != null && contract.length > 0)
                RegistrationRequest.Contract(
                    contract
                )
            else
                null
            // The fifth constructor argument is always false here. Arguments follow
            // RegistrationRequest's constructor rather than this method's parameters: cfi comes
            // before the contract entry and email comes last.
            val request = RegistrationRequest(npc, birthDate, cfi, insuranceInfo, false, email)
            documentClient.updateMasterUser("v2", request)
        }
    }

    /**
     * Sends email and npn as a LoginRequest2 to updateSlaveUser. The demo branch reads the same
     * registration.json as registerUser but maps it onto BlankResponse.
     */
    override fun registerUserV2(
        email: String?,
        npn: String?
    ): io.reactivex.Observable<BlankResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("registration.json", BlankResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            val request = LoginRequest2(email, npn)
            documentClient.updateSlaveUser("v2", request)
        }
    }

    /**
     * Only demo mode mocks this call; live data comes from client at version v1.
     */
    override fun getTutorial(): io.reactivex.Observable<CustomerDetailResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "tutorial.json",
                CustomerDetailResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            client.getTutorial("v1")
        }
    }

    //region policies

    override fun getPolicies(
        id: String?,
        companyCode: String?,
        role: String?
    ): io.reactivex.Observable<NoteListResponse> {
        // Only demo mode selects the asset here. policies.json is shared with getPolicyList, so in
        // demo both lists come from the same file.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "policies.json",
                NoteListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // execute() sends the request synchronously at the moment getPolicies is called, not
            // when the returned Observable is used. The calling thread waits for the server, and the
            // outcome is already fixed before this method returns.
            try {
                // getSlavePolicies takes id, companyCode and role. If execute() throws an
                // IOException on a network failure, control goes to the catch below.
                val response =
                    documentClient.getSlavePolicies(
                        "v1",
                        id,
                        companyCode,
                        role
                    ).execute()
                // Only a 401 comes back as Observable.error, wrapping the HttpException with the
                // response. Callers can tell an expired session apart from every other failure,
                // which arrives as an ordinary result.
                if (response.code() == 401) {
                    io.reactivex.Observable.error<NoteListResponse>(HttpException(response))
                } else {
                    // The warning header is optional. When the server omits it, get returns null
                    // and the result's note is set to null.
                    val warningMessage = response.headers().get("MyAz_Plz")
                    // For any status outside 2xx, Retrofit leaves body() null, so a 404 or 500
                    // makes !! throw NullPointerException, which the catch turns into the generic
                    // KO result. A 204 has no body either and ends the same way.
                    val result: NoteListResponse = response.body()!!
                    result.note = warningMessage
                    io.reactivex.Observable.just(result)
                }
            } catch (e: Exception) {
                // Every non-401 failure yields a new result whose only populated part is wsResult,
                // with result KO and the fixed error key. It is emitted through just rather than
                // error, so subscribers see no onError and must check wsResult themselves.
                val result = NoteListResponse()
                val wsResult = WsResult()
                wsResult.result = "KO"
                wsResult.error = "policies.error.generic"
                result.wsResult = wsResult
                io.reactivex.Observable.just(result)
            }
        }
    }

    /**
     * Counterpart of getPolicies that calls getMasterPolicies, which takes id and role but no
     * company code. It shares the same demo asset and the same failure mapping.
     */
    override fun getPolicyList(
        id: String?,
        role: String?
    ): io.reactivex.Observable<NoteListResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "policies.json",
                NoteListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            try {
                // Same contract as getPolicies: a synchronous call at invocation, 401 as
                // Observable.error, and any other failure as a KO result with policies.error.generic.
                val response = documentClient.getMasterPolicies("v1", id, role).execute()
                if (response.code() == 401) {
                    io.reactivex.Observable.error<NoteListResponse>(HttpException(response))
                } else {
                    val warningMessage = response.headers().get("MyAz_Plz")
                    val result: NoteListResponse = response.body()!!
                    result.note = warningMessage
                    io.reactivex.Observable.just(result)
                }
            } catch (e: Exception) {
                val result = NoteListResponse()
                val wsResult = WsResult()
                wsResult.result = "KO"
                wsResult.error = "policies.error.generic"
                result.wsResult = wsResult
                io.reactivex.Observable.just(result)
            }
        }
    }

    /**
     * The first method gated by demo mode or Analytics.isMockEnabled(). With mocks enabled,
     * home.json is served even when the account itself is not a demo account.
     */
    override fun getHome(
        id: String?,
        companyCode: String?
    ): io.reactivex.Observable<ResourceResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("home.json", ResourceResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                ).map { homeResponse -> homeResponse }
        } else {
            documentClient.getHome("v1", id, companyCode)
        }
    }

    //endregion

    //region profile management

    override fun getDigitalFlag(
        npc: String?,
        policyNumber: String?
    ): io.reactivex.Observable<DigitalFlagStatusResponse> {
        // Sends npc and policyNumber to documentClient at version v2. Either switch returns
        // digitalflag.json instead.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "digitalflag.json",
                DigitalFlagStatusResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getDigitalFlag("v2", npc, policyNumber)
        }
    }

    /**
     * Two identifiers are used: npc goes to updateDigitalFlag as the call's own argument, while
     * userNpc is placed in the EmailActivationRequest together with the address and the enabled
     * flag.
     */
    override fun modifyDigitalFlagEmail(
        npc: String?,
        userNpc: String?,
        email: String?,
        enabled: Boolean
    ): io.reactivex.Observable<DocumentResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "modifyDigitalFlagEmail.json",
                DocumentResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = EmailActivationRequest()
            request.setNpc(userNpc)
            request.setEmail(email)
            request.setActive(enabled)
            documentClient.updateDigitalFlag(
                "v2",
                npc,
                request
            )
        }
    }

    /**
     * Goes to validateDigitalFlag at version v2, with npc as the call argument and an NpcRequest
     * as the body. The mock reads resendDigitalFlagEmail.json as a ResponseWrapper.
     */
    override fun resendDigitalFlagEmail(
        npc: String?,
        email: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "resendDigitalFlagEmail.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = NpcRequest()
            request.setNpc(email)
            documentClient.validateDigitalFlag(
                "v2",
                npc,
                request
            )
        }
    }

    /**
     * Asks pneClient for push state with accountId and deviceToken exactly as given. changePneUser
     * and removePneUser pass their account id through AesEncryptor; this method does not.
     */
    override fun isPushActive(
        @Path("accountId") accountId: String?,
        @Path("deviceToken") deviceToken: String?
    ): io.reactivex.Observable<BaseResult> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("pne_de_flag.json", BaseResult::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            pneClient.isPushActive(accountId, deviceToken)
        }
    }

    /**
     * Replaces a device token: appId and the old deviceToken address the call, while the new token
     * and the encrypted account id go in the DeviceTokenRequest body.
     */
    override fun changePneUser(
        appId: String?,
        deviceToken: String?,
        newDeviceToken: String?,
        accountId: String?
    ): io.reactivex.Observable<ParcelableNetworkModelB> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_change_user.json",
                ParcelableNetworkModelB::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // Only the encrypted form of the account id is sent by this method. encryptUrlSafe
            // runs on each call, so no cached value is reused.
            val accountIdC = AesEncryptor.encryptUrlSafe(accountId)
            val request = DeviceTokenRequest(newDeviceToken)
            request.setAccountIdC(accountIdC)
            pneClient.updateDeviceToken(appId, deviceToken, request)
        }
    }

    /**
     * Builds one PushRegistrationRequest from fifteen flat arguments, grouped into top-level
     * fields, device details, user details and an SMS fallback, and posts it with registerDevice.
     */
    override fun addPneUser(
        appId: String?,
        accountId: String?,
        productId: String?,
        deviceToken: String?,
        providerId: String?,
        deviceType: String?,
        brand: String?,
        model: String?,
        firmware: String?,
        insuranceExpiration: String?,
        taxCode: String?,
        licensePlate: String?,
        birthDate: String?,
        mobilePhone: String?,
        carrier: String?
    ): io.reactivex.Observable<ParcelableNetworkModelA> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_add_user.json",
                ParcelableNetworkModelA::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // appId appears twice: as a body field here and as the first argument to
            // registerDevice.
            val request = PushRegistrationRequest()
            // Unlike changePneUser, this body carries the account id twice, once plain and once
            // passed through AesEncryptor.encryptUrlSafe.
            request.setAccountId(accountId)
            request.setAccountIdC(AesEncryptor.encryptUrlSafe(accountId))
            request.setProductId(productId)
            request.setDeviceToken(deviceToken)
            request.setProviderId(providerId)
            request.setAppId(appId)
            // deviceType, brand, model and firmware are grouped into the nested DeviceInfo.
            val deviceInfo = PushRegistrationRequest.DeviceInfo()
            deviceInfo.setType(deviceType)
            deviceInfo.setBrand(brand)
            deviceInfo.setModel(model)
            deviceInfo.setFirmware(firmware)
            request.setDeviceDetail(deviceInfo)
            // These four UserInfo fields and the two SmsFallback fields below are filled the same
            // way in modifyPneUsers, which reuses both nested types.
            val userInfo = PushRegistrationRequest.UserInfo()
            userInfo.setInsuranceExpiration(insuranceExpiration)
            userInfo.setTaxCode(taxCode)
            userInfo.setLicensePlate(licensePlate)
            userInfo.setBirthDate(birthDate)
            request.setUserDetail(userInfo)
            val smsFallback = PushRegistrationRequest.SmsFallback()
            smsFallback.setMobilePhone(mobilePhone)
            smsFallback.setCarrier(carrier)
            request.setSmsFallback(smsFallback)
            pneClient.registerDevice(appId, request)
        }
    }

    /**
     * Updates user and SMS fallback data through pneClient.modifyUser, addressed by appId and the
     * plain accountId. Device details and tokens are not part of this request.
     */
    override fun modifyPneUsers(
        appId: String?,
        accountId: String?,
        insuranceExpiration: String?,
        taxCode: String?,
        licensePlate: String?,
        birthDate: String?,
        mobilePhone: String?,
        carrier: String?
    ): io.reactivex.Observable<ParcelableNetworkModelD> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_modify_users_by_account.json",
                ParcelableNetworkModelD::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // UserSmsRequest carries only the UserInfo and SmsFallback sections, using the nested
            // types declared on PushRegistrationRequest.
            val request = UserSmsRequest()
            val userInfo = PushRegistrationRequest.UserInfo()
            userInfo.setInsuranceExpiration(insuranceExpiration)
            userInfo.setTaxCode(taxCode)
            userInfo.setLicensePlate(licensePlate)
            userInfo.setBirthDate(birthDate)
            request.setUserDetail(userInfo)
            val smsFallback = PushRegistrationRequest.SmsFallback()
            smsFallback.setMobilePhone(mobilePhone)
            smsFallback.setCarrier(carrier)
            request.setSmsFallback(smsFallback)
            pneClient.modifyUser(appId, accountId, request)
        }
    }

    /**
     * Returns the whole Retrofit Response, not just its body, so the caller can read the status
     * code of the delete.
     */
    override fun removePneUser(
        appId: String?,
        accountId: String?,
        deviceToken: String?
    ): io.reactivex.Observable<Response<ParcelableNetworkModelE>> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            // The asset is wrapped in Response.success so the mock has the same
            // Response<ParcelableNetworkModelE> type as the live call. The mock therefore never
            // carries an error status.
            MockDataHelper.retrieveResponseFromAsset(
                "pne_remove_user.json",
                ParcelableNetworkModelE::class.java
            ).map { pneRemoveUserResponse -> Response.success(pneRemoveUserResponse) }
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            // deleteDeviceToken takes appId, then the encrypted account id, then the device token,
            // in that order.
            val encryptedAccountId = AesEncryptor.encryptUrlSafe(accountId)
            pneClient.deleteDeviceToken(appId, encryptedAccountId, deviceToken)
        }
    }

    /**
     * Sends role and company code to upgradeUser at version v1, together with a ContractInfo
     * holding masterNpc, all nested in one ContractRequest; id is a separate argument.
     */
    override fun upgradeMasterRegistration(
        id: String?,
        role: String?,
        companyCode: String?,
        masterNpc: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "upgradeMasterRegistration.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.upgradeUser(
                "v1",
                id,
                ContractRequest(role, companyCode, ContractRequest.ContractInfo(masterNpc))
            )
        }
    }

    /**
     * The caller's ConsentOption is sent unchanged, wrapped with companyCode in a ConsentRequest.
     * id goes to updateConsents as its own argument.
     */
    override fun requestOptIn(
        id: String?,
        companyCode: String?,
        request: ConsentOption
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "opt_in_request_response.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val consentRequest = ConsentRequest(companyCode, request)
            documentClient.updateConsents(
                "v1",
                id,
                consentRequest
            )
        }
    }

    /**
     * Reads consents for npc and software through getConsents at version v1; the mock is
     * opt_in_response.json.
     */
    override fun getOptInResponse(
        npc: String?,
        software: String?
    ): io.reactivex.Observable<DocumentsResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "opt_in_response.json",
                DocumentsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getConsents("v1", npc, software)
        }
    }

    /**
     * Only demo mode mocks the birthplace list. The live call takes npc alone.
     */
    override fun getBirthplaces(npc: String?): io.reactivex.Observable<ListDataResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("birthplaces.json", ListDataResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            documentClient.getBirthplace("v1", npc)
        }
    }

    /**
     * npc is the call argument of changePassword, while userNpc and email go into the body with
     * both passwords. The passwords are forwarded as given, with no encoding in this method.
     */
    override fun changePassword(
        npc: String?,
        newPassword: String?,
        oldPassword: String?,
        userNpc: String?,
        email: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "change_password.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = ChangePasswordRequest()
            request.setNewPassword(newPassword)
            request.setOldPassword(oldPassword)
            request.setNpc(userNpc)
            request.setEmail(email)
            documentClient.changePassword(
                "v1",
                npc,
                request
            )
        }
    }

    /**
     * After the version string, the seven arguments are passed to generateFiscalCode in the same
     * order they arrive. Only demo mode mocks this call.
     */
    override fun getGeneratedFiscalCode(
        npc: String?,
        lastName: String?,
        firstName: String?,
        birthDate: String?,
        birthPlace: String?,
        phoneNumber: String?,
        gender: String?
    ): io.reactivex.Observable<FiscalCodeResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "generate_fiscal_code.json",
                FiscalCodeResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.generateFiscalCode(
                "v1",
                npc,
                lastName,
                firstName,
                birthDate,
                birthPlace,
                phoneNumber,
                gender
            )
        }
    }

    /**
     * The phone number, userNpc, device identifier, model and platform fill a PhoneInfoRequest,
     * and npc addresses updatePhone.
     */
    override fun sendPhoneNumber(
        npc: String?,
        phone: String?,
        userNpc: String?,
        phoneIdentifier: String?,
        phoneModel: String?,
        platform: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "sendPhoneNumber.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = PhoneInfoRequest()
            request.setPhone(phone)
            request.setNpc(userNpc)
            request.setPhoneIdentifier(phoneIdentifier)
            request.setPhoneModel(phoneModel)
            request.setPlatform(platform)
            documentClient.updatePhone("v1", npc, request)
        }
    }

    /**
     * Only npc is passed to validateOtp; this method sends no OTP value of its own.
     */
    override fun validateOtp(npc: String?): io.reactivex.Observable<OtpResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("otp_validation.json", OtpResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            documentClient.validateOtp("v1", npc)
        }
    }

    /**
     * id and email go into a UserContactRequest for recoverPassword. Only demo mode mocks this
     * call, so the Analytics mock switch does not affect it.
     */
    override fun forgotCredentials(
        id: String?,
        email: String?
    ): io.reactivex.Observable<PasswordRecoveryResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "forgotCredentials.json",
                PasswordRecoveryResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = UserContactRequest(id, email)
            documentClient.recoverPassword("v1", request)
        }
    }

    /**
     * The address is passed straight to sendPolicyNumberByMail, with no request object built here.
     */
    override fun forgotPolicyNumber(
        email: String?
    ): io.reactivex.Observable<PolicyNumberMailResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "forgotPolicyNumber.json",
                PolicyNumberMailResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.sendPolicyNumberByMail("v1", email)
        }
    }

    /**
     * Has no override, so it is not a member of AppComponent and is reached only through this
     * class. Push feedback goes to pneClient with appId, sendId, status and deviceToken in that
     * order.
     */
    fun sendPneTechnicalReport(
        @Path(value = "AppId", encoded = true) appId: String?,
        @Path(value = "sendId", encoded = true) sendId: String?,
        @Path("status") status: String?,
        @Path("deviceToken") deviceToken: String?
    ): io.reactivex.Observable<EmptyResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_technical_report.json",
                EmptyResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            pneClient.sendPushFeedback(appId, sendId, status, deviceToken)
        }
    }

    /**
     * Lists sent push notifications from pneClient for id, companyCode and role; the mock is
     * pne_search_notification_messages.json.
     */
    override fun searchNotificationMessages(
        id: String?,
        companyCode: String?,
        role: String?
    ): io.reactivex.Observable<SearchResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_search_notification_messages.json",
                SearchResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            pneClient.getSentPushNotifications(id, companyCode, role)
        }
    }

    /**
     * Builds a SendStatusRequest with the send id, status, Long timestamp, plain account id and
     * pnRequestId, then posts it to sendPushNotification under appId.
     */
    override fun sendClientReport(
        appId: String?,
        sendId: String?,
        status: String?,
        timestamp: Long,
        accountId: String?,
        pnRequestId: String?
    ): io.reactivex.Observable<ParcelableNetworkModelC> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "pne_mobile_receive_client_report.json",
                ParcelableNetworkModelC::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = SendStatusRequest()
            request.setSendId(sendId)
            request.setStatus(status)
            request.setTimestamp(timestamp)
            request.setAccountId(accountId)
            request.setPnRequestId(pnRequestId)
            pneClient.sendPushNotification(appId, request)
        }
    }

    /**
     * Ten arguments fill an ErrorReportRequest. appKey is not part of the body and goes to
     * trackMessage as its own argument.
     */
    override fun sendErrorReport(
        appKey: String?,
        invoker: String?,
        application: String?,
        version: String?,
        platform: String?,
        typology: String?,
        subject: String?,
        body: String?,
        errcode: String?,
        date: String?,
        username: String?
    ): io.reactivex.Observable<Response<Void>> {
        // No asset and no delay: the mock emits a successful Response with a null body at once, so
        // a check of isSuccessful passes without anything being sent.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            io.reactivex.Observable.just(Response.success<Void>(null))
        } else {
            val errors = ErrorReportRequest()
            errors.setInvoker(invoker)
            errors.setApplication(application)
            errors.setVersion(version)
            errors.setPlatform(platform)
            errors.setTypology(typology)
            errors.setSubject(subject)
            errors.setBody(body)
            errors.setErrcode(errcode)
            errors.setDate(date)
            errors.setUsername(username)
            technicalReportClient.trackMessage(appKey, errors)
        }
    }

    /**
     * Company code, role and contract number form an OtpConfirmation, which is wrapped in a
     * DelegationDataRequest and posted with sendDelegationOtp under id.
     */
    override fun consumeOtp(
        id: String?,
        companyCode: String?,
        role: String?,
        contractNumber: String?
    ): io.reactivex.Observable<OtpResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("otp_consume.json", OtpResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            val confirmation =
                DelegationDataRequest.OtpConfirmation(companyCode, role, contractNumber)
            documentClient.sendDelegationOtp(
                "v1",
                id,
                DelegationDataRequest(confirmation)
            )
        }
    }

    //endregion

    //region product

    override fun getProspectVideos(): io.reactivex.Observable<NoticesResponse> {
        // Always read from prospectVideos.json, in every mode and without the delay the other
        // mocks add.
        return MockDataHelper.retrieveResponseFromAsset("prospectVideos.json", NoticesResponse::class.java)
    }

    /**
     * The URL is the documents_base_url string resource, read from MainApplication on each call,
     * with terms.pdf appended by plain concatenation. A base ending in docs/ gives docs/terms.pdf;
     * without the trailing slash the names run together.
     */
    override fun getTermsPdf(): io.reactivex.Observable<ResponseBody> {
        // There is no demo branch: the terms PDF is downloaded from the documents host in every mode.
        return documentClient.downloadFile(
            MainApplication.getInstance().getString(R.string.documents_base_url) + "terms.pdf"
        )
    }

    /**
     * Only demo mode mocks the video list; the live call takes npc at version v1.
     */
    override fun getVideos(npc: String?): io.reactivex.Observable<NoticesResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("videos.json", NoticesResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getPlaylistVideo("v1", npc)
        }
    }

    /**
     * Always served from alcohol_test.json as an AccountResponse, with no network call and no
     * delay in any mode.
     */
    override fun getBelsaVo(): io.reactivex.Observable<AccountResponse> {
        return MockDataHelper.retrieveResponseFromAsset(
            "alcohol_test.json",
            AccountResponse::class.java
        )
    }

    override fun getPrivacyPdf(): io.reactivex.Observable<ResponseBody> {
        // Like getTermsPdf, this always downloads from the documents host, also in demo mode.
        return documentClient.downloadFile(MainApplication.getInstance().getString(R.string.documents_base_url) + "privacy.pdf")
    }

    /**
     * Demo only; live data comes from client, not documentClient, at version v1.
     */
    override fun getErrors(): io.reactivex.Observable<ErrorsResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("errors.json", ErrorsResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            client.getErrors("v1")
        }
    }

    /**
     * Demo only; scopes come from documentClient at version v1.
     */
    override fun getScopes(): io.reactivex.Observable<ReportDataResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("scopes.json", ReportDataResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getScopes("v1")
        }
    }

    /**
     * Demo only; the live list comes from client at version v1 and takes no user argument.
     */
    override fun getEmergencyNumbers(): io.reactivex.Observable<BenefitResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "emergency_numbers.json",
                BenefitResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            client.getEmergencyNumbers("v1")
        }
    }

    /**
     * Demo only; the services list is fetched at version v2 for id.
     */
    override fun getServices(id: String?): io.reactivex.Observable<ContractListResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "listServices.json",
                ContractListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getServicesList("v2", id)
        }
    }

    //endregion

    //region my documents

    override fun getUsecases(
        npc: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        policyNumber: Long,
        policyType: Int,
        effectDate: String?,
        frequency: Int,
        mode: Int,
        expirationDate: String?,
        operation: Boolean,
        channel: Long?,
        appCode: Long?,
        reservedAccountNumber: String?,
        reservedPneId: String?,
        apiKey: String?
    ): io.reactivex.Observable<DocumentInfoListResponse> {
        // Only demo mode mocks this call. policyType, frequency and mode arrive as Int and are
        // widened with toLong, which keeps every value, to match the Long parameters of the
        // service.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("usecases.json", DocumentInfoListResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // Arguments are positional and follow the service declaration, not this method's
            // parameter list: expirationDate comes right after npc, and role after contractNumber.
            // Most of them are String?, so a reordering would still compile and send values in the
            // wrong slots.
            documentClient.getUsecases(
                "v1",
                npc,
                expirationDate,
                companyCode,
                contractNumber,
                role,
                masterNpc,
                policyNumber,
                policyType.toLong(),
                effectDate,
                frequency.toLong(),
                mode.toLong(),
                operation,
                channel,
                appCode,
                reservedAccountNumber,
                reservedPneId,
                apiKey
            )
        }
    }

    /**
     * Uses the same mapping as getUsecases, with amount in place of channel, appCode and apiKey,
     * and yields a ReportResponse.
     */
    override fun getLockedUsecases(
        npc: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        policyNumber: Long,
        policyType: Int,
        effectDate: String?,
        frequency: Int,
        mode: Int,
        expirationDate: String?,
        operation: Boolean,
        amount: Long,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<ReportResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset("lockedUsecases.json", ReportResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // The order matches getUsecases up to operation; amount, reservedAccountNumber and
            // reservedPneId follow.
            documentClient.getLockedUsecases(
                "v1",
                npc,
                expirationDate,
                companyCode,
                contractNumber,
                role,
                masterNpc,
                policyNumber,
                policyType.toLong(),
                effectDate,
                frequency.toLong(),
                mode.toLong(),
                operation,
                amount,
                reservedAccountNumber,
                reservedPneId
            )
        }
    }

    /**
     * policyType already arrives as a Long here, so no widening is needed, and plate is the last
     * argument.
     */
    override fun getRealTimePosition(
        npc: String?,
        companyCode: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: String?,
        expirationDate: String?,
        plate: String?
    ): io.reactivex.Observable<ProfileResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "get_real_time_position.json",
                ProfileResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getRealTimePosition(
                "v1",
                npc,
                companyCode,
                policyNumber,
                policyType,
                effectDate,
                expirationDate,
                plate
            )
        }
    }

    /**
     * Calls getLastKnownPosition with the first five values of getRealTimePosition, without the
     * expiration date and plate.
     */
    override fun getLastKnownLocation(
        npc: String?,
        companyCode: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: String?
    ): io.reactivex.Observable<SingleItemResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "lastKnownLocation.json",
                SingleItemResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getLastKnownPosition(
                "v1",
                npc,
                companyCode,
                policyNumber,
                policyType,
                effectDate
            )
        }
    }

    /**
     * The caller's ClaimRequest is wrapped unchanged in a RequestWrapper and posted with openFnol
     * under id.
     */
    override fun openFnol(
        id: String?,
        dataObject: ClaimRequest
    ): io.reactivex.Observable<OpenFnolResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "workflow_fnol_open.json",
                OpenFnolResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val wrapper = RequestWrapper(dataObject)
            documentClient.openFnol("v1", id, wrapper)
        }
    }

    override fun uploadFnolAttachment(
        npc: String?,
        idFnol: String,
        path: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "workflow_fnol_upload.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // File(path) throws NullPointerException for a null path. This happens at call time,
            // outside the returned Observable, so callers must pass a real path.
            val file = File(path)
            // The media type is fixed to application/x-zip-compressed whatever the file holds.
            // okhttp reads a file-backed body when the request is written, so the file must still
            // exist when the upload actually runs.
            val fileBody = RequestBody.create("application/x-zip-compressed".toMediaTypeOrNull(), file)
            // The file goes in a part named allegato under the file's own name. idFnol is sent as
            // a second, plain form field named ID_FNOL.
            val part = MultipartBody.Part.createFormData("allegato", file.name, fileBody)
            val description = MultipartBody.Part.createFormData("ID_FNOL", idFnol)
            documentClient.uploadFnol("v1", npc, part, description)
        }
    }

    /**
     * id and role address deleteDueDate, while npc goes in an NpcRequest body.
     */
    override fun deleteScadenziario(
        id: String?,
        role: String?,
        npc: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "deleteScadenziario.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = NpcRequest()
            request.setNpc(npc)
            documentClient.deleteDueDate(
                "v1",
                id,
                role,
                request
            )
        }
    }

    /**
     * No mock branch: getPdfDocument is always called. reservedPneId is passed before policyNumber
     * and companyCode, which is not the order of this method's parameters.
     */
    override fun downloadDocument2(
        npc: String?,
        policyNumber: String?,
        companyCode: String?,
        policyType: Long,
        reservedPneId: String?
    ): io.reactivex.Observable<ResponseBody> {
        return documentClient.getPdfDocument(
            "v1",
            npc,
            reservedPneId,
            policyNumber,
            companyCode,
            policyType
        )
    }

    /**
     * Reads the ticket list for npc and role through documentClient at version v1; the mock is
     * client_tickets.json.
     */
    override fun getDocumentsStatement(
        npc: String?,
        role: String?
    ): io.reactivex.Observable<ReceiptsResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "client_tickets.json",
                ReceiptsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getAllianzPayTicket("v1", npc, role)
        }
    }

    //endregion

    //region contracts

    override fun getDecommissioned(
        npc: String?,
        role: String?,
        companyCode: String?,
        effectDate: Long,
        expirationDate: Long,
        type: Long
    ): io.reactivex.Observable<TariffResponse> {
        // The date bounds and type arrive as Longs and go straight to getDecommissionedPolicies at
        // version v2.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("decommissioned-v2.json", TariffResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            documentClient.getDecommissionedPolicies(
                "v2",
                npc,
                role,
                companyCode,
                effectDate,
                expirationDate,
                type
            )
        }
    }

    override fun getDecommissionedStatus(
        npc: String?,
        role: String?,
        companyCode: String?,
        effectDate: Long,
        expirationDate: Long,
        type: Long
    ): io.reactivex.Observable<EvolvedPolicyResponse> {
        // Calls getEvolvedPolicy at version v1 with the same six values and order as
        // getDecommissioned.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "decommissioned-v2.json",
                EvolvedPolicyResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getEvolvedPolicy(
                "v1",
                npc,
                role,
                companyCode,
                effectDate,
                expirationDate,
                type
            )
        }
    }

    /**
     * npc and eventId address updateDueDate, while userNpc goes in the body and the event fields
     * are copied into a nested CalendarEvent.
     */
    override fun updateScadenziario(
        npc: String?,
        eventId: String?,
        category: String?,
        startDate: String?,
        endDate: String?,
        allDay: Boolean,
        note: String?,
        alarmDate: String?,
        title: String?,
        notification: Appointment.Reminder?,
        veicolo: Vehicle2?,
        userNpc: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "updateScadenziario.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = CalendarEventRequest()
            request.setNpc(userNpc)
            val event = CalendarEventRequest.CalendarEvent()
            event.setCategoria(category)
            event.setDataInizio(startDate)
            event.setDataFine(endDate)
            event.setGiornoIntero(allDay)
            event.setNote(note)
            event.setTitolo(title)
            event.setVeicolo(veicolo)
            event.setNotifica(notification)
            request.setEvento(event)
            documentClient.updateDueDate(
                "v1",
                npc,
                eventId,
                request
            )
        }
    }

    /**
     * Builds the same CalendarEventRequest as updateScadenziario and posts it with addDueDate,
     * addressed by npc alone and with no event id.
     */
    override fun createScadenziario(
        npc: String?,
        category: String?,
        startDate: String?,
        endDate: String?,
        allDay: Boolean,
        note: String?,
        alarmDate: String?,
        title: String?,
        notification: Appointment.Reminder?,
        veicolo: Vehicle2?,
        userNpc: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "createScadenziario.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = CalendarEventRequest()
            request.setNpc(userNpc)
            val event = CalendarEventRequest.CalendarEvent()
            event.setCategoria(category)
            event.setDataInizio(startDate)
            event.setDataFine(endDate)
            event.setGiornoIntero(allDay)
            event.setNote(note)
            event.setTitolo(title)
            event.setNotifica(notification)
            event.setVeicolo(veicolo)
            request.setEvento(event)
            documentClient.addDueDate(
                "v1",
                npc,
                request
            )
        }
    }

    /**
     * Demo only. policyNumber is passed last, after role, although it is the second parameter
     * here.
     */
    override fun getDelegationContracts(
        id: String?,
        policyNumber: Long,
        role: String?
    ): io.reactivex.Observable<ChargesResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "delegation_contracts.json",
                ChargesResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getDelegationContracts("v2", id, role, policyNumber)
        }
    }

    /**
     * Demo only; live data comes from getDueDates with npc and policyNumber.
     */
    override fun getScadenziario(npc: String?, policyNumber: String?): io.reactivex.Observable<ContentResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "getScadenziario.json",
                ContentResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getDueDates("v1", npc, policyNumber)
        }
    }

    /**
     * After the version string v2, the fifteen values go to getKeyDocuments in this method's own
     * order. channel and amount are nullable Longs and are forwarded as they are.
     */
    override fun getPolicyDoc(
        npc: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        agencyCode: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: String?,
        frequency: Long,
        mode: Long,
        operation: Boolean,
        channel: Long?,
        reservedPneId: String?,
        amount: Long?
    ): io.reactivex.Observable<OptionListResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "policyDoc.json",
                OptionListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getKeyDocuments(
                "v2",
                npc,
                role,
                companyCode,
                contractNumber,
                masterNpc,
                agencyCode,
                policyNumber,
                policyType,
                effectDate,
                frequency,
                mode,
                operation,
                channel,
                reservedPneId,
                amount
            )
        }
    }

    /**
     * Unlike getPolicyDoc, the effect and expiration dates here are Longs, passed at version v1.
     */
    override fun getPolicyDeductible(
        npc: String?,
        role: String?,
        companyCode: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: Long,
        expirationDate: Long
    ): io.reactivex.Observable<ParcelableDataResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "policyDeductible.json",
                ParcelableDataResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getPolicyDeductible(
                "v1",
                npc,
                role,
                companyCode,
                policyNumber,
                policyType,
                effectDate,
                expirationDate
            )
        }
    }

    //endregion

    //region delegation

    override fun updateDelegation(
        id: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        policyType: String?,
        effectDate: String?,
        policyNumber: Long,
        delegateContracts: List<ContractInfo>
    ): io.reactivex.Observable<DelegationResponse> {
        // The six policy fields form a DelegationData. The caller's delegateContracts list is sent
        // beside it in one DelegationRequest, and id and role address createDelegation.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "delegation.json",
                DelegationResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val data = DelegationRequest.DelegationData(
                companyCode,
                contractNumber,
                masterNpc,
                policyType,
                effectDate,
                policyNumber
            )
            val delegationRequest = DelegationRequest(data, delegateContracts)
            documentClient.createDelegation(
                "v1",
                id,
                role,
                delegationRequest
            )
        }
    }

    /**
     * reservedPneId and ramoCode form an OtpRequest2 body for deleteDelegation, addressed by npc.
     */
    override fun removeDelegation(
        npc: String?,
        reservedPneId: String?,
        ramoCode: Long
    ): io.reactivex.Observable<ObjectDataResponse2> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "remove_delegation.json",
                ObjectDataResponse2::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.deleteDelegation(
                "v1",
                npc,
                OtpRequest2(reservedPneId, ramoCode)
            )
        }
    }

    /**
     * Demo only; delegators are fetched for id and role.
     */
    override fun getDelegators(
        id: String?,
        role: String?
    ): io.reactivex.Observable<DelegatorsResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "delegators.json",
                DelegatorsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getDelegators("v1", id, role)
        }
    }

    /**
     * Demo only; delegates are fetched for id and role, the counterpart of getDelegators.
     */
    override fun getDelegates(
        id: String?,
        role: String?
    ): io.reactivex.Observable<ServiceListResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "delegates.json",
                ServiceListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getDelegates("v1", id, role)
        }
    }

    /**
     * Demo only. The live keepDelegationAlive call takes nothing but npc.
     */
    override fun keepAlive(
        npc: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "keep_alive.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.keepDelegationAlive(
                "v1",
                npc
            )
        }
    }

    //endregion

    //region health

    override fun getCardHealth(
        npc: String?,
        policyNumber: String?,
        reservedAccountNumber: String?,
        businessLine: Long,
        frequency: String?
    ): io.reactivex.Observable<CardHealthResponse> {
        // The live call passes businessLine as a Long and frequency as a String to getCardHealth;
        // either switch returns cardHealth.json.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "cardHealth.json",
                CardHealthResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getCardHealth(
                "v1",
                npc,
                policyNumber,
                reservedAccountNumber,
                businessLine,
                frequency
            )
        }
    }

    //endregion

    //region status

    override fun getAutomobileShopDetails(
        id: String?,
        companyCode: String?,
        role: String?,
        policyNumber: String?,
        effectDate: String?
    ): io.reactivex.Observable<StatusListResponse> {
        // The one call on geolocatorClient. It takes no version string, and id goes last, after
        // effectDate.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "get_automobile_shop_details.json",
                StatusListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            geolocatorClient.getDetailByLocation(
                companyCode,
                role,
                policyNumber,
                effectDate,
                id
            )
        }
    }

    /**
     * Claims status comes from getIncidents for npc and role; the mock is stato_sinistri.json.
     */
    override fun getClaimsStatus(
        npc: String?,
        role: String?
    ): io.reactivex.Observable<ItemsResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "stato_sinistri.json",
                ItemsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getIncidents("v1", npc, role)
        }
    }

    override fun getIncidentDetail(
        id: String?,
        policyNumber: String?,
        companyCode: String?,
        frequency: Int,
        effectDate: Long,
        reservedAccountNumber: String?,
        reservedPneId: String?,
        requestId: String?
    ): io.reactivex.Observable<StepsResponse> {
        // frequency is an Int and effectDate a Long, both passed unconverted, with requestId last.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "incident_detail.json",
                StepsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getIncidentDetail(
                "v1",
                id,
                policyNumber,
                companyCode,
                frequency,
                effectDate,
                reservedAccountNumber,
                reservedPneId,
                requestId
            )
        }
    }

    override fun downloadPdf(code: String?): io.reactivex.Observable<ResponseBody> {
        // code is given to downloadPDF in the same slot as the documents-host URLs of getTermsPdf and
        // getPrivacyPdf. It has no demo branch.
        return documentClient.downloadFile(code)
    }

    /**
     * Reads suspension details for npc, policy number and company code, with effectDate as a Long.
     */
    override fun getRcaSuspensionDetails(
        npc: String?,
        policyNumber: String?,
        companyCode: String?,
        effectDate: Long
    ): io.reactivex.Observable<PaymentResponse2> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "sospensione_rca_details.json",
                PaymentResponse2::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getRcaSuspensionDetails(
                "v1",
                npc,
                policyNumber,
                companyCode,
                effectDate
            )
        }
    }

    /**
     * npc, policyNumber and companyCode address the call, and the suspension data goes in an
     * RcaSuspensionRequest body.
     */
    override fun activateRcaSuspension(
        npc: String?,
        policyNumber: String?,
        suspensionType: Int,
        companyCode: String?,
        plate: String?,
        startDate: Long,
        otpToken: String?,
        email: String?,
        phone: String?,
        deviceId: String?
    ): io.reactivex.Observable<ContractResponse2> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "sospensione_rca_activate.json",
                ContractResponse2::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = RcaSuspensionRequest()
            request.setSuspensionType(suspensionType)
            request.setPlate(plate)
            request.setStartDate(startDate)
            request.setOtpToken(otpToken)
            request.setEmail(email)
            request.setPhone(phone)
            // The label is built from Build.VERSION.RELEASE at call time: on a device with release
            // 13 it is "Android 13".
            request.setOperatingSystem("Android " + Build.VERSION.RELEASE)
            // deviceId is set only when non-null; otherwise the request keeps whatever
            // RcaSuspensionRequest holds without it.
            if (deviceId != null) {
                request.setDeviceId(deviceId)
            }
            documentClient.activateRcaSuspension(
                "v1",
                npc,
                policyNumber,
                companyCode,
                request
            )
        }
    }

    /**
     * Sent through imageClient, not documentClient. id and policyId address the call, and the npc,
     * OTP token, OTP code, policy number and request type fill an OtpRequest.
     */
    override fun getRcaSuspensionOtp(
        id: String?,
        policyId: String?,
        npc: String?,
        policyNumber: Long,
        otpToken: String?,
        otpCode: String?,
        requestType: Int
    ): io.reactivex.Observable<PolicyResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "sospensione_rca_otp.json",
                PolicyResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = OtpRequest()
            request.setNpc(npc)
            request.setOtpToken(otpToken)
            request.setOtpCode(otpCode)
            request.setPolicyNumber(policyNumber)
            request.setRequestType(requestType)
            imageClient.sendRcaSuspensionOtp(
                "v1",
                id,
                policyId,
                request
            )
        }
    }

    override fun getTowTracking(
        npc: String?,
        policyNumber: String?,
        policyType: String?,
        reservedAccountNumber: String?
    ): io.reactivex.Observable<VehicleResponse> {
        // The demo delay here is a fixed 2000 ms instead of mockDelay(); this is the only mock in
        // the class whose wait does not come from MockDataHelper.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "tracking_carro_attrezzi.json",
                VehicleResponse::class.java
            ).delay(
                2000L,
                TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getTruckTracking(
                "v1",
                npc,
                policyNumber,
                policyType,
                reservedAccountNumber
            )
        }
    }

    /**
     * Fetches the alert list through getTruckTrackingList with id and policyNumber.
     */
    override fun getTruckTrackingAlert(
        id: String?,
        policyNumber: String?
    ): io.reactivex.Observable<AddressResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "truck_tracking_alert.json",
                AddressResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getTruckTrackingList("v1", id, policyNumber)
        }
    }

    override fun getTrips(
        id: String?,
        role: String?,
        companyCode: String?,
        policyNumber: Long,
        policyType: String?,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<ClaimResponse> {
        // Sends the seven values to getTrips in this method's order; policyNumber is a Long while
        // policyType is a String.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("trips.json", ClaimResponse::class.java).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getTrips(
                "v1",
                id,
                role,
                companyCode,
                policyNumber,
                policyType,
                reservedAccountNumber,
                reservedPneId
            )
        }
    }

    override fun getTripInfoDetail(
        npc: String?,
        policyNumber: String?,
        companyCode: String?,
        effectDate: Long,
        reservedAccountNumber: String?,
        policyType: String?
    ): io.reactivex.Observable<ProductResponse> {
        // effectDate arrives as a Long and policyType is passed last.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "trip_info_detail.json",
                ProductResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getTripInfoDetails(
                "v1",
                npc,
                policyNumber,
                companyCode,
                effectDate,
                reservedAccountNumber,
                policyType
            )
        }
    }

    /**
     * Live data comes from getFnolList for id and role at version v1.
     */
    override fun getReportStatus(
        id: String?,
        role: String?
    ): io.reactivex.Observable<ListDataResponse2> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "stato_segnalazioni_empty.json",
                ListDataResponse2::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getFnolList("v1", id, role)
        }
    }

    //endregion

    //region truck tracking

    override fun getRemainingRtps(
        id: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<SettingsResponse> {
        // Demo only. The seven values go to getRemainingRtps in the same order requestRtp uses.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "remaining_rtps.json",
                SettingsResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getRemainingRtps(
                "v1",
                id,
                role,
                effectDate,
                expirationDate,
                companyCode,
                reservedAccountNumber,
                reservedPneId
            )
        }
    }

    override fun requestRtp(
        id: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<ProfileResponse> {
        // Same arguments and order as getRemainingRtps, sent to requestRtpConsumed.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "request_rtp_consumed.json",
                ProfileResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.requestRtpConsumed(
                "v1",
                id,
                role,
                effectDate,
                expirationDate,
                companyCode,
                reservedAccountNumber,
                reservedPneId
            )
        }
    }

    override fun getMaintenanceStatus(
        npc: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?
    ): io.reactivex.Observable<PaymentResponse> {
        // Demo only. Dates are Long and are passed with companyCode last.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "getMainteinanceStatus.json",
                PaymentResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getMaintenanceStatus(
                "v1",
                npc,
                role,
                effectDate,
                expirationDate,
                companyCode
            )
        }
    }

    override fun setMaintenanceStatus(
        id: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?,
        status: String?
    ): io.reactivex.Observable<PaymentResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "setMainteinanceStatus.json",
                PaymentResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // MaintenanceStatusRequest takes expirationDate before effectDate, the reverse of this
            // method's parameters; swapping them would compile and send the dates in each other's
            // place.
            val request = MaintenanceStatusRequest(
                expirationDate,
                effectDate,
                companyCode,
                status
            )
            documentClient.submitMaintenanceStatus(
                "v1",
                id,
                role,
                request
            )
        }
    }

    //endregion

    //region hetero

    override fun getHeteroOld(
        npc: String?,
        policyNumber: String?,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        // Despite the get prefix, it posts a HeteroOldRequest through submitHeteroOld. Only demo
        // mode mocks it.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "heteroOld.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.submitHeteroOld(
                "v1",
                npc,
                HeteroOldRequest(
                    policyNumber,
                    reservedAccountNumber,
                    reservedPneId
                )
            )
        }
    }

    override fun getHeteroNew(
        npc: String?,
        policyNumber: String?,
        reservedAccountNumber: String?,
        reservedPneId: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        // The twin of getHeteroOld: the same three values go in a HeteroNewRequest to
        // submitHeteroNew.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "heteroNew.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.submitHeteroNew(
                "v1",
                npc,
                HeteroNewRequest(
                    policyNumber,
                    reservedAccountNumber,
                    reservedPneId
                )
            )
        }
    }

    //endregion

    //region fusion

    override fun getFusion(
        id: String?,
        role: String?,
        companyCode: String?,
        policyNumber: String?
    ): io.reactivex.Observable<ObjectDataResponse> {
        // role, companyCode and policyNumber form a FusionRequest, and id addresses fuseUsers.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "fusion.json",
                ObjectDataResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = FusionRequest(role, companyCode, policyNumber)
            documentClient.fuseUsers("v1", id, request)
        }
    }

    //endregion

    //region geofencing

    override fun createAssistance(
        npc: String?,
        request: EventReportRequest
    ): io.reactivex.Observable<NullDataResponse> {
        // The caller's EventReportRequest is forwarded unchanged through imageClient.
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "createAssistence.json",
                NullDataResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            imageClient.createAssistance("v1", npc, request)
        }
    }

    override fun sendAssistenceMail(
        id: String?,
        openFnolJson: String,
        path: String?
    ): io.reactivex.Observable<ResponseWrapper> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "createAssistenceSendMail.json",
                ResponseWrapper::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // the attachment is optional, the json payload is always sent
            val filePart = if (!TextUtils.isEmpty(path)) {
                // TextUtils.isEmpty treats both null and "" as empty, so only a path with at least
                // one character reaches File here.
                val file = File(path)
                // Uses the same fixed zip media type and allegato part name as
                // uploadFnolAttachment.
                val attachmentBody = RequestBody.create("application/x-zip-compressed".toMediaTypeOrNull(), file)
                MultipartBody.Part.createFormData("allegato", file.name, attachmentBody)
            } else {
                null
            }
            // openFnolJson is sent as a plain form field named DATA, separate from the optional
            // file part.
            val dataPart = MultipartBody.Part.createFormData("DATA", openFnolJson)
            imageClient.createAssistanceSendMail(
                "v1",
                id,
                filePart,
                dataPart
            )
        }
    }

    override fun getGeofencing(
        id: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?,
        reservedAccountNumber: String?
    ): io.reactivex.Observable<ItemResponse> {
        return if (isDemoMode) {
            // In demo, reservedAccountNumber picks the asset: any non-empty value gives
            // getGeofencing_not_active.json, while null or empty gives
            // getGeofencing_no_geofencing.json, so demo can show both states.
            if (!TextUtils.isEmpty(reservedAccountNumber)) {
                MockDataHelper.retrieveResponseFromAsset(
                    "getGeofencing_not_active.json",
                    ItemResponse::class.java
                ).delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
            } else {
                MockDataHelper.retrieveResponseFromAsset(
                    "getGeofencing_no_geofencing.json",
                    ItemResponse::class.java
                ).delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
            }
        } else {
            documentClient.getGeofencing(
                "v1",
                id,
                role,
                effectDate,
                expirationDate,
                companyCode,
                reservedAccountNumber
            )
        }
    }

    /**
     * companyCode and policyNumber are Longs here, unlike most methods. npc and role address the
     * call, userNpc is stored as the body's npc, and loginNpc is kept as a separate field.
     */
    override fun activateGeofencing(
        npc: String?,
        role: String?,
        companyCode: Long,
        policyNumber: Long,
        plate: String?,
        duration: Int,
        eMail: String?,
        centerLat: Double,
        centerLong: Double,
        description: String?,
        radius: Int,
        entrDenied: Boolean,
        loginNpc: String?,
        userNpc: String?
    ): io.reactivex.Observable<SummaryResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "activateGeofencing.json",
                SummaryResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val request = ZoneRequest()
            request.setCompanyCode(companyCode)
            request.setPolicyNumber(policyNumber)
            request.setPlate(plate)
            request.setDuration(duration)
            request.setEMail(eMail)
            // centerLat and centerLong stay Double and radius stays Int; no unit conversion
            // happens here.
            request.setCenterLat(centerLat)
            request.setCenterLong(centerLong)
            request.setDescription(description)
            request.setRadius(radius)
            request.setEntrDenied(entrDenied)
            request.setLoginNpc(loginNpc)
            request.setNpc(userNpc)
            documentClient.activateGeofencing(
                "v1",
                npc,
                role,
                request
            )
        }
    }

    override fun deactivateGeofencing(
        npc: String?,
        role: String?,
        effectDate: Long,
        expirationDate: Long,
        companyCode: String?,
        reservedAccountNumber: String?
    ): io.reactivex.Observable<CoverResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "deactivateGeofencing.json",
                CoverResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // The four values are wrapped in a DeactivateGeofencingRequest, and npc and role
            // address the call.
            documentClient.deactivateGeofencing(
                "v1",
                npc,
                role,
                DeactivateGeofencingRequest(
                    effectDate,
                    expirationDate,
                    companyCode,
                    reservedAccountNumber
                )
            )
        }
    }

    override fun getPanicButton(
        id: String?,
        role: String?
    ): io.reactivex.Observable<NoteDataResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset("panic_button.json", NoteDataResponse::class.java)
                .delay(
                    MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
                )
        } else {
            // Runs the same way as getPolicies: execute() sends the request as soon as this method
            // is called, and the outcome is fixed before it returns.
            try {
                val response = documentClient.getPanicButton("v1", id, role).execute()
                // Only a 401 comes back as Observable.error, carrying the HttpException built from
                // the response, so callers can treat an expired session apart from other failures.
                if (response.code() == 401) {
                    io.reactivex.Observable.error<NoteDataResponse>(HttpException(response))
                } else {
                    val warningMessage = response.headers().get("MyAz_Plz")
                    // For a non-2xx status other than 401, or an empty body, this !! throws, and
                    // the catch below produces the KO result.
                    val result: NoteDataResponse = response.body()!!
                    result.note = warningMessage
                    io.reactivex.Observable.just(result)
                }
            } catch (e: Exception) {
                // Any failure other than 401 becomes a new NoteDataResponse whose wsResult holds
                // KO and the panic-button error key, emitted through just rather than error.
                val result = NoteDataResponse()
                val wsResult = WsResult()
                wsResult.result = "KO"
                wsResult.error = "panicbutton.error.generic"
                result.wsResult = wsResult
                io.reactivex.Observable.just(result)
            }
        }
    }

    //endregion

    //region information & statement

    override fun getAgentDetail(
        id: String?,
        role: String?,
        npc: String?
    ): io.reactivex.Observable<BundleResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            // The mock file depends on npc: an empty or null npc reads a fixed default asset, and
            // otherwise npc is put into the name, so npc 42 reads agentDetail_42.json.
            MockDataHelper.retrieveResponseFromAsset(
                if (TextUtils.isEmpty(npc)) "agentDetail_10030.json" else "agentDetail_$npc.json",
                BundleResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getAgencyInfo("v1", id, role, npc)
        }
    }

    /**
     * Demo only; details come from getFnolWorkflowData for id and role.
     */
    override fun getReportDetails(
        id: String?,
        role: String?
    ): io.reactivex.Observable<StatementResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "dettagli_segnalazione.json",
                StatementResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getFnolWorkflowData("v1", id, role)
        }
    }

    /**
     * Demo only; the live list comes from client and takes no user argument.
     */
    override fun getInternationalCodes(): io.reactivex.Observable<ItemListResponse> {
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "international_codes.json",
                ItemListResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            client.getInternationalCodes("v1")
        }
    }

    override fun getRcaDetails(
        id: String?,
        policyNumber: String?,
        contractNumber: String?,
        masterNpc: String?,
        companyCode: String?
    ): io.reactivex.Observable<StatusReportResponse> {
        // Demo only. The five values go to getRca in this method's order.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "rca_details.json",
                StatusReportResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            documentClient.getRca("v1", id, policyNumber, contractNumber, masterNpc, companyCode)
        }
    }

    override fun getManagedProducts(
        id: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        policyNumber: String?,
        agencyCode: String?,
        reservedAccountNumber: String?
    ): io.reactivex.Observable<StatusDataResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "popups_prodotti_gestiti.json",
                StatusDataResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // role is the only value this class URL-encodes itself, through UrlEncoder.encode,
            // before it reaches the service.
            documentClient.getUserPopUps(
                "v1",
                id,
                UrlEncoder.encode(role),
                companyCode,
                contractNumber,
                masterNpc,
                policyNumber,
                agencyCode,
                reservedAccountNumber
            )
        }
    }

    override fun checkVersion(
        version: String?,
        platform: String?
    ): io.reactivex.Observable<StatusResponse> {
        // Demo only; the version check goes to client at version v2 with the app version and
        // platform.
        return if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "checkVersion.json",
                StatusResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            client.checkVersion("v2", version, platform)
        }
    }

    override fun sendEmail(
        npc: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        agencyCode: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: String?,
        expirationDate: String?,
        documentType: Long,
        attachDocuments: Boolean,
        sendCopy: Boolean,
        emails: List<EmailAddress>
    ): io.reactivex.Observable<SendEmailActionResponse> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "send_email_action.json",
                SendEmailActionResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // Thirteen values go into SendEmailRequest in this method's order; the emails list is
            // forwarded as given. npc alone addresses sendEmailAction.
            val request = SendEmailRequest(
                role,
                companyCode,
                contractNumber,
                masterNpc,
                agencyCode,
                policyNumber,
                policyType,
                effectDate,
                expirationDate,
                documentType,
                attachDocuments,
                sendCopy,
                emails
            )
            documentClient.sendEmailAction("v1", npc, request)
        }
    }

    //endregion

    //region route

    override fun getRouteInfo(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): io.reactivex.Observable<InfoHolder> {
        return if (isDemoMode || Analytics.getInstance().isMockEnabled()) {
            MockDataHelper.retrieveResponseFromAsset(
                "ptv_route_info_response.json",
                InfoHolder::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            val startPoints = ArrayList<RoutePoint>()
            // Coordinate takes longitude first. Both values are narrowed from Double to Float,
            // which keeps about seven significant digits: near 45 degrees, adjacent Float values
            // are about 3.8e-6 degrees apart, some 0.4 m.
            startPoints.add(RoutePoint(Coordinate(startLongitude.toFloat(), startLatitude.toFloat())))
            val endPoints = ArrayList<RoutePoint>()
            endPoints.add(RoutePoint(Coordinate(endLongitude.toFloat(), endLatitude.toFloat())))
            // Start and end are each a single-point Waypoint with the same segment keyword, added
            // to the list start first and end second.
            val start = Waypoint(startPoints, "NEXT_SEGMENT")
            val end = Waypoint(endPoints, "NEXT_SEGMENT")
            val waypoints = ArrayList<Waypoint>()
            waypoints.add(start)
            waypoints.add(end)
            // The routing option and the TripDetails values are fixed literals and do not depend
            // on any argument.
            val option = RouteOption(50, "OPTIMIZATION")
            val routingOptions = ArrayList<RouteOption>()
            routingOptions.add(option)
            val resultOptions = TripDetails(true, 1, 300, 1, true)
            // The two caller properties, Profile and CoordFormat, are sent in that order inside
            // one CallerContext.
            val profile = CallerProperty("Profile", "")
            val coordFormat = CallerProperty("CoordFormat", "OG_GEODECIMAL")
            val properties = ArrayList<CallerProperty>()
            properties.add(profile)
            properties.add(coordFormat)
            val callerContext = CallerContext(properties)
            val request = RouteRequest()
            request.setWaypoints(waypoints)
            request.setOptions(routingOptions)
            request.setDetails(resultOptions)
            request.setCallerContext(callerContext)
            // PtvHelper.getAuthorization() is read on each call and passed beside the request
            // body.
            ptvClient.calculateRoute(PtvHelper.getAuthorization(), request)
        }
    }

    //endregion

    override fun getWorkflow(
        npc: String?,
        role: String?,
        companyCode: String?,
        contractNumber: String?,
        masterNpc: String?,
        agencyCode: String?,
        reservedAccountNumber: String?,
        policyNumber: Long,
        policyType: Long,
        effectDate: String?,
        frequency: Long,
        mode: Long,
        expirationDate: String?,
        apiKey: String?,
        reservedPneId: String?,
        amount: Long?,
        quantity: Long?,
        openDate: String?,
        closeDate: String?,
        closeHour: String?
    ): io.reactivex.Observable<LabeledResponse> {
        // Both branches feed the same map, so the label is set on live and demo results alike. The
        // demo asset name embeds contractNumber, as in workflow_A1.json; a null contractNumber
        // gives workflow_null.json through Kotlin's string template.
        return (if (isDemoMode) {
            MockDataHelper.retrieveResponseFromAsset(
                "workflow_$contractNumber.json",
                LabeledResponse::class.java
            ).delay(
                MockDataHelper.mockDelay(), TimeUnit.MILLISECONDS
            )
        } else {
            // The only v3 call in the class. Arguments follow the service order: apiKey,
            // agencyCode and role come right after npc, and mode comes before frequency.
            documentClient.getWorkflow(
                "v3",
                npc,
                apiKey,
                agencyCode,
                role,
                masterNpc,
                companyCode,
                contractNumber,
                policyNumber,
                policyType,
                expirationDate,
                effectDate,
                mode,
                frequency,
                reservedAccountNumber,
                reservedPneId,
                amount,
                quantity,
                openDate,
                closeDate,
                closeHour
            )
        }).map { workflowResponse ->
            workflowResponse.apply {
                // The label joins role, companyCode, contractNumber and policyNumber with
                // underscores, with a mock_ prefix in demo: role M, company 1, contract A1 and
                // policy 99 give M_1_A1_99 live and mock_M_1_A1_99 in demo. Null values appear as
                // null. isDemoMode is read again when the item is mapped, so the prefix follows
                // the demo status at that moment.
                label = ((if (isDemoMode) "mock_" else "")
                        + role + '_' + companyCode + '_'
                        + contractNumber + '_' + policyNumber)
            }
        }
    }

    companion object
}
