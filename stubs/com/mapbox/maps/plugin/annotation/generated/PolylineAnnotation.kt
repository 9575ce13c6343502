// Stand-in for the polyline annotations of the Mapbox Maps SDK annotation plugin
// (com.mapbox.maps.plugin.annotation.generated), which no registry here serves. Nothing is drawn;
// the manager keeps its annotations and their line style.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotation internal constructor(
    id: Long,
    lineString: LineString,
    internal val lineColor: String?,
    internal val lineWidth: Double?,
) : Annotation<LineString>(id, lineString)

class PolylineAnnotationOptions {
    private var points: List<Point> = emptyList()
    private var lineColor: String? = null
    private var lineWidth: Double? = null

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }
    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }

    /**
     * With no withPoints call this builds an empty line, where the SDK throws for the missing
     * geometry.
     */
    internal fun build(id: Long) = PolylineAnnotation(id, LineString.fromLngLats(points), lineColor, lineWidth)
}

/**
 * Unlike the SDK's manager, this one has no update, delete or click or drag listener methods.
 */
class PolylineAnnotationManager internal constructor(
    private val plugin: AnnotationPlugin,
    override val annotationConfig: AnnotationConfig?,
) : AnnotationManager {

    private val annotationsById = LinkedHashMap<Long, PolylineAnnotation>()

    val annotations: List<PolylineAnnotation>
        get() = annotationsById.values.toList()

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation =
        option.build(plugin.nextId()).also { annotationsById[it.id] = it }

    fun deleteAll() {
        annotationsById.clear()
    }

    override fun onDestroy() = deleteAll()
}

fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
    PolylineAnnotationManager(this, annotationConfig)
