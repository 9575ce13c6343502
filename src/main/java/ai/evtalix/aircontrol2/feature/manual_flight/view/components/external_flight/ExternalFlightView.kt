/*
 * Shows a full-screen notice for an external flight: an aircraft image, a header and a description
 * centred on a dark background, with a Continue button in the bottom-right corner and a close icon
 * in the top bar. The only state is a remembered flag. The close icon sets it, which shows an
 * end-session dialog, and the dialog's dismiss lambda clears it. Navigation is left to the caller,
 * since every action goes out through the passed-in callbacks. Two previews render the screen with
 * no-op callbacks, one in light mode and one in night mode.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.external_flight

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.EndExternalFlightDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.ui.compose.EvtalixOutlinedButton
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Wires each callback to one place. onBack goes to the scaffold's back navigation, onContinue goes
 * to the Continue button, and onClose and onGoHome are only handed to the dialog, so this view
 * never calls those two itself.
 */
@Composable
fun ExternalFlightView(
    title: String,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onGoHome: () -> Unit,
    onContinue: () -> Unit
) {
    // Held with remember, so the flag survives recomposition but starts again at false whenever
    // this composable re-enters composition.
    var showEndSessionDialog by remember { mutableStateOf(false) }
    // The dialog is emitted next to the scaffold rather than inside it, so it appears over the
    // whole screen while the flag is true.
    if (showEndSessionDialog) {
        // onClose and onGoHome are passed by position, so their order must match the dialog's
        // parameter order. The trailing lambda clears the flag, and the next recomposition then
        // removes the dialog.
        EndExternalFlightDialog(
            onClose,
            onGoHome
        ) { showEndSessionDialog = false }
    }
    // The close action only sets the flag, so ending the session always goes through the dialog
    // first. In onDarkContent, two Boxes fill the same area inside an outer Box that draws the
    // background. The first centres the image and texts. The second adds 24dp padding and pins the
    // button row to BottomEnd. Because the second Box is drawn later, the button row sits on top
    // of the centred column wherever the two overlap.
    EvtalixScaffoldWithNavigation(
        title = title,
        onNavigateBack = onBack,
        actions = {
            IconButton(
                onClick = { showEndSessionDialog = true },
                content = {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = stringResource(R.string.close)
                    )
                }
            )
        },
        topBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(id = R.color.top_bar_background_connect_aircraft),
        ),
        colorOnDarkBackground = colorResource(R.color.top_bar_background_connect_aircraft_text_color),
        onDarkContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(connectAircraftBackground),
                contentAlignment = Alignment.TopStart,
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                        content = {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_aircraft),
                                        contentDescription = stringResource(id = R.string.aircraft)
                                    )
                                    Text(
                                        text = stringResource(R.string.external_flight_header),
                                        color = colorResource(id = R.color.white),
                                        fontSize = 32.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                    Text(
                                        text = stringResource(R.string.external_flight_desc),
                                        color = colorResource(id = R.color.white).copy(alpha = 0.7f),
                                        fontSize = 18.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            )
                        }
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.dp),
                        contentAlignment = Alignment.BottomEnd,
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.Top,
                                content = {
                                    EvtalixOutlinedButton(
                                        onClick = onContinue,
                                        enabled = true,
                                        shape = RectangleShape,
                                        colors = ButtonDefaults.outlinedButtonColors(
                                            contentColor = Color.White
                                        ),
                                        border = BorderStroke(
                                            width = 1.dp,
                                            color = colorResource(id = R.color.white)
                                        ),
                                        content = {
                                            Text(text = stringResource(R.string.continue_label))
                                        }
                                    )
                                })
                        }
                    )
                }
            )
        }
    )
}

@Preview(
    """
    It is not possible to actually acquire this screen since it is dependent on the state of the 
   session. As such, previews are severely limited
""", locale = "en",
    device = "spec:width=411dp,height=731dp,orientation=portrait,dpi=420"
)
/**
 * Must be a composable because it calls stringResource and EvtalixTheme.
 */
@Composable
fun PreviewExternalFlightView() {
    // Wrapped in EvtalixTheme so the preview picks up the same theme as the app.
    EvtalixTheme {
        // All callbacks are empty, so Back and Continue do nothing here. The close icon still
        // opens the dialog in interactive preview, because the flag lives inside
        // ExternalFlightView rather than in these callbacks.
        ExternalFlightView(
            title = stringResource(id = R.string.external_flight),
            onBack = {},
            onClose = {},
            onGoHome = {},
            onContinue = {}
        )
    }
}

/**
 * Same device and callbacks as the light preview, but in night mode. It only looks different where
 * the resources or EvtalixTheme react to night mode, because the screen's text uses fixed white
 * colour resources.
 */
@Preview(
    """
    It is not possible to actually acquire this screen since it is dependent on the state of the 
   session. As such, previews are severely limited
""", locale = "en",
    device = "spec:width=411dp,height=731dp,orientation=portrait,dpi=420",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Uses the same name string and device spec as the light preview and adds night mode, so the two
 * previews line up side by side.
 */
@Composable
fun PreviewExternalFlightViewDark() {
    EvtalixTheme {
        // The arguments match the light preview exactly, so any difference between the two renders
        // comes only from the night-mode setting.
        ExternalFlightView(
            title = stringResource(R.string.external_flight),
            onBack = {},
            onClose = {},
            onGoHome = {},
            onContinue = {}
        )
    }
}
