/*
 * Renders the maintenance detail screen by collecting the listener's flows as Compose state and
 * recomposing whenever any of them emits. The scaffold shows the edit action only when
 * MaintenanceDefaults.canEdit accepts the connection status, the edit permission, the current
 * profile id and the record owner id. The scrollable body stays empty until a detail record
 * arrives, and then shows the record followed by its documents and images.
 */
package ai.evtalix.aircontrol2.feature.maintenance.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.view.DocumentViewModelListener
import ai.evtalix.aircontrol2.feature.documents.view.composables.DocumentSection
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.EditButton
import ai.evtalix.aircontrol2.feature.maintenance.utils.MaintenanceDefaults
import ai.evtalix.aircontrol2.feature.maintenance.view.detail.components.MaintenanceContent
import ai.evtalix.aircontrol2.ui.compose.EvtalixScaffoldWithNavigation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun MaintenanceDetailView(
    onNavigateBack: () -> Unit,
    onEdit: () -> Unit,
    maintenanceDetailListener: MaintenanceDetailListener,
    documentViewModelListener: DocumentViewModelListener,
) {
    // detail is a plain Flow with no current value, so an initial null is supplied. Until the
    // first emission the body is blank and canEdit receives a null owner id.
    val maintenanceDetail by maintenanceDetailListener.detail.collectAsState(null)
    // The three StateFlows below provide their own current values, so they need no initial
    // argument.
    val maintenancePermissions by maintenanceDetailListener.maintenancePermissions.collectAsState()
    val connectionStatus by maintenanceDetailListener.connectionStatus.collectAsState()
    val currentUser by maintenanceDetailListener.currentUser.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EvtalixScaffoldWithNavigation(
            title = stringResource(R.string.maintenance_title),
            onNavigateBack = onNavigateBack,
            actions = {
                if (MaintenanceDefaults.canEdit(
                        connectionStatus = connectionStatus,
                        permissionRoleType = maintenancePermissions.edit,
                        currentUserId = currentUser?.profileId,
                        recordOwnerUserId = maintenanceDetail?.ownerId,
                    )
                ) {
                    // The button only calls onEdit, and the caller decides what editing opens.
                    EditButton(onClick = onEdit)
                }
            },
            content = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The paging and document-info collections are created inside this block. They
                    // are therefore only subscribed while a detail is present, and they leave
                    // composition if detail becomes null again.
                    maintenanceDetail?.let { detail ->
                        val documentsFlow = documentViewModelListener.documentState.collectAsLazyPagingItems()
                        val imagesFlow = documentViewModelListener.imageState.collectAsLazyPagingItems()
                        // The value is read directly instead of through a delegate, but a change
                        // to the map still recomposes this block.
                        val documentInfoMap = documentViewModelListener.documentInfoMap.collectAsState().value

                        MaintenanceContent(detail = detail)

                        // The one download callback copies the item's id, request id, URL, file
                        // name and MIME type. It always sends DocumentDownloadType.FILE with
                        // openAfterDownload set to true, so a tapped item is opened once it has
                        // downloaded.
                        DocumentSection(
                            documents = documentsFlow,
                            images = imagesFlow,
                            documentInfoMap = documentInfoMap,
                            onDownloadAndView = { item ->
                                documentViewModelListener.downloadDocument(
                                    recordId = item.id,
                                    requestId = item.requestId,
                                    url = item.downloadUrl,
                                    documentType = DocumentDownloadType.FILE,
                                    fileName = item.fileName,
                                    mimeType = item.mimeType,
                                    openAfterDownload = true,
                                )
                            },
                        )

                        // Adds 16dp of space at the end of the scrolling content, below the
                        // document section.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            },
        )
    }
}
