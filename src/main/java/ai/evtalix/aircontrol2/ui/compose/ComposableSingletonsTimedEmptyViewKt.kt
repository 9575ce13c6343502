/*
 * Keeps two composable lambdas as object-level values, each created once from a block object and
 * its own fixed key.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsTimedEmptyViewKt {
    /**
     * The unchecked cast, permitted by the suppression above, exposes the returned wrapper as a
     * plain function of Composer and Int.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 696795064,
        tracked = false,
        block = ComposableSingletonsTimedEmptyViewKt1,
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1058201826,
        tracked = false,
        block = ComposableSingletonsTimedEmptyViewKt2,
    ) as (Composer, Int) -> Unit
}
