/*
 * Renders BiometricToggle unchecked with an ignored change callback, using the same arguments as
 * the first toggle preview.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun BiometricToggleSecondPreview() {
    BiometricToggle(
        checked = false,
        onValueChange = {},
    )
}
