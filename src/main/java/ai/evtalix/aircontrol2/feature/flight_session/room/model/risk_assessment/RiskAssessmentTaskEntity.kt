package ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment

import ai.evtalix.aircontrol2.feature.flight_session.room.converters.RiskAssessmentTaskConverter
import ai.evtalix.aircontrol2.feature.flight_session.room.model.IWorkflowStepTaskEntity
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * A risk assessment cached for risk-assessment-choice steps, keyed by its server id.
 */
@Entity(tableName = "risk_assessment_task_entity")
@TypeConverters(RiskAssessmentTaskConverter::class)
data class RiskAssessmentTaskEntity(
    @PrimaryKey val id: Int,
    val account_id: Int?,
    val title: String?,
    val original_id: Int?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val retired: Boolean?,
    val items: List<RiskAssessmentTaskItemEntity>?,
) : IWorkflowStepTaskEntity
