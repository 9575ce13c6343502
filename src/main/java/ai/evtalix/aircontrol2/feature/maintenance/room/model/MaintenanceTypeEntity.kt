/*
 * Lists the kinds of maintenance work, each holding a string resource id for its localized label;
 * OTHER uses the same resource as OTHER in MaintenanceStatusEntity.
 */
package ai.evtalix.aircontrol2.feature.maintenance.room.model

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

enum class MaintenanceTypeEntity(@StringRes val displayNameId: Int) {
    REPAIR(R.string.repair),
    INSPECTION(R.string.inspection),
    MODIFICATION(R.string.modification),
    REPLACEMENT(R.string.replacement),
    SYSTEM_SOFTWARE_UPGRADE(R.string.system_software_upgrade),
    FUNCTIONAL_FLIGHT_TEST(R.string.functional_flight_test),
    OTHER(R.string.other)
}
