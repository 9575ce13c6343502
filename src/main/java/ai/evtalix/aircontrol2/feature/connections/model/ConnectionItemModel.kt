/*
 * Serializable slim form of a connection with optional pilot text, type handle and token.
 */
package ai.evtalix.aircontrol2.feature.connections.model

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionItemModel(
    val uuid: String,
    val pilot: String?,
    val connectionType: ConnectionTypeHandle,
    val token: String
)
