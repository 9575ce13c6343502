package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEffect
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEvent
import de.palm.composestateevents.StateEventWithContent
import kotlinx.coroutines.flow.StateFlow

/**
 * Implemented by both ConnectionDetailViewModel and ConnectionDetailPreview, so the screen depends
 * only on this contract. Both methods default to no-ops.
 */
interface ConnectionDetailListener {
    /**
     * Notifies the ViewModel of an user's action.
     */
    fun onEvent(event: ConnectionDetailEvent) {}

    /**
     * To be called when the event has been consumed by the UI.
     */
    fun onConsumeEvent(){}

    /**
     * Events sent to the UI.
     */
    val event: StateFlow<StateEventWithContent<ConnectionDetailEffect>>
}
