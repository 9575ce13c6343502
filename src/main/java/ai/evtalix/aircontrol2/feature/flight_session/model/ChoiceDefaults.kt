package ai.evtalix.aircontrol2.feature.flight_session.model

object ChoiceDefaults {
    /**
     * Number of checklists or risk assessments fetched per page.
     */
    const val PAGE_SIZE = 15
}
