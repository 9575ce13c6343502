/*
 * Maps the wire strings for workflow step sections to enum constants, both for Gson through
 * @SerializedName and for manual lookup by string.
 */
package ai.evtalix.aircontrol2.services.api.flight_sessions.model.workflow.common

import com.google.gson.annotations.SerializedName

enum class WorkflowStepSectionTypeDto(val sectionName: String) {
    @SerializedName("planning")
    PLANNING("planning"),

    @SerializedName("post_flight")
    POST_FLIGHT("post_flight"),

    @SerializedName("pre_flight")
    PRE_FLIGHT("pre_flight"),

    @SerializedName("flight")
    FLIGHT("flight");

    companion object {
        /**
         * Exact, case-sensitive match on sectionName; an unknown string gives null.
         */
        fun from(value: String): WorkflowStepSectionTypeDto? {
            return entries.find { it.sectionName == value }
        }
    }
}
