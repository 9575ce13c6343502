/*
 * Maps the wire strings for workflow step kinds to enum constants, for Gson through
 * @SerializedName and for manual lookup, which ExistingFlightStepDeserializer uses to pick a step
 * class.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common

import com.google.gson.annotations.SerializedName

enum class WorkflowStepTypeDto(val stepName: String) {
    @SerializedName("risk_assessment")
    RISK_ASSESSMENT("risk_assessment"),

    @SerializedName("checklist")
    CHECKLIST("checklist"),

    @SerializedName("checklist_choice")
    CHECKLIST_CHOICE("checklist_choice"),

    @SerializedName("risk_assessment_choice")
    RISK_ASSESSMENT_CHOICE("risk_assessment_choice");

    companion object {
        /**
         * Null or unmatched input gives null rather than throwing, and matching is case-sensitive.
         */
        fun from(value: String?): WorkflowStepTypeDto? {
            if (value == null) {
                return null
            }
            return entries.find { it.stepName == value }
        }
    }
}
