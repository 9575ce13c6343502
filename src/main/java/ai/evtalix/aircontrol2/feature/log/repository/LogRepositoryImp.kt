/*
 * Keeps flight logs in a local DAO and uploads log files and media through a network manager.
 * Queries and local updates pass straight to LogDAO. Each import first gets account credentials
 * from EvtalixAccountRepository, then takes a manager from FSMediaManagerFactory for that call and
 * passes it the ids and token. Most write and import methods catch every exception, log it at
 * debug level and return false. The plain getters, updateFlightLog and updateSkippedMediaStatus
 * let exceptions reach the caller.
 */
package ai.evtalix.aircontrol2.feature.log.repository

import ai.evtalix.aircontrol2.feature.account.model.toAccountData
import ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media.FSMediaManagerFactory
import ai.evtalix.aircontrol2.feature.log.room.ImportStatus
import ai.evtalix.aircontrol2.feature.log.room.LogDAO
import ai.evtalix.aircontrol2.feature.log.room.LogEntity
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository

import android.net.Uri
import android.util.Log

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LogRepositoryImp @Inject constructor(
    private val logDAO: LogDAO,
    private val evtalixAccountRepository: EvtalixAccountRepository,
    private val fsMediaManagerFactory: FSMediaManagerFactory
) : LogRepository {
    /**
     * If either id is null, the one-argument DAO query is used and neither id is applied, so
     * userId = 5 with accountId = null ignores the 5.
     */
    override fun getLogs(userId: Int?, accountId: Int?, sortByAscending: Boolean): Flow<List<LogEntity>> {
        return if (userId == null || accountId == null) {
            logDAO.getLogs(sortByAscending)
        } else {
            logDAO.getLogs(userId, accountId, sortByAscending)
        }
    }

    /**
     * This is not a suspend function, so the DAO insert runs on the caller's thread. Any exception
     * becomes false rather than a crash.
     */
    override fun addLog(log: LogEntity): Boolean {
        return try {
            logDAO.addLog(log)
            true
        } catch (e: Exception) {
            Log.d(TAG, "addLog: Failed to add log: ${e.localizedMessage}")
            false
        }
    }

    override suspend fun importLog(
        flightSessionId: String,
        flightId: String,
        filePath: String
    ): Boolean {
        return try {

            // Credentials come from the current value of userState only, with no fetch. A null
            // state makes the whole call return false through the trailing elvis, and the manager
            // is never asked.
            val accountData = evtalixAccountRepository.userState.value?.let { accountState ->
                accountState.toAccountData()
            }

            accountData?.let { data ->
                val fsHttpManager = fsMediaManagerFactory.getManager()

                fsHttpManager.importLogFile(
                    accountId = data.accountId,
                    profileId = data.profileId,
                    idToken = data.idToken,
                    flightSessionId = flightSessionId,
                    flightId = flightId,
                    filePath = filePath
                )

            } ?: false
        } catch (e: Exception) {
            Log.d(TAG, "importLog: Failed to import log: ${e.localizedMessage}")
            false
        }
    }

    override suspend fun importExternalLog(
        flightSessionId: String,
        flightId: String,
        filePath: Uri
    ): Boolean {
        return try {
            // This path uses getMinimumCredentialsFromSource instead of the cached userState. A
            // null result returns false early from inside the try block, so nothing is uploaded.
            val minimumCredentials =
                evtalixAccountRepository.getMinimumCredentialsFromSource() ?: return false
            val fsHttpManager = fsMediaManagerFactory.getManager()

            // The Uri is passed through unchanged. The manager's Boolean is this method's result.
            fsHttpManager.importExternalLogFile(
                accountId = minimumCredentials.accountId,
                profileId = minimumCredentials.profileId,
                idToken = minimumCredentials.idToken,
                flightSessionId = flightSessionId,
                flightId = flightId,
                filePath = filePath
            )

        } catch (e: Exception) {
            // The message is prefixed so this failure can be told apart from importLog in the log
            // output.
            Log.d(TAG, "AutoImportService: importExternalLog: Failed to import log: ${e.localizedMessage}")
            false
        }

    }

    /**
     * No try here, so a DAO failure reaches the caller.
     */
    override suspend fun getLogByFlightId(flightId: String): LogEntity? {
        return logDAO.getLogById(flightId)
    }

    override suspend fun updateFlightLog(log: LogEntity) {
        logDAO.updateLog(log)
    }

    /**
     * Returns true once the DAO call completes without throwing. It does not check whether any row
     * matched logId.
     */
    override suspend fun updateFlightLogPath(logId: String, logPath: String): Boolean {
        return try {
            logDAO.updateLogPath(logId,logPath)
            true
        } catch (e: Exception) {
            Log.d(TAG, "updateFlightLogImportStatus: Failed to update log status")
            false
        }
    }

    /**
     * An unknown flightId still returns true, because only a thrown exception yields false.
     */
    override suspend fun updateFlightLogImportStatus(flightId: String, importStatus: ImportStatus): Boolean {
        return try {
            logDAO.updateLogImportStatus(flightId, importStatus)
            true
        } catch (e: Exception) {
            Log.d(TAG, "updateFlightLogImportStatus: Failed to update log status")
            false
        }
    }

    /**
     * Works like updateFlightLogImportStatus but writes through the DAO's separate DJI status
     * update.
     */
    override suspend fun updateDJIFlightLogImportStatus(
        flightId: String,
        importStatus: ImportStatus
    ): Boolean {
        return try {
            logDAO.updateDJILogImportStatus(flightId, importStatus)
            true
        } catch (e: Exception) {
            Log.d(TAG, "updateFlightLogImportStatus: Failed to update log status")
            false
        }
    }

    override suspend fun getLogsBySession(sessionId: String): List<LogEntity> {
        return logDAO.getLogsBySessionId(sessionId)
    }

    /**
     * Uses the same userState credential path as importLog, but uploads through importDjiLog with
     * the extra mediaId.
     */
    override suspend fun importMedia(
        flightSessionId: String,
        flightId: String,
        mediaId: String,
        filePath: String
    ): Boolean   {
        return try {

            val accountData = evtalixAccountRepository.userState.value?.let { accountState ->
                accountState.toAccountData()
            }

            accountData?.let { data ->
                val fsHttpManager = fsMediaManagerFactory.getManager()

                fsHttpManager.importDjiLog(
                    accountId = data.accountId,
                    profileId = data.profileId,
                    idToken = data.idToken,
                    flightSessionId = flightSessionId,
                    flightId = flightId,
                    mediaId = mediaId,
                    filePath = filePath
                )

            } ?: false
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to import log: ${e.localizedMessage}")
            false
        }
    }

    /**
     * There is no try and no suspend here, so DAO errors reach the caller and the update runs on
     * the calling thread.
     */
    override fun updateSkippedMediaStatus(logId: String, status: Boolean) {
        logDAO.updateMediaSkippedStatus(logId, status)
    }

    companion object {
        private const val TAG = "LogRepositoryImp"
    }
}
