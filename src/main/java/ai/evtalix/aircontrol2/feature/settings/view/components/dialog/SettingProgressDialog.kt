/*
 * Shows a title above a full-width linear progress bar inside a rounded card. It sits in a dialog
 * window that only the caller can take down.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.dialog

import ai.evtalix.aircontrol2.ui.compose.BaseCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A progress dialog that can't be dismissed: a bar filled to progress (0 to 1), or moving
 * without end when progress is null.
 */
@Composable
fun SettingProgressDialog(
    title: String,
    progress: Float?,
) {
    // The dismiss callback is empty, and back and outside taps are both turned off. So the dialog
    // leaves the screen only when the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // Full width, less 16 dp on each side of the dialog window.
        BaseCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                if (progress != null) {
                    // Determinate: the lambda form reads progress when drawn, so 0.5f fills half
                    // the bar's width.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // Indeterminate: with no progress given, the indicator animates without
                    // stopping.
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}
