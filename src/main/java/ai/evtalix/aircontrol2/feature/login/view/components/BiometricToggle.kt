/*
 * Renders a labelled switch for the login screen. The caller owns the checked state: each tap is
 * passed to onValueChange, and the switch shows only the value the caller passes back in.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.switchColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun BiometricToggle(checked: Boolean, onValueChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(R.string.use_biometrics), color = Color.White)

        // The switch keeps no state of its own, so nothing moves on screen until the caller
        // recomposes with checked set to the new value.
        Switch(checked = checked, onCheckedChange = onValueChange, colors = switchColors())
    }
}

@Preview
@Composable
fun BiometricTogglePreview() {
    EvtalixTheme(false) {
        // With the empty callback, taps in the preview never flip the switch.
        BiometricToggle(checked = false, onValueChange = {})
    }
}

@Preview
@Composable
fun BiometricTogglePreviewDark() {
    EvtalixTheme(false) {
        BiometricToggle(checked = true, onValueChange = {})
    }
}
