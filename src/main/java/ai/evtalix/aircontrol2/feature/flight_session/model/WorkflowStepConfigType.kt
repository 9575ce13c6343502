/*
 * Ties each workflow step kind to a page number from zero to four, and looks kinds up by number.
 */
package ai.evtalix.aircontrol2.feature.flight_session.model

enum class WorkflowStepConfigType(val pageNumber: Int) {

    CHECKLIST(0),
    CHECKLIST_SELECTION(1),
    RISK_ASSESSMENT(2),
    RISK_ASSESSMENT_SELECTION(3),
    RISK_ASSESSMENT_CALCULATION(4);

    companion object {
        fun from(value: Int): WorkflowStepConfigType? {
            WorkflowStepConfigType.values().forEach {
                if (it.pageNumber == value) {
                    return it
                }
            }
            // Numbers with no match, such as 5, give null.
            return null
        }
    }
}
