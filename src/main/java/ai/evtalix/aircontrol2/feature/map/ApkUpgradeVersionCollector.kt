/*
 * Writes an upgrade notice into the settings panel's version label each time the view model emits
 * a version string.
 */
package ai.evtalix.aircontrol2.feature.map

import ai.evtalix.aircontrol2.R
import kotlinx.coroutines.flow.FlowCollector

class ApkUpgradeVersionCollector(
    private val fragment: AirspaceMapFragment
) : FlowCollector<String?> {
    override suspend fun emit(version: String?) {
        // A null version skips the update, so the label keeps whatever text it already shows.
        if (version != null) {
            fragment.binding.userSettingsView.navVersion.text =
                fragment.getString(
                    R.string.app_version_upgrade,
                    "3.11.0.695",
                    version
                )
        }
    }
}
