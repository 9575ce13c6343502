/*
 * Hosts LaancLogMapFragment inside Compose and passes the record id under the "record_id" argument
 * key.
 */
package ai.evtalix.aircontrol2.feature.laanc_logs.view.map

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment

@Composable
fun LaancLogMapView(
    recordId: Long
) {
    val args = bundleOf(
        "record_id" to recordId
    )
    AndroidFragment<LaancLogMapFragment>(arguments = args)
}
