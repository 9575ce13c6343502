/*
 * Renders the incident edit screen as one scrolling form inside a scaffold that has a back action
 * and a save floating button. The caller supplies the incident model. Each field edit builds a new
 * copy of that model and hands it back through onModelChanged, so a change only shows once the
 * caller passes the updated model back in. Choosing an address, crew or aircraft, saving, and
 * adding or deleting documents are all handed to callbacks. The form itself keeps only two kinds
 * of local state: whether the date and time pickers are open, and the scroll direction that
 * decides if the save button is expanded.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.mission.components.SaveExtendedFab
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.feature.tags.model.TagGroup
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

/**
 * The form never changes the model itself. While isSaving is true every input is disabled. Both
 * isOnline and isSaving gate crew selection, but isOnline alone enables the save button. A null
 * model shows the scaffold and save button with an empty body.
 */
@Composable
fun IncidentFormView(
    titleText: String,
    saveMode: SaveMode,
    model: IncidentEditModel?,
    files: LazyPagingItems<DocumentUI>,
    images: LazyPagingItems<DocumentUI>,
    tempImages: List<DocumentUI>,
    tempFiles: List<DocumentUI>,
    tagGroups: List<TagGroup>,
    documentInfo: Map<Long, DocumentState>,
    isSaving: Boolean,
    isOnline: Boolean,
    onModelChanged: (IncidentEditModel) -> Unit,
    onChangeAddress: () -> Unit,
    onChangeAircraft: () -> Unit,
    onChangeCrew: () -> Unit,
    onSave: () -> Unit,
    onAddDocument: (DocumentType, List<Uri>) -> Unit,
    onDeleteDocument: (DocumentType, DocumentUI) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The picker flags live here rather than inside IncidentEditTitle, which opens and closes them
    // through its callbacks. Plain remember keeps them across recomposition but not across
    // configuration changes.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // These four lists are computed on first composition only, because remember has no keys. They
    // assume validFileMimes and validImageMimes do not change at runtime.
    val fileMimes = remember { IncidentsDefaults.validFileMimes.map { it.mime } }
    // The extensions come from the same source list as the mimes, in the same order.
    val fileExtensions = remember { IncidentsDefaults.validFileMimes.map { it.extension } }
    val imageExtensions = remember { IncidentsDefaults.validImageMimes.map { it.extension } }
    val imageMimes = remember { IncidentsDefaults.validImageMimes.map { it.mime } }

    // This scroll state is attached to the form column and is also read to decide whether the save
    // button is expanded.
    val scrollState = rememberScrollState()

    // Track scroll direction for the save FAB
    val isScrollingUp = remember { mutableStateOf(false) }
    // Stores the position seen on the previous scroll update, so the next update can compare
    // against it.
    val previousScrollPosition = remember { mutableIntStateOf(0) }

    // Update scroll direction when scroll position changes
    LaunchedEffect(scrollState.value) {
        // The comparison must run before the stored position is overwritten. For example, with a
        // previous value of 300 and a current value of 250 this gives true, and the button
        // expands. Equal values give false, so the button starts collapsed at the top.
        isScrollingUp.value = scrollState.value < previousScrollPosition.intValue
        previousScrollPosition.intValue = scrollState.value
    }

    // Only the first crew member is shown, and the name is recomputed only when that member
    // changes. The key compares by equals, so an equal but different member object does not
    // trigger a recompute.
    val member = remember(model?.crew?.firstOrNull()) {
        val firstMember = model?.crew?.firstOrNull()
        // For example, lastName "Doe" with firstName "Jane" gives "Doe, Jane". With only firstName
        // "Jane" it gives "Jane". Null or empty crew falls into the first branch and gives "".
        when {
            firstMember?.lastName.isNullOrEmpty() && firstMember?.firstName.isNullOrEmpty() -> ""
            firstMember?.lastName.isNullOrEmpty() -> firstMember?.firstName ?: ""
            // The else branch is reached only when both names are non-empty, which means
            // firstMember is non-null there.
            firstMember?.firstName.isNullOrEmpty() -> firstMember?.lastName ?: ""
            else -> "${firstMember?.lastName}, ${firstMember?.firstName}"
        }
    }

    // The context is read during composition because getAircraftDisplayName needs it to build the
    // display name.
    val context = LocalContext.current
    // The name is rebuilt only when the aircraft changes. The context is not part of the key, so
    // the text computed earlier is kept even if the context changes.
    val aircraftName = remember(model?.incidentInfo?.aircraft) {
        mutableStateOf(
            IncidentsDefaults.getAircraftDisplayName(
                context = context,
                identifier = model?.incidentInfo?.aircraft?.identifier,
                manufacturer = model?.incidentInfo?.aircraft?.manufacturer,
                model = model?.incidentInfo?.aircraft?.model
            )
        )
    }

    // The save button expands only while the user scrolls up. It is enabled only when online, and
    // isSaving is passed on for SaveExtendedFab to show progress.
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
        }
    ) {
        // The smart cast makes model non-null for every edit lambda below. Each lambda copies the
        // model captured in this composition, so the caller must feed the result back before the
        // next edit.
        if (model != null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // verticalScroll binds scrollState here, and that binding is what drives the save
                // button's expanded state.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header section with date/time
                    IncidentEditTitle(
                        title = model.incidentHeader.title,
                        onTitleChange = { onModelChanged(model.copy(incidentHeader = model.incidentHeader.copy(title = it))) },
                        date = model.incidentHeader.date,
                        enabled = !isSaving,
                        onDateChanged = { onModelChanged(model.copy(incidentHeader = model.incidentHeader.copy(date = it))) },
                        showDatePicker = showDatePicker.value,
                        onShowDatePicker = { showDatePicker.value = it },
                        showTimePicker = showTimePicker.value,
                        onShowTimePicker = { showTimePicker.value = it }
                    )

                    // Location address section
                    IncidentEditAddress(
                        location = model.location,
                        address = model.incidentHeader.address,
                        isEditable = !isSaving,
                        onLocationSelected = onChangeAddress
                    )

                    // Crew selection
                    EditCrew(
                        name = stringResource(R.string.crew),
                        buttonText = stringResource(R.string.select_operator),
                        noText = stringResource(R.string.no_operator),
                        userName = member,
                        isOnline = isOnline && !isSaving,
                        onButtonClick = onChangeCrew
                    )

                    // Incident information section
                    IncidentEditInfo(
                        incidentType = model.incidentInfo.reason,
                        onIncidentTypeChange = {
                            onModelChanged(
                                model.copy(
                                    incidentInfo = model.incidentInfo.copy(
                                        reason = it
                                    )
                                )
                            )
                        },
                        lossOfConsciousness = model.incidentInfo.lossOfConsciousness,
                        onLossOfConsciousnessChange = {
                            onModelChanged(
                                model.copy(
                                    incidentInfo = model.incidentInfo.copy(
                                        lossOfConsciousness = it
                                    )
                                )
                            )
                        },
                        seriousInjury = model.incidentInfo.personalInjury,
                        onSeriousInjuryChange = {
                            onModelChanged(
                                model.copy(
                                    incidentInfo = model.incidentInfo.copy(
                                        personalInjury = it
                                    )
                                )
                            )
                        },
                        propertyDamage = model.incidentInfo.propertyDamage,
                        onPropertyDamageChange = {
                            onModelChanged(
                                model.copy(
                                    incidentInfo = model.incidentInfo.copy(
                                        propertyDamage = it
                                    )
                                )
                            )
                        },
                        enabled = !isSaving
                    )

                    // Aircraft selection
                    EditAircraft(
                        aircraftName = aircraftName.value,
                        onChangeAircraft = onChangeAircraft,
                        enabled = !isSaving
                    )

                    // Description
                    EditDescription(
                        description = model.incidentInfo.description,
                        onDescriptionChange = {
                            onModelChanged(
                                model.copy(
                                    incidentInfo = model.incidentInfo.copy(
                                        description = it
                                    )
                                )
                            )
                        },
                        enabled = !isSaving
                    )

                    // Tags
                    EditTags(
                        selectedTags = model.tags,
                        onTagsAdded = { newTags ->
                            val updatedTags = model.tags.toMutableList().apply {
                                // The new tags are added after the existing ones in their given
                                // order. No check for existing ids happens at this step.
                                addAll(newTags)
                            }
                            onModelChanged(model.copy(tags = updatedTags))
                        },
                        onTagRemoved = { tappedTag ->
                            val updatedTags = model.tags.toMutableList().apply {
                                // Removal matches on id rather than on object identity, so every
                                // tag with the tapped id is dropped.
                                removeIf { it.id == tappedTag.id }
                            }
                            onModelChanged(model.copy(tags = updatedTags))
                        },
                        tagGroups = tagGroups,
                        isEnabled = !isSaving
                    )

                    // The media section combines the paged images with tempImages. It is
                    // restricted to the image mime types and extensions. The DocumentType is fixed
                    // in each callback so the caller can tell which section raised it.
                    EditDocuments(
                        title = DocumentType.MEDIA,
                        documentInfo = documentInfo,
                        tempDocuments = tempImages,
                        mimeExtensions = imageExtensions,
                        mimeTypes = imageMimes,
                        items = images,
                        onAdd = { onAddDocument(DocumentType.MEDIA, it) },
                        onDelete = { onDeleteDocument(DocumentType.MEDIA, it) },
                        enabled = !isSaving,
                    )

                    // The documents section uses the file mime lists and the paged files. It
                    // shares the same documentInfo map as the media section, so state for either
                    // type is looked up by the same Long key.
                    EditDocuments(
                        title = DocumentType.DOCUMENT,
                        documentInfo = documentInfo,
                        tempDocuments = tempFiles,
                        mimeExtensions = fileExtensions,
                        mimeTypes = fileMimes,
                        items = files,
                        onAdd = { onAddDocument(DocumentType.DOCUMENT, it) },
                        onDelete = { onDeleteDocument(DocumentType.DOCUMENT, it) },
                        enabled = !isSaving,
                    )

                    // Add some bottom padding
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

@Composable
@Preview("IncidentFormPreviewLight")
fun IncidentFormPreview() {
    EvtalixTheme {
    }
}

@Composable
@Preview("IncidentFormPreviewDark")
fun IncidentFormPreviewDark() {
    EvtalixTheme {
    }
}
