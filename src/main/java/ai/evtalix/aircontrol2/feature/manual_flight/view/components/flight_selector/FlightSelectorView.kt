/*
 * Shows a screen where the user chooses how to fly or record a flight: in-app control, manual
 * flight, a third-party app, or log import. FlightSelectorView collects the listener's droneReady,
 * state and event flows. It turns each one-shot event into navigation, an app launch or a dialog,
 * and hands the state to FlightSelectorContent. FlightSelectorContent keeps no state of its own:
 * it draws one FlightMethodItem card per method and reports every tap back as a
 * FlightSelectorInputEvent. Selection, dropdown visibility and the chosen app therefore all live
 * in the listener's state. Pressing continue only sends LaunchFlightMethod, and navigation happens
 * only when an event later arrives on the event flow.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightMethod
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorError
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorInputEvent
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightSelectorState
import ai.evtalix.aircontrol2.feature.manual_flight.model.SupportedFlightApp
import ai.evtalix.aircontrol2.feature.manual_flight.model.getOriginMethod
import ai.evtalix.aircontrol2.feature.manual_flight.navigation.ManualFlightScreen
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.DisableBackgroundSettingDialog
import ai.evtalix.aircontrol2.feature.manual_flight.view.widgets.ErrorDialog
import ai.evtalix.aircontrol2.feature.mission.components.ExtendedFab
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.OriginMethodDto
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.session_events.system.toUploaderHost
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import ai.evtalix.aircontrol2.theme.workflowStepDescriptionTextStyle
import ai.evtalix.aircontrol2.theme.workflowStepTitleTextStyle
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithTopBar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import de.palm.composestateevents.NavigationEventEffect

/**
 * Binds the listener to the UI: three flows become Compose state, two dialog flags stay local to
 * this composable, and rendering is delegated to FlightSelectorContent. When the drone is already
 * ready, onPilot replaces the connect-aircraft route.
 */
