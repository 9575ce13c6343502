/*
 * Shows a "Schedule next flight" text button only while show is true, handing onClick straight to
 * it; the preview renders it visible inside the app theme.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun AddNextFlightButton(show: Boolean, onClick: () -> Unit) {
    // When show is false nothing is emitted, so the button takes no layout space.
    if (show) {
        TextButton(
            onClick = onClick,
            enabled = false,
        ) {
            Text("Schedule next flight")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddNextFlightButtonPreview() {
    EvtalixTheme {
        AddNextFlightButton(true) {}
    }
}
