/*
 * Downloads document files and thumbnails into app-private storage and reuses copies that are
 * already on disk. downloadFile reads the current account's id token, looks for an existing file
 * at the path built by DocumentDefaults, checks connectivity, fetches the resource through
 * LegacyApiService and streams the body into a file created by InternalStorageService.
 * asyncDownloadThumbnail runs downloadFile on a shared WorkerQueue with a fixed image mime type
 * and the thumbnail root, and reports start and finish for each id to a listener.
 * deleteThumbnailFolder removes the per-url folder. Failures are caught, logged and returned as
 * Error results rather than thrown.
 */
package ai.evtalix.aircontrol2.feature.documents.repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.documents.DocumentDefaults
import ai.evtalix.aircontrol2.feature.documents.model.DownloadResponse
import ai.evtalix.aircontrol2.feature.documents.model.DownloadResponseError
import ai.evtalix.aircontrol2.feature.documents.model.ThumbnailDownloadListener
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.flavor.FlavorConfig
import ai.evtalix.aircontrol2.flavor.hostOf
import ai.evtalix.aircontrol2.services.api.LegacyApiService
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService
import ai.evtalix.aircontrol2.services.network.NetworkConnection
import ai.evtalix.aircontrol2.util.common.WorkerQueue

import android.content.Context
import android.util.Log

import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Response

