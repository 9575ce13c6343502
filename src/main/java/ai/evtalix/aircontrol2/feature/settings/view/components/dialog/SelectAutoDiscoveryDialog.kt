/*
 * Shows a Material alert dialog for as long as this composable stays in the composition, bridging
 * the view-based dialog into Compose. The Select button reports onComplete and the Cancel button
 * reports onCancel. Any other dismissal also reports onCancel. The shared clicked flag ensures at
 * most one callback per dialog.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun SelectAutoDiscoveryDialog(
    onComplete: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the flag survives recomposition and is shared by the button, dismiss and
    // dispose handlers.
    val clicked = remember {
        mutableStateOf(false)
    }

    // The Unit key builds the dialog once per entry into composition, so onComplete and onCancel
    // are those captured on first composition.
    DisposableEffect(Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.discovery_directory_title))
            .setMessage(context.getString(R.string.auto_discovery_select_dialog_desc))
            .setPositiveButton(context.getString(R.string.select)) { dialog, _ ->
                clicked.value = true
                onComplete()
                dialog.dismiss()
            }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                // Mark as handled so the dismiss listener does not report the cancel a second time
                clicked.value = true
                onCancel()
                dialog.dismiss()
            }
            .setOnDismissListener {
                // Covers closing by back press or outside touch, which sets no flag before
                // dismissal.
                if (!clicked.value) onCancel()
            }
            .show()
        onDispose {
            // Set before dismissing so leaving the composition closes the dialog without reporting
            // a cancel.
            clicked.value = true
            alertDialog.dismiss()
        }
    }
}
