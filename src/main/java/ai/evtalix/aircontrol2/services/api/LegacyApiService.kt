/*
 * Declares the Retrofit endpoints for one record's files, which can be listed a page at a time,
 * uploaded or deleted, plus a fetch of any resource by URL. Each call is a suspend function that
 * takes the whole Authorization header value from the caller. Each returns a Retrofit Response, so
 * HTTP failures show up as status codes rather than exceptions.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.services.api.files.model.v0.LegacyDocumentDto
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixResponseWrapper
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LegacyApiService {
    /**
     * An absolute url replaces the base URL, and a relative one is resolved against it; the body
     * comes back undecoded.
     */
    @GET
    suspend fun getResourceItem(
        @Url url: String,
        @Header("Authorization") authHeader: String,
    ): Response<ResponseBody>


    @GET("account/{account_id}/{file_category}/{record_id}/files")
    suspend fun getResourceFiles(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Path("file_category") fileCategory: String,
        @Path("record_id") recordId: Long,
        @Query("document_type") type: String,
        @Query("page") page: Int,
        @Query("page_length") pageLength: Int = 15
    ): Response<EvtalixResponseWrapper<List<LegacyDocumentDto>>>

    /**
     * The name and type go in the query string; filePart must carry its own form field name and
     * filename.
     */
    @Multipart
    @POST("account/{account_id}/{file_category}/{record_id}/files")
    suspend fun createFile(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Path("file_category") fileCategory: String,
        @Path("record_id") recordId: Long,
        @Query("document_type") type: String,
        @Query("name") name: String,
        @Part filePart: MultipartBody.Part
    ): Response<EvtalixResponseWrapper<LegacyDocumentDto>>

    /**
     * The response body comes back raw.
     */
    @DELETE("account/{account_id}/{file_category}/{record_id}/files/{file_id}")
    suspend fun deleteFile(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: Int,
        @Path("file_category") fileCategory: String,
        @Path("record_id") recordId: Long,
        @Path("file_id") fileId: Long
    ): Response<ResponseBody>
}
