/*
 * Shows the incident's aircraft as a form row. The container supplies the title and the select
 * action, and the body shows the name. enabled decides whether the action can be used, and tapping
 * it only calls onChangeAircraft, so choosing an aircraft and passing the new name back is the
 * caller's job.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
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
 * The aircraft row: the label with a select button, and below it the chosen aircraft's display
 * name, empty while none is chosen.
 */
@Composable
fun EditAircraft(
    aircraftName: String?,
    onChangeAircraft: () -> Unit,
    enabled: Boolean
) {
    FormFieldContainer(
        title = stringResource(R.string.aircraft),
        actionText = stringResource(R.string.select),
        onUpdate = onChangeAircraft,
        enabled = enabled
    ) {
        FormFieldBackgroundItem {
            // orEmpty turns a null name into a blank line. Unlike the crew row, no placeholder
            // text is shown.
            Text(
                text = aircraftName.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
        }
    }
}
