/*
 * A saved search for display: address text, map point, optional save time.
 */
package ai.evtalix.aircontrol2.feature.search.ui

import com.mapbox.geojson.Point

data class UiEvtalixSavedSearchItem(val address: String, val point: Point, var savedAt: Long? = null)
