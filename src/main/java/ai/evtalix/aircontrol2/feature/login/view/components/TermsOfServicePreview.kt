/*
 * Preview of TermsOfServiceField already checked yet showing its error, with a fixed English
 * message and an ignored change callback.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun TermsOfServicePreview() {
    TermsOfServiceField(
        checked = true,
        showError = true,
        errorMessage = "You must accept the terms of service",
        onCheckedChange = { _ -> },
    )
}
