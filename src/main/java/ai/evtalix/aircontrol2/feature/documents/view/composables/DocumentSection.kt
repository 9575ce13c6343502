/*
 * Lays out a read-only view of an item's attachments: a full-width column with horizontal padding
 * holds two DocumentRow lists, photos first and documents second. Both rows share one
 * documentInfoMap, have deletion turned off with an empty delete handler, and pass any clicked
 * item straight to onDownloadAndView, so the caller alone decides how to fetch and show it.
 */
package ai.evtalix.aircontrol2.feature.documents.view.composables

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.ui.widgets.files.DocumentRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

@Composable
fun DocumentSection(
    documents: LazyPagingItems<DocumentUI>,
    images: LazyPagingItems<DocumentUI>,
    documentInfoMap: Map<Long, DocumentState>,
    onDownloadAndView: (DocumentUI) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title formats the localized photos label through the prefix_colon string resource,
        // which takes that label as its argument; the documents row below does the same.
        DocumentRow(
            title = stringResource(R.string.prefix_colon, stringResource(R.string.photos)),
            items = images,
            documentInfoMap = documentInfoMap,
            deletable = false,
            onClick = { onDownloadAndView(it) },
            onDelete = { }
        )
        DocumentRow(
            title = stringResource(R.string.prefix_colon, stringResource(R.string.documents)),
            items = documents,
            documentInfoMap = documentInfoMap,
            deletable = false,
            onClick = { onDownloadAndView(it) },
            onDelete = {}
        )
    }
}
