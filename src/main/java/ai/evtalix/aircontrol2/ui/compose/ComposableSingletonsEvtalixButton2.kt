/*
 * Composes EvtalixButton with isSecondary set and lambda-1 as content, giving it an empty click
 * handler that is kept across recompositions.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsEvtalixButton2 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C55@1997L2,54@1962L191:EvtalixButton.kt#a2aymh")
    // Skipping needs both a masked value of 2 and a skipping composer; for example, changed = 2
    // skips, while changed = 3 masks to 3 and runs the body.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1622428418, changed, -1,
            "ai.evtalix.aircontrol2.ui.compose.ComposableSingletons${'$'}EvtalixButtonKt.lambda-2.<anonymous> (EvtalixButton.kt:54)")
      }
      // Remembered no-op click handler
      composer.startReplaceGroup(-1162164168)
      sourceInformation(composer, "CC(remember):EvtalixButton.kt#9igjgp")
      var remembered = composer.rememberedValue()
      // Composer.Empty marks a slot not yet filled, so the empty lambda is stored only on the
      // first composition. Later passes reuse the same instance, which keeps onClick equal between
      // recompositions.
      if (remembered === Composer.Empty) {
        remembered = {}
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = remembered as () -> Unit
      composer.endReplaceGroup()
      EvtalixButton(
        onClick = onClick,
        isSecondary = true,
        content = `ComposableSingletons$EvtalixButtonKt`.`lambda-1`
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
