/*
 * Holds one shared composable lambda that draws nothing, created once as a singleton field.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$AuthScaffoldKt` {
    @Suppress("UNCHECKED_CAST")
    internal val emptyContent: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                    1777386790,
                    false
            ) { composer: Composer, changed: Int ->
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {} else {
                    // Reached only when the low two bits of changed are 0b10 and the composer is
                    // skipping; every other case runs the empty body instead.
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer, Int, Unit>
}
