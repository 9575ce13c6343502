// Stand-in for com.mapbox.maps.plugin.annotation.AnnotationPlugin of the Mapbox Maps SDK annotation
// plugin, which no registry here serves: it makes the annotation managers of one MapView.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.pluginOf
import java.util.concurrent.atomic.AtomicLong

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    /**
     * Ids are unique across all managers.
     */
    internal fun nextId(): Long = ids.getAndIncrement()

    /**
     * Deletes the manager's annotations and takes its listeners off the map's gestures.
     */
    fun removeAnnotationManager(annotationManager: AnnotationManager) = annotationManager.onDestroy()

    private companion object {
        val ids = AtomicLong()
    }
}

/**
 * Where a manager's layers go; the stand-in draws nothing, so the manager only keeps it.
 */
data class AnnotationConfig(val belowLayerId: String? = null)

interface AnnotationManager {
    val annotationConfig: AnnotationConfig?

    fun onDestroy()
}

val MapView.annotations: AnnotationPlugin
    get() = pluginOf(AnnotationPlugin::class.java) { AnnotationPlugin(this) }
