/*
 * Provides the screen for creating or editing a mission, and takes all of its data and actions
 * from a MissionEditListener. On first composition it asks the listener to load the mission. It
 * then collects the listener's state flows and passes their current values into
 * MissionEditContent, inside a Scaffold with an app bar and a save button. Save success and error
 * events carried on the edit model are handled one at a time and consumed back through the
 * listener. A success passes the saved mission to onSave, while an error shows a dialog.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.SaveExtendedFab
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMission
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.feature.mission.view.detail.components.MissionAppBar
import ai.evtalix.aircontrol2.feature.mission.view.edit.components.MissionEditContainer
import ai.evtalix.aircontrol2.feature.mission.view.edit.components.MissionEditContent
import ai.evtalix.aircontrol2.services.api.missions.model.SaveMissionError
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.common.compose.rememberViewInteropNestedScrollConnection
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

@Composable
fun MissionEditView(
    missionEditListener: MissionEditListener,
    missionId: Int?,
    onBack: () -> Unit,
    onSave: (EvtalixMission) -> Unit,
) {
    val context = LocalContext.current

    // Because this is keyed on Unit, the load runs once when the screen enters composition, and a
    // later change of missionId does not reload it.
    LaunchedEffect(key1 = Unit, block = { missionEditListener.getMission(missionId) })

    val missionEditModelState = missionEditListener.missionEditModel.collectAsState()
    val isOnline = missionEditListener.isOnline.collectAsState()
    val isSaving = missionEditListener.isSaving.collectAsState()
    val missionStatus = missionEditListener.missionStatus.collectAsState()
    val missionStatusOptions = missionEditListener.missionStatusOptions.collectAsState()
    val tagGroups = missionEditListener.tagGroups.collectAsState()
    val missionParticipantsSearchResults = missionEditListener.missionParticipantSearchResults.collectAsState()
    val profileId = missionEditListener.profileId.collectAsState()
    val selectedLocation = missionEditListener.selectedLocation.collectAsState()
    val selectedAreaMissionControl = missionEditListener.selectedMissionAreaControl.collectAsState()
    val missionPolygonFlags = missionEditListener.missionPolygonFlags.collectAsState()

    val scrollState = rememberScrollState()

    // These two values work out the scroll direction, which decides whether the save button is
    // expanded.
    var isScrollingUp by remember { mutableStateOf(false) }
    var previousScroll by remember { mutableStateOf(0) }
    // This reruns on every scroll position change and compares the new position with the previous
    // one. For example, going from 300 to 250 sets isScrollingUp to true, while going from 250 to
    // 300 sets it to false. At the start the position is 0 and the flag is false, so the button
    // begins collapsed.
    LaunchedEffect(key1 = scrollState.value) {
        isScrollingUp = scrollState.value < previousScroll
        previousScroll = scrollState.value
    }

    // Each success event is handled once and then consumed through the listener. If the event
    // carries no mission, onSave is skipped but the event is still consumed.
    missionEditModelState.value?.missionEditSuccess?.let { missionSuccessEvent ->
        NavigationEventEffect(missionSuccessEvent, missionEditListener::consumeMissionSuccessEvent) { missionEditSuccess ->
            missionEditSuccess.mission?.let { onSave(it) }
        }
    }

    // Error events are also consumed after handling, so a dialog is not shown again on
    // recomposition. Each SaveMissionError value maps to its own dialog title and message.
    missionEditModelState.value?.missionEditError?.let { missionErrorEvent ->
        EventEffect(missionErrorEvent, missionEditListener::consumeMissionErrorEvent) { missionEditError ->
            when (missionEditError.error) {
                SaveMissionError.FAILED -> {
                    context.createDialogNotification(
                        context.getString(R.string.save_error),
                        context.getString(R.string.could_not_edit_mission),
                    )
                }

                // The missing-title case and the missing-planning case share the missing_value
                // dialog title and differ only in their message.
                SaveMissionError.TITLE_REQUIRED -> {
                    val title = context.getString(R.string.missing_value)
                    val text = context.getString(R.string.mission_validation_error_title)
                    context.createDialogNotification(title, text)
                }

                SaveMissionError.POLYGON_SELF_INTERSECTING -> {
                    val title = context.getString(R.string.edit_mission_invalid_polygon_title)
                    val text = context.getString(R.string.edit_mission_invalid_polygon_desc)
                    context.createDialogNotification(title, text)
                }

                SaveMissionError.PLANNING_REQUIRED -> {
                    val title = context.getString(R.string.missing_value)
                    val text = context.getString(R.string.planning_required_message)
                    context.createDialogNotification(title, text)
                }
            }
        }
    }

    val toolbarHeight = 48.dp
    // The fixed toolbar height is converted to pixels for the scroll connection. For example, at a
    // density of 2.75, 48dp rounds to 132 px.
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.roundToPx().toFloat() }
    var toolbarOffset by remember { mutableFloatStateOf(0f) }

    // The connection receives the toolbar height in pixels and writes the offset it calculates
    // into toolbarOffset.
    val nestedScrollConnection = rememberViewInteropNestedScrollConnection(
        toolbarHeightPx = toolbarHeightPx,
        updateToolbarOffset = { value ->
            toolbarOffset = value
        }
    )

    // The mode is keyed on missionId. A null id means a new mission, so the mode is Create, and
    // any id means Edit. The mode is recalculated if missionId changes.
    var saveMode by remember(missionId) {
        mutableStateOf(if (missionId == null) SaveMode.Create else SaveMode.Edit)
    }

    // This is remembered with no key, so the header is fixed from the saveMode at first
    // composition.
    val headerText by remember {
        mutableStateOf(if (saveMode == SaveMode.Create) context.getString(R.string.create_mission) else context.getString(R.string.edit_mission))
    }

    // The save button is enabled only while isOnline is true. Its click hands off to saveMission,
    // and the result comes back through the success and error events handled above.
    Scaffold(
        topBar = {
            MissionAppBar(
                Modifier
                    .height(toolbarHeight)
                    .nestedScroll(nestedScrollConnection),
                title = headerText,
                {},
                onBack = onBack
            )
        },
        floatingActionButton = {
            SaveExtendedFab(
                saveMode = saveMode,
                expanded = isScrollingUp,
                enabled = isOnline.value,
                isSaving = isSaving.value,
                onClick = { missionEditListener.saveMission() }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { paddingValue ->
        MissionEditContainer(paddingValue) {
            // Content appears only once the listener has produced an edit model. Until then the
            // container is empty. A missing profile id is passed as -1, and missing polygon flags
            // are passed as default MissionPolygonFlags.
            missionEditModelState.value?.let { editModel ->
                MissionEditContent(
                    scrollState,
                    missionStatusOptions.value,
                    missionStatus.value,
                    profileId.value ?: -1,
                    selectedLocation.value,
                    selectedAreaMissionControl.value,
                    editModel,
                    missionParticipantsSearchResults.value,
                    tagGroups.value,
                    isOnline.value,
                    isSaving.value,
                    missionPolygonFlags.value ?: MissionPolygonFlags(),
                    missionEditListener::editEvent,
                    missionEditListener::missionLocationControlEvent,
                    missionEditListener::onSearchAddress
                )
            }
        }
    }
}

/**
 * The preview wraps empty content in the theme, so it renders only the theme surface.
 */
@Preview
@Composable
fun PreviewMissionEditView() {
    EvtalixTheme {
    }
}

/**
 * Like the light preview, this one wraps empty content in the theme.
 */
@Preview
@Composable
fun PreviewMissionEditViewDark() {
    EvtalixTheme {
    }
}
