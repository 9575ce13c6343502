/*
 * Shows a three-button Material alert dialog for ending an external flight session while this
 * composable stays in composition. The negative button runs onEnd and the positive button runs
 * onSave, and each then closes the dialog. Every close, including the neutral button or an outside
 * tap, reaches onDismiss through the dismiss listener.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun EndExternalFlightDialog(onEnd: () -> Unit, onSave: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.end_session))
            .setMessage(context.getString(R.string.end_flight_session))
            .setNegativeButton(context.getString(R.string.mission_field_negative)) { dialog, _ ->
                onEnd()
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(R.string.mission_field_positive)) { dialog, _ ->
                onSave()
                dialog.dismiss()
            }
            .setNeutralButton(context.getString(R.string.cancel), null)
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        onDispose {
            // The listener is detached before dismissing so that leaving composition does not call
            // onDismiss.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
