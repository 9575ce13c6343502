/*
 * Shows a Material alert about a missing field with save, delete and cancel buttons, and maps each
 * choice to a callback. Every button closes the dialog, so each closing ends in onDismiss: save
 * and delete run their own callback first, then onDismiss, while cancel leads only to onDismiss.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun MissingFieldDialog(
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {

    val context = LocalContext.current

    // Keyed on Unit, so the dialog shows once per entry into composition. It lives outside
    // Compose, so it is dismissed explicitly when this composable leaves.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.missing_field_title))
            .setMessage(context.getString(R.string.missing_field_desc))
            .setNegativeButton(context.getString(R.string.mission_field_negative))
            { dialog, _ ->
                onDelete()
                // Dismissing here fires the dismiss listener, so onDismiss runs right after
                // onDelete.
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(R.string.mission_field_positive))
            { dialog, _ ->
                onSave()
                dialog.dismiss()
            }
            .setNeutralButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        onDispose {
            // Removed before dismissing so that closing on disposal does not call onDismiss into a
            // composition that has already left.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
