/*
 * Tracks the state of installing the MSDK feature module for the install dialog. currentState
 * starts at UpdateAvailable. install() starts FeatureModule.MSDK installation on the IO
 * dispatcher, and each state the loader reports through the listener replaces the flow's value for
 * collectors of currentState. cancel() writes only to shared preferences and leaves the state flow
 * unchanged.
 */
package ai.evtalix.aircontrol2.feature.feature_loader

import ai.evtalix.aircontrol2.feature.feature_loader.base.BaseInstallDialogViewModel
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallListener
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureInstallState
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.app.Application
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MSDKFeatureDialogViewModel @Inject constructor(
    application: Application,
    private val dynamicFeatureLoader: DynamicFeatureLoader,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : BaseInstallDialogViewModel(application) {
    /**
     * The backing flow is internal rather than private, so code in the same module can set a state
     * directly, while currentState exposes only the read-only view.
     */
    internal val _currentState = MutableStateFlow<FeatureInstallState>(FeatureInstallState.UpdateAvailable)
    override val currentState: StateFlow<FeatureInstallState> = _currentState

    override fun install() {
        // The coroutine belongs to viewModelScope and is cancelled when the view model is cleared,
        // and each call to install() launches another installModule call.
        viewModelScope.launch(Dispatchers.IO) {
            val listener = object : FeatureInstallListener {
                override fun onUpdate(state: FeatureInstallState) {
                    // The loader may call back on any thread, and a state equal to the current
                    // value is not re-emitted to collectors.
                    _currentState.value = state
                }
            }
            dynamicFeatureLoader.installModule(FeatureModule.MSDK, listener)
        }
    }

    // Remembers that the user does not want to be asked about the MSDK module again
    override fun cancel() {
        // The flag is stored under the literal key MSDK_DoNotAskAgain, so any reader must use
        // exactly the same key.
        sharedPreferencesHelper.saveBoolean(
            "MSDK_DoNotAskAgain",
            true
        )
    }
}
