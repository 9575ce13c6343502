/*
 * Models each mission edit as one case of a sealed class, with every case carrying the new value
 * for a single field, so a `when` over MissionEditEvent used as an expression must cover every
 * case.
 */
package ai.evtalix.aircontrol2.feature.mission.model

import ai.evtalix.aircontrol2.feature.tags.model.Tag

sealed class MissionEditEvent {
    data class TitleChanged(val title: String) : MissionEditEvent()
    data class StartDateChanged(val startDate: Long) : MissionEditEvent()
    data class DurationChanged(val duration: Long) : MissionEditEvent()
    data class AllDayChanged(val allDay: Boolean) : MissionEditEvent()
    data class ParticipantSearchQueryChanged(val query: String) : MissionEditEvent()
    data class OperatorRoleChanged(val role: EvtalixMissionRole) : MissionEditEvent()
    data class ParticipantAdded(val participant: EvtalixMissionParticipant) : MissionEditEvent()
    /**
     * Identifies the participant by profile id and role together; the id may be null.
     */
    data class RemoveParticipant(val profileId: Int?, val role: EvtalixMissionRole) : MissionEditEvent()
    data class StatusChanged(val status: EvtalixMissionStatus) : MissionEditEvent()
    /**
     * Carries a list, so several tags can arrive in one event.
     */
    data class TagAdded(val tags: List<Tag>) : MissionEditEvent()
    data class TagRemoved(val tag: Tag) : MissionEditEvent()
    data class NoteChanged(val note: String) : MissionEditEvent()
}
