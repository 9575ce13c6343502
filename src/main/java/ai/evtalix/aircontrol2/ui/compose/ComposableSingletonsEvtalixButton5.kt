/*
 * Draws the uppercased submit label as Text in a RowScope, and is passed by lambda-6 as the
 * content of its secondary button.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsEvtalixButton5 : (RowScope, Composer, Int) -> Unit {
  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    sourceInformation(composer, "C*90@2826L36,89@2797L91:EvtalixButton.kt#a2aymh")
    // Mask 17 keeps bits 0 and 4. For example, changed = 48 masks to 16 and skips on a skipping
    // composer, while changed = 0 masks to 0 and runs.
    if ((changed and 17) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(827103244, changed, -1,
            "ai.evtalix.aircontrol2.ui.compose.ComposableSingletons${'$'}EvtalixButtonKt.lambda-5.<anonymous> (EvtalixButton.kt:89)")
      }
      Text(
        text = stringResource(R.string.submit).uppercase()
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
