/*
 * Defines the contract between the mission edit screen and whatever backs it. Readable state is
 * exposed as StateFlows that the UI can collect. User actions go in through plain functions such
 * as editEvent, missionLocationControlEvent, updateEditMode and saveMission. The interface itself
 * fixes no call order and holds no state.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPermissions
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.util.common.models.Loc

import kotlinx.coroutines.flow.StateFlow

interface MissionEditListener{

    fun getMission(id: Int?)
    val selectedLocation: StateFlow<Loc?>
    val selectedMissionAreaControl: StateFlow<MissionLocationControl>

    val profileId: StateFlow<Int?>
    val isOnline: StateFlow<Boolean>

    val missionStatusOptions: StateFlow<List<EvtalixMissionStatus>>
    val missionStatus: StateFlow<EvtalixMissionStatus>

    /**
     * Nullable, so collectors must handle a null value as well as a loaded model.
     */
    val missionEditModel: StateFlow<MissionEditModel?>

    val missionParticipantSearchResults: StateFlow<List<EvtalixMissionParticipant>>
    val missionPolygonFlags: StateFlow<MissionPolygonFlags?>

    val missionPermissions: StateFlow<MissionPermissions?>

    val tagGroups: StateFlow<List<TagGroup>>

    fun editEvent(missionEditEvent: MissionEditEvent)

    fun updateEditMode(editing: Boolean)

    fun missionLocationControlEvent(event: MissionLocationControlEvent)

    fun saveMission()

    fun onSearchAddress()

    val isSaving: StateFlow<Boolean>

    /**
     * These take no arguments and return nothing, and no member of this interface exposes the
     * success or error events they name.
     */
    fun consumeMissionSuccessEvent()
    fun consumeMissionErrorEvent()

}
