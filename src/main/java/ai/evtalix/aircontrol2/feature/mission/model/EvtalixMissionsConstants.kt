/*
 * Holds the filter-and-sort preferences key prefix and an API error code.
 */
package ai.evtalix.aircontrol2.feature.mission.model

object EvtalixMissionsConstants {
    const val PREFS_FILTER_AND_SORT = "missions_filter_states-v3"
    const val API_ERROR_CODE = 422
}
