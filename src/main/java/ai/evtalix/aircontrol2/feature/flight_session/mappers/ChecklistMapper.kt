package ai.evtalix.aircontrol2.feature.flight_session.mappers

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.checklist.ChecklistTask
import ai.evtalix.aircontrol2.feature.flight_session.room.model.checklist.ChecklistTaskEntity
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklist
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.UIChecklistItem

object ChecklistMapper {
    /**
     * Items come in position order, all unchecked. Null items and items without an id are left
     * out.
     */
    fun toUIChecklist(checklist: ChecklistTaskEntity): UIChecklist {
        return toUIChecklist(checklist.toChecklistTask())
    }

    /**
     * The same for the checklist a plain checklist step carries. A task without an id gets 0.
     */
    fun toUIChecklist(checklist: ChecklistTask): UIChecklist {
        val children = checklist.items
            ?.filterNotNull()
            ?.sortedBy { it.position }
            ?.mapNotNull { item ->
                item.id?.let { UIChecklistItem(id = it, title = item.title ?: "", enabled = false) }
            } ?: emptyList()
        return UIChecklist(
            id = checklist.id ?: 0,
            title = checklist.title ?: "",
            enabled = false,
            children = children
        )
    }
}
