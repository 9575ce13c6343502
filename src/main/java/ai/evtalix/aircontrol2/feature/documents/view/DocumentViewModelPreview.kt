/*
 * No-op implementation of DocumentViewModelListener that holds fixed empty state and ignores every
 * call, so code taking the listener can run without repository, account or paging dependencies.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

class DocumentViewModelPreview: DocumentViewModelListener {

    /**
     * A MutableStateFlow exposed as a read-only StateFlow; nothing here ever sets it, so it stays
     * null.
     */
    override val accountData: StateFlow<AccountData?> = MutableStateFlow<AccountData?>(null)

    override val documentInfoMap: StateFlow<Map<Long, DocumentState>> = MutableStateFlow<Map<Long, DocumentState>>(emptyMap())

    /**
     * Each of the two paged flows emits once: a single PagingData holding no items.
     */
    override val documentState = flowOf(PagingData.from(emptyList<DocumentUI>()))

    override val imageState = flowOf(PagingData.from(emptyList<DocumentUI>()))

    /**
     * Returns Unit without storing the request, so the paged flows never change.
     */
    override fun setDetailRequestId(
        resourceId: Long?,
        offlineResourceId: String,
        category: FileCategoryEntity
    ) = Unit

    override fun downloadDocument(
        recordId: Long,
        requestId: Long?,
        openAfterDownload: Boolean,
        documentType: DocumentDownloadType,
        url: String?,
        fileName: String?,
        mimeType: String?
    ) = Unit

    override fun createToast(message: String) = Unit

    override fun clear() = Unit

}
