/*
 * Shows the screen that asks the user to connect an aircraft, driven by the flows exposed by
 * ConnectAircraftViewListener. ConnectAircraftView collects those flows as Compose state and moves
 * to the pilot view once droneReady becomes true. A back event from the listener and a tap on the
 * close icon both go through onBackEvent, which picks one of two dialogs based on the flight
 * count. MainContent shows either the connect instructions or a clickable install link, and
 * MiniMapView overlays a map thumbnail that opens the map route.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightScreen
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.EndSessionDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.PipCompass
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ZeroFlightDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.connectAircraftBackground
import ai.evtalix.aircontrol2.theme.linkBlue
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

/**
 * Hosts the whole screen: state collection, navigation effects, the two dialogs and the scaffold.
 * Navigation to other screens happens only through the passed lambdas and navController.
 */
@Composable
fun ConnectAircraftView(
    navController: NavController,
    onNavigateToPostFlight: () -> Unit,
    onPilot: () -> Unit,
    onCancelledFlight: () -> Unit,
    onHome: () -> Unit,
    connectAircraftViewListener: ConnectAircraftViewListener,
) {
    // get map image bitmap
    val mapImageBitmap = connectAircraftViewListener.mapLocationImage.collectAsStateWithLifecycle()
    // The back event is later read through contentIfNotHandled, and only a non-null result there
    // opens a dialog.
    val backEvent = connectAircraftViewListener.backEvent.collectAsStateWithLifecycle()
    // Unlike the two flows above, these three use collectAsState, which keeps collecting while the
    // composable is in composition whatever the lifecycle state.
    val isMSDKInstalled = connectAircraftViewListener.isMSDKInstalled.collectAsState()
    val droneReady = connectAircraftViewListener.droneReady.collectAsState()
    val flightCount = connectAircraftViewListener.flightCount.collectAsState()

    // state flags for the zero-flights and end-session dialogs
    val showZeroFlightsDialog = remember { mutableStateOf(false) }
    // These flags use remember, not rememberSaveable, so they survive recomposition but reset to
    // false if the composable is recreated, for example on a configuration change.
    val showPostFlightDialog = remember { mutableStateOf(false) }

    //navigate to the pilot view when the drone is detected and can pilot the drone
    LaunchedEffect(droneReady.value) {
        // The effect restarts each time droneReady changes, so onPilot runs on the first
        // composition with true and again on every later change from false to true. A change to
        // false does nothing.
        if (droneReady.value) {
            onPilot()
        }
    }
    LaunchedEffect(backEvent.value) {
        // Keyed on the event value itself, so the effect runs again whenever the flow emits a
        // different event object.
        if (backEvent.value?.contentIfNotHandled != null)
            onBackEvent(flightCount, showZeroFlightsDialog, showPostFlightDialog)
    }

    // The third lambda clears the flag so the dialog leaves composition. The first two only
    // forward to onCancelledFlight and onHome and leave the flag set.
    if (showZeroFlightsDialog.value) {
        ZeroFlightDialog(
            { onCancelledFlight() },
            { onHome() },
            { showZeroFlightsDialog.value = false }
        )
    }
    // The second lambda clears the flag. The first only calls onNavigateToPostFlight.
    if (showPostFlightDialog.value) {
        EndSessionDialog(
            { onNavigateToPostFlight() },
            { showPostFlightDialog.value = false }
        )
    }
    // set Main view
    EvtalixScaffoldWithNavigation(
        title = stringResource(id = R.string.application_name),
        topBarColors = TopAppBarDefaults.topAppBarColors(
            colorResource(R.color.top_bar_background_connect_aircraft)
        ),
        titleColor = colorResource(R.color.top_bar_background_connect_aircraft_text_color),
        onNavigateBack = {
            navController.popBackStack()
        },
        navigationIcon = {
            IconButton(onClick = { onBackEvent(flightCount, showZeroFlightsDialog, showPostFlightDialog) }) {
                // The close button reuses onBackEvent, so it opens the same dialog a listener back
                // event would. The onNavigateBack lambda above pops the back stack directly
                // instead.
                Icon(
                    painter = painterResource(R.drawable.ic_x),
                    contentDescription = "Close"
                )
            }
        },
        content = {
            // main layout
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(connectAircraftBackground),
                contentAlignment = Alignment.Center
            ) {
                // content texts
                MainContent(
                    isMSDKInstalled.value
                ) { connectAircraftViewListener.launchMSDKInstall() }
                // Mini map View
                MiniMapView(
                    mapImageBitmap.value,
                    { navController.navigate(ManualFlightScreen.MapView.route) })
            }
        },
    )
}

