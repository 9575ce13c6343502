@file:JvmName("EvtalixSearchSuggestionKt")

package ai.evtalix.aircontrol2.feature.search.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.search.ui.UiEvtalixSearchSuggestion

import android.content.Context

/**
 * Addresses show their full address; a typed coordinate shows its latitude and longitude.
 */
fun List<EvtalixSearchSuggestion>.toUiEvtalixSearchSuggestion(context: Context): List<UiEvtalixSearchSuggestion> =
    map { suggestion ->
        when (suggestion) {
            is EvtalixSearchSuggestion.Address ->
                UiEvtalixSearchSuggestion(suggestion.searchSuggestion.fullAddress.orEmpty())
            is EvtalixSearchSuggestion.CoordinateAddress ->
                UiEvtalixSearchSuggestion(suggestion.searchResult.fullAddress.orEmpty())
            is EvtalixSearchSuggestion.Coordinate ->
                UiEvtalixSearchSuggestion(
                    context.getString(
                        R.string.lat_long,
                        suggestion.point.latitude().toString(),
                        suggestion.point.longitude().toString()
                    )
                )
        }
    }
