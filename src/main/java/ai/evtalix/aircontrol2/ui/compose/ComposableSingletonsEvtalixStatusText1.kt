/*
 * Composes a single EvtalixStatusText showing the fixed text Authorized. Its ColorSet takes a
 * green status color as the first entry and white as the second, and safeContent is turned on.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.feature.mission.components.EvtalixMissionColorSets
import ai.evtalix.aircontrol2.models.ColorSet
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal object ComposableSingletonsEvtalixStatusText1 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C57@1810L250:EvtalixStatusText.kt#a2aymh")
    // A skipping composer with changed masking to 2 leaves the text as it is; changed = 3 masks to
    // 3 and composes it again.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(2117451078, changed, -1,
            "ai.evtalix.aircontrol2.ui.compose.ComposableSingletons${'$'}EvtalixStatusTextKt.lambda-1.<anonymous> (EvtalixStatusText.kt:57)")
      }
      EvtalixStatusText(
        text = "Authorized",
        colorSet = ColorSet(EvtalixMissionColorSets.StatusColors.green.toArgb(),
            Color.White.toArgb()),
        safeContent = true
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
