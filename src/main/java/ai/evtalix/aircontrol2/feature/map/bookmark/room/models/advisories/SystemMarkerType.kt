/*
 * Serializable marker type constants, encoded by name, so renaming an entry changes its serialized
 * form.
 */
package ai.evtalix.aircontrol2.feature.map.bookmark.room.models.advisories

import kotlinx.serialization.Serializable

@Serializable
enum class SystemMarkerType {
    INIT,
    BOOKMARK,
    SEARCH,
    SEARCH_CURRENT_LOCATION,
    USER_CLICK,
    CURRENT_LOCATION,
    REFRESH,
    MISSION,
    LAANC,
}
