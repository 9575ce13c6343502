/*
 * Builds two round floating action buttons, one for layers and one for the user's location. Both
 * come from one private helper that sets the shape, container colour and icon tint from the
 * Material theme, so they always look alike. Callers pass only a modifier and a click handler, and
 * each public button adds its own localized description and drawable. Two previews show both
 * buttons side by side inside the app theme.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * The expression body returns whatever the helper composes, and stringResource looks up the
 * description in the current locale each time this composes.
 */
@Composable
fun ChangeLayersButton(modifier: Modifier = Modifier, onClick: () -> Unit) = BaseFloatingActionButton(
    modifier = modifier,
    contentDescription = stringResource(R.string.view_mapbox_layers_description),
    iconId = R.drawable.ic_layers,
    function = onClick,
)

@Composable
fun MyLocationButton(modifier: Modifier = Modifier, onClick: () -> Unit) = BaseFloatingActionButton(
    modifier = modifier,
    contentDescription = stringResource(R.string.my_location_description),
    iconId = R.drawable.ic_locate_icon,
    function = onClick,
)

/**
 * The container uses surfaceVariant and the icon uses onSurface, so both colours follow whichever
 * theme is active; contentDescription is what accessibility services read aloud.
 */
@Composable
private fun BaseFloatingActionButton(
    modifier: Modifier = Modifier,
    contentDescription: String,
    iconId: Int,
    function: () -> Unit,
) {
    FloatingActionButton(
        onClick = function,
        modifier = modifier,
        shape = CircleShape,
        containerColor = MaterialTheme.colorScheme.surfaceVariant
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = contentDescription,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Preview(
    name = "Card",
    showBackground = true,
    backgroundColor = 0x00000000,
)
@Composable
fun FABPreview() {
    EvtalixTheme {
        Row {
            // A text made only of spaces moves the buttons away from the start edge of the row in
            // the preview.
            Text("   ")
            ChangeLayersButton(onClick = {})
            MyLocationButton(onClick = {})
        }
    }
}

@Preview(
    name = "Card (dark)",
    showBackground = true,
    heightDp = 100,
    backgroundColor = 0x000000ff
)
@Composable
fun FABPreviewDark() {
    EvtalixTheme {
        Row {
            Text("    ")
            ChangeLayersButton(onClick = {})
            MyLocationButton(onClick = {})
        }
    }
}
