/*
 * Single action for the restart dialog: it writes to the injected settings store and keeps no
 * state of its own.
 */
package ai.evtalix.aircontrol2.ui.widgets.restart_app

import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class RestartAppViewModel @Inject constructor(
    private val settingsDataStore: SettingsDataStore
): ViewModel() {
    /**
     * Despite the name, this only sets the external flight setting to true.
     */
    fun disableMSDK() {
        settingsDataStore.setExternalFlightSetting(true)
    }
}
