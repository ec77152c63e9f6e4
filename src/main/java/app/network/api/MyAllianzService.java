/*
 * Declares the backend HTTP API as a Retrofit interface, so Retrofit builds each request at
 * runtime from the method's annotations and no implementation code is written by hand. Most
 * methods follow one pattern: an API version string put unencoded into the path, an AUTH_TOKEN
 * header for signed-in calls and, for calls scoped to one policy, a second MyAz_Plz header, with
 * the remaining identifiers sent as query parameters. A separate group under
 * push-notification-engine identifies the app and device by path segments and sends no AUTH_TOKEN.
 * Most methods return cold RxJava Observables, so each subscription sends a new request; a few
 * return Retrofit Calls, and a few wrap the result in Response or stream a raw ResponseBody.
 * Several resources are reached through one path with different verbs, such as due dates,
 * consents, digital flag and maintenance status.
 */
package app.network.api;

import com.zennevia.myallianz.extmodule.model.network.base.BaseResult;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.request.ChangePasswordRequest;
import com.zennevia.myallianz.extmodule.model.network.request.CalendarEventRequest;
import com.zennevia.myallianz.extmodule.model.network.request.ConsentRequest;
import com.zennevia.myallianz.extmodule.model.network.request.ContractRequest;
import com.zennevia.myallianz.extmodule.model.network.request.DeactivateGeofencingRequest;
import com.zennevia.myallianz.extmodule.model.network.request.DelegationDataRequest;
import com.zennevia.myallianz.extmodule.model.network.request.DelegationRequest;
import com.zennevia.myallianz.extmodule.model.network.request.DeviceTokenRequest;
import com.zennevia.myallianz.extmodule.model.network.request.EmailActivationRequest;
import com.zennevia.myallianz.extmodule.model.network.request.ErrorReportRequest;
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest;
import com.zennevia.myallianz.extmodule.model.network.request.FusionRequest;
import com.zennevia.myallianz.extmodule.model.network.request.HeteroNewRequest;
import com.zennevia.myallianz.extmodule.model.network.request.HeteroOldRequest;
import com.zennevia.myallianz.extmodule.model.network.request.LoginRequest;
import com.zennevia.myallianz.extmodule.model.network.request.LoginRequest2;
import com.zennevia.myallianz.extmodule.model.network.request.MaintenanceStatusRequest;
import com.zennevia.myallianz.extmodule.model.network.request.NpcRequest;
import com.zennevia.myallianz.extmodule.model.network.request.OtpRequest;
import com.zennevia.myallianz.extmodule.model.network.request.OtpRequest2;
import com.zennevia.myallianz.extmodule.model.network.request.PhoneInfoRequest;
import com.zennevia.myallianz.extmodule.model.network.request.PushRegistrationRequest;
import com.zennevia.myallianz.extmodule.model.network.request.RcaSuspensionRequest;
import com.zennevia.myallianz.extmodule.model.network.request.RegistrationRequest;
import com.zennevia.myallianz.extmodule.model.network.request.RequestWrapper;
import com.zennevia.myallianz.extmodule.model.network.request.RouteRequest;
import com.zennevia.myallianz.extmodule.model.network.request.SendEmailRequest;
import com.zennevia.myallianz.extmodule.model.network.request.SendStatusRequest;
import com.zennevia.myallianz.extmodule.model.network.request.UserContactRequest;
import com.zennevia.myallianz.extmodule.model.network.request.UserSmsRequest;
import com.zennevia.myallianz.extmodule.model.network.request.ZoneRequest;

import io.reactivex.Observable;

import app.parcelable.ParcelableNetworkModelA;
import app.parcelable.ParcelableNetworkModelB;
import app.parcelable.ParcelableNetworkModelC;
import app.parcelable.ParcelableNetworkModelD;
import app.parcelable.ParcelableNetworkModelE;