@Composable
fun FlightSelectorView(
    navController: NavController,
    flightSelectorListener: FlightSelectorListener,
    onPilot: () -> Unit
) {
    val context = LocalContext.current
    // Read when an event is handled, so ToConnectAircraft branches on the latest collected value
    // rather than on the value at the time the event was emitted.
    val droneReady by flightSelectorListener.droneReady.collectAsState()
    val uiState by flightSelectorListener.state.collectAsState()
    val event by flightSelectorListener.event.collectAsState()

    // Plain remember, not rememberSaveable: the flag survives recomposition but is reset to false
    // if the composition is recreated, for example on a configuration change.
    var disableBackgroundUpload by remember { mutableStateOf(false) }
    // Confirm forwards DisableBackgroundUpload to the listener and then closes the dialog; dismiss
    // only closes it and tells the listener nothing.
    if (disableBackgroundUpload) {
        DisableBackgroundSettingDialog(
            {
                flightSelectorListener.onEvent(FlightSelectorInputEvent.DisableBackgroundUpload)
                disableBackgroundUpload = false
            },
            { disableBackgroundUpload = false }
        )
    }

    // The error dialog below is shown whenever this text is non-empty, and closing it resets the
    // text to this same resource.
    var errorDialogMessage by remember { mutableStateOf(context.getString(R.string.empty)) }

    // NavigationEventEffect hands the current event to the block and reports it consumed through
    // onConsumeEvent, so a recomposition does not replay the same navigation.
    NavigationEventEffect(event, flightSelectorListener::onConsumeEvent) {
        when (it) {
            // If the drone is ready, control goes straight to onPilot; otherwise the user is sent
            // to the connect-aircraft screen first.
            FlightSelectorEvent.ToConnectAircraft -> if (droneReady) {
                onPilot()
            }
            else {
                navController.navigate(ManualFlightScreen.ConnectAircraft.route)
            }
            is FlightSelectorEvent.ToExternalFlight -> {
                // The origin method decides between the log-upload flow and the generic
                // external-flight screen.
                val originMethod = it.supportedFlightApp.getOriginMethod()
                val route = when(originMethod) {
                    // Example: for DJI the route becomes ExternalLogUpload.route, then "/" plus
                    // the current epoch milliseconds, then "/" plus the uploader host. The
                    // timestamp makes every route string distinct. Any other origin falls to the
                    // else branch, which embeds the SupportedFlightApp's string form in the
                    // ExternalFlight route.
                    OriginMethodDto.DJI, OriginMethodDto.DRONE_DEPLOY -> "${ManualFlightScreen.ExternalLogUpload.route}/${System.currentTimeMillis()}/${originMethod.toUploaderHost()}"
                    else -> "${ManualFlightScreen.ExternalFlight.route}/${it.supportedFlightApp}"
                }
                // A null bundle skips the app launch but still navigates below.
                it.supportedFlightApp.bundle?.let { packageName ->
                    val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity; in that case nothing is started.
                    if (intent != null) {
                        // Starts the external app before navigating, so the in-app route sits
                        // behind it on the back stack when the user returns.
                        context.startActivity(intent)
                    }
                }
                // Runs whether or not the external app was launched.
                navController.navigate(route)
            }
            // Log upload always uses the literal DJI host segment, with a fresh timestamp on each
            // event.
            FlightSelectorEvent.ToLogUpload ->
                navController.navigate("${ManualFlightScreen.ExternalLogUpload.route}/${System.currentTimeMillis()}/DJI")
            // Manual flight goes to the details screen without checking droneReady.
            FlightSelectorEvent.ToManualFlight -> navController.navigate(ManualFlightScreen.FlightDetails.route)
            is FlightSelectorEvent.Error -> when (it.error) {
                // Setting a non-empty message is what makes the error dialog appear on the next
                // recomposition.
                FlightSelectorError.NO_APP_SELECTED -> errorDialogMessage = context.getString(R.string.flight_selector_no_external_app_error)
                // Opens the confirmation dialog; only its confirm button sends
                // DisableBackgroundUpload back to the listener.
                FlightSelectorError.DISABLE_BACKGROUND_UPLOAD -> disableBackgroundUpload = true
            }
        }
    }

    // Show error dialog
    if (errorDialogMessage.isNotEmpty()) {
        // Title from resources, body from the stored message; dismiss clears the message, which
        // hides the dialog again.
        ErrorDialog(
            stringResource(R.string.error),
            errorDialogMessage
        ) { errorDialogMessage = context.getString(R.string.empty) }
    }
    // Every input event from the content is forwarded unchanged; this view adds no filtering.
    FlightSelectorContent(uiState) { flightSelectorListener.onEvent(it) }
}

/**
 * Stateless rendering of FlightSelectorState: all visible values come from state, and all
 * interaction leaves through onEvent. This lets previews drive it with fixed states.
 */
