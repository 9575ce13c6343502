/*
 * Turns pages of a resource's files from the legacy API into Room DocumentEntity rows, and when
 * offline starts thumbnail downloads again for rows already cached. fetchResponse maps one page of
 * DTOs into entities tagged with the current profile and the DocumentParams scope, and starts a
 * thumbnail download for each entity that has a requestId. insertRecords stores rows and
 * clearRecords deletes rows in the same scope. Every method reads the current account from the
 * repository's userState, and does nothing or returns null when there is none. The file-type
 * mapping in loadPrefix and clearRecords must agree, so that reads and deletes hit the same rows.
 */
package ai.evtalix.aircontrol2.feature.documents.paging

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity.Companion.toFileCategoryDto
import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.architecuture.paging.BaseRemoteMediator
import ai.evtalix.aircontrol2.architecuture.paging.PageFetchResponse
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.documents.model.ThumbnailDownloadListener
import ai.evtalix.aircontrol2.feature.documents.repository.DocumentService
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.feature.documents.room.toDocumentEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.services.api.LegacyApiService
import ai.evtalix.aircontrol2.services.api.incidents.model.DocumentTypeDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import ai.evtalix.aircontrol2.services.network.NetworkConnection

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * genericError and query override members of BaseRemoteMediator; genericError has a fixed default,
 * while query has none and must be supplied by the caller.
 */
class DocumentsRemoteMediator(
    private val appDatabase: AppDatabase,
    private val networkConnection: NetworkConnection,
    private val legacyApiService: LegacyApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val documentService: DocumentService,
    private val params: DocumentParams,
    private val thumbnailDownloadListener: ThumbnailDownloadListener,
    override val genericError: String = "Failed to fetch documents.",
    override val query: String,
) : BaseRemoteMediator<DocumentEntity>(appDatabase, networkConnection) {

    companion object {
        private const val TAG = "DocumentsRemoteMediator"
    }

    /**
     * Returns null when there is no account, no resourceId, no body data, a non-success status or
     * any exception; otherwise it returns the page's entities with the response meta.
     */
    override suspend fun fetchResponse(page: Int): PageFetchResponse<DocumentEntity>? {
        try {
            val accountData = evtalixAccountRepository.userState.value.toAccountData()
                ?: return null
            // Lists known only by offlineResourceId have no server record id to send, so no page
            // is requested for them.
            val resourceId = params.resourceId ?: return null
            // Category and file type are sent as their path names, and the account's idToken is
            // sent as a Bearer token.
            val response = legacyApiService.getResourceFiles(
                authHeader = "Bearer ${accountData.idToken}",
                accountId = accountData.accountId,
                fileCategory = params.category.toFileCategoryDto().pathName,
                recordId = resourceId,
                type = params.fileType.pathName,
                page = page,
            )
            val documentDtos = response?.body()?.data
                ?: return null
            // A body that carries data is still discarded if the status is not successful.
            if (response?.isSuccessful != true) return null
            // Thumbnail downloads start during mapping, so each fetched page starts one download
            // per document that has a requestId.
            val entities = documentDtos.map { document ->
                val entity = document.toDocumentEntity(
                    profileId = accountData.profileId,
                    category = params.category,
                    resourceId = params.resourceId,
                    offlineResourceId = params.offlineResourceId,
                )
                entity.requestId?.let { requestId ->
                    downloadThumbnail(
                        requestId = requestId,
                        url = entity.thumbnailUrl,
                        fileName = document.name,
                    )
                }
                entity
            }
            // meta is read from the same response body and passed on together with the entities.
            val meta = response?.body()?.meta
            return PageFetchResponse(meta, entities)
        } catch (e: Exception) {
            // Exceptions are logged at debug level and swallowed, so the method falls through to
            // return null.
            Log.d(TAG, "fetchResponse: Exception: ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Only the offline branch does work: it loads the cached rows for this scope on the IO
     * dispatcher and starts a thumbnail download again for each row that has a requestId.
     */
    override suspend fun loadPrefix(online: Boolean) {
        val accountData = evtalixAccountRepository.userState.value.toAccountData() ?: return
        if (online) {
            // Nothing to prepare while online.
        } else {
            try {
                withContext(Dispatchers.IO) {
                    // This exhaustive when maps the query type to the stored type label, for
                    // example IMAGE to MEDIA's displayName; a new QueryFileTypeDto value needs a
                    // branch here and in clearRecords.
                    val fileType = when (params.fileType) {
                        QueryFileTypeDto.DOCUMENT -> DocumentTypeDto.DOCUMENT.displayName
                        QueryFileTypeDto.IMAGE -> DocumentTypeDto.MEDIA.displayName
                    }
                    val documents = appDatabase.documentDao().getAll(
                        accountId = accountData.accountId,
                        profileId = accountData.profileId,
                        fileCategory = params.category,
                        type = fileType,
                        resourceId = params.resourceId,
                        offlineResourceId = params.offlineResourceId,
                    )
                    documents.forEach { entity ->
                        entity.requestId?.let { requestId ->
                            downloadThumbnail(
                                requestId = requestId,
                                url = entity.thumbnailUrl,
                                fileName = entity.name,
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors while reading the cache are logged and ignored, so loadPrefix still
                // returns normally.
                Log.d(TAG, "handleOffline: exception: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Shared by the online and offline paths, so both pass the same listener to DocumentService.
     */
    private fun downloadThumbnail(
        requestId: Long,
        url: String?,
        fileName: String?,
    ) {
        documentService.asyncDownloadThumbnail(
            id = requestId,
            url = url,
            fileName = fileName,
            thumbnailDownloadListener = thumbnailDownloadListener,
        )
    }

    override suspend fun insertRecords(data: List<DocumentEntity>) {
        // Rows are passed to the DAO as given, and any conflict with stored rows is left to
        // insertAll.
        appDatabase.documentDao().insertAll(data)
    }

    override suspend fun clearRecords() {
        // The delete covers only this account, profile, category, mapped type and both resource
        // ids, so other lists stay cached; with no account, nothing is deleted.
        val accountData = evtalixAccountRepository.userState.value.toAccountData() ?: return
        val fileType = when (params.fileType) {
            QueryFileTypeDto.DOCUMENT -> DocumentTypeDto.DOCUMENT
            QueryFileTypeDto.IMAGE -> DocumentTypeDto.MEDIA
        }
        appDatabase.documentDao().clearByType(
            accountId = accountData.accountId,
            profileId = accountData.profileId,
            fileCategory = params.category,
            type = fileType.displayName,
            resourceId = params.resourceId,
            offlineResourceId = params.offlineResourceId,
        )
    }
}
