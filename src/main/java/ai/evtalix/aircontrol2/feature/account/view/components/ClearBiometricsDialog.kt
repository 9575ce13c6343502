/*
 * Shows a Material alert dialog from a composition effect and takes it down when the effect leaves
 * the composition.
 */
package ai.evtalix.aircontrol2.feature.account.view.components

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks before going on in a way that clears the saved biometric login. onDismiss runs however the
 * dialog closes, after onConfirm when confirmed.
 */
@Composable
fun ClearBiometricsDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the dialog is built once while this stays composed, and its buttons keep
    // calling the onConfirm and onDismiss values captured at that time.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.clear_biometrics_title))
            .setMessage(context.getString(R.string.clear_biometrics_body))
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(R.string.confirm)) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        onDispose {
            // Removing the listener first lets leaving the composition dismiss the dialog without
            // calling onDismiss.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
