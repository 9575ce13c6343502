/*
 * Backs the settings screen by exposing stored preferences as StateFlows and writing user changes
 * back through the data stores in coroutines on viewModelScope. Derived flows use stateIn with
 * SharingStarted.Eagerly, so they start collecting when the view model is created and hold a
 * default until the first emission. The unit setters build on the current unitSettings value, so
 * they rely on it matching what is stored. One-shot outcomes, such as the result of adding a
 * directory, are held in _event until the screen calls onConsumeEvent.
 */
package ai.evtalix.aircontrol2.feature.settings.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.background_directory.model.AddBackgroundDirResult
import ai.evtalix.aircontrol2.feature.background_directory.repository.BackgroundDirectoryRepository
import ai.evtalix.aircontrol2.feature.settings.model.SettingsViewEvent
import ai.evtalix.aircontrol2.feature.smartcam.repository.SmartcamRepository
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.model.FeatureModule
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.notificaiton.AutoNotificationHandler
import ai.evtalix.aircontrol2.theme.ThemeDataStore
import ai.evtalix.aircontrol2.theme.ThemeMode
import ai.evtalix.aircontrol2.util.ext.unitSystem
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnit
import ai.evtalix.aircontrol2.util.unit_conversions.MeasurementUnitSetting
import ai.evtalix.aircontrol2.util.unit_conversions.UnitSystem

import android.app.Application
import android.net.Uri

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The overridden members come from SettingsListener, which the screen uses to read state and send
 * user actions.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(application: Application,
                                            private val settingsDataStore: SettingsDataStore,
                                            private val smartcamRepository: SmartcamRepository,
                                            private val featureLoader: DynamicFeatureLoader,
                                            private val autoNotificationHandler: AutoNotificationHandler,
                                            private val backgroundUploadRepository: BackgroundDirectoryRepository,
                                            private val themeDataStore: ThemeDataStore
                                      ):
        ObservableViewModel(application), SettingsListener {
    companion object {
        private const val TAG = "SettingsViewModel"
    }
    /**
     * Starts as consumed so nothing fires on first display, and it holds only one pending event,
     * so a new event replaces one that has not been consumed yet.
     */
    private val _event = MutableStateFlow<StateEventWithContent<SettingsViewEvent>>(consumed())
    override val event: StateFlow<StateEventWithContent<SettingsViewEvent>> = _event
    override val isEnterprise: StateFlow<Boolean> = settingsDataStore.isEnterprise
    /**
     * FOLLOW_SYSTEM is shown until the theme store emits its first value.
     */
    override val theme = themeDataStore.themeMode.stateIn(
        viewModelScope, SharingStarted.Eagerly, ThemeMode.FOLLOW_SYSTEM
    )

    /**
     * Reports only the number of directories and starts at 0 until the repository's flow emits.
     */
    override val autoDiscoveryDirectoryCount = backgroundUploadRepository.getBackgroundDirectoriesFlow()
        .map { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    override val backgroundUploadSetting = settingsDataStore.backgroundLogUpload
    override val backgroundUploadPermission = settingsDataStore.backgroundUploadPermission

    /**
     * Exposed as a mutable flow, and setPickerDialogVisibility writes it.
     */
    override val showPickerDialog = MutableStateFlow(false)

    override val externalFlightSetting = settingsDataStore.externalFlightSetting
    /**
     * Falls back to the default setting for the device locale's unit system until the store emits.
     */
    override val unitSettings: StateFlow<MeasurementUnitSetting> = settingsDataStore
        .unitSettings.stateIn(viewModelScope, SharingStarted.Eagerly,
            MeasurementUnitSetting.getDefaultSetting(Locale.getDefault().unitSystem))
    override val smartcamPermission = smartcamRepository.smartcamPermissionEnabled

    /**
     * True only while the installed modules include FeatureModule.MSDK, and false before the first
     * emission.
     */
    override val isMSDKInstalled = featureLoader.installedModules
        .map { modules -> FeatureModule.MSDK in modules }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun setBackgroundUploadSetting(value: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setBackgroundLogUpload(value)
        }
    }

    override fun setExternalFlightSetting(value: Boolean) {
        if (value) {
            // Enabling is not stored here; it goes through the restart-app dialog instead.
            navigate(SingleEvent(NavEvent.To(R.id.action_settingsFragment_to_restartAppDialog)))
        } else {
            // Reached only when value is false, so this branch always stores false.
            viewModelScope.launch {
                settingsDataStore.setExternalFlightSetting(value)
            }
        }
    }

    override fun setSystem(system: UnitSystem) {
        viewModelScope.launch {
            // Copies the current setting and replaces only the unit system, keeping aircraftSpeed
            // and every other field as they are.
            settingsDataStore.setUnitSettings(
                unitSettings.value.copy(system=system))
        }
    }

    override fun setAircraftSpeed(speed: MeasurementUnit.Speed) {
        viewModelScope.launch {
            // Replaces only aircraftSpeed and carries the other unit choices over from the current
            // value.
            settingsDataStore.setUnitSettings(
                unitSettings.value.copy(aircraftSpeed=speed))
        }
    }

    override fun installMSDK() {
        // Runs on the IO dispatcher rather than the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            autoNotificationHandler.checkMSDK(true)
        }
    }

    override fun addAutoDiscoveryDirectory(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = backgroundUploadRepository.addBackgroundDirectory(uri)
            // A failed result and a success holding null both produce InvalidDirectory. Any other
            // result is mapped one-to-one, so Result.success(DirectoryAlreadyAdded) becomes the
            // DirectoryAlreadyAdded event. MutableStateFlow allows this write from the IO thread.
            _event.value = if (!result.isSuccess || result.getOrNull() == null) {
                triggered(SettingsViewEvent.InvalidDirectory)
            } else {
                // The non-null assertion holds here because the null case was handled in the
                // branch above.
                when (result.getOrNull()!!) {
                    AddBackgroundDirResult.Success ->
                        triggered(SettingsViewEvent.AddedDirectory)
                    AddBackgroundDirResult.DirectoryAlreadyAdded ->
                        triggered(SettingsViewEvent.DirectoryAlreadyAdded)
                }
            }
        }
    }

    /**
     * Sends the same InvalidDirectory event as a failed add, but synchronously and without calling
     * the repository.
     */
    override fun onBadUri() {
        _event.value = triggered(SettingsViewEvent.InvalidDirectory)
    }

    override fun setPickerDialogVisibility(visible: Boolean) {
        showPickerDialog.value = visible
    }

    /**
     * The screen calls this after handling an event so the same event is not handled again.
     */
    override fun onConsumeEvent() {
        _event.value = consumed()
    }

    override fun setTheme(theme: ThemeMode) {
        viewModelScope.launch {
            // The theme flow above picks up the change once the store emits it.
            themeDataStore.setThemeMode(theme)
        }
    }

}
