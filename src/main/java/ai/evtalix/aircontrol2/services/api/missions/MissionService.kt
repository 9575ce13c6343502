/*
 * Declares the mission operations that the app's mission screens call: a paged stream of missions,
 * the Room paging source behind it, state transitions, single-mission lookup, participant search,
 * and mission creation and editing. Callers pass account and profile ids, or the implementation
 * resolves them itself, and get domain `EvtalixMission` objects or save-result types back.
 */
package ai.evtalix.aircontrol2.services.api.missions

import ai.evtalix.aircontrol2.feature.flight_session.model.get_session.common.IWorkflowExecutionStep
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionBody
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.MissionStateOptions
import ai.evtalix.aircontrol2.feature.mission.room.missions.model.EvtalixMissionEntity
import ai.evtalix.aircontrol2.feature.mission.states.FilterAndSortState
import ai.evtalix.aircontrol2.feature.tags.model.Tag
import ai.evtalix.aircontrol2.services.api.login.model.EvtalixPermissionRoleType
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponse
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionResponseType
import ai.evtalix.aircontrol2.util.common.models.Loc

import androidx.paging.PagingData
import androidx.paging.PagingSource

import kotlinx.coroutines.flow.Flow

interface MissionService {

    /**
     * Returns domain missions wrapped in `PagingData`, filtered and sorted by
     * `filterAndSortState`; `missionViewPermission` may be null.
     */
    suspend fun getEvtalixMissionsFlow(accountId: Int, profileId: Int, token: String, loc: Loc, filterAndSortState: FilterAndSortState, missionViewPermission: EvtalixPermissionRoleType?): Flow<PagingData<EvtalixMission>>

    /**
     * Pages are keyed by an `Int` and hold Room `EvtalixMissionEntity` rows, not domain missions,
     * so callers map them themselves.
     */
    fun getMissionsPagingSource(accountId: Int, profileId: Int, filterAndSortState: FilterAndSortState): PagingSource<Int, EvtalixMissionEntity>

    /**
     * Both identifiers and the target state are nullable; the outcome is reported as a
     * `SaveMissionResponseType`, not thrown.
     */
    suspend fun transitionMissionState(missionId: Int?, missionUUID: String?, state: MissionStateOptions?): SaveMissionResponseType

    /**
     * A null result means the mission could not be produced.
     */
    suspend fun getMission(missionId: Int, center: Loc?): EvtalixMission?

    suspend fun getUserOperator(account: Int, query: String?): List<EvtalixMissionParticipant>

    /**
     * Returns the created mission, or null if creation did not succeed.
     */
    suspend fun createMission(accountId: Int, profileId: Int, center: Loc?, requestBody: EvtalixMissionBody, initialTags: List<Tag>?): EvtalixMission?

    suspend fun editMission(accountId: Int, profileId: Int, missionId: Int, center: Loc?, requestBody: EvtalixMissionBody?, missionWorkflow: Workflow?, missionExecutions: List<IWorkflowExecutionStep>?, initialTags: List<Tag>?): SaveMissionResponse
}
