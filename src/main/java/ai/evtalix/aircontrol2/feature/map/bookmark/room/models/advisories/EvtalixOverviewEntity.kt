/*
 * Serializable record holding short and full text plus an icon string.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories

import kotlinx.serialization.Serializable

@Serializable
data class EvtalixOverviewEntity(
    val short: String,
    val full: String,
    val icon: String,
)
