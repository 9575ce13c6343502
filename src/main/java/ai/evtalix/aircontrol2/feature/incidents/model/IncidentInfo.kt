/*
 * Holds the details of one incident: an optional reason and aircraft, three yes/no flags and an
 * optional description.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentTypeEntity

data class IncidentInfo(
        val reason: IncidentTypeEntity?,
        val lossOfConsciousness: Boolean,
        val personalInjury: Boolean,
        val propertyDamage: Boolean,
        val aircraft: IncidentAircraft?,
        val description: String?
)
