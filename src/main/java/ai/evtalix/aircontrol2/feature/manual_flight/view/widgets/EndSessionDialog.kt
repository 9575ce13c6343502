/*
 * Shows a Material alert dialog confirming the end of a session for as long as this composable
 * stays in composition. Confirming calls onComplete and then closes the dialog, which in turn
 * calls onDismiss. Cancel or an outside tap calls only onDismiss.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun EndSessionDialog(
    onComplete: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.end_session_title))
            .setMessage(context.getString(R.string.end_session_desc))
            .setPositiveButton(context.getString(R.string.i_m_done)) { dialog, _ ->
                onComplete()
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
            // Removing the listener before dismissing keeps disposal from calling onDismiss.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
