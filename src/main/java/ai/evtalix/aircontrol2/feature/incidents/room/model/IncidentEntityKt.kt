/*
 * Converts a stored incident into an edit payload, rejecting any entity that lacks a field the
 * payload requires.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentAircraft
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditPayload
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentTypeDto

// Throws IllegalArgumentException when a field required by the payload is missing.
fun IncidentEntity.toIncidentEditPayload(): IncidentEditPayload {
    // After this check, Kotlin smart casts let these seven fields pass as non-null; description
    // and user may still be null.
    if (shortTitle == null || type == null || location == null || userId == null || aircraft == null || happenedAt == null || timezone == null) {
        throw IllegalArgumentException("IncidentEntity is missing required fields")
    }
    // type maps by enum name, so IncidentTypeDto.valueOf throws IllegalArgumentException if no
    // constant matches. Absent names become empty strings and absent flags become false;
    // originalTags is empty, so all stored tags go into updatedTags.
    return IncidentEditPayload(
        shortTitle = shortTitle ?: "",
        description = description,
        type = IncidentTypeDto.valueOf(type.name),
        location = location,
        userId = userId,
        aircraft = IncidentAircraft(
            aircraft.id,
            aircraft.identifier,
            aircraft.manufacturer,
            aircraft.model
        ),
        userFirstName = user?.firstname ?: "",
        userLastName = user?.lastname ?: "",
        happenedAt = happenedAt,
        highDollarDamage = highDollarDamage ?: false,
        lossOfConsciousness = lossOfConsciousness ?: false,
        personalInjury = personalInjury ?: false,
        originalTags = emptyList(),
        updatedTags = tags ?: emptyList(),
        timezone = timezone
    )
}
