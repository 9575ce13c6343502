/*
 * Describes raw Cognito Identity Provider JSON calls made through Retrofit. Each POST carries an
 * X-Amz-Target header naming the Cognito action and the Content-Type that protocol requires, and
 * both have defaults, so callers pass only the body and, where needed, the endpoint. Replies come
 * back as an untyped JsonObject inside Retrofit's Response, so an error status is returned to the
 * caller rather than thrown, and the caller parses the fields itself.
 */
package ai.evtalix.aircontrol2.services.api

import ai.evtalix.aircontrol2.services.api.login.CognitoLoginBody
import ai.evtalix.aircontrol2.services.api.login.CognitoRegisterBodyDto
import ai.evtalix.aircontrol2.services.api.login.ConfirmSignUpBodyDto
import ai.evtalix.aircontrol2.services.api.login.ForgotPasswordBodyDto
import ai.evtalix.aircontrol2.services.api.login.ResendConfirmationBodyDto
import ai.evtalix.aircontrol2.services.api.login.ResetPasswordBodyDto
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CognitoApiService {
    @POST
    suspend fun cognitoLogin(
        @Url idpHost: String,
        @Body body: CognitoLoginBody,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.InitiateAuth",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1"
    ): Response<JsonObject>

    /**
     * The path "/" resolves against the Retrofit base URL, so sign-up, confirmation and resend go
     * to whatever host that Retrofit instance was built with.
     */
    @POST("/")
    suspend fun cognitoRegister(
        @Body loginBody: CognitoRegisterBodyDto,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.SignUp",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1",
        @Header("x-amz-user-agent") userAgent: String = "aws-amplify/5.0.4 auth framework/1",
    ): Response<JsonObject>

    @POST("/")
    suspend fun confirmSignUp(
        @Body body: ConfirmSignUpBodyDto,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.ConfirmSignUp",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1",
        @Header("x-amz-user-agent") userAgent: String = "aws-amplify/5.0.4 auth framework/1",
    ): Response<JsonObject>

    @POST("/")
    suspend fun resendConfirmationCode(
        @Body body: ResendConfirmationBodyDto,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.ResendConfirmationCode",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1",
        @Header("x-amz-user-agent") userAgent: String = "aws-amplify/5.0.4 auth framework/1",
    ): Response<JsonObject>

    /**
     * As with cognitoLogin, the endpoint is passed on each call; the default x-amz-user-agent
     * header is the same one the sign-up calls send.
     */
    @POST
    suspend fun resendForgotPasswordCode(
        @Url endpoint: String,
        @Body body: ForgotPasswordBodyDto,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.ForgotPassword",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1",
        @Header("x-amz-user-agent") userAgent: String = "aws-amplify/5.0.4 auth framework/1",
    ): Response<JsonObject>

    @POST
    suspend fun resetPassword(
        @Url endpoint: String,
        @Body resetPasswordBodyDto: ResetPasswordBodyDto,
        @Header("X-Amz-Target") amzTarget: String = "AWSCognitoIdentityProviderService.ConfirmForgotPassword",
        @Header("Content-Type") contentType: String = "application/x-amz-json-1.1",
        @Header("x-amz-user-agent") userAgent: String = "aws-amplify/5.0.4 auth framework/1",
    ): Response<JsonObject>
}
