/*
 * Holds one connection record with owner ids, a resolved type handle, its token, timestamps and
 * optional pilot name parts.
 */
package ai.evtalix.aircontrol2.feature.connections.model

data class Connection(
    val uuid: String,
    val id: Long,
    val accountId: Long,
    val userId: Long,
    val connectionTypeId: Int?,
    val connectionTypeHandle: ConnectionTypeHandle,
    val status: String?,
    val token: String,
    val createdAt: Long,
    val updatedAt: Long,
    val pilotFirstName: String?,
    val pilotLastName: String?
)
