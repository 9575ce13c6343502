/*
 * Shows a Material alert dialog from Compose, with title, message and positive-button text built
 * from closeText. DisposableEffect(Unit) builds and shows the dialog once, when the composable
 * enters composition, and tears it down when it leaves.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.components

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun CancelLaancDialog(
    closeText: String,
    onPositiveButton: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.close_cancel_laanc_title, closeText))
            .setMessage(context.getString(R.string.close_cancel_laanc_body, closeText.lowercase()))
            .setPositiveButton(context.getString(R.string.close_cancel_laanc_positive, closeText)) { dialog, _ ->
                onPositiveButton()
                dialog.dismiss()
            }
            .setNeutralButton(context.getString(R.string.close_cancel_laanc_neutral)) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                // Runs when the user closes it, including after the positive action, the neutral
                // button, or a cancel.
                onDismiss()
            }
            .show()
        onDispose {
            // Detaching the listener first keeps the teardown dismiss from calling onDismiss,
            // which would otherwise report a user close while the composable is leaving.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
        }
    }
}