import app.response.AddressResponse;
import app.response.AttachmentsResponse;
import app.response.BenefitResponse;
import app.response.BlankResponse;
import app.response.BundleResponse;
import app.response.CardHealthResponse;
import app.response.ChargesResponse;
import app.response.ClaimResponse;
import app.response.ContentResponse;
import app.response.ContractListResponse;
import app.response.ContractResponse2;
import app.response.CoverResponse;
import app.response.CustomerDetailResponse;
import app.response.CustomerResponse;
import app.response.DelegationResponse;
import app.response.DelegatorsResponse;
import app.response.DigitalFlagStatusResponse;
import app.response.DocumentInfoListResponse;
import app.response.DocumentResponse;
import app.response.DocumentsResponse;
import app.response.EmptyDataResponse;
import app.response.EmptyResponse;
import app.response.ErrorsResponse;
import app.response.EvolvedPolicyResponse;
import app.response.FiscalCodeResponse;
import app.response.InfoHolder;
import app.response.ItemListResponse;
import app.response.ItemResponse;
import app.response.ItemsResponse;
import app.response.LabeledResponse;
import app.response.ListDataResponse;
import app.response.ListDataResponse2;
import app.response.NoteDataResponse;
import app.response.NoteListResponse;
import app.response.NoticesResponse;
import app.response.NullDataResponse;
import app.response.ObjectDataResponse;
import app.response.ObjectDataResponse2;
import app.response.OpenFnolResponse;
import app.response.OptionListResponse;
import app.response.OtpResponse;
import app.response.ParcelableDataResponse;
import app.response.PasswordRecoveryResponse;
import app.response.PaymentResponse;
import app.response.PaymentResponse2;
import app.response.PolicyNumberMailResponse;
import app.response.PolicyResponse;
import app.response.ProductResponse;
import app.response.ProfileResponse;
import app.response.ReceiptsResponse;
import app.response.ReportDataResponse;
import app.response.ReportResponse;
import app.response.ResourceResponse;
import app.response.SearchResponse;
import app.response.SendEmailActionResponse;
import app.response.ServiceListResponse;
import app.response.SettingsResponse;
import app.response.SingleItemResponse;
import app.response.StatementResponse;
import app.response.StatusDataResponse;
import app.response.StatusListResponse;
import app.response.StatusReportResponse;
import app.response.StatusResponse;
import app.response.StepsResponse;
import app.response.SummaryResponse;
import app.response.TariffResponse;
import app.response.VehicleResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface, and paths that start with a slash keep only the host of that
 * Retrofit instance's base URL. Paths without a leading slash are appended to the base URL's own
 * path, so the two forms reach different places whenever the base URL has a path part.
 */
public interface MyAllianzService {
    /**
     * Reads maintenance data for one vehicle under a policy; submitMaintenanceStatus POSTs to the
     * same path, so only the verb decides between read and write. policyNumber and companyCode are
     * primitive longs and are always in the URL, so a zero is sent as companyCode=0 rather than
     * left out.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/telematics/maintenance-status")
    Observable<PaymentResponse> getMaintenanceStatus(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode, @retrofit2.http.Query("plate")
    String plate);

    /**
     * The relative path resolves under the base URL's path. getDueDates, addDueDate, updateDueDate
     * and deleteDueDate all work on this scadenziario resource.
     */
    @retrofit2.http.GET("servizi-my-allianz/security/data/{version}/scadenziario")
    Observable<ContentResponse> getDueDates(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("npc")
    String npc);

    /**
     * Declares only the version and no AUTH_TOKEN header, so the request carries no user token
     * from this interface.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/tutorial")
    Observable<CustomerDetailResponse> getTutorial(@retrofit2.http.Path(value = "version", encoded = true)
    String version);

    /**
     * When authToken is null, Retrofit leaves the header out and does not fail locally, so a
     * missing token only shows up in the server's reply.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/list_services")
    Observable<ContractListResponse> getServicesList(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken);

    /**
     * The converter registered with Retrofit serializes the ContractRequest body; a null body
     * makes Retrofit throw before any request is sent.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/user/upgrade")
    Observable<ResponseWrapper> upgradeUser(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    ContractRequest contractRequest);

    /**
     * Besides AUTH_TOKEN it sends the MyAz_Plz policy header. Here os is a query parameter,
     * whereas activateRcaSuspension sends os as a header.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/cardHealth")
    Observable<CardHealthResponse> getCardHealth(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("os")
    String os);

    /**
     * Sends app and OS versions as headers, as login does. Each query value that is null is
     * dropped from the URL, so with popupName null the request simply has no popupname parameter.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/security/data/{version}/popups/userPopUps")
    Observable<StatusDataResponse> getUserPopUps(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("AppVersion")
    String appVersion, @retrofit2.http.Header("OSVersion")
    String osVersion,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("cf")
    String cf,
    @retrofit2.http.Query("email")
    String email, @retrofit2.http.Query("profile")
    String profile,
    @retrofit2.http.Query("popupname")
    String popupName);

    /**
     * Has no version segment. Returning Response<Void> means a non-2xx status reaches onNext as a
     * Response instead of an HttpException, and any body is discarded, so the caller has to check
     * isSuccessful() itself.
     */
    @retrofit2.http.POST("sh-message-tracker/trackee")
    Observable<Response<Void>> trackMessage(@Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    ErrorReportRequest errorReportRequest);

