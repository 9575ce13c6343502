package ai.evtalix.aircontrol2.theme

import androidx.compose.ui.graphics.Color

/**
 * Represents additional application-specific colors for theming.
 *
 * This data class provides custom color properties tailored to specific UI
 * elements within the application, such as text elements, buttons,
 * indicators, and specific UI areas.
 *
 * For example, it defines colors for `textColorInverse`, `buttonBlackColor`,
 * and `layerItemBackground`, among others. Every color defaults to
 * [Color.Unspecified].
 */
data class ExtraAppColors(
    val textColorInverse: Color = Color.Unspecified,
    val buttonBlackColor: Color = Color.Unspecified,
    val layerItemBackground: Color = Color.Unspecified,
    val filterSelectedColor: Color = Color.Unspecified,
    val textButtonEnabled: Color = Color.Unspecified,
    val onTextButtonEnabled: Color = Color.Unspecified,
    val buttonTextDisabled: Color = Color.Unspecified,
    val buttonTextEnabled: Color = Color.Unspecified,
    val textColorDisabled: Color = Color.Unspecified,
    val buttonDisabled: Color = Color.Unspecified,
    val indicatorTrackColor: Color = Color.Unspecified,
    val indicatorColor: Color = Color.Unspecified,
    val missionPropertyColor: Color = Color.Unspecified,
    val bottomBar: Color = Color.Unspecified
)
