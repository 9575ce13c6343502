/*
 * Implements SettingsListener with flows that hold fixed values and methods that do nothing, so
 * settings UI can render with fixed data. The only input is the constructor's theme argument,
 * which seeds the theme flow so a caller can choose the theme to show. No method writes to any
 * flow, so the state never changes after construction.
 */
package ai.evtalix.aircontrol2.feature.settings.view

import ai.evtalix.aircontrol2.feature.settings.model.SettingsViewEvent
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.net.Uri

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class PreviewSettingsListener(theme: ThemeMode = ThemeMode.LIGHT) : SettingsListener {
    /**
     * Starts from the imperial default setting, so unit readouts show imperial values.
     */
    override val unitSettings: StateFlow<MeasurementUnitSetting> =
        MutableStateFlow(MeasurementUnitSetting.getDefaultSetting(UnitSystem.IMPERIAL))
    override val externalFlightSetting: Flow<Boolean> = MutableStateFlow(false)
    override val isEnterprise: StateFlow<Boolean> = MutableStateFlow(true)
    override val smartcamPermission: StateFlow<Boolean> = MutableStateFlow(false)
    override val isMSDKInstalled: StateFlow<Boolean> = MutableStateFlow(false)
    /**
     * flowOf emits true once and then completes, while the MutableStateFlow fields keep a current
     * value.
     */
    override val backgroundUploadSetting: Flow<Boolean> = flowOf(true)
    override val backgroundUploadPermission: Boolean = true
    override val autoDiscoveryDirectoryCount: StateFlow<Int> = MutableStateFlow(1)
    /**
     * Typed as MutableStateFlow, so a caller can change it directly; setPickerDialogVisibility
     * leaves it as it is.
     */
    override val showPickerDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun onConsumeEvent() {

    }

    /**
     * Starts consumed, so there is no pending view event to handle.
     */
    override val event: StateFlow<StateEventWithContent<SettingsViewEvent>> =
        MutableStateFlow(consumed())

    override fun onBadUri() {
    }

    override fun setSystem(system: UnitSystem) {
    }

    override fun setExternalFlightSetting(newLink: Boolean) {
    }

    override fun setBackgroundUploadSetting(value: Boolean) {
    }

    override fun setPickerDialogVisibility(show: Boolean) {
    }

    override fun addAutoDiscoveryDirectory(uri: Uri) {
    }

    /**
     * Seeded from the constructor parameter of the same name; setTheme below does not change it.
     */
    override val theme: StateFlow<ThemeMode> = MutableStateFlow(theme)
    override fun setTheme(theme: ThemeMode) {
    }

    override fun installMSDK() {
    }

    override fun setAircraftSpeed(speed: MeasurementUnit.Speed) {
    }
}
