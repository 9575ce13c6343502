/*
 * Editable incident details: reason, three injury or damage flags, an optional aircraft, and a
 * description defaulting to empty.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentEditInfoModel(
    val reason: IncidentType,
    val lossOfConsciousness: Boolean,
    val personalInjury: Boolean,
    val propertyDamage: Boolean,
    val aircraft: IncidentAircraft? = null,
    val description: String = "",
)
