/*
 * A distance value with its unit, which may be null.
 */
package ai.evtalix.aircontrol2.feature.mission.room.missions.model.advisory

import kotlinx.serialization.Serializable

@Serializable
data class EvtalixMissionAdvisoryItemDistanceEntity(val value: Double, val unit: String?)
