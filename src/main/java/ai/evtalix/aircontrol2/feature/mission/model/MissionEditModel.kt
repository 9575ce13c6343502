/*
 * Holds the editable state of one mission as an immutable data class, so each edit is made by
 * copying it with changed fields.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResult
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class MissionEditModel(
    val id: Int?,
    val title: String,
    val note: String,
    val selectedStatus: EvtalixMissionStatus?,
    val startDate: Long,
    val duration: Long,
    val allDayDuration: Boolean,
    val missionParticipants: List<EvtalixMissionParticipant>,
    val missionParticipantSearchQuery: String,
    val operatorRole: EvtalixMissionRole,
    val tags: List<Tag>,
    val createdBy: Int?,
    val missionEditSuccess: StateEventWithContent<SaveMissionResult.Success> = consumed(),
    val missionEditError: StateEventWithContent<SaveMissionResult.Error> = consumed()
)
