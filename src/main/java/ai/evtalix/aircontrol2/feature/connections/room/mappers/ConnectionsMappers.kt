/*
 * Maps connection data through three shapes: API DTOs become Room entities, entities become
 * Connection domain objects, and those become item models. The DTO does not supply the local scope
 * ids, the type handle string or the token, so the caller passes them in. Each entity also gets a
 * fresh random uuid as its key.
 */
package ai.evtalix.aircontrol2.feature.connections.room.mappers

import ai.evtalix.aircontrol2.feature.connections.model.Connection
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.connections.model.ConnectionTypeHandle
import ai.evtalix.aircontrol2.feature.connections.room.model.ConnectionEntity
import ai.evtalix.aircontrol2.services.api.connections.ConnectionDto
import ai.evtalix.aircontrol2.util.StringUtils
import java.util.UUID

fun ConnectionDto.toConnectionEntity(
    localAccountId: Long,
    localUserId: Long,
    connectionTypeHandle: String,
    token: String
): ConnectionEntity {
    // A new random uuid on every call means that inserting the same DTO twice stores two rows with
    // an equal requestId, because the primary keys differ.
    return ConnectionEntity(
        uuid = UUID.randomUUID().toString(),
        localAccountId = localAccountId,
        localUserId = localUserId,
        requestId = id,
        accountId = accountId,
        userId = userId,
        connectionTypeId = connectionTypeId,
        connectionTypeHandle = connectionTypeHandle,
        status = status,
        token = token,
        createdAt = createdAt,
        updatedAt = updatedAt,
        attachedUserRecordId = user.id.toLong(),
        attachedUserFirstName = user.firstname,
        attachedUserLastName = user.lastname
    )
}

/**
 * The DTO's id, stored as requestId, comes back as Connection.id. The local scope ids and
 * attachedUserRecordId are dropped. The stored handle string is parsed back through
 * ConnectionTypeHandle.
 */
fun ConnectionEntity.toConnection(): Connection {
    return Connection(
        uuid = uuid,
        id = requestId,
        accountId = accountId,
        userId = userId,
        connectionTypeId = connectionTypeId,
        connectionTypeHandle = ConnectionTypeHandle.getConnectionTypeFromString(connectionTypeHandle),
        status = status,
        token = token,
        createdAt = createdAt,
        updatedAt = updatedAt,
        pilotFirstName = attachedUserFirstName,
        pilotLastName = attachedUserLastName
    )
}

/**
 * Only the uuid, token and type carry over. The first and last names are merged into a single
 * pilot string by StringUtils.createFullName.
 */
fun Connection.toConnectionItemModel(): ConnectionItemModel {
    return ConnectionItemModel(
        uuid = uuid,
        pilot = StringUtils.createFullName(pilotFirstName, pilotLastName),
        token = token,
        connectionType = connectionTypeHandle
    )
}
