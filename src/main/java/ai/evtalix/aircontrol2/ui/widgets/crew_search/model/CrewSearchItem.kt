/*
 * Adapts crew names to SearchItem for the search list.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.model

import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem

/**
 * Unless passed in, displayName is lastName, a comma, then firstName, as in "Doe, Jane"; a null
 * name prints as the text null.
 */
data class CrewSearchItem(
    val firstName: String?,
    val lastName: String?,
    override val id: Int?,
    override val displayName: String = "$lastName, $firstName"
) : SearchItem
