/*
 * Serializable answer record with optional text, an integer score and an ordering position.
 */
package ai.evtalix.aircontrol2.models.workflow

import kotlinx.serialization.Serializable

@Serializable
data class WorkflowAnswer (
    val id: String,
    val answer: String?,
    val score: Int,
    val position: Int,
)
