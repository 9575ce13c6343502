/*
 * Bridges a Material alert dialog into Compose. The dialog is shown once when this composable
 * enters composition. Leave calls onLeave and closes it, Continue only closes it, and each close
 * reports onDismiss.
 */
package ai.evtalix.aircontrol2.feature.log.view.log_filter_panel

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun LeaveConfirmationDialog(
    onLeave: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the dialog and its captured lambdas are created once and kept across
    // recompositions.
    DisposableEffect(Unit) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.leave_explorer_confirmation_title))
            .setMessage(context.getString(R.string.leave_explorer_confirmation_body))
            .setNegativeButton(context.getString(R.string.leave)) { di, _ ->
                onLeave()
                di.dismiss()
            }
            .setNeutralButton(context.getString(R.string.continue_text)) { di, _ ->
                di.dismiss()
            }
            .setOnDismissListener {
                // Runs on every dismissal while composed, including after Leave, so onLeave is always followed by
                // onDismiss.
                onDismiss()
            }
            .show()
        onDispose {
            // The listener is cleared before dismissing, so leaving composition closes the dialog
            // without calling onDismiss.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
    }
}