class DocumentServiceImp(
    private val context: Context,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val networkConnection: NetworkConnection,
    private val internalStorageService: InternalStorageService,
    private val legacyApiService: LegacyApiService
) : DocumentService {

    /**
     * If filesDir is /x, documents go under /x/evtalix_documents/files; the thumbnail root below
     * is the sibling /x/evtalix_documents/thumbnails.
     */
    override val FILE_DOWNLOAD_LOCATION: String =
        context.filesDir.absolutePath + "/evtalix_documents" + "/files"

    override val THUMBNAIL_DOWNLOAD_LOCATION: String =
        context.filesDir.absolutePath + "/evtalix_documents" + "/thumbnails"

    /**
     * A single queue shared by every asyncDownloadThumbnail call on this instance.
     */
    private val workerQueue = WorkerQueue(true)

    /**
     * Responsible for downloading files from the server and placing inside the provided directory
     * - Returns the existing file if it is already present, otherwise downloads it
     * @param url: String? - resource path from calling the "getDocuments" endpoint
     * @return a [DownloadResponse] with the file path on success or the error reason on failure
     */
    override suspend fun downloadFile(
        downloadLocation: String?,
        fileName: String?,
        mimeType: String?,
        url: String?
    ): DownloadResponse {
        // Both streams are declared outside the try block so that the catch block can close
        // whichever one was opened before the failure.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // Reads a snapshot of userState at call time. If toAccountData yields null, the null
            // check below returns FAILED before any network work.
            val profileState = evtalixAccountRepository.userState.value
            val accountData = profileState.toAccountData()

            // Check parameters to ensure they are not null
            if (downloadLocation == null || url == null || mimeType == null || fileName == null || accountData == null)
                return DownloadResponse.Error(DownloadResponseError.FAILED)

            // Return the file if it already exists at the download location
            val fileFullPath = DocumentDefaults.buildDocumentPath(
                folder = downloadLocation,
                fileName = fileName,
                url = url
            )

            // The cache check runs before the connectivity check, so a file already on disk is
            // returned even while offline.
            val fileExists = internalStorageService.fileExists(fileFullPath)
            if (fileExists)
                return DownloadResponse.Success(fileFullPath, mimeType)

            // If the network connection is not available
            if (!networkConnection.connectionStatus.value)
                // NO_CONNECTION is the only specific error reason this method returns; every other
                // failure path returns FAILED.
                return DownloadResponse.Error(DownloadResponseError.NO_CONNECTION)


            // The url is a resource path, appended to the backend host (under the host setting).
            val fullUrl: String = FlavorConfig.hostOf("https://backend.example" + url)
            // The id token is sent as a bearer token in the auth header.
            val token = "Bearer " + accountData.idToken

            // Otherwise download the file
            val legacyResponse: Response<ResponseBody> = legacyApiService.getResourceItem(
                url = fullUrl,
                authHeader = token
            )

            // Return Failed If the response was not successful
            if (!legacyResponse.isSuccessful)
                return DownloadResponse.Error(DownloadResponseError.FAILED)

            // If the response was successful
            legacyResponse.apply {
                // A null body skips this block and falls through to the FAILED return after it.
                this.body()?.let { responseBody: ResponseBody? ->
                    inputStream = responseBody?.byteStream()
                    val fileSize: Long? = body()?.contentLength()

                    // If the input stream or file size is null
                    if (inputStream == null || fileSize == null)
                        return DownloadResponse.Error(DownloadResponseError.FAILED)

                    val extension = DocumentDefaults.getPathFromUrl(url)
                    // The returned pair's first value is the path reported on success and its
                    // second is the stream that the body is written to.
                    val outputStreamPair = internalStorageService.createFile(
                        rootDirectory = downloadLocation,
                        subDirectories = extension,
                        fileName = fileName,
                        mimeType = mimeType,
                        append = false
                    )
                        ?: return DownloadResponse.Error(DownloadResponseError.FAILED)

                    outputStream = outputStreamPair.second

                    var byte: Int
                    val buffer = ByteArray(4096)

                    // The loop copies the body in chunks of up to 4096 bytes until read returns
                    // -1. A null stream is also mapped to -1, which stops the loop. For example, a
                    // 10000-byte body delivered in full reads is written as 4096, 4096 and then
                    // 1808 bytes.
                    outputStream?.use { fos: FileOutputStream ->
                        while (inputStream?.read(buffer).also { byte = it ?: -1 } != -1) {
                            fos.write(buffer, 0, byte)
                        }

                        fos.flush()
                        outputStream?.close()
                    }
                    inputStream?.close()

                    // Reports the path from createFile, not fileFullPath, together with the
                    // caller's mime type.
                    return DownloadResponse.Success(outputStreamPair.first, mimeType)

                }
            }

            return DownloadResponse.Error(DownloadResponseError.FAILED)

        } catch (ex: Exception) {
            // Closes the streams on the IO dispatcher because close can block. Null streams are
            // skipped.
            withContext(Dispatchers.IO) {
                outputStream?.close()
                inputStream?.close()
            }

            // The exception is logged at debug level and not rethrown, so callers see only FAILED.
            Log.d(TAG, "downloadFile: Exception: ${ex.localizedMessage}")

            return DownloadResponse.Error(DownloadResponseError.FAILED)
        }
    }

    /**
     * Responsible for deleting the thumbnail folder associated with a file
     */
    override suspend fun deleteThumbnailFolder(
        downloadLocation: String,
        url: String,
    ) {
        try {
            // Passing a null fileName builds the folder path for the url rather than the path of a
            // single file.
            val idFilePath =
                DocumentDefaults.buildDocumentPath(
                    folder = downloadLocation,
                    fileName = null,
                    url = url
                )

            internalStorageService.deleteDirectory(directoryPath = idFilePath)
        } catch (ex: Exception) {
            // A failed delete is only logged, and the caller gets no signal that it failed.
            Log.d(TAG, "deleteThumbnailFolder: Exception: ${ex.localizedMessage}")
        }
    }


    /**
     * Responsible for placing a download into the worker queue
     */
    override fun asyncDownloadThumbnail(
        id: Long,
        url: String?,
        fileName: String?,
        thumbnailDownloadListener: ThumbnailDownloadListener
    ) {
        // The block runs later on the worker queue. onStart fires before the download starts, and
        // onFinish fires after it ends, with either the file path or null.
        workerQueue.submit {
            thumbnailDownloadListener.onStart(id)

            val mimeType = "image/*"
            val downloadLocation = THUMBNAIL_DOWNLOAD_LOCATION

            val response =
                downloadFile(
                    downloadLocation = downloadLocation,
                    fileName = fileName,
                    mimeType = mimeType,
                    url = url
                )

            // Every error reason, including NO_CONNECTION, collapses to a null path for the
            // listener.
            val outputPath = when (response) {
                is DownloadResponse.Error -> null
                is DownloadResponse.Success -> response.path
            }

            thumbnailDownloadListener.onFinish(id, outputPath)
        }
    }

    companion object {
        private const val TAG = "DocumentServiceImp"
    }
}
