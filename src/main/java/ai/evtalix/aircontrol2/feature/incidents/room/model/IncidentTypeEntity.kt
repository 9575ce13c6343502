/*
 * Lists incident types, each tied to a string resource for its displayed name.
 */
package ai.evtalix.aircontrol2.feature.incidents.room.model

import ai.evtalix.aircontrol2.R

enum class IncidentTypeEntity(val displayNameId: Int) {
    SAFETY_INCIDENT(R.string.safety_incident),
    SAFETY_SUGGESTION(R.string.safety_suggestion),
    NEAR_MISS(R.string.near_miss)
}
