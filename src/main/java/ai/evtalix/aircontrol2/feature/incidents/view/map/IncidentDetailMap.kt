/*
 * Embeds IncidentMapFragment at a fixed 200 dp height inside Compose, passing the record id to the
 * fragment in its arguments under "record_id".
 */
package ai.evtalix.aircontrol2.feature.incidents.view.map

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment

@Composable
fun IncidentDetailMap(
    recordId: Long
) {
    AndroidFragment<IncidentMapFragment>(
        modifier = Modifier.height(200.dp),
        arguments = bundleOf(
            "record_id" to recordId
        )
    )
}
