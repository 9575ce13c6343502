/*
 * Takes no parameters, so its text, style and spacing are fixed here and are the same wherever it
 * is placed.
 */
package ai.evtalix.aircontrol2.feature.synced_flights.view

import ai.evtalix.aircontrol2.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The title row above the synced logs list. */
@Composable
fun SyncedFlightsHeader() {
    // The explicit Bold weight overrides the weight in titleMedium. The text comes from a string
    // resource, so it follows the active locale.
    Text(
        text = stringResource(R.string.synced_logs),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
