/*
 * Sealed set of actions for editing, importing, saving, cancelling and deleting regions; consumers
 * can match it exhaustively.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

import android.net.Uri

sealed class SmartcamRegionEvent {
    /**
     * The callback reports success to the sender; data-class equality also compares this lambda.
     */
    data class DeleteRegion(val regionItemUI: RegionItemUI, val onResult: (success: Boolean) -> Unit): SmartcamRegionEvent()

    data class OnRegionNameChanged(val name: String): SmartcamRegionEvent()
    data class OnSelectedFiles(val files: List<Uri>): SmartcamRegionEvent()

    data object AddRegion: SmartcamRegionEvent()
    data object CancelRegion: SmartcamRegionEvent()
    data object SaveRegion: SmartcamRegionEvent()
    data object ClearError: SmartcamRegionEvent()
}