    /**
     * Sends the OTP as a query value, which Retrofit URL-encodes, and declares no auth header.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/otp")
    Observable<OtpResponse> validateOtp(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("otp")
    String otp);

    /**
     * The absolute path has no security segment, yet the method sends AUTH_TOKEN. plate, idDossier
     * and idAssignment are strings, and each is left out of the URL when null.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/get-tracking-truck")
    Observable<VehicleResponse> getTruckTracking(@retrofit2.http.Path(value = "version", encoded = true)
    String version,
    @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("plate")
    String plate, @retrofit2.http.Query("idDossier")
    String idDossier, @retrofit2.http.Query("idAssignment")
    String idAssignment);

    /**
     * Uses the telematics header pair AUTH_TOKEN plus MyAz_Plz. activateGeofencing posts a
     * ZoneRequest to a sibling path, and getGeofencing reads the current state.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/polizze/{version}/telematics/deactivate-geofencing-service")
    Observable<CoverResponse> deactivateGeofencing(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Body
    DeactivateGeofencingRequest deactivateGeofencingRequest);

    /**
     * Carries both npc and loginNpc as queries. getRemainingRtps and getRealTimePosition declare
     * the same parameters in the same order, so callers pass identical positional arguments to all
     * three.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/telematics/request-rtp-consumed")
    Observable<ProfileResponse> requestRtpConsumed(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode, @retrofit2.http.Query("plate")
    String plate,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("loginNpc")
    String loginNpc);

    /**
     * Returns a Retrofit Call rather than Observable, so the caller chooses execute() or enqueue(). A
     * Call runs only once, and a retry needs clone().
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/policies/master")
    Call<NoteListResponse> getMasterPolicies(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * Lists the delegates for the given npc. getDelegators sits on a sibling path of the same
     * delegation resource.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/security/data/{version}/delegation/delegates")
    Observable<ServiceListResponse> getDelegates(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("npc")
    String npc);

    /**
     * The path is resolved against the client's base URL, the PTV host setting (ptv_base_url).
     * It authenticates with a caller-supplied Authorization header, not AUTH_TOKEN.
     */
    @retrofit2.http.POST("/xroute/rs/XRoute/calculateRoute")
    Observable<InfoHolder> calculateRoute(@retrofit2.http.Header("Authorization")
    String authorization, @retrofit2.http.Body
    RouteRequest routeRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "/servizi-my-allianz-user/security/data/{version}/delegation")
    Observable<ObjectDataResponse2> deleteDelegation(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    OtpRequest2 otpRequest2);

    /**
     * eventId uses encoded = true, so it is not percent-encoded. A value such as a/b would add an
     * extra path segment, so the caller must pre-encode reserved characters. The path is relative,
     * like the other scadenziario calls.
     */
    @retrofit2.http.POST("servizi-my-allianz/security/data/{version}/scadenziario/{eventId}")
    Observable<ResponseWrapper> updateDueDate(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Path(value = "eventId", encoded = true)
    String eventId, @retrofit2.http.Body
    CalendarEventRequest calendarEventRequest);

    /**
     * keyEa and containerNumber are boxed, so a null drops them from the URL. The primitive long
     * and boolean parameters are always sent; for example, false still appears as
     * multioggetto=false. Arguments are positional, so callers must follow this exact order, which
     * differs from getUsecases.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/getKeyDocuments")
    Observable<OptionListResponse> getKeyDocuments(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("userType")
    String userType,
    @retrofit2.http.Query("idAmbito")
    String idAmbito,
    @retrofit2.http.Query("detailType")
    String detailType,
    @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("ramoCode")
    String ramoCode,
    @retrofit2.http.Query("productCode")
    long productCode,
    @retrofit2.http.Query("agencyCode")
    long agencyCode,
    @retrofit2.http.Query("multioggetto")
    boolean multioggetto,
    @retrofit2.http.Query("keyEa")
    Long keyEa,
    @retrofit2.http.Query("roles")
    String roles,
    @retrofit2.http.Query("containerNumber")
    Long containerNumber);

    /**
     * Signed-in read on the security path that takes only AUTH_TOKEN, with no npc or policy
     * header.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/playlist_video")
    Observable<NoticesResponse> getPlaylistVideo(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken);

    /**
     * Absolute path outside the service prefix, with no version segment. All four path values are
     * encoded = true, so the latitude and longitude strings go into the URL exactly as the caller
     * formatted them, and a null for any path value makes Retrofit throw.
     */
    @retrofit2.http.GET("/rest/json/detail/{type}/{id}/{latitudine}/{longitudine}")
    Observable<StatusListResponse> getDetailByLocation(@retrofit2.http.Path(value = "type", encoded = true)
    String type, @retrofit2.http.Path(value = "id", encoded = true)
    String id, @retrofit2.http.Path(value = "latitudine", encoded = true)
    String latitude, @retrofit2.http.Path(value = "longitudine", encoded = true)
    String longitude, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken);

