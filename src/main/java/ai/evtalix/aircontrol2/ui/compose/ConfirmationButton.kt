/*
 * Renders a full-width Material 3 button that always shows its label in white, on a container
 * color the caller can override.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ConfirmationButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalAppColors.current.textButtonEnabled,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = color
        )
    ) {
        Text(text = text, color = Color.White)
    }
}
