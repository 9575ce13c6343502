/*
 * Sealed set of actions for importing, deleting and dismissing a tile file.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

import android.net.Uri

sealed class SmartcamSetupEvent {
    data class ImportTileFile(val path: Uri) : SmartcamSetupEvent()
    /**
     * Kept separate from DeleteTileFile, so asking and deleting are distinct events.
     */
    data object PromptDeleteTileFile : SmartcamSetupEvent()
    data object DeleteTileFile : SmartcamSetupEvent()
    data object DismissDialog : SmartcamSetupEvent()
}
