/*
 * Runs the login screen. It keeps one LoginModel in a StateFlow that the UI replaces through
 * onUpdateModel and reads back. Each press of Next moves the model through a two-step flow: from
 * Idle it looks up the email's authorization provider and then either emits an SSO navigation
 * event or switches to native login with the returned Cognito info. From NativeLogin.Idle it can
 * prompt for biometrics, submits the credentials, saves and checks the tokens, and emits a
 * navigation event for a single account or for several. handleRedirect sends SSO tokens through
 * the same token path, and every outcome reaches the UI as a triggered event that the matching
 * onConsumed method must clear.
 */
package ai.evtalix.aircontrol2.feature.login.view.login

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.account.model.Account
import ai.evtalix.aircontrol2.feature.account.model.CheckTokenResponse
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.CheckTokenParams
import ai.evtalix.aircontrol2.feature.login.model.GlobalLoginStep
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.model.TokenCheckSource
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginResponse
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import ai.evtalix.aircontrol2.feature.login.model.login.NativeLoginResult
import ai.evtalix.aircontrol2.feature.login.model.login.toCognitoInfo
import ai.evtalix.aircontrol2.feature.login.native_repository.NativeLoginRepository
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricEventBus
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricRequest
import ai.evtalix.aircontrol2.feature.login.view.biometric.BiometricResult
import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.services.credential.CredentialService
import ai.evtalix.aircontrol2.services.credential.model.BiometricCipherAction
import ai.evtalix.aircontrol2.services.credential.model.UserCredentials
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.ext.createToast
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper

import android.app.Application
import android.net.Uri
import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import javax.crypto.Cipher
import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Every state change goes through _loginModel, so a collector of loginModel sees each step, such
 * as Checking, Submitting or Idle, and each triggered event in the order the coroutines set them.
 */
