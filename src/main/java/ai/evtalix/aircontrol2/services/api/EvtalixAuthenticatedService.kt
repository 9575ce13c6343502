/*
 * Declares Retrofit calls on the Evtalix API that are scoped by an account id in the path:
 * advisories for a coordinate, Mapbox layer and style data, and a custom airspace GeoJSON
 * document.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.services.api.advisories.model.EvtalixAdvisoriesResponse
import ai.evtalix.aircontrol2.services.api.mapbox.model.EvtalixMapboxResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account-scoped endpoints. Each call takes the Authorization header explicitly, which lets
 * EvtalixTokenAuthenticator read the bearer token back off an unauthorized response.
 */
interface EvtalixAuthenticatedService {
    /**
     * Returns a Call instead of suspending, so the caller chooses between execute and enqueue; the
     * other three calls suspend and return Response, which keeps non-2xx replies as values instead
     * of exceptions.
     */
    @GET("account/{account_id}/advisories")
    fun getAuthenticatedAdvisories(
        @Path("account_id") accountId: Int,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Header("Authorization") authHeader: String,
    ): Call<EvtalixAdvisoriesResponse>

    @GET("account/{account_id}/mapbox/layers")
    suspend fun getAuthenticatedMapboxData(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
    ): Response<EvtalixMapboxResponse>

    /**
     * style and sources are sent as plain query strings, and Retrofit URL-encodes them.
     */
    @GET("account/{account_id}/mapbox/styles")
    suspend fun getAuthenticatedMapboxSourceSpec(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
        @Query("style") style: String,
        @Query("sources") sources: String
    ): Response<JsonObject>

    @GET("account/{account_id}/layers/kh-custompoi.geojson")
    suspend fun getCustomAirspace(
        @Path("account_id") accountId: Int,
        @Header("Authorization") authHeader: String,
    ): Response<JsonObject>
}
