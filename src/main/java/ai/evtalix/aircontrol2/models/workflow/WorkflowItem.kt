/*
 * Serializable workflow item ordered by position, carrying optional text fields and answers.
 */
package ai.evtalix.aircontrol2.models.workflow

import kotlinx.serialization.Serializable

/**
 * Omitted fields default to null, except answers, which defaults to an empty mutable list.
 */
@Serializable
data class WorkflowItem(
    val id: String,
    val position: Int,
    val title: String? = null,
    val details: String? = null,
    val section: String? = null,
    val question: String? = null,
    val answers: MutableList<WorkflowAnswer?>? = emptyList<WorkflowAnswer?>().toMutableList(),
)
