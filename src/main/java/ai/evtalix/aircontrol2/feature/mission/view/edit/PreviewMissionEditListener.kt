/*
 * Supplies a MissionEditListener for Compose previews that publishes fixed sample values through
 * MutableStateFlows and ignores every action. No override function changes any flow, so a preview
 * built with it shows one static state of the edit screen whatever the user taps.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionRole
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.util.common.models.Loc

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Listener with fixed sample data for Compose previews; all actions are no-ops. */
class PreviewMissionEditListener: MissionEditListener {
    /**
     * There are only two options, so a preview dropdown lists Approved and Pending, and the
     * missionStatus below is the first of them.
     */
    override val missionStatusOptions = MutableStateFlow(
        listOf(
            EvtalixMissionStatus.Approved,
            EvtalixMissionStatus.Pending
        ).toList()
    )

    /**
     * The explicit nullable type argument lets this flow satisfy the
     * StateFlow<MissionPolygonFlags?> declared by the interface.
     */
    override val missionPolygonFlags = MutableStateFlow<MissionPolygonFlags?>(MissionPolygonFlags())
    override val missionStatus = MutableStateFlow(EvtalixMissionStatus.Approved)

    /**
     * Declared with the interface type, so outside code sees a read-only flow, and the sample
     * always reports online.
     */
    override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)

    override val selectedMissionAreaControl = MutableStateFlow(MissionLocationControl.Location)
    override fun missionLocationControlEvent(event: MissionLocationControlEvent) {
    }

    /**
     * startDate is read from the clock when the listener is built, so each new preview instance
     * shows a different start. createdBy is 1, the same value profileId publishes, so the sample
     * mission counts as created by the current profile wherever those two are compared.
     */
    override val missionEditModel = MutableStateFlow(
        MissionEditModel(
            id = 1,
            title = "Mission Title",
            note = "Mission Note",
            selectedStatus = EvtalixMissionStatus.Approved,
            startDate = System.currentTimeMillis(),
            duration = 600_000L,
            allDayDuration = false,
            missionParticipants = listOf(EvtalixMissionParticipant(1, "John", "Doe", EvtalixMissionRole.PilotInCommand)),
            missionParticipantSearchQuery = "",
            operatorRole = EvtalixMissionRole.PilotInCommand,
            tags = listOf(Tag(1, "Tag 1", "#FF0000", 1), Tag(2, "Tag 2", "#00FF00", 2), Tag(3, "Tag 3", "#0000FF", 3)),
            createdBy = 1
        )
    )

    override fun editEvent(missionEditEvent: MissionEditEvent) {
    }

    /**
     * The empty results match the empty missionParticipantSearchQuery in the sample model.
     */
    override val missionParticipantSearchResults = MutableStateFlow(emptyList<EvtalixMissionParticipant>())
    override val profileId: StateFlow<Int?> = MutableStateFlow(1)
    override val selectedLocation: StateFlow<Loc?> = MutableStateFlow(Loc(42.28504,-83.246212))
    override val missionPermissions: StateFlow<MissionPermissions?> = MutableStateFlow(MissionPermissions(true, EvtalixPermissionRoleType.ALL, EvtalixPermissionRoleType.ALL,  EvtalixPermissionRoleType.ALL))

    override val tagGroups: StateFlow<List<TagGroup>> = MutableStateFlow(emptyList())

    override val isSaving: StateFlow<Boolean> =  MutableStateFlow(false)

    /**
     * The remaining actions are empty bodies, so no flow above ever changes in a preview.
     */
    override fun consumeMissionSuccessEvent() {
    }

    override fun consumeMissionErrorEvent() {
    }

    override fun updateEditMode(editing: Boolean) {
    }

    override fun saveMission() {
    }

    override fun getMission(id: Int?) {
    }

    override fun onSearchAddress() {
    }

}
