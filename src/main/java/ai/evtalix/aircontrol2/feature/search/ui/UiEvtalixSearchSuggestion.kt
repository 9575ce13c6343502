/*
 * Display model for a single search suggestion, carrying only its address text.
 */
package ai.evtalix.aircontrol2.feature.search.ui

data class UiEvtalixSearchSuggestion(val address: String)
