/*
 * Preview of RegisterAccount with an empty register handler, so tapping it does nothing.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun RegisterAccountUnthemedPreview() {
    RegisterAccount(onRegister = {})
}
