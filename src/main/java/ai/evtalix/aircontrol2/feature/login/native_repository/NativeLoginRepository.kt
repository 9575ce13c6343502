package ai.evtalix.aircontrol2.feature.login.native_repository

import ai.evtalix.aircontrol2.feature.login.model.login.AuthorizationProviderData
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserBody
import ai.evtalix.aircontrol2.feature.login.model.register.RegistrationResponse
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResendPasswordCodeResponse
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to provide native login methods to the login composable
 * Any methods required from the UX and VM should be defined here
 */
interface NativeLoginRepository {
    suspend fun login(username: String, password: String, cognitoInfo: CognitoHostInfo): LoginResponse
    /**
     * Failures here come back inside Result, unlike the Boolean and response-type results of the
     * other methods.
     */
    suspend fun getAuthorizationProvider(email: String): Result<AuthorizationProviderData>

    suspend fun signUp(body: RegisterUserBody): RegistrationResponse

    /**
     * A Boolean carries only success or failure, not the reason for a failure.
     */
    suspend fun resendConfirmationCode(email: String): Boolean

    suspend fun confirmEmailCode(email: String, code: String): Boolean

    suspend fun resendPasswordCode(email: String, cognitoInfo: CognitoHostInfo): ResendPasswordCodeResponse

    suspend fun resetPassword(email: String, password: String, confirmationCode: String, cognitoInfo: CognitoHostInfo): Boolean

    /**
     * Used to flag when we are at the login route
     */
    fun setIsAtRoot(isAtRoot: Boolean)

    /**
     * Nullable, so collectors must handle a state that is neither true nor false.
     */
    val isAtRootComposable: StateFlow<Boolean?>
}
