package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * An error with an OK button; OK, back and a tap outside all call onDismiss.
 */
@Composable
fun ErrorAlertDialog(
    title: String,
    description: String,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss, content = `ComposableSingletons$ErrorDialogKt`.okLabel)
        },
        icon = `ComposableSingletons$ErrorDialogKt`.errorIcon,
        title = { Text(text = title) },
        text = { Text(text = description) },
    )
}
