/*
 * Shows a Material alert about no logged flights, offering save, delete or cancel, and maps each
 * choice to a callback. Each button dismisses the dialog, which fires the dismiss listener, so
 * save and delete each run their own callback and then onDismiss.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun ZeroFlightDialog(
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {

    val context = LocalContext.current

    // Shown once per entry into composition. The dialog is not tied to Compose, so it is
    // dismissed explicitly when this composable leaves.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.no_flights_logged))
            .setMessage(context.getString(R.string.dialog_zero_flight_message))
            .setNegativeButton(context.getString(R.string.mission_field_negative))
            { dialog, _ ->
                onDelete()
                // Order matters: onDelete runs before the dismiss listener calls onDismiss.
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
                // Reached from every button and from any other dismissal while the listener is
                // still set.
                onDismiss()
            }
            .show()
        onDispose {
            // Cleared first so disposal does not report a user dismissal.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
