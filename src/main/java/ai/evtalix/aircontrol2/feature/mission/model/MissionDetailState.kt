/*
 * Mission detail screen state: an online mission, an offline entity, or neither, plus an editing
 * flag.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity

data class MissionDetailState(
    val mission: EvtalixMission? = null,
    val offlineMission: OfflineMissionEntity? = null,
    val isEditing: Boolean = false,
)
