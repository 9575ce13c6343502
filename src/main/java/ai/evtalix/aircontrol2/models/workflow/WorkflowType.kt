/*
 * Enumerates workflow kinds, each pairing a readable display name with a snake_case key.
 */
package ai.evtalix.aircontrol2.models.workflow

import kotlinx.serialization.Serializable

@Serializable
enum class WorkflowType(val displayName: String, val key: String) {
  CHECKLIST("Checklist", "checklist"),
  CHECKLIST_CHOICE("Checklist Choice", "checklist_choice"),
  RISK_ASSESSMENT("Risk Assessment", "risk_assessment"),
  RISK_ASSESSMENT_CHOICE("Risk Assessment Choice", "risk_assessment_choice"),
  RISK_ASSESSMENT_RESULTS("Risk Assessment Results", "risk_assessment_results")
}
