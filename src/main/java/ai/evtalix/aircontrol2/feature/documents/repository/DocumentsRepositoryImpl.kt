/*
 * Keeps the documents feature's local database and server in step. It serves a paged list of
 * documents from Room while a remote mediator refreshes it, downloads files and thumbnails, and
 * uploads and deletes documents through the legacy API. Per-document progress lives in one state
 * flow keyed by the server request id, and both the thumbnail listener and the file-download flag
 * write to it with atomic updates. Downloads run on the class's own IO scope and report back
 * through toasts and a view-file event. Uploads and deletes are suspend calls that return one
 * Result per input, in input order; documents created offline have no request id and exist only
 * locally.
 */
package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto.Companion.toFileCategoryEntity
import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.documents.DocumentDefaults
import ai.evtalix.aircontrol2.feature.documents.model.DeleteDocumentParams
import ai.evtalix.aircontrol2.feature.documents.model.DocumentDownloadType
import ai.evtalix.aircontrol2.feature.documents.model.DocumentState
import ai.evtalix.aircontrol2.feature.documents.model.DownloadResponse
import ai.evtalix.aircontrol2.feature.documents.model.DownloadResponseError
import ai.evtalix.aircontrol2.feature.documents.model.ThumbnailDownloadListener
import ai.evtalix.aircontrol2.feature.documents.model.UploadDocumentParams
import ai.evtalix.aircontrol2.feature.documents.model.ViewFileEvent
import ai.evtalix.aircontrol2.feature.documents.model.toDocumentEntity
import ai.evtalix.aircontrol2.feature.documents.paging.DocumentParams
import ai.evtalix.aircontrol2.feature.documents.paging.DocumentsRemoteMediator
import ai.evtalix.aircontrol2.feature.documents.room.DocumentEntity
import ai.evtalix.aircontrol2.feature.documents.room.toDocumentEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.login.model.AccountData
import ai.evtalix.aircontrol2.services.api.LegacyApiService
import ai.evtalix.aircontrol2.services.api.incidents.model.DocumentTypeDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryDto
import ai.evtalix.aircontrol2.services.api.incidents.model.FileCategoryEntity
import ai.evtalix.aircontrol2.services.api.incidents.model.QueryFileTypeDto
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.FileUtils
import ai.evtalix.aircontrol2.util.ext.createToast

import android.content.Context

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.BufferedSink

