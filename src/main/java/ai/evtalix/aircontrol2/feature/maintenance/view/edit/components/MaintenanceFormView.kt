/*
 * Renders the scrollable edit form for a maintenance record and sends every change upward instead
 * of keeping the record itself. The caller owns the MaintenanceEditModel: each callback for one of
 * the record's own properties builds a copy with that property replaced and passes it to
 * onModelChanged. Documents are added and deleted through onAddDocument and onDeleteDocument,
 * tagged MEDIA or DOCUMENT. Choosing the aircraft, crew, incident or flight is left to callbacks
 * that carry no data. Only screen-local UI state lives here: whether the date and time pickers are
 * shown, and the scroll direction that decides whether the save button is expanded.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.aircraft_components.view.AircraftComponentEditView
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.EditAircraft
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.EditDescription
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.EditDocuments
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.EditTags
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrashInfo
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewType
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceEditModel
import ai.evtalix.aircontrol2.feature.mission.components.SaveExtendedFab
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
import ai.evtalix.aircontrol2.models.Component
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf

/**
 * With a null model only the scaffold, title and save button are drawn, so the caller can show the
 * screen before its data has loaded. Every section lambda captures the model from the current
 * composition, so an edit shows only after the caller passes the new model back in. Two edits
 * fired before the next recomposition would each copy the same old model, and the later one would
 * drop the first. Sections get enabled = !isSaving; crew and flight test also need isOnline, and
 * the save button is enabled by isOnline alone.
 */
