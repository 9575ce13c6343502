/*
 * Supplies fixed data for Compose previews of LoginView. loginModel holds one idle model with a
 * sample email, an empty password and unauthenticated mode on. Biometrics and the profile-switch
 * button are reported as available, and no navigation event is pending. Every callback is empty,
 * so none of these flows ever changes and interactions in a preview have no effect.
 */
package ai.evtalix.aircontrol2.feature.login.view.login

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import ai.evtalix.aircontrol2.feature.login.model.login.LoginState
import javax.crypto.Cipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoginPreviewListener : LoginViewListener {
    override val loginModel: StateFlow<LoginModel> = MutableStateFlow(
        LoginModel(
            email = "test@mail.example",
            password = "",
            state = LoginState.Idle,
            unauthenticatedModeEnabled = true,
            biometricToggle = false,
            isAndroid7 = true,
        ),
    )

    /**
     * Null means no navigation event, so the view finds nothing to act on or consume.
     */
    override val loginNavAction: StateFlow<SingleEvent<LoginNavAction>?> =
        MutableStateFlow(null)

    override val biometricsSupported: StateFlow<Boolean> = MutableStateFlow(true)

    override val showProfileSwitchButton: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * The cipher is discarded, since nothing in this class reads it.
     */
    override fun setCipher(cipher: Cipher) {}

    override fun onUpdateModel(model: LoginModel) {}

    override fun resetState() {}

    override fun onNext() {}

    override fun handleRedirect(
        cognitoInfo: CognitoHostInfo,
        url: String,
    ) {
    }

    override fun openProfileSwitch() {}

    override fun seedInitialEmail(email: String) {}

    override fun setGuestAutoNavigate() {}

    override fun sendLoginNavAction(action: LoginNavAction) {}

    override fun onConsumedNavEvent() {}

    override fun fetchBiometricsSupported() {}

    override fun onConsumedSSOEvent() {}

    override fun onConsumedErrorEvent() {}
}
