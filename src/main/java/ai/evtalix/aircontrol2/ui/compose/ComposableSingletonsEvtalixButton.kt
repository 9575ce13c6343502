/*
 * Holds eight composable lambdas as shared singleton fields, so the same function instance is
 * handed out on every composition instead of a new one being built each time. Odd-numbered fields
 * take a RowScope and draw the uppercased submit label. Even-numbered fields take only the
 * composer and call EvtalixButton with a remembered empty click handler, using the odd field just
 * before them as content.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$EvtalixButtonKt` {
  /**
   * Each field wraps a stateless object with composableLambdaInstance under a fixed key, with
   * tracking off. It is then cast to the arity its callers invoke: three arguments for RowScope
   * content, two for the button calls.
   */
  internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1581985674,
      false, ComposableSingletonsEvtalixButton1) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(1622428418, false,
      ComposableSingletonsEvtalixButton2) as Function2<Composer, Int, Unit>

  internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1471314815,
      false, ComposableSingletonsEvtalixButton3) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1520923635, false,
      ComposableSingletonsEvtalixButton4) as Function2<Composer, Int, Unit>

  internal val `lambda-5`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(827103244,
      false, ComposableSingletonsEvtalixButton5) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(397667480, false,
      ComposableSingletonsEvtalixButton6) as Function2<Composer, Int, Unit>

  internal val `lambda-7`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(352734871,
      false, ComposableSingletonsEvtalixButton7) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(-18173917, false,
      ComposableSingletonsEvtalixButton8) as Function2<Composer, Int, Unit>
}
