package ai.evtalix.aircontrol2.feature.flight_session.model.get_session

import ai.evtalix.aircontrol2.feature.flight_session.model.workflow.common.WorkflowStepSectionType

enum class GetFlightSessionStatus(val value: String) {
    PRE_FLIGHT("pre_flight"),
    POST_FLIGHT("post_flight"),
    FLYING("flying"),
    PLANNING("planning"),
    COMPLETE("complete"),
    CANCELED("canceled");

    /**
     * Matching is exact and case-sensitive; if two section types share a name, the first in
     * declaration order is returned.
     */
    companion object {
        /**
         * Finds the [WorkflowStepSectionType] whose section name equals [value].
         * If not found, returns null.
         */
        fun from(value: String): WorkflowStepSectionType? =
            WorkflowStepSectionType.values()
                .find { it.sectionName == value }
    }
}