class LoginViewModel @Inject constructor(
    private val application: Application,
    private val nativeLoginRepository: NativeLoginRepository,
    internal val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    internal val credentialService: CredentialService,
    internal val biometricEventBus: BiometricEventBus
) : ViewModel(), LoginViewListener {

    private var encryptCipher: Cipher? = null

    /**
     * Holds the coroutine started by onNext so that a second press is dropped while the first one
     * is still running.
     */
    private var nextJob: Job? = null

    /**
     * Lets seedInitialEmail apply only once in the life of this ViewModel, so later calls do not
     * overwrite an email the user has edited.
     */
    private var hasSeededInitialEmail = false
    private val _loginModel = MutableStateFlow(getInitialModel())
    override val loginModel = _loginModel.asStateFlow()

    override val loginNavAction = evtalixAccountRepository.loginNavAction

    private val _hardwareBiometricsSupported = MutableStateFlow(false)
    /**
     * Re-evaluated on every model emission, the value depends on the stored profile count. With 0
     * profiles it is true, with 1 it is true only if that profile matches the typed email, and
     * with 2 or more it is false. It runs on IO for the repository calls, starts on the first
     * collector and reads false until then.
     */
    private val _profileSupportsBiometrics: StateFlow<Boolean> = loginModel
        .map { loginModel ->
            when (evtalixAccountRepository.getProfileCount()) {
                0 -> true
                1 -> evtalixAccountRepository.doesProfileExistForEmail(loginModel.email)
                else -> false
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * True only when the hardware answer from fetchBiometricsSupported and the profile rule above
     * are both true; it stays false until the hardware request is answered.
     */
    override val biometricsSupported: StateFlow<Boolean> =
        combine(
            _hardwareBiometricsSupported,
            _profileSupportsBiometrics
        ) { hardwareSupported, profileSupportsBio ->
            hardwareSupported && profileSupportsBio
        }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Becomes true as soon as the repository reports one profile or more.
     */
    override val showProfileSwitchButton: StateFlow<Boolean> =
        evtalixAccountRepository.profilesCount
            .map { it >= 1 }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Reads and writes the same flow the UI observes; a write replaces the whole model, events
     * included.
     */
    internal var state: LoginModel
        get() = _loginModel.value
        set(value) = _loginModel.update { value }

    /**
     * Replaces the model wholesale, so the UI must pass back the current pending events or they
     * are lost.
     */
    override fun onUpdateModel(model: LoginModel) {
        _loginModel.value = model
    }

    /**
     * User has pressed Next
     */
    override fun onNext() {
        // A press while the previous job is active is ignored rather than queued.
        if (nextJob?.isActive == true) return
        nextJob = viewModelScope.launch(Dispatchers.IO) {
            val data = _loginModel.value
            val step = data.state

            // A lookup or submit already in progress leaves this press without effect, even if it
            // reached here from a new job.
            if (step == LoginState.NativeLogin.Submitting || step == LoginState.SSOLogin.Checking) {
                return@launch
            }

            // Check for internet connection
            if (!networkConnection.connectionStatus.value) {
                // The error event is raised without touching the state, so the user can simply
                // press Next again once the connection returns.
                _loginModel.update { it.copy(
                    loginErrorEvent = triggered(NativeLoginResult.Error.NoInternet)) }
                return@launch
            }

            // Any other state, such as SSOLogin.Checking left after an SSO redirect, makes Next do
            // nothing.
            if (step == LoginState.Idle) {
                handleSSOCheck(data)
            } else if (step is LoginState.NativeLogin.Idle) {
                handleNativeLogin(step.cognitoInfo, data)
            }
        }
    }

    /**
     * Get the initial model
     */
    private fun getInitialModel(): LoginModel {
        // On API 25 or lower the SSO lookup is skipped: the model starts in native login with
        // fixed Cognito host info, so the first Next goes straight to handleNativeLogin.
        val isAndroid7 = isAndroid7()
        val userState = if (isAndroid7) {
            LoginState.NativeLogin.Idle(
                CognitoHostInfo(
                    "YOUR_COGNITO_CLIENT_ID",
                    "air.example",
                    false,
                    "cognito-idp.us-east-1.amazonaws.com",
                    null
                )
            )
        } else LoginState.Idle

        // Starts with an empty email and password and the biometric toggle off; no events are
        // pending.
        return LoginModel(
            email = "",
            password = "",
            state = userState,
            biometricToggle = false,
            isAndroid7 = isAndroid7,
            unauthenticatedModeEnabled = FlavorConfig.unauthenticatedModeEnabled
        )
    }

    /**
     * Handles the SSO check
     */
    private suspend fun handleSSOCheck(model: LoginModel) {
        // An empty email is rejected before any network call.
        if (model.email.isEmpty()) {
            _loginModel.update { it.copy(loginErrorEvent = triggered(NativeLoginResult.Error.InvalidEmail)) }
            return
        }

        // Entering Checking blocks further presses until the lookup finishes.
        _loginModel.update { it.copy(state = LoginState.SSOLogin.Checking) }

        // Any failure of the lookup becomes null and is reported as an invalid email, with the
        // state returned to Idle.
        val info = nativeLoginRepository.getAuthorizationProvider(model.email).getOrNull()
        if (info == null) {
            _loginModel.update { it.copy(
                state = LoginState.Idle,
                loginErrorEvent = triggered(NativeLoginResult.Error.InvalidEmail)
            ) }
            return
        }

        // For SSO the state is left at Checking, so Next stays blocked until resetState or
        // onUpdateModel replaces the model.
        if (info.ssoEnabled) {
            val cognito = info.toCognitoInfo()
            val email = model.email.trim()
            _loginModel.update { it.copy(
                loginNavEvent = triggered(
                    NativeLoginResult.NavEvent.NavigateToSSO(email, cognito)
                )) }
            return
        }

        // Without SSO the model switches to password login with the provider's Cognito info, and
        // loginSSOEvent tells the UI that SSO is disabled.
        _loginModel.update { it.copy(
            state = LoginState.NativeLogin.Idle(info.toCognitoInfo()),
            loginSSOEvent = triggered(NativeLoginResult.SSO.Disabled)
        ) }
    }

    /**
     * Handles user login
     */
    private suspend fun handleNativeLogin(cognitoInfo: CognitoHostInfo, model: LoginModel) {
        // Only the email is trimmed; the password is sent exactly as typed.
        val email = model.email.trim()
        if (email.isEmpty() || model.password.isEmpty()) {
            _loginModel.update { it.copy(
                loginErrorEvent = triggered(NativeLoginResult.Error.InvalidEmailPassword)
            ) }
            return
        }

        // The prompt runs before submitting, so a failed or canceled prompt stops the login
        // without a network call; the cipher from a successful prompt later encrypts the saved
        // credentials.
        val cipher = if (model.biometricToggle) {
            when (val result = promptForBiometrics()) {
                is BiometricResult.AuthenticationSuccess -> result.cipher
                BiometricResult.BiometricsUnavailable -> {
                    _loginModel.update { it.copy(
                        loginErrorEvent = triggered(NativeLoginResult.Error.BiometricsError)
                    ) }
                    return
                }
                // A canceled prompt returns silently and leaves the state at NativeLogin.Idle.
                BiometricResult.AuthenticationCanceled -> return
            }
        } else null

        _loginModel.update { it.copy(state = LoginState.NativeLogin.Submitting) }

        when (val result = nativeLoginRepository.login(email, model.password, cognitoInfo)) {
            // An unconfirmed user gets a toast and a navigation event carrying the trimmed email,
            // then falls through to the reset to Idle at the end of the method.
            LoginResponse.Error.ConfirmationRequired -> {
                application.createToast(
                    application.getString(R.string.register_user_not_confirmed_error)
                )
                _loginModel.update { it.copy(
                    loginNavEvent = triggered(
                        NativeLoginResult.NavEvent.ConfirmationRequired(email)
                    )
                ) }
            }
            is LoginResponse.Success -> {
                // Called before updateToken stores the new tokens, in the same order as in
                // handleRedirect.
                evtalixAccountRepository.logoutMostInactiveUsers(9)

                val authResults = result.cognitoResponse.authenticationResult
                val userResult = updateToken(
                    authResults.idToken,
                    authResults.accessToken,
                    authResults.refreshToken,
                    cognitoInfo,
                )
                // This branch returns early and skips the final reset, so it has to restore
                // NativeLogin.Idle itself.
                if (userResult !is CheckTokenResponse.Authenticated) {
                    _loginModel.update { it.copy(
                        loginErrorEvent = triggered(NativeLoginResult.Error.UnknownError)
                    ) }
                    _loginModel.update { it.copy(state = LoginState.NativeLogin.Idle(cognitoInfo)) }
                    return
                }

                // Stored credentials are cleared on every successful login; new ones are saved
                // only when the biometric prompt produced a cipher.
                credentialService.clearCredentials()

                if (cipher != null) {
                    credentialService.saveCredentials(
                        userResult.cognitoSub,
                        cipher,
                        UserCredentials(email, model.password)
                    )
                }

                // The account list is requested with the id token just issued.
                val accounts = evtalixAccountRepository.getAccountsList(authResults.idToken)

                val event = if (
                    isSingleAccount(userResult.cognitoSub, authResults.idToken, accounts)
                ) {
                    NativeLoginResult.NavEvent.NavigateToSingleAccount
                } else {
                    NativeLoginResult.NavEvent.NavigateToMultiAccount(
                        userResult.cognitoSub,
                        authResults.idToken
                    )
                }

                // The password is cleared from the model only on success; after an error it stays
                // so the user can retry.
                _loginModel.update { it.copy(
                    password = "",
                    loginNavEvent = triggered(event)
                ) }
            }
            LoginResponse.Error.InvalidEmailPassword -> _loginModel.update { it.copy(
                loginErrorEvent = triggered(NativeLoginResult.Error.InvalidEmailPassword)
            ) }
            LoginResponse.Error.Unknown -> _loginModel.update { it.copy(
                loginErrorEvent = triggered(NativeLoginResult.Error.UnknownError)
            ) }
        }
        // Every branch that reaches here (confirmation required, success, invalid credentials,
        // unknown error) returns to NativeLogin.Idle with the same Cognito info, which enables
        // Next again.
        _loginModel.update { it.copy(state = LoginState.NativeLogin.Idle(cognitoInfo)) }
    }

    /**
     * Covers API 25 (N_MR1) and everything below it.
     */
    private fun isAndroid7() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1

    /**
     * Sets the guest user of the app
     *
     * Guest user is showed the map as soon as Air Control finishes loading
     */
    override fun setGuestAutoNavigate() {
        sharedPreferencesHelper.setAutoNavigateToMap(true)
    }

    override fun openProfileSwitch() {
        _loginModel.update { it.copy(loginNavEvent = triggered(NativeLoginResult.NavEvent.OpenProfileSwitch)) }
    }

    /**
     * Goes back to the initial state and drops pending events, but keeps the email the user typed.
     */
    override fun resetState() = onUpdateModel(
        model = getInitialModel().copy(email = _loginModel.value.email)
    )

    /**
     * Kicks off the biometric prompt and waits for a result
     */
    private suspend fun promptForBiometrics(): BiometricResult = suspendCancellableCoroutine {
        // Resumes only while the continuation is still active, so a callback that arrives after
        // the caller was canceled is dropped.
        fun onResult(result: BiometricResult) {
            if (it.isActive) it.resume(result)
        }

        // Below API 30 (R) biometrics are reported as unavailable without asking the event bus.
        viewModelScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                it.resume(BiometricResult.BiometricsUnavailable)
                return@launch
            }
            try {
                // Passes an encrypt-mode cipher to the prompt; on success the same cipher comes
                // back in AuthenticationSuccess and is used by saveCredentials.
                val cipher = credentialService.getCipher(BiometricCipherAction.Encrypt)
                biometricEventBus.sendRequest(
                    BiometricRequest.Authenticate(cipher, ::onResult)
                )
            } catch(exception: Exception) {
                // Any exception while getting the cipher or sending the request ends the prompt as
                // BiometricsUnavailable, which handleNativeLogin shows as a biometrics error.
                it.resume(BiometricResult.BiometricsUnavailable)
            }
        }
    }

    override fun setCipher(cipher: Cipher) {
        encryptCipher = cipher
    }

    override fun sendLoginNavAction(action: LoginNavAction) {
        evtalixAccountRepository.sendLoginNavAction(action)
    }

    /**
     * The bus answers through the callback, which writes into the hardware flow that feeds
     * biometricsSupported.
     */
    override fun fetchBiometricsSupported() {
        viewModelScope.launch(Dispatchers.IO) {
            val request = BiometricRequest.BiometricsAvailable { supported ->
                _hardwareBiometricsSupported.tryEmit(supported)
            }
            biometricEventBus.sendRequest(request)
        }
    }

    /**
     * Event handlers
     */
    override fun onConsumedNavEvent() {
        // Each event is marked consumed once the UI has handled it, so a new collector does not
        // replay it.
        _loginModel.update { it.copy(loginNavEvent = consumed()) }
    }

    override fun onConsumedErrorEvent() {
        _loginModel.update { it.copy(loginErrorEvent = consumed()) }
    }

    override fun onConsumedSSOEvent() {
        _loginModel.update { it.copy(loginSSOEvent = consumed()) }
    }

    /**
     * Checks if the user only has one account associated with their login
     */
    internal suspend fun isSingleAccount(cognitoSub: String, idToken: String, accounts: List<Account>) =
        if (accounts.size != 1 || accounts[0].subscriptionStatus == "enterprise_expired" ||
            accounts[0].subscriptionStatus == "trial_expired") false else {
            // Counts as single only with exactly one account whose status is neither
            // enterprise_expired nor trial_expired; for example, two accounts or one trial_expired
            // account give false. When true, the account is also selected as a side effect, before
            // the caller emits NavigateToSingleAccount.
            val account = accounts[0]
            evtalixAccountRepository.selectAccount(cognitoSub, account, idToken)
            true
        }

    internal suspend fun updateToken(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        cognitoInfo: CognitoHostInfo,
    ): CheckTokenResponse {
        // The tokens are saved before the check, and the check params are inferred from the id
        // token alone.
        evtalixAccountRepository.saveTokens(
            idToken,
            accessToken,
            refreshToken,
            cognitoInfo,
            true
        )
        val params = CheckTokenParams.InferredFromToken(idToken)
        // Callers go on only with an Authenticated response, whose cognitoSub is then used for
        // saving credentials and selecting the account.
        return evtalixAccountRepository.checkTokens(
            params,
            false,
            TokenCheckSource.LOGIN
        )
    }

    /**
     * Reads the tokens from the redirect URL's query parameters; if any of the four is missing, it
     * raises an unknown error without changing the state.
     */
    override fun handleRedirect(cognitoInfo: CognitoHostInfo, url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val uri = Uri.parse(url)

            val idToken = uri.getQueryParameter("id_token")
            val accessToken = uri.getQueryParameter("access_token")
            val refreshToken = uri.getQueryParameter("refresh_token")
            val clientId = uri.getQueryParameter("client_id")

            if (idToken == null || accessToken == null || refreshToken == null || clientId == null) {
                _loginModel.update { it.copy(loginErrorEvent = triggered(NativeLoginResult.Error.UnknownError)) }
                return@launch
            }

            // Same call and order as in the success branch of handleNativeLogin.
            evtalixAccountRepository.logoutMostInactiveUsers(9)

            val response = updateToken(idToken, accessToken, refreshToken, cognitoInfo)
            if (response !is CheckTokenResponse.Authenticated) {
                _loginModel.update { it.copy(loginErrorEvent = triggered(NativeLoginResult.Error.UnknownError)) }
                return@launch
            }

            val accounts = evtalixAccountRepository.getAccountsList(idToken)

            // Uses the same single-account rule as native login, so both paths end in the same
            // navigation events.
            val event = if (isSingleAccount(response.cognitoSub, idToken, accounts)) {
                NativeLoginResult.NavEvent.NavigateToSingleAccount
            } else NativeLoginResult.NavEvent.NavigateToMultiAccount(response.cognitoSub, idToken)

            _loginModel.update { it.copy(loginNavEvent = triggered(event)) }
        }
    }

    /**
     * Launched on the main dispatcher without waiting for a result.
     */
    fun setGlobalLoginState(state: GlobalLoginStep) {
        viewModelScope.launch { evtalixAccountRepository.setGlobalLoginState(state) }
    }

    /**
     * Launched on the main dispatcher without waiting for a result.
     */
    fun setIsAtRoot(isAtRoot: Boolean) {
        viewModelScope.launch { nativeLoginRepository.setIsAtRoot(isAtRoot) }
    }

    override fun seedInitialEmail(email: String) {
        if (!hasSeededInitialEmail) {
            hasSeededInitialEmail = true
            // Changes only the email field and keeps the rest of the current model.
            _loginModel.update { it.copy(email = email) }
        }
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }
}
