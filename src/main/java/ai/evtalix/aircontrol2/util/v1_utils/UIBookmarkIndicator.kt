/*
 * Holds the resource IDs and animation flag for a bookmark indicator; the message background and
 * text resources may be null.
 */
package ai.evtalix.aircontrol2.util.v1_utils

import ai.evtalix.aircontrol2.R

data class UIBookmarkIndicator(
    val iconRes:Int,
    val iconTint:Int,
    val msgBgRes:Int?,
    val msgTextRes:Int?,
    val msg:Int = R.string.empty,
    val isIconAnimated:Boolean
)
