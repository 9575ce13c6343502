/*
 * Records media and log imports as rows in the local flight-session event table. Each method packs
 * its arguments into a small data object and turns it into JSON with the shared Gson. It wraps
 * that JSON in a FlightSessionEventEntity tagged with an event type and inserts it through the
 * flight-session event DAO. The result is true once the insert returns and false if any step
 * throws, so callers learn of a failure only through the Boolean and a debug log line.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FSEventType
import ai.evtalix.aircontrol2.feature.flight_session.room.model.fs_events.FlightSessionEventEntity
import ai.evtalix.common.model.DJIFileDownload
import android.net.Uri
import android.util.Log
import com.google.gson.Gson

class OfflineFSMediaManager(
    private val appDatabase: AppDatabase,
    private val gson: Gson,
) : IFSMediaActions {

    companion object {
        private const val TAG = "OfflineFSMediaManager"
    }

    override suspend fun importMedia(
        accountId: Int,
        profileId: Int,
        idToken: String,
        isScopedStorage: Boolean,
        sessionUUID: String,
        flightId: String,
        djiFileDownload: DJIFileDownload,
    ): Boolean {
        return try {
            // The JSON holds isScopedStorage, flightId and the DJIFileDownload as Gson serializes
            // it, since FSMediaData wraps exactly those three.
            val data = FSMediaData(isScopedStorage, flightId, djiFileDownload)
            val payload = gson.toJson(data)

            // createdAt is wall-clock epoch milliseconds at the time of recording. The flight id
            // is stored as missionUUID, while sessionUUID becomes flightSessionUUID.
            val fsEntity = FlightSessionEventEntity(
                createdAt = System.currentTimeMillis(),
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = sessionUUID,
                eventType = FSEventType.MEDIA,
                data = payload,
                missionUUID = flightId,
            )
            // Any exception from serialization or the insert lands in the catch below and becomes
            // false rather than propagating.
            appDatabase.flightSessionEventDao().createSessionEvent(fsEntity)
            true
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to record media upload event:${e.localizedMessage}")
            false
        }
    }

    override suspend fun importLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: String,
    ): Boolean {
        return try {
            // FSLogData gets the flight id and the raw path string, and the row is tagged LOG
            // under flightSessionId.
            val data = FSLogData(flightId, filePath)
            val payload = gson.toJson(data)

            val fsEntity = FlightSessionEventEntity(
                createdAt = System.currentTimeMillis(),
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = flightSessionId,
                eventType = FSEventType.LOG,
                data = payload,
                missionUUID = flightId,
            )
            // Returns true only after this insert call completes without throwing.
            appDatabase.flightSessionEventDao().createSessionEvent(fsEntity)
            true
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to record media upload event:${e.localizedMessage}")
            false
        }
    }

    override suspend fun importExternalLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: Uri,
    ): Boolean {
        return try {
            // The Uri is stored in its string form, so this payload has the same FSLogData shape
            // as importLogFile's, and only the EXTERNAL_LOG type tells the two apart.
            val data = FSLogData(flightId, filePath.toString())
            val payload = gson.toJson(data)

            val fsEntity = FlightSessionEventEntity(
                createdAt = System.currentTimeMillis(),
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = flightSessionId,
                eventType = FSEventType.EXTERNAL_LOG,
                data = payload,
                missionUUID = flightId,
            )
            appDatabase.flightSessionEventDao().createSessionEvent(fsEntity)
            true
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to record media upload event:${e.localizedMessage}")
            false
        }
    }

    override suspend fun importDjiLog(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        mediaId: String,
        filePath: String,
    ): Boolean {
        return try {
            // mediaId goes into the payload alongside flightId and the path, and the row is tagged
            // ENCRYPTED_LOG.
            val data = FSEncryptedLogData(mediaId, flightId, filePath)
            val payload = gson.toJson(data)

            val fsEntity = FlightSessionEventEntity(
                createdAt = System.currentTimeMillis(),
                accountId = accountId,
                profileId = profileId,
                flightSessionUUID = flightSessionId,
                eventType = FSEventType.ENCRYPTED_LOG,
                data = payload,
                missionUUID = flightId,
            )
            appDatabase.flightSessionEventDao().createSessionEvent(fsEntity)
            true
        } catch (e: Exception) {
            Log.d(TAG, "importMedia: Failed to record media upload event:${e.localizedMessage}")
            false
        }
    }
}
