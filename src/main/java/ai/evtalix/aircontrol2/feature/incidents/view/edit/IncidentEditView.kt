/*
 * Shows the create-or-edit screen for one incident, driven by two listeners: the incident listener
 * loads, updates and saves the incident, and the documents listener holds attached files and
 * images. State from both is collected into Compose values and fed into a single form view, whose
 * callbacks go back to the listeners or to the navigation lambdas. A successful incident save
 * passes its request id to the documents listener, and the screen navigates only from the callback
 * given to that call. Save errors arrive as one-shot events and are shown as dialogs.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.view.EditDocumentsListener
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentEditModel
import ai.evtalix.aircontrol2.feature.incidents.room.model.IncidentEntity
import ai.evtalix.aircontrol2.feature.incidents.view.edit.components.IncidentFormView
import ai.evtalix.aircontrol2.feature.mission.model.SaveMode
import ai.evtalix.aircontrol2.services.api.incidents.model.IncidentSaveResponse
import ai.evtalix.aircontrol2.util.ext.createDialogNotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.collectAsLazyPagingItems

import com.mapbox.geojson.Point

import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect

import java.util.Locale

@Composable
fun IncidentEdit(
    detailId: Long?,
    offlineResourceId: String,
    incidentEditListener: IncidentEditListener,
    documentsViewModelListener: EditDocumentsListener,
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (IncidentEntity) -> Unit,
    onNavigateToMapPicker: (Point?, String?) -> Unit,
    onNavigateToCrewPicker: () -> Unit,
    onNavigateToAircraftPicker: () -> Unit
) {
  val context = LocalContext.current

  // Keyed on Unit, so the load runs once when the screen enters composition and does not rerun if
  // detailId later changes; a null id is passed through as is.
  LaunchedEffect(Unit) { incidentEditListener.getIncident(detailId) }
  val editableIncident: IncidentEditModel? by incidentEditListener.editableDetail.collectAsState()
  val documents = documentsViewModelListener.modifiableDocuments.collectAsLazyPagingItems()
  val images = documentsViewModelListener.modifiableImages.collectAsLazyPagingItems()
  val documentInfoMap by documentsViewModelListener.documentInfoMap.collectAsState()
  val documentsToAdd by documentsViewModelListener.documentsToAdd.collectAsState()
  val imagesToAdd by documentsViewModelListener.imagesToAdd.collectAsState()
  val isIncidentSaving by incidentEditListener.isIncidentSaving.collectAsState()
  val groups by incidentEditListener.tagGroups.collectAsState()
  val areDocumentsSaving by documentsViewModelListener.areDocumentsSaving.collectAsState()
  val isOnline by incidentEditListener.isOnline.collectAsState()
  val incidentError by incidentEditListener.incidentEvent.collectAsState()
  // Mode comes only from detailId: null means a new incident (Create), any id means Edit, e.g.
  // detailId = 42 gives Edit.
  val saveMode = remember(detailId) { mutableStateOf(if (detailId == null) SaveMode.Create else SaveMode.Edit) }

  // Consuming the success event through the listener keeps a recomposition from handling the same
  // save twice.
  NavigationEventEffect(
    event = incidentError.incidentEditSuccess,
    onConsumed = { incidentEditListener.consumeIncidentSuccess() },
    action = { success ->
      documentsViewModelListener.saveDocuments(success.record.requestId) {
        // Create goes on to the new record's detail screen, while Edit returns to the caller,
        // which already shows that incident.
        when(saveMode.value) {
          SaveMode.Create -> onNavigateToDetail(success.record)
          SaveMode.Edit -> onNavigateBack()
        }
      }
    }
  )

  // Handler for handling errors when editing
  EventEffect(
    event = incidentError.incidentEditError,
    onConsumed = { incidentEditListener.consumeIncidentError() },
    action = { error ->
      when(error) {
        is IncidentSaveResponse.Error.ValidationError -> {
          // Only the first missing field is named: its name is lowercased and its first letter
          // capitalised, so a field named LOCATION reads as "Location"; an empty field list passes
          // null as the format argument.
          context.createDialogNotification(
            title = context.getString(R.string.missing_value),
            message = context.getString(
              R.string.incident_validation_error,
              error.missingFields.firstOrNull()?.name?.lowercase()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            )
          )
        }
        is IncidentSaveResponse.Error.NetworkError -> {
          // Network failures get a generic message with no detail from the error.
          context.createDialogNotification(
            title = context.getString(R.string.error),
            message = context.getString(R.string.incident_generic_error)
          )
        }
      }
    }
  )

  // Recomputed only when the mode changes, and the mode is fixed by detailId, so the title follows
  // create versus edit.
  val title = remember(saveMode.value) {
    mutableStateOf(when(saveMode.value) {
      SaveMode.Create -> context.getString(R.string.create_incident)
      SaveMode.Edit -> context.getString(R.string.edit_incident)
    })
  }

  // Pending additions are turned into lists, and these are rebuilt only when the collected value
  // changes.
  val imagesToAddList = remember(imagesToAdd) { mutableStateOf(imagesToAdd.toList()) }
  val documentsToAddList = remember(documentsToAdd) { mutableStateOf(documentsToAdd.toList()) }

  // isSaving is true while either the incident or its documents are saving, so the form stays busy
  // across both steps; onSave sends the current editable model, which may still be null before
  // loading ends.
  IncidentFormView(
    titleText = title.value,
    saveMode = saveMode.value,
    model = editableIncident,
    files = documents,
    images = images,
    tempImages = imagesToAddList.value,
    tempFiles = documentsToAddList.value,
    tagGroups = groups,
    documentInfo = documentInfoMap,
    isSaving = isIncidentSaving || areDocumentsSaving,
    isOnline = isOnline,
    onModelChanged = { updatedIncident -> incidentEditListener.update(updatedIncident) },
    onChangeAddress = {
      onNavigateToMapPicker(
        editableIncident?.location,
        editableIncident?.incidentHeader?.address
      )
    },
    onChangeAircraft = onNavigateToAircraftPicker,
    onChangeCrew = onNavigateToCrewPicker,
    onSave = { incidentEditListener.saveIncident(offlineResourceId, editableIncident) },
    onAddDocument = { documentType, uris ->  documentsViewModelListener.setFilesToAdd(documentType, uris) },
    onDeleteDocument = { documentType, documentDetailView ->
      when(documentType) {
        // Deletion is split by document type, and only the item's id is passed to the documents
        // listener.
        DocumentType.DOCUMENT -> documentsViewModelListener.setDocumentToBeDeleted(documentDetailView.id)
        DocumentType.MEDIA -> documentsViewModelListener.setImageToBeDeleted(documentDetailView.id)
      }
    },
    onNavigateBack = onNavigateBack
  )
}
