/*
 * Contract shared by DocumentsViewModel and DocumentViewModelPreview: state flows for the account
 * and per-id document states, two paged lists of DocumentUI, and calls that select a record, start
 * a download, show a message or reset the selection.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DocumentViewModelListener {

    val accountData: StateFlow<AccountData?>

    /**
     * Keyed by a Long id; DocumentsViewModel passes this straight through from
     * DocumentsRepository.
     */
    val documentInfoMap: StateFlow<Map<Long, DocumentState>>

    val imageState: Flow<PagingData<DocumentUI>>

    val documentState: Flow<PagingData<DocumentUI>>

    fun setDetailRequestId(resourceId: Long?, offlineResourceId: String, category: FileCategoryEntity)

    fun downloadDocument(
        recordId: Long,
        requestId: Long?,
        openAfterDownload: Boolean,
        documentType: DocumentDownloadType,
        url: String?,
        fileName: String?,
        mimeType: String?)

    fun createToast(message: String)

    fun clear()

}