class DocumentsRepositoryImpl constructor(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val networkConnection: NetworkConnection,
    private val legacyApiService: LegacyApiService,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val documentService: DocumentService,
    private val scopedStorageService: ScopedStorageService,
) : DocumentsRepository {

    companion object Companion {
        private const val TAG = "DocumentsRepository"
    }

    /**
     * A SupervisorJob keeps one failed download from cancelling the scope's other launches, though
     * each launch also catches Exception itself.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Each update builds a new map with + instead of mutating this one, so collectors see a fresh
     * value every time. Only a thumbnail onStart ever adds a key.
     */
    private val _documentInfoMap: MutableStateFlow<Map<Long, DocumentState>> =
        MutableStateFlow(mutableMapOf())
    override val documentInfoMap: StateFlow<Map<Long, DocumentState>> =
        _documentInfoMap.asStateFlow()

    /**
     * Starts as null and holds the latest open request; a new event replaces one that has not been
     * consumed yet.
     */
    private val _viewFileEvent = MutableStateFlow<SingleEvent<ViewFileEvent>?>(null)
    override val viewFileEvent: StateFlow<SingleEvent<ViewFileEvent>?> = _viewFileEvent

    private val thumbnailDownloadListener: ThumbnailDownloadListener =
        object : ThumbnailDownloadListener {
            // Creates the entry when the id is unknown, so a thumbnail start is the only way a
            // document gets progress state.
            override fun onStart(requestId: Long) {
                _documentInfoMap.update { map ->
                    map + (requestId to (map[requestId]?.copy(downloadingThumbnail = true)
                        ?: DocumentState(downloadingThumbnail = true)))
                }
            }

            // Only changes an entry that already exists, otherwise the map is returned unchanged.
            // A null path is stored as is, and the thumbnail flag is cleared either way.
            override fun onFinish(requestId: Long, path: String?) {
                _documentInfoMap.update { map ->
                    map[requestId]?.let {
                        map + (requestId to it.copy(
                            downloadingThumbnail = false,
                            thumbnailPath = path
                        ))
                    } ?: map
                }
            }

        }

    /**
     * The mediator loads pages from the server into the database, and the Pager reads them back
     * through a Room paging source. The factory runs again on each invalidation, so each refresh
     * gets a new source with the same filters.
     */
    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getDocumentsFlow(
        accountId: Int, profileId: Int,
        documentParams: DocumentParams
    ): Flow<PagingData<DocumentEntity>> {
        // The when is exhaustive over the query type: an image query lists MEDIA rows and a
        // document query lists DOCUMENT rows, matched by display name.
        val documentTypeListName =
            when (documentParams.fileType) {
                QueryFileTypeDto.IMAGE -> DocumentTypeDto.MEDIA.displayName
                QueryFileTypeDto.DOCUMENT -> DocumentTypeDto.DOCUMENT.displayName
            }

        // Every filter and both ids go into the key. For example, fileType IMAGE, resourceId 5,
        // account 1 and profile 2 give "Documents_<category>_IMAGE_5_{1}_{2}", because the braces
        // are literal. A null resourceId appears as "null".
        val remoteMediatorCacheKey =
            "Documents_${documentParams.category}_${documentParams.fileType}_${documentParams.resourceId}_{${accountId}}_{${profileId}}"

        return Pager(
            config = PagingConfig(
                pageSize = DocumentDefaults.PAGE_SIZE_LIMIT, enablePlaceholders = true
            ),
            remoteMediator = DocumentsRemoteMediator(
                appDatabase,
                networkConnection,
                legacyApiService,
                evtalixAccountRepository,
                documentService,
                documentParams,
                thumbnailDownloadListener,
                query = remoteMediatorCacheKey
            ),
            pagingSourceFactory = {
                getDocumentSource(
                    accountId, profileId, documentTypeListName, documentParams.category,
                    documentParams.resourceId, documentParams.offlineResourceId
                )
            }
        ).flow
    }

    /**
     * The DAO query filters on all six values; type is the display name, not the enum.
     */
    private fun getDocumentSource(
        accountId: Int,
        profileId: Int,
        type: String,
        fileCategory: FileCategoryEntity,
        resourceId: Long?,
        offlineResourceId: String?
    ): PagingSource<Int, DocumentEntity> {
        return appDatabase.documentDao().getAllPaging(
            accountId,
            profileId,
            fileCategory,
            type,
            resourceId,
            offlineResourceId
        )
    }

    /**
     * Returns at once; the work runs on the background scope, so callers see the outcome only
     * through the state map, a toast or a view event.
     */
    override fun downloadDocument(
        requestId: Long?,
        recordId: Long,
        openAfterDownload: Boolean,
        documentType: DocumentDownloadType,
        url: String?,
        fileName: String?,
        mimeType: String?
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Without a signed-in account this throws into the catch below, and the user sees
                // the generic download failure toast.
                val accountData =
                    evtalixAccountRepository.userState.value.toAccountData()
                        ?: throw Exception("Account data is null")
                val folderLocation = when (documentType) {
                    DocumentDownloadType.THUMBNAIL -> documentService.THUMBNAIL_DOWNLOAD_LOCATION
                    DocumentDownloadType.FILE -> documentService.FILE_DOWNLOAD_LOCATION
                }

                // if there isn't a requestId then the file was added offline and should be in the folder already
                if (requestId == null) {
                    // Nothing is downloaded here. If the row is missing, or has no offline path or
                    // mime type, the call ends without any toast.
                    val document = appDatabase.documentDao().getDocumentById(
                        accountData.accountId,
                        accountData.profileId,
                        recordId
                    )
                    if (openAfterDownload && document?.offlineFilePath != null && document.mime != null) {
                        sendDocumentToNativeViewer(document.offlineFilePath, document.mime, false)
                    }
                    return@launch
                }

                // if we are downloading a file, not a thumbnail, update our downloading state
                if (documentType == DocumentDownloadType.FILE) {
                    setFileDownloadState(requestId, true)
                }

                val result = documentService.downloadFile(
                    folderLocation,
                    fileName,
                    mimeType,
                    url
                )

                // reset file downloading state now that we are done
                if (documentType == DocumentDownloadType.FILE) {
                    setFileDownloadState(requestId, false)
                }

                when (result) {
                    is DownloadResponse.Error -> {
                        // The two error kinds map to different messages: no connection asks the
                        // user to go online, and any other failure gets the generic message.
                        context.createToast(
                            when (result.error) {
                                DownloadResponseError.NO_CONNECTION -> context.getString(R.string.please_go_online_to_download_files)
                                DownloadResponseError.FAILED -> context.getString(R.string.unable_to_download_file)
                            }
                        )
                    }

                    is DownloadResponse.Success -> {
                        if (openAfterDownload) {
                            // The file was just written into the service's download folder, so it
                            // is marked as internal storage, unlike the offline case above.
                            sendDocumentToNativeViewer(result.path, result.mime, true)
                        }
                    }
                }
            } catch (e: Exception) {
                // Every exception in this launch, including a missing account, ends in this same
                // message.
                context.createToast(context.getString(R.string.unable_to_download_file))
            }
        }
    }

    private fun setFileDownloadState(requestId: Long, isDownloadingFile: Boolean) {
        _documentInfoMap.update { map ->
            map[requestId]?.let {
                map + (requestId to it.copy(
                    downloadingFile = isDownloadingFile
                ))
            } ?: map
        }
    }

    /**
     * tryEmit on a MutableStateFlow always succeeds and replaces the current value, so only the
     * latest request reaches the viewer.
     */
    override fun sendDocumentToNativeViewer(
        path: String,
        mimeType: String,
        isInternalStorage: Boolean
    ) {
        _viewFileEvent.tryEmit(
            SingleEvent(
                ViewFileEvent(
                    path,
                    mimeType,
                    isInternalStorage
                )
            )
        )
    }

    /**
     * Without an account this returns an empty list rather than one failure per document, so
     * callers cannot match results to inputs in that case.
     */
    override suspend fun uploadDocuments(
        documents: List<UploadDocumentParams>,
        isAutoUpload: Boolean
    ): List<Result<DocumentEntity>> {
        val accountData =
            evtalixAccountRepository.userState.value.toAccountData()
                ?: return emptyList()
        return documents.map {
            try {
                // A missing file name fails only this document. The mime type may be null, which
                // later gives the upload part no content type.
                val fileName = scopedStorageService.getFileName(it.path.toString())
                    ?: throw Exception("Failed to get file name")
                val mimeType = FileUtils.getMimeType(it.path.toString())

                // if we aren't online, throw an exception if we are auto uploading, otherwise save the entity
                val isConnected = networkConnection.connectionStatus.value
                if (!isConnected) {
                    if (isAutoUpload) {
                        throw Exception("No internet connection")
                    }

                    // Offline manual uploads are stored locally with their source path, to be sent
                    // later.
                    it.toDocumentEntity(
                        accountData.accountId,
                        accountData.profileId,
                        fileName,
                        mimeType,
                        it.fileType,
                        it.path.toString()
                    )
                        .let { entity ->
                            val id = appDatabase.documentDao().insert(entity)
                            // Room assigns the row id on insert, and the returned entity carries
                            // it.
                            return@map Result.success(entity.copy(id = id))
                        }

                }

                importDocument(accountData, it, fileName, mimeType)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Fails early without a resource id. Every exception, including one from the network call,
     * comes back as Result.failure instead of being thrown.
     */
    private suspend fun importDocument(
        accountData: AccountData, documentParams: UploadDocumentParams,
        fileName: String, mimeType: String?
    ): Result<DocumentEntity> {
        return try {
            val resourceId =
                documentParams.resourceId ?: return Result.failure(Exception("Resource id is null"))
            val idToken = "Bearer ${accountData.idToken}"
            val mimeMediaType = mimeType?.toMediaTypeOrNull()
            // The body streams the file lazily when OkHttp writes the request, so nothing is read
            // into memory up front. Each writeTo call reopens the file, and a missing file
            // produces an empty part.
            val fileRequestBody = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mimeMediaType
                }

                override fun writeTo(sink: BufferedSink) {
                    val file = scopedStorageService.getFile(documentParams.path.toString())
                    if (file != null) {
                        file.use { inputStream ->
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            var bytesRead: Int
                            // Reads in DEFAULT_BUFFER_SIZE (8192) chunks until -1. For example,
                            // 20000 bytes are written as 8192, 8192 and 3616 bytes.
                            while (inputStream.read(buffer, 0, DEFAULT_BUFFER_SIZE)
                                    .also { bytesRead = it } != -1
                            ) {
                                sink.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                    // Runs after every write, including when the file could not be opened.
                    scopedStorageService.close()
                }
            }

            // The server receives the bytes under the form field "file", with the resolved file
            // name.
            val filePart = MultipartBody.Part.createFormData("file", fileName, fileRequestBody)

            val uploadResponse =
                legacyApiService.createFile(
                    authHeader = idToken,
                    accountId = accountData.accountId,
                    fileCategory = documentParams.resourceType.pathName,
                    recordId = resourceId,
                    type = documentParams.fileType.pathName,
                    name = fileName,
                    filePart = filePart
                )

            // The body can be null even on a 2xx response, so a missing payload also counts as a
            // failed upload.
            val uploadedFile = uploadResponse.body()?.data

            if (!uploadResponse.isSuccessful || uploadedFile == null) {
                return Result.failure(Exception("Failed to upload file"))
            }

            // Turns the server record into a local entity tied to the resource's category and id,
            // keeping the offline resource id so offline-linked rows still match.
            uploadedFile.toDocumentEntity(
                accountData.profileId,
                documentParams.resourceType.toFileCategoryEntity(),
                resourceId,
                documentParams.offlineResourceId
            ).let { result ->
                val existingRecord =
                    documentParams.existingRecordId?.let {
                        appDatabase.documentDao()
                            .getDocumentById(
                                accountData.accountId,
                                accountData.profileId,
                                it
                            )
                    }
                if (existingRecord != null) {
                    // same file from offline, just reupload with this id
                    result.copy(
                        id = existingRecord.id, // replace the id for the original db record
                        offlineResourceId = documentParams.offlineResourceId,
                        offlineFilePath = existingRecord.offlineFilePath
                    )
                } else {
                    // upload the file from different location
                    result.copy(
                        offlineResourceId = documentParams.offlineResourceId
                    )
                }
            }.let {
                // A thumbnail is fetched only for records the server identified. That download
                // runs async and reports through the listener, so the result below can come back
                // before the thumbnail is ready.
                val id = appDatabase.documentDao().insert(it)
                if (it.requestId != null) {
                    documentService.asyncDownloadThumbnail(
                        id = it.requestId,
                        url = it.thumbnailUrl,
                        fileName = it.name,
                        thumbnailDownloadListener = thumbnailDownloadListener
                    )
                }
                // Returns the stored entity with the id from insert.
                Result.success(it.copy(id = id))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Like upload, this returns an empty list when no account is signed in. Otherwise each
     * document yields its own result, and one failure does not stop the rest.
     */
    override suspend fun deleteDocuments(
        documents: List<DeleteDocumentParams>
    ): List<Result<Unit>> {

        val accountData =
            evtalixAccountRepository.userState.value.toAccountData()
                ?: return emptyList()
        val idToken = "Bearer ${accountData.idToken}"

        return documents.map {
            try {
                // Looked up within the current account and profile; an unknown id fails only this
                // entry.
                val file = appDatabase.documentDao()
                    .getDocumentById(accountData.accountId, accountData.profileId, it.fileId)
                    ?: throw Exception("Document not found")

                // A document added offline exists only locally, so only its row is removed.
                if (file.requestId == null) {
                    appDatabase.documentDao().deleteById(it.fileId)
                    return@map Result.success(Unit)
                }

                // A server document cannot be deleted offline, and its local row is left in place.
                val isConnected = networkConnection.connectionStatus.value
                if (!isConnected) {
                    throw Exception("No internet connection")
                }

                // The server identifies the file by its request id, while the local row is deleted
                // by the local fileId.
                val response = legacyApiService.deleteFile(
                    authHeader = idToken,
                    accountId = accountData.accountId,
                    fileCategory = it.resourceType.pathName,
                    recordId = it.resourceId,
                    fileId = file.requestId ?: throw Exception("Request id is null"),
                )

                if (!response.isSuccessful) {
                    throw Exception("Failed to delete file")
                }

                // For a server document, the local row is removed only after the server confirms
                // the delete. On any failure it stays.
                appDatabase.documentDao().deleteById(it.fileId)
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
