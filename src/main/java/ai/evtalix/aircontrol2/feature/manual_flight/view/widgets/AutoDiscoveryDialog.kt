/*
 * Shows a classic Material alert dialog from Compose: it is built and shown once when the
 * composable enters composition and torn down when it leaves. The dialog cannot be cancelled by
 * back or outside taps, so it closes only through its button or disposal. Pressing the button
 * dismisses it, so both onConfirm and onDismiss fire.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun AutoDiscoveryDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current

    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.auto_discovery_title))
            .setMessage(context.getString(R.string.auto_discovery_desc))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.select)) { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        // The listener is cleared before dismissing, so leaving composition closes the dialog
        // without calling onDismiss.
        onDispose {
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
