/*
 * Lists the statuses a maintenance record can have, each holding a string resource id for its
 * localized label; MaintenanceDefaults maps each status to a color.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.model

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

enum class MaintenanceStatusEntity(@StringRes val displayNameId: Int) {
    APPROVED_FOR_FLIGHT(R.string.approved_for_flight),
    FLIGHT_TEST_REQUIRED(R.string.flight_test_required),
    WAITING_FOR_PARTS(R.string.waiting_for_parts),
    WAITING_FOR_LABOR(R.string.waiting_for_labor),
    OTHER(R.string.other)
}
