/*
 * Pairs a file name string with a Uri as one immutable value.
 */
package ai.evtalix.aircontrol2.feature.settings.model.smartcam

import android.net.Uri

data class TerrainFileItemUI(
    val fileName: String,
    val uri: Uri
)
