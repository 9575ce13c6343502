/*
 * Draws a back-arrow icon button that calls onBack when tapped and ignores taps while enabled is
 * false.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Suppress("AssignedValueIsNeverRead", "LambdaParameterInRestartableEffect")
@Composable
private fun UploaderTopAppBarBackButton(
    onBack: () -> Unit,
    enabled: Boolean,
) {
    IconButton(
        onClick = onBack,
        enabled = enabled,
    ) {
        // The content description lets screen readers announce the button as Back.
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
    }
}
