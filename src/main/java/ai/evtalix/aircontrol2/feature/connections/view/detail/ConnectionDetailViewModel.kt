/*
 * Backs the connection detail screen with a one-shot effect that is held as state. onEvent turns a
 * copy-token action into a triggered CopyToClipboard effect. The UI does the copy and then must
 * call onConsumeEvent. Without that call, the triggered value stays in the StateFlow, and any
 * later collector would read it and act on it again.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEffect
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionDetailEvent
import androidx.lifecycle.ViewModel
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ConnectionDetailViewModel @Inject constructor() : ViewModel(), ConnectionDetailListener {
    /**
     * It starts consumed, so no effect runs until the user acts.
     */
    private val _event: MutableStateFlow<StateEventWithContent<ConnectionDetailEffect>> = MutableStateFlow(consumed())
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
