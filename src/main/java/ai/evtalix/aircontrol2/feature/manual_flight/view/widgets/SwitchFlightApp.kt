/*
 * Shows a Compose dialog where the user picks one flight app from a grid, skips an upload, or
 * cancels. SwitchFlightAppDialog puts SwitchFlightApp in a fixed-height rounded card.
 * SwitchFlightApp stacks a title, the app grid and a footer in a white column. A tap on a tile
 * passes up through FlightAppItem and FlightAppList to onAppSelected. In the dialog, selecting an
 * app or cancelling also closes it, while skip upload only reports a timestamp and leaves closing
 * to the caller.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.widgets

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter

@Composable
fun SwitchFlightApp(
    applications: List<FlightApp>,
    onAppSelected: (FlightApp) -> Unit,
    onCancel: () -> Unit,
    onSkipUpload: (Long) -> Unit
) {
    Surface(color = Color.White) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SwitchFlightAppHeader()
            // Weight gives the grid whatever height the header and footer leave, so in the 375 dp
            // card a long list scrolls instead of pushing the footer out of view.
            FlightAppList(
                modifier = Modifier.weight(1f),
                applications = applications,
                onClick = onAppSelected
            )

            SwitchFlightAppFooter(onCancel, onSkipUpload)
        }
    }
}

@Composable
fun SwitchFlightAppHeader() {
    Text(
        stringResource(R.string.switch_app_workflow),
        modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp),
        style = MaterialTheme.typography.headlineSmall
    )
}

@Composable
fun SwitchFlightAppFooter(onCancel: () -> Unit,
                          onSkipUpload: (Long) -> Unit) {
    Column(
        modifier = Modifier.padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The time is read at the moment of the click and passed on as epoch milliseconds; the
        // footer itself keeps no state.
        Button(onClick = { onSkipUpload(System.currentTimeMillis()) }) {
            Text(text = "Skip upload")
        }
        TextButton(onClick = onCancel) {
            Text("Cancel")
        }
    }
}

@Composable
fun SwitchFlightAppDialog(
    applications: List<FlightApp>,
    onAppSelected: (FlightApp) -> Unit,
    onDismiss: () -> Unit,
    onSkipUpload: (Long) -> Unit
) {
    // With usePlatformDefaultWidth off, the card can span the window width minus its 72 dp side
    // padding, rather than the platform's narrower default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // The fixed height bounds the whole content, and the weighted grid takes up any leftover
        // space.
        val height = 375.dp
        Card(
            modifier = Modifier
                .height(height)
                .padding(horizontal = 72.dp, vertical = 0.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            SwitchFlightApp(
                applications = applications,
                onAppSelected = { app ->
                    onAppSelected(app)
                    onDismiss()
                },
                onCancel = { onDismiss() },
                onSkipUpload = onSkipUpload,
            )
        }
    }
}

@Composable
fun FlightAppList(
    modifier: Modifier = Modifier,
    applications: List<FlightApp>,
    onClick: (FlightApp) -> Unit
) {
    // An empty list shows a centred message in a box at least 200 dp tall. The box keeps the
    // caller's modifier, so the weight still applies.
    if (applications.isEmpty()) {
        Box(
            modifier = modifier.defaultMinSize(minHeight = 200.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.flight_app_list_empty),
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    } else {
        LazyVerticalGrid(
            modifier = modifier,
            columns = GridCells.Adaptive(200.dp)
        ) {
            items(applications) { app ->
                FlightAppItem(flightApp = app, onClick = onClick)
            }
        }
    }
}

@Composable
fun FlightAppItem(flightApp: FlightApp, onClick: (FlightApp) -> Unit) {
    Box(
        modifier = Modifier.clickable { onClick(flightApp) },
        contentAlignment = Alignment.TopStart
    ) {
        // Bordered tile around the icon and name
        Box(
            Modifier
                .padding(16.dp)
                .border(
                    1.dp,
                    Color.Gray,
                    RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    rememberAsyncImagePainter(flightApp.applicationIcon),
                    contentDescription = flightApp.applicationName,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(bottom = 8.dp)
                )
                // Long names stay on one unwrapped line and, since overflow is visible, can draw
                // past the tile instead of being cut off or wrapped.
                Text(
                    flightApp.applicationName,
                    overflow= TextOverflow.Visible,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = false,
)
@Composable
fun SwitchFlightAppPreview() {
    EvtalixTheme {
        // The empty list makes the preview show the empty-state message rather than the grid.
        SwitchFlightApp(
            emptyList(),
            onAppSelected = {  },
            onCancel = { },
            onSkipUpload = {},
        )
    }
}