/**
 * Only ever sets one flag to true and never clears the other. For example, a flightCount of 0
 * opens the zero-flights dialog, and 3 opens the end-session dialog.
 */
private fun onBackEvent(
    flightCount: State<Int>,
    showZeroFlightsDialog: MutableState<Boolean>,
    showPostFlightDialog: MutableState<Boolean>
) {
    if (flightCount.value == 0) {
        showZeroFlightsDialog.value = true
    } else {
        showPostFlightDialog.value = true
    }
}

/**
 * The 120dp horizontal padding narrows the centred column so the texts wrap inside the screen
 * width.
 */
@Composable
private fun MainContent(isMSDKInstalled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 120.dp),
        contentAlignment = Alignment.Center
    ) {
        // content
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // icon
            Image(
                painterResource(R.drawable.ic_no_aircraft),
                stringResource(R.string.manual_flight_connect_aircraft)
            )
            // content texts
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // title
                Text(
                    text = stringResource(R.string.manual_flight_connect_aircraft),
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // body
                if (isMSDKInstalled){
                    // When the install is detected, the plain body text is shown at 70% white
                    // opacity.
                    Text(
                        text = stringResource(R.string.connect_aircraft_body),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // Otherwise the body is replaced by a link whose tap calls the listener's
                    // launchMSDKInstall.
                    InstallMSDKText(onClick)
                }
            }
        }
    }
}

@Composable
private fun MiniMapView(bitmap: Bitmap?, onClick: () -> Unit) {
    // The full-size box with BottomStart alignment places the thumbnail in the lower-left corner,
    // drawn on top of MainContent inside the parent Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        // A null bitmap draws nothing, so no map entry point exists until the listener emits an
        // image.
        if (bitmap != null) {
            PipCompass(
                painter = BitmapPainter(bitmap.asImageBitmap()),
                size = 105.dp,
                contentDescription = stringResource(R.string.map_preview),
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun InstallMSDKText(onClick : () -> Unit) {
    // Only the text appended inside withLink carries the clickable annotation and the linkBlue
    // style.
    val quickStartLink = buildAnnotatedString {
        withLink(
            LinkAnnotation.Clickable(
                tag = "install_msdk",
                linkInteractionListener = LinkInteractionListener {
                    // The tap is handled in-app by calling onClick, not by opening a URL.
                    onClick()
                },
                styles = TextLinkStyles(
                    style = SpanStyle(color = linkBlue)
                )
            )
        ) {
            append(stringResource(R.string.connect_aircraft_install_msdk))
        }
    }
    // The annotated string is passed as-is, so the whole message is the clickable link.
    Text(
        text = quickStartLink,
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun ConnectAircraftViewPreview() {
    // A fresh NavController from rememberNavController lets the screen render without an app
    // navigation graph.
    val navController = rememberNavController()
    // The preview listener supplies the flows, and all four navigation callbacks are empty
    // lambdas.
    EvtalixTheme {
        ConnectAircraftView(
            navController,
            {},
            {},
            {},
            {},
            PreviewConnectAircraftViewListener()
        )
    }
}

@Preview
@Composable()
fun ConnectAircraftViewPreviewDark() {
    // Makes the same call as ConnectAircraftViewPreview, with PreviewConnectAircraftViewListener
    // and empty callbacks.
    val navController = rememberNavController()
    EvtalixTheme {
        ConnectAircraftView(
            navController,
            {},
            {},
            {},
            {},
            PreviewConnectAircraftViewListener()
        )
    }
}
