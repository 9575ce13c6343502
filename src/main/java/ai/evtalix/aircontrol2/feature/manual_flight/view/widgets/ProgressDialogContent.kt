/*
 * Builds the body of a progress dialog as a padded column: a large title, smaller body text, then
 * a progress area. The indeterminate flag picks the bar: an unbounded linear indicator, or a
 * determinate view that receives the precomputed fraction along with the raw counts.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a ColumnScope extension, it can only be called from inside a column's content, such as a
 * dialog column.
 */
@Composable
fun ColumnScope.ProgressDialogContent(
    title: String,
    body: String,
    indeterminate: Boolean,
    calculatedProgress: Float,
    progress: Int,
    totalProgress: Int,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.titleLarge
        )

        // Vertical padding of 8dp separates the body from the title above and the progress area
        // below.
        Text(
            text = body,
            modifier = Modifier
                .padding(vertical = 8.dp),
            color = LocalTextStyle.current.color,
            style = MaterialTheme.typography.bodySmall
        )

        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Display progress bar based on whether job
            // can show progress or not
            if (indeterminate) {
                // With no progress value given, this bar animates continuously and fills the
                // dialog width.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // The progress counts are used only on this branch and are ignored when
                // indeterminate is true.
                DeterminateProgressContent(
                    progressFraction = calculatedProgress,
                    progress = progress,
                    totalProgress = totalProgress,
                )
            }
        }
    }
}
