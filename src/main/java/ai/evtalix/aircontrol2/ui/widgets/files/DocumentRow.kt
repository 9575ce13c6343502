/*
 * Shows a horizontally scrolling row of document thumbnails fed by a paging source, headed by a
 * bold title. DocumentRow keeps the scroll position and turns the paging refresh state into a
 * loading flag. It then passes both, with the data and callbacks, to LazyDocuments. LazyDocuments
 * draws the paged documents, then any extra list entries, then a spinner while a further page is
 * appending. Per-document download flags and a fallback thumbnail path come from documentInfoMap,
 * keyed by each document's requestId.
 */
package ai.evtalix.aircontrol2.ui.widgets.files

import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.ui.compose.LoadingView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

@Composable
fun DocumentRow(
    modifier: Modifier = Modifier,
    title: String,
    items: LazyPagingItems<DocumentUI>,
    documentInfoMap: Map<Long, DocumentState>,
    deletable: Boolean,
    onClick: (DocumentUI) -> Unit,
    onDelete: (DocumentUI) -> Unit,
) {
    // Remembered here, not inside LazyDocuments, so the row keeps its scroll position when
    // LazyDocuments recomposes with new arguments.
    val scrollState = rememberLazyListState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val refresh = items.loadState.refresh
        // Keyed on the refresh state, so a new flag is built each time it changes; only
        // LoadState.Loading yields true, so both an error and NotLoading count as loaded.
        val isLoading = remember(refresh) { mutableStateOf(items.loadState.refresh == LoadState.Loading) }

        // The title appears only once at least one item exists and the refresh is done, so an
        // empty or refreshing row has no heading.
        if (items.itemCount > 0 && !isLoading.value) {
            Text(
                text = title,
                color = LocalTextStyle.current.color,
                fontWeight = FontWeight.Bold
            )
        }

        LazyDocuments(
            modifier = modifier,
            items = items,
            documentInfoMap = documentInfoMap,
            deletable = deletable,
            isLoading = isLoading.value,
            onClick = onClick,
            onDelete = onDelete,
            scrollState = scrollState,
        )
    }
}

/**
 * While isLoading is true, the row emits no items at all, not even the spinner, leaving only the
 * centred empty box.
 */
@Composable
fun LazyDocuments(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<DocumentUI>,
    documentInfoMap: Map<Long, DocumentState>,
    deletable: Boolean,
    isLoading: Boolean,
    onClick: (DocumentUI) -> Unit,
    onDelete: (DocumentUI) -> Unit,
    scrollState: LazyListState,
    list: List<DocumentUI> = listOf()
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LazyRow(
            modifier = modifier.fillMaxSize(),
            state = scrollState,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!isLoading) {
                // The count includes placeholder slots, for which items[index] returns null.
                items(count = items.itemCount) { index ->
                    val document = items[index]
                    // A null document makes the lookup key null, so documentState is null and both
                    // flags below fall back to false.
                    val documentState = documentInfoMap[document?.requestId]
                    val downloading = documentState?.downloadingFile ?: false
                    val downloadingThumbnail =
                        documentState?.downloadingThumbnail ?: false
                    // Placeholder slots still occupy an index but draw nothing.
                    if (document != null) {
                        Box(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The document's own thumbnail path wins; the path stored in its
                            // download state is used only when the document has none.
                            DocumentThumbnail(
                                path = document.thumbnailPath
                                    ?: documentState?.thumbnailPath,
                                showDelete = deletable,
                                name = document.fileName,
                                isDownloading = downloading,
                                isPending = downloadingThumbnail,
                                onDelete = {
                                    onDelete(document)
                                },
                            ) {
                                onClick(document)
                            }
                        }
                    }
                }

                // Entries from list come after all paged items and never show download progress,
                // since they have no entry in documentInfoMap.
                items(list) { document ->
                    Box(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        DocumentThumbnail(
                            path = document.thumbnailPath,
                            showDelete = deletable,
                            name = document.fileName,
                            isDownloading = false,
                            isPending = false,
                            onDelete = {
                                onDelete(document)
                            },
                            onDownloadFile = { }
                        )
                    }
                }

                // Checked on every recomposition, so the spinner sits after the last item only
                // while the next page is loading, then disappears.
                if (items.loadState.append is LoadState.Loading) {
                    item {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .size(64.dp)
                        ) {
                            LoadingView()
                        }
                    }
                }
            }
        }
    }
}
