/*
 * Renders a stateless terms-of-service consent row: a checkbox beside the linked terms text, with
 * an optional red error line underneath. The caller owns the checked state and receives every
 * toggle through onCheckedChange, so the box changes only when the caller passes a new checked
 * value back in.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TermsOfServiceField(
    checked: Boolean,
    showError: Boolean,
    errorMessage: String?,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .width(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keeps the theme's default checkbox colours and replaces only the unchecked border
            // with the app's outline colour resource.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors().copy(
                    uncheckedBorderColor = colorResource(R.color.color_outline_light)
                )
            )

            TermsOfServiceText()
        }

        // The error line needs both conditions. If showError is true but the message is null, or
        // there is a message but showError is false, nothing is drawn and no space is reserved.
        if (showError && errorMessage != null) {
            Text(text = errorMessage,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.Red,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}
@Preview
@Composable
private fun TermsOfServiceFieldPreview() {
    EvtalixTheme {
        // Previews the unchecked error state; the trailing lambda is the change handler and
        // ignores every toggle.
        TermsOfServiceField(checked = false, showError = true, errorMessage = "test") {}
    }
}
