package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its stepName, so Gson and from() map the same text to the same entry.
 */
enum class WorkflowStepType(val stepName: String) {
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
         * A null or unmatched name returns null; matching is exact and case-sensitive.
         */
        fun from(value: String?): WorkflowStepType? {
            if (value == null) {
                return null
            }
            return entries.find { it.stepName == value }
        }
    }
}
