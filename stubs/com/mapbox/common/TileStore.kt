// Stand-in for com.mapbox.common.TileStore of the Mapbox Common SDK, which no registry here serves.
// No tiles are fetched: a region "loads" as a record of its options, kept by id until removed. As
// with the real store, the result comes later on a worker thread, and a load cancelled before then
// ends with an error.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class TileRegion(val id: String, val options: TileRegionLoadOptions)

class TileRegionError(val message: String)

class TileRegionLoadProgress(val completedResourceCount: Long, val requiredResourceCount: Long)

fun interface TileRegionLoadProgressCallback {
    fun run(progress: TileRegionLoadProgress)
}

fun interface TileRegionCallback {
    fun run(region: Expected<TileRegionError, TileRegion>)
}

class TileStore private constructor() {

    private val regions = ConcurrentHashMap<String, TileRegion>()

    /**
     * The progress callback is never called: a region has no resources to load.
     */
    fun loadTileRegion(
        id: String,
        loadOptions: TileRegionLoadOptions,
        onProgress: TileRegionLoadProgressCallback,
        callback: TileRegionCallback,
    ): Cancelable {
        val cancelled = AtomicBoolean(false)
        worker.execute {
            if (cancelled.get()) {
                callback.run(Expected(TileRegionError("Load of tile region $id was canceled"), null))
            } else {
                val region = TileRegion(id, loadOptions)
                regions[id] = region
                callback.run(Expected(null, region))
            }
        }
        return Cancelable { cancelled.set(true) }
    }

    fun removeTileRegion(id: String) {
        regions.remove(id)
    }

    companion object {
        private val instance = TileStore()

        private val worker = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "TileStore").apply { isDaemon = true }
        }

        @JvmStatic
        fun create(): TileStore = instance
    }
}
