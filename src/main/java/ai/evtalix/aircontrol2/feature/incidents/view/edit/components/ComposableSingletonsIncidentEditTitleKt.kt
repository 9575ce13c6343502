/*
 * Holds one composable lambda that renders IncidentEditTitle with a sample title, the current
 * time, three false flags and a no-op callback for each of its four callback slots.
 */
@file:Suppress("UNCHECKED_CAST")

package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$IncidentEditTitleKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1507884722, false, @Composable {
        // Read from the clock each time the body runs, so the shown date differs between runs.
        val date = System.currentTimeMillis()
        IncidentEditTitle(
            "Incident Title",
            {  },
            date,
            false,
            {  },
            false,
            {  },
            false,
            {  }
        )
    }) as Function2<Composer, Int, Unit>
}
