/*
 * Keeps a single composable lambda, created once through composableLambdaInstance and stored in an
 * object field, that renders MaintenanceEditCrew in online mode with change callbacks that do
 * nothing.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewUser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Sample content rendering MaintenanceEditCrew with placeholder crew members.
object `ComposableSingletons$MaintenanceEditCrewKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1387628520,
        false,
        @Composable {
            // The verifier has an id and first and last names, while the performer has only
            // customName, so both shapes of MaintenanceCrewUser appear together in one render.
            val user = MaintenanceCrewUser(1, "John", "Doe", null)
            val formTeam = MaintenanceCrewUser(null, null, null, "Jane Doe")

            MaintenanceEditCrew(
                verifiedBy = user,
                performedBy = formTeam,
                isOnline = true,
                onChangeOperator = {},
                onChangeVerifier = {}
            )
        }
    ) as Function2<Composer, Int, Unit>
}
