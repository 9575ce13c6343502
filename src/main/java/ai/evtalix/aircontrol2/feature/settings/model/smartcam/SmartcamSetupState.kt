/*
 * Sealed hierarchy of smartcam setup states; because it is sealed, a when over it can cover every
 * case without an else branch.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

import androidx.annotation.StringRes

sealed class SmartcamSetupState {
    data object Idle: SmartcamSetupState()
    data class ImportingTileFile(val progress: Long, val total: Long) : SmartcamSetupState()
    /**
     * Both fields are Android string resource ids, turned into text wherever the error is shown.
     */
    data class Error(@StringRes val titleId: Int, @StringRes val descriptionId: Int) :
        SmartcamSetupState()

    data object DeleteTilePrompt : SmartcamSetupState()
    data object DeletingTileFile : SmartcamSetupState()
}
