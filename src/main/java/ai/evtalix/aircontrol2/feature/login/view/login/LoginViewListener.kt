/*
 * Defines how the login view and its driver communicate. The view reads state from four StateFlows
 * and reports user actions through the methods, while the onConsumed methods let it acknowledge
 * one-shot events.
 */
package ai.evtalix.aircontrol2.feature.login.view.login

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.login.model.LoginNavAction
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo
import ai.evtalix.aircontrol2.feature.login.model.login.LoginModel
import javax.crypto.Cipher
import kotlinx.coroutines.flow.StateFlow

interface LoginViewListener {
    val loginModel: StateFlow<LoginModel>
    val biometricsSupported: StateFlow<Boolean>
    /**
     * Nullable wrapper, where null stands for no pending navigation, as the preview listener
     * starts with.
     */
    val loginNavAction: StateFlow<SingleEvent<LoginNavAction>?>
    val showProfileSwitchButton: StateFlow<Boolean>

    fun setCipher(cipher: Cipher)
    fun onUpdateModel(model: LoginModel)
    fun resetState()
    fun onNext()
    fun handleRedirect(cognitoInfo: CognitoHostInfo, url: String)
    fun openProfileSwitch()
    fun seedInitialEmail(email: String)
    fun setGuestAutoNavigate()
    fun sendLoginNavAction(action: LoginNavAction)
    fun onConsumedNavEvent()
    fun fetchBiometricsSupported()
    fun onConsumedSSOEvent()
    fun onConsumedErrorEvent()
}