@Composable
fun MaintenanceFormView(
    titleText: String,
    saveMode: SaveMode,
    isSaving: Boolean,
    isOnline: Boolean,
    model: MaintenanceEditModel?,
    aircraftComponents: List<Component>,
    files: LazyPagingItems<DocumentUI>,
    images: LazyPagingItems<DocumentUI>,
    tempImages: List<DocumentUI>,
    tempFiles: List<DocumentUI>,
    tagGroups: List<TagGroup>,
    documentInfo: Map<Long, DocumentState>,
    onModelChanged: (MaintenanceEditModel) -> Unit,
    onChangeAircraft: () -> Unit,
    onChangeCrew: (MaintenanceCrewType) -> Unit,
    onChangeIncident: () -> Unit,
    onChangeFlight: () -> Unit,
    onAddDocument: (DocumentType, List<Uri>) -> Unit,
    onDeleteDocument: (DocumentType, DocumentUI) -> Unit,
    onSave: () -> Unit,
    onNavigateBack: () -> Unit
) {

    // Used only to build the aircraft display name below.
    val context = LocalContext.current
    // The picker flags live here and are passed down with setters, so MaintenanceEditTitle opens
    // and closes its dialogs through this state. Because they use remember rather than
    // rememberSaveable, an open picker is closed after a configuration change.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // Shared by the scrolling Column and the direction check below; both must use this same
    // instance for the save button to follow the form's scrolling.
    val scrollState = rememberScrollState()
    // Starts false, so the save button is collapsed until the user first scrolls back up.
    val isScrollingUp = remember { mutableStateOf(false) }
    // Holds the offset seen on the previous scroll change, so the next change can be compared
    // against it.
    val previousScrollPosition = remember { mutableIntStateOf(0) }
    // Both lists come from the same source in the same order, so index i of fileMimes and
    // fileExtensions describes the same file kind; remember builds them once rather than on each
    // recomposition.
    val fileMimes = remember { IncidentsDefaults.validFileMimes.map { it.mime } }
    val fileExtensions = remember { IncidentsDefaults.validFileMimes.map { it.extension } }

    // Same pairing as the file lists: the image extensions and mimes line up by index because they
    // come from the same ordered source.
    val imageExtensions = remember { IncidentsDefaults.validImageMimes.map { it.extension } }
    val imageMimes = remember { IncidentsDefaults.validImageMimes.map { it.mime } }

    // Keyed on the scroll offset, so the effect restarts on every change of the offset. For
    // example, offsets 300 then 240 give 240 < 300, so the button expands; a following 260 is not
    // below 240, so it collapses again. At the initial offset 0 the comparison is false.
    LaunchedEffect(scrollState.value) {
        // Equal offsets also count as not scrolling up, so the button only expands on a strict
        // decrease.
        isScrollingUp.value = scrollState.value < previousScrollPosition.intValue
        // Stored after the comparison so that the next run compares against this offset and not
        // the one before it.
        previousScrollPosition.intValue = scrollState.value
    }

    // Read once here so the display name key and the components section both use the same aircraft
    // value.
    val aircraft = model?.aircraft
    // Keyed on the aircraft, so the display name is only rebuilt when the aircraft value changes
    // by equality. A null aircraft still goes through getAircraftDisplayName with three null
    // parts.
    val aircraftName by remember(aircraft) {
        mutableStateOf(
            IncidentsDefaults.getAircraftDisplayName(
                context,
                aircraft?.identifier,
                aircraft?.manufacturer,
                aircraft?.model
            )
        )
    }

    // The floating save button receives both isOnline for enabling and isSaving for its own
    // progress display, while expansion follows the scroll direction computed above.
    EvtalixScaffoldWithNavigation(
        title = titleText,
        onNavigateBack = onNavigateBack,
        floatingActionButton = {
            SaveExtendedFab(
                saveMode = saveMode,
                expanded = isScrollingUp.value,
                enabled = isOnline,
                isSaving = isSaving,
                onClick = onSave
            )
        },
        content = {
            if (model != null) {
                // Fills the content area and pins the column to the top start, so a short form is
                // not centred.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Padding comes before verticalScroll, so the padding stays fixed around the
                    // scroll area while the sections scroll inside it; spacedBy puts 16 dp between
                    // sections. Added tags are appended without checking for duplicates, and
                    // removing a tag drops every tag with the same id. Toggling the crash checkbox
                    // replaces the crash info with a new one that keeps only the checked value and
                    // sets its other three fields to null.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // date and time
                        MaintenanceEditTitle(
                            date = model.performedAt,
                            onDateChanged = {
                                onModelChanged(model.copy(performedAt = it))
                            },
                            showDatePicker = showDatePicker.value,
                            showTimePicker = showTimePicker.value,
                            onShowDatePicker = { showDatePicker.value = it },
                            onShowTimePicker = { showTimePicker.value = it },
                            enabled = !isSaving
                        )

                        // aircraft
                        EditAircraft(
                            aircraftName = aircraftName,
                            onChangeAircraft = onChangeAircraft,
                            enabled = !isSaving
                        )

                        // components, only shown once an aircraft is selected
                        if (aircraft != null) {
                            // Added components are appended with the list plus operator, and a
                            // removed one is taken out with minus, which removes only the first
                            // equal element. The model's own components are what gets edited,
                            // while aircraftComponents is passed separately as selected.
                            AircraftComponentEditView(
                                aircraftType = aircraft.type,
                                components = model.components,
                                onComponentsAdded = { newComponents ->
                                    onModelChanged(
                                        model.copy(
                                            components = model.components + newComponents
                                        )
                                    )
                                },
                                onComponentRemoved = { component ->
                                    onModelChanged(
                                        model.copy(
                                            components = model.components - component
                                        )
                                    )
                                },
                                selected = aircraftComponents,
                                isEnabled = !isSaving
                            )
                        }

                        // crew
                        MaintenanceEditCrew(
                            performedBy = model.performedBy,
                            verifiedBy = model.verifiedBy,
                            onChangeOperator = {
                                onChangeCrew(MaintenanceCrewType.PERFORMER)
                            },
                            onChangeVerifier = {
                                onChangeCrew(MaintenanceCrewType.VERIFIER)
                            },
                            isOnline = !isSaving && isOnline
                        )

                        // reason
                        MaintenanceReasonView(
                            entity = model.status,
                            onMaintenanceStatusChanged = {
                                onModelChanged(model.copy(status = it))
                            },
                            reason = model.reason,
                            onMaintenanceReasonChanged = {
                                onModelChanged(model.copy(reason = it))
                            },
                            type = model.type,
                            onMaintenanceTypeChanged = {
                                onModelChanged(model.copy(type = it))
                            },
                            enabled = !isSaving
                        )

                        // crash link
                        MaintenanceEditCrash(
                            crashInfo = model.crashInfo,
                            onSelectIncident = onChangeIncident,
                            onCheckedChange = {
                                onModelChanged(model.copy(
                                    crashInfo = MaintenanceCrashInfo(
                                        it, null, null, null
                                    )
                                ))
                            },
                            enabled = !isSaving
                        )

                        // flight test
                        MaintenanceFlightTest(
                            flightTest = model.flight,
                            onChangeFlight = onChangeFlight,
                            enabled = !isSaving && isOnline
                        )

                        // notes
                        EditDescription(
                            label = stringResource(R.string.maintenance_notes),
                            description = model.repairNotes,
                            onDescriptionChange = {
                                onModelChanged(model.copy(repairNotes = it))
                            },
                            enabled = !isSaving
                        )

                        // tags
                        EditTags(
                            selectedTags = model.tags,
                            onTagsAdded = { newTags ->
                                val tags = model.tags.toMutableList()
                                tags.addAll(newTags)
                                onModelChanged(model.copy(tags = tags))
                            },
                            onTagRemoved = { tag ->
                                val tags = model.tags.toMutableList()
                                tags.removeIf { it.id == tag.id }
                                onModelChanged(model.copy(tags = tags))
                            },
                            tagGroups = tagGroups,
                            isEnabled = !isSaving
                        )

                        // images
                        EditDocuments(
                            title = DocumentType.MEDIA,
                            documentInfo = documentInfo,
                            tempDocuments = tempImages,
                            mimeExtensions = imageExtensions,
                            mimeTypes = imageMimes,
                            items = images,
                            onAdd = {
                                onAddDocument(DocumentType.MEDIA, it)
                            },
                            onDelete = {
                                onDeleteDocument(DocumentType.MEDIA, it)
                            },
                            enabled = !isSaving
                        )

                        // attachments
                        EditDocuments(
                            title = DocumentType.DOCUMENT,
                            documentInfo = documentInfo,
                            tempDocuments = tempFiles,
                            mimeExtensions = fileExtensions,
                            mimeTypes = fileMimes,
                            items = files,
                            onAdd = {
                                onAddDocument(DocumentType.DOCUMENT, it)
                            },
                            onDelete = {
                                onDeleteDocument(DocumentType.DOCUMENT, it)
                            },
                            enabled = !isSaving
                        )

                        // Adds 16 dp after the attachments section, on top of the column's 8 dp
                        // vertical padding, so the form ends with a gap at the bottom of the
                        // scroll.
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    )
}

/**
 * With a null model this preview shows only the scaffold, the title and the save button in Edit
 * mode; the form body is not drawn.
 */
@Preview
@Composable
fun MaintenanceFormViewPreview() {
    EvtalixTheme {
        // Every callback is a no-op and both paging lists are empty, so the preview depends on no
        // view model or repository.
        MaintenanceFormView(
            titleText = "aircraft / manufacturer",
            saveMode = SaveMode.Edit,
            isSaving = false,
            isOnline = true,
            model = null,
            aircraftComponents = emptyList(),
            files = emptyPreviewDocuments(),
            images = emptyPreviewDocuments(),
            tempImages = emptyList(),
            tempFiles = emptyList(),
            tagGroups = emptyList(),
            documentInfo = emptyMap(),
            onModelChanged = {},
            onChangeAircraft = {},
            onChangeCrew = {},
            onAddDocument = { _, _ ->},
            onDeleteDocument = { _, _ ->},
            onChangeIncident = {},
            onChangeFlight = {},
            onSave = { },
            onNavigateBack = { }
        )
    }
}

/**
 * Same setup as the preview above except for SaveMode.Create, so only the save button differs.
 */
@Preview
@Composable
fun MaintenanceFormViewPreviewDark() {
    EvtalixTheme {
        // Apart from SaveMode.Create, the arguments here match the preview above.
        MaintenanceFormView(
            titleText = "aircraft / manufacturer",
            saveMode = SaveMode.Create,
            isSaving = false,
            isOnline = true,
            model = null,
            aircraftComponents = emptyList(),
            files = emptyPreviewDocuments(),
            images = emptyPreviewDocuments(),
            tempImages = emptyList(),
            tempFiles = emptyList(),
            tagGroups = emptyList(),
            documentInfo = emptyMap(),
            onModelChanged = {},
            onChangeAircraft = {},
            onChangeCrew = {},
            onAddDocument = { _, _ ->},
            onDeleteDocument = { _, _ ->},
            onChangeIncident = {},
            onChangeFlight = {},
            onSave = { },
            onNavigateBack = { }
        )
    }
}

/** An empty paging list of documents for the previews. */
@Composable
private fun emptyPreviewDocuments(): LazyPagingItems<DocumentUI> =
    remember { flowOf(PagingData.empty<DocumentUI>()) }.collectAsLazyPagingItems()
