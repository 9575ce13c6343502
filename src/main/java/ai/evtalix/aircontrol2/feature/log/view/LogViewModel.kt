package ai.evtalix.aircontrol2.feature.log.view

import ai.evtalix.aircontrol2.feature.log.view.navigation.LogScreen
import ai.evtalix.aircontrol2.services.log_discovery.LogDiscoveryService

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Central state holder for the Flight Log platform, independent of current [LogScreen].
 *
 * Exposes:
 *
 * - [currentLogScreen] – which child screen is active.
 * - [explorerLeaveConfirmation] – whether a leave confirmation dialog for the explorer is
 *   currently visible.
 * - [isAuthorized] – whether the user holds an Enterprise entitlement.
 *
 * @property logDiscoveryService Source of the enterprise entitlement forwarded as [isAuthorized].
 */
@HiltViewModel
class LogViewModel @Inject constructor(
    private val logDiscoveryService: LogDiscoveryService,
) : ViewModel() {

    /**
     * The log platform always opens on the local flight logs screen.
     */
    private val _currentLogScreen = MutableStateFlow<LogScreen>(LogScreen.LocalFlightLogs)
    val currentLogScreen: StateFlow<LogScreen> = _currentLogScreen

    /**
     * The leave dialog stays hidden until a caller sets this to true.
     */
    private val _explorerLeaveConfirmation = MutableStateFlow(false)
    val explorerLeaveConfirmation: StateFlow<Boolean> = _explorerLeaveConfirmation

    /**
     * This is taken from the service once, at construction. This class never writes to it.
     */
    val isAuthorized: StateFlow<Boolean> = logDiscoveryService.isEnterprise

    /**
     * Setting the screen that is already current emits nothing, because a StateFlow drops equal
     * values.
     */
    fun setCurrentLogScreen(screen: LogScreen) {
        _currentLogScreen.value = screen
    }

    fun setExplorerLeaveConfirmation(value: Boolean) {
        _explorerLeaveConfirmation.value = value
    }
}
