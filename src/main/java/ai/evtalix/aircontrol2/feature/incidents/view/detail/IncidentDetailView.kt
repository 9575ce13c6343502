/*
 * Renders the incident detail screen: a scaffold with back navigation and an optional edit action,
 * then a scrollable column with the incident map, the incident data and its documents and images.
 * IncidentDetailListener supplies the detail, permissions, connection status and current user as
 * flows, which are collected into Compose state. DocumentViewModelListener supplies paged
 * documents, paged images and a document info map. The edit action and the data sections both
 * react to these states, and the data and document sections wait until a detail has been emitted.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.documents.view.DocumentViewModelListener
import ai.evtalix.aircontrol2.feature.documents.view.DocumentViewModelPreview
import ai.evtalix.aircontrol2.feature.documents.view.composables.DocumentSection
import ai.evtalix.aircontrol2.feature.incidents.model.IncidentDetailModel
import ai.evtalix.aircontrol2.feature.incidents.util.IncidentsDefaults
import ai.evtalix.aircontrol2.feature.incidents.view.detail.components.IncidentData
import ai.evtalix.aircontrol2.feature.incidents.view.map.IncidentDetailMap
import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.EditButton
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

/**
 * detailId is passed only to the map; the incident data itself comes from the listener's detail
 * flow.
 */
@Composable
internal fun IncidentDetailView(
    onNavigateBack: () -> Unit,
    onEdit: () -> Unit,
    detailId: Long,
    incidentDetailListener: IncidentDetailListener,
    documentViewModelListener: DocumentViewModelListener,
) {
    // Collecting with an explicit null start value means the first frames render with no detail,
    // so the data sections stay hidden and canEdit receives a null owner id. The next three states
    // use collectAsState() with no start value, which is the StateFlow form, so they start from
    // their current values.
    val detail: IncidentDetailModel? by incidentDetailListener.detail.collectAsState(null)
    val incidentPermissions by incidentDetailListener.incidentPermissions.collectAsState()
    val connectionStatus by incidentDetailListener.connectionStatus.collectAsState()
    val currentUser by incidentDetailListener.currentUser.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Any change in the four collected states recomposes this scaffold and checks canEdit
        // again, so the edit button can appear or vanish while the screen is open.
        EvtalixScaffoldWithNavigation(
            title = stringResource(id = R.string.incidents_title),
            onNavigateBack = onNavigateBack,
            actions = {
                if (
                    IncidentsDefaults.canEdit(
                        connectionStatus,
                        incidentPermissions.edit,
                        currentUser?.profileId,
                        detail?.ownerUserId,
                    )
                ) {
                    EditButton(onClick = onEdit)
                }
            },
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The map sits outside the detail check, so it is drawn from the id alone while
                // the detail is still loading.
                IncidentDetailMap(detailId)

                // A delegated property cannot be smart-cast, so let supplies a non-null detail for
                // the calls below.
                detail?.let { detail ->
                    val documents: LazyPagingItems<DocumentUI> = documentViewModelListener.documentState.collectAsLazyPagingItems()
                    val images: LazyPagingItems<DocumentUI> = documentViewModelListener.imageState.collectAsLazyPagingItems()
                    val documentInfoMap by documentViewModelListener.documentInfoMap.collectAsState()

                    IncidentData(detail)

                    DocumentSection(
                        documents = documents,
                        images = images,
                        documentInfoMap = documentInfoMap,
                        onDownloadAndView = remember(documentViewModelListener) {
                            { document: DocumentUI ->
                                with(document) {
                                    // with(document) lets the id, request id, URL, file name and
                                    // MIME type be read from the tapped item.
                                    documentViewModelListener.downloadDocument(
                                        id,
                                        requestId,
                                        true,
                                        DocumentDownloadType.FILE,
                                        downloadUrl,
                                        fileName,
                                        mimeType,
                                    )
                                }
                            }
                        },
                    )

                    // The bottom gap appears only when the detail sections are shown.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}

@Preview
@Composable
fun IncidentDetailViewPreview() {
    // The preview uses detail id 1, no-op back and edit callbacks, and preview listeners.
    IncidentDetailView(
        {},
        {},
        1,
        IncidentDetailPreviewListener(),
        DocumentViewModelPreview(),
    )
}
