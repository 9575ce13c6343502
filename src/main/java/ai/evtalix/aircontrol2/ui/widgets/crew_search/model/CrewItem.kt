/*
 * Holds a crew member's id, with first and last names that may be null.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.model

data class CrewItem(
    val id: Int,
    val firstName: String?,
    val lastName: String?
)