@Composable
fun FlightSelectorContent(
    state: FlightSelectorState,
    onEvent: (FlightSelectorInputEvent) -> Unit
) {
    // A single value, and each card compares it with a different FlightMethod, so at most one card
    // is drawn as selected.
    val selectedMethod = state.selectedMethod

    // The continue button sends LaunchFlightMethod whatever is selected. This view does no
    // validation; a missing third-party app comes back later as an Error event with
    // NO_APP_SELECTED.
    EvtalixScaffoldWithTopBar(
        title = stringResource(id = R.string.flight_selector_title),
        bottomBar = {
                    ExtendedFab(
                        true,
                        LocalAppColors.current.buttonBlackColor,
                        { Text("CONTINUE", color = LocalAppColors.current.buttonTextEnabled) },
                        {},
                        { onEvent(FlightSelectorInputEvent.LaunchFlightMethod) },
                        true
                    )
        }
    ) {

        // Vertical scrolling keeps all four cards reachable when the screen is too short for them.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState()),
        ) {
            // A 2dp rule in the outline color separates the top bar from the list.
            HorizontalDivider(
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.outline
            )

            // The third-party card sends two events on tap: first it toggles appDropdownExpanded,
            // then it selects EXTERNAL_FLIGHT. Picking an app sends two as well: it closes the
            // dropdown, then selects the app. The listener receives them in that order.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(
                    8.dp
                )
            ) {
                // AirControl
                AirControlAction(
                    selected = selectedMethod == FlightMethod.AIR_CONTROL,
                    onClick = { onEvent(FlightSelectorInputEvent.SelectFlightMethod(FlightMethod.AIR_CONTROL)) })

                // Manual Flight
                ManualFlightAction(
                    selected = selectedMethod == FlightMethod.MANUAL_FLIGHT,
                    onClick = { onEvent(FlightSelectorInputEvent.SelectFlightMethod(FlightMethod.MANUAL_FLIGHT)) }
                )

                // Third Party Apps
                ExternalAppAction(
                    selected = selectedMethod == FlightMethod.EXTERNAL_FLIGHT,
                    expanded = state.appDropdownExpanded,
                    app = state.selectedFlightApp,
                    onClick = {
                        onEvent(FlightSelectorInputEvent.SetAppDropdownExpanded(!state.appDropdownExpanded))
                        onEvent(FlightSelectorInputEvent.SelectFlightMethod(FlightMethod.EXTERNAL_FLIGHT))
                              },
                    onOptionSelected = {
                        onEvent(FlightSelectorInputEvent.SetAppDropdownExpanded(false))
                        onEvent(FlightSelectorInputEvent.SelectFlightApp(it))
                        },
                    state.supportedFlightApps
                )

                // Log Import
                LogUploadAction(
                    selected = selectedMethod == FlightMethod.LOG_UPLOAD,
                    onClick = { onEvent(FlightSelectorInputEvent.SelectFlightMethod(FlightMethod.LOG_UPLOAD)) }
                )

            }

        }
    }
}

/**
 * Always renders unselected with the clear icon; the caller's onClick is its only behavior.
 */
@Composable
private fun ClearLastUsedApp(onClick: () -> Unit) {


    // Reuses the shared card so this row matches the method rows in size and layout.
    FlightMethodItem(
        selected = false,
        icon = {
            Icon(
                painter = painterResource(R.drawable.clear_icon),
                contentDescription = stringResource(R.string.evtalix_logo),
                tint = androidx.compose.material3.LocalTextStyle.current.color,
                modifier = Modifier.size(32.dp))
        },
        title = stringResource(R.string.flight_selector_clear_app_title),
        subtitle = stringResource(R.string.flight_selector_clear_app_desc),
        onClick = onClick,
    )
}

/**
 * Card for in-app control, titled with the application name. The icon is tinted with the current
 * text color so it follows the theme.
 */
@Composable
private fun AirControlAction(selected: Boolean, onClick: () -> Unit) {
    // Selection highlighting comes entirely from FlightMethodItem; this wrapper only supplies the
    // icon and the texts.
    FlightMethodItem(
        selected = selected,
        icon = {
               Icon(
                   painter = painterResource(R.drawable.evtalix_logo),
                   contentDescription = stringResource(R.string.evtalix_logo),
                   tint = androidx.compose.material3.LocalTextStyle.current.color,
                   modifier = Modifier.size(32.dp))
               },
        title = stringResource(R.string.application_name),
        subtitle = stringResource(R.string.flight_selector_air_control_desc),
        onClick = onClick,
    )
}

/**
 * Card for manual flight; its content description reuses the title string.
 */
