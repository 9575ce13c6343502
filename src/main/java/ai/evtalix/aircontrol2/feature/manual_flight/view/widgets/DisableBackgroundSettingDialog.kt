/*
 * Shows a Material alert dialog asking to disable background upload while this composable is in
 * composition. Disable calls onComplete and then closes the dialog, and every close, whether by a
 * button or an outside tap, ends in onDismiss.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun DisableBackgroundSettingDialog(onComplete: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, the dialog is built once each time this enters composition, so callbacks
    // passed on later recompositions are not picked up.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.disable_background_upload_title))
            .setMessage(context.getString(R.string.disable_background_upload_desc))
            .setPositiveButton(context.getString(R.string.disable)) { dialog, _ ->
                onComplete()
                dialog.dismiss()
            }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()
        onDispose {
            // The listener is cleared first so that closing the dialog because the composable left
            // composition does not call onDismiss.
            alertDialog.setOnDismissListener(null)
            alertDialog.dismiss()
        }
    }
}
