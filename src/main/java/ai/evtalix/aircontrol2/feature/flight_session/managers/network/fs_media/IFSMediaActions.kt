/*
 * Declares the four import operations that the media factory's online and offline managers both
 * implement, so callers can work with whichever one getManager returns. Each call suspends and
 * reports its outcome as a Boolean.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

import ai.evtalix.common.model.DJIFileDownload
import android.net.Uri

interface IFSMediaActions {

    suspend fun importMedia(
        accountId: Int,
        profileId: Int,
        idToken: String,
        isScopedStorage: Boolean,
        sessionUUID: String,
        flightId: String,
        djiFileDownload: DJIFileDownload,
    ): Boolean

    suspend fun importLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: String,
    ): Boolean

    /**
     * Differs from importLogFile only in taking the file location as a Uri rather than a path
     * string.
     */
    suspend fun importExternalLogFile(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        filePath: Uri,
    ): Boolean

    suspend fun importDjiLog(
        accountId: Int,
        profileId: Int,
        idToken: String,
        flightSessionId: String,
        flightId: String,
        mediaId: String,
        filePath: String,
    ): Boolean
}
