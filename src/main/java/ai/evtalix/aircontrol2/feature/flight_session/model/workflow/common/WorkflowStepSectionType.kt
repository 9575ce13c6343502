/*
 * Names the four workflow step sections; Gson reads each by its SerializedName, and from() looks
 * an entry up by the same text, so both paths agree.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common

import com.google.gson.annotations.SerializedName

enum class WorkflowStepSectionType(val sectionName: String) {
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
         * An unknown section name returns null; matching is exact and case-sensitive.
         */
        fun from(value: String?): WorkflowStepSectionType? {
            // A null value never equals a non-null sectionName, so null input also falls through
            // to null.
            return entries.find { it.sectionName == value }
        }
    }
}
