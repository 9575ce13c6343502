/*
 * Turns Room checklist task entities and their item entities into domain models, copying each
 * field and renaming snake_case columns to camelCase properties.
 */
package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTaskItem
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskItemEntity

/**
 * A null items list stays null, while null entries inside a present list are dropped, so [a, null,
 * b] maps to two items.
 */
fun ChecklistTaskEntity.toChecklistTask() = ChecklistTask(
    id = id,
    accountId = account_id,
    title = title,
    originalId = original_id,
    version = version,
    createdAt = created_at,
    updatedAt = updated_at,
    retired = retired,
    items = items?.mapNotNull { it?.toChecklistTaskItem() },
)


fun ChecklistTaskItemEntity.toChecklistTaskItem() = ChecklistTaskItem(
    id = id,
    title = title,
    details = details,
    position = position,
)
