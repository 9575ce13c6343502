/*
 * Holds two composable lambdas built once when the object initializes, so callers share the same
 * instances across compositions.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.unit_settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The suppression covers the unchecked casts to the Composer-and-Int function type below.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$UnitSettingsScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1397791662,
        tracked = false,
        block = ::unitSettingsScreenLambda1,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -334741032,
        tracked = false,
        block = ::unitSettingsScreenLambda2,
    ) as Function2<Composer, Int, Unit>
}
