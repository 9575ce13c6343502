package ai.evtalix.aircontrol2.util.common.models

import androidx.compose.ui.unit.TextUnit

/**
 * The smallest and largest font size text may be drawn at.
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit
)
