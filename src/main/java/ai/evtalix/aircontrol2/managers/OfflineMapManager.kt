package ai.evtalix.aircontrol2.managers

import ai.evtalix.aircontrol2.AppDatabase
import ai.evtalix.aircontrol2.feature.map.map_repository.EvtalixMapRepository
import ai.evtalix.aircontrol2.managers.model.DownloadMapAreaListener
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineAreaOptions
import ai.evtalix.aircontrol2.room.offline_map.model.OfflineMapArea
import android.content.Context
import android.util.Log
import com.mapbox.common.Cancelable
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.TilesetDescriptorOptions
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfTransformation
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Downloads map areas for offline use into Mapbox's tile store and keeps a row for each in the
 * offline_map_area table, so they can be refreshed when the map style changes and removed
 * with their mission.
 */
class OfflineMapManager(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val evtalixMapRepository: EvtalixMapRepository,
) {
    companion object {
        private const val TAG = "OfflineMapManager"
        private const val MIN_ZOOM: Byte = 10
        private const val MAX_ZOOM: Byte = 16
        /**
         * Kilometers around the area's point that are downloaded.
         */
        private const val AREA_RADIUS_KM = 5.0
    }

    private val tileStore: TileStore by lazy { TileStore.create() }
    private val offlineManager: OfflineManager by lazy { OfflineManager() }

    /**
     * Downloads still running, by tile region id, so they can be cancelled.
     */
    private val runningDownloads = ConcurrentHashMap<String, Cancelable>()

    /**
     * Downloads the area in the current map style and records it. Returns true once the tiles
     * are stored, false when there is no style or the download fails or is cancelled.
     */
    suspend fun downloadTileStore(
        offlineAreaOptions: OfflineAreaOptions,
        listener: DownloadMapAreaListener? = null
    ): Boolean {
        val stylePath = evtalixMapRepository.getStylePath()
        if (stylePath == null) {
            Log.d(TAG, "downloadTileStore: no map style to download")
            return false
        }
        val area = OfflineMapArea(
            tileRegionId = offlineAreaOptions.missionUUID,
            center = offlineAreaOptions.location,
            stylePath = stylePath,
            lastUpdatedAt = System.currentTimeMillis() / 1000,
            mapType = offlineAreaOptions.mapType,
            minZoom = MIN_ZOOM,
            maxZoom = MAX_ZOOM,
            radius = AREA_RADIUS_KM,
        )
        return loadArea(area, listener)
    }

    /**
     * Downloads every recorded area again in [stylePath], the style now shown, and records the
     * new style for each that succeeds.
     */
    suspend fun refreshAllAreas(stylePath: String) {
        val areas = appDatabase.offlineMapDao().getAllDownloadedAreas()
        areas.forEach { area ->
            loadArea(
                area.copy(stylePath = stylePath, lastUpdatedAt = System.currentTimeMillis() / 1000),
                null
            )
        }
    }

    /**
     * Removes the area's tiles and its row. A null id removes nothing.
     */
    suspend fun deleteArea(tileRegionId: String?) {
        if (tileRegionId == null) return
        cancelMapDownload(tileRegionId)
        tileStore.removeTileRegion(tileRegionId)
        withContext(Dispatchers.IO) {
            appDatabase.offlineMapDao().deleteOfflineMap(tileRegionId)
        }
    }

    /**
     * Stops the area's download if it is still running; its downloadTileStore then returns false.
     */
    fun cancelMapDownload(tileRegionId: String) {
        runningDownloads.remove(tileRegionId)?.cancel()
    }

    private suspend fun loadArea(area: OfflineMapArea, listener: DownloadMapAreaListener?): Boolean {
        val descriptor = offlineManager.createTilesetDescriptor(
            TilesetDescriptorOptions.Builder()
                .styleURI(area.stylePath)
                .minZoom(area.minZoom)
                .maxZoom(area.maxZoom)
                .build()
        )
        val loadOptions = TileRegionLoadOptions.Builder()
            .geometry(circleAround(area.center, area.radius))
            .descriptors(listOf(descriptor))
            .acceptExpired(true)
            .networkRestriction(NetworkRestriction.NONE)
            .build()

        val loaded = suspendCancellableCoroutine { continuation ->
            val cancelable = tileStore.loadTileRegion(
                area.tileRegionId,
                loadOptions,
                { progress ->
                    listener?.onProgress(progress.completedResourceCount, progress.requiredResourceCount)
                },
                { expected ->
                    runningDownloads.remove(area.tileRegionId)
                    val error = expected.error
                    if (error == null) {
                        listener?.onComplete(area.tileRegionId)
                        if (continuation.isActive) continuation.resume(true)
                    } else {
                        Log.d(TAG, "loadArea: ${area.tileRegionId} failed: ${error.message}")
                        listener?.onFail(area.tileRegionId, error.message)
                        if (continuation.isActive) continuation.resume(false)
                    }
                }
            )
            runningDownloads[area.tileRegionId] = cancelable
            continuation.invokeOnCancellation { cancelMapDownload(area.tileRegionId) }
        }

        if (loaded) {
            withContext(Dispatchers.IO) {
                appDatabase.offlineMapDao().createOfflineMap(area)
            }
        }
        return loaded
    }

    private fun circleAround(center: Point, radiusKm: Double) =
        TurfTransformation.circle(center, radiusKm, TurfConstants.UNIT_KILOMETERS)
}
