/*
 * Two document kinds, each carrying the string resource id of its display name: documents or
 * photos.
 */
package ai.evtalix.aircontrol2.feature.documents.model

import ai.evtalix.aircontrol2.R
import androidx.annotation.StringRes

enum class DocumentType(
    @StringRes
    val displayNameId: Int,
) {
    DOCUMENT(R.string.documents),
    MEDIA(R.string.photos),
}
