/*
 * Aircraft record in which every field except id may be null.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

data class AircraftDto(
	val id: Int,
	val identifier: String?,
	val type: AircraftTypeDto?,
	val model: String?,
	val manufacturer: String?,
)
