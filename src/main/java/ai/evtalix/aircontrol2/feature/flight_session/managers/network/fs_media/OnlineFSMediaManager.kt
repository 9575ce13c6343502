/*
 * Uploads flight logs and media files for a flight session to the remote API and writes each
 * attempt's outcome back to local database DAOs. The two log imports build a multipart file part,
 * mark the log row IMPORTING, and hand off to baseImport. baseImport chooses the endpoint and
 * decides success. The two media paths call the media endpoint directly. Every path counts either
 * a successful response or one specific duplicate-upload error as success. Exceptions are caught
 * and turned into a false result, after a best-effort write of a failure status.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.log.room.MediaDAO
import ai.evtalix.aircontrol2.services.api.EvtalixApiService
import ai.evtalix.aircontrol2.services.api.ErrorBody
import ai.evtalix.aircontrol2.services.api.checkError
import ai.evtalix.aircontrol2.services.api.flight_sessions.model.LogImportTypeDto
import ai.evtalix.aircontrol2.services.file_service.FileService
import ai.evtalix.aircontrol2.services.file_service.InternalStorageService
import ai.evtalix.aircontrol2.services.file_service.ScopedStorageService
import ai.evtalix.aircontrol2.util.FileUtils
import ai.evtalix.common.model.DJIFileDownload

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.BufferedSink

/**
 * Holds no mutable state of its own; every call builds its own storage service and request parts,
 * so separate imports share only the injected API client, DAOs and Gson.
 */
