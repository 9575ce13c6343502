package ai.evtalix.aircontrol2.ui.widgets.crew_search.model

/**
 * Represents the response from retrieving a list of crew
 *  - Error: Request failure
 *  - Success: The crew items that were retrieved
 */
sealed class CrewSearchResponse{
    /**
     * A failure carries only a message and no items.
     */
    data class Error(val message: String): CrewSearchResponse()
    data class Success(val items: List<CrewItem>) : CrewSearchResponse()
}
