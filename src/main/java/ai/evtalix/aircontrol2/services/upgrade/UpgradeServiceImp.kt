/*
 * Chooses which dialog class to show after an update check, running the repository's initial check
 * when isInit is true and its regular check otherwise. A found version always maps to the upgrade
 * dialog; with none, only a user-requested check returns the up-to-date dialog.
 */
package ai.evtalix.aircontrol2.services.upgrade

import ai.evtalix.aircontrol2.feature.version.dialogs.ApkUpToDateDialog
import ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogFragment
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository
import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import kotlinx.coroutines.flow.StateFlow

internal class UpgradeServiceImp(private val versionRepository: VersionRepository) : UpgradeService {
    /**
     * Hands out the repository's own flow, so collectors see whatever version it last published.
     */
    override val newVersion: StateFlow<String?> = versionRepository.newestVersion

    override suspend fun getUpgradeDialog(isInit: Boolean): Class<out DialogServiceBase>? {
        val newVersion = if (isInit) {
            versionRepository.initCheckForUpdates()
        } else {
            versionRepository.checkForUpdates()
        }
        // Only nullness is tested; the returned version string itself is not read here.
        if (newVersion != null) {
            return RCUpgradeDialogFragment::class.java
        } else {
            // User requested to check for update. Display a dialog that informs about current state
            // when nothing was there to update.
            if (!isInit) {
                return ApkUpToDateDialog::class.java
            } else {
                return null
            }
        }
    }
}
