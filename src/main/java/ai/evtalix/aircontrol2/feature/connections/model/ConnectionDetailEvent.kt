/*
 * Declares connection detail events; OnCopyToken carries the token to copy.
 */
package ai.evtalix.aircontrol2.feature.connections.model

sealed class ConnectionDetailEvent {
    data class OnCopyToken(val token: String) : ConnectionDetailEvent()
}
