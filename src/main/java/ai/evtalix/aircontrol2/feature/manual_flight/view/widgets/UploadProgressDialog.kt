/*
 * Renders a modal progress dialog with a title, a body and an optional progress section that is
 * either an indeterminate bar or a determinate bar with a percentage and a count. ProgressDialog
 * computes the fraction once and passes it, with the raw counts, to DeterminateProgressContent.
 * Callers own visibility: the dialog stays shown for as long as it remains in composition.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.BaseCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ProgressDialog(
    title: String,
    body: String,
    dismissible: Boolean,
    indeterminate: Boolean = false,
    progressVisible: Boolean = true,
    progress: Int,
    totalProgress: Int,
    onDismissRequest: () -> Unit
) {
    // Back presses and outside taps reach this lambda; when dismissible is false they are ignored,
    // so the dialog closes only when the caller stops composing it.
    Dialog(
        onDismissRequest = { if (dismissible) onDismissRequest() }
    ) {
        // This is float division, so a totalProgress of 0 gives NaN or Infinity instead of
        // throwing. For example, 24 of 47 gives about 0.5106.
        val progressFraction = progress.toFloat() / totalProgress

        // The padding comes after height, so it sits inside the fixed 200dp and leaves 168dp for
        // content.
        BaseCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(body, style = MaterialTheme.typography.bodyMedium)
            // With progressVisible false the dialog shows only its title and body.
            if (progressVisible) {
                if (indeterminate) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                } else {
                    DeterminateProgressContent(progressFraction, progress, totalProgress)
                }
            }
        }
    }
}

@Composable
fun DeterminateProgressContent(
    progressFraction: Float,
    progress: Int,
    totalProgress: Int
) {
    // Setting gapSize to 0 and passing an empty stop indicator draws one continuous track with no
    // end marker.
    LinearProgressIndicator(
        progress = { progressFraction },
        modifier = Modifier.fillMaxWidth(),
        gapSize = 0.dp,
        drawStopIndicator = {},
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The percentage is truncated, not rounded: 0.5106 × 100 = 51.06 shows as 51, and 0.999
        // shows as 99.
        Text(
            stringResource(R.string.num_percentage, (progressFraction * 100).toInt().toString()),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Bold
        )
        // This shows the raw counts beside the percentage, for example 24 and 47.
        Text(
            stringResource(R.string.one_over_two, progress, totalProgress),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Light
        )
    }
}


@Preview
@Composable
fun ProgressDialogPreview() {
    EvtalixTheme {
        ProgressDialog(
            title = "Processing",
            body = "Uploading 47 flight files",
            dismissible = true,
            indeterminate = true,
            progress = 24,
            totalProgress = 47,
            onDismissRequest = {}
        )
    }
}

/**
 * Like the preview above, this one sets indeterminate to true, so only the moving bar shows and
 * the 24 of 47 values are never displayed.
 */
@Preview
@Composable
fun ProgressDialogPreviewDark() {
    EvtalixTheme {
        ProgressDialog(
            title = "Processing",
            body = "Uploading 47 flight files",
            dismissible = true,
            indeterminate = true,
            progress = 24,
            totalProgress = 47,
            onDismissRequest = {}
        )
    }
}