    /**
     * Retrofit URL-encodes the partial place name, so spaces and apostrophes are escaped. No auth
     * header is declared.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/getBirthplace")
    Observable<ListDataResponse> getBirthplace(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("birthplacePartialDescr")
    String birthplacePartialDescr);

    /**
     * Declares the same parameters in the same order as requestRtpConsumed and
     * getRealTimePosition.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/telematics/remaining-RTPs")
    Observable<SettingsResponse> getRemainingRtps(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("plate")
    String plate,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("loginNpc")
    String loginNpc);

    /**
     * The {version} path placeholder and the query parameter named version are separate: the path
     * gets the API version and the query gets appVersion. Example: checkVersion("v1", "android",
     * "3.2") builds .../v1/checkVersion?os=android&version=3.2.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/checkVersion")
    Observable<StatusResponse> checkVersion(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("os")
    String os, @retrofit2.http.Query("version")
    String appVersion);

    /**
     * submitHeteroNew posts to the sibling hetero/new path with a HeteroNewRequest body instead of
     * a HeteroOldRequest.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/user/hetero/old")
    Observable<ResponseWrapper> submitHeteroOld(@retrofit2.http.Path(value = "version", encoded = true)
    String version,
    @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    HeteroOldRequest heteroOldRequest);

    /**
     * Declares no auth header. Each of the seven personal fields is a URL-encoded query value that
     * is omitted when null, so the server receives only the fields the caller filled in.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/generateFiscalCode")
    Observable<FiscalCodeResponse> generateFiscalCode(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("lastName")
    String lastName, @retrofit2.http.Query("firstName")
    String firstName,
    @retrofit2.http.Query("birthplaceName")
    String birthplaceName,
    @retrofit2.http.Query("birthdate")
    String birthdate, @retrofit2.http.Query("gender")
    String gender,
    @retrofit2.http.Query("birthplaceCode")
    String birthplaceCode,
    @retrofit2.http.Query("province")
    String province);

    /**
     * Uses the data path with AUTH_TOKEN but without MyAz_Plz. user, plate, type and npc are each
     * skipped when null.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/rca")
    Observable<StatusReportResponse> getRca(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("user")
    String user, @retrofit2.http.Query("plate")
    String plate, @retrofit2.http.Query("type")
    String type, @retrofit2.http.Query("npc")
    String npc);

    /**
     * Unlike getKeyDocuments and getUsecases, containerNumber is a primitive long here, so it is
     * always sent, as containerNumber=0 when zero. This method also adds businessCode and
     * az1ProductMap, while roles and keyEa are absent.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/lockedUsecases")
    Observable<ReportResponse> getLockedUsecases(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("userType")
    String userType,
    @retrofit2.http.Query("idAmbito")
    String idAmbito,
    @retrofit2.http.Query("detailType")
    String detailType, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("ramoCode")
    String ramoCode,
    @retrofit2.http.Query("productCode")
    long productCode,
    @retrofit2.http.Query("agencyCode")
    long agencyCode,
    @retrofit2.http.Query("multioggetto")
    boolean multioggetto, @retrofit2.http.Query("containerNumber")
    long containerNumber,
    @retrofit2.http.Query("businessCode")
    String businessCode,
    @retrofit2.http.Query("az1ProductMap")
    String az1ProductMap);

    /**
     * The query names CodCompagnia and CodAgenzia differ from the Java parameter names. Both codes
     * are Strings here, whereas the policy endpoints use longs for them.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/agency_info")
    Observable<BundleResponse> getAgencyInfo(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("CodCompagnia")
    String companyCode, @retrofit2.http.Query("CodAgenzia")
    String agencyCode);

    /**
     * Posts a DelegationDataRequest body. In the same delegation group, getDelegationContracts
     * takes an idotp value and deleteDelegation an OtpRequest2 body.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/delegation/otp")
    Observable<OtpResponse> sendDelegationOtp(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    DelegationDataRequest delegationDataRequest);

    /**
     * Follows the same Call contract as getMasterPolicies: unlike the Observable methods, no
     * request is made until the caller invokes the Call.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/panicbutton")
    Call<NoteDataResponse> getPanicButton(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * The relative path resolves under the base URL's path; the body is the PhoneInfoRequest.
     */
    @retrofit2.http.POST("servizi-my-allianz/security/data/{version}/phone")
    Observable<ResponseWrapper> updatePhone(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    PhoneInfoRequest phoneInfoRequest);

    /**
     * Push-engine call with no AUTH_TOKEN and no version segment. AppId is inserted unencoded, and
     * the SendStatusRequest body is sent with PUT.
     */
    @retrofit2.http.PUT("/push-notification-engine/mobilenotification/Allianz/{AppId}")
    Observable<ParcelableNetworkModelC> sendPushNotification(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Body
    SendStatusRequest sendStatusRequest);

    @Multipart
    @retrofit2.http.POST("/servizi-my-allianz/security/{version}/createAssistenceSendMail")
    Observable<ResponseWrapper> createAssistanceSendMail(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Part
    MultipartBody.Part firstPart, @retrofit2.http.Part
    MultipartBody.Part secondPart);

