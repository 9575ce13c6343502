package ai.evtalix.aircontrol2.feature.flight_session.room.model.offline

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.Workflow
import ai.evtalix.aircontrol2.feature.mission.room.missions.converters.EvtalixMissionConverter
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * The workflow of one user of one account, kept for offline sessions.
 */
@Entity(tableName = "user_workflow_entity", primaryKeys = ["account_id", "user_id"])
@TypeConverters(EvtalixMissionConverter::class)
data class UserWorkflowEntity(
    val account_id: Int,
    val user_id: Int,
    val workflow: Workflow,
)
