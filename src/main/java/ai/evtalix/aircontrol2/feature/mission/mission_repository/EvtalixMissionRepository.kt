/*
 * Declares the contract for mission data without fixing how it is kept or fetched. Screen-level
 * state and one-shot events reach observers through read-only StateFlow properties and one
 * LiveData. Plain functions post events or set state, and suspend functions handle paging, detail
 * loading, saving, state transitions, downloads and offline copies. Many calls take the account
 * and profile ids, so callers need both before they reach mission data.
 */
package ai.evtalix.aircontrol2.feature.mission.mission_repository

import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.MissionAirspaceEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionDetailState
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygon
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.model.SelectedMissionWrapper
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.offline.OfflineMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.util.common.models.Loc
import ai.evtalix.aircontrol2.util.map_polygon.model.PolygonMode

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EvtalixMissionRepository {
    /**
     * Nullable, so every collector must handle a null value as well as a detail state.
     */
    val missionDetail: StateFlow<MissionDetailState?>
    /**
     * A null value means no event has been posted yet. StateFlow hands its latest value to each
     * new collector, so an event held here reaches later collectors too.
     */
    val missionPolygon: StateFlow<SingleEvent<MissionPolygon>?>
    /**
     * Wrapped in a nullable SingleEvent like missionPolygon, so the same StateFlow replay to new
     * collectors applies here.
     */
    val missionAirspaceEvent: StateFlow<SingleEvent<MissionAirspaceEvent>?>
    val selectedMissionControl: StateFlow<MissionLocationControl>
    val missionControlEvent: StateFlow<SingleEvent<MissionLocationControlEvent>?>
    /**
     * Carries Unit, so the arrival of the event is the whole signal and there is no payload to
     * read.
     */
    val missionFlyEvent: StateFlow<SingleEvent<Unit>?>
    val clearMissionNavEvent: StateFlow<SingleEvent<Unit>?>
    // Observable counterpart of getEditableMissionPolygon
    val editableMissionPolygon: StateFlow<PolygonMode?>
    val filterAndSortState: StateFlow<FilterAndSortState>
    /**
     * The only stream here that is not a StateFlow. It is exposed as MutableLiveData, so any
     * holder of the repository can post to it and observers need a lifecycle owner.
     */
    val selectMissionEvent: MutableLiveData<SingleEvent<SelectedMissionWrapper>>
    /**
     * Pairs with getEditableMissionPolygon; null is an accepted value.
     */
    fun setEditableMissionPolygon(polygon: PolygonMode?)
    fun getEditableMissionPolygon(): PolygonMode?
    fun onMissionFlyEvent()
    fun setEditMode(editing: Boolean)
    fun updateSelectedMissionControl(missionLocationControl: MissionLocationControl)
    fun missionLocationControlEvent(missionAreaControl: MissionLocationControlEvent)
    fun clearMissionNav()
    /**
     * Takes a String uuid, while downloadMission takes an Int missionId, so a caller that starts
     * and cancels a download must hold both keys.
     */
    fun cancelMissionDownload(uuid: String)
    fun clearMissionDetail()
    fun setMissionDetail(detail: MissionDetailState)
    fun sendMissionAirspaceEvent(event: MissionAirspaceEvent)
    fun updateFilterAndSortState(filterAndSortState: FilterAndSortState)
    suspend fun getUserOperator(account: Int, query: String?): List<EvtalixMissionParticipant>
    /**
     * Returns a Flow of PagingData, so pages arrive as the flow is collected. The filter and sort
     * state is passed in as a parameter rather than read from the filterAndSortState property.
     */
    suspend fun getEvtalixMissionsFlow(accountId: Int, profileId: Int, token: String, loc: Loc, filterAndSortState: FilterAndSortState, viewMissionPermission: EvtalixPermissionRoleType?): Flow<PagingData<EvtalixMission>>
    /**
     * A failure can be carried inside the returned Result, so callers must unwrap it before using
     * the tag groups.
     */
    suspend fun fetchMissionTagGroups(isCreate: Boolean): Result<List<TagGroup>>
    /**
     * missionId and missionUUID are both nullable, so callers pass whichever they have.
     */
    suspend fun getMissionDetail(missionId: Int?, missionUUID: String?, isRefresh: Boolean): MissionDetailState?
    suspend fun transitionMissionState(missionId: Int?, missionUUID: String?, state: MissionStateOptions?): SaveMissionResponseType
    /**
     * missionWorkflow and missionExecutions are nullable, so an edit can be sent without workflow
     * data. originalTags is passed next to the new body.
     */
    suspend fun editMission(accountId: Int, profileId: Int, missionId: Int, requestBody: EvtalixMissionBody, missionWorkflow: Workflow?, missionExecutions: List<IWorkflowExecutionStep>?, originalTags: List<Tag>): SaveMissionResponse
    /**
     * Unlike editMission, it takes no mission id and no workflow arguments.
     */
    suspend fun createMission(accountId: Int, profileId: Int, requestBody: EvtalixMissionBody, originalTags: List<Tag>): SaveMissionResponse
    /**
     * Nullable return; callers must handle the case where no mission comes back.
     */
    suspend fun getPaginatedMission(missionId: Int): EvtalixMission?
    suspend fun downloadMission(missionId: Int, progressCallback: (Double) -> Unit): Boolean
    /**
     * Not a suspend function. It hands back a Flow that emits whole lists, so each emission
     * replaces the previous list.
     */
    fun getOfflineMissionsFlow(accountId: Int, profileId: Int): Flow<List<OfflineMissionEntity>>
    /**
     * Null when this account and profile keep no offline copy of the mission.
     */
    suspend fun getOfflineMission(accountId: Int, profileId: Int, uuid: String?): OfflineMissionEntity?
    suspend fun deleteOfflineMission(accountId: Int, profileId: Int, uuid: String): Boolean
}
