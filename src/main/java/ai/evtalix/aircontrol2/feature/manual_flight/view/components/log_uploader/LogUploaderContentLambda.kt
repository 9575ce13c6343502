/*
 * Builds the log uploader screen from state and callbacks supplied at construction: a
 * configuration bottom sheet, a scrolling list of flight logs, and bottom controls. Reading each
 * State's value inside invoke ties recomposition to changes in those holders. List item actions,
 * directory edits and uploads are all forwarded to the ExternalAppUploadListener. The result of
 * the upload check is turned into one of two navigation callbacks. showBottomSheet is shared: the
 * configure control sets it to true, and dismissing the sheet sets it back to false only after the
 * hide animation has finished.
 */
package ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader

import ai.evtalix.aircontrol2.feature.manual_flight.model.DuplicateCheckAction
import ai.evtalix.aircontrol2.feature.manual_flight.model.FlightLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.LogUploaderHost

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main content layout for the Log Uploader screen.
 */
class LogUploaderContentLambda(
    private val host: LogUploaderHost,
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val pickFilesLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    private val externalAppUploadListener: ExternalAppUploadListener,
    private val showBottomSheet: MutableState<Boolean>,
    private val displayFlightLogs: State<List<FlightLog>>,
    private val refreshingAutoDiscovery: State<Boolean>,
    private val onNavigateToPostFlight: () -> Unit,
    private val onNavigateToDuplicateScreen: () -> Unit,
    private val isCheckingDuplicates: MutableState<Boolean>,
    private val flightCount: MutableIntState
) {

    /**
     * Declared as operator invoke so a held instance can be called like a composable function, for
     * example content().
     */
    @Composable
    operator fun invoke() {

        // Configure Files Bottom Sheet
        ConfigureFilesBottomSheet(
            host = host,
            visible = showBottomSheet.value,
            state = sheetState,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The completion handler runs whether hide() finished or was cancelled, so the
                    // flag is cleared only if the sheet really ended up hidden; if a drag cancels
                    // the hide and the sheet stays open, showBottomSheet stays true.
                    if (!sheetState.isVisible) {
                        showBottomSheet.value = false
                    }
                }
            },
            onAddFiles = { pickFilesLauncher.launch(arrayOf("text/*")) },
            onModifyDirectories = { externalAppUploadListener.onModifyDirectory() }
        )

        // UploaderContent takes weight(1f) of this full-size column, so the list absorbs the free
        // height and the controls stay pinned below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // Main uploader content
            UploaderContent(
                modifier = Modifier.weight(1f),
                flightLogs = displayFlightLogs.value,
                showSelection = isCheckingDuplicates.value,
                loading = refreshingAutoDiscovery.value,
                onItemAction = { uri: Uri, isAutoDiscovered: Boolean ->
                    if (isAutoDiscovered) {
                        // Auto-discovered logs are passed to addLogExclusion instead of being
                        // removed as a selected file.
                        externalAppUploadListener.addLogExclusion(uri)
                    } else {
                        externalAppUploadListener.removeSelectedFile(uri)
                    }
                }
            )


            // Bottom controls
            val showControls =
                !isCheckingDuplicates.value && !refreshingAutoDiscovery.value
            // Controls are hidden while either flag is set; for example, an active refresh with no
            // duplicate check still gives showControls = false.
            UploaderControls(
                        showControls = showControls,
                        flightCount = flightCount.intValue,
                        refreshingAutoDiscovery = refreshingAutoDiscovery.value,
                        onConfigure = { showBottomSheet.value = true },
                        onUpload = {
                            externalAppUploadListener.checkAndUploadLogs(
                                displayFlightLogs.value
                            ) { action ->
                                when (action) {
                                    // The list sent to checkAndUploadLogs is read from
                                    // displayFlightLogs when upload is tapped, not when this
                                    // lambda was composed.
                                    DuplicateCheckAction.POST_FLIGHT -> {
                                        onNavigateToPostFlight()
                                    }

                                    DuplicateCheckAction.DUPLICATES_DETECTED -> {
                                        onNavigateToDuplicateScreen()
                                    }

                                    // This outcome leaves the user on the current screen with no
                                    // navigation.
                                    DuplicateCheckAction.ALL_INVALID -> {
                                    }
                                }
                            }
                        }
                    )
        }
    }

}
