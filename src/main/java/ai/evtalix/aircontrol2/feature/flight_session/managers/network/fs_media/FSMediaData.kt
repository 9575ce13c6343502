/*
 * Bundles the fields of a media import that the offline media manager turns into JSON for a stored
 * event.
 */
package ai.evtalix.aircontrol2.feature.flight_session.managers.network.fs_media

import ai.evtalix.common.model.DJIFileDownload

data class FSMediaData(
    val isScopedStorage: Boolean,
    val flightId: String,
    val djiFileDownload: DJIFileDownload,
)
