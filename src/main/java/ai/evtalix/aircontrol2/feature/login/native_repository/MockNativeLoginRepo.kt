/*
 * Implements NativeLoginRepository with fixed outcomes and no network calls. Login always reports
 * that confirmation is required, while the sign-up, code and password operations report success.
 * Only signUp reads its argument, and nothing is stored between calls, so calls may come in any
 * order.
 */
package ai.evtalix.aircontrol2.feature.login.native_repository

import ai.evtalix.aircontrol2.feature.login.model.login.AuthorizationProviderData
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.feature.login.model.register.RegisterUserBody
import ai.evtalix.aircontrol2.feature.login.model.register.RegistrationResponse
import ai.evtalix.aircontrol2.feature.login.model.reset_password.ResendPasswordCodeResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Deprecated("This is a mock repository for [NativeLoginRepository]. [NativeLoginRepositoryImp] should be used instead")
class MockNativeLoginRepo : NativeLoginRepository {

   /**
    * Stays null for the life of the object, since it is exposed only as a read-only StateFlow and
    * setIsAtRoot never writes to it.
    */
   override val isAtRootComposable: StateFlow<Boolean?> = MutableStateFlow(null)

    override suspend fun login(
        username: String,
        password: String,
        cognitoInfo: CognitoHostInfo
    ): LoginResponse {
        // Returned for any credentials, so a successful login never comes from here.
        return LoginResponse.Error.ConfirmationRequired
    }

    override suspend fun getAuthorizationProvider(email: String): Result<AuthorizationProviderData> {
        // The same fixed provider data is returned for every email.
        return Result.success(AuthorizationProviderData(false, "", "", "", ""))
    }

    override suspend fun signUp(body: RegisterUserBody): RegistrationResponse {
        // Echoes the submitted email back inside a successful registration.
        return RegistrationResponse.RegistrationSuccess(body.email)
    }


    override suspend fun resendConfirmationCode(email: String): Boolean {
        return true
    }

    override suspend fun confirmEmailCode(email: String, code: String): Boolean {
        return true
    }

    override suspend fun resendPasswordCode(
        email: String,
        cognitoInfo: CognitoHostInfo
    ): ResendPasswordCodeResponse {
        return ResendPasswordCodeResponse.Success
    }

    override suspend fun resetPassword(
        email: String,
        password: String,
        confirmationCode: String,
        cognitoInfo: CognitoHostInfo
    ): Boolean {
        return true
    }

    override fun setIsAtRoot(isAtRoot: Boolean) {}
}
