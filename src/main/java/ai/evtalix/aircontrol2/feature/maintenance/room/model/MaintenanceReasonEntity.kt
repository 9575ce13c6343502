/*
 * Lists fixed maintenance reasons, each tied to an Android string resource id that supplies its
 * display name.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.model

import ai.evtalix.aircontrol2.R

enum class MaintenanceReasonEntity(val displayNameId: Int) {
    ROUTINE(R.string.routine),
    SCHEDULED(R.string.scheduled),
    INSPECTION_WARRANTED(R.string.inspection_warranted),
    RECOMMENDED_BY_MANUFACTURER(R.string.recommended_by_manufacturer),
    BEST_PRACTICE(R.string.best_practice)
}
