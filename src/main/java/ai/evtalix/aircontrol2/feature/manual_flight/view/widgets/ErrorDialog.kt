/*
 * Shows a Material alert with a title, message and one dismiss button, and reports its closing
 * through onDismiss.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun ErrorDialog(
    title: String,
    description: String,
    onDismiss: () -> Unit) {

    val context = LocalContext.current

    // Keyed on Unit, so later changes to title, description or onDismiss do not reach the open
    // dialog.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(context.getString(R.string.dismiss), null)
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        onDispose {
            // Cleared first so that dismissing on disposal does not call onDismiss.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
