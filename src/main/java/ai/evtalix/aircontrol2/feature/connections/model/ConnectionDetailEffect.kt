/*
 * Declares connection detail effects; CopyToClipboard carries the text to copy.
 */
package ai.evtalix.aircontrol2.feature.connections.model

sealed class ConnectionDetailEffect {
    data class CopyToClipboard(val text: String) : ConnectionDetailEffect()
}
