/*
 * Serializable holder for a nullable list of nullable workflow items.
 */
package ai.evtalix.aircontrol2.models.workflow

import kotlinx.serialization.Serializable

@Serializable
data class WorkflowTask(
  var items : MutableList<WorkflowItem?>? = mutableListOf<WorkflowItem?>()
)
