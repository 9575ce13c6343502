/*
 * Holds two composable lambdas, with identical bodies, that render IncidentEditInfo for a
 * NEAR_MISS type. All callbacks are no-ops, so the flags stay as passed and the output never
 * changes on interaction.
 */
@file:Suppress("UNCHECKED_CAST")

package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.feature.incidents.model.IncidentType

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$IncidentEditInfoKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1378230714, false, @Composable {
        val type = IncidentType.NEAR_MISS
        // The arguments alternate a no-op callback with a Boolean flag: three flags are false and
        // the final one is true.
        IncidentEditInfo(
            type,
            {  },
            false,
            {  },
            false,
            {  },
            false,
            {  },
            true
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Same body as lambda_1 under a different key, so it renders the same content.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-887968284, false, @Composable {
        val type = IncidentType.NEAR_MISS
        IncidentEditInfo(
            type,
            {  },
            false,
            {  },
            false,
            {  },
            false,
            {  },
            true
        )
    }) as Function2<Composer, Int, Unit>
}
