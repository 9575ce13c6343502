/*
 * Turns a selected record plus the signed-in account into two paged lists, images and documents,
 * and forwards downloads and messages to the repository and application. setDetailRequestId stores
 * a DocumentFetchInfo without an account, and combine attaches the current AccountData. Each paged
 * flow then builds a pager through DocumentPagingFactory for its file type. Until both a request
 * and an account exist, the paged flows emit nothing.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentFetchInfo
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import ai.evtalix.aircontrol2.util.ext.createToast
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class DocumentsViewModel @Inject constructor(
    private val application: Application,
    private val documentsRepository: DocumentsRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val documentPagingFactory: DocumentPagingFactory
) : ViewModel(), DocumentViewModelListener {

    companion object {
        private const val TAG = "DocumentsViewModel"
    }

    /**
     * Because it is started eagerly, the value is kept current from construction; it holds null
     * until userState emits, and a null user maps to null.
     */
    override val accountData = evtalixAccountRepository.userState
        .map { it?.toAccountData() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val _detailRequestId = MutableStateFlow<DocumentFetchInfo?>(null)

    override val documentInfoMap = documentsRepository.documentInfoMap

    // Requested record enriched with the current account, or null while nothing is requested
    private val documentData = combine(_detailRequestId, accountData) { info, data ->
        info?.copy(accountData = data)
    }.stateIn(viewModelScope, SharingStarted.Eagerly , null)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val imageState = documentData.transformLatest {
        // This covers both the no-request and the no-account cases; emptyFlow completes without
        // emitting, so no new PagingData appears until both are present.
        if (it?.accountData == null) {
            emitAll(emptyFlow())
        } else {
            emitAll(documentPagingFactory.createPager(it.accountData.accountId, it.accountData.profileId, it.recordId, it.offlineResourceId, it.resourceType, QueryFileTypeDto.IMAGE))
        }
    }.cachedIn(viewModelScope)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val documentState = documentData.transformLatest {
        if (it?.accountData == null) {
            emitAll(emptyFlow())
        } else {
            emitAll(documentPagingFactory.createPager(it.accountData.accountId, it.accountData.profileId, it.recordId, it.offlineResourceId, it.resourceType, QueryFileTypeDto.DOCUMENT))
        }
    }.cachedIn(viewModelScope)

    override fun setDetailRequestId(resourceId: Long?, offlineResourceId: String, category: FileCategoryEntity) {
        // tryEmit on a MutableStateFlow always succeeds. A DocumentFetchInfo equal to the current
        // one is not re-emitted, so the pagers are not rebuilt.
        _detailRequestId.tryEmit(DocumentFetchInfo(resourceId, offlineResourceId, category, null))
    }

    override fun downloadDocument(
        recordId: Long,
        requestId: Long?,
        openAfterDownload: Boolean,
        documentType: DocumentDownloadType,
        url: String?,
        fileName: String?,
        mimeType: String?
    ) {
        // The repository takes requestId before recordId, the reverse of this method's parameter
        // order.
        documentsRepository.downloadDocument(requestId, recordId, openAfterDownload, documentType, url, fileName, mimeType)
    }

    override fun createToast(message: String) {
        application.createToast(message)
    }

    override fun clear() {
        // Setting null makes documentData null, so both paged flows drop their current pager and
        // emit nothing further.
        _detailRequestId.value = null
    }

}
