/*
 * Backs the flight selector screen by merging the stored switch-app config, the dropdown flag, the
 * flight methods allowed for the account and the installed flight apps into one state flow. UI
 * input arrives through onEvent, which writes choices back to settings, and those writes reach the
 * screen only when the settings flow re-emits into the combined state. Launch requests read the
 * current state values and publish a single navigation or error event. The UI must call
 * onConsumeEvent after handling it.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector

import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.flight_session.repository.flight_session.FlightSessionRepository
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorInputEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorState
import ai.evtalix.aircontrol2.feature.manual_flight.model.PostFlightSource
import ai.evtalix.aircontrol2.feature.manual_flight.model.getOriginMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.getStub
import ai.evtalix.aircontrol2.feature.manual_flight.model.getSystemUpdate
import ai.evtalix.aircontrol2.feature.manual_flight.repository.SwitchAppRepository
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStore
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService
import ai.evtalix.common.drone.DroneConnectionMonitor

import android.app.Application

import androidx.lifecycle.viewModelScope

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FlightSelectorViewModel @Inject constructor(
    private val application: Application,
    private val settingsDataStore: SettingsDataStore,
    private val switchAppRepository: SwitchAppRepository,
    private val droneConnectionMonitor: DroneConnectionMonitor,
    private val logDiscoveryService: LogDiscoveryService,
    private val flightSessionRepository: FlightSessionRepository,
) : ObservableViewModel(application), FlightSelectorListener {

    companion object {
        private const val TAG = "FlightSelectorViewModel"
    }

    /**
     * Starts empty and is filled once, off the main thread, from init. Until then no app can be
     * selected.
     */
    private val supportedFlightApps: MutableStateFlow<List<FlightApp>> = MutableStateFlow(listOf())
    private val appDropdownExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Read both as a flow for the combined state and through value when writing, so each write
     * copies the latest config and changes one field.
     */
    private val switchAppConfig = settingsDataStore.switchAppConfig

    // Log upload and external flight apps are only offered to enterprise users
    private val flightMethods: StateFlow<List<FlightMethod>> = logDiscoveryService.isEnterprise
        .map {
            // Copied into a mutable list so the removals do not touch the enum's entries. For a
            // non-enterprise user only AIR_CONTROL and MANUAL_FLIGHT remain.
            val result = FlightMethod.entries.toMutableList()
            if (!it) {
                result.removeAll(
                    listOf(
                        FlightMethod.LOG_UPLOAD,
                        FlightMethod.EXTERNAL_FLIGHT
                    )
                )
            }
            result
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Shared eagerly so its value is current when launchExternalFlightApp reads it synchronously.
     */
    private val backgroundUploadEnabled = logDiscoveryService.backgroundUploadFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * flatMapLatest follows the readiness flow of the newest telemetry manager and drops the
     * previous manager's flow.
     */
    override val droneReady = droneConnectionMonitor.droneTelemetryManager
        .flatMapLatest {
            it.isDroneFlightReady
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts consumed so no navigation fires when the UI first collects.
     */
    private val _event = MutableStateFlow<StateEventWithContent<FlightSelectorEvent>>(consumed())
    override val event: StateFlow<StateEventWithContent<FlightSelectorEvent>> = _event

    override val state: StateFlow<FlightSelectorState> = combine(
        switchAppConfig,
        appDropdownExpanded,
        flightMethods,
        supportedFlightApps
    ) { switchAppConfig,
        appDropdownExpanded,
        flightMethods,
        supportedFlightApps ->
        val selectedFlightApp = supportedFlightApps.firstOrNull { it.app == switchAppConfig.lastUsedApp }
        FlightSelectorState(
            switchAppConfig.lastUsedMethod,
            flightMethods,
            supportedFlightApps,
            selectedFlightApp,
            appDropdownExpanded
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, FlightSelectorState())

    init {
        refreshFlightApps()
    }

    private fun refreshFlightApps() {
        viewModelScope.launch(Dispatchers.IO) {
            supportedFlightApps.emit(switchAppRepository.installedFlightApps)
        }
    }

    /**
     * Selection events return the settings write directly. The state then updates through
     * switchAppConfig rather than here.
     */
    override fun onEvent(event: FlightSelectorInputEvent) {
        when (event) {
            is FlightSelectorInputEvent.SelectFlightApp -> {
                return settingsDataStore.setSwitchAppConfig(
                    switchAppConfig.value.copy(
                        lastUsedApp = event.app.app
                    )
                )
            }

            is FlightSelectorInputEvent.SelectFlightMethod -> {
                return settingsDataStore.setSwitchAppConfig(
                    switchAppConfig.value.copy(
                        lastUsedMethod = event.method
                    )
                )
            }

            is FlightSelectorInputEvent.SetAppDropdownExpanded -> {
                // Emitted in a coroutine because emit suspends. The dropdown change therefore
                // lands after this call returns.
                viewModelScope.launch { appDropdownExpanded.emit(event.expanded) }
                return
            }

            FlightSelectorInputEvent.LaunchFlightMethod -> {
                // For EXTERNAL_FLIGHT the triggered event can be an Error instead of a navigation
                // target.
                _event.value = triggered(
                    when (switchAppConfig.value.lastUsedMethod) {
                        FlightMethod.AIR_CONTROL -> FlightSelectorEvent.ToConnectAircraft
                        FlightMethod.MANUAL_FLIGHT -> FlightSelectorEvent.ToManualFlight
                        FlightMethod.LOG_UPLOAD -> FlightSelectorEvent.ToLogUpload
                        FlightMethod.EXTERNAL_FLIGHT -> launchExternalFlightApp(false)
                    }
                )
                return
            }

            FlightSelectorInputEvent.ClearLastApp -> {
                return settingsDataStore.setSwitchAppConfig(
                    switchAppConfig.value.copy(
                        lastUsedApp = null
                    )
                )
            }

            // The check is skipped because backgroundUploadEnabled may still hold true until the
            // setting change flows back through the eager state.
            FlightSelectorInputEvent.DisableBackgroundUpload -> {
                logDiscoveryService.setBackgroundUploadSetting(false)
                val result = launchExternalFlightApp(true)
                _event.value = triggered(result)
            }
        }
    }

    override fun onConsumeEvent() {
        _event.value = consumed()
    }

    /**
     * Checks run in order: a missing app wins over the background upload conflict. For example,
     * with no app selected the result is NO_APP_SELECTED even when the upload is on.
     */
    private fun launchExternalFlightApp(skipBackgroundUploadCheck: Boolean): FlightSelectorEvent {
        val flightApp = state.value.selectedFlightApp?.app
        // True only when background upload is on and the selected app's origin method is DJI.
        val isDjiOrigin = backgroundUploadEnabled.value && flightApp?.getOriginMethod() == OriginMethodDto.DJI

        return when {
            flightApp == null -> {
                FlightSelectorEvent.Error(FlightSelectorError.NO_APP_SELECTED)
            }

            isDjiOrigin && !skipBackgroundUploadCheck -> {
                FlightSelectorEvent.Error(FlightSelectorError.DISABLE_BACKGROUND_UPLOAD)
            }

            else -> {
                // Only stub apps record the external flight as the session system before
                // navigation.
                if (flightApp.getStub()) {
                    setSessionSystem(PostFlightSource.ExternalFlight(flightApp))
                }

                FlightSelectorEvent.ToExternalFlight(flightApp)
            }
        }
    }

    /**
     * A source with no system update leaves the flight session unchanged.
     */
    fun setSessionSystem(source: PostFlightSource) {
        when(val update = source.getSystemUpdate()){
            null -> {}
            else -> flightSessionRepository.setFlightSessionSystem(update.originMethodDto, update.stub)
        }
    }
}