@Composable
private fun ManualFlightAction(selected: Boolean, onClick: () -> Unit) {
    // Same icon size and tint rules as the other method cards.
    FlightMethodItem(
        selected = selected,
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.manual_logo),
                contentDescription = stringResource(R.string.flight_selector_manual_flight_title),
                tint = androidx.compose.material3.LocalTextStyle.current.color,
                modifier = Modifier.size(32.dp))
               },
        title = stringResource(id = R.string.flight_selector_manual_flight_title),
        subtitle = stringResource(id = R.string.flight_selector_manual_flight_desc),
        onClick = onClick,
    )
}

/**
 * Card for importing existing flight logs.
 */
@Composable
private fun LogUploadAction(selected: Boolean, onClick: () -> Unit) {
    // Same shared card; only the drawable and strings differ.
    FlightMethodItem(
        selected = selected,
        icon = {
            Icon(
                painter = painterResource(R.drawable.upload_logs_cloud),
                contentDescription = stringResource(R.string.evtalix_logo),
                tint = androidx.compose.material3.LocalTextStyle.current.color,
                modifier = Modifier.size(32.dp))
               },
        title = stringResource(R.string.flight_selector_flight_importer_title),
        subtitle = stringResource(R.string.flight_selector_flight_importer_desc),
        onClick = onClick,
    )
}

/**
 * Card for a third-party app, with a dropdown listing the options. The dropdown's visibility is
 * controlled only by expanded, which is owned by the caller's state.
 */
