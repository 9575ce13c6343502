/*
 * Renders one document category of an incident edit form: a header action that opens the system
 * multi-document picker filtered by MIME type, a line of accepted extensions, and an 80dp area
 * listing both paged stored documents and temporary unsaved ones. Picked URIs get persistable
 * permissions before being passed to onAdd, and deletions flow back through onDelete.
 * EditableDocument shows an empty-category message when both sources are empty and hands
 * everything else to LazyDocuments.
 */
package ai.evtalix.aircontrol2.feature.incidents.view.edit.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.ui.compose.form.FormFieldContainer
import ai.evtalix.aircontrol2.ui.widgets.files.LazyDocuments

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

@Composable
fun EditDocuments(
    title: DocumentType,
    documentInfo: Map<Long, DocumentState>,
    tempDocuments: List<DocumentUI>,
    mimeExtensions: List<String>,
    mimeTypes: List<String>,
    items: LazyPagingItems<DocumentUI>,
    onAdd: (List<Uri>) -> Unit,
    onDelete: (DocumentUI) -> Unit,
    enabled: Boolean,
) {

    val context = LocalContext.current

    // OpenMultipleDocuments returns a list of URIs, which is empty when the user cancels, so the
    // loop is skipped and onAdd gets an empty list.
    val documentPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        // Keep access to the picked documents across restarts
        uris.forEach { uri ->
            try {
                // Read and write are requested together first; if the provider does not allow
                // write, the SecurityException sends control to the read-only retry.
                context.contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                // The provider granted read access only
                context.contentResolver.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        // Runs only after permissions are taken, so the receiver can open these URIs later.
        onAdd(uris)
    }

    // Keyed on the list, so the join is redone only when the extensions change, e.g. ["heic",
    // "jpg"] becomes "heic, jpg".
    val extensionStr = remember(mimeExtensions) { mimeExtensions.joinToString(", ") }
    val docType = stringResource(id = title.displayNameId)
    // launch expects an Array<String>, hence the conversion; enabled also gates this action.
    FormFieldContainer(
        title = docType,
        actionText = stringResource(id = R.string.add_item, docType),
        onUpdate = { documentPicker.launch(mimeTypes.toTypedArray()) },
        enabled = enabled
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = extensionStr)
            Box(
                Modifier
                    .height(80.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The category is the lowercased display name, used only in the empty-category
                // message.
                EditableDocument(
                    items = items,
                    tempDocuments = tempDocuments,
                    onDelete = onDelete,
                    documentInfo = documentInfo,
                    category = docType.lowercase(),
                    enabled = enabled
                )
            }
        }
    }

}

@Composable
fun EditableDocument(
    items: LazyPagingItems<DocumentUI>,
    tempDocuments: List<DocumentUI>,
    documentInfo: Map<Long, DocumentState>,
    onDelete: (DocumentUI) -> Unit,
    category: String,
    enabled: Boolean
) {

    // Keyed on the refresh state, so the flag is rebuilt on each refresh change; it is true only
    // while refresh is Loading, and append loads do not affect it.
    val loadState = remember(items.loadState.refresh) {
        mutableStateOf(items.loadState.refresh == LoadState.Loading)
    }
    val itemLazyListState = rememberLazyListState()

    // Box stacks this message and the LazyDocuments list below in the same 80dp area; the list is
    // still composed when empty.
    if (items.itemCount == 0 && tempDocuments.isEmpty()) {
        Text(text = stringResource(id = R.string.no_category_selected, category))
    }

    // Clicks do nothing here; deletion is allowed only when the form is enabled.
    LazyDocuments(
        items = items,
        list = tempDocuments,
        isLoading = loadState.value,
        scrollState = itemLazyListState,
        onClick = { },
        documentInfoMap = documentInfo,
        onDelete = { onDelete(it) },
        deletable = enabled
    )
}


@Composable
@Preview
fun IncidentEditDocumentsPreview() {
    // An empty PagingData with no temporary documents makes the preview show the empty-category
    // message.
    EditDocuments(
        title = DocumentType.MEDIA,
        items = flowOf(PagingData.from(emptyList<DocumentUI>())).collectAsLazyPagingItems(),
        mimeExtensions = listOf("heic", "jpg", "png", "gif"),
        mimeTypes = listOf("image/*"),
        onAdd = { },
        onDelete = { },
        tempDocuments = emptyList(),
        documentInfo = emptyMap(),
        enabled = true
    )
}
