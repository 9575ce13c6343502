/*
 * Builds the scrollable mission edit form and turns every user action in it into an event for the
 * caller. The Column stacks the status dropdown, title, dates, location, crew, tags and note, each
 * fed from MissionEditModel and the other parameters. Edits go out through onEditEvent as
 * MissionEditEvent values, location choices through onMissionLocationEvent, and address search
 * through onSearchAddress. One bottom sheet state links the crew view to the operator sheet: the
 * crew view's add action expands the sheet, and the sheet reports query, role and added
 * participants back as events.
 */
package ai.evtalix.aircontrol2.feature.mission.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.mission.components.EvtalixSimpleTextField
import ai.evtalix.aircontrol2.feature.mission.components.TagLayout
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionParticipant
import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionEditModel
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControl
import ai.evtalix.aircontrol2.feature.mission.model.MissionLocationControlEvent
import ai.evtalix.aircontrol2.feature.mission.model.MissionPolygonFlags
import ai.evtalix.aircontrol2.feature.mission.view.edit.PreviewMissionEditListener
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.util.common.models.Loc

import android.content.res.Configuration

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dokar.sheets.BottomSheetValue
import com.dokar.sheets.rememberBottomSheetState

import kotlinx.coroutines.launch

/**
 * The form holds no edit state of its own: each value comes in as a parameter, so it only changes
 * when the caller applies the events and recomposes with a new model. Wrapping each forwarding
 * lambda in remember keyed on its callback keeps the same lambda instance across recompositions
 * unless the callback changes. The remove-participant lambda's own index parameter shadows this
 * function's index, so RemoveParticipant receives the value MissionCrewView passes in.
 */
@Composable
fun MissionEditContent(
    scrollState: ScrollState,
    statusOptions: List<EvtalixMissionStatus>,
    missionStatus: EvtalixMissionStatus,
    index: Int,
    loc: Loc?,
    selectedMissionAreaControl: MissionLocationControl,
    missionEditModel: MissionEditModel,
    missionParticipantSearchResults: List<EvtalixMissionParticipant>,
    tagGroups: List<TagGroup>,
    canEditCrew: Boolean,
    isReadOnly: Boolean,
    missionPolygonFlags: MissionPolygonFlags,
    onEditEvent: (MissionEditEvent) -> Unit,
    onMissionLocationEvent: (MissionLocationControlEvent) -> Unit,
    onSearchAddress: () -> Unit
) {
    // Starts collapsed and is shared by MissionCrewView's add action and MissionOperatorSheet, so
    // opening the sheet needs no extra flag.
    val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

    // The crew view's click callback is not a coroutine, so expanding the sheet is launched in
    // this scope.
    val coroutineScope = rememberCoroutineScope()
    // The operator sheet is called after this Column, outside it, so it is not part of the
    // scrolled content. imePadding keeps the fields clear of the soft keyboard. The caller's
    // scrollState drives the scroll, so the caller can read or set the position.
    Column(
        Modifier
            .fillMaxWidth()
            .imePadding()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top gap before the first field, added to the 4 dp spacing between children.
        Spacer(modifier = Modifier.height(10.dp))

        // Status dropdown
        EvtalixStatusDropdown(
            statuses = statusOptions,
            selected = missionStatus,
            onChange = remember(onEditEvent) { { onEditEvent(MissionEditEvent.StatusChanged(it)) } }
        )

        // Mission title
        EvtalixSimpleTextField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.title),
            value = missionEditModel.title,
            onValueChange = remember(onEditEvent) { { onEditEvent(MissionEditEvent.TitleChanged(it)) } },
        )

        // Start date, duration and all-day flag come from the model and each change goes back as
        // its own event, so the model stays the only source of these values.
        MissionEditDateView(
            allDay = missionEditModel.allDayDuration,
            missionStartDate = missionEditModel.startDate,
            duration = missionEditModel.duration,
            onStartDateChanged = remember(onEditEvent) { { onEditEvent(MissionEditEvent.StartDateChanged(it)) } },
            onDurationChanged = remember(onEditEvent) { { onEditEvent(MissionEditEvent.DurationChanged(it)) } },
            onAllDayChanged = remember(onEditEvent) { { onEditEvent(MissionEditEvent.AllDayChanged(it)) } }
        )

        //Location type
        MissionLocationView(
            loc,
            missionPolygonFlags,
            selectedMissionAreaControl,
            remember(onMissionLocationEvent) { { onMissionLocationEvent(it) } },
            onSearchAddress
        )

        //Mission Crew
        MissionCrewView(
            canEditCrew,
            missionEditModel.missionParticipants,
            remember(coroutineScope, bottomSheetState) {
                {
                    // The launch returns at once; the sheet then animates open while the form
                    // stays composed behind it.
                    coroutineScope.launch {
                        // Only expand is called here; this file has no collapse call, so any
                        // closing is left to the sheet state itself.
                        bottomSheetState.expand()
                    }
                }
            },
            remember(onEditEvent) { { index, role -> onEditEvent(MissionEditEvent.RemoveParticipant(index, role)) } }
        )

        // isReadOnly is read only here: it becomes TagLayout's editable flag, and no other section
        // in this form receives it.
        TagLayout(
            missionEditModel.tags,
            remember(onEditEvent) { { onEditEvent(MissionEditEvent.TagAdded(it)) } },
            remember(onEditEvent) { { onEditEvent(MissionEditEvent.TagRemoved(it)) } },
            tagGroups,
            !isReadOnly
        )

        //Note
        MissionNoteView(
            missionEditModel.note,
            remember(onEditEvent) { { onEditEvent(MissionEditEvent.NoteChanged(it)) } },
        )

        // Adds 75 dp of blank scrollable space after the note, so the last field can scroll
        // further up than the end of the content.
        Spacer(modifier = Modifier.height(75.dp))
    }

    //Operator sheet
    MissionOperatorSheet(
        sheetState = bottomSheetState,
        currentUserId = index,
        query = missionEditModel.missionParticipantSearchQuery,
        dropdownRole = missionEditModel.operatorRole,
        missionParticipants = missionEditModel.missionParticipants,
        searchOperators = missionParticipantSearchResults,
        onUserOperatorQuery = remember(onEditEvent) { { onEditEvent(MissionEditEvent.ParticipantSearchQueryChanged(it)) } },
        onRoleUpdate = remember(onEditEvent) { { onEditEvent(MissionEditEvent.OperatorRoleChanged(it)) } },
        onAddParticipant = remember(onEditEvent) { { onEditEvent(MissionEditEvent.ParticipantAdded(it)) } }
    )

}

