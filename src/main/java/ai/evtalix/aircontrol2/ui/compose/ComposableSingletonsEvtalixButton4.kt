/*
 * Composes EvtalixButton with isSecondary false, lambda-3 as its content, and an empty click
 * handler that is remembered so its identity holds across recompositions.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsEvtalixButton4 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C70@2357L2,69@2322L192:EvtalixButton.kt#a2aymh")
    // Only a masked value of 2 with a skipping composer reaches skipToGroupEnd. Changed = 6 also
    // masks to 2, while changed = 3 masks to 3 and runs the body.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1520923635, changed, -1,
            "ai.evtalix.aircontrol2.ui.compose.ComposableSingletons${'$'}EvtalixButtonKt.lambda-4.<anonymous> (EvtalixButton.kt:69)")
      }
      // Remembered no-op click handler
      composer.startReplaceGroup(1852950970)
      sourceInformation(composer, "CC(remember):EvtalixButton.kt#9igjgp")
      var remembered = composer.rememberedValue()
      if (remembered === Composer.Empty) {
        remembered = {}
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = remembered as () -> Unit
      composer.endReplaceGroup()
      EvtalixButton(
        onClick = onClick,
        isSecondary = false,
        content = `ComposableSingletons$EvtalixButtonKt`.`lambda-3`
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
