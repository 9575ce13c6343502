/*
 * Aircraft attached to an incident, with optional identifying details.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

data class IncidentAircraft(val id: Int, val identifier: String?, val manufacturer: String?, val model: String?)
