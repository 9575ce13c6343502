package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a small phone with the largest font scale.
 */
@Preview(name = "Small device, large font", device = "id:small_phone", fontScale = 2f)
annotation class SmallDeviceAndLargeFontPreview

/**
 * Previews a composable on a tablet-sized screen.
 */
@Preview(name = "Large screen", device = "id:pixel_tablet")
annotation class LargePreview
