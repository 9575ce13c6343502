/*
 * Preview that renders BiometricToggle unchecked with a no-op change handler, so tapping it does
 * nothing.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun BiometricToggleFirstPreview() {
    BiometricToggle(
        checked = false,
        onValueChange = {},
    )
}
