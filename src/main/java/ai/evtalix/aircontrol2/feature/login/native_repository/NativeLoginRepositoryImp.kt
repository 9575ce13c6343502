/*
 * Implements the native login repository by sending sign-in and confirmation-code resending to the
 * token service, registration, sign-up confirmation and password-reset calls to the Cognito API
 * service, and the provider lookup and registration pre-check to the backend API service. Most
 * methods catch exceptions, log them at debug level and return a failure value instead (false, an
 * Unknown or UnknownError variant, or Result.failure), but login and resendConfirmationCode let
 * exceptions through. Sign-up follows a fixed order: the backend pre-check runs first, and the
 * Cognito register call is made only when the pre-check returns Success. Cognito error bodies are
 * parsed with Gson into CognitoLoginError and mapped by their type string. The class also holds a
 * nullable flag for whether the UI is at its root composable, which is written only through
 * setIsAtRoot.
 */
package ai.evtalix.aircontrol2.feature.login.native_repository

import ai.evtalix.aircontrol2.feature.login.model.login.AuthorizationProviderData
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.feature.login.model.login.toAuthorizationProviderData
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserBody
import ai.evtalix.aircontrol2.feature.login.model.register.RegistrationPreCheckStatus
import ai.evtalix.aircontrol2.feature.login.model.register.RegistrationResponse
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResendPasswordCodeResponse
import ai.evtalix.aircontrol2.services.EvtalixTokenService
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.CognitoApiService
import ai.evtalix.aircontrol2.services.api.ErrorBody
import ai.evtalix.aircontrol2.services.api.checkError
import ai.evtalix.aircontrol2.services.api.login.AuthorizationProviderBodyDto
import ai.evtalix.aircontrol2.services.api.login.CognitoLoginError
import ai.evtalix.aircontrol2.services.api.login.CognitoRegisterBodyDto
import ai.evtalix.aircontrol2.services.api.login.ConfirmSignUpBodyDto
import ai.evtalix.aircontrol2.services.api.login.ForgotPasswordBodyDto
import ai.evtalix.aircontrol2.services.api.login.RegisterAttributesDto
import ai.evtalix.aircontrol2.services.api.login.RegistrationPreCheckBodyDto
import ai.evtalix.aircontrol2.services.api.login.ResetPasswordBodyDto

import android.util.Log

