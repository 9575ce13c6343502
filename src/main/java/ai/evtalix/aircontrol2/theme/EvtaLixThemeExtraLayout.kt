package ai.evtalix.aircontrol2.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing shared by the app's composables, alongside the colors of [ExtraAppColors].
 */
object EvtaLixThemeExtraLayout {
    val paddingStandard: Dp = 16.dp
}
