/*
 * Defines the contract between the settings Compose UI and its state holder: observable state the
 * screens collect, setters that change stored settings, and action callbacks. The event is
 * one-shot, so after handling it the UI must call onConsumeEvent, or the same event is handled
 * again.
 */
package ai.evtalix.aircontrol2.feature.settings.view

import ai.evtalix.aircontrol2.feature.settings.model.SettingsViewEvent
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem
import android.net.Uri
import de.palm.composestateevents.StateEventWithContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface SettingsListener {
    //live ui data
    val theme: StateFlow<ThemeMode>
    val smartcamPermission: StateFlow<Boolean>
    val isMSDKInstalled: StateFlow<Boolean>
    val isEnterprise: StateFlow<Boolean>

    //settings state
    val unitSettings: StateFlow<MeasurementUnitSetting>
    val backgroundUploadSetting: Flow<Boolean>
    /**
     * A plain Boolean rather than a flow, so it is read once and changes do not trigger
     * recomposition.
     */
    val backgroundUploadPermission: Boolean
    val externalFlightSetting: Flow<Boolean>
    /**
     * Mutable, so the UI can also write it directly, alongside setPickerDialogVisibility.
     */
    val showPickerDialog: MutableStateFlow<Boolean>
    val event: StateFlow<StateEventWithContent<SettingsViewEvent>>
    val autoDiscoveryDirectoryCount: StateFlow<Int>

    //update settings
    fun setAircraftSpeed(speed: MeasurementUnit.Speed)
    fun setSystem(system: UnitSystem)
    fun setBackgroundUploadSetting(value: Boolean)
    fun setTheme(theme: ThemeMode)
    fun setExternalFlightSetting(value: Boolean)
    fun setPickerDialogVisibility(visible: Boolean)

    //actions
    fun onBadUri()
    fun installMSDK()
    fun addAutoDiscoveryDirectory(uri: Uri)
    /**
     * Marks the current event as consumed so that later recompositions do not replay it.
     */
    fun onConsumeEvent()
}
