/*
 * Declares the Evtalix HTTP API as a Retrofit interface. Retrofit builds an implementation that
 * turns each annotated parameter into a path segment, query entry, header or body, then decodes
 * the reply with the configured converter. Most methods are suspend functions returning Response,
 * so a non-2xx reply comes back as a value to check through isSuccessful and errorBody rather than
 * as an exception; getAdvisories and logout differ. A list passed to an appends[] query repeats
 * the key once per element and selects which related data the server includes, which is why some
 * methods share a URL yet decode into different types. Null query values are left out of the URL.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.feature.connections.util.ConnectionsDefaults
import ai.evtalix.aircontrol2.feature.flight_session.model.ChoiceDefaults
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.laanc_logs.util.LaancLogDefaults
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountDefaults
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBodyDto
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionDefaults
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipantResponse
import ai.evtalix.aircontrol2.feature.tags.TagDefaults
import ai.evtalix.aircontrol2.services.api.account.EvtalixProfileDto
import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisoriesResponse
import ai.evtalix.aircontrol2.services.api.connections.ConnectionDto
import ai.evtalix.aircontrol2.services.api.equipment.model.get_aircraft.AircraftEquipmentDto
import ai.evtalix.aircontrol2.services.api.equipment.model.get_battery.BatteryEquipmentDto
import ai.evtalix.aircontrol2.services.api.equipment.model.get_components.ComponentDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.create_session.CreateEvtalixFlightSessionBodyDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.create_session.CreateFlightSessionAppends
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.ExistingFlightSessionAppends
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.get_session.GetFlightSessionDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.FlightSessionEventAppends
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.common.CreateFlightSessionEventDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataDefaults
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.EvtalixFlightSessionDataResponseDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.checklist.ChecklistTaskDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.risk_assessment.RiskAssessmentTaskDto
import ai.evtalix.aircontrol2.services.api.incidents.model.EditIncidentBodyDto
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentDto
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancDefaults
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestResponse
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixSingleLaancRequestResponse
import ai.evtalix.aircontrol2.services.api.livestream.model.dto.CreateRoomBodyDto
import ai.evtalix.aircontrol2.services.api.livestream.model.dto.CreateRoomWrapperDto
import ai.evtalix.aircontrol2.services.api.location.UpdateUserLocationDto
import ai.evtalix.aircontrol2.services.api.log_detection.LogDetectionBodyDto
import ai.evtalix.aircontrol2.services.api.log_detection.LogDetectionResponseDto
import ai.evtalix.aircontrol2.services.api.login.AuthorizationProviderBodyDto
import ai.evtalix.aircontrol2.services.api.login.AuthorizationProviderResponseDto
import ai.evtalix.aircontrol2.services.api.login.LogoutBody
import ai.evtalix.aircontrol2.services.api.login.RegistrationPreCheckBodyDto
import ai.evtalix.aircontrol2.services.api.login.RegistrationPreCheckResponseDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixAccountListResponse
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixAccountResponse
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixResponseWrapper
import ai.evtalix.aircontrol2.services.api.maintenance.EditMaintenanceBodyDto
import ai.evtalix.aircontrol2.services.api.maintenance.MaintenanceDto
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixAirspaceMapDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionDto
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionListResponse
import ai.evtalix.aircontrol2.services.api.missions.model.EvtalixMissionStatusDto
import ai.evtalix.aircontrol2.services.api.missions.model.MissionStateOptionsDto
import ai.evtalix.aircontrol2.services.api.notice.LaancNoticeDto
import ai.evtalix.aircontrol2.services.api.tags.TagGroupDto
import ai.evtalix.aircontrol2.services.api.weather.model.EvtalixWeatherResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoint definitions for the Evtalix backend. Most calls take the token as an explicit
 * Authorization header rather than through an interceptor, so each caller must supply it. Several
 * parameters with defaults come before required ones, so callers pass the later ones by name.
 */
interface EvtalixApiService {

    /**
     * Account-scoped map fetch. context defaults to "aircontrol", and passing null drops the
     * context query entirely. The map arrives inside EvtalixResponseWrapper, and body() is null on
     * a non-2xx status.
     */
    @GET("account/{account_id}/airspace/maps")
    suspend fun getAuthenticatedMapData(
        @Path("account_id") accountId: Int,
        @Header("Authorization") token: String,
        @Query("context") context: String? = "aircontrol"
    ): Response<EvtalixResponseWrapper<EvtalixAirspaceMapDto>>