    /**
     * serviceId limits the read to one service and is left out when null; the other values are
     * always sent.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/telematics/get-geofencing")
    Observable<ItemResponse> getGeofencing(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("plate")
    String plate,
    @retrofit2.http.Query("serviceId")
    String serviceId);

    /**
     * Reference-data read that takes only the version and no auth.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/international_codes")
    Observable<ItemListResponse> getInternationalCodes(@retrofit2.http.Path(value = "version", encoded = true)
    String version);

    /**
     * GET counterpart of updateConsents, which POSTs to the same path.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/consensi")
    Observable<DocumentsResponse> getConsents(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * Uses the same path as getMaintenanceStatus, with a MaintenanceStatusRequest body and the
     * telematics header pair.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/polizze/{version}/telematics/maintenance-status")
    Observable<PaymentResponse> submitMaintenanceStatus(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Body
    MaintenanceStatusRequest maintenanceStatusRequest);

    /**
     * Signed-in password change. recoverPassword is the separate call that declares no AUTH_TOKEN.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/user/password")
    Observable<ResponseWrapper> changePassword(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    ChangePasswordRequest changePasswordRequest);

    /**
     * This relative path sits beside getDigitalFlag and updateDigitalFlag, which use absolute
     * paths. When the base URL has a path part, the validation call therefore resolves under that
     * prefix and the other two do not.
     */
    @retrofit2.http.POST("servizi-my-allianz/security/data/{version}/digitalflag/validation")
    Observable<ResponseWrapper> validateDigitalFlag(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    NpcRequest npcRequest2);

    /**
     * Sends only the fiscal code as a query value and declares no auth header.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/sendNumeroContrattoViaMail")
    Observable<PolicyNumberMailResponse> sendPolicyNumberByMail(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("cf")
    String cf);

    /**
     * policyNumber is a String here, while most telematics calls use long, so its text is sent as
     * given, leading zeros included.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/telematics/trip-info-details")
    Observable<ProductResponse> getTripInfoDetails(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    String policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode, @retrofit2.http.Query("plate")
    String plate, @retrofit2.http.Query("tripId")
    String tripId);

    @GET("/push-notification-engine/search/isPushActive/Allianz/AllianzNow/{accountId}/{deviceToken}")
    Observable<BaseResult> isPushActive(@Path("accountId")
    String accountId, @Path("deviceToken")
    String deviceToken);

    /**
     * startDate and endDate are strings that are only URL-encoded, so their date format is
     * whatever the caller builds. policyNumber is a String, as in getTripInfoDetails.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/telematics/trips")
    Observable<ClaimResponse> getTrips(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    String policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode, @retrofit2.http.Query("plate")
    String plate, @retrofit2.http.Query("startDate")
    String startDate, @retrofit2.http.Query("endDate")
    String endDate);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url
            String url);

    /**
     * The broadest policy query. keyEa and containerNumber are boxed and omitted when null. roles
     * comes last here but earlier in getKeyDocuments, so positional callers must match each
     * method's own order.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/usecases")
    Observable<DocumentInfoListResponse> getUsecases(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("userType")
    String userType,
    @retrofit2.http.Query("idAmbito")
    String idAmbito,
    @retrofit2.http.Query("detailType")
    String detailType, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("ramoCode")
    String ramoCode,
    @retrofit2.http.Query("productCode")
    long productCode,
    @retrofit2.http.Query("agencyCode")
    long agencyCode,
    @retrofit2.http.Query("multioggetto")
    boolean multioggetto, @retrofit2.http.Query("keyEa")
    Long keyEa, @retrofit2.http.Query("containerNumber")
    Long containerNumber, @retrofit2.http.Query("businessCode")
    String businessCode, @retrofit2.http.Query("az1ProductMap")
    String az1ProductMap, @retrofit2.http.Query("roles")
    String roles);

    /**
     * data is a single query value. The AppId and AccountId path values are inserted unencoded.
     */
    @retrofit2.http.GET("/push-notification-engine/search/sent/Allianz/{AppId}/accountId/{AccountId}")
    Observable<SearchResponse> getSentPushNotifications(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Path(value = "AccountId", encoded = true)
    String accountId, @retrofit2.http.Query("data")
    String data);

