/*
 * Draws a labelled switch: a small info line on top, then the switch's label on the left and
 * FlightPlanSwitch on the right, all inside a full-width column with 8dp padding.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An info line above a row holding the switch's label and the switch.
 */
@Composable
fun InfoSwitchRow(
    label: String,
    checked: Boolean,
    switchLabel: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        Text(text = label, style = MaterialTheme.typography.bodySmall)
        // SpaceBetween pushes the label and the switch to opposite edges. CenterVertically lines
        // up the text with the switch when their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = switchLabel)
            // checked and onCheckedChange are passed straight through, so the caller owns the
            // switch state and must update checked itself.
            FlightPlanSwitch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}
