/*
 * Declares the Retrofit calls the SDK makes to the AirMesh and Evtalix backends, each a suspend
 * function run from a coroutine. Routes under airmesh/ send the Authorization header together with
 * the X-Airmesh-OEM-Token header, while routes under v1/ send only Authorization. Feed start and
 * stop each come in two overloads, one scoped by account id in the path and one without. Location
 * updates likewise have an OEM-token route and an Authorization-only route. Most calls return a
 * Retrofit Response so callers check the status code themselves, and the aircraft search result
 * arrives inside EvtalixResponseWrapper.
 */
package ai.evtalix.airmesh_sdk_android.services.api

import ai.evtalix.airmesh_sdk_android.services.api.aircraft.AircraftEquipmentDto
import ai.evtalix.airmesh_sdk_android.services.api.livestream.CreateRoomBodyDto
import ai.evtalix.airmesh_sdk_android.services.api.livestream.CreateRoomWrapperDto
import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartEndPusherBody
import ai.evtalix.airmesh_sdk_android.services.api.start_pusher.StartPusherResponse
import ai.evtalix.airmesh_sdk_android.services.api.update_location.UpdateUserLocationBody
import ai.evtalix.airmesh_sdk_android.services.api.validate_token.ValidateTokenResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit definition of the AirMesh API endpoints.
 */
interface AirMeshApiService {

    /**
     * Because the path starts with a slash, Retrofit resolves it against the host root and drops
     * any path segment in the base URL; the raw body lets callers judge reachability by status
     * alone.
     */
    @GET("/")
    suspend fun checkApiStatus(): Response<ResponseBody>

    // region Validation

    /**
     * Validates the token, which is passed in the path rather than in a header.
     */
    @GET("airmesh/token-validation/{token}")
    suspend fun validateToken(@Path("token") token: String,
                              @Header("X-Airmesh-OEM-Token") oemToken: String): Response<ValidateTokenResponse>

    // endregion Validation

    // region Feeds

    @POST("airmesh/account/{account_id}/start-feed")
    suspend fun startFeed(@Body body: StartEndPusherBody,
                          @Header("Authorization") token: String,
                          @Path("account_id" ) accountId: Int,
                          @Header("X-Airmesh-OEM-Token") oemToken: String): Response<StartPusherResponse>

    /**
     * With no Response return type the body is discarded, and a non-2xx status makes Retrofit
     * throw HttpException instead of returning, so callers must catch it.
     */
    @POST("airmesh/account/{account_id}/stop-feed")
    suspend fun stopFeed(@Body body: StartEndPusherBody,
                         @Header("Authorization") token: String,
                         @Path("account_id" ) accountId: Int,
                         @Header("X-Airmesh-OEM-Token") oemToken: String)


    /**
     * Callers that omit retired send retired=false; the aircraft list arrives in data and paging,
     * when sent, in meta.
     */
    @GET("v1/account/{account_id}/aircraft")
    suspend fun searchAircraft(
        @Path("account_id") accountId: Int,
        @Query(value = "retired") retired: Boolean = false,
        @Query(value = "search") search:String,
        @Header("Authorization") authHeader: String
    ): Response<EvtalixResponseWrapper<List<AircraftEquipmentDto>>>

    // endregion Feeds

    @POST("v1/account/{account_id}/streaming-rooms")
    suspend fun createLivestreamRoom(
        @Path("account_id" ) accountId: Int,
        @Body requestBody: CreateRoomBodyDto,
        @Header(value = "Authorization") authHeader: String?
    ): Response<CreateRoomWrapperDto>

    /**
     * Retrofit skips a null header, so a null authHeader sends the request without Authorization
     * rather than with an empty value.
     */
    @POST("v1/account/{account_id}/streaming-rooms/{streaming_room_id}/end")
    suspend fun endLivestreamRoom(
        @Path("account_id" ) accountId: Int,
        @Path("streaming_room_id" ) streamingRoomId: Long,
        @Header(value = "Authorization") authHeader: String?
    ): Response<ResponseBody>


    // region Flight Log Import

    @Multipart
    @POST("airmesh/account/{account_id}/flights/import")
    suspend fun importFlightLog(
        @Header(value = "Authorization") token: String?,
        @Header("X-Airmesh-OEM-Token") oemToken: String?,
        @Part file: MultipartBody.Part,
        @Part format: MultipartBody.Part,
        @Path("account_id") accountId: Int
    ): Response<ResponseBody>

    // endregion Flight Log Import


    @POST("airmesh/start-feed")
    suspend fun startFeed(
        @Body body: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    ): Response<StartPusherResponse>

    /**
     * As with the account-scoped stopFeed, failures surface as a thrown HttpException and any
     * response body is ignored.
     */
    @POST("airmesh/stop-feed")
    suspend fun stopFeed(
        @Body body: StartEndPusherBody,
        @Header("Authorization") token: String,
        @Header("X-Airmesh-OEM-Token") oemToken: String
    )

    /**
     * The leading slash resolves against the host root; this route needs the OEM token, while
     * updateUserLocationCognito posts the same body under v1 with only Authorization.
     */
    @POST("/airmesh/account/{account_id}/users/{user_id}/location")
    suspend fun updateUserLocation(@Header("Authorization") token: String,
                                   @Header("X-Airmesh-OEM-Token") oemToken: String,
                                   @Path( "account_id" ) accountId: Int,
                                   @Path("user_id") userId: Int,
                                   @Body body: UpdateUserLocationBody): Response<ResponseBody>

    @POST("/v1/account/{account_id}/users/{user_id}/location")
    suspend fun updateUserLocationCognito(@Header("Authorization") token: String,
                                          @Path( "account_id" ) accountId: Int,
                                          @Path("user_id") userId: Int,
                                   @Body body: UpdateUserLocationBody): Response<ResponseBody>
}
