package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.services.api.s3.models.S3BucketContentDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The app update bucket, read as S3's public REST API. Replies are XML.
 */
interface S3ApiService {
    /**
     * Streams the object, so a large file is not held in memory. The key is sent as is, so a key
     * with '/' addresses a nested object.
     */
    @Streaming
    @GET("{key}")
    suspend fun downloadFile(
        @Path(value = "key", encoded = true) key: String
    ): Response<ResponseBody>

    /**
     * One page of the bucket listing (ListObjectsV2). A null token asks for the first page.
     */
    @GET("/")
    suspend fun getVersions(
        @Query("list-type") listType: Int = 2,
        @Query("continuation-token") continuationToken: String? = null,
    ): Response<S3BucketContentDto>
}
