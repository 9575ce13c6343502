/*
 * Wraps Material3's AlertDialog, passing every caller argument through unchanged and setting only
 * its container, title and text colors from the current MaterialTheme.
 */
package ai.evtalix.aircontrol2.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The Material3 AlertDialog in the app's colors: the theme surface behind the theme's text
 * colors.
 */
@Composable
fun EvtalixAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = AlertDialogDefaults.shape,
) {
    // The colors are read from MaterialTheme during composition, so the dialog follows whatever
    // theme encloses it. Title and text both take onSurface, and callers can't change any of the
    // three colors because they aren't parameters.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        title = title,
        text = text,
        shape = shape,
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.onSurface,
        textContentColor = MaterialTheme.colorScheme.onSurface,
    )
}
