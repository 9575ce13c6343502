package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.services.api.login.RefreshTokenDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OAuth2 token endpoint of the Cognito hosted domain. The caller passes the full token URL, as
 * each user pool has its own host.
 */
interface EvtalixCognitoService {
    /**
     * Trades a refresh token for new id and access tokens. The refresh token itself is not renewed.
     */
    @FormUrlEncoded
    @POST
    suspend fun getRefreshedToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Response<RefreshTokenDto>
}