/**
 * Renders the form in the IDE preview with a model supplied by PreviewMissionEditListener.
 */
@Preview
@Composable
fun PreviewMissionEditContent() {
    // collectAsState turns the listener's model stream into Compose state, so the preview
    // recomposes if that stream emits.
    val missionEditModel by PreviewMissionEditListener()
        .missionEditModel
        .collectAsState()
    EvtalixTheme {
        // Passes a single Requested status, a Loc at 0.0, 0.0, empty search results and tag
        // groups, crew editing on, read-only off so tags are editable, and no-op callbacks, so
        // events go nowhere.
        MissionEditContent(
            scrollState = rememberScrollState(),
            statusOptions = listOf(EvtalixMissionStatus.Requested),
            missionStatus = EvtalixMissionStatus.Requested,
            index = 1,
            Loc(0.0, 0.0),
            MissionLocationControl.Location,
            missionEditModel,
            emptyList(),
            emptyList(),
            true,
            false,
            MissionPolygonFlags(),
            {},
            {},
            {}
        )
    }
}

/**
 * Same inputs as the light preview, rendered with the night UI mode to check the dark theme.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewMissionEditContentDark() {
    // Each preview builds its own listener, so neither preview shares model state with the other.
    val missionEditModel by PreviewMissionEditListener()
        .missionEditModel
        .collectAsState()
    EvtalixTheme {
        MissionEditContent(
            scrollState = rememberScrollState(),
            statusOptions = listOf(EvtalixMissionStatus.Requested),
            missionStatus = EvtalixMissionStatus.Requested,
            index = 1,
            Loc(0.0, 0.0),
            MissionLocationControl.Location,
            missionEditModel,
            emptyList(),
            emptyList(),
            true,
            false,
            MissionPolygonFlags(),
            {},
            {},
            {}
        )
    }
}
