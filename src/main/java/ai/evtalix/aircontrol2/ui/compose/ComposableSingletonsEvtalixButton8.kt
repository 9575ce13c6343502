/*
 * Composes EvtalixButton with isSecondary false, lambda-7 as its content, and an empty click
 * handler remembered across recompositions.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsEvtalixButton8 : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C101@3129L2,100@3094L192:EvtalixButton.kt#a2aymh")
    // For changed = 2 on a skipping composer the call is skipped; changed = 0 or 1 masks to a
    // value other than 2 and composes the button.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-18173917, changed, -1,
            "ai.evtalix.aircontrol2.ui.compose.ComposableSingletons${'$'}EvtalixButtonKt.lambda-8.<anonymous> (EvtalixButton.kt:100)")
      }
      // Remembered no-op click handler
      composer.startReplaceGroup(-706751682)
      sourceInformation(composer, "CC(remember):EvtalixButton.kt#9igjgp")
      var remembered = composer.rememberedValue()
      if (remembered === Composer.Empty) {
        remembered = {}
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = remembered as () -> Unit
      // The replace group opened for the remembered slot is closed here, before the button call,
      // so its contents stay separate from the button's own groups.
      composer.endReplaceGroup()
      EvtalixButton(
        onClick = onClick,
        isSecondary = false,
        content = `ComposableSingletons$EvtalixButtonKt`.`lambda-7`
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
