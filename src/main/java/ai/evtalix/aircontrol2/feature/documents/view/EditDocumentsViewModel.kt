/*
 * Holds a record's document and image edits: the files picked to add, the ids marked for deletion,
 * the paged lists shown to the user, and the save that sends these to the repository.
 * setDetailRequestId supplies the record to show, which is joined with the signed-in account in
 * documentData; from that, one pager loads images and another loads documents, and each is
 * filtered by its pending-deletion set. The delete and add setters only change in-memory sets, and
 * nothing reaches the repository until saveDocuments runs. saveDocuments only does work after
 * setDetailRequestId has been called; before that it goes straight to onComplete.
 */
package ai.evtalix.aircontrol2.feature.documents.view

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity.Companion.toFileCategoryDto
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.documents.model.DeleteDocumentParams
import ai.evtalix.aircontrol2.feature.documents.model.DocumentFetchInfo
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DocumentType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentUI
import ai.evtalix.aircontrol2.feature.documents.model.UploadDocumentParams
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentPagingFactory
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentsRepository
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService

import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EditDocumentsViewModel @Inject constructor(
    private val documentsRepository: DocumentsRepository,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val documentPagingFactory: DocumentPagingFactory,
    private val scopedStorageService: ScopedStorageService,
) : ViewModel(), EditDocumentsListener {

    /**
     * Maps the repository's user to AccountData, with null while no user is present. Eager sharing
     * keeps a current value for documentData to combine with from the start.
     */
    override val accountData: StateFlow<AccountData?> =
        evtalixAccountRepository.userState
            .map { user -> user?.toAccountData() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

    /**
     * Stays null until setDetailRequestId is called; the accountData inside it is always null here
     * and is filled in by documentData.
     */
    private val _detailRequestId = MutableStateFlow<DocumentFetchInfo?>(null)

    override val documentInfoMap: StateFlow<Map<Long, DocumentState>> = documentsRepository.documentInfoMap
    /**
     * True only while the save coroutine in saveDocuments is running.
     */
    private val _areDocumentsSaving = MutableStateFlow<Boolean>(false)

    override val areDocumentsSaving: StateFlow<Boolean> = _areDocumentsSaving

    /**
     * Local files picked but not yet uploaded; their ids come from uri hash codes in
     * setFilesToAdd, not from the server.
     */
    private val _documentsToAdd = MutableStateFlow<Set<DocumentUI>>(setOf())
    override val documentsToAdd: StateFlow<Set<DocumentUI>> = _documentsToAdd
    /**
     * Ids of files already on the server that should be removed when saving.
     */
    private val _documentsToDelete = MutableStateFlow<Set<Long>>(setOf())
    override val documentsToDelete: StateFlow<Set<Long>> = _documentsToDelete
    private val _imagesToDelete = MutableStateFlow<Set<Long>>(setOf())
    override val imagesToDelete: StateFlow<Set<Long>> = _imagesToDelete
    private val _imagesToAdd = MutableStateFlow<Set<DocumentUI>>(setOf())
    override val imagesToAdd: StateFlow<Set<DocumentUI>> = _imagesToAdd

    /**
     * Re-emits when either the request or the account changes, so a login change reloads both
     * pagers. Eager sharing matters because saveDocuments reads .value synchronously.
     */
    private val documentData: StateFlow<DocumentFetchInfo?> = combine(
        _detailRequestId,
        accountData,
    ) { info, data ->
        info?.copy(accountData = data)
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * flatMapLatest drops the previous pager whenever documentData changes. If the account,
     * recordId or offlineResourceId is missing, it emits nothing, so an unsaved record with a null
     * id shows no server images. cachedIn keeps loaded pages in viewModelScope across collectors.
     */
    private val imageState = documentData.flatMapLatest { documentData ->
        if (documentData?.accountData == null ||
            documentData.recordId == null ||
            documentData.offlineResourceId == null
        ) {
            emptyFlow()
        } else {
            documentPagingFactory.createPager(
                accountId = documentData.accountData.accountId,
                profileId = documentData.accountData.profileId,
                recordId = documentData.recordId,
                offlineResourceId = documentData.offlineResourceId,
                categoryDto = documentData.resourceType,
                queryFileTypeDto = QueryFileTypeDto.IMAGE
            )
        }
    }.cachedIn(viewModelScope)
    /**
     * Same pipeline as imageState, except that it queries DOCUMENT instead of IMAGE.
     */
    private val documentState = documentData.flatMapLatest { documentData ->
        if (documentData?.accountData == null ||
            documentData.recordId == null ||
            documentData.offlineResourceId == null
        ) {
            emptyFlow()
        } else {
            documentPagingFactory.createPager(
                accountId = documentData.accountData.accountId,
                profileId = documentData.accountData.profileId,
                recordId = documentData.recordId,
                offlineResourceId = documentData.offlineResourceId,
                categoryDto = documentData.resourceType,
                queryFileTypeDto = QueryFileTypeDto.DOCUMENT
            )
        }
    }.cachedIn(viewModelScope)

    /**
     * Filters again every time the delete set changes, so marking id 7 hides that item without
     * reloading pages. Pending additions are not merged in here; they are exposed separately
     * through documentsToAdd.
     */
    override val modifiableDocuments: StateFlow<PagingData<DocumentUI>> =
        documentState.combine(documentsToDelete) { docs, deleteDocs ->
            docs.filter { !deleteDocs.contains(it.id) }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PagingData.empty()
        )

    /**
     * Image counterpart of modifiableDocuments, filtered by imagesToDelete.
     */
    override val modifiableImages: StateFlow<PagingData<DocumentUI>> =
        imageState.combine(imagesToDelete) { docs, deleteDocs ->
            docs.filter { !deleteDocs.contains(it.id) }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PagingData.empty()
        )

    /**
     * id may be null for a record that does not exist on the server yet. offlineRecordId and the
     * category are still stored for uploads.
     */
    override fun setDetailRequestId(
        id: Long?,
        offlineRecordId: String,
        fileCategoryEntity: FileCategoryEntity
    ) {
        // tryEmit on a MutableStateFlow always succeeds. Passing values equal to the current ones
        // emits nothing, so the pagers are not restarted.
        _detailRequestId.tryEmit(
            DocumentFetchInfo(
                recordId = id,
                offlineResourceId = offlineRecordId,
                resourceType = fileCategoryEntity,
                accountData = null,
            )
        )
    }

    /**
     * If the id belongs to a pending addition, it is only removed from the add set, so nothing is
     * uploaded or deleted. For example, picking a file with hash id 12345 and then deleting 12345
     * leaves documentsToDelete unchanged. Any other id is treated as an existing server document.
     */
    override fun setDocumentToBeDeleted(docId: Long) {
        val doc = documentsToAdd.value.find { it.id == docId }
        if (doc != null) {
            _documentsToAdd.tryEmit(documentsToAdd.value - doc)
        } else {
            _documentsToDelete.tryEmit(documentsToDelete.value + docId)
        }
    }

    /**
     * Same rule as setDocumentToBeDeleted, applied to the image sets.
     */
    override fun setImageToBeDeleted(imageId: Long) {
        val doc = imagesToAdd.value.find { it.id == imageId }
        if (doc != null) {
            _imagesToAdd.tryEmit(imagesToAdd.value - doc)
        } else {
            _imagesToDelete.tryEmit(imagesToDelete.value + imageId)
        }
    }

    /**
     * Each uri's hash code, widened to Long, becomes both of the first two fields, and the name
     * comes from scopedStorageService. The uri string is passed last, and saveDocuments later
     * reads the upload path back from thumbnailPath.
     */
    override fun setFilesToAdd(type: DocumentType, uris: List<Uri>) {
        val docs = uris.map { uri: Uri ->
            DocumentUI(
                uri.hashCode().toLong(),
                uri.hashCode().toLong(),
                scopedStorageService.getFileName(uri.toString()),
                null,
                null,
                null,
                uri.toString()
            )
        }
        // DOCUMENT entries go to the document add set and MEDIA entries to the image add set.
        // Either way the new entries are added to what is already pending.
        when (type) {
            DocumentType.DOCUMENT -> {
                _documentsToAdd.tryEmit(documentsToAdd.value + docs)
            }

            DocumentType.MEDIA -> {
                _imagesToAdd.tryEmit(imagesToAdd.value + docs)
            }
        }
    }

    /** Uploads the added files and deletes the removed ones for the current record, then
     * calls onComplete on the main thread. Deletions are skipped when resourceId is null. */
    override fun saveDocuments(resourceId: Long?, onComplete: () -> Unit) {
        // Takes a snapshot of the request. When it is null, or when all four sets are empty,
        // onComplete runs at once on the caller's thread.
        val arguments = documentData.value
        if (arguments != null &&
            (imagesToDelete.value.isNotEmpty() ||
                    documentsToDelete.value.isNotEmpty() ||
                    imagesToAdd.value.isNotEmpty() ||
                    documentsToAdd.value.isNotEmpty())
        ) {
            // if there is something to add or remove, then modify documents
            viewModelScope.launch(Dispatchers.IO) {
                // Set before the parameters are built, so the saving state covers all of the IO
                // work. Assigning a StateFlow value from a background thread is allowed.
                _areDocumentsSaving.value = true

                // existingRecordId carries the local hash id. Entries without a thumbnailPath are
                // dropped, and a null resourceId is still passed through, unlike in the deletion
                // lists.
                val documentsToUpload = documentsToAdd.value.mapNotNull { doc ->
                    // only non-null when the uri was passed
                    doc.thumbnailPath?.let { uri ->
                        UploadDocumentParams(
                            existingRecordId = doc.id,
                            resourceId = resourceId,
                            resourceType = arguments.resourceType
                                .let { it.toFileCategoryDto() },
                            offlineResourceId = arguments.offlineResourceId,
                            fileType = QueryFileTypeDto.DOCUMENT,
                            path = uri.toUri()
                        )
                    }
                }

                // Built the same way as documentsToUpload, but marked as IMAGE.
                val imagesToUpload = imagesToAdd.value.mapNotNull { doc ->
                    // only non-null when the uri was passed
                    doc.thumbnailPath?.let { uri ->
                        UploadDocumentParams(
                            existingRecordId = doc.id,
                            resourceId = resourceId,
                            resourceType = arguments.resourceType
                                .let { it.toFileCategoryDto() },
                            offlineResourceId = arguments.offlineResourceId,
                            fileType = QueryFileTypeDto.IMAGE,
                            path = uri.toUri()
                        )
                    }
                }

                // This local name shadows the property for the rest of the block, but its own
                // initializer still reads the property's set. When resourceId is null, every entry
                // maps to null, so the list is empty.
                val documentsToDelete = documentsToDelete.value.mapNotNull { docId ->
                    // without a resource id there is no resource to delete documents from
                    resourceId?.let {
                        // resourceId is smart-cast to non-null inside the let, so the value
                        // captured here is the outer parameter.
                        DeleteDocumentParams(
                            resourceId = resourceId,
                            resourceType = arguments.resourceType
                                .let { it.toFileCategoryDto() },
                            fileType = QueryFileTypeDto.DOCUMENT,
                            fileId = docId
                        )
                    }
                }

                // Same shadowing rule as documentsToDelete, applied to image ids.
                val imagesToDelete = imagesToDelete.value.mapNotNull { docId ->
                    // without a resource id there is no resource to delete images from
                    resourceId?.let {
                        DeleteDocumentParams(
                            resourceId = resourceId,
                            resourceType = arguments.resourceType
                                .let { it.toFileCategoryDto() },
                            fileType = QueryFileTypeDto.IMAGE,
                            fileId = docId
                        )
                    }
                }

                // Uploads run before deletions. If either call throws, the coroutine ends before
                // the flag is reset and before onComplete runs.
                documentsRepository.uploadDocuments(
                    documentsToUpload + imagesToUpload
                )
                documentsRepository.deleteDocuments(
                    documentsToDelete + imagesToDelete
                )
                _areDocumentsSaving.value = false
                // Switches to the main thread so that onComplete can touch UI state.
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            }
        } else {
            // If there is nothing to do regarding documents, call complete.
            onComplete()
        }
    }

    companion object {
        private const val TAG = "EditDocumentsViewModel"
    }
}
