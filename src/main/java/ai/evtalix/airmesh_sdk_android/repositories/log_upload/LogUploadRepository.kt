package ai.evtalix.airmesh_sdk_android.repositories.log_upload

import ai.evtalix.airmesh_sdk_android.di.IsolatedKoinComponent
import ai.evtalix.airmesh_sdk_android.ext.toBearerToken
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.exceptions.AirMeshException
import ai.evtalix.airmesh_sdk_android.managers.airmesh.models.util.LogOutputPaths
import ai.evtalix.airmesh_sdk_android.managers.file.LogProcessor
import ai.evtalix.airmesh_sdk_android.services.api.AirMeshApiService
import ai.evtalix.airmesh_sdk_android.services.room.dao.LogEntityDao
import ai.evtalix.airmesh_sdk_android.services.room.entities.LogEntity
import ai.evtalix.airmesh_sdk_android.services.room.entities.UploadStatus
import ai.evtalix.airmesh_sdk_android.utils.DateTime
import android.util.Log
import java.io.File
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject
import org.koin.core.component.inject

class LogUploadRepository : ILogUploadRepository, IsolatedKoinComponent {

	companion object {
		private const val TAG = "LogUploadRepository"

		/// Retry count beyond which a log is discarded instead of uploaded
		private const val MAX_RETRY_COUNT = 4
	}

	// services
	private val airMeshApiService: AirMeshApiService by inject()

	// database
	private val logDao: LogEntityDao by inject()


	private fun deleteLocalFlightLog(file: File) {
		/// **Note:** This function recursively calls its self to delete all files in the directory
		try {
			// Children are deleted first because File.delete fails on a non-empty directory;
			// listFiles returns null if the directory can't be read.
			if (file.isDirectory) file.listFiles()?.forEach {
				deleteLocalFlightLog(it)
			}
			file.delete()
		} catch (e: Exception) {
			Log.d(TAG, "deleteLocalFlightLog: Failed to delete file: ${e.localizedMessage}")
		}
	}

	private fun deleteFlightRecord(id: Long) {
		try {
			logDao.deleteLogById(id)
		} catch (e: Exception) {
			Log.d(TAG, "deleteFlightRecord: Failed to delete flight record: ${e.localizedMessage}")
		}
	}


	override suspend fun saveLog(logId: Long?): Boolean {
		if (logId === null) return false

		try {

			val log = logDao.getLog(logId)

			if (log !== null) {

				try {
					// Returns false if the row is missing or the status update throws.
					logDao.setLogUploadStatus(log.id, status = UploadStatus.READY_TO_UPLOAD, filePath = log.unifiedLogFilePath)
				} catch (e: Exception) {
					Log.d(TAG, "doWork: Import failed: ${e.localizedMessage}")
					return false
				}
				return true

			} else {
				return false
			}

		} catch (e: Exception) {
			Log.d(TAG, "doWork: Worker failed: ${e.localizedMessage}")
			return false
		}

	}

	override suspend fun uploadLog(logEntity: LogEntity, oemToken: String): Boolean {
		try {

			/// discard logs that exceeded the retry limit
			if (logEntity.retryCount > MAX_RETRY_COUNT) {
				deleteRecords(logEntity)
				return false
			}

			/// validate token
			val response = airMeshApiService.validateToken(
				token = logEntity.bearerToken,
				oemToken = oemToken
			)
			// A rejected or empty token response returns false but keeps the log for a later
			// attempt.
			if (!response.isSuccessful) return false
			val credentials = (response.body() ?: return false)

			/// Combine equipment log and telemetry log into a single unified log file
			val paths = LogOutputPaths(
				logEntity.baseDirectory,
				logEntity.equipmentLogFilePath,
				logEntity.telemetryLogFilePath,
			)

			// With a start time this gives "flight-[<ISO time>].json", otherwise "flight.json".
			val logFilename = logEntity.startTime?.let { "flight-[${DateTime.convertToISO(it)}].json" }
				?: "flight.json"

			var frameCount = 0
			val finalFilePath = LogProcessor.createUnifiedLog(credentials.accountId, credentials.userId, paths, logFilename) {
				// Counting stops at 2, because the check below only needs to know whether at least
				// two position frames exist.
				line -> if (line.isPositionFrame() && frameCount < 2) frameCount ++
			}

			/// Skip logs with fewer than two position frames
			if (frameCount < 2) {
				deleteRecords(logEntity)
				return false
			}

			/// update account credentials for log entity
			logDao.setAccount(logEntity.id, credentials.accountId, credentials.userId)

			/// upload the unified log
			importFlightLog(
				finalFilePath,
				logEntity.bearerToken,
				logEntity.oemToken,
				credentials.accountId
			)

			// Reached only after the import succeeded, since importFlightLog throws on a failed
			// response; on any failure the files and row are kept.
			deleteRecords(logEntity)

		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			Log.d(TAG, "uploadOfflineLog: Failed to upload offline log: ${e.localizedMessage}")
			return false
		}

		return true
	}


	@Throws(AirMeshException::class)
	private suspend fun importFlightLog(
		filepath: String, token: String,
		oemToken: String, accountId: Int
	) {
		val file = File(filepath)

		val mediaType = "application/json".toMediaTypeOrNull()

		/// Create request body from file
		val fileRequestBody = object : RequestBody() {

			override fun contentType(): MediaType? = mediaType

			// Opens a new stream on each call and copies 8192 bytes at a time, so the whole file
			// is never held in memory.
			override fun writeTo(sink: BufferedSink) {
				file.inputStream().use { inputStream ->
					val buffer = ByteArray(8192)
					var bytesRead: Int
					while (inputStream.read(buffer).also { bytesRead = it } != -1) {
						sink.write(buffer, 0, bytesRead)
					}
				}
			}

		}

		/// Construct multipart form data
		val multipartFile = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
		val multipartForm = MultipartBody.Part.createFormData("format", "evtalix-v1")

		/// Perform import request
		val response = airMeshApiService.importFlightLog(
			token = token.toBearerToken(),
			oemToken = oemToken,
			file = multipartFile, format = multipartForm, accountId = accountId
		)

		if (!response.isSuccessful) {
			throw AirMeshException("Failed to import log")
		}

	}


	/** Delete the local log files and the flight record of the given log. */
	private fun deleteRecords(logEntity: LogEntity) {
		// Both helpers catch their own errors, so a failed file delete does not stop the row from
		// being deleted.
		try {
			// delete local log files
			deleteLocalFlightLog(File(logEntity.baseDirectory))
			// delete flight record from room database
			deleteFlightRecord(logEntity.id)
		} catch (e: Exception) {
			Log.d(TAG, "handleFlightLogUpload: Failed to delete local log files: ${e.localizedMessage}")
		}
	}


	private fun validateFileSize(filePath: String, greaterThan: Long): Boolean {
		return try {
			val file = File(filePath)
			file.exists() && (file.length() > greaterThan)
		} catch (_: Exception) {
			/* return false on exception */ false
		}
	}

	/**
	 * Whether the line is a JSON frame whose "type" is "position".
	 */
	private fun String.isPositionFrame(): Boolean =
		try {
			val json = JSONObject(this)
			// optString gives an empty string when "type" is missing; lines that are not JSON
			// throw and count as non-position.
			json.optString("type") == "position"
		} catch (e: Exception) {
			/* return false on exception */ false
		}
}