class OnlineFSMediaManager(
    private val context: Context,
    private val evtalixApiService: EvtalixApiService,
    private val logDAO: LogDAO,
    private val mediaDAO: MediaDAO,
    private val gson: Gson
) : IFSMediaActions {

    /**
     * Uploads a log picked through a content Uri as a DJI-format import. It returns true when the
     * server accepts it or reports it as already imported, and false otherwise.
     */
    override suspend fun importExternalLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: Uri
    ): Boolean {

        try {
            // A new scoped storage service is made per call, because the request body below reads
            // from it and closes it once streaming ends.
            val scopedStorageService = ScopedStorageService(context = context)

            // If no file name can be resolved, the row goes straight to FAILED without ever
            // passing through IMPORTING.
            val fileName = scopedStorageService.getFileName(filePath.toString()) ?: run {
                logDAO.updateExternalImportStatus(flightId, importStatus = ImportStatus.FAILED)
                return false
            }
            logDAO.updateExternalImportStatus(flightId, importStatus = ImportStatus.IMPORTING)

            // An unknown extension gives a null media type, so the part is sent without a
            // Content-Type.
            val mediaType = FileUtils.getMimeType(filePath.toString())?.toMediaTypeOrNull()
            // The body is written only when OkHttp sends the request, so the file is streamed
            // rather than loaded into memory.
            val requestBody = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType
                }

                override fun writeTo(sink: BufferedSink) {
                    // Copies in 8 KiB chunks until read returns -1. If getFile returns null, the
                    // body is sent empty.
                    scopedStorageService.getFile(filePath.toString())?.use { inputStream ->
                        val buffer = ByteArray(8 * 1024)

                        while (true) {
                            val count = inputStream.read(buffer, 0, buffer.size)
                            if (count != -1) {
                                sink.write(buffer, 0, count)
                            } else {
                                break
                            }
                        }
                    }
                    // The service is closed after the copy, including when no input stream could
                    // be opened.
                    scopedStorageService.close()
                }
            }

            val filePart = MultipartBody.Part.createFormData("file", fileName, requestBody)
            val success = baseImport(
                accountId = accountId,
                profileId = profileId,
                idToken = idToken,
                flightSessionId = flightSessionId,
                flightId = flightId,
                filePart = filePart,
                importType = LogImportTypeDto.DJI
            )
            // The final status mirrors baseImport's result, so a duplicate-flight rejection is
            // recorded as IMPORTED.
            logDAO.updateExternalImportStatus(
                logId = flightId,
                importStatus = if (success) ImportStatus.IMPORTED else ImportStatus.FAILED
            )
            return success

        } catch (exception: Exception) {
            Log.d(TAG, "importExternalLog: Failed to import external log: ${exception.localizedMessage}")
            // The status write is wrapped so that a failing DAO cannot throw out of the error
            // handler. Control then falls through to return false.
            try {
                logDAO.updateExternalImportStatus(flightId, importStatus = ImportStatus.FAILED)
            } catch (exception: Exception) { }
        }

        return false
    }

    /**
     * Uploads an app-written log file from a plain filesystem path as an EVTALIX-format JSON
     * import, tracking progress in the log import status column.
     */
    override suspend fun importLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: String
    ): Boolean {

        try {
            val logFile = File(filePath)
            // A missing file skips the IMPORTING state and is marked FAILED below.
            if (logFile.exists()) {

                logDAO.updateLogImportStatus(flightId, importStatus = ImportStatus.IMPORTING)

                val mediaType = "application/json".toMediaTypeOrNull()
                // asRequestBody reads the file lazily when the request is written.
                val requestBody = logFile.asRequestBody(mediaType)
                val filePart = MultipartBody.Part.createFormData("file", logFile.name, requestBody)
                val success = baseImport(
                    accountId = accountId,
                    profileId = profileId,
                    idToken = idToken,
                    flightSessionId = flightSessionId,
                    flightId = flightId,
                    filePart = filePart,
                    importType = LogImportTypeDto.EVTALIX
                )
                logDAO.updateLogImportStatus(
                    flightId,
                    importStatus = if (success) ImportStatus.IMPORTED else ImportStatus.FAILED
                )
                return success
            }
            logDAO.updateLogImportStatus(flightId, importStatus = ImportStatus.FAILED)

        } catch (exception: Exception) {
            Log.d(TAG, "importLog: Failed to import log: ${exception.localizedMessage}")
            try {
                logDAO.updateLogImportStatus(flightId, importStatus = ImportStatus.FAILED)
            } catch (exception: Exception) { }
        }

        return false
    }


    /**
     * Shared by both log imports. It returns true for a 2xx response, or when the error body names
     * field flight_uuid with the already-exists message. Any other error, or an unparseable body,
     * gives false.
     */
    private suspend fun baseImport(
        accountId: Int,
        profileId: Int,
        idToken: String?,
        flightSessionId: String?,
        flightId: String,
        filePart: MultipartBody.Part,
        importType: LogImportTypeDto
    ): Boolean {

        val authHeader = "Bearer $idToken"
        // Only one of these two parts is used, depending on the branch below. The session endpoint
        // gets flight_uuid, and the non-session endpoint gets user_id.
        val flightUuid = MultipartBody.Part.createFormData("flight_uuid", flightId)
        val userId = MultipartBody.Part.createFormData("user_id", profileId.toString())

        // With no session id, the flight-log endpoint is used and the import type goes in a
        // "format" field. Otherwise, the session endpoint receives it in a "type" field.
        val response = if (flightSessionId == null) {
            val format = MultipartBody.Part.createFormData("format", importType.typeName)
            evtalixApiService.importFlightLog(
                accountId = accountId,
                authHeader = authHeader,
                filePart = filePart,
                userId = userId,
                typePart = format
            )
        } else {
            val type = MultipartBody.Part.createFormData("type", importType.typeName)
            evtalixApiService.importSessionFlightLog(
                accountId = accountId,
                flightSessionId = flightSessionId,
                authHeader = authHeader,
                filePart = filePart,
                flightIdPart = flightUuid,
                typePart = type
            )
        }

        var isDuplicateError = false
        // Example: re-uploading a flight already on the server returns an error for flight_uuid
        // with "Flight already exists with flight_uuid". This makes the method return true. A JSON
        // parse failure leaves the flag false.
        response.errorBody()?.let { errorBody ->
            try {
                val error = gson.fromJson(errorBody.charStream(), ErrorBody::class.java)
                isDuplicateError = error.checkError("flight_uuid", "Flight already exists with flight_uuid")
            } catch (e: Exception) { }
        }

        return response.isSuccessful || isDuplicateError
    }

    /**
     * Sends a DJI log file as session media keyed by mediaId, with status stored in the DJI log
     * import column. The same duplicate rule applies as in baseImport, but on media_uuid.
     */
    override suspend fun importDjiLog(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        mediaId: String,
        filePath: String
    ): Boolean {

        try {

            val authHeader = "Bearer $idToken"

            val file = File(filePath)
            // When the file is absent, only a debug line is logged. Control then reaches the
            // FAILED write after this block.
            if (file.exists()) {

                logDAO.updateDJILogImportStatus(flightId, importStatus = ImportStatus.IMPORTING)

                val flightUuid = MultipartBody.Part.createFormData("flight_uuid", flightId)
                val mediaUuid = MultipartBody.Part.createFormData("media_uuid", mediaId)

                val mediaType = FileUtils.getMimeType(filePath)?.toMediaTypeOrNull()
                val filePart = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))

                val response = evtalixApiService.importMedia(
                    accountId = accountId,
                    flightSessionId = flightSessionId,
                    authHeader = authHeader,
                    filePart = filePart,
                    flightIdPart = flightUuid,
                    mediaIdPart = mediaUuid
                )

                var isDuplicateError = false
                response.errorBody()?.let { errorBody ->
                    try {
                        val error = gson.fromJson(errorBody.charStream(), ErrorBody::class.java)
                        // A duplicate media_uuid means the server already holds this media, so it
                        // counts as success.
                        isDuplicateError = error.checkError("media_uuid", "Duplicate media_uuid import for Flight Session.")
                    } catch (e: Exception) { }
                }

                val success = response.isSuccessful || isDuplicateError
                logDAO.updateDJILogImportStatus(
                    flightId,
                    importStatus = if (success) ImportStatus.IMPORTED else ImportStatus.FAILED
                )
                return success
            } else {
                Log.d(TAG, "importMedia: File doesn't exit at $filePath")
            }

            logDAO.updateDJILogImportStatus(flightId, importStatus = ImportStatus.FAILED)
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to import media: ${e.localizedMessage}")
            // Unlike the other handlers, this status write is not guarded, so a DAO exception here
            // propagates to the caller.
            logDAO.updateDJILogImportStatus(flightId, importStatus = ImportStatus.FAILED)
        }
        return false
    }

    /**
     * Uploads one downloaded media file to the session. The source is scoped storage or internal
     * storage, depending on isScopedStorage. On success the pending media row is removed; on
     * failure it is flagged.
     */
    override suspend fun importMedia(
        accountId: Int,
        profileId: Int,
        idToken: String,
        isScopedStorage: Boolean,
        sessionUUID: String,
        flightId: String,
        djiFileDownload: DJIFileDownload
    ): Boolean {

        try {

            // A missing path or file name returns false without touching any DAO, so the media row
            // stays unchanged.
            val filePath = djiFileDownload.filePath ?: return false

            val authHeader = "Bearer $idToken"

            val fileService: FileService = if (isScopedStorage) {
                ScopedStorageService(context = context)
            } else {
                InternalStorageService()
            }
            val fileName = fileService.getFileName(filePath) ?: return false
            val mediaType = FileUtils.getMimeType(filePath)?.toMediaTypeOrNull()
            // Streams through the chosen FileService in 8 KiB chunks, like the external log body,
            // and closes the service once done.
            val fileBody = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType
                }

                override fun writeTo(sink: BufferedSink) {
                    fileService.getFile(filePath)?.use { inputStream ->
                        val buffer = ByteArray(8 * 1024)

                        while (true) {
                            val count = inputStream.read(buffer, 0, buffer.size)
                            if (count != -1) {
                                sink.write(buffer, 0, count)
                            } else {
                                break
                            }
                        }
                    }
                    fileService.close()
                }
            }


            val flightUuid = MultipartBody.Part.createFormData("flight_uuid", flightId)
            // The media id sent to the server is also the key used to delete or flag the local
            // media row below.
            val mediaUuid = MultipartBody.Part.createFormData("media_uuid", djiFileDownload.downloadFile.id)
            val filePart = MultipartBody.Part.createFormData("file", fileName, fileBody)

            val response = evtalixApiService.importMedia(
                accountId = accountId,
                flightSessionId = sessionUUID,
                authHeader = authHeader,
                filePart = filePart,
                flightIdPart = flightUuid,
                mediaIdPart = mediaUuid
            )

            // The error body can only be read once, so keep its text for logging and parsing
            val errorString = response.errorBody()?.string()
            errorString?.let {
                Log.d(TAG, "importMedia: Failed to import media API: $it")
            }

            var isDuplicateError = false
            // Parses the cached text, since the error body stream was already consumed by
            // string().
            errorString?.let { errorText ->
                try {
                    val error = gson.fromJson(errorText, ErrorBody::class.java)
                    isDuplicateError = error.checkError("media_uuid", "Duplicate media_uuid import for Flight Session.")
                } catch (e: Exception) { }
            }

            val success = response.isSuccessful || isDuplicateError

            // The order on success is: count the upload on the log, remove the internal copy, then
            // drop the media row.
            if (success) {
                Log.d(TAG, "importMedia: Successfully imported media")
                // Increment Media uploaded
                logDAO.incrementMediaUploaded(flightId)

                // Delete the file since we aren't using scope storage
                if (!isScopedStorage) {
                    // Only internal-storage copies are deleted. Scoped-storage files are left in
                    // place.
                    deleteInternalFile(filePath)
                }

                mediaDAO.deleteMediaById(djiFileDownload.downloadFile.id)
            } else {
                // The row is kept and marked as failed rather than deleted.
                mediaDAO.updateUploadFailed(djiFileDownload.downloadFile.id, hasUploadFailed = true)
            }

            return success
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to import media exception: ${e.localizedMessage}")
            // Flagging is best-effort, so a DAO error here does not replace the false result.
            try {
                mediaDAO.updateUploadFailed(djiFileDownload.downloadFile.id, hasUploadFailed = true)
            } catch (e: Exception) { }

            e.printStackTrace()
            return false
        }
    }


    /**
     * Does nothing for a null path, and deletes only an existing regular file. The result of
     * delete is not checked, and exceptions are logged, not rethrown.
     */
    private fun deleteInternalFile(path: String?) {
        try {
            path?.let {
                val file = File(it)
                if (file.exists() && file.isFile) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "deleteInternalFile: Failed to delete internal file: ${e.localizedMessage}")
        }
    }

    companion object {
        /**
         * Log tag used by every debug message in this class.
         */
        private const val TAG = "OnlineFSMediaManager"
    }

}
