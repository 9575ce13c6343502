package ai.evtalix.aircontrol2.ui.widgets.crew_search.model

/**
 * Represents a crew query
 *  - Search: a free-text search query
 *  - Custom: a custom crew member given by first and last name
 */
sealed class CrewSearchQuery{
    data class Search(val query: String): CrewSearchQuery()
    /**
     * Both names are non-null here, unlike in crew items.
     */
    data class Custom(val firstName: String, val lastName: String): CrewSearchQuery()
}
