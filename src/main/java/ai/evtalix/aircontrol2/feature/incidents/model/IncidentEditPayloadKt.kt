/*
 * Turns an edit payload into two shapes: a Room incident entity with nested aircraft and user
 * records and the updated tags, and an API edit body with a rescaled timestamp. The JvmName sets
 * the class name Java callers see.
 */
@file:JvmName("IncidentEditPayloadKt")

package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.incidents.room.mappers.toIncidentTypeEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.room.model.UserEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.EditIncidentBodyDto

/**
 * The account, profile and offline ID come from the caller, and requestId stays null unless one is
 * passed. Only updatedTags is stored; originalTags is not read here.
 */
fun IncidentEditPayload.toIncidentEntity(
    accountId: Int,
    profileId: Int,
    offlineResourceId: String,
    requestId: Long? = null
): IncidentEntity {
    // The nested aircraft is rebuilt with its type set to null. aircraftId and the nested
    // aircraft's id get the same value, and so do userId and the nested user's id.
    return IncidentEntity(
        shortTitle = shortTitle,
        description = description,
        type = type.toIncidentTypeEntity(),
        location = location,
        userId = userId,
        aircraftId = aircraft.id,
        happenedAt = happenedAt,
        highDollarDamage = highDollarDamage,
        lossOfConsciousness = lossOfConsciousness,
        personalInjury = personalInjury,
        aircraft = AircraftEntity(
            id = aircraft.id,
            manufacturer = aircraft.manufacturer,
            model = aircraft.model,
            identifier = aircraft.identifier,
            type = null,
        ),
        tags = updatedTags,
        timezone = timezone,
        user = UserEntity(
            id = userId,
            firstname = userFirstName,
            lastname = userLastName
        ),
        accountId = accountId,
        profileId = profileId,
        offlineId = offlineResourceId,
        requestId = requestId
    )
}

fun IncidentEditPayload.toIncidentEditDto(): EditIncidentBodyDto {
    // happenedAt is integer-divided by 1000, so 1234567 becomes 1234, while the entity keeps the
    // raw value. The aircraft ID is sent as droneId, and no tags or user names go in the body.
    return EditIncidentBodyDto(
        shortTitle = shortTitle,
        description = description,
        type = type,
        location = location,
        userId = userId,
        droneId = aircraft.id,
        happenedAt = happenedAt / 1000,
        highDollarDamage = highDollarDamage,
        lossOfConsciousness = lossOfConsciousness,
        personalInjury = personalInjury,
        timezone = timezone
    )
}
