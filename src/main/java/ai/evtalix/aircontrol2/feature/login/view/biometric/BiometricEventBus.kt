/*
 * Passes biometric requests to collectors of bioAuthRequests, keeping only the latest one, each
 * wrapped in SingleEvent.
 */
package ai.evtalix.aircontrol2.feature.login.view.biometric

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class BiometricEventBus() {
    companion object {
        private const val TAG = "BiometricEventBus"
    }

    /**
     * Starts at null, and as a StateFlow it replays its current value to each new collector.
     */
    private val _bioAuthRequests = MutableStateFlow<SingleEvent<BiometricRequest>?>(null)
    val bioAuthRequests = _bioAuthRequests.asSharedFlow()

    suspend fun sendRequest(request: BiometricRequest) {
        _bioAuthRequests.emit(SingleEvent(request))
    }
}
