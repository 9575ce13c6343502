package ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.mapbox.geojson.Point

/**
 * Hosts [MapLocationFragment] and turns its fragment results into callbacks: a moved pin goes to
 * [onSetCurrent], the confirm button to [onCancelSelection] with the address, and the search icon
 * to [onSearch]. Back calls [onCancel].
 */
@Composable
fun MapLocationPickerView(
    location: Point?,
    onSetCurrent: (Point) -> Unit,
    onCancelSelection: (Point, String?) -> Unit,
    onSearch: () -> Unit,
    onCancel: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnSetCurrent = rememberUpdatedState(onSetCurrent)
    val currentOnSelection = rememberUpdatedState(onCancelSelection)
    val currentOnSearch = rememberUpdatedState(onSearch)

    BackHandler { onCancel() }

    // The arguments are read when the fragment is created, i.e. each time this screen is entered
    // (also on return from search); later pin moves stay inside the fragment.
    AndroidFragment<MapLocationFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = location?.let {
            bundleOf(
                MapLocationFragment.POINT_ARG_LAT to it.latitude(),
                MapLocationFragment.POINT_ARG_LONG to it.longitude(),
            )
        } ?: bundleOf(),
        onUpdate = { fragment ->
            fragment.parentFragmentManager.setFragmentResultListener(
                MapLocationFragment.REQUEST_KEY,
                lifecycleOwner
            ) { _, result ->
                val point = if (result.containsKey(MapLocationFragment.POINT_RES_LAT)) {
                    Point.fromLngLat(
                        result.getDouble(MapLocationFragment.POINT_RES_LONG),
                        result.getDouble(MapLocationFragment.POINT_RES_LAT)
                    )
                } else {
                    null
                }
                when (result.getString(MapLocationFragment.POINT_RES_TYPE)) {
                    MapLocationFragment.POINT_RES_TYPE_UPDATED -> point?.let { currentOnSetCurrent.value(it) }
                    MapLocationFragment.POINT_RES_TYPE_CONFIRM -> point?.let {
                        currentOnSelection.value(it, result.getString(MapLocationFragment.POINT_RES_ADDRESS))
                    }
                    MapLocationFragment.POINT_RES_TYPE_SEARCH -> currentOnSearch.value()
                }
            }
        }
    )
}
