/*
 * User actions sent to the screen's logic: add or delete a directory, report an invalid pick, or
 * deliver a chosen Uri.
 */
package ai.evtalix.aircontrol2.feature.background_directory.model

import android.net.Uri

sealed class BackgroundUploadInputEvent {
    data object AddDirectory : BackgroundUploadInputEvent()
    data object InvalidDirectory : BackgroundUploadInputEvent()
    data class DirectorySelected(val uri: Uri) : BackgroundUploadInputEvent()
    /**
     * Deletion names the displayed entry rather than a raw Uri.
     */
    data class DeleteDirectory(
        val directory: BackgroundDirectoryUI
    ) : BackgroundUploadInputEvent()
}