    /**
     * Declares no AUTH_TOKEN and posts a LoginRequest2 body. updateMasterUser is the sibling
     * user/master path, which takes a RegistrationRequest.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/{version}/user/slave")
    Observable<BlankResponse> updateSlaveUser(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Body
    LoginRequest2 loginRequest2);

    @DELETE("/push-notification-engine/users/Allianz/{AppId}/accountIdC/{AccountIdCrypted}/deviceToken/{deviceToken}")
    Observable<Response<ParcelableNetworkModelE>> deleteDeviceToken(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Path(value = "AccountIdCrypted", encoded = true)
    String encryptedAccountId, @retrofit2.http.Path(value = "deviceToken", encoded = true)
    String deviceToken);

    /**
     * Signed-in list call keyed by npc; getFnolWorkflowData reads one entry by IdFnol.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/get_fnol_list")
    Observable<ListDataResponse2> getFnolList(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * Declares no AUTH_TOKEN. The RegistrationRequest body goes to user/master, beside
     * updateSlaveUser's user/slave.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/{version}/user/master")
    Observable<EmptyDataResponse> updateMasterUser(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Body
    RegistrationRequest registrationRequest);

    /**
     * Takes the telematics header pair with policyNumber, companyCode and plate; both numbers are
     * primitives and always sent.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/telematics/last-known-position")
    Observable<SingleItemResponse> getLastKnownPosition(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("plate")
    String plate);

    /**
     * The longest parameter list in the interface. keyEa and containerNumber are the only boxed
     * values and are dropped when null, while agencyCode and productCode are primitives and always
     * sent. Note that agencyCode comes before productCode here, the reverse of the usecases
     * methods.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/workflow")
    Observable<LabeledResponse> getWorkflow(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("scope")
    String scope, @retrofit2.http.Query("userType")
    String userType, @retrofit2.http.Query("position")
    String position,
    @retrofit2.http.Query("idUsecase")
    String idUsecase, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("archiveCode")
    String archiveCode,
    @retrofit2.http.Query("ramoCode")
    String ramoCode,
    @retrofit2.http.Query("agencyCode")
    long agencyCode,
    @retrofit2.http.Query("productCode")
    long productCode,
    @retrofit2.http.Query("detailType")
    String detailType,
    @retrofit2.http.Query("loginNpc")
    String loginNpc,
    @retrofit2.http.Query("keyEa")
    Long keyEa, @retrofit2.http.Query("containerNumber")
    Long containerNumber,
    @retrofit2.http.Query("businessCode")
    String businessCode,
    @retrofit2.http.Query("az1ProductMap")
    String az1ProductMap,
    @retrofit2.http.Query("plate")
    String plate);

    /**
     * Reads suspension details with the policy header. sendRcaSuspensionOtp and
     * activateRcaSuspension POST to sibling sospensioneRca paths with the same header pair.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/sospensioneRcaDetails")
    Observable<PaymentResponse2> getRcaSuspensionDetails(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("policyNumber")
    long policyNumber);

    /**
     * POST with no eventId creates an entry, and updateDueDate POSTs with an eventId segment. Both
     * send a CalendarEventRequest body on the relative path.
     */
    @retrofit2.http.POST("servizi-my-allianz/security/data/{version}/scadenziario")
    Observable<ResponseWrapper> addDueDate(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    CalendarEventRequest calendarEventRequest);

    /**
     * Posts a HeteroNewRequest to hetero/new; the submitHeteroOld sibling uses hetero/old.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/user/hetero/new")
    Observable<ResponseWrapper> submitHeteroNew(@retrofit2.http.Path(value = "version", encoded = true)
    String version,
    @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    HeteroNewRequest heteroNewRequest);

    /**
     * Returns a Call like getMasterPolicies but adds loginNpc next to npc.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/policies/slave")
    Call<NoteListResponse> getSlavePolicies(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("loginNpc")
    String loginNpc);

    /**
     * AUTH_TOKEN and npc only; getIncidentDetail needs further keys for a single incident.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/incidents")
    Observable<ItemsResponse> getIncidents(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * The old token is an unencoded path segment, and the DeviceTokenRequest body carries the new
     * data. The call sends no AUTH_TOKEN.
     */
    @retrofit2.http.PUT("/push-notification-engine/users/token/Allianz/{AppId}/oldDeviceToken/{oldDeviceToken}")
    Observable<ParcelableNetworkModelB> updateDeviceToken(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Path(value = "oldDeviceToken", encoded = true)
    String oldDeviceToken, @retrofit2.http.Body
    DeviceTokenRequest deviceTokenRequest);

