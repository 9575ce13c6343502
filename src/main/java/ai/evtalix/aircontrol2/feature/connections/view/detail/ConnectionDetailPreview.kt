/*
 * Gives previews a ConnectionDetailListener that copies the view model's event handling, with no
 * Android ViewModel and no injection. A copy action sets the flow to a triggered CopyToClipboard
 * effect. That value stays until onConsumeEvent resets it.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEffect
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ConnectionDetailPreview : ConnectionDetailListener {
    /**
     * It starts consumed, so the first composition fires nothing.
     */
    private val _event = MutableStateFlow<StateEventWithContent<ConnectionDetailEffect>>(consumed())
    override val event: StateFlow<StateEventWithContent<ConnectionDetailEffect>> get() = _event

    override fun onEvent(event: ConnectionDetailEvent) {
        when (event) {
            is ConnectionDetailEvent.OnCopyToken -> {
                _event.value = triggered(ConnectionDetailEffect.CopyToClipboard(event.token))
            }
        }
    }

    override fun onConsumeEvent() {
        _event.value = consumed()
    }
}
