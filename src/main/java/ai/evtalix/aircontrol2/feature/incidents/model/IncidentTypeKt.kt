/*
 * Maps each incident category to the API enum constant of the same name.
 */
@file:JvmName("IncidentTypeKt")

package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentTypeDto

fun IncidentType.toIncidentTypeDto(): IncidentTypeDto {
    // There is no else branch, so adding a category will not compile until it is mapped here.
    return when(this) {
        IncidentType.NEAR_MISS -> IncidentTypeDto.NEAR_MISS
        IncidentType.SAFETY_SUGGESTION -> IncidentTypeDto.SAFETY_SUGGESTION
        IncidentType.SAFETY_INCIDENT -> IncidentTypeDto.SAFETY_INCIDENT
    }
}
