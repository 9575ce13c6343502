/*
 * Holds one flag telling whether a mission polygon exists; it defaults to false.
 */
package ai.evtalix.aircontrol2.feature.mission.model

data class MissionPolygonFlags(val exists: Boolean = false)