@Composable
private fun ExternalAppAction(
    selected: Boolean,
    expanded: Boolean = false,
    app: FlightApp? = null,
    onClick: () -> Unit = {},
    onOptionSelected: (FlightApp) -> Unit = {},
    options: List<FlightApp>
) {
    // The context is needed to format strings inside remember blocks, where stringResource cannot
    // be called.
    val context = LocalContext.current
    // The chevron animates between 0 and 180 degrees, so it points up while the menu is open.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "arrowRotation"
    )
    // Keyed on the app name, so the title is recomputed only when that name changes. A null app
    // yields the generic third-party label; an app named "DJI Fly" yields "DJI Fly".
    var applicationName by remember(app?.applicationName) { mutableStateOf(app?.applicationName ?: context.getString(R.string.flight_selector_third_party_app)) }
    // Same key as the title. With an app, the app-selected string is formatted with its name;
    // without one, the no-app string is used.
    var appSelectedText by remember(app?.applicationName) { mutableStateOf(app?.let { context.getString(R.string.flight_selector_app_selected, it.applicationName) } ?: context.getString(R.string.flight_selector_no_app_selected)) }

    // The Box gives the DropdownMenu an anchor at the card's top start. Dismissing the menu calls
    // the same onClick as the card, so an outside tap both flips appDropdownExpanded and
    // re-selects EXTERNAL_FLIGHT.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon uses the app's own image when applicationIcon is non-null and falls back to the
        // ExitToApp icon when either the app or its icon is null.
        FlightMethodItem(
            selected = selected,
            icon = {
                // Show app icon
                app?.applicationIcon?.let {
                    // Coil loads the icon model asynchronously, and the painter is remembered
                    // across recompositions.
                    val painter = rememberAsyncImagePainter(it)
                    // The image has no tint, so the app icon keeps its own colors, unlike the
                    // tinted fallback icon.
                    Image(
                        painter = painter,
                        contentDescription = app.applicationName,
                        modifier = Modifier.size(32.dp)
                    )
                } ?: Icon(
                    Icons.Default.ExitToApp, contentDescription = stringResource(R.string.evtalix_logo),
                    tint = androidx.compose.material3.LocalTextStyle.current.color,
                    modifier = Modifier.size(32.dp)
                )
            },
            title = applicationName,
            subtitle = appSelectedText,
            trailing = {
                // Chevron indicator
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = stringResource(if (expanded) R.string.collapse_icon else R.string.expand_icon),
                    tint = androidx.compose.material3.LocalTextStyle.current.color,
                    modifier = Modifier
                        .graphicsLayer {
                            // Rotation in graphicsLayer only changes drawing, so each animation
                            // frame avoids relayout. The chevron's own clickable uses the card's
                            // onClick, so tapping it acts the same as tapping the card.
                            rotationZ = arrowRotation
                        }
                        .clickable(onClick = onClick)
                )
            },
            onClick = onClick,
        )

        // Dropdown menu anchored to the card
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onClick,
            modifier = Modifier.fillMaxWidth(),
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ) {
            // One menu item per option, in list order; an empty list opens an empty menu. Tapping
            // an item calls onOptionSelected, which in FlightSelectorContent closes the menu and
            // selects that app.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.applicationName) },
                    onClick = { onOptionSelected(option) },
                    leadingIcon = {
                        Image(
                            painter = rememberAsyncImagePainter(option.applicationIcon),
                            contentDescription = option.applicationName,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Shared 72dp-high card used by every method row: an icon slot, a title and subtitle, an optional
 * trailing slot, and a highlight when selected.
 */
@Composable
fun FlightMethodItem(
    selected: Boolean,
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    trailing: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // One shape is used by both the shadow and the border, so the glow and the outline share the
    // same rounded corners.
    val shape = RoundedCornerShape(12.dp)
    // The primary color drives both the border and the shadow tint.
    val glowColor = MaterialTheme.colorScheme.primary
    // Animated glow using elevation
    val glowElevationPx = animateDpAsState(
        targetValue = if (selected) 16.dp else 0.dp,
        label = "glowElevation"
    )
    // Animated border color
    val borderColor by animateColorAsState(
        targetValue = if (selected) glowColor else Color.Transparent,
        label = "borderColor"
    )
    // The whole card is clickable. The border alpha is 0 whenever the item is not selected, so a
    // deselected border disappears at once instead of following the color animation.
    Card(
        colors = CardDefaults.cardColors().copy(containerColor = LocalAppColors.current.layerItemBackground),
        modifier = Modifier
            .height(72.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .graphicsLayer {
                // While selected, the shadow follows the animated elevation from 0 to 16dp. When
                // the item is not selected, the block sets nothing, and the layer keeps its
                // default, shadowless properties.
                if (selected) {
                    // The state is read inside the graphicsLayer block, so elevation changes
                    // redraw the layer without recomposing the card. toPx converts the value using
                    // the current density.
                    shadowElevation = glowElevationPx.value.toPx()
                    this.shape = shape
                    // Without clipping, the shadow can spread beyond the card's bounds.
                    clip = false
                    // Both shadow colors use the primary color at 55% alpha, so the glow is softer
                    // than the solid border.
                    ambientShadowColor = glowColor.copy(alpha = 0.55f)
                    spotShadowColor = glowColor.copy(alpha = 0.55f)
                }
            }
            .border(
                width = 2.dp,
                color = borderColor.copy(alpha = if (selected) 1f else 0f),
                shape = shape
            ),
    ) {
        // Three slots in a row: the middle box has weight 1 and takes all remaining width, while
        // the icon and trailing boxes keep their intrinsic width.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Left Column: Icon
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The icon is centered vertically within the card's full inner height.
                icon()
            }

            // Middle Column: Title + Subtitle
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The title and subtitle stack at the top of their column, and the column itself
                // is centered vertically by the enclosing box.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title and subtitle use the workflow-step text styles from the theme.
                    Text(title, style = workflowStepTitleTextStyle)
                    Text(subtitle, style = workflowStepDescriptionTextStyle)
                }
            }

            // Right Column: Trailing
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center

            ) {
                // Defaults to an empty lambda, so cards without trailing content still reserve
                // only zero width here.
                trailing()
            }
        }
    }
}

/**
 * Preview of the external-flight state with the dropdown open and Autel selected. The positional
 * arguments to FlightSelectorState are the selected method, all methods, the app options and the
 * selected app.
 */
