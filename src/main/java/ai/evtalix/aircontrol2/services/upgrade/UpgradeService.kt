package ai.evtalix.aircontrol2.services.upgrade

import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import kotlinx.coroutines.flow.StateFlow

/**
 * The caller gets a dialog class, not an instance, so creating and showing it stays with the
 * caller.
 */
interface UpgradeService {
    // Contains the newest version name
    val newVersion: StateFlow<String?>

    /**
     * Gets the dialog that is used to inform the user about an available update,
     * or, when the check was requested by the user, a dialog telling that the app is up to date.
     * Returns null for the initial check when no update is available.
     */
    suspend fun getUpgradeDialog(isInit: Boolean): Class<out DialogServiceBase>?
}
