/*
 * Wraps an EvtalixSearchSuggestion as a SearchItem, carrying the id and display name that
 * interface declares alongside the suggestion itself.
 */
package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.model

import ai.evtalix.aircontrol2.feature.search.model.EvtalixSearchSuggestion
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem

data class LocationSearchResult(
    override val id: Int,
    override val displayName: String,
    val searchSuggestion: EvtalixSearchSuggestion
) : SearchItem
