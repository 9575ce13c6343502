package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.theme.md_theme_light_error
import ai.evtalix.aircontrol2.theme.md_theme_light_primary
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Status plate colors for [EvtalixStatusText]: white text on the theme's primary blue, and on its
 * error red for warnings.
 */
internal val PrimaryColors = ColorSet(md_theme_light_primary.toArgb(), Color.White.toArgb())

internal val WarningColors = ColorSet(md_theme_light_error.toArgb(), Color.White.toArgb())
