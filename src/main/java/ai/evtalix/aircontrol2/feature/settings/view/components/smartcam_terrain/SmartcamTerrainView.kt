/*
 * Draws the terrain-region settings screen and sends every user action to a
 * SmartcamTerrainListener as a SmartcamRegionEvent. The listener exposes two observed values: a
 * region state that chooses which dialog sits over the screen, and the list of region items shown
 * in a lazy list. Import shows the add-region dialog, whose file picker sends the chosen URIs back
 * as an event; Importing and Deleting show progress dialogs; Error shows an alert whose dismissal
 * sends CancelRegion. Swiping a row from end to start asks the listener to delete that region and
 * gives it a callback that slides the row back.
 */
package ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.RegionItemUI
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionEvent
import ai.evtalix.aircontrol2.feature.settings.model.smartcam.SmartcamRegionState
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.AddRegionDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.ErrorAlertDialog
import ai.evtalix.aircontrol2.feature.settings.view.components.dialog.SettingProgressDialog
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import ai.evtalix.aircontrol2.ui.compose.DismissableBox
import ai.evtalix.aircontrol2.ui.compose.TimedEmptyView
import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun SmartcamTerrainView(
    smartcamTerrainListener: SmartcamTerrainListener,
    onNavigateBack: () -> Unit
) {

    // Collecting both as Compose state makes the screen recompose each time the listener publishes
    // a new state or item list.
    val regionState = smartcamTerrainListener.regionState.collectAsState()
    val regionItems = smartcamTerrainListener.regionItems.collectAsState()

    // The picker result goes straight to the listener; OpenMultipleDocuments yields an empty list
    // when the user backs out, so the listener receives that case too.
    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments()
    ) { fileList ->
        smartcamTerrainListener.onRegionEvent(SmartcamRegionEvent.OnSelectedFiles(fileList))
    }

    // The value is read once into a local so the is-checks below can smart-cast it; a State's
    // value property cannot be smart-cast.
    val state = regionState.value
    if (state is SmartcamRegionState.Import) {
        AddRegionDialog(
            regionName = state.regionName,
            files = state.files,
            onRegionNameUpdated = {
                smartcamTerrainListener.onRegionEvent(
                    SmartcamRegionEvent.OnRegionNameChanged(
                        it
                    )
                )
            },
            onAddFiles = { fileLauncher.launch(arrayOf("*/*")) },
            onSave = {
                smartcamTerrainListener.onRegionEvent(
                    SmartcamRegionEvent.SaveRegion
                )
            },
            onCancel = { smartcamTerrainListener.onRegionEvent(SmartcamRegionEvent.CancelRegion) }
        )
    }


    // Float division turns the counters into a fraction, for example currentIndex 2 of total 4
    // gives 0.5.
    if (state is SmartcamRegionState.Importing) {
        SettingProgressDialog(
            title = stringResource(R.string.setting_smartcam_adding_region),
            progress = state.currentIndex.toFloat() / state.total
        )
    }


    // Passes no progress value, unlike Importing, because deleting has no counters.
    if (state is SmartcamRegionState.Deleting) {
        SettingProgressDialog(
            title = stringResource(R.string.setting_smartcam_deleting_region),
            progress = null
        )
    }


    // errorTitle and errorMessage are string resource ids, resolved here for the current locale.
    if (state is SmartcamRegionState.Error) {
        ErrorAlertDialog(
            title = stringResource(state.errorTitle),
            description = stringResource(state.errorMessage),
            onDismiss = { smartcamTerrainListener.onRegionEvent(SmartcamRegionEvent.CancelRegion) }
        )
    }

    EvtalixScaffoldWithNavigation(
        title = stringResource(R.string.setting_smartcam_title_terrain_regions),
        onNavigateBack = onNavigateBack,
        actions = {
            IconButton(onClick = { smartcamTerrainListener.onRegionEvent(SmartcamRegionEvent.AddRegion) }) {
            }
        }
    ) {
        // With no regions, a centred empty-state message fills the content area instead of the
        // list.
        if (regionItems.value.isEmpty()) {
            TimedEmptyView(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center),
                message = stringResource(R.string.setting_smartcam_no_terrain_regions)
            )
        } else {
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                LazyColumn {
                    // Keying rows by regionId keeps each row's remembered swipe state tied to its
                    // region, so when a region leaves the list its swiped state does not pass to
                    // the next row.
                    items(regionItems.value, key = { it.regionId }) {
                        RegionItem(it) { smartcamTerrainListener.onRegionEvent(it) }
                    }
                }
            }
        }

    }
}

/**
 * Shows one region name that can be swiped away, and turns an end-to-start swipe into a
 * DeleteRegion event that carries the item and a reset callback.
 */
@Composable
private fun RegionItem(
    item: RegionItemUI,
    onDelete: (SmartcamRegionEvent.DeleteRegion) -> Unit
) {

    val scope = rememberCoroutineScope()

    // Every target value is accepted, so a swipe in either direction settles, but only EndToStart
    // is acted on below. A row 400 px wide must be dragged 200 px to pass the threshold.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            when (it) {
                SwipeToDismissBoxValue.StartToEnd -> true
                SwipeToDismissBoxValue.EndToStart -> true
                SwipeToDismissBoxValue.Settled -> true
            }
        },
        positionalThreshold = { totalDistance ->
            totalDistance * .5f
        }
    )

    // Keyed on currentValue, the effect restarts on each change, so onDelete fires once each time
    // the row reaches EndToStart.
    LaunchedEffect(swipeState.currentValue) {
        if (swipeState.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onDelete(
                SmartcamRegionEvent.DeleteRegion(
                    item,
                    {
                        // reset is a suspend function, so it runs in the composition's scope,
                        // letting the listener call the callback from plain code to return the row
                        // to Settled.
                        scope.launch {
                            swipeState.reset()
                        }
                    }
                )
            )

        }
    }

    DismissableBox(
        dismissState = swipeState,
        iconTint = MaterialTheme.colorScheme.onSurface
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = item.name,
                modifier = Modifier.padding(16.dp)
            )
            HorizontalDivider()
        }
    }

}


/**
 * Both previews render only an empty theme container.
 */
@Preview("Main View")
@Composable
fun SmartcamTerrainViewPreview() {
    EvtalixTheme {

    }
}

@Preview(name = "Main View", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SmartcamTerrainViewPreviewDark() {
    EvtalixTheme {

    }
}
