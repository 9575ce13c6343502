/*
 * Builds the form row for a maintenance record's flight test. It resolves one display string from
 * the nullable flight, then hands that string to the shared form container, which owns the title,
 * the select action and the enabled state.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceFlight
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The functional flight test row: the chosen flight's name (unknown_flight_name when it has no
 * name, no_flights_logged when none is chosen) with a select button that calls onChangeFlight.
 */
@Composable
fun MaintenanceFlightTest(
    flightTest: MaintenanceFlight?,
    onChangeFlight: () -> Unit,
    enabled: Boolean
) {
    // The string is resolved during composition, so it follows flightTest on every recomposition;
    // nothing is remembered here.
    val text = if (flightTest == null) {
        stringResource(R.string.no_flights_logged)
    } else {
        // Only a null from getFlightName falls back to unknown_flight_name; any non-null result is
        // shown unchanged.
        MaintenanceDefaults.getFlightName(flight = flightTest) ?: stringResource(R.string.unknown_flight_name)
    }
    // enabled is only forwarded, so this function never disables the row itself.
    FormFieldContainer(
        title = stringResource(R.string.functional_flight_test),
        actionText = stringResource(R.string.select),
        onUpdate = onChangeFlight,
        enabled = enabled
    ) {
        FormFieldBackgroundItem {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
        }
    }
}