    /**
     * Signed-in read keyed only by npc.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/home")
    Observable<ResourceResponse> getHome(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * POST with a FusionRequest body and AUTH_TOKEN.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/user/fusion")
    Observable<ObjectDataResponse> fuseUsers(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    FusionRequest fusionRequest);

    /**
     * The body is a generic RequestWrapper; uploadFnol sends files as multipart to a separate
     * path.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/{version}/open_fnol")
    Observable<OpenFnolResponse> openFnol(@retrofit2.http.Path(value = "version", encoded = true)
    String version,
    @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    RequestWrapper requestWrapper);

    /**
     * The relative path resolves under the base URL's path, like the due-date calls.
     */
    @retrofit2.http.GET("servizi-my-allianz/security/data/{version}/allianzpay/ticketCliente")
    Observable<ReceiptsResponse> getAllianzPayTicket(@retrofit2.http.Path(value = "version", encoded = true)
    String version,
    @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * POST counterpart of getConsents on the same absolute path.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/{version}/consensi")
    Observable<ResponseWrapper> updateConsents(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    ConsentRequest consentRequest);

    /**
     * All four numeric queries are primitive longs and are always sent, so a missing value appears
     * as 0 rather than being omitted.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/policyDeductible")
    Observable<ParcelableDataResponse> getPolicyDeductible(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken,
    @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("containerNumber")
    long containerNumber, @retrofit2.http.Query("companyCode")
    long companyCode, @retrofit2.http.Query("productCode")
    long productCode);

    /**
     * AppId and sendId go in unencoded, while status and deviceToken have no encoded flag and are
     * percent-encoded. For example, a token containing a slash becomes %2F in the last segment.
     */
    @retrofit2.http.PUT("/push-notification-engine/mobilenotification/feedback/Allianz/{AppId}/{sendId}/{status}/{deviceToken}")
    Observable<EmptyResponse> sendPushFeedback(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Path(value = "sendId", encoded = true)
    String sendId, @retrofit2.http.Path("status")
    String status, @retrofit2.http.Path("deviceToken")
    String deviceToken);

    /**
     * Unlike the other delegation calls, this one also sends the MyAz_Plz policy header.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/security/data/{version}/delegation")
    Observable<DelegationResponse> createDelegation(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Body
    DelegationRequest delegationRequest);

    /**
     * applicationId is a primitive int and always present; no auth header is declared.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/system")
    Observable<CustomerResponse> getSystemInfo(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Query("applicationId")
    int applicationId);

    /**
     * List counterpart of getTruckTracking, keyed by npc instead of plate and dossier ids.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/get-list-tracking-truck")
    Observable<AddressResponse> getTruckTrackingList(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * Takes the same parameter set as getDecommissionedPolicies; containerNumber is a primitive
     * long and always sent.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/evolved")
    Observable<EvolvedPolicyResponse> getEvolvedPolicy(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("containerNumber")
    long containerNumber, @retrofit2.http.Query("companyCode")
    long companyCode);

    /**
     * Declares the same parameters and order as requestRtpConsumed.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/telematics/real-time-position")
    Observable<ProfileResponse> getRealTimePosition(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("companyCode")
    long companyCode,
    @retrofit2.http.Query("plate")
    String plate,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("loginNpc")
    String loginNpc);

    /**
     * Public read that takes only the version.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/scopes")
    Observable<ReportDataResponse> getScopes(@retrofit2.http.Path(value = "version", encoded = true)
    String version);

    /**
     * Multipart upload with the same two-part layout and naming rule as createAssistanceSendMail.
     */
    @Multipart
    @retrofit2.http.POST("/servizi-my-allianz/security/{version}/upload_fnol")
    Observable<ResponseWrapper> uploadFnol(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Part
    MultipartBody.Part firstPart, @retrofit2.http.Part
    MultipartBody.Part secondPart);

    /**
     * Push-engine PUT with both ids unencoded and a UserSmsRequest body, and no AUTH_TOKEN.
     */
    @retrofit2.http.PUT("/push-notification-engine/users/modify/Allianz/{AppId}/accountId/{AccountId}")
    Observable<ParcelableNetworkModelD> modifyUser(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Path(value = "AccountId", encoded = true)
    String accountId, @retrofit2.http.Body
    UserSmsRequest userSmsRequest);

    /**
     * companyCode is an int here, unlike the long used elsewhere, and policyNumber is a long; both
     * are always sent. The remaining strings, including the incident key, are dropped when null.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/incident-detail")
    Observable<StepsResponse> getIncidentDetail(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("incident")
    String incident, @retrofit2.http.Query("companyCode")
    int companyCode, @retrofit2.http.Query("policyNumber")
    long policyNumber,
    @retrofit2.http.Query("eventDate")
    String eventDate,
    @retrofit2.http.Query("status")
    String status,
    @retrofit2.http.Query("object")
    String incidentObject);

    /**
     * Sibling of getDelegates under the same delegation path, keyed by npc.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/security/data/{version}/delegation/delegators")
    Observable<DelegatorsResponse> getDelegators(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken,
    @retrofit2.http.Query("npc")
    String npc);

    /**
     * The query name is IdFnol. The value is URL-encoded and omitted when null.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/{version}/get_fnol_workflow_data")
    Observable<StatementResponse> getFnolWorkflowData(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("IdFnol")
    String fnolId);

    @HTTP(hasBody = true, method = "DELETE", path = "servizi-my-allianz/security/data/{version}/scadenziario/{eventId}")
    Observable<ResponseWrapper> deleteDueDate(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Path(value = "eventId", encoded = true)
    String eventId, @retrofit2.http.Body
    NpcRequest npcRequest);

    /**
     * Reads the flag. updateDigitalFlag POSTs to the same absolute path, and validateDigitalFlag
     * to a relative one.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/{version}/digitalflag")
    Observable<DigitalFlagStatusResponse> getDigitalFlag(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("npc")
    String npc);

    /**
     * Posts the OtpRequest with the policy header for the suspension flow on sospensioneRca paths.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/polizze/{version}/sospensioneRcaOTP")
    Observable<PolicyResponse> sendRcaSuspensionOtp(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Body
    OtpRequest otpRequest);

    /**
     * Signed-in POST with a SendEmailRequest body.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/{version}/send_email_action")
    Observable<SendEmailActionResponse> sendEmailAction(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    SendEmailRequest sendEmailRequest);

    /**
     * Declares no AUTH_TOKEN, so this call runs without a user token from this interface.
     * AppVersion and OSVersion are sent as headers and skipped when null.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/{version}/user/login")
    Observable<AttachmentsResponse> login(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AppVersion")
    String appVersion, @retrofit2.http.Header("OSVersion")
    String osVersion, @retrofit2.http.Body
    LoginRequest loginRequest);

    /**
     * Here os is sent as a header, while getCardHealth puts os in the query.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/polizze/{version}/sospensioneRcaActivate")
    Observable<ContractResponse2> activateRcaSuspension(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Header("os")
    String os, @retrofit2.http.Body
    RcaSuspensionRequest rcaSuspensionRequest);

    /**
     * POST counterpart of getDigitalFlag that sends an EmailActivationRequest.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/{version}/digitalflag")
    Observable<DocumentResponse> updateDigitalFlag(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    EmailActivationRequest emailActivationRequest);

    /**
     * Public read that takes only the version.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/{version}/errors")
    Observable<ErrorsResponse> getErrors(@retrofit2.http.Path(value = "version", encoded = true)
    String version);

    /**
     * GET with AUTH_TOKEN and no other values. Each subscription sends one request, so any
     * repetition is up to the caller.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/security/{version}/delegation/keepAlive")
    Observable<ResponseWrapper> keepDelegationAlive(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken);

    /**
     * Takes the same parameter set and order as getEvolvedPolicy.
     */
    @retrofit2.http.GET("/servizi-my-allianz/security/data/polizze/{version}/decommissioned")
    Observable<TariffResponse> getDecommissionedPolicies(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken,
    @retrofit2.http.Query("npc")
    String npc,
    @retrofit2.http.Query("policyNumber")
    long policyNumber, @retrofit2.http.Query("containerNumber")
    long containerNumber, @retrofit2.http.Query("companyCode")
    long companyCode);

    /**
     * POSTs registration data for AppId. updateDeviceToken and deleteDeviceToken manage the same
     * users resource later.
     */
    @retrofit2.http.POST("/push-notification-engine/users/Allianz/{AppId}")
    Observable<ParcelableNetworkModelA> registerDevice(@retrofit2.http.Path(value = "AppId", encoded = true)
    String appId, @retrofit2.http.Body
    PushRegistrationRequest pushRegistrationRequest);

    /**
     * Public read that takes only the version.
     */
    @retrofit2.http.GET("/servizi-my-allianz/{version}/getEmergencyNumbers")
    Observable<BenefitResponse> getEmergencyNumbers(@retrofit2.http.Path(value = "version", encoded = true)
    String version);

    /**
     * POST with a ZoneRequest body; deactivateGeofencing posts to the matching deactivate path.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/polizze/{version}/telematics/activate-geofencing-service")
    Observable<SummaryResponse> activateGeofencing(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Body
    ZoneRequest zoneRequest);

    /**
     * JSON counterpart of the multipart createAssistanceSendMail, sent to a different path.
     */
    @retrofit2.http.POST("/servizi-my-allianz/security/data/{version}/createAssistence")
    Observable<NullDataResponse> createAssistance(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Body
    EventReportRequest eventReportRequest);

    @retrofit2.http.GET("/servizi-my-allianz/security/polizze/{version}/getPDFDocument")
    @Streaming
    Observable<ResponseBody> getPdfDocument(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Header("MyAz_Plz")
    String policyToken, @retrofit2.http.Query("sTypeDocument")
    String documentType,
    @retrofit2.http.Query("sKeyDocument")
    String documentKey,
    @retrofit2.http.Query("policyNumber")
    long policyNumber);

    /**
     * Unauthenticated POST of a UserContactRequest; changePassword covers a signed-in user.
     */
    @retrofit2.http.POST("/servizi-my-allianz-user/{version}/passwordRecovery")
    Observable<PasswordRecoveryResponse> recoverPassword(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Body
    UserContactRequest userContactRequest);

    /**
     * otpId is a primitive long sent as idotp, so it is always present and a zero goes out as
     * idotp=0.
     */
    @retrofit2.http.GET("/servizi-my-allianz-user/security/data/{version}/delegation/contracts")
    Observable<ChargesResponse> getDelegationContracts(@retrofit2.http.Path(value = "version", encoded = true)
    String version, @retrofit2.http.Header("AUTH_TOKEN")
    String authToken, @retrofit2.http.Query("npc")
    String npc, @retrofit2.http.Query("idotp")
    long otpId);
}
