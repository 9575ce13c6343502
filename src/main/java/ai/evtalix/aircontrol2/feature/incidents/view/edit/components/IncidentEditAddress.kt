/*
 * Builds the location row's text through a three-step fallback, then shows it in a form container.
 * The container's action calls onLocationSelected only while isEditable is true.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldBackgroundItem
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Point

/**
 * The location row: the address (or the point's coordinates when there is no address, or
 * unknown_location when there is neither) with an update button that calls onLocationSelected.
 */
@Composable
fun IncidentEditAddress(
    location: Point?,
    address: String?,
    isEditable: Boolean,
    onLocationSelected: () -> Unit
) {
    // A null or blank address falls through to the coordinates. For example, latitude
    // 38.8410857803 and longitude -76.9750541388 give "38.841086, -76.975054", with latitude
    // first, the reverse of GeoJSON order. format uses the default locale, so the decimal
    // separator can be a comma.
    val text = address?.takeUnless { it.isBlank() }
        ?: location?.let { "%.6f, %.6f".format(it.latitude(), it.longitude()) }
        ?: stringResource(R.string.unknown_location)
    FormFieldContainer(
        title = stringResource(R.string.location),
        actionText = stringResource(R.string.update_location),
        onUpdate = onLocationSelected,
        enabled = isEditable
    ) {
        FormFieldBackgroundItem {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
        }
    }
}