@Preview
@Composable
fun ContentViewPreview() {
    val context = LocalContext.current
    // May be null; InstalledApp receives it as is, and both preview options share this one
    // drawable.
    val autelDrawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher_foreground, null)
    val outdoors = listOf(
        FlightApp.InstalledApp(SupportedFlightApp.AUTEL_EXPLORER, "Autel", "autel.drone", autelDrawable),
        FlightApp.InstalledApp(SupportedFlightApp.DJI_GO_V5, "DJI Fly", "com.dji.go.v5", autelDrawable)
    )
    // A separate instance built with the same values as the first option.
    val selectedApp = FlightApp.InstalledApp(SupportedFlightApp.AUTEL_EXPLORER, "Autel", "autel.drone", autelDrawable)
    EvtalixTheme {
        FlightSelectorContent(
            state = FlightSelectorState(
                FlightMethod.EXTERNAL_FLIGHT,
                FlightMethod.entries.toList(),
                outdoors,
                selectedApp,
                appDropdownExpanded = true
            ),
            {}
        )
    }
}

/**
 * Preview with in-app control selected, no app chosen and the dropdown closed, which shows the
 * generic third-party title and the no-app subtitle.
 */
@Preview
@Composable
fun ContentViewThirdPartyViewPreview() {
    val context = LocalContext.current
    val autelDrawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher_foreground, null)
    val outdoors = listOf(
        FlightApp.InstalledApp(SupportedFlightApp.AUTEL_EXPLORER, "Autel", "autel.drone", autelDrawable),
        FlightApp.InstalledApp(SupportedFlightApp.DJI_GO_V5, "DJI Fly", "com.dji.go.v5", autelDrawable)
    )
    EvtalixTheme {
        FlightSelectorContent(
            state = FlightSelectorState(
                FlightMethod.AIR_CONTROL,
                FlightMethod.entries.toList(),
                outdoors,
                null,
                appDropdownExpanded = false
            ),
            {}
        )
    }
}

/**
 * Same as the first preview except that the selected app uses AUTEL_ENTERPRISE, which is not among
 * the listed options.
 */
@Preview
@Composable
fun ContentViewPreviewDark() {
    val context = LocalContext.current
    val autelDrawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher_foreground, null)
    val outdoors = listOf(
        FlightApp.InstalledApp(SupportedFlightApp.AUTEL_EXPLORER, "Autel", "autel.drone", autelDrawable),
        FlightApp.InstalledApp(SupportedFlightApp.DJI_GO_V5, "DJI Fly", "com.dji.go.v5", autelDrawable)
    )
    // Only the first argument differs from the first option: the name, package and drawable are
    // the same.
    val selectedApp = FlightApp.InstalledApp(SupportedFlightApp.AUTEL_ENTERPRISE, "Autel", "autel.drone", autelDrawable)
    EvtalixTheme {
        FlightSelectorContent(
            state = FlightSelectorState(
                FlightMethod.EXTERNAL_FLIGHT,
                FlightMethod.entries.toList(),
                outdoors,
                selectedApp,
                appDropdownExpanded = true
            ),
            {}
        )
    }
}

/**
 * Renders the same state as ContentViewThirdPartyViewPreview, with a trailing comma after
 * appDropdownExpanded.
 */
@Preview
@Composable
fun ContentViewThirdPartyViewPreviewDark() {
    val context = LocalContext.current
    val autelDrawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher_foreground, null)
    val outdoors = listOf(
        FlightApp.InstalledApp(SupportedFlightApp.AUTEL_EXPLORER, "Autel", "autel.drone", autelDrawable),
        FlightApp.InstalledApp(SupportedFlightApp.DJI_GO_V5, "DJI Fly", "com.dji.go.v5", autelDrawable)
    )
    EvtalixTheme {
        FlightSelectorContent(
            state = FlightSelectorState(
                FlightMethod.AIR_CONTROL,
                FlightMethod.entries.toList(),
                outdoors,
                null,
                appDropdownExpanded = false,
            ),
            {}
        )
    }
}
