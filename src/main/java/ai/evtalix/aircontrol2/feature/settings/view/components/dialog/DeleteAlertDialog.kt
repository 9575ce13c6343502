/*
 * Shows a Material 3 alert with a delete button, a cancel button and an icon. The caller's title
 * and description fill the text slots.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks before deleting; back and a tap outside count as cancel.
 */
@Composable
fun DeleteAlertDialog(
    title: String,
    description: String,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    // Neither button closes the dialog by itself. It stays on screen for as long as the caller
    // keeps composing it.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onDelete, content = `ComposableSingletons$DeleteDialogKt`.deleteLabel)
        },
        dismissButton = {
            TextButton(onClick = onCancel, content = `ComposableSingletons$DeleteDialogKt`.cancelLabel)
        },
        icon = `ComposableSingletons$DeleteDialogKt`.deleteIcon,
        title = { Text(text = title) },
        text = { Text(text = description) },
    )
}
