/*
 * Converts stored advisory entities into saved-search display items, newest first.
 */
@file:JvmName("UiEvtalixSavedSearchItemKt")

package ai.evtalix.aircontrol2.feature.search.ui

import ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories.EvtalixAdvisoriesEntity
import com.mapbox.geojson.Point

/**
 * Entities with no searchAddress are dropped; sorting ascending then reversing puts the newest
 * first and null savedAt values last, e.g. 5, null, 9 becomes 9, 5, null.
 */
fun List<EvtalixAdvisoriesEntity>.toUiEvtalixSavedSearchItem(): List<UiEvtalixSavedSearchItem> =
    map { advisoriesEntity ->
        advisoriesEntity.searchAddress?.let { address ->
            UiEvtalixSavedSearchItem(
                address = address,
                point = Point.fromLngLat(advisoriesEntity.longitude, advisoriesEntity.latitude),
                savedAt = advisoriesEntity.savedAt
            )
        }
    }.filterNotNull().sortedBy { it.savedAt }.reversed()