    /**
     * Same map payload without an account path segment. The Authorization header is still required
     * here, context defaults to "airaware" instead, and null again drops the query.
     */
    @GET("airspace/maps")
    suspend fun getUnauthenticatedMapData(
        @Header("Authorization") token: String,
        @Query("context") context: String? = "airaware"
    ): Response<EvtalixResponseWrapper<EvtalixAirspaceMapDto>>

    /**
     * Not a suspend function, so the returned Call sends nothing until execute() or enqueue()
     * runs. A Call can run only once, so a retry needs clone(). When authHeader is omitted, the
     * built-in default value is sent as the Authorization header.
     */
    @GET("airspace/advisories")
    fun getAdvisories(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Header("Authorization") authHeader: String = "Bearer <API_TOKEN>"
    ): Call<EvtalixAdvisoriesResponse>

    /**
     * Shares its URL and response type with getAuthenticatedWeather. The only difference is the
     * header: here the built-in default Authorization value is sent unless the caller passes one.
     */
    @GET("airspace/weather")
    suspend fun getWeather(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Header("Authorization") authHeader: String = "Bearer <API_TOKEN>"
    ): Response<EvtalixWeatherResponse>

    /**
     * Same request as getWeather, but the header has no default, so the value sent is always the
     * one the caller supplies.
     */
    @GET("airspace/weather")
    suspend fun getAuthenticatedWeather(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixWeatherResponse>

    /**
     * Same URL as getProfile. A different appends list makes the server include flight-session
     * data, which is decoded into EvtalixFlightSessionDataResponseDto.
     */
    @GET("account/{account_id}/profile")
    suspend fun getProfileFlightSessions(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = EvtalixFlightSessionDataDefaults.appends
    ): Response<EvtalixResponseWrapper<EvtalixFlightSessionDataResponseDto>>

    /**
     * Account profile using the profile appends. updateProfile uses the same appends so both
     * decode into EvtalixProfileDto.
     */
    @GET("account/{account_id}/profile")
    suspend fun getProfile(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = EvtalixAccountDefaults.profileAppends
    ): Response<EvtalixResponseWrapper<EvtalixProfileDto>>

    /**
     * PUT with a raw RequestBody, so Retrofit sends the caller's bytes and content type with no
     * converter in between. Both the account id and the user id fill path segments. The reply is
     * decoded as a wrapped EvtalixProfileDto.
     */
    @PUT("account/{account_id}/users/{user_id}")
    suspend fun updateProfile(
        @Path("account_id") accountId: Int,
        @Path("user_id") userId: Int,
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = EvtalixAccountDefaults.profileAppends,
        @Body requestBody: RequestBody
    ): Response<EvtalixResponseWrapper<EvtalixProfileDto>>

    /**
     * The path uses the plural "accounts" route, unlike the "account/{id}/..." routes elsewhere.
     * The reply is decoded straight into EvtalixAccountResponse rather than through
     * EvtalixResponseWrapper.
     */
    @GET("accounts/{account_id}")
    suspend fun getAccount(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = EvtalixAccountDefaults.accountAppends
    ): Response<EvtalixAccountResponse>

    /**
     * Lists accounts using the same accountAppends as getAccount. No paging parameters are sent.
     */
    @GET("accounts")
    suspend fun getAccountsList(
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = EvtalixAccountDefaults.accountAppends
    ): Response<EvtalixAccountListResponse>


    /**
     * Takes no parameters, so this method adds no Authorization header itself. The notice list
     * arrives inside EvtalixResponseWrapper.
     */
    @GET("notices")
    suspend fun getNotices(
    ): Response<EvtalixResponseWrapper<List<LaancNoticeDto>>>

    /**
     * Submits a LAANC request from a caller-built RequestBody. checkLaancRequest takes the same
     * body type and appends and decodes the same EvtalixLaancRequestResponse, so one built body
     * fits either endpoint.
     */
    @POST("account/{account_id}/laanc")
    suspend fun submitLaancRequest(
        @Path("account_id") accountId: Int,
        @Body body: RequestBody,
        @Query("appends[]") appends: List<String> = EvtalixLaancDefaults.appends,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixLaancRequestResponse>


    /**
     * Sent with no Authorization header. The DTO body is serialized by the configured converter.
     */
    @POST("registration-precheck")
    suspend fun getRegistrationPreCheck(
        @Body body: RegistrationPreCheckBodyDto
    ): Response<EvtalixResponseWrapper<RegistrationPreCheckResponseDto>>

    /**
     * Posts to the /check sub-path of the submit URL. Its parameters and response type are the
     * same as submitLaancRequest.
     */
    @POST("account/{account_id}/laanc/check")
    suspend fun checkLaancRequest(
        @Path("account_id") accountId: Int,
        @Body body: RequestBody,
        @Query("appends[]") appends: List<String> = EvtalixLaancDefaults.appends,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixLaancRequestResponse>

    /**
     * Fetches one request by id, which fills the laanc_auth_id placeholder. The reply uses
     * EvtalixSingleLaancRequestResponse rather than the response type of submit and check.
     */
    @GET("account/{account_id}/laanc/{laanc_auth_id}")
    suspend fun getLaancRequest(
        @Path("account_id") accountId: Int,
        @Path("laanc_auth_id") laancId: Int,
        @Query("appends[]") appends: List<String> = EvtalixLaancDefaults.appends,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixSingleLaancRequestResponse>

    /**
     * Cancels a request and decodes the reply as EvtalixLaancRequestResponse with the LAANC appends.
     * The path placeholder here is laanc_id, not the laanc_auth_id used by getLaancRequest.
     */
    @POST("account/{account_id}/laanc/{laanc_id}/cancel")
    suspend fun cancelLaancRequest(
        @Path("account_id") accountId: Int,
        @Path("laanc_id") laancId: Int,
        @Query("appends[]") appends: List<String> = EvtalixLaancDefaults.appends,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixLaancRequestResponse>

    /**
     * Same URL and verb as cancelLaancRequest, but it sends LaancLogDefaults.APPENDS and decodes
     * the reply as a wrapped list of EvtalixLaancRequestData, the same shape indexLaancRequest
     * pages through.
     */
    @POST("account/{account_id}/laanc/{laanc_id}/cancel")
    suspend fun cancelLaancRequestLog(
        @Path("account_id") accountId: Int,
        @Path("laanc_id") laancId: Int,
        @Query("appends[]") appends: List<String> = LaancLogDefaults.APPENDS,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<EvtalixLaancRequestData>>>

    /**
     * Paged LAANC history with the latest starts_at first and 15 per page by default. page and
     * profileId have no defaults, and profileId is sent as the pilot_id query. Example: page = 2
     * with the other defaults asks for the second block of 15 in that order.
     */
    @GET("account/{account_id}/laanc")
    suspend fun indexLaancRequest(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Query("appends[]") appends: List<String> = LaancLogDefaults.APPENDS,
        @Query("order_by") orderBy: String = "starts_at",
        @Query("order") order: String = "desc",
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = 15,
        @Query("pilot_id") profileId: Int,
    ) : Response<EvtalixResponseWrapper<List<EvtalixLaancRequestData>>>

    /**
     * Creates a session from the DTO body. The reply is kept as a raw ResponseBody, so decoding it
     * is the caller's job; on a non-2xx status the content is in errorBody instead.
     */
    @POST("account/{account_id}/flight-sessions")
    suspend fun createFlightSession(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Body body: CreateEvtalixFlightSessionBodyDto,
        @Query("appends[]") appends: List<String> = CreateFlightSessionAppends.appends,
    ): Response<ResponseBody>

    /**
     * Posts one session event with its own appends list. As with createFlightSession, the reply is
     * raw and left to the caller to decode.
     */
    @POST("account/{account_id}/flight-session-events")
    suspend fun createFlightSessionEvent(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Body body: CreateFlightSessionEventDto,
        @Query("appends[]") appends: List<String> = FlightSessionEventAppends.appends,
    ): Response<ResponseBody>

    /**
     * Aircraft for one user. Retired aircraft are excluded unless retired = true is passed, and
     * user_id is required.
     */
    @GET("account/{account_id}/aircraft")
    suspend fun getAircraft(
        @Path("account_id") accountId: Int,
        @Query("retired") retired: Boolean = false,
        @Query("user_id") userId: Int,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<AircraftEquipmentDto>>>

    /**
     * Same endpoint filtered by a free-text search instead of a user. Retrofit encodes the term as
     * a query value, so the caller does not escape spaces or symbols.
     */
    @GET("account/{account_id}/aircraft")
    suspend fun searchAircraft(
        @Path("account_id") accountId: Int,
        @Query("retired") retired: Boolean = false,
        @Query("search") search: String,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<AircraftEquipmentDto>>>

    /**
     * Batteries for the account with no user or search filter. retired defaults to false.
     */
    @GET("account/{account_id}/batteries")
    suspend fun getBatteries(
        @Path("account_id") accountId: Int,
        @Query("retired") retired: Boolean = false,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<BatteryEquipmentDto>>>

    /**
     * Same battery endpoint with a search term added, mirroring searchAircraft.
     */
    @GET("account/{account_id}/batteries")
    suspend fun searchBatteries(
        @Path("account_id") accountId: Int,
        @Query("retired") retired: Boolean = false,
        @Query("search") search: String,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<BatteryEquipmentDto>>>


    /**
     * The serial number fills a path segment and is percent-encoded, so a slash in it cannot add
     * segments. The header falls back to the built-in default value, and the reply is raw.
     */
    @GET("warranty-activation/{serial_number}")
    suspend fun getWarrantyActivation(
        @Header("Authorization") authHeader: String = "Bearer <API_TOKEN>",
        @Path("serial_number") serialNumber: String,
    ): Response<ResponseBody>

    /**
     * Posts a raw RequestBody. As in getWarrantyActivation, the Authorization header falls back to
     * the built-in default value when omitted.
     */
    @POST("warranty-activation")
    suspend fun setWarrantyActivation(
        @Header("Authorization") authHeader: String = "Bearer <API_TOKEN>",
        @Body requestBody: RequestBody,
    ): Response<ResponseBody>

    /**
     * flightSessionId is a String here, unlike the Int ids elsewhere, and fills the
     * flight_session_id placeholder. ExistingFlightSessionAppends selects the nested data decoded
     * into GetFlightSessionDto.
     */
    @GET("account/{account_id}/flight-sessions/{flight_session_id}")
    suspend fun getFlightSession(
        @Path("account_id") accountId: Int,
        @Path("flight_session_id") flightSessionId: String,
        @Header("Authorization") authHeader: String,
        @Query("appends[]") appends: List<String> = ExistingFlightSessionAppends.appends
    ): Response<EvtalixResponseWrapper<GetFlightSessionDto>>

    /**
     * Returns the body itself rather than Response. Retrofit therefore throws HttpException on a
     * non-2xx status instead of returning it, and callers need to catch that.
     */
    @POST("account/{account_id}/logout")
    suspend fun logout(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Body logoutBody: LogoutBody
    ): ResponseBody

    /**
     * Sends page_length 100 but no page parameter, so one call yields one page of components.
     */
    @GET("account/{account_id}/components")
    suspend fun indexComponents(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Query("page_length") pageLength: Int = 100
    ) : Response<EvtalixResponseWrapper<List<ComponentDto>>>

    /**
     * search and userId default to null, and null queries are omitted, so a call with only the
     * header and account id adds no search or user filter: 'user' appended, latest flight_time
     * first, page 1. Example: userId = 7 adds user_id=7 to that query.
     */
    @GET("account/{account_id}/flights")
    suspend fun indexFlightRequest(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Query("search") query : String? = null,
        @Query("appends[]") appends: List<String> = listOf("user"),
        @Query("order") order: String = "desc",
        @Query("order_by") orderBy: String = "flight_time",
        @Query("user_id") userId: Int? = null,
        @Query("page") page: Int = 1
    ) : Response<EvtalixResponseWrapper<List<GetFlightDto>>>

    /**
     * Multipart upload. Each MultipartBody.Part carries its own form name and headers, so callers
     * build them with MultipartBody.Part.createFormData. The parts go out in parameter order:
     * file, flight id, type.
     */
    @Multipart
    @POST("account/{account_id}/flight-sessions/{flight_session_uuid}/flights")
    suspend fun importSessionFlightLog(
        @Path("account_id") accountId: Int,
        @Path("flight_session_uuid") flightSessionId: String,
        @Header("Authorization") authHeader: String,
        @Part filePart: MultipartBody.Part,
        @Part flightIdPart: MultipartBody.Part,
        @Part typePart: MultipartBody.Part,
    ): Response<ResponseBody>

    /**
     * Same multipart pattern for media under a session. It sends file, flight id and media id
     * parts in that order.
     */
    @Multipart
    @POST("account/{account_id}/flight-sessions/{flight_session_uuid}/media")
    suspend fun importMedia(
        @Path("account_id") accountId: Int,
        @Path("flight_session_uuid") flightSessionId: String,
        @Header("Authorization") authHeader: String,
        @Part filePart: MultipartBody.Part,
        @Part flightIdPart: MultipartBody.Part,
        @Part mediaIdPart: MultipartBody.Part,
    ): Response<ResponseBody>

    /**
     * Imports a log without a session. The user and the type travel as multipart parts, not query
     * values, so userId here is a Part the caller builds.
     */
    @Multipart
    @POST("account/{account_id}/flights/import")
    suspend fun importFlightLog(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Part filePart: MultipartBody.Part,
        @Part userId: MultipartBody.Part,
        @Part typePart: MultipartBody.Part,
    ): Response<ResponseBody>

    /**
     * Paged incidents with the latest happened_at first and 15 per page. page is the only paging
     * value the caller must supply.
     */
    @GET("account/{account_id}/incidents")
    suspend fun indexIncidentsRequest(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Query("appends[]") appends: List<String> = IncidentsDefaults.APPENDS,
        @Query("order") order: String = "desc",
        @Query("order_by") orderBy: String = "happened_at",
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = 15,
        @Query("search") query : String = ""
    ) : Response<EvtalixResponseWrapper<List<IncidentDto>>>

    /**
     * Creates an incident from EditIncidentBodyDto, the same body type editIncident sends. The
     * created record returns with the incident appends.
     */
    @POST("account/{account_id}/incidents")
    suspend fun createIncident(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Body body: EditIncidentBodyDto,
        @Query("appends[]") appends: List<String> = IncidentsDefaults.APPENDS,
    ) : Response<EvtalixResponseWrapper<IncidentDto>>

    /**
     * incidentId is a Long and fills incident_id. The PUT sends the whole EditIncidentBodyDto.
     */
    @PUT("account/{account_id}/incidents/{incident_id}")
    suspend fun editIncident(
        @Path("account_id") accountId: Int,
        @Path("incident_id") incidentId: Long,
        @Header("Authorization") authHeader: String,
        @Body body: EditIncidentBodyDto,
        @Query("appends[]") appends: List<String> = IncidentsDefaults.APPENDS,
    ) : Response<EvtalixResponseWrapper<IncidentDto>>

    /**
     * Paged checklists with retired ones excluded by default and ChoiceDefaults.PAGE_SIZE entries
     * per page. page must be supplied.
     */
    @GET("account/{account_id}/checklists")
    suspend fun getChecklists(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("exclude_retired") excludeRetired: Boolean = true,
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = ChoiceDefaults.PAGE_SIZE,
    ): Response<EvtalixResponseWrapper<List<ChecklistTaskDto>>>


    /**
     * Same paging and retired filter as getChecklists, decoded as RiskAssessmentTaskDto.
     */
    @GET("account/{account_id}/risk-assessments")
    suspend fun getRiskAssessments(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("exclude_retired") excludeRetired: Boolean = true,
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = ChoiceDefaults.PAGE_SIZE,
    ): Response<EvtalixResponseWrapper<List<RiskAssessmentTaskDto>>>

    /**
     * Paged maintenance records with the latest performed_at first and 15 per page. page is
     * required.
     */
    @GET("account/{account_id}/maintenance")
    suspend fun indexMaintenanceRequest(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Query("appends[]") appends: List<String> = MaintenanceDefaults.APPENDS,
        @Query("order") order: String = "desc",
        @Query("order_by") orderBy: String = "performed_at",
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = 15
    ) : Response<EvtalixResponseWrapper<List<MaintenanceDto>>>

    /**
     * Connections of the account filtered by status, newest first unless overridden. page is
     * required; the page size is the server's.
     */
    @GET("account/{account_id}/connections")
    suspend fun indexConnectionsRequest(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: Int,
        @Query("page") page: Int,
        @Query("status") status: String,
        @Query("order_by") orderBy: String = ConnectionsDefaults.ORDER_BY,
        @Query("order") order: String = ConnectionsDefaults.ORDER_DIRECTION,
    ) : Response<EvtalixResponseWrapper<List<ConnectionDto>>>

    /**
     * Creates a record from EditMaintenanceBodyDto, the same body editMaintenance sends.
     */
    @POST("account/{account_id}/maintenance")
    suspend fun createMaintenance(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Body body: EditMaintenanceBodyDto,
        @Query("appends[]") appends: List<String> = MaintenanceDefaults.APPENDS,
    ) : Response<EvtalixResponseWrapper<MaintenanceDto>>

    /**
     * maintenanceId is a Long. The body and appends match createMaintenance.
     */
    @PUT("account/{account_id}/maintenance/{maintenance_id}")
    suspend fun editMaintenance(
        @Path("account_id") accountId: Int,
        @Path("maintenance_id") maintenanceId: Long,
        @Header("Authorization") authHeader: String,
        @Body body: EditMaintenanceBodyDto,
        @Query("appends[]") appends: List<String> = MaintenanceDefaults.APPENDS,
    ) : Response<EvtalixResponseWrapper<MaintenanceDto>>

    /**
     * center is nullable but has no default, so callers must pass it; null drops the center query.
     * The reply uses SingleMissionAppends.
     */
    @GET("account/{account_id}/missions/{mission_id}")
    suspend fun getMission(
        @Path("account_id") accountId: Int,
        @Path("mission_id") missionId: Int,
        @Query("center") center: String?,
        @Query("appends[]") appends: List<String> = EvtalixMissionDefaults.SingleMissionAppends,
        @Header("Authorization") authHeader: String,
    ) : Response<EvtalixResponseWrapper<EvtalixMissionDto>>

    @PUT("account/{accountId}/missions/{missionId}")
    suspend fun editMission(
        @Path("accountId") accountId: Int,
        @Path("missionId") missionId: Int,
        @Query("center") center: String?,
        @Body body: EvtalixMissionBodyDto,
        @Query("appends[]") appends: List<String> = EvtalixMissionDefaults.SingleMissionAppends,
        @Header("Authorization") authHeader: String,
    ) : Response<EvtalixResponseWrapper<EvtalixMissionDto>>

    @GET("account/{account_id}/missions")
    suspend fun getMissionList(
        @Path("account_id") accountId: Int,
        @Query("center") center : String,
        @Query("order_by") orderBy: String,
        @Query("order") order: String,
        @Query("mission_participants[]") ownerId: Int? = null,
        @Query("status[]") status: List<@JvmSuppressWildcards EvtalixMissionStatusDto>,
        @Query("appends[]") appends: List<String> = EvtalixMissionDefaults.ListMissionAppends,
        @Query("page") page: Int = 1,
        @Query("page_length") pageLength: Int = 15,
        @Header("Authorization") authHeader: String,
    ): Response<EvtalixMissionListResponse>

    /**
     * Here the body comes before center, unlike editMission. The reply has the same
     * SingleMissionAppends shape.
     */
    @POST("account/{accountId}/missions")
    suspend fun createMission(
        @Path("accountId") accountId: Int,
        @Body body: EvtalixMissionBodyDto,
        @Query("center") center: String?,
        @Query("appends[]") appends: List<String> = EvtalixMissionDefaults.SingleMissionAppends,
        @Header("Authorization") authHeader: String,
    ) : Response<EvtalixResponseWrapper<EvtalixMissionDto>>

    /**
     * The target state is turned into text and becomes the final path segment, so one method
     * serves every target state. The reply is raw.
     */
    @POST("account/{account_id}/missions/{mission_id}/{to_state}")
    suspend fun transitionMissionState(
        @Path("account_id") accountId: Int,
        @Path("mission_id") missionId: Int,
        @Path("to_state") toState: MissionStateOptionsDto?,
        @Header("Authorization") authHeader: String,
    ) : Response<ResponseBody>

    /**
     * Addresses the mission by UUID rather than by numeric id. It posts to a fixed completed
     * transition instead of a chosen state.
     */
    @POST("account/{account_id}/missions/{mission_uuid}/offline-transitions/completed")
    suspend fun transitionMissionStateByUUID(
        @Path("account_id") accountId: Int,
        @Path("mission_uuid") missionUUID: String?,
        @Header("Authorization") authHeader: String,
    ) : Response<ResponseBody>

    /**
     * The reply is decoded straight into CreateRoomWrapperDto rather than through
     * EvtalixResponseWrapper.
     */
    @POST("account/{account_id}/streaming-rooms")
    suspend fun createLivestreamRoom(
        @Path("account_id") accountId: Int,
        @Body requestBody: CreateRoomBodyDto,
        @Header("Authorization") authHeader: String,
    ): Response<CreateRoomWrapperDto>

    /**
     * streamingRoomId is a Long that fills the path. The reply is raw.
     */
    @POST("account/{account_id}/streaming-rooms/{streaming_room_id}/end")
    suspend fun endLivestreamRoom(
        @Path("account_id") accountId: Int,
        @Path("streaming_room_id") streamingRoomId: Long,
        @Header("Authorization") authHeader: String,
    ): Response<ResponseBody>

    /**
     * search is nullable with no default, so callers pass it and null omits it. By default up to
     * 100 users are asked for with retired ones excluded, decoded as
     * EvtalixMissionParticipantResponse.
     */
    @GET("account/{accountId}/users")
    suspend fun getUserOperator(
        @Path("accountId") accountId: Int,
        @Query("search") search: String?,
        @Query("retired") retired: Boolean = false,
        @Query("page_length") page_length: Int = 100,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixMissionParticipantResponse>

    /**
     * The token comes first, then both ids fill the path. The location DTO is posted and the reply
     * is raw.
     */
    @POST("account/{account_id}/users/{user_id}/location")
    suspend fun updateUserLocation(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: Int,
        @Path("user_id") userId: Int,
        @Body body: UpdateUserLocationDto,
    ): Response<ResponseBody>

    /**
     * Sent with no Authorization header. The reply is decoded directly into
     * AuthorizationProviderResponseDto with no wrapper.
     */
    @POST("authentication-provider")
    suspend fun getAuthorizationProvider(@Body body: AuthorizationProviderBodyDto): Response<AuthorizationProviderResponseDto>

    /**
     * appliesTo repeats applies_to[] once per element, and an empty list sends none.
     * excludeAutoTags has no default, so callers pass it, and null drops that query. Up to 500
     * groups are requested.
     */
    @GET("account/{account_id}/tag-groups")
    suspend fun getTagGroups(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("applies_to[]") appliesTo: List<String>,
        @Query("page_length") pageLength: Int = 500,
        @Query("appends[]") appends: List<String> = TagDefaults.APPENDS,
        @Query("exclude_autotags") excludeAutoTags: String?
    ): Response<EvtalixResponseWrapper<List<TagGroupDto>>>

    /**
     * resource fills a whole path segment and is percent-encoded, so it must name a single
     * segment; both ids are Longs. removeTagFromResource uses this same path with DELETE.
     */
    @POST("account/{account_id}/{resource}/{resource_id}/tag/{tag_id}")
    suspend fun addTagToResource(
        @Path("account_id") accountId: Int,
        @Path("resource") resource: String,
        @Path("resource_id") resourceId: Long,
        @Path("tag_id") tagId: Long,
        @Header("Authorization") authHeader: String,
    ): Response<ResponseBody>

    /**
     * Same path and parameters as addTagToResource. The DELETE verb is the only difference.
     */
    @DELETE("account/{account_id}/{resource}/{resource_id}/tag/{tag_id}")
    suspend fun removeTagFromResource(
        @Path("account_id") accountId: Int,
        @Path("resource") resource: String,
        @Path("resource_id") resourceId: Long,
        @Path("tag_id") tagId: Long,
        @Header("Authorization") authHeader: String,
    ): Response<ResponseBody>


    /**
     * Posts the detection DTO. The result is decoded into LogDetectionResponseDto inside
     * EvtalixResponseWrapper.
     */
    @POST("account/{account_id}/flight-logs/detect-duplicates")
    suspend fun checkLogDuplicates(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Body body: LogDetectionBodyDto
    ): Response<EvtalixResponseWrapper<LogDetectionResponseDto>>


}
