/*
 * Composable screen that creates or edits one maintenance record along with its attached documents
 * and images. On entering composition it asks the maintenance listener to load the record, then
 * collects state from both listeners and passes the current values to MaintenanceFormView. Saving
 * is a two-step chain. The maintenance listener saves the record first, and its success event then
 * triggers saving the pending documents against the returned record. Navigation happens only after
 * that document save reports back. Error events from the maintenance save are shown as dialogs.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.edit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.view.EditDocumentsListener
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceCrewType
import ai.evtalix.aircontrol2.feature.maintenance.model.MaintenanceSaveResponse
import ai.evtalix.aircontrol2.feature.maintenance.room.model.MaintenanceEntity
import ai.evtalix.aircontrol2.feature.maintenance.view.edit.components.MaintenanceFormView
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.util.ext.createDialogNotification
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.collectAsLazyPagingItems
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect
import java.util.Locale

@Composable
fun MaintenanceEditView(
    detailId: Long?,
    offlineResourceId: String,
    maintenanceEditListener: MaintenanceEditListener,
    documentsViewModelListener: EditDocumentsListener,
    onNavigateBack: () -> Unit,
    onNavigateToAircraft: () -> Unit,
    onNavigateToIncident: () -> Unit,
    onNavigateToFlight: () -> Unit,
    onNavigateToDetail: (MaintenanceEntity) -> Unit,
    onNavigateToCrew: (MaintenanceCrewType) -> Unit
) {
    val context = LocalContext.current

    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition; a later detailId change does not trigger another load here.
    LaunchedEffect(Unit) {
        maintenanceEditListener.getMaintenance(detailId)
    }

    val editableDetail = maintenanceEditListener.editableDetail.collectAsState()
    val modifiableDocuments = documentsViewModelListener.modifiableDocuments.collectAsLazyPagingItems()
    val modifiableImages = documentsViewModelListener.modifiableImages.collectAsLazyPagingItems()
    val documentInfoMap = documentsViewModelListener.documentInfoMap.collectAsState()
    val documentsToAdd = documentsViewModelListener.documentsToAdd.collectAsState()
    val imagesToAdd = documentsViewModelListener.imagesToAdd.collectAsState()
    val isSaving = maintenanceEditListener.isMaintenanceSaving.collectAsState()
    val tagGroups = maintenanceEditListener.tagGroups.collectAsState()
    val areDocumentsSaving = documentsViewModelListener.areDocumentsSaving.collectAsState()
    val isOnline = maintenanceEditListener.isOnline.collectAsState()
    val aircraftComponents = maintenanceEditListener.aircraftComponents.collectAsState()
    val maintenanceEvent = maintenanceEditListener.maintenanceEvent.collectAsState()
    // A null detailId means a new record (Create) and any id means Edit; keying remember on
    // detailId recomputes the mode only if the id itself changes.
    val saveMode = remember(detailId) { mutableStateOf(if (detailId == null) SaveMode.Create else SaveMode.Edit) }
    // Keyed on the mode so the title string resource is looked up again only when the mode flips
    // between Create and Edit.
    val title = remember(saveMode.value) {
        mutableStateOf(
            when (saveMode.value) {
                SaveMode.Create -> context.getString(R.string.create_maintenance)
                SaveMode.Edit -> context.getString(R.string.edit_maintenance)
            }
        )
    }
    // Holds a List copy of the pending images, rebuilt only when the collected value changes by
    // equality; the same applies to pending documents on the next line.
    val imagesToAddList = remember(imagesToAdd.value) { mutableStateOf(imagesToAdd.value.toList()) }
    val documentsToAddList = remember(documentsToAdd.value) { mutableStateOf(documentsToAdd.value.toList()) }

    // Pending documents are saved with the requestId of the record returned by the save, so they
    // attach to that record. The callback then navigates: Create opens the new record's detail,
    // while Edit goes back. onConsumed clears the event so it fires only once.
    NavigationEventEffect(event = maintenanceEvent.value.maintenanceEditSuccess, onConsumed = maintenanceEditListener::consumeMaintenanceSuccess) {
        documentsViewModelListener.saveDocuments(it.record.requestId) {
            when (saveMode.value) {
                SaveMode.Create -> onNavigateToDetail(it.record)
                SaveMode.Edit -> onNavigateBack()
            }
        }
    }

    // A network error shows a generic dialog. For a validation error, a first missing field named
    // FLIGHT becomes "flight" and then "Flight". If there are no missing fields, null is passed
    // into the message.
    EventEffect(event = maintenanceEvent.value.maintenanceEditError, onConsumed = maintenanceEditListener::consumeMaintenanceError) {
        when (it) {
            is MaintenanceSaveResponse.Error.NetworkError -> context.createDialogNotification(context.getString(R.string.error), context.getString(R.string.incident_generic_error))
            // The message names the first missing field, capitalized
            is MaintenanceSaveResponse.Error.ValidationError -> context.createDialogNotification(context.getString(R.string.missing_value), context.getString(R.string.incident_validation_error, it.missingFields.firstOrNull()?.name?.lowercase()?.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString() }))
        }
    }

    // The form shows a saving state while either the record save or the document save is running.
    // Its save action sends offlineResourceId together with the record values as they are at the
    // moment of the tap.
    MaintenanceFormView(
        titleText = title.value,
        saveMode = saveMode.value,
        isSaving = isSaving.value || areDocumentsSaving.value,
        isOnline = isOnline.value,
        model = editableDetail.value,
        aircraftComponents = aircraftComponents.value,
        files = modifiableDocuments,
        images = modifiableImages,
        tempImages = imagesToAddList.value,
        tempFiles = documentsToAddList.value,
        tagGroups = tagGroups.value,
        documentInfo = documentInfoMap.value,
        onModelChanged = maintenanceEditListener::update,
        onChangeAircraft = onNavigateToAircraft,
        onChangeCrew = onNavigateToCrew,
        onChangeIncident = onNavigateToIncident,
        onChangeFlight = onNavigateToFlight,
        onAddDocument = documentsViewModelListener::setFilesToAdd,
        onDeleteDocument = { type, doc -> when (type) {
            // Deleting only marks the item by id on the documents listener. The DocumentType picks
            // the list: DOCUMENT marks a file, MEDIA marks an image.
            DocumentType.DOCUMENT -> documentsViewModelListener.setDocumentToBeDeleted(doc.id)
            DocumentType.MEDIA -> documentsViewModelListener.setImageToBeDeleted(doc.id)
        }},
        onSave = { maintenanceEditListener.saveMaintenance(offlineResourceId, editableDetail.value) },
        onNavigateBack = onNavigateBack
    )
}
