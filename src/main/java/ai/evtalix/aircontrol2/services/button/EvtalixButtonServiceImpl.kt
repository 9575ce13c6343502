/*
 * Keeps the most recent physical button event in a mutable flow and exposes it to callers only as
 * a read-only StateFlow.
 */
package ai.evtalix.aircontrol2.services.button

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.models.ButtonEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EvtalixButtonServiceImpl: EvtalixButtonService {
    /**
     * Starts as null until the first event is sent.
     */
    private val _physicalButtonEvent = MutableStateFlow<SingleEvent<ButtonEvent>?>(null)
    override val physicalButtonEvent: StateFlow<SingleEvent<ButtonEvent>?> = _physicalButtonEvent
    override fun sendPhysicalButtonEvent(button: ButtonEvent) {
        // Replaces the previous event instead of queuing it.
        _physicalButtonEvent.value = SingleEvent(button)
    }
}
