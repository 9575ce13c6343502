/*
 * Defines the three incident categories, each pairing a string resource id for its display name
 * with a status color from the mission color sets.
 */
package ai.evtalix.aircontrol2.feature.incidents.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

enum class IncidentType(
        @StringRes val displayNameId: Int,
        val color: Color
) {
    /**
     * Constant order fixes ordinal values and the order of entries, so reordering changes both.
     */
    NEAR_MISS(
            R.string.near_miss,
            EvtalixMissionColorSets.StatusColors.orange
    ),
    SAFETY_SUGGESTION(
            R.string.safety_suggestion,
            EvtalixMissionColorSets.StatusColors.blue
    ),
    SAFETY_INCIDENT(
            R.string.safety_incident,
            EvtalixMissionColorSets.StatusColors.red
    )
}
