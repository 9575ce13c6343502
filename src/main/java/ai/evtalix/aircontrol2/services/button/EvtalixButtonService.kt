/*
 * Declares a service that broadcasts physical button presses to observers.
 */
package ai.evtalix.aircontrol2.services.button

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.models.ButtonEvent
import kotlinx.coroutines.flow.StateFlow

interface EvtalixButtonService {
    /**
     * A StateFlow keeps only the latest event, with each one wrapped in SingleEvent.
     */
    val physicalButtonEvent: StateFlow<SingleEvent<ButtonEvent>?>
    fun sendPhysicalButtonEvent(button: ButtonEvent)
}
