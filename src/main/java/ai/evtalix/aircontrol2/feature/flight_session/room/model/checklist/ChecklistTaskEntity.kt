package ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist

import ai.evtalix.aircontrol2.feature.flight_session.room.converters.ChecklistTaskConverter
import ai.evtalix.aircontrol2.feature.flight_session.room.model.IWorkflowStepTaskEntity
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * A checklist cached for checklist-choice steps, keyed by its server id.
 */
@Entity(tableName = "checklist_task_entity")
@TypeConverters(ChecklistTaskConverter::class)
data class ChecklistTaskEntity(
    @PrimaryKey val id: Int,
    val account_id: Int?,
    val title: String?,
    val original_id: Int?,
    val version: Int?,
    val created_at: Long?,
    val updated_at: Long?,
    val retired: Boolean?,
    val items: List<ChecklistTaskItemEntity?>?,
) : IWorkflowStepTaskEntity