import com.google.gson.Gson

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NativeLoginRepositoryImp(
    private val cognitoApiService: CognitoApiService,
    private val apiService: EvtalixApiService,
    private val evtalixTokenService: EvtalixTokenService,
    private val gson: Gson
) : NativeLoginRepository {
    companion object {
        private const val TAG = "NativeLoginRepositoryImp"
    }
    /**
     * Starts as null, meaning no value has been set yet; the public StateFlow is the same object
     * exposed read-only, so only setIsAtRoot can change it.
     */
    private val _isAtRootComposable = MutableStateFlow<Boolean?>(null)
    override val isAtRootComposable: StateFlow<Boolean?> = _isAtRootComposable

    override suspend fun login(
        username: String,
        password: String,
        cognitoInfo: CognitoHostInfo
    ): LoginResponse {
        // A null result from the token service becomes LoginResponse.Error.Unknown, so callers
        // always get a non-null response; exceptions from the token service are not caught here.
        return evtalixTokenService.login(username, password, cognitoInfo) ?: LoginResponse.Error.Unknown
    }

    override suspend fun resendConfirmationCode(email: String): Boolean {
        return evtalixTokenService.resendConfirmationCode(email)
    }

    override suspend fun getAuthorizationProvider(email: String): Result<AuthorizationProviderData> {
        return try {
            val body = AuthorizationProviderBodyDto(email = email)
            val response = apiService.getAuthorizationProvider(body)
             // With Retrofit, body() is null on an unsuccessful response, so a missing body and
             // missing data inside it both lead to the same generic failure below.
             val data = response.body()
                 ?.data?.toAuthorizationProviderData()

            if (data == null) {
                Result.failure(Exception("Failed to get authorization provider"))
            } else {
                Result.success(data)
            }
        } catch (e: Exception) {
            Log.d(TAG, "getAuthorizationProvider: Failed to check auth provider: ${e.localizedMessage}")
            Result.failure(e)
        }
    }

    private suspend fun registrationPreCheck(email: String): RegistrationPreCheckStatus {
        return try {
            val response = apiService.getRegistrationPreCheck(RegistrationPreCheckBodyDto(email))
            val data = response.body()?.data
            // The error body is checked before the data, so the specific invalid-email message on
            // the email field returns InvalidEmail from the whole function at once. Any other
            // error falls through to the code mapping, where data is null and the result is
            // Unknown. If Gson yields null, the !! throws and the catch turns that into Unknown.
            response.errorBody()
                ?.let { gson.fromJson(it.charStream(), ErrorBody::class.java)!! }
                ?.let {
                    if (it.checkError("email", "The email must be a valid email address.")) {
                        return RegistrationPreCheckStatus.InvalidEmail
                    }
                }

            val emailDomain = email.substringAfterLast("@")
            // Pre-check codes: 0 = blocked domain, 1 = banned, 2 = allowed
            when (data?.data) {
                0 -> RegistrationPreCheckStatus.Blocked(emailDomain)
                1 -> RegistrationPreCheckStatus.Banned
                2 -> RegistrationPreCheckStatus.Success
                else -> RegistrationPreCheckStatus.Unknown
            }
        } catch (e: Exception) {
            Log.d(TAG, "registrationPreCheck: failed to perform registration pre-check: ${e.localizedMessage}")
            RegistrationPreCheckStatus.Unknown
        }
    }

    private suspend fun registerUser(body: RegisterUserBody) : RegistrationResponse {
        return try {
            // The email doubles as the Cognito username, and the names travel as the standard
            // given_name and family_name attributes.
            val cognitoRegisterBody = CognitoRegisterBodyDto(
                username = body.email,
                password = body.password,
                userAttributes = listOf(
                    RegisterAttributesDto("given_name", body.firstName),
                    RegisterAttributesDto("family_name", body.lastName)
                )
            )
            val gson = Gson()
            // A null response from the service maps to UnknownError; on success the email is
            // returned so the caller can go on to code confirmation.
            cognitoApiService.cognitoRegister(cognitoRegisterBody)?.let {
                if (it.isSuccessful) {
                    RegistrationResponse.RegistrationSuccess(body.email)
                } else {
                    // string() consumes the error body, so it is read once and reused. Only
                    // CodeDeliveryFailureException and UsernameExistsException get their own
                    // results; an absent body or any other type gives UnknownError.
                    it.errorBody()?.string()?.let { errorStr ->
                        val error = gson.fromJson(errorStr, CognitoLoginError::class.java)
                        Log.d(TAG, "registerUser: Failed to register user: ${error.type} ${error.message}")
                        when(error.type) {
                            "CodeDeliveryFailureException" -> RegistrationResponse.RegistrationError.CodeDeliveryFailure
                            "UsernameExistsException" -> RegistrationResponse.RegistrationError.UsernameExists
                            else -> RegistrationResponse.RegistrationError.UnknownError
                        }
                    } ?: RegistrationResponse.RegistrationError.UnknownError
                }
            } ?: RegistrationResponse.RegistrationError.UnknownError
        } catch (e: Exception) {
            Log.d(TAG, "registerUser: failed to register user: ${e.localizedMessage}")
            RegistrationResponse.RegistrationError.UnknownError
        }
    }

    /**
     * The when has no else, so adding a new pre-check status will not compile until it is handled
     * here. Blocked keeps the email domain for the caller.
     */
    override suspend fun signUp(body: RegisterUserBody): RegistrationResponse {
        val preCheck = registrationPreCheck(body.email)
        return when (preCheck) {
            is RegistrationPreCheckStatus.Blocked -> RegistrationResponse.PreCheckError.Blocked(preCheck.emailDomain)
            RegistrationPreCheckStatus.InvalidEmail -> RegistrationResponse.PreCheckError.InvalidEmail
            RegistrationPreCheckStatus.Banned -> RegistrationResponse.PreCheckError.Banned
            RegistrationPreCheckStatus.Unknown -> RegistrationResponse.PreCheckError.Unknown
            RegistrationPreCheckStatus.Success -> registerUser(body)
        }
    }

    override suspend fun confirmEmailCode(email: String, code: String): Boolean  {
        return try {
            val body = ConfirmSignUpBodyDto(
                username = email,
                confirmationCode = code
            )
            val response = cognitoApiService.confirmSignUp(body)
            // A null response and a non-2xx response both count as false; the error body is not
            // read, so a wrong code cannot be told apart from other failures.
            response?.isSuccessful == true
        } catch (e: Exception) {
            Log.d(TAG, "confirmEmailCode: failed to confirm email: ${e.localizedMessage}")
            false
        }
    }

    override suspend fun resetPassword(
        email: String,
        password: String,
        confirmationCode: String,
        cognitoInfo: CognitoHostInfo
    ): Boolean {
        return try {
            val body = ResetPasswordBodyDto(
                username = email,
                password = password,
                confirmationCode = confirmationCode,
                clientId = cognitoInfo.clientId
            )
            // Unlike register and confirmSignUp, this call takes the identity provider host and
            // client id from cognitoInfo.
            val response = cognitoApiService.resetPassword(cognitoInfo.idpHost, body)
            response?.isSuccessful == true
        } catch (e: Exception) {
            Log.d(TAG, "resetPassword: failed to reset password: ${e.localizedMessage}")
            false
        }
    }

    override suspend fun resendPasswordCode(
        email: String,
        cognitoInfo: CognitoHostInfo
    ): ResendPasswordCodeResponse {
        return try {
            val body = ForgotPasswordBodyDto(username = email, clientId = cognitoInfo.clientId)
            val response = cognitoApiService.resendForgotPasswordCode(cognitoInfo.idpHost, body)
            // The response counts as success only when it is non-null and isSuccessful is true.
            // Everything else goes to error mapping.
            if (response?.isSuccessful == true) {
                ResendPasswordCodeResponse.Success
            } else {
                // Only UserNotFoundException is singled out. A null response, a missing error body
                // or any other type gives UnknownError.
                response?.errorBody()?.let { errorBody ->
                    errorBody.string()?.let {
                    val error = gson.fromJson(it, CognitoLoginError::class.java)
                    Log.d(TAG, "resendPasswordCode: Failed to resend password: ${error.type} ${error.message}")
                    when(error.type) {
                        "UserNotFoundException" -> ResendPasswordCodeResponse.Error.UserNotFound
                        else -> ResendPasswordCodeResponse.Error.UnknownError
                    }
                } } ?: ResendPasswordCodeResponse.Error.UnknownError
            }
        } catch (e: Exception) {
            Log.d(TAG, "resendPasswordCode: failed to resend password code: ${e.localizedMessage}")
            ResendPasswordCodeResponse.Error.UnknownError
        }
    }

    override fun setIsAtRoot(isAtRoot: Boolean) {
        // StateFlow ignores an assignment equal to the current value, so setting the same flag
        // twice emits only once.
        _isAtRootComposable.value = isAtRoot
    }

}
